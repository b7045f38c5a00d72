/*
 * Ties the item_export_category_sticker layout to typed fields so callers use the views without
 * their own lookups. Either inflate overload builds the view tree and passes its root to bind, and
 * bind is also usable on a tree that is already inflated. bind looks up twelve child views by id
 * in a fixed order and builds the object only when every one is found. Otherwise it throws with
 * the name of the first id it could not find. All view references are final and set once in the
 * private constructor.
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

public final class ItemExportCategoryStickerBinding implements ViewBinding {
  /**
   * Same object that bind received and cast, returned unchanged by getRoot().
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The four sticker images are separate lookups, and bind fails if any one of them is absent.
   */
  @NonNull
  public final ImageView ivSticker1;

  @NonNull
  public final ImageView ivSticker2;

  @NonNull
  public final ImageView ivSticker3;

  @NonNull
  public final ImageView ivSticker4;

  @NonNull
  public final LinearLayout llStickers;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RelativeLayout rlSignal;

  @NonNull
  public final RelativeLayout rlWhatsApp;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvSignalPlus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWhatsAppPlus;

  /**
   * Private, so bind is the only way to create an instance, and by then every argument has been
   * checked as non-null.
   */
  private ItemExportCategoryStickerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSticker1, @NonNull ImageView ivSticker2, @NonNull ImageView ivSticker3,
      @NonNull ImageView ivSticker4, @NonNull LinearLayout llStickers,
      @NonNull LinearLayout llTitle, @NonNull RelativeLayout rlSignal,
      @NonNull RelativeLayout rlWhatsApp, @NonNull TextView tvNew, @NonNull TextView tvSignalPlus,
      @NonNull TextView tvTitle, @NonNull TextView tvWhatsAppPlus) {
    this.rootView = rootView;
    this.ivSticker1 = ivSticker1;
    this.ivSticker2 = ivSticker2;
    this.ivSticker3 = ivSticker3;
    this.ivSticker4 = ivSticker4;
    this.llStickers = llStickers;
    this.llTitle = llTitle;
    this.rlSignal = rlSignal;
    this.rlWhatsApp = rlWhatsApp;
    this.tvNew = tvNew;
    this.tvSignalPlus = tvSignalPlus;
    this.tvTitle = tvTitle;
    this.tvWhatsAppPlus = tvWhatsAppPlus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExportCategoryStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExportCategoryStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent, when given, only supplies layout params, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.item_export_category_sticker, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExportCategoryStickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Reaching the return inside this block skips the throw, and any break jumps straight to the
    // throw with id still holding the failed lookup.
    missingId: {
      // Each id is stored before its lookup, so after a break the variable names the view that was
      // missing. For example, if ivSticker1 is found but ivSticker2 is not, id holds
      // R.id.ivSticker2.
      id = R.id.ivSticker1;
      ImageView ivSticker1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSticker1 == null) {
        break missingId;
      }

      id = R.id.ivSticker2;
      ImageView ivSticker2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSticker2 == null) {
        break missingId;
      }

      id = R.id.ivSticker3;
      ImageView ivSticker3 = ViewBindings.findChildViewById(rootView, id);
      if (ivSticker3 == null) {
        break missingId;
      }

      id = R.id.ivSticker4;
      ImageView ivSticker4 = ViewBindings.findChildViewById(rootView, id);
      if (ivSticker4 == null) {
        break missingId;
      }

      id = R.id.llStickers;
      LinearLayout llStickers = ViewBindings.findChildViewById(rootView, id);
      if (llStickers == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rlSignal;
      RelativeLayout rlSignal = ViewBindings.findChildViewById(rootView, id);
      if (rlSignal == null) {
        break missingId;
      }

      id = R.id.rlWhatsApp;
      RelativeLayout rlWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (rlWhatsApp == null) {
        break missingId;
      }

      id = R.id.tvNew;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tvSignalPlus;
      TextView tvSignalPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalPlus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWhatsAppPlus;
      TextView tvWhatsAppPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsAppPlus == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a RelativeLayout
      // fails here with a ClassCastException instead of the missing-view error.
      return new ItemExportCategoryStickerBinding((RelativeLayout) rootView, ivSticker1, ivSticker2,
          ivSticker3, ivSticker4, llStickers, llTitle, rlSignal, rlWhatsApp, tvNew, tvSignalPlus,
          tvTitle, tvWhatsAppPlus);
    }
    // Turns the numeric id into its full resource name for the message; only the first missing
    // view in lookup order is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
