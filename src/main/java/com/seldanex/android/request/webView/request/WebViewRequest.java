/*
 * Builds form posts for external-provider login, device token registration, app status checks and
 * photo upload, and turns each JSON reply into a call on the delegate interface, whose methods all
 * default to doing nothing. Each request method sends its pair list through the inherited
 * postRequest, or postRequestWithAuth for the photo, tagged with a private request-type constant.
 * didConnectionFinished and didConnectionFailed switch on the connection's connectionType to pick
 * the parser and the callback, and replies are read from a "resultDict" object. The context given
 * at construction supplies package and version data, member profile storage and the directory for
 * the saved photo. An in-progress flag limits device token updates to one at a time.
 */
package com.seldanex.android.request.webView.request;

import android.content.Context;
import android.graphics.Bitmap;

import com.seldanex.android.content.global.AppBuildInType;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.global.LogInfo;
import com.seldanex.android.content.helper.AccountHelper;
import com.seldanex.android.content.module.Member;

import et.android.library.connection.ConnectionBase;
import et.android.library.connection.ETConnection;
import et.android.library.connection.ETKeyValuePairList;
import et.android.library.connection.ETUrlConnection;
import et.android.library.connection.authorization.TokenInfo;
import et.android.library.helper.Device.DeviceInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewRequest extends ConnectionBase implements ETConnection.ETConnectionListener
{
    /**
     * Callbacks for each reply; an implementer overrides only those for the requests it sends.
     */
    public interface WebViewRequestDelegate
    {
        default void didRequestSocialMediaLogin(WebViewRequest loginRequest, int loginStatus, boolean isRegister, TokenInfo tokenInfo, int errorState, String apiMessage)
        {

        }

        default void didUploadPhoto(WebViewRequest loginRequest, int status, String message, int approvalStatus, String imageUrl)
        {

        }
        default void didRequestUpdateDeviceToken(WebViewRequest loginRequest, int status)
        {

        }
        default void didRequestAppStatus(WebViewRequest appStatusRequest, int appStatsType, String message)
        {

        }
        /**
         * Receives true when the failure was a missing token and false when it was a token refresh
         * error.
         */
        default void didTokenError(boolean isTokenMissing)
        {

        }
    }

    /**
     * Login_Status_Success is matched against the server's result; Login_Status_Fail is also what
     * local parse and connection failures report.
     */
    public static final int Login_Status_Fail = 0;
    public static final int Login_Status_Success = 1;


    /**
     * Error states are passed through from resultDict.errorState unchanged; 0 is reported when the
     * field is absent.
     */
    public static final int Login_Error_State_Invalid_Email = 1;
    public static final int Login_Error_State_Invalid_Provider = 2;
    public static final int Login_Error_State_Missing_Fields = 3;
    public static final int Login_Error_State_Email_Exist = 4;
    public static final int Login_Error_State_Model_Error = 5;


    public static final int Upload_Phtoto_Fail = 0;
    public static final int Upload_Phtoto_Success = 1;


    public static final int Update_Device_Token_Fail = 0;
    public static final int Update_Device_Token_Success = 1;


    public static final int App_Status_Ready = 0;
    public static final int App_Status_Maintenance = 1;
    public static final int App_Status_ForceUpdate = 2;
    public static final int App_Status_CanUpdate = 3;
    public static final int App_Status_Error = 4;

    /**
     * Request-type tags passed to postRequest and read back as connectionType to route the reply,
     * so they must stay distinct within this class.
     */
    private static final int kRequestSocialMediaLogin = 1;
    private static final int kRequestUpdateDeviceToken = 2;
    private static final int kRequestAppStatus = 3;
    private static final int kDoUploadPhoto = 4;



    private WebViewRequestDelegate _delegate;

    private Context mContext;
    /**
     * Set when a device token post starts and cleared when its reply or a non-token failure
     * arrives; while it is set, updates with a non-null token are dropped.
     */
    private boolean isUpdatingDeviceToken = false;

    public WebViewRequest(WebViewRequestDelegate delegate, Context appContext)
    {
        super();

        this._delegate = delegate;
        this.mContext = appContext;
    }
    /**
     * The shorter overloads fill name, smsProvider and authCode with empty strings, so they always
     * send an authCode field.
     */
    public void requestSocialMediaLogin(String externalAccessToken, String email, String birthday, String gender, String location, int loginType) {
        requestSocialMediaLogin(externalAccessToken, email, birthday, gender, location, "", loginType);
    }
    public void requestSocialMediaLogin(String externalAccessToken, String email, String birthday, String gender, String location, String name, int loginType) {
        requestSocialMediaLogin(externalAccessToken, email, birthday, gender, location, name, loginType, "");
    }
    public void requestSocialMediaLogin(String externalAccessToken, String email, String birthday, String gender, String location, String name, int loginType, String smsProvider) {
        requestSocialMediaLogin(externalAccessToken, email, birthday, gender, location, name, loginType, smsProvider, "");
    }
    /**
     * email, gender and birthday must be non-null because their lengths are read directly;
     * location and name may be null. Empty optional values are left out of the post.
     */
    public void requestSocialMediaLogin(String externalAccessToken, String email, String birthday, String gender, String location, String name, int loginType, String smsProvider, String authCode)
    {
        String provider;

        LogInfo.SetExternalAccessToken(externalAccessToken);

        // Maps the login type to the provider name the server expects; for example Type_Login_Line
        // sends "LINE", and any type without a case sends an empty Provider.
        switch(loginType)
        {
            case AccountHelper.Type_Login_Google:
                provider = "Google";
                break;

            case AccountHelper.Type_Login_Facebook:
                provider = "Facebook";
                break;

            case AccountHelper.Type_Login_Line:
                provider = "LINE";
                break;

            case AccountHelper.Type_Login_AccountKit:
                provider = "AccountKit";
                break;

            case AccountHelper.Type_Login_Apple:
                provider = "Apple";
                break;

            // SMS login keeps the caller's provider
            case AccountHelper.Type_Login_SMS:
                provider = smsProvider;
                break;

            default:
                provider = "";
                break;
        }

        ETKeyValuePairList pair = new ETKeyValuePairList();

        pair.add("ExternalAccessToken", externalAccessToken);
        pair.add("Provider", provider);
        pair.add("ByNewApp", mContext.getPackageName().equalsIgnoreCase("PackageName"));
        pair.add("AppVersion", DeviceInfo.getVersionName(mContext));

        if(email.length() > 0)
        {
            pair.add("email", email);
        }

        if(gender.length() > 0)
        {
            pair.add("gender", gender);
        }

        if(birthday.length() > 0)
        {
            pair.add("birthday", birthday);
        }

        if(location != null && location.length() > 0)
        {
            pair.add("location", location);
        }

        if(name != null && name.length() > 0)
        {
            pair.add("name", name);
        }

        // Only null omits authCode; an empty string is still sent.
        if (authCode != null) {
            pair.add("authCode", authCode);
        }

        pair.add("device", "Android");

        super.postRequest(AppGlobal.Server_Api + "/api/Account/ExternalLogin", pair, kRequestSocialMediaLogin);
    }
    /**
     * Posts to the same ExternalLogin endpoint, so the reply goes through the same login branch.
     * Only LINE and Facebook map to a provider name; other types send an empty one.
     * userInputPassword must be non-null.
     */
    public void requestSocialMediaLoginWithPassword(String externalAccessToken, String userInputPassword, int loginType)
    {
        String provider;
        switch(loginType)
        {
            case AccountHelper.Type_Login_Line:
                provider = "LINE";
                break;

            case AccountHelper.Type_Login_Facebook:
                provider = "Facebook";
                break;

            default:
                provider = "";
                break;
        }

        ETKeyValuePairList pair = new ETKeyValuePairList();

        pair.add("ExternalAccessToken", externalAccessToken);
        pair.add("Provider", provider);
        pair.add("ByNewApp", mContext.getPackageName().equalsIgnoreCase("PackageName"));
        pair.add("AppVersion", DeviceInfo.getVersionName(mContext));

        if(userInputPassword.length() > 0)
        {
            pair.add("password", userInputPassword);
        }

        super.postRequest(AppGlobal.Server_Api + "/api/Account/ExternalLogin", pair, kRequestSocialMediaLogin);
    }
    public void requestUpdateDeviceToken(String deviceToken, Context mContext)
    {

        // A null token always goes through, even while an update is pending; a non-null token is
        // ignored until the pending one finishes or fails.
        if(isUpdatingDeviceToken && deviceToken != null)
        {
            return;
        }
        isUpdatingDeviceToken = true;

        ETKeyValuePairList pair = new ETKeyValuePairList();

        // AppGlobal.LoginUserPkey must be non-null; memberPkey is omitted when it is empty.
        if(AppGlobal.LoginUserPkey.length() > 0) {
            pair.add("memberPkey", AppGlobal.LoginUserPkey);
        }
        pair.add("deviceToken", deviceToken);
        pair.add("versionCode", DeviceInfo.getVersionCode(mContext));
        pair.add("versionName", DeviceInfo.getVersionName(mContext));
        pair.add("vendorID", DeviceInfo.getVentorID());
        pair.add("osType", "Android");
        pair.add("osVersion", DeviceInfo.getDeviceOSVersion());
        pair.add("deviceModel", DeviceInfo.getDeviceName());


        super.postRequest(AppGlobal.Server_Api + "/api/Device/UpdateUserDeviceToken", pair, kRequestUpdateDeviceToken);

    }

    /**
     * versionName and bundleId are sent as given; didConnectionFinished maps the reply to an
     * App_Status value.
     */
    public void requestAppStatus( String versionName, String bundleId)
    {
        ETKeyValuePairList pair = new ETKeyValuePairList();

        pair.add("AppVersion", versionName);
        pair.add("AppBundle", bundleId);

        super.postRequest(AppGlobal.Server_Api + "/api/General/AppStatus", pair, kRequestAppStatus);
    }

    /**
     * The photo object is posted as uploadfile with authorization, and the degree goes in the
     * query string. The reply branch reads the same object back from the connection's key pairs to
     * build a local path.
     */
    public void doUploadPhoto(Object photo, String prefix, int rotateDegree)
    {
        ETKeyValuePairList pair = new ETKeyValuePairList();

        pair.add("uploadfile", photo);

        super.postRequestWithAuth(AppGlobal.Server_Api + "/api/photo/AddWithDegree?rotateDegree=" + rotateDegree, pair, kDoUploadPhoto);
    }
    @Override
    public void didConnectionFinished(ETConnection connection, JSONObject result)
    {
        // The cast expects every connection reaching this listener to be an ETUrlConnection, which
        // carries the connectionType set when posting.
        ETUrlConnection urlConnection = (ETUrlConnection)connection;
        JSONObject dict;
        Boolean duplicate = false;
        // A new, empty TokenInfo is passed even when login is not successful; only the failure
        // paths pass null.
        TokenInfo tokenInfo = new TokenInfo();
        switch (urlConnection.connectionType) {
            case kRequestSocialMediaLogin:

                String message = "";
                int errorState = 0;
                try {
                    dict = result.getJSONObject("resultDict");

                    // A missing result becomes -1, which matches neither login status constant and
                    // is passed to the delegate as is. A missing message throws and falls through
                    // to the failure callback.
                    int resultCode = dict.optInt("result", -1);
                    message = dict.getString("message");
                    errorState = dict.optInt("errorState", 0);
                    JSONArray locationList = dict.optJSONArray("locationList");
                    JSONArray genderList = dict.optJSONArray("genderList");
                    if (locationList != null) {
                        AppBuildInType.SharedBuildType().addLocalizedSelection(locationList);
                    }
                    if (genderList != null) {
                        AppBuildInType.SharedBuildType().addLocalizedSelection(genderList);
                    }

                    String email = dict.optString("email", "");
                    String gender = dict.optString("genderKey", "");
                    String birthday = dict.optString("birthday", "");
                    String locationKey = dict.optString("locationKey", "");
                    String name = dict.optString("name", "");
                    // Stored member data is cleared and a profile built from the reply is saved
                    // before resultCode is checked, so this also happens for unsuccessful logins.
                    // Blank fields stay unset, except name, which is always assigned.
                    AppGlobal.clearMemberData(this.mContext);

                    Member member = new Member();
                    if (email.trim().length() > 0) {
                        member.mEmail = email;
                    }
                    if (gender.trim().length() > 0) {
                        member.mGender = gender;
                    }
                    if (birthday.trim().length() > 0) {
                        member.mBirthday = birthday;
                    }
                    if (locationKey.trim().length() > 0) {
                        member.mLocationKey = locationKey;
                    }
                    member.mName = name;

                    Member.SaveProfile(this.mContext, member);

                    if (resultCode == Login_Status_Success) {
                        // These two reads discard their values; their only effect is that a
                        // missing pkey or access_token throws and sends the failure callback
                        // instead.
                        dict.getString("pkey");
                        dict.getString("access_token");
                        tokenInfo.mAccessToken = dict.getString("access_token");
                        tokenInfo.mTokenType = dict.getString("token_type");
                        tokenInfo.mAccessToken_expires = dict.getString("expires_in");
                        tokenInfo.mRefreshToken = dict.getString("refresh_token");
                        // The reg flag reaches the delegate as isRegister; it stays false when
                        // login is not successful.
                        duplicate = dict.getBoolean("reg");
                    }

                    this._delegate.didRequestSocialMediaLogin(this, resultCode, duplicate, tokenInfo, errorState, message);
                    // Returning here skips the failure callback below, which runs only when a JSON
                    // read threw.
                    return;
                } catch (JSONException e) {

                }

                this._delegate.didRequestSocialMediaLogin(this, Login_Status_Fail, false, null, 0, "");
                break;

            case kDoUploadPhoto:

                int statusCode = Upload_Phtoto_Fail;
                message = "";
                // Approval starts at 1 and also falls back to 1 when the field is absent. A parse
                // error sets it to 0, which skips building the local path.
                int approvalStatus = 1;

                try {
                    dict = result.getJSONObject("resultDict");

                    String resultCode = dict.getString("result");
                    message = dict.getString("message");
                    approvalStatus = dict.optInt("approvalStatus", 1);

                    // Only the string "1" counts as success; for example a result of "0" keeps
                    // Upload_Phtoto_Fail while the message is still passed on.
                    if (resultCode.equals("1")) {
                        statusCode = Upload_Phtoto_Success;
                    }
                } catch (JSONException e) {
                    approvalStatus = 0;
                }

                String imagePath = "";
                if (approvalStatus == 1){
                    // The uploaded object is read back from the request's own key pairs. A Bitmap
                    // is saved as userPhoto.jpg in the files directory, replacing any earlier one,
                    // and a File is used as is. Any other type, or a failed save, leaves the path
                    // empty.
                    Object photo = urlConnection.keyPairValues.get("uploadfile").value;
                    File file = null;
                    if (photo instanceof Bitmap) {
                        file = persistImage((Bitmap)photo, "userPhoto");
                    } else if (photo instanceof File) {
                        file = (File)photo;
                    }

                    if (file != null){
                        imagePath = file.getPath();
                    }
                }

                this._delegate.didUploadPhoto(this, statusCode, message, approvalStatus, imagePath);
                break;


            case kRequestUpdateDeviceToken:
                int deviceTokenUpdateStatus = Update_Device_Token_Fail;

                try {
                    dict = result.getJSONObject("resultDict");

                    String resultCode = dict.getString("result");
                    message = dict.getString("message");

                    if (resultCode.equals("1")) {
                        deviceTokenUpdateStatus = Update_Device_Token_Success;
                    }
                } catch (JSONException e) {

                }

                // The flag is cleared only after the delegate returns, so a non-null token update
                // requested from inside the callback is dropped.
                this._delegate.didRequestUpdateDeviceToken(this,deviceTokenUpdateStatus);
                this.isUpdatingDeviceToken = false;
                break;
            case kRequestAppStatus:
                int appStatus = App_Status_Ready;
                message = "";

                try {
                    dict = result.getJSONObject("resultDict");

                    String resultCode =dict.optString("result", "");
                    message = dict.optString("message", "");
                    String forceUpdate = dict.optString("forceUpdate", "");
                    String maintenance = dict.optString("maintenance", "");

                    // With result "1", forceUpdate "1" gives ForceUpdate and "2" gives CanUpdate.
                    // Otherwise maintenance must be exactly "false" for Ready, so a missing
                    // maintenance field gives Maintenance. A result other than "1", or a missing
                    // resultDict, leaves Ready.
                    if (resultCode.equals("1")) {
                        if (forceUpdate.equals("1")){
                            appStatus = App_Status_ForceUpdate;
                        } else if (forceUpdate.equals("2")){
                            appStatus = App_Status_CanUpdate;
                        } else {
                            if (!maintenance.equals("false")){
                                appStatus = App_Status_Maintenance;
                            } else {
                                appStatus = App_Status_Ready;
                            }
                        }
                    }
                } catch (JSONException e) {

                }
                this._delegate.didRequestAppStatus(this, appStatus, message);
                break;
        }


    }

    @Override
    public void didConnectionFinished(ETConnection connection, Bitmap result)
    {

    }
    @Override
    public void didConnectionFailed(ETConnection connection, ETConnection.ConnectionErrorType errorType)
    {
        // Token errors go to didTokenError for any request type and before the cast, so the
        // request's own callback is not called.
        if (errorType == ETConnection.ConnectionErrorType.TokenMissing || errorType == ETConnection.ConnectionErrorType.TokenRefreshError){
            this._delegate.didTokenError(errorType == ETConnection.ConnectionErrorType.TokenMissing);
        } else {
            ETUrlConnection urlConnection = (ETUrlConnection) connection;
            switch (urlConnection.connectionType) {
                case kRequestSocialMediaLogin:
                    this._delegate.didRequestSocialMediaLogin(this, Login_Status_Fail, false, null, 0, "");
                    break;

                case kDoUploadPhoto:
                    // A failed upload reports approval 0 and an empty path.
                    this._delegate.didUploadPhoto(this, Upload_Phtoto_Fail, "", 0, "");
                    break;


                case kRequestUpdateDeviceToken:
                    // The flag is cleared before the delegate is called, so the callback can start
                    // a new update.
                    this.isUpdatingDeviceToken = false;
                    this._delegate.didRequestUpdateDeviceToken(this, Update_Device_Token_Fail);
                    break;
                // A failed app status request calls no delegate method.
                case kRequestAppStatus:
                    break;
            }
        }
    }

    public void receiveResponse(JSONObject jObject, int connectionType) {

    }

    /**
     * Writes the bitmap as JPEG at quality 100 to name.jpg in the files directory, overwriting any
     * existing file, and returns that file, or null if any step throws. The finally block closes
     * the stream again and ignores errors, so the stream is also closed when compress throws.
     */
    private File persistImage(Bitmap bitmap, String name) {
        File filesDir = mContext.getFilesDir();
        java.io.File imageFile = new java.io.File(filesDir, name + ".jpg");

        OutputStream os = null;
        try {
            os = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (Exception ignored) {
                }
            }
        }
        return imageFile;
    }
}
