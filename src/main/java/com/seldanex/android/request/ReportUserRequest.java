/*
 * Files and withdraws reports against another user through two authenticated POSTs and passes the
 * outcome to a Delegate. A reply counts as a success only when it has "resultDict" with result
 * "1". Other replies, JSON errors and connection failures end in didReportUserRequest_Error, which
 * receives the request's type tag and the HTTP response code. For a new report, the reason the
 * caller sent is read back from the posted values and passed to the success callback.
 */
package com.seldanex.android.request;

import android.content.Context;

import com.seldanex.android.R;
import com.seldanex.android.content.global.AppGlobal;

import et.android.library.connection.ConnectionBase;
import et.android.library.connection.ETConnection;
import et.android.library.connection.ETConnection.ConnectionErrorType;
import et.android.library.connection.ETKeyValuePairList;
import et.android.library.connection.ETUrlConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportUserRequest extends ConnectionBase implements ETConnection.ETConnectionListener {

    // ReportUserRequest Methods
    public static final int ReportUserRequestType_Add = 2;
    /**
     * These tags are matched against connectionType when the reply arrives; Add is 2 and Remove is
     * 3, and the two must differ for the switch to pick the right branch.
     */
    public static final int ReportUserRequestType_Remove = 3;

    private Context mContext;
    /**
     * Public and unset by the constructor. Every call into it is null-checked, so if no delegate
     * is assigned, results are silently dropped.
     */
    public Delegate mDelegate;

    public ReportUserRequest(Context context) {
        mContext = context;
    }

    /**
     * Both the reported user key and the free-text reason are posted, and the reason comes back
     * unchanged in didReportUserRequest_AddFinished.
     */
    public void addReportUser(String reportUserPkey, String reason) {
        ETKeyValuePairList postValues = new ETKeyValuePairList();
        postValues.add("reportUserPkey", reportUserPkey);
        postValues.add("reason", reason);

        postRequestWithAuth(AppGlobal.Server_Api + "/api/ReportUser/Add", postValues, ReportUserRequestType_Add);
    }

    public void removeReportUser(String reportUserPkey) {
        ETKeyValuePairList postValues = new ETKeyValuePairList();
        postValues.add("reportUserPkey", reportUserPkey);

        postRequestWithAuth(AppGlobal.Server_Api + "/api/ReportUser/Remove", postValues, ReportUserRequestType_Remove);
    }

    @Override
    public void didConnectionFinished(ETConnection connection, JSONObject resultDictionary) {
        int connectionType = ((ETUrlConnection) connection).connectionType;
        // Localized failure text, used as-is when the reply has no resultDict.
        String resultString = mContext.getResources().getString(R.string.Connection_Fail_Message);
        ;
        try {
            if (resultDictionary.has("resultDict")) {
                JSONObject result = resultDictionary.getJSONObject("resultDict");
                String resultCode = result.optString("result", "");
                resultString = result.optString("message", "");

                // optString turns a numeric 1 into "1"; a missing result gives "" and is treated
                // as a failure.
                if (resultCode.equals("1")) {
                    switch (connectionType) {
                        case ReportUserRequestType_Add: {
                            if(mDelegate != null){
                                String loadReason = null;
                                if(((ETUrlConnection) connection).keyPairValues.contains("reason")) {
                                    // Reads the reason from this request's own posted values
                                    // rather than from the reply, so the callback gets exactly
                                    // what was sent, or null if the key is absent.
                                    loadReason = (String) ((ETUrlConnection) connection).keyPairValues.get("reason").value;
                                }
                                mDelegate.didReportUserRequest_AddFinished(resultString, loadReason);
                            }
                            break;
                        }
                        case ReportUserRequestType_Remove: {
                            if(mDelegate != null){
                                mDelegate.didReportUserRequest_RemoveFinished(resultString);
                            }
                            break;
                        }
                    }
                } else {
                    // The server refused: its message is reported with DataReturnZero.
                    if(mDelegate != null){
                        mDelegate.didReportUserRequest_Error(this, connectionType, resultString, ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
                    }
                }
            } else {
                if(mDelegate != null){
                    mDelegate.didReportUserRequest_Error(this, connectionType, resultString, ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
                }
            }
        } catch (JSONException e) {
            // A JSON failure is reported the same way as a refused reply, with whatever message
            // had been read.
            e.printStackTrace();
            if(mDelegate != null){
                mDelegate.didReportUserRequest_Error(this, connectionType, resultString, ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
            }
        }
    }

    @Override
    public void didConnectionFailed(ETConnection connection, ConnectionErrorType errorType) {
        int connectionType = ((ETUrlConnection) connection).connectionType;
        String resultString = mContext.getResources().getString(R.string.Connection_Fail_Message);

        if(mDelegate != null){
            // Transport failure: the library's errorType is passed through with the localized
            // failure message.
            mDelegate.didReportUserRequest_Error(this, connectionType, resultString, errorType, connection.connectionResponseCode);
        }
    }

    /**
     * All three methods are abstract, so an implementer must handle both success paths and the
     * error path.
     */
    public interface Delegate {
        // ReportUserRequest Methods
        void didReportUserRequest_AddFinished(String resultString, String reason);

        void didReportUserRequest_RemoveFinished(String resultString);

        void didReportUserRequest_Error(ReportUserRequest reportUserRequest, int errorCode, String resultString, ConnectionErrorType errorType, int connectionResponseCode);
    }
}
