/*
 * Wraps one inflated item_sayhi_history layout, whose root is a RelativeLayout, in typed
 * references to its fourteen named child views. Both inflate overloads end in bind. bind looks up
 * each child by id in a fixed order and passes them all to the private constructor, so every field
 * is set whenever an instance exists. A failed lookup makes bind throw rather than return a
 * partial binding.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class ItemSayhiHistoryBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the very view passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvCard;

  @NonNull
  public final CardView cvMessage;

  @NonNull
  public final CardView cvRead;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivOnline;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LinearLayout llBottomInfo;

  @NonNull
  public final RelativeLayout rlChat;

  @NonNull
  public final RelativeLayout rlChatChance;

  @NonNull
  public final RelativeLayout rlNew;

  @NonNull
  public final TextView tvFiveChat;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvName;

  private ItemSayhiHistoryBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvCard,
      @NonNull CardView cvMessage, @NonNull CardView cvRead, @NonNull ImageView ivChat,
      @NonNull ImageView ivOnline, @NonNull ImageView ivPhoto, @NonNull LinearLayout llBottomInfo,
      @NonNull RelativeLayout rlChat, @NonNull RelativeLayout rlChatChance,
      @NonNull RelativeLayout rlNew, @NonNull TextView tvFiveChat, @NonNull TextView tvInfo,
      @NonNull TextView tvMessage, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cvCard = cvCard;
    this.cvMessage = cvMessage;
    this.cvRead = cvRead;
    this.ivChat = ivChat;
    this.ivOnline = ivOnline;
    this.ivPhoto = ivPhoto;
    this.llBottomInfo = llBottomInfo;
    this.rlChat = rlChat;
    this.rlChatChance = rlChatChance;
    this.rlNew = rlNew;
    this.tvFiveChat = tvFiveChat;
    this.tvInfo = tvInfo;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSayhiHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_ attributes, so the caller must
    // supply LayoutParams when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSayhiHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams suited to that parent without
    // attaching. Attaching happens just below, and it requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_sayhi_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSayhiHistoryBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup just tried. After a break it therefore still names the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.cvCard;
      // findChildViewById searches only beneath the root, not the root itself, and returns null
      // when no descendant has this id.
      CardView cvCard = ViewBindings.findChildViewById(rootView, id);
      if (cvCard == null) {
        break missingId;
      }

      id = R.id.cvMessage;
      CardView cvMessage = ViewBindings.findChildViewById(rootView, id);
      if (cvMessage == null) {
        break missingId;
      }

      id = R.id.cvRead;
      CardView cvRead = ViewBindings.findChildViewById(rootView, id);
      if (cvRead == null) {
        break missingId;
      }

      id = R.id.ivChat;
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.ivOnline;
      ImageView ivOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.llBottomInfo;
      LinearLayout llBottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (llBottomInfo == null) {
        break missingId;
      }

      id = R.id.rlChat;
      RelativeLayout rlChat = ViewBindings.findChildViewById(rootView, id);
      if (rlChat == null) {
        break missingId;
      }

      id = R.id.rlChatChance;
      RelativeLayout rlChatChance = ViewBindings.findChildViewById(rootView, id);
      if (rlChatChance == null) {
        break missingId;
      }

      id = R.id.rlNew;
      RelativeLayout rlNew = ViewBindings.findChildViewById(rootView, id);
      if (rlNew == null) {
        break missingId;
      }

      id = R.id.tvFiveChat;
      TextView tvFiveChat = ViewBindings.findChildViewById(rootView, id);
      if (tvFiveChat == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new ItemSayhiHistoryBinding((RelativeLayout) rootView, cvCard, cvMessage, cvRead,
          ivChat, ivOnline, ivPhoto, llBottomInfo, rlChat, rlChatChance, rlNew, tvFiveChat, tvInfo,
          tvMessage, tvName);
    }
    // Runs only after a break. getResourceName turns the int id into its readable
    // package:type/name form. Because lookups stop at the first miss, exactly one missing id is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
