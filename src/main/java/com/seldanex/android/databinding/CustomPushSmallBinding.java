/*
 * Exposes the four children of the custom_push_small layout, two TextViews and two ImageViews,
 * through final fields on one object rooted at a RelativeLayout. Objects are created only through
 * bind. The inflate methods create the view tree, attach it when asked, and delegate to bind,
 * which resolves each ID and refuses to build a partial binding.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class CustomPushSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivPushImage;

  @NonNull
  public final TextView tvDateTime;

  private CustomPushSmallBinding(@NonNull RelativeLayout rootView, @NonNull TextView content,
      @NonNull ImageView ivAppIcon, @NonNull ImageView ivPushImage, @NonNull TextView tvDateTime) {
    this.rootView = rootView;
    this.content = content;
    this.ivAppIcon = ivAppIcon;
    this.ivPushImage = ivPushImage;
    this.tvDateTime = tvDateTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout passed to bind, narrowed from the View type that
    // ViewBinding.getRoot declares.
    return rootView;
  }

  @NonNull
  public static CustomPushSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPushSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_push_small, parent, false);
    // When attachToParent is true, parent must be non-null. The root is added at the end of
    // parent's children, keeping the layout params the inflater built from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPushSmallBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.ivPushImage;
      ImageView ivPushImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPushImage == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      // All four references were checked non-null above, so the @NonNull contract on the fields
      // holds. The root cast is the last step that can still fail.
      return new CustomPushSmallBinding((RelativeLayout) rootView, content, ivAppIcon, ivPushImage,
          tvDateTime);
    }
    // Example: with content and ivAppIcon present but ivPushImage missing, id is R.id.ivPushImage
    // when the block is left, and the thrown message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
