/*
 * Binds the item_matched_chat layout, a RelativeLayout root with a photo ImageView, a ProgressBar,
 * a CardView and a clock TextView. inflate builds the view tree and hands it to bind, which finds
 * the four children by id and builds the binding only when all are present; otherwise it names the
 * missing id in a NullPointerException.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class ItemMatchedChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemMemberPhoto;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final CardView photoCardView;

  @NonNull
  public final TextView tvClockTime;

  private ItemMatchedChatBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemMemberPhoto, @NonNull ProgressBar pb,
      @NonNull CardView photoCardView, @NonNull TextView tvClockTime) {
    this.rootView = rootView;
    this.itemMemberPhoto = itemMemberPhoto;
    this.pb = pb;
    this.photoCardView = photoCardView;
    this.tvClockTime = tvClockTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchedChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchedChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so inflate returns the new root instead of parent; parent still
    // supplies layout params, and addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.item_matched_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchedChatBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search so that, after a break, it names the view that was not
    // found; pb is searched only after item_member_photo has been found.
    missingId: {
      id = R.id.item_member_photo;
      ImageView itemMemberPhoto = ViewBindings.findChildViewById(rootView, id);
      if (itemMemberPhoto == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.photo_card_view;
      CardView photoCardView = ViewBindings.findChildViewById(rootView, id);
      if (photoCardView == null) {
        break missingId;
      }

      id = R.id.tvClockTime;
      TextView tvClockTime = ViewBindings.findChildViewById(rootView, id);
      if (tvClockTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a RelativeLayout,
      // even when all four children were found.
      return new ItemMatchedChatBinding((RelativeLayout) rootView, itemMemberPhoto, pb,
          photoCardView, tvClockTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
