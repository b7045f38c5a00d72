/*
 * Wraps the contact-info endpoints: editing and reading the user's own contact details, paging a
 * contact list, asking another member for contact and replying to such a request. Each call posts
 * a form tagged with a ContactInfoRequestType constant, and the callbacks read the tag back as
 * connectionType to choose what to parse. requestContact and replyContact also send
 * apiKeyContactType and apiKeyIndexPosition, and replyContact also sends Answer. Both callbacks
 * read these back from the connection's keyPairValues, so the delegate learns which list row and
 * reason a reply belongs to. Every outcome goes to the single mDelegate.
 */
package com.seldanex.android.request;

import android.content.Context;
import android.util.Log;

import com.seldanex.android.R;
import com.seldanex.android.content.ViewModule.SearchMember;
import com.seldanex.android.content.activity.Quota.PurchaseQuotaPopupData;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.content.module.PhoneCountryCode;

import et.android.library.connection.ConnectionBase;
import et.android.library.connection.ETConnection;
import et.android.library.connection.ETKeyValuePair;
import et.android.library.connection.ETKeyValuePairList;
import et.android.library.connection.ETUrlConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactInfoRequest extends ConnectionBase implements ETConnection.ETConnectionListener {
	public static final int ContactInfoRequestType_Update = 1;
	public static final int ContactInfoRequestType_Get = 2;
	public static final int ContactInfoRequestType_List = 3;
	public static final int ContactInfoRequestType_AskForContact = 4;
	public static final int ContactInfoRequestType_Reply = 5;

	private Context mContext;
	public Delegate mDelegate;

	/**
	 * Every method has an empty default body, so an implementer overrides only the outcomes it
	 * handles.
	 */
	public interface Delegate {
		default void didContactInfoRequest_AskForContactFinishe(String errorMessage, String reason, int userListIndex, int redirectActionType, int showPopUpType, ArrayList<PhoneCountryCode> aCountryCodeArrayList, String userCountryCode, String content, String smsProvider, PurchaseQuotaPopupData aPopupData, String fullScreenIcon) {} ;
		default void didContactInfoRequest_ReplyFinished(String errorMessage, String reason, int userListIndex, int redirectActionType, int showPopUpType, ArrayList<PhoneCountryCode> aCountryCodeArrayList, String userCountryCode, String content, String smsProvider, PurchaseQuotaPopupData aPopupData, String fullScreenIcon) {} ;
		default void didContactInfoRequest_UpdateFinished(String errorMessage) {};
		default void didContactInfoRequest_GetFinished(Member aMember) {};
		default void didContactInfoRequest_GetListFinished(ContactInfoRequest request, final ArrayList<Member> aMemberList, String errorMessage, String firstShowTime, boolean lastpage, String tip, boolean showSearchButton) {};
		/**
		 * The error callback carries both the request context (reason, userListIndex, fromHint)
		 * and any popup, country-code and dialog data the server sent, so a failed reply can still
		 * drive the UI.
		 */
		default void didContactInfoRequest_Error(ContactInfoRequest request, int connectionType, String error_msg, ETConnection.ConnectionErrorType errorType, int connectionResponseCode, int redirectActionType, int showPopUpType, String reason, int userListIndex, int fromHint, String countryCode, boolean canEditCountryCode, ArrayList<PhoneCountryCode> aCountryCodeArrayList, String userCountryCode, String content, String smsProvider, Map<String, Object> otherData, String fullScreenIcon) {};
	}

	public ContactInfoRequest(Context _context) {
		this.mContext = _context;
	}
	
	/*
	 * contact info
	 */
	public void UpdateContactInfo(String Facebook,String WhatsApp, String WeChat, String Line, String Instagram, String CountryCode, String Phone){
		ETKeyValuePairList aList = new ETKeyValuePairList();

		aList.add("facebook", Facebook);
		aList.add("whatsApp", WhatsApp);
		aList.add("weChat", WeChat);
		aList.add("line", Line);
		aList.add("instagram", Instagram);
		aList.add("countryCode", CountryCode);
		aList.add("phone", Phone);

		this.postRequestWithAuth(AppGlobal.Server_Api + "/api/ContactInfo/Edit", aList, ContactInfoRequestType_Update);
	}
	
	public void GetContactInfo(){
		ETKeyValuePairList aList = new ETKeyValuePairList();

		this.postRequestWithAuth(AppGlobal.Server_Api + "/api/ContactInfo/Get", aList, ContactInfoRequestType_Get);
	}

	public void getList(String firstShowTime, String page, boolean isSearch) {
		ETKeyValuePairList aList = new ETKeyValuePairList();
		aList.add("firstShowTime", firstShowTime);
		aList.add("page", page);

		// When searching, the shared search criteria are appended after firstShowTime and page,
		// and the merged form is logged under the "Search" tag.
		if(isSearch == true){
			ETKeyValuePairList aSearchKeyList = SearchMember.getSharedSearchCriteria(this.mContext);
			aList.addAll(aSearchKeyList);

			Log.d("Search", "Contact List Search :" + aList.toJSONString());
		}

		this.postRequestWithAuth(AppGlobal.Server_Api + "/api/ContactInfo/Listing", aList, ContactInfoRequestType_List);
	}

	public void requestContact(String reason, String userKey, int userListIndex) {
		ETKeyValuePairList aList = new ETKeyValuePairList();
		aList.add("randomKey", userKey);
		// The same reason string is sent as type for the server and as apiKeyContactType so the
		// callbacks can read it back.
		aList.add("type", reason);
		// apiKeyIndexPosition is added as an int, and the callbacks cast it back to Integer.
		aList.add("apiKeyIndexPosition", userListIndex);
		aList.add("apiKeyContactType", reason);

		this.postRequestWithAuth(AppGlobal.Server_Api + "/api/ContactInfo/RequestContact", aList, ContactInfoRequestType_AskForContact);
	}

	public void replyContact(int reply, String userKey, String contactInfo, String countryCode, String reason, int userListIndex) {
		ETKeyValuePairList aList = new ETKeyValuePairList();
		// Answer is added as an int and is read back as fromHint for the error callbacks.
		aList.add("Answer", reply);
		// A trailing "_option" marker is removed from the key, so "abc_option" becomes "abc"; keys
		// without it are sent unchanged.
		aList.add("ReplyPkey", userKey.replace("_option",""));
		aList.add("contactInfo", contactInfo);
		aList.add("CountryCode", countryCode);

		aList.add("apiKeyIndexPosition", userListIndex);
		aList.add("apiKeyContactType", reason);

		this.postRequestWithAuth(AppGlobal.Server_Api + "/api/ContactInfo/ReplyContact", aList, ContactInfoRequestType_Reply);
	}

	@Override
	public void didConnectionFinished(ETConnection connection,
			JSONObject responseJSON) {

		ETUrlConnection aConnection = (ETUrlConnection) connection;
		int connectionType = aConnection.connectionType;

		String message = this.mContext.getResources().getString(
				R.string.Connection_Fail_Message);

		JSONObject aResultDict;
		String result;

		// These defaults reach the error callback unchanged when the response lacks the matching
		// fields or has no resultDict.
		ArrayList<PhoneCountryCode> aCountryCodeArrayList = new ArrayList<PhoneCountryCode>();
		String userCountryCode = "";
		Map<String, Object> otherData = new HashMap<String, Object> ();
		PurchaseQuotaPopupData aPopupData = null;

		ETKeyValuePair contactTypePair = aConnection.keyPairValues.get("apiKeyContactType");
		ETKeyValuePair indexPositionPair = aConnection.keyPairValues.get("apiKeyIndexPosition");
		ETKeyValuePair answerPair = aConnection.keyPairValues.get("Answer");

		// The pairs exist only for requests that added them, so Update, Get and List replies see
		// "", -1 and 0.
		String reason = (contactTypePair != null)? (String) contactTypePair.value : "";
		int userListIndex = (indexPositionPair != null)? (Integer) (indexPositionPair.value) : -1;
		int fromHint = (answerPair != null)? (Integer) (answerPair.value) : 0;

		int redirectActionType = 0;
		String countryCode = "";
		boolean canEditCountryCode = false;
		int showPopUpType = 0;
		String content = "";
		String smsProvider = "";
		String fullScreenIcon = "";

		try {
			if(responseJSON.has("resultDict")) {
				aResultDict = responseJSON.getJSONObject("resultDict");
				result = aResultDict.optString("result", "");
				message = aResultDict.optString("message", "");
				
				// These fields are parsed before the result check so that both the success and
				// error callbacks receive them; a refusal with showPopUpType set, for example,
				// still reports that popup.
				showPopUpType = aResultDict.optInt("showPopUpType", 0);
				redirectActionType = aResultDict.optInt("redirectActionType", 0);
				countryCode = aResultDict.optString("countryCode", "");
				canEditCountryCode = aResultDict.optBoolean("canEditCountryCode", false);
				// optJSONArray yields null when the list is absent, which leaves
				// aCountryCodeArrayList empty; a non-object element throws and goes down the error
				// path.
				JSONArray countryCodeList = aResultDict.optJSONArray("countryCodeList");
				if (countryCodeList != null){
					for (int i = 0; i < countryCodeList.length(); i++) {
						JSONObject aJSON = countryCodeList.getJSONObject(i);
						PhoneCountryCode aCountryCode = new PhoneCountryCode(aJSON);
						aCountryCodeArrayList.add(aCountryCode);
					}
				}
				userCountryCode = aResultDict.optString("userCountry", "");
				content = aResultDict.optString("content", "");
				smsProvider = aResultDict.optString("smsProvider", "");
				fullScreenIcon = aResultDict.optString("icon", "");


				// The dialog reaches success callbacks as aPopupData and the error callback inside
				// otherData under "EXTRA_PurchaseQuotaPopupData".
				if (aResultDict.has("dialog")) {
					JSONObject jsonData = aResultDict.optJSONObject("dialog");
					aPopupData = new PurchaseQuotaPopupData(jsonData);

					otherData.put("EXTRA_PurchaseQuotaPopupData", aPopupData);
				}

				// A result other than "1", a missing resultDict or a JSONException ends in the
				// error report with DataReturnZero and the server message, which is "" when
				// resultDict has none.
				if (result.equals("1")) {
					switch (connectionType) {
						case ContactInfoRequestType_Update:
							this.mDelegate.didContactInfoRequest_UpdateFinished(message);
							break;
						case ContactInfoRequestType_Get: {
							// optJSONObject returns null when contactData is absent, and that null
							// is passed straight to Member.
							JSONObject jsonMemberDetail = aResultDict.optJSONObject("contactData");

							Member aMember = new Member(jsonMemberDetail);

							this.mDelegate.didContactInfoRequest_GetFinished(aMember);
						}
							break;
						case ContactInfoRequestType_List: {
							// A missing memberDatas throws and turns a "1" reply into an error
							// report.
							JSONArray jsonMemberDatas = aResultDict.getJSONArray("memberDatas");
							String firstShowTime = aResultDict.optString("firstShowTime", "");
							boolean lastPage = aResultDict.optBoolean("lastPage", false);
							String tip = aResultDict.optString("tips", "");
							boolean showSearchButton = aResultDict.optBoolean("showSearchButton", false);

							ArrayList<Member> aMembList = new ArrayList<Member>();

							for (int i = 0; i < jsonMemberDatas.length(); i++) {
								JSONObject jsonMemberData = jsonMemberDatas.getJSONObject(i);

								Member aMember = new Member(jsonMemberData);
								// Entries without a name are skipped, so the delivered list can be
								// shorter than memberDatas.
								if(aMember.mName != null){
									aMembList.add(aMember);
								}
							}

							mDelegate.didContactInfoRequest_GetListFinished(this, aMembList, message, firstShowTime, lastPage, tip, showSearchButton);
							break;
						}
						case ContactInfoRequestType_AskForContact: {
							ETKeyValuePair keyValue = aConnection.keyPairValues.get("apiKeyContactType");
							ETKeyValuePair keyValue4 = aConnection.keyPairValues.get("apiKeyIndexPosition");

							// Reads the same pairs as reason and userListIndex above, with the
							// same "" and -1 defaults.
							String reason2 = (keyValue != null)? (String) keyValue.value : "";
							int userListIndex2 = (keyValue4 != null)? (Integer) (keyValue4.value) : -1;

							this.mDelegate.didContactInfoRequest_AskForContactFinishe(message, reason2, userListIndex2, redirectActionType, showPopUpType, aCountryCodeArrayList, userCountryCode, content, smsProvider, aPopupData, fullScreenIcon);
						}
							break;
						case ContactInfoRequestType_Reply: {
							ETKeyValuePair keyValue = aConnection.keyPairValues.get("apiKeyContactType");
							ETKeyValuePair keyValue4 = aConnection.keyPairValues.get("apiKeyIndexPosition");

							String reason2 = (keyValue != null)? (String) keyValue.value : "";
							int userListIndex2 = (keyValue4 != null)? (Integer) (keyValue4.value) : -1;

							this.mDelegate.didContactInfoRequest_ReplyFinished(message, reason2, userListIndex2, redirectActionType, showPopUpType, aCountryCodeArrayList, userCountryCode, content, smsProvider, aPopupData, fullScreenIcon);
						}
							break;
					}
					
					// Returning here keeps a successful reply from also reaching the error report.
					return;
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		if(this.mDelegate != null) {this.mDelegate.didContactInfoRequest_Error(this, connectionType, message, ETConnection.ConnectionErrorType.DataReturnZero,
				connection.connectionResponseCode, redirectActionType, showPopUpType, reason, userListIndex, fromHint, countryCode, canEditCountryCode, aCountryCodeArrayList, userCountryCode, content ,smsProvider, otherData, fullScreenIcon);
		}
	}

	@Override
	public void didConnectionFailed(ETConnection connection,
			ETConnection.ConnectionErrorType errorType) {
		ETUrlConnection aConnection = (ETUrlConnection) connection;
		int connectionType = aConnection.connectionType;

		// Network failures report the localized message. With no response to parse, the popup and
		// country fields get fixed defaults, while reason, index and fromHint still come from the
		// sent form.
		String message = this.mContext.getResources().getString(R.string.Connection_Fail_Message);

		ETKeyValuePair contactTypePair = aConnection.keyPairValues.get("apiKeyContactType");
		ETKeyValuePair indexPositionPair = aConnection.keyPairValues.get("apiKeyIndexPosition");
		ETKeyValuePair answerPair = aConnection.keyPairValues.get("Answer");

		String reason = (contactTypePair != null)? (String) contactTypePair.value : "";
		int userListIndex = (indexPositionPair != null)? (Integer) (indexPositionPair.value) : -1;
		int fromHint = (answerPair != null)? (Integer) (answerPair.value) : 0;

		// content and otherData are passed as null here, unlike the empty values used when a
		// response was parsed.
		if(this.mDelegate != null) {this.mDelegate.didContactInfoRequest_Error(this, connectionType, message, errorType, connection.connectionResponseCode, 0, 0, reason, userListIndex, fromHint, "", false, new ArrayList<PhoneCountryCode>(), "", null, "", null, "");}
	}

}
