/*
 * Acts on a PopupOrRedirectData from the server. redirectActionType 1 leads to the payment plan
 * screen, redirectActionType 3 with SMS data opens SMS verification, and showPopupType 12 loads
 * dating create options and then opens the creation screen. Each branch may first show an
 * AppAlertView whose button runs the same action. The boolean result tells the caller whether
 * anything was handled, so false means the data still needs other handling. The target activity
 * falls back to the application's current activity when the given one is null or destroyed.
 */
package com.seldanex.android.content.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.seldanex.android.R;
import com.seldanex.android.content.MyApplication;
import com.seldanex.android.content.activity.dating.DatingCreateActivity;
import com.seldanex.android.content.activity.payment.PaymentPlanActivity;
import com.seldanex.android.content.activity.sms.SmsBasicActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.module.PopupOrRedirectData;
import com.seldanex.android.request.DatingEventRequest;
import com.seldanex.android.request.PhoneVerificationRequest;
import com.facebook.accountkit.AccountKitLoginResult;

import et.android.library.connection.ETConnection;

import java.util.HashMap;

public class PopupOrRedirectHelper {
    public static final int RequestCode_BuyPoint      = 100;
    public static final int RequestCode_PurchaseQuota = 101;
    public static final int RequestCode_PurchaseVIP   = 102;
    public static final int RequestCode_RequestSMS    = 103;

    public static boolean show(Activity act, PopupOrRedirectData data, final ActivityResultHelper.Callback callBack){
        return show(act, data, false, callBack);
    }

    public static boolean show(Activity act, PopupOrRedirectData data, boolean ignoreMessage, final ActivityResultHelper.Callback callBack) {
        final Activity activity;

        // isDestroyed exists only from API 17, hence the version check before calling it.
        int currentSDK = android.os.Build.VERSION.SDK_INT;
        if(act == null) {
            activity = MyApplication.getApplication().mCurrentActivity;
        }
        else if(currentSDK >= Build.VERSION_CODES.JELLY_BEAN_MR1 && act.isDestroyed()) {
            activity = MyApplication.getApplication().mCurrentActivity;
        }
        else {
            activity = act;
        }

        // With no usable activity or no data, nothing is shown and false is returned.
        if(activity == null) {
            return false;
        }
        if(data == null) {
            return false;
        }

        // Redirect types are checked before showPopupType, so showPopupType 12 is acted on only
        // when redirectActionType is neither 1 nor 3.
        if (data.redirectActionType == 1) {
            View.OnClickListener onClickListener = (v) -> {
                Activity current = MyApplication.getApplication().mCurrentActivity;
                // Prevents stacking a second payment screen when the button is tapped while one is
                // already in front.
                if(current instanceof PaymentPlanActivity) {
                    return;
                }
                Intent intent = new Intent(activity, PaymentPlanActivity.class);
                intent.putExtra("comeFrom",(data.paymentComeFrom));
                // Started through ActivityResultHelper so the result comes back under
                // RequestCode_PurchaseVIP; the resolved activity, not the current one, hosts it.
                int requestCode           = PopupOrRedirectHelper.RequestCode_PurchaseVIP;
                ActivityResultHelper
                        .init(activity)
                        .startForResult(intent , requestCode, null);
                AnimationHelper.intentDialogAnimation(activity);
            };

            // ignoreMessage skips the confirmation, so the payment screen opens at once; when a
            // message is shown, only the confirm button opens the screen and cancel just closes
            // the alert.
            if (TextUtils.isEmpty(data.message) || ignoreMessage) {
                onClickListener.onClick(null);
            }else{
                new AppAlertView(activity)
                        .setTitle(R.string.Activity_Msg_Alert_Title)
                        .addMessage(data.message)
                        .addButton(R.string.general_cancel, null)
                        .addButton(R.string.alert_update_confirm_now, onClickListener)
                        .show();
            }
            // Returns true even when only the alert is shown and the user later cancels.
            return true;
        }
        if (data.redirectActionType == 3) {
            new ActivityResultHelper.Callback(){
                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    if(callBack != null){
                        callBack.onActivityResult(requestCode, resultCode, data);
                    }
                    PhoneVerificationRequest.Delegate verifyDelegate = new PhoneVerificationRequest.Delegate() {
                        @Override
                        public void didPhoneVerificationRequest_VerifyCodeFinished(boolean isVerifySuccess, int errorState, String mesage) {
                            if(!TextUtils.isEmpty(mesage)) {
                                new AppAlertView(activity)
                                        .setTitle(isVerifySuccess? R.string.sms_code_verify_success_title: R.string.Activity_Msg_Alert_Title)
                                        .addMessage(mesage)
                                        .addButton(R.string.general_confirm, null)
                                        .show();
                            }
                            if(callBack != null) {
                                callBack.onActivityResult_Processing(false);
                            }
                        }

                        @Override
                        public void didPhoneVerificationRequest_Error(PhoneVerificationRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int errorCode) {
                            if(!GeneralHelper.isForceReLogin(activity, errorType, errorCode)) {
                                AppGlobal.showAlertConfirmOnly(activity, AppGlobal.showErrorMeesageWithType(activity, message, errorType, this, request, requestType, errorCode), null);
                            }
                            if(callBack != null) {
                                callBack.onActivityResult_Processing(false);
                            }
                        }
                    };

                    AccountKitLoginResult result = (AccountKitLoginResult) data.getParcelableExtra("account_kit_log_in_result");
                    String toastMessage = null;
                    if (result.getError() != null) {
                        toastMessage = result.getError().getErrorType().getMessage();

                    } else if (!result.wasCancelled()) {
                        if(callBack != null) {
                            callBack.onActivityResult_Processing(true);
                        }
                        String token = result.getAccessToken().getToken();
                        PhoneVerificationRequest mVerificationRequest = new PhoneVerificationRequest(activity);
                        mVerificationRequest.mDelegate = verifyDelegate;
                        mVerificationRequest.verifyCode(token, "AccountKit");
                    }

                    if(toastMessage != null){
                        Toast.makeText(activity, toastMessage, Toast.LENGTH_LONG).show();
                    }

                }
            };
            // Without smsData this branch handles nothing and falls through to return false.
            if(data.smsData != null) {
                Intent mobileIntent = new Intent(activity, SmsBasicActivity.class);
                mobileIntent.putParcelableArrayListExtra("countryCodeArrayList", data.smsData.phoneCountryCodeArrayList);
                mobileIntent.putExtra("userCountry", data.smsData.userCountry);
                mobileIntent.putExtra("desc", data.smsData.desc);
                mobileIntent.putExtra("function", data.smsData.smsFunction);
                mobileIntent.putExtra("provider", data.smsData.smsProvider);
                mobileIntent.putExtra("iconURLL", data.icon);
                mobileIntent.putExtra("showHaveCodeBtn", data.smsData.showHaveCodeBtn);
                // Started with startActivity, so no result comes back to this helper or to
                // callBack.
                activity.startActivity(mobileIntent);
                return true;
            }
        } else if (data.showPopupType == 12) {
            //Open create Setting
            View.OnClickListener onClickListener = (v) -> {
                // The request runs only when the listener fires, either at once or from the
                // alert's confirm button.
                DatingEventRequest datingEventRequest = new DatingEventRequest(activity);
                datingEventRequest.mDelegate = new DatingEventRequest.Delegate() {
                    @Override
                    public void didGetCreateOption(DatingEventRequest request, HashMap<String, Object> createOptionDataDict) {
                        // The options travel through a static field rather than the intent, so
                        // they must be set before the activity is started, as they are here.
                        DatingCreateActivity.tempCreateInfo = createOptionDataDict;

                        //Open DatingCreateActivity
                        Intent intent = new Intent(activity, DatingCreateActivity.class);
                        intent.putExtra("isPopup", true);
                        // Request code 1000 sends the result to the resolved activity's
                        // onActivityResult.
                        activity.startActivityForResult(intent, 1000);
                    }

                    @Override
                    public void didDatingEventError(DatingEventRequest request, int requestType, String errorMessage, ETConnection.ConnectionErrorType errorType, int errorCode, PopupOrRedirectData popupOrRedirectData, int postion, HashMap<String, Object> errorDict) {
                        // An empty error message shows no alert, so the user sees nothing for the
                        // failure.
                        if(!TextUtils.isEmpty(errorMessage)) {
                            AppGlobal.showAlertConfirmOnly(activity, AppGlobal.showErrorMeesageWithType(activity, errorMessage, errorType, this, request, requestType, errorCode), null);
                        }
                    }
                };
                datingEventRequest.requestGetCreateOption();
            };
            // A null or empty message means no confirmation; unlike the payment branch,
            // ignoreMessage has no effect here.
            if(data.message == null || (data.message != null && data.message.isEmpty())) {
                onClickListener.onClick(null);
            } else {
                new AppAlertView(activity)
                        .setTitle(R.string.Activity_Msg_Alert_Title)
                        .addMessage(data.message)
                        .addButton(R.string.general_confirm, onClickListener)
                        .show();
            }
            // Returns true as soon as the action or the alert has started, before the options
            // request completes.
            return true;
        }

        // Any other combination of types is left to the caller.
        return false;
    }
}
