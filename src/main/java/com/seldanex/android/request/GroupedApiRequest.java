/*
 * Sends four account and profile POST calls to the server API and turns each JSON reply into a
 * typed delegate callback. Each request method builds a key-value parameter list and posts it
 * tagged with one of the type constants below. When the connection reports back, the switch
 * compares the tag read from the connection with those constants to decide which part of the reply
 * to parse. Replies without a "resultDict" object, replies that fail to parse, and profile replies
 * whose result is not "1" end in didGroupedApiRequestError. The delegate field must be set before
 * a reply arrives, or the results reach no one.
 */
package com.seldanex.android.request;

import android.content.Context;
import android.text.TextUtils;

import com.seldanex.android.R;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.module.Blog;
import com.seldanex.android.content.module.DatingEvent;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.content.module.Photo;

import et.android.library.connection.ConnectionBase;
import et.android.library.connection.ETConnection;
import et.android.library.connection.ETKeyValuePairList;
import et.android.library.connection.ETUrlConnection;
import et.android.library.connection.authorization.TokenHelper;
import et.android.library.connection.authorization.TokenInfo;
import et.android.library.helper.InstallReferrer.InstallReferrerHelper;
import et.android.library.helper.util.NotificationsUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupedApiRequest extends ConnectionBase
        implements ETConnection.ETConnectionListener {

    /**
     * Tags the response handlers switch on to tell which call a reply belongs to, so each value
     * must stay distinct.
     */
    public final static int GroupedApiRequestType_AfterLogin = 1;
    public final static int GroupedApiRequestType_Reopen = 2;
    public final static int GroupedApiRequestType_GetMemberProfile = 3;
    public final static int GroupedApiRequestType_CheckAutoLogin = 4;

    /**
     * Receives every result; every callback below is guarded by a null check, so with no delegate,
     * replies and failures are handled silently.
     */
    public Delegate mDelegate;
    private Context mContext;

    /**
     * The context is kept for install-referrer data, notification state and string resources used
     * by the requests and handlers.
     */
    public GroupedApiRequest(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Reports a completed login to the server together with the device token and referral data,
     * always with authorization; the reply comes back through
     * didGroupedApiRequestAfterLoginFinished.
     */
    public void requestAfterLoginWithDeviceToken(String deviceToken, int action, boolean isAutoLogin) {
        ETKeyValuePairList postParams = new ETKeyValuePairList();

        // Referral values from the install are added first so they travel in the same request
        // body.
        InstallReferrerHelper.addValue(mContext, postParams);

        // fbReferrer is sent only when a deferred deep link is stored; an empty or null value
        // leaves the key out entirely.
        if (!TextUtils.isEmpty(AppGlobal.getFacebookDeferredDeepLink(mContext))) {
            postParams.add("fbReferrer", AppGlobal.getFacebookDeferredDeepLink(mContext));
        }

        postParams.add("action", action);
        postParams.add("isAutoLogin", String.valueOf(isAutoLogin));
        postParams.add("deviceToken", deviceToken);
        // Concatenating with "" sends the boolean as "true" or "false", the same form as
        // isAutoLogin above.
        postParams.add("enablePhoneNotification", NotificationsUtils.isNotificationEnabled(mContext) + "");

        this.postRequestWithAuth(
                AppGlobal.Server_Api + "/api/Account/AfterLogin",
                postParams,
                GroupedApiRequestType_AfterLogin);
    }


    /**
     * Sends the same body as the after-login call minus isAutoLogin, for an app reopen; the reply
     * goes to didGroupedApiRequestReopenFinished.
     */
    public void doReOpenWithDeviceToken(String deviceToken, int action) {
        ETKeyValuePairList args = new ETKeyValuePairList();

        InstallReferrerHelper.addValue(mContext, args);

        if (!TextUtils.isEmpty(AppGlobal.getFacebookDeferredDeepLink(mContext))) {
            args.add("fbReferrer", AppGlobal.getFacebookDeferredDeepLink(mContext));
        }

        args.add("action", action);
        args.add("deviceToken", deviceToken);
        args.add("enablePhoneNotification", NotificationsUtils.isNotificationEnabled(mContext) + "");

        this.postRequestWithAuth(
                AppGlobal.Server_Api + "/api/General/ReOpen",
                args,
                GroupedApiRequestType_Reopen);
    }

    /**
     * Requests one member's profile by its random key; the reply is unpacked into model objects
     * for didGroupedApiRequestGetMemberProfileFinished.
     */
    public void doGetMemberProfile(String randomKey) {
        ETKeyValuePairList args = new ETKeyValuePairList();
        args.add("randomKey", randomKey);

        this.postRequestWithAuth(
                AppGlobal.Server_Api + "/api/Member/GetProfile",
                args,
                GroupedApiRequestType_GetMemberProfile);
    }

    /**
     * Asks whether this device can log in automatically, using the passed context rather than the
     * stored one for referral and token lookup.
     */
    public void doCheckAutoLogin(String deviceToken, Context context) {
        ETKeyValuePairList args = new ETKeyValuePairList();
        InstallReferrerHelper.addValue(context, args);
        args.add("deviceToken", deviceToken);

        TokenInfo tokenInfo = TokenHelper.getSelected_TokenInfo(context);

        // A stored token decides whether the call goes out authorized.
        if (tokenInfo != null) {
            this.postRequestWithAuth(
                    AppGlobal.Server_Api + "/api/Account/CheckAutoLogin",
                    args,
                    GroupedApiRequestType_CheckAutoLogin);

        } else {
            // トークンが無い場合は memberPkey を付けて認証なしで送る
            if (AppGlobal.LoginUserPkey.length() > 0) {
                args.add("memberPkey", AppGlobal.LoginUserPkey);
            }

            this.postRequest(
                    AppGlobal.Server_Api + "/api/Account/CheckAutoLogin",
                    args,
                    GroupedApiRequestType_CheckAutoLogin);
        }

    }

    // -------------------------------------------------------
    // 通信関連
    // -------------------------------------------------------
    @Override
    public void didConnectionFailed(ETConnection connection, ETConnection.ConnectionErrorType errorType) {
        // The cast assumes every connection started by this class is an ETUrlConnection;
        // connectionType is the tag compared with the constants above.
        int connectionType = ((ETUrlConnection) connection).connectionType;

        // 通信エラーメッセージ
        String errMessage = mContext.getResources().getString(R.string.Connection_Fail_Message);

        // Transport failures always carry the generic connection-fail text, plus the response
        // code.
        if (mDelegate != null) {
            mDelegate.didGroupedApiRequestError(this, connectionType, errMessage, errorType, connection.connectionResponseCode);
        }
    }

    @Override
    public void didConnectionFinished(ETConnection connection, JSONObject response) {
        int connectionType = ((ETUrlConnection) connection).connectionType;

        // Starts as the generic failure text so that, if "resultDict" is missing and getJSONObject
        // throws, the error callback still has a message; once the reply is read it is replaced by
        // the server's "message", which may be empty.
        String errMessage = mContext.getResources().getString(R.string.Connection_Fail_Message);

        try {
            boolean isSuccess;

            JSONObject json = response.getJSONObject("resultDict");
            String result = json.optString("result", "");
            errMessage = json.optString("message", "");

            switch (connectionType) {
                case GroupedApiRequestType_AfterLogin:
                    if (mDelegate != null) {
                        // Only "1" counts as success, so for example "0", "" or "true" give false;
                        // both outcomes go to this callback rather than to the error callback.
                        isSuccess = result.equalsIgnoreCase("1") ? true : false;
                        mDelegate.didGroupedApiRequestAfterLoginFinished(isSuccess, errMessage, json);
                        return;
                    }

                    break;
                case GroupedApiRequestType_Reopen:
                    // With no delegate, control carries on into the next case, whose own delegate
                    // check also fails, so it ends at that case's break.
                    if (mDelegate != null) {
                        isSuccess = result.equalsIgnoreCase("1") ? true : false;
                        mDelegate.didGroupedApiRequestReopenFinished(isSuccess, errMessage, json);
                        return;
                    }
                case GroupedApiRequestType_GetMemberProfile:
                    // A result other than "1" breaks out to the error callback with the server's
                    // message and DataReturnZero.
                    if (mDelegate != null && result.equalsIgnoreCase("1")) {
                        // Only memberProfileView is required: getJSONObject throws without it, so
                        // past this line it is non-null, while the other sections use opt and may
                        // be null.
                        JSONObject memberProfileView = json.getJSONObject("memberProfileView");
                        JSONObject memberProfileEdit = json.optJSONObject("memberProfileEdit");
                        JSONObject latestBlog = json.optJSONObject("latestBlog");
                        JSONObject latestDating = json.optJSONObject("latestDating");
                        JSONObject photoListing = json.optJSONObject("photoListing");
                        JSONObject contactInfo = json.optJSONObject("contactInfo");
                        JSONObject sceneJson = memberProfileView.optJSONObject("sceneData");
                        // canUseBlock defaults to true when absent, whereas blockChat below
                        // defaults to false.
                        boolean canUseBlock = json.optBoolean("canUseBlock", true);
                        String blockChatAlert = json.optString("blockChatAlert", "");

                        // ContactInfo
                        Member contactInfoMember = null;
                        if (contactInfo != null) {
                            JSONObject contactDataJson = contactInfo.optJSONObject("contactData");
                            contactInfoMember = new Member(contactDataJson);
                        }

                        // arDisplayContact is attached only when a contact section was present.
                        if (contactInfoMember != null) {
                            contactInfoMember.mArDisplayContact = contactInfo.optJSONArray("arDisplayContact");
                        }

                        // Member Profile View
                        Member memberProfile = null;
                        if (memberProfileView != null) {
                            JSONObject memberDataJson = memberProfileView.optJSONObject("memberData");
                            memberProfile = new Member(memberDataJson);
                        }

                        memberProfile.blockChat = json.optBoolean("blockChat", false);

                        // Member Profile Edit
                        Member memberProfileForEdit = null;
                        if (memberProfileEdit != null) {
                            JSONObject memberDataJson = memberProfileEdit.optJSONObject("memberData");
                            memberProfileForEdit = new Member(memberDataJson, true);
                        }

                        // Dating
                        DatingEvent latestDatingEvent = null;
                        // The dating event is built only when both the section and its datingData
                        // object exist.
                        if (latestDating != null &&
                                latestDating.optJSONObject("datingData") != null) {
                            JSONObject latestDatingEventJson = latestDating.optJSONObject("datingData");
                            latestDatingEvent = new DatingEvent(latestDatingEventJson);
                        }

                        // Blog
                        JSONObject latestBlogJson = null;
                        // has and isNull are checked first because getJSONObject throws on a JSON
                        // null, which would send the whole profile reply to the error path.
                        if (latestBlog != null &&
                                latestBlog.has("blogData") &&
                                !latestBlog.isNull("blogData")) {
                            latestBlogJson = latestBlog.getJSONObject("blogData");
                        }

                        Blog latestBlogEvent = null;
                        if ((latestBlogJson != null)) {
                            latestBlogEvent = new Blog(latestBlogJson);
                        }

                        Member sceneAnswers = null;
                        if (sceneJson != null) {
                            sceneAnswers = new Member(sceneJson);
                        }

                        // Photo Listing
                        JSONArray jsonList = null;
                        // Without photoDatas the list passed on stays empty rather than null.
                        if (photoListing != null && photoListing.has("photoDatas")) {
                            jsonList = photoListing.getJSONArray("photoDatas");
                        }

                        ArrayList<Photo> photoListingList = new ArrayList<>();

                        if (jsonList != null) {
                            for (int i = 0; i < jsonList.length(); i++) {
                                JSONObject obj = jsonList.getJSONObject(i);
                                Photo ev = new Photo(obj);
                                // Photos whose URL is null or only whitespace are dropped, so
                                // three entries with one blank URL yield a list of two.
                                if (ev.mPhotoURL != null && !ev.mPhotoURL.trim().isEmpty()) {
                                    photoListingList.add(ev);
                                }
                            }
                        }

                        mDelegate.didGroupedApiRequestGetMemberProfileFinished(
                                errMessage,
                                memberProfile,
                                memberProfileForEdit,
                                latestBlogEvent,
                                photoListingList,
                                contactInfoMember,
                                latestDatingEvent,
                                canUseBlock,
                                blockChatAlert,
                                sceneAnswers);

                        return;
                    }

                    break;
                case GroupedApiRequestType_CheckAutoLogin:
                    // The callback is made whatever "result" says; a successful check is signalled
                    // only by a non-null token.
                    if (mDelegate != null) {

                        JSONObject checkHasLoginJson = null;
                        TokenInfo tokenInfo = null;

                        if (json.has("checkHasLogin")) {
                            checkHasLoginJson = json.optJSONObject("checkHasLogin");
                            // A token is built only when hasLogin is present and true; otherwise
                            // tokenInfo stays null.
                            if (checkHasLoginJson != null && checkHasLoginJson.has("hasLogin") && checkHasLoginJson.optBoolean("hasLogin")) {
                                tokenInfo = new TokenInfo();
                                tokenInfo.mAccessToken = checkHasLoginJson.optString("access_token", "");
                                tokenInfo.mTokenType = checkHasLoginJson.optString("token_type", "");
                                tokenInfo.mAccessToken_expires = checkHasLoginJson.optString("expires_in", "");
                                tokenInfo.mRefreshToken = checkHasLoginJson.optString("refresh_token", "");

                                // A token lacking either the access or the refresh token is
                                // discarded, so callers get null rather than a half-filled token.
                                if (tokenInfo.mAccessToken == null || tokenInfo.mAccessToken.length() == 0 ||
                                        tokenInfo.mRefreshToken == null || tokenInfo.mRefreshToken.length() == 0) {
                                    tokenInfo = null;
                                }
                            }
                        }

                        mDelegate.didGroupedApiRequestCheckAutoLogin(errMessage, tokenInfo);
                        return;
                    }

                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            // Parse errors are only logged; control then falls through to the error callback
            // below.
            e.printStackTrace();
        }

        // Reached on a parse failure, a profile result other than "1", an unknown tag, or any case
        // where the delegate is null.
        if (mDelegate != null) {
            mDelegate.didGroupedApiRequestError(this, connectionType, errMessage, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
        }
    }

    /**
     * Only the error callback is abstract; the others are default no-ops, so a delegate implements
     * just the replies it needs.
     */
    public interface Delegate {
        default void didGroupedApiRequestAfterLoginFinished(boolean isSuccess, String errMessage, JSONObject result) {
        }

        default void didGroupedApiRequestReopenFinished(boolean isSuccess, String errMessage, JSONObject result) {
        }

        /**
         * memberForEdit, latestBlogEvent, contactInfo, latestDating and sceneAnswers are null when
         * their sections are absent, while photoListingList is never null.
         */
        default void didGroupedApiRequestGetMemberProfileFinished(String errMessage,
                                                                  Member member,
                                                                  Member memberForEdit,
                                                                  Blog latestBlogEvent,
                                                                  ArrayList<Photo> photoListingList,
                                                                  Member contactInfo,
                                                                  DatingEvent latestDating,
                                                                  boolean canUseBlock,
                                                                  String blockChatAlert,
                                                                  Member sceneAnswers) {
        }

        /**
         * tokenInfo is null unless the server confirmed a login and returned both tokens.
         */
        default void didGroupedApiRequestCheckAutoLogin(String errMessage, TokenInfo tokenInfo) {
        }

        void didGroupedApiRequestError(GroupedApiRequest request, int connectionType, String errMessage, ETConnection.ConnectionErrorType errType, int errorCode);
    }

}
