package com.seldanex.android.request;

import android.content.Context;

import com.seldanex.android.R;
import com.seldanex.android.RemoteNotification.PlayServiceHelper;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.module.AppConfig;
import com.seldanex.android.content.module.AppInfo;

import et.android.library.connection.ConnectionBase;
import et.android.library.connection.ETConnection;
import et.android.library.connection.ETKeyValuePairList;
import et.android.library.connection.ETUrlConnection;
import et.android.library.connection.authorization.TokenHelper;
import et.android.library.helper.Device.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App-wide calls: the app status with the server domains, the start-up configuration, and the
 * member's rating of the app.
 */
public class GeneralRequest extends ConnectionBase implements ETConnection.ETConnectionListener {
    public static final int GeneralRequestType_GetAppInfo = 1;
    public static final int GeneralRequestType_GetAppConfig = 2;
    public static final int GeneralRequestType_UpdateRating = 3;

    public GeneralRequestDelegate mDelegate;
    private Context mContext;

    public GeneralRequest(Context context) {
        mContext = context;
    }

    /**
     * App status and the api and web domains; sent before any login, so without authorisation.
     */
    public void requestGetAppInfo() {
        ETKeyValuePairList postList = new ETKeyValuePairList();
        postList.add("AppVersion", DeviceInfo.getVersionName(mContext));
        postList.add("AppBundle", mContext.getPackageName());
        postList.add("osType", "Android");
        postRequest(AppGlobal.Server_Api + "/api/General/GetAppInfo", postList, GeneralRequestType_GetAppInfo);
    }

    /**
     * Culture, sign-in info, auto-login and the web view to show. With a selected token the call
     * is authorised; otherwise the known member key, if any, is sent, as for the auto-login check.
     */
    public void requestGetAppConfig(Context context, boolean isLogout) {
        ETKeyValuePairList postList = new ETKeyValuePairList();
        postList.add("deviceToken", PlayServiceHelper.loadGCMRegistrationID(context));
        postList.add("isLogout", String.valueOf(isLogout));

        if (TokenHelper.getSelected_TokenInfo(context) != null) {
            postRequestWithAuth(AppGlobal.Server_Api + "/api/General/GetAppConfig", postList, GeneralRequestType_GetAppConfig);
        } else {
            if (AppGlobal.LoginUserPkey.length() > 0) {
                postList.add("memberPkey", AppGlobal.LoginUserPkey);
            }
            postRequest(AppGlobal.Server_Api + "/api/General/GetAppConfig", postList, GeneralRequestType_GetAppConfig);
        }
    }

    public void requestUpdateRating(int star) {
        ETKeyValuePairList postList = new ETKeyValuePairList();
        postList.add("star", star);
        postRequestWithAuth(AppGlobal.Server_Api + "/api/General/UpdateRating", postList, GeneralRequestType_UpdateRating);
    }

    @Override
    public void didConnectionFinished(ETConnection connection, JSONObject jsonObject) {
        int type = ((ETUrlConnection) connection).connectionType;
        String message = mContext.getResources().getString(R.string.Connection_Fail_Message);
        try {
            if (jsonObject.has("resultDict")) {
                JSONObject resultDict = jsonObject.getJSONObject("resultDict");
                String result = resultDict.optString("result", "");
                message = resultDict.optString("message", "");
                if (result.equals("1")) {
                    switch (type) {
                        case GeneralRequestType_GetAppInfo:
                            if (mDelegate != null) mDelegate.didGetAppInfo(this, connection, new AppInfo(resultDict));
                            break;
                        case GeneralRequestType_GetAppConfig:
                            if (mDelegate != null) mDelegate.didGetAppConfig(this, connection, new AppConfig(resultDict));
                            break;
                        case GeneralRequestType_UpdateRating:
                            break;
                    }
                    return;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (mDelegate != null) {
            mDelegate.didGeneralRequest_Error(this, type, message, ETConnection.ConnectionErrorType.DataReturnZero, connection.connectionResponseCode);
        }
    }

    @Override
    public void didConnectionFailed(ETConnection connection, ETConnection.ConnectionErrorType errorType) {
        int type = ((ETUrlConnection) connection).connectionType;
        String message = mContext.getResources().getString(R.string.Connection_Fail_Message);
        if (mDelegate != null) {
            mDelegate.didGeneralRequest_Error(this, type, message, errorType, connection.connectionResponseCode);
        }
    }

    public interface GeneralRequestDelegate {
        void didRequestAppStatus(GeneralRequest request, int status, String message, String url);

        void didGeneralRequest_Error(GeneralRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int connectionResponseCode);

        default void didGetAppInfo(GeneralRequest request, ETConnection connection, AppInfo result) {}

        default void didGetAppConfig(GeneralRequest request, ETConnection connection, AppConfig result) {}

        default void didRequestAppDomain(GeneralRequest request, String apiDomain, String appDomain) {}

        default void didRequestAppCulture(GeneralRequest request, String culture) {}

        default void didRequestGetRegisterPageFinished(GeneralRequest request, boolean isSimpleRegister, boolean isFacebookRegisterOnly) {}

        default void didRequestUseWebViewOrNativeFinished(GeneralRequest request, boolean isUseWebApp) {}
    }

    public interface GeneralRequestAppStyleDelegate {
        void didGeneralRequestAppStyle_Error(GeneralRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int connectionResponseCode);
    }
}
