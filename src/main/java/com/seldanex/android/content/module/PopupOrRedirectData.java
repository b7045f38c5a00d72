/*
 * Builds the data for a pop-up or redirect step from one JSON object through the static
 * getHelperData factory. Plain fields always get a value or default, and an SMS block is added
 * only when the JSON carries an SMS provider. paymentData is never filled here and stays null
 * until a caller sets it.
 */
package com.seldanex.android.content.module;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PopupOrRedirectData {
    public int redirectActionType;
    public int showPopupType;
    public String message;
    public String icon;
    public PopupSmsData smsData;
    public PopupPaymentData paymentData;
    public int paymentComeFrom = 2;

    /**
     * Throws JSONException only when an element of "countryCodeList" is not a JSON object; all
     * other reads use defaults.
     */
    public static PopupOrRedirectData getHelperData(JSONObject jObj) throws JSONException {
        PopupOrRedirectData popupOrRedirectData = new PopupOrRedirectData();

        popupOrRedirectData.redirectActionType = jObj.optInt("redirectActionType",0);
        popupOrRedirectData.showPopupType = jObj.optInt("showPopUpType",0);
        popupOrRedirectData.message = jObj.optString("message","");
        popupOrRedirectData.icon = jObj.optString("icon","");

        // has() is true for any value under "smsProvider", even an empty one; without the key
        // smsData stays null, so callers must check it. The SMS fields are read from the same
        // top-level object, not from a nested one.
        if(jObj.has("smsProvider")){
            popupOrRedirectData.smsData = new PopupSmsData();
            popupOrRedirectData.smsData.userCountry = jObj.optString("userCountry","");
            popupOrRedirectData.smsData.desc = jObj.optString("content","");
            popupOrRedirectData.smsData.smsProvider = jObj.optString("smsProvider","");
            popupOrRedirectData.smsData.phoneCountryCodeArrayList = new ArrayList<>();
            popupOrRedirectData.smsData.showHaveCodeBtn = jObj.optBoolean("showHaveCodeBtn",false);

            // A missing or non-array "countryCodeList" leaves the list empty; entries keep their
            // JSON order.
            JSONArray jArr = jObj.optJSONArray("countryCodeList");
            if (jArr != null) {
                for (int i = 0; i < jArr.length(); i++) {
                    JSONObject jsonObject = jArr.getJSONObject(i);
                    PhoneCountryCode phoneCountryCode = new PhoneCountryCode(jsonObject);
                    popupOrRedirectData.smsData.phoneCountryCodeArrayList.add(phoneCountryCode);
                }
            }
        }

        return popupOrRedirectData;
    }
    
}
