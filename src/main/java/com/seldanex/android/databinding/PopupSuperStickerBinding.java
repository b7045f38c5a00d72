/*
 * Inflates or wraps the super-sticker popup layout and exposes typed references to its close
 * button, send card, two RecyclerViews, containers and text views. Each inflate overload passes
 * its new root to bind. Bind looks up twelve views by ID below that root and constructs the
 * binding only when all are present; otherwise it throws a NullPointerException naming the first
 * missing ID. The binding only holds final references; the views stay in their hierarchy.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;
import com.google.android.material.card.MaterialCardView;

public final class PopupSuperStickerBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from the view given to bind, cast to RelativeLayout.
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
  public final RelativeLayout layoutSticker;

  @NonNull
  public final LinearLayout popupBg;

  @NonNull
  public final RelativeLayout ryMain;

  @NonNull
  public final RelativeLayout ryTitle;

  /**
   * One of two RecyclerViews; neither gets an adapter or layout manager here, so the caller must
   * set both before either can show items.
   */
  @NonNull
  public final RecyclerView scrollviewStickerCategory;

  @NonNull
  public final RecyclerView scrollviewStickerContent;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvReminder;

  @NonNull
  public final TextView tvSubReminder;

  /**
   * Private, so instances come only from bind. The two RecyclerView parameters are adjacent, so
   * swapping them in bind's call would compile and mis-assign them.
   */
  private PopupSuperStickerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull MaterialCardView btnsend, @NonNull TextView btntext,
      @NonNull RelativeLayout layoutSticker, @NonNull LinearLayout popupBg,
      @NonNull RelativeLayout ryMain, @NonNull RelativeLayout ryTitle,
      @NonNull RecyclerView scrollviewStickerCategory,
      @NonNull RecyclerView scrollviewStickerContent, @NonNull TextView tvHeader,
      @NonNull TextView tvReminder, @NonNull TextView tvSubReminder) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnsend = btnsend;
    this.btntext = btntext;
    this.layoutSticker = layoutSticker;
    this.popupBg = popupBg;
    this.ryMain = ryMain;
    this.ryTitle = ryTitle;
    this.scrollviewStickerCategory = scrollviewStickerCategory;
    this.scrollviewStickerContent = scrollviewStickerContent;
    this.tvHeader = tvHeader;
    this.tvReminder = tvReminder;
    this.tvSubReminder = tvSubReminder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSuperStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent shortcut; the caller must add the returned root to a container for it to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSuperStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching the view, and addView attaches it only
    // on request. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_super_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSuperStickerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // id always holds the ID of the lookup in progress. If scrollview_sticker_content is missing,
    // the eight lookups before it succeed and the block exits with id still equal to
    // R.id.scrollview_sticker_content.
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

      id = R.id.layout_sticker;
      RelativeLayout layoutSticker = ViewBindings.findChildViewById(rootView, id);
      if (layoutSticker == null) {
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

      id = R.id.scrollview_sticker_category;
      RecyclerView scrollviewStickerCategory = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewStickerCategory == null) {
        break missingId;
      }

      id = R.id.scrollview_sticker_content;
      RecyclerView scrollviewStickerContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewStickerContent == null) {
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

      // The cast to RelativeLayout runs only after all twelve lookups pass, and it throws
      // ClassCastException for any other root type.
      return new PopupSuperStickerBinding((RelativeLayout) rootView, btnClose, btnsend, btntext,
          layoutSticker, popupBg, ryMain, ryTitle, scrollviewStickerCategory,
          scrollviewStickerContent, tvHeader, tvReminder, tvSubReminder);
    }
    // Reached only by a break. It converts id to its package:type/entry name so the exception
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
