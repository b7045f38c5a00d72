/*
 * Builds authenticated POST requests for member lists, profile views and edits, browse records,
 * say-hi history, phone listings and a daily promotion, then turns each server reply into a typed
 * callback. Every public request method fills an ETKeyValuePairList, appends an endpoint path to
 * AppGlobal.Server_Api and passes one of the request-type constants, which didConnectionFinished
 * reads back as the connection's connectionType to choose a parsing branch. Replies are read from
 * a resultDict object whose string result decides between success and error. Four public delegate
 * fields are shared by every request on one instance, and results and errors reach them in a fixed
 * priority with mDelegate first.
 */
package com.seldanex.android.request;

import android.content.Context;
import android.util.Log;

import com.seldanex.android.R;
import com.seldanex.android.content.ViewModule.SearchMember;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.AccountHelper;
import com.seldanex.android.content.module.FreeVip;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.content.module.Summary;

import et.android.library.connection.ConnectionBase;
import et.android.library.connection.ETConnection;
import et.android.library.connection.ETKeyValuePairList;
import et.android.library.connection.ETUrlConnection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own connection listener: the inherited post helpers send each request, and the reply
 * comes back through didConnectionFinished or didConnectionFailed on this same object.
 */
public class MemberRequest extends ConnectionBase implements ETConnection.ETConnectionListener {
    /* Field */
    public static final int MemberRequestType_GetMemberList = 1;
    /**
     * Request-type tags, one per reply shape; getBrowseRecordList reuses the GetMemberList tag,
     * and getMemberDetail chooses between GetMemberDetail and GetMemberEdit from its flag.
     */
    public static final int MemberRequestType_GetMemberDetail = 2;
    public static final int MemberRequestType_GetBrowseRecordList = 3;
    public static final int MemberRequestType_GetFavouriteList = 4;
    public static final int MemberRequestType_GetMemberEdit = 5;
    public static final int MemberRequestType_UpdateMemberDetail = 6;
    public static final int MemberRequestType_BrowseRecordUnreadCount = 7;
    public static final int MemberRequestType_BrowseRecordUpdateReadFlag = 8;
    public static final int MemberRequestType_ShowDailyPromote = 9;
    public static final int MemberRequestType_UpdateListingType = 10;
    public static final int MemberRequestType_GetNoBrowseRecordListing = 11;
    public static final int MemberRequestType_PhoneListing = 12;
    public static final int MemberRequestType_SayHiHistoryListing = 13;
    public static final int MemberRequestType_UpdateSayHiReadFlag = 14;
    /**
     * Supplies the failure message text, the shared search criteria and the AccountHelper cache;
     * didConnectionFinished falls back to an empty message when this is null.
     */
    private Context mContext;
    /**
     * Kept as strings, the same form in which didConnectionFinished reads the result field, so
     * they compare with equals().
     */
    public static final String BrowseRecordResultCode_Success = "1";
    public static final String BrowseRecordResultCode_UploadPhoto = "2";
    public static final String BrowseRecordResultCode_UpdateProfile = "3";
    public static final String BrowseRecordResultCode_BecomeVIP = "4";
    public static final String BrowseRecordResultCode_PromoCode = "5";
    public static final String BrowseRecordResultCode_PromoCM = "6";
    public static final String BrowseRecordResultCode_PromoCode_BecomeVIP = "7";
    /**
     * Set by the caller after construction. Error reports go to the first non-null one in this
     * order: mDelegate, mUpdateDelegate, mEditDelegate, mUnreadDelegate, so setting mDelegate
     * hides errors from the other three.
     */
    public Delegate mDelegate;
    public UpdateMemberDetailDelegate mUpdateDelegate;
    public MemberEditDelegate mEditDelegate;
    public BrowseRecordUnreadCountDelegate mUnreadDelegate;

    /* Initialise */
    public MemberRequest(Context Context) {
        super();
        this.mContext = Context;
    }

    public void getMemberDetail(String randomKey) {
        // Defaults to view mode, so the reply is tagged GetMemberDetail rather than GetMemberEdit.
        this.getMemberDetail(randomKey, true);
    }
    public void getMemberDetail(String randomKey, boolean isViewMode) {
        ETKeyValuePairList PostData = new ETKeyValuePairList();
        PostData.add("randomKey", randomKey);
        PostData.add("viewmode", isViewMode);
        // The flag both goes to the server as viewmode and picks the tag: true gives
        // GetMemberDetail, false gives GetMemberEdit, whose reply is built with the two-argument
        // Member constructor.
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Member/Get", PostData, isViewMode ? MemberRequestType_GetMemberDetail : MemberRequestType_GetMemberEdit);
    }

    public void getMemberList(String listType, boolean includeSearchCriteria, String page) {
        ETKeyValuePairList PostData = new ETKeyValuePairList();
        PostData.add("Type", listType);
        PostData.add("page", page);
        // Search criteria are added only when asked for, after Type and page, and come from
        // SearchMember's shared store for this context.
        if (includeSearchCriteria) {
            PostData.addAll(SearchMember.getSharedSearchCriteria(mContext));
            Log.d("Search", "Member List Search :" + PostData.toJSONString());
        }
        // Uses the no-retry post variant, as do getBrowseRecordList, updateListingType and
        // getPhoneListing; every other request here uses postRequestWithAuth.
        postRequestWithAuthAndNoRetry(AppGlobal.Server_Api + "/api/Member/Listing", PostData, MemberRequestType_GetMemberList);
    }

    public void updateMemberDetail(String key, String value) {
        // Wraps the single pair in the array form so both overloads share one sending path.
        this.updateMemberDetail(new String[][]{{key, value}});
    }

    public void updateMemberDetail(String[][] keyNValue) {
        ETKeyValuePairList PostData = new ETKeyValuePairList();
        // Each inner array must hold at least two elements: index 0 is the key, index 1 the value,
        // and anything after is ignored.
        for (int x = 0; x < keyNValue.length; x++) {
            String Key = keyNValue[x][0];
            String Value = keyNValue[x][1];
            // Null or whitespace-only values are sent as the literal [EMPTY] marker rather than
            // dropped; for example {{"nickname", "  "}} posts nickname=[EMPTY].
            if (Value == null || Value.trim().isEmpty()) {
                Value = "[EMPTY]";
            }
            PostData.add(Key, Value);
        }
        // Success is reported only when result is "1" and only to mUpdateDelegate; an error goes
        // to mDelegate instead if that field is also set.
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Manage/Edit", PostData, MemberRequestType_UpdateMemberDetail);
    }

    public void getBrowseRecordList(String firstShowTime, String page, int actionType) {
        ETKeyValuePairList PostData = new ETKeyValuePairList();
        PostData.add("firstShowTime", firstShowTime);
        PostData.add("page", page);
        // actionType is posted as an int, firstShowTime and page as the strings given.
        PostData.add("actionType", actionType);
        // The response is handled like a member list
        postRequestWithAuthAndNoRetry(AppGlobal.Server_Api + "/api/BrowseRecord/Listing", PostData, MemberRequestType_GetMemberList);
    }

    public void getBrowseRecordUnreadCount() {
        ETKeyValuePairList PostData = new ETKeyValuePairList();
        // Sends an empty body; a reply without totalUnreadCount reports a count of 0.
        postRequestWithAuth(AppGlobal.Server_Api + "/api/BrowseRecord/GetUnreadCount", PostData, MemberRequestType_BrowseRecordUnreadCount);
    }

    public void updateBrowseRecordReadFlag(String browseRecordPkey) {
        ETKeyValuePairList PostData = new ETKeyValuePairList();
        // The record's key is posted as pkey; success reaches only mDelegate, carrying the server
        // message.
        PostData.add("pkey", browseRecordPkey);
        postRequestWithAuth(AppGlobal.Server_Api + "/api/BrowseRecord/UpdateReadFlag", PostData, MemberRequestType_BrowseRecordUpdateReadFlag);
    }

    public void getNoBrowseRecordListing() {
        ETKeyValuePairList PostData = new ETKeyValuePairList();
        // Tagged separately from member lists but parsed by the same branch, so its reply must
        // carry memberDatas.
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Member/NoBrowseRecordListing", PostData, MemberRequestType_GetNoBrowseRecordListing);
    }

    public void getSayHiHistoryListing(int showType) {
        ETKeyValuePairList PostData = new ETKeyValuePairList();
        // showType is posted as an int; the reply is delivered for any result other than "0".
        PostData.add("showType", showType);
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Member/SayHiHistoryListing", PostData, MemberRequestType_SayHiHistoryListing);
    }

    public void updateSayHiReadFlag() {
        ETKeyValuePairList PostData = new ETKeyValuePairList();
        // Any result other than "0" is treated as success and passed to mDelegate with the server
        // message.
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Member/UpdateSayHiReadFlag", PostData, MemberRequestType_UpdateSayHiReadFlag);
    }

    public void showDailyPromote() {
        // The cached after-login reply is read and then cleared before it is used, so it is
        // consumed once: a second call finds nothing cached and goes to the server.
        JSONObject afterLogin = AccountHelper.SharedHelper(mContext).getAfterLoginDataWithResultDict(AccountHelper.Type_showDailyPromote);
        AccountHelper.SharedHelper(mContext).clearAfterLoginDataWithType(AccountHelper.Type_showDailyPromote);
        // Only an object whose class is exactly JSONObject is replayed; null or any other class
        // falls through to a network request.
        if (afterLogin != null && afterLogin.getClass().equals(JSONObject.class)) {
            // A local connection carrying the ShowDailyPromote tag lets the cached reply run
            // through the same parsing as a server reply, including its resultDict and actions
            // requirements.
            ETUrlConnection connection = new ETUrlConnection(null);
            connection.connectionType = MemberRequestType_ShowDailyPromote;
            didConnectionFinished(connection, afterLogin);
        } else {
            ETKeyValuePairList PostData = new ETKeyValuePairList();
            postRequestWithAuth(AppGlobal.Server_Api + "/api/Member/ShowDailyPromote", PostData, MemberRequestType_ShowDailyPromote);
        }
    }

    public void updateListingType(String listType) {
        ETKeyValuePairList PostData = new ETKeyValuePairList();
        // listType is posted as viewType; only a result of "1" notifies mDelegate, and any other
        // non-"0" result is silent.
        PostData.add("viewType", listType);
        postRequestWithAuthAndNoRetry(AppGlobal.Server_Api + "/api/General/UpdateListingViewType", PostData, MemberRequestType_UpdateListingType);
    }

    public void getPhoneListing(String receiveExcitingAudio) {
        ETKeyValuePairList PostData = new ETKeyValuePairList();
        // receiveExcitingAudio is posted as given; the reply must contain memberDatas or an error
        // is reported.
        PostData.add("receiveExcitingAudio", receiveExcitingAudio);
        postRequestWithAuthAndNoRetry(AppGlobal.Server_Api + "/api/Member/PhoneListing", PostData, MemberRequestType_PhoneListing);
    }

    /* Connection Delegate */
    public void didConnectionFinished(ETConnection theConnection, JSONObject theReturnData) {
        // The cast requires every connection handed to this listener to be an ETUrlConnection,
        // since the tag lives on that type.
        int ConnectionType = ((ETUrlConnection) theConnection).connectionType;
        String Message = "";
        String ResultCode = "";
        // This default survives only when the reply has no resultDict or parsing throws before
        // message is read: a reply of {} reports the failure text, while
        // {"resultDict":{"result":"0","message":"Expired"}} reports "Expired".
        if (mContext == null)
            Message = "";
        else
            Message = mContext.getResources().getString(R.string.Connection_Fail_Message);
        try {
            // Three paths reach the error dispatch at the end: no resultDict, a result of "0", or
            // a JSONException from a required field; every other path returns early.
            if (theReturnData.has("resultDict")) {
                JSONObject Data = theReturnData.getJSONObject("resultDict");
                // optString turns a numeric result into text, so {"result":1} reads as "1"; a
                // missing result reads as "", which is not "0", so for GetMemberDetail no branch
                // matches and the method returns with no callback at all.
                ResultCode = Data.optString("result", "");
                Message = Data.optString("message", "");
                // emptyMsg is forwarded to the member-list, phone-list and say-hi callbacks.
                String emptyMsg = Data.optString("emptyMsg", "");
                if (ResultCode.equals("0")) { // Error, reported below
                } else {
                    // Member lists, the no-browse-record listing among them, accept any non-"0"
                    // result. "memberDatas" is required here, so its absence becomes an error.
                    // total stays a string and defaults to "0".
                    if (ConnectionType == MemberRequestType_GetMemberList || ConnectionType == MemberRequestType_GetNoBrowseRecordListing) {
                        if (ResultCode.equals("0")) { // Error
                        } else {
                            JSONArray memberDatas = Data.getJSONArray("memberDatas");
                            String total = Data.optString("total", "0");
                            String firstShowTime = Data.optString("firstShowTime", "");
                            // Missing flags default to false and missing strings to empty, so a
                            // sparse reply still reaches the delegate.
                            boolean lastPage = Data.optBoolean("lastPage", false);
                            String listingViewType = Data.optString("listingViewType", "");
                            boolean showSearchButton = Data.optBoolean("showSearchButton", false);
                            boolean restrictedView = Data.optBoolean("restrictedView", false);
                            String blockChatAlert  = Data.optString("blockChatAlert", "");

                            ArrayList<Member> members = new ArrayList<>();
                            // Each element must be a JSON object, or getJSONObject throws into the
                            // error path; members keep the server's order.
                            for (int x = 0; x < memberDatas.length(); x++) {
                                JSONObject memberData = memberDatas.getJSONObject(x);
                                Member member = new Member(memberData);
                                members.add(member);
                            }

                            // Only mDelegate receives list results; with only the narrower
                            // delegates set, a successful list is parsed and dropped.
                            if (mDelegate != null) {
                                boolean isEmptyMemberList  = Data.optBoolean("isEmptyMemberList", false);
                                mDelegate.didMemberRequest_GetMemberListFinished(this, members, firstShowTime, total, lastPage, Message, ResultCode,
                                        listingViewType, isEmptyMemberList, showSearchButton, restrictedView, blockChatAlert, emptyMsg);
                            }
                        }
                    } else if (ConnectionType == MemberRequestType_GetMemberDetail & ResultCode.equals("1")) {
                        /* Get the Member */
                        JSONArray memberDatas = null;
                        // memberData may arrive as an array, of which only the first object is
                        // used, or as a single object; if it is neither, null is passed to Member.
                        memberDatas = Data.optJSONArray("memberData");
                        JSONObject memberData = null;
                        if (memberDatas == null) {
                            memberData = Data.optJSONObject("memberData");
                        } else {
                            memberData = memberDatas.optJSONObject(0);
                        }
                        Member member = null;
                        if (ConnectionType == MemberRequestType_GetMemberDetail) {
                            member = new Member(memberData);
                        } else {
                            member = new Member(memberData, true);
                        }
                        // A detail result goes to mDelegate when set, otherwise to mEditDelegate,
                        // never to both.
                        if (mDelegate != null) {
                            mDelegate.didMemberRequest_GetMemberDetailFinished(member, ConnectionType);
                        } else if (mEditDelegate != null) {
                            mEditDelegate.didMemberRequest_GetMemberDetailFinished(member, ConnectionType);
                        }
                    } else if (ConnectionType == MemberRequestType_GetMemberEdit & ResultCode.equals("1")) {
                        // Same parsing as the detail branch, but reached with the GetMemberEdit
                        // tag, so the two-argument Member constructor builds the result.
                        JSONArray memberDatas = Data.optJSONArray("memberData");
                        JSONObject memberData = null;
                        if (memberDatas == null) {
                            memberData = Data.optJSONObject("memberData");
                        } else {
                            memberData = memberDatas.optJSONObject(0);
                        }
                        Member member = null;
                        if (ConnectionType == MemberRequestType_GetMemberDetail) {
                            member = new Member(memberData);
                        } else {
                            member = new Member(memberData, true);
                        }

                        if (mDelegate != null) {
                            mDelegate.didMemberRequest_GetMemberDetailFinished(member, ConnectionType);
                        } else if (mEditDelegate != null) {
                            mEditDelegate.didMemberRequest_GetMemberDetailFinished(member, ConnectionType);
                        }
                    } else if (ConnectionType == MemberRequestType_UpdateMemberDetail & ResultCode.equals("1")) {
                        // Only mUpdateDelegate learns of success, since Delegate has no
                        // update-finished method.
                        if (mUpdateDelegate != null) {
                            mUpdateDelegate.didMemberRequest_UpdateMemberDetailFinished();
                        }
                    } else if (ConnectionType == MemberRequestType_BrowseRecordUnreadCount & ResultCode.equals("1")) {
                        // A missing count reads as 0; mDelegate takes precedence over
                        // mUnreadDelegate.
                        int totalUnreadCount = Data.optInt("totalUnreadCount", 0);
                        if (mDelegate != null) {
                            mDelegate.didMemberRequest_BrowseRecordUnreadCountFinished(totalUnreadCount);
                        } else if (mUnreadDelegate != null) {
                            mUnreadDelegate.didMemberRequest_BrowseRecordUnreadCountFinished(totalUnreadCount);
                        }
                    } else if (ConnectionType == MemberRequestType_BrowseRecordUpdateReadFlag & ResultCode.equals("1")) {
                        // Only mDelegate hears this, with the server message.
                        if (mDelegate != null) {
                            mDelegate.didMemberRequest_BrowseRecordUpdateUnreadFinished(Message);
                        }
                    } else if (ConnectionType == MemberRequestType_ShowDailyPromote & ResultCode.equals("1")) {
                        // Unlike the list branch, memberDatas is optional here; its absence gives
                        // an empty list.
                        JSONArray memberDataArray = Data.optJSONArray("memberDatas");
                        ArrayList<Member> members = new ArrayList<>();
                        if (memberDataArray != null) {
                            for (int x = 0; x < memberDataArray.length(); x++) {
                                JSONObject memberData = memberDataArray.getJSONObject(x);
                                Member member = new Member(memberData);
                                members.add(member);
                            }
                        }
                        // The popup's text fields come from the top level of the reply, not from
                        // resultDict, while memberDatas, list and showPopUpType come from
                        // resultDict.
                        String header = theReturnData.optString("header", "");
                        String content = theReturnData.optString("content", "");
                        String title = theReturnData.optString("title", "");
                        String desc = theReturnData.optString("desc", "");
                        String image = theReturnData.optString("image", "");
                        boolean lockPopup = theReturnData.optBoolean("lockPopup", false);
                        String button = theReturnData.optString("button", "");
                        String iconURL = theReturnData.optString("icon", "");
                        String signInMethod = theReturnData.optString("signInMethod", "");
                        int enableSetting = theReturnData.optInt("enableSetting", 0);
                        String content1 = theReturnData.optString("content1", "");
                        String content2 = theReturnData.optString("content2", "");
                        // actions is required: if it is missing at the top level, getJSONArray
                        // throws and the reply is reported as an error carrying the server
                        // message.
                        JSONArray actionArray = theReturnData.getJSONArray("actions");

                        ArrayList<Summary> summaryArrayList = new ArrayList<>();

                        // list is optional; each entry must be a JSON object and becomes one
                        // Summary in server order.
                        JSONArray summaryListArray = Data.optJSONArray("list");
                        if (summaryListArray != null) {
                            for (int counter = 0; counter < summaryListArray.length(); counter++) {
                                JSONObject summaryJsonObj = summaryListArray.getJSONObject(counter);
                                Summary summaryData = new Summary(summaryJsonObj);
                                summaryArrayList.add(summaryData);
                            }
                        }
                        // FreeVip is built from the whole reply object, not from resultDict.
                        FreeVip freeVip = new FreeVip(theReturnData);
                        // A missing showPopUpType reads as 0.
                        int showPopUpType = Data.optInt("showPopUpType", 0);

                        if (mDelegate != null) {
                            mDelegate.didMemberRequest_ShowDailyPromoteFinished(showPopUpType, members, header, content, image, lockPopup, iconURL, button,
                                    signInMethod, enableSetting, title, desc, summaryArrayList, content1, content2, actionArray, freeVip);
                        }
                    } else if (ConnectionType == MemberRequestType_UpdateListingType) {
                        // A result other than "0" or "1" returns without notifying anyone.
                        if (ResultCode.equals("1")) {
                            if (mDelegate != null) {
                                mDelegate.didMemberRequest_UpdateListingTypeFinished(this);
                            }
                        }
                    } else if (ConnectionType == MemberRequestType_PhoneListing) {
                        if (!ResultCode.equals("0")) {
                            // memberDatas is required as in the member-list branch; lastPage
                            // defaults to false.
                            JSONArray memberDatas = Data.getJSONArray("memberDatas");
                            boolean lastPage = Data.optBoolean("lastPage", false);

                            ArrayList<Member> members = new ArrayList<>();
                            for (int x = 0; x < memberDatas.length(); x++) {
                                JSONObject memberData = memberDatas.getJSONObject(x);
                                Member member = new Member(memberData);
                                members.add(member);
                            }

                            if (mDelegate != null)
                                mDelegate.didMemberRequest_GetPhoneListFinished(this, members, lastPage, Message, emptyMsg);
                        }
                    } else if (ConnectionType == MemberRequestType_SayHiHistoryListing) {
                        ArrayList<Member> members = new ArrayList<>();
                        // memberDatas is optional, and no result check applies beyond the outer
                        // one, so any non-"0" reply is delivered, possibly with an empty list.
                        JSONArray jArray = Data.optJSONArray("memberDatas");
                        boolean lastPage = Data.optBoolean("lastPage", false);

                        if (jArray != null) {
                            for (int i = 0; i < jArray.length(); i++) {
                                members.add(new Member(jArray.optJSONObject(i)));
                            }
                        }

                        String tips= Data.optString("tips", "");
                        String unlockTips= Data.optString("unlockTips", "");
                        // Missing numeric fields default to 0 and missing tips to empty.
                        int redirectActionType = Data.optInt("redirectActionType", 0);
                        int vipSource = Data.optInt("vipSource", 0);
                        int unlockTipsVIPSource = Data.optInt("unlockTipsVIPSource", 0);

                        if(mDelegate != null) {
                            mDelegate.didMemberRequest_GetSayHiHistoryListFinished(this, members, lastPage, Message, emptyMsg, tips, unlockTips,
                                    redirectActionType, vipSource, unlockTipsVIPSource);
                        }

                    } else if (ConnectionType == MemberRequestType_UpdateSayHiReadFlag) {
                        if(mDelegate != null) {
                            // Any non-"0" result counts as success here and carries the server
                            // message.
                            mDelegate.didMemberRequest_UpdateSayHiReadFlagFinished(this, Message);
                        }
                    }
                    // A non-error result is never reported as an error
                    return;
                }
            }
        } catch (JSONException e) {
            // The exception is only logged; control continues to the error dispatch with whatever
            // Message held at the throw, so a resultDict with message "X" but no memberDatas
            // reports "X".
            e.printStackTrace();
        }
        // Errors found in a returned reply are reported as DataReturnZero with the connection's
        // response code, to the first non-null delegate only.
        if (mDelegate != null)
            mDelegate.didMemberRequest_Error(this, ConnectionType, Message, ETConnection.ConnectionErrorType.DataReturnZero, theConnection.connectionResponseCode);
        else if (mUpdateDelegate != null)
            mUpdateDelegate.didMemberRequest_UpdateMemberDetail_Error(this, ConnectionType, Message, ETConnection.ConnectionErrorType.DataReturnZero, theConnection.connectionResponseCode);
        else if (mEditDelegate != null)
            mEditDelegate.didMemberRequest_Error(this, ConnectionType, Message, ETConnection.ConnectionErrorType.DataReturnZero, theConnection.connectionResponseCode);
        else if (mUnreadDelegate != null)
            mUnreadDelegate.didMemberRequest_Error(this, ConnectionType, Message, ETConnection.ConnectionErrorType.DataReturnZero, theConnection.connectionResponseCode);
    }

    public void didConnectionFailed(ETConnection theConnection, ETConnection.ConnectionErrorType theErrorType) {
        // Transport failures always carry the generic failure text and the error type from the
        // connection layer, routed in the same delegate priority as parse errors.
        int ConnectionType = ((ETUrlConnection) theConnection).connectionType;
        String Message = mContext.getResources().getString(R.string.Connection_Fail_Message);
        if (mDelegate != null)
            mDelegate.didMemberRequest_Error(this, ConnectionType, Message, theErrorType, theConnection.connectionResponseCode);
        else if (mUpdateDelegate != null)
            mUpdateDelegate.didMemberRequest_UpdateMemberDetail_Error(this, ConnectionType, Message, theErrorType, theConnection.connectionResponseCode);
        else if (mEditDelegate != null)
            mEditDelegate.didMemberRequest_Error(this, ConnectionType, Message, theErrorType, theConnection.connectionResponseCode);
        else if (mUnreadDelegate != null)
            mUnreadDelegate.didMemberRequest_Error(this, ConnectionType, Message, theErrorType, theConnection.connectionResponseCode);
    }

    /* Delegate */
    public interface Delegate {
        /**
         * Only the error callback is abstract; every success callback has an empty default, so an
         * implementer overrides just the replies it asks for.
         */
        void didMemberRequest_Error(MemberRequest theMemberRequest, int ConnectionType, String Message, ETConnection.ConnectionErrorType theErrorType, int theStatusCode);

        /**
         * total arrives as a string defaulting to "0", and firstShowTime is empty when the reply
         * omits it.
         */
        default void didMemberRequest_GetMemberListFinished(MemberRequest theMemberRequest, ArrayList<Member> members, String firstShowTime, String total,
                                                            boolean lastPageBool, String message, String resultCode, String listingViewType, boolean isEmptyMember, boolean showSearchButton,
                                                            boolean restrictedView, String blockChatAlert , String emptyMessage) {
        }

        /**
         * ConnectionType separates view-mode results (GetMemberDetail) from edit results
         * (GetMemberEdit).
         */
        default void didMemberRequest_GetMemberDetailFinished(Member member, int ConnectionType) {
        }

        /**
         * description receives the reply's content field and submitText its button field; desc is
         * a separate top-level field.
         */
        default void didMemberRequest_ShowDailyPromoteFinished(int showPopUpType, ArrayList<Member> members, String header, String description, String image, boolean lockPopup, String iconURL, String submitText,
                                                               String signInMethod, int enableSetting, String title,String desc, ArrayList<Summary> summaryList, String content1, String content2, JSONArray actionArray
                                                                , FreeVip freeVip) {
        }

        default void didMemberRequest_BrowseRecordUnreadCountFinished(int count) {
        }

        default void didMemberRequest_BrowseRecordUpdateUnreadFinished(String message) {

        }

        default void didMemberRequest_UpdateListingTypeFinished(MemberRequest theMemberRequest) {

        }

        default void didMemberRequest_GetPhoneListFinished(MemberRequest theRequest, ArrayList<Member> members, boolean lastPage, String message, String emptyMessage) {

        }

        default void didMemberRequest_GetSayHiHistoryListFinished(MemberRequest theMemberRequest, ArrayList<Member> members, boolean lastPageBool,
                                                                  String message, String emptyMessage, String tips, String unlockTips, int redirectActionType, int vipSource, int unlockTipsVipSource) {

        }

        default void didMemberRequest_UpdateSayHiReadFlagFinished(MemberRequest theMemberRequest, String message) {

        }
    }

    /**
     * Narrow listener for edits: it receives update success and, only while mDelegate is null,
     * errors.
     */
    public interface UpdateMemberDetailDelegate {
        void didMemberRequest_UpdateMemberDetail_Error(MemberRequest theMemberRequest, int ConnectionType, String Message, ETConnection.ConnectionErrorType theErrorType, int theStatusCode);

        void didMemberRequest_UpdateMemberDetailFinished();
    }

    /**
     * Receives detail and edit results when mDelegate is null, and errors only when mDelegate and
     * mUpdateDelegate are both null.
     */
    public interface MemberEditDelegate {
        void didMemberRequest_Error(MemberRequest theMemberRequest, int ConnectionType, String Message, ETConnection.ConnectionErrorType theErrorType, int theStatusCode);

        void didMemberRequest_GetMemberDetailFinished(Member member, int ConnectionType);
    }

    /**
     * Receives unread counts when mDelegate is null, and errors only when the other three
     * delegates are all null.
     */
    public interface BrowseRecordUnreadCountDelegate {
        void didMemberRequest_Error(MemberRequest theMemberRequest, int connectionType, String message, ETConnection.ConnectionErrorType connectionErrorType, int connectionResponseCode);

        void didMemberRequest_BrowseRecordUnreadCountFinished(int totalUnreadCount);
    }
}
