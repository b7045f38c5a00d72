/*
 * Binds the views of the item_chat_message_sticker layout to typed public fields. inflate creates
 * the layout and passes its root to bind, or a caller passes an existing root to bind directly.
 * bind finds each required child by id in a fixed order and passes them all to the private
 * constructor, so no field is ever null. The root LinearLayout is both what getRoot returns and
 * the bubbleLayoutParent field. A missing child ends binding with a NullPointerException carrying
 * that child's resource name.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class ItemChatMessageStickerBinding implements ViewBinding {
  /**
   * Holds the same object as bubbleLayoutParent; both come from the root passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not found by id: it is the root view cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout bubbleLayoutParent;

  @NonNull
  public final CardView cardSticker;

  @NonNull
  public final FrameLayout frameLayoutParentSticker;

  @NonNull
  public final ImageView ivPhotoError;

  @NonNull
  public final ImageView ivStickerMsg;

  @NonNull
  public final ImageView ivStickerReadTick;

  @NonNull
  public final LinearLayout llStickerDateTime;

  @NonNull
  public final LinearLayout llStickerParent;

  @NonNull
  public final LinearLayout msgLayoutParent;

  @NonNull
  public final RelativeLayout msgLayoutParent2;

  @NonNull
  public final ProgressBar pbStickerLoadingMsg;

  @NonNull
  public final ImageView profilePicImage;

  @NonNull
  public final ImageView profilePicImageSelf;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvStickerTime;

  /**
   * Only bind calls this, once every lookup has returned non-null, so the constructor just stores
   * the references.
   */
  private ItemChatMessageStickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bubbleLayoutParent, @NonNull CardView cardSticker,
      @NonNull FrameLayout frameLayoutParentSticker, @NonNull ImageView ivPhotoError,
      @NonNull ImageView ivStickerMsg, @NonNull ImageView ivStickerReadTick,
      @NonNull LinearLayout llStickerDateTime, @NonNull LinearLayout llStickerParent,
      @NonNull LinearLayout msgLayoutParent, @NonNull RelativeLayout msgLayoutParent2,
      @NonNull ProgressBar pbStickerLoadingMsg, @NonNull ImageView profilePicImage,
      @NonNull ImageView profilePicImageSelf, @NonNull TextView tvDate,
      @NonNull TextView tvStickerTime) {
    this.rootView = rootView;
    this.bubbleLayoutParent = bubbleLayoutParent;
    this.cardSticker = cardSticker;
    this.frameLayoutParentSticker = frameLayoutParentSticker;
    this.ivPhotoError = ivPhotoError;
    this.ivStickerMsg = ivStickerMsg;
    this.ivStickerReadTick = ivStickerReadTick;
    this.llStickerDateTime = llStickerDateTime;
    this.llStickerParent = llStickerParent;
    this.msgLayoutParent = msgLayoutParent;
    this.msgLayoutParent2 = msgLayoutParent2;
    this.pbStickerLoadingMsg = pbStickerLoadingMsg;
    this.profilePicImage = profilePicImage;
    this.profilePicImageSelf = profilePicImageSelf;
    this.tvDate = tvDate;
    this.tvStickerTime = tvStickerTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, shapes the layout params, but attach stays false here so that
    // attaching is done by the explicit step below.
    View root = inflater.inflate(R.layout.item_chat_message_sticker, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageStickerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Casting the root first means a root of the wrong class throws ClassCastException before
      // any id is searched.
      LinearLayout bubbleLayoutParent = (LinearLayout) rootView;

      // cardSticker is searched first, so if it and later views are all missing, the error names
      // cardSticker. Each lookup searches the root's descendants; a view of a different type under
      // the id fails the assignment with ClassCastException.
      id = R.id.cardSticker;
      CardView cardSticker = ViewBindings.findChildViewById(rootView, id);
      if (cardSticker == null) {
        break missingId;
      }

      id = R.id.frame_layout_parent_sticker;
      FrameLayout frameLayoutParentSticker = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutParentSticker == null) {
        break missingId;
      }

      id = R.id.ivPhotoError;
      ImageView ivPhotoError = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoError == null) {
        break missingId;
      }

      id = R.id.ivStickerMsg;
      ImageView ivStickerMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivStickerMsg == null) {
        break missingId;
      }

      id = R.id.ivStickerReadTick;
      ImageView ivStickerReadTick = ViewBindings.findChildViewById(rootView, id);
      if (ivStickerReadTick == null) {
        break missingId;
      }

      id = R.id.llStickerDateTime;
      LinearLayout llStickerDateTime = ViewBindings.findChildViewById(rootView, id);
      if (llStickerDateTime == null) {
        break missingId;
      }

      id = R.id.llStickerParent;
      LinearLayout llStickerParent = ViewBindings.findChildViewById(rootView, id);
      if (llStickerParent == null) {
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

      id = R.id.pbStickerLoadingMsg;
      ProgressBar pbStickerLoadingMsg = ViewBindings.findChildViewById(rootView, id);
      if (pbStickerLoadingMsg == null) {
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

      id = R.id.tvStickerTime;
      TextView tvStickerTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStickerTime == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root is passed twice, as the root
      // and as bubbleLayoutParent.
      return new ItemChatMessageStickerBinding((LinearLayout) rootView, bubbleLayoutParent,
          cardSticker, frameLayoutParentSticker, ivPhotoError, ivStickerMsg, ivStickerReadTick,
          llStickerDateTime, llStickerParent, msgLayoutParent, msgLayoutParent2, pbStickerLoadingMsg,
          profilePicImage, profilePicImageSelf, tvDate, tvStickerTime);
    }
    // Example: with only tvStickerTime missing, id still holds R.id.tvStickerTime after the break,
    // and getResourceName yields a package:id/tvStickerTime name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
