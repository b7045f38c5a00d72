/*
 * Builds a typed handle on the payment-record layout: a RelativeLayout root plus five required
 * children, namely an ImageView, a TextView, a RecyclerView, a SwipeRefreshLayout and a Toolbar.
 * Both inflate overloads end in bind. Bind fills the final fields or throws, naming the first ID
 * it could not find.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class ActivityPaymentRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivActionBack;

  @NonNull
  public final TextView myToolbarTitle;

  @NonNull
  public final RecyclerView paymentRecordRecyclerView;

  @NonNull
  public final SwipeRefreshLayout sl;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPaymentRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivActionBack, @NonNull TextView myToolbarTitle,
      @NonNull RecyclerView paymentRecordRecyclerView, @NonNull SwipeRefreshLayout sl,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ivActionBack = ivActionBack;
    this.myToolbarTitle = myToolbarTitle;
    this.paymentRecordRecyclerView = paymentRecordRecyclerView;
    this.sl = sl;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand; attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_payment_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // id is reassigned before every lookup so a break carries the failing ID to the message below.
    missingId: {
      id = R.id.ivActionBack;
      ImageView ivActionBack = ViewBindings.findChildViewById(rootView, id);
      if (ivActionBack == null) {
        break missingId;
      }

      id = R.id.my_toolbar_title;
      TextView myToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (myToolbarTitle == null) {
        break missingId;
      }

      id = R.id.payment_record_recycler_view;
      RecyclerView paymentRecordRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (paymentRecordRecyclerView == null) {
        break missingId;
      }

      id = R.id.sl;
      SwipeRefreshLayout sl = ViewBindings.findChildViewById(rootView, id);
      if (sl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only reached once all five views are found; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new ActivityPaymentRecordBinding((RelativeLayout) rootView, ivActionBack,
          myToolbarTitle, paymentRecordRecyclerView, sl, toolbar);
    }
    // With sl absent this gives "Missing required view with ID: com.seldanex.android:id/sl".
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run from ivActionBack to toolbar, so if both are absent the message names
    // ivActionBack.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
