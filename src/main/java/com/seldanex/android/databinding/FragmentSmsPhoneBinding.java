/*
 * Binds the views of the fragment_sms_phone layout to typed fields, following the same path as the
 * other bindings here. inflate reads the layout and passes its root to bind. bind looks up
 * fourteen child views in order and throws at the first missing ID, or else builds the instance.
 * The root must be a RelativeLayout.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class FragmentSmsPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a RelativeLayout, so the view with ID btnNext must be that class or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final RelativeLayout btnNext;

  @NonNull
  public final EditText etCountryCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivActionBack;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView myToolbarTitle;

  @NonNull
  public final RelativeLayout rlCountryCode;

  @NonNull
  public final RelativeLayout rlInput;

  @NonNull
  public final RelativeLayout rlUpperSection;

  /**
   * Typed as the AndroidX NestedScrollView, so the view with ID svContent must be that class or a
   * subclass; a view of any other class fails the cast in bind.
   */
  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvALertButtonText;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNextWithoutCode;

  /**
   * Private, so only bind calls it, and only with views it has found.
   */
  private FragmentSmsPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnNext, @NonNull EditText etCountryCode, @NonNull EditText etPhone,
      @NonNull ImageView ivActionBack, @NonNull ImageView ivIcon, @NonNull TextView myToolbarTitle,
      @NonNull RelativeLayout rlCountryCode, @NonNull RelativeLayout rlInput,
      @NonNull RelativeLayout rlUpperSection, @NonNull NestedScrollView svContent,
      @NonNull Toolbar toolbar, @NonNull TextView tvALertButtonText, @NonNull TextView tvDesc,
      @NonNull TextView tvNextWithoutCode) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etCountryCode = etCountryCode;
    this.etPhone = etPhone;
    this.ivActionBack = ivActionBack;
    this.ivIcon = ivIcon;
    this.myToolbarTitle = myToolbarTitle;
    this.rlCountryCode = rlCountryCode;
    this.rlInput = rlInput;
    this.rlUpperSection = rlUpperSection;
    this.svContent = svContent;
    this.toolbar = toolbar;
    this.tvALertButtonText = tvALertButtonText;
    this.tvDesc = tvDesc;
    this.tvNextWithoutCode = tvNextWithoutCode;
  }

  /**
   * Returns the RelativeLayout given to bind, typed narrower than View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmsPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmsPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value rather than parent, which the RelativeLayout
    // cast in bind depends on.
    View root = inflater.inflate(R.layout.fragment_sms_phone, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmsPhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup so the exit path can name the missing view. If etPhone and
    // tvDesc are both absent, the message names etPhone, the earlier of the two.
    missingId: {
      id = R.id.btnNext;
      RelativeLayout btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.etCountryCode;
      EditText etCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (etCountryCode == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ivActionBack;
      ImageView ivActionBack = ViewBindings.findChildViewById(rootView, id);
      if (ivActionBack == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.my_toolbar_title;
      TextView myToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (myToolbarTitle == null) {
        break missingId;
      }

      id = R.id.rlCountryCode;
      RelativeLayout rlCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (rlCountryCode == null) {
        break missingId;
      }

      id = R.id.rlInput;
      RelativeLayout rlInput = ViewBindings.findChildViewById(rootView, id);
      if (rlInput == null) {
        break missingId;
      }

      id = R.id.rlUpperSection;
      RelativeLayout rlUpperSection = ViewBindings.findChildViewById(rootView, id);
      if (rlUpperSection == null) {
        break missingId;
      }

      id = R.id.svContent;
      NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The ID keeps its mixed casing, tvALertButtonText, and the field name matches it exactly.
      id = R.id.tvALertButtonText;
      TextView tvALertButtonText = ViewBindings.findChildViewById(rootView, id);
      if (tvALertButtonText == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvNextWithoutCode;
      TextView tvNextWithoutCode = ViewBindings.findChildViewById(rootView, id);
      if (tvNextWithoutCode == null) {
        break missingId;
      }

      // All fourteen lookups found a view; the root cast throws ClassCastException if the layout
      // root is not a RelativeLayout.
      return new FragmentSmsPhoneBinding((RelativeLayout) rootView, btnNext, etCountryCode, etPhone,
          ivActionBack, ivIcon, myToolbarTitle, rlCountryCode, rlInput, rlUpperSection, svContent,
          toolbar, tvALertButtonText, tvDesc, tvNextWithoutCode);
    }
    // The message carries the full resource name, for example "Missing required view with ID:
    // com.seldanex.android:id/etPhone".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any instance exists, so a binding that is returned never holds a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
