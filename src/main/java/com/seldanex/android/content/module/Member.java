/*
 * Member holds one user's profile and the listing, chat, scene and notification state shown for
 * that user. It fills itself from one of several JSON shapes or from a Parcel. The public JSON
 * constructor reads server keys into display fields. The edit-profile constructor reads the same
 * server keys into the *Key fields. The private String constructor reads back the "m"-prefixed
 * JSON that toMapV2 writes. setProfileInfo merges a freshly parsed Member into an existing one,
 * and the action code decides which field groups move. SaveProfile, loadProfile and clearProfile
 * keep the logged-in profile in the "MyApp" SharedPreferences under MEMBER_PROFILE, so toMapV2 and
 * the private constructor must agree on keys, and writeToParcel and Member(Parcel) must agree on
 * order.
 */
package com.seldanex.android.content.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.seldanex.android.R;
import com.seldanex.android.content.MyApplication;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.global.Constant;
import com.seldanex.android.content.helper.GeneralHelper;

import et.android.library.connection.authorization.TokenInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Member implements Parcelable, Cloneable {
	
	/**
	 * SharedPreferences key under which SaveProfile writes the toJSONStringV2 text, and which
	 * loadProfile and clearProfile look up.
	 */
	public static final String MEMBER_PROFILE = "MemberProfile";

	/**
	 * Action codes for setProfileInfo. LOGIN copies account and notification settings,
	 * VIEW_PROFILE copies display values and relationship flags, and EDIT_PROFILE copies the *Key
	 * codes and approval fields. Any other value copies only the block shared by all three.
	 */
	public final static int SET_PROFILE_ACTION_LOGIN = 1;
	public final static int SET_PROFILE_ACTION_VIEW_PROFILE = 2;
	public final static int SET_PROFILE_ACTION_EDIT_PROFILE = 3;

	/**
	 * Written only by toMap, under "Token". It is not part of toMapV2, the persisted JSON or the
	 * parcel, so a profile restored by loadProfile or from a Parcel has it null.
	 */
	public TokenInfo mTokenInfo;
	
	// Profile value keys
	public final static String kProfileType_Name = "name";
	public final static String kProfileType_Email = "email";
	public final static String kProfileType_Gender = "gender";
    public final static String kProfileType_Location = "location";
    public final static String kProfileType_DisplayLocation = "displayLocation";
	public final static String kProfileType_Birthday = "birthday";
	public static final String kProfileType_Horoscope = "horoscope";
	public static final String kProfileType_Profile = "profile";
	public static final String kProfileType_Occupation = "occupation";
	public static final String kProfileType_Height = "height";
	public static final String kProfileType_BodyType = "bodyType";
	public static final String kProfileType_BloodType = "bloodType";
	public static final String kProfileType_VipExpireDate = "vipExpireDate";
	public final static String kProfileType_Personality = "personality";
	public final static String kProfileType_Interest = "interest";
	public final static String kProfileType_Relationship = "relationship";
	public final static String kProfileType_Religion = "religion";
	public static final String kProfileType_Smoke = "smoke";
	public static final String kProfileType_EducationLevel = "educationLevel";
	public static final String kProfileType_Race = "race";
	public final static String kProfileType_PhotoVerification = "photoVerificationConfirmed";

	// unread super like count
	public final static String kProfileType_UnreadSuperLikeMsg = "numOfUnreadSuperLikeMsg";


	public boolean mLockInEditProfile = false;
	public String mPkey;
	public String mEmail;
	public String mPassword;
	public String mName;
	public String mGender;
	public String mLocation;
	/**
	 * Each *Key field is filled by the edit-profile constructor from the same server key that the
	 * main JSON constructor stores in the matching display field. For example, "height" goes to
	 * mHeightKey there but to mHeight here.
	 */
	public String mLocationKey;
	public String mAge;
	public String mHeight;
	public String mHeightKey;
	public String mBodyType;
	public String mBodyTypeKey;
	public String mBloodType;
	public String mBloodTypeKey;
	public String mSalary;
	public String mSalaryKey;
	public String mStar;
	public String mInfo;
	public String mPhoto = "";

	public String mCountry;
	public String mVipExpireDate;

	public String mIndustry;
	public String mIndustryKey;
	public String mEducationLevel;
	public String mEducationLevelKey;
	public String mPersonality;
	public String mInterest;
	public String mRelationship;
	public String mPersonalityKey;
	public String mInterestKey;
	public String mRelationshipKey;
	public String mSmoke;
	public String mSmokeKey;
	public String mReligion;
	public String mReligionKey;
	public String mRace;
	public String mRaceKey;
	public String mLoverCriteria;
	public String mLoverCriteriaKey;
	public String mAgeFrom;
	public String mAgeFromKey;
	public String mAgeTo;
	public String mAgeToKey;
	public String mHeightFrom;
	public String mHeightFromKey;
	public String mHeightTo;
	public String mHeightToKey;
	public String mBirthday;
	public Boolean mIsReplyCase = false;
	// approval state of profile and name
	public String mProfileApproved;
	public String mNameApproved;
	public String mTempProfile;
	public String mTempName;

	public Boolean mPhotoShowToPublic = false, mSubscribeEDM = false, mAccActive = false;
	public Boolean receiveExcitingAudio = false;

	// contact information
	public String mFaceBook;
	public String mWhatsApp;
	public String mWeChat;
	public String mLine;
	public String mWeibo;
	public String mInstagram;
	public String mPhone;
	public String mCountryCode;
	public Boolean mEmailConfirmed = false;
	
	//lover
	public Boolean mIsLiked = false;
	public Boolean mIsSuperLiked = false;
	public Boolean mIsMatchedRecord = false;
	public Boolean mIsSuperLikedRecord = false;
	public Boolean mIsLikedMe = false;
	public Boolean mIsUnreadRecord = false;
	public Boolean mIsUnreadRecordSent = false;
	public Boolean mIsBookmarked = false;
	public Boolean mIsBlackListed = false;
	public String latestMessage;

	//bibi
	public String showAtTop;
	public String msgDateText;
	public String msgTimeText;
	public String msgDateTimeText;
	public boolean isSelected;
	public String mRandomKey;

	// chat room
	public String mDisplayDescription;
	public String mDisplayLocation;

	/* Setting */
	public Boolean mCanEditCountryCode = false;
	public Boolean mCanEditPhone = false;
	/**
	 * An interval of -1 in the email, message, liked-me and YN fields is what
	 * isDisableNotification checks for.
	 */
	public int mReceiveEmailNotifyInterval = 0, mReceiveNotifyMsgInterval = 0, mReceiveBrowseNotifyInterval = 0, mReceiveLikemeNotifyInterval = 0, mReceiveYNNotifyInterval = 0;
	public int unreadEmailNum;
	public Boolean isHideLatestMessage = false;

	
	/* block*/
	public Boolean mIsBlocked = false;
	public Boolean mIsAskedUploadPic = false;
	public Boolean mIsbothLikeUnread = false;

	public String mChatMessageType = "text";

	// super message
	public boolean mIsSuperMsg = false;
	public boolean hasReadSuperMsg = false;

	// receive notification interval
	public int mReceiveBlogLikeNotifyInterval = 0, mReceiveBlogReplyNotifyInterval = 0, mReceivePhotoLikeNotifyInterval = 0;

	// Enable Notification Sound & Vibrate
	public Boolean mEnableNotificationSound = true, mEnableNotificationVibrate = true;

	public boolean isPopular;

	// Parameter for SendingView
	public int mHourLeft;
	public String createdDate;
	public String nowDate;
	public String sendDate;
	public int mSendingProgress;
	public int mSendingState;
    public boolean mIsSender;
	public int arrivedUnreadEmail = 0;

	//add for show hide chat room and view unread count
	public boolean canViewChat = false;			//show only blur
	public boolean showChatButton = false;		//show View Way
	public boolean showFreeChatIcon = false;	//show Say Hi Free	Icon
	public boolean isHot = false;				//show Hot Icon
	public boolean canSendAudio = false;		//show Audio List and Play Icon

	public boolean sayHiBefore = false;

	public boolean chatBefore = false;


	public String topMsgIcon;
	public boolean isBlurItem = false;
	public boolean isHide;
	public String hiddenMemberDisplayText;
	public int hiddenNewMemberCount;
	public int vipSource;
	public int totalSayHiUnreadCount;
	public boolean isSayHiRow;
	public boolean isLoadedProfile;

	public String timeImageForListing;

	public Boolean photoVerificationConfirmed = false;

	// Scene Detail
	public String scenePkey;
	public String sceneLocation;
	public String sceneItems;
	public String timeImage;
	public String locationImage;
	public ArrayList<String> itemsImage;
	public String storyBackground;
	public String storyTitle;
	public String storyContent;
	public String sceneTime;

	public boolean mBlurPhoto = false;
	public String mFindRelationship;
	public String mDisplayInfo;
	public String mBlog;

	public int hiddenMessageCount;

	public ArrayList<String> photos;
	public boolean enableSearch = false;
	public boolean isNew;
	public boolean isRead;
	public boolean readFlag;
	public String mText;
	public boolean isBlur;
	public String lastLoginText;
	public boolean canViewLastLogin;

	public String mBlogLikePkey;
	public String mPhotoLikePkey;
	public boolean mPhotoUpdated = false;

	/**
	 * Kept as text. The main JSON constructor falls back to "0" when "remainingPoint" is absent,
	 * and setProfileInfo copies it only when non-null.
	 */
	public String remainingPoint = "0";
	public boolean hasPointPurchase = false;

	// DatingEvent
	public DatingEvent datingData;

	public String messageKey;
	public boolean blockChat;
	public String expireDate;
	public String matchDate;
	/**
	 * Both values are in milliseconds and are set only by updateMatchTime. targetTime is an
	 * absolute device-clock instant, and remainderTime is the span left at the time of the call.
	 */
	public long targetTime;
	public long remainderTime;
	public boolean isMatched;
	public Timer timerForChat;
	public boolean isOnline;

	//scene
	public JSONObject sceneData;

	public String mYesNoText;
	public String mYesNoIcon;
	public String mYesNoLongText;

	public boolean mIsOnline = false;
	public JSONArray mArDisplayContact;

	public Member(){}
	/**
	 * Rebuilds the persisted profile from the JSON written by toJSONStringV2, using the
	 * "m"-prefixed keys of toMapV2. Flags were stored as "true"/"false" strings, so they are
	 * compared with "true".equals, and anything else reads as false.
	 */
	private Member(String jsonUserProfile) {
		
		try {			
			// An unparsable string throws here, the catch below logs it, and every field keeps its
			// declared default.
			JSONObject obj = new JSONObject(jsonUserProfile);
			mPkey = obj.optString("mPkey", null);
			mPkey = obj.optString("mPkey", null);
			mEmail = obj.optString("mEmail", null);
			mPassword = obj.optString("mPassword", null);
			mName = obj.optString("mName", null);
			mGender = obj.optString("mGender", null);
			
			mLocation = obj.optString("mLocation", null);
			mLocationKey = obj.optString("mLocationKey", null);
			mAge = obj.optString("mAge", null);
			mHeight = obj.optString("mHeight", null);
			mHeightKey = obj.optString("mHeightKey", null);
			mBodyType = obj.optString("mBodyType", null);
			mBodyTypeKey = obj.optString("mBodyTypeKey", null);
			mBloodType = obj.optString("mBloodType", null);
			mBloodTypeKey = obj.optString("mBloodTypeKey", null);
			mSalary = obj.optString("mSalary", null);
			mSalaryKey = obj.optString("mSalaryKey", null);
			mStar = obj.optString("mStar", null);
			mInfo = obj.optString("mInfo", null);
			mPhoto = obj.optString("mPhoto", null);
			mCountry = obj.optString("mCountry", null);
			mVipExpireDate = obj.optString("mVipExpireDate", null);
			
			mIndustry = obj.optString("mIndustry", null);
			mIndustryKey = obj.optString("mIndustryKey", null);
			mEducationLevel = obj.optString("mEducationLevel", null);
			mEducationLevelKey = obj.optString("mEducationLevelKey", null);
			mPersonality = obj.optString("mPersonality", null);
			mInterest = obj.optString("mInterest", null);
			mRelationship = obj.optString("mRelationship", null);
			mPersonalityKey = obj.optString("mPersonalityKey", null);
			mInterestKey = obj.optString("mInterestKey", null);
			mRelationshipKey = obj.optString("mRelationshipKey", null);
			mSmoke = obj.optString("mSmoke", null);
			mSmokeKey = obj.optString("mSmokeKey", null);
			mReligion = obj.optString("mReligion", null);
			mReligionKey = obj.optString("mReligionKey", null);
			mRace = obj.optString("mRace", null);
			mRaceKey = obj.optString("mRaceKey", null);
			mLoverCriteria = obj.optString("mLoverCriteria", null);
			mLoverCriteriaKey = obj.optString("mLoverCriteriaKey", null);			
			mAgeFrom = obj.optString("mAgeFrom", null);
			mAgeFromKey = obj.optString("mAgeFromKey", null);
			mAgeTo = obj.optString("mAgeTo", null);
			mAgeToKey = obj.optString("mAgeToKey", null);
			mHeightFrom = obj.optString("mHeightFrom", null);
			mHeightFromKey = obj.optString("mHeightFromKey", null);
			mHeightTo = obj.optString("mHeightTo", null);
			mHeightToKey = obj.optString("mHeightToKey", null);
			mBirthday = obj.optString("mBirthday", null);

			mProfileApproved = obj.optString("mProfileApproved", null);
			mNameApproved = obj.optString("mNameApproved", null);
			mTempProfile = obj.optString("mTempProfile", null);
			mTempName = obj.optString("mTempName", null);

			mFaceBook = obj.optString("mFaceBook", null);
			mWhatsApp = obj.optString("mWhatsApp", null);
			mWeChat = obj.optString("mWeChat", null);
			mLine = obj.optString("mLine", null);
			mWeibo = obj.optString("mWeibo", null);
			mInstagram = obj.optString("mInstagram", null);
			mPhone = obj.optString("mPhone", null);
			mCountryCode = obj.optString("mCountryCode", null);
			// The key read here is "canEditPhone" rather than "mCanEditPhone", to match the key
			// toMapV2 writes.
			mCanEditCountryCode = "true".equals(obj.optString("mCanEditCountryCode", "false"));
			mCanEditPhone = "true".equals(obj.optString("canEditPhone", "false"));

            latestMessage = obj.optString("latestMessage", null);
            showAtTop = obj.optString("showAtTop", null);
            msgDateText = obj.optString("msgDateText", null);
            msgTimeText = obj.optString("msgTimeText", null);
            msgDateTimeText = obj.optString("msgDateTimeText", null);
            mRandomKey = obj.optString("randomKey", null);
			mIsSuperMsg = obj.optBoolean("isSuperMsg", false);

			mDisplayLocation = obj.optString("mDisplayLocation", null);
			mDisplayDescription = obj.optString("mDisplayDescription", null);
			
			mLockInEditProfile = "true".equals(obj.optString("mLockInEditProfile", "false"));
			mEmailConfirmed = "true".equals(obj.optString("mEmailConfirmed", "false"));
			mIsReplyCase = "true".equals(obj.optString("mIsReplyCase", "false"));
			
			mPhotoShowToPublic = "true".equals(obj.optString("mPhotoShowToPublic", "false"));
			mSubscribeEDM = "true".equals(obj.optString("mSubscribeEDM", "false"));
			mAccActive = "true".equals(obj.optString("mAccActive", "false"));
			receiveExcitingAudio = "true".equals(obj.optString("receiveExcitingAudio", "false"));
			mIsLiked = "true".equals(obj.optString("mIsLiked", "false"));
			mIsLikedMe = "true".equals(obj.optString("mIsLikedMe", "false"));				
			mIsUnreadRecord = "true".equals(obj.optString("mIsUnreadRecord", "false"));
			mIsUnreadRecordSent = "true".equals(obj.optString("mIsUnreadRecordSent", "false"));
			mIsBookmarked = "true".equals(obj.optString("mIsBookmarked", "false"));
			mIsBlackListed = "true".equals(obj.optString("mIsBlackListed", "false"));
			
			mIsBlocked = "true".equals(obj.optString("mIsBlocked", "false"));						
			mIsAskedUploadPic = "true".equals(obj.optString("mIsAskedUploadPic", "false"));
			mIsbothLikeUnread = "true".equals(obj.optString("mIsbothLikeUnread", "false"));
						
						
			// These counts were stored as decimal strings. Integer.parseInt throws
			// NumberFormatException for non-numeric text, and the JSONException handler below does
			// not catch that.
			mReceiveEmailNotifyInterval = Integer.parseInt(obj.optString("mReceiveEmailNotifyInterval", "0"));
			mReceiveNotifyMsgInterval = Integer.parseInt(obj.optString("mReceiveNotifyMsgInterval", "0"));
			mReceiveBrowseNotifyInterval = Integer.parseInt(obj.optString("mReceiveBrowseNotifyInterval", "0"));						
			mReceiveLikemeNotifyInterval = Integer.parseInt(obj.optString("mReceiveLikemeNotifyInterval", "0"));						
			mReceiveYNNotifyInterval = Integer.parseInt(obj.optString("mReceiveYNNotifyInterval", "0"));
            // unreadEmailNum uses the same string-to-int path as the intervals above.
            // photoVerificationConfirmed is read back from the "true"/"false" text that toMapV2
            // writes.
            unreadEmailNum = Integer.parseInt(obj.optString("unreadEmailNum", "0"));			photoVerificationConfirmed = "true".equals(obj.optString("photoVerificationConfirmed", "false"));
			hiddenMessageCount = obj.optInt("hiddenMessageCount", 0);
			lastLoginText = obj.optString("lastLoginText", "");
			canViewLastLogin = obj.optBoolean("canViewLastLogin", false);

			// has alone would accept an explicit JSON null. The isNull test keeps that case from
			// reaching DatingEvent, so datingData stays null.
			if(obj.has("datingData") && !obj.isNull("datingData")){
				datingData = new DatingEvent(obj.optJSONObject("datingData"));
			}

			//scenes
			scenePkey = obj.optString("scenePkey", "");
			sceneTime = obj.optString("sceneTime", "");
			sceneLocation = obj.optString("sceneLocation", "");
			sceneItems = obj.optString("sceneItems", "");
			timeImageForListing = obj.optString("timeImageForListing", "");
			timeImage = obj.optString("timeImage", "");
			locationImage = obj.optString("locationImage", "");
			// The field has no initializer, so it is always null at this point in a constructor,
			// and a new list is created.
			if(itemsImage == null){
				itemsImage = new ArrayList<>();
			}
			// Missing or non-array "itemsImage" leaves the list empty. Each element is read with
			// optString, so a non-string element becomes its text form and a missing one becomes
			// "".
			JSONArray mItemsImage = obj.optJSONArray("itemsImage");
			if(mItemsImage != null){
				for(int i=0; i<mItemsImage.length();i++){
					itemsImage.add(mItemsImage.optString(i, ""));
				}
			}
			// Story fields are read from the short keys "background", "title" and "content", not
			// from names matching the fields.
			storyBackground = obj.optString("background", "");
			storyTitle = obj.optString("title", "");
			storyContent = obj.optString("content", "");
			
			sceneData = obj.optJSONObject("sceneData");

			
		} catch (JSONException e) {
			// Only JSON syntax or type errors reach here. Fields assigned before the failure keep
			// their parsed values, and the rest keep their defaults.
			e.printStackTrace();
		}
	}
	
		
	public Member(String mName, String mLocation, String mAge, String mHeight, String mIndustry, String mStar, String mInfo, String mPhoto) {
		this.mName = mName;		
		this.mLocation = mLocation;
		this.mAge = mAge;
		this.mHeight = mHeight;
		this.mIndustry = mIndustry;
		this.mStar = mStar;
		this.mInfo = mInfo;
		this.mPhoto = mPhoto;
		
	}
	
	public Member(String mName, String mAge, String mLocation, String mPhoto, String mBlog, String mFindRelationship) {
		this.mName = mName;		
		this.mAge = mAge;
		this.mLocation = mLocation;
		this.mPhoto = mPhoto;	
		this.mBlog = mBlog;
		this.mFindRelationship = mFindRelationship;
	}
	

	/**
	 * Main server-payload parser, used for lists, chat rows and profile views. Missing string keys
	 * mostly become null, missing flags become false, and missing counts become 0. A null obj
	 * returns at once and leaves every field at its declared default.
	 */
	public Member(JSONObject obj) throws JSONException {
		
		if(obj == null) {
			return;
		}
		
		// Key names come from the server payload and differ from the field names. For example,
		// "occupation" fills mIndustry, "horoscope" fills mStar and "profile" fills mInfo.
		this.mName = obj.optString("name", null);
		this.mEmail = obj.optString("email", null);
		this.mPkey = obj.optString("pkey", null);
		this.mGender = obj.optString("gender", null);
		// "displayLocation" fills both mLocation and mDisplayLocation, so the two start equal for
		// objects built here.
		this.mLocation = obj.optString("displayLocation", null);
		this.mAge = obj.optString("age", null);
		this.mHeight = obj.optString("height", null);
		this.mBodyType = obj.optString("bodyType", null);
		this.mBloodType = obj.optString("bloodType", null);
		this.mIndustry = obj.optString("occupation", null);
		this.mStar = obj.optString("horoscope", null);
		this.mInfo = obj.optString("profile", null);
		// If "photo" is an array, optString still returns its text. The array itself is expanded
		// into photos further down.
		this.mPhoto = obj.optString("photo", null);
        this.mIsReplyCase = obj.optBoolean("isReplyCase", false);
		this.mIsLiked = obj.optBoolean("islikedRecord", false);
		this.mIsSuperLiked = obj.optBoolean("isSuperLike", false);
		this.mIsMatchedRecord = obj.optBoolean("isMatchedRecord", false);
		this.mIsSuperLikedRecord = obj.optBoolean("isSuperLikedRecord", false);
		this.mIsLikedMe = obj.optBoolean("islikedMe", false);
		this.mIsUnreadRecord = obj.optBoolean("isUnreadRecord", false);
		this.mDisplayInfo = obj.optString("displayInfo", null);
		this.mDisplayLocation = obj.optString("displayLocation", null);
        this.mDisplayDescription = obj.optString("displayDescription", null);
		this.mBlog = obj.optString("blog", null);
		this.mFindRelationship = obj.optString("findRelationship", null);
		// "text" feeds both mYesNoText and mText, so they always hold the same value after this
		// constructor.
		this.mYesNoText = obj.optString("text", null);
		this.mYesNoIcon = obj.optString("icon", null);
		this.mYesNoLongText = obj.optString("longText", null);
		this.mText = obj.optString("text", null);
		this.isBlur = obj.optBoolean("blur", false);
		this.readFlag = obj.optBoolean("readflag", false);
		this.isNew = obj.optBoolean("isNew", false);
		this.isRead = obj.optBoolean("isRead", false);
		this.mBlogLikePkey = obj.optString("blogLikePkey", "");
		this.mPhotoLikePkey = obj.optString("photoLikePkey", "");
        this.mVipExpireDate = obj.optString("vipExpireDate", null);
        this.mSalary = obj.optString("salary", null);
        this.mEducationLevel = obj.optString("educationLevel", null);
        this.mPersonality = obj.optString("personality", null);
        this.mInterest = obj.optString("interest", null);
        this.mRelationship = obj.optString("relationship", null);
        this.mSmoke = obj.optString("smoke", null);
        this.mReligion = obj.optString("religion", null);
        this.mRace = obj.optString("race", null);
        this.mLoverCriteria = obj.optString("loverCriteria", null);
        this.mAgeFrom = obj.optString("ageFrom", null);
        this.mAgeTo = obj.optString("ageTo", null);
        this.mHeightFrom = obj.optString("heightFrom", null);
        this.mHeightTo = obj.optString("heightTo", null);
        this.mBirthday = obj.optString("birthday", null);
		// Strips a trailing midnight time so a value such as "<date> 00:00:00" keeps only its date
		// part, which is the form getBirthdayDMY splits on "-".
		if(this.mBirthday != null && !this.mBirthday.isEmpty()) {
			this.mBirthday = this.mBirthday.replace(" 00:00:00","");
		}
		this.mIsBookmarked = obj.optBoolean("isBookmarkedRecord", false);
		this.mIsBlackListed = obj.optBoolean("isBlackListedRecord", false);
	    this.mProfileApproved = obj.optString("profileApproved", null);
	    this.mNameApproved = obj.optString("nameApproved", null);
	    this.mTempProfile = obj.optString("tempProfile", null);
	    this.mTempName = obj.optString("tempName", null);
		
		this.mPhotoShowToPublic = obj.optBoolean("photoShowToPublic", false);
		this.mSubscribeEDM = obj.optBoolean("subscribeEDM", false);
		this.mAccActive = obj.optBoolean("accActive", false);
		this.receiveExcitingAudio = obj.optBoolean("receiveExcitingAudio", false);							
		this.mReceiveEmailNotifyInterval = obj.optInt("receiveEmailNotifyInterval", 0);
		this.mReceiveNotifyMsgInterval = obj.optInt("receiveNotifyMsgInterval", 0);
		this.mReceiveBrowseNotifyInterval = obj.optInt("receiveBrowseNotifyInterval", 0);				
		this.mReceiveYNNotifyInterval = obj.optInt("receiveYNNotifyInterval", 0);
		this.mReceiveBlogLikeNotifyInterval = obj.optInt("receiveBlogLikeNotifyInterval", 0);
		this.mReceiveBlogReplyNotifyInterval = obj.optInt("receiveBlogReplyNotifyInterval", 0);
		this.mReceivePhotoLikeNotifyInterval = obj.optInt("receivePhotoLikeNotifyInterval", 0);		
		this.mReceiveLikemeNotifyInterval = obj.optInt("receiveLikedMeNotifyInterval", 0);
		this.mEnableNotificationSound = obj.optBoolean("enableNotificationSound", true);							
		this.mEnableNotificationVibrate = obj.optBoolean("enableNotificationVibrate", true);							
		this.mCountry = obj.optString("country", null);				
		this.mEmailConfirmed = obj.optBoolean("emailConfirmed", false);
		
		this.mRandomKey = obj.optString("randomKey", "");
		this.mIsSuperMsg = obj.optBoolean("isSuperMsg", false);
		this.mHourLeft = obj.optInt("hourLeft", 0);
		this.createdDate = obj.optString("createdDate", "");
		this.nowDate = obj.optString("now", "");
		// "date" fills both sendDate, which defaults to "", and msgDateTimeText, which defaults to
		// null.
		this.sendDate = obj.optString("date", "");
		this.canViewChat = obj.optBoolean("canViewChat", false);
		this.showChatButton = obj.optBoolean("showChatButton", false);
		this.showFreeChatIcon = obj.optBoolean("showFreeChatIcon", false);
		this.isHot = obj.optBoolean("hot", false);
        this.canSendAudio = obj.optBoolean("canSendAudio", false);
		this.sayHiBefore = obj.optBoolean("sayHiBefore", false);
		this.chatBefore = obj.optBoolean("chatBefore", false);
		this.mSendingProgress = obj.optInt("sendingProgress", 0);
		this.mSendingState = obj.optInt("sendingState", 0);
        this.mIsSender = obj.optBoolean("isSender", false);
		this.arrivedUnreadEmail = obj.optInt("arrivedUnreadEmail", 0);

		//bibi
		this.hiddenMessageCount = obj.optInt("hiddenMessageCount", 0);
		this.unreadEmailNum = obj.optInt("unReadEmail", 0);
		this.latestMessage = obj.optString("message", null);
		// Kept as the raw string, with "0" when absent.
		this.showAtTop = obj.optString("isTopMsg", "0");
        this.topMsgIcon = obj.optString("topMsgIcon", "");
		this.mIsBlocked = obj.optBoolean("isBlocked", false);
		this.mIsAskedUploadPic = obj.optBoolean("isAskedUploadPic", false);
		this.isHide = obj.optBoolean("isHide", false);
		this.isBlurItem = obj.optBoolean("isBlur", false);//sayHi
		this.hiddenMemberDisplayText = obj.optString("hiddenMemberDisplayText", "");
		this.hiddenNewMemberCount = obj.optInt("hiddenNewMemberCount", 0);
		this.vipSource = obj.optInt("vipSource", 0);
		this.msgDateText = obj.optString("dateText", null);
		this.msgTimeText = obj.optString("timeText", null);
		this.msgDateTimeText = obj.optString("date", null);

		// contact information
		this.mFaceBook = obj.optString("facebook", null);
		this.mWhatsApp = obj.optString("whatsApp", null);
		this.mLine = obj.optString("line", null);
		this.mWeChat = obj.optString("weChat", null);
		this.mWeibo = obj.optString("weibo", null);
		this.mInstagram = obj.optString("instagram", null);
		this.mPhone = obj.optString("phone", null);
		this.mArDisplayContact = obj.optJSONArray("arDisplayContact");
		// This overload of optString has no fallback argument and returns "" for a missing key,
		// unlike the contact fields above that default to null.
		this.mCountryCode = obj.optString("countryCode");
		this.mCanEditCountryCode = obj.optBoolean("canEditCountryCode", false);
		this.mCanEditPhone = obj.optBoolean("canEditPhone", false);
		this.mIsbothLikeUnread = obj.optBoolean("isbothLikeUnread", false);
		this.mLockInEditProfile = obj.optBoolean("lockInEditProfile", false);

		// message type
		this.mChatMessageType = obj.optString("type", mChatMessageType);

        // "active" fills mIsOnline, while "isOnline" further down fills the separate isOnline
        // field.
        this.mIsOnline = obj.optBoolean("active", false);
		this.mBlurPhoto = obj.optBoolean("blurPhoto", false);

        this.remainingPoint = obj.optString("remainingPoint", "0");
        this.hasPointPurchase = obj.optBoolean("hasPointPurchase", false);

		enableSearch = obj.optBoolean("enableSearch", false);
		//timer
        this.messageKey = obj.optString("messageKey", null);
		this.blockChat = obj.optBoolean("blockChat", false);
		this.isMatched = obj.optBoolean("isMatched", false);
		this.expireDate = obj.optString("expireDate", "");
		this.matchDate = obj.optString("matchDate", "");
		this.isPopular = obj.optBoolean("isPopular", false);

		this.photoVerificationConfirmed = obj.optBoolean("photoVerificationConfirmed", false);

		// Only an array value under "photo" fills photos. A plain string leaves photos null, and
		// getPhotoS2 then falls back to mPhoto.
		JSONArray mPhotos = obj.optJSONArray("photo");
		if(mPhotos != null){
			photos = new ArrayList<String>();
			for(int i=0; i<mPhotos.length(); i++) {
				// getString is the call in this constructor that can throw JSONException, which is
				// why the constructor declares it.
				photos.add(mPhotos.getString(i));
			}
		}


		// Scene keys here are the short server names "time", "location" and "items", unlike the
		// persisted form that the private constructor reads.
		this.scenePkey = obj.optString("scenePkey", "");
		this.sceneTime = obj.optString("time", "");
		this.sceneLocation = obj.optString("location", "");
		this.sceneItems = obj.optString("items", "");
		this.timeImageForListing = obj.optString("timeImageForListing", "");
		this.timeImage = obj.optString("timeImage", "");
		this.locationImage = obj.optString("locationImage", "");

		JSONArray mItemsImage = obj.optJSONArray("itemsImage");
		if(itemsImage == null){
			itemsImage = new ArrayList<>();
		}
		if(mItemsImage != null){
			for(int i=0; i<mItemsImage.length();i++){
				itemsImage.add(mItemsImage.optString(i, ""));
			}
		}
		this.storyBackground = obj.optString("background", "");
		this.storyTitle = obj.optString("title", "");
		this.storyContent = obj.optString("content", "");
		this.sceneData = obj.optJSONObject("sceneData");

		this.isOnline = obj.optBoolean("isOnline", false);
		this.mBlurPhoto = obj.optBoolean("blurPhoto", false);


		this.lastLoginText = obj.optString("lastLoginText", "");
		this.canViewLastLogin = obj.optBoolean("canViewLastLogin", false);

		// Same null guard as in the private constructor, so an explicit JSON null leaves
		// datingData unset.
		if(obj.has("datingData") && !obj.isNull("datingData")){
			datingData = new DatingEvent(obj.optJSONObject("datingData"));
		}
	}

	/**
	 * Parses the edit-profile response. Selectable values go into the *Key fields as raw server
	 * codes, and only name, age, birthday, horoscope, gender and display text are kept as display
	 * values. The boolean only selects this overload and is not read.
	 */
	public Member(JSONObject obj, boolean fromEditProfile) throws JSONException {

		if(obj == null) {
			return;
		}
		// A null obj returns before this point, so every field stays at its default.
		this.mPkey = obj.optString("pkey", null);
		this.mVipExpireDate = obj.optString("vipExpireDate", null);
		this.mName = obj.optString("name", null);
		this.mAge = obj.optString("age", null);
		this.mBirthday = obj.optString("birthday", null);
		if(this.mBirthday != null && !this.mBirthday.isEmpty()) {
			this.mBirthday = this.mBirthday.replace(" 00:00:00","");
		}
		this.mStar = obj.optString("horoscope", null);
		this.mGender = obj.optString("gender", null);
		this.mDisplayLocation = obj.optString("displayLocation", null);
        this.mDisplayDescription = obj.optString("displayDescription", null);

        this.mProfileApproved = obj.optString("profileApproved", null);
        this.mNameApproved = obj.optString("nameApproved", null);
        this.mTempProfile = obj.optString("tempProfile", null);
        this.mTempName = obj.optString("tempName", null);
        
		// "displayLocation" goes into mLocationKey here. setProfileInfo then copies it under
		// SET_PROFILE_ACTION_EDIT_PROFILE.
		this.mLocationKey = obj.optString("displayLocation", null);
		this.mHeightKey = obj.optString("height", null);
		this.mBodyTypeKey = obj.optString("bodyType", null);
		this.mBloodTypeKey = obj.optString("bloodType", null);
		this.mIndustryKey = obj.optString("occupation", null);
		this.mSalaryKey = obj.optString("salary", null);
		this.mEducationLevelKey = obj.optString("educationLevel", null);
		this.mReligionKey = obj.optString("religion", null);
		this.mRaceKey = obj.optString("race", null);
		this.mSmokeKey = obj.optString("smoke", null);
		this.mPersonalityKey = obj.optString("personality", null);
		this.mInterestKey = obj.optString("interest", null);
		this.mRelationshipKey = obj.optString("relationship", null);
		this.mLoverCriteriaKey = obj.optString("loverCriteria", null);
		this.mAgeFromKey = obj.optString("ageFrom", null);
		this.mAgeToKey = obj.optString("ageTo", null);
		this.mHeightFromKey = obj.optString("heightFrom", null);
		this.mHeightToKey = obj.optString("heightTo", null);

		this.mRandomKey = obj.optString("randomKey", null);
		this.mIsSuperMsg = obj.optBoolean("isSuperMsg", false);

		this.messageKey = obj.optString("messageKey", null);
		this.enableSearch = obj.optBoolean("enableSearch", false);

		this.photoVerificationConfirmed = obj.optBoolean("photoVerificationConfirmed", false);
		this.isMatched = obj.optBoolean("isMatched", false);

		this.hiddenMessageCount = obj.optInt("hiddenMessageCount", 0);

		this.receiveExcitingAudio = obj.optBoolean("receiveExcitingAudio", false);

		this.scenePkey = obj.optString("scenePkey", "");
		this.sceneTime = obj.optString("time", "");
		this.sceneLocation = obj.optString("location", "");
		this.sceneItems = obj.optString("items", "");

		this.timeImageForListing = obj.optString("timeImageForListing", "");
		this.timeImage = obj.optString("timeImage", "");
		this.locationImage = obj.optString("locationImage", "");

		if(itemsImage == null){
			itemsImage = new ArrayList<>();
		}
		JSONArray mItemsImage = obj.optJSONArray("itemsImage");
		if(mItemsImage != null){
			for(int i=0; i<mItemsImage.length();i++){
				itemsImage.add(mItemsImage.optString(i, ""));
			}
		}
		this.storyBackground = obj.optString("background", "");
		this.storyTitle = obj.optString("title", "");
		this.storyContent = obj.optString("content", "");
		this.sceneData = obj.optJSONObject("sceneData");

		this.isOnline = obj.optBoolean("isOnline", false);

		this.mBlurPhoto = obj.optBoolean("blurPhoto", false);

		this.isBlurItem = obj.optBoolean("isBlur", false);
		this.hiddenMemberDisplayText = obj.optString("hiddenMemberDisplayText", "");
		this.hiddenNewMemberCount = obj.optInt("hiddenNewMemberCount", 0);
		this.vipSource = obj.optInt("vipSource", 0);

		this.lastLoginText = obj.optString("lastLoginText", "");
		this.canViewLastLogin = obj.optBoolean("canViewLastLogin", false);

		if(obj.has("datingData") && !obj.isNull("datingData")){
			datingData = new DatingEvent(obj.optJSONObject("datingData"));
		}
	}

	/**
	 * Returns the primitive flag boxed as a Boolean.
	 */
	public Boolean getIsLockInEditProfile() {
		try {
			return mLockInEditProfile;
		} catch (Exception ex) {
		}
		return false;
	}
	
	/**
	 * Merges m into this object. Most String and Boolean fields are copied only when m's value is
	 * non-null, so fields a payload left out keep their current values. Primitive fields are
	 * copied as they are. For example, with action VIEW_PROFILE and m.mGender "male", mGender is
	 * left unchanged because gender is copied only for LOGIN and EDIT_PROFILE. A null m does
	 * nothing.
	 */
	public void setProfileInfo(Member m, int action){

		if(m == null) {
			return;
		}

		// This block runs for every action value, including values outside 1–3.
		if (m.mPkey != null)
			this.mPkey = m.mPkey;
		if (m.mVipExpireDate != null)
			this.mVipExpireDate = m.mVipExpireDate;
		if (m.mName != null)
			this.mName = m.mName;

		if(m.mAge != null) {
			this.mAge = m.mAge;
		}
		if(m.mBirthday != null) {
			// Strips the midnight suffix again, so a value from any constructor ends up date-only.
			this.mBirthday = m.mBirthday.replace(" 00:00:00","");
		}
		if (m.mStar != null)
			this.mStar = m.mStar;
		if (m.mRandomKey != null)
			this.mRandomKey = m.mRandomKey;

		// remainingPoint is never null when m came from the JSON constructors, which default it to
		// "0", so this always overwrites.
		if (m.remainingPoint != null)
			this.remainingPoint = m.remainingPoint;
		// These two are primitives copied without a check, so a source that lacked the data resets
		// them to false.
		this.hasPointPurchase = m.hasPointPurchase;
		this.mIsSuperMsg = m.mIsSuperMsg;
		if (m.photoVerificationConfirmed != null)
			this.photoVerificationConfirmed = m.photoVerificationConfirmed;
		// Gender is taken on login and edit but not on view.
		if ((action == SET_PROFILE_ACTION_LOGIN) || (action == SET_PROFILE_ACTION_EDIT_PROFILE)) {
			if (m.mGender != null)
				this.mGender = m.mGender;
		}

		// Display location, industry, height and info are taken on login and on viewing a profile,
		// together with enableSearch.
		if ((action == SET_PROFILE_ACTION_LOGIN) || (action == SET_PROFILE_ACTION_VIEW_PROFILE)) {
			if (m.mLocation != null)
				this.mLocation = m.mLocation;
			if (m.mIndustry != null)
				this.mIndustry = m.mIndustry;
			if (m.mHeight != null)
				this.mHeight = m.mHeight;
			if (m.mInfo != null)
				this.mInfo = m.mInfo;

			this.enableSearch = m.enableSearch;
		}
		// only login have
		if (action == SET_PROFILE_ACTION_LOGIN) {
			// Account credentials and settings move only on login. The notification intervals
			// below are copied even when they are 0.
			if (m.mPassword != null)
				this.mPassword = m.mPassword;
			if (m.mEmail != null)
				this.mEmail = m.mEmail;
			if (m.mCountry != null)
				this.mCountry = m.mCountry;
			if (m.mPhoto != null)
				this.mPhoto = m.mPhoto;

			if (m.mEmailConfirmed != null)
				this.mEmailConfirmed = m.mEmailConfirmed;

			if (m.mPhotoShowToPublic != null)
				this.mPhotoShowToPublic = m.mPhotoShowToPublic;
			if (m.mSubscribeEDM != null)
				this.mSubscribeEDM = m.mSubscribeEDM;
			if (m.mAccActive != null)
				this.mAccActive = m.mAccActive;
			if (m.receiveExcitingAudio != null)
				this.receiveExcitingAudio = m.receiveExcitingAudio;

			this.mReceiveEmailNotifyInterval = m.mReceiveEmailNotifyInterval;
			this.mReceiveNotifyMsgInterval = m.mReceiveNotifyMsgInterval;
			this.mReceiveBrowseNotifyInterval = m.mReceiveBrowseNotifyInterval;
			this.mReceiveLikemeNotifyInterval = m.mReceiveLikemeNotifyInterval;
			this.mReceiveYNNotifyInterval = m.mReceiveYNNotifyInterval;				
			this.mReceiveBlogLikeNotifyInterval = m.mReceiveBlogLikeNotifyInterval;
			this.mReceiveBlogReplyNotifyInterval = m.mReceiveBlogReplyNotifyInterval;			
			this.mReceivePhotoLikeNotifyInterval = m.mReceivePhotoLikeNotifyInterval;			
			this.mEnableNotificationSound = m.mEnableNotificationSound;							
			this.mEnableNotificationVibrate = m.mEnableNotificationVibrate;		

			// Copied as a primitive, so a login payload without "lockInEditProfile" clears the
			// lock.
			this.mLockInEditProfile = m.mLockInEditProfile;
		}

		// only view profile have
		if (action == SET_PROFILE_ACTION_VIEW_PROFILE) {
			// View-only display values, followed by relationship and chat flags that are copied
			// without null checks.
			if (m.mBloodType != null)
				this.mBloodType = m.mBloodType;
			if (m.mBodyType != null)
				this.mBodyType = m.mBodyType;
			if (m.mSalary != null)
				this.mSalary = m.mSalary;
			if (m.mEducationLevel != null)
				this.mEducationLevel = m.mEducationLevel;

			if (m.mPersonality != null)
				this.mPersonality = m.mPersonality;
			if (m.mInterest != null)
				this.mInterest = m.mInterest;
			if (m.mRelationship != null)
				this.mRelationship = m.mRelationship;

			if (m.mReligion != null)
				this.mReligion = m.mReligion;
			if (m.mRace != null)
				this.mRace = m.mRace;
			if (m.mSmoke != null)
				this.mSmoke = m.mSmoke;
			if (m.mLoverCriteria != null)
				this.mLoverCriteria = m.mLoverCriteria;

			if (m.mAgeFrom != null)
				this.mAgeFrom = m.mAgeFrom;
			if (m.mAgeTo != null)
				this.mAgeTo = m.mAgeTo;
			if (m.mHeightFrom != null)
				this.mHeightFrom = m.mHeightFrom;
			if (m.mHeightTo != null)
				this.mHeightTo = m.mHeightTo;

			if (m.mDisplayInfo != null)
				this.mDisplayInfo = m.mDisplayInfo;
			if (m.mDisplayLocation != null)
				this.mDisplayLocation = m.mDisplayLocation;

			// These Boolean fields are assigned directly, so a null in m would be copied over the
			// current value.
			this.mIsBlocked = m.mIsBlocked;
			this.mIsLiked = m.mIsLiked;
			this.mIsSuperLikedRecord = m.mIsSuperLikedRecord;
			this.mIsMatchedRecord = m.mIsMatchedRecord;
			this.mIsReplyCase = m.mIsReplyCase;

			this.isPopular = m.isPopular;
			this.hiddenMessageCount = m.hiddenMessageCount;
			this.receiveExcitingAudio = m.receiveExcitingAudio;

			//add for show hide chat room and view unread count
			this.canViewChat = m.canViewChat;
			this.showFreeChatIcon = m.showFreeChatIcon;
			this.isHot = m.isHot;
			this.canSendAudio = m.canSendAudio;
			this.sayHiBefore = m.sayHiBefore;
			this.chatBefore = m.chatBefore;

			this.lastLoginText = m.lastLoginText;
			this.canViewLastLogin = m.canViewLastLogin;


			//add dating event
			this.datingData = m.datingData;
		}

		// Edit-only: the raw selection codes and the approval or pending-text fields filled by the
		// edit-profile constructor.
		if (action == SET_PROFILE_ACTION_EDIT_PROFILE) {
			if (m.mBloodTypeKey != null)
				this.mBloodTypeKey = m.mBloodTypeKey;
			if (m.mBodyTypeKey != null)
				this.mBodyTypeKey = m.mBodyTypeKey;

			if (m.mLocationKey != null)
				this.mLocationKey = m.mLocationKey;
			if (m.mIndustryKey != null)
				this.mIndustryKey = m.mIndustryKey;
			if (m.mHeightKey != null)
				this.mHeightKey = m.mHeightKey;

			if (m.mSalaryKey != null)
				this.mSalaryKey = m.mSalaryKey;
			if (m.mEducationLevelKey != null)
				this.mEducationLevelKey = m.mEducationLevelKey;
			if (m.mPersonalityKey != null)
				this.mPersonalityKey = m.mPersonalityKey;
			if (m.mInterestKey != null)
				this.mInterestKey = m.mInterestKey;
			if (m.mRelationshipKey != null)
				this.mRelationshipKey = m.mRelationshipKey;

			if (m.mReligionKey != null)
				this.mReligionKey = m.mReligionKey;
			if (m.mRaceKey != null)
				this.mRaceKey = m.mRaceKey;
			if (m.mSmokeKey != null)
				this.mSmokeKey = m.mSmokeKey;
			if (m.mLoverCriteriaKey != null)
				this.mLoverCriteriaKey = m.mLoverCriteriaKey;

			if (m.mAgeFromKey != null)
				this.mAgeFromKey = m.mAgeFromKey;
			if (m.mAgeToKey != null)
				this.mAgeToKey = m.mAgeToKey;
			if (m.mHeightFromKey != null)
				this.mHeightFromKey = m.mHeightFromKey;
			if (m.mHeightToKey != null)
				this.mHeightToKey = m.mHeightToKey;

			if (m.mProfileApproved != null)
				this.mProfileApproved = m.mProfileApproved;
			if (m.mNameApproved != null)
				this.mNameApproved = m.mNameApproved;
			if (m.mTempProfile != null)
				this.mTempProfile = m.mTempProfile;
			if (m.mTempName != null)
				this.mTempName = m.mTempName;			
		}
	}	
	
	/*
	 * Login, Register: save member profile
	 */
	public static void SaveProfile(Context context, Member userProfile) {
		// Publishes the profile to the application object store first, so it is set even when
		// context is null. Then it persists the toJSONStringV2 text in the private "MyApp"
		// preferences. A null profile changes nothing.
		if(userProfile == null) {
			return;
		}
		
		{	
			//Store login user info to application global.
			MyApplication.getApplication().saveObject("Flag_ApplicationMember", userProfile);			
		}
		
		// Without a context only the in-memory copy is updated, and loadProfile will still return
		// the previous stored JSON.
		if(context != null) {			
			SharedPreferences sp = context.getSharedPreferences("MyApp", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString(MEMBER_PROFILE, userProfile.toJSONStringV2());
			// apply writes to disk asynchronously. The in-memory SharedPreferences value is
			// visible to a following loadProfile at once.
			editor.apply();
		}
	}
	
	/**
	 * Returns null when nothing is stored. Otherwise it rebuilds the profile through the private
	 * String constructor, so only fields present in toMapV2 survive. For example, mPassword is not
	 * written there and comes back null.
	 */
	public static Member loadProfile(Context context) {
		
		SharedPreferences sp = context.getSharedPreferences("MyApp", Context.MODE_PRIVATE);
		
		String jsonUserProfile = null;
		
		// contains is checked first so a missing entry returns null without building a Member.
		if(sp.contains(MEMBER_PROFILE)) {
			jsonUserProfile = sp.getString(MEMBER_PROFILE, null);
		}
		else {
			return null;
		}
		
		// A stored JSON null value is also treated as absent.
		if(jsonUserProfile != null) {
			return new Member(jsonUserProfile);
		}
		
		return null;
	}
	
	/**
	 * Removes only the stored preference entry. The object saved in the application store by
	 * SaveProfile is not touched here.
	 */
	public static void clearProfile(Context context) {
		SharedPreferences sp = context.getSharedPreferences("MyApp", Context.MODE_PRIVATE);
		
		// Editing is skipped when the key is absent.
		if(sp.contains(MEMBER_PROFILE)) {		
			SharedPreferences.Editor editor = sp.edit();
			editor.remove(MEMBER_PROFILE);
			editor.apply();		
		}
	}
	
	/**
	 * Builds the persisted form read back by the private String constructor. Every key here must
	 * match the name that constructor reads, and Boolean fields are written as "true"/"false" text
	 * because the reader compares with "true".equals.
	 */
	public Map<String, String> toMapV2() {
		
		Map<String, String> map = new HashMap<>();
		map.put("mPkey", mPkey);
		map.put("mEmail", mEmail);
		map.put("mName", mName);
		map.put("mGender", mGender);
		
		map.put("mLocation", mLocation);
		map.put("mLocationKey", mLocationKey);
		map.put("mAge", mAge);
		map.put("mHeight", mHeight);
		map.put("mHeightKey", mHeightKey);
		map.put("mBloodType", mBloodType);
		map.put("mBloodTypeKey", mBloodTypeKey);
		map.put("mBodyType", mBodyType);
		map.put("mBodyTypeKey", mBodyTypeKey);
		map.put("mSalary", mSalary);
		map.put("mSalaryKey", mSalaryKey);
		map.put("mStar", mStar);
		map.put("mInfo", mInfo);
		map.put("mPhoto", mPhoto);
		map.put("mCountry", mCountry);
		
		map.put("mVipExpireDate", mVipExpireDate);
		map.put("mIndustry", mIndustry);
		map.put("mIndustryKey", mIndustryKey);
		map.put("mEducationLevel", mEducationLevel);
		map.put("mEducationLevelKey", mEducationLevelKey);
		map.put("mPersonality", mPersonality);
		map.put("mInterest", mInterest);
		map.put("mRelationship", mRelationship);
		map.put("mPersonalityKey", mPersonalityKey);
		map.put("mInterestKey", mInterestKey);
		map.put("mRelationshipKey", mRelationshipKey);
	
		map.put("mSmoke", mSmoke);
		map.put("mSmokeKey", mSmokeKey);
		map.put("mReligion", mReligion);
		map.put("mReligionKey", mReligionKey);
		map.put("mRace", mRace);
		map.put("mRaceKey", mRaceKey);
		
		map.put("mLoverCriteria", mLoverCriteria);
		map.put("mLoverCriteriaKey", mLoverCriteriaKey);
		map.put("mAgeFrom", mAgeFrom);
		map.put("mAgeFromKey", mAgeFromKey);
		map.put("mAgeTo", mAgeTo);
		map.put("mAgeToKey", mAgeToKey);
		
		map.put("mHeightFrom", mHeightFrom);
		map.put("mHeightFromKey", mHeightFromKey);
		map.put("mHeightTo", mHeightTo);
		map.put("mHeightToKey", mHeightToKey);
		map.put("mBirthday", mBirthday);

		map.put("mProfileApproved", mProfileApproved);
		map.put("mNameApproved", mNameApproved);
		map.put("mTempProfile", mTempProfile);
		map.put("mTempName", mTempName);
		
		map.put("mFaceBook", mFaceBook);
		map.put("mWhatsApp", mWhatsApp);
		map.put("mWeChat", mWeChat);
		map.put("mLine", mLine);
		map.put("mWeibo", mWeibo);
		map.put("mInstagram", mInstagram);
		map.put("mPhone", mPhone);
		map.put("mCountryCode", mCountryCode);
		// Boolean fields are unboxed here, so they must be non-null when this runs.
		map.put("mCanEditCountryCode", mCanEditCountryCode ? "true" : "false");
		map.put("canEditPhone", mCanEditPhone ? "true" : "false");

        map.put("latestMessage", latestMessage);
        map.put("showAtTop", showAtTop);
        map.put("msgDateText", msgDateText);
        map.put("msgTimeText", msgTimeText);
        map.put("msgDateTimeText", msgDateTimeText);
        // Stored under "randomKey", not "mRandomKey", to match the reader.
        map.put("randomKey", mRandomKey);

		map.put("mDisplayInfo", mDisplayInfo);
		map.put("mDisplayLocation", mDisplayLocation);
		map.put("mDisplayDescription", mDisplayDescription);

		// mLockInEditProfile is a primitive, and the rest of the flags in this group are Boolean
		// objects that are unboxed by the ternary.
		map.put("mLockInEditProfile", mLockInEditProfile ? "true" : "false");
		map.put("mEmailConfirmed", mEmailConfirmed ? "true" : "false");		
		map.put("mIsReplyCase", mIsReplyCase ? "true" : "false");

		map.put("mPhotoShowToPublic", mPhotoShowToPublic ? "true" : "false");
		map.put("mSubscribeEDM", mSubscribeEDM ? "true" : "false");
		map.put("mAccActive", mAccActive ? "true" : "false");
		map.put("receiveExcitingAudio", receiveExcitingAudio ? "true" : "false");
		map.put("mIsLiked", mIsLiked ? "true" : "false");
		map.put("mIsLikedMe", mIsLikedMe ? "true" : "false");
		map.put("mIsUnreadRecord", mIsUnreadRecord ? "true" : "false");                 
		map.put("mIsUnreadRecordSent", mIsUnreadRecordSent ? "true" : "false");		    
		map.put("mIsBookmarked", mIsBookmarked ? "true" : "false");		
		map.put("mIsBlackListed", mIsBlackListed ? "true" : "false");		
	    map.put("mIsBlocked", mIsBlocked ? "true" : "false");	
		map.put("mIsAskedUploadPic", mIsAskedUploadPic ? "true" : "false");				    
		map.put("mIsbothLikeUnread", mIsbothLikeUnread ? "true" : "false");	
		
		map.put("mReceiveEmailNotifyInterval", String.valueOf(mReceiveEmailNotifyInterval));
		map.put("mReceiveNotifyMsgInterval", String.valueOf(mReceiveNotifyMsgInterval));
		map.put("mReceiveBrowseNotifyInterval", String.valueOf(mReceiveBrowseNotifyInterval));				
		map.put("mReceiveYNNotifyInterval", String.valueOf(mReceiveYNNotifyInterval));
		map.put("mReceiveLikemeNotifyInterval", String.valueOf(mReceiveLikemeNotifyInterval));
        map.put("unreadEmailNum", String.valueOf(unreadEmailNum));
        // String.valueOf gives "true"/"false". The reader uses optBoolean, which accepts that
        // string form.
        map.put("isSuperMsg", String.valueOf(mIsSuperMsg));
        map.put("photoVerificationConfirmed", photoVerificationConfirmed? "true" : "false");

		// Stored as decimal text. The reader's optInt converts the numeric string back.
		map.put("hiddenMessageCount", String.valueOf(hiddenMessageCount));
		
		//Scenes
		map.put("scenePkey", scenePkey);
		// Only four scene fields are persisted, under these names, and they are read back with ""
		// as the fallback.
		map.put("sceneTime", sceneTime);
		map.put("sceneLocation", sceneLocation);
		map.put("sceneItems", sceneItems);

		map.put("lastLoginText", lastLoginText);
		map.put("canViewLastLogin", canViewLastLogin ? "true" : "false");

		return map;
	}
	/**
	 * A short map with server-style keys such as "pkey" and "displayLocation", unlike toMapV2. It
	 * includes the password and the token.
	 */
	public Map<String, String> toMap() {
		Map<String, String> map = new HashMap<>();
		map.put("pkey", mPkey);
		map.put("email", mEmail);
		map.put("password", mPassword);
		map.put("name", mName);
		map.put("gender", mGender);
		
		map.put("displayLocation", mLocation);
		// With no token the literal string "null" is stored rather than omitting the key.
		if(mTokenInfo == null) {
			map.put("Token","null");
		}
		else {
			map.put("Token", mTokenInfo.toJSONString());
		}
		
		return map;
	}
	
	/**
	 * JSON text of toMap, with the short keys and the token.
	 */
	public String toJSONString() {
		return new JSONObject(toMap()).toString();
	}
	
	/**
	 * JSON text of toMapV2, which is what SaveProfile stores.
	 */
	public String toJSONStringV2() {
		return new JSONObject(toMapV2()).toString();
	}

	/**
	 * No file descriptors are written, so no content flags are reported.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order here is the read order in Member(Parcel). Adding, removing or reordering a
	 * value on one side shifts every later read, so both sides must change together.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The reader allocates exactly eight slots for this array. Slots 3 and 7 both carry
		// mPhoto, and the reader assigns mPhoto from both.
		String[] strArray = new String[]{mPkey, mName, mAge, mPhoto, mRandomKey, mIndustry, mLocation, mPhoto};
		dest.writeStringArray(strArray);

		// A null photos list is written as a null list and read back as null.
		dest.writeList(photos);
		dest.writeInt(mIsLiked ? 1 : 0);

		// scene
		dest.writeString(scenePkey);
		dest.writeString(sceneTime);
		dest.writeString(sceneLocation);
		dest.writeString(sceneItems);

		dest.writeString(timeImageForListing);
		dest.writeString(timeImage);
		dest.writeString(locationImage);
		// Replaces a null list on this object with an empty one so the array write below has a
		// size. A round trip therefore turns null into an empty list.
		if(itemsImage == null){
			itemsImage = new ArrayList<>();
		}
		String[] mItemsImage = new String[itemsImage.size()];
		dest.writeStringArray(itemsImage.toArray(mItemsImage));

		dest.writeInt(receiveExcitingAudio ? 1 : 0);

		dest.writeInt(canViewChat ? 1 : 0);
		dest.writeInt(showChatButton ? 1 : 0);			//just for show icon
		dest.writeInt(showFreeChatIcon ? 1 : 0);
		dest.writeInt(isHot ? 1 : 0);
        dest.writeInt(canSendAudio ? 1 : 0);
		dest.writeInt(sayHiBefore ? 1 : 0);
		dest.writeInt(chatBefore ? 1 : 0);

		dest.writeString(storyBackground);
		dest.writeString(storyTitle);
		dest.writeString(storyContent);

		dest.writeInt(mBlurPhoto ? 1 : 0);

		dest.writeString(lastLoginText);
		dest.writeInt(canViewLastLogin ? 1 : 0);

		dest.writeString(mDisplayLocation);
		// A null datingData is written as a null marker and read back as null.
		dest.writeParcelable(datingData, flags);

		// A missing sceneData is written as "". The reader's new JSONObject("") then throws, the
		// exception is logged, and sceneData stays null.
		if(sceneData != null && !TextUtils.isEmpty(sceneData.toString())){
			dest.writeString(sceneData.toString());
		}else{
			dest.writeString("");
		}

		// The contact values go over as a map keyed by Constant.contactArr. The reader passes that
		// map to setContactDataWithMap.
		dest.writeMap(getContactDataMap());

	}
	
	/**
	 * True only when all four of the email, liked-me, YN and message intervals are -1. For
	 * example, -1, -1, -1 and 0 gives false. The browse, blog and photo intervals are not
	 * considered.
	 */
	public boolean isDisableNotification(){
		if(mReceiveEmailNotifyInterval == -1 && mReceiveLikemeNotifyInterval == -1 && mReceiveYNNotifyInterval == -1 && mReceiveNotifyMsgInterval == -1) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Each of these checks treats null, "" and whitespace-only text as absent.
	 */
	public boolean isLocationKeyExist() {
		return mLocationKey != null && (mLocationKey.trim().isEmpty() == false);
	}	
	public boolean isHeightKeyExist() {
		return mHeightKey != null && (mHeightKey.trim().isEmpty() == false);
	}
	public boolean isBodyTypeKeyExist() {
		return mBodyTypeKey != null && (mBodyTypeKey.trim().isEmpty() == false);
	}
	public boolean isBloodTypeKeyExist() {
		return mBloodTypeKey != null && (mBloodTypeKey.trim().isEmpty() == false);
	}
	public boolean isSalaryKeyExist() {
		return mSalaryKey != null && (mSalaryKey.trim().isEmpty() == false);
	}
	public boolean isIndustryKeyExist() {
		return mIndustryKey != null && (mIndustryKey.trim().isEmpty() == false);
	}
	public boolean isEducationLevelKeyExist() {
		return mEducationLevelKey != null && (mEducationLevelKey.trim().isEmpty() == false);
	}
	public boolean isPersonalityKeyExist() {
		return mPersonalityKey != null && (mPersonalityKey.trim().isEmpty() == false);
	}
	public boolean isRelationshipKeyExist() {
		return mRelationshipKey != null && (mRelationshipKey.trim().isEmpty() == false);
	}
	public boolean isSmokeKeyExist() {
		return mSmokeKey != null && (mSmokeKey.trim().isEmpty() == false);
	}
	public boolean isReligionKeyExist() {
		return mReligionKey != null && (mReligionKey.trim().isEmpty() == false);
	}
	public boolean isLoverCriteriaKeyExist() {
		return mLoverCriteriaKey != null && (mLoverCriteriaKey.trim().isEmpty() == false);
	}
	public boolean isAgeFromKeyExist() {
		return mAgeFromKey != null && (mAgeFromKey.trim().isEmpty() == false);
	}
	public boolean isAgeToKeyExist() {
		return mAgeToKey != null && (mAgeToKey.trim().isEmpty() == false);
	}
	public boolean isHeightFromKeyExist() {
		return mHeightFromKey != null && (mHeightFromKey.trim().isEmpty() == false);
	}
	public boolean isHeightToKeyExist() {
		return mHeightToKey != null && (mHeightToKey.trim().isEmpty() == false);
	}
	public boolean isInterestKeyExist() {
		return mInterestKey != null && (mInterestKey.trim().isEmpty() == false);
	}
	
	/**
	 * Same rule for the pending profile text: null, "" and whitespace-only count as absent.
	 */
	public boolean isTempProfileExist() {
		return mTempProfile != null && (mTempProfile.trim().isEmpty() == false);
	}
	
	// VIP
	public boolean isVip(){
		// A null or blank expiry means not VIP, without any parsing.
		if(mVipExpireDate == null || mVipExpireDate.trim().isEmpty()){
			return false;
		}

		try {
			// Both the expiry and the current time are read in the GMT+8 zone at minute precision.
			// A value that does not start with this pattern throws ParseException, which is logged
			// and leads to false.
			SimpleDateFormat matchVipDay = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			matchVipDay.setTimeZone(TimeZone.getTimeZone("GMT+8"));
			Date vipTime = matchVipDay.parse(mVipExpireDate.trim());
			// Formatting now and parsing it back cuts the seconds off, so the comparison is whole
			// minutes against whole minutes.
			Date nowTime = matchVipDay.parse(matchVipDay.format(new Date()));

			// Strictly before. With an expiry of 10:00, 09:59 returns true, while 10:00 returns
			// false.
			if (nowTime.before(vipTime)) {
				return true;
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return false;
	}
	
	/*
	 * Get Formatted name for app, name, age
	 */
	public String getFormattedNameAndAge(Context context) {
		
		// Defaults to showing the age through the localized suffix format.
		return getFormattedNameAndAge(context, true);
				
	}
	
	/*
	 * Get Formatted name for app, name, age
	 */
	public String getFormattedNameAndAge(Context context, boolean showAgeSuffix) {		
		
		// Returns "" when the name is not valid, even if an age is available.
		String formatedName = "";
		String formatedAge = "";
		// An age is shown when it is valid and either non-numeric or above zero. parseInt runs
		// only after isNumeric reports true, so "0" hides the age and "25" shows it. With
		// showAgeSuffix, "25" goes through getFormattedAge. Otherwise the raw "25" is used.
		if(GeneralHelper.isValidString(mAge) && (GeneralHelper.isNumeric(mAge) == false || Integer.parseInt(mAge) > 0)) {
			if(showAgeSuffix) {
				formatedAge = getFormattedAge(context);
			}
			else {
				formatedAge = mAge;
			}
		}			
		
		if(GeneralHelper.isValidString(mName) && GeneralHelper.isValidString(formatedAge)) {
			formatedName = mName + ", " + formatedAge;
		}
		else if(GeneralHelper.isValidString(mName)) {
			formatedName = mName;
		}
		
		return formatedName;		
	}

	/**
	 * Parses "yyyy-MM-dd HH:mm:ss" in the device's default zone. On a ParseException it returns
	 * the current device time instead, so a bad value behaves like "now".
	 */
	private Date parseDate(String sdate){
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date dd = new Date();
		try {
			dd = format.parse(sdate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dd;
	}

	/**
	 * Computes the time left until expireDate from the server-sent now, so device clock offset
	 * does not change the span. It then anchors that span to the device clock in targetTime.
	 */
	public void updateMatchTime(){
		Date endDate = parseDate(expireDate);
		Date nowDate = parseDate(this.nowDate);
		// For example, expire 12:30:00 and now 12:00:00 give 1,800,000 ms. abs also makes an
		// expiry already in the past yield a positive span. If both dates fail to parse, each
		// becomes the current time and the span is about 0.
		remainderTime = Math.abs(endDate.getTime() - nowDate.getTime());
		// Callers that count down can compare System.currentTimeMillis() against targetTime.
		targetTime = System.currentTimeMillis() + remainderTime;
	}
	
	/**
	 * Works like getFormattedNameAndAge, except that an invalid name is replaced by the
	 * member_profile_name_blank string instead of returning "".
	 */
	public String getMemberProfileFormattedNameAndAge(Context context, boolean showAgeSuffix) {
		
		String formatedName = "";
		String formatedAge = "";
		if(GeneralHelper.isValidString(mAge) && (GeneralHelper.isNumeric(mAge) == false || Integer.parseInt(mAge) > 0)) {
			
			if(showAgeSuffix) 
				formatedAge = getFormattedAge(context);
			else				
				formatedAge = mAge;
		}
		
		if(GeneralHelper.isValidString(mName) && GeneralHelper.isValidString(formatedAge)) {
			formatedName = mName + ", " + formatedAge;
		}
		else if(GeneralHelper.isValidString(mName)) {
			formatedName = mName;
		}
		else {
			// formatedAge may be "" here, in which case the result ends with ", ".
			formatedName = context.getResources().getString(R.string.member_profile_name_blank) + ", " + formatedAge;
		}
		
		return formatedName;		
	}
	
	/**
	 * Inserts mAge into the general_x_age format string. An invalid age returns "".
	 */
	public String getFormattedAge(Context context) {
		String result = "";
		if(GeneralHelper.isValidString(mAge)) {
			result = String.format(context.getResources().getString(R.string.general_x_age), mAge);
		}
		
		return result;
	}	
	
	/**
	 * Returns the name when valid. Otherwise the pronoun is chosen from the gender of the member
	 * returned by AppGlobal.mMember(), not from this object: a "female" gender there gives
	 * general_he, and any other gender gives general_she.
	 */
	public String getNameNoBlank(Context context) {
		if(GeneralHelper.isValidString(mName)) {
			return mName;
		}
		else if (AppGlobal.mMember().mGender != null && AppGlobal.mMember().mGender.trim().toLowerCase().equals("female")) {
			// The stored gender is trimmed and lower-cased before the compare, so " Female " also
			// selects this branch.
			return context.getResources().getString(R.string.general_he);
		}
		else {
			return context.getResources().getString(R.string.general_she);
		}
	}	
	
	/**
	 * Localized "female" or "male" for those genders, matched case-insensitively. Any other gender
	 * text is returned as trimmed raw text.
	 */
	public String getGenderName(Context context) {
		if (this.isFemale()) {
            return context.getResources().getString(R.string.general_female);
        }else if (this.isMale()) {
            return context.getResources().getString(R.string.general_male);
        }else{
            return this.mGender.trim();
        }
	}

	/**
	 * Joins the parts with ", " when both are non-empty. Otherwise it returns whichever one is
	 * non-empty, or "". For example, location "A" and an empty industry give "A".
	 */
	public String getLocationAndOccupation() {
		if (!TextUtils.isEmpty(this.mLocation) && !TextUtils.isEmpty(this.mIndustry)) {
			return this.mLocation + ", " + this.mIndustry;
		} else {
			if (!TextUtils.isEmpty(this.mLocation)) {
				return this.mLocation;
			} else {
				if (!TextUtils.isEmpty(this.mIndustry)) {
					return this.mIndustry;
				} else {
					return "";
				}
			}
		}
	}
	
	/**
	 * Case-insensitive but not trimmed, so " female" does not match here.
	 */
	public boolean isFemale() {
		if(this.mGender != null && this.mGender.toLowerCase().equals("female")) {
			return true;
		}
		
		return false;
	}
	
	public boolean isMale() {
		if(this.mGender != null && this.mGender.toLowerCase().equals("male")) {
			return true;
		}
		
		return false;
	}

	/**
	 * Each contact getter returns the stored value when GeneralHelper.isValidString accepts it,
	 * and otherwise returns the caller's placeholder text.
	 */
	public String getmFaceBookDisplay(String strNoDataHint) {
		if (GeneralHelper.isValidString(mFaceBook)) {
			return mFaceBook;
		}
		else {
			return strNoDataHint;
		}
	}
	public String getmWhatsAppDisplay(String strNoDataHint) {
		if (GeneralHelper.isValidString(mWhatsApp)) {
			return mWhatsApp;
		}
			else {
			return strNoDataHint;
		}
	}
	public String getmWeChatDisplay(String strNoDataHint) {
		if (GeneralHelper.isValidString(mWeChat)) {
			return mWeChat;
		}
		else {
			return strNoDataHint;
		}
	}
	public String getmLineDisplay(String strNoDataHint) {
		if (GeneralHelper.isValidString(mLine)) {
			return mLine;
		}
		else {
			return strNoDataHint;
		}
	}
	public String getmWeiboDisplay(String strNoDataHint) {
		if (GeneralHelper.isValidString(mWeibo)) {
			return mWeibo;
		}
		else {
			return strNoDataHint;
		}
	}
	public String getmInstagramDisplay(String strNoDataHint) {
		if (GeneralHelper.isValidString(mInstagram)) {
			return mInstagram;
		}
		else {
			return strNoDataHint;
		}
	}
	public String getmPhoneDisplay(String strNoDataHint) {
		if (GeneralHelper.isValidString(mPhone)) {
			return mPhone;
		}
		else {
			return strNoDataHint;
		}
	}
	
	public String getmCountryCode(String strNoDataHint) {
		if (GeneralHelper.isValidString(mCountryCode)) {
			return mCountryCode;
		}
		else {
			return strNoDataHint;
		}
	}
	
	/**
	 * Reorders a "Y-M-D" birthday into "M/D/Y" by splitting on "-". A null value, the literal text
	 * "null", or text without "-" is returned as it is.
	 */
	public String getBirthdayDMY(){
		
		// A value containing "-" is assumed to have at least three parts, since indexes 0–2 are
		// read.
		if (mBirthday != null && !mBirthday.equals("null") && mBirthday.contains("-")){
			String[] tmp = mBirthday.split("-");
		    String year = tmp[0];
		    String month = tmp[1];
		    String day = tmp[2];
	
			// For example, "YYYY-MM-DD" becomes "MM/DD/YYYY".
			return month +"/"+ day +"/" +year;
		}else{
			return mBirthday;
		}
	}

	/**
	 * Sets mPhotoUpdated so callers can tell that the photo was changed locally after loading.
	 */
	public void setPhoto(String photoName){
		mPhotoUpdated = true;
		this.mPhoto = photoName;
	}

	public String getPhoto() {
		return mPhoto;
	}

	/**
	 * Prefers the first entry of photos and falls back to mPhoto. Each "_s1" in the name becomes
	 * "_s2", so "x_s1.jpg" gives "x_s2.jpg", and a name without "_s1" is returned unchanged.
	 */
	public String getPhotoS2() {
		if(photos != null && photos.size() > 0){
			return photos.get(0).replace("_s1", "_s2");
		}
		return getPhoto().replace("_s1", "_s2");
	}

	/**
	 * The reverse swap, always taken from mPhoto: "_s2" becomes "_s1".
	 */
	public String getPhotoS1() {
		return getPhoto().replace("_s2", "_s1");
	}

	/**
	 * Never returns null. An invalid age becomes "".
	 */
	public String getmAge(){
		if(GeneralHelper.isValidString(mAge)) {
			return mAge;
		}
		
		return "";
	}

	/**
	 * Applies each entry through updateContactStatusWWithType. Keys it does not recognize are
	 * ignored, and a null map does nothing.
	 */
	public void setContactDataWithMap(Map<String, String> map) {
		if(map == null){
			return;
		}
		for (String key : map.keySet()) {
		    this.updateContactStatusWWithType(key, map.get(key));
		}
	}

	/**
	 * Builds the contact map for the parcel. Only names in Constant.contactArr that match one of
	 * the handled types, compared case-insensitively, get an entry, and the key keeps the array's
	 * spelling. Weibo has no branch here, so it is not carried.
	 */
	public HashMap<String, String> getContactDataMap(){
		
		HashMap<String, String> contactMap = new HashMap<String, String>();
		
		// A null value for a listed type is still put into the map, under that type's key.
		for (String visibleInfo : Constant.contactArr) {

			if(visibleInfo.equalsIgnoreCase("facebook")){

				contactMap.put(visibleInfo, mFaceBook);
			}else if(visibleInfo.equalsIgnoreCase("whatsApp")){

				contactMap.put(visibleInfo, mWhatsApp);
			}else if(visibleInfo.equalsIgnoreCase("weChat")){

				contactMap.put(visibleInfo, mWeChat);
			}else if(visibleInfo.equalsIgnoreCase("line")){

				contactMap.put(visibleInfo, mLine);
			}else if(visibleInfo.equalsIgnoreCase("phone")){

				contactMap.put(visibleInfo, mPhone);
			}else if(visibleInfo.equalsIgnoreCase("instagram")){

				contactMap.put(visibleInfo, mInstagram);
			}
			else if(visibleInfo.equalsIgnoreCase("email")){

				contactMap.put(visibleInfo, mEmail);
			}
		}
		return contactMap;
	}

	/**
	 * Sets the field for a contact type name, compared case-insensitively. "email" updates mEmail,
	 * and other names change nothing.
	 */
	public void updateContactStatusWWithType(String contactType, String status){

		if(contactType.equalsIgnoreCase("facebook")){
			this.mFaceBook = status;
		}else if(contactType.equalsIgnoreCase("whatsApp")){
			this.mWhatsApp = status;
		}else if(contactType.equalsIgnoreCase("weChat")){
			this.mWeChat = status;
		}else if(contactType.equalsIgnoreCase("line")){
			this.mLine = status;
		}else if(contactType.equalsIgnoreCase("phone")){
			this.mPhone = status;
		}else if(contactType.equalsIgnoreCase("instagram")){
			this.mInstagram = status;
		}else if(contactType.equalsIgnoreCase("email")){
			this.mEmail = status;
		}
	}

	/**
	 * Copies mArDisplayContact into a String array of the same length. A non-string element fails
	 * the cast, is logged, and leaves its slot null. For example, ["line", 5] gives {"line",
	 * null}. A null array gives an empty one.
	 */
	public String[] getArDisplayContactInArr(){

		if(mArDisplayContact != null){
			String[] tmpArr = new String[mArDisplayContact.length()];

			for (int i = 0; i < mArDisplayContact.length(); i++) {
				try {
					// get can also throw JSONException for an index outside the array. The same
					// catch absorbs it.
					tmpArr[i] = (String) mArDisplayContact.get(i);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return tmpArr;
		}else{
			return new String[0];
		}
	}
	
	/**
	 * Object.clone copies fields shallowly. Lists, JSON objects, datingData and timerForChat are
	 * shared between the copy and the original.
	 */
	@Override
    public Object clone() {  
        try {  
            return (Member) super.clone();  
        } catch (CloneNotSupportedException e) {  
            return null;  
        }
    }
	
	/**
	 * Framework entry point that rebuilds a Member through the Parcel constructor.
	 */
	public static final Creator CREATOR = new Creator() {
		public Member createFromParcel(Parcel source) {
			return new Member(source);
		}

		public Member[] newArray(int size) {
			return new Member[size];
		}
	};

	/**
	 * Reads values in exactly the order writeToParcel writes them. Fields not in the parcel, such
	 * as mGender, mEmail and the notification intervals, keep their declared defaults.
	 */
	public Member(Parcel in){

		// The length must equal the eight elements written, because readStringArray copies into
		// this array.
		String[] filesString = new String[8];
		in.readStringArray(filesString);
		mPkey = filesString[0];
		mName = filesString[1];
		mAge = filesString[2];
		mPhoto = filesString[3];
		mRandomKey = filesString[4];
		mIndustry = filesString[5];
		mLocation = filesString[6];
		// The second mPhoto slot is read last, so its value is the one kept.
		mPhoto = filesString[7];

		// Uses a null class loader. The list holds strings only.
		photos = in.readArrayList(null);
		mIsLiked = in.readInt() == 1;
		scenePkey = in.readString();
		sceneTime = in.readString();
		sceneLocation = in.readString();
		sceneItems = in.readString();
		timeImageForListing = in.readString();
		timeImage = in.readString();
		locationImage = in.readString();
		// Reads the array that writeStringArray wrote, as a list. The writer never sends null
		// here, so this is at least empty.
		itemsImage = in.createStringArrayList();

		receiveExcitingAudio = in.readInt() == 1;

		canViewChat = in.readInt() == 1;
		showChatButton = in.readInt() == 1;
		showFreeChatIcon = in.readInt() == 1;
		isHot = in.readInt() == 1;
        canSendAudio = in.readInt() == 1;
		sayHiBefore = in.readInt() == 1;
		chatBefore = in.readInt() == 1;
		this.storyBackground = in.readString();
		this.storyTitle = in.readString();
		this.storyContent = in.readString();

		mBlurPhoto = in.readInt() == 1;

		lastLoginText = in.readString();
		canViewLastLogin = in.readInt() == 1;
		mDisplayLocation = in.readString();

		// The DatingEvent class loader is needed to create that Parcelable type.
		datingData = in.readParcelable(DatingEvent.class.getClassLoader());
		// An empty string from the writer makes the JSONObject constructor throw, so sceneData
		// stays null in that case.
		try {
			sceneData = new JSONObject(in.readString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Restores the contact fields from the map written last. Entries with null values set the
		// matching field to null.
		setContactDataWithMap(in.readHashMap(HashMap.class.getClassLoader()));

	}
}
