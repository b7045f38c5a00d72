/*
 * Sends the device's push token with install-referrer, app-version and device details to the
 * server and reports the outcome to a Delegate. UpdateDeviceToken builds and issues the post. The
 * reply arrives in didConnectionFinished or didConnectionFailed, which turn it into a success or
 * error callback. mIsUpdatingToken is shared by all three methods so that only one update runs at
 * a time on an instance.
 */
package com.seldanex.android.request;

import android.content.Context;
import android.text.TextUtils;

import com.seldanex.android.R;
import com.seldanex.android.content.global.AppGlobal;

import et.android.library.connection.ConnectionBase;
import et.android.library.connection.ETConnection;
import et.android.library.connection.ETKeyValuePairList;
import et.android.library.connection.ETUrlConnection;
import et.android.library.connection.authorization.TokenHelper;
import et.android.library.helper.Device.DeviceInfo;
import et.android.library.helper.InstallReferrer.InstallReferrerHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceRequest extends ConnectionBase implements ETConnection.ETConnectionListener {
    public Delegate mDelegate;
    private Context mContext;
    /**
     * True while an update is in flight. It is cleared once the request finishes or fails.
     */
    private boolean mIsUpdatingToken = false;

    private static final int DeviceRequestType_UpdateDeviceToken =  1;
    public DeviceRequest(Context context){
        mContext = context;
    }
    public interface Delegate{
        void didDeviceRequest_UpdateDeviceTokenFinished(DeviceRequest request,String playerID);
        void didDeviceRequest_Error(DeviceRequest request, int connectionType, String message, ETConnection.ConnectionErrorType errorType, int responseCode);
    }

    private String mUpdatingMemberPkey = "";

    /**
     * While an earlier update is still pending this returns at once with no callback. The flag set
     * below is cleared only by the two connection callbacks, so further calls stay ignored until
     * one of them has run.
     */
    public void UpdateDeviceToken(String token, Context context){
        if (mIsUpdatingToken){
            return;
        }
        mIsUpdatingToken = true;

        ETKeyValuePairList postList = new ETKeyValuePairList();
        // Install-referrer values and device details are read through the context argument, while
        // the deferred deep link is read through the constructor's context.
        InstallReferrerHelper.addValue(context,postList);

        //FacebookDeeplink
        if(!TextUtils.isEmpty(AppGlobal.getFacebookDeferredDeepLink(mContext))){
            postList.add("fbReferrer",AppGlobal.getFacebookDeferredDeepLink(mContext));
        }

        postList.add("deviceToken",token);
        postList.add("versionCode", DeviceInfo.getVersionCode(context));
        postList.add("versionName", DeviceInfo.getVersionName(context));

        postList.add("vendorID", DeviceInfo.getVentorID());
        postList.add("osType","Android");
        postList.add("osVersion", DeviceInfo.getDeviceOSVersion());
        postList.add("deviceModel", DeviceInfo.getDeviceName());

        // With a selected token the request goes out authenticated and memberPkey is not sent.
        // Without one, memberPkey is added only when LoginUserPkey is non-empty; otherwise neither
        // form of identification is sent.
        if (TokenHelper.getSelected_TokenInfo(context)!=null){
            postRequestWithAuth(AppGlobal.Server_Api+"/api/Device/UpdateUserDeviceToken", postList,  DeviceRequestType_UpdateDeviceToken);
        }
        else{
            if (AppGlobal.LoginUserPkey.length() > 0){
                postList.add("memberPkey", AppGlobal.LoginUserPkey);
            }
            postRequest(AppGlobal.Server_Api+"/api/Device/UpdateUserDeviceToken", postList,  DeviceRequestType_UpdateDeviceToken);
        }
    }

    @Override
    public void didConnectionFinished(ETConnection connection, JSONObject jsonObject) {
        int type = ((ETUrlConnection)connection).connectionType;
        String message = mContext.getResources().getString(R.string.Connection_Fail_Message);
        try {
            // Success needs a resultDict object whose result is exactly the string "1"; anything
            // else falls through to the error callback with DataReturnZero. Once resultDict
            // exists, its message replaces the localized default, so {"resultDict":{"result":"0"}}
            // reports an empty message.
            if (jsonObject.has("resultDict")) {
                JSONObject data = jsonObject.getJSONObject("resultDict");
                String result = data.optString("result", "");
                message = data.optString("message", "");
                if (result.equals("1")){

                    switch (((ETUrlConnection) connection).connectionType) {
                        case DeviceRequestType_UpdateDeviceToken:{

                            // The flag is cleared before the delegate runs, so the delegate can
                            // start a new update from inside the callback.
                            mIsUpdatingToken = false;
                            mDelegate.didDeviceRequest_UpdateDeviceTokenFinished(this, mUpdatingMemberPkey);
                            break;
                        }
                    }
                    return;
                }

            }
        } catch (JSONException e) {
            // A resultDict that is not a JSON object throws in getJSONObject and is reported as
            // the same DataReturnZero error below.
            e.printStackTrace();
        }

        //Send Error Callback
        mIsUpdatingToken = false;
        if (mDelegate != null){
            mDelegate.didDeviceRequest_Error(this, type, message, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
        }

    }

    @Override
    public void didConnectionFailed(ETConnection connection, ETConnection.ConnectionErrorType errorType) {
        int type = ((ETUrlConnection)connection).connectionType;
        String message = mContext.getResources().getString(R.string.Connection_Fail_Message);
        // Transport failures keep the caller's errorType and use the localized failure message.
        // The flag is cleared so that a later update is not ignored.
        mIsUpdatingToken = false;

        if (mDelegate != null){
            mDelegate.didDeviceRequest_Error(this, type, message, errorType, connection.connectionResponseCode);
        }
    }

}
