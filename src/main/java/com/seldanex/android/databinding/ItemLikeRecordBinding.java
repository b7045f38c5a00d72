/*
 * Binds the item_like_record layout under a ConstraintLayout root to two images and one plain
 * view. inflate builds the tree and defers to bind. bind requires all three children and throws
 * naming the first one it cannot find.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class ItemLikeRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNewIcon;

  @NonNull
  public final ImageView ivPhoto;

  /**
   * Typed as a plain View, so any widget with the viewNewCircle id passes the lookup.
   */
  @NonNull
  public final View viewNewCircle;

  private ItemLikeRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNewIcon,
      @NonNull ImageView ivPhoto, @NonNull View viewNewCircle) {
    this.rootView = rootView;
    this.ivNewIcon = ivNewIcon;
    this.ivPhoto = ivPhoto;
    this.viewNewCircle = viewNewCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLikeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLikeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_like_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLikeRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ivNewIcon;
      ImageView ivNewIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNewIcon == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.viewNewCircle;
      View viewNewCircle = ViewBindings.findChildViewById(rootView, id);
      if (viewNewCircle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new ItemLikeRecordBinding((ConstraintLayout) rootView, ivNewIcon, ivPhoto,
          viewNewCircle);
    }
    // The message names the first missing id in lookup order; for example, if ivNewIcon is
    // missing, ivPhoto and viewNewCircle are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
