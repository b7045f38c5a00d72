/*
 * Wraps the inflated summary popup layout in an object that holds typed references to its
 * FrameLayout root and the child views it needs. Both inflate methods build the tree and hand it
 * to bind, which can also be called directly on an existing tree. bind resolves each child by id
 * and either returns a complete binding or throws, so no field is ever null. The root serves two
 * roles here: it is returned by getRoot() and is also stored as popupBg, so both names refer to
 * the same FrameLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;
import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;

public final class ActivitySummaryPopupBinding implements ViewBinding {
  /**
   * Same object as popupBg, because bind takes popupBg straight from the root instead of looking
   * it up.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final Guideline guideRight2;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivChatPhoto;

  @NonNull
  public final ImageView ivChatPhotoPlaceholder;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llButtons;

  /**
   * Typed as MaskableFrameLayout, so the maskChat element in the layout must be that class or a
   * subclass, or findChildViewById's cast throws ClassCastException in bind.
   */
  @NonNull
  public final MaskableFrameLayout maskChat;

  @NonNull
  public final FrameLayout popupBg;

  /**
   * Bound from the id popup_parent, not popupParent, so renaming that layout id must be matched in
   * bind.
   */
  @NonNull
  public final LinearLayout popupParent;

  @NonNull
  public final ConstraintLayout rlChat;

  @NonNull
  public final RelativeLayout rlHeartViewChat;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvChatNum;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvPopUpTitle;

  /**
   * Private so that instances come only from bind, after every reference has been checked for
   * null; it only stores them.
   */
  private ActivitySummaryPopupBinding(@NonNull FrameLayout rootView,
      @NonNull Guideline guideBottom, @NonNull Guideline guideLeft, @NonNull Guideline guideRight,
      @NonNull Guideline guideRight2, @NonNull Guideline guideTop, @NonNull ImageView ivChat,
      @NonNull ImageView ivChatPhoto, @NonNull ImageView ivChatPhotoPlaceholder,
      @NonNull ImageView ivClose, @NonNull LinearLayout llButtons,
      @NonNull MaskableFrameLayout maskChat, @NonNull FrameLayout popupBg,
      @NonNull LinearLayout popupParent, @NonNull ConstraintLayout rlChat,
      @NonNull RelativeLayout rlHeartViewChat, @NonNull TextView tvChat,
      @NonNull TextView tvChatNum, @NonNull TextView tvMsg, @NonNull TextView tvPopUpTitle) {
    this.rootView = rootView;
    this.guideBottom = guideBottom;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.guideRight2 = guideRight2;
    this.guideTop = guideTop;
    this.ivChat = ivChat;
    this.ivChatPhoto = ivChatPhoto;
    this.ivChatPhotoPlaceholder = ivChatPhotoPlaceholder;
    this.ivClose = ivClose;
    this.llButtons = llButtons;
    this.maskChat = maskChat;
    this.popupBg = popupBg;
    this.popupParent = popupParent;
    this.rlChat = rlChat;
    this.rlHeartViewChat = rlHeartViewChat;
    this.tvChat = tvChat;
    this.tvChatNum = tvChatNum;
    this.tvMsg = tvMsg;
    this.tvPopUpTitle = tvPopUpTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root gets no container layout params and stays detached until the
   * caller adds getRoot() somewhere.
   */
  @NonNull
  public static ActivitySummaryPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only to build layout params, since attachToRoot is false; attaching
   * is then done with addView. attachToParent true with a null parent throws NullPointerException
   * at addView.
   */
  @NonNull
  public static ActivitySummaryPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_summary_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The attach happens before bind, so a missing view throws after the root is already in
    // parent.
    return bind(root);
  }

  /**
   * Needs a FrameLayout root, because the root is cast twice: once for popupBg partway through and
   * once when the binding is built.
   */
  @NonNull
  public static ActivitySummaryPopupBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    // The first missing view in this order is the one reported: if ivClose and tvMsg are both
    // absent, the five guidelines and the three chat images resolve, ivClose fails, and the
    // message names ivClose.
    missingId: {
      id = R.id.guideBottom;
      Guideline guideBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.guideLeft;
      Guideline guideLeft = ViewBindings.findChildViewById(rootView, id);
      if (guideLeft == null) {
        break missingId;
      }

      id = R.id.guideRight;
      Guideline guideRight = ViewBindings.findChildViewById(rootView, id);
      if (guideRight == null) {
        break missingId;
      }

      id = R.id.guideRight2;
      Guideline guideRight2 = ViewBindings.findChildViewById(rootView, id);
      if (guideRight2 == null) {
        break missingId;
      }

      id = R.id.guideTop;
      Guideline guideTop = ViewBindings.findChildViewById(rootView, id);
      if (guideTop == null) {
        break missingId;
      }

      id = R.id.ivChat;
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.ivChatPhoto;
      ImageView ivChatPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivChatPhoto == null) {
        break missingId;
      }

      id = R.id.ivChatPhotoPlaceholder;
      ImageView ivChatPhotoPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivChatPhotoPlaceholder == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.maskChat;
      MaskableFrameLayout maskChat = ViewBindings.findChildViewById(rootView, id);
      if (maskChat == null) {
        break missingId;
      }

      // No lookup and no null check, so this step cannot break out and id keeps the maskChat
      // value; if the root is not a FrameLayout, this cast throws ClassCastException before the
      // remaining views are checked.
      FrameLayout popupBg = (FrameLayout) rootView;

      id = R.id.popup_parent;
      LinearLayout popupParent = ViewBindings.findChildViewById(rootView, id);
      if (popupParent == null) {
        break missingId;
      }

      id = R.id.rlChat;
      ConstraintLayout rlChat = ViewBindings.findChildViewById(rootView, id);
      if (rlChat == null) {
        break missingId;
      }

      id = R.id.rlHeartViewChat;
      RelativeLayout rlHeartViewChat = ViewBindings.findChildViewById(rootView, id);
      if (rlHeartViewChat == null) {
        break missingId;
      }

      id = R.id.tvChat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tvChatNum;
      TextView tvChatNum = ViewBindings.findChildViewById(rootView, id);
      if (tvChatNum == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvPopUpTitle;
      TextView tvPopUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopUpTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root and popupBg are passed as two
      // arguments but are one object.
      return new ActivitySummaryPopupBinding((FrameLayout) rootView, guideBottom, guideLeft,
          guideRight, guideRight2, guideTop, ivChat, ivChatPhoto, ivChatPhotoPlaceholder, ivClose,
          llButtons, maskChat, popupBg, popupParent, rlChat, rlHeartViewChat, tvChat, tvChatNum,
          tvMsg, tvPopUpTitle);
    }
    // id holds the value set just before the failed lookup, and getResourceName turns it into its
    // full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of inflate and bind are not forced to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
