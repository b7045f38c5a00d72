/*
 * Holds one user photo: its keys, URL, approval status, main-photo and crop flags, like count, and
 * whether the current user liked it. It is parsed from JSON, built from a URL alone, or passed
 * through a Parcel. The Parcel constructor reads fields in the same order writeToParcel writes
 * them, with booleans encoded as 1 or 0.
 */
package com.seldanex.android.content.module;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class Photo implements Parcelable {

	public String mPkey;
	public String mUserPKey;
	public String mPhotoURL;
	public String mApprovalStatus;
	public boolean mMainPhoto;
	public boolean mIsCropped;
	public boolean mCanCrop;
	public String mCreatedDate;
	public String mType;
	public int mLikeNum;
	public boolean mUserLiked;

	public boolean reloadFlag = false;

	public Photo() {
		// Uses -2 for the like count, the same fallback the JSON constructor uses when likeNum is
		// absent.
		mLikeNum = -2;
	}

	/**
	 * A null object returns early with the like count at 0. mUserPKey, mIsCropped and mType are
	 * never read from JSON.
	 */
	public Photo(JSONObject jObject) throws JSONException {
		if (jObject == null)
			return;

		mPkey = jObject.optString("pkey", null);
		mCreatedDate = jObject.optString("createdDate", null);
		mPhotoURL = jObject.optString("photo", null);
		mApprovalStatus = jObject.optString("approvalStatus", null);
		mMainPhoto = jObject.optBoolean("mainPhoto", false);
		mCanCrop = jObject.optBoolean("canCrop", false);
		mLikeNum = jObject.optInt("likeNum", -2);
		// userLiked arrives as an integer, and only 1 means liked.
		mUserLiked = (jObject.optInt("userLiked", 0) == 1) ? true : false;
	}

	public Photo(String photoURL) {
		mPhotoURL = photoURL;
	}

	/**
	 * Changes the count only when the liked state flips, so repeated calls never double count.
	 * With 5 likes and not liked, a like gives 6, a second like still gives 6, and an unlike then
	 * gives 5.
	 */
	public void setLikeAndChangeNum(boolean isLike) {
		if (!mUserLiked && isLike) {
			mUserLiked = true;
			mLikeNum++;
		} else if (mUserLiked && !isLike) {
			mUserLiked = false;
			mLikeNum--;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mPkey);
		dest.writeString(mUserPKey);
		dest.writeString(mPhotoURL);
		dest.writeString(mApprovalStatus);
		int isMainPhoto = (mMainPhoto)? 1 : 0;
		dest.writeInt(isMainPhoto);
		int isCropped = (mIsCropped) ? 1 : 0;
		dest.writeInt(isCropped);
		int canCrop = (mCanCrop) ? 1 : 0;
		dest.writeInt(canCrop);
		dest.writeInt(mLikeNum);
		dest.writeInt((mUserLiked) ? 1 : 0);
		dest.writeString(mType);
		dest.writeString(mCreatedDate);
		int reload = (reloadFlag) ? 1 : 0;
		dest.writeInt(reload);
	}

	public static final Creator CREATOR = new Creator() {
		@Override
		public Photo createFromParcel(Parcel in) {
			return new Photo(in);
		}

		@Override
		public Photo[] newArray(int size) {
			return new Photo[size];
		}
	};

	public Photo(Parcel in) {
		mPkey = in.readString();
		mUserPKey = in.readString();
		mPhotoURL = in.readString();
		mApprovalStatus = in.readString();
		mMainPhoto = (in.readInt() == 1) ? true : false;
		mIsCropped = (in.readInt() == 1) ? true : false;
		mCanCrop = (in.readInt() == 1) ? true : false;
		mLikeNum = in.readInt();
		mUserLiked = (in.readInt() == 1) ? true : false;
		mType = in.readString();
		mCreatedDate = in.readString();
		reloadFlag = (in.readInt() == 1) ? true : false;
	}

}
