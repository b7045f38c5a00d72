/*
 * Wraps the inflated suspend-account popup layout in an object that holds typed references to its
 * LinearLayout root and the child views it needs. Both inflate methods build the tree and pass it
 * to bind, which can also be called on an existing tree. bind resolves each child by id and
 * returns a complete binding or throws, so no field is null. The root is also stored as popupBg,
 * so getRoot() and popupBg are the same LinearLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class ActivitySuspendAccountPopupBinding implements ViewBinding {
  /**
   * Same object as popupBg, because bind takes popupBg from the root cast instead of looking it
   * up.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout popupBg;

  @NonNull
  public final LinearLayout popupParent;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final RelativeLayout rlConfirm;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCancelRecurring;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPopUpTitle;

  /**
   * Private so that instances come only from bind, after every child has been found; it only
   * stores references.
   */
  private ActivitySuspendAccountPopupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llButtons, @NonNull LinearLayout popupBg,
      @NonNull LinearLayout popupParent, @NonNull RelativeLayout rlCancel,
      @NonNull RelativeLayout rlClose, @NonNull RelativeLayout rlConfirm,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvCancel,
      @NonNull TextView tvCancelRecurring, @NonNull TextView tvConfirm, @NonNull TextView tvDesc,
      @NonNull TextView tvPopUpTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llButtons = llButtons;
    this.popupBg = popupBg;
    this.popupParent = popupParent;
    this.rlCancel = rlCancel;
    this.rlClose = rlClose;
    this.rlConfirm = rlConfirm;
    this.rlTitle = rlTitle;
    this.tvCancel = tvCancel;
    this.tvCancelRecurring = tvCancelRecurring;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
    this.tvPopUpTitle = tvPopUpTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no container layout params and is not attached until
   * the caller adds getRoot().
   */
  @NonNull
  public static ActivitySuspendAccountPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so the layout's own root is returned, and parent only supplies layout
   * params; attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivitySuspendAccountPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_suspend_account_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view throws after the root has already joined
    // parent.
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, because it is cast both for popupBg and when the binding is
   * built.
   */
  @NonNull
  public static ActivitySuspendAccountPopupBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      // Comes after the ivClose and llButtons lookups, so a missing ivClose is reported before a
      // wrong root type; a root that is not a LinearLayout throws ClassCastException here, before
      // popup_parent and the later views are checked.
      LinearLayout popupBg = (LinearLayout) rootView;

      // The id is popup_parent even though the field is popupParent.
      id = R.id.popup_parent;
      LinearLayout popupParent = ViewBindings.findChildViewById(rootView, id);
      if (popupParent == null) {
        break missingId;
      }

      id = R.id.rlCancel;
      RelativeLayout rlCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlCancel == null) {
        break missingId;
      }

      id = R.id.rlClose;
      RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.rlConfirm;
      RelativeLayout rlConfirm = ViewBindings.findChildViewById(rootView, id);
      if (rlConfirm == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCancelRecurring;
      TextView tvCancelRecurring = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelRecurring == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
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

      // Reached only when every lookup succeeded, for example when ivClose, llButtons and all ten
      // later views are present.
      return new ActivitySuspendAccountPopupBinding((LinearLayout) rootView, ivClose, llButtons,
          popupBg, popupParent, rlCancel, rlClose, rlConfirm, rlTitle, tvCancel, tvCancelRecurring,
          tvConfirm, tvDesc, tvPopUpTitle);
    }
    // id holds the value set just before the failed lookup, and getResourceName turns it into its
    // full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
