/*
 * Fetches the say-hi member listing from the server and reports the result to a Delegate.
 * getSayHiListing posts a request tagged with SayHiRequestType_Listing. The connection then calls
 * didConnectionFinished or didConnectionFailed, and these turn the reply into either a parsed
 * member list or an error callback. The only state is the delegate and the context, and the
 * context is read on every callback to load the default failure text.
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

public class SayHiRequest
    extends ConnectionBase
    implements ETConnection.ETConnectionListener
{
    // Static
    public final static int SayHiRequestType_Listing = 1;

    //--------------------------------------------------------------------
    // Interface
    //--------------------------------------------------------------------
    public interface Delegate
    {
        /**
         * Only this method must be implemented, and it receives every failure. Redirect and popup
         * values stay 0 unless resultDict supplied them before the failure.
         */
        void didSayHiRequest_Error(final SayHiRequest pRequest, final int pRequestType, String pErrorString, int pRedirectActionType, int pShowPopUpType, ETConnection.ConnectionErrorType errorType, int pResponseCode);
        default void didGetSayHiListingFinished(final SayHiRequest pRequest, final ArrayList<Member> pMemberList, final String pListingTitleString, final String pEmptyMsg, final boolean pIsLastPage, boolean pIsEmptyMemberList){}
    }

    //--------------------------------------------------------------------
    // Member Variables
    //--------------------------------------------------------------------
    public Delegate                 mDelegate = null;
    /**
     * Used only to load Connection_Fail_Message, so it must be non-null before either connection
     * callback runs.
     */
    private Context                 mContext = null;

    //--------------------------------------------------------------------
    // Constructor
    //--------------------------------------------------------------------
    public SayHiRequest(Context pContext)
    {
        this.mContext = pContext;
    }
    
    //--------------------------------------------------------------------
    // Public Method
    //--------------------------------------------------------------------
    public void getSayHiListing()
    {
        ETKeyValuePairList lProperties = new ETKeyValuePairList();
        // The properties are left empty, so the endpoint and the type constant alone identify the
        // call. didConnectionFinished compares connectionType with this same constant.
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Member/SayHiListing", lProperties, SayHiRequestType_Listing);
    }
    
    //--------------------------------------------------------------------
    // ETUrlConnection Response Delegates
    //--------------------------------------------------------------------
    @Override
    public void didConnectionFinished(ETConnection pConnection, JSONObject pResponse)
    {
        int lRequestType = ((ETUrlConnection) pConnection).connectionType;
        
        // Kept only when the reply lacks resultDict. Once resultDict is read, its message field
        // replaces this text, and a missing message becomes an empty string rather than this text.
        String lErrorString = mContext.getResources().getString(R.string.Connection_Fail_Message);
        int lRedirectActionType = 0;
        int lShowPopUpType = 0;
        try
        {
            if(pResponse.has("resultDict"))
            {
                JSONObject resultDict = pResponse.getJSONObject("resultDict");
                // The result is read as a string, so an integer 1 and the string "1" both count as
                // success. An absent field defaults to "0" and leads to the error callback.
                String lResultString = resultDict.optString("result", "0");
                lErrorString = resultDict.optString("message", "");
                lRedirectActionType = resultDict.optInt("redirectActionType", 0);
                lShowPopUpType = resultDict.optInt("showPopUpType", 0);
                
                if(lResultString.equals("1"))
                {
                    if(lRequestType == SayHiRequestType_Listing)
                    {
                        boolean lIsLastPage = resultDict.optBoolean("lastPage", false);
                        boolean lIsEmptyMemberList = resultDict.optBoolean("isEmptyMemberList", false);
                        String lEmptyMsg = resultDict.optString("emptyMsg", "");

                        // getJSONArray throws when memberDatas is absent or not an array. That
                        // lands in the catch and reports an error rather than an empty list.
                        JSONArray lMemberArray = resultDict.getJSONArray("memberDatas");
                        ArrayList<Member> lIndexMemberDatas = new ArrayList<>();
                        for (int i = 0; i < lMemberArray.length(); i++)
                        {
                            JSONObject lMemberDict = lMemberArray.getJSONObject(i);
                            Member lMember = new Member(lMemberDict);
                            // Entries whose parsed name is null are dropped, so the list can be
                            // shorter than the array. An empty array gives an empty list, not an
                            // error.
                            if (lMember.mName != null)
                                lIndexMemberDatas.add(lMember);
                        }
                        if (mDelegate != null)
                            mDelegate.didGetSayHiListingFinished(this, lIndexMemberDatas, lErrorString, lEmptyMsg, lIsLastPage, lIsEmptyMemberList);
                    }
                    // Returning keeps a successful reply out of the error callback below. A result
                    // of "1" for any other type also ends here, with no callback.
                    return;
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        
        // Reached for a missing resultDict, a result other than "1", or a JSONException. For
        // example, {"resultDict":{"result":"0","message":"Busy","showPopUpType":2}} gives "Busy",
        // redirect 0, popup 2 and DataReturnZero.
        if(mDelegate != null)
        {
            mDelegate.didSayHiRequest_Error(this,
                                            lRequestType,
                                            lErrorString,
                                            lRedirectActionType,
                                            lShowPopUpType,
                                            ETConnection.ConnectionErrorType.DataReturnZero,
                                            pConnection.connectionResponseCode);
        }
    }
    
    @Override
    public void didConnectionFailed(ETConnection pConnection, ETConnection.ConnectionErrorType error)
    {
        // Transport failures carry no server fields, so redirect and popup go out as 0, along with
        // the connection's own error type and response code.
        int lRequestType = ((ETUrlConnection) pConnection).connectionType;
        String lErrorString = mContext.getResources().getString(R.string.Connection_Fail_Message);
        if(mDelegate != null)
        {
            mDelegate.didSayHiRequest_Error(this,
                                            lRequestType,
                                            lErrorString,
                                            0,
                                            0,
                                            error,
                                            pConnection.connectionResponseCode);
        }
    }
}
