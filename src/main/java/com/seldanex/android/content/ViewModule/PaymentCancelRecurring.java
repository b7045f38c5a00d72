package com.seldanex.android.content.ViewModule;

import org.json.JSONObject;

/**
 * A line under the payment records about cancelling the recurring plan ("cancelRecurringInfo").
 * The action says what its link does: 0 none, 1 show details, 2 call the cancel API, 3 open url.
 */
public class PaymentCancelRecurring {
    private String message;
    private int action;
    private String url;

    public PaymentCancelRecurring(JSONObject jsonObject) {
        message = jsonObject.optString("message", "");
        action = jsonObject.optInt("action", 0);
        url = jsonObject.optString("url", "");
    }

    public String getMessage() {
        return message;
    }

    public int getAction() {
        return action;
    }

    public String getUrl() {
        return url;
    }
}
