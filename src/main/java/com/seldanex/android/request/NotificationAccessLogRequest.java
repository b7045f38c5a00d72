/*
 * Records on the server that a notification was opened by posting its type, and reports the
 * outcome to a delegate. Add posts with authorization when a token is stored and without it
 * otherwise. The reply handler calls the finished callback only when resultDict.result is "1".
 * Every other outcome, including transport failures, goes to the error callback together with the
 * server's redirect and pop-up codes.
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

public class NotificationAccessLogRequest extends ConnectionBase
        implements ETConnection.ETConnectionListener {
    public final static int NotificationAccessLogRequestType_Add = 1;
    public Delegate mDelegate;
    private Context mContext;

    public NotificationAccessLogRequest(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Posting without authorization when no token is selected lets the log be sent even before
     * login.
     */
    public void Add(String notificationType) {
        ETKeyValuePairList postParams = new ETKeyValuePairList();

        postParams.add("notificationType", notificationType);

        TokenInfo tokenInfo = TokenHelper.getSelected_TokenInfo(mContext);

        if (tokenInfo != null) {
            this.postRequestWithAuth(
                    AppGlobal.Server_Api + "/api/NotificationAccessLog/Add",
                    postParams,
                    NotificationAccessLogRequestType_Add);

        } else {
            this.postRequest(
                    AppGlobal.Server_Api + "/api/NotificationAccessLog/Add",
                    postParams,
                    NotificationAccessLogRequestType_Add);
        }
    }

    // -------------------------------------------------------
    // 通信関連
    // -------------------------------------------------------
    @Override
    public void didConnectionFailed(ETConnection connection, ETConnection.ConnectionErrorType errorType) {
        int connectionType = ((ETUrlConnection) connection).connectionType;
        String errMessage = mContext.getResources().getString(R.string.Connection_Fail_Message);
        // Transport failures have no server reply, so both action codes are reported as 0.
        int redirectActionType = 0;
        int showPopUpType = 0;

        if (mDelegate != null) {
            mDelegate.didNotificationAccessLogRequest_Error(this, connectionType, errMessage, redirectActionType, showPopUpType, errorType);
        }
    }

    @Override
    public void didConnectionFinished(ETConnection connection, JSONObject response) {
        int connectionType = ((ETUrlConnection) connection).connectionType;
        // Starts empty rather than with the generic failure text, so a reply without resultDict
        // reaches the error callback with "" and both codes at 0.
        String errMessage = "";
        int redirectActionType = 0;
        int showPopUpType = 0;

        try {
            if (response.has("resultDict")) {
                JSONObject json = response.getJSONObject("resultDict");

                String result = json.optString("result", "");
                errMessage = json.optString("message", "");

                // Missing or non-numeric codes read as 0.
                redirectActionType = json.optInt("redirectActionType", 0);
                showPopUpType = json.optInt("showPopUpType", 0);

                if (result.equals("1")) {
                    switch (connectionType) {

                        case NotificationAccessLogRequestType_Add: {

                            if (mDelegate != null) {
                                mDelegate.didNotificationAccessLogRequest_AddFinished(errMessage);
                            }

                            break;
                        }

                    }

                    // Returns on any "1" result, even for an unknown tag, in which case no
                    // callback fires.
                    return; // Done
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached for a result other than "1", a missing resultDict or a parse error, passing
        // along whatever codes were read before that point.
        if (mDelegate != null) {
            mDelegate.didNotificationAccessLogRequest_Error(this, connectionType, errMessage, redirectActionType, showPopUpType, ETConnection.ConnectionErrorType.DataReturnZero);
        }
    }

    /**
     * Both methods are abstract, so every delegate must handle both success and error.
     */
    public interface Delegate {
        void didNotificationAccessLogRequest_AddFinished(String errMessage);

        void didNotificationAccessLogRequest_Error(NotificationAccessLogRequest request, int reqType, String errMessage, int resultActionType, int showPopUpType, ETConnection.ConnectionErrorType errType);
    }
}
