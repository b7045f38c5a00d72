/*
 * Inflates or wraps the super-message popup layout and keeps typed references to its close button,
 * send card, edit field, containers and text views. Both inflate overloads end in bind. Bind looks
 * up each view by ID under the root and constructs the binding only when all eleven are found;
 * otherwise it throws with the first missing resource name. The root is cast to RelativeLayout,
 * while popupBg is a separate descendant found by ID.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class PopupSuperMessageBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from the view passed to bind after it is cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final MaterialCardView btnsend;

  @NonNull
  public final TextView btntext;

  @NonNull
  public final MaterialCardView cdEdit;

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
   * The only EditText among these fields; every other text field is a plain TextView.
   */
  @NonNull
  public final EditText txtEdit;

  /**
   * Private, so it is reached only from bind after every lookup succeeded, which keeps all fields
   * non-null.
   */
  private PopupSuperMessageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull MaterialCardView btnsend, @NonNull TextView btntext,
      @NonNull MaterialCardView cdEdit, @NonNull LinearLayout popupBg,
      @NonNull RelativeLayout ryMain, @NonNull RelativeLayout ryTitle, @NonNull TextView tvHeader,
      @NonNull TextView tvReminder, @NonNull TextView tvSubReminder, @NonNull EditText txtEdit) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnsend = btnsend;
    this.btntext = btntext;
    this.cdEdit = cdEdit;
    this.popupBg = popupBg;
    this.ryMain = ryMain;
    this.ryTitle = ryTitle;
    this.tvHeader = tvHeader;
    this.tvReminder = tvReminder;
    this.tvSubReminder = tvSubReminder;
    this.txtEdit = txtEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSuperMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent; the returned root stays detached until the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSuperMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching the view, and addView attaches it only
    // on request. attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_super_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSuperMessageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Lookups run in field order, and each one first assigns id. If btnsend is absent, the block
    // exits right after btnClose was found, with id still set to R.id.btnsend.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnsend;
      MaterialCardView btnsend = ViewBindings.findChildViewById(rootView, id);
      if (btnsend == null) {
        break missingId;
      }

      id = R.id.btntext;
      TextView btntext = ViewBindings.findChildViewById(rootView, id);
      if (btntext == null) {
        break missingId;
      }

      id = R.id.cd_edit;
      MaterialCardView cdEdit = ViewBindings.findChildViewById(rootView, id);
      if (cdEdit == null) {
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

      id = R.id.txtEdit;
      EditText txtEdit = ViewBindings.findChildViewById(rootView, id);
      if (txtEdit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout. It runs
      // only after all eleven lookups have succeeded.
      return new PopupSuperMessageBinding((RelativeLayout) rootView, btnClose, btnsend, btntext,
          cdEdit, popupBg, ryMain, ryTitle, tvHeader, tvReminder, tvSubReminder, txtEdit);
    }
    // Reached only through a break. It resolves the stored id to its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
