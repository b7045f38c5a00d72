/*
 * Fetches the review-sharing content and sends the review name, both with authorisation. The two
 * are told apart by the connection's connectionType. A result of "1" goes to the matching delegate
 * method. Everything else goes to one error callback, which also carries the server's
 * redirectActionType and showPopUpType so the caller can react to them.
 */
package com.seldanex.android.request;

import android.content.Context;

import com.seldanex.android.R;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.module.AppStoreComment;

import et.android.library.connection.ConnectionBase;
import et.android.library.connection.ETConnection;
import et.android.library.connection.ETKeyValuePairList;
import et.android.library.connection.ETUrlConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The share-a-store-review screen: its content, and sending the name the member reviewed under.
 */
public class AppStoreCommentRequest extends ConnectionBase implements ETConnection.ETConnectionListener {
    public static final int AppStoreCommentRequestType_GetContent = 1;
    public static final int AppStoreCommentRequestType_Add = 2;

    /**
     * May be null. Each callback checks it first, and drops the result when no delegate is set.
     */
    public Delegate mDelegate;
    private Context mContext;

    public AppStoreCommentRequest(Context context) {
        mContext = context;
    }

    /**
     * The form is empty; the content comes for whoever the authorised token names.
     */
    public void getContent() {
        ETKeyValuePairList postList = new ETKeyValuePairList();
        postRequestWithAuth(AppGlobal.Server_Api + "/api/AppStoreComment/GetContent", postList, AppStoreCommentRequestType_GetContent);
    }

    public void add(String name) {
        ETKeyValuePairList postList = new ETKeyValuePairList();
        postList.add("name", name);
        postRequestWithAuth(AppGlobal.Server_Api + "/api/AppStoreComment/Add", postList, AppStoreCommentRequestType_Add);
    }

    @Override
    public void didConnectionFinished(ETConnection connection, JSONObject jsonObject) {
        int type = ((ETUrlConnection) connection).connectionType;
        String message = mContext.getResources().getString(R.string.Connection_Fail_Message);
        // These stay 0 when the answer has no resultDict or cannot be read.
        int redirectActionType = 0;
        int showPopUpType = 0;
        try {
            if (jsonObject.has("resultDict")) {
                JSONObject resultDict = jsonObject.getJSONObject("resultDict");
                String result = resultDict.optString("result", "");
                message = resultDict.optString("message", "");
                // Both are read before the result is checked, so a failing answer still hands the
                // server's redirect and popup types to the error callback.
                redirectActionType = resultDict.optInt("redirectActionType", 0);
                showPopUpType = resultDict.optInt("showPopUpType", 0);
                if (result.equals("1")) {
                    switch (type) {
                        case AppStoreCommentRequestType_GetContent:
                            if (mDelegate != null) mDelegate.didAppStoreCommentRequest_GetContentFinished(new AppStoreComment(resultDict));
                            break;
                        case AppStoreCommentRequestType_Add:
                            if (mDelegate != null) mDelegate.didAppStoreCommentRequest_AddFinished(message);
                            break;
                    }
                    // The method returns after any "1" result, even for an unknown type, so no
                    // error is reported then.
                    return;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (mDelegate != null) {
            // The connection itself is passed on, so the delegate can inspect it or retry it.
            mDelegate.didAppStoreCommentRequest_Error(this, (ETUrlConnection) connection, type, message, redirectActionType, showPopUpType, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
        }
    }

    @Override
    public void didConnectionFailed(ETConnection connection, ETConnection.ConnectionErrorType errorType) {
        int type = ((ETUrlConnection) connection).connectionType;
        String message = mContext.getResources().getString(R.string.Connection_Fail_Message);
        if (mDelegate != null) {
            // A transport failure has no server answer, so both the redirect type and the popup
            // type are 0.
            mDelegate.didAppStoreCommentRequest_Error(this, (ETUrlConnection) connection, type, message, 0, 0, errorType, connection.connectionResponseCode);
        }
    }

    /**
     * None of these methods has a default, so a delegate must implement all three.
     */
    public interface Delegate {
        void didAppStoreCommentRequest_GetContentFinished(AppStoreComment appStoreComment);

        void didAppStoreCommentRequest_AddFinished(String message);

        void didAppStoreCommentRequest_Error(AppStoreCommentRequest request, ETUrlConnection connection, int requestType, String message, int redirectActionType, int showPopUpType, ETConnection.ConnectionErrorType errorType, int connectionResponseCode);
    }
}
