/*
 * Holds app-wide configuration: lookup keys for server-supplied settings, integer codes for popup
 * and redirect kinds, and loaders that turn JSON into entries kept through the inherited addType.
 * One shared instance is created lazily and reused. The loaders take three shapes: grouped
 * id-to-description selections, flat key-value settings and named lists of string maps.
 */
package com.seldanex.android.content.global;

import android.util.Log;

import et.android.library.helper.util.BuildInType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppBuildInType extends BuildInType {

    private static AppBuildInType sBuildInType;
    private AppBuildInType(){}

    /**
     * The private constructor makes this the only way in; the first call creates the instance and
     * later calls return it.
     */
    public static AppBuildInType SharedBuildType() {
        if (sBuildInType == null)
            sBuildInType = new AppBuildInType();

        return sBuildInType;
    }


    /**
     * Lookup keys for single settings; AppNotificationSetting reads the two NotificationSetting
     * keys with getIntegerValue.
     */
    public static final String YesNo_MaxInQueue = "yesNoMaxInQueue";
    public static final String YesNo_SendInterval = "yesNoSendInterval";

    public static final String SayHi_MaxInQueue = "sayHiMaxInQueue";
    public static final String SayHi_SendInterval = "sayHiSendInterval";

    public static final String Retry_MaxRetryCount = "maxRetryCount";
    public static final String Retry_RetryGetDataFailRetryInterval = "retryGetDataFailRetryInterval";
    public static final String Retry_GetDataFailRetryInterval = "getDataFailRetryInterval";
    public static String RefreshType_BadgeReload = "otherPage";
    public static final String PreLoadPage = "appPreLoadPage";
    public static final String TimerInterval_ChatPage = "chatPage";
    public static final String TimerInterval_ChatMemberListing = "listingPage";
    public static final String TimerInterval_OtherPage = "otherPage";
    public static final String TimerInterval_RefreshListingData = "refreshListingData";
    public static final String TimerInterval_RefreshListingDataManually = "refreshListingDataManually";
    public static final String TimerInterval_UpdateLoginDetails = "updateLoginDetails";
    public static final String NotificationSetting_ShowAlertCount = "maxPromptNum";
    public static final String NotificationSetting_ShowAlertInterval = "promptInterval";
    public static final String flagOfIsFirstClickNo = "IsFirstClickNo";
    public static final String flagOfIsFirstClickYes = "IsFirstClickYes";
    public static final String flagOfIsFirstClickAddPhoto = "IsFirstClickAddPhoto";

    /**
     * Popup kind codes; the numbering has gaps, so treat them as tags, not a range.
     */
    public static final int POPUP_NONE = 0;
    public static final int POPUP_FREE_CHAT_MSG_REMINDER = 1;
    public static final int POPUP_PENDING_CHAT_MSG_REMINDER = 2;
    public static final int POPUP_UPLOAD_PHOTO_REMINDER = 3;
    public static final int POPUP_FILLIN_PROFILE_REMINDER = 4;
    public static final int POPUP_EMAIL_CONFIRMATION_REMINDER = 5;
    public static final int POPUP_USERBCCHAT = 6;
    public static final int POPUP_CHAT_RECOMMEND_BOX = 7;
    public static final int POPUP_FILLIN_LANGUAGE = 8;
    public static final int POPUP_PAYMENT = 10;
    public static final int POPUP_GET_COUPON = 11;
    public static final int POPUP_LINKUP_ACC = 17;
    public static final int POPUP_EnableNotification = 18;
    public static final int POPUP_CreateDating = 21;

    public static final int POPUP_EmergencyContact = 22;
    public static final int POPUP_Summary = 23;

    public static final int POPUP_PHOTO_VERIFICATION= 24;

    public static final int POPUP_RATING= 26;

    public static final int POPUP_RECEIVED_SAYHI= 27;
    public static final int POPUP_REPLIED_SAYHI= 28;
    public static final int POPUP_RECEIVED_SAYHI_LISTING= 29;

    public static final int POPUP_PHONECALL= 30;

    public static final int POPUP_FREE_VIP= 31;

    public static final int REDIRECT_NONE = 0;
    public static final int REDIRECT_PAYMENT = 1;
    public static final int REDIRECT_CHAT = 2;
    public static final int REDIRECT_SMS = 3;
    public static final int REDIRECT_SHARE_COMMENT = 4;
    public static final int REDIRECT_CREATE_DATING = 12;
    public static final int REDIRECT_BuyPoint = 13;
    public static final int REDIRECT_BuyPointItem = 14;
    public static final int REDIRECT_YesNoExceedMax = 15;

    public static final String Email_Admin = "admin";
    public static final String Email_Support = "support";

    public static final String purchaseBase64PublicKey = "YOUR_BILLING_BASE64_PUBLIC_KEY";

    public void addLocalizedSelection(JSONArray typeAr) {
        if (typeAr == null)
            return;

        // Groups entries by "type" into insertion-ordered maps of id to description; a missing
        // type falls under "FailToGetType" and a missing id or description becomes an empty
        // string. For example, entries {type:"eye",id:"1",description:"Blue"} and
        // {type:"eye",id:"2",description:"Brown"} give {"eye":{"1":"Blue","2":"Brown"}}. A
        // repeated id within one type overwrites the earlier description.
        Map<String, Map<String, String>> tempSelect = new LinkedHashMap<>();
        for (int i = 0; i < typeAr.length(); i++) {
            try {
                JSONObject jsonObj = typeAr.getJSONObject(i);
                String type = jsonObj.optString("type", "FailToGetType"); //Match Data Type
                String id = jsonObj.optString("id", "");
                String description = jsonObj.optString("description", ""); //Match Data Value

                Map<String, String> itemMap;
                if (tempSelect.containsKey(type)) {
                    itemMap = tempSelect.get(type);
                } else {
                    tempSelect.put(type, new LinkedHashMap<String, String>());//Create item collection for new data type
                    itemMap = tempSelect.get(type);
                }
                itemMap.put(id, description);

            } catch (Exception e) {
                Log.e("AppBuildInType", "Error: Some Key Cannot Add");
            }
        }

        // Each group goes through BuildInType.SortingMap before being stored under its type; a
        // failing group is dropped silently and the rest are still added.
        for (String key : tempSelect.keySet()) {
            try {
                addType(key, BuildInType.SortingMap(tempSelect.get(key)));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Stores each top-level key as String.valueOf its value, so {"chatPage":30} is kept as "30"
     * and a nested object or array as its JSON text. A key that fails is logged and skipped.
     */
    public void addOtherType(JSONObject rootObj) throws JSONException {
        Iterator<?> keys = rootObj.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            try {
                addType(key, String.valueOf(rootObj.get(key)));
            } catch (Exception e) {
                Log.e("AppBuildInType", "Error: Cannot add key:" + key);
            }
        }
    }

    public void addOtherType(String type, JSONArray rootAr) throws JSONException {
        ArrayList<Map<String, String>> typleList = new ArrayList<>();

        // Each element must be a JSON object; otherwise getJSONObject throws out of the method
        // before addType, and nothing is stored for this type. Each object becomes a map of key to
        // String.valueOf value, and the whole list is stored once at the end.
        for (int i = 0; i < rootAr.length(); i++) {
            JSONObject jsonObj = rootAr.getJSONObject(i);
            Map<String, String> itemMap = new LinkedHashMap<>();

            Iterator<?> keys = jsonObj.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();

                try {
                    itemMap.put(key, String.valueOf(jsonObj.get(key)));
                } catch (Exception e) {
                    Log.e("AppBuildInType", "Error: Cannot add key:" + key);
                }
            }

            typleList.add(itemMap);
        }

        addType(type, typleList);
    }

    /**
     * Linear scan of the "pointItem" list, empty by default, returning the "id" of the first entry
     * whose "name" matches; no match or an empty list yields "0".
     */
    public String getPointItemIdByName(String name) {

        ArrayList<Map<String, String>> itemList = getArrayListValue("pointItem", new ArrayList<Map<String, String>>());

        for (Map<String, String> dic : itemList) {
            if (dic.get("name").equals(name))
                return dic.get("id");
        }

        return "0";
    }
}
