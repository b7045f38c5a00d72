/*
 * Shows a screen for cancelling a recurring payment and keeps it in step with the server. onCreate
 * reads the recurring flag and cancel date from the launching intent, and reloadPaydollarUI picks
 * one of three layouts from them. When a recurring plan exists, tapping the second text asks
 * PaymentRequest to cancel. The cancel callback then requests the payment list, and the list
 * callback stores the new state, copies it into the result intent and redraws. The progress
 * overlay appears on the cancel tap and is hidden only by the list callback or the error callback.
 */
package com.seldanex.android.content.activity.payment;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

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

public class CancelRecurringActivity extends AppCompatActivity implements PaymentRequest.GetListDelegate{
    /**
     * These values come from the intent at start and are replaced by each list result, and
     * reloadPaydollarUI reads only these fields to choose what to show.
     */
    private boolean hasRecurring = false;
    private boolean hasiTunesRecurring = false;
    private String cancelRecurringDate;
    /**
     * Created only when hasRecurring is true, and created again on each such reload; the callbacks
     * below use whichever instance was made last.
     */
    PaymentRequest mPaymentRequest;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_recurring);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView tvDesc = findViewById(R.id.tvDesc);
        // The app name is formatted into the steps text.
        tvDesc.setText(this.getString(R.string.cancel_recurring_steps,this.getString(R.string.app_name)));


        ActionBar actionBar = getSupportActionBar();
        // The up arrow is handled in onOptionsItemSelected, which closes the screen.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        //pull from intent
        hasRecurring = getIntent().getBooleanExtra("hasRecurring",false);
        // A missing date arrives as null, which reloadPaydollarUI treats the same as an empty one.
        cancelRecurringDate = getIntent().getStringExtra("cancelRecurringDate");

        reloadPaydollarUI();
    }



    /**
     * Three states: an active recurring plan shows all four views and wires the cancel tap; no
     * plan but a non-empty date shows only the first text, reworded to carry the date; otherwise
     * all four views are hidden. Each branch sets every view's visibility, so it can be called
     * again after any list result.
     */
    public void reloadPaydollarUI(){
        if(hasRecurring){
            findViewById(R.id.tvPaydollar_1).setVisibility(View.VISIBLE);
            findViewById(R.id.tvPaydollar_2).setVisibility(View.VISIBLE);
            findViewById(R.id.tvPaydollar_3).setVisibility(View.VISIBLE);
            findViewById(R.id.viewPaydollar).setVisibility(View.VISIBLE);

            // Setting this activity as the delegate routes every result and error back to the
            // callbacks below.
            mPaymentRequest = new PaymentRequest(this);
            mPaymentRequest.mGetListDelegate = this;


            findViewById(R.id.tvPaydollar_2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //cancel the paydollar recurring
                    mPaymentRequest.doCancelRecurring();

                    // The overlay stays up across both the cancel request and the follow-up list
                    // request, since only the list or error callback hides it.
                    findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
                }
            });

        }else{
            //show the cancel recurring date
            if(cancelRecurringDate!=null && cancelRecurringDate.length() > 0){
                findViewById(R.id.tvPaydollar_1).setVisibility(View.VISIBLE);
                findViewById(R.id.tvPaydollar_2).setVisibility(View.GONE);
                findViewById(R.id.tvPaydollar_3).setVisibility(View.GONE);
                findViewById(R.id.viewPaydollar).setVisibility(View.VISIBLE);

                TextView cancelRecurringDateTlv = ((TextView)findViewById(R.id.tvPaydollar_1));
                // The date string is placed as is into the localized message; it is not parsed
                // here.
                cancelRecurringDateTlv.setText(getResources().getString(R.string.Paydollar_Cancel, cancelRecurringDate));

            }else{
                findViewById(R.id.tvPaydollar_1).setVisibility(View.GONE);
                findViewById(R.id.tvPaydollar_2).setVisibility(View.GONE);
                findViewById(R.id.tvPaydollar_3).setVisibility(View.GONE);
                findViewById(R.id.viewPaydollar).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only the toolbar up arrow is handled; other items fall through to the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The screen name is recorded with AppPixel each time the screen comes to the foreground.
        AppPixel.setScreenName(this, "CancelRecurringActivity");
    }


    /**
     * Left empty: on this screen the shown code sends only cancel and list requests.
     */
    @Override
    public void didPaymentRequest_GetPlanListFinished(ArrayList<PaymentTab> paymentTabs, int defaultPlanNum, int bestPlanPricesNum, int bestDiscountPlanNum, String availableMethod, boolean displayResumeUserRecord, boolean displayBrowseRecordNotice, String currency, int payment_test_group, String notice_title, String notice_content, String discountImage, boolean show_payment_method_additional_page, ArrayList<PaymentFeature> paymentFeatureArr, String tips_icon, boolean showExclusiveFunctionTag, PaymentCouponButtonConfig paymentCouponButtonConfig, boolean isAvgPrice, int paymentTabIndex, String paymentPageLayout, boolean google_success) {

    }

    /**
     * The parameters shadow the fields of the same name, so the this. prefix below is what updates
     * state. Writing the values into the intent and setting RESULT_OK hands the refreshed state
     * back to the caller when the screen finishes.
     */
    @Override
    public void didPaymentRequest_GetListFinished(ArrayList<Payment> payments, boolean hasRecurring, boolean hasiTunesRecurring, String cancelRecurringDate, ArrayList<PaymentCancelRecurring> paymentCancelRecurringArr) {


        getIntent().putExtra("hasRecurring", hasRecurring);
        getIntent().putExtra("cancelRecurringDate", cancelRecurringDate);
        this.setResult(RESULT_OK, getIntent());

        // Fields must be set before reloadPaydollarUI, which reads them rather than the
        // parameters.
        this.hasRecurring = hasRecurring;
        this.cancelRecurringDate = cancelRecurringDate;

        reloadPaydollarUI();
        findViewById(R.id.progress_layout).setVisibility(View.GONE);
    }

    @Override
    public void didPaymentRequest_CancelRecurringFinished(String successMessage) {
        // request the payment list again
        mPaymentRequest.getList();

        // The list is requested again whether or not a message came back; an alert appears only
        // for a non-empty message and cannot be dismissed except by its confirm button.
        if(successMessage!=null && !successMessage.isEmpty()){
            AppAlertView appAlertView = new AppAlertView(this);
            appAlertView.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title)).addMessage(successMessage)
                    .addButton(R.string.general_confirm, null).setCancelable(false).show();
        }

    }

    /**
     * Left empty for the same reason as the plan list callback.
     */
    @Override
    public void didPaymentRequest_GetCouponFinished(ArrayList<CountryCode> countryCodeArr, String couponCode, String msg, String button_title1, String button_title2, String success_msg) {

    }

    @Override
    public void didPaymentRequest_Error(PaymentRequest request, int requestType, String errorMessage, ETConnection.ConnectionErrorType connectionErrorType, int statusCode) {
        // The overlay is hidden first so it does not stay over the alert; no alert is shown when
        // GeneralHelper reports a forced re-login.
        findViewById(R.id.progress_layout).setVisibility(View.GONE);

        if(!GeneralHelper.isForceReLogin(this,connectionErrorType,statusCode)){
            String message = AppGlobal.showErrorMeesageWithType(this, errorMessage, connectionErrorType, this, request, requestType, statusCode);
            AppGlobal.showAlertConfirmOnly(this, message, null);
        }

    }
}
