/*
 * Holds typed references to the views of the item_payment_method layout, so callers reach them
 * without repeated lookups. Both inflate overloads build the view tree and hand it to bind. bind
 * can also be called directly on a view that is already inflated. It checks that every required
 * child id is present and then passes all references to the private constructor. A missing child
 * makes bind throw instead of returning a partly filled binding.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class ItemPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout methodRelativeLayout;

  @NonNull
  public final LinearLayout paymentMethodContainer;

  @NonNull
  public final TextView tvPaymentExtraPeriod;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvPromoSentence;

  private ItemPaymentMethodBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout methodRelativeLayout,
      @NonNull LinearLayout paymentMethodContainer, @NonNull TextView tvPaymentExtraPeriod,
      @NonNull TextView tvPaymentMethod, @NonNull TextView tvPromoSentence) {
    this.rootView = rootView;
    this.methodRelativeLayout = methodRelativeLayout;
    this.paymentMethodContainer = paymentMethodContainer;
    this.tvPaymentExtraPeriod = tvPaymentExtraPeriod;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPromoSentence = tvPromoSentence;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The parent is passed only so the root's layout params are
    // built for that container, and attaching is done by hand below. When attachToParent is true
    // the parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.item_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Runs before any id lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than with the missing-view error.
      RelativeLayout methodRelativeLayout = (RelativeLayout) rootView;

      id = R.id.paymentMethodContainer;
      LinearLayout paymentMethodContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodContainer == null) {
        break missingId;
      }

      id = R.id.tvPaymentExtraPeriod;
      TextView tvPaymentExtraPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentExtraPeriod == null) {
        break missingId;
      }

      id = R.id.tvPaymentMethod;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tvPromoSentence;
      TextView tvPromoSentence = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoSentence == null) {
        break missingId;
      }

      return new ItemPaymentMethodBinding((RelativeLayout) rootView, methodRelativeLayout,
          paymentMethodContainer, tvPaymentExtraPeriod, tvPaymentMethod, tvPromoSentence);
    }
    // Turns the numeric id left by the failed step into its resource name, so the message names
    // the view. Because lookups stop at the first gap, only one missing id is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
