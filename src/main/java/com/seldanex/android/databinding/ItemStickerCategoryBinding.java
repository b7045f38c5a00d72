/*
 * Wraps the item_sticker_category layout, a RelativeLayout root, in typed references to a
 * background image, a placeholder image, a sticker image and a progress bar. Both inflate
 * overloads delegate to bind. bind looks up the four children in that order and builds the binding
 * only if all are present; otherwise it throws, naming the first id not found.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class ItemStickerCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBgSticker;

  @NonNull
  public final ImageView ivPlaceholder;

  @NonNull
  public final ImageView ivSticker;

  @NonNull
  public final ProgressBar pbLoading;

  private ItemStickerCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBgSticker, @NonNull ImageView ivPlaceholder,
      @NonNull ImageView ivSticker, @NonNull ProgressBar pbLoading) {
    this.rootView = rootView;
    this.ivBgSticker = ivBgSticker;
    this.ivPlaceholder = ivPlaceholder;
    this.ivSticker = ivSticker;
    this.pbLoading = pbLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStickerCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStickerCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_sticker_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStickerCategoryBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. After a break it identifies the view that findChildViewById,
    // which searches only below the root, could not find.
    missingId: {
      id = R.id.ivBgSticker;
      ImageView ivBgSticker = ViewBindings.findChildViewById(rootView, id);
      if (ivBgSticker == null) {
        break missingId;
      }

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

      // Reached only when all four children were found. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ItemStickerCategoryBinding((RelativeLayout) rootView, ivBgSticker, ivPlaceholder,
          ivSticker, pbLoading);
    }
    // Runs only after a break. getResourceName yields the package:type/name form of the missing
    // id, and lookups stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
