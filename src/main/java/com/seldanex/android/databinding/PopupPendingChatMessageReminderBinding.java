/*
 * Binds the popup_pending_chat_message_reminder layout under a LinearLayout root. Its children are
 * an AppCompatButton, an ImageButton, four numbered profile ImageViews, content and title
 * TextViews, and an inner popup_parent container. The inflate methods create the tree and pass it
 * to bind. bind requires every one of these children, checks them in a fixed order, and reuses the
 * root itself as popupBg before building the immutable binding.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class PopupPendingChatMessageReminderBinding implements ViewBinding {
  /**
   * Returned by getRoot, and bind also passes this same view as popupBg.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnBecomeVIP;

  @NonNull
  public final ImageButton btnClose;

  /**
   * The four profile images are separate required fields, so a layout with fewer than four of
   * these ids cannot be bound.
   */
  @NonNull
  public final ImageView ivUserProfilePic1;

  @NonNull
  public final ImageView ivUserProfilePic2;

  @NonNull
  public final ImageView ivUserProfilePic3;

  @NonNull
  public final ImageView ivUserProfilePic4;

  @NonNull
  public final LinearLayout popupBg;

  @NonNull
  public final LinearLayout popupParent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPopUpTitle;

  private PopupPendingChatMessageReminderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnBecomeVIP, @NonNull ImageButton btnClose,
      @NonNull ImageView ivUserProfilePic1, @NonNull ImageView ivUserProfilePic2,
      @NonNull ImageView ivUserProfilePic3, @NonNull ImageView ivUserProfilePic4,
      @NonNull LinearLayout popupBg, @NonNull LinearLayout popupParent, @NonNull TextView tvContent,
      @NonNull TextView tvPopUpTitle) {
    this.rootView = rootView;
    this.btnBecomeVIP = btnBecomeVIP;
    this.btnClose = btnClose;
    this.ivUserProfilePic1 = ivUserProfilePic1;
    this.ivUserProfilePic2 = ivUserProfilePic2;
    this.ivUserProfilePic3 = ivUserProfilePic3;
    this.ivUserProfilePic4 = ivUserProfilePic4;
    this.popupBg = popupBg;
    this.popupParent = popupParent;
    this.tvContent = tvContent;
    this.tvPopUpTitle = tvPopUpTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPendingChatMessageReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPendingChatMessageReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so bind receives the layout root rather than the parent. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.popup_pending_chat_message_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPendingChatMessageReminderBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so after a break the exception names the view that was absent.
    int id;
    missingId: {
      id = R.id.btnBecomeVIP;
      AppCompatButton btnBecomeVIP = ViewBindings.findChildViewById(rootView, id);
      if (btnBecomeVIP == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The picture lookups run from 1 to 4. If only three exist, those three pass, id stays
      // R.id.ivUserProfilePic4, and the error names that view.
      id = R.id.ivUserProfilePic1;
      ImageView ivUserProfilePic1 = ViewBindings.findChildViewById(rootView, id);
      if (ivUserProfilePic1 == null) {
        break missingId;
      }

      id = R.id.ivUserProfilePic2;
      ImageView ivUserProfilePic2 = ViewBindings.findChildViewById(rootView, id);
      if (ivUserProfilePic2 == null) {
        break missingId;
      }

      id = R.id.ivUserProfilePic3;
      ImageView ivUserProfilePic3 = ViewBindings.findChildViewById(rootView, id);
      if (ivUserProfilePic3 == null) {
        break missingId;
      }

      id = R.id.ivUserProfilePic4;
      ImageView ivUserProfilePic4 = ViewBindings.findChildViewById(rootView, id);
      if (ivUserProfilePic4 == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which searches only below it, so it is cast
      // here. A root that is not a LinearLayout throws ClassCastException at this step.
      LinearLayout popupBg = (LinearLayout) rootView;

      id = R.id.popup_parent;
      LinearLayout popupParent = ViewBindings.findChildViewById(rootView, id);
      if (popupParent == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvPopUpTitle;
      TextView tvPopUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopUpTitle == null) {
        break missingId;
      }

      // This runs only after all nine id lookups succeed, so every field holds a non-null view.
      return new PopupPendingChatMessageReminderBinding((LinearLayout) rootView, btnBecomeVIP,
          btnClose, ivUserProfilePic1, ivUserProfilePic2, ivUserProfilePic3, ivUserProfilePic4,
          popupBg, popupParent, tvContent, tvPopUpTitle);
    }
    // Turns the stored id into its package:type/entry name for the message. An id these resources
    // do not know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
