/*
 * Sends phone-verification requests (sending an SMS, checking a code, fetching sign-in info) and
 * reports each reply to a Delegate. Each request is posted with authorization when TokenHelper
 * returns stored token info, and without it otherwise. Any reply that contains a resultDict goes
 * to the callback for its type, with isSuccess true only when result equals 1. Only replies
 * lacking a resultDict, or failing to parse, reach the error callback. The sign-in info reply is
 * also saved to the "MyApp" shared preferences before the delegate hears of it, so the delegate
 * can read the saved values at once.
 */
package com.seldanex.android.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.seldanex.android.R;
import com.seldanex.android.content.global.AppGlobal;

import et.android.library.connection.ConnectionBase;
import et.android.library.connection.ETConnection;
import et.android.library.connection.ETKeyValuePairList;
import et.android.library.connection.ETUrlConnection;
import et.android.library.connection.authorization.TokenHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneVerificationRequest extends ConnectionBase implements ETConnection.ETConnectionListener {

    /**
     * Stored as connectionType on the posted connection and matched in didConnectionFinished.
     */
    public static final int PhoneVerificationRequestType_SendSms = 1;
    public static final int PhoneVerificationRequestType_VerifyCode = 2;
    public static final int PhoneVerificationRequestType_GetSmsInfo = 3;

    /**
     * Names for errorState values that the delegate receives; 0 and 1 match the note where
     * errorState is read.
     */
    public static final int SmsRequestError_ExceedMax = 0;
    public static final int SmsRequestError_TooFrequently = 1;
    public static final int SmsRequestError_MissingInfo = 2;
    public static final int SmsRequestError_PhoneUsed = 3;

    private Context mContext;
    /**
     * Receives the callbacks. With the one-argument constructor, it must be assigned before a
     * reply arrives, since the per-type callbacks are called without a null check.
     */
    public Delegate mDelegate;

    public PhoneVerificationRequest(Context context){
        mContext = context;
    }

    public PhoneVerificationRequest(Context context, Delegate delegate){
        mContext = context;
        mDelegate = delegate;
    }

    /**
     * Both branches hit the same endpoint. The only difference is whether stored token info exists
     * to authorize the request.
     */
    public void getSmsInfo(){
        ETKeyValuePairList keyValuePair = new ETKeyValuePairList();
        if (TokenHelper.getSelected_TokenInfo(mContext) != null) {
            postRequestWithAuth(AppGlobal.Server_Api + "/api/General/GetSignInInfo", keyValuePair, PhoneVerificationRequestType_GetSmsInfo);
        } else {
            postRequest(AppGlobal.Server_Api + "/api/General/GetSignInInfo", keyValuePair, PhoneVerificationRequestType_GetSmsInfo);
        }
    }

    public void sendSms(String phoneNo, String countryCode, String function, String provider){
        // This overload always sends alreadyHadCode as false.
        sendSms(phoneNo, countryCode, function, false, provider);
    }

    public void sendSms(String phoneNo, String countryCode, String function, boolean alreadyHadCode, String provider){
        ETKeyValuePairList keyValuePair = new ETKeyValuePairList();
        keyValuePair.add("phoneNo", phoneNo);
        keyValuePair.add("CountryCode", countryCode);
        keyValuePair.add("Function",function);
        // This value is sent as a boolean rather than converted to a string like the other fields.
        keyValuePair.add("alreadyHadCode",alreadyHadCode);
        keyValuePair.add("Provider",provider);
        if (TokenHelper.getSelected_TokenInfo(mContext) != null) {
            postRequestWithAuth(AppGlobal.Server_Api + "/api/PhoneVerification/SendSMS", keyValuePair, PhoneVerificationRequestType_SendSms);
        } else {
            postRequest(AppGlobal.Server_Api + "/api/PhoneVerification/SendSMS", keyValuePair, PhoneVerificationRequestType_SendSms);
        }
    }


    public void verifyCodeFirebase(String sms, String provider, String token, String phoneNo, String countryCode, String function){
        ETKeyValuePairList keyValuePair = new ETKeyValuePairList();
        // An empty or null token leaves ExternalAccessToken out rather than sending it blank.
        if(!TextUtils.isEmpty(token)){
            keyValuePair.add("ExternalAccessToken",token);
        }
        // A null, empty or literal "null" code in any letter case is sent as "". For example,
        // "NULL" becomes "", while "123456" is sent unchanged.
        keyValuePair.add("code",TextUtils.isEmpty(sms)||sms.equalsIgnoreCase("null")?"":sms);
        keyValuePair.add("Provider",provider);
        keyValuePair.add("phoneNo",phoneNo);
        keyValuePair.add("CountryCode",countryCode);
        keyValuePair.add("Function",function);
        if (TokenHelper.getSelected_TokenInfo() != null) {
            postRequestWithAuth(AppGlobal.Server_Api + "/api/PhoneVerification/VerifyCode", keyValuePair, PhoneVerificationRequestType_VerifyCode);
        } else {
            postRequest(AppGlobal.Server_Api + "/api/PhoneVerification/VerifyCode", keyValuePair, PhoneVerificationRequestType_VerifyCode);
        }
    }

    public void verifyCode(String sms,String provider){
        ETKeyValuePairList keyValuePair = new ETKeyValuePairList();
        // provider must be non-null because equals is called on it. When it matches this literal,
        // the sms argument is sent as ExternalAccessToken instead of as code. No phone number or
        // country is sent by this overload.
        if (provider.equals("AccountKit")) {
            keyValuePair.add("ExternalAccessToken",sms);
        } else {
            keyValuePair.add("code",sms);
        }
        keyValuePair.add("Provider",provider);
        if (TokenHelper.getSelected_TokenInfo(mContext) != null) {
            postRequestWithAuth(AppGlobal.Server_Api + "/api/PhoneVerification/VerifyCode", keyValuePair, PhoneVerificationRequestType_VerifyCode);
        } else {
            postRequest(AppGlobal.Server_Api + "/api/PhoneVerification/VerifyCode", keyValuePair, PhoneVerificationRequestType_VerifyCode);
        }
    }

    @Override
    public void didConnectionFinished(ETConnection connection, JSONObject data) {
        int connectionType = ((ETUrlConnection)connection).connectionType;
        String message = mContext.getResources().getString(R.string.Connection_Fail_Message);

        try {
            if(data.has("resultDict")) {
                JSONObject resultDict = data.getJSONObject("resultDict");
                // optInt accepts 1 or "1". A missing or unparsable result becomes 0, which makes
                // isSuccess false.
                int result = resultDict.optInt("result", 0);
                message = resultDict.optString("message", "");
                // A missing errorState also reads as 0, so callers should check isSuccess before
                // interpreting it.
                int errorState = resultDict.optInt("errorState", 0); // 0: exceed max count, 1: verify too frequently
                boolean isSuccess = result == 1;

                switch (connectionType){
                    case PhoneVerificationRequestType_SendSms:{
                        // Escaped two-character backslash-n sequences in the text become real line
                        // breaks. For example, "a\\nb" is shown on two lines.
                        String reminder = resultDict.optString("reminder", "").replace("\\n", "\n");
                        String content = resultDict.optString("content", "").replace("\\n", "\n");
                        String provider = resultDict.optString("provider","");
                        boolean canResendSMSCode = resultDict.optBoolean("canResendSMSCode",false);
                        int resendSMSCodeSec = resultDict.optInt("resendSMSCodeSec",0);
                        mDelegate.didPhoneVerificationRequest_SendSmsFinished(isSuccess, errorState, message, reminder, content,provider,canResendSMSCode,resendSMSCodeSec);
                    }
                        break;

                    case PhoneVerificationRequestType_VerifyCode:{
                        mDelegate.didPhoneVerificationRequest_VerifyCodeFinished(isSuccess, errorState, message);
                    }
                        break;
                    case PhoneVerificationRequestType_GetSmsInfo:{
                        String smsProvider = "";
                        String countryCodeList= "";
                        String userCountry = "";
                        String smsDesc = "";
                        boolean showHaveCodeBtn = false;

                        // signInMethod is optional; without it, both main and sub are saved as "".
                        JSONObject signInMethodObj = resultDict.optJSONObject("signInMethod");
                        String signInMethodMain = signInMethodObj != null ? signInMethodObj.optString("main", "") : "";
                        String signInMethodSub = signInMethodObj != null ? signInMethodObj.optString("sub", "") : "";
                        String signInWithAppleUrl = resultDict.optString("appleSignInUrl", "");

                        // The SMS details sit in a nested smsInfo.resultDict. If either level is
                        // missing, all five SMS values keep their defaults ("" or false), and
                        // those defaults are still written below, replacing any earlier saved
                        // values.
                        JSONObject smsInfo = resultDict.optJSONObject("smsInfo");
                        if (smsInfo != null) {
                            JSONObject smsInfoResultDict = smsInfo.optJSONObject("resultDict");
                            if (smsInfoResultDict != null) {
                                countryCodeList = smsInfoResultDict.optString("countryCodeList", "");
                                userCountry = smsInfoResultDict.optString("userCountry", "");
                                smsDesc = smsInfoResultDict.optString("content", "");
                                smsProvider = smsInfoResultDict.optString("smsProvider", "");
                                showHaveCodeBtn = smsInfoResultDict.optBoolean("showHaveCodeBtn",false);
                            }
                        }

                        // These are the keys other code reads from this preference file.
                        SharedPreferences mSharedPreference = mContext.getSharedPreferences("MyApp", Context.MODE_PRIVATE);

                        SharedPreferences.Editor editor = mSharedPreference.edit();
                        editor.putString("countryCodeList", countryCodeList);
                        editor.putString("smsProvider", smsProvider);
                        editor.putString("userCountry", userCountry);
                        editor.putString("smsDesc", smsDesc);
                        editor.putBoolean("showHaveCodeBtn", showHaveCodeBtn);
                        editor.putString("signInMethodMain", signInMethodMain);
                        editor.putString("signInMethodSub", signInMethodSub);
                        editor.putString("signInWithAppleUrl", signInWithAppleUrl);
                        // commit writes synchronously on the calling thread, so the values are
                        // stored before the delegate is notified.
                        editor.commit();

                        mDelegate.didPhoneVerificationRequest_GetSmsInfoFinished(isSuccess, errorState, message);
                    }

                        break;

                    default:
                        break;
                }
                // Every reply with a resultDict returns here, including those with result other
                // than 1. Failures of that kind reach the delegate only through isSuccess.
                return;
            }
        } catch (JSONException e) {
            // Parse failures are only logged, then reported through the error callback below.
            e.printStackTrace();
        }

        if(mDelegate != null) {
            // A reply without a resultDict, or one that failed to parse, is reported as
            // DataReturnZero with the HTTP response code.
            mDelegate.didPhoneVerificationRequest_Error(this,connectionType, message, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
        }

    }

    @Override
    public void didConnectionFailed(ETConnection connection, ETConnection.ConnectionErrorType errorType) {
        // Transport failures always carry the localized fail message and pass through the
        // errorType from the connection layer.
        int connectionType = ((ETUrlConnection)connection).connectionType;
        String message = mContext.getResources().getString(R.string.Connection_Fail_Message);
        if(mDelegate != null){
            mDelegate.didPhoneVerificationRequest_Error(this,connectionType, message, errorType, connection.connectionResponseCode);
        }
    }


    /**
     * Every callback has an empty default, so an implementer overrides only those it needs. Calls
     * to the rest are silently dropped.
     */
    public interface Delegate{
        default void didPhoneVerificationRequest_SendSmsFinished(boolean isDone, int errorState, String message1, String reminder, String content, String provider, boolean canResendSMSCode, int resendSMSCodeSec){}
        default void didPhoneVerificationRequest_GetSmsInfoFinished(boolean isDone,  int errorState, String message){}
        default void didPhoneVerificationRequest_VerifyCodeFinished(boolean isDone, int errorState, String message){}
        default void didPhoneVerificationRequest_Error(PhoneVerificationRequest sender, int request, String message, ETConnection.ConnectionErrorType connectionErrorType, int responseCode){}
    }
}
