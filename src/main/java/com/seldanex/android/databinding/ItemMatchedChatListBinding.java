/*
 * Binds the item_matched_chat_list layout, whose root is a LinearLayout holding an unread icon, a
 * name TextView, a photo ImageView and a RelativeLayout. Both inflate variants funnel into bind,
 * which resolves the four children in a fixed order and builds the binding only if none is
 * missing.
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

public final class ItemMatchedChatListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUnreadIcon;

  @NonNull
  public final TextView memberName;

  @NonNull
  public final ImageView memberPhoto;

  @NonNull
  public final RelativeLayout rlPhoto;

  private ItemMatchedChatListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivUnreadIcon, @NonNull TextView memberName,
      @NonNull ImageView memberPhoto, @NonNull RelativeLayout rlPhoto) {
    this.rootView = rootView;
    this.ivUnreadIcon = ivUnreadIcon;
    this.memberName = memberName;
    this.memberPhoto = memberPhoto;
    this.rlPhoto = rlPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchedChatListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no parent layout params and stays unattached until
    // the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchedChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_matched_chat_list, parent, false);
    // Attaching by hand after inflating with false keeps the returned binding rooted at the item
    // view, not at parent; a true flag with a null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchedChatListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivUnreadIcon;
      ImageView ivUnreadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUnreadIcon == null) {
        break missingId;
      }

      id = R.id.member_name;
      TextView memberName = ViewBindings.findChildViewById(rootView, id);
      if (memberName == null) {
        break missingId;
      }

      id = R.id.member_photo;
      ImageView memberPhoto = ViewBindings.findChildViewById(rootView, id);
      if (memberPhoto == null) {
        break missingId;
      }

      id = R.id.rl_photo;
      RelativeLayout rlPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rlPhoto == null) {
        break missingId;
      }

      return new ItemMatchedChatListBinding((LinearLayout) rootView, ivUnreadIcon, memberName,
          memberPhoto, rlPhoto);
    }
    // getResourceName turns the failing integer id into its package:type/entry resource name for
    // the message, and throws Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
