/*
 * Collects a six-digit SMS verification code through an on-screen number pad and submits it for
 * checking. Each pad tap appends to etCodeInput; a TextWatcher copies the characters into six slot
 * TextViews, highlights the first empty slot, and submits once six characters are present. A
 * "Firebase" provider hands the code to the hosting SmsBasicActivity, and any other provider goes
 * through PhoneVerificationRequest, whose Delegate callbacks report the outcome here. A
 * CountDownTimer gates the resend link, and a successful resend replaces the provider, content and
 * timer length before the countdown restarts. Results reach the activity through verified(intent)
 * with the extras verificationCode, result and, for one failure, errorState.
 */
package com.seldanex.android.content.activity.sms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.base.BaseFragment;
import com.seldanex.android.content.activity.faq.UserCommentActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.request.PhoneVerificationRequest;

import et.android.library.connection.ETConnection;
import et.android.library.helper.Pixel.AppPixel;

public class SmsCodeFragment extends BaseFragment implements PhoneVerificationRequest.Delegate {
    /**
     * Sizes tvArrs, the input length filter and the submit trigger, so the layout must offer this
     * many slots.
     */
    private static final int NUM_CODE = 6;

    private Context mContext;
    private View view;
    private EditText etCodeInput;
    private TextView tvSubTitle, tvSubTitle2, tvCounterResend;
    private RelativeLayout rlNumPad_0, rlNumPad_1, rlNumPad_2, rlNumPad_3, rlNumPad_4, rlNumPad_5, rlNumPad_6, rlNumPad_7, rlNumPad_8, rlNumPad_9, rlNumPad_back;
    private LinearLayout codeTvContainer, progress_layout;
    private TextView[] tvArrs;
    private CountDownTimer timer;
    private ImageView ivActionBack;
    /**
     * canResendCode is cleared when a countdown starts and set when it finishes; the resend tap
     * does nothing while it is false.
     */
    private boolean isLoading = false, canResendCode = false;

    /**
     * Compared against the vCodeErrorState passed to the request callbacks.
     */
    public static final int VerifyCodeError_Invalid = 0;
    public static final int VerifyCodeError_Expire = 1;
    public static final int VerifyCodeError_NoAccount = 2;


    /**
     * code is rebuilt from the slots on each submit and is then copied into the intents sent to
     * the activity.
     */
    private String countryCode, phoneNumber, function, provider, code, reminder, content;
    public String verificationCode;


    /**
     * Controls only whether the resend counter is shown, whereas canResendCode controls whether a
     * tap on it acts.
     */
    private boolean isCanResendCode;
    /**
     * Defaults to 60 when the arguments lack it, and is replaced by each send callback.
     */
    private int resendSMSCodeSec;

    private PhoneVerificationRequest phoneVerificationRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_sms_code, container, false);

        mContext = getAppCompatActivty();
        // findViewById must run before initVar, which walks codeTvContainer. initVar must run
        // before initView, which needs tvArrs and the timer.
        findViewById();
        initVar();
        initView();
        setListener();
        initActionBar();

        // The watcher is already registered, so a prefilled six-character code triggers
        // onTextChanged and is submitted at once.
        if (!TextUtils.isEmpty(verificationCode)) {
            etCodeInput.setText(verificationCode);
            etCodeInput.setSelection(etCodeInput.getText().length());
        }


        // Runs after reloadInfo made the counter VISIBLE, so the argument flag has the final say.
        tvCounterResend.setVisibility(isCanResendCode ? View.VISIBLE : View.GONE);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();

        // Records the screen name with AppPixel on every resume, not only on first display.
        AppPixel.setScreenName(mContext, "SmsCodeFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown so its tick and finish callbacks no longer update the resend text
        // once this view is gone.
        timer.cancel();
    }

    private void initActionBar() {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        getAppCompatActivty().setSupportActionBar(toolbar);

        // Only the title is hidden; the toolbar itself stays installed as the action bar.
        getAppCompatActivty().getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void findViewById() {
        etCodeInput = (EditText) view.findViewById(R.id.etCodeInput);
        codeTvContainer = (LinearLayout) view.findViewById(R.id.codeTvContainer);
        tvCounterResend = (TextView) view.findViewById(R.id.tvCounterResend);
        progress_layout = (LinearLayout) view.findViewById(R.id.progress_layout);


        rlNumPad_0 = (RelativeLayout) view.findViewById(R.id.rlNumPad_0);
        rlNumPad_1 = (RelativeLayout) view.findViewById(R.id.rlNumPad_1);
        rlNumPad_2 = (RelativeLayout) view.findViewById(R.id.rlNumPad_2);
        rlNumPad_3 = (RelativeLayout) view.findViewById(R.id.rlNumPad_3);
        rlNumPad_4 = (RelativeLayout) view.findViewById(R.id.rlNumPad_4);
        rlNumPad_5 = (RelativeLayout) view.findViewById(R.id.rlNumPad_5);
        rlNumPad_6 = (RelativeLayout) view.findViewById(R.id.rlNumPad_6);
        rlNumPad_7 = (RelativeLayout) view.findViewById(R.id.rlNumPad_7);
        rlNumPad_8 = (RelativeLayout) view.findViewById(R.id.rlNumPad_8);
        rlNumPad_9 = (RelativeLayout) view.findViewById(R.id.rlNumPad_9);
        rlNumPad_back = (RelativeLayout) view.findViewById(R.id.rlNumPad_back);

        tvSubTitle = (TextView) view.findViewById(R.id.tvSubTitle);
        tvSubTitle2 = (TextView) view.findViewById(R.id.tvSubTitle2);

        ivActionBack = (ImageView) view.findViewById(R.id.ivActionBack);

    }

    private void initVar() {
        Bundle bundle = getArguments();

        // Without arguments the strings stay null and resendSMSCodeSec stays 0, so reloadInfo
        // shows an empty reminder.
        if (getArguments() != null) {
            phoneNumber = bundle.getString("phoneNumber", "");
            countryCode = bundle.getString("countryCode", "");
            function = bundle.getString("function", "");
            provider = bundle.getString("provider", "");
            verificationCode = bundle.getString("verificationCode", "");
            isCanResendCode = bundle.getBoolean("canResendSMSCode", false);
            reminder = bundle.getString("reminder", "");
            content = bundle.getString("content", "");
            resendSMSCodeSec = bundle.getInt("resendSMSCodeSec", 60);
        }

        phoneVerificationRequest = new PhoneVerificationRequest(mContext, this);

        // The duration is fixed when the timer is built. The send callback builds a new timer
        // from the stored resendSMSCodeSec. With the default of 60 it runs 60000 ms and ticks
        // every 1000 ms.
        timer = createTimer();

        // Each child of codeTvContainer is a row for one slot, and its first TextView becomes
        // tvArrs[i]. More than NUM_CODE rows would overrun the array, and a row without a TextView
        // leaves its slot null.
        tvArrs = new TextView[NUM_CODE];
        for (int i = 0; i < codeTvContainer.getChildCount(); i++) {
            LinearLayout tmpLine = (LinearLayout) codeTvContainer.getChildAt(i);
            for (int j = 0; j < tmpLine.getChildCount(); j++) {
                View view = tmpLine.getChildAt(j);
                if (view instanceof TextView) {
                    tvArrs[i] = (TextView) view;
                    break;
                }
            }
        }
    }

    private CountDownTimer createTimer() {
        return new CountDownTimer(resendSMSCodeSec * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up so the label never reads 0 before onFinish. For example, 59400 ms
                // becomes 59.4 and shows as 60, and 400 ms shows as 1.
                int time = (int) Math.ceil(millisUntilFinished / (double) 1000);
                setCounterText(time);
            }

            @Override
            public void onFinish() {
                // Enables the resend tap and switches the label to the coloured, underlined link.
                canResendCode = true;
                setCounterText(0);
            }
        };
    }

    private void setListener() {

        // Appends always go to the end. The length filter silently drops digits beyond the sixth.
        rlNumPad_0.setOnClickListener(view -> etCodeInput.append("0"));

        rlNumPad_1.setOnClickListener(view -> etCodeInput.append("1"));

        rlNumPad_2.setOnClickListener(view -> etCodeInput.append("2"));

        rlNumPad_3.setOnClickListener(view -> etCodeInput.append("3"));

        rlNumPad_4.setOnClickListener(view -> etCodeInput.append("4"));

        rlNumPad_5.setOnClickListener(view -> etCodeInput.append("5"));

        rlNumPad_6.setOnClickListener(view -> etCodeInput.append("6"));

        rlNumPad_7.setOnClickListener(view -> etCodeInput.append("7"));

        rlNumPad_8.setOnClickListener(view -> etCodeInput.append("8"));

        rlNumPad_9.setOnClickListener(view -> etCodeInput.append("9"));

        rlNumPad_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the last character whatever the cursor position. The setText call fires
                // the watcher, which refreshes the slots.
                String str = etCodeInput.getText().toString();
                if (str.length() > 0) {
                    etCodeInput.setText(str.substring(0, str.length() - 1));
                }
            }
        });

        etCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Marks that the first empty slot has been highlighted, so only one slot is
                // selected. For example, with "12" slots 0 and 1 show the digits and only slot 2
                // is selected. With six characters no slot is selected.
                boolean lastFilled = false;
                for (int i = 0; i < NUM_CODE; i++) {
                    tvArrs[i].setSelected(false);
                    if (i < s.length())
                        tvArrs[i].setText(s.charAt(i) + "");
                    else {
                        if (!lastFilled) {
                            tvArrs[i].setSelected(true);
                            lastFilled = true;
                        }
                        tvArrs[i].setText("");
                    }
                }
                // Fires on every change that leaves six characters, including setText with a full
                // code, so one entry can be submitted more than once.
                if (s.length() == NUM_CODE) {
                    submitCodeToServer();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });

        // Taps during the countdown are ignored, because canResendCode is only set by onFinish.
        tvCounterResend.setOnClickListener(view -> {
            if (canResendCode) {
                resendCodeRequestToServer();
            }
        });

        ivActionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SmsBasicActivity) getAppCompatActivty()).popBack();
            }
        });

    }

    private void initView() {
        // Caps the text at NUM_CODE, which keeps the watcher's charAt indexes within tvArrs.
        etCodeInput.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(NUM_CODE)
        });
        tvArrs[0].setSelected(true);

        startCountDown();
    }

    /**
     * Fills the two subtitles. Values from the arguments or the callback are used when non-empty,
     * and string resources are used otherwise.
     */
    private void reloadInfo() {
        String tempReminder = reminder;
        if (tempReminder == null || tempReminder.length() == 0) {
            if (countryCode != null && phoneNumber != null) {
                // For example, countryCode "1" and phoneNumber "5550100" give "+1 5550100" to
                // insert into sms_code_desc_2.
                String fullNumber = ("+" + countryCode + " " + phoneNumber);
                tempReminder = getAppCompatActivty().getString(R.string.sms_code_desc_2, fullNumber);
            } else {
                tempReminder = "";
            }
        }


        String tempContent = content;
        if (tempContent == null || tempContent.length() == 0) {
            tempContent = getAppCompatActivty().getString(R.string.sms_code_content);
        }
        tvSubTitle.setText(tempReminder);
        tvSubTitle2.setText(tempContent);

        // Always shows the counter; callers that honour isCanResendCode set visibility afterwards.
        tvCounterResend.setVisibility(View.VISIBLE);
    }

    private void startCountDown() {

        reloadInfo();
        // Cleared before the timer starts, so no tap can resend while a countdown runs. Calling
        // start on the existing timer restarts its full duration.
        canResendCode = false;
        timer.start();

    }

    private void setCounterText(int second) {
        String resendDesc = mContext.getResources().getString(R.string.sms_code_resend);

        // A positive count gives plain text: the seconds phrase followed by the resend text. Zero
        // gives the resend text alone, styled as a link.
        if (second > 0) {
            String second_desc = mContext.getResources().getString(R.string.sms_code_resend_second, second);
            String newString = second_desc + resendDesc;
            tvCounterResend.setText(newString);

        } else {
            String newString = "" + resendDesc;
            Spannable spanRange = new SpannableString(newString);
            // The string equals resendDesc, so this is 0 and both spans cover the whole text.
            int resendStartPos = newString.indexOf(resendDesc);
            int resendEndPos = resendStartPos + resendDesc.length();

            spanRange.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.smsResendColor)), resendStartPos, resendEndPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            UnderlineSpan underlineSpan = new UnderlineSpan();
            spanRange.setSpan(underlineSpan, resendStartPos, resendEndPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCounterResend.setText(spanRange, TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * The loading overlay is hidden again in didPhoneVerificationRequest_SendSmsFinished or
     * didPhoneVerificationRequest_Error.
     */
    private void resendCodeRequestToServer() {
        isLoading = true;
        GeneralHelper.showLoading(view);
        phoneVerificationRequest.sendSms(phoneNumber, countryCode, function, provider);
    }

    private void submitCodeToServer() {

        isLoading = true;
        // Reads the slots rather than the EditText. Each slot holds at most one character, so six
        // filled slots give a six-character code.
        StringBuilder codeBuilder = new StringBuilder();
        for (TextView item : tvArrs) {
            codeBuilder.append(item.getText().toString());
        }
        code = codeBuilder.toString();

        if (validation()) {
            GeneralHelper.showLoading(view);

            // Any provider other than "Firebase" is checked through PhoneVerificationRequest,
            // whose answer arrives in didPhoneVerificationRequest_VerifyCodeFinished or
            // didPhoneVerificationRequest_Error.
            if (provider.equals("Firebase")) {
                ((SmsBasicActivity) getActivity()).verifyPhoneNumberWithCode(code);
            } else {
                phoneVerificationRequest.verifyCode(code, provider);
            }

        } else {
            isLoading = false;
        }
    }

    //region PhoneVerificationRequest
    @Override
    public void didPhoneVerificationRequest_SendSmsFinished(boolean success, int vCodeErrorState, String message, String reminder, String content, String provider, boolean isCanResendSMSCode, int resendSMSCodeSec) {
        // content is always replaced, even when empty, in which case reloadInfo falls back to the
        // resource. provider is kept unless a non-empty one arrives.
        isLoading = false;
        this.content = content;

        if (!TextUtils.isEmpty(provider)) {
            this.provider = provider;
        }

        this.isCanResendCode = isCanResendSMSCode;
        // These values are applied when the countdown restarts after a successful send.
        this.resendSMSCodeSec = resendSMSCodeSec;
        GeneralHelper.hideLoading(view);

        if (success) {
            // Tests the parameter, not the field, so an empty provider in this callback skips the
            // Firebase sign-in. The number has no space here, for example "+15550100".
            if ("Firebase".equals(provider)) {
                String fullPhoneNumber = "+".concat(countryCode.concat(phoneNumber));
                ((SmsBasicActivity) getActivity()).signInByFirebase(fullPhoneNumber);
            }

            Toast.makeText(mContext, mContext.getResources().getString(R.string.sms_code_resend_success), Toast.LENGTH_SHORT).show();
            // A running timer keeps its old length, so it is cancelled and rebuilt. The visibility
            // line must follow startCountDown, because reloadInfo forces the counter visible.
            timer.cancel();
            timer = createTimer();
            startCountDown();
            tvCounterResend.setVisibility(isCanResendCode ? View.VISIBLE : View.GONE);

        } else {
            // on this error, confirming opens the user comment page
            if (vCodeErrorState == VerifyCodeError_Invalid) {
                new AppAlertView(mContext)
                        .setTitle(R.string.Activity_Msg_Alert_Title)
                        .addMessage(message)
                        .addButton(R.string.general_cancel, null)
                        .addButton(R.string.general_confirm, view1 -> {
                            Intent intent = new Intent(mContext, UserCommentActivity.class);
                            intent.putExtra("comeFrom", "sms");
                            startActivity(intent);
                        })
                        .show();

            } else {
                // Every other error state shows the message, and both buttons only dismiss the
                // alert.
                new AppAlertView(mContext)
                        .setTitle(R.string.Activity_Msg_Alert_Title)
                        .addMessage(message)
                        .addButton(R.string.general_cancel, null)
                        .addButton(R.string.general_confirm, null)
                        .show();
            }
        }
    }

    @Override
    public void didPhoneVerificationRequest_VerifyCodeFinished(boolean success, int vCodeErrorState, String message) {
        isLoading = false;
        GeneralHelper.hideLoading(view);

        int titleRes = R.string.Activity_Msg_Alert_Title;

        // On success with a message, the result reaches the activity only when the user confirms
        // the alert. Without a message it is sent at once. The special title is used only when
        // function is "VerifyPhone".
        if (success) {

            if (!TextUtils.isEmpty(message)) {
                new AppAlertView(mContext)
                        .setTitle(function.equals("VerifyPhone") ? R.string.sms_code_verify_success_title : titleRes)
                        .addMessage(message)
                        .addButton(R.string.general_confirm, view1 -> {
                            Intent intent = new Intent();
                            intent.putExtra("verificationCode", code);
                            intent.putExtra("result", true);
                            ((SmsBasicActivity) mContext).verified(intent);
                        })
                        .show();
            } else {

                Intent intent = new Intent();
                intent.putExtra("verificationCode", code);
                intent.putExtra("result", true);
                ((SmsBasicActivity) mContext).verified(intent);
            }

        } else {
            // Clearing fires the watcher, which empties every slot and highlights slot 0. Length 0
            // never submits.
            etCodeInput.setText("");

            // Only a missing account during "Login" is passed on, with result false and the error
            // state, so the activity can decide what follows. Other failures show an alert, and
            // only when a message is present.
            if (vCodeErrorState == VerifyCodeError_NoAccount && function.equals("Login")) {

                Intent intent = new Intent();
                intent.putExtra("verificationCode", code);
                intent.putExtra("result", false);
                intent.putExtra("errorState", vCodeErrorState);
                ((SmsBasicActivity) mContext).verified(intent);

            } else {
                if (!TextUtils.isEmpty(message)) {
                    new AppAlertView(mContext)
                            .setTitle(R.string.Activity_Msg_Alert_Title)
                            .addMessage(message)
                            .addButton(R.string.general_confirm, null)
                            .show();
                }
            }
        }
    }

    @Override
    public void didPhoneVerificationRequest_Error(PhoneVerificationRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int statusCode) {
        // Clears the entry so the user types the code again. The countdown is left running, and no
        // message is shown.
        isLoading = false;
        etCodeInput.setText("");
        GeneralHelper.hideLoading(view);

    }
    //endregion

    private boolean validation() {
        return true;
    }
}
