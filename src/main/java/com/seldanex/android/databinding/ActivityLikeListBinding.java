/*
 * Inflates the activity_like_list layout and keeps typed references to twelve of its views, so
 * callers read fields instead of calling findViewById. Both inflate overloads end in bind. bind
 * looks up every required id below the root and builds the instance only when all of them are
 * found; otherwise it throws a NullPointerException naming the first missing id. All fields are
 * final and set once, so an instance always describes the one view tree it was bound to.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityLikeListBinding implements ViewBinding {
  /**
   * Holds the exact view given to bind, cast to RelativeLayout, and is exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final TextView myToolbarTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBlogDesc;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final ConstraintLayout viewContent;

  @NonNull
  public final LinearLayout viewLike;

  /**
   * Private so that instances come only from bind, after every argument has been checked for null.
   */
  private ActivityLikeListBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView ivClose, @NonNull ImageView ivLike, @NonNull ImageView ivPhoto,
      @NonNull ImageView ivProfile, @NonNull TextView myToolbarTitle,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull TextView tvBlogDesc,
      @NonNull TextView tvLikeCount, @NonNull ConstraintLayout viewContent,
      @NonNull LinearLayout viewLike) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivClose = ivClose;
    this.ivLike = ivLike;
    this.ivPhoto = ivPhoto;
    this.ivProfile = ivProfile;
    this.myToolbarTitle = myToolbarTitle;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvBlogDesc = tvBlogDesc;
    this.tvLikeCount = tvLikeCount;
    this.viewContent = viewContent;
    this.viewLike = viewLike;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout, so callers can use
   * RelativeLayout methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLikeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the returned root is detached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLikeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand below. The parent still lets the
    // root's layout params be generated for it. With true, inflate would return the parent rather
    // than the layout root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_like_list, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLikeListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // ViewBindings.findChildViewById searches only below rootView, never rootView itself. Ids are
    // checked in this order, so if both ivLike and viewLike are absent the error names ivLike.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.my_toolbar_title;
      TextView myToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (myToolbarTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBlogDesc;
      TextView tvBlogDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBlogDesc == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.viewContent;
      ConstraintLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.viewLike;
      LinearLayout viewLike = ViewBindings.findChildViewById(rootView, id);
      if (viewLike == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded. A root that is not a RelativeLayout
      // fails here with ClassCastException instead of the missing-view message.
      return new ActivityLikeListBinding((RelativeLayout) rootView, appBar, ivClose, ivLike,
          ivPhoto, ivProfile, myToolbarTitle, recyclerView, toolbar, tvBlogDesc, tvLikeCount,
          viewContent, viewLike);
    }
    // Reached only through a break. The resource name makes the message readable, e.g.
    // "com.seldanex.android:id/ivLike" rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Every exit from the labeled block other than the return ends here, so bind never returns
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
