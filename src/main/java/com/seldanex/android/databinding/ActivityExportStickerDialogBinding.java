/*
 * Binds the views of the activity_export_sticker_dialog layout, whose root is a RelativeLayout, to
 * typed fields. inflate builds the tree from that layout and passes it to bind, which finds nine
 * required children by id in a fixed order, stopping at the first absent one with a
 * NullPointerException that names it. popupBg is not searched for: it is the root cast to
 * RelativeLayout, so popupBg and getRoot() are one object. A binding is returned only when every
 * lookup succeeded, so callers never see a partly filled instance.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class ActivityExportStickerDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Same object as rootView; set from the root cast in bind, not by an id search.
   */
  @NonNull
  public final RelativeLayout popupBg;

  @NonNull
  public final LinearLayout popupParent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rlButtons;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvExportToSignal;

  @NonNull
  public final TextView tvExportToWhatsApp;

  @NonNull
  public final TextView tvPopUpTitle;

  private ActivityExportStickerDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView ivClose, @NonNull RelativeLayout popupBg,
      @NonNull LinearLayout popupParent, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout rlButtons, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvExportToSignal, @NonNull TextView tvExportToWhatsApp,
      @NonNull TextView tvPopUpTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivClose = ivClose;
    this.popupBg = popupBg;
    this.popupParent = popupParent;
    this.recyclerView = recyclerView;
    this.rlButtons = rlButtons;
    this.rlTitle = rlTitle;
    this.tvExportToSignal = tvExportToSignal;
    this.tvExportToWhatsApp = tvExportToWhatsApp;
    this.tvPopUpTitle = tvPopUpTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExportStickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExportStickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the layout root; attaching is done by the
    // branch below when asked for.
    View root = inflater.inflate(R.layout.activity_export_sticker_dialog, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; null throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExportStickerDialogBinding bind(@NonNull View rootView) {
    // A missing required child jumps out of the block with its id for the error below.
    int id;
    missingId: {
      // Setting id before each lookup lets a break report exactly the view that was not found.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // No id is set and nothing is searched; a non-RelativeLayout root throws ClassCastException
      // rather than the missing-view error.
      RelativeLayout popupBg = (RelativeLayout) rootView;

      id = R.id.popup_parent;
      LinearLayout popupParent = ViewBindings.findChildViewById(rootView, id);
      if (popupParent == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The result is cast at the assignment, so a view with this id of another class throws
      // ClassCastException instead of reaching the null check.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlButtons;
      LinearLayout rlButtons = ViewBindings.findChildViewById(rootView, id);
      if (rlButtons == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tvExportToSignal;
      TextView tvExportToSignal = ViewBindings.findChildViewById(rootView, id);
      if (tvExportToSignal == null) {
        break missingId;
      }

      id = R.id.tvExportToWhatsApp;
      TextView tvExportToWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (tvExportToWhatsApp == null) {
        break missingId;
      }

      id = R.id.tvPopUpTitle;
      TextView tvPopUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopUpTitle == null) {
        break missingId;
      }

      // If only tvPopUpTitle were absent, all eight earlier lookups would succeed and the break
      // would come from the last check with id set to R.id.tvPopUpTitle.
      return new ActivityExportStickerDialogBinding((RelativeLayout) rootView, cardView, ivClose,
          popupBg, popupParent, recyclerView, rlButtons, rlTitle, tvExportToSignal,
          tvExportToWhatsApp, tvPopUpTitle);
    }
    // Only the first id found missing in the order above is reported, e.g.
    // "...com.seldanex.android:id/rlButtons".
    String missingId = rootView.getResources().getResourceName(id);
    // The fixed prefix plus the full resource name forms the whole message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
