/*
 * Models dating listings parsed from server JSON, plus nested types for the time, location and
 * event option pickers, the user's own dating draft, join-time template messages and a saved
 * search filter. JSON constructors and static getList helpers build typed lists, and
 * getListTypeResult gathers the three option lists, two flags and the own draft into one map keyed
 * by the kResult and kDatingType constants. Each Parcelable type reads its fields back in the
 * order its writeToParcel wrote them. Joining goes through DatingBeforeJoinInfo.runJoinEvent,
 * which may ask for confirmation and then reports the join or opens the template editor.
 * DatingSearchInfo keeps one static filter that save and load persist.
 */
package com.seldanex.android.content.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.seldanex.android.R;
import com.seldanex.android.content.ViewModule.Option;
import com.seldanex.android.content.activity.dating.DatingEditTemplateMsgActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.AnimationHelper;
import com.seldanex.android.content.helper.GeneralHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DatingEvent implements Parcelable,Cloneable
{
	// kResult
	public static final String					kResult_DatingData 						= "datingData";
	public static final String					kResult_Total							= "total";
	public static final String					kResult_Interval 						= "interval";
	public static final String					kResult_FirstShowTime 					= "firstShowTime";
	public static final String					kResult_isEmptyMemberList				= "isEmptyMemberList";

	/**
	 * Map key under which getListTypeResult stores the DatingEventCreateInfo built from the
	 * kResult_DatingData object; unlike most keys here it is never read from JSON.
	 */
	public static final String					kResult_SelfDating 						= "selfDating";

	public static final String					kResult_ShowEmptyButton					= "showBtn";

	public static final String					kResult_EmptyMessage					= "emptyMsg";
	public static final String					kResult_RestrictedView					= "restrictedView";
	public static final String					kResult_lastPage						= "lastPage";
	/**
	 * getListTypeResult reads this with optBoolean, so an absent key yields false in the result
	 * map.
	 */
	public static final String					kResult_AlreadyHaveDating				= "alreadyHaveDating";
	/**
	 * getListTypeResult reads this with optString, so an absent key yields an empty string rather
	 * than null.
	 */
	public static final String					kResult_Message							= "message";

	// Dating option list keys
	public static final String					kDatingType_TimeList 					= "datingTimeList";
	/**
	 * Together with the time and event list keys, this names an array that getListTypeResult reads
	 * with getJSONArray, so a missing one throws JSONException; the same strings key the parsed
	 * lists in its result map.
	 */
	public static final String					kDatingType_LocationList				= "datingLocationList";
	public static final String					kDatingType_EventList					= "datingEventList";

	/**
	 * Lets Android recreate DatingEvent instances from a Parcel through the Parcel constructor
	 * below.
	 */
	public static final Creator CREATOR = new Creator() {
		@Override
		public DatingEvent createFromParcel(Parcel source) {
			return new DatingEvent(source);
		}

		@Override
		public DatingEvent[] newArray(int size) {
			return new DatingEvent[size];
		}
	};

	public String								datingPkey;
	/**
	 * Filled from "userPkey", or from "pkey" when that key is absent.
	 */
	public String								userPkey;
	public String								name;
	public String								photo;
	public String								age;						// 年齡
	public String								location;
	public String								time;
	public String								eventName;
	public String								eventIcon;
	public String								mRandomKey;

	/**
	 * Parsed from the JSON field "isJoinedDating", defaulting to false.
	 */
	public boolean								isJoinedRecord;
	/**
	 * Never set from JSON or a Parcel, so it starts false on every new or unparcelled instance.
	 */
	public boolean								isJoinedRecordTemp										= false;

	/**
	 * Defaults to an empty string rather than null when the JSON lacks it, as does background.
	 */
	public String								lastLoginText;
	public boolean								canViewLastLogin										= false;

	public String								background;

	/**
	 * Filled only from the JSON "photoDatas" array; the Parcel constructor leaves it empty.
	 */
	public ArrayList<Photo>						photoDatas 												= new ArrayList<Photo>();

	/**
	 * Neither this nor isShowingOptions is read from JSON or a Parcel, so both are false on every
	 * new or unparcelled instance.
	 */
	public boolean								isBlur;
	public boolean								isShowingOptions										= false;

	/**
	 * Leaves every field at its declared default: strings null, flags false, photoDatas an empty
	 * list.
	 */
	public DatingEvent()
	{
	}

	/**
	 * Reads fields in the exact order writeToParcel writes them, with booleans sent as ints where
	 * 1 means true; adding a field to only one side would shift every field after it.
	 */
	public DatingEvent(Parcel in)
	{

		datingPkey  						= in.readString();
		userPkey							= in.readString();
		name								= in.readString();
		photo								= in.readString();
		age									= in.readString();
		location							= in.readString();
		time								= in.readString();
		eventName							= in.readString();
		eventIcon							= in.readString();
		mRandomKey							= in.readString();
		isJoinedRecord						= in.readInt() == 1;
		lastLoginText						= in.readString();
		canViewLastLogin					= in.readInt() == 1;
		background							= in.readString();

	}

	/**
	 * A null object returns early and leaves all strings null; otherwise each field uses an opt
	 * getter with a default, so absent keys never throw.
	 */
	public DatingEvent(JSONObject jObject) throws JSONException
	{
		if (jObject == null) {
			return;
		}

		this.userPkey 						= jObject.optString("userPkey", null);
		// A payload keyed either way yields a user key; if both keys are missing it stays null.
		if (userPkey == null)
			this.userPkey 					= jObject.optString("pkey", null);

		this.datingPkey						= jObject.optString("datingPkey", null);
		this.name 							= jObject.optString("name", null);
		this.photo 							= jObject.optString("photo", null);
		this.age 							= jObject.optString("age", null);
		this.location 						= jObject.optString("location", null);
		this.time 							= jObject.optString("time", null);
		this.eventName 						= jObject.optString("eventName", null);
		this.eventIcon 						= jObject.optString("eventIcon", null);
		this.isJoinedRecord					= jObject.optBoolean("isJoinedDating", false);
		this.mRandomKey						= jObject.optString("randomKey", null);
		this.lastLoginText 					= jObject.optString("lastLoginText", "");
		this.canViewLastLogin 				= jObject.optBoolean("canViewLastLogin", false);
		this.background 					= jObject.optString("background", "");

		// optJSONArray gives null when the key is absent or not an array, leaving photoDatas
		// empty; optJSONObject passes null to Photo for any element that is not an object.
		JSONArray photoDatasJSON 			= jObject.optJSONArray("photoDatas");
		if(photoDatasJSON != null)
		{
			for(int i=0; i<photoDatasJSON.length(); i++)
				photoDatas.add(new Photo(photoDatasJSON.optJSONObject(i)));
		}
	}

	// Public Method ===========================================================================================================================================	
	public String getFormattedAge(Context mContext)
	{
		// Fills the age into the localized general_x_age pattern; if GeneralHelper.isValidString
		// rejects age, an empty string is returned instead of a half-filled pattern.
		if(GeneralHelper.isValidString(age))
		{
			String ageString = mContext.getResources().getString(R.string.general_x_age);
			return String.format(ageString, age);
		}
		else
			return "";
	}

	/**
	 * Reuses Member's formatter by copying name and age into a throwaway Member and passing true
	 * as its second argument.
	 */
	public String getFormattedNameAndAge(Context context)
	{
		Member memberTemp = new Member();

		memberTemp.mName = name;
		memberTemp.mAge = age;

		return memberTemp.getFormattedNameAndAge(context, true);
	}


	// Static Public Method ====================================================================================================================================
	public static ArrayList<DatingEvent> getList(JSONArray jArray) throws JSONException
	{
		// A null array yields an empty mutable list rather than null; getJSONObject throws
		// JSONException if any element is not an object, so one bad element aborts the whole list.
		if (jArray == null) {
			return new ArrayList<>();
		}

		ArrayList<DatingEvent> list = new ArrayList<DatingEvent>();

		for (int i = 0; i < jArray.length(); i++) {
			list.add(new DatingEvent(jArray.getJSONObject(i)));
		}

		return list;
	}

	/**
	 * The three option arrays are required: getJSONArray throws JSONException when one is missing.
	 * Values are ArrayLists under the kDatingType keys, a Boolean and a String under
	 * kResult_AlreadyHaveDating and kResult_Message, and a DatingEventCreateInfo under
	 * kResult_SelfDating, so callers cast each value by its key.
	 */
	public static HashMap<String, Object>  getListTypeResult(JSONObject obj) throws JSONException
	{
		HashMap<String, Object>	result 		= new HashMap<String, Object>();

		result.put(DatingEvent.kDatingType_EventList, DatingEventInfo.getList(obj.getJSONArray(DatingEvent.kDatingType_EventList)));
		result.put(DatingEvent.kDatingType_TimeList, DatingTimeInfo.getList(obj.getJSONArray(DatingEvent.kDatingType_TimeList)));
		result.put(DatingEvent.kDatingType_LocationList, DatingLocationInfo.getList(obj.getJSONArray(DatingEvent.kDatingType_LocationList)));

		result.put(DatingEvent.kResult_AlreadyHaveDating, obj.optBoolean(DatingEvent.kResult_AlreadyHaveDating, false));
		result.put(DatingEvent.kResult_Message, obj.optString(DatingEvent.kResult_Message, ""));

		// 自己的約會
		DatingEventCreateInfo selfDating = new DatingEventCreateInfo();

		// has plus isNull skips both a missing key and an explicit JSON null; selfDating then
		// keeps empty ids, privateDating false and systemInvite true, so its validation() fails.
		// Keys missing inside the object replace the empty-string ids with null, which
		// validation() also rejects.
		if(obj.has(DatingEvent.kResult_DatingData) && !obj.isNull(DatingEvent.kResult_DatingData))
		{
			JSONObject selfDatingData = obj.optJSONObject(DatingEvent.kResult_DatingData);
			selfDating.datingPkey = selfDatingData.optString("datingPkey", null);
			selfDating.eventID = selfDatingData.optString("eventId",null);
			selfDating.locationID = selfDatingData.optString("location",null);
			selfDating.timeID = selfDatingData.optString("time",null);
			selfDating.privateDating = selfDatingData.optBoolean("privateDating", false);
			selfDating.systemInvite = selfDatingData.optBoolean("systemInvite", true);
		}

		result.put(DatingEvent.kResult_SelfDating, selfDating);

		return result;
	}

	// Parcelable / Cloneable ==================================================================================================================================
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Order must match the Parcel constructor field for field; photoDatas, isJoinedRecordTemp,
		// isBlur and isShowingOptions are not written.
		dest.writeString(this.datingPkey);
		dest.writeString(this.userPkey);
		dest.writeString(this.name);
		dest.writeString(this.photo);
		dest.writeString(this.age);
		dest.writeString(this.location);
		dest.writeString(this.time);
		dest.writeString(this.eventName);
		dest.writeString(this.eventIcon);
		dest.writeString(this.mRandomKey);
		dest.writeInt(isJoinedRecord ? 1 : 0);
		dest.writeString(this.lastLoginText);
		dest.writeInt(canViewLastLogin ? 1 : 0);
		dest.writeString(this.background);
	}

	@Override
	public Object clone()
	{
		// Object.clone gives a shallow copy, so the clone shares the same photoDatas list; since
		// the class implements Cloneable the exception branch is not reached.
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	// Static Class ============================================================================================================================================
	/*
	 BaseDatingInfo
	 */
	static public class BaseDatingInfo implements Parcelable
	{

		public String 				id;
		public String 				description;

		/**
		 * Not read from JSON, so parsed options start unselected; unlike DatingEvent's view flags,
		 * this one is parcelled.
		 */
		public boolean 				isSelected = false; // For UI Option Picker

		public BaseDatingInfo()
		{
		}

		/**
		 * Both fields default to null when absent. A null object returns early here, but that only
		 * ends this constructor, so each subclass checks for null again before reading its own
		 * keys.
		 */
		public BaseDatingInfo(JSONObject jObject) throws JSONException
		{
			if (jObject == null) {
				return;
			}

			this.id 					= jObject.optString("id", null);
			this.description 			= jObject.optString("description", null);
		}

		// Secondary Constructor
		public BaseDatingInfo(Parcel in)
		{
			// Reads id, description and isSelected in that order; subclasses read their own fields
			// after calling this, matching their writeToParcel, which writes the base fields
			// first.
			this.id 					= in.readString();
			this.description 			= in.readString();
			this.isSelected 			= in.readInt() == 1;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
			dest.writeString(this.id);
			dest.writeString(this.description);
			dest.writeInt(isSelected ? 1 : 0);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Each subclass declares its own CREATOR, so unparcelling yields the subclass with its
		 * extra fields rather than a bare BaseDatingInfo.
		 */
		public static final Creator CREATOR = new Creator() {
			public BaseDatingInfo createFromParcel(Parcel source) {
				return new BaseDatingInfo(source);
			}

			public BaseDatingInfo[] newArray(int size) {
				return new BaseDatingInfo[size];
			}
		};

	}

	/*
	 DatingTimeInfo
	 */
	static public class DatingTimeInfo extends BaseDatingInfo implements Parcelable
	{

		/**
		 * Adds no fields, so it parses and parcels exactly the base id, description and
		 * isSelected.
		 */
		public DatingTimeInfo(JSONObject jObject) throws JSONException
		{
			super(jObject);
		}

		/**
		 * Same contract as DatingEvent.getList: a null array gives an empty list and a non-object
		 * element throws JSONException.
		 */
		public static ArrayList<DatingTimeInfo> getList(JSONArray jArray) throws JSONException
		{
			if (jArray == null) {
				return new ArrayList<>();
			}

			ArrayList<DatingTimeInfo> list = new ArrayList<DatingTimeInfo>();

			for (int i = 0; i < jArray.length(); i++) {
				list.add(new DatingTimeInfo(jArray.getJSONObject(i)));
			}

			return list;
		}

		// Secondary Constructor
		public DatingTimeInfo(Parcel in)
		{
			super(in);
		}

		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
			super.writeToParcel(dest, flags);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public static final Creator CREATOR = new Creator() {
			public DatingTimeInfo createFromParcel(Parcel source) {
				return new DatingTimeInfo(source);
			}

			public DatingTimeInfo[] newArray(int size) {
				return new DatingTimeInfo[size];
			}
		};

	}

	/*
	 DatingLocationInfo
	 */
	static public class DatingLocationInfo extends BaseDatingInfo implements Parcelable
	{
		/**
		 * Kept as the raw string from JSON "seq", defaulting to null; it is not converted to a
		 * number.
		 */
		public String 				seq;

		public DatingLocationInfo(JSONObject jObject) throws JSONException
		{
			super(jObject);

			if (jObject == null) {
				return;
			}

			this.seq 					= jObject.optString("seq", null);
		}

		public static ArrayList<DatingLocationInfo> getList(JSONArray jArray) throws JSONException
		{
			if (jArray == null) {
				return new ArrayList<>();
			}

			ArrayList<DatingLocationInfo> list = new ArrayList<DatingLocationInfo>();

			for (int i = 0; i < jArray.length(); i++) {
				list.add(new DatingLocationInfo(jArray.getJSONObject(i)));
			}

			return list;
		}

		// Secondary Constructor
		public DatingLocationInfo(Parcel in)
		{
			// super(in) consumes the three base fields first, then seq is read, matching
			// writeToParcel below.
			super(in);

			this.seq					= in.readString();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
			// Base fields go first and seq last, the order the Parcel constructor reads them.
			super.writeToParcel(dest, flags);

			dest.writeString(this.seq);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public static final Creator CREATOR = new Creator() {
			public DatingLocationInfo createFromParcel(Parcel source) {
				return new DatingLocationInfo(source);
			}

			public DatingLocationInfo[] newArray(int size) {
				return new DatingLocationInfo[size];
			}
		};

	}

	/*
	 DatingEventInfo(活動)
	 */
	static public class DatingEventInfo extends BaseDatingInfo implements Parcelable
	{
		/**
		 * icon and iconSelected come from the JSON keys of the same names, default null, and are
		 * parcelled after the base fields in this order.
		 */
		public String 				icon;
		public String 				iconSelected;


		public DatingEventInfo(JSONObject jObject) throws JSONException
		{
			super(jObject);

			if (jObject == null) {
				return;
			}

			this.icon 					= jObject.optString("icon", null);
			this.iconSelected 			= jObject.optString("iconSelected", null);
		}

		/**
		 * Same contract as the other getList helpers: null gives an empty list, a non-object
		 * element throws.
		 */
		public static ArrayList<DatingEventInfo> getList(JSONArray jArray) throws JSONException
		{
			if (jArray == null) {
				return new ArrayList<>();
			}

			ArrayList<DatingEventInfo> list = new ArrayList<DatingEventInfo>();

			for (int i = 0; i < jArray.length(); i++) {
				list.add(new DatingEventInfo(jArray.getJSONObject(i)));
			}

			return list;
		}

		// Secondary Constructor
		public DatingEventInfo(Parcel in)
		{
			// Reads the base fields, then icon and then iconSelected, mirroring writeToParcel.
			super(in);

			this.icon					= in.readString();
			this.iconSelected			= in.readString();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
			super.writeToParcel(dest, flags);

			dest.writeString(this.icon);
			dest.writeString(this.iconSelected);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public static final Creator CREATOR = new Creator() {
			public DatingEventInfo createFromParcel(Parcel source) {
				return new DatingEventInfo(source);
			}

			public DatingEventInfo[] newArray(int size) {
				return new DatingEventInfo[size];
			}
		};

	}


	/*
	  DatingEventCreate
	*/
	static public class DatingEventCreateInfo implements Parcelable
	{
		/**
		 * Empty for a fresh draft; getListTypeResult fills it from the kResult_DatingData object
		 * when that is present.
		 */
		public String 						datingPkey          = "";

		/**
		 * The three ids start as empty strings, so a fresh draft fails validation() until each is
		 * set.
		 */
		public String						eventID				= "";
		public String						locationID			= "";
		public String						timeID				= "";

		public boolean						privateDating		= false;
		/**
		 * Defaults to true, the same fallback getListTypeResult uses when "systemInvite" is
		 * absent.
		 */
		public boolean						systemInvite		= true;

		// Default Construct
		public DatingEventCreateInfo()
		{

		}

		// Secondary Constructor
		public DatingEventCreateInfo(Parcel in)
		{
			// Fields come back in writeToParcel's order, with the two flags stored as ints where 1
			// means true.
			this.datingPkey = in.readString();
			this.eventID = in.readString();
			this.locationID = in.readString();
			this.timeID = in.readString();
			this.privateDating = in.readInt() == 1;
			this.systemInvite = in.readInt() == 1;
		}

		/*********************/
		/*      Public       */
		/*********************/

		public boolean validation()
		{
			// Only the three ids are checked, each non-null and non-empty; datingPkey and the
			// flags are ignored. For example eventID "3", locationID "" and timeID "1" return
			// false because locationID is empty.
			return (eventID != null 	&& !(eventID.isEmpty()))
							&& (locationID != null 	&& !(locationID.isEmpty()))
							&& (timeID != null 	&& !(timeID.isEmpty()));

		}

		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
			dest.writeString(this.datingPkey);
			dest.writeString(this.eventID);
			dest.writeString(this.locationID);
			dest.writeString(this.timeID);
			dest.writeInt(privateDating ? 1 : 0);
			dest.writeInt(systemInvite ? 1 : 0);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public static final Creator CREATOR = new Creator() {
			public DatingEventCreateInfo createFromParcel(Parcel source) {
				return new DatingEventCreateInfo(source);
			}

			public DatingEventCreateInfo[] newArray(int size) {
				return new DatingEventCreateInfo[size];
			}
		};

	}

	/*
		DatingTemplateMsg 建立
	 */
	static public class DatingTemplateMsgInfo
	{
		/**
		 * toOptions marks as the initial choice the entry whose key equals this value, ignoring
		 * case.
		 */
		public String 								templateKey;
		public String 								messageTemplate;
		public Map<String, String> 					templateDatas;							// key: pkey, value: message
		public boolean 								exceedMaxJoinDatingChance 	= false;

		/**
		 * Null until DatingBeforeJoinInfo installs one that forwards to its OnRunBeforeJoin
		 * callback.
		 */
		public OnEditActivityListener				listener					= null; 			// 偵聽器，來回充當Edit與 Event之間的傳遞

		/**
		 * A null object returns before templateDatas is created, leaving it null, so toOptions
		 * must not be called on such an instance.
		 */
		public DatingTemplateMsgInfo(JSONObject jObject) throws JSONException
		{
			if (jObject == null) {
				return;
			}

			this.templateKey 					= jObject.optString("templateKey", null);
			this.messageTemplate 				= jObject.optString("messageTemplate", null);

			// A LinkedHashMap keeps entries in server order for toOptions; a repeated pkey
			// replaces the earlier message but keeps the first position.
			this.templateDatas 					= new LinkedHashMap<>();

			// has is checked first, yet getJSONArray still throws if the value is not an array,
			// and get throws if an element lacks "pkey" or "message"; toString turns numeric
			// values into strings.
			if(jObject.has("templateDatas"))
			{
				JSONArray 	templateDatasJSON 	= jObject.getJSONArray("templateDatas");
				for(int i =0; i<templateDatasJSON.length(); i++)
				{
					String pkey 					= templateDatasJSON.getJSONObject(i).get("pkey").toString();
					String message 					= templateDatasJSON.getJSONObject(i).get("message").toString();
					templateDatas.put(pkey,message);
				}
			}
		}

		// Public Method

		public ArrayList<Option> toOptions()
		{
			// Builds one Option per entry in map order, passing the message, the pkey and whether
			// the pkey matches templateKey; with templateKey "b" and entries "a" then "B", only
			// the second is flagged.
			ArrayList<Option> 						result 								= new ArrayList<Option>();

			for(Map.Entry<String, String> entry : templateDatas.entrySet())
			{
				Boolean 							isInit 								= entry.getKey().equalsIgnoreCase(templateKey);

				result.add(new Option(entry.getValue(), entry.getKey(),isInit));

			}

			return result;
		}

		public boolean isValidate()
		{
			// checkTemplatMessage in DatingBeforeJoinInfo repeats this test to decide whether the
			// editor must open.
			return ((templateKey != null && !templateKey.isEmpty()) && (messageTemplate != null && !messageTemplate.isEmpty()));
		}


		/*********************/
		/*       Static      */
		/*********************/
		public interface 			OnEditActivityListener
		{
			/**
			 * Both callbacks receive the info object that was being edited.
			 */
			void 					didSavePressed(DatingTemplateMsgInfo result);
			void 					didCancelPressed(DatingTemplateMsgInfo result);
		}

	}

	/*
		DatingBeforeJoinInfo
	 */
	static public class DatingBeforeJoinInfo extends DatingTemplateMsgInfo
	{
		/*********************/
		/*       Public      */
		/*********************/
		public String 								message;
		/**
		 * When true, runJoinEvent shows a confirmation dialog carrying message before going on.
		 */
		public boolean 								showConfirmPopUp;

		/**
		 * Set by runJoinEvent; checkTemplatMessage and the editor listener read the callback from
		 * this field, so runJoinEvent must run before the editor can report save or cancel.
		 */
		public OnRunBeforeJoin 						onRunBeforeJoin;
		/**
		 * Not set by the constructor; checkTemplatMessage reads its name and datingPkey, so
		 * callers assign it before runJoinEvent whenever the template may be missing.
		 */
		public DatingEvent							datingEvent;

		public DatingBeforeJoinInfo(JSONObject jObject) throws JSONException
		{
			super(jObject);
			if(jObject == null)
				return;

			this.showConfirmPopUp 				= jObject.optBoolean("showConfirmPopUp",false);
			this.message 						= jObject.optString("message",null);

			// The editor reports through this listener: save becomes a join and cancel becomes a
			// cancel on the current onRunBeforeJoin, passing this object rather than the result
			// argument.
			listener = new OnEditActivityListener() {
				@Override
				public void didCancelPressed(DatingTemplateMsgInfo result)
				{
					onRunBeforeJoin.didClickCancelButton(DatingBeforeJoinInfo.this);
				}

				@Override
				public void didSavePressed(DatingTemplateMsgInfo result)
				{
					onRunBeforeJoin.didClickJoinButton(DatingBeforeJoinInfo.this);
				}
			};
		}

		// Public Method
		public void						runJoinEvent(final Activity activity, final OnRunBeforeJoin onRunBeforeJoin)
		{
			this.onRunBeforeJoin = onRunBeforeJoin;

			// With confirmation on, Cancel reports a cancel and Confirm continues to the template
			// check; with it off, the template check runs at once.
			if(showConfirmPopUp)
			{
				AppAlertView alertView 			= new AppAlertView(activity);

				alertView.setTitle(activity.getResources().getString(R.string.DatingEvent_ComfirmJoin_Title));
				alertView.addMessage(message);
				alertView.addButton(R.string.general_cancel, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onRunBeforeJoin.didClickCancelButton(DatingBeforeJoinInfo.this);
					}
				});

				alertView.addButton(R.string.general_confirm, new View.OnClickListener() {
					@Override
					public void onClick(View v)
					{
						checkTemplatMessage(activity);
					}
				});

				alertView.setCancelable(true);
				alertView.show();
			}
			else
			{
				checkTemplatMessage(activity);
			}
		}

		// Private
		private void 					checkTemplatMessage(Activity activity)
		{
			boolean isValidate 					= messageTemplate != null && !messageTemplate.isEmpty() && templateKey != null && !templateKey.isEmpty();

			// When both template key and text are present, the join is reported immediately with
			// no editor.
			if(isValidate)
				onRunBeforeJoin.didClickJoinButton(this);
			else
			{
				// Open the template message editor as a popup
				// Android get ValueName name = "She" or "He";
				String pronoun 						= AppGlobal.mMember().isMale()?(activity.getString(R.string.general_she)):(activity.getString(R.string.general_he));

				// Android get Title
				String titleName 					= datingEvent.name != null && !datingEvent.name.isEmpty() ? datingEvent.name: pronoun;
				// The pronoun is the opposite of the current member's gender, she for a male
				// member and he otherwise; the title uses the dating's name, or the pronoun when
				// the name is empty, and fills both into the prompt string.
				String title 						= activity.getString(R.string.DatingEvent_Alert_Chosse_Message, titleName, pronoun);

				// The editor opens as a popup for this dating; the template data is handed over
				// through the static setTemplateData keyed by datingPkey, not through the Intent
				// extras.
				Intent intent 						= new Intent(activity, DatingEditTemplateMsgActivity.class);

				intent.putExtra("tips", title);
				intent.putExtra("isPopup", true);
				intent.putExtra("datingKey",datingEvent.datingPkey);

				DatingEditTemplateMsgActivity.setTemplateData(this.datingEvent.datingPkey, this);

				activity.startActivity(intent);

				AnimationHelper.intentDialogAnimation(activity);
			}
		}



		/*********************/
		/*       Static      */
		/*********************/
		public interface 			OnRunBeforeJoin
		{
			/**
			 * Join is reported either straight from checkTemplatMessage or after the editor saves;
			 * cancel comes from the confirmation dialog or the editor.
			 */
			void 					didClickJoinButton(DatingBeforeJoinInfo result);
			void 					didClickCancelButton(DatingBeforeJoinInfo result);
		}
	}

	static public class DatingSearchInfo
	{

		/**
		 * Each filter field starts at AllValue "0"; toMap turns any "|" separators into commas.
		 */
		public String					time					= "0";
		public String					location				= "0";
		public String					datingEvent				= "0";

		// Static Params
		public static boolean			SearchInfo_InfoChange		= false;

		/**
		 * Name of the SharedPreferences file that save and load share.
		 */
		private static final String DeviceTagKey 					= "DatingSearhValue";

		public static final String 		AllValue 					= "0";
		/**
		 * Process-wide filter; the static save, load and clear all act on this one instance.
		 */
		public static DatingSearchInfo currentSearchFilter 			= new DatingSearchInfo();


		/*********************/
		/*      Public       */
		/*********************/
		public Map<String, String>	toMap()
		{
			Map<String,String>			 map					= new HashMap<String, String>();

			// For example a time of "2|5" is sent as "2,5".
			map.put("time",this.time.replace("|",","));
			map.put("location",this.location.replace("|",","));
			map.put("datingEvent",this.datingEvent.replace("|",","));

			return map;
		}

		/*********************/
		/*     Static        */
		/*********************/
		// 保存
		public static void save(Context context)
		{
			// Mode 0 is MODE_PRIVATE; apply() writes to disk asynchronously but updates memory at
			// once, so a later load in the same process sees the new values. Keys must match those
			// in load exactly.
			final SharedPreferences sharedPreferences = context.getSharedPreferences(DeviceTagKey,0);
			final SharedPreferences.Editor editor = sharedPreferences.edit();

			editor.putString("Dating_Search_Time",currentSearchFilter.time);
			editor.putString("Dating_Search_Location",currentSearchFilter.location);
			editor.putString("Dating_Search_Evnet",currentSearchFilter.datingEvent);

			editor.apply();
		}

		public static void load(Context context)
		{
			final 	SharedPreferences 		sharedPreferences 	= context.getSharedPreferences(DeviceTagKey,0);

			// Missing keys fall back to "0", the all value, so with nothing saved no filter is
			// applied.
			currentSearchFilter.time = sharedPreferences.getString("Dating_Search_Time", "0");
			currentSearchFilter.location = sharedPreferences.getString("Dating_Search_Location","0");
			currentSearchFilter.datingEvent = sharedPreferences.getString("Dating_Search_Evnet","0");
		}

		public static void clear(Context context)
		{
			// Resets memory only; the stored preferences keep their old values until save is
			// called.
			currentSearchFilter.time = "0";
			currentSearchFilter.location = "0";
			currentSearchFilter.datingEvent = "0";
		}
	}
}
