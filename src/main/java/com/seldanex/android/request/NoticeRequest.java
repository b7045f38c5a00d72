package com.seldanex.android.request;

import android.content.Context;

import com.seldanex.android.R;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.module.Notice;

import et.android.library.connection.ConnectionBase;
import et.android.library.connection.ETConnection;
import et.android.library.connection.ETKeyValuePairList;
import et.android.library.connection.ETUrlConnection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Two listeners share this class: mDelegate gets list and read-flag results, and mUnreadDelegate
 * gets the unread count.
 */
public class NoticeRequest extends ConnectionBase
        implements ETConnection.ETConnectionListener {

    public final static int NoticeRequestType_GetList = 1;
    public final static int NoticeRequestType_UnreadCount = 2;
    public final static int NoticeRequestType_UpdateReadFlag = 3;
    public final static int NoticeRequestType_UpdatePhotoLikeReadFlag = 4;
    public final static int NoticeRequestType_UpdateBlogLikeReadFlag = 5;
    public final static int NoticeRequestType_UpdateBlogReplyReadFlag = 6;
    public final static int NoticeRequestType_UpdateBlogInnerReplyReadFlag = 7;
    private Context mContext;
    public Delegate mDelegate;
    public UnreadCountDelegate mUnreadDelegate;

    public NoticeRequest(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * First page: both parameters are sent empty.
     */
    public void getList() {
        getList("", "");
    }

    /**
     * お知らせのリストを取得する
     *
     * @param firstShowTime must be "" in the first time.
     * @param page          can be "" in the first time.
     */
    public void getList(String firstShowTime, String page) {
        ETKeyValuePairList postParams = new ETKeyValuePairList();
        postParams.add("firstShowTime", firstShowTime);
        postParams.add("page", page);

        // Only the listing uses the no-retry variant; every other call here posts with
        // postRequestWithAuth.
        this.postRequestWithAuthAndNoRetry(
                AppGlobal.Server_Api + "/api/Blog/NoticeListing",
                postParams,
                NoticeRequestType_GetList);
    }

    /**
     * 未読数を取得する
     */
    public void getUnreadCount() {
        ETKeyValuePairList postParams = new ETKeyValuePairList();

        this.postRequestWithAuth(
                AppGlobal.Server_Api + "/api/Blog/GetUnreadCount",
                postParams,
                NoticeRequestType_UnreadCount);
    }

    /**
     * 既読にする
     *
     * @param blogLikePkey カンマ区切りBlogLikePkeyリスト例：25,26,67,101
     */
    public void updateBlogLikeReadFlag(String blogLikePkey) {
        ETKeyValuePairList postParams = new ETKeyValuePairList();
        postParams.add("pkey", blogLikePkey);

        // Same endpoint as updateReadFlag; only the tag differs, which picks
        // didNoticeRequest_UpdateBlogLikeUnreadFinished for the result.
        this.postRequestWithAuth(
                AppGlobal.Server_Api + "/api/BlogLike/UpdateReadFlag",
                postParams,
                NoticeRequestType_UpdateBlogLikeReadFlag);
    }

    /**
     * 既読にする
     *
     * @param blogReplyPkey カンマ区切りBlogReplyPkeyリスト例：25,26,67,101
     */
    public void updateBlogReplyReadFlag(String blogReplyPkey) {
        ETKeyValuePairList postParams = new ETKeyValuePairList();
        postParams.add("pkey", blogReplyPkey);

        this.postRequestWithAuth(
                AppGlobal.Server_Api + "/api/BlogReply/UpdateReadFlag",
                postParams,
                NoticeRequestType_UpdateBlogReplyReadFlag);
    }

    /**
     * 既読にする
     *
     * @param innerBlogReplyPkey カンマ区切りInnerBlogReplyPkeyリスト例：25,26,67,101
     */
    public void updateBlogInnerReplyReadFlag(String innerBlogReplyPkey) {
        ETKeyValuePairList postParams = new ETKeyValuePairList();
        postParams.add("pkey", innerBlogReplyPkey);

        this.postRequestWithAuth(
                AppGlobal.Server_Api + "/api/BlogReply/UpdateInnerReplyReadFlag",
                postParams,
                NoticeRequestType_UpdateBlogInnerReplyReadFlag);
    }


    /**
     * 既読にする
     *
     * @param blogLikePkey カンマ区切りBlogLikePkeyリスト例：25,26,67,101
     */
    public void updateReadFlag(String blogLikePkey) {
        ETKeyValuePairList postParams = new ETKeyValuePairList();
        postParams.add("pkey", blogLikePkey);

        // Same endpoint as updateBlogLikeReadFlag but a different tag, so the result arrives at
        // didNoticeRequest_UpdateUnreadFinished instead of the blog-like callback.
        this.postRequestWithAuth(
                AppGlobal.Server_Api + "/api/BlogLike/UpdateReadFlag",
                postParams,
                NoticeRequestType_UpdateReadFlag);
    }

    /**
     * 既読にする
     *
     * @param photoLikePkey カンマ区切りPhotoLikePkeyリスト例：25,26,67,101
     */
    public void updatePhotoLikeReadFlag(String photoLikePkey) {
        ETKeyValuePairList postParams = new ETKeyValuePairList();
        postParams.add("pkey", photoLikePkey);

        this.postRequestWithAuth(
                AppGlobal.Server_Api + "/api/PhotoLike/UpdateReadFlag",
                postParams,
                NoticeRequestType_UpdatePhotoLikeReadFlag);
    }

    // -------------------------------------------------------
    // 通信関連
    // -------------------------------------------------------

    @Override
    public void didConnectionFailed(ETConnection connection, ETConnection.ConnectionErrorType errorType) {
        int connectionType = ((ETUrlConnection) connection).connectionType;
        String errMessage = mContext.getResources().getString(R.string.Connection_Fail_Message);
        // Errors go to mDelegate when it is set and to mUnreadDelegate only otherwise, never to
        // both.
        if (mDelegate != null) {
            mDelegate.didNoticeRequest_Error(this, connectionType, errMessage, errorType, connection.connectionResponseCode);
        } else if (mUnreadDelegate != null) {
            mUnreadDelegate.didNoticeRequest_Error(this, connectionType, errMessage, errorType, connection.connectionResponseCode);
        }
    }

    @Override
    public void didConnectionFinished(ETConnection connection, JSONObject response) {
        int connectionType = ((ETUrlConnection) connection).connectionType;
        // With no context the default message is empty.
        String errMessage = (this.mContext == null) ? "" : this.mContext.getResources().getString(R.string.Connection_Fail_Message);

        try {
            // A response without resultDict, or with a result other than "1", skips the switch and
            // is reported as DataReturnZero below.
            if (response.has("resultDict")) {
                JSONObject json = response.getJSONObject("resultDict");

                String result = json.optString("result", "");
                errMessage = json.optString("message", "");

                if (result.equals("1")) {
                    switch (connectionType) {
                        case NoticeRequestType_GetList: {
                            // A missing blogNoticeDatas array throws and takes the error path.
                            JSONArray jsonData = json.getJSONArray("blogNoticeDatas");
                            String lastShowTime = json.optString("firstShowTime", "");
                            // lastPage defaults to false, so a missing flag reads as more pages
                            // remaining.
                            boolean lastPage = json.optBoolean("lastPage", false);

                            ArrayList<Notice> list = new ArrayList<>();
                            for (int i = 0; i < jsonData.length(); i++) {
                                JSONObject obj = jsonData.getJSONObject(i);
                                Notice ev = new Notice(obj);
                                // Notices lacking a name or description are dropped, so the list
                                // may be shorter than blogNoticeDatas.
                                if (ev.mName != null && ev.mDescription != null) {
                                    list.add(ev);
                                }
                            }

                            if (mDelegate != null) {
                                mDelegate.didNoticeRequest_GetListFinished(this, list, lastShowTime, lastPage);
                            }

                            break;
                        }
                        case NoticeRequestType_UnreadCount: {
                            int totalUnreadNoticeCount = json.optInt("totalUnreadNoticeCount", 0);
                            // The count defaults to 0 when the server omits it.
                            mUnreadDelegate.didNoticeRequest_UnreadCountFinished(totalUnreadNoticeCount);
                            break;
                        }
                        case NoticeRequestType_UpdateReadFlag: {
                            if (mDelegate != null) {
                                mDelegate.didNoticeRequest_UpdateUnreadFinished(errMessage);
                            }
                            break;
                        }
                        case NoticeRequestType_UpdatePhotoLikeReadFlag: {
                            if (mDelegate != null) {
                                mDelegate.didNoticeRequest_UpdatePhotoLikeUnreadFinished(errMessage);
                            }

                            break;
                        }
                        case NoticeRequestType_UpdateBlogLikeReadFlag: {
                            if (mDelegate != null) {
                                mDelegate.didNoticeRequest_UpdateBlogLikeUnreadFinished(errMessage);
                            }

                            break;
                        }
                        case NoticeRequestType_UpdateBlogReplyReadFlag: {
                            if (mDelegate != null) {
                                mDelegate.didNoticeRequest_UpdateBlogReplyUnreadFinished(errMessage);
                            }

                            break;
                        }
                        case NoticeRequestType_UpdateBlogInnerReplyReadFlag: {
                            if (mDelegate != null) {
                                mDelegate.didNoticeRequest_UpdateBlogInnerReplyUnreadFinished(errMessage);
                            }

                            break;
                        }
                    }

                    // On success every type ends here, including one that matched no case, so an
                    // unknown type is consumed without any callback.
                    return; // Done
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (mDelegate != null) {
            mDelegate.didNoticeRequest_Error(this, connectionType, errMessage, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
        } else if (mUnreadDelegate != null) {
            mUnreadDelegate.didNoticeRequest_Error(this, connectionType, errMessage, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
        }
    }


    /**
     * The three blog read-flag callbacks have no default and must be implemented; the others
     * default to doing nothing.
     */
    public interface Delegate {
        default void didNoticeRequest_GetListFinished(NoticeRequest request, final ArrayList<Notice> arr, String lastShowTime, boolean lastPage) {
        }

        default void didNoticeRequest_UpdateUnreadFinished(String errMessage) {
        }

        default void didNoticeRequest_UpdatePhotoLikeUnreadFinished(String errMessage) {
        }

        void didNoticeRequest_UpdateBlogInnerReplyUnreadFinished(String errMessage);

        void didNoticeRequest_UpdateBlogReplyUnreadFinished(String errMessage);

        void didNoticeRequest_UpdateBlogLikeUnreadFinished(String errMessage);

        void didNoticeRequest_Error(NoticeRequest request, int reqType, String errMessage, ETConnection.ConnectionErrorType errType, int errorCode);
    }

    /**
     * Separate listener for the unread count. It receives errors only when mDelegate is null.
     */
    public interface UnreadCountDelegate {
        void didNoticeRequest_UnreadCountFinished(int totalUnread);

        void didNoticeRequest_Error(NoticeRequest request, int reqType, String errMessage, ETConnection.ConnectionErrorType errType, int errorCode);
    }
}
