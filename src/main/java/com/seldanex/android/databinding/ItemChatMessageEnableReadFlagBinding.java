/*
 * Binds the item_chat_message_enable_read_flag layout, whose root RelativeLayout is exposed
 * through getRoot and also as rlUnreadDialog, with a single required child, mcvUnread. inflate
 * creates the tree, adds it to a parent if asked, and passes the root to bind, which either
 * returns a binding or throws a NullPointerException naming the missing ID.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemChatMessageEnableReadFlagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView mcvUnread;

  @NonNull
  public final RelativeLayout rlUnreadDialog;

  private ItemChatMessageEnableReadFlagBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView mcvUnread, @NonNull RelativeLayout rlUnreadDialog) {
    this.rootView = rootView;
    this.mcvUnread = mcvUnread;
    this.rlUnreadDialog = rlUnreadDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageEnableReadFlagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageEnableReadFlagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout parameters; when attachToParent is true it must be
    // non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.item_chat_message_enable_read_flag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageEnableReadFlagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // mcvUnread is the only lookup, so a failure here always reports the mcv_unread ID.
      id = R.id.mcv_unread;
      MaterialCardView mcvUnread = ViewBindings.findChildViewById(rootView, id);
      if (mcvUnread == null) {
        break missingId;
      }

      // The cast follows the lookup, so a root that is not a RelativeLayout and also lacks
      // mcv_unread gets the missing-view error first.
      RelativeLayout rlUnreadDialog = (RelativeLayout) rootView;

      return new ItemChatMessageEnableReadFlagBinding((RelativeLayout) rootView, mcvUnread,
          rlUnreadDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
