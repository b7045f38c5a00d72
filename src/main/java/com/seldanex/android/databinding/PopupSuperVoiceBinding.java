/*
 * Gives typed access to the views of the popup_super_voice layout, whose root is a RelativeLayout.
 * Callers either inflate the layout with one of the inflate overloads or pass an existing view
 * tree to bind. Both paths end in bind, which looks up sixteen views by id and hands them, with
 * the root, to the private constructor. Every view field is final and set once there. A missing
 * view makes bind throw before any binding object is created.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;
import com.google.android.material.card.MaterialCardView;

public final class PopupSuperVoiceBinding implements ViewBinding {
  /**
   * The view that bind received, held as a RelativeLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final CardView btnRecord;

  @NonNull
  public final MaterialCardView btnSend;

  @NonNull
  public final TextView btntext;

  @NonNull
  public final ImageView imgRecord;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout popupBg;

  @NonNull
  public final RelativeLayout ryMain;

  @NonNull
  public final RelativeLayout ryTitle;

  @NonNull
  public final LinearLayout tvCancelVoice;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvReminder;

  @NonNull
  public final TextView tvSubReminder;

  @NonNull
  public final TextView tvVoiceCancel;

  @NonNull
  public final TextView tvVoiceReminder;

  /**
   * Private, so bind is the only way to get an instance. It stores each argument without checks
   * and relies on bind having already rejected missing views.
   */
  private PopupSuperVoiceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull CardView btnRecord, @NonNull MaterialCardView btnSend, @NonNull TextView btntext,
      @NonNull ImageView imgRecord, @NonNull LinearLayout llInfo, @NonNull LinearLayout popupBg,
      @NonNull RelativeLayout ryMain, @NonNull RelativeLayout ryTitle,
      @NonNull LinearLayout tvCancelVoice, @NonNull TextView tvCountDown, @NonNull TextView tvHeader,
      @NonNull TextView tvReminder, @NonNull TextView tvSubReminder,
      @NonNull TextView tvVoiceCancel, @NonNull TextView tvVoiceReminder) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRecord = btnRecord;
    this.btnSend = btnSend;
    this.btntext = btntext;
    this.imgRecord = imgRecord;
    this.llInfo = llInfo;
    this.popupBg = popupBg;
    this.ryMain = ryMain;
    this.ryTitle = ryTitle;
    this.tvCancelVoice = tvCancelVoice;
    this.tvCountDown = tvCountDown;
    this.tvHeader = tvHeader;
    this.tvReminder = tvReminder;
    this.tvSubReminder = tvSubReminder;
    this.tvVoiceCancel = tvVoiceCancel;
    this.tvVoiceReminder = tvVoiceReminder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. Without a parent, the inflater has no container type
   * to build layout params from, so the layout params declared on the root tag are not kept.
   */
  @NonNull
  public static PopupSuperVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater while attaching is false lets it build the root's layout params
   * from parent's type without adding the view. Attaching is then done separately, so bind still
   * receives the layout root rather than parent. When attachToParent is true, parent must be
   * non-null, because addView is called on it.
   */
  @NonNull
  public static PopupSuperVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_super_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in a fixed order and returns a binding only if all
   * of them are found; the first missing one ends the search.
   */
  @NonNull
  public static PopupSuperVoiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a lookup fails and the break leaves this block, id
    // still names the missing view. For example, if btnClose and btnRecord are found but btnSend
    // is not, id holds R.id.btnSend when the code after the block runs.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnRecord;
      CardView btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btnSend;
      MaterialCardView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btntext;
      TextView btntext = ViewBindings.findChildViewById(rootView, id);
      if (btntext == null) {
        break missingId;
      }

      id = R.id.imgRecord;
      ImageView imgRecord = ViewBindings.findChildViewById(rootView, id);
      if (imgRecord == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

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

      id = R.id.tvCancelVoice;
      LinearLayout tvCancelVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelVoice == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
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

      id = R.id.tvVoiceCancel;
      TextView tvVoiceCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceCancel == null) {
        break missingId;
      }

      id = R.id.tvVoiceReminder;
      TextView tvVoiceReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceReminder == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded; a root that is not a RelativeLayout
      // fails here with ClassCastException.
      return new PopupSuperVoiceBinding((RelativeLayout) rootView, btnClose, btnRecord, btnSend,
          btntext, imgRecord, llInfo, popupBg, ryMain, ryTitle, tvCancelVoice, tvCountDown,
          tvHeader, tvReminder, tvSubReminder, tvVoiceCancel, tvVoiceReminder);
    }
    // Reached only through a break. getResourceName turns the stored numeric id into its resource
    // name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
