/*
 * Buys a function with points through one authenticated POST. On success, it writes the server's
 * remaining point balance into the shared member from AppGlobal before telling the Delegate. The
 * optional RecordPkey posted with the purchase is read back from the connection and echoed to the
 * success callback, or "" when none was sent. Failures pass the server's redirectActionType and
 * showPopUpType to the error callback; both are 0 when no resultDict was received.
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

public class PointRequest extends ConnectionBase implements ETConnection.ETConnectionListener {

    // PointRequest Methods
    public static final int PointRequestType_PointPurchase = 1;

    private Context mContext;
    public Delegate mDelegate;

    public PointRequest(Context context) {
        mContext = context;
    }


    /**
     * Purchase without a record: RecordPkey is not posted, and the success callback receives "".
     */
    public void pointPurchase(String functionPkey){
        pointPurchase(functionPkey, null);
    }

    /**
     * A null recordPkey omits the key entirely rather than posting an empty value.
     */
    public void pointPurchase(String functionPkey, String recordPkey){
        ETKeyValuePairList postValues = new ETKeyValuePairList();
        postValues.add("FunctionPkey", functionPkey);
        if(recordPkey != null){
            postValues.add("RecordPkey", recordPkey);
        }
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Point/Purchase", postValues, PointRequestType_PointPurchase);
    }

    @Override
    public void didConnectionFinished(ETConnection connection, JSONObject resultDictionary) {
        int connectionType = ((ETUrlConnection) connection).connectionType;
        String resultString = mContext.getResources().getString(R.string.Connection_Fail_Message);
        // These stay 0 unless a resultDict is parsed, so a reply without one, or a transport
        // failure, reports 0 for both.
        int redirectActionType = 0;
        int showPopUpType = 0;
        try {
            if (resultDictionary.has("resultDict")) {
                JSONObject result = resultDictionary.getJSONObject("resultDict");
                // A missing result defaults to "0", so the reply is treated as a failure.
                String isReturnStatus = result.optString("result", "0");
                resultString = result.optString("message", "");
                redirectActionType = result.optInt("redirectActionType", 0);
                showPopUpType = result.optInt("showPopUpType", 0);

                if (isReturnStatus.equals("1")) {
                    switch (connectionType) {
                        case PointRequestType_PointPurchase: {
                            // Falling back to the current balance means a reply without
                            // remainingPoint leaves the shared value unchanged.
                            // AppGlobal.mMember() is updated before the delegate runs, so its
                            // handler already sees the new balance.
                            String remainingPoint = result.optString("remainingPoint", AppGlobal.mMember().remainingPoint);
                            AppGlobal.mMember().remainingPoint = remainingPoint;

                            // 若有帶入 RecordPkey 則回傳該值，否則回傳空字串
                            String callBackRecordPkey = "";
                            if(((ETUrlConnection) connection).keyPairValues.contains("RecordPkey")) {
                                // The cast holds because pointPurchase posts RecordPkey only as a
                                // String.
                                callBackRecordPkey = (String) ((ETUrlConnection) connection).keyPairValues.get("RecordPkey").value;
                            }
                            mDelegate.didPointRequest_PointPurchaseFinished(resultString, callBackRecordPkey);
                            break;
                        }
                    }
                }
                else
                {
                    // The server refused: the message and the redirect and popup types are
                    // forwarded with DataReturnZero.
                    if(mDelegate != null){
                        mDelegate.didPointRequest_Error(this, connectionType, resultString, redirectActionType, showPopUpType, ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
                    }
                }
            }
            else
            {
                if(mDelegate != null){
                    mDelegate.didPointRequest_Error(this, connectionType, resultString, redirectActionType, showPopUpType, ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
                }
            }
        } catch (JSONException e) {
            // A JSON failure still forwards any redirect and popup types read before it was
            // thrown.
            e.printStackTrace();
            if(mDelegate != null){
                mDelegate.didPointRequest_Error(this, connectionType, resultString, redirectActionType, showPopUpType, ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
            }
        }
    }

    @Override
    public void didConnectionFailed(ETConnection connection, ConnectionErrorType errorType) {
        int connectionType = ((ETUrlConnection) connection).connectionType;
        String resultString = mContext.getResources().getString(R.string.Connection_Fail_Message);

        if(mDelegate != null){
            // A transport failure has no reply body, so the redirect and popup types are sent as 0
            // along with the library's errorType.
            mDelegate.didPointRequest_Error(this, connectionType, resultString, 0, 0, errorType, connection.connectionResponseCode);
        }
    }

    /**
     * Both methods are abstract, so every implementer must handle both success and error.
     */
    public interface Delegate {
        // PointRequest Methods
        void didPointRequest_PointPurchaseFinished(String messageString, String callBackRecordPkey);

        void didPointRequest_Error(PointRequest pointRequest, int errorCode, String resultString, int redirectActionType, int showPopUpType, ConnectionErrorType errorType, int connectionResponseCode);
    }
}
