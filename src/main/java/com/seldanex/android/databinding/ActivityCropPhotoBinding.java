/*
 * Binds the activity_crop_photo layout, whose root is a CoordinatorLayout, to typed fields that
 * include a CropImageView from the cropper library. inflate passes the inflated root to bind,
 * which checks the six required ids in order. bind builds the instance only when all six are
 * present, and otherwise throws NullPointerException naming the first missing id.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public final class ActivityCropPhotoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as LinearLayout rather than a button widget, so callers attach click handling to the
   * layout itself.
   */
  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final ImageView ivActionBack;

  @NonNull
  public final ImageView ivRotate;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final TextView myToolbarTitle;

  private ActivityCropPhotoBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout btnSave,
      @NonNull CropImageView cropImageView, @NonNull ImageView ivActionBack,
      @NonNull ImageView ivRotate, @NonNull Toolbar myToolbar, @NonNull TextView myToolbarTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.cropImageView = cropImageView;
    this.ivActionBack = ivActionBack;
    this.ivRotate = ivRotate;
    this.myToolbar = myToolbar;
    this.myToolbarTitle = myToolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated root, and parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_crop_photo, parent, false);
    // parent must be non-null here, because it is dereferenced.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnSave;
      LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.ivActionBack;
      ImageView ivActionBack = ViewBindings.findChildViewById(rootView, id);
      if (ivActionBack == null) {
        break missingId;
      }

      id = R.id.ivRotate;
      ImageView ivRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivRotate == null) {
        break missingId;
      }

      id = R.id.my_toolbar;
      Toolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.my_toolbar_title;
      TextView myToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (myToolbarTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CoordinatorLayout, since no id is
      // checked for the root.
      return new ActivityCropPhotoBinding((CoordinatorLayout) rootView, btnSave, cropImageView,
          ivActionBack, ivRotate, myToolbar, myToolbarTitle);
    }
    // id still holds the lookup that failed. For example, if btnSave, cropImageView and
    // ivActionBack were found but ivRotate was not, id is R.id.ivRotate and the lookups for
    // my_toolbar and my_toolbar_title never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
