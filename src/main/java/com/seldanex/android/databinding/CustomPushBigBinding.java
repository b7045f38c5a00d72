/*
 * Holds typed references into the custom_push_big layout: two ImageViews and a TextView under a
 * RelativeLayout root. Callers either inflate the layout through one of the two inflate methods or
 * pass an existing root to bind. Both paths end in bind, which requires all three children and
 * throws NullPointerException naming the first one not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class CustomPushBigBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBig;

  @NonNull
  public final ImageView ivBigBg;

  @NonNull
  public final TextView tvBigContent;

  private CustomPushBigBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBig,
      @NonNull ImageView ivBigBg, @NonNull TextView tvBigContent) {
    this.rootView = rootView;
    this.ivBig = ivBig;
    this.ivBigBg = ivBigBg;
    this.tvBigContent = tvBigContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPushBigBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPushBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_push_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPushBigBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.ivBig;
      ImageView ivBig = ViewBindings.findChildViewById(rootView, id);
      if (ivBig == null) {
        break missingId;
      }

      // Lookup order decides which ID is reported: with both ivBig and ivBigBg absent, the message
      // names ivBig because its check breaks out first.
      id = R.id.ivBigBg;
      ImageView ivBigBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBigBg == null) {
        break missingId;
      }

      id = R.id.tvBigContent;
      TextView tvBigContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBigContent == null) {
        break missingId;
      }

      return new CustomPushBigBinding((RelativeLayout) rootView, ivBig, ivBigBg, tvBigContent);
    }
    // getResourceName returns the full package:type/entry form of the ID. An ID unknown to these
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
