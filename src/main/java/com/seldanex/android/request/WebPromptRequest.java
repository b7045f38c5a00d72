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
 * Asks whether a web page should be shown as a prompt for an action (WebPromptHelper's
 * WebPromptAction_ codes). A result other than "1" means there is nothing to show and reaches the
 * error callback.
 */
public class WebPromptRequest extends ConnectionBase implements ETConnection.ETConnectionListener {
    public static final int WebPromptRequestType_ShowWebView = 1;

    public WebPromptRequestDelegate mDelegate;
    private Context mContext;

    public WebPromptRequest(Context context) {
        mContext = context;
    }

    public void requestWebPromptWithAction(int action) {
        ETKeyValuePairList postList = new ETKeyValuePairList();
        postList.add("action", action);
        postRequestWithAuth(AppGlobal.Server_Api + "/api/General/ShowWebView", postList, WebPromptRequestType_ShowWebView);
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
                    // Same fields as the showWebView part of the app configuration.
                    String title = resultDict.optString("webViewTitle", "");
                    String url = resultDict.optString("webViewURL", "");
                    if (mDelegate != null) mDelegate.didWebPromptRequest_RequestShowWebViewFinished(connection.connectionResponseCode, message, title, url);
                    return;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (mDelegate != null) {
            mDelegate.didWebPromptRequest_Error(this, type, message, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
        }
    }

    @Override
    public void didConnectionFailed(ETConnection connection, ETConnection.ConnectionErrorType errorType) {
        int type = ((ETUrlConnection) connection).connectionType;
        String message = mContext.getResources().getString(R.string.Connection_Fail_Message);
        if (mDelegate != null) {
            mDelegate.didWebPromptRequest_Error(this, type, message, errorType, connection.connectionResponseCode);
        }
    }

    public interface WebPromptRequestDelegate {
        void didWebPromptRequest_RequestShowWebViewFinished(int httpResponseCode, String message, String title, String url);

        void didWebPromptRequest_Error(WebPromptRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int connectionResponseCode);
    }
}
