/*
 * Shows the subscription plan screen as a full-window dialog. It asks the server for plan tabs,
 * then shows them in a ViewPager2 with optional tabs, alongside a feature carousel and terms text.
 * Tapping a plan starts Google Play billing, opens a payment web page, or asks for a payment
 * method first. Billing callbacks and web-view redirect notifications both end in one result
 * handler, which shows a single alert and, on success, returns to the main activity with refreshed
 * rights. Shared fields such as currentPaymentTab, mLayoutType, mDataset and the helper
 * purchase/restore flags tie these paths together, so most handlers assume the plan list has
 * already arrived.
 */
package com.seldanex.android.content.activity.payment;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.SkuDetails;
import com.seldanex.android.R;
import com.seldanex.android.InAppPurchase.google.ETIabHelperV2;
import com.seldanex.android.InAppPurchase.google.PurchaseVerifyResult;
import com.seldanex.android.RemoteNotification.InAppNotificationHelper;
import com.seldanex.android.content.ViewModule.PaymentCancelRecurring;
import com.seldanex.android.content.ViewModule.PaymentFeature;
import com.seldanex.android.content.activity.bottomview.MainContentActivity;
import com.seldanex.android.content.activity.bottomview.MainContentAdapter;
import com.seldanex.android.content.activity.browserecord.BrowserRecordListFragment;
import com.seldanex.android.content.activity.chat.ChatSelectFragment;
import com.seldanex.android.content.activity.coupon.CouponActivity;
import com.seldanex.android.content.activity.emergencyContact.EmergencyContactActivity;
import com.seldanex.android.content.activity.main.TermsActivity;
import com.seldanex.android.content.activity.payment.PaymentFeature.PaymentFeatureAdapter;
import com.seldanex.android.content.customView.WebViewActivity;
import com.seldanex.android.content.customView.WrapContentHeightViewPager;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.dialog.BaseDialog;
import com.seldanex.android.content.global.AppBuildInType;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.AnimationHelper;
import com.seldanex.android.content.helper.BlogHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.RefreshApiHelper;
import com.seldanex.android.content.helper.YesNoHelper;
import com.seldanex.android.content.module.CountryCode;
import com.seldanex.android.content.module.DataObject;
import com.seldanex.android.content.module.Payment;
import com.seldanex.android.content.module.PaymentCouponButtonConfig;
import com.seldanex.android.content.module.PaymentTab;
import com.seldanex.android.content.module.PhoneCountryCode;
import com.seldanex.android.request.DataLoader;
import com.seldanex.android.request.EmergencyContactRequest;
import com.seldanex.android.request.PaymentRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.analytics.FirebaseAnalytics;

import et.android.library.connection.ETConnection;
import et.android.library.connection.authorization.TokenHelper;
import et.android.library.helper.Notification.NotificationCenter;
import et.android.library.helper.OtherPermission.FloatWindowManager;
import et.android.library.helper.Pixel.AppPixel;

import java.util.ArrayList;
import java.util.Map;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Dialog-styled activity that acts as delegate for the plan/coupon request, the emergency-contact
 * request and the billing helper, and observes web-view redirect notifications.
 */
public class PaymentPlanActivity extends BaseDialog implements PaymentRequest.GetListDelegate, EmergencyContactRequest.Delegate, ETIabHelperV2.ETIabHelperDelegate, NotificationCenter.Notifiable {
    /**
     * Entry source taken from the "comeFrom" extra (default 1); it is sent with the plan list
     * request and with every Google Play purchase.
     */
    private int flag_enter;
    private String desc;

    private Button btnGetCoupon;

    private Menu menu;
    /**
     * Starts as CreditCard; the switch-title tap in layout "A" changes it to Native, and
     * onPlanClicked reads it to choose between in-app payment and a web URL.
     */
    private Payment.PaymentMethod paymentMethod = Payment.PaymentMethod.CreditCard;
    /**
     * Payments of the tab chosen at load time (defaultTabsPos), indexed by the plan position the
     * adapter reports; it is rebuilt whenever the plan list arrives.
     */
    private ArrayList<Payment> mDataset = new ArrayList<>();
    private String amtArray = "";
    private String avgMthAmtArray = "";
    private String vipValidPeriodArray = "";
    private String promoMsgArray = "";
    private boolean isPopup = false;
    private int popupMargin = 10;
    public static int sAnimationInterval = 333;
    private TextView tvRestore;
    private TextView tvGotoTerm;
    private TextView tvSwitchTitle;
    private ImageView ivClose;
    private LinearLayout popup_bg;
    private boolean mIsAnimating = false;

    // Progress
    private LinearLayout _viewProgress;
    private ProgressBar progressBar;
    // Feature pager navigation
    private RelativeLayout previous_layout;
    private RelativeLayout next_layout;

    //iap Helper
    private ETIabHelperV2 etIabHelperV2;

    //Alert
    private AppAlertView appAlertView;
    /**
     * Copy of the redirect decision of the alert on screen, so onBackPressed can finish the same
     * way the OK button would.
     */
    private boolean doRedirect;
    private TextView tvPaymentTerms;

    private RelativeLayout rlSpace;
    private RelativeLayout rlTitle;
    private Handler handler;
    private Runnable runnable;

    private boolean mShowSelectMethodPopup = false;

    /**
     * Records whether the last billing operation was a purchase, so a "retry" button in the result
     * alert can repeat it with mHelperSKU.
     */
    private boolean mHelperPurchase = false;
    /**
     * Set instead of mHelperPurchase when a restore is started, so the retry button can repeat the
     * restore.
     */
    private boolean mHelperRestore = false;
    /**
     * Product id of the last purchase attempt; it is reused for retries and for the purchase log
     * in the success case.
     */
    private String mHelperSKU = "";

    /**
     * Background taps close the dialog only while both this flag and mCanAction are true.
     */
    private boolean mCanBackgroundBack = false;
    /**
     * Stays false until mDelayActionTime after onStart, so plan taps and background taps are
     * ignored while the dialog is still opening.
     */
    private boolean mCanAction = false;
    private int mDelayActionTime = 500;

    /**
     * Shared by the restore link and plan taps; either tap within 1000 ms of the last accepted one
     * is dropped.
     */
    private long mLastClickTime = 0;

    public int bestPricePlanNum = 0;
    public int popularPlanNum = 0;
    public int groupNum = 1;
    public String currency = "";
    public boolean mIsTvMonthOK = false;
    public boolean mIsTvMainOK = false;
    /**
     * Page index of the feature carousel, kept in step with the ViewPager by the page listener and
     * the arrow buttons.
     */
    private int currentPage = 0;
    private int selectedPlan;
    /**
     * Layout variant from the server: "A" shows a single list with a switch link, "B" shows tabs;
     * the click and price paths compare it case-insensitively.
     */
    private String mLayoutType;
    /**
     * Comma-separated method list from the server; one entry means pay directly, more than one
     * opens PaymentMethodActivity first.
     */
    private String mAvailablePaymentMethod;
    /**
     * When true, the Google price path also rewrites each plan's main price as a per-period
     * average.
     */
    private boolean isAvgPrice;
    private int defaultTabsPos;
    /**
     * When true, prices shown come from Google Play product details rather than from the server.
     */
    private boolean priceFromGoogle;
    private ArrayList<PaymentTab> paymentTabs = new ArrayList<>();
    /**
     * Tab whose terms, URLs and payments are in use; null until the plan list arrives, then
     * updated by tab selection and the switch-title tap.
     */
    private PaymentTab currentPaymentTab;
    private TabLayout tabLayout;
    /**
     * Holds one page per payment tab; user swipes are disabled, so only the tabs and code change
     * its page.
     */
    private ViewPager2 viewPager2;
    private View viewBlockTabLayout;
    /**
     * Created only when the plan list arrives, which is why most callbacks null-check it before
     * refreshing.
     */
    private PaymentPagerAdapter mAdapter;
    /**
     * Request code for PaymentMethodActivity; onActivityResult matches it to resume the payment
     * with the chosen method.
     */
    private static final int resultCode_paymentMethod = 1001;
    private String mPopupTitle;
    private String mPopupMessage;
    private String mDiscountImage;
    private ScrollingPagerIndicator indicator;
    private WrapContentHeightViewPager viewPager;
    private PaymentFeatureAdapter paymentFeatureAdapter;
    /**
     * The same list object is given to paymentFeatureAdapter, so updates must clear and refill it
     * instead of replacing it.
     */
    private ArrayList<PaymentFeature> paymentFeatures;
    private EmergencyContactRequest mEmergencyContactRequest;
    private PaymentRequest mPaymentRequest;
    private ArrayList<PhoneCountryCode> countryCodeList;

    /**
     * Each start posts a delayed task that sets mCanAction after 500 ms; until then plan and
     * background taps do nothing.
     */
    @Override
    protected void onStart() {
        super.onStart();
        new Handler().postDelayed(() -> {
            mCanAction = true;
        }, mDelayActionTime);
    }

    /**
     * Order matters here: the extras must be read before the plan request uses flag_enter, and the
     * views must be bound and wired before any request callback can touch them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so isPopup, flag_enter and desc are set before anything else
        // in the activity runs.
        getIntentExtra();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_plan);

        // Forces the dialog window to fill the screen, whatever size the dialog theme would give
        // it.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        findViewById();

        initView();

        mPaymentRequest = new PaymentRequest(this);
        mPaymentRequest.mGetListDelegate = this;
        // Asynchronous; the result arrives in didPaymentRequest_GetPlanListFinished, which builds
        // the pager, tabs and features.
        mPaymentRequest.getPlantList(flag_enter);

        // initView has just made these visible through checkPaymentTermsClicked, so they are
        // hidden again until real terms are available.
        tvPaymentTerms.setVisibility(View.GONE);
        tvGotoTerm.setVisibility(View.GONE);

        mEmergencyContactRequest = new EmergencyContactRequest(this);
        mEmergencyContactRequest.mDelegate = this;

        // Lets a payment web page report its final redirect URL back here through onNotification;
        // onDestroy removes the observer.
        NotificationCenter.singelton().addObserver(NotificationCenter.NotificationID.WEBVIEW_REDIRECT_URL, this);

        // Done last, so the billing helper is wired to this activity's delegate and lifecycle only
        // after the rest is set up.
        initIAB();
    }

    /**
     * Reverses the two registrations made while the screen lived: the in-app notification
     * suppression from onResume and the notification observer from onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        InAppNotificationHelper.removeIgnoreAll();
        NotificationCenter.singelton().removeObserver(this);
    }

    /**
     * Without extras the screen falls back to not-popup, entry source 1 and an empty description,
     * the same defaults the Bundle getters use for missing keys.
     */
    private void getIntentExtra() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isPopup = bundle.getBoolean("isPopup", false);
            flag_enter = bundle.getInt("comeFrom", 1);
            desc = bundle.getString("desc", "");
        } else {
            isPopup = false;
            flag_enter = 1;
            desc = "";
        }
    }

    /**
     * Binds every view this activity uses; it must run before initView, which attaches listeners
     * to them.
     */
    private void findViewById() {
        popup_bg = (LinearLayout) findViewById(R.id.popup_bg);
        viewPager = findViewById(R.id.viewPager);
        indicator = findViewById(R.id.indicator);
        btnGetCoupon = findViewById(R.id.btnGetCoupon);
        tvRestore = findViewById(R.id.tvRestore);
        tvGotoTerm = findViewById(R.id.tvGotoTerm);
        ivClose = findViewById(R.id.ivClose);
        _viewProgress = findViewById(R.id.progress_layout);
        progressBar = findViewById(R.id.planProgressBar);
        tvPaymentTerms = findViewById(R.id.tvPaymentTerms);
        rlSpace = findViewById(R.id.rlSpace);
        rlTitle = findViewById(R.id.rlTitle);
        next_layout = findViewById(R.id.rlNext);
        previous_layout = findViewById(R.id.rlPrevious);
        tvSwitchTitle = findViewById(R.id.tvSwitchTitle);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager2 = findViewById(R.id.pager2);
        viewBlockTabLayout = findViewById(R.id.viewBlockTabLayout);
    }

    /**
     * Wires all static click handlers and the feature carousel; data-dependent setup is left to
     * the plan list callback.
     */
    private void initView() {
        // Pages change only through tab selection or code, never by swiping.
        viewPager2.setUserInputEnabled(false);
        // Keeps up to two neighbouring tab pages built, so switching tabs does not rebuild their
        // lists.
        viewPager2.setOffscreenPageLimit(2);
        // Shows the initial loading indicator in plan_progress2;
        // didPaymentRequest_GetPlanListFinished and didPaymentRequest_Error hide it.
        GeneralHelper.showPaymentLoading(this, R.id.plan_progress2, "");
        // Restore link: drops taps within 1000 ms of the last accepted tap, then starts a restore
        // only if the billing helper reports ready.
        tvRestore.setOnClickListener((View v) -> {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            if (etIabHelperV2.isReady(this)) {

                // Marks the operation as a restore so a retry button in the result alert repeats
                // the restore rather than a purchase.
                mHelperPurchase = false;
                mHelperRestore = true;
                showLoading();
                etIabHelperV2.doRestore();
            }

        });
        // Terms link: opens the current tab's terms URL in a web view, or the built-in terms page
        // (position 0) when the tab gives none.
        ClickableSpan cs1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (!TextUtils.isEmpty(currentPaymentTab.termsUrl)) {
                    Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                    intent.putExtra("url", currentPaymentTab.termsUrl);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), TermsActivity.class);
                    intent.putExtra("comeFrom", "PaymentPlanActivity");
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }
            }
        };
        // Privacy link: same pattern as the terms link, using the privacy URL or the built-in page
        // at position 1.
        ClickableSpan cs2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (!TextUtils.isEmpty(currentPaymentTab.privacyUrl)) {
                    Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                    intent.putExtra("url", currentPaymentTab.privacyUrl);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), TermsActivity.class);
                    intent.putExtra("comeFrom", "PaymentPlanActivity");
                    intent.putExtra("position", 1);
                    startActivity(intent);
                }
            }
        };
        SpannableString spannableString = new SpannableString(tvGotoTerm.getText());
        // The first four characters of the label become the terms link and everything from index 6
        // to the end becomes the privacy link, so the label text must be at least six characters
        // long.
        spannableString.setSpan(cs1, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(cs2, 6, tvGotoTerm.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for the ClickableSpans to receive taps.
        tvGotoTerm.setMovementMethod(LinkMovementMethod.getInstance());
        tvGotoTerm.setText(spannableString);

        // Feature carousel listener: it tracks currentPage and hides the previous arrow on the
        // first page and the next arrow on the last page.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;

                // With three features, page 0 hides previous, page 2 hides next, and page 1 shows
                // both arrows.
                if (position == 0) {
                    previous_layout.setVisibility(View.GONE);
                } else if (position == paymentFeatures.size() - 1) {
                    next_layout.setVisibility(View.GONE);
                } else {
                    next_layout.setVisibility(View.VISIBLE);
                    previous_layout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Hidden at first because the carousel starts on page 0.
        previous_layout.setVisibility(View.GONE);
        previous_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Moves back one page with animation unless already at page 0; the clamp
                // afterwards keeps currentPage from going below zero.
                if (currentPage <= 0) {
                } else {
                    currentPage--;
                    viewPager.setCurrentItem(currentPage, true);

                    if (currentPage <= 0) {
                        currentPage = 0;
                    }

                }

            }
        });
        next_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Moves forward one page; afterwards currentPage is clamped to the last index, so
                // with three features it never rises above 2.
                if (currentPage >= paymentFeatures.size()) {
                } else {
                    currentPage++;
                    viewPager.setCurrentItem(currentPage, true);

                    if (currentPage >= paymentFeatures.size() - 1) {
                        currentPage = paymentFeatures.size() - 1;
                    }

                }

            }
        });
        // Switch link: makes the second tab current when there is one. In layout "A" it turns the
        // screen into layout "B" on that tab after a one-second loading pause; in layout "B" it
        // simply jumps to that tab.
        tvSwitchTitle.setOnClickListener(v -> {
            if (paymentTabs.size() > 1) {
                currentPaymentTab = paymentTabs.get(1);
            }
            if (mLayoutType.equalsIgnoreCase("A")) {
                // Switching away from the single-list layout moves CreditCard to Native payment,
                // so onPlanClicked then starts in-app payment instead of opening a web URL.
                if (paymentMethod == Payment.PaymentMethod.CreditCard) {
                    paymentMethod = Payment.PaymentMethod.Native;
                }
                tvSwitchTitle.setVisibility(View.GONE);
                viewPager2.setVisibility(View.INVISIBLE);
                GeneralHelper.showPaymentLoading(this, "");
                // After one second it turns on tabs with tab 1 selected, shows the pager and hides
                // the plan_progress loading view that showPaymentLoading displayed.
                new Handler().postDelayed(() -> {
                    mLayoutType = "B";
                    enableTabLayout(1);
                    viewPager2.setCurrentItem(1);
                    viewPager2.setVisibility(View.VISIBLE);
                    findViewById(R.id.plan_progress).setVisibility(View.GONE);
                    checkPaymentTermsClicked();
                }, 1000);
            } else if (mLayoutType.equalsIgnoreCase("B")) {
                checkPaymentTermsClicked();
                viewPager2.setCurrentItem(1);
            }
            // Rebinds the visible plan list so it reflects the newly current tab.
            if (mAdapter != null) {
                mAdapter.recycleViewNotifyDataSetChanged();
            }
        });
        // The adapter keeps this list object, and the plan list callback later fills it.
        paymentFeatures = new ArrayList<>();
        paymentFeatureAdapter = new PaymentFeatureAdapter(getSupportFragmentManager(), paymentFeatures);
        viewPager.setAdapter(paymentFeatureAdapter);
        indicator.attachToPager(viewPager);
        // Fills tvPaymentTerms with the default reminder, since no tab is loaded yet.
        checkPaymentTermsClicked();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAct();
            }
        });
        // Background tap closes the dialog only after the opening delay and when background
        // closing is allowed; otherwise it does nothing.
        popup_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCanAction == false) {
                    return;
                } else if (mCanBackgroundBack == false) {
                    return;
                } else {
                    finishAct();
                    return;
                }
            }
        });
        // Shows the overlay and asks the server for coupon data;
        // didPaymentRequest_GetCouponFinished hides the overlay and opens CouponActivity.
        btnGetCoupon.setOnClickListener(view -> {
            showLoading();
            mPaymentRequest.getCoupon("");
        });
    }

    /**
     * Fills the payment terms text from currentPaymentTab. When the tab asks for store
     * subscription management, the first of three reminder phrases found in the terms becomes a
     * white link to the Play subscriptions page. Without a current tab it shows the default
     * reminder string.
     */
    private void checkPaymentTermsClicked() {
        tvPaymentTerms.setVisibility(View.VISIBLE);
        tvGotoTerm.setVisibility(View.VISIBLE);
        if (currentPaymentTab != null) {
            if (currentPaymentTab.toStoreManageSub == true) {
                String clickStr = getResources().getString(R.string.payment_reminder_click);
                String clickStr2 = getResources().getString(R.string.payment_reminder_click2);
                String clickStr3 = getResources().getString(R.string.payment_reminder_click3);
                // The phrases are checked in a fixed order: the first phrase, then the second,
                // then the third. Only the first one found gets the link.
                if ((currentPaymentTab.terms.contains(clickStr)) || (currentPaymentTab.terms.contains(clickStr2)) || (currentPaymentTab.terms.contains(clickStr3))) {
                    // For example, if the terms hold only the second phrase, this index is -1 and
                    // the second branch below places the span at its index for its length.
                    int clickIndex = currentPaymentTab.terms.indexOf(clickStr);
                    ClickableSpan cs1 = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            openGooglePlaySubscriptionsPage();
                        }

                        // Colours the link text white instead of the theme's link colour.
                        @Override
                        public void updateDrawState(TextPaint paint) {
                            super.updateDrawState(paint);
                            paint.setColor(Color.parseColor("#FFFFFF"));
                        }
                    };

                    // The span covers exactly the phrase, from its index to index plus its length.
                    if (clickIndex > -1) {
                        SpannableString spannableString = new SpannableString(currentPaymentTab.terms);
                        spannableString.setSpan(cs1, clickIndex, clickIndex + clickStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvPaymentTerms.setMovementMethod(LinkMovementMethod.getInstance());
                        tvPaymentTerms.setText(spannableString);
                    } else {
                        int clickIndex2 = currentPaymentTab.terms.indexOf(clickStr2);
                        if (clickIndex2 > -1) {
                            SpannableString spannableString = new SpannableString(currentPaymentTab.terms);
                            spannableString.setSpan(cs1, clickIndex2, clickIndex2 + clickStr2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvPaymentTerms.setMovementMethod(LinkMovementMethod.getInstance());
                            tvPaymentTerms.setText(spannableString);
                        } else {
                            int clickIndex3 = currentPaymentTab.terms.indexOf(clickStr3);
                            if (clickIndex3 > -1) {
                                SpannableString spannableString = new SpannableString(currentPaymentTab.terms);
                                spannableString.setSpan(cs1, clickIndex3, clickIndex3 + clickStr3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tvPaymentTerms.setMovementMethod(LinkMovementMethod.getInstance());
                                tvPaymentTerms.setText(spannableString);
                            } else {
                                // None of the phrases could be located, so the terms are shown as
                                // plain text.
                                tvPaymentTerms.setText(currentPaymentTab.terms);
                            }
                        }
                    }
                } else {
                    tvPaymentTerms.setText(currentPaymentTab.terms);
                }
            } else {
                tvPaymentTerms.setText(currentPaymentTab.terms);
            }
        } else {
            // No tab yet, so a generic reminder takes the place of tab-specific terms.
            tvPaymentTerms.setText(getString(R.string.payment_reminder));
        }
    }

    /**
     * Handles a plan tap reported by the pager adapter. After the opening delay and a 1000 ms
     * double-tap guard, it either pays directly when the server allows one method, or opens
     * PaymentMethodActivity to choose one, resuming later in onActivityResult.
     */
    private void onPlanClicked(int position) {
        if (mCanAction == false) {
            return;
        }
        // 阻止2次点击
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        // For example, "googleplay" splits into one entry and pays directly, while
        // "googleplay,creditcard" gives two entries and opens the method chooser.
        if (mAvailablePaymentMethod.split(",").length == 1) {
            // In layout "A", Native pays in-app, while the default CreditCard opens the plan's URL
            // in a web view if it has one.
            if (mLayoutType.equalsIgnoreCase("A")) {
                if (paymentMethod == Payment.PaymentMethod.Native) {
                    showLoading();
                    startPayment(mAvailablePaymentMethod, position);
                } else {
                    if (!TextUtils.isEmpty(mDataset.get(position).url)) {
                        Intent intent = new Intent(this, WebViewActivity.class);
                        intent.putExtra("url", currentPaymentTab.payments.get(position).url);
                        startActivity(intent);
                    }
                }
            } else if (mLayoutType.equalsIgnoreCase("B")) {
                // In layout "B", a plan URL other than empty or the literal "null" is opened in a
                // web view; otherwise the in-app payment starts.
                if (!TextUtils.isEmpty(currentPaymentTab.payments.get(position).url) && !currentPaymentTab.payments.get(position).url.equalsIgnoreCase("null")) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("url", currentPaymentTab.payments.get(position).url);
                    startActivity(intent);
                } else {
                    showLoading();
                    startPayment(mAvailablePaymentMethod, position);
                }
            } else {
                showLoading();
                startPayment(mAvailablePaymentMethod, position);
            }
        } else {
            // The overlay stays up while the chooser is open; onActivityResult hides it or
            // continues the payment.
            showLoading();
            Intent intent = new Intent(this, PaymentMethodActivity.class);
            intent.putExtra("comeFrom", 7);
            intent.putExtra("paymentMethod", mAvailablePaymentMethod);
            // The chooser receives the tapped plan's discount rate and extra periods, as well as
            // the popup title, message and discount image from the plan list.
            intent.putExtra("paymentMethodDiscount", mDataset.get(position).mDiscountRate);
            intent.putExtra("creditCardExtraPeriod", mDataset.get(position).mExtraPeriod);
            intent.putExtra("googlePlayExtraPeriod", mDataset.get(position).mGooglePlayExtraPeriod);
            intent.putExtra("position", position);
            intent.putExtra("tipsTitle", mPopupTitle);
            intent.putExtra("tipsContent", mPopupMessage);
            intent.putExtra("tipsIconUrl", mDiscountImage);
            startActivityForResult(intent, resultCode_paymentMethod);
            AnimationHelper.intentDialogAnimation(this);
        }
    }

    /**
     * Only the method "googleplay" (case-insensitive) starts a purchase. It needs a selected login
     * token and a ready billing helper, and the result comes back through the didETIabHelperResult
     * callbacks. Any other method only hides the loading overlay.
     */
    public void startPayment(String method, int position) {
        if (method.equalsIgnoreCase("googleplay")) {
            // Without a stored token the user is sent to log in again instead of starting billing.
            if (TokenHelper.getSelected_TokenInfo(this) != null) {
                if (etIabHelperV2.isReady(this)) {
                    mHelperPurchase = true;
                    mHelperRestore = false;
                    // The SKU is stored before purchasing so that the result alert can log it and
                    // its retry button can buy the same product again.
                    mHelperSKU = mDataset.get(position).mProductID;
                    etIabHelperV2.doPurchase(mHelperSKU, flag_enter);
                }
            } else {
                //need login
                GeneralHelper.isForceReLogin(PaymentPlanActivity.this, null, true);
            }
        } else {
            // Non-Google methods are not handled here, so the overlay shown by the caller is taken
            // down.
            findViewById(R.id.payment_progress).setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the billing helper again on every resume, and suppresses in-app notifications while
     * this screen is visible; onDestroy lifts the suppression.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "PaymentPlanActivity");
        etIabHelperV2 = ETIabHelperV2.getInstance(this);
        InAppNotificationHelper.setIgnoreAll();
    }

    /**
     * With a result alert on screen, back dismisses it. After a successful result it also
     * refreshes data, returns to the main activity with "finishedPayment" and closes, like the
     * alert's OK button does; otherwise it just clears the alert and the overlay.
     */
    @Override
    public void onBackPressed() {
        if (appAlertView != null) {
            appAlertView.dismiss();
            // doRedirect holds the redirect decision of the alert that was on screen.
            if (doRedirect == true) {
                BlogHelper.getSharedHelper(this).checkBlogRight();
                DataLoader.SharedLoader(this).clearAndReloadAllPreloadData();
                Intent intent = new Intent(this, MainContentActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("finishedPayment", "true");
                startActivity(intent);
                mEmergencyContactRequest.fillEmergencyContact(false);
                super.onBackPressed();
                finishAct();
            } else {
                // Cleared here so the next billing result can show a new alert, since
                // didETIabHelperResult shows nothing while one exists.
                appAlertView = null;
                findViewById(R.id.payment_progress).setVisibility(View.GONE);
            }
        } else {
            super.onBackPressed();
            finishAct();
        }
    }

    /**
     * Always reports RESULT_CANCELED to the caller and then plays the slide-down exit animation.
     */
    private void finishAct() {
        setResult(RESULT_CANCELED);
        finish();
        AnimationHelper.finishExitSlideDown(this);
    }

    /**
     * Continues a payment after PaymentMethodActivity: on RESULT_OK it reads the chosen "method"
     * (trimmed) and the plan "position"; on any other result it removes the overlay left by
     * onPlanClicked.
     */
    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        if (requestCode == resultCode_paymentMethod) {
            if (responseCode == RESULT_OK) {
                showLoading();
                startPayment(data.getExtras().getString("method").trim(), data.getExtras().getInt("position"));
            } else {
                findViewById(R.id.payment_progress).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the tab bar linked to viewPager2 and draws custom tab views: the tab at defaultTabsPos
     * gets the highlight colour and a visible divider, and the others are grey. viewPager2 must
     * already have its adapter, because TabLayoutMediator.attach needs one to create the tabs.
     */
    private void enableTabLayout(int defaultTabsPos) {
        tabLayout.setVisibility(View.VISIBLE);
        // Each tab's title comes from the matching PaymentTab, in the same order as the pager
        // pages.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setText(paymentTabs.get(position).title);
            }
        });
        // Must come before the loops below, since attaching is what creates the tabs that
        // getTabCount and getTabAt return.
        tabLayoutMediator.attach();
        // On each page change it shows only the selected tab's divider, makes that tab current,
        // rebinds the plans, and shows the switch link only on the first tab.
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    tabLayout.getTabAt(i).view.findViewById(R.id.divider).setVisibility(i == position ? View.VISIBLE : View.GONE);
                }
                currentPaymentTab = paymentTabs.get(position);
                if (mAdapter != null) {
                    mAdapter.recycleViewNotifyDataSetChanged();
                }
                tvSwitchTitle.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }
        });
        // Replaces each mediator-created tab with the custom layout, so later code can find
        // tvPaymentTab and divider inside every tab view.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View tab = LayoutInflater.from(this).inflate(R.layout.custom_payment_tab, null);
            TextView textView = tab.findViewById(R.id.tvPaymentTab);
            View divider = tab.findViewById(R.id.divider);
            RelativeLayout rlParent = tab.findViewById(R.id.rlParent);
            textView.setText(paymentTabs.get(i).title);
            divider.setVisibility(i == defaultTabsPos ? View.VISIBLE : View.GONE);
            if (i == defaultTabsPos) {
                textView.setTextColor(Color.argb(255, 255, 83, 92));
                divider.setBackgroundColor(Color.argb(255, 255, 83, 92));
            } else {
                textView.setTextColor(Color.argb(255, 186, 188, 188));
                divider.setBackgroundColor(Color.argb(255, 186, 188, 188));
            }
            // The second tab's content is shifted by a negative dimension so it lines up with the
            // first tab.
            if (i == 1) {
                // 对齐第一个Tab左边距
                rlParent.setTranslationX(getResources().getDimension(R.dimen._minus13sdp));
            }
            tabLayout.getTabAt(i).setCustomView(tab);
        }
        // On tab selection it blocks further tab taps with viewBlockTabLayout, hides the pager
        // behind a loading view, jumps without animation, recolours all tabs and resets the
        // default plan. One second later it reveals the pager, refreshes the terms and unblocks
        // the tabs.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewBlockTabLayout.setClickable(true);
                currentPaymentTab = paymentTabs.get(tab.getPosition());
                GeneralHelper.showPaymentLoading(PaymentPlanActivity.this, "");
                viewPager2.setVisibility(View.INVISIBLE);
                viewPager2.setCurrentItem(tab.getPosition(), false);
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab itemTab = tabLayout.getTabAt(i);
                    View view = itemTab.getCustomView();
                    TextView textView = view.findViewById(R.id.tvPaymentTab);
                    View divider = view.findViewById(R.id.divider);
                    if (itemTab == tab) {
                        // Resets the adapter's selected plan for the newly chosen tab while its
                        // title is highlighted.
                        mAdapter.setDefaulatPaymentPlan();
                        textView.setTextColor(Color.argb(255, 255, 83, 92));
                        divider.setBackgroundColor(Color.argb(255, 255, 83, 92));
                        divider.setVisibility(View.VISIBLE);
                    } else {
                        textView.setTextColor(Color.argb(255, 186, 188, 188));
                        divider.setBackgroundColor(Color.argb(255, 186, 188, 188));
                        divider.setVisibility(View.GONE);
                    }
                }
                if (mAdapter != null) {
                    mAdapter.recycleViewNotifyDataSetChanged();
                }
                // The one-second pause matches the switch-link path and hides the plan_progress
                // view that showPaymentLoading displayed.
                new Handler().postDelayed(() -> {
                    findViewById(R.id.plan_progress).setVisibility(View.GONE);
                    viewPager2.setVisibility(View.VISIBLE);
                    checkPaymentTermsClicked();
                    viewBlockTabLayout.setClickable(false);
                }, 1000);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * The helper is a shared instance; pointing its delegate here routes billing results to this
     * activity, and the lifecycle observer ties the helper to this activity's lifecycle.
     */
    private void initIAB() {
        etIabHelperV2 = ETIabHelperV2.getInstance(this);
        etIabHelperV2.mDelegate = this;
        this.getLifecycle().addObserver(etIabHelperV2);
    }

    /**
     * Builds the screen from the server plan list: it picks the current tab, converts plan
     * indices, applies coupon, restore and switch-link settings, creates the pager adapter (and
     * tabs in layout "B"), marks the default plan, fills the feature carousel and can start a
     * Google price fetch whose result arrives in didGetPriceFinished.
     */
    @Override
    public void didPaymentRequest_GetPlanListFinished(ArrayList<PaymentTab> paymentTabs, int defaultPlanNum, int bestPricePlanNum, int popularPlanNum, String availablePaymentMethod, boolean hasResumePurchase, boolean canUseBrowseRecord, String currency, int groupNum, String popupTitle, String popupMessage, String discountImage, boolean showSelectMethodPopup, ArrayList<PaymentFeature> paymentFeatures, String planTipsIcon, boolean showExclusiveFunctionTag, PaymentCouponButtonConfig paymentCouponButtonConfig, boolean isAvgPrice, int defaultTabsPos, String mLayoutType, boolean priceFromGoogle) {
        this.mLayoutType = mLayoutType;
        // A "defaultPlanNum" extra from the caller overrides the server's default plan.
        defaultPlanNum = this.getIntent().getIntExtra("defaultPlanNum", defaultPlanNum);
        this.paymentTabs = paymentTabs;
        if (paymentTabs.size() > 0) {
            currentPaymentTab = paymentTabs.get(defaultTabsPos);
        }
        if (currentPaymentTab != null) {
            // The server counts plans from the other end, so each index is mirrored: with 4 plans,
            // server index 0 becomes 3 and index 1 becomes 2.
            defaultPlanNum = currentPaymentTab.payments.size() - 1 - defaultPlanNum;
            bestPricePlanNum = currentPaymentTab.payments.size() - 1 - bestPricePlanNum;
            popularPlanNum = currentPaymentTab.payments.size() - 1 - popularPlanNum;
        }
        this.priceFromGoogle = priceFromGoogle;
        this.defaultTabsPos = defaultTabsPos;
        this.groupNum = groupNum;
        // The currency field is fixed to "$", while the adapter below receives the server's
        // currency parameter.
        this.currency = "$";
        mAvailablePaymentMethod = availablePaymentMethod;
        mPopupMessage = popupMessage;
        mPopupTitle = popupTitle;
        mDiscountImage = discountImage;
        mShowSelectMethodPopup = showSelectMethodPopup;

        // The coupon button text and colours come from server strings; Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        if (paymentCouponButtonConfig.isShow()) {
            btnGetCoupon.setVisibility(View.VISIBLE);
            btnGetCoupon.setText(paymentCouponButtonConfig.getMessage());
            btnGetCoupon.setTextColor(Color.parseColor(paymentCouponButtonConfig.getTextColor()));

            // The background is recoloured according to its drawable type; any other drawable type
            // keeps its original colour.
            Drawable buttonBackground = btnGetCoupon.getBackground();

            // Depending on what type of background is set for the button, you need to change the color accordingly
            if (buttonBackground instanceof ShapeDrawable) {
                Paint buttonPaint = ((ShapeDrawable)buttonBackground).getPaint();
                buttonPaint.setColor(Color.parseColor(paymentCouponButtonConfig.getBgColor()));
            } else if (buttonBackground instanceof GradientDrawable) {
                ((GradientDrawable)buttonBackground).setColor(Color.parseColor(paymentCouponButtonConfig.getBgColor()));
            } else if (buttonBackground instanceof ColorDrawable) {
                ((ColorDrawable)buttonBackground).setColor(Color.parseColor(paymentCouponButtonConfig.getBgColor()));
            }
        } else {
            btnGetCoupon.setVisibility(View.GONE);
        }

        // The restore link, its divider and its reminder text are shown or hidden together,
        // depending on whether a purchase can be restored.
        tvRestore.setVisibility((hasResumePurchase) ? View.VISIBLE : View.GONE);
        findViewById(R.id.divider_line).setVisibility((hasResumePurchase) ? View.VISIBLE : View.GONE);
        findViewById(R.id.tvRestoreRemainder).setVisibility((hasResumePurchase) ? View.VISIBLE : View.GONE);

        tvPaymentTerms.setVisibility(View.VISIBLE);

        this.isAvgPrice = isAvgPrice;

        // Rebuilt only from the current tab, so it stays empty when the server sent no tabs.
        mDataset.clear();
        if (currentPaymentTab != null) {
            if (!TextUtils.isEmpty(currentPaymentTab.terms)) {
                checkPaymentTermsClicked();
            }

            if (TextUtils.isEmpty(currentPaymentTab.switchTitle)) {
                tvSwitchTitle.setVisibility(View.GONE);
            } else {
                tvSwitchTitle.setVisibility(View.VISIBLE);
            }
            tvSwitchTitle.setText(currentPaymentTab.switchTitle);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) tvSwitchTitle.getLayoutParams();
            // Without the restore row, the switch link gets a bottom margin of _10sdp to keep
            // space below it; with the row it gets none.
            if (hasResumePurchase == false) {
                linearParams.setMargins(linearParams.leftMargin, linearParams.topMargin, linearParams.rightMargin, (int) getResources().getDimension(R.dimen._10sdp));
            } else {
                linearParams.setMargins(linearParams.leftMargin, linearParams.topMargin, linearParams.rightMargin, 0);
            }
            tvSwitchTitle.setLayoutParams(linearParams);
            // Google prices are fetched only when the server asks for them and the layout is known
            // and not "A".
            if (priceFromGoogle && (!TextUtils.isEmpty(mLayoutType) && !mLayoutType.equalsIgnoreCase("A"))) {
                etIabHelperV2.fetchProductIds();
            }
            mDataset.addAll(currentPaymentTab.payments);
            // The adapter receives every tab along with the mirrored best-price, popular and
            // default indices, and reports plan taps through its delegate to onPlanClicked.
            mAdapter = new PaymentPagerAdapter(this, paymentTabs, hasResumePurchase, showExclusiveFunctionTag, bestPricePlanNum, popularPlanNum, currency, discountImage, planTipsIcon, isAvgPrice, defaultPlanNum);
            mAdapter.delegate = new PaymentPagerAdapter.Delegate() {
                @Override
                public void onPlanSelected(int position) {
                    onPlanClicked(position);
                }
            };
            viewPager2.setAdapter(mAdapter);
            // Tabs are used only in layout "B"; any other layout hides the tab bar.
            if (mLayoutType.equalsIgnoreCase("B")) {
                enableTabLayout(defaultTabsPos);
            } else {
                tabLayout.setVisibility(View.GONE);
            }
        }

        int selectedPos;
        // Out-of-range defaults fall back to the first plan: with 3 plans, an index of -1 or 5
        // selects position 0.
        if (defaultPlanNum < 0 || defaultPlanNum >= mDataset.size()) {
            selectedPos = 0;
        } else {
            selectedPos = defaultPlanNum;
        }
        mDataset.get(selectedPos).setSelected(true);
        // Refills the list object the feature adapter already holds, then notifies it.
        this.paymentFeatures.clear();
        this.paymentFeatures.addAll(paymentFeatures);
        paymentFeatureAdapter.notifyDataSetChanged();
        // Keeps every feature page built, so the height-wrapping pager can measure them all.
        viewPager.setOffscreenPageLimit(paymentFeatures.size());
        findViewById(R.id.plan_progress2).setVisibility(View.GONE);
        // Posted so it runs after layout, when the feature pager has its real height; rlSpace
        // below the title is then given that height.
        viewPager.post(() -> {
            RelativeLayout.LayoutParams relativeLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewPager.getHeight());
            relativeLayout.addRule(RelativeLayout.BELOW, R.id.rlTitle);
            rlSpace.setLayoutParams(relativeLayout);
        });
    }

    /**
     * Not used by this screen; the plan list arrives through didPaymentRequest_GetPlanListFinished
     * instead.
     */
    @Override
    public void didPaymentRequest_GetListFinished(final ArrayList<Payment> planData, boolean hasRecurring, boolean hasiTunesRecurring, String cancelRecurringDate, ArrayList<PaymentCancelRecurring> cancelRecurringArrayList) {

    }

    /**
     * Reply to the coupon request: it hides the overlay and passes the country codes, discount,
     * send method, title and content to CouponActivity.
     */
    @Override
    public void didPaymentRequest_GetCouponFinished(ArrayList<CountryCode> countryCodeArr, String discount, String sendCouponMethod, String title, String content, String guideline) {
        findViewById(R.id.payment_progress).setVisibility(View.GONE);
        Intent intent = new Intent(this, CouponActivity.class);
        intent.putParcelableArrayListExtra("countryCodeArr", countryCodeArr);
        intent.putExtra("discount", discount);
        intent.putExtra("sendCouponMethod", sendCouponMethod);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        startActivity(intent);
    }

    /**
     * Any request error removes both loading views. If the error does not force a new login, a
     * confirm-only alert shows the message and closes the dialog when confirmed.
     */
    @Override
    public void didPaymentRequest_Error(PaymentRequest requester, int requestId, String message, ETConnection.ConnectionErrorType errorType, int connectionResponseCode) {
        findViewById(R.id.payment_progress).setVisibility(View.GONE);
        findViewById(R.id.plan_progress2).setVisibility(View.GONE);
        Boolean b = GeneralHelper.isForceReLogin(this, errorType, connectionResponseCode);
        if (!b) {
            String sMsg = AppGlobal.showErrorMeesageWithType(this, message, errorType, this, requester, requestId, connectionResponseCode);
            AppGlobal.showAlertConfirmOnly(PaymentPlanActivity.this, sMsg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAct();
                }
            });
        }
    }

    @Override
    public void didPaymentRequest_CancelRecurringFinished(String message) {

    }

    /**
     * Puts Google Play prices into the payments of one tab: tab 1 in layout "B", otherwise tab 0
     * (layout "A" is skipped). If that tab does not exist yet, the call is retried every 500 ms on
     * the main thread until it does.
     */
    @Override
    public void didGetPriceFinished(Map<String, SkuDetails> skuDetailsMap) {
        if (!mLayoutType.equalsIgnoreCase("A")) {
            int index = mLayoutType.equalsIgnoreCase("B") ? 1 : 0;
            if (index < paymentTabs.size()) {
                ArrayList<Payment> payments = paymentTabs.get(index).payments;
                // For each SKU returned, only the first payment whose product id matches
                // (case-insensitive) is updated.
                for (String skuDetailsKey : skuDetailsMap.keySet()) {
                    SkuDetails skuDetails = skuDetailsMap.get(skuDetailsKey);
                    for (int i = 0; i < payments.size(); i++) {
                        Payment payment = payments.get(i);
                        if (payment.mProductID.equalsIgnoreCase(skuDetailsKey)) {
                            String priceFinal = "";
                            // A two-line server price keeps its first line, adds a fixed label and
                            // a line break, then the Google price. For example, a price with a
                            // period line above the amount becomes that period line with the
                            // label, then the Google price on the second line.
                            if (payment.mSubPrice.contains("\n")) {
                                String[] priceArr = payment.mSubPrice.split("\n");
                                if (priceArr.length > 0) {
                                    priceFinal += priceArr[0] + "收取" + "\n";
                                }
                                priceFinal += skuDetails.getPrice();
                            } else {
                                priceFinal = skuDetails.getPrice();
                            }
                            payment.mSubPriceFinal = priceFinal;
                            if (isAvgPrice) {
                                // Average price is currency code plus whole units divided by the
                                // period in integer arithmetic: 120,000,000 micros gives 120, and
                                // with period "12" it becomes "USD10". A non-numeric period throws
                                // NumberFormatException.
                                payment.mMainPriceFinal = skuDetails.getPriceCurrencyCode() + (skuDetails.getPriceAmountMicros() / 1000000) / Integer.parseInt(payment.mPeriod);
                            }
                            break;
                        }
                    }
                }
                // Posted to the main looper because the adapter refresh must run on the UI thread.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (mAdapter != null) {
                        mAdapter.recycleViewNotifyDataSetChanged();
                    }
                });
            } else {
                // Tabs not loaded yet, try again later
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    didGetPriceFinished(skuDetailsMap);
                }, 500);
            }
        }
    }

    /**
     * When Google prices cannot be loaded, every payment in every tab falls back to the server's
     * own prices, and the list is rebound on the main thread.
     */
    @Override
    public void didGetPriceFailed() {
        for (PaymentTab paymentTab : paymentTabs) {
            for (Payment payment : paymentTab.payments) {
                payment.mSubPriceFinal = payment.mSubPrice;
                if (isAvgPrice) {
                    payment.mMainPriceFinal = payment.mMainPrice;
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mAdapter != null) {
                mAdapter.recycleViewNotifyDataSetChanged();
            }
        });
    }

    /**
     * Adapts a verified purchase result to the six-argument handler, passing the purchase's
     * original JSON and the server's flags for showing its message and offering restore.
     */
    @Override
    public void didETIabHelperResult(int status, PurchaseVerifyResult purchaseVerifyResult) {
        didETIabHelperResult(status, purchaseVerifyResult.message, null, purchaseVerifyResult.purchase.getOriginalJson(), purchaseVerifyResult.showServerErrMsg, purchaseVerifyResult.showRestorePurchase);
    }

    /**
     * Adapts the five-argument callback, with restore offering turned off.
     */
    @Override
    public void didETIabHelperResult(int status, String message, String redirect, String strInput, boolean showAlert) {
        didETIabHelperResult(status, message, redirect, strInput, showAlert, false);
    }

    /**
     * Turns a billing or web-payment status into one alert on the main thread. Each case sets the
     * message and the OK and optional second button labels. Success cases (0 and 5) mark the
     * result as a redirect. While an alert already exists, the new result is dropped and only the
     * overlay is hidden.
     */
    public void didETIabHelperResult(final int status, final String message, final String redirect, final String productJson, boolean showServerErrMsg, boolean showRestorePurchase) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Keeps the overlay up while the alert is built; the alert's dismiss listener or
                // the button handlers take it down.
                showLoading();
                String sMsg = "";
                String sOkTag = getResources().getString(R.string.general_confirm);
                String sOtherTag = null;
                // Local redirect decision; it is copied to the field only when the alert is
                // actually shown.
                boolean doRedirect = false;
                switch (status) {
                    // Success: logs the purchase and its SKU, and appends the reference number
                    // from the redirect when present; the result redirects either way.
                    case 0:
                        AppPixel.LogGooglePlayPurchase(PaymentPlanActivity.this);
                        AppPixel.LogProductByPeriod_GooglePay(PaymentPlanActivity.this, mHelperSKU);
                        sMsg = getResources().getString(R.string.payment_status_PurchaseSuccess);
                        if (redirect != null && !redirect.trim().isEmpty()) {
                            if (redirect.toLowerCase().indexOf("internalrefnum=") > -1) {
                                String sTheKey = getResources().getString(R.string.payment_internal_ref_num);
                                // Takes the text after the key, matched case-insensitively but cut
                                // from the original string. For example,
                                // "Payment/Ok?InternalRefNum=R12" gives "R12".
                                String sTheKeyValue = redirect.substring(redirect.toLowerCase().indexOf("internalrefnum=") + "internalrefnum=".length());
                                sMsg += "\n\n" + sTheKey + sTheKeyValue;

                                doRedirect = true;
                            }
                        }
                        // Set without condition, so a success always redirects, with or without a
                        // reference number.
                        doRedirect = true;
                        break;

                    case 1:
                        sMsg = getResources().getString(R.string.payment_status_HelperIsNull) + "\n(Error: 1001)";
                        sOkTag = getResources().getString(R.string.general_close);
                        sOtherTag = getResources().getString(R.string.general_retry);
                        break;

                    case 2:
                        String appName2 = getString(R.string.app_name);
                        sMsg = getResources().getString(R.string.payment_status_PurchaseFailure, appName2) + "\n(Error: 1006)";
                        sOkTag = getResources().getString(R.string.general_close);
                        sOtherTag = getResources().getString(R.string.payment_status_PurchaseFailure_Contact);
                        break;

                    // Falls through to case 6 on purpose: case 6's fallback message applies only
                    // when sMsg is still empty, so status 3 keeps its own message and both get the
                    // close and retry buttons.
                    case 3:
                        sMsg = getResources().getString(R.string.payment_status_LoadInventoryFailure) + "\n(Error: 1007)";
                        // fall through
                    case 6:
                        if (sMsg.isEmpty()) {
                            sMsg = getResources().getString(R.string.payment_status_LoadInventoryFailure) + "\n(Error: 1008)";
                        }
                        sOkTag = getResources().getString(R.string.general_close);
                        sOtherTag = getResources().getString(R.string.general_retry);
                        break;

                    case 4:
                        sMsg = getResources().getString(R.string.payment_status_PurchaseIsPurchased);
                        break;

                    case 5:
                        sMsg = getResources().getString(R.string.payment_status_RestoreSuccess);
                        if (redirect != null && !redirect.trim().isEmpty()) {
                            if (redirect.toLowerCase().indexOf("internalrefnum=") > -1) {
                                String sTheKey = getResources().getString(R.string.payment_internal_ref_num);
                                String sTheKeyValue = redirect.substring(redirect.toLowerCase().indexOf("internalrefnum=") + "internalrefnum=".length());
                                sMsg += "\n\n" + sTheKey + sTheKeyValue;

                                doRedirect = true;
                            }
                        }
                        doRedirect = true;
                        break;

                    case 7:
                        sMsg = getResources().getString(R.string.payment_status_RestoreNoPurchasedItem);
                        break;

                    case 8:
                        sMsg = getResources().getString(R.string.payment_status_RestorePurchaseUsed);
                        break;

                    case 9:
                        sMsg = getResources().getString(R.string.payment_status_HelperPurchasing) + "\n(Error: 1002)";
                        break;

                    case 10:
                        sMsg = getResources().getString(R.string.payment_status_HelperRestoring) + "\n(Error: 1003)";
                        break;

                    case 11:
                        sMsg = getResources().getString(R.string.payment_status_HelperVerifing) + "\n(Error: 1004)";
                        break;

                    case 14:
                        sMsg = getResources().getString(R.string.payment_status_HelperCheckouting) + "\n(Error: 1011)";
                        sOkTag = getResources().getString(R.string.general_close);
                        break;

                    case 15:
                        String appName = getString(R.string.app_name);
                        sMsg = getResources().getString(R.string.payment_status_HelperCheckoutFailure, appName) + "\n(Error: 1012)";
                        sOkTag = getResources().getString(R.string.general_close);
                        sOtherTag = getResources().getString(R.string.general_retry);
                        break;

                    case 19:
                        sMsg = getResources().getString(R.string.payment_status_GoogleNeedLogin) + "\n(Error: 1009)";
                        break;

                    // Shows only the status number itself, here "20".
                    case 20:
                        sMsg = "" + status;
                        break;

                    case 22:
                        sMsg = getResources().getString(R.string.NoNetwork_Error) + "\n(Error: 1013)";
                        sOkTag = getResources().getString(R.string.general_close);
                        sOtherTag = getResources().getString(R.string.general_retry);
                        break;

                    // The server's message is shown only when it is a valid string and the server
                    // allows it; otherwise a fixed verify-failure text is used. Retry is offered
                    // only together with restore.
                    case 23:
                        if (GeneralHelper.isValidString(message) && showServerErrMsg) {
                            sMsg = message;
                        } else {
                            sMsg = getResources().getString(R.string.payment_status_VerifyFailure) + "\n(Error: 1014)";
                        }

                        if (showRestorePurchase) {
                            sOkTag = getResources().getString(R.string.general_confirm);
                            sOtherTag = getResources().getString(R.string.general_retry);
                        } else {
                            sOkTag = getResources().getString(R.string.general_confirm);
                        }
                        break;

                    case 100:
                        //SKU not found 问题，没录入到Google
                        sMsg = getResources().getString(R.string.payment_status_SkuNotFound) + "\n(Error: 1016)";
                        break;

                    // Both statuses share the user-cancelled message.
                    case 102:
                    case 105:
                        sMsg = getResources().getString(R.string.payment_status_UserCancelled) + "\n(Error: 1005)";
                        break;

                    case 104:
                        sMsg = getResources().getString(R.string.payment_status_GoogleReturnNullData, getString(R.string.app_name)) + "\n(Error: 1010)";
                        sOkTag = getResources().getString(R.string.general_close);
                        sOtherTag = getResources().getString(R.string.payment_goto_setting);
                        break;

                    case 109:
                        sMsg = getResources().getString(R.string.payment_status_PurchaseIsNull) + "\n(Error: 1017)";
                        break;

                    case 110:
                        sMsg = getResources().getString(R.string.payment_status_GoogleNeedLogin) + "\n(Error: 1015)";
                        break;

                    // Unlisted statuses, including the 200 sent by onNotification for a failed web
                    // payment, show the given message or a generic one when it is empty.
                    default:
                        sMsg = message;
                        if (TextUtils.isEmpty(sMsg)) {
                            sMsg = getResources().getString(R.string.payment_status_other);
                        }
                        break;
                }


                // Only one result alert exists at a time; a second result while one is open is
                // ignored apart from hiding the overlay.
                if (appAlertView != null) {
                    findViewById(R.id.payment_progress).setVisibility(View.GONE);
                    return;
                } else {
                    // Stored so that a back press on this alert follows the same redirect choice
                    // as its OK button.
                    PaymentPlanActivity.this.doRedirect = doRedirect;

                    appAlertView = new AppAlertView(PaymentPlanActivity.this);
                    appAlertView.setTitle(R.string.payment_purchase_information);
                    appAlertView.addMessage(sMsg);
                    appAlertView.setCanFocusable(false);
                    // Captured in a final copy for the listeners below.
                    boolean finalDoRedirect = doRedirect;
                    appAlertView.addButton(sOkTag, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            action1(finalDoRedirect, status, showRestorePurchase, productJson, message);
                        }
                    });
                    // The close icon does the same as the OK button.
                    appAlertView.addCloseButtonClickListener(closeView -> {
                        action1(finalDoRedirect, status, showRestorePurchase, productJson, message);
                    });
                    // Any dismissal clears the field, so the next result can show its own alert,
                    // and removes the overlay.
                    appAlertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            appAlertView = null;
                            findViewById(R.id.payment_progress).setVisibility(View.GONE);
                        }
                    });

                    // The second button does something only for certain statuses; all others just
                    // hide the overlay.
                    if (sOtherTag != null) {
                        appAlertView.addButton(sOtherTag, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                findViewById(R.id.payment_progress).setVisibility(View.GONE);
                                switch (status) {
                                    case 2:
                                    case 15:
                                    case 23: {
                                        // For statuses 2, 15 and 23 with restore offered, the
                                        // button starts a restore; otherwise it opens an email to
                                        // support with the message and purchase JSON.
                                        if (showRestorePurchase) {
                                            mHelperPurchase = false;
                                            mHelperRestore = true;
                                            etIabHelperV2.doRestore();
                                            return;
                                        }

                                        // Purchase JSON is appended only when present, one line
                                        // under the reference message.
                                        String appErrorMsg = "";
                                        if (GeneralHelper.isValidString(productJson)) {
                                            appErrorMsg = "\n" + productJson;
                                        }

                                        String content = "***" + getResources().getString(R.string.payment_wrong_information) + "***\n"
                                                + "Reference Message:"
                                                + message + appErrorMsg
                                                + "\n";
                                        content += "***" + getResources().getString(R.string.payment_dun_del_above_information) + "***";

                                        Intent i = new Intent(Intent.ACTION_SENDTO);
                                        // The support address comes from build settings, falling
                                        // back to a constant; the subject carries the logged-in
                                        // user's key.
                                        i.setData(Uri.parse("mailto:" + AppBuildInType.SharedBuildType().getStringValue("support", AppGlobal.Support_Email_HK)));
                                        i.putExtra(Intent.EXTRA_SUBJECT,
                                                getResources().getString(R.string.payment_buy_vip_fail)
                                                        + " (Reference Key: " + AppGlobal.LoginUserPkey + ")");
                                        i.putExtra(Intent.EXTRA_TEXT, content);
                                        startActivity(i);
                                        return;
                                    }

                                    case 1:
                                    case 3:
                                    case 6:
                                    case 14:
                                    case 22: {
                                        // Retry repeats the last operation recorded by the
                                        // purchase/restore flags, with the same SKU for purchases,
                                        // and only when the helper is ready.
                                        if (etIabHelperV2.isReady()) {
                                            if (mHelperPurchase) {
                                                showLoading();
                                                etIabHelperV2.doPurchase(mHelperSKU, flag_enter);
                                            } else if (mHelperRestore) {
                                                showLoading();
                                                etIabHelperV2.doRestore();
                                            }
                                        }
                                        return;
                                    }

                                    // Opens system settings, passing a message to show if that
                                    // fails.
                                    case 104: {
                                        findViewById(R.id.payment_progress).setVisibility(View.GONE);
                                        FloatWindowManager.getInstance().gotToSetting(PaymentPlanActivity.this, getResources().getString(R.string.payment_goto_setting_fail));
                                        return;
                                    }

                                    default:
                                        return;
                                }
                            }
                        });
                    }

                    // Not cancelable, so the alert closes only through its buttons, its close icon
                    // or onBackPressed.
                    appAlertView.setCancelable(false);
                    appAlertView.show(PaymentPlanActivity.this);
                }
            }
        });
    }

    /**
     * Restore progress is reported through didETIabHelperResult, so this callback needs no action
     * here.
     */
    @Override
    public void didETIabHelperDoRestore() {
    }

    /**
     * A token error always sends the user to log in again, whatever showLogin says.
     */
    @Override
    public void didETIabHelperTokenError(boolean showLogin) {
        GeneralHelper.isForceReLogin(PaymentPlanActivity.this, null, true);
    }

    @Override
    public void didBillingSetupFinished() {

    }

    /**
     * After a purchase it clears and reloads preload data, resets and rechecks the yes/no and blog
     * rights, and marks the full-member chat listing for reload. If the main activity is showing
     * the chat selection screen, that screen refreshes at once.
     */
    private void reloadRight() {
        DataLoader.SharedLoader(this).clearAndReloadAllPreloadData();
        RefreshApiHelper.getSharedHelper(this).resetByName(RefreshApiHelper.API_NAME.CheckYesNoRight);
        YesNoHelper.getSharedHelper(this).checkYesNoRight(true);
        BlogHelper.getSharedHelper(PaymentPlanActivity.this).checkBlogRight(true);
        MainContentActivity sMainContentActivity = MainContentActivity.sMainContentActivity;
        if (sMainContentActivity != null) {
            // 刷新订阅后reloadAll
            DataObject dataObject = DataLoader.SharedLoader(this).getDataWithKey("ChatListing_AllMember");
            // Marks the cached listing, when there is one, so it reloads the next time it is read.
            if (dataObject != null) {
                dataObject.mReloadNow = true;
            }
            // Only the fragment currently shown is refreshed right away.
            if (sMainContentActivity.mCurrentFragment instanceof ChatSelectFragment) {
                ChatSelectFragment chatSelectFragment = (ChatSelectFragment) sMainContentActivity.mCurrentFragment;
                if (chatSelectFragment != null) {
                    chatSelectFragment.willBeDisplayed();
                }
            }
        }
    }

    /**
     * Runs when the result alert's OK or close button is tapped. On a redirect it returns to the
     * main activity with "finishedPayment", checks emergency contact info, reloads rights and
     * moves the main screen back to its yes/no view; otherwise it only hides the overlay. For
     * status 23 with restore offered, it then shows a second alert.
     */
    private void action1(boolean doRedirect, int status, boolean showRestorePurchase, String productJson, String message) {
        if (doRedirect == true) {
            Intent intent = new Intent(this, MainContentActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("finishedPayment", "true");
            startActivity(intent);
            // The contact check's reply arrives in didEmergencyContactRequest_GetContactFinished,
            // which can open the contact form.
            mEmergencyContactRequest.fillEmergencyContact(false);
            // 刷新权限
            reloadRight();
            MainContentActivity sMainContentActivity = MainContentActivity.sMainContentActivity;
            if (sMainContentActivity != null) {
                sMainContentActivity.returnToYesNoFromLikeMe();
            }
        } else {
            findViewById(R.id.payment_progress).setVisibility(View.GONE);
        }

        // The follow-up alert has a plain confirm button and a contact button that emails support
        // the same way as the first alert's second button.
        if (status == 23 && showRestorePurchase) {
            AppAlertView alertView = new AppAlertView(PaymentPlanActivity.this);
            alertView.setTitle(R.string.payment_purchase_information);
            alertView.addMessage(getResources().getString(R.string.payment_status_VerifyFailure_2));
            alertView.addButton(getResources().getString(R.string.general_confirm), null);
            alertView.addButton(getResources().getString(R.string.payment_status_PurchaseFailure_Contact), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String appErrorMsg = "";
                    if (GeneralHelper.isValidString(productJson)) {
                        appErrorMsg = "\n" + productJson;
                    }

                    String content = "***" + getResources().getString(R.string.payment_wrong_information) + "***\n"
                            + "Reference Message:"
                            + message + appErrorMsg
                            + "\n";
                    content += "***" + getResources().getString(R.string.payment_dun_del_above_information) + "***";

                    Intent i = new Intent(Intent.ACTION_SENDTO);
                    i.setData(Uri.parse("mailto:" + AppBuildInType.SharedBuildType().getStringValue("support", AppGlobal.Support_Email_HK)));
                    i.putExtra(Intent.EXTRA_SUBJECT,
                            getResources().getString(R.string.payment_buy_vip_fail)
                                    + " (Reference Key: " + AppGlobal.LoginUserPkey + ")");
                    i.putExtra(Intent.EXTRA_TEXT, content);
                    startActivity(i);
                }

            });
            alertView.setCancelable(false);
            alertView.show(PaymentPlanActivity.this);
        }
    }

    /**
     * Opens the emergency contact form only for popup type 22, passing the stored email, phone and
     * country code; the code is sent under both country keys.
     */
    @Override
    public void didEmergencyContactRequest_GetContactFinished(int showPopupType, String email, String phone, String countryCode, ArrayList<PhoneCountryCode> countryCodeArr) {
        if (showPopupType == 22) {
            Intent intent = new Intent(this, EmergencyContactActivity.class);
            intent.putExtra("countryCodeList", countryCodeArr);
            intent.putExtra("userEmail", email);
            intent.putExtra("userPhone", phone);
            intent.putExtra("userCountry", countryCode);
            intent.putExtra("userCountryCode", countryCode);
            startActivity(intent);
        }
    }

    /**
     * Contact request errors are not shown on this screen.
     */
    @Override
    public void didEmergencyContactRequest_Error(EmergencyContactRequest requester, int requestId, String message, ETConnection.ConnectionErrorType errorType, int connectionResponseCode) {

    }

    @Override
    public void didEmergencyContactRequest_UpdateContactFinished() {

    }

    /**
     * Pins the font scale to 1.0 on every resource lookup, so the system font-size setting does
     * not resize this layout; the configuration is updated only when the scale differs.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1.0f) {
            config.fontScale = 1.0f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * 打开谷歌支付订阅管理页
     */
    private void openGooglePlaySubscriptionsPage() {
        // Opening the Play Store app for the subscriptions page can fail, for example when no app
        // handles the intent; the exception is caught and only printed.
        try {
            Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions");
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // Restricts the intent to the Play Store app package instead of any browser.
            intent.setPackage("com.android.vending");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the browse-record fragment among the main activity's pages and refreshes it, stopping
     * at the first one found.
     */
    private void refreshBrowseRecord() {
        MainContentActivity sMainContentActivity = MainContentActivity.sMainContentActivity;
        if (sMainContentActivity != null) {
            MainContentAdapter mAdapter = sMainContentActivity.mAdapter;
            if (mAdapter != null) {
                for (int i = 0; i < mAdapter.getCount(); i++) {
                    if (mAdapter.getItem(i) instanceof BrowserRecordListFragment) {
                        BrowserRecordListFragment f = (BrowserRecordListFragment) mAdapter.getItem(i);
                        if (f != null) {
                            f.refresh();
                        }
                        break;
                    }
                }
            }
        }
    }

    //region new loading
    private void showLoading() {
        // Shows the payment_progress overlay on a half-transparent black background with an
        // animated loading image loaded by Glide.
        LinearLayout loadingLayout = findViewById(R.id.payment_progress);
        loadingLayout.setBackgroundColor(getResources().getColor(R.color.black_color_50));

        ImageView ivLoading = loadingLayout.findViewById(R.id.ivLoading);
        TextView tvProgress = loadingLayout.findViewById(R.id.tvLoading);

        TextView tvLoadingOutline = loadingLayout.findViewById(R.id.tvLoadingOutline);
        loadingLayout.setVisibility(View.VISIBLE);
        // Glide is called only while the context is still valid for it; the image is then loaded
        // into the overlay's ImageView.
        if (GeneralHelper.isValidContextForGlide(this)) {
            Glide.with(this)
                    .load(R.drawable.ic_loading)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The loading text appears as soon as the image is ready.
                            tvProgress.setVisibility(View.VISIBLE);
                            return false;
                        }
                    }).into(ivLoading);
        }
        // Fallback that shows the loading text after 50 ms even if the image has not loaded.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tvProgress.getVisibility() == View.GONE) {
                    tvProgress.setVisibility(View.VISIBLE);
                }
            }
        }, 50);
    }
    //endregion

    @Override
    public void onNotification(NotificationCenter.Notification notify) {
        // Only web-view redirect URLs are handled; the result is passed to the same alert handler
        // the billing helper uses.
        if (notify.getId() == NotificationCenter.NotificationID.WEBVIEW_REDIRECT_URL) {
            Uri uri = (Uri) notify.getInfo();
            String uriStr = uri.toString();
            // A URL containing "success" (case-insensitive) is treated as a completed web payment,
            // and one containing "fail" as a failed one; any other URL is ignored.
            if (uriStr.toLowerCase().contains("success")) {
                String refNum = uri.getQueryParameter("InternalRefNum");
                String vipExpireDate = uri.getQueryParameter("vipExpireDate");
                String method = uri.getQueryParameter("method");
                // The redirect passed on runs from "Payment/" through the end of the reference
                // number, so the alert can extract that number again after its "internalrefnum="
                // key.
                int startIndex = uriStr.indexOf("Payment/");
                int endIndex = uriStr.indexOf(refNum) + refNum.length();
                // Updates the stored VIP expiry date when the redirect carries a valid one.
                if (GeneralHelper.isValidString(vipExpireDate)) {
                    AppGlobal.mMember().mVipExpireDate = vipExpireDate;
                }
                if (!TextUtils.isEmpty(method)) {
                    FirebaseAnalytics.getInstance(this).logEvent(method, new Bundle());
                }
                // Status 0 runs the success path: alert, redirect and rights reload.
                didETIabHelperResult(0, "", uriStr.substring(startIndex, endIndex), null, false);
            } else if (uriStr.toLowerCase().contains("fail")) {
                // The failure message comes from the "msg" query parameter.
                String msg = uri.getQueryParameter("msg");
                // Status 200 has no case of its own, so the alert shows this message or the
                // generic failure text.
                didETIabHelperResult(200, msg, "", null, false);
            }
        }
    }
}
