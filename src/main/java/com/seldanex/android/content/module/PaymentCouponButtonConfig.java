/*
 * Holds display settings for a coupon button: whether to show it, its message, and its background
 * and text colors, read from server JSON keys or set directly. The color getters fall back to
 * fixed defaults when the stored value is empty.
 */
package com.seldanex.android.content.module;

import android.text.TextUtils;

import org.json.JSONObject;

public class PaymentCouponButtonConfig {

    private static final String defaultBgColor = "#23688E";
    private static final String defaultTextColor = "#FFFFFF";

    private boolean isShow = false;
    private String message = "";
    private String bgColor = "";
    private String textColor = "";

    public PaymentCouponButtonConfig(boolean isShow, String message, String bgColor, String textColor) {
        this.isShow = isShow;
        this.message = message;
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    public PaymentCouponButtonConfig() {}

    /**
     * Absent keys give a hidden button with an empty message and empty colors, so both default
     * colors apply.
     */
    public PaymentCouponButtonConfig(JSONObject jsonObject) {

        isShow = jsonObject.optBoolean("showCoupon", false);
        message = jsonObject.optString("couponMsg", "");
        bgColor = jsonObject.optString("couponBGColor", "");
        textColor = jsonObject.optString("couponTextColor", "");
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one returns the default background
     * color; the text color getter follows the same rule.
     */
    public String getBgColor() {
        return TextUtils.isEmpty(bgColor) ? defaultBgColor : bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getTextColor() {
        return TextUtils.isEmpty(textColor) ? defaultTextColor : textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

}
