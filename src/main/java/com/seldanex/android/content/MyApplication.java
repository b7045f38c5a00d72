/*
 * Application subclass that sets up app-wide helpers at launch, tracks the foreground activity,
 * and receives the callbacks of the request objects it creates. onCreate initializes Firebase,
 * token storage and the request objects, registering itself as their delegate, and attaches a map
 * of device and app details to outgoing requests and analytics events. onActivityResumed records
 * mCurrentActivity and may run didApplicationOnResumed, where "reopen" handling depends on
 * mIsAppLoaded and isIgnoreReopen. Saving the current activity's instance state is treated as the
 * app going to the background and runs didApplicationOnPaused. The request callbacks use
 * mCurrentActivity to start screens or show popups.
 */
package com.seldanex.android.content;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDexApplication;

import com.seldanex.android.R;
import com.seldanex.android.RemoteNotification.PlayServiceHelper;
import com.seldanex.android.content.activity.emergencyContact.EmergencyContactActivity;
import com.seldanex.android.content.activity.main.SplashActivity;
import com.seldanex.android.content.activity.userbcchat.UserBCChatActivity;
import com.seldanex.android.content.global.AppBuildInType;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.global.AppNotificationSetting;
import com.seldanex.android.content.helper.AccountHelper;
import com.seldanex.android.content.helper.AudioHelper;
import com.seldanex.android.content.helper.BadgeReloadHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.MessageNoticeHelper;
import com.seldanex.android.content.helper.SayHiHelper;
import com.seldanex.android.content.helper.WebPromptHelper;
import com.seldanex.android.content.helper.YesNoHelper;
import com.seldanex.android.content.module.FreeVip;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.content.module.PhoneCountryCode;
import com.seldanex.android.content.module.Summary;
import com.seldanex.android.content.module.UserBCChat;
import com.seldanex.android.request.AccountRequest;
import com.seldanex.android.request.DeviceRequest;
import com.seldanex.android.request.EmergencyContactRequest;
import com.seldanex.android.request.GeneralRequest;
import com.seldanex.android.request.MemberRequest;
import com.seldanex.android.request.SMSVerifyInfo;
import com.seldanex.android.request.UserBCChatRequest;
import com.google.firebase.FirebaseApp;

import et.android.library.connection.ETConnection;
import et.android.library.connection.ETUrlConnection;
import et.android.library.connection.authorization.TokenHelper;
import et.android.library.connection.authorization.TokenInfo;
import et.android.library.helper.ApplicationHelper;
import et.android.library.helper.Device.DeviceInfo;
import et.android.library.helper.Localization.LocalizationHelper;
import et.android.library.helper.Notification.shortcutbadger.ShortcutBadger;
import et.android.library.helper.Pixel.AppPixel;
import et.android.library.helper.facebook.FacebookSDKHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class MyApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks, DeviceRequest.Delegate, GeneralRequest.GeneralRequestDelegate, AccountRequest.Delegate, MemberRequest.Delegate, UserBCChatRequest.Delegate, GeneralRequest.GeneralRequestAppStyleDelegate, EmergencyContactRequest.Delegate {
    public BadgeReloadHelper    badgeReloadHelper;   // Manage Badge timer reloading
    public Member               mMemberData;         // Main Member Data
    public AudioHelper          mAudioHelper;        // Data Center of Audio
    ApplicationHelper           mApplicationHelper;
    public DeviceRequest        mDeviceRequest;
    public boolean              mIsForeground;       // App's status flag
    public Activity             mCurrentActivity;    // Current Foreground Activity
    private TokenHelper mTokenHelper;
    private MemberRequest       mMemberRequest;
    private UserBCChatRequest mUserBCChatRequest;
    private EmergencyContactRequest mEmergencyContactRequest;
    /**
     * Set in onCreate; until then the no-argument getApplication() returns null.
     */
    private static MyApplication sMyApplication;

    /**
     * Created lazily, held in memory only, and shared by all callers of saveObject and getObject.
     */
    private Map<String, Object> mSavedObject;

    /**
     * Putting a key that already exists replaces the earlier object.
     */
    public void saveObject(String key, Object object) {
        if (mSavedObject == null) mSavedObject = new HashMap<String, Object>();
        mSavedObject.put(key, object);
    }

    public Object getObject(String key) {
        if (mSavedObject == null) mSavedObject = new HashMap<String, Object>();
        // Returns null both for a missing key and for a key stored with a null object.
        if (mSavedObject.containsKey(key)) return mSavedObject.get(key);
        return null;
    }


    /**
     * The cast throws ClassCastException if the application context is not this class.
     */
    public static MyApplication getApplication(Context context) {
        return (MyApplication) context.getApplicationContext();
    }

    public static MyApplication getApplication() {
        return sMyApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before PlayServiceHelper.initHelper, which calls FirebaseInstanceId.getInstance()
        // while fetching the token.
        FirebaseApp.initializeApp(this);

        mApplicationHelper = ApplicationHelper.SharedHelper();

        // Audio Helper Initial
        mAudioHelper = AudioHelper.getInstance(this);

        // FacebookSDK init
        FacebookSDKHelper.sdkInitialize(this);

        // Try for Facebook Key Hash
        DeviceInfo.logKeyHash(this);

        // Every local broadcast with the action "LogImagePickerEvent" reaches mMessageReceiver,
        // which logs an analytics event.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("LogImagePickerEvent"));

        // Badge Reload Helper Initial
        badgeReloadHelper = BadgeReloadHelper.SharedHelper(this);

        // On in App Setting and Sound Change
        registerActivityLifecycleCallbacks(this);
        // Opens the token preferences and starts polling Firebase for the messaging token.
        PlayServiceHelper.initHelper(this);
        WebPromptHelper.SharedHelper(this);

        // TOKEN Settings.
        mTokenHelper = TokenHelper.sharedHelper();
        // The token helper gets a login endpoint built from AppGlobal.Server_Api plus
        // "/api/Login".
        mTokenHelper.init(getApplicationContext(), AppGlobal.Server_Api + "/api/Login");

        // DeviceRequest
        mDeviceRequest = new DeviceRequest(this);
        // Each mDelegate assignment routes that request's results to the matching did... methods
        // of this class.
        mDeviceRequest.mDelegate = this;

        // MemberRequest
        mMemberRequest = new MemberRequest(this);
        mMemberRequest.mDelegate = this;


        // UserBCChatRequest
        mUserBCChatRequest = new UserBCChatRequest(this);
        mUserBCChatRequest.mDelegate = this;


        // EmergencyContactRequest
        mEmergencyContactRequest = new EmergencyContactRequest(this);
        mEmergencyContactRequest.mDelegate = this;

        // Keeps the first resume after launch from being treated as a reopen in
        // didApplicationOnResumed.
        mIsAppLoaded = false;

        // App Oncreate will install
        sMyApplication = this;
        AppPixel.LogInstall(this);

        AppPixel.LogTesting(this);

        // getPostBackValues builds a new map on each call, so the map passed here holds values
        // read at startup.
        AppPixel.setLogEventGlobalData(this, this.getPostBackValues());

        ETUrlConnection.LogState_Level = 0;
        ETUrlConnection.setAdditionalPostData(this, this.getPostBackValues());
    }


    /**
     * Assembles version name and code, current locale, package name, OS version, device model,
     * vendor ID, ANDROID_ID and Build hardware fields. "Localization" and "Culture" carry the same
     * locale string, "AppBundle" and "PackageName" the same package name, and "deviceID" is always
     * an empty string.
     */
    public Map<String, Object> getPostBackValues(){
        Map<String, Object> postBackData = new HashMap<>();

        postBackData.put("AppVersion",      DeviceInfo.getVersionName(this)     );
        postBackData.put("BuildVersion",    DeviceInfo.getVersionCode(this)     );
        postBackData.put("Localization",    LocalizationHelper.getCurrentAppLocale().toString());
        postBackData.put("AppBundle",       getPackageName()                    );
        postBackData.put("PackageName",     getPackageName()                    );

        postBackData.put("device",          "Android"                           );
        postBackData.put("osType",          "Android"                           );
        postBackData.put("osVersion",       DeviceInfo.getDeviceOSVersion()     );
        postBackData.put("deviceModel",     DeviceInfo.getDeviceName()          );
        postBackData.put("vendorID",        DeviceInfo.getVentorID()            );
        postBackData.put("androidID",       Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));

        postBackData.put("Culture",       LocalizationHelper.getCurrentAppLocale().toString()             );
        postBackData.put("deviceID",        ""                                  );
        postBackData.put("deviceFingerprint",DeviceInfo.getFingerprint()        );
        postBackData.put("deviceBoard",     DeviceInfo.getBoard()               );
        postBackData.put("deviceHost",      DeviceInfo.getHost()                );
        postBackData.put("deviceProduct",   DeviceInfo.getProduct()             );
        postBackData.put("buildDevice",     DeviceInfo.getBuildDevice()         );
        postBackData.put("deviceHardWare",  DeviceInfo.getHardware()            );

        return postBackData;
    }

    public boolean isForeground() {
        return mIsForeground;
    }


    /**
     * Polls until a token is stored. For example, if the token is saved 1.5 s after the first
     * call, the attempts at 0 s and 1 s see "Null" and reschedule, and the one at 2 s sends the
     * token. Each "Null" result also makes loadGCMRegistrationID start another fetch.
     */
    public void doUpdateDeviceToken() {
        String gcmreg = PlayServiceHelper.loadGCMRegistrationID(getApplicationContext());
        // "Null".equalsIgnoreCase(gcmreg) is evaluated on the literal, so a null gcmreg does not
        // throw before the explicit null check.
        if ("Null".equalsIgnoreCase(gcmreg) || gcmreg == null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doUpdateDeviceToken();
                }
            }, 1000);
        } else {
            // Loads the token again from preferences instead of reusing gcmreg.
            mDeviceRequest.UpdateDeviceToken(PlayServiceHelper.loadGCMRegistrationID(getApplicationContext()), getApplicationContext());
        }
    }


    /**
     * Requires the exact class; a subclass of tag does not match. Returns false if the application
     * is not created yet, no activity is recorded, or tag is null.
     */
    public static boolean isCurrentActivitySameAs(Class tag) {
        MyApplication application = MyApplication.getApplication();
        if (application == null) return false;
        Activity currentActivity = application.mCurrentActivity;
        if (currentActivity == null) return false;
        if (tag == null) return false;
        return currentActivity.getClass().equals(tag);
    }

    /**
     * Called from onActivityResumed only when the resumed activity is not dialog-themed and is the
     * first or the same recorded activity.
     */
    public void didApplicationOnResumed(Activity currentActivity) {
        // [ApplicationHelper]
        mApplicationHelper.didApplicationOnResumed(this, currentActivity);

        // [Set Lang]
        LocalizationHelper.updateLocalized(currentActivity);

        // [ Facebook Activate Application ]
        FacebookSDKHelper.activateApp(this);

        // Reopen work is skipped on the first resume after launch, when setIgnoreReopen(true) was
        // called since the last resume, and while the AppStatus_StartBlockUseTime status holds a
        // non-empty value.
        if (mIsAppLoaded && !isIgnoreReopen) {
            String startBlock = AppGlobal.getSharedAppStatus(this, AppGlobal.AppStatus_StartBlockUseTime);
            if (startBlock.isEmpty()) {
                // Update Login Information
                AccountHelper.SharedHelper(this).updateLoginDataActive();

                // App Reopen
                AccountHelper.SharedHelper(this).doReopen();
            }
        }

        // Set after the check, so only resumes after the first one can count as reopens.
        mIsAppLoaded = true;

        // Send Message Status
        MessageNoticeHelper.getSharedHelper(this).onResume();
    }

    /**
     * Cleared at the end of every onActivityResumed, so setIgnoreReopen(true) affects only the
     * next resume.
     */
    private boolean isIgnoreReopen = false;

    public void setIgnoreReopen(boolean enable) {
        isIgnoreReopen = enable;
    }

    public boolean mIsAppLoaded = false;

    /**
     * Triggered from onActivitySaveInstanceState, not from onActivityPaused, which does nothing.
     */
    public void didApplicationOnPaused(AppCompatActivity currentActivity) {
        // [ApplicationHelper]
        mApplicationHelper.didApplicationOnPaused(this, currentActivity);

        // [ Badge Reload Helper ]
        BadgeReloadHelper.sStopReloadBadge = true;

        // [ if the Yes No Module set reset time to previous time.
        YesNoHelper.getSharedHelper(this).sendYesNoListImmediately();
        // Pending yes/no and say-hi lists are sent right away, before the app goes to the
        // background.
        SayHiHelper.getSharedHelper(this).sendSayHiListImmediately();

        // [ Load Login Data ]
        AccountHelper.SharedHelper(this).updateLoginDataInActive();

        // Send Message Status
        MessageNoticeHelper.getSharedHelper(this).onPause();
    }

    @Override
    public void onActivityResumed(Activity currentActivity) {
        // [ApplicationHelper]
        mApplicationHelper.onActivityResumed(this, currentActivity);

        // Activities that are not AppCompatActivity only log an error; the rest of the method
        // still runs for them.
        if (!(currentActivity instanceof AppCompatActivity)) {
            Log.e("AppCompatActivity Error", "MyApplication.onActivityResumed is not a AppCompatActivity:" + currentActivity);
        }
        AppNotificationSetting.onActivityResume();
        WebPromptHelper.SharedHelper(this);
        WebPromptHelper.setActivityContext(currentActivity);

        AccountHelper.SharedHelper(this).setPushViewActivity(currentActivity);

        YesNoHelper.getSharedHelper(this).setCurrentActivity(currentActivity);

        // Stays 0 if the theme lookup throws, so that activity is then treated as not
        // dialog-themed.
        int currentTheme = 0;
        try {
            ActivityInfo activityInfo = currentActivity.getPackageManager().getActivityInfo(currentActivity.getComponentName(), 0);
            currentTheme = activityInfo.getThemeResource();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Dialog-themed activities never trigger resume handling. Otherwise it runs only when no
        // activity is recorded or the same one resumes. For example, A resumes first (runs), B
        // opens over A (skipped, A≠B), then B returns from the home screen (runs, B==B).
        if (currentTheme != R.style.Theme_ActivityDialog) {
            if(mCurrentActivity == null || mCurrentActivity == currentActivity){
                didApplicationOnResumed(currentActivity);
            }
        }

        // Set Current Activity
        mCurrentActivity = currentActivity;

        // Reset State.
        isIgnoreReopen = false;
        mIsForeground = true;

        // Clean Badge.
        try {
            // Clears the launcher badge count; failures from the badge library are printed and
            // ignored.
            ShortcutBadger.setBadge(getApplicationContext(), 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // [ApplicationHelper]
        ApplicationHelper.SharedHelper().onActivitySaveInstanceState(this, activity);

        // exclude the AppCompatActivity
        if (activity.getClass() == AppCompatActivity.class) return;

        if (activity instanceof AppCompatActivity) {
            AppCompatActivity currentActivity = (AppCompatActivity) activity;
            // Only the recorded foreground activity counts, so state saves of activities lower in
            // the stack do not run pause handling.
            if (this.mCurrentActivity == currentActivity) {
                // [ If already entered, finish on paused ]
                didApplicationOnPaused(currentActivity);
                mIsForeground = false;
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void didRequestGetRegisterPageFinished(GeneralRequest request, boolean isSimpleReister, boolean isFacebookRegisterOnly) {

    }

    @Override
    public void didRequestAppStatus(GeneralRequest request, int statusType, String title, String content) {
        // Runs only when an activity is recorded and uses its window context for GeneralHelper's
        // status check.
        if (mCurrentActivity != null) {
            boolean pass = GeneralHelper.isPassAppStatusChecking(mCurrentActivity.getWindow().getContext(), statusType, title, content);
        }
    }

    @Override
    public void didRequestUseWebViewOrNativeFinished(GeneralRequest request, boolean isUseWebApp) {
        // Compares the server's choice with "IsUseWebApp" in the "MyApp" preferences, which
        // defaults to false. On a change it stores the new value, starts SplashActivity from
        // mCurrentActivity and finishes that activity, so mCurrentActivity must be non-null then.
        // If nothing changed and native mode is kept, it runs the login update and reopen.
        SharedPreferences prefs = getSharedPreferences("MyApp", MODE_PRIVATE);
        boolean formerStatus = prefs.getBoolean("IsUseWebApp", false);
        if(formerStatus != isUseWebApp){
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("IsUseWebApp", isUseWebApp);
            editor.apply();

            Intent intent = new Intent(this, SplashActivity.class);
            mCurrentActivity.startActivity(intent);
            mCurrentActivity.finish();
        }else{
            if(!isUseWebApp){
                // Update Login Information
                AccountHelper.SharedHelper(this).updateLoginDataActive();
                // App Reopen
                AccountHelper.SharedHelper(this).doReopen();
            }
        }

    }


    /**
     * Manage AccountRequest
     **/
    @Override
    public void didAccountRequest_Error(AccountRequest request, int funtionType, String errc, ETConnection.ConnectionErrorType errorType, int status) {

    }

    /**
     * Manage AccountRequest
     **/
    @Override
    public void didAccountRequest_UpdateLoginRecordFinished(Member newMember, String errc, boolean showPromote, int profileUpdateVersion) {
        // Reload Daily Popup Content from API
        if (showPromote) {
            // Its result arrives in didMemberRequest_ShowDailyPromoteFinished.
            mMemberRequest.showDailyPromote();
        }

        // The server's member data is merged and saved locally only when a global member already
        // exists.
        if (AppGlobal.mMember() != null) {
            AppGlobal.mMember().setProfileInfo(newMember, Member.SET_PROFILE_ACTION_LOGIN);

            // Save To Local
            Member.SaveProfile(this.getApplicationContext(), AppGlobal.mMember());
        }
    }

    @Override
    public void didAccountRequest_ResendEmailConfirmationFinished(String sid, TokenInfo tokenInfo) {

    }

    /**
     * Manage MemberRequest
     **/

    @Override
    public void didMemberRequest_Error(MemberRequest memberRequest, int funtionType, String errc, ETConnection.ConnectionErrorType errorType, int errhttpcode) {
        // Dereferences mCurrentActivity, so an activity must have been resumed before this error
        // arrives.
        boolean isRelogin = GeneralHelper.isForceReLogin(mCurrentActivity.getWindow().getContext(), errorType, errhttpcode);
    }

    @Override
    public void didMemberRequest_ShowDailyPromoteFinished(int kc, ArrayList<Member> members, String header, String description, String image, boolean lockPopup, String iconURL, String submitText, String signInMethod, int enableSetting, String title, String desc, ArrayList<Summary> summaryArrayList, String content1, String content2, JSONArray actionArray, FreeVip freeVip) {
        // kc selects which popup to show; unmatched values do nothing. The BCChat and
        // emergency-contact cases only start a request, and their screens open later in
        // didUserBCChatRequest_FillContentPopUpFinished and
        // didEmergencyContactRequest_GetContactFinished.
        switch (kc) {
            case AppBuildInType.POPUP_UPLOAD_PHOTO_REMINDER:
                // VipPopUp
                YesNoHelper.getSharedHelper(mCurrentActivity).showPopUpWithType(mCurrentActivity, AppBuildInType.POPUP_UPLOAD_PHOTO_REMINDER);
                break;
            case AppBuildInType.POPUP_FILLIN_PROFILE_REMINDER:
                // EmergencyContact Setting
                GeneralHelper.showContactFillInPopUp(mCurrentActivity);
                break;
            case AppBuildInType.POPUP_EMAIL_CONFIRMATION_REMINDER:
                // Email Confirmation popup
                GeneralHelper.showEmailConfirmationPopIp(mCurrentActivity);
                break;
            case AppBuildInType.POPUP_USERBCCHAT:
                // BCchat popup
                mUserBCChatRequest.fillContentPopUp(String.valueOf(UserBCChat.FROM_DAILY_PROMOTE));
                break;
            case AppBuildInType.POPUP_EmergencyContact:
                // Call Find emergency contact
                mEmergencyContactRequest.fillEmergencyContact(false);
                break;
            case AppBuildInType.POPUP_Summary:
                // Summary Popup
                GeneralHelper.showSummary(this, header, title, desc, summaryArrayList);
                break;
            case AppBuildInType.POPUP_PHOTO_VERIFICATION:
                // PhotoVerification Popup
                GeneralHelper.showPhotoVerification(this, header, iconURL, content1, content2, submitText);
                break;
            default:
                break;
        }

    }


    /**
     * Manage Emergency Contact Request
     **/

    @Override
    public void didEmergencyContactRequest_Error(EmergencyContactRequest request, int requestID, String errorMessage, ETConnection.ConnectionErrorType errorType, int connectionResponseCode) {

    }

    @Override
    public void didEmergencyContactRequest_GetContactFinished(int kc, String userEmail, String userPhone, String UserCountryCode, ArrayList<PhoneCountryCode> countryCodeList) {
        // Started from the application context, which Android only allows with
        // FLAG_ACTIVITY_NEW_TASK. UserCountryCode is put under both "userCountry" and
        // "userCountryCode".
        Intent i = new Intent(this, EmergencyContactActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("countryCodeList", countryCodeList);
        i.putExtra("userEmail", userEmail);
        i.putExtra("userPhone", userPhone);
        i.putExtra("userCountry", UserCountryCode);
        i.putExtra("userCountryCode", UserCountryCode);

        this.startActivity(i);
    }


    /**
     * Manage UserBCChatRequest
     **/

    // BCchat useCase
    @Override
    public void didUserBCChatRequest_Error(UserBCChatRequest request, int functionType, String errc, int kc, int chatKc, ETConnection.ConnectionErrorType errorType, int status, java.util.Map<java.lang.String, java.lang.Object> response, SMSVerifyInfo smsVerifyInfo) {
        // Like the member error handler, this requires a non-null mCurrentActivity.
        boolean isRelogin = GeneralHelper.isForceReLogin(mCurrentActivity.getWindow().getContext(), errorType, status);
    }

    @Override
    public void didUserBCChatRequest_FillContentPopUpFinished(UserBCChat getBCChat, boolean isDailyPopUp, boolean isNeedFill) {

        // Opens the fill-in screen from the current activity only when isNeedFill is set. comeFrom
        // UserBCChat.FROM_DAILY_PROMOTE matches the argument passed to fillContentPopUp in case
        // POPUP_USERBCCHAT.
        if (isNeedFill) {
            Intent intent = new Intent(this, UserBCChatActivity.class);
            intent.putExtra("comeFrom", String.valueOf(UserBCChat.FROM_DAILY_PROMOTE));
            mCurrentActivity.startActivity(intent);
            // Called right after startActivity, so the top_to_bottom and bottom_to_top animations
            // apply to this transition.
            mCurrentActivity.overridePendingTransition(R.anim.top_to_bottom, R.anim.bottom_to_top);
        }
    }

    /**
     * Manage DeviceRequest
     **/

    @Override
    public void didDeviceRequest_Error(DeviceRequest request, int requestId, String errorMessage, ETConnection.ConnectionErrorType errorType, int status) {
    }

    @Override
    public void didDeviceRequest_UpdateDeviceTokenFinished(DeviceRequest request, String error) {
    }

    @Override
    public void didGeneralRequestAppStyle_Error(GeneralRequest request, int requestId, String errorMessage, ETConnection.ConnectionErrorType errorType, int status) {
    }

    @Override
    public void didGeneralRequest_Error(GeneralRequest request, int requestId, String errorMessage, ETConnection.ConnectionErrorType errorType, int status) {

    }

    /**
     * Registered in onCreate for the "LogImagePickerEvent" action; each broadcast logs an
     * "ImagePickerLog" event with the receiving context.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppPixel.LogEvent(context, "ImagePickerLog");
        }
    };

}
