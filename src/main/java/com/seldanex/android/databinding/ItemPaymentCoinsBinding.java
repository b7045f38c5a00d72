/*
 * Binds the item_payment_coins layout: a RelativeLayout root holding an ImageView, two
 * LinearLayout containers and five TextViews for coin figures and a promo line. inflate builds the
 * tree and bind resolves eight children by id, also exposing the root as planRelativeLayout. A
 * binding is built only when all eight are found; otherwise bind throws a NullPointerException
 * naming the first missing id.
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

/**
 * The class holds nothing but final view references, all assigned once in the private constructor.
 */
public final class ItemPaymentCoinsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLayoutIconVip;

  @NonNull
  public final LinearLayout paymentCoinsContainer;

  @NonNull
  public final LinearLayout paymentCoinsSubContainer;

  /**
   * Same object as rootView: bind passes the root for both constructor arguments.
   */
  @NonNull
  public final RelativeLayout planRelativeLayout;

  @NonNull
  public final TextView tvCoinsAmount;

  @NonNull
  public final TextView tvCoinsSubAmount;

  @NonNull
  public final TextView tvPromoSentence;

  @NonNull
  public final TextView tvTotalCoins;

  @NonNull
  public final TextView tvTotalCoinsX;

  private ItemPaymentCoinsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLayoutIconVip, @NonNull LinearLayout paymentCoinsContainer,
      @NonNull LinearLayout paymentCoinsSubContainer,
      @NonNull RelativeLayout planRelativeLayout, @NonNull TextView tvCoinsAmount,
      @NonNull TextView tvCoinsSubAmount, @NonNull TextView tvPromoSentence,
      @NonNull TextView tvTotalCoins, @NonNull TextView tvTotalCoinsX) {
    this.rootView = rootView;
    this.ivLayoutIconVip = ivLayoutIconVip;
    this.paymentCoinsContainer = paymentCoinsContainer;
    this.paymentCoinsSubContainer = paymentCoinsSubContainer;
    this.planRelativeLayout = planRelativeLayout;
    this.tvCoinsAmount = tvCoinsAmount;
    this.tvCoinsSubAmount = tvCoinsSubAmount;
    this.tvPromoSentence = tvPromoSentence;
    this.tvTotalCoins = tvTotalCoins;
    this.tvTotalCoinsX = tvTotalCoinsX;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false always returns the item root, which bind needs; attaching, when
    // requested, is done afterwards with addView, which throws NullPointerException if parent is
    // null.
    View root = inflater.inflate(R.layout.item_payment_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentCoinsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first so that breaking out leaves the id of the first view not found,
    // e.g. if tvCoinsSubAmount is absent its name is reported and tvPromoSentence onward are never
    // searched.
    missingId: {
      id = R.id.ivLayoutIcon_vip;
      ImageView ivLayoutIconVip = ViewBindings.findChildViewById(rootView, id);
      if (ivLayoutIconVip == null) {
        break missingId;
      }

      id = R.id.paymentCoinsContainer;
      LinearLayout paymentCoinsContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentCoinsContainer == null) {
        break missingId;
      }

      id = R.id.paymentCoinsSubContainer;
      LinearLayout paymentCoinsSubContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentCoinsSubContainer == null) {
        break missingId;
      }

      // The root is not reachable through findChildViewById, which searches below rootView only,
      // so it is cast directly; this step leaves id unchanged and never breaks out.
      RelativeLayout planRelativeLayout = (RelativeLayout) rootView;

      id = R.id.tvCoinsAmount;
      TextView tvCoinsAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsAmount == null) {
        break missingId;
      }

      id = R.id.tvCoinsSubAmount;
      TextView tvCoinsSubAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsSubAmount == null) {
        break missingId;
      }

      id = R.id.tvPromoSentence;
      TextView tvPromoSentence = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoSentence == null) {
        break missingId;
      }

      id = R.id.tvTotalCoins;
      TextView tvTotalCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCoins == null) {
        break missingId;
      }

      id = R.id.tvTotalCoinsX;
      TextView tvTotalCoinsX = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCoinsX == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as planRelativeLayout, so both references share
      // one RelativeLayout.
      return new ItemPaymentCoinsBinding((RelativeLayout) rootView, ivLayoutIconVip,
          paymentCoinsContainer, paymentCoinsSubContainer, planRelativeLayout, tvCoinsAmount,
          tvCoinsSubAmount, tvPromoSentence, tvTotalCoins, tvTotalCoinsX);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
