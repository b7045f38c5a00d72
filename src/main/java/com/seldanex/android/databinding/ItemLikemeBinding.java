/*
 * Gives typed access to the views of the item_likeme layout: a RelativeLayout root holding five
 * ImageViews, a LinearLayout and three TextViews. Both inflate methods end in bind, which looks up
 * every child by id and constructs a binding only when all nine were found. Fields are set once in
 * the private constructor, so a binding stays tied to the one view tree it was bound to.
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

/**
 * Instances come only from bind, so every public field refers to a view inside the tree returned
 * by getRoot.
 */
public final class ItemLikemeBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to RelativeLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView belowLine;

  @NonNull
  public final ImageView itemMemberPhoto;

  @NonNull
  public final ImageView ivLike;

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

  private ItemLikemeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView belowLine,
      @NonNull ImageView itemMemberPhoto, @NonNull ImageView ivLike, @NonNull ImageView ivNew,
      @NonNull ImageView ivSuperLike, @NonNull LinearLayout llButtons, @NonNull TextView tvAge,
      @NonNull TextView tvLocation, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.belowLine = belowLine;
    this.itemMemberPhoto = itemMemberPhoto;
    this.ivLike = ivLike;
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
  public static ItemLikemeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLikemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so inflate returns the new item root rather than parent, while parent
    // still supplies layout params; attaching is done by hand below, and a true flag with a null
    // parent throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.item_likeme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLikemeBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id into id before searching, so breaking out of this block leaves id
    // holding the first id not found; e.g. if below_line and ivLike are both missing, below_line
    // is reported.
    missingId: {
      id = R.id.below_line;
      ImageView belowLine = ViewBindings.findChildViewById(rootView, id);
      if (belowLine == null) {
        break missingId;
      }

      id = R.id.item_member_photo;
      ImageView itemMemberPhoto = ViewBindings.findChildViewById(rootView, id);
      if (itemMemberPhoto == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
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

      return new ItemLikemeBinding((RelativeLayout) rootView, belowLine, itemMemberPhoto, ivLike,
          ivNew, ivSuperLike, llButtons, tvAge, tvLocation, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
