/*
 * Binds the item_payment_plan layout, a RelativeLayout root with nine required descendants. The
 * root itself is exposed again as planRelativeLayout. Inflation goes through bind, which looks up
 * each child by id and casts the root between the lookups. It builds the binding only when nothing
 * is missing, and otherwise throws naming the first missing id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class ItemPaymentPlanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvPointerTop;

  @NonNull
  public final ImageView ivPointerBottom;

  @NonNull
  public final RelativeLayout planRelativeLayout;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlPromo;

  @NonNull
  public final RelativeLayout rlSelected;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvContent3;

  @NonNull
  public final TextView tvPromoSentence;

  private ItemPaymentPlanBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvPointerTop,
      @NonNull ImageView ivPointerBottom, @NonNull RelativeLayout planRelativeLayout,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlPromo,
      @NonNull RelativeLayout rlSelected, @NonNull TextView tvContent1,
      @NonNull TextView tvContent2, @NonNull TextView tvContent3,
      @NonNull TextView tvPromoSentence) {
    this.rootView = rootView;
    this.cvPointerTop = cvPointerTop;
    this.ivPointerBottom = ivPointerBottom;
    this.planRelativeLayout = planRelativeLayout;
    this.rlContent = rlContent;
    this.rlPromo = rlPromo;
    this.rlSelected = rlSelected;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvPromoSentence = tvPromoSentence;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the returned root has no container until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. When attachToParent is true the root is added by
    // hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_payment_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentPlanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cvPointerTop;
      CardView cvPointerTop = ViewBindings.findChildViewById(rootView, id);
      if (cvPointerTop == null) {
        break missingId;
      }

      id = R.id.ivPointerBottom;
      ImageView ivPointerBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivPointerBottom == null) {
        break missingId;
      }

      // Placed after the cvPointerTop and ivPointerBottom lookups. If either of those is missing,
      // the missing-view error comes first; otherwise a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout planRelativeLayout = (RelativeLayout) rootView;

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rlPromo;
      RelativeLayout rlPromo = ViewBindings.findChildViewById(rootView, id);
      if (rlPromo == null) {
        break missingId;
      }

      id = R.id.rlSelected;
      RelativeLayout rlSelected = ViewBindings.findChildViewById(rootView, id);
      if (rlSelected == null) {
        break missingId;
      }

      // The resource id carries an underscore while the local and field names do not, so renaming
      // either side means editing this line and the field.
      id = R.id.tvContent_1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tvContent_2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tvContent_3;
      TextView tvContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent3 == null) {
        break missingId;
      }

      id = R.id.tvPromoSentence;
      TextView tvPromoSentence = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoSentence == null) {
        break missingId;
      }

      return new ItemPaymentPlanBinding((RelativeLayout) rootView, cvPointerTop, ivPointerBottom,
          planRelativeLayout, rlContent, rlPromo, rlSelected, tvContent1, tvContent2, tvContent3,
          tvPromoSentence);
    }
    // id still holds the value from the step that broke out. For example, if rlPromo and
    // tvContent_2 are both absent, only rlPromo is named, because lookups stop at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
