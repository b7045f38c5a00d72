/*
 * Binds the item_chat_message_dating_reply layout to typed fields. inflate builds the view tree
 * from that layout resource, adds it to a parent if asked, and passes the root to bind. bind looks
 * up each required child by ID and builds the binding only when every lookup succeeds. All fields
 * are final and set once in the private constructor, so instances come only from inflate or bind.
 * bubbleLayoutParent and the root are the same LinearLayout object, and a missing child makes bind
 * throw a NullPointerException naming the first absent ID in lookup order.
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

/**
 * Holds direct references to the views of one inflated layout, so callers read fields instead of
 * searching the view tree on each access.
 */
public final class ItemChatMessageDatingReplyBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; bubbleLayoutParent points at this same object, not at
   * a separate child.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bubbleLayoutParent;

  @NonNull
  public final CardView cvCross;

  @NonNull
  public final CardView cvTick;

  @NonNull
  public final FrameLayout frameLayoutParentDating;

  @NonNull
  public final ImageView ivPhotoError;

  @NonNull
  public final LinearLayout msgLayoutParent;

  @NonNull
  public final RelativeLayout msgLayoutParent2;

  @NonNull
  public final ImageView profilePicImage;

  @NonNull
  public final ImageView profilePicImageSelf;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvOptionTitle;

  private ItemChatMessageDatingReplyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bubbleLayoutParent, @NonNull CardView cvCross,
      @NonNull CardView cvTick, @NonNull FrameLayout frameLayoutParentDating,
      @NonNull ImageView ivPhotoError, @NonNull LinearLayout msgLayoutParent,
      @NonNull RelativeLayout msgLayoutParent2, @NonNull ImageView profilePicImage,
      @NonNull ImageView profilePicImageSelf, @NonNull RelativeLayout progressLayout,
      @NonNull TextView tvDateTime, @NonNull TextView tvOptionTitle) {
    this.rootView = rootView;
    this.bubbleLayoutParent = bubbleLayoutParent;
    this.cvCross = cvCross;
    this.cvTick = cvTick;
    this.frameLayoutParentDating = frameLayoutParentDating;
    this.ivPhotoError = ivPhotoError;
    this.msgLayoutParent = msgLayoutParent;
    this.msgLayoutParent2 = msgLayoutParent2;
    this.profilePicImage = profilePicImage;
    this.profilePicImageSelf = profilePicImageSelf;
    this.progressLayout = progressLayout;
    this.tvDateTime = tvDateTime;
    this.tvOptionTitle = tvOptionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes from XML are not turned into layout
   * parameters, so the caller supplies them when it adds the view somewhere.
   */
  @NonNull
  public static ItemChatMessageDatingReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageDatingReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent generate layout parameters for the
    // root while leaving the add to the next step; parent must be non-null when attachToParent is
    // true, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_chat_message_dating_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the descendants of rootView. The labeled block lets any failed lookup
   * jump straight to the error path, with id still holding the ID that failed.
   */
  @NonNull
  public static ItemChatMessageDatingReplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-view error.
      LinearLayout bubbleLayoutParent = (LinearLayout) rootView;

      // Lookups run in this fixed order. For example, if both cvCross and tvOptionTitle are
      // absent, the block exits at cvCross, and only cvCross is named in the error.
      id = R.id.cvCross;
      CardView cvCross = ViewBindings.findChildViewById(rootView, id);
      if (cvCross == null) {
        break missingId;
      }

      id = R.id.cvTick;
      CardView cvTick = ViewBindings.findChildViewById(rootView, id);
      if (cvTick == null) {
        break missingId;
      }

      id = R.id.frame_layout_parent_dating;
      FrameLayout frameLayoutParentDating = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutParentDating == null) {
        break missingId;
      }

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

      id = R.id.progressLayout;
      RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvOptionTitle;
      TextView tvOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view. The root is passed twice, once as
      // rootView and once as bubbleLayoutParent.
      return new ItemChatMessageDatingReplyBinding((LinearLayout) rootView,
          bubbleLayoutParent,
          cvCross,
          cvTick,
          frameLayoutParentDating,
          ivPhotoError,
          msgLayoutParent,
          msgLayoutParent2,
          profilePicImage,
          profilePicImageSelf,
          progressLayout,
          tvDateTime,
          tvOptionTitle);
    }
    // This gives the "package:type/entry" form, for example "com.seldanex.android:id/cvTick".
    String missingId = rootView.getResources().getResourceName(id);
    // This line is reached only through a break, so no binding is ever built with a null view in a
    // @NonNull field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
