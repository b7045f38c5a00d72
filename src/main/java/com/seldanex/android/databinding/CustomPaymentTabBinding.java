/*
 * Binds the custom_payment_tab layout to a RelativeLayout root plus three children: a plain View,
 * a nested RelativeLayout and a TextView. inflate builds the tree, optionally adds it to a parent,
 * then calls bind. bind looks the children up in order and either returns the binding or throws
 * for the first one that is absent.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class CustomPaymentTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final TextView tvPaymentTab;

  private CustomPaymentTabBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull RelativeLayout rlParent, @NonNull TextView tvPaymentTab) {
    this.rootView = rootView;
    this.divider = divider;
    this.rlParent = rlParent;
    this.tvPaymentTab = tvPaymentTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPaymentTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPaymentTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than parent.
    // addView below then attaches that root.
    View root = inflater.inflate(R.layout.custom_payment_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPaymentTabBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.divider;
      // Held as a plain View, so any widget class carrying this ID is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rlParent;
      RelativeLayout rlParent = ViewBindings.findChildViewById(rootView, id);
      if (rlParent == null) {
        break missingId;
      }

      id = R.id.tvPaymentTab;
      TextView tvPaymentTab = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentTab == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it must itself be a RelativeLayout. A different root
      // type throws ClassCastException here, after all three lookups have succeeded.
      return new CustomPaymentTabBinding((RelativeLayout) rootView, divider, rlParent, tvPaymentTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
