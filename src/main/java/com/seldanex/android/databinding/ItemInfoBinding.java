/*
 * Binds the item_info layout, whose root is a CardView, to two images, two text views and the root
 * itself. inflate builds the tree and calls bind. bind looks up the four children in order, fills
 * rowName by casting the root, and throws naming the first missing child.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class ItemInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivEditable;

  @NonNull
  public final ImageView ivNameStatus;

  /**
   * The same object as rootView, so changes made through rowName also affect getRoot().
   */
  @NonNull
  public final CardView rowName;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ItemInfoBinding(@NonNull CardView rootView, @NonNull ImageView ivEditable,
      @NonNull ImageView ivNameStatus, @NonNull CardView rowName, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivEditable = ivEditable;
    this.ivNameStatus = ivNameStatus;
    this.rowName = rowName;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; addView below needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ivEditable;
      ImageView ivEditable = ViewBindings.findChildViewById(rootView, id);
      if (ivEditable == null) {
        break missingId;
      }

      id = R.id.ivNameStatus;
      ImageView ivNameStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivNameStatus == null) {
        break missingId;
      }

      // No lookup and no id update, so id still holds R.id.ivNameStatus until the next assignment;
      // a non-CardView root throws ClassCastException here.
      CardView rowName = (CardView) rootView;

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

      // Passes the root twice, as rootView and as rowName.
      return new ItemInfoBinding((CardView) rootView, ivEditable, ivNameStatus, rowName, tvContent,
          tvTitle);
    }
    // Only the four looked-up ids can appear in this message; rowName never does.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
