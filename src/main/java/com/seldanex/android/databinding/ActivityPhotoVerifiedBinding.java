/*
 * Gives typed access to the views of the activity_photo_verified layout, so callers reach them
 * without their own id lookups and casts. Either inflate overload builds the view tree from the
 * layout resource and passes it to bind. bind looks up each required child by id, takes the root
 * itself for parentLayout, and stops at the first child it cannot find, reporting that child's
 * resource name. Callers that already hold an inflated tree can call bind directly. The private
 * constructor is reached only after every lookup succeeds, so a binding either holds all fifteen
 * public views or is not created.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;
import com.google.android.material.card.MaterialCardView;

public final class ActivityPhotoVerifiedBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; bind stores this same object in parentLayout as well.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar aboutusProgress;

  @NonNull
  public final MaterialCardView btnVerfication;

  @NonNull
  public final ImageView icBibi;

  @NonNull
  public final LinearLayout imgbubble;

  @NonNull
  public final ImageView imgtutorial;

  @NonNull
  public final ImageView ivActionBack;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final MaterialCardView mCvmain;

  @NonNull
  public final TextView myToolbarTitle;

  /**
   * Not found by id: bind assigns the root view itself here, so this field and getRoot return one
   * object.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final RelativeLayout ryMainContent;

  @NonNull
  public final RelativeLayout ryblueBubble;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBibiBubble;

  @NonNull
  public final TextView tvBtn;

  /**
   * Private so that bind is the only caller; it receives views already checked for null and only
   * stores them.
   */
  private ActivityPhotoVerifiedBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar aboutusProgress, @NonNull MaterialCardView btnVerfication,
      @NonNull ImageView icBibi, @NonNull LinearLayout imgbubble, @NonNull ImageView imgtutorial,
      @NonNull ImageView ivActionBack, @NonNull LinearLayout loadingView,
      @NonNull MaterialCardView mCvmain, @NonNull TextView myToolbarTitle,
      @NonNull RelativeLayout parentLayout, @NonNull RelativeLayout ryMainContent,
      @NonNull RelativeLayout ryblueBubble, @NonNull Toolbar toolbar, @NonNull TextView tvBibiBubble,
      @NonNull TextView tvBtn) {
    this.rootView = rootView;
    this.aboutusProgress = aboutusProgress;
    this.btnVerfication = btnVerfication;
    this.icBibi = icBibi;
    this.imgbubble = imgbubble;
    this.imgtutorial = imgtutorial;
    this.ivActionBack = ivActionBack;
    this.loadingView = loadingView;
    this.mCvmain = mCvmain;
    this.myToolbarTitle = myToolbarTitle;
    this.parentLayout = parentLayout;
    this.ryMainContent = ryMainContent;
    this.ryblueBubble = ryblueBubble;
    this.toolbar = toolbar;
    this.tvBibiBubble = tvBibiBubble;
    this.tvBtn = tvBtn;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params for the layout's root
   * element, and the result is not attached anywhere.
   */
  @NonNull
  public static ActivityPhotoVerifiedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoVerifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it.
    // Attaching is a separate step below, because attachToRoot true would make inflate return the
    // parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_photo_verified, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree built from this layout, whether inflated here or elsewhere. The root must be
   * a RelativeLayout because it is cast to one twice below.
   */
  @NonNull
  public static ActivityPhotoVerifiedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The label and the String declared after the block share the name missingId, which Java
    // allows because labels have their own namespace. Every successful path returns inside the
    // block, so code after it runs only on a break.
    missingId: {
      id = R.id.aboutus_progress;
      ProgressBar aboutusProgress = ViewBindings.findChildViewById(rootView, id);
      if (aboutusProgress == null) {
        break missingId;
      }

      id = R.id.btnVerfication;
      MaterialCardView btnVerfication = ViewBindings.findChildViewById(rootView, id);
      if (btnVerfication == null) {
        break missingId;
      }

      id = R.id.ic_bibi;
      ImageView icBibi = ViewBindings.findChildViewById(rootView, id);
      // If both ic_bibi and toolbar were absent, the break here happens first, id still holds
      // R.id.ic_bibi, and only that name is reported.
      if (icBibi == null) {
        break missingId;
      }

      id = R.id.imgbubble;
      LinearLayout imgbubble = ViewBindings.findChildViewById(rootView, id);
      if (imgbubble == null) {
        break missingId;
      }

      id = R.id.imgtutorial;
      ImageView imgtutorial = ViewBindings.findChildViewById(rootView, id);
      if (imgtutorial == null) {
        break missingId;
      }

      id = R.id.ivActionBack;
      ImageView ivActionBack = ViewBindings.findChildViewById(rootView, id);
      if (ivActionBack == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mCvmain;
      MaterialCardView mCvmain = ViewBindings.findChildViewById(rootView, id);
      if (mCvmain == null) {
        break missingId;
      }

      id = R.id.my_toolbar_title;
      TextView myToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (myToolbarTitle == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root is taken by cast instead of by
      // id. A root of another type throws ClassCastException here rather than the missing-view
      // error.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.ryMainContent;
      RelativeLayout ryMainContent = ViewBindings.findChildViewById(rootView, id);
      if (ryMainContent == null) {
        break missingId;
      }

      id = R.id.ryblueBubble;
      RelativeLayout ryblueBubble = ViewBindings.findChildViewById(rootView, id);
      if (ryblueBubble == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBibiBubble;
      TextView tvBibiBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvBibiBubble == null) {
        break missingId;
      }

      id = R.id.tvBtn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null, which is what lets every field
      // be declared @NonNull.
      return new ActivityPhotoVerifiedBinding((RelativeLayout) rootView, aboutusProgress,
          btnVerfication, icBibi, imgbubble, imgtutorial, ivActionBack, loadingView, mCvmain,
          myToolbarTitle, parentLayout, ryMainContent, ryblueBubble, toolbar, tvBibiBubble, tvBtn);
    }
    // Turns the numeric id into its package:type/name resource name so the message says which
    // layout entry is absent. An example is com.seldanex.android:id/tvBtn.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so bind declares nothing, and a layout lacking a required view fails
    // at the first bind or inflate call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
