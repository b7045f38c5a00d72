/*
 * Binds the item_member_grid_header layout: a ConstraintLayout root with a main photo ImageView
 * and an upload LinearLayout. inflate creates the tree and calls bind, which must find both
 * children before it constructs the binding.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

/**
 * Instances exist only through bind, so both public fields point into the tree returned by
 * getRoot.
 */
public final class ItemMemberGridHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMainPhoto;

  @NonNull
  public final LinearLayout llUploadPhoto;

  private ItemMemberGridHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMainPhoto, @NonNull LinearLayout llUploadPhoto) {
    this.rootView = rootView;
    this.ivMainPhoto = ivMainPhoto;
    this.llUploadPhoto = llUploadPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberGridHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberGridHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_member_grid_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberGridHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for all failures: a null lookup breaks out with id still
    // naming that view, and the code after the block turns it into an exception. If ivMainPhoto is
    // missing, llUploadPhoto is never looked up.
    missingId: {
      id = R.id.ivMainPhoto;
      ImageView ivMainPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivMainPhoto == null) {
        break missingId;
      }

      id = R.id.llUploadPhoto;
      LinearLayout llUploadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llUploadPhoto == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast fails after both lookups succeed.
      return new ItemMemberGridHeaderBinding((ConstraintLayout) rootView, ivMainPhoto,
          llUploadPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
