/*
 * Handles user sign-in. Username/password, sign-up and several external providers each start a
 * login, get a provider token in an activity-result handler, and send it to the server as a login
 * or as an account link-up. Once a session token is saved, a grouped after-login request returns a
 * bundle of settings. These are cached in a keyed map, applied to app-wide state and checked
 * against the server app status, and then the user is sent to profile setup or the main screen.
 * One shared instance keeps the login type, token and link-up flag between a provider's start
 * method and its result handler, so each start method must run before its handler. Logout, reopen
 * and account switching use the same state.
 */
package com.seldanex.android.content.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.seldanex.android.R;
import com.seldanex.android.RemoteNotification.PlayServiceHelper;
import com.seldanex.android.content.MyApplication;
import com.seldanex.android.content.activity.bottomview.MainContentActivity;
import com.seldanex.android.content.activity.main.SplashActivity;
import com.seldanex.android.content.activity.member.ViewProfile.MemberProfileActivity;
import com.seldanex.android.content.activity.member.infoManage.RegistrationInfoActivity;
import com.seldanex.android.content.activity.member.photoManage.RegistrationPhotoActivity;
import com.seldanex.android.content.activity.sms.SmsBasicActivity;
import com.seldanex.android.content.activity.sms.SmsCodeFragment;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.dialog.AppleLoginDialog;
import com.seldanex.android.content.global.AppBuildInType;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.global.AppNotificationSetting;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.content.module.PhoneCountryCode;
import com.seldanex.android.request.AccountRequest;
import com.seldanex.android.request.DataLoader;
import com.seldanex.android.request.GroupedApiRequest;
import com.seldanex.android.request.webView.request.WebViewRequest;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.facebook.accountkit.ui.SkinManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.Scope;
import com.linecorp.linesdk.api.LineApiClient;
import com.linecorp.linesdk.api.LineApiClientBuilder;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;

import et.android.library.connection.ETConnection;
import et.android.library.connection.authorization.TokenHelper;
import et.android.library.connection.authorization.TokenInfo;
import et.android.library.helper.Localization.LocalizationHelper;
import et.android.library.helper.Pixel.AppPixel;
import et.android.library.helper.facebook.FacebookSDKHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the delegate of the account, grouped-API and web-view request objects and of the alert
 * view. Their callbacks arrive here and are turned into calls on the single AccountHelperDelegate,
 * which each screen sets through setDelegate.
 */
public class AccountHelper implements AccountRequest.Delegate, GroupedApiRequest.Delegate, WebViewRequest.WebViewRequestDelegate, AppAlertView.myalertviewDelegate {
    //Define action type after login with GroupedApi
    public static String Type_showDailyPromote = "showDailyPromote";
    public static String Type_canUsePhotoLike = "canUsePhotoLike";
    public static String Type_appStatus = "appStatus";
    public static String Type_getCulture = "getCulture";
    public static String Type_appLabelList = "appLabelList";
    public static String Type_appTypeList = "appTypeList";
    public static String Type_loginResult = "loginResult";
    public static String Type_showWebview = "showWebview";
    public static String Type_getUnreadCount = "getUnreadCount";
    public static String Type_isUseGridView = "useGridView";
    public static String Type_hideSexyBlog = "hideSexyBlog";
    public static String Type_linkUpAccount = "linkUpAccount";
    /**
     * Sticker data is handed straight to StickerHelper on after-login and is not kept in
     * mAfterLoginInfo like most other keys.
     */
    public static String Type_Sticker = "stickers";
    /**
     * Read as ints from the after-login response, not as map sections: default_tab falls back to
     * -1 and the listing tab key also falls back to -1.
     */
    public static String Type_defaultTab = "defaultTab";
    public static String Type_defaultSceneListingTab = "defaultPhoneListingTab";
    public static String Type_updateUserDeviceToken = "updateUserDeviceToken";
    public static String Type_ChatButtonTitle = "chatButtonTitle";
    public static String Type_StoreCommentInSideMenuTitle = "storeCommentInSideMenuTitle";
    public static String Type_SiteSetting = "siteSetting";
    
    /**
     * Receives success and failure results. Every callback checks it for null, so a login started
     * with no delegate still runs its requests but reports nothing.
     */
    public AccountHelperDelegate mDelegate;

    /**
     * Holds the sections of the last after-login or reopen response, keyed by the Type_ strings. A
     * key can map to null when the response lacked that section, and afterLoginAction removes most
     * sections once they are applied, so readers must expect null.
     */
    public Map<String, JSONObject> mAfterLoginInfo;

    private AccountRequest mAccountRequest;
    private GroupedApiRequest mGroupedApiRequest;
    private WebViewRequest mWebViewRequest;

    /**
     * Set to true only by doLoginWithFacebook. Every success and failure callback below sets it
     * back to false.
     */
    public boolean mIsFacebookLoggingIn;
    public boolean mIsRegister;

    /**
     * Set to true only when afterLoginAction starts the next screen, and set to false by logout.
     * doReopen runs only while it is true.
     */
    private boolean mIsLogged;
    /**
     * When true at the end of the after-login flow, the data is applied but no delegate callback
     * or navigation happens, and the flag is consumed. The login and sign-up entry points set it
     * to false.
     */
    public boolean mIsReloadData;
    private boolean mIsAutoLogin;
    /**
     * Time in milliseconds stored by updateLoginDataInActive. Zero means it was never set, and
     * updateLoginDataActive then does nothing.
     */
    private long mReloadDate = 0;

    /**
     * The sign-up credentials are kept so that a successful sign-up can log in with the same
     * username and password at once.
     */
    private String mSignUpUsername;
    private String mSignUpPassword;
    private String mLoginUserName;
    private String mLoginPassword;

    private Context mContext;
    /**
     * Context, System -> App, Current Activity -> Activity
     */
    private Activity mPushViewActivity;

    private FacebookCallback facebookCallBack;
    private CallbackManager mCallbackManager;
    /**
     * Last provider token, or the SMS verification code. doSocialLoginAgain resends it when the
     * server asks for more profile fields.
     */
    private String mToken;
    /**
     * Static and rebuilt on each successful LINE result by lineApiClientInitialize.
     */
    private static LineApiClient lineApiClient;
    private static AccountHelper sAccountHelper;

    /**
     * These values are stored in mLoginType and sent with social-login and link-up requests to
     * tell the server which provider issued the token.
     */
    public static final int Type_Login_Normal = 1;
    public static final int Type_Login_Facebook = 2;
    public static final int Type_Login_Line = 3;
    public static final int Type_Login_AccountKit = 4;
    public static final int Type_Login_SMS = 5;
    public static final int Type_Login_Google = 6;
    public static final int Type_Login_Apple = 7;
    public int mLoginType;
    /**
     * Server auth code from the Google or Apple result. Of the doSocialLoginAgain branches, only
     * the Apple one sends it again.
     */
    public String mAuthCode = "";


    /**
     * The activity that starts a login must route its onActivityResult by these request codes to
     * the matching on...ActivityResult method here, or the result is lost.
     */
    public static final int Google_REQUEST_CODE = 1002;
    public static final int LINE_REQUEST_CODE = 1000;
    public static final int AccountKit_REQUEST_CODE = 90;
    public static final int SMS_REQUEST_CODE = 91;
    public static final int APPLE_REQUEST_CODE = 92;
    /**
     * Set only by doLoginWithSMS, but also sent with the Google and Apple requests and by
     * doSocialLoginAgain, so those paths carry whatever value an earlier SMS login left here.
     */
    private String mProvider = "";
    public static final String Name_Social_Media_Google = "Google";
    public static final String Name_Social_Media_Line = "LINE";
    public static final String Name_Social_Media_AccountKit = "AccountKit";
    public static final String Name_Social_Media_SMS = "Server";
    public static final String Name_Social_Media_Apple = "Apple";
    public static final String Name_Social_Media_Facebook = "Facebook";
    private static final String CHANNEL_ID = "YOUR_LINE_CHANNEL_ID";

    /**
     * Forces the next completed login onto the profile setup screens. afterLoginAction clears it
     * when it uses it.
     */
    public boolean mIsRefirectProfile = false;
    /**
     * When true, the next provider result is sent as a link-up for the current account instead of
     * a login. Provider errors, a link-up error and every updateLinkUpAcc call clear it.
     */
    private boolean mIsLinkupAcc = false;
    /**
     * Filled from the linkUpAccount section by updateLinkUpAcc. They keep their previous values
     * when the section is missing.
     */
    public String linkup_header = "", linkup_content = "", linkup_signInMethod = "", linkup_image = "";
    public Boolean linkup_showInSideMenu = false, linkup_lockPopup = false;
    public int default_tab = -1;
    public int default_scene_listing_tab = 0;
    public boolean showRace = false;
    /**
     * Static copy of the login record's daily-promote flag, set in
     * didAccountRequest_UpdateLoginRecordFinished only when a global member exists.
     */
    public static boolean sShowDailyPromote;
    public boolean isShowYesNo;
    public boolean isShowMemberListing;
    public boolean isShowStory;
    public boolean showCreateScene;

    /**
     * Creates the instance on the first call. Each later call with a non-null context replaces
     * mContext, so mContext is the last caller's context, while a null argument keeps the previous
     * one. The request objects keep the context passed on the very first call.
     */
    public static AccountHelper SharedHelper(Context context) {
        if (sAccountHelper == null) {
            sAccountHelper = new AccountHelper(context);
        }

        // Update the last reference.
        if (context != null) {
            sAccountHelper.mContext = context;
        }

        return sAccountHelper;
    }

    public AccountHelper(Context context) {
        // Built once, but it reads mIsLinkupAcc and mLoginType when the result arrives, so the
        // values set by the latest doLoginWithFacebook apply.
        facebookCallBack = new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Return the token to server.
                mToken = loginResult.getAccessToken().getToken();
                // A link-up sends an empty auth code. A login sends the token with empty profile
                // fields, and the server may then answer with a missing-field state handled in
                // didRequestSocialMediaLogin.
                if (mIsLinkupAcc) {
                    mAccountRequest.doLinkUpAccount(mLoginType, mToken, "");
                } else {
                    mWebViewRequest.requestSocialMediaLogin(mToken, "", "", "", "", mLoginType);
                }
            }

            @Override
            public void onCancel() {
                callBackFailureWithoutAlert();
            }

            @Override
            public void onError(FacebookException exception) {
                callBackFailureWithoutAlert();
                mIsLinkupAcc = false;
                Toast.makeText(mPushViewActivity, exception.getMessage(), Toast.LENGTH_LONG).show();
            }
        };

        // Each request object reports back to this instance, the first two through their mDelegate
        // field and WebViewRequest through its constructor argument.
        mAccountRequest = new AccountRequest(context);
        mAccountRequest.mDelegate = this;

        mGroupedApiRequest = new GroupedApiRequest(context);
        mGroupedApiRequest.mDelegate = this;

        mWebViewRequest = new WebViewRequest(this, context);
        mAfterLoginInfo = new HashMap<>();
    }

    /**
     * Also resets mIsRegister, so a registration flag left by an earlier sign-up does not send
     * this screen's next login to the profile setup screens.
     */
    public void setDelegate(AccountHelperDelegate delegate, AppCompatActivity pushViewActivity) {
        mIsRegister = false;

        setDelegate(delegate);
        setPushViewActivity(pushViewActivity);

    }

    public void setDelegate(AccountHelperDelegate delegate) {
        mDelegate = delegate;
    }

    public void setPushViewActivity(Activity pushViewActivity) {
        mPushViewActivity = pushViewActivity;
    }

    /**
     * Resends the stored provider token with profile fields supplied after the server asked for
     * them. The Apple branch adds mAuthCode, while the other branch sends mProvider only.
     */
    public void doSocialLoginAgain(String email, String birthday, String gender, String location, String name) {
        if (mLoginType == Type_Login_Apple) {
        	mWebViewRequest.requestSocialMediaLogin(mToken, email, birthday, gender, location, name, mLoginType, mProvider, mAuthCode);
        } else {
        	mWebViewRequest.requestSocialMediaLogin(mToken, email, birthday, gender, location, name, mLoginType, mProvider);
        }
    }

    /**
     * Same as the five-argument form with a null name.
     */
    public void doSocialLoginAgain(String email, String birthday, String gender, String location) {
    	doSocialLoginAgain(email, birthday, gender, location, null);
    }

    /**
     * The token arrives in didAccountRequest_LoginFinished, and a failure arrives in
     * didAccountRequest_Error with the Login type.
     */
    public void doLoginWithUsername(String username, String password) {
        mLoginType = Type_Login_Normal;
        mLoginUserName = username;
        mLoginPassword = password;
        mIsReloadData = false;
        mAccountRequest.doLogin(username, password);
    }

    public void doLoginWithFacebook() {
    	doLoginWithFacebook(false);
    }

    /**
     * Initialises the Facebook SDK, logs out any current Facebook session, then starts a login
     * asking for email, birthday, photos and gender. The returned callback manager must receive
     * the activity result through onFacebookActivityResult, or facebookCallBack never fires.
     */
    public void doLoginWithFacebook(boolean isLinkupAcc) {
        mIsLinkupAcc = isLinkupAcc;
        mLoginType = Type_Login_Facebook;
        mIsFacebookLoggingIn = true;
        mIsReloadData = false;
        FacebookSDKHelper.sdkInitialize(mPushViewActivity);
        FacebookSDKHelper.logoutApp(mPushViewActivity);
        mCallbackManager = FacebookSDKHelper.loginApp(mPushViewActivity, Arrays.asList("email", "user_birthday", "user_photos", "user_gender"), facebookCallBack);
    }

    public void doLoginWithLine() {
    	doLoginWithLine(false);
    }

    /**
     * Asks for profile, OpenID and email scopes. The result must be routed to onLineActivityResult
     * through LINE_REQUEST_CODE.
     */
    public void doLoginWithLine(boolean isLinkupAcc) {
        mIsLinkupAcc = isLinkupAcc;
        mLoginType = Type_Login_Line;
        Intent loginIntent = LineLoginApi.getLoginIntent(
                mPushViewActivity,
                CHANNEL_ID, new LineAuthenticationParams.Builder()
                        .scopes(Arrays.asList(Scope.PROFILE, Scope.OPENID_CONNECT, Scope.OC_EMAIL))
                        .build());
        mPushViewActivity.startActivityForResult(loginIntent, LINE_REQUEST_CODE);
    }

    /**
     * getResult throws ApiException on failure or cancellation, and the toast then shows the
     * Google status-code text. On success, both the ID token and the server auth code go to the
     * server.
     */
    public void onGoogleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Google_REQUEST_CODE) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                mToken = account.getIdToken();
                mAuthCode = account.getServerAuthCode();
                if (mIsLinkupAcc) {
                    mAccountRequest.doLinkUpAccount(mLoginType, mToken, mAuthCode);
                } else {
                    mWebViewRequest.requestSocialMediaLogin(mToken, "", "", "", "", "", mLoginType, mProvider, mAuthCode);
                }
            } catch (ApiException e) {
                callBackFailureWithoutAlert();
                mIsLinkupAcc = false;
                Toast.makeText(mPushViewActivity, GoogleSignInStatusCodes.getStatusCodeString(e.getStatusCode()), Toast.LENGTH_LONG).show();
            }
        }
    }

    public void doLoginWithGoogle() {
    	doLoginWithGoogle(false);
    }
    
    /**
     * If an account is still signed in, this signs it out and calls itself again once sign-out
     * completes. The second pass finds no last account and launches the sign-in intent. The same
     * client ID string resource is used for the auth code and the ID token.
     */
    public void doLoginWithGoogle(boolean isLinkupAcc) {
        mIsLinkupAcc = isLinkupAcc;
        mLoginType = Type_Login_Google;
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(mPushViewActivity);
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestServerAuthCode(mPushViewActivity.getResources().getString(R.string.GOOGLE_CLIENT_ID)).requestIdToken(mPushViewActivity.getResources().getString(R.string.GOOGLE_CLIENT_ID)).requestEmail().build();
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(mPushViewActivity, gso);
        if (account != null) {
            mGoogleSignInClient.signOut().addOnCompleteListener(
                    new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            doLoginWithGoogle(isLinkupAcc);
                        }
                    });
        } else {
            Intent mGoogleSignInIntent = GoogleSignIn.getClient(mPushViewActivity, gso).getSignInIntent();
            mPushViewActivity.startActivityForResult(mGoogleSignInIntent, Google_REQUEST_CODE);
        }
    }

    public void doLoginWithAccountKit(ArrayList<String> smsWhiteList, String userCountry) {
        doLoginWithAccountKit(null, smsWhiteList, userCountry);
    }

    /**
     * Phone login that returns an access token. The default country is the first whitelist entry
     * when the whitelist is non-empty and lacks userCountry, and otherwise it is userCountry. For
     * example, whitelist [AA, BB] with user CC gives AA, with user BB gives BB, and a null or
     * empty list gives CC.
     */
    public void doLoginWithAccountKit(AppCompatActivity activity, ArrayList<String> smsWhiteList, String userCountry) {
        mLoginType = Type_Login_AccountKit;
        // The passed activity, when given, is used both for the intent and for
        // startActivityForResult, so the result returns to that activity instead of
        // mPushViewActivity.
        Intent intent = new Intent(activity == null ? mPushViewActivity : activity, AccountKitActivity.class);
        AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =
                new AccountKitConfiguration.AccountKitConfigurationBuilder(LoginType.PHONE,
                        AccountKitActivity.ResponseType.TOKEN);
        SkinManager skinManager = new SkinManager(SkinManager.Skin.CLASSIC, ContextCompat.getColor(mContext, R.color.facebook_sms_skin));
        configurationBuilder.setUIManager(skinManager);
        if (smsWhiteList != null && smsWhiteList.size() > 0) {
            // toArray gives an Object[], and Arrays.copyOf converts it into the String[] that
            // setSMSWhitelist expects.
            Object[] list = (smsWhiteList.toArray());
            configurationBuilder.setSMSWhitelist(Arrays.copyOf(list, list.length, String[].class));
        }

        if (smsWhiteList != null && smsWhiteList.size() != 0 && !smsWhiteList.contains(userCountry)) {
            configurationBuilder.setDefaultCountryCode(smsWhiteList.get(0));
        } else {
            configurationBuilder.setDefaultCountryCode(userCountry);
        }

        intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, configurationBuilder.build());
        MyApplication.getApplication().mIsAppLoaded = false;
        if (activity != null) {
            activity.startActivityForResult(intent, AccountKit_REQUEST_CODE);
        } else {
            mPushViewActivity.startActivityForResult(intent, AccountKit_REQUEST_CODE);
        }
    }

    /**
     * Opens the app's own SMS screen in "Login" mode with the country codes, user country,
     * description and provider. The provider is kept in mProvider for the later server request.
     */
    public void doLoginWithSMS(ArrayList<PhoneCountryCode> phoneCountryCodeArrayList, String userCountry, String desc, String smsProvider) {
        mLoginType = Type_Login_SMS;
        mProvider = smsProvider;
        Intent intent = new Intent(mPushViewActivity, SmsBasicActivity.class);
        intent.putParcelableArrayListExtra("countryCodeArrayList", phoneCountryCodeArrayList);
        intent.putExtra("userCountry", userCountry);
        intent.putExtra("desc", desc);
        intent.putExtra("function", "Login");
        intent.putExtra("provider", smsProvider);
        mPushViewActivity.startActivityForResult(intent, SMS_REQUEST_CODE);
    }

    public void doLoginWithApple() {
        doLoginWithApple(false);
    }

    /**
     * Reads the login URL from the "MyApp" preferences key signInWithAppleUrl. When it is empty,
     * no screen opens and the delegate gets an immediate failure.
     */
    public void doLoginWithApple(boolean isLinkupAcc) {
        mIsLinkupAcc = isLinkupAcc;
        mLoginType = Type_Login_Apple;
        String loginUrl = mPushViewActivity.getSharedPreferences("MyApp", Context.MODE_PRIVATE).getString("signInWithAppleUrl", "");
        if (!TextUtils.isEmpty(loginUrl)){
            Intent intent = new Intent(mPushViewActivity, AppleLoginDialog.class);
            intent.putExtra("url", loginUrl);
            mPushViewActivity.startActivityForResult(intent, APPLE_REQUEST_CODE);
        } else {
            callBackFailureWithoutAlert();
        }
    }


    /**
     * Sets mIsRegister so the finished login goes to RegistrationPhotoActivity.
     * didAccountRequest_SignUpFinished then logs in with the kept credentials.
     */
    public void doSignUp(String username, String password, String displayname, String gender, String birthday) {
        mIsRegister = true;
        mIsReloadData = false;
        mSignUpUsername = username;
        mSignUpPassword = password;
        Member memberData = new Member();
        memberData.mEmail = username;
        memberData.mPassword = password;
        memberData.mName = displayname;
        memberData.mBirthday = birthday;
        memberData.mGender = gender;
        mAccountRequest.doSignUp(memberData);
    }

    /**
     * Returns whether a selected token is saved. When it returns true, it starts the after-login
     * request in auto mode, which makes a request error show a retry alert instead of failing at
     * once.
     */
    public boolean doAutoLogin() {
        if (TokenHelper.getSelected_TokenInfo(mContext) != null) {
            doAfterLogin(true);
            return true;
        } else {
            return false;
        }
    }

    public void doAfterLogin() {
        doAfterLogin(false);
    }

    /**
     * mIsAutoLogin is kept so the retry in didGroupedApiRequestError repeats the same mode. The
     * stored push token goes with the login prompt action, and the reply arrives in
     * didGroupedApiRequestAfterLoginFinished or didGroupedApiRequestError.
     */
    public void doAfterLogin(boolean isAutoLogin) {
        mIsAutoLogin = isAutoLogin;
        String gcmToken = PlayServiceHelper.loadGCMRegistrationID(mContext);
        mGroupedApiRequest.requestAfterLoginWithDeviceToken(gcmToken, WebPromptHelper.WebPromptAction_Login, isAutoLogin);
    }

    /**
     * Prefers the activity that started the login and otherwise uses the current activity tracked
     * by the application.
     */
    public void doLogout() {
    	if (mPushViewActivity != null) {
    		doLogout(mPushViewActivity);
    	} else {
    		doLogout(MyApplication.getApplication().mCurrentActivity);
    	}
    }

    /**
     * The context for resetting helpers is mPushViewActivity first, then the activity argument,
     * then the application. It stays null only when all three are unavailable.
     */
    public void doLogout(Activity activity) {
    	Context context = mPushViewActivity;
    	if (context == null) {
    		if (activity != null) {
    			context = activity;
    		} else if (MyApplication.getApplication() != null) {
    			context = MyApplication.getApplication();
    		}
    	}
        // Clears the last liked and disliked members kept by YesNoHelper, so they are not carried
        // over to the next session.
        YesNoHelper.getSharedHelper(context).mLastDislikeMember = null;
        YesNoHelper.getSharedHelper(context).mLastTempDislikeMember = null;
        YesNoHelper.getSharedHelper(context).mLastLikeMember = null;

        //for items badge
        BadgeReloadHelper.SharedHelper().removeAllDelegate();

        //release all data when logout.
        RefreshApiHelper.getSharedHelper(context).resetAllData();
        BlogHelper.getSharedHelper(context).resetBlogRight();

        //Reset Last Viewed member listing date time
        DataLoader.SharedLoader(context).clearLastViewedMemberListDateTime();

        DataLoader.clearListingType();

        // With this false, doReopen does nothing until a later login completes.
        mIsLogged = false;

        // Navigates only when AppGlobal.Logout returns true. The flags open the splash screen in a
        // new task, clear the old task and keep it out of recents, and kFlag_isLogout marks the
        // launch as a logout. A given activity starts the screen and is finished, and otherwise
        // the context starts it.
        if(AppGlobal.Logout(activity)) {
            AppNotificationSetting.clearSharedPreferences();
            if (context != null) {
                Intent intent = new Intent(context, SplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.putExtra("kFlag_isLogout", true);
                if (activity != null) {
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    context.startActivity(intent);
                }
            } else {
                // With no context there is nothing to start the splash screen from, so only a
                // crash-report log line is written.
                FirebaseCrashlytics.getInstance().log("Logout function error: Context is Null.");
            }
        }
    }

    /**
     * Runs only with a saved token, after a completed login, and outside a link-up. It sends the
     * stored push token with the re-activate prompt action, and the reply arrives in
     * didGroupedApiRequestReopenFinished.
     */
    public void doReopen() {
        if (TokenHelper.getSelected_TokenInfo(mContext) != null && mIsLogged && !mIsLinkupAcc) {
            String gcmToken = PlayServiceHelper.loadGCMRegistrationID(mContext);
            mGroupedApiRequest.doReOpenWithDeviceToken(gcmToken, WebPromptHelper.WebPromptAction_ReActive);
        }
    }

    /**
     * Logout runs first and the new token is selected and saved afterwards, so the logout steps
     * run before the new token is saved.
     */
    public void switchAccount(Activity activity, TokenInfo tokenInfo) {
        doLogout(activity);
        TokenHelper.setSelected_TokenInfo(tokenInfo);
        TokenHelper.SaveSelectedToken(mContext);
    }

    /**
     * mCallbackManager is null until a Facebook login has started, so results that come before
     * then are ignored.
     */
    public void onFacebookActivityResult(int requestCode, int resultCode, Intent data) {
        if (mCallbackManager != null) {
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void lineApiClientInitialize() {
        LineApiClientBuilder apiClientBuilder = new LineApiClientBuilder(mContext, CHANNEL_ID);
        lineApiClient = apiClientBuilder.build();
    }

    /**
     * Only the SUCCESS code reads the current LINE access token, building the API client first.
     * Every other response code, such as cancel or error, clears the link-up flag and reports
     * failure without a toast.
     */
    public void onLineActivityResult(int requestCode, int resultCode, Intent data) {
        LineLoginResult result = LineLoginApi.getLoginResultFromIntent(data);
        switch (result.getResponseCode()) {
            case SUCCESS:

                lineApiClientInitialize();
                LineAccessToken lineAccessToken = lineApiClient.getCurrentAccessToken().getResponseData();
                mToken = lineAccessToken.getTokenString();
                if (mIsLinkupAcc) {
                    mAccountRequest.doLinkUpAccount(mLoginType, mToken, "");
                } else {
                    mWebViewRequest.requestSocialMediaLogin(mToken, "", "", "", "", mLoginType);
                }

                break;
            default:
                mIsLinkupAcc = false;
                callBackFailureWithoutAlert();
                break;
        }
    }

    /**
     * The login result is read straight from the intent extra. An error shows its error-type
     * message and a cancellation shows the cancelled string, both after the failure callback.
     * Otherwise the token is sent as a server login.
     */
    public void onAccountKitActivityResult(int requestCode, int resultCode, Intent data) {
        final AccountKitLoginResult loginResult = data.getParcelableExtra("account_kit_log_in_result");
        String toastMessage = null;
        if (loginResult.getError() != null) {
            toastMessage = loginResult.getError().getErrorType().getMessage();
            callBackFailureWithoutAlert();
        } else if (loginResult.wasCancelled()) {
            toastMessage = mPushViewActivity.getResources().getString(R.string.sms_login_cancelled);
            callBackFailureWithoutAlert();
        } else {
            mToken = loginResult.getAccessToken().getToken();
            mWebViewRequest.requestSocialMediaLogin(mToken, "", "", "", "", mLoginType);
        }

        if (toastMessage != null) {
            Toast.makeText(mPushViewActivity, toastMessage, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * When data is null, the defaults stay: no success, error state 0 and an empty code. The
     * no-account error state sends the same server request as a success, so the server login still
     * runs with the verification code. Any other state shows the cancelled toast and fails.
     */
    public void onSMSActivityResult(int requestCode, int resultCode, Intent data) {
        String toastMessage = null;
        boolean isSuccess = false;
        String verificationCode = "";
        int errorState = 0;
        if (data != null) {
            isSuccess = data.getBooleanExtra("result", false);
            errorState = data.getIntExtra("errorState", 0);
            verificationCode = data.getStringExtra("verificationCode");
        }

        if (isSuccess) {
            mToken = verificationCode;
            mWebViewRequest.requestSocialMediaLogin(verificationCode, "", "", "", "", "", mLoginType, mProvider);
        } else if (errorState == SmsCodeFragment.VerifyCodeError_NoAccount) {
            mToken = verificationCode;
            mWebViewRequest.requestSocialMediaLogin(verificationCode, "", "", "", "", "", mLoginType, mProvider);
        } else {
            toastMessage = mPushViewActivity.getResources().getString(R.string.sms_login_cancelled);
            callBackFailureWithoutAlert();
        }

        if (toastMessage != null) {
            Toast.makeText(mPushViewActivity, toastMessage, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The result carries a token and a code. The token becomes mToken and the code becomes
     * mAuthCode, and both go either to the link-up request or to the server login.
     */
    public void onAppleActivityResult(int requestCode, int resultCode, Intent data) {
        String toastMessage = null;
        boolean isSuccess = false;
        String verificationCode = "";
        String verificationToken = "";
        int errorState = 0;
        if (data != null) {
            isSuccess = data.getBooleanExtra("result", false);
            errorState = data.getIntExtra("errorState", 0);
            verificationCode = data.getStringExtra("code");
            verificationToken = data.getStringExtra("token");
        }

        if (isSuccess) {
            mToken = verificationToken;
            mAuthCode = verificationCode;
            if (mIsLinkupAcc) {
                mAccountRequest.doLinkUpAccount(mLoginType, mToken, mAuthCode);
            } else {
                mWebViewRequest.requestSocialMediaLogin(verificationToken, "", "", "", "", "", mLoginType, mProvider, verificationCode);
            }
        } else {
            toastMessage = mPushViewActivity.getResources().getString(R.string.apple_login_cancelled);
            callBackFailureWithoutAlert();
        }

        if (toastMessage != null) {
            Toast.makeText(mPushViewActivity, toastMessage, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Wraps the stored section under the key "resultDict". It returns null when the key is absent
     * or was stored with a null value.
     */
    public JSONObject getAfterLoginDataWithResultDict(String type) {
        JSONObject result = getAfterLoginData(type);
        if (result != null) {
            JSONObject dict = new JSONObject();
            try {
                dict.put("resultDict", result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return dict;
        }
        return null;
    }

    /**
     * A stored null and a missing key both give null, so callers cannot tell them apart.
     */
    public JSONObject getAfterLoginData(String type) {
        if (mAfterLoginInfo.containsKey(type)) {
            return mAfterLoginInfo.get(type);
        }
        return null;
    }

    public void clearAfterLoginDataWithType(String type) {
        if (mAfterLoginInfo.containsKey(type)) {
            mAfterLoginInfo.remove(type);
        }
    }

    public void clearAfterLoginData() {
        mAfterLoginInfo.clear();
    }

    /**
     * Works only with a saved token and a recorded inactive time. It computes elapsed seconds as a
     * negative number, (stored time - now)/1000, and refreshes the login record once more than the
     * "updateLoginDetails" interval (default 1200) has passed. For example, stored time T and now
     * T+1500s gives -1500 < -1200, so it updates, while T+600s gives -600 and it does not.
     */
    public void updateLoginDataActive() {
        if (TokenHelper.getSelected_TokenInfo(mContext) != null) {
            if (mReloadDate == 0) {
                return;
            }

            int interval = AppBuildInType.SharedBuildType().getIntegerValue("updateLoginDetails", 1200);
            long sec = (mReloadDate - System.currentTimeMillis()) / 1000;
            if (sec < -interval) {
                mAccountRequest.doUpdateLoginRecord(false);
            }
        }
    }

    /**
     * The stored time is not cleared by updateLoginDataActive, so each check measures from the
     * latest call here.
     */
    public void updateLoginDataInActive() {
        mReloadDate = System.currentTimeMillis();
    }

    /**
     * Resets the Facebook flag before notifying, as do the failure paths.
     */
    private void callBackSuccess() {
        mIsFacebookLoggingIn = false;
        if (mDelegate != null) {
            mDelegate.didLoginSuccess(this);
        }
    }

    private void callBackFailureWithoutAlert() {
        mIsFacebookLoggingIn = false;
        if (mDelegate != null) {
            mDelegate.didLoginFailure(this);
        }
    }

    /**
     * The alert shows right away, but the delegate hears of the failure only when the user taps
     * its button.
     */
    private void callBackFailureWithTitle(String title, String message, String button) {
        mIsFacebookLoggingIn = false;

        AppAlertView alert = new AppAlertView(mPushViewActivity);
        alert.setTitle(title);
        alert.addMessage(message);
        alert.addButton(button, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDelegate != null) {
                    mDelegate.didLoginFailure(AccountHelper.this);
                }
            }
        });
        alert.show();
    }

    /**
     * The default interface method is empty, so delegates that don't override it ignore these
     * error states.
     */
    private void callBackSocialLoginFailure(int errorState) {
        if (mDelegate != null) {
            mDelegate.didSocialLoginFailure(errorState);
        }
    }

    public interface AccountHelperDelegate {
        void didLoginSuccess(AccountHelper accountHelper);
        void didLoginFailure(AccountHelper accountHelper);
        /**
         * Optional hook for social-login states that need more user input. The other two methods
         * must be implemented.
         */
        default void didSocialLoginFailure(int errorState){}
    }

    @Override
    public Boolean didmyalertviewOnButtonClick(AppAlertView alertView, int buttonIndex) {

        if (buttonIndex == 1) {
            String regex = "^([0-9a-zA-Z]([\\+\\-_\\.][0-9a-zA-Z]+)*)+@(([0-9a-zA-Z][-\\w]*[0-9a-zA-Z]*\\.)+[a-zA-Z0-9]{2,3})$";
            if (!Pattern.matches(regex, alertView.getEditText(0).getText())) {
                AppAlertView alert = new AppAlertView(mPushViewActivity);
                alert.setTitle(mPushViewActivity.getString(R.string.LandingActivity_FacebookReg_MissingEmail_Title));
                alert.addMessage(mPushViewActivity.getString(R.string.base_string_invalid_email));
                alert.addButton(mPushViewActivity.getString(R.string.LandingActivity_FacebookReg_Confirm), null);
                alert.show();
                return false;
            }
        }

        return true;
    }



    /**
     * An empty message means the sign-up succeeded: this then logs in with the kept credentials
     * and logs a sign-up pixel event. A non-empty message leads to nothing here.
     */
    @Override
    public void didAccountRequest_SignUpFinished(String errorMessage) {
        if (errorMessage.isEmpty()) {
            doLoginWithUsername(mSignUpUsername, mSignUpPassword);
            AppPixel.LogSignUp(mPushViewActivity);
        }
    }

    /**
     * The token is selected and persisted before the after-login request, which relies on the
     * selected token.
     */
    @Override
    public void didAccountRequest_LoginFinished(TokenInfo tokenInfo) {
        TokenHelper.setSelected_TokenInfo(tokenInfo);
        TokenHelper.SaveSelectedToken(mContext);

        doAfterLogin();
    }

    @Override
    public void didAccountRequest_UpdateLoginRecordFinished(Member memberData, String message, boolean isShowPopup, int bannerType) {
        AppGlobal.setSharedLoginUserPkey(mPushViewActivity, memberData.mPkey);
        AppGlobal.setLoginUserPkey(memberData.mPkey);
        MyApplication.getApplication().mMemberData = memberData;
        Member.SaveProfile(mPushViewActivity, memberData);
        FirebaseAnalytics.getInstance(mContext).setUserId(memberData.mEmail + "," + memberData.mPkey);
        FirebaseCrashlytics.getInstance().setUserId(memberData.mEmail + "," + memberData.mPkey);

        // When a global member exists, the new data is merged into it with mode 1 and the password
        // is cleared before saving. The daily-promote flag and the notification vibrate and sound
        // settings are then copied into the "MyApp" preferences.
        if (AppGlobal.mMember() != null) {
            AppGlobal.mMember().setProfileInfo(memberData, 1);
            AppGlobal.mMember().mPassword = null;
            Member.SaveProfile(mPushViewActivity, AppGlobal.mMember());

            // Set daily promotion.
            sShowDailyPromote = isShowPopup;
            SharedPreferences mySharedPreferences = mContext.getSharedPreferences("MyApp", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = mySharedPreferences.edit();
            editor.putBoolean("EnableNotificationVibrate", AppGlobal.mMember().mEnableNotificationVibrate);
            editor.putBoolean("EnableNotificationSound", AppGlobal.mMember().mEnableNotificationSound);
            editor.apply();
        }
    }

    @Override
    public void didAccountRequest_Error(AccountRequest accountRequest, int type, String message, ETConnection.ConnectionErrorType errorType, int responseCode) {
        switch (type) {
            // Login and sign-up errors show the formatted connection error. A link-up error ends
            // the link-up attempt and shows the server message on the current activity.
            case AccountRequest.AccountRequestType_Login:
            case AccountRequest.AccountRequestType_SignUp:
                // The alert text is built from the message, error type and response code. The
                // failure callback then runs without a second alert.
                AppGlobal.showAlertConfirmOnly(mContext, AppGlobal.showErrorMeesageWithType(mContext, message, errorType, this, accountRequest, type, responseCode), null);
                callBackFailureWithoutAlert();
                break;

            case AccountRequest.AccountRequestType_LinkUpAccount:
                mIsLinkupAcc = false;
                if (message != null) {
                    Activity activity = MyApplication.getApplication().mCurrentActivity;
                    AppAlertView alert = new AppAlertView(activity);
                    alert.setTitle(activity.getResources().getString(R.string.Activity_Msg_Alert_Title));
                    alert.addMessage(message);
                    alert.addButton(activity.getResources().getString(R.string.general_confirm), null);
                    alert.show();
                }
                callBackFailureWithoutAlert();
                break;
            default: break;
        }
    }

    @Override
    public void didAccountRequest_ChangePasswordFinished(String message) {

    }

    @Override
    public void didAccountRequest_ResetPasswordFinished(String message, TokenInfo tokenInfo) {

    }

    @Override
    public void didAccountRequest_ChangeEmailFinished(String message, TokenInfo tokenInfo, boolean newEmailSet) {

    }

    @Override
    public void didAccountRequest_ForgetPasswordFinished(String message) {

    }

    @Override
    public void didAccountRequest_RemoveAccFinished(String message) {

    }

    @Override
    public void didAccountRequest_ResendEmailConfirmationFinished(String message, TokenInfo tokenInfo) {

    }

    /**
     * Returns null when the name is missing, when the value is not an object, or when jObj is
     * null, because the exception is caught.
     */
    public JSONObject getJSONObject(JSONObject jObj, String name) {
        try {
            return jObj.optJSONObject(name);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void didGroupedApiRequestAfterLoginFinished(boolean isSuccess, String errorMessage, JSONObject singleResultDict) {

        // Only a non-null response that also reports success is applied. A missing showListing
        // object is replaced by an empty one, so all three listing flags default to true.
        if (singleResultDict != null && isSuccess) {
            default_tab = singleResultDict.optInt(Type_defaultTab, -1);
            default_scene_listing_tab = singleResultDict.optInt(Type_defaultSceneListingTab, -1);
            showRace = singleResultDict.optBoolean("showRace");
            JSONObject showListing = singleResultDict.optJSONObject("showListing");
            if (showListing == null) {
                showListing = new JSONObject();
            }
            isShowYesNo = showListing.optBoolean("yesNo", true);
            isShowMemberListing = showListing.optBoolean("member", true);
            isShowStory = showListing.optBoolean("story", true);


            // The map is replaced, not updated, so sections left from an earlier reopen are
            // dropped. Sections missing from the response are stored as null.
            mAfterLoginInfo = new HashMap<>();
            mAfterLoginInfo.put(Type_appStatus, getJSONObject(singleResultDict, Type_appStatus));
            mAfterLoginInfo.put(Type_getCulture, getJSONObject(singleResultDict, Type_getCulture));
            mAfterLoginInfo.put(Type_appLabelList, getJSONObject(singleResultDict, Type_appLabelList));
            mAfterLoginInfo.put(Type_appTypeList, getJSONObject(singleResultDict, Type_appTypeList));
            mAfterLoginInfo.put(Type_loginResult, getJSONObject(singleResultDict, Type_loginResult));
            mAfterLoginInfo.put(Type_showWebview, getJSONObject(singleResultDict, Type_showWebview));
            mAfterLoginInfo.put(Type_showDailyPromote, getJSONObject(singleResultDict, Type_showDailyPromote));
            mAfterLoginInfo.put(Type_linkUpAccount, getJSONObject(singleResultDict, Type_linkUpAccount));
            mAfterLoginInfo.put(Type_SiteSetting, getJSONObject(singleResultDict, Type_SiteSetting));
            mAfterLoginInfo.put(Type_getUnreadCount, getJSONObject(singleResultDict, Type_getUnreadCount));
            StickerHelper.sharedHelper(mPushViewActivity).setStickerInfo(getJSONObject(singleResultDict, Type_Sticker), false);
            AppGlobal.setIsUseGridView(mContext, singleResultDict.optBoolean(Type_isUseGridView, false));
            AppGlobal.setIsHideSexyBlog(mContext, singleResultDict.optBoolean(Type_hideSexyBlog, false));
            AppGlobal.setCanUsePhotoLike(mContext, singleResultDict.optBoolean(Type_canUsePhotoLike, true));
            AppGlobal.chatButtonTitle = singleResultDict.optString(Type_ChatButtonTitle, "");
            AppGlobal.storeCommentInSideMenuTitle = singleResultDict.optString(Type_StoreCommentInSideMenuTitle, "");
            showCreateScene = singleResultDict.optBoolean("showCreateScene",false);
            mAfterLoginInfo.put(Type_updateUserDeviceToken, getJSONObject(singleResultDict, Type_updateUserDeviceToken));

            // The listener is set before the status check, so cancelling an app-status alert still
            // continues into afterLoginAction.
            MessageNoticeHelper.getSharedHelper(mContext).getInterval();
            GeneralHelper.setMaxAudioDuration(mContext);
            GeneralHelper.setListener(new GeneralHelper.AppStatusAlertListener() {
                @Override
                public void didAppStatusAlertCancel() {
                    afterLoginAction();
                }
            });

            // Badge reloading stops during the status check. Only a passing check resumes it and
            // continues at once. Otherwise the flow waits on the alert listener set above.
            boolean isPass = true;
            BadgeReloadHelper.sStopReloadBadge = true;
            isPass = checkServerStatus(getAfterLoginData(Type_appStatus));
            if (isPass) {
                BadgeReloadHelper.sStopReloadBadge = false;
                afterLoginAction();
            }

        } else {
            // A non-empty message shows an alert and fails when the user taps it. A null or empty
            // message fails at once with no alert.
            if (errorMessage != null && !errorMessage.isEmpty()) {
                callBackFailureWithTitle(mPushViewActivity.getResources().getString(R.string.Activity_Msg_Alert_Title),
                        errorMessage, mPushViewActivity.getResources().getString(R.string.general_confirm));
            } else {
                callBackFailureWithoutAlert();
            }
        }
    }

    public int returnTab () {
        return default_tab;
    }

    /**
     * Applies each section and then removes it, in this order: app status, culture, app type,
     * login record, daily promote and link-up. updateOther then prunes the remaining kept
     * sections.
     */
    private void afterLoginAction() {
        //clear App Status
        clearAfterLoginDataWithType(Type_appStatus);

        //get Culture
        updateCulture(getAfterLoginData(Type_getCulture));
        clearAfterLoginDataWithType(Type_getCulture);

        //update App Type
        updateAppType(getAfterLoginData(Type_appTypeList));
        clearAfterLoginDataWithType(Type_appTypeList);

        //update Login Record
        updateLoginRecord(getAfterLoginData(Type_loginResult));
        clearAfterLoginDataWithType(Type_loginResult);

        //update DailyPromote Record
        updateDailyPromoteRecord(getAfterLoginData(Type_showDailyPromote));
        clearAfterLoginDataWithType(Type_showDailyPromote);

        //update LinkUpAcc
        updateLinkUpAcc(getAfterLoginData(Type_linkUpAccount));
        clearAfterLoginDataWithType(Type_linkUpAccount);

        //update others
        updateOther();

        // In the reload case the flag is consumed and nothing else happens: no delegate callback
        // and no navigation.
        if (mIsReloadData) {
            mIsReloadData = false;
        } else {
            callBackSuccess();

            Intent intent = null;
            // A new registration, a profile that must be edited, or a forced redirect goes to
            // profile setup, and otherwise the user goes to the main screen. Registration, or a
            // profile that is not locked, goes to the photo step. For example, with no
            // registration and the lock set, the user lands on RegistrationInfoActivity.
            if (mIsRegister || AppGlobal.mMember().mLockInEditProfile || mIsRefirectProfile) {
                mIsRefirectProfile = false;
                MemberProfileActivity.setTempMemberData(AppGlobal.mMember());
                if (mIsRegister || !AppGlobal.mMember().mLockInEditProfile) {
                    intent = new Intent(mPushViewActivity, RegistrationPhotoActivity.class);
                } else {
                    intent = new Intent(mPushViewActivity, RegistrationInfoActivity.class);
                }
            } else {
                intent = new Intent(mPushViewActivity, MainContentActivity.class);
            }
            // Set before the screen starts, so doReopen can run from the next screen on.
            mIsLogged = true;
            mPushViewActivity.startActivity(intent);
        }
    }

    /**
     * A null response shows an alert with the error message and fails when the user taps it.
     * Otherwise the status, web-view and device-token sections go into the existing map without
     * replacing it, and daily promote and link-up are applied directly from the response. The
     * status check then runs, with reopenAction as its continuation.
     */
    @Override
    public void didGroupedApiRequestReopenFinished(boolean isSuccess, String errorMessage, JSONObject singleResultDict) {
        if (singleResultDict == null) {
            callBackFailureWithTitle(mPushViewActivity.getResources().getString(R.string.Activity_Msg_Alert_Title),
                    errorMessage, mPushViewActivity.getResources().getString(R.string.general_confirm));
        } else {
            mAfterLoginInfo.put(Type_appStatus, getJSONObject(singleResultDict, Type_appStatus));
            mAfterLoginInfo.put(Type_showWebview, getJSONObject(singleResultDict, Type_showWebview));
            mAfterLoginInfo.put(Type_updateUserDeviceToken, getJSONObject(singleResultDict, Type_updateUserDeviceToken));

            updateDailyPromoteRecord(getJSONObject(singleResultDict, Type_showDailyPromote));

            //update LinkUpAcc
            updateLinkUpAcc(getJSONObject(singleResultDict, Type_linkUpAccount));

            GeneralHelper.setListener(new GeneralHelper.AppStatusAlertListener() {
                @Override
                public void didAppStatusAlertCancel() {
                    reopenAction();
                }
            });
            boolean isPass = true;
            BadgeReloadHelper.sStopReloadBadge = true;
            isPass = checkServerStatus(getAfterLoginData(Type_appStatus));
            if (isPass) {
                BadgeReloadHelper.sStopReloadBadge = false;
                reopenAction();
            }
        }
    }

    /**
     * Shows the re-activate web prompt, prunes the kept sections, asks the main screen to check
     * the daily promotion if that screen exists, and reports success.
     */
    private void reopenAction() {
        WebPromptHelper.SharedHelper(mContext);
        WebPromptHelper.showPromptViewWithAction(WebPromptHelper.WebPromptAction_ReActive);
        updateOther();

        if (MainContentActivity.sMainContentActivity != null) {
            MainContentActivity.sMainContentActivity.checkDailyPromote();
        }

        callBackSuccess();
    }

    /**
     * Maps the status section to a code for GeneralHelper, which decides whether to continue. A
     * result other than "1" gives 3. Otherwise forceUpdate "1" gives 1, canUseApp false gives 5,
     * forceUpdate "2" gives 2, maintenance exactly "false" gives 0, and anything else gives 3. For
     * example, result "1", forceUpdate "0", canUseApp true and maintenance "false" give 0.
     */
    public boolean checkServerStatus(JSONObject statusDict) {
        String result = "";
        String message = "";
        String forceUpdate = "";
        String forceURL = "";
        String maintenance = "";
        String reConnectInterval = "";
        boolean canUseApp = true;

        // A null section throws on the first optString and the exception is swallowed, so result
        // stays "" and the status becomes 3.
        try {
            result = statusDict.optString("result", "");
            message = statusDict.optString("message", "");
            forceUpdate = statusDict.optString("forceUpdate", "");
            forceURL = statusDict.optString("forceUpdateURL", "");
            maintenance = statusDict.optString("maintenance", "");
            // Without a useAppRights object, the app counts as usable and the reconnect interval
            // is "0".
            canUseApp = statusDict.optJSONObject("useAppRights") == null ? true : statusDict.optJSONObject("useAppRights").optBoolean("canUseApp", true);
            reConnectInterval = statusDict.optJSONObject("useAppRights") == null ? "0" : statusDict.optJSONObject("useAppRights").optString("reConnectInterval", "0");
        } catch (Exception e) {

        }

        int status = -1;
        if (result.equals("1")) {
            if (forceUpdate.equals("1")) {
                status = 1;
            } else if (!canUseApp) {
                status = 5;
                // For a blocked app, the block start time and the server's reconnect interval are
                // saved so later checks can measure from them.
                AppGlobal.setSharedAppStatus(mContext, AppGlobal.AppStatus_StartBlockUseTime, String.valueOf(System.currentTimeMillis()));
                AppGlobal.setSharedAppStatus(mContext, AppGlobal.AppStatus_ReConnectInterval, reConnectInterval);
            } else if (forceUpdate.equals("2")) {
                status = 2;
            } else if (maintenance.equals("false")) {
                status = 0;
            } else {
                status = 3;
            }
        } else {
            status = 3;
        }

        return GeneralHelper.isPassAppStatusChecking(mPushViewActivity, status, message, forceURL);
    }

    //get Culture
    public void updateCulture(JSONObject updateLoginRecordResultDict) {
        // Applies the culture only when the result is "1" and a delegate is set. Any exception,
        // including one from a null section, is swallowed.
        try {
            String result = updateLoginRecordResultDict.optString("result", "");
            String message = updateLoginRecordResultDict.optString("message", "");
            String culture = updateLoginRecordResultDict.optString("culture", "");
            if (result.equals("1") && mDelegate != null) {
                LocalizationHelper.setLocalization(mPushViewActivity, culture);
            }
        } catch (Exception e) {
        }
    }

    //update App Type
    public void updateAppType(JSONObject updateLoginRecordResultDict) {
        // localizedSelection is required: without it, getJSONArray throws and every later key is
        // skipped, because the catch wraps the whole block. Each optional object is merged only
        // when present, appPreLoadPage is stored as a string ("" if missing), and pointItem is
        // stored as an array under its own name.
        try {
            AppBuildInType.SharedBuildType().addLocalizedSelection(updateLoginRecordResultDict.getJSONArray("localizedSelection"));
            if (updateLoginRecordResultDict.has("timerInterval")) {
                AppBuildInType.SharedBuildType().addOtherType(updateLoginRecordResultDict.getJSONObject("timerInterval"));
            }

            if (updateLoginRecordResultDict.has("sendYesNoCondition")) {
                AppBuildInType.SharedBuildType().addOtherType(updateLoginRecordResultDict.getJSONObject("sendYesNoCondition"));
            }

            if (updateLoginRecordResultDict.has("sendSayHiCondition")) {
                AppBuildInType.SharedBuildType().addOtherType(updateLoginRecordResultDict.getJSONObject("sendSayHiCondition"));
            }

            if (updateLoginRecordResultDict.has("retryData")) {
                AppBuildInType.SharedBuildType().addOtherType(updateLoginRecordResultDict.getJSONObject("retryData"));
            }

            if (updateLoginRecordResultDict.has("notificationAlert")) {
                AppBuildInType.SharedBuildType().addOtherType(updateLoginRecordResultDict.getJSONObject("notificationAlert"));
            }

            AppBuildInType.SharedBuildType().addType("appPreLoadPage", updateLoginRecordResultDict.optString("appPreLoadPage"));


            if (updateLoginRecordResultDict.has("contactEmails")) {
                AppBuildInType.SharedBuildType().addOtherType(updateLoginRecordResultDict.getJSONObject("contactEmails"));
            }
            if (updateLoginRecordResultDict.has("pointItem")) {
                AppBuildInType.SharedBuildType().addOtherType("pointItem", updateLoginRecordResultDict.getJSONArray("pointItem"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //update Login Record
    public void updateLoginRecord(JSONObject updateLoginRecordResultDict) {
        // Applies only when the result is "1". memberData may be an array, in which case its first
        // element is used, or a single object. A missing popup type becomes 0. Any exception,
        // including one from a null section, is swallowed.
        try {
            String result = updateLoginRecordResultDict.optString("result", "");
            String message = updateLoginRecordResultDict.optString("message", "");
            int showPopUpType = -1;
            boolean showDailyPromote = false;
            Member tempMember = null;
            if (result.equals("1")) {
                if (updateLoginRecordResultDict.has("memberData")) {
                    // memberData may come as an array or as a single object
                    JSONArray memberDataArray = updateLoginRecordResultDict.optJSONArray("memberData");
                    JSONObject memberData = memberDataArray == null ? updateLoginRecordResultDict.optJSONObject("memberData") : memberDataArray.optJSONObject(0);

                    tempMember = new Member(memberData);
                }

                showDailyPromote = updateLoginRecordResultDict.optBoolean("showDailyPromote", false);
                showPopUpType = updateLoginRecordResultDict.optInt("showPopUpType", 0);

                didAccountRequest_UpdateLoginRecordFinished(tempMember, message, showDailyPromote, showPopUpType);
            }
        } catch (Exception e) {
        }
    }

    //update LinkUpAcc
    public void updateLinkUpAcc(JSONObject LinkUpAccData) {
        // Always ends link-up mode, even when the section is missing. In that case the earlier
        // linkup_ values stay as they were.
        mIsLinkupAcc = false;
        if (LinkUpAccData == null) {
            return;
        }

        linkup_header = LinkUpAccData.optString("header", "");
        linkup_content = LinkUpAccData.optString("content", "");
        linkup_signInMethod = LinkUpAccData.optString("signInMethod", "");
        linkup_showInSideMenu = LinkUpAccData.optBoolean("showInSideMenu", false);
        linkup_image = LinkUpAccData.optString("image", "");
        linkup_lockPopup = LinkUpAccData.optBoolean("lockPopup", false);
    }

    /**
     * Stores the section in AppBuildInType, even when it is null.
     */
    public void updateDailyPromoteRecord(JSONObject dailyPromoteRecordResultDict) {
        try {
            AppBuildInType.SharedBuildType().addType(Type_showDailyPromote, dailyPromoteRecordResultDict);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For these three keys, a kept section whose result is not "1" is removed, while missing or
     * null entries are left alone. For example, an unread-count section {"result":"0"} is removed
     * and {"result":"1"} stays for later getAfterLoginData calls.
     */
    public void updateOther() {
        String[] typeList = new String[]{Type_getUnreadCount, Type_showDailyPromote,
                Type_updateUserDeviceToken};

        for (String type : typeList) {
            JSONObject data = getAfterLoginData(type);
            if (data != null) {
                String result = data.optString("result", "");
                if (!result.equals("1")) {
                    clearAfterLoginDataWithType(type);
                }
            }
        }
    }

    @Override
    public void didGroupedApiRequestError(GroupedApiRequest groupedApiRequest, int type, String message,
                                          ETConnection.ConnectionErrorType errorType, int responseCode) {
        // When GeneralHelper handles the error as a forced re-login, nothing else happens here.
        if (GeneralHelper.isForceReLogin(mPushViewActivity, errorType, responseCode)) {
            return;
        }

        if (type == GroupedApiRequest.GroupedApiRequestType_AfterLogin) {
            // Sign-up and auto login get a retry alert: retry repeats doAfterLogin in the same
            // mode and cancel reports failure. Other logins get a confirm-only alert and fail at
            // once.
            if (mIsRegister || mIsAutoLogin) {
                AppGlobal.showAlertConfirmAndRetry(mPushViewActivity, AppGlobal.showErrorMeesageWithType(mPushViewActivity, message, errorType, this, groupedApiRequest, type, responseCode),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                callBackFailureWithoutAlert();
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                doAfterLogin(mIsAutoLogin);
                            }
                        });
            } else {
                if (!GeneralHelper.isForceReLogin(mPushViewActivity, errorType, responseCode)) {
                    AppGlobal.showAlertConfirmOnly(mPushViewActivity, AppGlobal.showErrorMeesageWithType(mPushViewActivity, message, errorType, this, groupedApiRequest, type, responseCode), null);
                    callBackFailureWithoutAlert();
                }
            }
        } else if (type == GroupedApiRequest.GroupedApiRequestType_Reopen) {
            // A failed reopen is retried after 5000 ms on the calling thread's looper. doReopen
            // checks its conditions again, so a logout in the meantime stops the retry.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doReopen();
                }
            }, 5000);
        }
    }

    @Override
    public void didGroupedApiRequestCheckAutoLogin(String message, TokenInfo checkToken) {

    }

    @Override
    public void didRequestAppStatus(WebViewRequest webViewRequest, int appStatus, String errorMessage) {

    }

    @Override
    public void didUploadPhoto(WebViewRequest webViewRequest, int statusType, String message, int approvalStatus, String url) {

    }

    /**
     * A non-null message shows an alert on the current activity, and success is reported once the
     * alert is dismissed. A null message reports success at once.
     */
    @Override
    public void didAccountRequest_LinkUpAccFinished(String message) {
        if (message != null) {
            Activity activity = MyApplication.getApplication().mCurrentActivity;
            AppAlertView alert = new AppAlertView(activity);
            alert.setTitle(activity.getResources().getString(R.string.Activity_Msg_Alert_Title));
            alert.addMessage(message);
            alert.addButton(activity.getResources().getString(R.string.general_confirm), null);
            alert.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    callBackSuccess();
                }
            });
            alert.show();
        } else {
            callBackSuccess();
        }

    }

    /**
     * On success this selects and saves the token, treats a new account as a registration (logging
     * a sign-up pixel), resets auto mode and starts after-login. The invalid-email, missing-field
     * and email-exists states go to didSocialLoginFailure, and doSocialLoginAgain can resend the
     * stored token with more fields.
     */
    @Override
    public void didRequestSocialMediaLogin(WebViewRequest webViewRequest, int success, boolean newAccLogin, TokenInfo tokenInfo, int errorState, String errorMessage) {
        if (success == WebViewRequest.Login_Status_Success) {
            TokenHelper.setSelected_TokenInfo(tokenInfo);
            TokenHelper.SaveSelectedToken(mPushViewActivity);

            mIsRegister = newAccLogin;
            mIsAutoLogin = false;
            if (mIsRegister) {
                AppPixel.LogSignUp(mPushViewActivity);
            }

            doAfterLogin();
        } else if (errorState == WebViewRequest.Login_Error_State_Invalid_Email
                || errorState == WebViewRequest.Login_Error_State_Missing_Fields
                || errorState == WebViewRequest.Login_Error_State_Email_Exist) {
            callBackSocialLoginFailure(errorState);
        } else if (errorState == WebViewRequest.Login_Error_State_Model_Error) {
            // The model-error state and every remaining state log out of Facebook and fail. The
            // first shows an alert, and the rest show a toast, using a fallback string when the
            // message is empty.
            String title = mPushViewActivity.getResources().getString(R.string.login_fail_title);
            AppGlobal.showAlertConfirmOnly(mPushViewActivity, title, errorMessage, null);
            FacebookSDKHelper.logoutApp(mPushViewActivity);
            callBackFailureWithoutAlert();
        } else {
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = mContext.getString(R.string.fb_unknown);
            }

            Toast.makeText(mPushViewActivity, errorMessage, Toast.LENGTH_LONG).show();
            FacebookSDKHelper.logoutApp(mPushViewActivity);
            callBackFailureWithoutAlert();
        }

    }

    public void pushToFirstPage(AppCompatActivity pushViewActivity) { }

    @Override
    public void didTokenError(boolean isMissingToken) {

    }

    @Override
    public void didRequestUpdateDeviceToken(WebViewRequest webViewRequest, int isSuccess) {

    }

    public void showPasswordInvalidView(String title, String des, String exit, String retry) {
    }
}
