/*
 * Binds the item_blog_sticker layout, with a RelativeLayout root, exposing two images and a
 * progress bar as final fields. The inflate overloads inflate the layout and pass the root to
 * bind. bind looks up each view by id in field order and constructs the binding only when all
 * three exist. The first missing one produces a NullPointerException that carries its resource
 * name.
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

public final class ItemBlogStickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBgSticker;

  @NonNull
  public final ImageView ivSticker;

  @NonNull
  public final ProgressBar pbLoading;

  private ItemBlogStickerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBgSticker,
      @NonNull ImageView ivSticker, @NonNull ProgressBar pbLoading) {
    this.rootView = rootView;
    this.ivBgSticker = ivBgSticker;
    this.ivSticker = ivSticker;
    this.pbLoading = pbLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlogStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlogStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so it returns the sticker root itself. Attaching
    // happens by hand and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_blog_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlogStickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id always holds the id of the current lookup, so a break leaves it on the one that was not
      // found.
      id = R.id.ivBgSticker;
      ImageView ivBgSticker = ViewBindings.findChildViewById(rootView, id);
      if (ivBgSticker == null) {
        break missingId;
      }

      id = R.id.ivSticker;
      ImageView ivSticker = ViewBindings.findChildViewById(rootView, id);
      if (ivSticker == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      // The local is typed ProgressBar, so a view of another class at R.id.pbLoading fails with
      // ClassCastException instead of returning null.
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // This is reached only when all three lookups succeeded. Casting the root requires the
      // layout root to be a RelativeLayout.
      return new ItemBlogStickerBinding((RelativeLayout) rootView, ivBgSticker, ivSticker,
          pbLoading);
    }
    // This runs only after a break. For example, if ivSticker is absent, the message ends with the
    // resource name of R.id.ivSticker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
