/*
 * Binds the dialog_number_picker layout, rooted at a RelativeLayout, to nine child views: two
 * AppCompatButtons, three LinearLayouts, a nested RelativeLayout, two NumberPickers and a
 * TextView. bind looks each one up in a fixed sequence and shares one id variable, so a failed
 * lookup leaves behind the ID to report. Only when all nine are found does it cast the root and
 * call the private constructor. The inflate overloads create the tree from the layout resource,
 * optionally attach it to a parent, and always finish in bind. The binding sets no picker ranges
 * or values.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class DialogNumberPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnAlertCancel;

  @NonNull
  public final AppCompatButton btnAlertConfirm;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llTextViewLine;

  /**
   * Held as a RelativeLayout, and bind looks it up with that type, so the layout's view with this
   * ID must be a RelativeLayout or a subclass.
   */
  @NonNull
  public final RelativeLayout llTitleView;

  /**
   * These are two separate NumberPicker references; the binding keeps no relation between their
   * values.
   */
  @NonNull
  public final NumberPicker maxNumPicker;

  @NonNull
  public final NumberPicker minNumPicker;

  @NonNull
  public final TextView tvTitle;

  private DialogNumberPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnAlertCancel, @NonNull AppCompatButton btnAlertConfirm,
      @NonNull LinearLayout llButtons, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llTextViewLine, @NonNull RelativeLayout llTitleView,
      @NonNull NumberPicker maxNumPicker, @NonNull NumberPicker minNumPicker,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAlertCancel = btnAlertCancel;
    this.btnAlertConfirm = btnAlertConfirm;
    this.llButtons = llButtons;
    this.llContent = llContent;
    this.llTextViewLine = llTextViewLine;
    this.llTitleView = llTitleView;
    this.maxNumPicker = maxNumPicker;
    this.minNumPicker = minNumPicker;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNumberPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNumberPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the call returns the layout root, not parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.dialog_number_picker, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNumberPickerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.btnAlertCancel;
      AppCompatButton btnAlertCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnAlertCancel == null) {
        break missingId;
      }

      id = R.id.btnAlertConfirm;
      AppCompatButton btnAlertConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnAlertConfirm == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llTextViewLine;
      LinearLayout llTextViewLine = ViewBindings.findChildViewById(rootView, id);
      if (llTextViewLine == null) {
        break missingId;
      }

      id = R.id.llTitleView;
      // Example: if the first five lookups succeed and this one returns null, the block is left
      // with id equal to R.id.llTitleView. The pickers and the title are then never searched.
      RelativeLayout llTitleView = ViewBindings.findChildViewById(rootView, id);
      if (llTitleView == null) {
        break missingId;
      }

      id = R.id.maxNumPicker;
      NumberPicker maxNumPicker = ViewBindings.findChildViewById(rootView, id);
      if (maxNumPicker == null) {
        break missingId;
      }

      id = R.id.minNumPicker;
      NumberPicker minNumPicker = ViewBindings.findChildViewById(rootView, id);
      if (minNumPicker == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Both pickers are NumberPicker, so
      // swapping them would still compile.
      return new DialogNumberPickerBinding((RelativeLayout) rootView, btnAlertCancel,
          btnAlertConfirm, llButtons, llContent, llTextViewLine, llTitleView, maxNumPicker,
          minNumPicker, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
