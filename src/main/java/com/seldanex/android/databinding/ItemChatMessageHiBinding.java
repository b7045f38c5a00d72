/*
 * Binds the item_chat_message_hi layout to typed view fields. inflate builds the tree from that
 * layout resource, adds it to a parent if asked, and passes the root to bind. bind checks each of
 * seventeen required children by ID before calling the private constructor. The root LinearLayout
 * is also published as bubbleLayoutParent, so both names refer to one object. All fields are final
 * and assigned once, and a missing child makes bind throw a NullPointerException with the first
 * absent ID in lookup order.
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

/**
 * Gives callers one final field per bound view plus the root, so they never need to search the
 * tree again after bind.
 */
public final class ItemChatMessageHiBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; bubbleLayoutParent holds the same reference.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout alertLayout;

  @NonNull
  public final LinearLayout bubbleLayoutParent;

  @NonNull
  public final CardView cvLockPhoto;

  @NonNull
  public final FrameLayout frameLayoutParentText;

  @NonNull
  public final ImageView ivHiIcon;

  @NonNull
  public final ImageView ivLockPhotoMsg;

  @NonNull
  public final ImageView ivPhotoError;

  @NonNull
  public final LinearLayout llDateTime;

  /**
   * Typed as the app's ImFlexboxLayout, so bind requires the view with ID msg_layout to be that
   * class or a subclass.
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
  public final TextView tvMessage1;

  @NonNull
  public final TextView tvMessage2;

  private ItemChatMessageHiBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout alertLayout, @NonNull LinearLayout bubbleLayoutParent,
      @NonNull CardView cvLockPhoto, @NonNull FrameLayout frameLayoutParentText,
      @NonNull ImageView ivHiIcon, @NonNull ImageView ivLockPhotoMsg,
      @NonNull ImageView ivPhotoError, @NonNull LinearLayout llDateTime,
      @NonNull ImFlexboxLayout msgLayout, @NonNull LinearLayout msgLayoutParent,
      @NonNull RelativeLayout msgLayoutParent2, @NonNull ImageView profilePicImage,
      @NonNull ImageView profilePicImageSelf, @NonNull RelativeLayout rlAlertContent,
      @NonNull TextView tvAlertContentMsg, @NonNull TextView tvDate,
      @NonNull TextView tvMessage1, @NonNull TextView tvMessage2) {
    this.rootView = rootView;
    this.alertLayout = alertLayout;
    this.bubbleLayoutParent = bubbleLayoutParent;
    this.cvLockPhoto = cvLockPhoto;
    this.frameLayoutParentText = frameLayoutParentText;
    this.ivHiIcon = ivHiIcon;
    this.ivLockPhotoMsg = ivLockPhotoMsg;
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
    this.tvMessage1 = tvMessage1;
    this.tvMessage2 = tvMessage2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageHiBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied as layout parameters, so
    // the caller provides them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageHiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only lets it generate layout parameters for the root; when
    // attachToParent is true, parent must be non-null, because addView is called on it next.
    View root = inflater.inflate(R.layout.item_chat_message_hi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search the descendants of rootView in a fixed order. The labeled block exits at the
   * first null, leaving id set to that view's ID for the error message.
   */
  @NonNull
  public static ItemChatMessageHiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // alert_layout is checked before the root cast, so a missing alert_layout is reported even
      // when the root is also not a LinearLayout.
      id = R.id.alert_layout;
      RelativeLayout alertLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertLayout == null) {
        break missingId;
      }

      // bubbleLayoutParent is the root itself rather than a descendant; this cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout bubbleLayoutParent = (LinearLayout) rootView;

      // If both cvLockPhoto and tvDate are absent, the block exits at cvLockPhoto, and id still
      // holds the cvLockPhoto ID, so only that name appears in the error.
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

      id = R.id.ivHiIcon;
      ImageView ivHiIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHiIcon == null) {
        break missingId;
      }

      id = R.id.ivLockPhotoMsg;
      ImageView ivLockPhotoMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivLockPhotoMsg == null) {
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
      // findChildViewById is generic, so assigning its result to ImFlexboxLayout casts it; a view
      // of another class under msg_layout throws ClassCastException here instead of taking the
      // missing-view path.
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

      id = R.id.tvMessage1;
      TextView tvMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage1 == null) {
        break missingId;
      }

      id = R.id.tvMessage2;
      TextView tvMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage2 == null) {
        break missingId;
      }

      // All seventeen lookups passed. The root goes in twice, as rootView and as
      // bubbleLayoutParent.
      return new ItemChatMessageHiBinding((LinearLayout) rootView,
          alertLayout,
          bubbleLayoutParent,
          cvLockPhoto,
          frameLayoutParentText,
          ivHiIcon,
          ivLockPhotoMsg,
          ivPhotoError,
          llDateTime,
          msgLayout,
          msgLayoutParent,
          msgLayoutParent2,
          profilePicImage,
          profilePicImageSelf,
          rlAlertContent,
          tvAlertContentMsg,
          tvDate,
          tvMessage1,
          tvMessage2);
    }
    // For example, this gives "com.seldanex.android:id/tvMessage2" if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in NullPointerException, so a binding never exists with a null in one of
    // its @NonNull fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
