/*
 * Parses one user who liked a blog post from JSON, leaving text fields null and flags false when
 * keys are missing, and formats that user's name and age for display.
 */
package com.seldanex.android.content.module;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按讚使用者
 */
public class BlogLike {
    public String mPkey;
    public String mName;
    public String mPhoto;
    public String mAge;
    public String mRandomKey;
    public String mUserPkey;
    public boolean mBlur;
    public boolean mReadFlag;
    public String mBlogLikePkey;

    public BlogLike(){};

    public BlogLike(JSONObject jObject) throws JSONException {
        if(jObject==null)
            return;
        mPkey = jObject.optString("pkey", null);
        mName = jObject.optString("name", null);
        mPhoto = jObject.optString("photo", null);
        mAge = jObject.optString("age", null);
        mRandomKey = jObject.optString("randomKey", null);
        mUserPkey = jObject.optString("userPkey", null);
        mBlur = jObject.optBoolean("blur", false);
        // The read flag comes from a JSON key spelled "mReadFlag", unlike the other keys, which
        // have no prefix.
        mReadFlag = jObject.optBoolean("mReadFlag", false);
        mBlogLikePkey = jObject.optString("blogLikePkey", null);
    }

    /**
     * TextUtils.isEmpty treats null and the empty string alike; with no name, the age is returned
     * as is and may be null.
     */
    public String getNameAndAge()
    {
        if(TextUtils.isEmpty(mName)) {
            return mAge;
        }
        else {
            if(!TextUtils.isEmpty(mAge)) {
                return mName + ", " + mAge;
            }
            else {
                return mName;
            }
        }
    }
}
