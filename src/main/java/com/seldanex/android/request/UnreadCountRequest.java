package com.seldanex.android.request;

import android.content.Context;

import com.seldanex.android.R;
import com.seldanex.android.content.global.AppGlobal;

import et.android.library.connection.ConnectionBase;
import et.android.library.connection.ETConnection;
import et.android.library.connection.ETKeyValuePairList;
import et.android.library.connection.ETUrlConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All unread counts of the badges in one call.
 */
public class UnreadCountRequest extends ConnectionBase implements ETConnection.ETConnectionListener {
    public static final int UnreadCountRequestType_GetAllUnreadCount = 1;

    public Delegate mDelegate;
    private Context mContext;

    public UnreadCountRequest(Context context) {
        mContext = context;
    }

    public void getAllUnreadCount() {
        ETKeyValuePairList postList = new ETKeyValuePairList();
        postRequestWithAuth(AppGlobal.Server_Api + "/api/General/GetAllUnreadCount", postList, UnreadCountRequestType_GetAllUnreadCount);
    }

    @Override
    public void didConnectionFinished(ETConnection connection, JSONObject jsonObject) {
        int type = ((ETUrlConnection) connection).connectionType;
        String message = mContext.getResources().getString(R.string.Connection_Fail_Message);
        try {
            if (jsonObject.has("resultDict")) {
                JSONObject resultDict = jsonObject.getJSONObject("resultDict");
                String result = resultDict.optString("result", "");
                message = resultDict.optString("message", "");
                if (result.equals("1")) {
                    if (mDelegate != null) {
                        mDelegate.didUnreadCountRequest_GetAllUnreadCountFinished(this,
                                resultDict.optInt("browseUnreadCount", 0),
                                resultDict.optInt("likeMeCount", 0),
                                resultDict.optInt("chatUnreadCount", 0),
                                resultDict.optInt("chatUnreadDatingMsgCount", 0),
                                resultDict.optInt("blogLikeNoticeUnreadCount", 0),
                                resultDict.optInt("sayHiUnreadCount", 0));
                    }
                    return;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (mDelegate != null) {
            mDelegate.didUnreadCountRequest_Error(this, type, message, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
        }
    }

    @Override
    public void didConnectionFailed(ETConnection connection, ETConnection.ConnectionErrorType errorType) {
        int type = ((ETUrlConnection) connection).connectionType;
        String message = mContext.getResources().getString(R.string.Connection_Fail_Message);
        if (mDelegate != null) {
            mDelegate.didUnreadCountRequest_Error(this, type, message, errorType, connection.connectionResponseCode);
        }
    }

    public interface Delegate {
        void didUnreadCountRequest_GetAllUnreadCountFinished(UnreadCountRequest request, int browseUnreadCount, int likeMeCount,
                                                             int chatUnreadCount, int chatUnreadDatingMsgCount,
                                                             int blogLikeNoticeUnreadCount, int sayHiUnreadCount);

        void didUnreadCountRequest_Error(UnreadCountRequest request, int requestType, String message,
                                         ETConnection.ConnectionErrorType errorType, int connectionResponseCode);
    }
}
