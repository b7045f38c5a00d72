/*
 * Runs the two photo-verification calls, loading the verification screen content and uploading a
 * captured image, and reports to a Delegate supplied at construction. A reply that contains
 * "resultDict" goes to the matching success callback with successState and errorState flags,
 * whatever its result. didPhotoVerificationRequest_Error is used when resultDict is missing, when
 * parsing throws, or when the connection itself fails. The upload echoes the caller's localKey,
 * read back from the request's own posted values, so replies can be matched to uploads.
 */
package com.seldanex.android.request;

import android.content.Context;

import com.seldanex.android.R;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.module.PhotoVerificationContent;

import et.android.library.connection.ConnectionBase;
import et.android.library.connection.ETConnection;
import et.android.library.connection.ETConnection.ConnectionErrorType;
import et.android.library.connection.ETKeyValuePair;
import et.android.library.connection.ETKeyValuePairList;
import et.android.library.connection.ETUrlConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoVerificationRequest extends ConnectionBase implements ETConnection.ETConnectionListener {

    // PhotoVerificationRequest Methods
    public static final int PhotoVerificationRequestType_GetContent = 1;
    public static final int PhotoVerificationRequestType_UploadImage = 2;

    private Context mContext;
    public Delegate mDelegate;
    /**
     * The delegate is set here, whereas PhotoRequest, PointRequest and ReportUserRequest leave
     * mDelegate for the caller to assign afterwards.
     */
    public PhotoVerificationRequest(Context context, Delegate delegate) {
        mContext = context;
        mDelegate = delegate;
    }

    /**
     * Posts an empty value list; the request is identified only by its URL and tag.
     */
    public void getContent(){
        ETKeyValuePairList postValues = new ETKeyValuePairList();
        postRequestWithAuth(AppGlobal.Server_Api + "/api/PhotoVerification/GetContent", postValues, PhotoVerificationRequestType_GetContent);
    }

    /**
     * The image object is posted under the key "type", and localKey is posted so the reply handler
     * can read it back. Rotation goes into the query string: degrees 90 gives
     * "...UploadPhoto?rotateDegree=90&" followed by the output of
     * ETUrlConnection.getMorePostValueWithUrlFormat().
     */
    public void uploadImage(Object Image, String localKey, int degrees){

        ETKeyValuePairList postValues = new ETKeyValuePairList();
        postValues.add("type", Image);
        postValues.add("localKey", localKey);
        postRequestWithAuth(AppGlobal.Server_Api + "/api/PhotoVerification/UploadPhoto?rotateDegree="+degrees+"&"+ ETUrlConnection.getMorePostValueWithUrlFormat(), postValues, PhotoVerificationRequestType_UploadImage);
    }

    @Override
    public void didConnectionFinished(ETConnection connection, JSONObject resultDictionary) {
        int connectionType = ((ETUrlConnection) connection).connectionType;
        String resultString = mContext.getResources().getString(R.string.Connection_Fail_Message);
        try {
            if (resultDictionary.has("resultDict")) {
                JSONObject result = resultDictionary.getJSONObject("resultDict");
                // A missing result reads as 0, which makes successState false.
                int apiResult = result.optInt("result", 0);
                resultString = result.optString("message", "");
                int errorState = result.optInt("errorState", 0);
                // successState is true only for a result of 1. The server's errorState and message
                // are passed alongside it, so the caller decides how to present a failure.
                boolean successState = apiResult == 1 ? true : false;

                switch (connectionType){
                    case PhotoVerificationRequestType_GetContent:{//GetContent
                        // The whole resultDict is handed to PhotoVerificationContent to parse,
                        // whatever the value of successState.
                        PhotoVerificationContent photoVerificationContent = new PhotoVerificationContent(result);
                        mDelegate.didPhotoVerificationRequest_GetContentFinished(successState, errorState, resultString, photoVerificationContent);
                        break;
                    }
                    case PhotoVerificationRequestType_UploadImage:{
                        // Reads back the localKey posted by uploadImage, which always adds that
                        // pair.
                        ETKeyValuePair keyPairValue_localKey = ((ETUrlConnection) connection).keyPairValues.get("localKey");

                        mDelegate.didPhotoVerificationRequest_UploadImageFinished(successState, errorState, resultString, keyPairValue_localKey.value.toString());
                        break;
                    }
                }
            }
            else
            {
                // No resultDict: the localized failure message is reported with DataReturnZero.
                if(mDelegate != null){
                    mDelegate.didPhotoVerificationRequest_Error(this, connectionType, resultString, ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
                }
            }
        } catch (JSONException e) {
            // A JSON failure, for example one thrown while building PhotoVerificationContent, is
            // reported as DataReturnZero with whatever message had been read.
            e.printStackTrace();
            if(mDelegate != null){
                mDelegate.didPhotoVerificationRequest_Error(this, connectionType, resultString, ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
            }
        }
    }

    @Override
    public void didConnectionFailed(ETConnection connection, ConnectionErrorType errorType) {
        int connectionType = ((ETUrlConnection) connection).connectionType;
        String resultString = mContext.getResources().getString(R.string.Connection_Fail_Message);

        if(mDelegate != null){
            mDelegate.didPhotoVerificationRequest_Error(this, connectionType, resultString, errorType, connection.connectionResponseCode);
        }
    }

    public interface Delegate {
        // PhotoVerificationRequest Methods
        default void didPhotoVerificationRequest_GetContentFinished(boolean successState, int errorState, String middleString, PhotoVerificationContent photoVerificationContent) {}
        default void didPhotoVerificationRequest_UploadImageFinished(boolean successState, int errorState, String middleString, String localKey) {}

        /**
         * All three callbacks default to no-ops, so an implementer compiles without handling
         * errors at all.
         */
        default void didPhotoVerificationRequest_Error(PhotoVerificationRequest photoVerificationRequest, int errorCode, String middleString, ConnectionErrorType errorType, int connectionResponseCode) {}
    }
}
