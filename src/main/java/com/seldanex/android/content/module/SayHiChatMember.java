/*
 * Reads one say-hi chat entry from JSON, defaulting missing strings to empty, isBlur to false and
 * the total count to 0.
 */
package com.seldanex.android.content.module;

import org.json.JSONObject;

public class SayHiChatMember {
    public String title;
    public String desc;
    /**
     * The per-entry unread number is kept as the JSON string, while totalSayHiUnreadCount below is
     * read as an int.
     */
    public String numOfUnreadSayHi;
    public String photo;
    public boolean isBlur;
    public int totalSayHiUnreadCount;

    public SayHiChatMember(JSONObject jsonObject){
        title = jsonObject.optString("title","");
        desc = jsonObject.optString("desc","");
        numOfUnreadSayHi = jsonObject.optString("numOfUnreadSayHi","");
        photo = jsonObject.optString("photo","");
        isBlur = jsonObject.optBoolean("isBlur",false);
        totalSayHiUnreadCount = jsonObject.optInt("totalSayHiUnreadCount",0);
    }
}
