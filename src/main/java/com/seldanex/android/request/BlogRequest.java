/*
 * Builds authenticated POST requests for blog posts, replies, likes, photo uploads, stickers and
 * permission checks, and turns the JSON replies into model objects handed to a Delegate. Each
 * request method fills an ETKeyValuePairList and posts it to an endpoint under
 * AppGlobal.Server_Api, along with one of the numeric request-type constants.
 * didConnectionFinished and didConnectionFailed read that type back from the connection to choose
 * how to parse the reply and which callback to fire. A reply counts as success only when
 * resultDict.result is "1". Reply-right checks always get their own callback; every other
 * non-success reply, missing resultDict or JSON parse error ends in didBlogRequest_Error.
 */
package com.seldanex.android.request;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.seldanex.android.R;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.StickerHelper;
import com.seldanex.android.content.module.Blog;
import com.seldanex.android.content.module.BlogReply;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.content.module.PhoneCountryCode;
import com.seldanex.android.content.module.PopupOrRedirectData;
import com.seldanex.android.content.module.Sticker;

import et.android.library.connection.ConnectionBase;
import et.android.library.connection.ETConnection;
import et.android.library.connection.ETKeyValuePairList;
import et.android.library.connection.ETUrlConnection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlogRequest extends ConnectionBase implements ETConnection.ETConnectionListener
{
    /**
     * Receives every callback; each call site checks it for null, so replies that arrive while it
     * is unset are silently dropped.
     */
    public Delegate mDelegate;
    public static final int BlogReplyStatus_HasRight = 1;
    public static final int BlogReplyStatus_NoRight = 0;
    /**
     * didConnectionFailed passes this as the redirectActionType argument, not as hasRight, of the
     * reply-right callback; server replies fill that slot from resultDict instead.
     */
    public static final int BlogReplyStatus_NoRightStatus_IsRequesting = -1;
    public static final String NoticeType_blogReply = "blogReply";
    public static final String NoticeType_blogInnerReply = "blogInnerReply";
    public static final String NoticeTpye_blogLike = "blogLike";

    /**
     * Request-type tags carried by each connection as connectionType and switched on in both
     * callbacks, so every value must stay distinct.
     */
    public static final int BlogRequestType_GetList = 1;
    public static final int BlogRequestType_GetLatest = 2;
    public static final int BlogRequestType_Add = 3;
    public static final int BlogRequestType_Remove = 4;
    public static final int BlogRequestType_CheckRight = 5;
    public static final int BlogRequestType_AddPhoto = 6;
    public static final int BlogRequestType_LikeBlog = 7;
    public static final int BlogRequestType_AddBlogReply = 8;
    public static final int BlogRequestType_GetBlogReplyList = 9;
    public static final int BlogRequestType_GetBlogReplyInnerList = 10;
    public static final int BlogRequestType_GetSingleBlog = 11;
    public static final int BlogRequestType_CheckBlogReplyRight = 12;
    public static final int BlogRequestType_AddBlogInnerReply = 13;
    public static final int BlogRequestType_GetBlogSticker = 14;

    /**
     * Used for string and drawable resources, and cast to Activity when sticker results are
     * stored.
     */
    private Context mContext;

    public BlogRequest(Context context)
    {
        mContext = context;
    }


    /**
     * firstShowTime and page drive paging, and the reply's firstShowTime comes back to the
     * delegate as GoBackKey; keyList is sent only when it is non-null and non-empty.
     */
    public void getBlogList(String firstShowTime, String page, String randomKey, int actionType, String keyList)
    {
        ETKeyValuePairList keyvalueList = new ETKeyValuePairList();
        keyvalueList.add("firstShowTime", firstShowTime);
        keyvalueList.add("page", page);
        keyvalueList.add("randomKey", randomKey);
        keyvalueList.add("actionType", actionType);

        if (keyList != null && keyList.length() > 0)
            keyvalueList.add("keyList", keyList);

        // Unlike every other request here, this one goes through postRequestWithAuthAndNoRetry.
        this.postRequestWithAuthAndNoRetry(AppGlobal.Server_Api + "/api/Blog/Listing", keyvalueList, BlogRequestType_GetList);
    }

    public void getLatestBlog(String randomKey)
    {
        ETKeyValuePairList list = new ETKeyValuePairList();
        list.add("randomKey", randomKey);
        this.postRequestWithAuth(AppGlobal.Server_Api + "/api/Blog/getLatestBlog", list, BlogRequestType_GetLatest);
    }

    /**
     * image1 must not be null because its length is read; an empty string just leaves the field
     * out. isPrivate is sent as the strings "True" or "False", and stickerPkey is sent only when
     * TextUtils.isEmpty rejects it as empty or null.
     */
    public void addBlog(String blogContent, String image1, boolean isPrivate, String stickerPkey)
    {
        ETKeyValuePairList list = new ETKeyValuePairList();
        list.add("BlogContent", blogContent);

        if (image1.length() > 0)
            list.add("image1", image1);

        list.add("isPrivate", isPrivate ? "True" : "False");

        if (!TextUtils.isEmpty(stickerPkey))
            list.add("stickerPkey", stickerPkey);
        this.postRequestWithAuth(AppGlobal.Server_Api + "/api/Blog/Add", list, BlogRequestType_Add);

    }

    /**
     * The photo object travels under the key "type", and the rotation goes in the query string, so
     * rotation 90 posts to UploadPhoto?rotateDegree=90.
     */
    public void addPhoto(Object bitmapOrg, int rotation)
    {
        ETKeyValuePairList list = new ETKeyValuePairList();
        list.add("type", bitmapOrg);
        this.postRequestWithAuth(AppGlobal.Server_Api + "/api/Blog/UploadPhoto?rotateDegree="+rotation, list, BlogRequestType_AddPhoto);
    }

    /**
     * The blogPkey key is read back from the connection's parameters in both callbacks, so the
     * delegate learns which blog the result is about.
     */
    public void removeBlog(String blogPkey)
    {
        ETKeyValuePairList list = new ETKeyValuePairList();
        list.add("blogPkey", blogPkey);
        this.postRequestWithAuth(AppGlobal.Server_Api + "/api/Blog/Remove", list, BlogRequestType_Remove);
    }

    /**
     * Sends an empty body; success always reports true, and any other outcome goes to
     * didBlogRequest_Error rather than to didBlogRequest_CheckRight(false).
     */
    public void checkRight()
    {
        ETKeyValuePairList list = new ETKeyValuePairList();
        this.postRequestWithAuth(AppGlobal.Server_Api + "/api/Blog/CheckBlogCreateRight", list, BlogRequestType_CheckRight);
    }

    public void likeBlog(String blogPkey)
    {
        ETKeyValuePairList list = new ETKeyValuePairList();
        list.add("blogPkey", blogPkey);
        this.postRequestWithAuth(AppGlobal.Server_Api + "/api/BlogLike/Add", list, BlogRequestType_LikeBlog);
    }


    /**
     * Same endpoint, fields and type as getSingleBlog, so its reply is parsed by the GetSingleBlog
     * branch.
     */
    public void getBlog(String blogPkey, String randomKey)
    {
        ETKeyValuePairList list = new ETKeyValuePairList();
        list.add("blogPkey", blogPkey);
        list.add("randomKey", randomKey);
        this.postRequestWithAuth(AppGlobal.Server_Api + "/api/Blog/Get", list, BlogRequestType_GetSingleBlog);
    }

    /**
     * The blogPkey parameter is not read back for this type's success callback, which receives
     * only the server message.
     */
    public void addBlogReply(String blogPkey, String ReplyContent)
    {
        ETKeyValuePairList list = new ETKeyValuePairList();
        list.add("blogPkey", blogPkey);
        list.add("ReplyContent", ReplyContent);
        this.postRequestWithAuth(AppGlobal.Server_Api + "/api/BlogReply/Add", list, BlogRequestType_AddBlogReply);
    }

    /**
     * Replies are paged like blogs: firstShowTime anchors the listing and page selects the slice
     * within it.
     */
    public void getBlogReplyList(String firstShowTime, String page, String blogPkey)
    {
        ETKeyValuePairList list = new ETKeyValuePairList();
        list.add("blogPkey", blogPkey);
        list.add("firstShowTime", firstShowTime);
        list.add("page", page);
        this.postRequestWithAuth(AppGlobal.Server_Api + "/api/BlogReply/Listing", list, BlogRequestType_GetBlogReplyList);
    }

    /**
     * Keyed by a reply's pkey rather than a blog's, so the blogPkey echo in the callbacks stays at
     * its default for this request.
     */
    public void getBlogReplyInnerList(String firstShowTime, String page, String blogReplyPkey)
    {
        ETKeyValuePairList list = new ETKeyValuePairList();
        list.add("blogReplyPkey", blogReplyPkey);
        list.add("firstShowTime", firstShowTime);
        list.add("page", page);
        this.postRequestWithAuth(AppGlobal.Server_Api + "/api/BlogReply/InnerListing", list, BlogRequestType_GetBlogReplyInnerList);
    }

    public void getSingleBlog(String blogPkey, String randomKey)
    {
        ETKeyValuePairList list = new ETKeyValuePairList();
        list.add("blogPkey", blogPkey);
        list.add("randomKey", randomKey);
        this.postRequestWithAuth(AppGlobal.Server_Api + "/api/Blog/Get", list, BlogRequestType_GetSingleBlog);
    }

    /**
     * singleBlog picks the key name: true sends the value as blogPkey, false sends the same value
     * as blogReplyPkey.
     */
    public void checkBlogReplyRight(String blogPkey, boolean singleBlog)
    {
        ETKeyValuePairList list = new ETKeyValuePairList();
        if (singleBlog)
            list.add("blogPkey", blogPkey);
        else
            list.add("blogReplyPkey", blogPkey);
        this.postRequestWithAuth(AppGlobal.Server_Api + "/api/BlogReply/CheckBlogReplyRight", list, BlogRequestType_CheckBlogReplyRight);
    }

    public void addBlogInnerReply(String blogReplyPkey, String ReplyContent)
    {
        ETKeyValuePairList list = new ETKeyValuePairList();
        list.add("blogReplyPkey", blogReplyPkey);
        list.add("ReplyContent", ReplyContent);
        this.postRequestWithAuth(AppGlobal.Server_Api + "/api/BlogReply/InnerAdd", list, BlogRequestType_AddBlogInnerReply);
    }

    /**
     * The reply is handled in the GetBlogSticker branch, which requires mContext to be an
     * Activity.
     */
    public void getBlogSticker()
    {
        ETKeyValuePairList list = new ETKeyValuePairList();
        this.postRequestWithAuth(AppGlobal.Server_Api + "/api/Blog/GetBlogSticker", list, BlogRequestType_GetBlogSticker);
    }

    /**
     * Parses the shared resultDict fields first, then dispatches on request type. Reply-right
     * checks return early on any result, and successful replies return after their branch.
     * Everything else, including a missing resultDict or a JSONException, falls through to the
     * single error callback at the end.
     */
    @Override
    public void didConnectionFinished(ETConnection connection, JSONObject object)
    {
        // Reads the request-type tag carried by the connection; both callbacks rely on the cast to
        // ETUrlConnection.
        int requestType = ((ETUrlConnection)connection).connectionType;

        // These defaults are what the error callback receives when resultDict is absent: empty
        // message, zero action types, null helperData and blogPkey "-1".
        String resultStr = "";
        String message = "";
        int redirectActionType = 0;
        int showPopUpType = 0;
        String blogPkey = "-1";
        PopupOrRedirectData helperData = null;

        ArrayList<PhoneCountryCode> countryCodeList = new ArrayList<PhoneCountryCode>();
        String userCountry = "";
        String userContent = "";
        String userSMSProvider = "";
        String pluginIcon = "";

        try
        {
            if (object.has("resultDict"))
            {
                JSONObject resultDict = object.getJSONObject("resultDict");
                resultStr = resultDict.optString("result", "");
                message = resultDict.optString("message", "");
                redirectActionType = resultDict.optInt("redirectActionType", 0);
                showPopUpType = resultDict.optInt("showPopUpType", 0);
                // Popup and redirect data produced here is marked with paymentComeFrom 1 and is
                // only passed on through the error callback.
                helperData = PopupOrRedirectData.getHelperData(resultDict);
                helperData.paymentComeFrom = 1;

                // Parsed for every reply, but only the reply-right callback consumes it; a
                // non-object entry makes getJSONObject throw, sending the reply to the error path.
                JSONArray countryCodeListArray = resultDict.optJSONArray("countryCodeList");
                if (countryCodeListArray != null)
                {
                    for (int z = 0 ; z < countryCodeListArray.length(); z++)
                    {
                        JSONObject object1 = countryCodeListArray.getJSONObject(z);
                        PhoneCountryCode phoneCountryCode = new PhoneCountryCode(object1);
                        countryCodeList.add(phoneCountryCode);
                    }
                }

                userCountry = resultDict.optString("userCountry", "");
                userContent = resultDict.optString("content", "");
                userSMSProvider = resultDict.optString("smsProvider", "");
                pluginIcon = resultDict.optString("icon", "");
                // Echoes the request's own blogPkey parameter, so removeBlog("42") reports "42" to
                // RemoveBlogFinished; without that parameter the value stays "-1".
                if (((ETUrlConnection)connection).keyPairValues.contains("blogPkey"))
                    blogPkey = ((ETUrlConnection)connection).keyPairValues.get("blogPkey").value.toString();

                // Handled before the result check so both outcomes reach the same callback:
                // hasRight is 1 when result is "1" and 0 otherwise, and the return keeps a denial
                // from also reaching didBlogRequest_Error.
                if (requestType == BlogRequestType_CheckBlogReplyRight)
                {
                    int defaultPlanNum = resultDict.optInt("defaultPlanNum", 0);
                    if (mDelegate != null)
                        mDelegate.didBlogRequest_checkBlogReplyRight(this, resultStr.equals("1") ? BlogReplyStatus_HasRight : BlogReplyStatus_NoRight,
                                redirectActionType, message, defaultPlanNum, countryCodeList, userCountry, userContent, userSMSProvider, pluginIcon);
                    return;
                }

                // Any other result string skips the switch and ends in the error callback with
                // DataReturnZero.
                if (resultStr.equals("1"))
                {
                    switch (requestType)
                    {
                        case BlogRequestType_GetList:
                        {
                            // getJSONArray throws when blogDatas is missing, which lands in the
                            // catch and then the error callback.
                            JSONArray blogArray = resultDict.getJSONArray("blogDatas");
                            String GoBackKey = resultDict.optString("firstShowTime", "");
                            boolean isLastPage = resultDict.optBoolean("lastPage", false);
                            String keyList = resultDict.optString("keyList", "");
                            ArrayList<Blog> loadedList = new ArrayList<Blog>();
                            for (int x = 0 ; x < blogArray.length(); x++)
                            {
                                JSONObject object1 = blogArray.getJSONObject(x);
                                Blog blog = new Blog(object1);
                                // Entries whose parsed name or age is null are dropped, so 20
                                // entries with 2 lacking an age deliver 18 blogs.
                                if (blog.mName != null && blog.mAge != null)
                                    loadedList.add(blog);
                            }
                            if (mDelegate != null)
                                mDelegate.didBlogRequest_GetListFinished(this, loadedList, GoBackKey, isLastPage, keyList);

                        }
                        break;
                        case BlogRequestType_GetLatest:
                        {
                            // blogData may arrive as an array, whose first element is used, or as
                            // a single object; if it is neither, a null object reaches the Blog
                            // constructor.
                            JSONArray blogArray = resultDict.optJSONArray("blogData");
                            JSONObject object1;
                            if (blogArray == null)
                                object1 = resultDict.optJSONObject("blogData");
                            else
                                object1 = blogArray.optJSONObject(0);
                            Blog blog = new Blog(object1);
                            if (mDelegate != null)
                                mDelegate.didBlogRequest_GetLatestBlogFinished(blog);
                        }
                        break;
                        case BlogRequestType_Add:
                        {
                            if (mDelegate != null)
                                mDelegate.didBlogRequest_AddBlogFinished(message);
                        }
                        break;
                        case BlogRequestType_AddPhoto:
                        {
                            if (mDelegate != null)
                                mDelegate.didBlogRequest_AddPhotoFinished(message);
                        }
                        break;
                        case BlogRequestType_Remove:
                        {
                            // blogPkey here is the echoed request parameter, not a value from the
                            // reply.
                            if (mDelegate != null)
                                mDelegate.didBlogRequest_RemoveBlogFinished(message, blogPkey);
                        }
                        break;
                        case BlogRequestType_CheckRight:
                        {
                            // Reached only when result is "1", which is why the flag is hard-coded
                            // true.
                            if (mDelegate != null)
                                mDelegate.didBlogRequest_CheckRight(true);
                        }
                        break;
                        case BlogRequestType_LikeBlog:
                        {
                            if (mDelegate != null)
                                mDelegate.didBlogRequest_LikeBlogFinished(message, blogPkey);
                        }
                        break;
                        case BlogRequestType_GetSingleBlog:
                        {
                            // Same array-or-object handling of blogData as the latest-blog branch.
                            JSONArray blogArray = resultDict.optJSONArray("blogData");
                            JSONObject object1;
                            if (blogArray == null)
                                object1 = resultDict.optJSONObject("blogData");
                            else
                                object1 = blogArray.optJSONObject(0);
                            Blog blog = new Blog(object1);

                            ArrayList<Member> mMemberList = new ArrayList<Member>();
                            // blogLikeData is optional; when absent the delegate gets an empty
                            // member list instead of null.
                            JSONArray blogLikeArray = resultDict.optJSONArray("blogLikeData");
                            if (blogLikeArray != null)
                            {
                                for (int x = 0 ; x < blogLikeArray.length(); x++)
                                {
                                    JSONObject object2 = blogLikeArray.getJSONObject(x);
                                    Member member = new Member(object2);
                                    mMemberList.add(member);
                                }
                            }

                            if (mDelegate != null)
                                mDelegate.didBlogRequest_GetBlogFinished(message, blog, mMemberList);

                        }
                        break;
                        case BlogRequestType_AddBlogReply:
                        {
                            if (mDelegate != null)
                                mDelegate.didBlogRequest_AddBlogReply(message);
                        }
                        break;
                        case BlogRequestType_GetBlogReplyList:
                        {
                            JSONArray blogReplyArray = resultDict.getJSONArray("replyDatas");
                            String GoBackKey = resultDict.optString("firstShowTime", "");
                            boolean isLastPage = resultDict.optBoolean("lastPage", false);
                            boolean cadReply = resultDict.optBoolean("canReply", false);
                            // optInt without a fallback yields 0 when total is missing.
                            int total = resultDict.optInt("total");
                            ArrayList<BlogReply> loadedList = new ArrayList<BlogReply>();
                            for (int x = 0 ; x < blogReplyArray.length(); x++)
                            {
                                JSONObject blogReplyJsonObject = blogReplyArray.getJSONObject(x);
                                BlogReply blogReply = new BlogReply(blogReplyJsonObject);
                                loadedList.add(blogReply);
                            }
                            if (mDelegate != null)
                                mDelegate.didBlogRequest_GetBlogReplyList(this, message, total, loadedList, GoBackKey, isLastPage, cadReply);

                        }
                        break;
                        case BlogRequestType_GetBlogReplyInnerList:
                        {
                            String GoBackKey = resultDict.optString("firstShowTime", "");
                            boolean isLastPage = resultDict.optBoolean("lastPage", false);
                            boolean cadReply = resultDict.optBoolean("canReply", false);
                            int total = resultDict.optInt("total");

                            ArrayList<BlogReply> outerList = new ArrayList<BlogReply>();
                            ArrayList<BlogReply> innerList = new ArrayList<BlogReply>();

                            // Both outer and inner arrays are required; if either is missing,
                            // nothing is delivered and the error callback fires instead, even when
                            // the outer list had already parsed.
                            JSONArray blogReplyArray = resultDict.getJSONArray("outerReplyDatas");
                            for (int x = 0 ; x < blogReplyArray.length(); x++)
                            {
                                JSONObject blogReplyJsonObject = blogReplyArray.getJSONObject(x);
                                BlogReply blogReply = new BlogReply(blogReplyJsonObject);
                                outerList.add(blogReply);
                            }

                            blogReplyArray = resultDict.getJSONArray("innerReplyDatas");
                            for (int x = 0 ; x < blogReplyArray.length(); x++)
                            {
                                JSONObject blogReplyJsonObject = blogReplyArray.getJSONObject(x);
                                BlogReply blogReply = new BlogReply(blogReplyJsonObject);
                                innerList.add(blogReply);
                            }

                            if (mDelegate != null)
                                mDelegate.didBlogRequest_getBlogReplyInnerList(this, message, total, outerList, innerList, GoBackKey, isLastPage, cadReply);
                        }
                        break;
                        case BlogRequestType_AddBlogInnerReply:
                        {
                            if (mDelegate != null)
                                mDelegate.didBlogRequest_AddBlogInnerReply(message);
                        }
                        break;
                        case BlogRequestType_GetBlogSticker:
                        {
                            // stickers is required; if it is missing, the cached sticker list is
                            // left untouched and the error callback fires.
                            JSONArray sticker = resultDict.getJSONArray("stickers");
                            ArrayList<Sticker> stickerList = new ArrayList<>();

                            // first entry is the "no sticker" choice
                            Sticker none = new Sticker(0);
                            Drawable stickerNone = mContext.getResources().getDrawable(R.drawable.ic_sticker_none);
                            none.drawable = stickerNone;
                            stickerList.add(none);

                            for (int x = 0 ; x < sticker.length(); x++)
                            {
                                JSONObject jsonObject = sticker.optJSONObject(x);
                                // Numbering starts at 1 so positions match the first constructor
                                // argument: a three-sticker reply yields the none entry at 0
                                // followed by stickers 1, 2 and 3.
                                Sticker temp = new Sticker(x + 1, jsonObject);
                                stickerList.add(temp);
                            }
                            // Requires mContext to be an Activity, since the cast throws
                            // otherwise; the list is stored before the delegate is told, and the
                            // delegate receives only the message.
                            StickerHelper.sharedHelper((Activity) mContext).setBlogStickerInfo(stickerList);
                            if (mDelegate != null)
                                mDelegate.didBlogRequest_getBlogSticker(message);
                        }
                        break;
                    }
                    // Returning here keeps a successful reply from also reaching the error
                    // callback; a result of "1" with an unrecognised type likewise returns without
                    // any callback.
                    return;
                }
            }
        }
        catch (JSONException e)
        {
            // Parse errors are only printed; control continues to the error callback below with
            // whatever fields were read before the failure.
            e.printStackTrace();
        }

        // Always reports DataReturnZero, whether the cause was a non-"1" result, a missing
        // resultDict or a JSON exception, along with the connection's HTTP response code.
        if (mDelegate != null)
            mDelegate.didBlogRequest_Error(this, requestType, message, redirectActionType, showPopUpType, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode, helperData, blogPkey);

    }

    /**
     * Reports transport failures with the localized Connection_Fail_Message string instead of a
     * server message, and passes the library's error type through unchanged.
     */
    @Override
    public void didConnectionFailed(ETConnection connection, ETConnection.ConnectionErrorType errorType)
    {
        int requestType = ((ETUrlConnection)connection).connectionType;
        String errorDescription = mContext.getResources().getString(R.string.Connection_Fail_Message);
        if (mDelegate != null)
        {
            // A failed reply-right check is reported through its own callback as NoRight, with -1
            // in the redirect slot, plan 0, an empty country list, empty strings and a null
            // content.
            if (((ETUrlConnection)connection).connectionType == BlogRequestType_CheckBlogReplyRight)
            {
                mDelegate.didBlogRequest_checkBlogReplyRight(this, BlogReplyStatus_NoRight,
                        BlogReplyStatus_NoRightStatus_IsRequesting, errorDescription, 0, new ArrayList<PhoneCountryCode>(), "", null, "", "");
            }
            else
            {
                // The fallback here is an empty string, whereas didConnectionFinished uses "-1".
                String blogPkey = "";
                if (((ETUrlConnection)connection).keyPairValues.contains("blogPkey"))
                    blogPkey = ((ETUrlConnection)connection).keyPairValues.get("blogPkey").value.toString();
                mDelegate.didBlogRequest_Error(this, requestType, errorDescription, 0, 0, errorType, connection.connectionResponseCode, null, blogPkey);
            }
        }
    }
    /**
     * Every callback from BlogRequest arrives through this interface. Implementers must provide
     * the reply, inner-reply, reply-right and error methods; the rest have empty defaults.
     */
    public interface Delegate
    {
        default void didBlogRequest_GetListFinished(BlogRequest request, final ArrayList<Blog> loadedList, String GoBackKey, boolean isLastPage, String keyList) {}

        default void didBlogRequest_GetLatestBlogFinished(final Blog blog){}

        default void didBlogRequest_AddBlogFinished(String message){}

        default void didBlogRequest_RemoveBlogFinished(String message, String pkey){}

        default void didBlogRequest_CheckRight(boolean isHasRight){}

        /**
         * Despite the parameter name, this receives the server's message string.
         */
        default void didBlogRequest_AddPhotoFinished(String pkey){}

        default void didBlogRequest_LikeBlogFinished(String message, String pkey){}

        default void didBlogRequest_GetBlogFinished(String message, Blog blog, ArrayList<Member> data){}

        void didBlogRequest_AddBlogReply(String message);

        void didBlogRequest_GetBlogReplyList(BlogRequest request, String message, int total, ArrayList<BlogReply> loadedList, String GoBackKey, boolean isLastPage, boolean canReply);

        /**
         * The parameter named loadedList receives the inner replies, and outerList receives the
         * outer ones.
         */
        void didBlogRequest_getBlogReplyInnerList(BlogRequest request, String message, int total,
                                                  ArrayList<BlogReply> outerList, ArrayList<BlogReply> loadedList, String GoBackKey, boolean isLastPage, boolean canReply);

        void didBlogRequest_AddBlogInnerReply(String message);

        void didBlogRequest_checkBlogReplyRight(BlogRequest request, int hasRight, int redirectActionType, String message, int planNum, ArrayList<PhoneCountryCode> countryCodeList,
                                                     String userCountry, String content, String smsProvider, String icon);

        default void didBlogRequest_getBlogSticker(String message) {}

        /**
         * memberId carries the echoed blogPkey: "-1" or "" when none was sent, depending on which
         * callback failed.
         */
        void didBlogRequest_Error(BlogRequest request, int connectionType, String errorStr, int redirectActionType, int showPopUpType,
                                             ETConnection.ConnectionErrorType errorType, int connectionResponseCode, PopupOrRedirectData popupData, String memberId);
    }
}
