/*
 * Binds the views of the item_chat_message_image layout to typed public fields. Callers either use
 * inflate, which builds the layout and passes its root to bind, or call bind on a root they
 * already have. bind looks up each required child by id and passes them all to the private
 * constructor, so every field is set once and is non-null from then on. getRoot returns the outer
 * LinearLayout, which is also exposed as bubbleLayoutParent. If a required child is missing,
 * binding stops with a NullPointerException that names its id.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class ItemChatMessageImageBinding implements ViewBinding {
  /**
   * The outer view of the row. It is the same object as bubbleLayoutParent, because bind uses the
   * root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: this is the root view itself, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout bubbleLayoutParent;

  @NonNull
  public final FrameLayout frameLayoutParentPhoto;

  @NonNull
  public final ImageView ivImageMessageShadow;

  @NonNull
  public final ImageView ivPhotoError;

  @NonNull
  public final ImageView ivPhotoMsg;

  @NonNull
  public final ImageView ivPhotoReadTick;

  @NonNull
  public final LinearLayout llPhotoDateTime;

  @NonNull
  public final LinearLayout msgLayoutParent;

  @NonNull
  public final RelativeLayout msgLayoutParent2;

  @NonNull
  public final ProgressBar pbLoadingMsg;

  @NonNull
  public final ImageView profilePicImage;

  @NonNull
  public final ImageView profilePicImageSelf;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPhotoTime;

  @NonNull
  public final View viewDimPhoto;

  /**
   * Only bind calls this, after it has checked every argument for null, so the references are
   * stored without further checks.
   */
  private ItemChatMessageImageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bubbleLayoutParent, @NonNull FrameLayout frameLayoutParentPhoto,
      @NonNull ImageView ivImageMessageShadow, @NonNull ImageView ivPhotoError,
      @NonNull ImageView ivPhotoMsg, @NonNull ImageView ivPhotoReadTick,
      @NonNull LinearLayout llPhotoDateTime, @NonNull LinearLayout msgLayoutParent,
      @NonNull RelativeLayout msgLayoutParent2, @NonNull ProgressBar pbLoadingMsg,
      @NonNull ImageView profilePicImage, @NonNull ImageView profilePicImageSelf,
      @NonNull TextView tvDate, @NonNull TextView tvPhotoTime, @NonNull View viewDimPhoto) {
    this.rootView = rootView;
    this.bubbleLayoutParent = bubbleLayoutParent;
    this.frameLayoutParentPhoto = frameLayoutParentPhoto;
    this.ivImageMessageShadow = ivImageMessageShadow;
    this.ivPhotoError = ivPhotoError;
    this.ivPhotoMsg = ivPhotoMsg;
    this.ivPhotoReadTick = ivPhotoReadTick;
    this.llPhotoDateTime = llPhotoDateTime;
    this.msgLayoutParent = msgLayoutParent;
    this.msgLayoutParent2 = msgLayoutParent2;
    this.pbLoadingMsg = pbLoadingMsg;
    this.profilePicImage = profilePicImage;
    this.profilePicImageSelf = profilePicImageSelf;
    this.tvDate = tvDate;
    this.tvPhotoTime = tvPhotoTime;
    this.viewDimPhoto = viewDimPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params for that
    // parent while keeping the view detached; attaching is done by the next step instead.
    View root = inflater.inflate(R.layout.item_chat_message_image, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout holding every required id below; any other root fails with an
   * exception, and no binding is returned.
   */
  @NonNull
  public static ItemChatMessageImageBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another class fails here with
      // ClassCastException rather than with the missing-view error.
      LinearLayout bubbleLayoutParent = (LinearLayout) rootView;

      // Lookups run in a fixed order and stop at the first null, so only the first missing id is
      // reported. findChildViewById searches the root's descendants, and a view of the wrong type
      // under a matching id fails its assignment with ClassCastException.
      id = R.id.frame_layout_parent_photo;
      FrameLayout frameLayoutParentPhoto = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutParentPhoto == null) {
        break missingId;
      }

      id = R.id.ivImageMessageShadow;
      ImageView ivImageMessageShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivImageMessageShadow == null) {
        break missingId;
      }

      id = R.id.ivPhotoError;
      ImageView ivPhotoError = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoError == null) {
        break missingId;
      }

      id = R.id.ivPhotoMsg;
      ImageView ivPhotoMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoMsg == null) {
        break missingId;
      }

      id = R.id.ivPhotoReadTick;
      ImageView ivPhotoReadTick = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoReadTick == null) {
        break missingId;
      }

      id = R.id.llPhotoDateTime;
      LinearLayout llPhotoDateTime = ViewBindings.findChildViewById(rootView, id);
      if (llPhotoDateTime == null) {
        break missingId;
      }

      id = R.id.msg_layout_parent;
      LinearLayout msgLayoutParent = ViewBindings.findChildViewById(rootView, id);
      if (msgLayoutParent == null) {
        break missingId;
      }

      id = R.id.msg_layout_parent_2;
      RelativeLayout msgLayoutParent2 = ViewBindings.findChildViewById(rootView, id);
      if (msgLayoutParent2 == null) {
        break missingId;
      }

      id = R.id.pbLoadingMsg;
      ProgressBar pbLoadingMsg = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingMsg == null) {
        break missingId;
      }

      id = R.id.profilePicImage;
      ImageView profilePicImage = ViewBindings.findChildViewById(rootView, id);
      if (profilePicImage == null) {
        break missingId;
      }

      id = R.id.profilePicImageSelf;
      ImageView profilePicImageSelf = ViewBindings.findChildViewById(rootView, id);
      if (profilePicImageSelf == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvPhotoTime;
      TextView tvPhotoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoTime == null) {
        break missingId;
      }

      id = R.id.viewDimPhoto;
      View viewDimPhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewDimPhoto == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view.
      return new ItemChatMessageImageBinding((LinearLayout) rootView, bubbleLayoutParent,
          frameLayoutParentPhoto, ivImageMessageShadow, ivPhotoError, ivPhotoMsg, ivPhotoReadTick,
          llPhotoDateTime, msgLayoutParent, msgLayoutParent2, pbLoadingMsg, profilePicImage,
          profilePicImageSelf, tvDate, tvPhotoTime, viewDimPhoto);
    }
    // Example: if only tvPhotoTime is absent, the block breaks with id equal to R.id.tvPhotoTime,
    // and getResourceName turns it into a package:id/tvPhotoTime name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
