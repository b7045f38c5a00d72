/*
 * Wraps the dating endpoints of the server API. Each request method builds a form of key/value
 * fields, appends an endpoint path to AppGlobal.Server_Api, and posts it with postRequestWithAuth,
 * tagged with one of the kRequestType constants. Replies arrive through the ETConnectionListener
 * callbacks. These recover the request type from the connection's connectionType and the sent
 * fields (datingPkey, randomKey, toUser, apiKeyIndexPosition) from its keyPairValues.
 * didConnectionFinished parses the JSON resultDict and sends a "1" result to the matching success
 * method of mDelegate; any other result goes to didDatingEventError, as do transport failures from
 * didConnectionFailed. mDelegate must be assigned before a reply arrives, because both handlers
 * return silently while it is null.
 */
package com.seldanex.android.request;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import com.seldanex.android.R;
import com.seldanex.android.content.MyApplication;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.module.DatingEvent;
import com.seldanex.android.content.module.PhoneCountryCode;
import com.seldanex.android.content.module.PopupOrRedirectData;

import et.android.library.connection.ConnectionBase;
import et.android.library.connection.ETConnection;
import et.android.library.connection.ETKeyValuePair;
import et.android.library.connection.ETKeyValuePairList;
import et.android.library.connection.ETUrlConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One instance can issue several requests. The handlers keep no per-request state in this class's
 * fields, so replies are told apart only by connectionType and the fields sent with each request.
 */
public class DatingEventRequest extends ConnectionBase implements ETConnection.ETConnectionListener {

    private Context mContext;
    /**
     * Read when each reply arrives, not captured when the request is made. Replacing it redirects
     * replies to requests already in flight, and setting it to null silences them.
     */
    public Delegate mDelegate;

    public static final String kGetDatingTypeListAction_Create = "create";
    public static final String kGetDatingTypeListAction_Edit = "edit";

    public static final String kDatingEvent_ActionType_All = "0";
    public static final String kDatingEvent_ActionType_Joined = "1";


    public static final int kRequestType_GetCreateOption = 1;
    public static final int kRequestType_CreateDatingEvent = 2;
    public static final int kRequestType_JoinEvent = 3;
    public static final int kRequestType_GetDatingEventDetail = 4;
    public static final int kRequestType_DeleteDatingEvent = 5;
    public static final int kRequestType_EditDatingEvent = 6;
    public static final int kRequestType_GetAllEventListing = 7;
    public static final int kRequestType_GetSelfEventListing = 8;
    public static final int kRequestType_BeforeJoinEvent = 9;
    public static final int kRequestType_GetTemplateMsg = 10;
    public static final int kRequestType_EditTemplateMsg = 11;
    public static final int kRequestType_DatingClickNo = 12;
    public static final int kRequestType_CheckHasRight = 13;
    public static final int kRequestType_CheckViewDatingRight = 14;
    public static final int kRequestType_DatingInvite = 15;
    public static final int kRequestType_DatingReply= 16;

    public DatingEventRequest(Context context) {
        mContext = context;
    }

    /**
     * Every method has an empty default body, so an implementer overrides only the callbacks for
     * the requests it issues. Callbacks that are not overridden are dropped without notice.
     */
    public interface Delegate {

        default void didGetCreateOption(DatingEventRequest request, HashMap<String, Object> resultDict) {
        }

        default void didCreateDatingEvent(DatingEventRequest request, String datingPkey) {

        }

        /**
         * datingPkey is the key sent with the join request, read back from the connection, not
         * from the response.
         */
        default void didJoinDatingEvent(DatingEventRequest request, String datingPkey, boolean exceedMaxJoinDatingChance) {

        }

        default void didDeleteDatingEvent(DatingEventRequest request, String datingPkey) {

        }

        default void didEditDatingEvent(DatingEventRequest request) {

        }

        default void didGetAllEventListing(DatingEventRequest request, HashMap<String, Object> resultDict) {

        }

        default void didGetSelfEventListing(DatingEventRequest request, HashMap<String, Object> resultDict) {

        }

        /**
         * datingPkey and randomKey are echoed from the request fields. datingInfo is built from
         * the whole resultDict.
         */
        default void didBeforeJoinEvent(DatingEventRequest request, String datingPkey, String randomKey, boolean exceedMaxJoinDatingChance, DatingEvent.DatingBeforeJoinInfo datingInfo) {

        }

        default void didGetTemplateMsg(DatingEventRequest request, DatingEvent.DatingTemplateMsgInfo datingInfo) {

        }

        default void didEditTemplateMsg(DatingEventRequest request, String successMsg) {

        }

        default void didDatingClickNo(DatingEventRequest request, String clickedEventPkey, boolean exceedMaxJoinDatingChance) {

        }

        /**
         * Unlike the other callbacks, it gets no request reference. hasRight is false when a "1"
         * response omits it.
         */
        default void didCheckHasRightFinished(boolean hasRight) {

        }

        /**
         * Called for every parsed CheckViewDatingRight reply, whatever its result. viewDating is
         * true only when result equals "1", ignoring case, and viewAllDating and useSearch are
         * null when absent.
         */
        default void didCheckViewDatingRight(DatingEventRequest request, boolean viewDating, String message, int redirectActionType, String viewAllDating, String useSearch) {

        }

        /**
         * Used whenever datingPkey is non-null. For parsed replies that covers any request, with
         * "0" when no key was sent. The default forwards to the shorter overload and drops
         * mainPkey and exceedMaxJoinDatingChance, so an implementer needing them must override
         * this one.
         */
        default void didDatingEventError(DatingEventRequest request, int requestType, String errorMsg, ETConnection.ConnectionErrorType connectionErrorType, int responseCode, PopupOrRedirectData popupData, String mainPkey, boolean exceedMaxJoinDatingChance, int apiKeyIndexPosition, HashMap<String, Object> miscData) {
            this.didDatingEventError(request, requestType, errorMsg, connectionErrorType, responseCode, popupData, apiKeyIndexPosition, miscData);
        }

        /**
         * Reached directly from didConnectionFailed when no datingPkey was sent, or through the
         * forwarding default above.
         */
        default void didDatingEventError(DatingEventRequest request, int requestType, String errorMsg, ETConnection.ConnectionErrorType connectionErrorType, int responseCode, PopupOrRedirectData popupData, int apiKeyIndexPosition, HashMap<String, Object> miscData) {

        }

        /**
         * result is passed through raw, although this callback fires only when it is "1". userPkey
         * is the toUser field of the request.
         */
        default void didRequestDatingInvite(DatingEventRequest request, String result, String message, int showPopupType, int redirectActionType, String userPkey) {

        }

        /**
         * index is the apiKeyIndexPosition sent with the reply request, or -1 if it could not be
         * read back.
         */
        default void didDatingReply(DatingEventRequest request, String message, int index, int showPopupType, PopupOrRedirectData popupData) {

        }
    }

    /**
     * The searchValue entries are appended after the three fixed fields. A null map throws
     * NullPointerException at entrySet before anything is posted.
     */
    public void requestGetDatingEventList(String firstShowTime, String page, String actionType, Map<String, String> searchValue) {
        ETKeyValuePairList param = new ETKeyValuePairList();
        param.add("firstShowTime", firstShowTime);
        param.add("page", page);
        param.add("actionType", actionType);

        for (Map.Entry<String, String> obj : searchValue.entrySet()) {
            param.add(obj.getKey(), obj.getValue());
        }

        String urlString = AppGlobal.Server_Api + "/api/Dating/Listing";
        this.postRequestWithAuth(urlString, param, kRequestType_GetAllEventListing);
    }

    /**
     * Sends the same paging fields as the full listing, without actionType or filters. No
     * datingPkey is sent, so a rejected reply reports mainPkey "0", while a failed connection uses
     * the overload without it.
     */
    public void requestGetOwnDating(String firstShowTime, String page) {
        ETKeyValuePairList param = new ETKeyValuePairList();
        param.add("firstShowTime", firstShowTime);
        param.add("page", page);

        String urlString = AppGlobal.Server_Api + "/api/Dating/GetMyDating";
        this.postRequestWithAuth(urlString, param, kRequestType_GetSelfEventListing);
    }

    /**
     * Posts an empty form. On success the reply is turned into a map by
     * DatingEvent.getListTypeResult.
     */
    public void requestGetCreateOption() {
        ETKeyValuePairList param = new ETKeyValuePairList();

        String urlString = AppGlobal.Server_Api + "/api/Dating/GetDatingTypeList";
        this.postRequestWithAuth(urlString, param, kRequestType_GetCreateOption);
    }

    /**
     * isInvire is sent as a boolean under isInvite, whereas the edit request sends its flags as
     * "1"/"0" strings. No datingPkey is sent, so the new key is read from the response's
     * datingPkey, or "" if it is absent.
     */
    public void requestCreateDatingEvent(DatingEvent.DatingEventCreateInfo createInfo, boolean isInvire) {
        ETKeyValuePairList param = new ETKeyValuePairList();
        param.add("location", createInfo.locationID);
        param.add("eventID", createInfo.eventID);
        param.add("time", createInfo.timeID);
        param.add("isInvite", isInvire);

        String urlString = AppGlobal.Server_Api + "/api/Dating/Create";
        this.postRequestWithAuth(urlString, param, kRequestType_CreateDatingEvent);
    }

    /**
     * Both fields are read back from the connection when the reply arrives, so didJoinDatingEvent
     * and the error callback get the key sent here.
     */
    public void requestJoinDatingEvent(String randomKey, String datingPkey) {
        ETKeyValuePairList param = new ETKeyValuePairList();
        param.add("datingPkey", datingPkey);
        param.add("randomKey", randomKey);

        String urlString = AppGlobal.Server_Api + "/api/Dating/Join";
        this.postRequestWithAuth(urlString, param, kRequestType_JoinEvent);
    }

    /**
     * didDeleteDatingEvent receives the key sent here, not one from the response.
     */
    public void requestDeleteDatingEvent(String datingPkey) {
        ETKeyValuePairList param = new ETKeyValuePairList();
        param.add("datingPkey", datingPkey);

        String urlString = AppGlobal.Server_Api + "/api/Dating/Delete";
        this.postRequestWithAuth(urlString, param, kRequestType_DeleteDatingEvent);
    }

    /**
     * Unlike create, this sends the existing datingPkey and two flags as "1"/"0" strings. Success
     * is reported by didEditDatingEvent with no data.
     */
    public void requestEditDatingEvent(DatingEvent.DatingEventCreateInfo editInfo) {
        ETKeyValuePairList param = new ETKeyValuePairList();
        param.add("datingPkey", editInfo.datingPkey);
        param.add("location", editInfo.locationID);
        param.add("eventID", editInfo.eventID);
        param.add("time", editInfo.timeID);
        param.add("PrivateDating", editInfo.privateDating ? "1" : "0");
        param.add("systemInvite", editInfo.systemInvite ? "1" : "0");

        String urlString = AppGlobal.Server_Api + "/api/Dating/Edit";
        this.postRequestWithAuth(urlString, param, kRequestType_EditDatingEvent);
    }

    /**
     * Sends the same datingPkey/randomKey pair as requestJoinDatingEvent, plus toUser. The reply
     * echoes both keys to didBeforeJoinEvent alongside the parsed DatingBeforeJoinInfo.
     */
    public void requestBeforeJoinEvent(String toUser, String datingPkey, String randomKey) {
        ETKeyValuePairList param = new ETKeyValuePairList();
        param.add("datingPkey", datingPkey);
        param.add("toUser", toUser);
        param.add("randomKey", randomKey);

        String urlString = AppGlobal.Server_Api + "/api/Dating/BeforeJoin";
        this.postRequestWithAuth(urlString, param, kRequestType_BeforeJoinEvent);
    }

    public void requestGetTemplateMsg() {
        ETKeyValuePairList param = new ETKeyValuePairList();

        String urlString = AppGlobal.Server_Api + "/api/Dating/GetTemplateMsg";
        this.postRequestWithAuth(urlString, param, kRequestType_GetTemplateMsg);
    }

    /**
     * On success the server's message is passed on as the success text.
     */
    public void requestEditTemplateMsg(String templateKey, String msg) {
        ETKeyValuePairList param = new ETKeyValuePairList();
        param.add("TemplateKey", templateKey);
        param.add("Message", msg);

        String urlString = AppGlobal.Server_Api + "/api/Dating/EditTemplateMsg";
        this.postRequestWithAuth(urlString, param, kRequestType_EditTemplateMsg);
    }

    /**
     * Success echoes the sent datingPkey together with the exceedMaxJoinDatingChance flag from the
     * response.
     */
    public void requestDatingClickNo(String datingPkey) {
        ETKeyValuePairList param = new ETKeyValuePairList();
        param.add("datingPkey", datingPkey);

        String urlString = AppGlobal.Server_Api + "/api/Dating/ClickNo";
        this.postRequestWithAuth(urlString, param, kRequestType_DatingClickNo);
    }

    /**
     * Success reports the response's hasRight flag. A result other than "1" goes to the error
     * callback, not to didCheckHasRightFinished(false).
     */
    public void checkHasRight() {
        String urlString = AppGlobal.Server_Api + "/api/Dating/CheckHasRight";
        ETKeyValuePairList param = new ETKeyValuePairList();
        this.postRequestWithAuth(urlString, param, kRequestType_CheckHasRight);
    }

    /**
     * Its reply bypasses the result check in the handler, so the delegate hears both outcomes
     * through didCheckViewDatingRight.
     */
    public void requestCheckViewDatingRight() {
        String url = AppGlobal.Server_Api + "/api/Dating/CheckViewDatingRight";
        ETKeyValuePairList param = new ETKeyValuePairList();
        this.postRequestWithAuth(url, param, kRequestType_CheckViewDatingRight);
    }

    /**
     * toUser is read back as userPkey for didRequestDatingInvite. The sent datingPkey selects the
     * long error overload.
     */
    public void requestDatingInvite(String userPkey, String datingPkey) {
        String url = AppGlobal.Server_Api + "/api/Dating/Invite";
        ETKeyValuePairList param = new ETKeyValuePairList();
        param.add("toUser", userPkey);
        param.add("datingPkey", datingPkey);
        this.postRequestWithAuth(url, param, kRequestType_DatingInvite);
    }

    /**
     * index goes out as answer and position as apiKeyIndexPosition. The handler reads position
     * back, unboxed to int, and passes it to didDatingReply.
     */
    public void requestDatingReply(int index, String userPkey, String chatPkey, int position) {
        String url = AppGlobal.Server_Api + "/api/Dating/Reply";
        ETKeyValuePairList param = new ETKeyValuePairList();
        param.add("answer", index);
        param.add("chatPkey", chatPkey);
        param.add("apiKeyIndexPosition", position);

        this.postRequestWithAuth(url, param, kRequestType_DatingReply);
    }

    /**
     * Extracts the echoed request fields first, so both the success and error paths have them,
     * then parses resultDict. Two nested try blocks decide what reaches the error callback. A
     * missing resultDict leaves message "" and popup data null, while a later parse failure keeps
     * whatever message and popup data were already read. Example: a JoinEvent reply with result
     * "0" and message "full" skips the switch and calls didDatingEventError with "full",
     * DataReturnZero and the sent datingPkey.
     */
    @Override
    public void didConnectionFinished(ETConnection connection, JSONObject connectionResultJSON) {
        if (mDelegate == null)
            return;

        ETUrlConnection urlConnection = (ETUrlConnection) connection;

        // Defaults to "0", not null, so the error report after parsing picks the overload with
        // mainPkey unless the sent value itself was null.
        String datingPkey = "0";
        if (urlConnection.keyPairValues != null && urlConnection.keyPairValues.get("datingPkey") != null) {
            ETKeyValuePair datingPkeyPair = urlConnection.keyPairValues.get("datingPkey");
            datingPkey = (String) datingPkeyPair.value;
        }

        // Stays empty unless the request sent randomKey, as join and before-join do.
        String randomKey = "";
        if (urlConnection.keyPairValues != null && urlConnection.keyPairValues.get("randomKey") != null) {
            ETKeyValuePair randomKeyPair = urlConnection.keyPairValues.get("randomKey");
            randomKey = (String) randomKeyPair.value;
        }

        String userPkey = "";
        if (urlConnection.keyPairValues != null && urlConnection.keyPairValues.get("toUser") != null) {
            ETKeyValuePair toUserPair = urlConnection.keyPairValues.get("toUser");
            userPkey = (String) toUserPair.value;
        }

        // The kRequestType value the request was posted with. It drives both the view-right
        // shortcut and the success switch.
        int requestType = urlConnection.connectionType;

        String message = "";
        int redirectActionType = 0;
        boolean exceedMaxJoinDatingChance = false;
        PopupOrRedirectData popupOrRedirectData = null;
        ArrayList<PhoneCountryCode> countryCodeList = new ArrayList<>();
        // -1 means no position was read back; only DatingReply fills it.
        int apiKeyIndexPosition = -1;

        HashMap<String, Object> miscData = new HashMap<String, Object>();
        try {
            // getJSONObject throws if resultDict is missing or is not an object, jumping to the
            // outer catch with every default still in place.
            JSONObject resultDict = connectionResultJSON.getJSONObject("resultDict");

            String result = resultDict.optString("result", "");
            message = resultDict.optString("message", "");
            // These are read before anything later can throw, so the error callback still gets
            // them if helper or list parsing fails.
            redirectActionType = resultDict.optInt("redirectActionType", 0);

            int showPopUpType = resultDict.optInt("showPopUpType", 0);
            exceedMaxJoinDatingChance = resultDict.optBoolean("exceedMaxJoinDatingChance", false);

            try {
                // If building the helper data throws, popupOrRedirectData stays null and the inner
                // catch takes over. Otherwise paymentComeFrom is set to 10 before the object
                // reaches any callback.
                popupOrRedirectData = PopupOrRedirectData.getHelperData(resultDict);
                popupOrRedirectData.paymentComeFrom = 10;

                HashMap<String, Object> retMiscData = new HashMap<>();

                JSONArray countryCodeArray = resultDict.optJSONArray("countryCodeList");
                if (countryCodeArray != null) {
                    for (int i = 0; i < countryCodeArray.length(); i++) {

                        JSONObject singleCountryCode = countryCodeArray.getJSONObject(i);
                        PhoneCountryCode countryCode = new PhoneCountryCode(singleCountryCode);
                        countryCodeList.add(countryCode);
                    }
                }

                String userCountry = resultDict.optString("userCountry", "");
                String smsMessage = resultDict.optString("content", "");
                String smsProvider = resultDict.optString("smsProvider", "");
                boolean showInputOtpScreen = resultDict.optBoolean("showHaveCodeBtn", false);

                // Button labels and actions are collected only when button1 is present; the
                // button2 fields then default to "" and 0 if missing. miscData reaches the
                // delegate only through the error callbacks.
                if (resultDict.has("button1")) {
                    miscData.put("button1", resultDict.optString("button1", ""));
                    miscData.put("button2", resultDict.optString("button2", ""));
                    miscData.put("button1Action", resultDict.optInt("button1Action", 0));
                    miscData.put("button2Action", resultDict.optInt("button2Action", 0));
                }

                if (resultDict.has("vipSource")) {
                    miscData.put("vipSource", resultDict.optInt("vipSource", 0));
                }

                // Handled before the result check, so the delegate learns the outcome through one
                // callback for "1" and for any other result. The return keeps this reply off the
                // error path.
                if (requestType == kRequestType_CheckViewDatingRight) {
                    String viewAllDating = resultDict.optString("viewAllDating", null);
                    String useSearch = resultDict.optString("useSearch", null);

                    mDelegate.didCheckViewDatingRight(this, result.equalsIgnoreCase("1"), message, redirectActionType, viewAllDating, useSearch);

                    return;
                }

                // Read back from the sent fields rather than the response. The cast unboxes the
                // stored value, so it must have been added as an int.
                if (requestType == kRequestType_DatingReply) {
                    ETKeyValuePair apiKeyIndexPositionPair = ((ETUrlConnection) connection).keyPairValues.get("apiKeyIndexPosition");
                    if (apiKeyIndexPositionPair != null)
                        apiKeyIndexPosition = (int) apiKeyIndexPositionPair.value;
                }

                // Any result other than "1" (case-insensitive) skips the switch and falls through
                // to the error callback with DataReturnZero.
                if (result.equalsIgnoreCase("1")) {
                    // break and return both end the method, because of the return after the
                    // switch. A request type with no case here gets no callback at all.
                    switch (requestType) {
                        case kRequestType_GetCreateOption:
                            HashMap<String, Object> typeResult = DatingEvent.getListTypeResult(resultDict);
                            mDelegate.didGetCreateOption(this, typeResult);
                            break;

                        case kRequestType_CreateDatingEvent:
                            String newDatingPkey = resultDict.optString("datingPkey", "");
                            mDelegate.didCreateDatingEvent(this, newDatingPkey);
                            break;

                        case kRequestType_JoinEvent:
                            mDelegate.didJoinDatingEvent(this, datingPkey, exceedMaxJoinDatingChance);
                            return;

                        case kRequestType_DeleteDatingEvent:
                            mDelegate.didDeleteDatingEvent(this, datingPkey);
                            break;

                        case kRequestType_EditDatingEvent:
                            mDelegate.didEditDatingEvent(this);
                            break;

                        // Absent fields take defaults: lastPage true, showBtn true, interval 10,
                        // total 0. datingData is added only when present, so the delegate must
                        // handle a missing key as well as an empty list.
                        case kRequestType_GetAllEventListing:

                            retMiscData.put("firstShowTime", resultDict.optString("firstShowTime", ""));
                            retMiscData.put("lastPage", resultDict.optBoolean("lastPage", true));
                            retMiscData.put("isEmptyMemberList", resultDict.optBoolean("isEmptyMemberList", false));
                            retMiscData.put("message", resultDict.optString("message", ""));
                            retMiscData.put("total", resultDict.optInt("total", 0));
                            retMiscData.put("emptyMsg", resultDict.optString("emptyMsg", ""));
                            retMiscData.put("showBtn", resultDict.optBoolean("showBtn", true));
                            retMiscData.put("restrictedView", resultDict.optBoolean("restrictedView", false));
                            retMiscData.put("interval", resultDict.optInt("interval", 10));

                            if (resultDict.has("datingData")) {
                                JSONArray Account = resultDict.optJSONArray("datingData");
                                ArrayList listData = DatingEvent.getList(Account);
                                retMiscData.put("datingData", listData);
                            }

                            mDelegate.didGetAllEventListing(this, retMiscData);

                            break;

                        // Same paging fields as the full listing, but without emptyMsg, showBtn,
                        // restrictedView or interval.
                        case kRequestType_GetSelfEventListing:

                            retMiscData.put("firstShowTime", resultDict.optString("firstShowTime", ""));
                            retMiscData.put("lastPage", resultDict.optBoolean("lastPage", true));
                            retMiscData.put("isEmptyMemberList", resultDict.optBoolean("isEmptyMemberList", false));
                            retMiscData.put("message", resultDict.optString("message", ""));
                            retMiscData.put("total", resultDict.optInt("total", 0));

                            if (resultDict.has("datingData")) {
                                JSONArray Account = resultDict.optJSONArray("datingData");
                                ArrayList listData = DatingEvent.getList(Account);
                                retMiscData.put("datingData", listData);
                            }

                            mDelegate.didGetSelfEventListing(this, retMiscData);

                            break;

                        case kRequestType_BeforeJoinEvent:
                            DatingEvent.DatingBeforeJoinInfo beforeResult = new DatingEvent.DatingBeforeJoinInfo(resultDict);
                            mDelegate.didBeforeJoinEvent(this, datingPkey, randomKey, exceedMaxJoinDatingChance, beforeResult);
                            return;

                        case kRequestType_GetTemplateMsg:
                            DatingEvent.DatingTemplateMsgInfo msgResult = new DatingEvent.DatingTemplateMsgInfo(resultDict);
                            mDelegate.didGetTemplateMsg(this, msgResult);

                            return;

                        case kRequestType_EditTemplateMsg:
                            mDelegate.didEditTemplateMsg(this, message);

                            return;

                        case kRequestType_DatingClickNo:
                            mDelegate.didDatingClickNo(this, datingPkey, exceedMaxJoinDatingChance);

                            return;

                        // A "1" result with hasRight absent reports false.
                        case kRequestType_CheckHasRight:
                            boolean hasRight = resultDict.optBoolean("hasRight", false);
                            mDelegate.didCheckHasRightFinished(hasRight);

                            break;
                    
                        case kRequestType_DatingInvite:
                            mDelegate.didRequestDatingInvite(this, result, message, showPopUpType, redirectActionType, userPkey);
                            break;
                        // popupOrRedirectData is non-null here, because a failure while building
                        // it would already have jumped to the inner catch.
                        case kRequestType_DatingReply:
                            mDelegate.didDatingReply(this, message, apiKeyIndexPosition, showPopUpType, popupOrRedirectData);
                            break;
                    }

                    // Normal exit after a success. An exception thrown from a delegate callback
                    // above is instead swallowed by the inner catch and followed by an error
                    // report.
                    return;
                }
            } catch (Exception e1) {
                // parse failure is reported through the error callback below
            }

        } catch (Exception e) {
            // missing result dictionary is reported through the error callback below
        }

        // Server rejections and parse failures both reach the delegate with DataReturnZero, so a
        // caller cannot tell them apart by error type.
        if (datingPkey != null) {
            mDelegate.didDatingEventError(this, requestType, message, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode, popupOrRedirectData, datingPkey, exceedMaxJoinDatingChance, apiKeyIndexPosition, miscData);
        } else {
            mDelegate.didDatingEventError(this, requestType, message, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode, popupOrRedirectData, apiKeyIndexPosition, miscData);
        }
    }

    /**
     * Image responses produce no callback.
     */
    @Override
    public void didConnectionFinished(ETConnection connection, Bitmap connectionResultImage) {

    }

    /**
     * Transport failures skip parsing. The message comes from the Connection_Fail_Message string
     * resource, popup data is null, exceedMaxJoinDatingChance is false and the position is -1.
     */
    @Override
    public void didConnectionFailed(ETConnection connection, ETConnection.ConnectionErrorType errorType) {
        if (mDelegate == null)
            return;

        ETUrlConnection urlConnection = (ETUrlConnection) connection;

        // Starts as null here, unlike the "0" in the success handler, so requests sent without
        // datingPkey use the overload without mainPkey.
        String datingPkey = null;
        if (urlConnection.keyPairValues.get("datingPkey") != null) {
            ETKeyValuePair datingPkeyPair = urlConnection.keyPairValues.get("datingPkey");
            datingPkey = (String) datingPkeyPair.value;
        }
        int requestType = urlConnection.connectionType;
        // Uses the application's resources rather than mContext, so the failure text does not
        // depend on the context this request was created with.
        Resources resources = MyApplication.getApplication().getResources();

        String errorMsg = resources.getString(R.string.Connection_Fail_Message);
        HashMap<String, Object> miscData = new HashMap<String, Object>();

        if (datingPkey != null) {
            mDelegate.didDatingEventError(this, requestType, errorMsg, errorType, connection.connectionResponseCode, null, datingPkey, false, -1, miscData);
        } else {
            mDelegate.didDatingEventError(this, requestType, errorMsg, errorType, connection.connectionResponseCode, null, -1, miscData);
        }
    }

}
