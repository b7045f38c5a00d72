/*
 * Wraps one inflated notification_inapptopbar view tree and exposes its required views as final
 * fields, so callers reach them without repeated id lookups. Both inflate methods create the tree
 * and hand it to bind. bind can also be given a tree inflated elsewhere; it finds each child by id
 * and builds the instance through the private constructor. The root RelativeLayout is held twice:
 * privately for getRoot and publicly as alertContent.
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

public final class NotificationInapptopbarBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes this same object as alertContent, so both fields refer to one
   * view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout alertContent;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever null.
   */
  private NotificationInapptopbarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout alertContent, @NonNull ImageView icon, @NonNull ImageView ivPhoto,
      @NonNull LinearLayout llMessage, @NonNull LinearLayout llRight,
      @NonNull RelativeLayout rlHeader, @NonNull TextView tvDateTime, @NonNull TextView tvMessage,
      @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.alertContent = alertContent;
    this.icon = icon;
    this.ivPhoto = ivPhoto;
    this.llMessage = llMessage;
    this.llRight = llRight;
    this.rlHeader = rlHeader;
    this.tvDateTime = tvDateTime;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationInapptopbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not turned into layout params, and the
    // view is not attached; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationInapptopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and the
    // attach flag stays false so this returns the layout root rather than the parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.notification_inapptopbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationInapptopbarBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first missing view.
    int id;
    missingId: {
      // The root is not looked up, because findChildViewById searches only below the root. It is
      // cast instead, which throws ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout alertContent = (RelativeLayout) rootView;

      id = R.id.icon;
      // Lookups run in this order, and the first null leaves the block. For example, if tvDateTime
      // is absent, the five views before it are found, id still holds R.id.tvDateTime, and the
      // exception names that view.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.llMessage;
      LinearLayout llMessage = ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.llRight;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NotificationInapptopbarBinding((RelativeLayout) rootView, alertContent, icon,
          ivPhoto, llMessage, llRight, rlHeader, tvDateTime, tvMessage, tvName, tvTitle);
    }
    // getResourceName gives the full package:type/entry name for the message, or throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
