/*
 * Requests the story listing, the story type list and story creation, and routes each reply to a
 * Delegate. Each public method posts a request tagged with one of the StoryRequestType constants.
 * didConnectionFinished switches on the connection's type to decode the matching success payload.
 * A missing or failed result, a JSON error and a transport failure all end in
 * didStoryRequest_Error.
 */
package com.seldanex.android.request;

import android.content.Context;

import com.seldanex.android.R;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.content.module.Scene;

import et.android.library.connection.ConnectionBase;
import et.android.library.connection.ETConnection;
import et.android.library.connection.ETKeyValuePairList;
import et.android.library.connection.ETUrlConnection;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoryRequest
    extends ConnectionBase
    implements ETConnection.ETConnectionListener
{
    // Static
    public final static int StoryRequestType_Listing = 1;
    /**
     * The switch in didConnectionFinished depends on these ids staying distinct. A result of "1"
     * for any other type returns with no callback.
     */
    public final static int StoryRequestType_GetStoryTypeList = 2;
    public final static int StoryRequestType_CreateStory = 3;

    //--------------------------------------------------------------------
    // Interface
    //--------------------------------------------------------------------
    public interface Delegate
    {
        void didStoryRequest_Error(final StoryRequest pRequest, final int pRequestType, String pErrorString, int pRedirectActionType, int pShowPopUpType, ETConnection.ConnectionErrorType errorType, int pResponseCode);
        /**
         * Unlike the scene listing callback, this one also carries the refresh interval read from
         * the reply.
         */
        default void didStoryRequest_GetListingFinished(final StoryRequest pRequest, final String pListingTitleString, final ArrayList<Member> pMemberList, int pUpdateInterval, String pEmptyMsg, final boolean pIsLastPage, boolean pIsEmptyMemberList){}
        default void didStoryRequest_GetStoryTypeListFinished(StoryRequest pRequest, HashMap<String, Object> pTypeListDict) {}
        default void didStoryRequest_CreateStoryFinished(StoryRequest pRequest, String pMessage) {}
    }

    //--------------------------------------------------------------------
    // Member Variables
    //--------------------------------------------------------------------
    public Delegate                 mDelegate = null;
    /**
     * Used only to load the failure string, and dereferenced by both connection callbacks.
     */
    private Context                 mContext = null;

    //--------------------------------------------------------------------
    // Constructor
    //--------------------------------------------------------------------
    public StoryRequest(Context pContext)
    {
        this.mContext = pContext;
    }

    //--------------------------------------------------------------------
    // Public Method
    //--------------------------------------------------------------------
    public void getStoryListing()
    {
        ETKeyValuePairList lProperties = new ETKeyValuePairList();
        // No properties are sent, so the listing depends only on the endpoint and the
        // authenticated request.
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Story/Listing", lProperties, StoryRequestType_Listing);
    }

    public void getStoryTypeList(String pActionType)
    {
        ETKeyValuePairList lProperties = new ETKeyValuePairList();
        // The action argument is sent as the type field, as in the scene type list request.
        lProperties.add("type", pActionType);
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Story/GetStoryTypeList", lProperties, StoryRequestType_GetStoryTypeList);
    }

    public void createStory(String pTime, String pLocation, String pItems, String pContent)
    {
        ETKeyValuePairList lProperties = new ETKeyValuePairList();
        lProperties.add("time", pTime);
        lProperties.add("location", pLocation);
        lProperties.add("items", pItems);
        // Unlike createScene, content is always added whatever pContent holds, including an empty
        // string.
        lProperties.add("content", pContent);
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Story/Create", lProperties, StoryRequestType_CreateStory);
    }

    //--------------------------------------------------------------------
    // ETUrlConnection Response Delegates
    //--------------------------------------------------------------------
    @Override
    public void didConnectionFinished(ETConnection pConnection, JSONObject pResponse)
    {
        int lRequestType = ((ETUrlConnection) pConnection).connectionType;

        // Only used when resultDict is missing. Otherwise its message field, or an empty string,
        // takes over.
        String lErrorString = mContext.getResources().getString(R.string.Connection_Fail_Message);
        int lRedirectActionType = 0;
        int lShowPopUpType = 0;
        try
        {
            if(pResponse.has("resultDict"))
            {
                JSONObject lResultDict = pResponse.getJSONObject("resultDict");
                // Read as a string, so an integer 1 or the string "1" counts as success. A missing
                // result defaults to "0".
                String lResultString = lResultDict.optString("result", "0");
                lErrorString = lResultDict.optString("message", "");
                lRedirectActionType = lResultDict.optInt("redirectActionType", 0);
                lShowPopUpType = lResultDict.optInt("showPopUpType", 0);

                if(lResultString.equals("1"))
                {
                    switch (lRequestType)
                    {
                        case StoryRequestType_Listing:
                        {
                            boolean lIsLastPage = lResultDict.optBoolean("lastPage", false);
                            boolean lIsEmptyMemberList = lResultDict.optBoolean("isEmptyMemberList", false);
                            // optInt falls back to 10 when interval is absent or not numeric, and
                            // parses a numeric string such as "30" into 30.
                            int lInterval = lResultDict.optInt("interval", 10);
                            String lEmptyMsg = lResultDict.optString("emptyMsg", "");

                            // A missing or non-array storyData throws into the catch, so the
                            // delegate gets the error callback rather than an empty listing.
                            JSONArray lMemberArray = lResultDict.getJSONArray("storyData");
                            ArrayList<Member> lIndexMemberDatas = new ArrayList<>();
                            for (int i = 0; i < lMemberArray.length(); i++)
                            {
                                JSONObject lMemberDict = lMemberArray.getJSONObject(i);
                                Member lMember = new Member(lMemberDict);
                                // Parsed members with a null name are dropped before delivery. An
                                // empty storyData gives an empty list.
                                if (lMember.mName != null)
                                    lIndexMemberDatas.add(lMember);
                            }
                            // The message field fills the title argument, and the interval sits
                            // between the member list and the empty message.
                            if (mDelegate != null)
                                mDelegate.didStoryRequest_GetListingFinished(this, lErrorString, lIndexMemberDatas, lInterval, lEmptyMsg, lIsLastPage, lIsEmptyMemberList);
                        }
                        break;
                        case StoryRequestType_GetStoryTypeList:
                        {
                            if (mDelegate != null)
                                mDelegate.didStoryRequest_GetStoryTypeListFinished(this, Scene.getListTypeResult(lResultDict));
                        }
                        break;
                        case StoryRequestType_CreateStory:
                        {
                            if (mDelegate != null)
                                mDelegate.didStoryRequest_CreateStoryFinished(this, lErrorString);
                        }
                        break;
                    }
                    // Returning here keeps successful replies from reaching the error callback
                    // below.
                    return;
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        // Reached for a missing resultDict, a result other than "1", or a JSONException.
        // Server-supplied redirect and popup values are kept when resultDict was read.
        if(mDelegate != null)
        {
            mDelegate.didStoryRequest_Error(this,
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
        int lRequestType = ((ETUrlConnection) pConnection).connectionType;
        // Transport failures pass 0 for redirect and popup, with the connection's error type and
        // response code.
        String lErrorString = mContext.getResources().getString(R.string.Connection_Fail_Message);
        if(mDelegate != null)
        {
            mDelegate.didStoryRequest_Error(this,
                                            lRequestType,
                                            lErrorString,
                                            0,
                                            0,
                                            error,
                                            pConnection.connectionResponseCode);
        }
    }
}
