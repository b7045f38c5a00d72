/*
 * Wraps the fragment_item_payment layout's one RecyclerView child, under a RelativeLayout root, in
 * a typed field. Both inflate overloads end in bind, which finds that child by id and throws a
 * NullPointerException naming the id when it is missing, so a built binding always holds a
 * non-null view.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class FragmentItemPaymentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView paymentPlanRecyclerView;

  private FragmentItemPaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView paymentPlanRecyclerView) {
    this.rootView = rootView;
    this.paymentPlanRecyclerView = paymentPlanRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only supplies the root's layout params; the root is attached solely by the
    // addView below, which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_item_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemPaymentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, a break from here always leaves id equal to
    // payment_plan_recycler_view.
    missingId: {
      id = R.id.payment_plan_recycler_view;
      RecyclerView paymentPlanRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (paymentPlanRecyclerView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new FragmentItemPaymentBinding((RelativeLayout) rootView, paymentPlanRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
