/*
 * Binds the item_ilike layout under a RelativeLayout root to eight child views: four images, a
 * button row and three text views. inflate builds the tree and passes it to bind. bind looks up
 * each child in a fixed order and creates the object only when all are found. Otherwise it throws
 * naming the first missing id.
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

public final class ItemIlikeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as an ImageView, so the view with this id must be an image for the result to be
   * usable.
   */
  @NonNull
  public final ImageView belowLine;

  @NonNull
  public final ImageView itemMemberPhoto;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final ImageView ivSuperLike;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  private ItemIlikeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView belowLine,
      @NonNull ImageView itemMemberPhoto, @NonNull ImageView ivNew, @NonNull ImageView ivSuperLike,
      @NonNull LinearLayout llButtons, @NonNull TextView tvAge, @NonNull TextView tvLocation,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.belowLine = belowLine;
    this.itemMemberPhoto = itemMemberPhoto;
    this.ivNew = ivNew;
    this.ivSuperLike = ivSuperLike;
    this.llButtons = llButtons;
    this.tvAge = tvAge;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIlikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIlikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; a parent, if given, only shapes layout params, and a true
    // attachToParent needs it non-null for addView.
    View root = inflater.inflate(R.layout.item_ilike, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIlikeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Any break leaves the block with id set to the failed lookup; the return inside is the only
    // path that avoids the throw.
    missingId: {
      id = R.id.below_line;
      ImageView belowLine = ViewBindings.findChildViewById(rootView, id);
      if (belowLine == null) {
        break missingId;
      }

      // Ids here mix snake_case (below_line, item_member_photo) and camelCase, and each reference
      // must match the layout exactly.
      id = R.id.item_member_photo;
      ImageView itemMemberPhoto = ViewBindings.findChildViewById(rootView, id);
      if (itemMemberPhoto == null) {
        break missingId;
      }

      id = R.id.ivNew;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.ivSuperLike;
      ImageView ivSuperLike = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperLike == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ItemIlikeBinding((RelativeLayout) rootView, belowLine, itemMemberPhoto, ivNew,
          ivSuperLike, llButtons, tvAge, tvLocation, tvName);
    }
    // Reports only the first gap in lookup order; for example, if below_line through ivSuperLike
    // are found but llButtons is not, the message names llButtons and the text views are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
