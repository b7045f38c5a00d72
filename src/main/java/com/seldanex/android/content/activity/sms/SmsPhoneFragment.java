/*
 * Collects a phone number and country dial code for SMS verification, sends it through
 * PhoneVerificationRequest and hands the reply to the hosting SmsBasicActivity. onCreateView binds
 * views, reads the fragment arguments (country list, user country, function, description, icon,
 * provider), wires the listeners, sets up the toolbar and preselects a country. The Next button
 * checks that the number is not blank and calls sendSms with number and dial code; the "without
 * code" button calls sendSms with empty number and code plus a true flag. The success callback
 * copies phone, code, reminder, content and resend settings onto the activity, then either starts
 * Firebase sign-in or moves to the next step. isLoading blocks repeated taps while a request is
 * pending and is cleared on failure, on the non-Firebase success path and on connection errors.
 */
package com.seldanex.android.content.activity.sms;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.base.BaseFragment;
import com.seldanex.android.content.activity.faq.UserCommentActivity;
import com.seldanex.android.content.activity.member.Component.edit.TypeSelectionActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.module.PhoneCountryCode;
import com.seldanex.android.request.PhoneVerificationRequest;
import com.bumptech.glide.Glide;

import et.android.library.connection.ETConnection;
import et.android.library.helper.Pixel.AppPixel;

import java.util.ArrayList;

public class SmsPhoneFragment extends BaseFragment implements PhoneVerificationRequest.Delegate {

    /**
     * Used both to start the country selection activity and to recognise its result in
     * onActivityResult.
     */
    public static final int RequestCode_SelectCode = 1050;

    private View view;
    private Context mContext;
    private SmsBasicActivity smsBasicActivity;

    /**
     * Every lookup goes through get(selectedPos), so the list needs at least one entry once
     * onCreateView runs: defaultSelectCountryCode always reads index 0 or a matching index.
     */
    private ArrayList<PhoneCountryCode> countryCodeList;

    private String desc, iconURL;
    private String function;

    // components
    private ImageView ivIcon, ivActionBack;
    private TextView tvDesc, tvNextWithoutCode;
    private EditText etCountryCode;
    public EditText etPhone;
    private NestedScrollView svContent;
    private RelativeLayout btnNext, rlInput;

    /**
     * Index into countryCodeList: set to the user's country (or 0) at start, then replaced by the
     * index the selection activity returns.
     */
    private int selectedPos;
    private String userCountry;
    public boolean isLoading = false;
    /**
     * Read from the arguments and only used to show or hide tvNextWithoutCode.
     */
    private boolean showHaveCodeBtn;

    // request
    private String phoneNumber, countryCode, provider;
    private PhoneVerificationRequest phoneVerificationRequest;

    public SmsPhoneFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_sms_phone, container, false);
        mContext = getAppCompatActivty();
        // The cast requires the host activity to be an SmsBasicActivity; any other host throws
        // ClassCastException here.
        smsBasicActivity = (SmsBasicActivity)mContext;
        // initVar must run before setListener and initView, because they read showHaveCodeBtn,
        // countryCodeList, desc and iconURL, which initVar fills in.
        findViewById();
        initVar();
        setListener();
        initActionBar();
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppPixel.setScreenName(mContext, "SmsPhoneFragment");
    }

    private void initActionBar() {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        TextView toolbarTitle = view.findViewById(R.id.my_toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.sms_verify_title));
        getAppCompatActivty().setSupportActionBar(toolbar);
        // The built-in title is turned off so only the custom my_toolbar_title text shows.
        getAppCompatActivty().getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is Activity.RESULT_OK, so a cancelled selection leaves selectedPos and the field
        // unchanged.
        if (resultCode == -1) {
            if (requestCode == RequestCode_SelectCode) {
                // The selection activity returns the chosen index as a string under "typeKey", the
                // same key used to send the current index when it is launched.
                String tmp = data.hasExtra("typeKey")
                        ? data.getStringExtra("typeKey")
                        : "";
                selectedPos = Integer.valueOf(tmp);
                setCountryCodeField();
            }
        }
    }

    public void setCountryCodeField() {

        // Shows the country followed by its description as a dial code, so a country "X" with
        // description "44" appears as "X (+44)".
        String tmp = countryCodeList.get(selectedPos).getCountry() + " (+" + countryCodeList.get(selectedPos).getDescription() + ")";
        etCountryCode.setText(tmp);

    }

    /** UI Binding */
    private void findViewById() {

        ivIcon = view.findViewById(R.id.ivIcon);
        tvDesc = view.findViewById(R.id.tvDesc);
        etCountryCode = view.findViewById(R.id.etCountryCode);
        etPhone = view.findViewById(R.id.etPhone);
        btnNext = view.findViewById(R.id.btnNext);
        svContent = view.findViewById(R.id.svContent);
        tvNextWithoutCode = view.findViewById(R.id.tvNextWithoutCode);
        rlInput = view.findViewById(R.id.rlInput);
        ivActionBack = view.findViewById(R.id.ivActionBack);

    }

    /** Init Var */
    private void initVar() {

        // Stays an empty list when there are no arguments; with arguments it is replaced by the
        // parcelled list.
        countryCodeList = new ArrayList<>();
        Bundle bundle = this.getArguments();

        if (bundle != null) {
            countryCodeList = bundle.getParcelableArrayList("countryCodeArrayList");
            userCountry = bundle.getString("userCountry");
            function = bundle.getString("function");
            desc = bundle.getString("desc", "");
            // Turns literal backslash-n sequences in the argument text into real line breaks for
            // the TextView.
            desc = desc.replace("\\n", "\n");
            iconURL = bundle.getString("iconURLL", "");
            provider = bundle.getString("provider");
            showHaveCodeBtn = bundle.getBoolean("showHaveCodeBtn");
        }

        phoneVerificationRequest = new PhoneVerificationRequest(mContext, this);

    }

    /** Set Listener */
    private void setListener() {

        btnNext.setOnClickListener(v -> {
            // While a request is pending, taps are ignored; submitToServer and the callbacks reset
            // the flag.
            if (isLoading) return;
            GeneralHelper.showLoading(mContext);
            submitToServer();
        });

        tvNextWithoutCode.setVisibility(showHaveCodeBtn ? View.VISIBLE : View.GONE);
        tvNextWithoutCode.setOnClickListener(v -> {
            if (isLoading) return;
            GeneralHelper.showLoading(mContext);
            submitToServerWithoutCode();
        });

        etCountryCode.setOnClickListener(v -> {
            // The list reaches TypeSelectionActivity through its static field, not through the
            // intent; only the current index goes in the extras.
            TypeSelectionActivity.countryCodeList = countryCodeList;
            Intent intent = new Intent(v.getContext(), TypeSelectionActivity.class);
            intent.putExtra("typeName", "countryCode");
            intent.putExtra("typeKey", String.valueOf(selectedPos));
            intent.putExtra("typeTitle", getResources().getString(R.string.sms_country_code));
            startActivityForResult(intent, RequestCode_SelectCode);
        });

        // Tapping the input area outside the fields dismisses the keyboard.
        rlInput.setOnClickListener(v -> hideKeyboard());

        ivActionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SmsBasicActivity smsBasicActivity = (SmsBasicActivity) getAppCompatActivty();
                smsBasicActivity.popBack();
            }
        });

    }

    private void hideKeyboard() {
        // hideSoftInputFromWindow needs a focused view's window token, so the keyboard call is
        // skipped when nothing has focus; etPhone still loses focus either way.
        if (getAppCompatActivty().getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) getAppCompatActivty().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getAppCompatActivty().getCurrentFocus().getWindowToken(), 0);
        }
        etPhone.clearFocus();
    }

    /** Init View */
    private void initView() {

        tvDesc.setText(desc);

        if (!TextUtils.isEmpty(iconURL)) Glide.with(mContext).load(AppGlobal.getPhotoUrl(iconURL)).into(ivIcon);

        defaultSelectCountryCode();

        // One-shot check after the first layout pass: if the bottom of the scroll content lies
        // below the screen height minus the navigation bar, the icon is cut to 80% of its height,
        // for example 200 px becomes 160 px.
        svContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Resources resources = mContext.getResources();
                // The system navigation bar height is looked up by resource name; when the
                // resource is absent, 0 is used and the full display height applies.
                int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
                int navHeight = resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;

                DisplayMetrics displayMetrics = new DisplayMetrics();
                smsBasicActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int height = displayMetrics.heightPixels - navHeight;

                boolean isOverScreen = (svContent.getY() + svContent.getHeight()) > height;
                if (isOverScreen) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)ivIcon.getLayoutParams();
                    layoutParams.height = Math.round(0.8f * ivIcon.getHeight());
                    ivIcon.setLayoutParams(layoutParams);
                }

                // Removing the listener matters because setLayoutParams triggers another layout;
                // left attached, each pass would shrink the icon by another 20%.
                svContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

    }

    private void defaultSelectCountryCode() {

        // Falls back to the first entry when no country equals userCountry; the first match wins
        // if several do.
        selectedPos = 0;

        for (int idx = 0; idx < countryCodeList.size(); idx ++) {
            if (countryCodeList.get(idx).getCountry().equals(userCountry)) {
                selectedPos = idx;
                break;
            }
        }

        setCountryCodeField();

    }

    /** Send Phone Number To Server Then Goto Next Step */
    private void submitToServer() {

        // The flag is set before validation so further taps are ignored, and it is cleared again
        // when validation fails.
        isLoading = true;

        phoneNumber = etPhone.getText().toString();
        // The entry's description serves as the dial code sent to the server and later prefixed
        // with "+".
        countryCode = countryCodeList.get(selectedPos).getDescription();
        boolean isAllow = validation();

        if (isAllow) {
            GeneralHelper.showLoading(mContext);
            phoneVerificationRequest.sendSms(phoneNumber, countryCode, function, provider);
        } else {
            isLoading = false;
            GeneralHelper.hideLoading(mContext);
        }

    }

    /** Send Phone Number Without Code To Server Then Goto Next Step */
    private void submitToServerWithoutCode() {

        isLoading = true;
        GeneralHelper.showLoading(mContext);
        // This path leaves the phoneNumber and countryCode fields untouched, so the success
        // callback stores whatever an earlier Next submit put there.
        phoneVerificationRequest.sendSms("", "", function, true, provider);

    }

    /** Check fill the input fields */
    private boolean validation() {

        // The only rule is a non-blank phone number; an empty errMsg means the input passes.
        String errMsg = "";

        if (TextUtils.isEmpty(phoneNumber)) {
            errMsg = mContext.getResources().getString(R.string.sms_phone_error_blank);
        }

        if (!TextUtils.isEmpty(errMsg)) {
            new AppAlertView(mContext)
                    .setTitle(R.string.Activity_Msg_Alert_Title)
                    .addMessage(errMsg)
                    .addButton(R.string.general_confirm, null)
                    .show();
            return false;
        }
        return true;
    }

    public String getProvider() { return provider; }

    @Override
    public void didPhoneVerificationRequest_SendSmsFinished(boolean success,
                                                            int errorState,
                                                            String msg,
                                                            String reminder,
                                                            String content,
                                                            String provider,
                                                            boolean showResendOption,
                                                            int resendCountdownSec) {

        // The keyboard is hidden whatever the outcome, before any alert or next step appears.
        hideKeyboard();

        if (success) {

            // A blank provider from the server keeps the earlier value, which the Firebase check
            // below then uses.
            if (!TextUtils.isEmpty(provider)) this.provider = provider;

            SmsBasicActivity smsBasicActivity = (SmsBasicActivity)mContext;
            smsBasicActivity.phone = phoneNumber;
            smsBasicActivity.countryCode = countryCode;

            smsBasicActivity.reminder = reminder;
            smsBasicActivity.content = content;

            smsBasicActivity.isCanResendCode = showResendOption;
            smsBasicActivity.resendSMSCodeSec = resendCountdownSec;

            // msg counts as a code only when it is exactly six digits: "123456" is stored, while
            // "12345" or message text is not.
            if ( msg.matches("[0-9]+") && msg.length() == 6 ) { // simple verification code
                smsBasicActivity.verificationCode = msg;
            }

            // This compares the stored provider field, updated above when the server sends one.
            if ("Firebase".equals(this.provider)) {
                // Dial code and number are joined and prefixed, e.g. "44" and "7700900000" give
                // "+447700900000"; on this path isLoading stays true.
                String phoneNumber = countryCode.concat(this.phoneNumber);
                smsBasicActivity.signInByFirebase("+" + phoneNumber);
            } else {
                smsBasicActivity.goToNextStep();
                isLoading = false;
            }

        } else {

            isLoading = false;

            // The exceed-max error gets an extra cancel button, and confirm opens
            // UserCommentActivity tagged with comeFrom "sms"; every other error shows a single
            // confirm button.
            if (errorState != PhoneVerificationRequest.SmsRequestError_ExceedMax) {
                // show alert default
                new AppAlertView(mContext)
                        .setTitle(R.string.Activity_Msg_Alert_Title)
                        .addMessage(msg)
                        .addButton(R.string.general_confirm, null)
                        .show();
            } else {
                // show alert custom
                new AppAlertView(mContext)
                        .setTitle(R.string.Activity_Msg_Alert_Title)
                        .addMessage(msg)
                        .addButton(R.string.general_cancel, null)
                        .addButton(R.string.general_confirm, view -> {
                            Intent intent = new Intent(mContext, UserCommentActivity.class);
                            intent.putExtra("comeFrom", "sms");
                            startActivity(intent);
                        }).show();
            }

        }

        // Runs for both success and failure, so the loading indicator shown on submit is always
        // dismissed here.
        GeneralHelper.hideLoading(mContext);

    }

    @Override
    public void didPhoneVerificationRequest_Error(PhoneVerificationRequest request, int requestType, String errorMessage, ETConnection.ConnectionErrorType connectionErrorType, int connectionResponseCode) {

        // handle error
        isLoading = false;
        GeneralHelper.hideLoading(mContext);

        // When a forced re-login is handled, no alert is shown.
        if (GeneralHelper.isForceReLogin(mContext, connectionErrorType, connectionResponseCode)) return;

        // The raw message is first turned into a text that depends on the connection error type
        // and response code, then shown in a confirm-only alert.
        errorMessage = AppGlobal.showErrorMeesageWithType(mContext, errorMessage, connectionErrorType, this, request, requestType, connectionResponseCode);
        AppGlobal.showAlertConfirmOnly(mContext, errorMessage, null);

    }

}
