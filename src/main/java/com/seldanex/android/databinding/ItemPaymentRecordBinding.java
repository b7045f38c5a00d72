/*
 * Binds the item_payment_record layout, a LinearLayout root holding eight required TextViews.
 * inflate builds the tree and delegates to bind, which finds each TextView by id. It returns a
 * binding only if all eight exist. The root is cast to LinearLayout only when the binding is
 * constructed.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class ItemPaymentRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPaymentItem;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvPlatformAmount;

  @NonNull
  public final TextView tvSettledDate;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTitle4;

  private ItemPaymentRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPaymentItem, @NonNull TextView tvPaymentMethod,
      @NonNull TextView tvPlatformAmount, @NonNull TextView tvSettledDate,
      @NonNull TextView tvTitle1, @NonNull TextView tvTitle2, @NonNull TextView tvTitle3,
      @NonNull TextView tvTitle4) {
    this.rootView = rootView;
    this.tvPaymentItem = tvPaymentItem;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPlatformAmount = tvPlatformAmount;
    this.tvSettledDate = tvSettledDate;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. The manual addView below runs only when
    // attachToParent is true and needs a non-null parent then.
    View root = inflater.inflate(R.layout.item_payment_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentRecordBinding bind(@NonNull View rootView) {
    int id;
    // A break from any step skips the return and lands on the error code, with id already set to
    // the missing view's id.
    missingId: {
      id = R.id.tvPaymentItem;
      TextView tvPaymentItem = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentItem == null) {
        break missingId;
      }

      id = R.id.tvPaymentMethod;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tvPlatformAmount;
      TextView tvPlatformAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatformAmount == null) {
        break missingId;
      }

      id = R.id.tvSettledDate;
      TextView tvSettledDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSettledDate == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tvTitle3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tvTitle4;
      TextView tvTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4 == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a LinearLayout throws ClassCastException
      // only after all eight TextViews were found.
      return new ItemPaymentRecordBinding((LinearLayout) rootView, tvPaymentItem, tvPaymentMethod,
          tvPlatformAmount, tvSettledDate, tvTitle1, tvTitle2, tvTitle3, tvTitle4);
    }
    // Maps the remembered id to its resource name. If several TextViews are missing, only the
    // first in lookup order, starting with tvPaymentItem, appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
