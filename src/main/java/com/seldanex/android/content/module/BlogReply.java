/*
 * Parses one blog reply from JSON, with text fields null when keys are missing, and formats the
 * replier's name and age for display.
 */
package com.seldanex.android.content.module;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 部落格評論
 */
public class BlogReply {
    /**
     * mIsInnerReply is never set by the JSON constructor, so it keeps its initial true unless a
     * caller changes it.
     */
    public boolean mIsInnerReply = true;//子評論之用
    public boolean mShowReply = false;//子評論之用
    public String mPkey;
    public String mName;
    public String mPhoto;
    public String mAge;
    public String mReplyContent;
    public String mRandomKey;
    public String mUserPkey;
    public boolean mHasUnreadReply;
    public int mNumOfInnerReply;

    public BlogReply() {
    }

    public BlogReply(JSONObject jObject) throws JSONException {
        if (jObject == null)
            return;
        mPkey = jObject.optString("pkey", null);
        mName = jObject.optString("name", null);
        mPhoto = jObject.optString("photo", null);
        mAge = jObject.optString("age", null);
        mReplyContent = jObject.optString("replyContent", null);
        mRandomKey = jObject.optString("randomKey", null);
        mUserPkey = jObject.optString("userPkey", null);
        mHasUnreadReply = jObject.optBoolean("hasUnreadReply", false);
        // A missing count reads as 0, and a missing hasUnreadReply as false.
        mNumOfInnerReply = jObject.optInt("numOfInnerReply", 0);
        mShowReply = jObject.optBoolean("showReply", false);
    }

    /**
     * Same rule as in Blog: an empty name yields mAge, which may be null; otherwise it gives
     * "name, age" or the name alone.
     */
    public String getNameAndAge() {
        if (mName == null || mName.length() <= 0) {
            return mAge;
        } else {
            if (mAge != null && mAge.length() > 0) {
                return mName + ", " + mAge;
            } else {
                return mName;
            }
        }
    }
}
