/*
 * Loads the list when the screen opens, on swipe-to-refresh, after a recurring-payment cancel
 * result, and after a cancel made here. Each load goes through PaymentRequest.getList and ends in
 * didPaymentRequest_GetListFinished or didPaymentRequest_Error. The adapter reads the two lists
 * and three recurring fields owned here, so each success refills them and then calls
 * notifyDataSetChanged. The blocking loading indicator is shown only for the first load, and the
 * swipe spinner for pulls. Both are cleared on success and on error. The plan-list and coupon
 * callbacks of the delegate interface have empty bodies.
 */
package com.seldanex.android.content.activity.setting;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.seldanex.android.R;
import com.seldanex.android.content.ViewModule.PaymentCancelRecurring;
import com.seldanex.android.content.ViewModule.PaymentFeature;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.module.CountryCode;
import com.seldanex.android.content.module.Payment;
import com.seldanex.android.content.module.PaymentCouponButtonConfig;
import com.seldanex.android.content.module.PaymentTab;
import com.seldanex.android.request.PaymentRequest;

import et.android.library.connection.ETConnection;
import et.android.library.helper.Pixel.AppPixel;

import java.util.ArrayList;

/**
 * The member's payment history, followed by the recurring-payment messages, from
 * PaymentRequest.getList. PaymentAdapter's cancel links either cancel here or open
 * CancelRecurringActivity with RequestCode_CancelRecurring; both end in a reload of the list.
 */
public class PaymentRecordListActivity extends AppCompatActivity implements PaymentRequest.GetListDelegate {
    /**
     * onActivityResult reloads only for this request code together with RESULT_OK.
     */
    public static final int RequestCode_CancelRecurring = 1;

    private PaymentRequest mPaymentRequest;
    private PaymentAdapter mAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View progressView;
    /**
     * Both lists start empty, so the adapter can bind before the first response arrives.
     */
    private ArrayList<Payment> mDataset = new ArrayList<>();
    private ArrayList<PaymentCancelRecurring> mCancelRecurrings = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_record);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran just before
        // it.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ImageView ivActionBack = findViewById(R.id.ivActionBack);
        ivActionBack.setOnClickListener(view -> finish());

        progressView = findViewById(R.id.progress_layout);

        mPaymentRequest = new PaymentRequest(this);
        // The delegate is set before the first getList below, so every list response reaches this
        // activity.
        mPaymentRequest.mGetListDelegate = this;

        RecyclerView recyclerView = findViewById(R.id.payment_record_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps these two lists, so they are refilled in place on every reload.
        mAdapter = new PaymentAdapter(this, mPaymentRequest, progressView, mDataset, mCancelRecurrings);
        recyclerView.setAdapter(mAdapter);

        swipeRefreshLayout = findViewById(R.id.sl);
        // A pull reloads without showLoading, because the swipe spinner is the indicator. Both
        // result callbacks stop it.
        swipeRefreshLayout.setOnRefreshListener(() -> mPaymentRequest.getList());

        // Only the first load shows the blocking indicator, and hideLoading in either callback
        // clears it.
        GeneralHelper.showLoading(this);
        mPaymentRequest.getList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen name is reported on every resume, including a return from the cancel screen.
        AppPixel.setScreenName(this, "PaymentRecordListActivity");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CancelRecurringActivity returns RESULT_OK after each list it loads, so the recurring
        // state may have changed.
        if (requestCode == RequestCode_CancelRecurring && resultCode == RESULT_OK) {
            mPaymentRequest.getList();
        }
    }

    @Override
    public void didPaymentRequest_GetListFinished(ArrayList<Payment> paymentArray, boolean hasRecurring, boolean hasiTunesRecurring, String cancelledRecurringDate, ArrayList<PaymentCancelRecurring> paymentCancelRecurrings) {
        GeneralHelper.hideLoading(this);
        swipeRefreshLayout.setRefreshing(false);

        // Clear-then-addAll keeps the same list objects the adapter holds. An empty response
        // leaves both lists, and the screen, empty.
        mDataset.clear();
        mDataset.addAll(paymentArray);
        mCancelRecurrings.clear();
        mCancelRecurrings.addAll(paymentCancelRecurrings);

        // These fields are set before notifyDataSetChanged, so the rebound rows read the new
        // recurring state.
        mAdapter.hasRecurring = hasRecurring;
        mAdapter.hasiTunesRecurring = hasiTunesRecurring;
        mAdapter.cancelRecurringDate = cancelledRecurringDate;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void didPaymentRequest_CancelRecurringFinished(String message) {
        // progressView is the overlay handed to the adapter. It is hidden when the cancel call
        // returns, and the list is reloaded to show the new recurring state.
        progressView.setVisibility(View.GONE);
        mPaymentRequest.getList();

        // A null or empty message shows no alert, but the reload above runs either way.
        if (message != null && !message.isEmpty()) {
            new AppAlertView(this)
                    .setTitle(R.string.Activity_Msg_Alert_Title)
                    .addMessage(message)
                    .addButton(R.string.general_confirm, null)
                    .show();
        }
    }

    /**
     * Required by GetListDelegate. This screen only calls getList, so the body is empty.
     */
    @Override
    public void didPaymentRequest_GetPlanListFinished(ArrayList<PaymentTab> paymentTabs, int defaultPlanNum, int bestPricePlanNum, int popularPlanNum, String availablePaymentMethod, boolean hasResumePurchase, boolean canUseBrowseRecord, String currency, int GroupNum, String popupTitle, String popupMessage, String discountImage, boolean showSelectMethodPopup, ArrayList<PaymentFeature> paymentFeatures, String exclusiveFunctionIcon, boolean showExclusiveFunctionTag, PaymentCouponButtonConfig paymentCouponButtonConfig, boolean isAvgPrice, int defaultTabsPos, String layoutType, boolean priceFromGoogle) {

    }

    /**
     * Required by GetListDelegate. This screen makes no coupon call, so the body is empty.
     */
    @Override
    public void didPaymentRequest_GetCouponFinished(ArrayList<CountryCode> countryCodes, String amount, String method, String header, String content, String message) {

    }

    @Override
    public void didPaymentRequest_Error(PaymentRequest sender, int request, String message, ETConnection.ConnectionErrorType connectionErrorType, int responseCode) {
        GeneralHelper.hideLoading(this);
        swipeRefreshLayout.setRefreshing(false);

        // When isForceReLogin returns true, no alert is shown here. Otherwise an error text is
        // built from the message, error type and response code, and shown with a single confirm
        // button.
        if (!GeneralHelper.isForceReLogin(this, connectionErrorType, responseCode)) {
            AppGlobal.showAlertConfirmOnly(this, AppGlobal.showErrorMeesageWithType(this, message, connectionErrorType, this, sender, request, responseCode), null);
        }
    }

    @Override
    public Resources getResources() {
        // Pins the font scale to 1.0, so text ignores the system font-size setting. Example: a
        // system scale of 1.3 is reset to 1.0. Once set, later calls find 1.0 and skip
        // updateConfiguration.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1.0f) {
            config.fontScale = 1.0f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }
}
