/*
 * Holds the content of a photo verification screen, read once from a JSON object. The constructor
 * fills every field, falling back to an empty string, false or 0 when a key is missing, so fields
 * start non-null. The getters return the raw values, and the two Html getters turn the title and
 * description into styled text for display. The setters replace single fields after parsing; the
 * pop-up type and message have getters only.
 */
package com.seldanex.android.content.module;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoVerificationContent {
    private String title;
    private String desc;
    private String photo;
    private String icon;
    private String reminder;
    private String buttonStr;
    private boolean showGift;
    private String giftTitle;
    private String giftIcon;
    private ArrayList<String> giftFunctions;
    private int showPopUpType;
    private String message;
    private String approvalStatus;

    public String getapprovalStatus() {
        return approvalStatus;
    }

    public void setapprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    /**
     * Reads each key with an opt call, so absent or wrongly typed keys give defaults instead of
     * throwing. Note the JSON key "button" feeds buttonStr.
     */
    public PhotoVerificationContent(JSONObject jObj){
        title = jObj.optString("title","");
        desc = jObj.optString("desc","");
        reminder = jObj.optString("reminder","");
        icon = jObj.optString("icon","");
        photo = jObj.optString("photo","");
        buttonStr = jObj.optString("button","");
        showGift = jObj.optBoolean("showGift",false);
        giftTitle = jObj.optString("giftTitle","");
        giftIcon = jObj.optString("giftIcon","");
        showPopUpType = jObj.optInt("showPopUpType",0);
        message = jObj.optString("message","");
        approvalStatus = jObj.optString("approvalStatus","");
        // The list is created even when "giftFunctions" is absent, so getGiftFunctions never
        // returns null unless setGiftFunctions is given null.
        giftFunctions = new ArrayList<>();
        JSONArray giftFunctionJArr = jObj.optJSONArray("giftFunctions");
        if(giftFunctionJArr != null){
            // Only string elements are kept, in order; for example ["a", 3, "b"] yields ["a",
            // "b"]. A JSONException on one element is logged and the loop goes on with the next.
            for(int i=0;i<giftFunctionJArr.length();i++) {
                try {
                    Object obj = giftFunctionJArr.get(i);
                    if (obj instanceof String)
                        giftFunctions.add((String) obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public String getTitle() {
        return title;
    }

    /**
     * Expects title to be non-null; the constructor guarantees this, but a null passed to setTitle
     * reaches replaceAll on the older path and throws.
     */
    public Spanned getTitleHtml() {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
            return Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY); // for 24 api and more
        }else {
            // Below API 24 the literal "< br/>" (with a space) is rewritten to "<br>" before
            // parsing; on newer APIs the text is parsed as is.
            return Html.fromHtml(title.replaceAll("< br/>", "<br>")); // or for older api
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Same version split as getTitleHtml, applied to desc, with the same non-null expectation.
     */
    public Spanned getDescHtml() {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
            return Html.fromHtml(desc, Html.FROM_HTML_MODE_LEGACY); // for 24 api and more
        }else {
            return Html.fromHtml(desc.replaceAll("< br/>", "<br>")); // or for older api
        }
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getReminder() {
        return reminder;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    public String getButtonStr() {
        return buttonStr;
    }

    public void setButtonStr(String buttonStr) {
        this.buttonStr = buttonStr;
    }

    public boolean isShowGift() {
        return showGift;
    }

    public void setShowGift(boolean showGift) {
        this.showGift = showGift;
    }

    public String getGiftTitle() {
        return giftTitle;
    }

    public void setGiftTitle(String giftTitle) {
        this.giftTitle = giftTitle;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    /**
     * Returns the stored list itself, so changes by the caller show up in this object.
     */
    public ArrayList<String> getGiftFunctions() {
        return giftFunctions;
    }

    public void setGiftFunctions(ArrayList<String> giftFunctions) {
        this.giftFunctions = giftFunctions;
    }

    public int getShowPopUpType(){
        return showPopUpType;
    }

    public String getMessage(){
        return message;
    }
}
