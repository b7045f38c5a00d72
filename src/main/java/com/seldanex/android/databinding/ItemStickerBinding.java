/*
 * Wraps the item_sticker layout, whose root is a ConstraintLayout exposed both through getRoot and
 * as the cySticker field. bind takes cySticker directly from the root. It then looks up the
 * placeholder image, the sticker image and the progress bar in that order. It builds the binding
 * only if all three are found, otherwise it throws naming the first missing id.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class ItemStickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, because bind assigns both from the single root view.
   */
  @NonNull
  public final ConstraintLayout cySticker;

  @NonNull
  public final ImageView ivPlaceholder;

  @NonNull
  public final ImageView ivSticker;

  @NonNull
  public final ProgressBar pbLoading;

  private ItemStickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cySticker, @NonNull ImageView ivPlaceholder,
      @NonNull ImageView ivSticker, @NonNull ProgressBar pbLoading) {
    this.rootView = rootView;
    this.cySticker = cySticker;
    this.ivPlaceholder = ivPlaceholder;
    this.ivSticker = ivSticker;
    this.pbLoading = pbLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; attachToParent true requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.item_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * cySticker is not looked up like the other views, because findChildViewById searches only
   * beneath the root and would never return the root itself. The cast throws ClassCastException if
   * the root is not a ConstraintLayout.
   */
  @NonNull
  public static ItemStickerBinding bind(@NonNull View rootView) {
    // The root view itself is the cySticker layout.
    ConstraintLayout cySticker = (ConstraintLayout) rootView;

    int id;
    // Each lookup sets id first, so a break leaves it naming the view that was missing.
    missingId: {
      id = R.id.ivPlaceholder;
      ImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = R.id.ivSticker;
      ImageView ivSticker = ViewBindings.findChildViewById(rootView, id);
      if (ivSticker == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. rootView and cySticker are passed as the
      // same object.
      return new ItemStickerBinding((ConstraintLayout) rootView, cySticker, ivPlaceholder, ivSticker,
          pbLoading);
    }
    // getResourceName converts the failing id into package:type/name form for the message. Only
    // the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
