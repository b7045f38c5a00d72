/*
 * Wraps five scene endpoints behind one Delegate: listing, type list, create, edit and delete.
 * Each public method builds a property list and posts it with its own request-type constant.
 * didConnectionFinished reads that type back from the connection and switches on it to decode the
 * reply and call the matching delegate method. A missing resultDict, a result other than "1", a
 * JSON error and a transport failure all end in didSceneRequest_Error. The delegate and the
 * context are the only state shared across calls.
 */
package com.seldanex.android.request;

import android.content.Context;
import android.text.TextUtils;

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

public class SceneRequest
    extends ConnectionBase
    implements ETConnection.ETConnectionListener
{
    // Static
    public final static int SceneRequestType_Listing = 1;
    /**
     * These ids must stay distinct, because didConnectionFinished switches on them and Java
     * rejects duplicate case labels. A type outside 1 to 5 with a result of "1" returns without
     * any callback.
     */
    public final static int SceneRequestType_GetSceneTypeList = 2;
    public final static int SceneRequestType_CreateScene = 3;
    public final static int SceneRequestType_EditScene = 4;
    public final static int SceneRequestType_DeleteScene = 5;

    /**
     * When this is passed to getSceneTypeList, it is sent as the type field.
     * kGetSceneTypeListAction_Edit below is the other action string defined here.
     */
    public final static String kGetSceneTypeListAction_Create  = "create";

    public final static String kGetSceneTypeListAction_Edit  = "edit";
    
    //--------------------------------------------------------------------
    // Interface
    //--------------------------------------------------------------------
    public interface Delegate
    {
        /**
         * This is the only abstract member, so an implementer must handle errors but can ignore
         * any success callback for calls it never makes.
         */
        void didSceneRequest_Error(final SceneRequest pRequest, final int pRequestType, String pErrorString, int pRedirectActionType, int pShowPopUpType, ETConnection.ConnectionErrorType errorType, int pResponseCode);
        default void didSceneRequest_GetListingFinished(final SceneRequest pRequest, final String pListingTitleString, final ArrayList<Member> pMemberList, String pEmptyMsg, final boolean pIsLastPage, boolean pIsEmptyMemberList){}
        default void didSceneRequest_GetSceneTypeListFinished(SceneRequest pRequest, HashMap<String, Object> pTypeListDict) {}
        default void didSceneRequest_CreateSceneFinished(SceneRequest pRequest, String pMessage) {}
        default void didSceneRequest_EditSceneFinished(SceneRequest pRequest, String pMessage) {}
        default void didSceneRequest_DeleteSceneFinished(SceneRequest pRequest, String pMessage) {}
    }
    
    //--------------------------------------------------------------------
    // Member Variables
    //--------------------------------------------------------------------
    public Delegate                 mDelegate = null;
    /**
     * Read only for the failure string resource. Both connection callbacks dereference it, so it
     * must be set before any request completes.
     */
    private Context                 mContext = null;
    
    //--------------------------------------------------------------------
    // Constructor
    //--------------------------------------------------------------------
    public SceneRequest(Context pContext)
    {
        this.mContext = pContext;
    }
    
    //--------------------------------------------------------------------
    // Public Method
    //--------------------------------------------------------------------
    public void getSceneListing(String pSceneType)
    {
        ETKeyValuePairList lProperties = new ETKeyValuePairList();
        // The scene type argument is sent under the key receiveExcitingAudio, and the switch later
        // decodes the reply's sceneData array.
        lProperties.add("receiveExcitingAudio", pSceneType);
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Scene/Listing", lProperties, SceneRequestType_Listing);
    }

    public void getSceneTypeList(String pActionType)
    {
        ETKeyValuePairList lProperties = new ETKeyValuePairList();
        lProperties.add("type", pActionType);
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Scene/GetSceneTypeList", lProperties, SceneRequestType_GetSceneTypeList);
    }

    public void createScene(String pTime, String pAddress, String pTaboo, String pIntroduction)
    {
        ETKeyValuePairList lProperties = new ETKeyValuePairList();
        lProperties.add("time", pTime);
        // pAddress goes out as location, pTaboo as items and pIntroduction as content. editScene
        // uses the same mapping.
        lProperties.add("location", pAddress);
        lProperties.add("items", pTaboo);
        // TextUtils.isEmpty is true for both null and "", so either kind of introduction is left
        // out of the request rather than sent blank.
        if (!TextUtils.isEmpty(pIntroduction))
            lProperties.add("content", pIntroduction);
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Scene/Create", lProperties, SceneRequestType_CreateScene);
    }

    public void editScene(String pSceneKey, String pTime, String pAddress, String pTaboo, String pIntroduction)
    {
        ETKeyValuePairList lProperties = new ETKeyValuePairList();
        // This key alone tells the server which scene to change. The remaining fields and the
        // optional content follow createScene.
        lProperties.add("scenePkey", pSceneKey);
        lProperties.add("time", pTime);
        lProperties.add("location", pAddress);
        lProperties.add("items", pTaboo);
        if (!TextUtils.isEmpty(pIntroduction))
            lProperties.add("content", pIntroduction);
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Scene/Edit", lProperties, SceneRequestType_EditScene);
    }

    public void deleteScene(String pSceneKey)
    {
        ETKeyValuePairList lProperties = new ETKeyValuePairList();
        // Only the scene key is sent. On success the delegate receives nothing but the reply's
        // message.
        lProperties.add("scenePkey", pSceneKey);
        postRequestWithAuth(AppGlobal.Server_Api + "/api/Scene/Delete", lProperties, SceneRequestType_DeleteScene);
    }

    //--------------------------------------------------------------------
    // ETUrlConnection Response Delegates
    //--------------------------------------------------------------------
    @Override
    public void didConnectionFinished(ETConnection pConnection, JSONObject pResponse)
    {
        int lRequestType = ((ETUrlConnection) pConnection).connectionType;
        
        // Kept only if resultDict is absent. Reading resultDict replaces this text with its
        // message field, and a missing message gives an empty string.
        String lErrorString = mContext.getResources().getString(R.string.Connection_Fail_Message);
        int lRedirectActionType = 0;
        int lShowPopUpType = 0;
        try
        {
            if(pResponse.has("resultDict"))
            {
                JSONObject lResultDict = pResponse.getJSONObject("resultDict");
                // The result is compared as a string, so 1 and "1" both succeed. An absent result
                // defaults to "0" and goes to the error callback.
                String lResultString = lResultDict.optString("result", "0");
                lErrorString = lResultDict.optString("message", "");
                lRedirectActionType = lResultDict.optInt("redirectActionType", 0);
                lShowPopUpType = lResultDict.optInt("showPopUpType", 0);
                
                if(lResultString.equals("1"))
                {
                    switch (lRequestType)
                    {
                        case SceneRequestType_Listing:
                        {
                            boolean lIsLastPage = lResultDict.optBoolean("lastPage", false);
                            boolean lIsEmptyMemberList = lResultDict.optBoolean("isEmptyMemberList", false);
                            String lEmptyMsg = lResultDict.optString("emptyMsg", "");

                            // A missing or non-array sceneData, or an element that is not an
                            // object, throws into the catch. That reports DataReturnZero instead
                            // of a listing.
                            JSONArray lMemberArray = lResultDict.getJSONArray("sceneData");
                            ArrayList<Member> lIndexMemberDatas = new ArrayList<>();
                            for (int i = 0; i < lMemberArray.length(); i++)
                            {
                                JSONObject lMemberDict = lMemberArray.getJSONObject(i);
                                Member lMember = new Member(lMemberDict);
                                // Elements whose parsed Member has a null name are skipped, so the
                                // list may hold fewer items than sceneData.
                                if (lMember.mName != null)
                                    lIndexMemberDatas.add(lMember);
                            }
                            // The message field is passed in the title position, the second
                            // argument, ahead of the member list.
                            if (mDelegate != null)
                                mDelegate.didSceneRequest_GetListingFinished(this, lErrorString, lIndexMemberDatas, lEmptyMsg, lIsLastPage, lIsEmptyMemberList);
                        }
                        break;
                        case SceneRequestType_GetSceneTypeList:
                        {
                            if (mDelegate != null)
                                mDelegate.didSceneRequest_GetSceneTypeListFinished(this, Scene.getListTypeResult(lResultDict));
                        }
                        break;
                        case SceneRequestType_CreateScene:
                        {
                            if (mDelegate != null)
                                mDelegate.didSceneRequest_CreateSceneFinished(this, lErrorString);
                        }
                        break;
                        case SceneRequestType_EditScene:
                        {
                            if (mDelegate != null)
                                mDelegate.didSceneRequest_EditSceneFinished(this, lErrorString);
                        }
                        break;
                        case SceneRequestType_DeleteScene:
                        {
                            if (mDelegate != null)
                                mDelegate.didSceneRequest_DeleteSceneFinished(this, lErrorString);
                        }
                        break;
                    }
                    // Every case reaches this return, so a successful reply never also triggers
                    // the error callback below.
                    return;
                }
            }
        } 
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        
        // For example, a reply
        // {"resultDict":{"result":"0","message":"Taken","redirectActionType":3}} calls the error
        // method with "Taken", redirect 3, popup 0 and DataReturnZero.
        if(mDelegate != null)
        {
            mDelegate.didSceneRequest_Error(this,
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
        // A transport failure has no server fields, so redirect and popup are fixed at 0 and the
        // connection's error type is passed through.
        String lErrorString = mContext.getResources().getString(R.string.Connection_Fail_Message);
        if(mDelegate != null)
        {
            mDelegate.didSceneRequest_Error(this,
                                            lRequestType,
                                            lErrorString,
                                            0,
                                            0,
                                            error,
                                            pConnection.connectionResponseCode);
        }
    }
}
