/*
 * Wraps the server's bookmark endpoints for listing, adding and removing. Each public call posts a
 * key-value form to a path under AppGlobal.Server_Api and tags it with one of the
 * BookMarkRequestType constants. The reply comes back through didConnectionFinished or
 * didConnectionFailed, which read that tag from the connection to decide what to parse. Listing
 * results go to mDelegate and add or remove results to mUpdateDelegate. Errors go to only one of
 * the two, and mDelegate takes priority.
 */
package com.seldanex.android.request;

import android.content.Context;

import com.seldanex.android.R;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.module.Member;

import et.android.library.connection.ConnectionBase;
import et.android.library.connection.ETConnection;
import et.android.library.connection.ETKeyValuePairList;
import et.android.library.connection.ETUrlConnection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookMarkRequest extends ConnectionBase implements ETConnection.ETConnectionListener {
    /**
     * Each post carries one of these tags, and the callbacks read it back as connectionType to
     * pick the parser and delegate method, so the values must stay distinct.
     */
    public static final int BookMarkRequestType_GetList = 1;
    public static final int BookMarkRequestType_Add = 2;
    public static final int BookMarkRequestType_Remove = 3;

	private Context mContext;
	/**
	 * When set, this delegate receives every error, including those from add or remove.
	 */
	public Delegate mDelegate;
    public UpdateDelegate mUpdateDelegate;

    public BookMarkRequest(Context _context) {
        this.mContext = _context;
    }

    public interface Delegate {
        void didBookMarkRequest_GetListFinished(BookMarkRequest request, ArrayList<Member> aMemberList, String firstShowTime, boolean lastpage, String tip);
        void didBookMarkRequest_Error(BookMarkRequest request, int connectionType, String error_msg, ETConnection.ConnectionErrorType errorType, int connectionResponseCode);
    }

    public interface UpdateDelegate {
        void didBookMarkRequest_AddFinished(String message);
        void didBookMarkRequest_RemoveFinished(String message);
        void didBookMarkRequest_Error(BookMarkRequest request, int connectionType, String error_msg, ETConnection.ConnectionErrorType errorType, int connectionResponseCode);
    }

    /**
     * Empty strings for both parameters request the first page without a reference time.
     */
    public void getBookMarkList() { getBookMarkList("", ""); }
    public void getBookMarkList(String firstShowTime, String page){
		ETKeyValuePairList aList = new ETKeyValuePairList();
        aList.add("firstShowTime", firstShowTime);
        aList.add("page", page);
		// Listing uses the no-retry post variant, unlike add and remove.
		this.postRequestWithAuthAndNoRetry(AppGlobal.Server_Api + "/api/BookMark/Listing", aList, BookMarkRequestType_GetList);
	}

    public void addBookMark(String randomKey){
        ETKeyValuePairList aList = new ETKeyValuePairList();
        aList.add("randomKey", randomKey);
        this.postRequestWithAuth(AppGlobal.Server_Api + "/api/BookMark/Add", aList, BookMarkRequestType_Add);
    }

    public void removeBookMark(String randomKey){
        ETKeyValuePairList aList = new ETKeyValuePairList();
        aList.add("randomKey", randomKey);
        this.postRequestWithAuth(AppGlobal.Server_Api + "/api/BookMark/Remove", aList, BookMarkRequestType_Remove);
    }

	@Override
	public void didConnectionFinished(ETConnection connection,
			JSONObject responseJSON) {
	
		ETUrlConnection aConnection = (ETUrlConnection) connection;
		int connectionType = aConnection.connectionType;

		// Starts as the localized failure text; once resultDict exists it is replaced by the
		// server's message, which may be empty.
		String message = this.mContext.getResources().getString(
				R.string.Connection_Fail_Message);

		try {
			if(responseJSON.has("resultDict")){
				JSONObject aResultDict = responseJSON.getJSONObject("resultDict");
				String result = aResultDict.optString("result", "");
				message = aResultDict.optString("message", "");

				// A result other than "1", a missing resultDict or a JSONException falls through
				// to the error report with DataReturnZero. For example,
				// {"resultDict":{"result":"0","message":"Full"}} reports "Full".
				if(result.equals("1")){
					switch (connectionType) {
                        case BookMarkRequestType_GetList:
                        {
                            // getJSONArray throws if memberDatas is missing, which sends a "1"
                            // listing reply down the error path.
                            JSONArray jsonMemberDatas = aResultDict.getJSONArray("memberDatas");
                            String firstShowTime = aResultDict.optString("firstShowTime", "");
                            boolean lastPage = aResultDict.optBoolean("lastPage", false);
                            String listingViewType = aResultDict.optString("listingViewType", "");

                            ArrayList<Member> aMembList = new ArrayList<Member>();

                            for (int i = 0; i < jsonMemberDatas.length(); i++) {
                                JSONObject jsonMemberData = jsonMemberDatas.getJSONObject(i);

                                Member aMember = new Member(jsonMemberData);
                                // Entries lacking a name or an age are dropped, so the delivered
                                // list can be shorter than memberDatas.
                                if(aMember.mName != null && aMember.mAge != null) {
                                    aMembList.add(aMember);
                                }
                            }

                            // listingViewType is handed over in the tip parameter.
                            if(mDelegate != null) { mDelegate.didBookMarkRequest_GetListFinished(this, aMembList, firstShowTime, lastPage, listingViewType); }
                        }
                            break;
                        case BookMarkRequestType_Add:
                            if(mUpdateDelegate != null) { mUpdateDelegate.didBookMarkRequest_AddFinished(message); }
                            break;
                        case BookMarkRequestType_Remove:
                            if(mUpdateDelegate != null) { mUpdateDelegate.didBookMarkRequest_RemoveFinished(message); }
                            break;
                    }
					// Returning here skips the error report below for any connectionType after a
					// "1" result, so an unknown type notifies nobody.
					return;
				}
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}

        // mUpdateDelegate hears the error only when mDelegate is null.
        if(mDelegate != null) { mDelegate.didBookMarkRequest_Error(this, connectionType, message, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode); }
        else if(mUpdateDelegate != null) { mUpdateDelegate.didBookMarkRequest_Error(this, connectionType, message, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode); }
	}

	@Override
	public void didConnectionFailed(ETConnection connection,
			ETConnection.ConnectionErrorType errorType) {
		ETUrlConnection aConnection = (ETUrlConnection) connection;
		int connectionType = aConnection.connectionType;

		// Network failures always carry the localized message, never server text, together with
		// the errorType received.
		String message = this.mContext.getResources().getString(R.string.Connection_Fail_Message);

        if(mDelegate != null) { mDelegate.didBookMarkRequest_Error(this, connectionType, message, errorType, connection.connectionResponseCode); }
        else if(mUpdateDelegate != null) { mUpdateDelegate.didBookMarkRequest_Error(this, connectionType, message, errorType, connection.connectionResponseCode); }
	}

}
