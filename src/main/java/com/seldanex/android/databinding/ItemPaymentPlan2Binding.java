/*
 * Wraps the item_payment_plan_2 layout, whose root is a FrameLayout, and exposes sixteen child
 * views as public final fields. inflate creates the tree and delegates to bind. bind resolves each
 * child by id in a fixed order and stops at the first one it cannot find. Only when all children
 * are found does it build the binding through the private constructor. getRoot returns the same
 * view that bind received, so the fields and the root describe one view tree.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.main.OutlineTextView;
import com.google.android.material.card.MaterialCardView;

public final class ItemPaymentPlan2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout cellContainer;

  @NonNull
  public final CardView cvPromoSentence;

  @NonNull
  public final LinearLayout exclusiveFunctionView;

  @NonNull
  public final RelativeLayout leftView;

  @NonNull
  public final LinearLayout llDailyQuota;

  @NonNull
  public final MaterialCardView mcvBg;

  @NonNull
  public final RelativeLayout paymentPlanCardView;

  @NonNull
  public final LinearLayout rightView;

  @NonNull
  public final TextView tvFunctionDesc;

  @NonNull
  public final TextView tvFunctionQuota;

  @NonNull
  public final TextView tvFunctionTitle;

  @NonNull
  public final OutlineTextView tvPricePerMonth;

  @NonNull
  public final TextView tvPriceTotal;

  @NonNull
  public final TextView tvPromoSentence;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewSelectedBg;

  private ItemPaymentPlan2Binding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout cellContainer, @NonNull CardView cvPromoSentence,
      @NonNull LinearLayout exclusiveFunctionView, @NonNull RelativeLayout leftView,
      @NonNull LinearLayout llDailyQuota, @NonNull MaterialCardView mcvBg,
      @NonNull RelativeLayout paymentPlanCardView, @NonNull LinearLayout rightView,
      @NonNull TextView tvFunctionDesc, @NonNull TextView tvFunctionQuota,
      @NonNull TextView tvFunctionTitle, @NonNull OutlineTextView tvPricePerMonth,
      @NonNull TextView tvPriceTotal, @NonNull TextView tvPromoSentence, @NonNull TextView tvTitle,
      @NonNull View viewSelectedBg) {
    this.rootView = rootView;
    this.cellContainer = cellContainer;
    this.cvPromoSentence = cvPromoSentence;
    this.exclusiveFunctionView = exclusiveFunctionView;
    this.leftView = leftView;
    this.llDailyQuota = llDailyQuota;
    this.mcvBg = mcvBg;
    this.paymentPlanCardView = paymentPlanCardView;
    this.rightView = rightView;
    this.tvFunctionDesc = tvFunctionDesc;
    this.tvFunctionQuota = tvFunctionQuota;
    this.tvFunctionTitle = tvFunctionTitle;
    this.tvPricePerMonth = tvPricePerMonth;
    this.tvPriceTotal = tvPriceTotal;
    this.tvPromoSentence = tvPromoSentence;
    this.tvTitle = tvTitle;
    this.viewSelectedBg = viewSelectedBg;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentPlan2Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attaching, so the caller must add getRoot() to a
    // container itself if it needs one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentPlan2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded. The parent only supplies layout params, and
    // attaching happens on the next lines, which need a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_payment_plan_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentPlan2Binding bind(@NonNull View rootView) {
    // Set before every lookup. When a lookup fails and control breaks out of the labeled block, it
    // still holds the id of the child that was missing.
    int id;
    // Any break jumps past the return to the error code after the block. The block itself always
    // ends in the return, so the error code runs only after a break.
    missingId: {
      id = R.id.cellContainer;
      RelativeLayout cellContainer = ViewBindings.findChildViewById(rootView, id);
      if (cellContainer == null) {
        break missingId;
      }

      id = R.id.cvPromoSentence;
      // The assignment's target type fixes what findChildViewById returns. A view with this id
      // that is not a CardView throws ClassCastException here rather than the missing-view error.
      CardView cvPromoSentence = ViewBindings.findChildViewById(rootView, id);
      if (cvPromoSentence == null) {
        break missingId;
      }

      id = R.id.exclusiveFunctionView;
      LinearLayout exclusiveFunctionView = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveFunctionView == null) {
        break missingId;
      }

      id = R.id.leftView;
      RelativeLayout leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.llDailyQuota;
      LinearLayout llDailyQuota = ViewBindings.findChildViewById(rootView, id);
      if (llDailyQuota == null) {
        break missingId;
      }

      id = R.id.mcvBg;
      MaterialCardView mcvBg = ViewBindings.findChildViewById(rootView, id);
      if (mcvBg == null) {
        break missingId;
      }

      id = R.id.paymentPlanCardView;
      RelativeLayout paymentPlanCardView = ViewBindings.findChildViewById(rootView, id);
      if (paymentPlanCardView == null) {
        break missingId;
      }

      id = R.id.rightView;
      LinearLayout rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.tvFunctionDesc;
      TextView tvFunctionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFunctionDesc == null) {
        break missingId;
      }

      id = R.id.tvFunctionQuota;
      TextView tvFunctionQuota = ViewBindings.findChildViewById(rootView, id);
      if (tvFunctionQuota == null) {
        break missingId;
      }

      id = R.id.tvFunctionTitle;
      TextView tvFunctionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFunctionTitle == null) {
        break missingId;
      }

      id = R.id.tvPricePerMonth;
      OutlineTextView tvPricePerMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvPricePerMonth == null) {
        break missingId;
      }

      id = R.id.tvPriceTotal;
      TextView tvPriceTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTotal == null) {
        break missingId;
      }

      id = R.id.tvPromoSentence;
      TextView tvPromoSentence = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoSentence == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewSelectedBg;
      View viewSelectedBg = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectedBg == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a FrameLayout
      // throws ClassCastException here. If a child is also absent, the missing-view error is
      // raised first.
      return new ItemPaymentPlan2Binding((FrameLayout) rootView, cellContainer, cvPromoSentence,
          exclusiveFunctionView, leftView, llDailyQuota, mcvBg, paymentPlanCardView, rightView,
          tvFunctionDesc, tvFunctionQuota, tvFunctionTitle, tvPricePerMonth, tvPriceTotal,
          tvPromoSentence, tvTitle, viewSelectedBg);
    }
    // Converts the numeric id into its resource name for the message. For example, if
    // viewSelectedBg alone is absent, id was set to it on its own step, so the message names
    // viewSelectedBg rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time so a layout that lacks a required child is reported at once instead of
    // later through a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
