/*
 * Binds the activity_photo_manage layout to typed references for fourteen of its views plus its
 * CoordinatorLayout root. Both inflate overloads end in bind, and bind can also be called directly
 * on a view tree that is already inflated. bind finds every required view by ID before the private
 * constructor runs, so a binding exists only when all fourteen were found; otherwise bind throws
 * and the caller gets no binding.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

/**
 * Each public field is final and set once by the constructor, so every reference stays tied to the
 * view bind found, for the life of the binding.
 */
public final class ActivityPhotoManageBinding implements ViewBinding {
  /**
   * Held as CoordinatorLayout because bind casts the root to that type, which lets getRoot return
   * it without a further cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RelativeLayout btnUploadPhoto;

  @NonNull
  public final ImageView ivUploadIcon;

  @NonNull
  public final LinearLayout llInnerDialog;

  @NonNull
  public final RecyclerView memberPhotoRecyclerView;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final TextView myToolbarTitle;

  @NonNull
  public final LinearLayout popupBg;

  @NonNull
  public final LinearLayout popupParent;

  @NonNull
  public final ScrollView svSignupForm;

  @NonNull
  public final TextView tvALertButtonText;

  @NonNull
  public final TextView tvPopUpTitle;

  @NonNull
  public final LinearLayout uploadForm;

  @NonNull
  public final LinearLayout uploadPhotoLayout;

  private ActivityPhotoManageBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView btnClose,
      @NonNull RelativeLayout btnUploadPhoto, @NonNull ImageView ivUploadIcon,
      @NonNull LinearLayout llInnerDialog, @NonNull RecyclerView memberPhotoRecyclerView,
      @NonNull Toolbar myToolbar, @NonNull TextView myToolbarTitle, @NonNull LinearLayout popupBg,
      @NonNull LinearLayout popupParent, @NonNull ScrollView svSignupForm,
      @NonNull TextView tvALertButtonText, @NonNull TextView tvPopUpTitle,
      @NonNull LinearLayout uploadForm, @NonNull LinearLayout uploadPhotoLayout) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnUploadPhoto = btnUploadPhoto;
    this.ivUploadIcon = ivUploadIcon;
    this.llInnerDialog = llInnerDialog;
    this.memberPhotoRecyclerView = memberPhotoRecyclerView;
    this.myToolbar = myToolbar;
    this.myToolbarTitle = myToolbarTitle;
    this.popupBg = popupBg;
    this.popupParent = popupParent;
    this.svSignupForm = svSignupForm;
    this.tvALertButtonText = tvALertButtonText;
    this.tvPopUpTitle = tvPopUpTitle;
    this.uploadForm = uploadForm;
    this.uploadPhotoLayout = uploadPhotoLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoManageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent from which to build layout parameters, so the
    // root's own layout width and height attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true the inflater would return the parent
    // rather than the new root, and bind needs the layout root itself; parent is still passed so
    // the root gets matching layout parameters.
    View root = inflater.inflate(R.layout.activity_photo_manage, parent, false);
    // attachToParent set to true needs a non-null parent; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, the root is added to parent before this runs, so if bind
    // throws, the root stays attached.
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoManageBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    // The label and the String after the block share the name missingId, which Java allows because
    // labels and variables live in separate namespaces. Each break jumps past the return straight
    // to the throw.
    missingId: {
      id = R.id.btnClose;
      // The lookup's type comes from this assignment, so if a view with this ID exists but is not
      // an ImageView, a ClassCastException is thrown here instead of the missing-view exception.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnUploadPhoto;
      RelativeLayout btnUploadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadPhoto == null) {
        break missingId;
      }

      id = R.id.ivUploadIcon;
      ImageView ivUploadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadIcon == null) {
        break missingId;
      }

      id = R.id.llInnerDialog;
      LinearLayout llInnerDialog = ViewBindings.findChildViewById(rootView, id);
      if (llInnerDialog == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first null. If both popup_bg and upload_form
      // were absent, only popup_bg would be reported, because it is checked first.
      id = R.id.member_photo_recycler_view;
      RecyclerView memberPhotoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (memberPhotoRecyclerView == null) {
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

      id = R.id.popup_bg;
      LinearLayout popupBg = ViewBindings.findChildViewById(rootView, id);
      if (popupBg == null) {
        break missingId;
      }

      id = R.id.popup_parent;
      LinearLayout popupParent = ViewBindings.findChildViewById(rootView, id);
      if (popupParent == null) {
        break missingId;
      }

      id = R.id.sv_signup_form;
      ScrollView svSignupForm = ViewBindings.findChildViewById(rootView, id);
      if (svSignupForm == null) {
        break missingId;
      }

      id = R.id.tvALertButtonText;
      TextView tvALertButtonText = ViewBindings.findChildViewById(rootView, id);
      if (tvALertButtonText == null) {
        break missingId;
      }

      id = R.id.tvPopUpTitle;
      TextView tvPopUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopUpTitle == null) {
        break missingId;
      }

      id = R.id.upload_form;
      LinearLayout uploadForm = ViewBindings.findChildViewById(rootView, id);
      if (uploadForm == null) {
        break missingId;
      }

      id = R.id.upload_photo_layout;
      LinearLayout uploadPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoLayout == null) {
        break missingId;
      }

      // The cast runs only after all lookups have passed, so a root that is not a
      // CoordinatorLayout fails here with a ClassCastException, not with the missing-view message.
      return new ActivityPhotoManageBinding((CoordinatorLayout) rootView, btnClose, btnUploadPhoto,
          ivUploadIcon, llInnerDialog, memberPhotoRecyclerView, myToolbar, myToolbarTitle,
          popupBg, popupParent, svSignupForm, tvALertButtonText, tvPopUpTitle, uploadForm,
          uploadPhotoLayout);
    }
    // id still holds the lookup that failed, so the message names it, e.g. "Missing required view
    // with ID: com.seldanex.android:id/popup_bg".
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first missing view, so a failure may hide further missing IDs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
