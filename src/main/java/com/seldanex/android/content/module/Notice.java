/*
 * Holds one notification entry: who it concerns, its text, image and type, any related photo or
 * blog keys, and its read state. It is filled from a server JSON object, or from an explicit
 * constructor that sets only the core sender and read fields, or it is copied field by field
 * through clone. isSelfNotice compares the notice's random key with that of the member held by
 * AppGlobal.
 */
package com.seldanex.android.content.module;

import com.seldanex.android.content.global.AppGlobal;

import org.json.JSONException;
import org.json.JSONObject;

public class Notice {

	public String mPkey;
	public String mDescription;
	public String mCreatedDate;
	public String mUserPKey;
	public String mName;
	public String mGender;
	public String mAge;
	public String mPhoto;
	public String mRandomKey;
	public boolean mIsRead;
	public String mNotice;
	public String mImage;
	public String mType;
	public boolean mIsBlur;
	public String mPhotoPkey;
	public String mBlogPkey;
	public String mBlogReplyPkey;

	/**
	 * Local-only flag: neither the JSON constructor nor clone sets it, so it starts false in those
	 * objects.
	 */
	public boolean mIsUnreadRecordSent = false;

	public Notice() {
	}

	/**
	 * A null object leaves every field null or false. A missing readflag counts as read (true) and
	 * a missing blur flag as not blurred, while any other absent key leaves its field null.
	 */
	public Notice(JSONObject jObject) throws JSONException {
		if (jObject == null)
			return;

		mPkey = jObject.optString("pkey", null);
		mIsRead = jObject.optBoolean("readflag", true);
		mDescription = jObject.optString("description", null);
		mCreatedDate = jObject.optString("createdDate", null);
		mUserPKey = jObject.optString("userPkey", null);
		mNotice= jObject.optString("notice", null);
		mImage= jObject.optString("image", null);
		mType= jObject.optString("type", null);
		mIsBlur= jObject.optBoolean("blur", false);
		mPhotoPkey= jObject.optString("photoPkey", null);
		mBlogPkey= jObject.optString("blogPkey", null);
		mName= jObject.optString("name", null);
		mGender=  jObject.optString("gender", null);
		mAge = jObject.optString("age", null);
		mPhoto= jObject.optString("photo", null);
		mRandomKey= jObject.optString("randomKey", null);
		mBlogReplyPkey = jObject.optString("blogReplyPkey", null);
	}
	
	/**
	 * Sets only the sender and read fields; the notice text, image, type, blur, related keys and
	 * random key stay null or false.
	 */
	public Notice(String pkey, String description, String createdDate, String userPKey, String name, String gender, String age, String photo, boolean isRead, boolean isUnreadRecordSent) {
		mPkey = pkey;
		mDescription = description;
		mCreatedDate = createdDate;
		mUserPKey = userPKey;
		mName = name;
		mGender = gender;
		mAge = age;
		mPhoto = photo;
		mIsRead = isRead;
		mIsUnreadRecordSent = isUnreadRecordSent;
	}
	
	/**
	 * Requires mRandomKey to be set, and the explicit constructor never sets it.
	 */
	public boolean isSelfNotice(){
		return mRandomKey.equals(AppGlobal.mMember().mRandomKey);
	}

	/**
	 * Copies every parsed field but not mIsUnreadRecordSent, which stays false in the copy.
	 */
	public Notice clone() {
		Notice cloneNotice = new Notice();
		cloneNotice.mPkey = mPkey;
		cloneNotice.mIsRead = mIsRead;
		cloneNotice.mDescription = mDescription;
		cloneNotice.mCreatedDate = mCreatedDate;
		cloneNotice.mUserPKey = mUserPKey;
		cloneNotice.mNotice= mNotice;
		cloneNotice.mImage= mImage;
		cloneNotice.mType= mType;
		cloneNotice.mIsBlur= mIsBlur;
		cloneNotice.mPhotoPkey= mPhotoPkey;
		cloneNotice.mBlogPkey= mBlogPkey;
		cloneNotice.mName= mName;
		cloneNotice.mGender=  mGender;
		cloneNotice.mAge = mAge;
		cloneNotice.mPhoto= mPhoto;
		cloneNotice.mRandomKey= mRandomKey;
		cloneNotice.mBlogReplyPkey = mBlogReplyPkey;
		return cloneNotice;
	}
}
