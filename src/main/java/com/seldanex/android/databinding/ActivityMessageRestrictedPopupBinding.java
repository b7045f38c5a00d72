/*
 * Binds the views of the restricted-message popup layout to typed final fields. inflate builds the
 * view tree from the layout resource and passes its root to bind. bind looks up each required
 * child by ID and hands them all to the private constructor. The root itself doubles as popupBg,
 * so getRoot and popupBg return the same LinearLayout. A binding only comes into being with every
 * field non-null, because the first missing child aborts bind with a NullPointerException naming
 * that ID.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

/**
 * A view binding class for the layout <code>activity_message_restricted_popup.xml</code>.
 */
public final class ActivityMessageRestrictedPopupBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the view it receives to that class; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /** The {@link Guideline} identified by the ID {@code guildLeft}. */
  @NonNull
  public final Guideline guildLeft;

  /** The {@link ImageView} identified by the ID {@code ivClose}. */
  @NonNull
  public final ImageView ivClose;

  /** The {@link ImageView} identified by the ID {@code ivPhoto}. */
  @NonNull
  public final ImageView ivPhoto;

  /** The {@link LinearLayout} identified by the ID {@code popup_bg}. */
  @NonNull
  public final LinearLayout popupBg;

  /** The {@link LinearLayout} identified by the ID {@code popup_parent}. */
  @NonNull
  public final LinearLayout popupParent;

  /** The {@link RelativeLayout} identified by the ID {@code rlButton}. */
  @NonNull
  public final RelativeLayout rlButton;

  /** The {@link TextView} identified by the ID {@code tvAlertButtonText}. */
  @NonNull
  public final TextView tvAlertButtonText;

  /** The {@link TextView} identified by the ID {@code tvHeader}. */
  @NonNull
  public final TextView tvHeader;

  /** The {@link TextView} identified by the ID {@code tvMessageTitle}. */
  @NonNull
  public final TextView tvMessageTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityMessageRestrictedPopupBinding(@NonNull LinearLayout rootView,
      @NonNull Guideline guildLeft, @NonNull ImageView ivClose, @NonNull ImageView ivPhoto,
      @NonNull LinearLayout popupBg, @NonNull LinearLayout popupParent,
      @NonNull RelativeLayout rlButton, @NonNull TextView tvAlertButtonText,
      @NonNull TextView tvHeader, @NonNull TextView tvMessageTitle) {
    this.rootView = rootView;
    this.guildLeft = guildLeft;
    this.ivClose = ivClose;
    this.ivPhoto = ivPhoto;
    this.popupBg = popupBg;
    this.popupParent = popupParent;
    this.rlButton = rlButton;
    this.tvAlertButtonText = tvAlertButtonText;
    this.tvHeader = tvHeader;
    this.tvMessageTitle = tvMessageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageRestrictedPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageRestrictedPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false for attaching; parent only lets root layout parameters be
    // generated, and the attach is done below by hand with addView, so a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_message_restricted_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageRestrictedPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its ID in id, so after a failed lookup leaves the block, id still
      // holds the missing ID; lookups run in field order and stop at the first miss.
      id = R.id.guildLeft;
      Guideline guildLeft = ViewBindings.findChildViewById(rootView, id);
      if (guildLeft == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // Not looked up, because findChildViewById searches only below rootView and popup_bg is the
      // root itself; the same object is stored here and as rootView, and a root of another class
      // fails with ClassCastException.
      LinearLayout popupBg = (LinearLayout) rootView;

      id = R.id.popup_parent;
      LinearLayout popupParent = ViewBindings.findChildViewById(rootView, id);
      if (popupParent == null) {
        break missingId;
      }

      id = R.id.rlButton;
      RelativeLayout rlButton = ViewBindings.findChildViewById(rootView, id);
      if (rlButton == null) {
        break missingId;
      }

      id = R.id.tvAlertButtonText;
      TextView tvAlertButtonText = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertButtonText == null) {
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

      return new ActivityMessageRestrictedPopupBinding((LinearLayout) rootView, guildLeft, ivClose,
          ivPhoto, popupBg, popupParent, rlButton, tvAlertButtonText, tvHeader, tvMessageTitle);
    }
    // Runs only after a break; getResourceName turns the saved ID into a name such as
    // com.seldanex.android:id/tvHeader for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
