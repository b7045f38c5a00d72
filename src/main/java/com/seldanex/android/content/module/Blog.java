/*
 * Models one blog post together with its author's display data, built either from server JSON or
 * from a Parcel so it can travel between Android components. The JSON constructor leaves most text
 * fields null when a key is absent, but uses empty strings for content, sticker and reply count
 * and 1 for width and height. The like flag and reply count are kept as text and changed in place
 * through the helper methods, and clone copies every field into a fresh instance.
 */
package com.seldanex.android.content.module;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.seldanex.android.R;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.GeneralHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 部落格
 */
public class Blog implements Parcelable {
    public String mPkey;
    public int mLikeNum;
    public String mType;

    public String mBlogContent;
    public String mCreatedDate;
    public String mImage1;
    public String mImage2;
    public String mUserPKey;
    public String mUserLiked;
    public String mApprovalStatus;

    public String mName;
    public String mGender;
    public String mAge;
    public String mPhoto;
    public String mRandomKey;
    public boolean mIsHide;
    public String mReplyNum;
    public int mWidth;
    public int mHeight;
    public boolean mIsPrivate;
    public String mSticker;

    public Blog() {
    }

    /**
     * A null object returns at once and leaves every field at its Java default, so width and
     * height are 0 here rather than 1.
     */
    public Blog(JSONObject jObject) throws JSONException {
        if (jObject == null)
            return;
        mPkey = jObject.optString("pkey", null);
        mType = jObject.optString("type", null);
        mBlogContent = jObject.optString("blogContent", "");
        mCreatedDate = jObject.optString("createdDate", null);
        mImage1 = jObject.optString("image1", null);
        mImage2 = jObject.optString("image2", null);
        mLikeNum = jObject.optInt("likeNum", 0);
        mUserLiked = jObject.optString("userLiked", null);
        mUserPKey = jObject.optString("userPkey", null);
        mApprovalStatus = jObject.optString("approvalStatus", null);
        mIsHide = jObject.optBoolean("isHide", false);
        // Width and height default to 1 here, and getmWidth and getmHeight also map any value of 0
        // or below to 1.
        mWidth = jObject.optInt("width", 1);
        mHeight = jObject.optInt("height", 1);
        mIsPrivate = jObject.optBoolean("isPrivate", false);
        mSticker = jObject.optString("sticker", "");


        mName = jObject.optString("name", null);
        mGender = jObject.optString("gender", null);
        mAge = jObject.optString("age", null);
        mPhoto = jObject.optString("photo", null);
        mRandomKey = jObject.optString("randomKey", null);

        mReplyNum = jObject.optString("replyNum", "");
    }

    /**
     * Reads all 21 fields in the exact order writeToParcel writes them, with booleans stored as
     * ints where 1 means true; a change to either side must be mirrored on the other.
     */
    public Blog(Parcel in) {
        mPkey = in.readString();
        mLikeNum = in.readInt();
        mType = in.readString();

        mBlogContent = in.readString();
        mCreatedDate = in.readString();
        mImage1 = in.readString();
        mImage2 = in.readString();
        mUserPKey = in.readString();
        mUserLiked = in.readString();
        mApprovalStatus = in.readString();

        mName = in.readString();
        mGender = in.readString();
        mAge = in.readString();
        mPhoto = in.readString();
        mRandomKey = in.readString();
        mIsHide = in.readInt() == 1;
        mReplyNum = in.readString();
        mWidth = in.readInt();
        mHeight = in.readInt();
        mIsPrivate = in.readInt() == 1;
        mSticker = in.readString();
    }

    public static final Creator<Blog> CREATOR = new Creator<Blog>() {
        @Override
        public Blog createFromParcel(Parcel in) {
            return new Blog(in);
        }

        @Override
        public Blog[] newArray(int size) {
            return new Blog[size];
        }
    };

    /**
     * Null or empty text counts as zero replies, but non-numeric text makes Integer.parseInt throw
     * NumberFormatException to the caller.
     */
    public int getBlogReplyNum() {
        if (mReplyNum == null || mReplyNum.length() == 0)
            return 0;

        return Integer.parseInt(mReplyNum);
    }

    /**
     * Adds only to a count that already exists; for example "3" with addNum 2 becomes "5", while a
     * null or empty count stays unchanged and unparsable text is kept as it was.
     */
    public void addReplyNum(int addNum) {
        if (mReplyNum != null && mReplyNum.length() > 0)
            try {
                mReplyNum = String.valueOf(Integer.parseInt(mReplyNum) + addNum);
            } catch (Exception e) {

            }
    }

    /**
     * With no name it returns mAge as is, which may be null; otherwise it joins name and age with
     * a comma and a space, or returns the name alone.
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

    public boolean isLiked() {
        return mUserLiked != null && mUserLiked.equals("1");
    }

    public void setLiked(boolean isLiked) {
        if (isLiked) {
            mUserLiked = "1";
        } else {
            mUserLiked = "0";
        }
    }

    /**
     * Changes the flag and mLikeNum only on a real change, so repeating a call does not count
     * twice; for example a liked post with isLike true keeps its count, while isLike false lowers
     * it by one and sets mUserLiked to "0".
     */
    public void setLikeAndChangeNum(boolean isLike) {
        if (!isLiked() && isLike) {
            setLiked(true);
            mLikeNum++;
        } else if (isLiked() && !isLike) {
            setLiked(false);
            mLikeNum--;
        }
    }

    /**
     * Builds "name, age" from the parts that pass GeneralHelper.isValidString and drops a numeric
     * age of zero or less; with isAgeWithX the age goes through the general_x_age string resource
     * first, otherwise the raw text is used. Returns an empty string when neither part is usable.
     */
    public String getFormattedNameAndAge(Context mContext, boolean isAgeWithX) {

        String tempAge = "";
        String result = "";

        if (GeneralHelper.isValidString(mAge)) {
            // a numeric age of zero or less is not shown
            if (GeneralHelper.isNumeric(mAge) && Integer.parseInt(mAge) <= 0) {
                tempAge = "";
            } else {
                if (isAgeWithX)
                    tempAge = getFormattedAge(mContext);
                else
                    tempAge = mAge;
            }
        }

        if (GeneralHelper.isValidString(mName) && GeneralHelper.isValidString(tempAge)) {
            result = mName + ", " + tempAge;
        } else if (GeneralHelper.isValidString(mName)) {
            result = mName;
        } else if (GeneralHelper.isValidString(tempAge)) {
            result = tempAge;
        }

        return result;
    }

    public String getFormattedAge(Context mContext) {
        if (GeneralHelper.isValidString(mAge)) {
            return String.format(mContext.getResources().getString(R.string.general_x_age), mAge);
        } else {
            return "";
        }
    }

    public int getmWidth() {
        return mWidth <= 0 ? 1 : mWidth;
    }

    public int getmHeight() {
        return mHeight <= 0 ? 1 : mHeight;
    }

    /**
     * Compares against the random key of the current member from AppGlobal; mRandomKey must be
     * non-null because equals is called on it.
     */
    public boolean isSelfBlog() {
        return mRandomKey.equals(AppGlobal.mMember().mRandomKey);
    }

    /**
     * A plain field-by-field copy that does not use Object.clone; both instances share the same
     * String objects, which cannot be changed.
     */
    public Blog clone() {
        Blog result = new Blog();

        result.mPkey = this.mPkey;
        result.mLikeNum = this.mLikeNum;
        result.mType = this.mType;

        result.mBlogContent = this.mBlogContent;
        result.mCreatedDate = this.mCreatedDate;
        result.mImage1 = this.mImage1;
        result.mImage2 = this.mImage2;
        result.mUserPKey = this.mUserPKey;
        result.mUserLiked = this.mUserLiked;
        result.mApprovalStatus = this.mApprovalStatus;

        result.mName = this.mName;
        result.mGender = this.mGender;
        result.mAge = this.mAge;
        result.mPhoto = this.mPhoto;
        result.mRandomKey = this.mRandomKey;
        result.mIsHide = this.mIsHide;
        result.mReplyNum = this.mReplyNum;
        result.mWidth = this.mWidth;
        result.mHeight = this.mHeight;
        result.mIsPrivate = this.mIsPrivate;
        result.mSticker = this.mSticker;

        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Booleans are written as 1 or 0, and the order must match Blog(Parcel).
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mPkey);
        parcel.writeInt(mLikeNum);
        parcel.writeString(mType);

        parcel.writeString(mBlogContent);
        parcel.writeString(mCreatedDate);
        parcel.writeString(mImage1);
        parcel.writeString(mImage2);
        parcel.writeString(mUserPKey);
        parcel.writeString(mUserLiked);
        parcel.writeString(mApprovalStatus);

        parcel.writeString(mName);
        parcel.writeString(mGender);
        parcel.writeString(mAge);
        parcel.writeString(mPhoto);
        parcel.writeString(mRandomKey);
        parcel.writeInt(mIsHide ? 1 : 0);
        parcel.writeString(mReplyNum);
        parcel.writeInt(mWidth);
        parcel.writeInt(mHeight);
        parcel.writeInt(mIsPrivate ? 1 : 0);
        parcel.writeString(mSticker);
    }
}
