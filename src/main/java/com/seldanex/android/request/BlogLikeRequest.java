/*
 * Asks the server, with authorisation, for one page of the members who liked a blog, and turns the
 * blogLikeData array into BlogLike objects. The request stores the blog key it last asked for in
 * mBlogPkey. It passes itself to the delegate, so the listener can read which blog the list
 * belongs to. Failures go to one error callback, together with any redirect and popup types from
 * the answer.
 */
package com.seldanex.android.request;

import android.content.Context;

import com.seldanex.android.R;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.module.BlogLike;

import et.android.library.connection.ConnectionBase;
import et.android.library.connection.ETConnection;
import et.android.library.connection.ETKeyValuePairList;
import et.android.library.connection.ETUrlConnection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The members who liked a blog.
 */
public class BlogLikeRequest extends ConnectionBase implements ETConnection.ETConnectionListener {
    public static final int BlogLikeRequestType_GetMemberList = 1;

    /**
     * May be null. Both connection callbacks check it before calling.
     */
    public Delegate mDelegate;
    private Context mContext;
    // The blog whose likes were last asked for.
    public String mBlogPkey = "";

    public BlogLikeRequest(Context context) {
        mContext = context;
    }

    public void getMemberList(int page, String blogPkey) {
        // The key is stored before posting. A second call made before the first answer arrives
        // replaces it, so the delegate sees the key that was asked for last.
        mBlogPkey = blogPkey;
        ETKeyValuePairList postList = new ETKeyValuePairList();
        postList.add("blogPkey", blogPkey);
        // The page number is added as an int, not as a string.
        postList.add("page", page);
        postRequestWithAuth(AppGlobal.Server_Api + "/api/BlogLike/Listing", postList, BlogLikeRequestType_GetMemberList);
    }

    @Override
    public void didConnectionFinished(ETConnection connection, JSONObject jsonObject) {
        int type = ((ETUrlConnection) connection).connectionType;
        String message = mContext.getResources().getString(R.string.Connection_Fail_Message);
        // These stay 0 when the answer lacks resultDict or cannot be read.
        int redirectActionType = 0;
        int showPopUpType = 0;
        try {
            if (jsonObject.has("resultDict")) {
                JSONObject resultDict = jsonObject.getJSONObject("resultDict");
                String result = resultDict.optString("result", "");
                message = resultDict.optString("message", "");
                // Both are read before the result check, so a failing answer still hands them to
                // the error callback.
                redirectActionType = resultDict.optInt("redirectActionType", 0);
                showPopUpType = resultDict.optInt("showPopUpType", 0);
                if (result.equals("1")) {
                    // Same key as the likes in the single blog answer.
                    ArrayList<BlogLike> blogLikes = new ArrayList<>();
                    // A missing or non-array blogLikeData still counts as success and gives an
                    // empty list.
                    JSONArray blogLikeData = resultDict.optJSONArray("blogLikeData");
                    if (blogLikeData != null) {
                        for (int i = 0; i < blogLikeData.length(); i++) {
                            // A non-object element throws here. The partial list is dropped, and
                            // the whole answer is reported through the error callback.
                            blogLikes.add(new BlogLike(blogLikeData.getJSONObject(i)));
                        }
                    }
                    // The request itself is passed, so the delegate can read mBlogPkey.
                    if (mDelegate != null) mDelegate.didBlogLikeRequest_GetMemberListFinished(this, blogLikes);
                    return;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (mDelegate != null) {
            // This is reached when resultDict is missing, the result is not "1", or the answer
            // cannot be parsed; each case is reported as DataReturnZero.
            mDelegate.didBlogLikeRequest_Error(this, (ETUrlConnection) connection, type, message, redirectActionType, showPopUpType, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
        }
    }

    @Override
    public void didConnectionFailed(ETConnection connection, ETConnection.ConnectionErrorType errorType) {
        int type = ((ETUrlConnection) connection).connectionType;
        String message = mContext.getResources().getString(R.string.Connection_Fail_Message);
        if (mDelegate != null) {
            // A transport failure has no server answer, so the redirect and popup types are passed
            // as 0.
            mDelegate.didBlogLikeRequest_Error(this, (ETUrlConnection) connection, type, message, 0, 0, errorType, connection.connectionResponseCode);
        }
    }

    /**
     * No method here has a default, so a delegate must implement all three.
     */
    public interface Delegate {
        void didBlogLikeRequest_GetMemberListFinished(BlogLikeRequest request, ArrayList<BlogLike> blogLikes);

        void didBlogLikeRequest_AddFinished(BlogLikeRequest request, String message);

        void didBlogLikeRequest_Error(BlogLikeRequest request, ETUrlConnection connection, int requestType, String message, int redirectActionType, int showPopUpType, ETConnection.ConnectionErrorType errorType, int connectionResponseCode);
    }
}
