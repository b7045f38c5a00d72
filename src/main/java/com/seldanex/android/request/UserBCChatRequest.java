package com.seldanex.android.request;

import android.content.Context;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.Quota.PurchaseQuotaPopupData;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.module.UserBCChat;

import et.android.library.connection.ConnectionBase;
import et.android.library.connection.ETConnection;
import et.android.library.connection.ETKeyValuePairList;
import et.android.library.connection.ETUrlConnection;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The member's fate message (broadcast chat): its setting, the template messages, saving it, the
 * popup asking to fill it in, and whether the member may use it. mCheckHasRightDelegate hears only
 * the right check; mDelegate hears the rest.
 */
public class UserBCChatRequest extends ConnectionBase implements ETConnection.ETConnectionListener {
    public static final int UserBCChatRequestType_GetSetting = 1;
    public static final int UserBCChatRequestType_GetTemplates = 2;
    public static final int UserBCChatRequestType_UpdateDetail = 3;
    public static final int UserBCChatRequestType_FillContentPopUp = 4;
    public static final int UserBCChatRequestType_CheckHasRight = 5;

    public Delegate mDelegate;
    public CheckHasRightDelegate mCheckHasRightDelegate;
    private Context mContext;

    public UserBCChatRequest(Context context) {
        mContext = context;
    }

    public void getSetting() {
        ETKeyValuePairList postList = new ETKeyValuePairList();
        postRequestWithAuth(AppGlobal.Server_Api + "/api/UserBCChat/GetSetting", postList, UserBCChatRequestType_GetSetting);
    }

    public void getTemplates() {
        ETKeyValuePairList postList = new ETKeyValuePairList();
        postRequestWithAuth(AppGlobal.Server_Api + "/api/UserBCChat/GetTemplates", postList, UserBCChatRequestType_GetTemplates);
    }

    /**
     * comeFrom is where the screen was opened from (UserBCChat.FROM_...). A templateKey of "null"
     * with every flag false dismisses the popup without choosing.
     */
    public void updateDetail(String comeFrom, String customMessage, String templateKey, boolean usedByYesNo, boolean usedByUserBCChat, boolean showSelectMessage) {
        ETKeyValuePairList postList = new ETKeyValuePairList();
        postList.add("comeFrom", comeFrom);
        postList.add("customMessage", customMessage);
        postList.add("templateKey", templateKey);
        postList.add("usedByYesNo", String.valueOf(usedByYesNo));
        postList.add("usedByUserBCChat", String.valueOf(usedByUserBCChat));
        postList.add("showSelectMessage", String.valueOf(showSelectMessage));
        postRequestWithAuth(AppGlobal.Server_Api + "/api/UserBCChat/UpdateDetail", postList, UserBCChatRequestType_UpdateDetail);
    }

    /**
     * Asks whether the fill-in popup should be shown for comeFrom.
     */
    public void fillContentPopUp(String comeFrom) {
        ETKeyValuePairList postList = new ETKeyValuePairList();
        postList.add("comeFrom", comeFrom);
        postRequestWithAuth(AppGlobal.Server_Api + "/api/UserBCChat/FillContentPopUp", postList, UserBCChatRequestType_FillContentPopUp);
    }

    public void checkHasRight() {
        ETKeyValuePairList postList = new ETKeyValuePairList();
        postRequestWithAuth(AppGlobal.Server_Api + "/api/UserBCChat/CheckHasRight", postList, UserBCChatRequestType_CheckHasRight);
    }

    @Override
    public void didConnectionFinished(ETConnection connection, JSONObject jsonObject) {
        int type = ((ETUrlConnection) connection).connectionType;
        String message = mContext.getResources().getString(R.string.Connection_Fail_Message);
        int redirectActionType = 0;
        int showPopUpType = 0;
        Map<String, Object> otherData = new HashMap<>();
        SMSVerifyInfo smsVerifyInfo = null;
        try {
            if (jsonObject.has("resultDict")) {
                JSONObject resultDict = jsonObject.getJSONObject("resultDict");
                String result = resultDict.optString("result", "");
                message = resultDict.optString("message", "");
                redirectActionType = resultDict.optInt("redirectActionType", 0);
                showPopUpType = resultDict.optInt("showPopUpType", 0);
                if (resultDict.has("dialog")) {
                    otherData.put("EXTRA_PurchaseQuotaPopupData", new PurchaseQuotaPopupData(resultDict.optJSONObject("dialog")));
                    otherData.put("EXTRA_RedirectActionType", 0);
                    otherData.put("EXTRA_ShowPopupType", 14);
                }
                // The phone verification fields come at the top level, as in ChatRequest.
                if (resultDict.has("countryCodeList")) {
                    smsVerifyInfo = new SMSVerifyInfo(resultDict);
                }

                if (result.equals("1")) {
                    switch (type) {
                        case UserBCChatRequestType_GetSetting: {
                            UserBCChat userBCChat = new UserBCChat(resultDict);
                            userBCChat.mNotShowSelectMessage = resultDict.optBoolean("notShowSelectMessage", false);
                            if (mDelegate != null) mDelegate.didUserBCChatRequest_GetSettingFinished(userBCChat);
                            return;
                        }
                        case UserBCChatRequestType_GetTemplates: {
                            JSONArray templates = resultDict.optJSONArray("templates");
                            if (mDelegate != null) mDelegate.didUserBCChatRequest_GetTemplatesFinished(new UserBCChat.Templates(templates == null ? new JSONArray() : templates));
                            return;
                        }
                        case UserBCChatRequestType_UpdateDetail: {
                            if (mDelegate != null) mDelegate.didUserBCChatRequest_UpdateDetailFinished(message);
                            return;
                        }
                        case UserBCChatRequestType_FillContentPopUp: {
                            UserBCChat userBCChat = new UserBCChat(resultDict);
                            boolean notShowSelectMessage = resultDict.optBoolean("notShowSelectMessage", false);
                            boolean showFillContentPopUp = resultDict.optBoolean("showFillContentPopUp", false);
                            userBCChat.mNotShowSelectMessage = notShowSelectMessage;
                            userBCChat.mShowFillContentPopUp = showFillContentPopUp;
                            if (mDelegate != null) mDelegate.didUserBCChatRequest_FillContentPopUpFinished(userBCChat, notShowSelectMessage, showFillContentPopUp);
                            return;
                        }
                        case UserBCChatRequestType_CheckHasRight: {
                            if (mCheckHasRightDelegate != null) mCheckHasRightDelegate.didUserBCChatRequest_CheckHasRightFinished(resultDict.optBoolean("hasRight", false));
                            return;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendError(type, message, redirectActionType, showPopUpType, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode, otherData, smsVerifyInfo);
    }

    @Override
    public void didConnectionFailed(ETConnection connection, ETConnection.ConnectionErrorType errorType) {
        int type = ((ETUrlConnection) connection).connectionType;
        String message = mContext.getResources().getString(R.string.Connection_Fail_Message);
        sendError(type, message, 0, 0, errorType, connection.connectionResponseCode, new HashMap<String, Object>(), null);
    }

    /**
     * The right check reports to mCheckHasRightDelegate, every other call to mDelegate.
     */
    private void sendError(int type, String message, int redirectActionType, int showPopUpType, ETConnection.ConnectionErrorType errorType, int responseCode, Map<String, Object> otherData, SMSVerifyInfo smsVerifyInfo) {
        if (type == UserBCChatRequestType_CheckHasRight) {
            if (mCheckHasRightDelegate != null) {
                mCheckHasRightDelegate.didUserBCChatRequest_Error(this, type, message, errorType, responseCode, smsVerifyInfo);
            }
        } else if (mDelegate != null) {
            mDelegate.didUserBCChatRequest_Error(this, type, message, redirectActionType, showPopUpType, errorType, responseCode, otherData, smsVerifyInfo);
        }
    }

    /**
     * Only the error callback must be implemented; each listener overrides the results it needs.
     */
    public interface Delegate {
        void didUserBCChatRequest_Error(UserBCChatRequest request, int requestType, String message, int redirectActionType, int showPopUpType,
                                        ETConnection.ConnectionErrorType errorType, int connectionResponseCode, Map<String, Object> otherData, SMSVerifyInfo smsVerifyInfo);

        default void didUserBCChatRequest_GetSettingFinished(UserBCChat userBCChat) {}

        default void didUserBCChatRequest_GetTemplatesFinished(UserBCChat.Templates templates) {}

        default void didUserBCChatRequest_UpdateDetailFinished(String message) {}

        default void didUserBCChatRequest_FillContentPopUpFinished(UserBCChat userBCChat, boolean notShowSelectMessage, boolean showFillContentPopUp) {}

        default void didUserBCChatRequest_SendNoRecordBCMsgFinished(String message) {}
    }

    public interface CheckHasRightDelegate {
        void didUserBCChatRequest_CheckHasRightFinished(boolean hasRight);

        void didUserBCChatRequest_Error(UserBCChatRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int connectionResponseCode, SMSVerifyInfo smsVerifyInfo);
    }
}
