/*
 * Wraps the item_photo layout, a CardView root with twelve child views, so callers reach each
 * child through a final field instead of looking it up again. Both inflate overloads inflate the
 * layout and hand the root to bind. bind looks up every child by id in a fixed order, then either
 * builds the binding or throws an exception naming the first id it could not find. The fields are
 * set once in the private constructor, so a binding always refers to the single view tree it was
 * built from.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

import et.android.library.customview.SquareRelativeLayout.SquareRelativeLayout;

public final class ItemPhotoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SquareRelativeLayout containerView;

  @NonNull
  public final FrameLayout containerViewLike;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivPhotoSelected;

  @NonNull
  public final RelativeLayout rlMainPhoto;

  @NonNull
  public final RelativeLayout rlUnApprovePhoto;

  @NonNull
  public final RelativeLayout rlUploadPhoto;

  @NonNull
  public final RelativeLayout rlWaitingForApprove;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final LinearLayout viewLike;

  /**
   * Receives views that bind has already found non-null; it does no checks of its own, and bind is
   * the only caller.
   */
  private ItemPhotoBinding(@NonNull CardView rootView, @NonNull SquareRelativeLayout containerView,
      @NonNull FrameLayout containerViewLike, @NonNull ImageView ivLike, @NonNull ImageView ivLoading,
      @NonNull ImageView ivPhoto, @NonNull ImageView ivPhotoSelected,
      @NonNull RelativeLayout rlMainPhoto, @NonNull RelativeLayout rlUnApprovePhoto,
      @NonNull RelativeLayout rlUploadPhoto, @NonNull RelativeLayout rlWaitingForApprove,
      @NonNull TextView tvLikeCount, @NonNull LinearLayout viewLike) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.containerViewLike = containerViewLike;
    this.ivLike = ivLike;
    this.ivLoading = ivLoading;
    this.ivPhoto = ivPhoto;
    this.ivPhotoSelected = ivPhotoSelected;
    this.rlMainPhoto = rlMainPhoto;
    this.rlUnApprovePhoto = rlUnApprovePhoto;
    this.rlUploadPhoto = rlUploadPhoto;
    this.rlWaitingForApprove = rlWaitingForApprove;
    this.tvLikeCount = tvLikeCount;
    this.viewLike = viewLike;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when attaching is wanted. With true the inflater would
    // return the parent instead of the new root, and bind would then search the wrong view.
    // Passing the parent still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.item_photo, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent; with attachToParent true and parent null, this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view must be a CardView holding all twelve ids below it. A view found under one of these
   * ids but of another class fails its assignment with ClassCastException.
   */
  @NonNull
  public static ItemPhotoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // Lookups run in field order. For example, a root lacking both ivLike and tvLikeCount reports
    // ivLike, because ivLike is checked earlier.
    missingId: {
      id = R.id.containerView;
      // findChildViewById searches below rootView and skips the root itself. Its generic return
      // lets the result be assigned to the expected class without a written cast.
      SquareRelativeLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.containerViewLike;
      FrameLayout containerViewLike = ViewBindings.findChildViewById(rootView, id);
      if (containerViewLike == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivPhotoSelected;
      ImageView ivPhotoSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoSelected == null) {
        break missingId;
      }

      id = R.id.rlMainPhoto;
      RelativeLayout rlMainPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rlMainPhoto == null) {
        break missingId;
      }

      id = R.id.rlUnApprovePhoto;
      RelativeLayout rlUnApprovePhoto = ViewBindings.findChildViewById(rootView, id);
      if (rlUnApprovePhoto == null) {
        break missingId;
      }

      id = R.id.rlUploadPhoto;
      RelativeLayout rlUploadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rlUploadPhoto == null) {
        break missingId;
      }

      id = R.id.rlWaitingForApprove;
      RelativeLayout rlWaitingForApprove = ViewBindings.findChildViewById(rootView, id);
      if (rlWaitingForApprove == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.viewLike;
      LinearLayout viewLike = ViewBindings.findChildViewById(rootView, id);
      if (viewLike == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing child is reported before a
      // wrong root type would be.
      return new ItemPhotoBinding((CardView) rootView, containerView, containerViewLike, ivLike,
          ivLoading, ivPhoto, ivPhotoSelected, rlMainPhoto, rlUnApprovePhoto, rlUploadPhoto,
          rlWaitingForApprove, tvLikeCount, viewLike);
    }
    // id still holds the last id tried, the one whose lookup returned null; getResourceName turns
    // it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
