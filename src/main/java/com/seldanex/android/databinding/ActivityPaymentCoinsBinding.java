/*
 * Binds the coin-payment layout, with its plan list, pager, page indicator, buttons and texts, to
 * typed final fields. inflate builds the view tree from the layout resource and hands the root to
 * bind. bind finds eleven children by ID below the root and passes them, with the root, to the
 * private constructor. The pager is a WrapContentHeightViewPager and the indicator a
 * ScrollingPagerIndicator, so the layout must declare those classes for the generic lookups to
 * assign them. Any missing child stops bind with a NullPointerException naming its ID.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;
import com.seldanex.android.content.customView.WrapContentHeightViewPager;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * A view binding class for the layout <code>activity_payment_coins.xml</code>.
 */
public final class ActivityPaymentCoinsBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts its argument to that class before construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  /** The {@link AppCompatButton} identified by the ID {@code btnClose}. */
  @NonNull
  public final AppCompatButton btnClose;

  /** The {@link AppCompatButton} identified by the ID {@code btnGetCoupon}. */
  @NonNull
  public final AppCompatButton btnGetCoupon;

  /** The {@link RelativeLayout} identified by the ID {@code dialogContainer}. */
  @NonNull
  public final RelativeLayout dialogContainer;

  /** The {@link ScrollingPagerIndicator} identified by the ID {@code indicator}. */
  @NonNull
  public final ScrollingPagerIndicator indicator;

  /** The {@link RecyclerView} identified by the ID {@code payment_plan_recycler_view}. */
  @NonNull
  public final RecyclerView paymentPlanRecyclerView;

  /** The {@link ProgressBar} identified by the ID {@code planProgressBar}. */
  @NonNull
  public final ProgressBar planProgressBar;

  /** The {@link LinearLayout} identified by the ID {@code popup_bg}. */
  @NonNull
  public final LinearLayout popupBg;

  /** The {@link TextView} identified by the ID {@code tvPaymentSubTitle}. */
  @NonNull
  public final TextView tvPaymentSubTitle;

  /** The {@link TextView} identified by the ID {@code tvPaymentTerms}. */
  @NonNull
  public final TextView tvPaymentTerms;

  /** The {@link TextView} identified by the ID {@code tvRestore}. */
  @NonNull
  public final TextView tvRestore;

  /** The {@link WrapContentHeightViewPager} identified by the ID {@code viewPager}. */
  @NonNull
  public final WrapContentHeightViewPager viewPager;

  /**
   * Private, so instances come only from bind after every argument has been checked for null.
   */
  private ActivityPaymentCoinsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnClose, @NonNull AppCompatButton btnGetCoupon,
      @NonNull RelativeLayout dialogContainer, @NonNull ScrollingPagerIndicator indicator,
      @NonNull RecyclerView paymentPlanRecyclerView, @NonNull ProgressBar planProgressBar,
      @NonNull LinearLayout popupBg, @NonNull TextView tvPaymentSubTitle,
      @NonNull TextView tvPaymentTerms, @NonNull TextView tvRestore,
      @NonNull WrapContentHeightViewPager viewPager) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnGetCoupon = btnGetCoupon;
    this.dialogContainer = dialogContainer;
    this.indicator = indicator;
    this.paymentPlanRecyclerView = paymentPlanRecyclerView;
    this.planProgressBar = planProgressBar;
    this.popupBg = popupBg;
    this.tvPaymentSubTitle = tvPaymentSubTitle;
    this.tvPaymentTerms = tvPaymentTerms;
    this.tvRestore = tvRestore;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is not in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, and parent only supplies root layout parameters; a
    // true attachToParent adds the root afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_payment_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentCoinsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before the lookup, so breaking out of this block leaves id
    // naming the first missing view, and lookups after that one are not attempted.
    missingId: {
      id = R.id.btnClose;
      AppCompatButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnGetCoupon;
      AppCompatButton btnGetCoupon = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCoupon == null) {
        break missingId;
      }

      id = R.id.dialogContainer;
      RelativeLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.indicator;
      // The generic lookup casts to ScrollingPagerIndicator, so a view of another class under this
      // ID fails with ClassCastException instead of the missing-view error.
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.payment_plan_recycler_view;
      RecyclerView paymentPlanRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (paymentPlanRecyclerView == null) {
        break missingId;
      }

      id = R.id.planProgressBar;
      ProgressBar planProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (planProgressBar == null) {
        break missingId;
      }

      id = R.id.popup_bg;
      // Found below the root like the other children, so here popup_bg is a descendant of rootView
      // and not the root itself.
      LinearLayout popupBg = ViewBindings.findChildViewById(rootView, id);
      if (popupBg == null) {
        break missingId;
      }

      id = R.id.tvPaymentSubTitle;
      TextView tvPaymentSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentSubTitle == null) {
        break missingId;
      }

      id = R.id.tvPaymentTerms;
      TextView tvPaymentTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentTerms == null) {
        break missingId;
      }

      id = R.id.tvRestore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // Uses the same generic cast as the indicator, so the view under viewPager must be a
      // WrapContentHeightViewPager.
      WrapContentHeightViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, and all eleven children are non-null at this
      // point.
      return new ActivityPaymentCoinsBinding((RelativeLayout) rootView, btnClose, btnGetCoupon,
          dialogContainer, indicator, paymentPlanRecyclerView, planProgressBar, popupBg,
          tvPaymentSubTitle, tvPaymentTerms, tvRestore, viewPager);
    }
    // Runs only after a break; getResourceName gives a name such as
    // com.seldanex.android:id/btnClose, which is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
