/*
 * Holds typed references to the views of the activity_enable_notification layout so callers need
 * no view lookups of their own. Either inflate overload builds the view tree and hands it to bind,
 * which finds five required children by id and wraps them, with the root, in a new instance; bind
 * can also be called on a tree inflated elsewhere. popupBg is not looked up: it is the root cast
 * to LinearLayout, so popupBg and getRoot() return the same object.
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

/**
 * Instances come only from bind, after every required view was found, so each public field is set
 * and final for the binding's lifetime.
 */
public final class ActivityEnableNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout popupBg;

  @NonNull
  public final LinearLayout popupParent;

  @NonNull
  public final TextView tvALertButtonText;

  @NonNull
  public final TextView tvPopUpTitle;

  private ActivityEnableNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnConfirm, @NonNull ImageView ivClose,
      @NonNull LinearLayout popupBg, @NonNull LinearLayout popupParent,
      @NonNull TextView tvALertButtonText, @NonNull TextView tvPopUpTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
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
  public static ActivityEnableNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnableNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root; attaching is
    // done by hand below, because with true the inflater would return parent and bind would search
    // the wrong tree.
    View root = inflater.inflate(R.layout.activity_enable_notification, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; a null one throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnableNotificationBinding bind(@NonNull View rootView) {
    // A missing required child jumps out of the block with its id for the error below.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves it naming the view just searched for;
      // lookups run in this fixed order among rootView's descendants.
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

      // No lookup and no id change here: a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      LinearLayout popupBg = (LinearLayout) rootView;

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

      // Reached only when all five lookups found a view; rootView is cast again to fill the typed
      // root field.
      return new ActivityEnableNotificationBinding((LinearLayout) rootView, btnConfirm, ivClose,
          popupBg, popupParent, tvALertButtonText, tvPopUpTitle);
    }
    // Only the first absent view in lookup order is named, e.g. "Missing required view with ID:
    // com.seldanex.android:id/ivClose".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
