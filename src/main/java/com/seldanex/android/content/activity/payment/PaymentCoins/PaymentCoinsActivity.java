/*
 * Shows a grid of coin purchase plans fetched from the server and runs the chosen purchase through
 * the in-app billing helper ETIabHelperV2. onCreate reads the launch extras, wires the views, asks
 * PaymentRequest for the plan list and registers this activity as the delegate of both
 * PaymentRequest and ETIabHelperV2. Plan-list, coupon and error replies come back through the
 * PaymentRequest callbacks, and billing outcomes come back through the didETIabHelperResult
 * overloads. A plan tap either starts billing at once or first opens PaymentMethodActivity, whose
 * choice returns through onActivityResult into startPayment. The progress overlay is shown before
 * each request and hidden by the matching callback, an alert dismissal or a cancelled picker.
 */
package com.seldanex.android.content.activity.payment.PaymentCoins;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.InAppPurchase.google.ETIabHelperV2;
import com.seldanex.android.InAppPurchase.google.PurchaseVerifyResult;
import com.seldanex.android.R;
import com.seldanex.android.RemoteNotification.InAppNotificationHelper;
import com.seldanex.android.content.ViewModule.PaymentCancelRecurring;
import com.seldanex.android.content.ViewModule.PaymentFeature;
import com.seldanex.android.content.activity.bottomview.MainContentActivity;
import com.seldanex.android.content.activity.coupon.CouponActivity;
import com.seldanex.android.content.activity.payment.PaymentFeature.PaymentFeatureAdapter;
import com.seldanex.android.content.activity.payment.PaymentMethodActivity;
import com.seldanex.android.content.customView.WrapContentHeightViewPager;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppBuildInType;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.AnimationHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.module.CountryCode;
import com.seldanex.android.content.module.Payment;
import com.seldanex.android.content.module.PaymentCouponButtonConfig;
import com.seldanex.android.content.module.PaymentTab;
import com.seldanex.android.request.DataLoader;
import com.seldanex.android.request.PaymentRequest;

import et.android.library.connection.ETConnection;
import et.android.library.connection.authorization.TokenHelper;
import et.android.library.helper.OtherPermission.FloatWindowManager;
import et.android.library.helper.Pixel.AppPixel;

import java.util.ArrayList;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class PaymentCoinsActivity extends AppCompatActivity implements PaymentRequest.GetListDelegate, ETIabHelperV2.ETIabHelperDelegate {

    /**
     * Request code used when onPlanClicked launches PaymentMethodActivity; onActivityResult only
     * reacts to results carrying this code.
     */
    private static final int resultCode_paymentMethod = 1001;
    public static int sAnimationInterval = 333;

    /**
     * Overwritten from the groupNum argument of each plan-list response.
     */
    public int groupNum = 1;
    public String currency = "";

    public boolean mIsTvMonthOK = false;

    public boolean mIsTvMainOK = false;

    private LinearLayout popup_bg;

    private int point_source;
    private String desc;
    private RecyclerView recyclerView;
    private Button btnClose;
    private LinearLayout _viewProgress;

    private TextView tvPaymentSubTitle;
    private WrapContentHeightViewPager viewPager;
    private ScrollingPagerIndicator indicator;

    private PaymentFeatureAdapter paymentFeatureAdapter;
    private ArrayList<PaymentFeature> paymentFeatures;

    private Button btnGetCoupon;
    private TextView tvRestore;
    private TextView tvPaymentTerms;

    private ProgressBar progressBar;

    /**
     * Plans of the default tab, handed to PaymentCoinsAdapter on the first response. It is cleared
     * and refilled in place rather than reassigned, so it stays the same instance this class
     * updates on later responses.
     */
    private ArrayList<Payment> mDataset = new ArrayList<>();
    private String amtArray = "";
    private String avgMthAmtArray = "";
    private String vipValidPeriodArray = "";
    private String promoMsgArray = "";
    private boolean isPopup = false;
    private int popupMargin = 10;

    /**
     * Created once, on the first plan-list response; later responses only call
     * notifyDataSetChanged.
     */
    private PaymentCoinsAdapter mPaymentAdapter;
    /**
     * Badge positions after conversion from the server's end-counted numbering to list indexes.
     */
    private int bestPricePlanNum, popularPlanNum;
    private boolean mIsAnimating = false;
    private boolean mShowSelectMethodPopup = false;

    private PaymentRequest mPaymentRequest;
    /**
     * Comma-separated payment methods from the plan-list response; onPlanClicked counts the
     * entries to decide whether a method picker is needed.
     */
    private String mAvailablePaymentMethod;
    private String mPopupTitle;
    private String mPopupMessage;
    private String mDiscountImage;

    private Menu menu;

    private Handler handler;
    private Runnable runnable;

    private ETIabHelperV2 etIabHelperV2;
    /**
     * mHelperPurchase, mHelperRestore and mHelperSKU record the last billing operation started, so
     * the retry button of the result alert can repeat it and a successful purchase can be logged
     * with its SKU.
     */
    private boolean mHelperPurchase = false;
    private boolean mHelperRestore = false;
    private String mHelperSKU = "";

    private boolean mCanBackgroundBack = false;
    /**
     * Starts false and is set true mDelayActionTime ms after onStart; onPlanClicked and the
     * background tap listener ignore taps while it is false.
     */
    private boolean mCanAction = false;
    private int mDelayActionTime = 500;

    /**
     * Debounce timestamp shared by the restore link and plan taps, so a tap on one also blocks the
     * other for one second.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onStart() {
        super.onStart();

        // With mDelayActionTime at 500, a plan tapped 200 ms after the screen becomes visible is
        // dropped by the mCanAction check in onPlanClicked.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                mCanAction = true;
            }
        }, mDelayActionTime);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Only fills fields from the intent, so it can run before super.onCreate and before any
        // view exists.
        getIntentExtra();

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_payment_coins);

        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the window is stretched to full width and
        // height.
        getWindow().setLayout(-1, -1);

        findViewById();
        initView();

        // The reply arrives in didPaymentRequest_GetPlanListFinished, which fills the grid, hides
        // planProgressBar and shows the RecyclerView; errors arrive in didPaymentRequest_Error.
        mPaymentRequest = new PaymentRequest(this);
        mPaymentRequest.mGetListDelegate = this;
        mPaymentRequest.getPointList(point_source);

        // Registers the billing delegate after the views exist, because the result callbacks
        // toggle _viewProgress.
        initIAB();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the InAppNotificationHelper.setIgnoreAll call made in onResume.
        InAppNotificationHelper.removeIgnoreAll();
    }

    private void getIntentExtra(){

        Bundle bundle = getIntent().getExtras();

        // Without extras the screen is not a popup, uses point source 1 and an empty description;
        // with extras, each missing key falls back to the same value.
        if (bundle != null) {
            isPopup = bundle.getBoolean("isPopup", false);
            point_source = bundle.getInt("POINT_SOURCE", 1);
            desc = bundle.getString("desc","");
        }else{
            isPopup = false;
            point_source = 1;
            desc = "";
        }
    }

    private void findViewById() {

        popup_bg = findViewById(R.id.popup_bg);

        tvPaymentSubTitle = findViewById(R.id.tvPaymentSubTitle);


        recyclerView = findViewById(R.id.payment_plan_recycler_view);

        viewPager = findViewById(R.id.viewPager);
        indicator = findViewById(R.id.indicator);

        btnGetCoupon = findViewById(R.id.btnGetCoupon);
        tvRestore = findViewById(R.id.tvRestore);
        btnClose = findViewById(R.id.btnClose);
        _viewProgress = findViewById(R.id.progress_layout);

        progressBar = findViewById(R.id.planProgressBar);

        tvPaymentTerms = findViewById(R.id.tvPaymentTerms);
    }

    @SuppressLint("StringFormatMatches")
    private void initView() {

        // Plans are laid out two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));


        tvRestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: a tap at 5000 ms followed by one at 5600 ms gives 600 < 1000, so the
                // second tap is ignored.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                // When the helper is not ready the tap does nothing and the overlay stays hidden.
                if (etIabHelperV2.isReady(PaymentCoinsActivity.this)){
                    // Marks the pending operation as a restore so a retry from the result alert
                    // calls doRestore again.
                    mHelperPurchase = false;
                    mHelperRestore = true;
                    _viewProgress.setVisibility(View.VISIBLE);
                    etIabHelperV2.doRestore();
                }
            }
        });

        paymentFeatures = new ArrayList<>();
        // The adapter receives paymentFeatures; the plan-list callback refills that same list and
        // notifies the adapter.
        paymentFeatureAdapter = new PaymentFeatureAdapter((getSupportFragmentManager()), paymentFeatures);

        viewPager.setAdapter(paymentFeatureAdapter);
        indicator.attachToPager(viewPager);


        String appName = getString(R.string.app_name);
        tvPaymentTerms.setText(getString(R.string.payment_reminder_point, appName));

        btnClose.setOnClickListener(v -> finishAct());

        popup_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags must be true for a background tap to close the screen.
                if (mCanAction && mCanBackgroundBack) {
                    finishAct();
                }
            }
        });

        // The overlay starts hidden; its empty click listener keeps taps from reaching the views
        // underneath while it is shown.
        _viewProgress.setVisibility(View.GONE);
        // swallow clicks while the progress overlay is shown
        _viewProgress.setOnClickListener(v -> {

        });

        // The overlay stays up until didPaymentRequest_GetCouponFinished or
        // didPaymentRequest_Error hides it.
        btnGetCoupon.setOnClickListener(v -> {
            _viewProgress.setVisibility(View.VISIBLE);
            mPaymentRequest.getCoupon("");
        });

    }

    /**
     * Called from the adapter delegate after the tapped plan is already marked selected, so the
     * debounce and mCanAction checks here only block the payment step, not the highlight.
     * Reachable only after the plan list arrived, because the adapter is created there together
     * with mAvailablePaymentMethod.
     */
    private void onPlanClicked(int position) {

        if (!mCanAction) {
            return;
        }

        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        // "googleplay" splits into one entry and pays directly; "googleplay,card" gives two
        // entries and opens the picker. An empty string also splits into one entry.
        if (mAvailablePaymentMethod.split(",").length == 1) {

            _viewProgress.setVisibility(View.VISIBLE);
            startPayment(mAvailablePaymentMethod, position);

        } else {

            // The overlay stays visible while the picker is open; onActivityResult either
            // continues the payment or hides it again.
            _viewProgress.setVisibility(View.VISIBLE);

            Intent intent = new Intent(PaymentCoinsActivity.this, PaymentMethodActivity.class);
            intent.putExtra("comeFrom", 7);
            intent.putExtra("paymentMethod", mAvailablePaymentMethod);
            // The picker gets the tapped plan's discount and extra-period fields plus the popup
            // title, message and image; onActivityResult reads a "position" extra from the
            // returned data to find the plan again.
            intent.putExtra("paymentMethodDiscount", mDataset.get(position).mDiscountRate);
            intent.putExtra("creditCardExtraPeriod", mDataset.get(position).mExtraPeriod);
            intent.putExtra("googlePlayExtraPeriod", mDataset.get(position).mGooglePlayExtraPeriod);
            intent.putExtra("position", position);
            intent.putExtra("tipsTitle", mPopupTitle);
            intent.putExtra("tipsContent", mPopupMessage);
            intent.putExtra("tipsIconUrl", mDiscountImage);

            startActivityForResult(intent, resultCode_paymentMethod);
            // Overrides the transition for the picker, which opens as a dialog-style screen.
            AnimationHelper.intentDialogAnimation(PaymentCoinsActivity.this);

        }
    }

    /**
     * The method is compared case-insensitively with "googleplay"; any other method only hides the
     * overlay and starts nothing.
     */
    public void startPayment(String method, int position) {

        if (method.equalsIgnoreCase("googleplay")) {

            // Without a selected login token, the user is sent through the forced re-login flow
            // and no purchase is attempted.
            if (TokenHelper.getSelected_TokenInfo(PaymentCoinsActivity.this) == null){

                GeneralHelper.isForceReLogin(PaymentCoinsActivity.this, null, true);
                return;
            }

            if (etIabHelperV2.isReady(PaymentCoinsActivity.this)){
                // The flags and SKU are stored before doPurchase so the result handler can log the
                // SKU on success and the retry button can repeat the same purchase.
                mHelperPurchase = true;
                mHelperRestore = false;
                mHelperSKU = mDataset.get(position).mProductID;
                etIabHelperV2.doPurchase(mHelperSKU, 0);
            }

        } else {

            _viewProgress.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        AppPixel.setScreenName(this, "PaymentCoinsActivity");

        // The helper instance is fetched again on every resume; the delegate and lifecycle
        // observer were attached once in initIAB.
        etIabHelperV2 = ETIabHelperV2.getInstance(this);
        // Suppresses in-app notifications while this screen is in use; onDestroy clears it again.
        InAppNotificationHelper.setIgnoreAll();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        finishAct();
    }

    private void finishAct(){

        // finish comes first, then AnimationHelper sets the slide-down exit transition for this
        // activity.
        finish();
        AnimationHelper.finishExitSlideDown(PaymentCoinsActivity.this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == resultCode_paymentMethod) {

            // On RESULT_OK the data intent must carry "method" and "position"; the method string
            // is trimmed before startPayment compares it.
            if (resultCode == RESULT_OK) {

                _viewProgress.setVisibility(View.VISIBLE);

                Bundle extras = data.getExtras();
                startPayment(extras.getString("method").trim(), extras.getInt("position"));

            } else {

                // Any other result, such as a back press in the picker, just removes the overlay
                // shown in onPlanClicked.
                _viewProgress.setVisibility(View.GONE);
            }
        }
    }

    private void initIAB() {
        etIabHelperV2 = ETIabHelperV2.getInstance(this);
        etIabHelperV2.mDelegate = this;
        // As a lifecycle observer, the helper receives this activity's lifecycle events.
        getLifecycle().addObserver(etIabHelperV2);
    }

    /**
     * Receives the plan list, converts the server's plan numbers to indexes, configures the coupon
     * button, restore link and feature pager, then fills or refreshes the plan grid.
     */
    @Override
    public void didPaymentRequest_GetPlanListFinished(ArrayList<PaymentTab> paymentTabs, int defaultPlanNum, int bestPricePlanNum, int popularPlanNum, String availablePaymentMethod, boolean hasResumePurchase, boolean canUseBrowseRecord, String currency, int groupNum, String popupTitle, String popupMessage, String discountImage, boolean showSelectMethodPopup, ArrayList<PaymentFeature> paymentFeatures, String planTipsIcon, boolean showExclusiveFunctionTag, PaymentCouponButtonConfig paymentCouponButtonConfig, boolean isAvgPrice, int defaultTabsPos, String layoutType, boolean priceFromGoogle) {

        // A "customDefaultPlan" intent extra replaces the server's default plan and uses the same
        // end-counted numbering.
        int customDefaultPlanNum = getIntent().getIntExtra("customDefaultPlan", defaultPlanNum);
        int newDefaultPlanNum = customDefaultPlanNum;
        int newBestPricePlanNum = bestPricePlanNum;
        int newPopularPlanNum = popularPlanNum;
        if (paymentTabs.size() > 0){
            // plan numbers are counted from the end of the list
            newDefaultPlanNum = paymentTabs.get(defaultTabsPos).payments.size() - 1 - customDefaultPlanNum;
            // Example: with 5 plans in the default tab, a best-price number of 1 becomes index 5 -
            // 1 - 1 = 3. When there are no tabs, the numbers are kept unconverted.
            newBestPricePlanNum = paymentTabs.get(defaultTabsPos).payments.size() - 1 - bestPricePlanNum;
            newPopularPlanNum = paymentTabs.get(defaultTabsPos).payments.size() - 1 - popularPlanNum;
        }
        // The parameters are overwritten so the code below uses the converted indexes.
        defaultPlanNum = newDefaultPlanNum;
        bestPricePlanNum = newBestPricePlanNum;
        popularPlanNum = newPopularPlanNum;

        this.groupNum = groupNum;
        this.currency = "$";

        mAvailablePaymentMethod = availablePaymentMethod;
        mPopupMessage = popupMessage;
        mPopupTitle = popupTitle;
        mDiscountImage = discountImage;
        mShowSelectMethodPopup = showSelectMethodPopup;

        // Text, text color and background color of the coupon button all come from the server
        // config; Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        if (paymentCouponButtonConfig.isShow()) {
            // show
            btnGetCoupon.setVisibility(View.VISIBLE);
            // text
            btnGetCoupon.setText(paymentCouponButtonConfig.getMessage());
            // text color
            btnGetCoupon.setTextColor(Color.parseColor(paymentCouponButtonConfig.getTextColor()));
            // background
            Drawable btnBgDrawable = btnGetCoupon.getBackground();
            // Only shape, gradient and plain color backgrounds are recolored; any other drawable
            // keeps its own color.
            if (btnBgDrawable instanceof ShapeDrawable) {
                ((ShapeDrawable)btnBgDrawable).getPaint().setColor(Color.parseColor(paymentCouponButtonConfig.getBgColor()));
            } else if (btnBgDrawable instanceof GradientDrawable) {
                ((GradientDrawable)btnBgDrawable).setColor(Color.parseColor(paymentCouponButtonConfig.getBgColor()));
            } else if (btnBgDrawable instanceof ColorDrawable) {
                ((ColorDrawable)btnBgDrawable).setColor(Color.parseColor(paymentCouponButtonConfig.getBgColor()));
            }

        } else {
            btnGetCoupon.setVisibility(View.GONE);
        }

        // The restore link is shown only when the response says a purchase can be restored.
        tvRestore.setVisibility(hasResumePurchase ? View.VISIBLE : View.GONE);
        tvPaymentTerms.setVisibility(View.VISIBLE);


        mDataset.clear();
        // Only the tab at defaultTabsPos is shown; other tabs are not used here.
        if (paymentTabs.size() > 0) {
            mDataset.addAll(paymentTabs.get(defaultTabsPos).payments);
        }

        // Out-of-range defaults fall back to the first plan. Example: 4 plans and a raw default of
        // 6 give 4 - 1 - 6 = -3, so index 0 is selected.
        int defaultPlanNumChecked = (defaultPlanNum < 0 || defaultPlanNum >= mDataset.size()) ? 0 : defaultPlanNum;
        if (!mDataset.isEmpty()) {
            mDataset.get(defaultPlanNumChecked).setSelected(true);
        }

        // The subtitle is made visible when features exist, but is not hidden again when a later
        // response has none.
        if (paymentFeatures.size() > 0) {
            tvPaymentSubTitle.setVisibility(View.VISIBLE);
        }

        // The existing list is refilled rather than replaced because the pager adapter received
        // this instance in initView.
        this.paymentFeatures.clear();
        this.paymentFeatures.addAll(paymentFeatures);
        paymentFeatureAdapter.notifyDataSetChanged();
        // A page limit equal to the page count keeps every feature page created while swiping.
        viewPager.setOffscreenPageLimit(paymentFeatures.size());

        // On the first response the adapter gets the badge indexes and discount image; later
        // responses reuse it and only notify, so those adapter fields keep the first response's
        // values.
        if (mPaymentAdapter == null) {
            mPaymentAdapter = new PaymentCoinsAdapter(PaymentCoinsActivity.this, mDataset);
            mPaymentAdapter.currency = currency;

            mPaymentAdapter.bestPricePlanNum = bestPricePlanNum;
            mPaymentAdapter.popularPlanNum = popularPlanNum;
            this.bestPricePlanNum = bestPricePlanNum;
            this.popularPlanNum = popularPlanNum;

            mPaymentAdapter.discountImage = discountImage;

            mPaymentAdapter.setDelegateListener(new PaymentCoinsAdapter.Delegate() {
                @Override
                public void onItemClick(View view, int position, final PaymentCoinsAdapter.ViewHolder holder) {

                    // Selection is updated before onPlanClicked so the tapped plan is highlighted
                    // even when the payment step is blocked.
                    mPaymentAdapter.selectPlan(position);
                    onPlanClicked(position);

                }
            });
            recyclerView.setAdapter(mPaymentAdapter);
        } else {
            mPaymentAdapter.notifyDataSetChanged();
        }

        // Swaps the loading indicator for the plan grid once the data is bound.
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

    }



    /**
     * Plan lists for this screen arrive through didPaymentRequest_GetPlanListFinished, so this
     * callback does nothing.
     */
    @Override
    public void didPaymentRequest_GetListFinished(final ArrayList<Payment> payments, boolean hasRecurring, boolean hasiTunesRecurring, String cancelRecurringDate, ArrayList<PaymentCancelRecurring> cancelRecurringArrayList) {

    }

    @Override
    public void didPaymentRequest_GetCouponFinished(ArrayList<CountryCode> arrayCountry, String couponDiscount, String couponSendMethod, String title, String content, String resultMessage) {

        // Looks the overlay up by id again; it is the same view as _viewProgress.
        findViewById(R.id.progress_layout).setVisibility(View.GONE);

        Intent intent = new Intent(PaymentCoinsActivity.this, CouponActivity.class);
        // The coupon screen gets the country codes and texts from the coupon response; this
        // activity stays open underneath it.
        intent.putParcelableArrayListExtra("countryCodeArr", arrayCountry);
        intent.putExtra("discount", couponDiscount);
        intent.putExtra("sendCouponMethod", couponSendMethod);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        startActivity(intent);

    }

    @Override
    public void didPaymentRequest_Error(PaymentRequest client, final int resultCode, String resultMessage, ETConnection.ConnectionErrorType connectionError, int responseCode) {

        findViewById(R.id.progress_layout).setVisibility(View.GONE);

        // When the error requires logging in again, the re-login flow takes over and no alert is
        // shown.
        if (GeneralHelper.isForceReLogin(PaymentCoinsActivity.this, connectionError, responseCode)){
            return;
        }

        // The alert text is built from the message, connection error and codes; confirming it
        // closes this screen.
        AppGlobal.showAlertConfirmOnly(PaymentCoinsActivity.this, AppGlobal.showErrorMeesageWithType(PaymentCoinsActivity.this, resultMessage, connectionError, PaymentCoinsActivity.this, client, resultCode, responseCode), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAct();
            }
        });

    }

    /**
     * Recurring cancellation is not offered on this screen, so this callback does nothing.
     */
    @Override
    public void didPaymentRequest_CancelRecurringFinished(String message) {

    }

    /**
     * Unpacks the verify result and passes a null banner URL, so success alerts reached through
     * this path never get a reference number appended. purchaseVerifyResult.purchase must be
     * non-null here.
     */
    @Override
    public void didETIabHelperResult(int result, PurchaseVerifyResult purchaseVerifyResult) {
        didETIabHelperResult(result, purchaseVerifyResult.message, null, purchaseVerifyResult.purchase.getOriginalJson(), purchaseVerifyResult.showServerErrMsg, purchaseVerifyResult.showRestorePurchase);
    }

    /**
     * Restore results are handled in didETIabHelperResult, so this callback does nothing.
     */
    @Override
    public void didETIabHelperDoRestore() {

    }

    @Override
    public void didETIabHelperTokenError(boolean fromRestore) {
        // A token error during purchase or restore sends the user through the forced re-login
        // flow.
        GeneralHelper.isForceReLogin(PaymentCoinsActivity.this, null, true);
    }

    @Override
    public void didETIabHelperResult(final int result, final String message, final String mainBannerUrl, final String productJson, final boolean showServerErrMsg) {
        // Delegates with showRestorePurchase false, so result 23 from this overload never offers
        // the restore retry.
        didETIabHelperResult(result, message, mainBannerUrl, productJson, showServerErrMsg, false);
    }

    /**
     * Maps a billing result code to alert text and button labels, then shows one non-cancelable
     * alert whose buttons navigate home, retry, open email or open settings.
     */
    @SuppressLint({"StringFormatInvalid", "StringFormatMatches"})
    public void didETIabHelperResult(final int result, final String message, final String mainBannerUrl, final String productJson, final boolean showServerErrMsg, final boolean showRestorePurchase) {

        // The work is posted to the main looper so the views and alerts below are touched on the
        // UI thread whatever thread the helper calls from.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {

                // The overlay stays up while the alert is shown; the OK button or dismissal hides
                // it.
                _viewProgress.setVisibility(View.VISIBLE);

                // Defaults: no retry button, a confirm label, and OK does not count as success.
                String retryTitle = null;
                boolean clickOK = false;
                String alertMessage = "";
                String alertOkTitle = getResources().getString(R.string.general_confirm);

                // result is a status code reported by ETIabHelperV2
                switch (result) {

                    // Results that set retryTitle are the ones the retry button below handles
                    // again.
                    case 1:
                        alertMessage = getResources().getString(R.string.payment_status_HelperIsNull) + "\n(Error: 1001)";
                        alertOkTitle = getResources().getString(R.string.general_close);
                        retryTitle = getResources().getString(R.string.general_retry);
                        break;
                    case 9:
                        alertMessage = getResources().getString(R.string.payment_status_HelperPurchasing) + "\n(Error: 1002)";
                        break;
                    case 10:
                        alertMessage = getResources().getString(R.string.payment_status_HelperRestoring) + "\n(Error: 1003)";
                        break;
                    case 11:
                        alertMessage = getResources().getString(R.string.payment_status_HelperVerifing) + "\n(Error: 1004)";
                        break;
                    case 102:
                    case 105:
                        alertMessage = getResources().getString(R.string.payment_status_UserCancelled) + "\n(Error: 1005)";
                        break;
                    case 2:
                        alertMessage = getResources().getString(R.string.payment_status_PurchaseFailure, getString(R.string.app_name)) + "\n(Error: 1006)";
                        alertOkTitle = getResources().getString(R.string.general_close);
                        retryTitle = getResources().getString(R.string.payment_status_PurchaseFailure_Contact);
                        break;
                    // No break here: case 3 falls into case 6, whose isEmpty check keeps the 1007
                    // text, so both share the close and retry labels.
                    case 3:
                        alertMessage = getResources().getString(R.string.payment_status_LoadInventoryFailure) + "\n(Error: 1007)";
                    case 6:

                        if (alertMessage.isEmpty()) {
                            alertMessage = getResources().getString(R.string.payment_status_LoadInventoryFailure) + "\n(Error: 1008)";
                        }

                        alertOkTitle = getResources().getString(R.string.general_close);
                        retryTitle = getResources().getString(R.string.general_retry);
                        break;
                    case 19:

                        alertMessage = getResources().getString(R.string.payment_status_GoogleNeedLogin) + "\n(Error: 1009)";

                        break;
                    case 104:

                        alertMessage = getResources().getString(R.string.payment_status_GoogleReturnNullData, getString(R.string.app_name)) + "\n(Error: 1010)";
                        alertOkTitle = getResources().getString(R.string.general_close);
                        retryTitle = getResources().getString(R.string.payment_goto_setting);

                        break;
                    case 14:

                        alertMessage = getResources().getString(R.string.payment_status_HelperCheckouting) + "\n(Error: 1011)";
                        alertOkTitle = getResources().getString(R.string.general_close);
                        break;
                    case 15:

                        alertMessage = getResources().getString(R.string.payment_status_HelperCheckoutFailure, getString(R.string.app_name)) + "\n(Error: 1012)";
                        alertOkTitle = getResources().getString(R.string.general_close);
                        retryTitle = getResources().getString(R.string.general_retry);
                        break;
                    case 100:
                        alertMessage = getResources().getString(R.string.payment_status_SkuNotFound) + "\n(Error: 1016)";
                        break;
                    case 22:
                        alertMessage = getResources().getString(R.string.NoNetwork_Error) + "\n(Error: 1013)";
                        alertOkTitle = getResources().getString(R.string.general_close);
                        retryTitle = getResources().getString(R.string.general_retry);
                        break;
                    case 110:
                        alertMessage = getResources().getString(R.string.payment_status_GoogleNeedLogin) + "\n(Error: 1015)";
                        break;

                    // The server's own message is shown only when it is non-empty by
                    // GeneralHelper.isValidString and the helper allows it; otherwise a generic
                    // failure text with code 1014 is used.
                    case 23:

                        if (GeneralHelper.isValidString(message) && showServerErrMsg) {
                            alertMessage = message;
                        } else {
                            alertMessage = getResources().getString(R.string.payment_status_VerifyFailure) + "\n(Error: 1014)";
                        }

                        // The OK label is the same either way; showRestorePurchase only decides
                        // whether a retry button is added.
                        if (showRestorePurchase) {
                            alertOkTitle = getResources().getString(R.string.general_confirm);
                            retryTitle = getResources().getString(R.string.general_retry);
                        } else {
                            alertOkTitle = getResources().getString(R.string.general_confirm);
                        }

                        break;

                    // Purchase success is logged with mHelperSKU, the SKU stored by the last
                    // startPayment or retry.
                    case 0:

                        AppPixel.LogGooglePlayPurchase(PaymentCoinsActivity.this);
                        AppPixel.LogProductByPeriod_GooglePay(PaymentCoinsActivity.this, mHelperSKU);

                        alertMessage = getResources().getString(R.string.payment_status_PurchaseSuccess);
                        clickOK = true;


                        // Example: for a URL ending "?InternalRefNum=AB12", the lowercase search
                        // finds the key, 15 characters are skipped, and "AB12" is cut from the
                        // original URL and appended after the reference prefix. Everything after
                        // the key is appended, including any later parameters.
                        if (mainBannerUrl != null && !mainBannerUrl.trim().isEmpty()) {
                            String internalRefNumStr = "internalrefnum=";
                            if (mainBannerUrl.toLowerCase().indexOf(internalRefNumStr) > -1) {

                                String internalRefNumPrefix = getResources().getString(R.string.payment_internal_ref_num);
                                int startIndex = mainBannerUrl.toLowerCase().indexOf(internalRefNumStr);
                                startIndex += internalRefNumStr.length();
                                alertMessage += ("\n\n" + internalRefNumPrefix + mainBannerUrl.substring(startIndex));
                            }
                        }

                        break;
                    // Restore success gets the same OK navigation and the same reference-number
                    // extraction as a purchase success.
                    case 5:

                        alertMessage = getResources().getString(R.string.payment_status_RestoreSuccess);
                        clickOK = true;

                        if (mainBannerUrl != null && !mainBannerUrl.trim().isEmpty()) {
                            String internalRefNumStr = "internalrefnum=";
                            if (mainBannerUrl.toLowerCase().indexOf(internalRefNumStr) > -1) {

                                String internalRefNumPrefix = getResources().getString(R.string.payment_internal_ref_num);
                                int startIndex = mainBannerUrl.toLowerCase().indexOf(internalRefNumStr);
                                startIndex += internalRefNumStr.length();
                                alertMessage += ("\n\n" + internalRefNumPrefix + mainBannerUrl.substring(startIndex));
                            }
                        }

                        break;
                    case 7:
                        alertMessage = getResources().getString(R.string.payment_status_RestoreNoPurchasedItem);
                        break;
                    case 8:
                        alertMessage = getResources().getString(R.string.payment_status_RestorePurchaseUsed);
                        break;
                    case 109:
                        alertMessage = getResources().getString(R.string.payment_status_PurchaseIsNull) + "\n" + "(Error: 1017)";
                        break;
                    case 4:
                        alertMessage = getResources().getString(R.string.payment_status_PurchaseIsPurchased);
                        break;
                    case 20:
                        // Shows the code itself, so the alert reads "20".
                        alertMessage = result + "";
                        break;
                    default:
                        // Unlisted codes show the helper's message unchanged.
                        alertMessage = message;
                        break;
                }

                final AppAlertView confirmView = new AppAlertView(PaymentCoinsActivity.this);
                confirmView.setTitle(R.string.payment_purchase_information);
                confirmView.addMessage(alertMessage);
                // A final copy is needed for the inner listener, since clickOK is reassigned in
                // the switch.
                final boolean finalClickOK = clickOK;
                confirmView.addButton(alertOkTitle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (finalClickOK) {

                            // After a success, preloaded data is reloaded and the app returns to
                            // MainContentActivity; FLAG_ACTIVITY_CLEAR_TOP with SINGLE_TOP removes
                            // the activities above an existing MainContentActivity instead of
                            // creating a new one.
                            DataLoader.SharedLoader(PaymentCoinsActivity.this).clearAndReloadAllPreloadData();

                            Intent intent = new Intent(PaymentCoinsActivity.this, MainContentActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("finishedPayment", "true");
                            startActivity(intent);
                        } else {
                            _viewProgress.setVisibility(View.GONE);
                        }

                        // A verify failure that allows restore opens a second alert, with a plain
                        // confirm button and a contact button that writes an email.
                        if (result == 23 && showRestorePurchase) {

                            final AppAlertView confirmView = new AppAlertView(PaymentCoinsActivity.this);
                            confirmView.setTitle(R.string.payment_purchase_information);
                            confirmView.addMessage(getResources().getString(R.string.payment_status_VerifyFailure_2));

                            // A null listener leaves the button with no extra action.
                            confirmView.addButton(getResources().getString(R.string.general_confirm), null);

                            confirmView.addButton(getResources().getString(R.string.payment_status_PurchaseFailure_Contact), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    String productJsonStr = "";
                                    if (GeneralHelper.isValidString(productJson)) {
                                        productJsonStr = "\n" + productJson;
                                    }
                                    String mailBody = "";
                                    // The body wraps the helper message and, when present, the
                                    // purchase JSON between two marker lines.
                                    mailBody += ("***" + getResources().getString(R.string.payment_wrong_information) + "***\n");
                                    mailBody += ("Reference Message:" + message + productJsonStr + "\n");
                                    mailBody += ("***" + getResources().getString(R.string.payment_dun_del_above_information) + "***");

                                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                                    // The support address comes from the build-type config,
                                    // falling back to AppGlobal.Support_Email_HK.
                                    emailIntent.setData(Uri.parse("mailto:" + AppBuildInType.SharedBuildType().getStringValue("support", AppGlobal.Support_Email_HK)));

                                    // The subject carries the logged-in user's key so support can
                                    // find the account.
                                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.payment_buy_vip_fail) + " (Reference Key: " + AppGlobal.LoginUserPkey + ")");
                                    emailIntent.putExtra(Intent.EXTRA_TEXT, mailBody);
                                    startActivity(emailIntent);
                                }
                            });

                            confirmView.setCancelable(false);
                            confirmView.show(PaymentCoinsActivity.this);

                        }

                    }
                });
                // Any dismissal of the alert hides the overlay, whichever button closed it.
                confirmView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        _viewProgress.setVisibility(View.GONE);
                    }
                });

                // Only results 1, 2, 3, 6, 15, 22, 104 and 23 with showRestorePurchase set
                // retryTitle, so only those alerts get this button.
                if (retryTitle != null) {
                    confirmView.addButton(retryTitle, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            _viewProgress.setVisibility(View.GONE);

                            switch (result) {

                                case 1:
                                case 3:
                                case 6:
                                case 14:
                                case 22:

                                    // Repeats the last recorded operation; if neither flag is set,
                                    // or the helper is not ready, nothing is retried.
                                    if (etIabHelperV2.isReady()) {
                                        if (mHelperPurchase) {
                                            _viewProgress.setVisibility(View.VISIBLE);
                                            etIabHelperV2.doPurchase(mHelperSKU, 0);
                                        } else if (mHelperRestore) {
                                            _viewProgress.setVisibility(View.VISIBLE);
                                            etIabHelperV2.doRestore();
                                        }
                                    }

                                    break;
                                case 2:
                                case 15:
                                case 23:

                                    // With showRestorePurchase, the retry becomes a restore and
                                    // the flags are switched so a later retry repeats the restore.
                                    // Otherwise the button opens a support email.
                                    if (showRestorePurchase) {
                                        mHelperPurchase = false;
                                        mHelperRestore = true;
                                        etIabHelperV2.doRestore();
                                    } else {


                                        // Same email contents as the contact button of the second
                                        // alert.
                                        String productJsonStr = "";
                                        if (GeneralHelper.isValidString(productJson)) {
                                            productJsonStr = "\n" + productJson;
                                        }
                                        String mailBody = "";
                                        mailBody += ("***" + getResources().getString(R.string.payment_wrong_information) + "***\n");
                                        mailBody += ("Reference Message:" + message + productJsonStr + "\n");
                                        mailBody += ("***" + getResources().getString(R.string.payment_dun_del_above_information) + "***");

                                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                                        emailIntent.setData(Uri.parse("mailto:" + AppBuildInType.SharedBuildType().getStringValue("support", AppGlobal.Support_Email_HK)));

                                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.payment_buy_vip_fail) + " (Reference Key: " + AppGlobal.LoginUserPkey + ")");
                                        emailIntent.putExtra(Intent.EXTRA_TEXT, mailBody);
                                        startActivity(emailIntent);
                                    }

                                    break;
                                case 104:
                                    _viewProgress.setVisibility(View.GONE);

                                    // Opens the system settings through FloatWindowManager,
                                    // passing the text to show if that fails.
                                    FloatWindowManager.getInstance().gotToSetting(PaymentCoinsActivity.this, getResources().getString(R.string.payment_goto_setting_fail));
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                }

                // Not cancelable, so the alert closes only through one of its buttons.
                confirmView.setCancelable(false);
                confirmView.show(PaymentCoinsActivity.this);

            }
        });
    }




}
