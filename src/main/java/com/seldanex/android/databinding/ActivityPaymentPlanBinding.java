/*
 * Builds a typed handle on the payment-plan layout: a RelativeLayout root plus twenty-four
 * required children. Three of those children are nested ItemProgressBarBinding objects for
 * included progress-bar layouts, not raw views. Both inflate overloads end in bind, which checks
 * every ID in declaration order and stops at the first one absent. The widgets include a
 * ViewPager2, a WrapContentHeightViewPager, a TabLayout and a ScrollingPagerIndicator. Bind only
 * locates them; it sets no adapters, listeners or text.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.seldanex.android.R;
import com.seldanex.android.content.customView.WrapContentHeightViewPager;
import com.google.android.material.tabs.TabLayout;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class ActivityPaymentPlanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnGetCoupon;

  @NonNull
  public final LinearLayout dialogContainer;

  @NonNull
  public final ImageView dividerLine;

  @NonNull
  public final ScrollingPagerIndicator indicator;

  @NonNull
  public final ImageView ivClose;

  /**
   * Separate from viewPager below, which is a WrapContentHeightViewPager; the layout must contain
   * both pagers or bind throws.
   */
  @NonNull
  public final ViewPager2 pager2;

  /**
   * This field and the two plan progress fields below hold nested bindings, each wrapping the view
   * found under its own ID, so their inner widgets are reached through these objects.
   */
  @NonNull
  public final ItemProgressBarBinding paymentProgress;

  @NonNull
  public final ItemProgressBarBinding planProgress;

  @NonNull
  public final ItemProgressBarBinding planProgress2;

  @NonNull
  public final LinearLayout popupBg;

  @NonNull
  public final RelativeLayout rlNext;

  @NonNull
  public final RelativeLayout rlPrevious;

  @NonNull
  public final RelativeLayout rlSpace;

  @NonNull
  public final RelativeLayout rlTabLayoutParent;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvGotoTerm;

  @NonNull
  public final TextView tvPaymentTerms;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final TextView tvRestoreRemainder;

  @NonNull
  public final TextView tvSwitchTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so bind accepts a widget of any class under this ID.
   */
  @NonNull
  public final View viewBlockTabLayout;

  @NonNull
  public final WrapContentHeightViewPager viewPager;

  /**
   * Called only from bind after every lookup has returned non-null, so no field of a constructed
   * binding is null.
   */
  private ActivityPaymentPlanBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnGetCoupon, @NonNull LinearLayout dialogContainer,
      @NonNull ImageView dividerLine, @NonNull ScrollingPagerIndicator indicator,
      @NonNull ImageView ivClose, @NonNull ViewPager2 pager2,
      @NonNull ItemProgressBarBinding paymentProgress, @NonNull ItemProgressBarBinding planProgress,
      @NonNull ItemProgressBarBinding planProgress2, @NonNull LinearLayout popupBg,
      @NonNull RelativeLayout rlNext, @NonNull RelativeLayout rlPrevious,
      @NonNull RelativeLayout rlSpace, @NonNull RelativeLayout rlTabLayoutParent,
      @NonNull RelativeLayout rlTitle, @NonNull TabLayout tabLayout, @NonNull TextView tvGotoTerm,
      @NonNull TextView tvPaymentTerms, @NonNull TextView tvRestore,
      @NonNull TextView tvRestoreRemainder, @NonNull TextView tvSwitchTitle,
      @NonNull TextView tvTitle, @NonNull View viewBlockTabLayout,
      @NonNull WrapContentHeightViewPager viewPager) {
    this.rootView = rootView;
    this.btnGetCoupon = btnGetCoupon;
    this.dialogContainer = dialogContainer;
    this.dividerLine = dividerLine;
    this.indicator = indicator;
    this.ivClose = ivClose;
    this.pager2 = pager2;
    this.paymentProgress = paymentProgress;
    this.planProgress = planProgress;
    this.planProgress2 = planProgress2;
    this.popupBg = popupBg;
    this.rlNext = rlNext;
    this.rlPrevious = rlPrevious;
    this.rlSpace = rlSpace;
    this.rlTabLayoutParent = rlTabLayoutParent;
    this.rlTitle = rlTitle;
    this.tabLayout = tabLayout;
    this.tvGotoTerm = tvGotoTerm;
    this.tvPaymentTerms = tvPaymentTerms;
    this.tvRestore = tvRestore;
    this.tvRestoreRemainder = tvRestoreRemainder;
    this.tvSwitchTitle = tvSwitchTitle;
    this.tvTitle = tvTitle;
    this.viewBlockTabLayout = viewBlockTabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller must place getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout params here; with attachToParent true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_payment_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentPlanBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Each step assigns id before its lookup, so after a break id names the view that was missing.
    missingId: {
      id = R.id.btnGetCoupon;
      AppCompatButton btnGetCoupon = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCoupon == null) {
        break missingId;
      }

      id = R.id.dialogContainer;
      LinearLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.divider_line;
      ImageView dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.indicator;
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.pager2;
      ViewPager2 pager2 = ViewBindings.findChildViewById(rootView, id);
      if (pager2 == null) {
        break missingId;
      }

      id = R.id.payment_progress;
      // Found as a plain View; the null check comes first, so ItemProgressBarBinding.bind is never
      // handed null.
      View paymentProgress = ViewBindings.findChildViewById(rootView, id);
      if (paymentProgress == null) {
        break missingId;
      }
      // Nothing here catches exceptions, so anything thrown inside the nested bind leaves this
      // method directly, bypassing the missing-ID message below.
      ItemProgressBarBinding binding_paymentProgress = ItemProgressBarBinding.bind(paymentProgress);

      id = R.id.plan_progress;
      View planProgress = ViewBindings.findChildViewById(rootView, id);
      if (planProgress == null) {
        break missingId;
      }
      ItemProgressBarBinding binding_planProgress = ItemProgressBarBinding.bind(planProgress);

      id = R.id.plan_progress2;
      View planProgress2 = ViewBindings.findChildViewById(rootView, id);
      if (planProgress2 == null) {
        break missingId;
      }
      ItemProgressBarBinding binding_planProgress2 = ItemProgressBarBinding.bind(planProgress2);

      id = R.id.popup_bg;
      LinearLayout popupBg = ViewBindings.findChildViewById(rootView, id);
      if (popupBg == null) {
        break missingId;
      }

      id = R.id.rlNext;
      RelativeLayout rlNext = ViewBindings.findChildViewById(rootView, id);
      if (rlNext == null) {
        break missingId;
      }

      id = R.id.rlPrevious;
      RelativeLayout rlPrevious = ViewBindings.findChildViewById(rootView, id);
      if (rlPrevious == null) {
        break missingId;
      }

      id = R.id.rlSpace;
      RelativeLayout rlSpace = ViewBindings.findChildViewById(rootView, id);
      if (rlSpace == null) {
        break missingId;
      }

      id = R.id.rlTabLayoutParent;
      RelativeLayout rlTabLayoutParent = ViewBindings.findChildViewById(rootView, id);
      if (rlTabLayoutParent == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvGotoTerm;
      TextView tvGotoTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoTerm == null) {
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

      id = R.id.tvRestoreRemainder;
      TextView tvRestoreRemainder = ViewBindings.findChildViewById(rootView, id);
      if (tvRestoreRemainder == null) {
        break missingId;
      }

      id = R.id.tvSwitchTitle;
      TextView tvSwitchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewBlockTabLayout;
      View viewBlockTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewBlockTabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      WrapContentHeightViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Arguments are positional and several neighbours share a type: five RelativeLayouts in a
      // row, six TextViews and three progress bindings. A swap would compile and quietly bind the
      // wrong widget. The cast also requires the root to be a RelativeLayout.
      return new ActivityPaymentPlanBinding((RelativeLayout) rootView, btnGetCoupon, dialogContainer,
          dividerLine, indicator, ivClose, pager2, binding_paymentProgress, binding_planProgress,
          binding_planProgress2, popupBg, rlNext, rlPrevious, rlSpace, rlTabLayoutParent, rlTitle,
          tabLayout, tvGotoTerm, tvPaymentTerms, tvRestore, tvRestoreRemainder, tvSwitchTitle,
          tvTitle, viewBlockTabLayout, viewPager);
    }
    // id holds the last value assigned before the break. With viewPager absent this gives "Missing
    // required view with ID: com.seldanex.android:id/viewPager".
    String missingId = rootView.getResources().getResourceName(id);
    // Because lookups run in declaration order, a layout missing both btnGetCoupon and viewPager
    // reports only btnGetCoupon.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
