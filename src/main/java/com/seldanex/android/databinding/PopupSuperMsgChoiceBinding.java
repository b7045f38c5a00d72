/*
 * Inflates or wraps the super-message choice popup and exposes typed references to its card views,
 * image views, text views and layouts. Both inflate overloads delegate to bind. Bind resolves
 * eighteen views by ID beneath the root in a fixed order and builds the binding only when none is
 * missing. The first absent view stops the search and is reported by resource name in a
 * NullPointerException; later views are not checked. The root itself is cast to RelativeLayout and
 * returned by getRoot.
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
import com.google.android.material.card.MaterialCardView;

public final class PopupSuperMsgChoiceBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is a different view from popupBg, which bind finds by ID below
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView bibiChoiceMsg;

  @NonNull
  public final TextView bibiNoAction;

  @NonNull
  public final MaterialCardView bibiSelfMsg;

  @NonNull
  public final MaterialCardView bibiSticker;

  @NonNull
  public final RelativeLayout bibiSuperChoice;

  @NonNull
  public final MaterialCardView bibiVoice;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView icBibiChoiceMsg;

  @NonNull
  public final ImageView icBibiSelfMsg;

  @NonNull
  public final ImageView icBibiSticker;

  @NonNull
  public final ImageView icBibiVoice;

  @NonNull
  public final ImageView imgBibi;

  @NonNull
  public final LinearLayout popupBg;

  @NonNull
  public final RelativeLayout ryMain;

  @NonNull
  public final RelativeLayout ryTitle;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvReminder;

  @NonNull
  public final TextView tvSubReminder;

  /**
   * Parameters follow the field order, and bind passes its views in that same order. Six ImageView
   * parameters sit side by side, from btnClose through imgBibi, so any reordering must be mirrored
   * in bind. A swap between them would compile and silently mis-assign views.
   */
  private PopupSuperMsgChoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView bibiChoiceMsg, @NonNull TextView bibiNoAction,
      @NonNull MaterialCardView bibiSelfMsg, @NonNull MaterialCardView bibiSticker,
      @NonNull RelativeLayout bibiSuperChoice, @NonNull MaterialCardView bibiVoice,
      @NonNull ImageView btnClose, @NonNull ImageView icBibiChoiceMsg,
      @NonNull ImageView icBibiSelfMsg, @NonNull ImageView icBibiSticker,
      @NonNull ImageView icBibiVoice, @NonNull ImageView imgBibi, @NonNull LinearLayout popupBg,
      @NonNull RelativeLayout ryMain, @NonNull RelativeLayout ryTitle, @NonNull TextView tvHeader,
      @NonNull TextView tvReminder, @NonNull TextView tvSubReminder) {
    this.rootView = rootView;
    this.bibiChoiceMsg = bibiChoiceMsg;
    this.bibiNoAction = bibiNoAction;
    this.bibiSelfMsg = bibiSelfMsg;
    this.bibiSticker = bibiSticker;
    this.bibiSuperChoice = bibiSuperChoice;
    this.bibiVoice = bibiVoice;
    this.btnClose = btnClose;
    this.icBibiChoiceMsg = icBibiChoiceMsg;
    this.icBibiSelfMsg = icBibiSelfMsg;
    this.icBibiSticker = icBibiSticker;
    this.icBibiVoice = icBibiVoice;
    this.imgBibi = imgBibi;
    this.popupBg = popupBg;
    this.ryMain = ryMain;
    this.ryTitle = ryTitle;
    this.tvHeader = tvHeader;
    this.tvReminder = tvReminder;
    this.tvSubReminder = tvSubReminder;
  }

  /**
   * Returns the root as a RelativeLayout, narrowing the View type that ViewBinding declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSuperMsgChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, leaving the root detached and its layout params unresolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSuperMsgChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and addView performs the attachment when
    // asked. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_super_msg_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSuperMsgChoiceBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Each of the eighteen lookups is preceded by an assignment to id. If ic_bibi_sticker is
    // absent, the first nine lookups succeed and the block exits with id equal to
    // R.id.ic_bibi_sticker. That ID is the one reported, and the views after it are never
    // searched.
    missingId: {
      id = R.id.bibi_choice_msg;
      MaterialCardView bibiChoiceMsg = ViewBindings.findChildViewById(rootView, id);
      if (bibiChoiceMsg == null) {
        break missingId;
      }

      id = R.id.bibi_no_action;
      TextView bibiNoAction = ViewBindings.findChildViewById(rootView, id);
      if (bibiNoAction == null) {
        break missingId;
      }

      id = R.id.bibi_self_msg;
      MaterialCardView bibiSelfMsg = ViewBindings.findChildViewById(rootView, id);
      if (bibiSelfMsg == null) {
        break missingId;
      }

      id = R.id.bibi_sticker;
      MaterialCardView bibiSticker = ViewBindings.findChildViewById(rootView, id);
      if (bibiSticker == null) {
        break missingId;
      }

      id = R.id.bibi_super_choice;
      RelativeLayout bibiSuperChoice = ViewBindings.findChildViewById(rootView, id);
      if (bibiSuperChoice == null) {
        break missingId;
      }

      id = R.id.bibi_voice;
      MaterialCardView bibiVoice = ViewBindings.findChildViewById(rootView, id);
      if (bibiVoice == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ic_bibi_choice_msg;
      ImageView icBibiChoiceMsg = ViewBindings.findChildViewById(rootView, id);
      if (icBibiChoiceMsg == null) {
        break missingId;
      }

      id = R.id.ic_bibi_self_msg;
      ImageView icBibiSelfMsg = ViewBindings.findChildViewById(rootView, id);
      if (icBibiSelfMsg == null) {
        break missingId;
      }

      id = R.id.ic_bibi_sticker;
      ImageView icBibiSticker = ViewBindings.findChildViewById(rootView, id);
      if (icBibiSticker == null) {
        break missingId;
      }

      id = R.id.ic_bibi_voice;
      ImageView icBibiVoice = ViewBindings.findChildViewById(rootView, id);
      if (icBibiVoice == null) {
        break missingId;
      }

      id = R.id.img_bibi;
      ImageView imgBibi = ViewBindings.findChildViewById(rootView, id);
      if (imgBibi == null) {
        break missingId;
      }

      // Unlike a layout whose root doubles as popupBg, here popup_bg is found as a descendant by
      // ID.
      id = R.id.popup_bg;
      LinearLayout popupBg = ViewBindings.findChildViewById(rootView, id);
      if (popupBg == null) {
        break missingId;
      }

      id = R.id.ry_main;
      RelativeLayout ryMain = ViewBindings.findChildViewById(rootView, id);
      if (ryMain == null) {
        break missingId;
      }

      id = R.id.ry_title;
      RelativeLayout ryTitle = ViewBindings.findChildViewById(rootView, id);
      if (ryTitle == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvReminder;
      TextView tvReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvReminder == null) {
        break missingId;
      }

      id = R.id.tvSubReminder;
      TextView tvSubReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvSubReminder == null) {
        break missingId;
      }

      // The root cast comes last, so a layout whose root is not a RelativeLayout fails with
      // ClassCastException only after all eighteen views were found.
      return new PopupSuperMsgChoiceBinding((RelativeLayout) rootView, bibiChoiceMsg, bibiNoAction,
          bibiSelfMsg, bibiSticker, bibiSuperChoice, bibiVoice, btnClose, icBibiChoiceMsg,
          icBibiSelfMsg, icBibiSticker, icBibiVoice, imgBibi, popupBg, ryMain, ryTitle, tvHeader,
          tvReminder, tvSubReminder);
    }
    // Only a break reaches here. getResourceName turns the stored int into the entry's name and
    // throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
