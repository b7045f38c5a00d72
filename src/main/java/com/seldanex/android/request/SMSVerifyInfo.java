/*
 * Holds the settings for the SMS verification screen, read from one JSON object with "" or false
 * defaults for any missing field. The optional "countryCodeList" array becomes PhoneCountryCode
 * entries; the list starts empty and stays empty when the array is absent. A list element that is
 * not an object makes getJSONObject throw JSONException out of the constructor.
 */
package com.seldanex.android.request;

import com.seldanex.android.content.module.PhoneCountryCode;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SMSVerifyInfo {
    public String countryCode;
    public String userCountry;
    public String desc;
    public String smsProvider;
    public String iconURL;
    public boolean canEditCountryCode;
    public boolean showHaveCodeBtn;
    public ArrayList<PhoneCountryCode> phoneCountryCodeArrayList = new ArrayList<>();

    public SMSVerifyInfo(JSONObject smsVerifyInfo) throws JSONException {
        countryCode = smsVerifyInfo.optString("countryCode", "");
        canEditCountryCode = smsVerifyInfo.optBoolean("canEditCountryCode", false);

        JSONArray phoneCountryCodeJSONArray = smsVerifyInfo.optJSONArray("countryCodeList");

        if(phoneCountryCodeJSONArray != null) {
            for (int idx = 0; idx < phoneCountryCodeJSONArray.length(); idx++) {
                JSONObject jsonObject = phoneCountryCodeJSONArray.getJSONObject(idx);
                phoneCountryCodeArrayList.add(new PhoneCountryCode(jsonObject));
            }
        }

        userCountry = smsVerifyInfo.optString("userCountry", "");
        // JSON "content" maps to desc and "icon" maps to iconURL; the other fields keep their JSON
        // names.
        desc = smsVerifyInfo.optString("content", "");
        smsProvider = smsVerifyInfo.optString("smsProvider", "");
        iconURL = smsVerifyInfo.optString("icon", "");
        showHaveCodeBtn = smsVerifyInfo.optBoolean("showHaveCodeBtn", false);

    }
}
