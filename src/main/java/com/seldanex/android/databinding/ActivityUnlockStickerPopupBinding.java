/*
 * Binds the activity_unlock_sticker_popup layout, whose root is a LinearLayout, to seven fields,
 * one of which, popupBg, is that root itself. inflate builds the tree and hands it to bind. bind
 * looks up six child ids in order, aliases the root as popupBg between the first and second
 * lookups, and throws on the first absent id.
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

public final class ActivityUnlockStickerPopupBinding implements ViewBinding {
  /**
   * Same object as popupBg, so getRoot and popupBg yield one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Not looked up: findChildViewById searches only under the root, so the root's own id could not
   * be found that way, and bind assigns the root directly.
   */
  @NonNull
  public final LinearLayout popupBg;

  @NonNull
  public final LinearLayout popupParent;

  @NonNull
  public final RelativeLayout rlButton;

  @NonNull
  public final TextView tvAlertButtonText;

  @NonNull
  public final TextView tvPopUpTitle;

  @NonNull
  public final TextView tvStickerUnlockTitle;

  private ActivityUnlockStickerPopupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout popupBg, @NonNull LinearLayout popupParent,
      @NonNull RelativeLayout rlButton, @NonNull TextView tvAlertButtonText,
      @NonNull TextView tvPopUpTitle, @NonNull TextView tvStickerUnlockTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.popupBg = popupBg;
    this.popupParent = popupParent;
    this.rlButton = rlButton;
    this.tvAlertButtonText = tvAlertButtonText;
    this.tvPopUpTitle = tvPopUpTitle;
    this.tvStickerUnlockTitle = tvStickerUnlockTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnlockStickerPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnlockStickerPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the popup's LinearLayout, which bind requires, not the
    // parent. Attaching goes through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_unlock_sticker_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnlockStickerPopupBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // The popupBg step sets no id, so a later failure still names a real child; e.g. a missing
    // popup_parent reports popup_parent.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The popup background is the root view itself.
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

      id = R.id.tvPopUpTitle;
      TextView tvPopUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopUpTitle == null) {
        break missingId;
      }

      id = R.id.tvStickerUnlockTitle;
      TextView tvStickerUnlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStickerUnlockTitle == null) {
        break missingId;
      }

      // If rootView were not a LinearLayout, the earlier popupBg cast would already have thrown
      // once ivClose was found.
      return new ActivityUnlockStickerPopupBinding((LinearLayout) rootView, ivClose, popupBg,
          popupParent, rlButton, tvAlertButtonText, tvPopUpTitle, tvStickerUnlockTitle);
    }
    // An absent ivClose, checked first, is reported here before the root's type is ever checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
