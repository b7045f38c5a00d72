/*
 * Binds the item_member_grid_photo layout, whose FrameLayout root holds three ImageViews. bind
 * looks up the three images in order and exposes the root a second time as photoLayout, so getRoot
 * and photoLayout return the same object.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class ItemMemberGridPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemMemberPhoto;

  @NonNull
  public final ImageView ivAddPhoto;

  @NonNull
  public final ImageView ivUnapprove;

  @NonNull
  public final FrameLayout photoLayout;

  private ItemMemberGridPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemMemberPhoto, @NonNull ImageView ivAddPhoto,
      @NonNull ImageView ivUnapprove, @NonNull FrameLayout photoLayout) {
    this.rootView = rootView;
    this.itemMemberPhoto = itemMemberPhoto;
    this.ivAddPhoto = ivAddPhoto;
    this.ivUnapprove = ivUnapprove;
    this.photoLayout = photoLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberGridPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberGridPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the item is attached separately so the returned
    // root is the item itself.
    View root = inflater.inflate(R.layout.item_member_grid_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberGridPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its search so that a break leaves the missing view's id for the
    // message built after the block.
    missingId: {
      id = R.id.item_member_photo;
      ImageView itemMemberPhoto = ViewBindings.findChildViewById(rootView, id);
      if (itemMemberPhoto == null) {
        break missingId;
      }

      id = R.id.ivAddPhoto;
      ImageView ivAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivAddPhoto == null) {
        break missingId;
      }

      id = R.id.ivUnapprove;
      ImageView ivUnapprove = ViewBindings.findChildViewById(rootView, id);
      if (ivUnapprove == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so a field standing for the root itself is
      // taken by casting rather than by lookup; this step cannot fail with a missing id.
      FrameLayout photoLayout = (FrameLayout) rootView;

      // The root and photoLayout arguments are the same FrameLayout instance; a root of another
      // type already failed at the cast above.
      return new ItemMemberGridPhotoBinding((FrameLayout) rootView, itemMemberPhoto, ivAddPhoto,
          ivUnapprove, photoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
