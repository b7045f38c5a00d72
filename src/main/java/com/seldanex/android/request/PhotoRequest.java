/*
 * Sends photo API calls (list, remove, set main, crop, read crop data, hide or show, like, fetch
 * one) as authenticated POSTs and turns each JSON reply into a call on the Delegate. Each public
 * method fills an ETKeyValuePairList and tags the request with one of the type constants. The
 * single didConnectionFinished callback reads that tag back from the connection to decide how to
 * parse "resultDict". A reply counts as a success only when resultDict exists and its "result" is
 * "1"; replies without resultDict, with any other result, or that fail to parse go to
 * didPhotoRequest_Error. Transport failures arrive through didConnectionFailed instead.
 */
package com.seldanex.android.request;

import android.content.Context;

import com.seldanex.android.R;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.content.module.Photo;
import com.seldanex.android.content.module.PopupOrRedirectData;

import et.android.library.connection.ConnectionBase;
import et.android.library.connection.ETConnection;
import et.android.library.connection.ETConnection.ConnectionErrorType;
import et.android.library.connection.ETKeyValuePair;
import et.android.library.connection.ETKeyValuePairList;
import et.android.library.connection.ETUrlConnection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoRequest extends ConnectionBase implements ETConnection.ETConnectionListener {

    // PhotoRequest Methods
    public static final int PhotoRequestType_GetList = 1;
    /**
     * These tags, together with GetList above, are matched against the connection's connectionType
     * in didConnectionFinished and passed to didPhotoRequest_Error as errorCode, so each value
     * must stay distinct within this class.
     */
    public static final int PhotoRequestType_Remove = 2;
    public static final int PhotoRequestType_SetMainPhoto = 3;
    public static final int PhotoRequestType_Cropper = 4;
    public static final int PhotoRequestType_GetCropData = 5;
    public static final int PhotoRequestType_SetHideOrShowPhoto = 6;
    public static final int PhotoRequestType_AddLike = 7;
    public static final int PhotoRequestType_GetSingle = 8;

    /**
     * Used only to load the localized connection-failure message that serves as the default
     * resultString in both callbacks.
     */
    private Context mContext;
    /**
     * Receives every result; it is public and not set by the constructor, so it must be assigned
     * before a reply can arrive.
     */
    public Delegate mDelegate;

    public PhotoRequest(Context context) {
        mContext = context;
    }

    /**
     * The reply reaches didPhotoRequest_GetListFinished with blank-URL entries already removed.
     */
    public void getPhotoList(String userKey) {
        ETKeyValuePairList postValues = new ETKeyValuePairList();
        postValues.add("userKey", userKey);

        postRequestWithAuth(AppGlobal.Server_Api + "/api/Photo/Listing", postValues, PhotoRequestType_GetList);
    }

    public void removePhoto(String photoKey) {
        ETKeyValuePairList postValues = new ETKeyValuePairList();
        postValues.add("photoKey", photoKey);

        postRequestWithAuth(AppGlobal.Server_Api + "/api/Photo/Remove", postValues, PhotoRequestType_Remove);
    }

    public void setMainPhoto(String photoKey) {
        ETKeyValuePairList postValues = new ETKeyValuePairList();
        postValues.add("photoKey", photoKey);

        postRequestWithAuth(AppGlobal.Server_Api + "/api/Photo/SetMainPhoto", postValues, PhotoRequestType_SetMainPhoto);
    }

    /**
     * Crop geometry and rotation are posted exactly as given, with no parsing or range checks
     * here; the server's reply is forwarded only as its message.
     */
    public void cropper(String photoKey, String crop_x, String crop_y, String crop_w, String crop_h, String dataRotate) {
        ETKeyValuePairList postValues = new ETKeyValuePairList();
        postValues.add("photoKey", photoKey);
        postValues.add("crop_x", crop_x);
        postValues.add("crop_y", crop_y);
        postValues.add("crop_w", crop_w);
        postValues.add("crop_h", crop_h);
        postValues.add("dataRotate", dataRotate);

        postRequestWithAuth(AppGlobal.Server_Api + "/api/Photo/Cropper", postValues, PhotoRequestType_Cropper);
    }

    /**
     * The reply's croppedPhotoData fields come back through didPhotoRequest_GetCropDataFinished in
     * the same crop_x, crop_y, crop_w, crop_h order that cropper posts them.
     */
    public void getCropData(String photoKey) {
        ETKeyValuePairList postValues = new ETKeyValuePairList();
        postValues.add("photoKey", photoKey);

        postRequestWithAuth(AppGlobal.Server_Api + "/api/Photo/GetCropData", postValues, PhotoRequestType_GetCropData);
    }

    /**
     * Posts a Boolean object rather than a string, and this request carries no photo key.
     */
    public void setHideOrShowPhoto(boolean showToPublic) {
        ETKeyValuePairList postValues = new ETKeyValuePairList();
        postValues.add("ShowToPublic", Boolean.valueOf(showToPublic));

        postRequestWithAuth(AppGlobal.Server_Api + "/api/Photo/SetHideOrShowPhoto", postValues, PhotoRequestType_SetHideOrShowPhoto);
    }

    /**
     * apiKeyIndexPosition is posted as an Integer so didConnectionFinished can cast it straight
     * back. This is the only request here that uses the key "photoPkey", so only its error
     * callbacks get a real errorCode_photoPkey.
     */
    public void addPhotoLike(String photoPkey, int apiKeyIndexPosition) {
        ETKeyValuePairList postValues = new ETKeyValuePairList();
        postValues.add("photoPkey", photoPkey);
        postValues.add("apiKeyIndexPosition", Integer.valueOf(apiKeyIndexPosition));

        postRequestWithAuth(AppGlobal.Server_Api + "/api/PhotoLike/Add", postValues, PhotoRequestType_AddLike);
    }

    /**
     * Fetches one photo plus the members who liked it; the GetSingle branch reports only the first
     * returned photo that has a URL.
     */
    public void getPhoto(String photoKey) {
        ETKeyValuePairList postValues = new ETKeyValuePairList();
        postValues.add("photoKey", photoKey);

        postRequestWithAuth(AppGlobal.Server_Api + "/api/Photo/Get", postValues, PhotoRequestType_GetSingle);
    }

    @Override
    public void didConnectionFinished(ETConnection connection, JSONObject resultDictionary) {
        // The cast expects an ETUrlConnection, whose connectionType holds the PhotoRequestType_*
        // tag used to route the reply.
        int connectionType = ((ETUrlConnection) connection).connectionType;
        // Kept when the reply has no resultDict. Once resultDict exists, it is replaced by
        // "message", which becomes "" if that key is missing.
        String resultString = mContext.getResources().getString(R.string.Connection_Fail_Message);;
        PopupOrRedirectData popupOrRedirectData = null;
        // The sentinels -1 and "-1" mean the request carried no such value; error callbacks
        // receive them unchanged.
        int errorCode_apiKeyIndexPosition = -1;
        String errorCode_photoPkey = "-1";
        try {
            if (resultDictionary.has("resultDict")) {
                JSONObject result = resultDictionary.getJSONObject("resultDict");
                String resultCode = result.optString("result", "");
                resultString = result.optString("message", "");

                int redirectActionType = result.optInt("redirectActionType", 0);
                int showPopUpType = result.optInt("showPopUpType", 0);
                // Built from every resultDict reply, success or not, so error callbacks issued
                // after this point carry popup or redirect data; if parsing fails before this line
                // it stays null.
                popupOrRedirectData = PopupOrRedirectData.getHelperData(result);
                popupOrRedirectData.paymentComeFrom = 11;

                // 一定會回傳此值，方便錯誤訊息顯示使用
                if (((ETUrlConnection) connection).keyPairValues.contains("photoPkey")){
                    // toString keeps the value as text whatever type was posted. Among this
                    // class's requests, only addPhotoLike posts "photoPkey", so for the others the
                    // value stays "-1".
                    errorCode_photoPkey = ((ETUrlConnection) connection).keyPairValues.get("photoPkey").value.toString();
                }

                if(connectionType == PhotoRequestType_AddLike){
                    ETKeyValuePair keyPairValue_apiKeyIndexPosition = ((ETUrlConnection) connection).keyPairValues.get("apiKeyIndexPosition");
                    if (keyPairValue_apiKeyIndexPosition != null){
                        // The cast holds because addPhotoLike stores Integer.valueOf(...); a
                        // missing pair leaves -1.
                        errorCode_apiKeyIndexPosition = (Integer) keyPairValue_apiKeyIndexPosition.value;
                    }
                }
                // optString reads a numeric 1 as "1", while a missing result gives "" and falls
                // through to the error branch.
                if (resultCode.equals("1")) {
                    switch (connectionType){
                        case PhotoRequestType_GetList:{
                            // getJSONArray throws if photoDatas is missing or is not an array,
                            // which sends control to the catch block and so to
                            // didPhotoRequest_Error.
                            JSONArray photoInfoJSONArray = result.getJSONArray("photoDatas");

                            ArrayList<Photo> photoArrayList = new ArrayList<Photo>();
                            for (int index = 0; index < photoInfoJSONArray.length(); index++) {
                                JSONObject photoJSONObject = photoInfoJSONArray.getJSONObject(index);
                                Photo photo = new Photo(photoJSONObject);

                                // Entries with a null or whitespace-only URL are dropped; for
                                // example, URLs "a", "  ", "b" yield a list of two. The list may
                                // end up empty and is still delivered.
                                if (photo.mPhotoURL != null && !photo.mPhotoURL.trim().isEmpty()) {
                                    photoArrayList.add(photo);
                                }
                            }

                            mDelegate.didPhotoRequest_GetListFinished(photoArrayList);
                            break;
                        }
                        case PhotoRequestType_Remove:{
                            mDelegate.didPhotoRequest_RemoveFinished(resultString);
                            break;
                        }
                        case PhotoRequestType_SetMainPhoto:{
                            mDelegate.didPhotoRequest_SetMainPhotoFinished(resultString);
                            break;
                        }
                        case PhotoRequestType_Cropper:{
                            mDelegate.didPhotoRequest_CropperFinished(resultString);
                            break;
                        }
                        case PhotoRequestType_GetCropData:{
                            // A missing croppedPhotoData object throws into the catch block;
                            // missing individual crop fields arrive as null because of the null
                            // fallback.
                            JSONObject croppedPhotoData = result.getJSONObject("croppedPhotoData");
                            mDelegate.didPhotoRequest_GetCropDataFinished(croppedPhotoData.optString("crop_x", null),
                                                                          croppedPhotoData.optString("crop_y", null),
                                                                          croppedPhotoData.optString("crop_w", null),
                                                                          croppedPhotoData.optString("crop_h", null));
                            break;
                        }
                        case PhotoRequestType_SetHideOrShowPhoto:{
                            mDelegate.didPhotoRequest_SetHideOrShowPhotoFinished(resultString);
                            break;
                        }
                        case PhotoRequestType_AddLike:{
                            if(mDelegate != null) {
                                mDelegate.didPhotoRequest_AddLikeFinished(resultString, errorCode_photoPkey);
                            }
                            break;
                        }
                        case PhotoRequestType_GetSingle:{
                            // For a single photo the key is "photoData", which is still read as an
                            // array.
                            JSONArray photoInfo = result.getJSONArray("photoData");
                            ArrayList<Photo> photos = new ArrayList<>();
                            for (int index = 0; index < photoInfo.length(); index++) {
                                JSONObject photoJSONObject = photoInfo.getJSONObject(index);
                                Photo mPhoto = new Photo(photoJSONObject);

                                if (mPhoto.mPhotoURL != null && !mPhoto.mPhotoURL.trim().isEmpty()) {
                                    photos.add(mPhoto);
                                }
                            }

                            // Throwing here reuses the catch block, so a reply with no usable
                            // photo is reported through didPhotoRequest_Error with the server
                            // message already in resultString.
                            if (photos.isEmpty()) {
                                throw new JSONException("photoData has no photo with a URL");
                            }

                            ArrayList<Member> finalPhotoLikeData = new ArrayList<>();
                            // Likers are optional: a missing photoLikeData yields an empty list,
                            // not null.
                            JSONArray photoLikeData = result.optJSONArray("photoLikeData");

                            if (photoLikeData != null) {
                                for (int index = 0; index < photoLikeData.length(); index++){
                                    JSONObject jsonObject = photoLikeData.getJSONObject(index);
                                    Member member = new Member(jsonObject);
                                    finalPhotoLikeData.add(member);
                                }
                            }

                            if(mDelegate != null){
                                // Only the first photo with a URL is passed on; any later ones are
                                // parsed and then ignored.
                                mDelegate.didPhotoRequest_GetSingleFinished(resultString, photos.get(0), finalPhotoLikeData);
                            }
                            break;
                        }
                    }
                }
                else
                {
                    // The server answered with a result other than "1". This reports
                    // DataReturnZero along with the parsed popup data and any photo key or index
                    // read above.
                    if(mDelegate != null){
                        mDelegate.didPhotoRequest_Error(this, connectionType, resultString, ConnectionErrorType.DataReturnZero, connection.connectionResponseCode, popupOrRedirectData, errorCode_apiKeyIndexPosition, errorCode_photoPkey);
                    }
                }
            }
            else
            {
                // No resultDict: resultString is still the localized failure message and
                // popupOrRedirectData is null.
                if(mDelegate != null){
                    mDelegate.didPhotoRequest_Error(this, connectionType, resultString, ConnectionErrorType.DataReturnZero, connection.connectionResponseCode, popupOrRedirectData, errorCode_apiKeyIndexPosition, errorCode_photoPkey);
                }
            }
        } catch (JSONException e) {
            // Any JSON access failure lands here, including the one raised on purpose for
            // GetSingle. Values gathered before the failure (message, popup data, keys) are passed
            // along.
            e.printStackTrace();
            if(mDelegate != null){
                mDelegate.didPhotoRequest_Error(this, connectionType, resultString, ConnectionErrorType.DataReturnZero, connection.connectionResponseCode, popupOrRedirectData, errorCode_apiKeyIndexPosition, errorCode_photoPkey);
            }
        }
    }

    @Override
    public void didConnectionFailed(ETConnection connection, ConnectionErrorType errorType) {
        // Transport-level failure: with no reply body, the callback gets null popup data, index -1
        // and an empty photo key (not the "-1" used in didConnectionFinished), along with the
        // library's own errorType.
        int connectionType = ((ETUrlConnection) connection).connectionType;
        String resultString = mContext.getResources().getString(R.string.Connection_Fail_Message);

        if(mDelegate != null){
            mDelegate.didPhotoRequest_Error(this, connectionType, resultString, errorType, connection.connectionResponseCode, null, -1, "");
        }
    }

    /**
     * Every success callback has an empty default, so implementers override only the ones they
     * need. didPhotoRequest_Error is abstract and must be implemented; its errorCode receives the
     * request's type tag.
     */
    public interface Delegate {
        // PhotoRequest Methods
        default void didPhotoRequest_GetListFinished(ArrayList<Photo> getPhotoListResultList){}
        default void didPhotoRequest_RemoveFinished(String resultString){}
        default void didPhotoRequest_SetMainPhotoFinished(String resultString){}
        default void didPhotoRequest_CropperFinished(String resultString){}
        default void didPhotoRequest_GetCropDataFinished(String crop_x, String crop_y, String crop_w, String crop_h){}
        default void didPhotoRequest_SetHideOrShowPhotoFinished(String resultString){}
        default void didPhotoRequest_AddLikeFinished(String resultString, String photoPkey){}
        default void didPhotoRequest_GetSingleFinished(String resultString, Photo photo, ArrayList<Member> photoLikeData){}


        void didPhotoRequest_Error(PhotoRequest photoRequest, int errorCode, String resultString, ConnectionErrorType errorType, int connectionResponseCode, PopupOrRedirectData popupOrRedirectData, int errorCode_apiKeyIndexPosition, String errorCode_photoPkey);
    }
}
