/*
 * Binds the activity_photo_verification layout to twenty typed view references and its
 * RelativeLayout root. Callers reach bind either through an inflate overload, which inflates the
 * layout detached and optionally adds it to a parent, or by passing an existing view tree. bind
 * looks up all twenty IDs in a fixed order, and constructs the binding only when none is null; the
 * first missing ID ends the search with an exception naming it.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

/**
 * All fields are public final and set only in the constructor, so a binding keeps the same view
 * references for as long as it exists.
 */
public final class ActivityPhotoVerificationBinding implements ViewBinding {
  /**
   * Typed RelativeLayout to match the cast in bind, so getRoot can hand it back without further
   * casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * BibiVerifiedIcon and Imageface begin with a capital letter because the field names follow the
   * ID names as they stand.
   */
  @NonNull
  public final ImageView BibiVerifiedIcon;

  @NonNull
  public final ImageView Imageface;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final RelativeLayout bottomView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final RelativeLayout btnCapture;

  /**
   * Typed as plain View, so a view of any class under this ID passes bind; callers must cast it to
   * use anything beyond View methods.
   */
  @NonNull
  public final View btnCaptureInside;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final FrameLayout cameraPreview;

  @NonNull
  public final ConstraintLayout cameraPreviewContainer;

  @NonNull
  public final RelativeLayout cameraView;

  @NonNull
  public final ConstraintLayout capturedImageContainer;

  @NonNull
  public final ImageView ivActionBack;

  @NonNull
  public final ImageView ivCapturedImage;

  @NonNull
  public final TextView myToolbarTitle;

  @NonNull
  public final ImageView randomBibi;

  /**
   * This layout's toolbar has the ID toolbar, not my_toolbar as in the photo-manage layout,
   * although both layouts use my_toolbar_title for the title.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCameraAlert;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final RelativeLayout viewCameraAlert;

  /**
   * Private, so the only way to get an instance is through bind, after all twenty lookups succeed;
   * the argument order must match the order used in the new expression in bind.
   */
  private ActivityPhotoVerificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView BibiVerifiedIcon, @NonNull ImageView Imageface,
      @NonNull LinearLayout actionContainer, @NonNull RelativeLayout bottomView,
      @NonNull Button btnCancel, @NonNull RelativeLayout btnCapture,
      @NonNull View btnCaptureInside, @NonNull Button btnConfirm,
      @NonNull FrameLayout cameraPreview, @NonNull ConstraintLayout cameraPreviewContainer,
      @NonNull RelativeLayout cameraView, @NonNull ConstraintLayout capturedImageContainer,
      @NonNull ImageView ivActionBack, @NonNull ImageView ivCapturedImage,
      @NonNull TextView myToolbarTitle, @NonNull ImageView randomBibi, @NonNull Toolbar toolbar,
      @NonNull TextView tvCameraAlert, @NonNull TextView tvTips,
      @NonNull RelativeLayout viewCameraAlert) {
    this.rootView = rootView;
    this.BibiVerifiedIcon = BibiVerifiedIcon;
    this.Imageface = Imageface;
    this.actionContainer = actionContainer;
    this.bottomView = bottomView;
    this.btnCancel = btnCancel;
    this.btnCapture = btnCapture;
    this.btnCaptureInside = btnCaptureInside;
    this.btnConfirm = btnConfirm;
    this.cameraPreview = cameraPreview;
    this.cameraPreviewContainer = cameraPreviewContainer;
    this.cameraView = cameraView;
    this.capturedImageContainer = capturedImageContainer;
    this.ivActionBack = ivActionBack;
    this.ivCapturedImage = ivCapturedImage;
    this.myToolbarTitle = myToolbarTitle;
    this.randomBibi = randomBibi;
    this.toolbar = toolbar;
    this.tvCameraAlert = tvCameraAlert;
    this.tvTips = tvTips;
    this.viewCameraAlert = viewCameraAlert;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root that was passed to bind, not a parent it may have been added to.
    return rootView;
  }

  @NonNull
  public static ActivityPhotoVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is left detached, and its own layout width and height attributes
    // are not applied, since there is no parent to build layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View the layout root, which is what bind must receive; with
    // true the inflater would return the parent instead. The parent is still used so that the root
    // gets layout parameters of the parent's type.
    View root = inflater.inflate(R.layout.activity_photo_verification, parent, false);
    // attachToParent true with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any addView has already happened, so if bind throws for a missing view, the root remains in
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoVerificationBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    // id is set before each lookup so that, when a break fires, it still holds the ID that failed;
    // the labeled block lets every failure share the single throw below.
    missingId: {
      // Each lookup's type comes from its assignment, so a view found under an ID but of another
      // class throws a ClassCastException here rather than reaching the missing-view message.
      id = R.id.BibiVerifiedIcon;
      ImageView BibiVerifiedIcon = ViewBindings.findChildViewById(rootView, id);
      if (BibiVerifiedIcon == null) {
        break missingId;
      }

      id = R.id.Imageface;
      ImageView Imageface = ViewBindings.findChildViewById(rootView, id);
      if (Imageface == null) {
        break missingId;
      }

      id = R.id.action_container;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      // Checks stop at the first null. With bottomView and tvTips both absent, only bottomView is
      // reported, since it is the fourth of the twenty lookups and tvTips is the nineteenth.
      id = R.id.bottomView;
      RelativeLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCapture;
      RelativeLayout btnCapture = ViewBindings.findChildViewById(rootView, id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.btnCaptureInside;
      View btnCaptureInside = ViewBindings.findChildViewById(rootView, id);
      if (btnCaptureInside == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      FrameLayout cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.camera_preview_container;
      ConstraintLayout cameraPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewContainer == null) {
        break missingId;
      }

      id = R.id.cameraView;
      RelativeLayout cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.capturedImage_container;
      ConstraintLayout capturedImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (capturedImageContainer == null) {
        break missingId;
      }

      id = R.id.ivActionBack;
      ImageView ivActionBack = ViewBindings.findChildViewById(rootView, id);
      if (ivActionBack == null) {
        break missingId;
      }

      id = R.id.ivCapturedImage;
      ImageView ivCapturedImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCapturedImage == null) {
        break missingId;
      }

      // The same my_toolbar_title ID is used by the photo-manage binding; each bind searches only
      // under its own root, so the two never resolve to the same view unless given the same tree.
      id = R.id.my_toolbar_title;
      TextView myToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (myToolbarTitle == null) {
        break missingId;
      }

      id = R.id.randomBibi;
      ImageView randomBibi = ViewBindings.findChildViewById(rootView, id);
      if (randomBibi == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCameraAlert;
      TextView tvCameraAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraAlert == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.viewCameraAlert;
      RelativeLayout viewCameraAlert = ViewBindings.findChildViewById(rootView, id);
      if (viewCameraAlert == null) {
        break missingId;
      }

      // The root is cast only after all twenty lookups pass, so a root of another type fails here
      // with a ClassCastException, not with the missing-view message.
      return new ActivityPhotoVerificationBinding((RelativeLayout) rootView, BibiVerifiedIcon,
          Imageface, actionContainer, bottomView, btnCancel, btnCapture, btnCaptureInside,
          btnConfirm, cameraPreview, cameraPreviewContainer, cameraView, capturedImageContainer,
          ivActionBack, ivCapturedImage, myToolbarTitle, randomBibi, toolbar, tvCameraAlert, tvTips,
          viewCameraAlert);
    }
    // id names the first lookup that returned null. getResourceName gives "package:type/entry",
    // e.g. "com.seldanex.android:id/tvTips".
    String missingId = rootView.getResources().getResourceName(id);
    // Only one ID is ever named, so after restoring it another missing view may still be reported
    // on the next run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
