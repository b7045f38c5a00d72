/*
 * Sends authenticated chat requests to the server API and turns the JSON replies into callbacks on
 * listener interfaces. Each public request method builds an ETKeyValuePairList of form fields,
 * picks an endpoint under AppGlobal.Server_Api and tags the call with one of the ChatRequestType
 * constants. didConnectionFinished reads that tag back from the ETUrlConnection, parses resultDict
 * and calls the matching callback on whichever delegate field is set. Most replies whose result is
 * not "1", replies with no resultDict and JSON parse errors end in a didChatRequest_Error call,
 * while network failures arrive through didConnectionFailed. A delegate must be assigned before
 * the reply arrives, because every callback is skipped when its delegate is null.
 */
package com.seldanex.android.request;

import android.content.Context;
import android.text.TextUtils;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.Quota.PurchaseQuotaPopupData;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.YesNoHelper;
import com.seldanex.android.content.module.Chat;
import com.seldanex.android.content.module.ExportSticker;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.content.module.PhoneCountryCode;
import com.seldanex.android.content.module.SayHiChatMember;
import com.seldanex.android.content.module.StickerCategory;
import com.seldanex.android.content.module.UserRight;

import et.android.library.connection.ConnectionBase;
import et.android.library.connection.ETConnection;
import et.android.library.connection.ETKeyValuePairList;
import et.android.library.connection.ETUrlConnection;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only the context and three delegate references, so every reply is parsed into local
 * variables. Nothing is kept between two replies apart from the shared YesNoHelper right that the
 * CheckRight reply updates.
 */
public class ChatRequest extends ConnectionBase implements ETConnection.ETConnectionListener {
    /**
     * Request-type tags passed with each request and read back as connectionType when the reply
     * arrives. Both handlers switch on these values, so each must stay distinct or replies would
     * reach the wrong callback.
     */
    public static final int ChatRequestType_GetMemberList = 1;
    public static final int ChatRequestType_GetDetailConversation = 2;
    public static final int ChatRequestType_AddMsg = 3;
    public static final int ChatRequestType_RemoveConversation = 4;
    public static final int ChatRequestType_UnreadCount = 5;
    public static final int ChatRequestType_GetPreviousConversation = 6;
    public static final int ChatRequestType_ReadAllMsg = 7;
    public static final int ChatRequestType_AddPhoto = 8;
    public static final int ChatRequestType_CheckUploadPhotoRight = 9;
    public static final int ChatRequestType_UseSuperMsg = 10;
    public static final int ChatRequestType_CheckRight = 11;
    public static final int ChatRequestType_ReadSuperMsg = 12;
    public static final int ChatRequestType_HidesSuperMsgPrompt = 13;
    public static final int ChatRequestType_GetSticker = 14;
    public static final int ChatRequestType_GetMessageByPKey = 15;
    public static final int ChatRequestType_AddAudio = 16;
    public static final int ChatRequestType_AddSayHi = 17;
    public static final int ChatRequestType_NotiMsgPopup = 18;

    /**
     * Status values handed to didChatRequest_CheckUploadRight: HasRight when the reply's result
     * string is "1", and NoRight for any other result or for a failed connection.
     */
    public static final int PhotoRightStatus_IsRequesting = -1;
    public static final int PhotoRightStatus_NoRight = 0;
    public static final int PhotoRightStatus_HasRight = 1;

    /**
     * showType values for getChatList. Only Matched changes the request itself: it goes to a
     * separate endpoint and sends no fields.
     */
    public static final String ChatListingType_SendReceived = "3";
    public static final String ChatListingType_Matched = "4";
    public static final String ChatListingType_Favourite = "5";
    public static final String ChatListingType_Dating = "7";

    /**
     * Message type strings, kept here as constants so the values can be shared.
     */
    public static final String ChatMessageType_Text = "text";
    public static final String ChatMessageType_Image = "image";
    public static final String ChatMessageType_Sticker = "sticker";
    public static final String ChatMessageType_Voice = "audio";
    public static final String ChatMessageType_Contact = "contact_reply";
    public static final String ChatMessageType_LikeMe = "LikedMe";
    /**
     * Used to load fallback strings from resources and to reach the DataLoader and YesNoHelper
     * shared instances.
     */
    private Context mContext;
    /**
     * Main receiver. It gets nearly every success callback and takes priority over the other two
     * delegates for unread counts and errors.
     */
    public Delegate mDelegate;
    /**
     * Consulted only while mDelegate is null, for the unread count and for errors.
     */
    public UnreadCountDelegate mUnreadDelegate;
    /**
     * The only receiver for the ReadAllMsg and ReadSuperMsg success callbacks. It gets errors only
     * when both mDelegate and mUnreadDelegate are null.
     */
    public ChatMemberListDelegate mChatMemberListDelegate;

    public ChatRequest(Context context) {
        this.mContext = context;
    }

    /**
     * Uploads a voice file as the "audio" field. oFileName travels with the request, and the reply
     * handler reads it back from the sent pairs so the caller can tell which upload finished.
     */
    public void AddAudio(String oFileName, File file) {
        ETKeyValuePairList pairList = new ETKeyValuePairList();
        pairList.add("audio", file);
        pairList.add("oFileName", oFileName);
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Chat/UploadAudio", pairList, ChatRequestType_AddAudio);
    }

    /**
     * Uploads a photo, with the object sent under "type". localKey is echoed to
     * didChatRequest_AddPhotoFinished from the sent pairs, so the caller can match the reply to
     * its pending local item.
     */
    public void AddPhoto(Object object, String localKey, int degree) {
        ETKeyValuePairList pairList = new ETKeyValuePairList();
        pairList.add("type", object);
        pairList.add("localKey", localKey);
        // The rotation goes in the query string, not the form. For example, degree 90 posts to
        // ".../UploadPhotoWithDegree?rotateDegree=90".
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Chat/UploadPhotoWithDegree?rotateDegree=" + degree, pairList, ChatRequestType_AddPhoto);
    }

    /**
     * Loads earlier messages of one conversation from randomKey and lastMsgTime. The handler
     * forces the last-page flag to true when no valid message comes back.
     */
    public void getChatPreviousConversation(String randomKey, String lastMsgTime) {
        ETKeyValuePairList pairList = new ETKeyValuePairList();
        pairList.add("randomKey", randomKey);
        pairList.add("lastMsgTime", lastMsgTime);
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Chat/LoadPreviousMsg", pairList, ChatRequestType_GetPreviousConversation);
    }

    /**
     * The form keys differ from the parameter names: isGetLastMsg is sent as "isGetLatest" and
     * renewDate as "date". fromSceneListing is added as a boolean, not a string.
     */
    public void getChatDetailConversation(String randomKey, String isGetLastMsg, String renewDate, String fromYesNo, boolean fromSceneListing) {
        ETKeyValuePairList pairList = new ETKeyValuePairList();
        pairList.add("randomKey", randomKey);
        pairList.add("isGetLatest", isGetLastMsg);
        pairList.add("date", renewDate);
        pairList.add("fromYesNo", fromYesNo);
        pairList.add("fromSceneListing", fromSceneListing);
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Chat/Listing", pairList, ChatRequestType_GetDetailConversation);
    }

    /**
     * The shorter overloads fill in "" for the missing strings and -1 for recordPerPage. For
     * example, getChatList("3") sends showType "3", an empty firstShowTime and page, no randomKey
     * and no recordPerPage.
     */
    public void getChatList(String showType) {
        getChatList(showType, "", "", "");
    }

    public void getChatList(String showType, String firstShowTime, String page) {
        getChatList(showType, firstShowTime, page, "");
    }

    public void getChatList(String showType, String firstShowTime, String page, String randomKey) {
        getChatList(showType, firstShowTime, page, randomKey, -1);
    }

    /**
     * Matched listings skip every parameter. All other types send paging fields to MemberListing.
     * Both paths use the no-retry variant of the post and share the GetMemberList tag, so one
     * handler branch parses both replies.
     */
    public void getChatList(String showType, String firstShowTime, String page, String randomKey, int recordPerPage) {
        ETKeyValuePairList pairList = new ETKeyValuePairList();
        String url;
        // No fields are added for Matched. The handler later sees that the sent pairs have no
        // "showType" key and marks every parsed member as a matched record.
        if (ChatListingType_Matched.equals(showType)) {
            url = AppGlobal.Server_Api + "/api/YesNo/GetMatchedUserList";
            postRequestWithAuthAndNoRetry(url, pairList, ChatRequestType_GetMemberList);
        } else {
            // A negative recordPerPage, such as the -1 default, leaves the field out so the server
            // picks the page size.
            if (recordPerPage >= 0) {
                pairList.add("recordPerPage", recordPerPage);
            }
            pairList.add("showType", showType);
            pairList.add("firstShowTime", firstShowTime);
            pairList.add("page", page);
            // Sent only when DataLoader has a stored, non-empty value.
            String lastViewedMemberListDateTime = DataLoader.SharedLoader(mContext).getLastViewedMemberListDateTime(true);
            if (!TextUtils.isEmpty(lastViewedMemberListDateTime)) {
                pairList.add("lastViewedMemberListDateTime", lastViewedMemberListDateTime);
            }
            // randomKey must not be null on this path, because isEmpty is called on it. An empty
            // key leaves the field out.
            if (!randomKey.isEmpty()) {
                pairList.add("randomKey", randomKey);
            }
            url = AppGlobal.Server_Api + "/api/Chat/MemberListing";
            postRequestWithAuthAndNoRetry(url, pairList, ChatRequestType_GetMemberList);
        }
    }

    /**
     * The conversation key is sent under the name "userKey". The handler passes the reply message
     * to didChatRequest_RemoveConversationFinished.
     */
    public void removeConversation(String randomKey) {
        ETKeyValuePairList pairList = new ETKeyValuePairList();
        pairList.add("userKey", randomKey);
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Chat/RemoveMember", pairList, ChatRequestType_RemoveConversation);
    }

    /**
     * Posts one message. localKey and type are echoed back to didChatRequest_AddMsgFinished from
     * the sent pairs, so they tie the reply to the message the caller showed locally.
     */
    public void addMsg(String randomKey, String message, String systemMsg, String localKey, String type, boolean isSuperMsg, int comeFrom) {
        ETKeyValuePairList pairList = new ETKeyValuePairList();
        pairList.add("randomKey", randomKey);
        pairList.add("localKey", localKey);
        pairList.add("type", type);
        // The flag is sent as the strings "True" or "False", not as a boolean value.
        pairList.add("IsSuperMsg", isSuperMsg ? "True" : "False");
        // Only one of the two texts is sent. A null or empty message sends systemMsg under
        // "SystemMsg" instead, so a call with both set sends only message.
        if (message != null && !message.isEmpty())
            pairList.add("message", message);
        else
            pairList.add("SystemMsg", systemMsg);
        pairList.add("comeFrom", comeFrom);
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Chat/Add", pairList, ChatRequestType_AddMsg);
    }

    /**
     * Same as the full form, with isSuperMsg fixed to false.
     */
    public void addMsg(String randomKey, String message, String systemMsg, String localKey, String type, int comeFrom) {
        addMsg(randomKey, message, systemMsg, localKey, type, false, comeFrom);
    }

    /**
     * Has no fields. On success the total goes to mDelegate when it is set, otherwise to
     * mUnreadDelegate.
     */
    public void getUnreadCount() {
        ETKeyValuePairList pairList = new ETKeyValuePairList();
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Chat/GetUnreadCount", pairList, ChatRequestType_UnreadCount);
    }

    /**
     * The success reply reaches only mChatMemberListDelegate, even when mDelegate is set.
     */
    public void readAllMsg() {
        ETKeyValuePairList pairList = new ETKeyValuePairList();
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Chat/ReadAllMsg", pairList, ChatRequestType_ReadAllMsg);
    }

    /**
     * The reply is handled before the success check and always produces
     * didChatRequest_CheckUploadRight, with HasRight or NoRight, and never the error callback. A
     * failed connection also reports NoRight.
     */
    public void checkUploadPhotoRight() {
        ETKeyValuePairList pairList = new ETKeyValuePairList();
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Chat/CheckUploadPhotoRight", pairList, ChatRequestType_CheckUploadPhotoRight);
    }

    /**
     * On success the reply message goes to didChatReqeust_UseSuperMsg.
     */
    public void useSuperMsg() {
        ETKeyValuePairList pairList = new ETKeyValuePairList();
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Chat/UseSuperMsg", pairList, ChatRequestType_UseSuperMsg);
    }

    /**
     * One reply may carry the upload-photo, sticker and say-hi rights together. Each right present
     * produces its own callback.
     */
    public void checkRight() {
        ETKeyValuePairList pairList = new ETKeyValuePairList();
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Chat/CheckRight", pairList, ChatRequestType_CheckRight);
    }

    /**
     * The key is sent as "messageKey" and read back from the sent pairs, so
     * didChatRequest_ReadSuperMsg reports which message was marked.
     */
    public void readSuperMsg(String pkey) {
        ETKeyValuePairList pairList = new ETKeyValuePairList();
        pairList.add("messageKey", pkey);
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Chat/ReadSuperMsg", pairList, ChatRequestType_ReadSuperMsg);

    }

    /**
     * On success the reply message goes to didChatRequest_HidesSuperMsgPrompt.
     */
    public void hidesSuperMsgPrompt() {
        ETKeyValuePairList pairList = new ETKeyValuePairList();
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Chat/hidesupermsgprompt", pairList, ChatRequestType_HidesSuperMsgPrompt);
    }

    /**
     * The success reply must contain a "stickers" array. Without it getJSONArray throws and the
     * error callback runs instead.
     */
    public void getSticker() {
        ETKeyValuePairList pairList = new ETKeyValuePairList();
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Chat/GetSticker", pairList, ChatRequestType_GetSticker);
    }

    /**
     * Only the first entry of the reply's "chatDatas" is used, and it is parsed as a Member. An
     * empty array gives a null member.
     */
    public void getMessageByPkey(String randomKey, String msgKey, boolean fromChatMsgList) {
        ETKeyValuePairList pairList = new ETKeyValuePairList();
        pairList.add("randomKey", randomKey);
        pairList.add("msgKey", msgKey);
        pairList.add("fromChatMsgList", fromChatMsgList);
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Chat/GetMessageByPkey", pairList, ChatRequestType_GetMessageByPKey);
    }

    /**
     * ClickSayHiList_Option is sent as "ClickSayHi". The reply may hold a nested popup whose
     * values take the place of the top-level redirect, popup and VIP values.
     */
    public void ClickSayHiList(String ClickSayHiList_Option, String toUser) {
        ETKeyValuePairList pairList = new ETKeyValuePairList();
        pairList.add("ClickSayHi", ClickSayHiList_Option);
        pairList.add("toUser", toUser);
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Chat/SayHi", pairList, ChatRequestType_AddSayHi);
    }

    /**
     * Has no fields. The reply's optional "memberData" and its top-level popup values go to
     * didChatRequest_NotiMsgPopup.
     */
    public void notiMsgPopup() {
        ETKeyValuePairList pairList = new ETKeyValuePairList();
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Chat/MsgNotiPopup", pairList, ChatRequestType_NotiMsgPopup);
    }

    //region ConnectionDelegate
    @Override
    public void didConnectionFinished(ETConnection connection, JSONObject urlResultJson) {
        // The cast assumes every connection this listener receives is an ETUrlConnection carrying
        // the tag set when the request was made.
        int connectionType = ((ETUrlConnection) connection).connectionType;
        // Used as the alert text only when the reply has no resultDict. Once resultDict exists,
        // its "message" (or "") takes its place.
        String errorMessage = mContext.getResources().getString(R.string.Connection_Fail_Message);
        String alertMessage = errorMessage;
        // The defaults below are what the error callback receives when parsing stops early, for
        // example 0 for the popup type and an empty country list.
        int showPopUpType = 0, vipSource = 0, redirectActionType = 0;
        ArrayList<PhoneCountryCode> countryCodeList = new ArrayList<>();
        String userCountry = "";
        String desc = "";
        String smsProvider = "";
        boolean showHaveCodeBtn = false;
        Map<String, Object> otherData = new HashMap<>();
        String iconURL = "";
        try {
            // A reply with no resultDict skips all parsing and goes straight to the error
            // callbacks with the fallback message.
            if (urlResultJson.has("resultDict")) {
                JSONObject resultDict = urlResultJson.getJSONObject("resultDict");
                String result = resultDict.optString("result", "");
                // A missing "message" key gives "", so a later error callback then gets an empty
                // alert, not the connection-failure text.
                alertMessage = resultDict.optString("message", "");
                redirectActionType = resultDict.optInt("redirectActionType", 0);
                showPopUpType = resultDict.optInt("showPopUpType", 0);
                vipSource = resultDict.optInt("vipSource", 0);
                // Optional list. Each entry becomes a PhoneCountryCode, and a non-object entry
                // throws JSONException, which sends the reply to the error path.
                JSONArray countryCodeArry = resultDict.optJSONArray("countryCodeList");
                if (countryCodeArry != null) {
                    for (int index = 0; index < countryCodeArry.length(); index++) {
                        JSONObject item = countryCodeArry.getJSONObject(index);
                        countryCodeList.add(new PhoneCountryCode(item));
                    }
                }
                userCountry = resultDict.optString("userCountry", "");
                desc = resultDict.optString("content", "");
                smsProvider = resultDict.optString("smsProvider", "");
                iconURL = resultDict.optString("icon", "");
                showHaveCodeBtn = resultDict.optBoolean("showHaveCodeBtn", false);
                // When a "dialog" object is present, otherData carries the parsed popup data with
                // a fixed redirect action 0 and popup type 14. These extras reach the detail,
                // previous-conversation and error callbacks.
                if (resultDict.has("dialog")) {
                    otherData.put("EXTRA_PurchaseQuotaPopupData", new PurchaseQuotaPopupData(resultDict.optJSONObject("dialog")));
                    otherData.put("EXTRA_RedirectActionType", 0);
                    otherData.put("EXTRA_ShowPopupType", 14);
                }
                // The presence of "button1" alone triggers reading both button pairs. A missing
                // button2 gives "" and a missing action gives 0.
                if (resultDict.has("button1")) {
                    otherData.put("button1", resultDict.optString("button1", ""));
                    otherData.put("button2", resultDict.optString("button2", ""));
                    otherData.put("button1Action", resultDict.optInt("button1Action", 0));
                    otherData.put("button2Action", resultDict.optInt("button2Action", 0));
                }
                // Copied into otherData only when the key exists, so receivers can tell a sent 0
                // from an absent value.
                if (resultDict.has("vipSource")) {
                    otherData.put("vipSource", resultDict.optInt("vipSource", 0));
                }
                // Stored as the raw JSON value, whatever its type, without converting it.
                if (resultDict.has("activateSuperMsgAlert")) {
                    otherData.put("activateSuperMsgAlert", resultDict.get("activateSuperMsgAlert"));
                }
                if (resultDict.has("deactivateSuperMsgAlert")) {
                    otherData.put("deactivateSuperMsgAlert", resultDict.get("deactivateSuperMsgAlert"));
                }

                // Right-check replies are handled here, before the success test, because they
                // report a result of their own even when the overall result is not "1".
                switch (connectionType) {
                    case ChatRequestType_CheckRight:
                        // The upload right replaces the top-level result values used below
                        JSONObject rightDict = resultDict.optJSONObject("checkUploadPhotoRight");
                        // The top-level values are replaced by those in the nested right. The
                        // later success test and any error callback then use the nested result,
                        // message and country list.
                        if (rightDict != null) {
                            result = rightDict.optString("result", "");
                            alertMessage = rightDict.optString("message", "");
                            redirectActionType = rightDict.optInt("redirectActionType", 0);
                            userCountry = rightDict.optString("userCountry", "");
                            desc = rightDict.optString("content", "");
                            smsProvider = rightDict.optString("smsProvider", "");
                            showHaveCodeBtn = rightDict.optBoolean("showHaveCodeBtn", false);
                            int defaultPlanNum = rightDict.optInt("defaultPlanNum", 0);
                            ArrayList<PhoneCountryCode> countryCodeList_Photo = new ArrayList<>();
                            // Replacing the outer list means that if this reply ends in the error
                            // callback, it reports the upload right's country codes, not the
                            // top-level ones.
                            countryCodeList = countryCodeList_Photo;
                            JSONArray countryCodeArry_photo = rightDict.optJSONArray("countryCodeList");
                            if (countryCodeArry_photo != null) {
                                for (int index = 0; index < countryCodeArry_photo.length(); index++) {
                                    JSONObject item = countryCodeArry_photo.getJSONObject(index);
                                    countryCodeList_Photo.add(new PhoneCountryCode(item));
                                }
                            }

                            // The right is built from the whole resultDict. When the shared helper
                            // already holds a UserRight, only uploadAudioRight is copied into it;
                            // otherwise the new object is stored whole.
                            UserRight userRight = new UserRight(resultDict);
                            if (YesNoHelper.getSharedHelper(mContext).mUserRight != null) {
                                YesNoHelper.getSharedHelper(mContext).mUserRight.uploadAudioRight = userRight.uploadAudioRight;
                            } else {
                                YesNoHelper.getSharedHelper(mContext).mUserRight = userRight;
                            }

                            // iconURL still comes from the top-level resultDict, because
                            // rightDict's "icon" is never read.
                            if (mDelegate != null) {
                                mDelegate.didChatRequest_CheckUploadRight(
                                        this,
                                        result.equals("1") ? PhotoRightStatus_HasRight : PhotoRightStatus_NoRight,
                                        redirectActionType,
                                        alertMessage,
                                        defaultPlanNum,
                                        countryCodeList_Photo,
                                        userCountry,
                                        desc,
                                        smsProvider,
                                        iconURL,
                                        showHaveCodeBtn);
                            }
                        }

                        // The sticker right is reported separately from the upload right. A
                        // missing "stickers" array is passed to getStickerCategories as null.
                        JSONObject stickerRight = resultDict.optJSONObject("checkStickerRight");
                        if (stickerRight != null) {
                            if (mDelegate != null) {
                                mDelegate.didChatRequest_CheckStickerRight(
                                        this,
                                        stickerRight.optString("message", ""),
                                        StickerCategory.getStickerCategories(stickerRight.optJSONArray("stickers")),
                                        stickerRight.optBoolean("isShowCategory", false),
                                        stickerRight.optBoolean("hasRight", false));
                            }
                        }
                        // The object's presence only gates the callback. The UserRight is built
                        // from the whole resultDict, just as for the upload right.
                        if (resultDict.optJSONObject("checkSayHiRight") != null) {
                            UserRight sayHiRight = new UserRight(resultDict);
                            if (mDelegate != null) {
                                mDelegate.didChatRequest_CheckSayHiRight(this, sayHiRight);
                            }
                        }
                        // Leaving by break, not return, passes control to the success test with
                        // the possibly replaced result. With no matching success case, a "1"
                        // returns quietly, and any other value reaches the error callbacks.
                        break;
                    // Reports the status from the top-level result, then returns, so this request
                    // never reaches the error callbacks, whatever the result.
                    case ChatRequestType_CheckUploadPhotoRight:
                        int defaultPlanNum = resultDict.optInt("defaultPlanNum", 0);
                        if (mDelegate != null) {
                            mDelegate.didChatRequest_CheckUploadRight(
                                    this,
                                    result.equals("1") ? PhotoRightStatus_HasRight : PhotoRightStatus_NoRight,
                                    redirectActionType,
                                    alertMessage,
                                    defaultPlanNum,
                                    countryCodeList,
                                    userCountry,
                                    desc,
                                    smsProvider,
                                    iconURL,
                                    showHaveCodeBtn);
                        }
                        return;
                }
                // Every other request counts as successful only when result is exactly "1". A
                // missing key gives "", which falls to the error callbacks below.
                if (result.equals("1")) {
                    switch (connectionType) {
                        case ChatRequestType_GetMemberList:
                            // The arrays start empty, so a reply that lacks one of the keys simply
                            // produces an empty list and the loops do nothing.
                            JSONArray memberArry = new JSONArray();
                            JSONArray receivedMemberArry = new JSONArray();
                            JSONArray sentMemeberArry = new JSONArray();
                            boolean hasReceivedSentMemberData = false;
                            String firstShowTime = "";
                            JSONArray randomMemberArry = null;
                            boolean lastPage = true;
                            String tipsIcon = "";
                            String tipsContent = "";

                            int unreadMsgCount = 0;
                            int  keepHours=0;
                            if (resultDict.has("memberDatas"))
                                memberArry = resultDict.getJSONArray("memberDatas");
                            // Only the received list sets this flag. A reply with only
                            // "sentMemberDatas" still reports false.
                            if (resultDict.has("receivedMemberDatas")) {
                                receivedMemberArry = resultDict.getJSONArray("receivedMemberDatas");
                                hasReceivedSentMemberData = true;
                            }
                            if (resultDict.has("sentMemberDatas"))
                                sentMemeberArry = resultDict.getJSONArray("sentMemberDatas");
                            randomMemberArry = resultDict.optJSONArray("randomMemberDatas");
                            firstShowTime = resultDict.optString("firstShowTime", "");
                            // With no "lastPage" key the list is treated as the last page, so
                            // paging stops.
                            lastPage = resultDict.optBoolean("lastPage", true);
                            tipsIcon = resultDict.optString("tipsIcon", "");
                            tipsContent = resultDict.optString("tipsContent", "");
                            ArrayList<Member> memberArrayList = new ArrayList<>();
                            // Entries with a null mName are dropped. updateMatchTime runs only
                            // when both matchDate and expireDate are non-empty. The received and
                            // sent loops below follow the same rules.
                            for (int index = 0; index < memberArry.length(); index++) {
                                JSONObject item = memberArry.getJSONObject(index);
                                Member member = new Member(item);
                                if (member.mName != null) {
                                    if (!TextUtils.isEmpty(member.matchDate) && !TextUtils.isEmpty(member.expireDate))
                                        member.updateMatchTime();
                                    // Only the Matched request omits "showType". For example,
                                    // getChatList("4") gives members with mIsMatchedRecord true,
                                    // while getChatList("3") leaves the flag as the parsed Member
                                    // set it.
                                    if (!((ETUrlConnection) connection).keyPairValues.contains("showType"))
                                        member.mIsMatchedRecord = true;
                                    memberArrayList.add(member);
                                }
                            }
                            ArrayList<Member> receivedMemberArrayList = new ArrayList<>();
                            for (int index = 0; index < receivedMemberArry.length(); index++) {
                                JSONObject item = receivedMemberArry.getJSONObject(index);
                                Member member = new Member(item);
                                if (member.mName != null) {
                                    if (!TextUtils.isEmpty(member.matchDate) && !TextUtils.isEmpty(member.expireDate))
                                        member.updateMatchTime();
                                    if (!((ETUrlConnection) connection).keyPairValues.contains("showType"))
                                        member.mIsMatchedRecord = true;
                                    receivedMemberArrayList.add(member);
                                }
                            }
                            ArrayList<Member> sentMemberArrayList = new ArrayList<>();
                            for (int index = 0; index < sentMemeberArry.length(); index++) {
                                JSONObject item = sentMemeberArry.getJSONObject(index);
                                Member member = new Member(item);
                                if (member.mName != null) {
                                    if (!TextUtils.isEmpty(member.matchDate) && !TextUtils.isEmpty(member.expireDate))
                                        member.updateMatchTime();
                                    if (!((ETUrlConnection) connection).keyPairValues.contains("showType"))
                                        member.mIsMatchedRecord = true;
                                    sentMemberArrayList.add(member);
                                }
                            }
                            // Random members are only filtered on mName. They get no match-time
                            // update and no matched flag.
                            ArrayList<Member> randomMemberArrayList = new ArrayList<>();
                            if (randomMemberArry != null) {
                                for (int index = 0; index < randomMemberArry.length(); index++) {
                                    JSONObject item = randomMemberArry.getJSONObject(index);
                                    Member randomMember = new Member(item);
                                    if (randomMember.mName != null)
                                        randomMemberArrayList.add(randomMember);
                                }
                            }
                            boolean isEmptyMemberList = resultDict.optBoolean("isEmptyMemberList", false);
                            String blockChatAlert = "";
                            boolean showReadAllBtn = false;
                            // These values are passed into the parameters named totalLikeCount,
                            // totalLikeCountPhotoURL and totalUnreadCount of the listing callback,
                            // taken from the keys "hiddenMember", "hiddenPhoto" and
                            // "hiddenUnreadMsgCount".
                            int hiddenMember = resultDict.optInt("hiddenMember", 0);
                            String hiddenPhoto = resultDict.optString("hiddenPhoto", "");
                            unreadMsgCount = resultDict.optInt("hiddenUnreadMsgCount", 0);
                            keepHours=resultDict.optInt("keepHours",0);
                            showReadAllBtn = resultDict.optBoolean("showReadAllBtn", false);
                            blockChatAlert = resultDict.optString("blockChatAlert", "");
                            int clickHiddenPhotoVipSource = resultDict.optInt("clickTipsVIPSource", 0);

                            // Optional; the callback gets null when the reply has no say-hi member
                            // object.
                            JSONObject sayHiMemberData_json = resultDict.optJSONObject("sayHiMemberData");
                            SayHiChatMember sayHiChatMember = null;
                            if (sayHiMemberData_json != null) {
                                sayHiChatMember = new SayHiChatMember(sayHiMemberData_json);
                            }

                            // Argument order must match the callback's parameter list position by
                            // position. Several neighbouring parameters share a type, so a swap
                            // would still compile.
                            if (mDelegate != null)
                                mDelegate.didChatRequest_GetMemberListFinished(
                                    this,
                                        memberArrayList,
                                        randomMemberArrayList,
                                        firstShowTime,
                                    lastPage,
                                        alertMessage,
                                    isEmptyMemberList,
                                        tipsIcon,
                                        tipsContent,
                                        hiddenMember,
                                        hiddenPhoto,
                                        unreadMsgCount,
                                        blockChatAlert,
                                        keepHours,
                                    showReadAllBtn,
                                        clickHiddenPhotoVipSource,
                                        receivedMemberArrayList,
                                        sentMemberArrayList,
                                    hasReceivedSentMemberData,
                                    sayHiChatMember);


                            break;
                        case ChatRequestType_GetDetailConversation:
                            // Required key: without "chatDatas", getJSONArray throws and the reply
                            // reaches the error callback instead of the detail callback.
                            JSONArray chatArry = resultDict.getJSONArray("chatDatas");
                            boolean detailListLastPage = resultDict.optBoolean("lastPage", false);
                            boolean canUseBlock = resultDict.optBoolean("canUseBlock", false);
                            boolean showHeartSymbol = resultDict.optBoolean("showHeartSymbol", false);
                            boolean showVIPAlert = resultDict.optBoolean("showVIPAlert", false);
                            boolean showSuperMsg = resultDict.optBoolean("showSuperMsg", false);
                            boolean showStickerIcon = resultDict.optBoolean("showStickerIcon", false);
                            boolean blockChat = resultDict.optBoolean("blockChat", false);
                            boolean canSeeReadFlag = resultDict.optBoolean("canSeeReadFlag", false);
                            String _blockChatAlert = resultDict.optString("blockChatAlert", "");
                            // When the server leaves out a reply option, the localised yes, no and
                            // wait strings from resources are used.
                            String replyContactOption1 = resultDict.optString("replyContactOption1", mContext.getResources().getString(R.string.chat_dating_reply_option_yes));
                            String replyContactOption2 = resultDict.optString("replyContactOption2", mContext.getResources().getString(R.string.chat_dating_reply_option_no));
                            String replyContactOption3 = resultDict.optString("replyContactOption3", mContext.getResources().getString(R.string.chat_dating_reply_option_wait));

                            ArrayList<Chat> chatArrayList = new ArrayList<>();
                            for (int index = 0; index < chatArry.length(); index++) {
                                JSONObject item = chatArry.getJSONObject(index);
                                Chat chat = new Chat(item);
                                // Messages missing a pkey or text are dropped. updateChatTime runs
                                // only when both createdDate and sendDate are non-empty.
                                if (chat.mPkey != null && chat.mMessage != null) {
                                    if (!TextUtils.isEmpty(chat.createdDate) && !TextUtils.isEmpty(chat.sendDate))
                                        chat.updateChatTime();
                                    chatArrayList.add(chat);
                                }
                            }
                            boolean restrictedView = resultDict.optBoolean("restrictedView",false);
                            // The member is always built, even when the reply has no
                            // "memberProfile". sceneData stays null unless its object is present.
                            Member member = new Member(resultDict.optJSONObject("memberProfile"));
                            Member sceneData = null;
                            if (resultDict.optJSONObject("sceneData") != null)
                                sceneData = new Member(resultDict.optJSONObject("sceneData"));

                            // The detail callback runs first. The optional upload and sticker
                            // right callbacks below follow it on the same delegate, so receivers
                            // can rely on the conversation already being set.
                            if (mDelegate != null) {
                                mDelegate.didChatRequest_GetDetailConversationFinished(
                                        chatArrayList,
                                        detailListLastPage,
                                        resultDict.optString("tips", ""),
                                        canUseBlock,
                                        showHeartSymbol,
                                        showVIPAlert,
                                        replyContactOption1,
                                        replyContactOption2,
                                        replyContactOption3,
                                        showSuperMsg,
                                        showStickerIcon,
                                        otherData,
                                        member,
                                        blockChat,
                                        _blockChatAlert,
                                        canSeeReadFlag,
                                        sceneData,
                                        restrictedView);
                            }

                            // Unlike the CheckRight case, this parses into its own list and
                            // result_Photo. The outer country list and result stay as they were,
                            // and iconURL still comes from the top level.
                            JSONObject rightDict_Txt = resultDict.optJSONObject("checkUploadPhotoRight");
                            if (rightDict_Txt != null) {
                                String result_Photo = rightDict_Txt.optString("result", "");
                                alertMessage = rightDict_Txt.optString("message", "");
                                redirectActionType = rightDict_Txt.optInt("redirectActionType", 0);
                                userCountry = rightDict_Txt.optString("userCountry", "");
                                desc = rightDict_Txt.optString("content", "");
                                smsProvider = rightDict_Txt.optString("smsProvider", "");
                                showHaveCodeBtn = rightDict_Txt.optBoolean("showHaveCodeBtn", false);
                                int defaultPlanNum = rightDict_Txt.optInt("defaultPlanNum", 0);
                                ArrayList<PhoneCountryCode> countryCodeList_Photo = new ArrayList<>();
                                JSONArray countryCodeArry_Txt = rightDict_Txt.optJSONArray("countryCodeList");
                                if (countryCodeArry_Txt != null) {
                                    for (int index = 0; index < countryCodeArry_Txt.length(); index++) {
                                        JSONObject item = countryCodeArry_Txt.getJSONObject(index);
                                        countryCodeList_Photo.add(new PhoneCountryCode(item));
                                    }
                                }

                                if (mDelegate != null) {
                                    mDelegate.didChatRequest_CheckUploadRight(
                                            this,
                                            result_Photo.equals("1") ? PhotoRightStatus_HasRight : PhotoRightStatus_NoRight,
                                            redirectActionType,
                                            alertMessage,
                                            defaultPlanNum,
                                            countryCodeList_Photo,
                                            userCountry,
                                            desc,
                                            smsProvider,
                                            iconURL,
                                            showHaveCodeBtn);
                                }
                            }

                            // Same sticker-right callback as in the CheckRight case, sent only
                            // when the reply holds the object.
                            JSONObject stickerRightDict = resultDict.optJSONObject("checkStickerRight");
                            if (stickerRightDict != null) {
                                if (mDelegate != null) {
                                    mDelegate.didChatRequest_CheckStickerRight(
                                            this,
                                            stickerRightDict.optString("message", ""),
                                            StickerCategory.getStickerCategories(stickerRightDict.optJSONArray("stickers")),
                                            stickerRightDict.optBoolean("isShowCategory", false),
                                            stickerRightDict.optBoolean("hasRight", false));
                                }
                            }
                            break;
                        case ChatRequestType_GetPreviousConversation:
                            // Required key. The filter keeps only messages with both a pkey and
                            // text, and does not update their times.
                            JSONArray previousArry = resultDict.getJSONArray("chatDatas");
                            ArrayList<Chat> previousArrayList = new ArrayList<>();
                            for (int index = 0; index < previousArry.length(); index++) {
                                JSONObject item = previousArry.getJSONObject(index);
                                Chat chat = new Chat(item);
                                if (chat.mPkey != null && chat.mMessage != null)
                                    previousArrayList.add(chat);
                            }
                            boolean previousLastPage = resultDict.optBoolean("lastPage", false);
                            // An empty filtered list ends paging whatever the server said. For
                            // example, lastPage false with all entries dropped still reports true.
                            if (previousArrayList.size() == 0)
                                previousLastPage = true;
                            if (mDelegate != null)
                                mDelegate.didChatRequest_GetPreviousConversationFinished(previousArrayList, previousLastPage, otherData);
                            break;
                        case ChatRequestType_AddMsg:
                            boolean showVipAlert = resultDict.optBoolean("showVIPAlert", false);
                            boolean cannotSentExcessMax = resultDict.optBoolean("cannotSentExcessMax", false);
                            String pkey = resultDict.optString("pkey", "");
                            // The reply does not repeat the message identity, so randomKey, type
                            // and localKey are read back from the pairs this request sent.
                            ETKeyValuePairList sentValues = ((ETUrlConnection) connection).keyPairValues;
                            String randomKey = (String) sentValues.get("randomKey").value;
                            // messageType starts as randomKey and is replaced by the sent "type"
                            // when that key exists. addMsg always adds "type", so messages it
                            // sends report their type.
                            String messageType = randomKey;
                            if (sentValues.contains("type").booleanValue())
                                messageType = (String) sentValues.get("type").value;
                            if (mDelegate != null)
                                mDelegate.didChatRequest_AddMsgFinished(showVipAlert, cannotSentExcessMax, sentValues.get("localKey").value.toString(), messageType, randomKey, pkey);
                            break;
                        case ChatRequestType_AddPhoto:
                            if (mDelegate != null) {
                                // The server's "message" string is passed on, together with the
                                // localKey read back from the sent pairs.
                                String str_message = resultDict.optString("message", "");
                                mDelegate.didChatRequest_AddPhotoFinished(str_message, ((ETUrlConnection) connection).keyPairValues.get("localKey").value.toString());
                            }
                            break;
                        case ChatRequestType_UnreadCount:
                            // The count defaults to 0 when "totalUnreadCount" is missing.
                            // mUnreadDelegate is used only when mDelegate is null.
                            if (mDelegate != null) {
                                mDelegate.didChatRequest_UnreadCountFinished(resultDict.optInt("totalUnreadCount", 0));
                            } else if (mUnreadDelegate != null)
                                mUnreadDelegate.didChatRequest_UnreadCountFinished(resultDict.optInt("totalUnreadCount", 0));
                            break;
                        case ChatRequestType_RemoveConversation:
                            // Passes on the reply message; the removed key is not echoed.
                            if (mDelegate != null)
                                mDelegate.didChatRequest_RemoveConversationFinished(alertMessage);
                            break;
                        case ChatRequestType_ReadAllMsg:
                            // Goes to the member-list delegate only. mDelegate receives nothing
                            // for this success.
                            if (mChatMemberListDelegate != null)
                                mChatMemberListDelegate.didChatRequest_ReadAllMsgFinished(alertMessage);
                            break;
                        case ChatRequestType_UseSuperMsg:
                            if (mDelegate != null)
                                mDelegate.didChatReqeust_UseSuperMsg(this, alertMessage);
                            break;
                        case ChatRequestType_ReadSuperMsg:
                            if (mChatMemberListDelegate != null) {
                                // messageKey stays null if the sent pairs lack it; readSuperMsg
                                // always adds it.
                                ETKeyValuePairList readValues = ((ETUrlConnection) connection).keyPairValues;
                                String pkey_read = null;
                                if (readValues.contains("messageKey").booleanValue())
                                    pkey_read = (String) readValues.get("messageKey").value;
                                mChatMemberListDelegate.didChatRequest_ReadSuperMsg(this, alertMessage, pkey_read);
                            }
                            break;
                        // Passes the reply message as the callback's second argument.
                        case ChatRequestType_HidesSuperMsgPrompt:
                            if (mDelegate != null)
                                mDelegate.didChatRequest_HidesSuperMsgPrompt(this, alertMessage);
                            break;

                        case ChatRequestType_GetSticker:
                            // Required array. Every entry becomes an ExportSticker with no
                            // filtering.
                            JSONArray stickerArry = resultDict.getJSONArray("stickers");
                            ArrayList<ExportSticker> stickerArrays = new ArrayList<>();
                            for (int index = 0; index < stickerArry.length(); index++) {
                                JSONObject item = stickerArry.getJSONObject(index);
                                ExportSticker exportSticker = new ExportSticker(item);
                                stickerArrays.add(exportSticker);
                            }
                            if (mDelegate != null)
                                mDelegate.didChatRequest_GetStickerFinished(stickerArrays);
                            break;
                        case ChatRequestType_GetMessageByPKey:
                            // Only index 0 is read; further entries are ignored, and an empty
                            // array reports a null member.
                            JSONArray detailArry = resultDict.getJSONArray("chatDatas");
                            Member member2 = null;
                            if (detailArry.length() > 0) {
                                JSONObject item = detailArry.getJSONObject(0);
                                member2 = new Member(item);
                            }
                            if (mDelegate != null)
                                mDelegate.didChatRequest_GetMessageByPKeyFinished(member2);
                            break;

                        case ChatRequestType_AddAudio:
                            if (mDelegate != null) {
                               // The uploaded file's address is read from the "message" field, and
                               // the original file name is read back from the sent pairs.
                               String audioUrl = resultDict.optString("message", "");
                               String oFileName = ((ETUrlConnection) connection).keyPairValues.get("oFileName").value.toString();
                                // Inside this branch result is always "1", so the first argument
                                // never carries a failure.
                                mDelegate.didChatRequest_AddAudioFinished(result, oFileName, audioUrl);
                            }
                            break;

                        case ChatRequestType_AddSayHi:
                            Member memberData = null;
                            int redirectActionType2 = redirectActionType;
                            int showPopupType = showPopUpType;
                            int vipSourceType = vipSource;
                            // A nested msgNotiPopup.resultDict replaces the redirect action, VIP
                            // source and popup type, each defaulting to 0 when absent. Without it
                            // the top-level values parsed above are used and memberData stays
                            // null.
                            JSONObject popUpDict = resultDict.optJSONObject("msgNotiPopup");
                            if (popUpDict != null) {
                                popUpDict = popUpDict.optJSONObject("resultDict");
                                if (popUpDict != null) {
                                    memberData = new Member((popUpDict.optJSONObject("memberData")));
                                    redirectActionType2 = popUpDict.optInt("redirectActionType", 0);
                                    vipSourceType = popUpDict.optInt("vipSource", 0);
                                    showPopupType = popUpDict.optInt("showPopUpType", 0);
                                }
                            }
                            if (mDelegate != null) {
                                mDelegate.didChatRequest_AddSayHiFinished(this, alertMessage, showPopupType, memberData, redirectActionType2, vipSourceType);
                            }

                            break;

                        case ChatRequestType_NotiMsgPopup:
                            // memberData is optional; the popup values come from the top level of
                            // resultDict.
                            Member MemberData =null;
                            if (resultDict.optJSONObject("memberData")!=null){
                                MemberData= new Member(resultDict.optJSONObject("memberData"));
                            }

                            if (mDelegate!=null){
                                mDelegate.didChatRequest_NotiMsgPopup(this,MemberData,redirectActionType,showPopUpType,vipSource);
                            }
                                break;

                    }
                    // Every successful reply ends here, so the error callbacks below run only when
                    // the result is not "1", resultDict is missing or parsing threw.
                    return;
                }
            }

        } catch (JSONException e) {
            // Parse errors are only logged. Control then falls to the error callbacks with
            // whatever values were parsed before the exception.
            e.printStackTrace();
        }
        // Only one delegate hears the error, in priority order mDelegate, mUnreadDelegate, then
        // mChatMemberListDelegate. Every one gets the DataReturnZero type and the connection's
        // response code.
        if (mDelegate != null)
            mDelegate.didChatRequest_Error(this, connection, connectionType, alertMessage, redirectActionType, showPopUpType, vipSource, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode, countryCodeList, userCountry, desc, smsProvider, otherData, iconURL, showHaveCodeBtn);
        else if (mUnreadDelegate != null)
            mUnreadDelegate.didChatRequest_Error(this, connection, connectionType, alertMessage, redirectActionType, showPopUpType, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode, otherData);
        else if (mChatMemberListDelegate != null) {
            mChatMemberListDelegate.didChatRequest_Error(this, connection, connectionType, alertMessage, redirectActionType, showPopUpType, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode, otherData);
        }
    }

    @Override
    public void didConnectionFailed(ETConnection connection, ETConnection.ConnectionErrorType errorType) {
        // Handles transport failures, as opposed to replies the server rejected. No JSON is
        // available, so every value passed on is a fixed default.
        ETUrlConnection urlConnection = (ETUrlConnection) connection;
        int connectionType = urlConnection.connectionType;
        String alertMessage = mContext.getResources().getString(R.string.Connection_Fail_Message);
        if (mDelegate != null) {
            // A failed upload-right check is reported as NoRight with redirect action -1 instead
            // of an error, which matches how that request is always answered through the right
            // callback.
            if (urlConnection.connectionType == ChatRequestType_CheckUploadPhotoRight)
                mDelegate.didChatRequest_CheckUploadRight(this, PhotoRightStatus_NoRight, -1, alertMessage, 0, new ArrayList<PhoneCountryCode>(), "", null, "", "", false);
            else
                mDelegate.didChatRequest_Error(this, connection, connectionType, alertMessage, 0, 0, 0, errorType, connection.connectionResponseCode, new ArrayList<>(), "", null, "", new HashMap<>(), "", false);
        } else if (mUnreadDelegate != null)
            mUnreadDelegate.didChatRequest_Error(this, connection, connectionType, alertMessage, 0, 0, errorType, connection.connectionResponseCode, null);
        else if (mChatMemberListDelegate != null) {
            // The two smaller delegates get null for the extras map on failure, unlike the
            // finished-reply errors, which pass otherData.
            mChatMemberListDelegate.didChatRequest_Error(this, connection, connectionType, alertMessage, 0, 0, errorType, connection.connectionResponseCode, null);
        }
    }
    //endregion ConnectionDelegate

    //region Delegation
    public interface ChatMemberListDelegate {
        /**
         * Receives the reply message when marking all messages read succeeds.
         */
        void didChatRequest_ReadAllMsgFinished(String serverProblem);
        /**
         * jsonObjectRightPanel receives otherData on rejected replies and null on connection
         * failures, so implementations must handle null.
         */
        void didChatRequest_Error(ChatRequest chatRequest, ETConnection connection, int connectionType, String alertMessage, int redirectActionType, int showPopUpType, ETConnection.ConnectionErrorType errorType, int serverResponseCode, Map<String, Object> jsonObjectRightPanel);
        /**
         * result is the reply message, and messageKey is the key sent with readSuperMsg, or null
         * if it was not sent.
         */
        void didChatRequest_ReadSuperMsg(ChatRequest request, String result, String messageKey);
    }

    /**
     * For screens that only need the unread total. The request class uses it only when mDelegate
     * is null.
     */
    public interface UnreadCountDelegate {
        /**
         * The total from "totalUnreadCount", or 0 when that key is absent.
         */
        void didChatRequest_UnreadCountFinished(int unreadCount);
        void didChatRequest_Error(ChatRequest chatRequest, ETConnection connection, int connectionType, String alertMessage, int redirectActionType, int showPopUpType, ETConnection.ConnectionErrorType errorType, int serverResponseCode, Map<String, Object> jsonObjectRightPanel);
    }

    /**
     * Every method except didChatRequest_Error has an empty default, so an implementer overrides
     * only the replies it cares about.
     */
    public interface Delegate {

        /**
         * The one required method. On connection failures desc arrives as null and the lists and
         * maps arrive empty, while on rejected replies they hold what was parsed before the
         * failure.
         */
        void didChatRequest_Error(ChatRequest chatRequest, ETConnection connection, int connectionType, String alertMessage, int redirectActionType, int showPopUpType, int vipSource, ETConnection.ConnectionErrorType errorType, int responseCode, ArrayList<PhoneCountryCode> countryCode, String userCountry, String desc, String smsProvider, Map<String, Object> otherData, String iconURL, boolean showHaveCodeBtn);

        /**
         * totalLikeCount, totalLikeCountPhotoURL and totalUnreadCount receive the reply's
         * "hiddenMember", "hiddenPhoto" and "hiddenUnreadMsgCount" values.
         * hasReceivedSentMemberData is true only when "receivedMemberDatas" was present.
         */
        default void didChatRequest_GetMemberListFinished(ChatRequest mChatRequest,
                                                          ArrayList<Member> memberArrayList,
                                                          ArrayList<Member> randomMemberArrayList,
                                                          String firstShowTime,
                                                          boolean isLastPage,
                                                          String message,
                                                          boolean isEmptyMemberList,
                                                          String tipsIcon,
                                                          String tipsContent,
                                                          int totalLikeCount,
                                                          String totalLikeCountPhotoURL,
                                                          int totalUnreadCount,
                                                          String blockChatAlert,
                                                          int keepHours,
                                                          boolean showReadAllBtn,
                                                          int clickHiddenPhotoVipSource,
                                                          ArrayList<Member> receivedMembers,
                                                          ArrayList<Member> sentMembers,
                                                          boolean hasReceivedSentMemberData,
                                                          SayHiChatMember sayHiChatMember) {
        }

        /**
         * Called before the optional upload and sticker right callbacks that the same reply may
         * produce. sceneData is null when the reply has none.
         */
        default void didChatRequest_GetDetailConversationFinished(ArrayList<Chat> chatArrayList,
                                                                  boolean lastPage,
                                                                  String tips,
                                                                  boolean canUseBlock,
                                                                  boolean showHeartSymbol,
                                                                  boolean showVIPAlert,
                                                                  String replyContactOption1,
                                                                  String replyContactOption2,
                                                                  String replyContactOption3,
                                                                  boolean showSuperMsg,
                                                                  boolean showStickerIcon,
                                                                  Map<String, Object> otherData,
                                                                  Member member,
                                                                  boolean blockChat,
                                                                  String blockChatAlert,
                                                                  boolean canSeeReadFlag,
                                                                  Member sceneData,
                                                                  boolean restrictedView) {
        }

        /**
         * type is the sent message type, or randomKey when no type was sent. pkey is the server's
         * key for the stored message, or "".
         */
        default void didChatRequest_AddMsgFinished(boolean showVipAlert, boolean cannotSentExcessMax, String localKey, String type, String randomKey, String pkey) { }

        /**
         * message is the server's "message" value; localKey is the one sent with AddPhoto.
         */
        default void didChatRequest_AddPhotoFinished(String message, String localKey) { }

        /**
         * Receives the reply message for a removed conversation.
         */
        default void didChatRequest_RemoveConversationFinished(String serverProBlem) { }

        /**
         * Called from three places: the CheckUploadPhotoRight reply, the upload-right part of a
         * CheckRight or detail reply, and a failed CheckUploadPhotoRight connection, which passes
         * NoRight and -1.
         */
        default void didChatRequest_CheckUploadRight(ChatRequest chatRequest, int rightStatus, int redirectActionType, String serverProblem, int defaultPlanNum, ArrayList<PhoneCountryCode> countryCodeList, String userCountry, String desc, String smsProvider, String iconURL, boolean showHaveCodeBtn) {
        }

        /**
         * Receives the reply message after a super message is used.
         */
        default void didChatReqeust_UseSuperMsg(ChatRequest chatRequest, String serverProblem) { }

        /**
         * hasStickerRight and showStickerCategory default to false when their keys are missing
         * from the sticker-right object.
         */
        default void didChatRequest_CheckStickerRight(ChatRequest chatRequest, String stickerRightProblem, ArrayList<StickerCategory> stickerCategories, boolean showStickerCategory, boolean hasStickerRight) {
        }

        /**
         * previousLastPage is already forced true when no valid message came back.
         */
        default void didChatRequest_GetPreviousConversationFinished(ArrayList<Chat> previousArrayList, boolean previousLastPage, Map<String, Object> otherData) {
        }

        /**
         * Has priority over UnreadCountDelegate when both are set.
         */
        default void didChatRequest_UnreadCountFinished(int unreadCount) {
        }

        /**
         * Receives every entry of the reply's "stickers" array, unfiltered.
         */
        default void didChatRequest_GetStickerFinished(ArrayList<ExportSticker> stickerArrays) {
        }

        /**
         * member is built from the first "chatDatas" entry, or is null when that array is empty.
         */
        default void didChatRequest_GetMessageByPKeyFinished(Member member) {
        }

        /**
         * Receives the reply message after the super-message prompt is hidden.
         */
        default void didChatRequest_HidesSuperMsgPrompt(ChatRequest request, String blockDesc) {

        }

        /**
         * result is always "1", oFileName is the name sent with the upload, and audioUrl is the
         * reply's "message".
         */
        default void didChatRequest_AddAudioFinished(String result, String oFileName, String audioUrl) {

        }

        /**
         * The popup values come from the nested msgNotiPopup result when present; memberData is
         * null otherwise.
         */
        default void didChatRequest_AddSayHiFinished(ChatRequest chatRequest, String serverProblem, int showPopUpType, Member memberData, int ActionType, int vipSource) {
        }

        /**
         * Called only from the CheckRight reply, with a UserRight built from the whole resultDict.
         */
        default void didChatRequest_CheckSayHiRight(ChatRequest chatRequest, UserRight userRight) {
        }

        /**
         * MemberData is null when the reply has no "memberData" object.
         */
        default void didChatRequest_NotiMsgPopup(ChatRequest mChatRequest,Member MemberData ,int redirectActionType, int showPopUpType, int vipSource) {
        }
    }
    //endregion Delegation
}
