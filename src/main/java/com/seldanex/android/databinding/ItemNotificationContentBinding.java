/*
 * Binds the item_notification_content layout: a CardView root holding two ImageViews, two
 * TextViews and a RelativeLayout. Both inflate methods inflate the item without attaching,
 * optionally add it to parent, and pass it to bind, which locates the five children and returns a
 * binding only if all exist.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

/**
 * Fields are final and set only in the private constructor, so one binding always refers to one
 * view tree.
 */
public final class ItemNotificationContentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivNoticeImage;

  @NonNull
  public final ImageView ivProfilePic;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout viewContent;

  private ItemNotificationContentBinding(@NonNull CardView rootView,
      @NonNull ImageView ivNoticeImage, @NonNull ImageView ivProfilePic,
      @NonNull TextView tvContent, @NonNull TextView tvTitle,
      @NonNull RelativeLayout viewContent) {
    this.rootView = rootView;
    this.ivNoticeImage = ivNoticeImage;
    this.ivProfilePic = ivProfilePic;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_notification_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationContentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order from ivNoticeImage to viewContent; each writes id first, so the
    // first failure is the one reported, e.g. with only tvTitle missing the message names tvTitle.
    missingId: {
      id = R.id.ivNoticeImage;
      ImageView ivNoticeImage = ViewBindings.findChildViewById(rootView, id);
      if (ivNoticeImage == null) {
        break missingId;
      }

      id = R.id.ivProfilePic;
      ImageView ivProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePic == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewContent;
      RelativeLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      return new ItemNotificationContentBinding((CardView) rootView, ivNoticeImage, ivProfilePic,
          tvContent, tvTitle, viewContent);
    }
    // The id is resolved against rootView's resources, which gives a readable resource name
    // instead of the raw integer in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
