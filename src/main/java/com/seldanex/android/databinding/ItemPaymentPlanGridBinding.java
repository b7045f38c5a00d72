/*
 * Binds the item_payment_plan_grid layout: seven children found by id, plus the RelativeLayout
 * root exposed both as the private rootView and as planRelativeLayout. Both inflate overloads end
 * in bind, which is also the entry point for an existing view. bind fails fast with a
 * NullPointerException naming the first absent id, checking in the order ivTick,
 * paymentPlanContainer, tvExtraPeriod, tvMainPrice, tvNumMonth, tvPromoSentence, tvSubAmount.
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

public final class ItemPaymentPlanGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTick;

  @NonNull
  public final LinearLayout paymentPlanContainer;

  /**
   * Same object as the root, not a separate child view; changing one through this field changes
   * getRoot() too.
   */
  @NonNull
  public final RelativeLayout planRelativeLayout;

  @NonNull
  public final TextView tvExtraPeriod;

  @NonNull
  public final TextView tvMainPrice;

  @NonNull
  public final TextView tvNumMonth;

  @NonNull
  public final TextView tvPromoSentence;

  @NonNull
  public final TextView tvSubAmount;

  private ItemPaymentPlanGridBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTick,
      @NonNull LinearLayout paymentPlanContainer, @NonNull RelativeLayout planRelativeLayout,
      @NonNull TextView tvExtraPeriod, @NonNull TextView tvMainPrice, @NonNull TextView tvNumMonth,
      @NonNull TextView tvPromoSentence, @NonNull TextView tvSubAmount) {
    this.rootView = rootView;
    this.ivTick = ivTick;
    this.paymentPlanContainer = paymentPlanContainer;
    this.planRelativeLayout = planRelativeLayout;
    this.tvExtraPeriod = tvExtraPeriod;
    this.tvMainPrice = tvMainPrice;
    this.tvNumMonth = tvNumMonth;
    this.tvPromoSentence = tvPromoSentence;
    this.tvSubAmount = tvSubAmount;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentPlanGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached and the root gets no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentPlanGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params. Adding to it is done explicitly below when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_payment_plan_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentPlanGridBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so it is the one reported if that lookup breaks out.
    int id;
    missingId: {
      id = R.id.ivTick;
      ImageView ivTick = ViewBindings.findChildViewById(rootView, id);
      if (ivTick == null) {
        break missingId;
      }

      id = R.id.paymentPlanContainer;
      LinearLayout paymentPlanContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentPlanContainer == null) {
        break missingId;
      }

      // The root is cast after the ivTick and paymentPlanContainer checks, so a missing one of
      // those is reported before a wrong root type can raise ClassCastException.
      RelativeLayout planRelativeLayout = (RelativeLayout) rootView;

      id = R.id.tvExtraPeriod;
      TextView tvExtraPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraPeriod == null) {
        break missingId;
      }

      id = R.id.tvMainPrice;
      TextView tvMainPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMainPrice == null) {
        break missingId;
      }

      id = R.id.tvNumMonth;
      TextView tvNumMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvNumMonth == null) {
        break missingId;
      }

      id = R.id.tvPromoSentence;
      TextView tvPromoSentence = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoSentence == null) {
        break missingId;
      }

      id = R.id.tvSubAmount;
      TextView tvSubAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSubAmount == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so rootView and planRelativeLayout end up
      // as one and the same view.
      return new ItemPaymentPlanGridBinding((RelativeLayout) rootView, ivTick,
          paymentPlanContainer, planRelativeLayout, tvExtraPeriod, tvMainPrice, tvNumMonth,
          tvPromoSentence, tvSubAmount);
    }
    // For example, if both tvMainPrice and tvSubAmount are absent, the break at tvMainPrice leaves
    // id pointing to it, so only tvMainPrice is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
