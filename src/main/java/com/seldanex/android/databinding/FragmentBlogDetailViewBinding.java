/*
 * Gives typed access to the eight views of the fragment_blog_detail_view layout, whose root is a
 * LinearLayout. inflate builds the tree and passes the root to bind. bind resolves each required
 * id in a set order and throws naming the first id it cannot find; otherwise it wraps the views in
 * a new instance. Callers read the public fields and display getRoot().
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class FragmentBlogDetailViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so a different root type fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBlogPhoto;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final TextView tvBlogDesc;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final RelativeLayout viewBlogImage;

  @NonNull
  public final ConstraintLayout viewContent;

  @NonNull
  public final LinearLayout viewLike;

  private FragmentBlogDetailViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBlogPhoto, @NonNull ImageView ivClose, @NonNull ImageView ivLike,
      @NonNull TextView tvBlogDesc, @NonNull TextView tvLikeCount,
      @NonNull RelativeLayout viewBlogImage, @NonNull ConstraintLayout viewContent,
      @NonNull LinearLayout viewLike) {
    this.rootView = rootView;
    this.ivBlogPhoto = ivBlogPhoto;
    this.ivClose = ivClose;
    this.ivLike = ivLike;
    this.tvBlogDesc = tvBlogDesc;
    this.tvLikeCount = tvLikeCount;
    this.viewBlogImage = viewBlogImage;
    this.viewContent = viewContent;
    this.viewLike = viewLike;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlogDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout params from the XML are not applied to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlogDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root instead of parent. Attaching, when asked
    // for, happens on the next line.
    View root = inflater.inflate(R.layout.fragment_blog_detail_view, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlogDetailViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error below.
    int id;
    // Example: if viewContent is absent, the first five lookups succeed and id is set to
    // R.id.viewContent. The break then skips viewLike, and the message names viewContent.
    missingId: {
      id = R.id.ivBlogPhoto;
      ImageView ivBlogPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivBlogPhoto == null) {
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

      id = R.id.viewBlogImage;
      RelativeLayout viewBlogImage = ViewBindings.findChildViewById(rootView, id);
      if (viewBlogImage == null) {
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

      // Every local here is non-null, which matches the @NonNull fields it fills.
      return new FragmentBlogDetailViewBinding((LinearLayout) rootView, ivBlogPhoto, ivClose,
          ivLike, tvBlogDesc, tvLikeCount, viewBlogImage, viewContent, viewLike);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception also propagates out of inflate, so inflating a layout that lacks one of these
    // views fails the same way.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
