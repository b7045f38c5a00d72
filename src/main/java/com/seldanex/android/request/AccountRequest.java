/*
 * Builds the form fields for each account call and posts them to the server, tagged with one of
 * the request-type constants. Login, sign-up, logoff and forgot-password go out with postRequest;
 * the other calls use postRequestWithAuth. When an answer arrives, didConnectionFinished switches
 * on the connection's connectionType to choose which delegate callback to fire. Any answer it
 * cannot use, and any transport failure, ends in the one error callback. That callback carries the
 * same type, so a listener that starts several calls can tell them apart.
 */
package com.seldanex.android.request;

import android.content.Context;

import com.seldanex.android.R;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.AccountHelper;
import com.seldanex.android.content.module.Member;

import et.android.library.connection.ConnectionBase;
import et.android.library.connection.ETConnection;
import et.android.library.connection.ETKeyValuePairList;
import et.android.library.connection.ETUrlConnection;
import et.android.library.connection.authorization.TokenInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Log in, sign up, log off, the login record, and the account's email, password and removal. Each
 * call is tagged with its request type, which is also the type the error callback reports.
 */
public class AccountRequest extends ConnectionBase implements ETConnection.ETConnectionListener {
    /**
     * These values are matched in the didConnectionFinished switch, so each must stay distinct
     * from the others.
     */
    public static final int AccountRequestType_Login = 1;
    public static final int AccountRequestType_SignUp = 2;
    public static final int AccountRequestType_UpdateLoginRecord = 3;
    public static final int AccountRequestType_ForgotPassword = 4;
    public static final int AccountRequestType_RemoveAcc = 5;
    public static final int AccountRequestType_ResendEmailConfirmation = 6;
    public static final int AccountRequestType_Logoff = 7;
    public static final int AccountRequestType_ChangePassword = 8;
    public static final int AccountRequestType_ChangeEmail = 9;
    public static final int AccountRequestType_LinkUpAccount = 11;

    /**
     * May be null. Every callback checks it first, so an answer that arrives with no delegate set
     * is dropped.
     */
    public Delegate mDelegate;
    /**
     * Used only to load the generic connection-failure text that error callbacks report.
     */
    private Context mContext;

    public AccountRequest(Context context) {
        mContext = context;
    }

    /**
     * Posts to the login URL the token helper is set up with. The answer carries the new token.
     */
    public void doLogin(String username, String password) {
        ETKeyValuePairList postList = new ETKeyValuePairList();
        postList.add("Email", username);
        postList.add("Password", password);
        // Sent without authorisation because no token exists yet. Success is judged later, and
        // only when both the access and the refresh token come back.
        postRequest(AppGlobal.Server_Api + "/api/Login", postList, AccountRequestType_Login);
    }

    /**
     * The Member fields are sent as they are, with no checks, and the call goes out without
     * authorisation.
     */
    public void doSignUp(Member memberData) {
        ETKeyValuePairList postList = new ETKeyValuePairList();
        postList.add("Email", memberData.mEmail);
        postList.add("Password", memberData.mPassword);
        postList.add("Name", memberData.mName);
        postList.add("Gender", memberData.mGender);
        postList.add("Birthday", memberData.mBirthday);
        postRequest(AppGlobal.Server_Api + "/api/Account/SignUp", postList, AccountRequestType_SignUp);
    }

    /**
     * Sent without authorisation, since the caller clears the saved token right after; the
     * refresh token itself names the session to end.
     */
    public void doLogoff(String refreshToken) {
        ETKeyValuePairList postList = new ETKeyValuePairList();
        postList.add("refresh_token", refreshToken);
        postRequest(AppGlobal.Server_Api + "/api/Account/Logoff", postList, AccountRequestType_Logoff);
    }

    public void doUpdateLoginRecord(boolean isLogin) {
        ETKeyValuePairList postList = new ETKeyValuePairList();
        // The flag goes out as the text "true" or "false".
        postList.add("isLogin", String.valueOf(isLogin));
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Account/UpdateLoginRecord", postList, AccountRequestType_UpdateLoginRecord);
    }

    public void doForgotPassword(String email) {
        ETKeyValuePairList postList = new ETKeyValuePairList();
        postList.add("Email", email);
        // Sent without authorisation, since the member cannot log in.
        postRequest(AppGlobal.Server_Api + "/api/Account/ForgotPassword", postList, AccountRequestType_ForgotPassword);
    }

    public void doRemoveAcc() {
        ETKeyValuePairList postList = new ETKeyValuePairList();
        // The form is empty; the call names no account itself and is sent with authorisation.
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Account/RemoveAccount", postList, AccountRequestType_RemoveAcc);
    }

    public void doResendEmailConfirmation() {
        ETKeyValuePairList postList = new ETKeyValuePairList();
        // Also an empty form; the success callback may receive token info from the answer.
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Account/ResendEmailConfirmation", postList, AccountRequestType_ResendEmailConfirmation);
    }

    public void doChangePassword(String oldPassword, String newPassword) {
        ETKeyValuePairList postList = new ETKeyValuePairList();
        postList.add("OldPassword", oldPassword);
        postList.add("NewPassword", newPassword);
        // Both passwords are sent as given; nothing is checked on the client.
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Account/ChangePassword", postList, AccountRequestType_ChangePassword);
    }

    /**
     * The answer may carry a new token, since the email names the account.
     */
    public void doChangeEmail(String newEmail) {
        ETKeyValuePairList postList = new ETKeyValuePairList();
        postList.add("Email", newEmail);
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Account/ChangeEmail", postList, AccountRequestType_ChangeEmail);
    }

    /**
     * Links a social account to the logged-in member. The provider names are those of the social
     * login (AccountHelper's login types).
     */
    public void doLinkUpAccount(int loginType, String externalAccessToken, String authCode) {
        String provider;
        // A login type not listed here leaves the provider as "", and the request is still sent.
        switch (loginType) {
            case AccountHelper.Type_Login_Facebook:
                provider = "Facebook";
                break;
            case AccountHelper.Type_Login_Line:
                provider = "LINE";
                break;
            case AccountHelper.Type_Login_Google:
                provider = "Google";
                break;
            case AccountHelper.Type_Login_Apple:
                provider = "Apple";
                break;
            default:
                provider = "";
                break;
        }

        ETKeyValuePairList postList = new ETKeyValuePairList();
        postList.add("ExternalAccessToken", externalAccessToken);
        postList.add("Provider", provider);
        // Null and "" are both left out, so the server sees no authCode field at all in those
        // cases.
        if (authCode != null && authCode.length() > 0) {
            postList.add("authCode", authCode);
        }
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Account/LinkUpAccount", postList, AccountRequestType_LinkUpAccount);
    }

    /**
     * Null when the answer carries no access token.
     */
    private TokenInfo getTokenInfo(JSONObject resultDict) {
        // Every field defaults to "". For example, an answer with a refresh_token but no
        // access_token gives null.
        TokenInfo tokenInfo = new TokenInfo();
        tokenInfo.mAccessToken = resultDict.optString("access_token", "");
        tokenInfo.mTokenType = resultDict.optString("token_type", "");
        tokenInfo.mAccessToken_expires = resultDict.optString("expires_in", "");
        tokenInfo.mRefreshToken = resultDict.optString("refresh_token", "");
        return tokenInfo.mAccessToken.length() == 0 ? null : tokenInfo;
    }

    @Override
    public void didConnectionFinished(ETConnection connection, JSONObject jsonObject) {
        // This cast assumes every connection reporting to this listener is an ETUrlConnection.
        int type = ((ETUrlConnection) connection).connectionType;
        // This generic text is reported only when the answer has no resultDict or resultDict
        // cannot be read.
        String message = mContext.getResources().getString(R.string.Connection_Fail_Message);
        try {
            if (jsonObject.has("resultDict")) {
                JSONObject resultDict = jsonObject.getJSONObject("resultDict");
                String result = resultDict.optString("result", "");
                // Once resultDict is read, the server's message replaces the generic text, even
                // when it is "". A failing result can therefore report an empty message.
                message = resultDict.optString("message", "");
                // Only the exact text "1" counts as success. Any other value, or a missing result,
                // skips the switch and reaches the error callback with DataReturnZero.
                if (result.equals("1")) {
                    switch (type) {
                        case AccountRequestType_Login: {
                            // A login answer without both tokens is reported as an error.
                            TokenInfo tokenInfo = getTokenInfo(resultDict);
                            if (tokenInfo == null || tokenInfo.mRefreshToken.length() == 0) {
                                // This break leaves the switch and falls through to the error
                                // callback below; the other cases return to skip it. For example,
                                // an answer with an access token but an empty refresh_token is
                                // reported as an error.
                                break;
                            }
                            if (mDelegate != null) mDelegate.didAccountRequest_LoginFinished(tokenInfo);
                            return;
                        }
                        case AccountRequestType_SignUp: {
                            // An empty message tells the caller that sign-up worked.
                            if (mDelegate != null) mDelegate.didAccountRequest_SignUpFinished("");
                            return;
                        }
                        case AccountRequestType_UpdateLoginRecord: {
                            // memberData comes as an array or as a single object, as in the
                            // after-login answer.
                            JSONArray memberDataArray = resultDict.optJSONArray("memberData");
                            // An empty array gives null from optJSONObject(0), which is then
                            // handled like a missing memberData.
                            JSONObject memberData = memberDataArray == null ? resultDict.optJSONObject("memberData") : memberDataArray.optJSONObject(0);
                            if (memberData == null) {
                                break;
                            }
                            Member member = new Member(memberData);
                            // A missing flag means no daily promote, and a missing popup type is
                            // 0.
                            boolean showDailyPromote = resultDict.optBoolean("showDailyPromote", false);
                            int showPopUpType = resultDict.optInt("showPopUpType", 0);
                            if (mDelegate != null) mDelegate.didAccountRequest_UpdateLoginRecordFinished(member, message, showDailyPromote, showPopUpType);
                            return;
                        }
                        case AccountRequestType_ForgotPassword: {
                            if (mDelegate != null) mDelegate.didAccountRequest_ForgetPasswordFinished(message);
                            return;
                        }
                        case AccountRequestType_RemoveAcc: {
                            if (mDelegate != null) mDelegate.didAccountRequest_RemoveAccFinished(message);
                            return;
                        }
                        case AccountRequestType_ResendEmailConfirmation: {
                            // The token info is null when the answer carries no access token.
                            if (mDelegate != null) mDelegate.didAccountRequest_ResendEmailConfirmationFinished(message, getTokenInfo(resultDict));
                            return;
                        }
                        case AccountRequestType_ChangePassword: {
                            if (mDelegate != null) mDelegate.didAccountRequest_ChangePasswordFinished(message);
                            return;
                        }
                        case AccountRequestType_ChangeEmail: {
                            boolean isNewEmailExist = resultDict.optBoolean("isNewEmailExist", false);
                            if (mDelegate != null) mDelegate.didAccountRequest_ChangeEmailFinished(message, getTokenInfo(resultDict), isNewEmailExist);
                            return;
                        }
                        case AccountRequestType_Logoff: {
                            // A successful logoff calls no delegate method at all.
                            return;
                        }
                        case AccountRequestType_LinkUpAccount: {
                            if (mDelegate != null) mDelegate.didAccountRequest_LinkUpAccFinished(message);
                            return;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // This is reached when resultDict is present but not a JSON object. The error is
            // printed and then reported through the error callback below.
            e.printStackTrace();
        }

        if (mDelegate != null) {
            // This is reached for a missing resultDict, a result other than "1", a login or
            // login-record answer that was rejected, or a parse error. Each of these is reported
            // as DataReturnZero.
            mDelegate.didAccountRequest_Error(this, type, message, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
        }
    }

    @Override
    public void didConnectionFailed(ETConnection connection, ETConnection.ConnectionErrorType errorType) {
        // A transport failure passes on the library's own error type, together with the generic
        // failure text.
        int type = ((ETUrlConnection) connection).connectionType;
        String message = mContext.getResources().getString(R.string.Connection_Fail_Message);
        if (mDelegate != null) {
            mDelegate.didAccountRequest_Error(this, type, message, errorType, connection.connectionResponseCode);
        }
    }

    /**
     * Only the error callback must be implemented; each listener overrides the results it needs.
     */
    public interface Delegate {
        /**
         * This is the only method without a default, so it is the only one every delegate must
         * implement.
         */
        void didAccountRequest_Error(AccountRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int connectionResponseCode);

        default void didAccountRequest_LoginFinished(TokenInfo tokenInfo) {}

        default void didAccountRequest_SignUpFinished(String errorMessage) {}

        default void didAccountRequest_UpdateLoginRecordFinished(Member member, String message, boolean showDailyPromote, int showPopUpType) {}

        default void didAccountRequest_ForgetPasswordFinished(String message) {}

        default void didAccountRequest_RemoveAccFinished(String message) {}

        default void didAccountRequest_ResendEmailConfirmationFinished(String message, TokenInfo tokenInfo) {}

        default void didAccountRequest_LinkUpAccFinished(String message) {}

        default void didAccountRequest_ChangePasswordFinished(String message) {}

        default void didAccountRequest_ResetPasswordFinished(String message, TokenInfo tokenInfo) {}

        default void didAccountRequest_ChangeEmailFinished(String message, TokenInfo tokenInfo, boolean isNewEmailExist) {}
    }
}
