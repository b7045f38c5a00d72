/*
 * Binds the activity_landing layout, holding its login choices, pager, tab strip, terms texts,
 * background and navigation containers in final typed fields. inflate produces the tree and passes
 * the root to bind, which checks 24 child ids one after another and stops at the first that is
 * absent. Only when all are present does it cast the root to RelativeLayout and call the
 * constructor. Every field is set once there, so a binding never holds a partial set of views.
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
import androidx.viewpager2.widget.ViewPager2;

import com.seldanex.android.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityLandingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The six btnLoginWith...Sub fields are ImageViews, while the six llLoginWith...Main fields
   * share their provider names but are LinearLayouts. Code that handles one choice in both sets
   * must use each field's own type.
   */
  @NonNull
  public final ImageView btnLoginWithAppleSub;

  @NonNull
  public final ImageView btnLoginWithFacebookSub;

  @NonNull
  public final ImageView btnLoginWithGoogleSub;

  @NonNull
  public final ImageView btnLoginWithIgSub;

  @NonNull
  public final ImageView btnLoginWithLineSub;

  @NonNull
  public final ImageView btnLoginWithSMSSub;

  @NonNull
  public final ImageView ivBackground;

  /**
   * Typed as RelativeLayout, not ImageView, as is ivLandingPrevious below, so anything done with
   * them goes through layout methods.
   */
  @NonNull
  public final RelativeLayout ivLandingNext;

  @NonNull
  public final RelativeLayout ivLandingPrevious;

  @NonNull
  public final RelativeLayout landingForm;

  @NonNull
  public final LinearLayout layoutLoginMethodMain;

  @NonNull
  public final LinearLayout layoutLoginMethodSub;

  @NonNull
  public final LinearLayout llLoginWithAppleMain;

  @NonNull
  public final LinearLayout llLoginWithFacebookMain;

  @NonNull
  public final LinearLayout llLoginWithGoogleMain;

  @NonNull
  public final LinearLayout llLoginWithIgMain;

  @NonNull
  public final LinearLayout llLoginWithLineMain;

  @NonNull
  public final LinearLayout llLoginWithSMSMain;

  @NonNull
  public final LinearLayout loginSet;

  @NonNull
  public final LinearLayout logoSet;

  /**
   * tabLayout comes from the Material library and vpLanding from androidx ViewPager2. The binding
   * holds both but links neither to the other.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTermsButton;

  @NonNull
  public final TextView tvTermsTitle;

  @NonNull
  public final ViewPager2 vpLanding;

  /**
   * Argument order must match the order bind passes them in. Neighbouring parameters share types,
   * such as six ImageViews in a row and then several LinearLayouts, so a swapped pair would still
   * compile and store the wrong view in a field.
   */
  private ActivityLandingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnLoginWithAppleSub, @NonNull ImageView btnLoginWithFacebookSub,
      @NonNull ImageView btnLoginWithGoogleSub, @NonNull ImageView btnLoginWithIgSub,
      @NonNull ImageView btnLoginWithLineSub, @NonNull ImageView btnLoginWithSMSSub,
      @NonNull ImageView ivBackground, @NonNull RelativeLayout ivLandingNext,
      @NonNull RelativeLayout ivLandingPrevious, @NonNull RelativeLayout landingForm,
      @NonNull LinearLayout layoutLoginMethodMain, @NonNull LinearLayout layoutLoginMethodSub,
      @NonNull LinearLayout llLoginWithAppleMain, @NonNull LinearLayout llLoginWithFacebookMain,
      @NonNull LinearLayout llLoginWithGoogleMain, @NonNull LinearLayout llLoginWithIgMain,
      @NonNull LinearLayout llLoginWithLineMain, @NonNull LinearLayout llLoginWithSMSMain,
      @NonNull LinearLayout loginSet, @NonNull LinearLayout logoSet, @NonNull TabLayout tabLayout,
      @NonNull TextView tvTermsButton, @NonNull TextView tvTermsTitle,
      @NonNull ViewPager2 vpLanding) {
    this.rootView = rootView;
    this.btnLoginWithAppleSub = btnLoginWithAppleSub;
    this.btnLoginWithFacebookSub = btnLoginWithFacebookSub;
    this.btnLoginWithGoogleSub = btnLoginWithGoogleSub;
    this.btnLoginWithIgSub = btnLoginWithIgSub;
    this.btnLoginWithLineSub = btnLoginWithLineSub;
    this.btnLoginWithSMSSub = btnLoginWithSMSSub;
    this.ivBackground = ivBackground;
    this.ivLandingNext = ivLandingNext;
    this.ivLandingPrevious = ivLandingPrevious;
    this.landingForm = landingForm;
    this.layoutLoginMethodMain = layoutLoginMethodMain;
    this.layoutLoginMethodSub = layoutLoginMethodSub;
    this.llLoginWithAppleMain = llLoginWithAppleMain;
    this.llLoginWithFacebookMain = llLoginWithFacebookMain;
    this.llLoginWithGoogleMain = llLoginWithGoogleMain;
    this.llLoginWithIgMain = llLoginWithIgMain;
    this.llLoginWithLineMain = llLoginWithLineMain;
    this.llLoginWithSMSMain = llLoginWithSMSMain;
    this.loginSet = loginSet;
    this.logoSet = logoSet;
    this.tabLayout = tabLayout;
    this.tvTermsButton = tvTermsButton;
    this.tvTermsTitle = tvTermsTitle;
    this.vpLanding = vpLanding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the root gets no layout params from a container.
   */
  @NonNull
  public static ActivityLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false makes the inflater return the root itself, with
    // layout params built for the parent's type; attaching follows by hand.
    View root = inflater.inflate(R.layout.activity_landing, parent, false);
    // parent must be non-null when attachToParent is true, and the root stays added to it even if
    // bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLandingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Lookups run in the order shown, so with several views absent only the first is reported. For
    // example, if both loginSet and vpLanding were absent, the message would name loginSet.
    missingId: {
      id = R.id.btnLoginWithAppleSub;
      ImageView btnLoginWithAppleSub = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginWithAppleSub == null) {
        break missingId;
      }

      id = R.id.btnLoginWithFacebookSub;
      ImageView btnLoginWithFacebookSub = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginWithFacebookSub == null) {
        break missingId;
      }

      id = R.id.btnLoginWithGoogleSub;
      ImageView btnLoginWithGoogleSub = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginWithGoogleSub == null) {
        break missingId;
      }

      id = R.id.btnLoginWithIgSub;
      ImageView btnLoginWithIgSub = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginWithIgSub == null) {
        break missingId;
      }

      id = R.id.btnLoginWithLineSub;
      ImageView btnLoginWithLineSub = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginWithLineSub == null) {
        break missingId;
      }

      id = R.id.btnLoginWithSMSSub;
      ImageView btnLoginWithSMSSub = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginWithSMSSub == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivLandingNext;
      RelativeLayout ivLandingNext = ViewBindings.findChildViewById(rootView, id);
      if (ivLandingNext == null) {
        break missingId;
      }

      id = R.id.ivLandingPrevious;
      RelativeLayout ivLandingPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivLandingPrevious == null) {
        break missingId;
      }

      // Ids such as landing_form, layout_login_method_main, layout_login_method_sub and tab_layout
      // are snake_case while their fields are camelCase; the error message uses the snake_case
      // resource name.
      id = R.id.landing_form;
      RelativeLayout landingForm = ViewBindings.findChildViewById(rootView, id);
      if (landingForm == null) {
        break missingId;
      }

      id = R.id.layout_login_method_main;
      LinearLayout layoutLoginMethodMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginMethodMain == null) {
        break missingId;
      }

      id = R.id.layout_login_method_sub;
      LinearLayout layoutLoginMethodSub = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginMethodSub == null) {
        break missingId;
      }

      id = R.id.llLoginWithAppleMain;
      LinearLayout llLoginWithAppleMain = ViewBindings.findChildViewById(rootView, id);
      if (llLoginWithAppleMain == null) {
        break missingId;
      }

      id = R.id.llLoginWithFacebookMain;
      LinearLayout llLoginWithFacebookMain = ViewBindings.findChildViewById(rootView, id);
      if (llLoginWithFacebookMain == null) {
        break missingId;
      }

      id = R.id.llLoginWithGoogleMain;
      LinearLayout llLoginWithGoogleMain = ViewBindings.findChildViewById(rootView, id);
      if (llLoginWithGoogleMain == null) {
        break missingId;
      }

      id = R.id.llLoginWithIgMain;
      LinearLayout llLoginWithIgMain = ViewBindings.findChildViewById(rootView, id);
      if (llLoginWithIgMain == null) {
        break missingId;
      }

      id = R.id.llLoginWithLineMain;
      LinearLayout llLoginWithLineMain = ViewBindings.findChildViewById(rootView, id);
      if (llLoginWithLineMain == null) {
        break missingId;
      }

      id = R.id.llLoginWithSMSMain;
      LinearLayout llLoginWithSMSMain = ViewBindings.findChildViewById(rootView, id);
      if (llLoginWithSMSMain == null) {
        break missingId;
      }

      id = R.id.loginSet;
      LinearLayout loginSet = ViewBindings.findChildViewById(rootView, id);
      if (loginSet == null) {
        break missingId;
      }

      id = R.id.logoSet;
      LinearLayout logoSet = ViewBindings.findChildViewById(rootView, id);
      if (logoSet == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The TabLayout and ViewPager2 lookups rely on findChildViewById's generic return type. If a
      // view of another class sits at these ids, the assignment throws ClassCastException instead
      // of reaching the missing-view message.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvTermsButton;
      TextView tvTermsButton = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsButton == null) {
        break missingId;
      }

      id = R.id.tvTermsTitle;
      TextView tvTermsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsTitle == null) {
        break missingId;
      }

      id = R.id.vpLanding;
      ViewPager2 vpLanding = ViewBindings.findChildViewById(rootView, id);
      if (vpLanding == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes after all 24 lookups, so a root of another type fails
      // only once every child has been found.
      return new ActivityLandingBinding((RelativeLayout) rootView, btnLoginWithAppleSub,
          btnLoginWithFacebookSub, btnLoginWithGoogleSub, btnLoginWithIgSub, btnLoginWithLineSub,
          btnLoginWithSMSSub, ivBackground, ivLandingNext, ivLandingPrevious, landingForm,
          layoutLoginMethodMain, layoutLoginMethodSub, llLoginWithAppleMain,
          llLoginWithFacebookMain, llLoginWithGoogleMain, llLoginWithIgMain, llLoginWithLineMain,
          llLoginWithSMSMain, loginSet, logoSet, tabLayout, tvTermsButton, tvTermsTitle, vpLanding);
    }
    // The name comes back in package:type/entry form, for example
    // "com.seldanex.android:id/vpLanding". That is the form that appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor inflate declares it. The failure
    // appears at whichever call first binds this layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
