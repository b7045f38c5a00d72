/*
 * Binds the activity_image_browser layout, exposing a bottom container, a cancel image, like and
 * report containers, a like count text and an ImageBrowserViewPager through final fields. The
 * inflate overloads create the tree and pass its root to bind. bind resolves seven child ids in
 * order and throws, naming the first one missing. On success it wraps them with the root cast to
 * RelativeLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.imageBrowser.ImageBrowserViewPager;

public final class ActivityImageBrowserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final LinearLayout viewLike;

  @NonNull
  public final LinearLayout viewReport;

  /**
   * Typed as the app's own ImageBrowserViewPager, so the view at vp_image must be that class or a
   * subclass of it.
   */
  @NonNull
  public final ImageBrowserViewPager vpImage;

  private ActivityImageBrowserBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomView, @NonNull ImageView btnCancel, @NonNull ImageView ivLike,
      @NonNull TextView tvLikeCount, @NonNull LinearLayout viewLike,
      @NonNull LinearLayout viewReport, @NonNull ImageBrowserViewPager vpImage) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.btnCancel = btnCancel;
    this.ivLike = ivLike;
    this.tvLikeCount = tvLikeCount;
    this.viewLike = viewLike;
    this.viewReport = viewReport;
    this.vpImage = vpImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_image_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageBrowserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottomView;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // Ids such as btn_cancel and vp_image use underscores while the fields use camel case; a
      // missing-view message shows the layout spelling.
      id = R.id.btn_cancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.viewLike;
      LinearLayout viewLike = ViewBindings.findChildViewById(rootView, id);
      if (viewLike == null) {
        break missingId;
      }

      id = R.id.viewReport;
      LinearLayout viewReport = ViewBindings.findChildViewById(rootView, id);
      if (viewReport == null) {
        break missingId;
      }

      id = R.id.vp_image;
      // findChildViewById is generic, so the cast to ImageBrowserViewPager happens on this
      // assignment. A view of another class at this id throws ClassCastException here, not the
      // missing-view message.
      ImageBrowserViewPager vpImage = ViewBindings.findChildViewById(rootView, id);
      if (vpImage == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view; a root that is not a RelativeLayout
      // fails on this cast.
      return new ActivityImageBrowserBinding((RelativeLayout) rootView, bottomView, btnCancel,
          ivLike, tvLikeCount, viewLike, viewReport, vpImage);
    }
    // id still holds the lookup that broke out, so the name resolved here is the first absent view
    // in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
