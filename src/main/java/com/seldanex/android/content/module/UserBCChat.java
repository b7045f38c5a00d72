/*
 * Holds a user's broadcast chat settings read from JSON, plus a Templates holder that maps
 * template keys to messages. The JSON constructor fills the custom message, template key, approval
 * status and three flags; templates and the two pop-up flags are not set there. The FROM_
 * constants are source codes that are not read anywhere in this class.
 */
package com.seldanex.android.content.module;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserBCChat {

    public String mCustomMessage;
    public Templates templates;
    public String mTemplateKey;
    public String mApprovalStatus;
    public boolean mUsedByUserBCChat;
    public boolean mUsedByYesNo;
    public boolean mShowFillContentPopUp;
    public boolean mNotShowSelectMessage;

    public static final int FROM_SETTING = -1;
    public static final int FROM_YESNO = 0;
    public static final int FROM_MEMBER_LIST = 1;
    public static final int FROM_DAILY_PROMOTE = 2;

    public boolean mAutoSelectFirstMsg;

    public UserBCChat() {

    }

    /**
     * keys keeps the JSON order while datas gives lookup by key; a repeated pkey appears twice in
     * keys but datas keeps only the last message.
     */
    public static class Templates {
        public ArrayList<String> keys = new ArrayList<>();
        public Map<String, String> datas = new HashMap<>();


        /**
         * Expects a non-null array. An element missing "pkey" or "message" throws before anything
         * is added, so it is logged and skipped in both collections. Values go through toString,
         * so a numeric pkey 12 becomes "12".
         */
        public Templates(JSONArray result) {
            for (int i = 0; i < result.length(); i++) {

                String key;
                String message;
                try {
                    key = result.getJSONObject(i).get("pkey").toString();
                    message = result.getJSONObject(i).get("message").toString();

                    keys.add(key);
                    datas.put(key, message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * A null object leaves all fields at null or false. Missing string keys give null, as the
     * defaults passed are null.
     */
    public UserBCChat(JSONObject jObj) throws JSONException {
        if (jObj == null) {
            return;
        }

        mCustomMessage = jObj.optString("customMessage", null);
        mTemplateKey = jObj.optString("templateKey", null);
        mUsedByUserBCChat = jObj.optBoolean("usedByUserBCChat", false);
        mUsedByYesNo = jObj.optBoolean("usedByYesNo", false);
        mApprovalStatus = jObj.optString("approvalStatus", null);
        mAutoSelectFirstMsg = jObj.optBoolean("autoSelectFirstMsg", false);
    }
}
