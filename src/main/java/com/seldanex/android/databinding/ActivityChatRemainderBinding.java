/*
 * Binds the activity_chat_remainder layout, whose root is a LinearLayout. inflate builds the tree,
 * and bind finds six child views by id and combines them with the root into one holder of public
 * final fields. popupBg is not looked up: it is the root view itself, so popupBg and getRoot
 * return the same object. If a child view is missing, bind stops at the first id it cannot find
 * and throws a NullPointerException naming it.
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

public final class ActivityChatRemainderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Same object as rootView; bind fills it from the root rather than from a lookup.
   */
  @NonNull
  public final LinearLayout popupBg;

  @NonNull
  public final LinearLayout popupParent;

  @NonNull
  public final TextView tvALertButtonText;

  @NonNull
  public final TextView tvPopUpTitle;

  private ActivityChatRemainderBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnConfirm, @NonNull ImageView ivClose, @NonNull ImageView ivIcon,
      @NonNull LinearLayout popupBg, @NonNull LinearLayout popupParent,
      @NonNull TextView tvALertButtonText, @NonNull TextView tvPopUpTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.popupBg = popupBg;
    this.popupParent = popupParent;
    this.tvALertButtonText = tvALertButtonText;
    this.tvPopUpTitle = tvPopUpTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatRemainderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatRemainderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true a parent is required, and it receives the inflated root. Inflating
    // with attach false keeps root as the LinearLayout that bind expects.
    View root = inflater.inflate(R.layout.activity_chat_remainder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatRemainderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      RelativeLayout btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // findChildViewById never returns the root itself, so the root is cast and used directly.
      // This cast and the one in the constructor call both require a LinearLayout root, and no id
      // check is made for it.
      LinearLayout popupBg = (LinearLayout) rootView;

      // Because popupBg needed no lookup, id still holds R.id.ivIcon at this point. It is
      // overwritten before the next check, so error messages stay accurate.
      id = R.id.popup_parent;
      LinearLayout popupParent = ViewBindings.findChildViewById(rootView, id);
      if (popupParent == null) {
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

      return new ActivityChatRemainderBinding((LinearLayout) rootView, btnConfirm, ivClose, ivIcon,
          popupBg, popupParent, tvALertButtonText, tvPopUpTitle);
    }
    // For example, a layout lacking tvPopUpTitle passes the first five lookups and fails with a
    // message ending in id/tvPopUpTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
