package com.seldanex.android.request;

import android.content.Context;

import com.seldanex.android.R;
import com.seldanex.android.content.global.AppGlobal;

import et.android.library.connection.ConnectionBase;
import et.android.library.connection.ETConnection;
import et.android.library.connection.ETKeyValuePairList;
import et.android.library.connection.ETUrlConnection;
import et.android.library.connection.authorization.TokenHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a comment from the about-us screen. That screen is also reachable before login, so the
 * comment is sent without authorisation when no token is selected.
 */
public class UserCommentRequest extends ConnectionBase implements ETConnection.ETConnectionListener {
    public static final int UserCommentRequestType_AddComment = 1;

    public Delegate mDelegate;
    private Context mContext;

    public UserCommentRequest(Context context) {
        mContext = context;
    }

    /**
     * isRating is 1 when the comment comes from the rating popup, else 0.
     */
    public void addComment(String comment, int isRating) {
        ETKeyValuePairList postList = new ETKeyValuePairList();
        postList.add("comment", comment);
        postList.add("isRating", isRating);
        if (TokenHelper.getSelected_TokenInfo(mContext) != null) {
            postRequestWithAuth(AppGlobal.Server_Api + "/api/UserComment/Add", postList, UserCommentRequestType_AddComment);
        } else {
            postRequest(AppGlobal.Server_Api + "/api/UserComment/Add", postList, UserCommentRequestType_AddComment);
        }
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
                    if (mDelegate != null) mDelegate.didUserCommentRequest_AddCommentFinished(message);
                    return;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (mDelegate != null) {
            mDelegate.didUserCommentRequest_Error(this, type, message, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
        }
    }

    @Override
    public void didConnectionFailed(ETConnection connection, ETConnection.ConnectionErrorType errorType) {
        int type = ((ETUrlConnection) connection).connectionType;
        String message = mContext.getResources().getString(R.string.Connection_Fail_Message);
        if (mDelegate != null) {
            mDelegate.didUserCommentRequest_Error(this, type, message, errorType, connection.connectionResponseCode);
        }
    }

    public interface Delegate {
        void didUserCommentRequest_AddCommentFinished(String message);

        void didUserCommentRequest_Error(UserCommentRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int connectionResponseCode);
    }
}
