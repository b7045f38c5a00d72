/*
 * Holds one tab of the payment screen: its titles, the plans it offers, terms text and links, and
 * a flag for managing subscriptions in the store, all read from one JSON object.
 */
package com.seldanex.android.content.module;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentTab {

    public String title;
    public String switchTitle;
    public ArrayList<Payment> payments = new ArrayList<>();
    public String terms;
    public String termsUrl;
    public String privacyUrl;
    public boolean toStoreManageSub;

    public PaymentTab(JSONObject jsonObject) {
        title = jsonObject.optString("title", "");
        switchTitle = jsonObject.optString("switchTitle", "");
        JSONArray paymentPlanDatas = jsonObject.optJSONArray("paymentPlanDatas");
        if (paymentPlanDatas != null) {
            try {
                // Iterates from the last element down, so plans are stored in reverse: JSON plans
                // A, B, C become payments C, B, A. A JSONException ends the loop and keeps the
                // plans added so far.
                for (int i = paymentPlanDatas.length() - 1; i >= 0; i--) {
                    payments.add(new Payment(paymentPlanDatas.optJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        terms = jsonObject.optString("terms", "");
        termsUrl = jsonObject.optString("termsUrl", "");
        privacyUrl = jsonObject.optString("privacyUrl", "");
        toStoreManageSub = jsonObject.optBoolean("toStoreManageSub", false);
    }
}
