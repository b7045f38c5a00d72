/*
 * Builds a typed handle on a phone-input popup layout whose root is a LinearLayout, with eleven
 * public fields. Ten of the fields are looked up by ID. The eleventh, popupBg, is the root itself.
 * Both inflate overloads end in bind, which fills the fields or throws, naming the first missing
 * ID.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class ActivityPhoneInputPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivCountryCodeArrow;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llCountryCode;

  /**
   * Same object as rootView, so popupBg and getRoot() return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout popupBg;

  @NonNull
  public final LinearLayout popupParent;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPopUpTitle;

  private ActivityPhoneInputPopupBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnConfirm,
      @NonNull EditText etInput, @NonNull ImageView ivCountryCodeArrow,
      @NonNull LinearLayout llButtons, @NonNull LinearLayout llCountryCode,
      @NonNull LinearLayout popupBg, @NonNull LinearLayout popupParent,
      @NonNull TextView tvCountryCode, @NonNull TextView tvDesc, @NonNull TextView tvPopUpTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etInput = etInput;
    this.ivCountryCodeArrow = ivCountryCodeArrow;
    this.llButtons = llButtons;
    this.llCountryCode = llCountryCode;
    this.popupBg = popupBg;
    this.popupParent = popupParent;
    this.tvCountryCode = tvCountryCode;
    this.tvDesc = tvDesc;
    this.tvPopUpTitle = tvPopUpTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneInputPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching; the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneInputPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens by hand below; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_phone_input_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneInputPopupBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // id is set before each lookup so that after a break it identifies the view that was missing.
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivCountryCodeArrow;
      ImageView ivCountryCodeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryCodeArrow == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.llCountryCode;
      LinearLayout llCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (llCountryCode == null) {
        break missingId;
      }

      // No lookup: popup_bg is the root element, so the root is reused and this step can never
      // break. The cast runs here, so a root that is not a LinearLayout throws ClassCastException
      // before the remaining lookups. id still holds llCountryCode's ID at this point, and the
      // next step overwrites it.
      LinearLayout popupBg = (LinearLayout) rootView;

      id = R.id.popup_parent;
      LinearLayout popupParent = ViewBindings.findChildViewById(rootView, id);
      if (popupParent == null) {
        break missingId;
      }

      id = R.id.tvCountryCode;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvPopUpTitle;
      TextView tvPopUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopUpTitle == null) {
        break missingId;
      }

      // popupBg and rootView are the same reference passed twice; the other arguments are
      // positional, and three TextViews sit side by side, so order must match the constructor.
      return new ActivityPhoneInputPopupBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          etInput, ivCountryCodeArrow, llButtons, llCountryCode, popupBg, popupParent, tvCountryCode,
          tvDesc, tvPopUpTitle);
    }
    // With tvDesc absent this gives "Missing required view with ID:
    // com.seldanex.android:id/tvDesc".
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run from btnCancel to tvPopUpTitle, so with both etInput and tvDesc missing only
    // etInput is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
