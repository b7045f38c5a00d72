/*
 * Binds the views of the item_chat_message_text layout, including an ImFlexboxLayout and the alert
 * and lock-photo views, to typed public fields. inflate creates the layout and hands its root to
 * bind; bind can also be called on an existing root. bind checks seventeen child ids in a fixed
 * order and passes the results, with the root as bubbleLayoutParent, to the private constructor. A
 * missing child stops binding with a NullPointerException naming the first absent id. getRoot
 * returns the outer LinearLayout.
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
import com.seldanex.android.content.customView.ImFlexboxLayout;

public final class ItemChatMessageTextBinding implements ViewBinding {
  /**
   * Same object as bubbleLayoutParent; bind uses the root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout alertLayout;

  /**
   * Unlike the other fields, this is the root view cast to LinearLayout, not a looked-up child.
   */
  @NonNull
  public final LinearLayout bubbleLayoutParent;

  @NonNull
  public final CardView cvLockPhoto;

  @NonNull
  public final FrameLayout frameLayoutParentText;

  @NonNull
  public final ImageView ivLockPhotoMsg;

  @NonNull
  public final ImageView ivMsgReadTick;

  @NonNull
  public final ImageView ivPhotoError;

  @NonNull
  public final LinearLayout llDateTime;

  /**
   * Found by id like the other children; it must be an ImFlexboxLayout, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ImFlexboxLayout msgLayout;

  @NonNull
  public final LinearLayout msgLayoutParent;

  @NonNull
  public final RelativeLayout msgLayoutParent2;

  @NonNull
  public final ImageView profilePicImage;

  @NonNull
  public final ImageView profilePicImageSelf;

  @NonNull
  public final RelativeLayout rlAlertContent;

  @NonNull
  public final TextView tvAlertContentMsg;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvMessage;

  /**
   * Only bind calls this, once every argument has been checked for null.
   */
  private ItemChatMessageTextBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout alertLayout, @NonNull LinearLayout bubbleLayoutParent,
      @NonNull CardView cvLockPhoto, @NonNull FrameLayout frameLayoutParentText,
      @NonNull ImageView ivLockPhotoMsg, @NonNull ImageView ivMsgReadTick,
      @NonNull ImageView ivPhotoError, @NonNull LinearLayout llDateTime,
      @NonNull ImFlexboxLayout msgLayout, @NonNull LinearLayout msgLayoutParent,
      @NonNull RelativeLayout msgLayoutParent2, @NonNull ImageView profilePicImage,
      @NonNull ImageView profilePicImageSelf, @NonNull RelativeLayout rlAlertContent,
      @NonNull TextView tvAlertContentMsg, @NonNull TextView tvDate, @NonNull TextView tvDateTime,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.alertLayout = alertLayout;
    this.bubbleLayoutParent = bubbleLayoutParent;
    this.cvLockPhoto = cvLockPhoto;
    this.frameLayoutParentText = frameLayoutParentText;
    this.ivLockPhotoMsg = ivLockPhotoMsg;
    this.ivMsgReadTick = ivMsgReadTick;
    this.ivPhotoError = ivPhotoError;
    this.llDateTime = llDateTime;
    this.msgLayout = msgLayout;
    this.msgLayoutParent = msgLayoutParent;
    this.msgLayoutParent2 = msgLayoutParent2;
    this.profilePicImage = profilePicImage;
    this.profilePicImageSelf = profilePicImageSelf;
    this.rlAlertContent = rlAlertContent;
    this.tvAlertContentMsg = tvAlertContentMsg;
    this.tvDate = tvDate;
    this.tvDateTime = tvDateTime;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation; the parent only shapes the layout params, and attaching
    // is done below.
    View root = inflater.inflate(R.layout.item_chat_message_text, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageTextBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // alert_layout is checked before the root is cast, so a root missing this id reports it as
      // missing even if the root is not a LinearLayout.
      id = R.id.alert_layout;
      RelativeLayout alertLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertLayout == null) {
        break missingId;
      }

      // From here on, a root of another class fails with ClassCastException before any further ids
      // are checked.
      LinearLayout bubbleLayoutParent = (LinearLayout) rootView;

      // Each lookup searches the root's descendants and stops the block at the first null, so
      // later missing ids go unreported until this one is present.
      id = R.id.cvLockPhoto;
      CardView cvLockPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cvLockPhoto == null) {
        break missingId;
      }

      id = R.id.frame_layout_parent_text;
      FrameLayout frameLayoutParentText = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutParentText == null) {
        break missingId;
      }

      id = R.id.ivLockPhotoMsg;
      ImageView ivLockPhotoMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivLockPhotoMsg == null) {
        break missingId;
      }

      id = R.id.ivMsgReadTick;
      ImageView ivMsgReadTick = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgReadTick == null) {
        break missingId;
      }

      id = R.id.ivPhotoError;
      ImageView ivPhotoError = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoError == null) {
        break missingId;
      }

      id = R.id.llDateTime;
      LinearLayout llDateTime = ViewBindings.findChildViewById(rootView, id);
      if (llDateTime == null) {
        break missingId;
      }

      id = R.id.msg_layout;
      ImFlexboxLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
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

      id = R.id.rlAlertContent;
      RelativeLayout rlAlertContent = ViewBindings.findChildViewById(rootView, id);
      if (rlAlertContent == null) {
        break missingId;
      }

      id = R.id.tvAlertContentMsg;
      TextView tvAlertContentMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertContentMsg == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups found their views; the root is passed both as the
      // root and as bubbleLayoutParent.
      return new ItemChatMessageTextBinding((LinearLayout) rootView, alertLayout, bubbleLayoutParent,
          cvLockPhoto, frameLayoutParentText, ivLockPhotoMsg, ivMsgReadTick, ivPhotoError,
          llDateTime, msgLayout, msgLayoutParent, msgLayoutParent2, profilePicImage,
          profilePicImageSelf, rlAlertContent, tvAlertContentMsg, tvDate, tvDateTime, tvMessage);
    }
    // Example: if tvMessage alone is absent, the sixteen earlier lookups pass, id holds
    // R.id.tvMessage, and the message ends with a package:id/tvMessage resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
