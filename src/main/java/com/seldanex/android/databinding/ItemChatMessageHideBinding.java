/*
 * Binds the item_chat_message_hide layout to typed view fields. inflate creates the tree from that
 * layout resource, adds it to a parent if asked, and hands the root to bind. bind resolves
 * fourteen required children by ID in a fixed order and builds the binding only if every one
 * exists. The root LinearLayout serves as both rootView and bubbleLayoutParent. Any missing child
 * ends bind with a NullPointerException naming the first absent ID.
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
 * Keeps one final reference per bound view plus the root, all set once by the private constructor
 * that only bind calls.
 */
public final class ItemChatMessageHideBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; bubbleLayoutParent refers to this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout alertLayout;

  /**
   * This field is the root cast to LinearLayout, not a separate descendant, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final LinearLayout bubbleLayoutParent;

  @NonNull
  public final CardView cvBubble;

  @NonNull
  public final FrameLayout frameLayoutParentText;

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
  public final RelativeLayout rlAlertContent;

  @NonNull
  public final RelativeLayout rlHiddenLayout;

  @NonNull
  public final TextView tvAlertContentMsg;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvMessage;

  private ItemChatMessageHideBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout alertLayout, @NonNull LinearLayout bubbleLayoutParent,
      @NonNull CardView cvBubble, @NonNull FrameLayout frameLayoutParentText,
      @NonNull ImageView ivPhotoError, @NonNull LinearLayout msgLayoutParent,
      @NonNull RelativeLayout msgLayoutParent2, @NonNull ImageView profilePicImage,
      @NonNull ImageView profilePicImageSelf, @NonNull RelativeLayout rlAlertContent,
      @NonNull RelativeLayout rlHiddenLayout, @NonNull TextView tvAlertContentMsg,
      @NonNull TextView tvDate, @NonNull TextView tvDateTime, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.alertLayout = alertLayout;
    this.bubbleLayoutParent = bubbleLayoutParent;
    this.cvBubble = cvBubble;
    this.frameLayoutParentText = frameLayoutParentText;
    this.ivPhotoError = ivPhotoError;
    this.msgLayoutParent = msgLayoutParent;
    this.msgLayoutParent2 = msgLayoutParent2;
    this.profilePicImage = profilePicImage;
    this.profilePicImageSelf = profilePicImageSelf;
    this.rlAlertContent = rlAlertContent;
    this.rlHiddenLayout = rlHiddenLayout;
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

  /**
   * With a null parent, the root's layout_ attributes are not turned into layout parameters; the
   * caller must supply them when it adds the view.
   */
  @NonNull
  public static ItemChatMessageHideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageHideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to generate the root's layout parameters here; with attachToParent true
    // it must be non-null, since addView is called on it next.
    View root = inflater.inflate(R.layout.item_chat_message_hide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup searches below rootView. The first null breaks out of the labeled block with id
   * still naming that view, so later lookups are skipped.
   */
  @NonNull
  public static ItemChatMessageHideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.alert_layout;
      RelativeLayout alertLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertLayout == null) {
        break missingId;
      }

      // The cast comes after the alert_layout lookup, so a missing alert_layout is reported before
      // a root of the wrong class would throw ClassCastException.
      LinearLayout bubbleLayoutParent = (LinearLayout) rootView;

      // Order decides the message. For example, if cvBubble and tvMessage are both absent, the
      // block exits here, and the error names cvBubble.
      id = R.id.cvBubble;
      CardView cvBubble = ViewBindings.findChildViewById(rootView, id);
      if (cvBubble == null) {
        break missingId;
      }

      id = R.id.frame_layout_parent_text;
      FrameLayout frameLayoutParentText = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutParentText == null) {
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

      id = R.id.rlAlertContent;
      RelativeLayout rlAlertContent = ViewBindings.findChildViewById(rootView, id);
      if (rlAlertContent == null) {
        break missingId;
      }

      id = R.id.rlHiddenLayout;
      RelativeLayout rlHiddenLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlHiddenLayout == null) {
        break missingId;
      }

      id = R.id.tvAlertContentMsg;
      TextView tvAlertContentMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertContentMsg == null) {
        break missingId;
      }

      // tvDate and tvDateTime are distinct IDs, and each is required, so the layout must contain
      // both.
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

      // Reached only after all fourteen lookups returned a view. The root is passed as both
      // rootView and bubbleLayoutParent.
      return new ItemChatMessageHideBinding((LinearLayout) rootView,
          alertLayout,
          bubbleLayoutParent,
          cvBubble,
          frameLayoutParentText,
          ivPhotoError,
          msgLayoutParent,
          msgLayoutParent2,
          profilePicImage,
          profilePicImageSelf,
          rlAlertContent,
          rlHiddenLayout,
          tvAlertContentMsg,
          tvDate,
          tvDateTime,
          tvMessage);
    }
    // The resource name has the "package:type/entry" form, such as
    // "com.seldanex.android:id/rlHiddenLayout".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the break path reaches this throw, so every returned binding has all of its views
    // present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
