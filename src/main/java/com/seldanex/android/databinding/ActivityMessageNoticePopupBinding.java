package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

/**
 * A view binding class for the layout <code>activity_message_notice_popup.xml</code>.
 */
public final class ActivityMessageNoticePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /** The {@link ImageView} identified by the ID {@code ivClose}. */
  @NonNull
  public final ImageView ivClose;

  /** The {@link ImageView} identified by the ID {@code ivCross}. */
  @NonNull
  public final ImageView ivCross;

  /** The {@link ImageView} identified by the ID {@code ivPhoto}. */
  @NonNull
  public final ImageView ivPhoto;

  /** The {@link ImageView} identified by the ID {@code ivTick}. */
  @NonNull
  public final ImageView ivTick;

  /** The {@link LinearLayout} identified by the ID {@code popup_bg}. */
  @NonNull
  public final LinearLayout popupBg;

  /** The {@link LinearLayout} identified by the ID {@code popup_parent}. */
  @NonNull
  public final LinearLayout popupParent;

  /** The {@link LinearLayout} identified by the ID {@code rlButton}. */
  @NonNull
  public final LinearLayout rlButton;

  /** The {@link TextView} identified by the ID {@code tvHeader}. */
  @NonNull
  public final TextView tvHeader;

  /** The {@link TextView} identified by the ID {@code tvMessageTitle}. */
  @NonNull
  public final TextView tvMessageTitle;

  private ActivityMessageNoticePopupBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivCross, @NonNull ImageView ivPhoto, @NonNull ImageView ivTick,
      @NonNull LinearLayout popupBg, @NonNull LinearLayout popupParent,
      @NonNull LinearLayout rlButton, @NonNull TextView tvHeader, @NonNull TextView tvMessageTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivCross = ivCross;
    this.ivPhoto = ivPhoto;
    this.ivTick = ivTick;
    this.popupBg = popupBg;
    this.popupParent = popupParent;
    this.rlButton = rlButton;
    this.tvHeader = tvHeader;
    this.tvMessageTitle = tvMessageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageNoticePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageNoticePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to resolve layout parameters. Attaching is done separately so the
    // layout root, not the parent, gets bound. A null parent with {@code attachToParent} true
    // throws at {@code addView}.
    View root = inflater.inflate(R.layout.activity_message_notice_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageNoticePopupBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets {@code id} before searching. On a break, {@code id} names the first missing
    // view, and later views are not checked.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCross;
      ImageView ivCross = ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivTick;
      ImageView ivTick = ViewBindings.findChildViewById(rootView, id);
      if (ivTick == null) {
        break missingId;
      }

      // Not searched for: the child lookup does not match the root itself, and the root is {@code
      // popup_bg}. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout popupBg = (LinearLayout) rootView;

      id = R.id.popup_parent;
      LinearLayout popupParent = ViewBindings.findChildViewById(rootView, id);
      if (popupParent == null) {
        break missingId;
      }

      id = R.id.rlButton;
      LinearLayout rlButton = ViewBindings.findChildViewById(rootView, id);
      if (rlButton == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvMessageTitle;
      TextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      return new ActivityMessageNoticePopupBinding((LinearLayout) rootView, ivClose, ivCross,
          ivPhoto, ivTick, popupBg, popupParent, rlButton, tvHeader, tvMessageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
