/*
 * Gives typed, non-null access to the views of the item_chat_message_content layout: the root
 * LinearLayout plus its message containers, sender pictures, error icon and date text. Both
 * inflate methods lead to bind, which looks up each required child by id, throws at the first one
 * missing, and otherwise builds the instance through the private constructor. Fields are final and
 * set once.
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

public final class ItemChatMessageContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned the root itself in bind rather than found by id, so it is the same object getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayout bubbleLayoutParent;

  @NonNull
  public final ImageView ivPhotoError;

  /**
   * Found by R.id.msg_layout_parent, and msgLayoutParent2 by R.id.msg_layout_parent_2, so the ids
   * differ in form from the field names.
   */
  @NonNull
  public final LinearLayout msgLayoutParent;

  @NonNull
  public final RelativeLayout msgLayoutParent2;

  @NonNull
  public final ImageView profilePicImage;

  @NonNull
  public final ImageView profilePicImageSelf;

  @NonNull
  public final TextView tvDate;

  private ItemChatMessageContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bubbleLayoutParent, @NonNull ImageView ivPhotoError,
      @NonNull LinearLayout msgLayoutParent, @NonNull RelativeLayout msgLayoutParent2,
      @NonNull ImageView profilePicImage, @NonNull ImageView profilePicImageSelf,
      @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.bubbleLayoutParent = bubbleLayoutParent;
    this.ivPhotoError = ivPhotoError;
    this.msgLayoutParent = msgLayoutParent;
    this.msgLayoutParent2 = msgLayoutParent2;
    this.profilePicImage = profilePicImage;
    this.profilePicImageSelf = profilePicImageSelf;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only for layout params during inflation, then adds the root itself when
   * attachToParent is true. parent must be non-null in that case, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static ItemChatMessageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_message_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to LinearLayout comes first, so a root of another class fails with ClassCastException
   * before any id lookup. Lookups then run in field order, and the first null exits the labelled
   * block. For example, a layout with every view but tvDate reaches the throw with id equal to
   * R.id.tvDate.
   */
  @NonNull
  public static ItemChatMessageContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      LinearLayout bubbleLayoutParent = (LinearLayout) rootView;

      id = R.id.ivPhotoError;
      ImageView ivPhotoError = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoError == null) {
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

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      return new ItemChatMessageContentBinding((LinearLayout) rootView, bubbleLayoutParent,
          ivPhotoError, msgLayoutParent, msgLayoutParent2, profilePicImage, profilePicImageSelf,
          tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
