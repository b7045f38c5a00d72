/*
 * Runs three account calls that each end in a new token pair: validating a user key for an access
 * token, confirming an email, and resetting a password. Each request method posts to its endpoint
 * tagged with a type constant. didConnectionFinished reads the token fields from resultDict and
 * uses that tag to pick the matching Delegate callback. didConnectionFailed and any unusable
 * response go to didEDMRequest_Error. Only the error callback must be implemented; the finished
 * callbacks default to doing nothing.
 */
package com.seldanex.android.request;

import android.content.Context;

import com.seldanex.android.R;
import com.seldanex.android.content.global.AppGlobal;

import et.android.library.connection.ConnectionBase;
import et.android.library.connection.ETConnection;
import et.android.library.connection.ETKeyValuePairList;
import et.android.library.connection.ETUrlConnection;
import et.android.library.connection.authorization.TokenHelper;
import et.android.library.connection.authorization.TokenInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class EDMRequest extends ConnectionBase implements ETConnection.ETConnectionListener {
    public Delegate mDelegate;
    private Context mContext;
    private boolean mIsUpdatingToken = false;

    /**
     * Type tags are stored on the connection and read back in the callbacks to route each
     * response.
     */
    public static final int EDMRequestType_GetEDMToken =  1;
    public static final int EDMRequestType_ConfirmEmail =  2;
    public static final int EDMRequestType_ResetPassword =  3;

    public EDMRequest(Context context){
        mContext = context;
    }

    public interface Delegate{
        default void didEDMRequest_GetEDMTokenFinished(String message, TokenInfo tokenInfo){}
        default void didEDMRequest_ConfirmEmailFinished(String message, TokenInfo tokenInfo){}
        default void didEDMRequest_ResetPasswordFinished(String message, TokenInfo tokenInfo){}
        void didEDMRequest_Error(EDMRequest request, int connectionType, String message, ETConnection.ConnectionErrorType errorType, int responseCode);
    }

    private String mUpdatingMemberPkey = "";

    /**
     * The selected TokenInfo is replaced with a Bearer token built from the given access token
     * before the authenticated post is issued. It stays replaced whatever the response. Its expiry
     * and refresh fields are fixed values, not taken from any server reply.
     */
    public void requestEDMToken(String accessToken, String userKey){
        TokenInfo info = new TokenInfo();
        info.mAccessToken = accessToken;
        info.mTokenType = "Bearer";
        info.mAccessToken_expires = "3600";
        info.mRefreshToken = "N/A";
        TokenHelper.setSelected_TokenInfo(info);

        ETKeyValuePairList postList = new ETKeyValuePairList();
        postList.add("userKey",userKey);
        postList.add("needNewAccessToken","true");
        // The reply counts as success only if it carries both access_token and refresh_token, the
        // same rule as for the other two requests.
        postRequestWithAuth(AppGlobal.Server_Api+"/api/Account/ValidateUserToken", postList,  EDMRequestType_GetEDMToken);
    }

    public void requestConfirmEmail(String email, String code){
        ETKeyValuePairList postList = new ETKeyValuePairList();
        postList.add("Email",email);
        postList.add("code",code);
        postList.add("isWebView","false");

        // Email confirmation and password reset are posted without authentication, and isWebView
        // is sent as false in both.
        postRequest(AppGlobal.Server_Api+"/api/Account/ConfirmEmail", postList,  EDMRequestType_ConfirmEmail);
    }

    public void requestResetPassword(String email, String code, String password){
        ETKeyValuePairList postList = new ETKeyValuePairList();
        postList.add("Email",email);
        postList.add("code",code);
        postList.add("Password",password);
        postList.add("isWebView","false");

        postRequest(AppGlobal.Server_Api+"/api/Account/ResetPassword", postList,  EDMRequestType_ResetPassword);
    }

    @Override
    public void didConnectionFinished(ETConnection connection, JSONObject jsonObject) {
        int type = ((ETUrlConnection)connection).connectionType;
        // The message starts as the localized failure text. As soon as resultDict is present, it
        // is replaced by resultDict's message, which defaults to empty.
        String message = mContext.getResources().getString(R.string.Connection_Fail_Message);
        try {
            if (jsonObject.has("resultDict")) {
                JSONObject data = jsonObject.getJSONObject("resultDict");
                String result = data.optString("result", "");
                message = data.optString("message", "");
                if (result.equals("1")){
                    // token_type and expires_in may come back empty without affecting success. For
                    // example, a result of "1" with an empty refresh_token still ends in
                    // didEDMRequest_Error with DataReturnZero and the server's message.
                    TokenInfo tokenInfo = new TokenInfo();
                    tokenInfo.mAccessToken = data.optString("access_token", "");
                    tokenInfo.mTokenType = data.optString("token_type", "");
                    tokenInfo.mAccessToken_expires = data.optString("expires_in", "");
                    tokenInfo.mRefreshToken = data.optString("refresh_token", "");

                    //Missing tokens are reported through the error callback below
                    if (tokenInfo.mAccessToken.length() != 0 && tokenInfo.mRefreshToken.length() != 0){
                        // The same TokenInfo shape is handed to whichever finished callback
                        // matches. A type tag outside the three constants returns without any
                        // callback.
                        switch (((ETUrlConnection) connection).connectionType) {
                            case EDMRequestType_GetEDMToken:{
                                mDelegate.didEDMRequest_GetEDMTokenFinished(message, tokenInfo);
                                break;
                            }
                            case EDMRequestType_ConfirmEmail:{
                                mDelegate.didEDMRequest_ConfirmEmailFinished(message, tokenInfo);
                                break;
                            }
                            case EDMRequestType_ResetPassword:{
                                mDelegate.didEDMRequest_ResetPasswordFinished(message, tokenInfo);
                                break;
                            }
                        }
                        return;
                    }
                }

            }
        } catch (JSONException e) {
            // A resultDict that is not an object lands here and becomes the DataReturnZero error
            // below.
            e.printStackTrace();
        }

        //Send Error Callback
        if (mDelegate != null){
            mDelegate.didEDMRequest_Error(this, type, message, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
        }

    }

    @Override
    public void didConnectionFailed(ETConnection connection, ETConnection.ConnectionErrorType errorType) {
        // Connection-level failures forward the library's errorType with the localized message,
        // unlike the parsed-response path, which always reports DataReturnZero.
        int type = ((ETUrlConnection)connection).connectionType;
        String message = mContext.getResources().getString(R.string.Connection_Fail_Message);

        if (mDelegate != null){
            mDelegate.didEDMRequest_Error(this, type, message, errorType, connection.connectionResponseCode);
        }
    }

}
