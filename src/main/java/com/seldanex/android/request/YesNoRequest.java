package com.seldanex.android.request;

import android.content.Context;
import android.util.Log;

import com.seldanex.android.R;
import com.seldanex.android.content.ViewModule.SearchMember;
import com.seldanex.android.content.activity.Quota.PurchaseQuotaPopupData;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.module.DatingEvent;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.content.module.UserRight;

import et.android.library.connection.ConnectionBase;
import et.android.library.connection.ETConnection;
import et.android.library.connection.ETKeyValuePairList;
import et.android.library.connection.ETUrlConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The yes/no deck, the yes/no clicks, the liked-me and I-liked lists and the matched records.
 * Answers may carry the member's current yes/no rights ("checkYesNoRight"), which are handed on
 * raw so the helper can replace its stored rights.
 */
public class YesNoRequest extends ConnectionBase implements ETConnection.ETConnectionListener {
    public static final int YesNoRequestType_GetList = 1;
    public static final int YesNoRequestType_ClickYesNo = 2;
    public static final int YesNoRequestType_GetLikedMeUserList = 3;
    public static final int YesNoRequestType_GetILikedUserList = 4;
    public static final int YesNoRequestType_UnreadCount = 5;
    public static final int YesNoRequestType_ClickYesNoList = 6;
    public static final int YesNoRequestType_SaveListingType = 7;
    public static final int YesNoRequestType_RemoveMatchedRecord = 8;
    public static final int YesNoRequestType_CheckYesNoRight = 9;
    public static final int YesNoRequestType_CheckSearchRight = 10;

    public Delegate mDelegate;
    private Context mContext;

    /**
     * Last page of each list that came back; the next call asks for the page after it. A new
     * request object starts again from page 1.
     */
    private int mLikedMePage = 0;
    private int mILikedPage = 0;

    public YesNoRequest(Context context) {
        mContext = context;
    }

    /**
     * The next cards of the deck, filtered by the shared search criteria when asked.
     */
    public void GetList(boolean includeSearchCriteria) {
        ETKeyValuePairList postList = new ETKeyValuePairList();
        if (includeSearchCriteria) {
            postList.addAll(SearchMember.getSharedSearchCriteria(mContext));
            Log.d("Search", "YesNo List Search :" + postList.toJSONString());
        }
        postRequestWithAuthAndNoRetry(AppGlobal.Server_Api + "/api/YesNo/Listing", postList, YesNoRequestType_GetList);
    }

    public void getLikedMeUserList() {
        ETKeyValuePairList postList = new ETKeyValuePairList();
        postList.add("page", mLikedMePage + 1);
        postRequestWithAuthAndNoRetry(AppGlobal.Server_Api + "/api/YesNo/GetLikedMeUserList", postList, YesNoRequestType_GetLikedMeUserList);
    }

    public void getILikedUserList() {
        ETKeyValuePairList postList = new ETKeyValuePairList();
        postList.add("page", mILikedPage + 1);
        postRequestWithAuthAndNoRetry(AppGlobal.Server_Api + "/api/YesNo/GetILikedUserList", postList, YesNoRequestType_GetILikedUserList);
    }

    public void ClickYesNo(Boolean isYes, String memberPkey, Boolean isFromYesNo, Boolean isSuperLike, String superLikeType, String superLikeMsg) {
        ETKeyValuePairList postList = new ETKeyValuePairList();
        postList.add("memberPkey", memberPkey);
        postList.add("isYes", String.valueOf(isYes));
        postList.add("fromYesNo", String.valueOf(isFromYesNo));
        postList.add("isSuperLike", String.valueOf(isSuperLike));
        if (isSuperLike) {
            postList.add("superLikeType", superLikeType);
            postList.add("superLikeMsg", superLikeMsg);
        }
        postRequestWithAuth(AppGlobal.Server_Api + "/api/YesNo/ClickYesNo", postList, YesNoRequestType_ClickYesNo);
    }

    /**
     * The three lists are comma-joined in the same member order.
     */
    public void ClickYesNoList(String isYesList, String memberPkeyList, String isSuperLikeList) {
        ETKeyValuePairList postList = new ETKeyValuePairList();
        postList.add("memberPkeyList", memberPkeyList);
        postList.add("isYesList", isYesList);
        postList.add("isSuperLikeList", isSuperLikeList);
        postRequestWithAuth(AppGlobal.Server_Api + "/api/YesNo/ClickYesNoList", postList, YesNoRequestType_ClickYesNoList);
    }

    public void getUnreadCount() {
        ETKeyValuePairList postList = new ETKeyValuePairList();
        postRequestWithAuth(AppGlobal.Server_Api + "/api/YesNo/GetUnreadCount", postList, YesNoRequestType_UnreadCount);
    }

    public void requestSaveListingType(int listingType) {
        ETKeyValuePairList postList = new ETKeyValuePairList();
        postList.add("listingType", listingType);
        postRequestWithAuth(AppGlobal.Server_Api + "/api/YesNo/SaveListingType", postList, YesNoRequestType_SaveListingType);
    }

    public void removeMatchedRecord(String memberPkey) {
        ETKeyValuePairList postList = new ETKeyValuePairList();
        postList.add("memberPkey", memberPkey);
        postRequestWithAuth(AppGlobal.Server_Api + "/api/YesNo/RemoveMatchedRecord", postList, YesNoRequestType_RemoveMatchedRecord);
    }

    public void requestCheckYesNoRight() {
        ETKeyValuePairList postList = new ETKeyValuePairList();
        postRequestWithAuth(AppGlobal.Server_Api + "/api/YesNo/CheckRight", postList, YesNoRequestType_CheckYesNoRight);
    }

    public void requestCheckYesNoSearchRight() {
        ETKeyValuePairList postList = new ETKeyValuePairList();
        postRequestWithAuth(AppGlobal.Server_Api + "/api/YesNo/CheckSearchRight", postList, YesNoRequestType_CheckSearchRight);
    }

    private ArrayList<Member> getMembers(JSONObject resultDict) throws JSONException {
        ArrayList<Member> members = new ArrayList<>();
        JSONArray memberDatas = resultDict.optJSONArray("memberDatas");
        if (memberDatas != null) {
            for (int i = 0; i < memberDatas.length(); i++) {
                members.add(new Member(memberDatas.getJSONObject(i)));
            }
        }
        return members;
    }

    @Override
    public void didConnectionFinished(ETConnection connection, JSONObject jsonObject) {
        int type = ((ETUrlConnection) connection).connectionType;
        String message = mContext.getResources().getString(R.string.Connection_Fail_Message);
        int redirectActionType = 0;
        int showPopUpType = 0;
        Map<String, Object> otherData = new HashMap<>();
        JSONObject userRight = null;
        try {
            if (jsonObject.has("resultDict")) {
                JSONObject resultDict = jsonObject.getJSONObject("resultDict");
                String result = resultDict.optString("result", "");
                message = resultDict.optString("message", "");
                redirectActionType = resultDict.optInt("redirectActionType", 0);
                showPopUpType = resultDict.optInt("showPopUpType", 0);
                userRight = resultDict.optJSONObject("checkYesNoRight");
                // A dialog object makes the answer a purchase-quota popup, as in ChatRequest.
                if (resultDict.has("dialog")) {
                    otherData.put("EXTRA_PurchaseQuotaPopupData", new PurchaseQuotaPopupData(resultDict.optJSONObject("dialog")));
                    otherData.put("EXTRA_RedirectActionType", 0);
                    otherData.put("EXTRA_ShowPopupType", 14);
                }
                if (resultDict.has("vipSource")) {
                    otherData.put("vipSource", resultDict.optInt("vipSource", 0));
                }

                if (result.equals("1")) {
                    switch (type) {
                        case YesNoRequestType_GetList: {
                            ArrayList<Member> members = getMembers(resultDict);
                            ArrayList<DatingEvent> datingEvents = new ArrayList<>();
                            JSONArray datingData = resultDict.optJSONArray("datingData");
                            if (datingData != null) {
                                for (int i = 0; i < datingData.length(); i++) {
                                    datingEvents.add(new DatingEvent(datingData.getJSONObject(i)));
                                }
                            }
                            int frequency = resultDict.optInt("datingDisplayFrequencyInYesNo", 0);
                            boolean showSearchButton = resultDict.optBoolean("showSearchButton", false);
                            String blockChatAlert = resultDict.optString("blockChatAlert", "");
                            if (mDelegate != null) mDelegate.didYesNoRequest_GetListFinished(this, members, datingEvents, frequency, message, showSearchButton, blockChatAlert);
                            return;
                        }
                        case YesNoRequestType_GetLikedMeUserList: {
                            ArrayList<Member> members = getMembers(resultDict);
                            mLikedMePage = (Integer) ((ETUrlConnection) connection).keyPairValues.get("page").value;
                            boolean lastPage = resultDict.optBoolean("lastPage", true);
                            int hiddenMember = resultDict.optInt("hiddenMember", 0);
                            String hiddenPhoto = resultDict.optString("hiddenPhoto", "");
                            int keepDays = resultDict.optInt("keepDays", 0);
                            if (mDelegate != null) mDelegate.didYesNoRequest_GetLikedMeUserListFinished(this, members, message, lastPage, hiddenMember, hiddenPhoto, keepDays);
                            return;
                        }
                        case YesNoRequestType_GetILikedUserList: {
                            ArrayList<Member> members = getMembers(resultDict);
                            mILikedPage = (Integer) ((ETUrlConnection) connection).keyPairValues.get("page").value;
                            boolean lastPage = resultDict.optBoolean("lastPage", true);
                            if (mDelegate != null) mDelegate.didYesNoRequest_GetILikedUserListFinished(this, members, message, lastPage);
                            return;
                        }
                        case YesNoRequestType_ClickYesNo: {
                            boolean matched = resultDict.optBoolean("matched", false);
                            int totalUnreadMatchedUser = resultDict.optInt("totalUnreadMatchedUser", 0);
                            boolean canSentMsg = resultDict.optBoolean("canSentMsg", false);
                            String matchedUsersPhoto = resultDict.optString("matchedUsersPhoto", "");
                            if (mDelegate != null) mDelegate.didYesNoRequest_ClickYesNoFinished(matched, redirectActionType, totalUnreadMatchedUser, getMembers(resultDict), canSentMsg, otherData, matchedUsersPhoto, userRight);
                            return;
                        }
                        case YesNoRequestType_ClickYesNoList: {
                            boolean matched = resultDict.optBoolean("matched", false);
                            int totalUnreadMatchedUser = resultDict.optInt("totalUnreadMatchedUser", 0);
                            boolean canSentMsg = resultDict.optBoolean("canSentMsg", false);
                            if (mDelegate != null) mDelegate.didYesNoRequest_ClickYesNoListFinished(matched, redirectActionType, totalUnreadMatchedUser, getMembers(resultDict), canSentMsg, otherData, userRight);
                            return;
                        }
                        case YesNoRequestType_UnreadCount: {
                            int totalMatchedCount = resultDict.optInt("totalMatchedCount", 0);
                            int unreadLikeMeCount = resultDict.optInt("unreadLikeMeCount", 0);
                            int unreadMatchedCount = resultDict.optInt("unreadMatchedCount", 0);
                            int totalUnreadCount = resultDict.optInt("totalUnreadCount", 0);
                            if (mDelegate != null) mDelegate.didYesNoRequest_UnreadCountFinished(totalMatchedCount, unreadLikeMeCount, unreadMatchedCount, totalUnreadCount);
                            return;
                        }
                        case YesNoRequestType_SaveListingType: {
                            return;
                        }
                        case YesNoRequestType_RemoveMatchedRecord: {
                            if (mDelegate != null) mDelegate.didYesNoRequest_RemomveMatchedRecordFinished(this, message);
                            return;
                        }
                        case YesNoRequestType_CheckYesNoRight: {
                            if (mDelegate != null) mDelegate.didYesNoRequest_CheckYesNoRight(resultDict.optString("currentServerTime", ""), new UserRight(resultDict));
                            return;
                        }
                        case YesNoRequestType_CheckSearchRight: {
                            if (mDelegate != null) mDelegate.didYesNoRequest_CheckSearchRight(resultDict.optBoolean("hasRight", false));
                            return;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (mDelegate != null) {
            mDelegate.didYesNoRequest_Error(this, type, message, redirectActionType, showPopUpType, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode, otherData, userRight);
        }
    }

    @Override
    public void didConnectionFailed(ETConnection connection, ETConnection.ConnectionErrorType errorType) {
        int type = ((ETUrlConnection) connection).connectionType;
        String message = mContext.getResources().getString(R.string.Connection_Fail_Message);
        if (mDelegate != null) {
            mDelegate.didYesNoRequest_Error(this, type, message, 0, 0, errorType, connection.connectionResponseCode, new HashMap<String, Object>(), null);
        }
    }

    /**
     * Only the error callback must be implemented; each listener overrides the results it needs.
     */
    public interface Delegate {
        void didYesNoRequest_Error(YesNoRequest request, int requestType, String message, int redirectActionType, int showPopUpType,
                                   ETConnection.ConnectionErrorType errorType, int connectionResponseCode, Map<String, Object> otherData, JSONObject userRight);

        default void didYesNoRequest_GetListFinished(YesNoRequest request, ArrayList<Member> members, ArrayList<DatingEvent> datingEvents,
                                                     int datingDisplayFrequencyInYesNo, String message, boolean showSearchButton, String blockChatAlert) {}

        default void didYesNoRequest_GetLikedMeUserListFinished(YesNoRequest request, ArrayList<Member> members, String message, boolean lastPage,
                                                                int hiddenMember, String hiddenPhoto, int keepDays) {}

        default void didYesNoRequest_GetILikedUserListFinished(YesNoRequest request, ArrayList<Member> members, String message, boolean lastPage) {}

        default void didYesNoRequest_GetUnreadMatchedUserListFinished(int totalUnreadCount, ArrayList<Member> members, boolean canSentMsg) {}

        default void didYesNoRequest_UnreadCountFinished(int totalMatchedCount, int unreadLikeMeCount, int unreadMatchedCount, int totalUnreadCount) {}

        default void didYesNoRequest_ClickYesNoFinished(boolean matched, int redirectActionType, int totalUnreadMatchedUser, ArrayList<Member> members,
                                                        boolean canSentMsg, Map<String, Object> otherData, String matchedUsersPhoto, JSONObject userRight) {}

        default void didYesNoRequest_ClickYesNoListFinished(boolean matched, int redirectActionType, int totalUnreadMatchedUser, ArrayList<Member> members,
                                                            boolean canSentMsg, Map<String, Object> otherData, JSONObject userRight) {}

        default void didYesNoRequest_CheckYesNoRight(String currentServerTime, UserRight userRight) {}

        default void didYesNoRequest_CheckSearchRight(boolean isHasRight) {}

        default void didYesNoRequest_RemomveMatchedRecordFinished(YesNoRequest request, String message) {}
    }
}
