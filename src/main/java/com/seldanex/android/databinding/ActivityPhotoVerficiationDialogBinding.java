/*
 * Binds the activity_photo_verficiation_dialog layout to ten typed view references and a
 * LinearLayout root. The inflate overloads inflate the layout without attaching it, add it to the
 * parent if asked, and then hand it to bind. bind resolves each ID in the order written and
 * returns a binding only if all ten were found; the first absent one ends the search with an
 * exception.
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

/**
 * Every field is final and assigned once in the constructor, so a binding never changes which
 * views it refers to.
 */
public final class ActivityPhotoVerficiationDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final MaterialCardView btnVerfication;

  @NonNull
  public final TextView btntext;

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
   * Private so that instances come only from bind, which passes the views only after checking each
   * one for null.
   */
  private ActivityPhotoVerficiationDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClose, @NonNull MaterialCardView btnVerfication,
      @NonNull TextView btntext, @NonNull ImageView imgBibi, @NonNull LinearLayout popupBg,
      @NonNull RelativeLayout ryMain, @NonNull RelativeLayout ryTitle, @NonNull TextView tvHeader,
      @NonNull TextView tvReminder, @NonNull TextView tvSubReminder) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnVerfication = btnVerfication;
    this.btntext = btntext;
    this.imgBibi = imgBibi;
    this.popupBg = popupBg;
    this.ryMain = ryMain;
    this.ryTitle = ryTitle;
    this.tvHeader = tvHeader;
    this.tvReminder = tvReminder;
    this.tvSubReminder = tvSubReminder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root type is LinearLayout because bind casts to it, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityPhotoVerficiationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching gives a detached root whose layout width and height
    // attributes are not applied, since no parent exists to build layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoVerficiationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the dialog root rather than parent, which bind requires;
    // parent is still passed so that the root's layout parameters fit that parent.
    View root = inflater.inflate(R.layout.activity_photo_verficiation_dialog, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a missing view makes this throw while the root is already
    // attached.
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoVerficiationDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    // The break statements skip the return and land at the throw, with id still holding the ID
    // whose lookup came back null.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnVerfication;
      // If the view under this ID is not a MaterialCardView, the implied cast in this assignment
      // throws a ClassCastException before any null check.
      MaterialCardView btnVerfication = ViewBindings.findChildViewById(rootView, id);
      if (btnVerfication == null) {
        break missingId;
      }

      id = R.id.btntext;
      TextView btntext = ViewBindings.findChildViewById(rootView, id);
      if (btntext == null) {
        break missingId;
      }

      id = R.id.img_bibi;
      ImageView imgBibi = ViewBindings.findChildViewById(rootView, id);
      if (imgBibi == null) {
        break missingId;
      }

      // popup_bg and btnClose are also used by the photo-manage binding; the same ID constant is
      // safe in both because each bind searches only under its own root.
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

      // A root that is not a LinearLayout passes every lookup and then fails here with a
      // ClassCastException.
      return new ActivityPhotoVerficiationDialogBinding((LinearLayout) rootView, btnClose,
          btnVerfication, btntext, imgBibi, popupBg, ryMain, ryTitle, tvHeader, tvReminder,
          tvSubReminder);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name, so the message
    // reads like "Missing required view with ID: com.seldanex.android:id/tvReminder".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
