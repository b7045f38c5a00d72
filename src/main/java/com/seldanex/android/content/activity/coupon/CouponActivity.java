/*
 * Screen that asks for either an email address or a phone number, depending on the send method
 * passed in, and then requests a coupon from the server. onCreate reads the intent extras, binds
 * the views, attaches the listeners and fills the views, in that order, because initView and the
 * listeners use fields and views set up by the earlier steps. Submitting checks the one visible
 * input, shows a progress overlay and passes the value to a PaymentRequest, whose delegate
 * callbacks hide the overlay again. A successful reply replaces the header, content, send method
 * and country list, then rebuilds the screen and clears both inputs.
 */
package com.seldanex.android.content.activity.coupon;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.seldanex.android.R;
import com.seldanex.android.content.ViewModule.PaymentCancelRecurring;
import com.seldanex.android.content.ViewModule.PaymentFeature;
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

public class CouponActivity extends AppCompatActivity implements PaymentRequest.GetListDelegate {

    private static final String sendCouponMethod_Email = "email";
    /**
     * Only the exact value "SMS" selects the phone path; every other value, including the empty
     * default, falls back to email.
     */
    private static final String sendCouponMethod_SMS = "SMS";

    // Request
    private PaymentRequest paymentRequest;

    // View
    private FrameLayout progress_layout;
    private TextView tvContent;
    private EditText etEmail;
    private LinearLayout phoneContainer;
    private TextView tvCountryCode;
    private EditText etPhone;
    private Button btnSubmit;

    // Bundle
    private String header;
    private String content;
    private String sendCouponMethod; // email, SMS
    private String discount;
    private ArrayList<CountryCode> countryCodeArr;

    // Input
    private CountryCode selectedCountryCode;
    /**
     * validation fills these from the trimmed inputs and submitToServer then reads them, so they
     * hold the values from the last submit tap.
     */
    private String email;
    private String phone;

    /**
     * Replaces any missing string extra with an empty string and a missing country list with an
     * empty list, so later equals calls and size checks don't meet null. Registering this activity
     * as the delegate routes the request's replies to the callbacks below.
     */
    private void initVar() {
        Intent myIntent = getIntent();
        header = myIntent.getStringExtra("title");
        content = myIntent.getStringExtra("content");
        sendCouponMethod = myIntent.getStringExtra("sendCouponMethod");
        discount = myIntent.getStringExtra("discount");
        countryCodeArr = myIntent.getParcelableArrayListExtra("countryCodeArr");

        if(header == null)
            header = "";
        if(content == null)
            content = "";
        if(sendCouponMethod == null)
            sendCouponMethod = "";
        if(discount == null)
            discount = "";
        if(countryCodeArr == null)
            countryCodeArr = new ArrayList<>();

        paymentRequest = new PaymentRequest(this);
        paymentRequest.mGetListDelegate = this;
    }

    /**
     * This no-argument overload calls the framework's findViewById for each view, so it must run
     * after setContentView has loaded the layout.
     */
    private void findViewById() {
        progress_layout = (FrameLayout) findViewById(R.id.progress_layout);
        tvContent = (TextView) findViewById(R.id.tvContent);
        etEmail = (EditText) findViewById(R.id.etEmail);
        phoneContainer = (LinearLayout) findViewById(R.id.phoneContainer);
        tvCountryCode = (TextView) findViewById(R.id.tvCountryCode);
        etPhone = (EditText) findViewById(R.id.etPhone);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
    }

    private void setListener() {
        tvCountryCode.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(CouponActivity.this, R.style.CustomDialog);
                // The dialog reads countryCodeArr at tap time, so once a server reply has replaced
                // the list, the user picks from the new one.
                final ArrayList<CountryCode> countryCodes = countryCodeArr;
                ArrayAdapter<CountryCode> adapter = new CountryCodeAdapter(CouponActivity.this, countryCodes);
                builder.setTitle(getResources().getString(R.string.self_profile_country_code_title));
                builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // which is the tapped row's index in the same list the adapter shows, so
                        // it maps straight to a country code.
                        selectCountryCode(which);
                    }
                });
                builder.show();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                // The request is sent only when validation passes; on failure validation has
                // already shown an alert.
                if (validation()) {
                    submitToServer();
                }
            }
        });
    }

    /**
     * Runs from onCreate and again after each coupon reply, resetting the screen from the current
     * fields: it picks which input is visible, empties both inputs and selects the first country
     * code.
     */
    private void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView mTitleTextView = (TextView) findViewById(R.id.my_toolbar_title);
        mTitleTextView.setText(header);

        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(false);

        tvContent.setText(content);
        // With a send method of "SMS" the email field is hidden and the phone row is shown;
        // "email" or "" gives the reverse.
        if (sendCouponMethod.equals(CouponActivity.sendCouponMethod_SMS)) {
            etEmail.setVisibility(View.GONE);
            phoneContainer.setVisibility(View.VISIBLE);
        } else {
            etEmail.setVisibility(View.VISIBLE);
            phoneContainer.setVisibility(View.GONE);
        }
        etEmail.setText("");
        etPhone.setText("");
        // With an empty country list nothing is selected, so selectedCountryCode and the label
        // keep their previous values.
        selectCountryCode(0);
    }

    /**
     * Only an index inside the list changes the selection. For a list of 3, positions 0 to 2
     * update selectedCountryCode and the label, while 3 or higher leave both unchanged. The label
     * joins the country name, a space, a plus sign and the description.
     */
    private void selectCountryCode(int position) {
        if (position < countryCodeArr.size()) {
            selectedCountryCode = countryCodeArr.get(position);
            tvCountryCode.setText(selectedCountryCode.getCountry() + " +" + selectedCountryCode.getDescription());
        }
    }

    /**
     * Stores the trimmed text of both inputs, then checks only the one the send method uses; an
     * input made only of spaces counts as empty after trimming.
     */
    private boolean validation() {
        email = etEmail.getText().toString().trim();
        phone = etPhone.getText().toString().trim();
        if (sendCouponMethod.equals(CouponActivity.sendCouponMethod_SMS)) { // sms
            if (TextUtils.isEmpty(phone)) {
                AppGlobal.showAlertConfirmOnly(this, getResources().getString(R.string.general_message), getResources().getString(R.string.coupon_phone_missing), null);
                return false;
            }
        } else { // email
            if (TextUtils.isEmpty(email)) {
                AppGlobal.showAlertConfirmOnly(this, getResources().getString(R.string.general_message), getResources().getString(R.string.coupon_email_missing), null);
                return false;
            }
        }
        return true;
    }

    private void submitToServer() {
        // The overlay shown here is hidden again only by the coupon or error callback.
        progress_layout.setVisibility(View.VISIBLE);
        if (sendCouponMethod.equals(CouponActivity.sendCouponMethod_SMS)) {
            // The SMS request sends the currently selected country code along with the number.
            paymentRequest.getCouponBySMS(phone, selectedCountryCode);
        } else {
            paymentRequest.getCoupon(email);
        }
    }

    /**
     * life cycle
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);

        initVar();
        findViewById();
        setListener();
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reports the screen name each time the screen returns to the foreground, not just when it
        // is created.
        AppPixel.setScreenName(this, "CouponActivity");
    }

    /**
     * request delegate
     */
    @Override
    public void didPaymentRequest_GetCouponFinished(ArrayList<CountryCode> countryCodeArr, String discount, String sendCouponMethod, String header, String content, String message) {
        progress_layout.setVisibility(View.GONE);

        // These replace the values first read from the intent, so initView below draws the
        // server's version.
        this.countryCodeArr = countryCodeArr;
        this.discount = discount;
        this.sendCouponMethod = sendCouponMethod;
        this.header = header;
        this.content = content;

        // This also clears both inputs and resets the country code to the first entry of the new
        // list.
        initView();

        // An empty or null message shows no alert.
        if (!TextUtils.isEmpty(message))
            AppGlobal.showAlertConfirmOnly(this, message, null);
    }

    @Override
    public void didPaymentRequest_Error(PaymentRequest thisRequest, int requestType, String error, ETConnection.ConnectionErrorType connectionErrorType, int responseCode) {
        progress_layout.setVisibility(View.GONE);
        // Force re-login
        if (!GeneralHelper.isForceReLogin(this, connectionErrorType, responseCode)) {
            // Reached only when isForceReLogin returns false for this error type and response
            // code; the text is built from the error details and the click listener's body is
            // empty.
            AppGlobal.showAlertConfirmOnly(this, AppGlobal.showErrorMeesageWithType(this, error, connectionErrorType, this, thisRequest, requestType, responseCode), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * This callback and the two below belong to the delegate interface but do no work on this
     * screen.
     */
    @Override
    public void didPaymentRequest_GetListFinished(ArrayList<Payment> list, boolean hasRecurringDownloadAgreement, boolean hasRecurringiTunesAgreement, String iTunesFirstPurchaseIPRE, ArrayList<PaymentCancelRecurring> cancelRecurringArr) {

    }

    @Override
    public void didPaymentRequest_CancelRecurringFinished(String message) {

    }

    @Override
    public void didPaymentRequest_GetPlanListFinished(ArrayList<PaymentTab> paymentTabs, int defaultPlanNum, int bestPlanNum, int popularPlanNum, String availablePaymentMethod, boolean limitedTimeOffer, boolean canUseBrowseRecord, String currency, int groupNum, String popupTitle, String popupMessage, String couponBtnImage, boolean limitedTimeOfferFixPosition, ArrayList<PaymentFeature> paymentFeatares, String limitedTimeOfferImage, boolean limitedTimeOfferBadge, PaymentCouponButtonConfig paymentCouponButtonConfig, boolean isShowAvgPrice, int defaultSelectedTab,String cancelRecuringDialogLayout, boolean customPlanShowGooglePrice) {

    }
}
