/*
 * Holds direct references to the views of the fragment_item_story layout, so callers reach them
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, both of which end in bind, or pass an already inflated view straight to bind. bind
 * looks up all twenty-two child views by id and builds the binding through the private constructor
 * only when every one is found; the first missing view makes it throw instead. Every field is
 * final and set once, so a binding stays tied to the view tree it was built from.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentItemStoryBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is private and reached only through getRoot, while the child
   * views below are public fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvLastLoginTime;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivButtonBg;

  @NonNull
  public final ImageView ivJoinIcon;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivSelfPhoto;

  @NonNull
  public final ImageView ivUserPhoto;

  @NonNull
  public final LinearLayout llDatingInfo;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final MaterialCardView mcvPhoto;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlButton;

  @NonNull
  public final RelativeLayout rlDatingEvent;

  @NonNull
  public final RelativeLayout rlUserPhoto;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvEvent;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvLastLogin;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed as plain View, so whatever widget the layout uses for this id is accepted as it is.
   */
  @NonNull
  public final View viewBlur;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found in the tree and is non-null.
   */
  private FragmentItemStoryBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvLastLoginTime, @NonNull ImageView ivBg, @NonNull ImageView ivButtonBg,
      @NonNull ImageView ivJoinIcon, @NonNull ImageView ivPhoto, @NonNull ImageView ivSelfPhoto,
      @NonNull ImageView ivUserPhoto, @NonNull LinearLayout llDatingInfo,
      @NonNull LinearLayout llInfo, @NonNull MaterialCardView mcvPhoto,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlButton,
      @NonNull RelativeLayout rlDatingEvent, @NonNull RelativeLayout rlUserPhoto,
      @NonNull TextView tvAge, @NonNull TextView tvEvent, @NonNull TextView tvJoin,
      @NonNull TextView tvLastLogin, @NonNull TextView tvLocation, @NonNull TextView tvName,
      @NonNull TextView tvTime, @NonNull View viewBlur) {
    this.rootView = rootView;
    this.cvLastLoginTime = cvLastLoginTime;
    this.ivBg = ivBg;
    this.ivButtonBg = ivButtonBg;
    this.ivJoinIcon = ivJoinIcon;
    this.ivPhoto = ivPhoto;
    this.ivSelfPhoto = ivSelfPhoto;
    this.ivUserPhoto = ivUserPhoto;
    this.llDatingInfo = llDatingInfo;
    this.llInfo = llInfo;
    this.mcvPhoto = mcvPhoto;
    this.rlBottom = rlBottom;
    this.rlButton = rlButton;
    this.rlDatingEvent = rlDatingEvent;
    this.rlUserPhoto = rlUserPhoto;
    this.tvAge = tvAge;
    this.tvEvent = tvEvent;
    this.tvJoin = tvJoin;
    this.tvLastLogin = tvLastLogin;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.viewBlur = viewBlur;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that bind received, cast once to RelativeLayout at construction.
    return rootView;
  }

  @NonNull
  public static FragmentItemStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but forcing attachToParent to false lets the inflater build layout params for
    // the root from the parent, while attaching is left to addView below, so root is always the
    // layout root and never the parent.
    View root = inflater.inflate(R.layout.fragment_item_story, parent, false);
    // A non-null parent is required whenever attachToParent is true; with a null parent, addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemStoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block, skips the return and falls through to
    // the throw, with id still holding the id that failed. For example, if only tvAge is missing,
    // the fourteen lookups before it succeed, id is set to R.id.tvAge, the break runs, and the
    // exception names tvAge.
    missingId: {
      id = R.id.cvLastLoginTime;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none has the id.
      CardView cvLastLoginTime = ViewBindings.findChildViewById(rootView, id);
      if (cvLastLoginTime == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivButtonBg;
      ImageView ivButtonBg = ViewBindings.findChildViewById(rootView, id);
      if (ivButtonBg == null) {
        break missingId;
      }

      id = R.id.ivJoinIcon;
      ImageView ivJoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivJoinIcon == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivSelfPhoto;
      ImageView ivSelfPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivSelfPhoto == null) {
        break missingId;
      }

      id = R.id.ivUserPhoto;
      ImageView ivUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivUserPhoto == null) {
        break missingId;
      }

      id = R.id.llDatingInfo;
      LinearLayout llDatingInfo = ViewBindings.findChildViewById(rootView, id);
      if (llDatingInfo == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.mcvPhoto;
      MaterialCardView mcvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (mcvPhoto == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rlButton;
      RelativeLayout rlButton = ViewBindings.findChildViewById(rootView, id);
      if (rlButton == null) {
        break missingId;
      }

      id = R.id.rlDatingEvent;
      RelativeLayout rlDatingEvent = ViewBindings.findChildViewById(rootView, id);
      if (rlDatingEvent == null) {
        break missingId;
      }

      id = R.id.rlUserPhoto;
      RelativeLayout rlUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rlUserPhoto == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvEvent;
      TextView tvEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvEvent == null) {
        break missingId;
      }

      id = R.id.tvJoin;
      TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tvLastLogin;
      TextView tvLastLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLastLogin == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.viewBlur;
      View viewBlur = ViewBindings.findChildViewById(rootView, id);
      if (viewBlur == null) {
        break missingId;
      }

      // The cast assumes that the layout root is a RelativeLayout; if bind is given a view of
      // another type, this throws ClassCastException, but only after all lookups have succeeded.
      return new FragmentItemStoryBinding((RelativeLayout) rootView, cvLastLoginTime, ivBg,
          ivButtonBg, ivJoinIcon, ivPhoto, ivSelfPhoto, ivUserPhoto, llDatingInfo, llInfo,
          mcvPhoto, rlBottom, rlButton, rlDatingEvent, rlUserPhoto, tvAge, tvEvent, tvJoin,
          tvLastLogin, tvLocation, tvName, tvTime, viewBlur);
    }
    // Converts the numeric id into its full resource name, for example
    // "com.seldanex.android:id/ivBg", so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view, in the order the lookups run, is reported, even when later
    // views are missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
