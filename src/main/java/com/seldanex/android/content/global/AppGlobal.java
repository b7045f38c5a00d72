/*
 * Keeps the app's process-wide static state and helpers: notification action strings, server
 * settings, the logged-in member and its key, and several values stored in one private
 * SharedPreferences file named "MyApp". The member is looked up through layers: the application
 * field, a saved profile, a saved object, and finally the stored key. Login, logout and
 * clearMemberData write or clear those same layers. Global alerts are shown on the application's
 * current activity, retried every 500 ms while none is usable, and tracked in a list so they can
 * all be dismissed together. Connection errors become localized text with a code suffix built from
 * fixed numbers assigned to the calling class and the request class.
 */
package com.seldanex.android.content.global;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.seldanex.android.R;
import com.seldanex.android.content.MyApplication;
import com.seldanex.android.content.ViewModule.SearchMember;
import com.seldanex.android.content.activity.GiveScoreActivity;
import com.seldanex.android.content.activity.Quota.PopupOrRedirectHelper;
import com.seldanex.android.content.activity.Quota.PurchaseQuotaPopup;
import com.seldanex.android.content.activity.bottomview.MainContentActivity;
import com.seldanex.android.content.activity.bottomview.MainContentAdapter;
import com.seldanex.android.content.activity.browserecord.BrowserRecordListActivity;
import com.seldanex.android.content.activity.browserecord.BrowserRecordListAdapter;
import com.seldanex.android.content.activity.chat.ChatDetailActivity;
import com.seldanex.android.content.activity.chat.ChatDetailAdapter;
import com.seldanex.android.content.activity.chat.ChatDetailFragment;
import com.seldanex.android.content.activity.chat.ChatMemberListAdapter;
import com.seldanex.android.content.activity.chat.ChatMemberListFragment;
import com.seldanex.android.content.activity.faq.FAQActivity;
import com.seldanex.android.content.activity.faq.FAQAdapter;
import com.seldanex.android.content.activity.faq.FAQAnsActivity;
import com.seldanex.android.content.activity.main.AboutUsActivity;
import com.seldanex.android.content.activity.main.ForgotPasswordActivity;
import com.seldanex.android.content.activity.main.LandingActivity;
import com.seldanex.android.content.activity.main.LoginActivity;
import com.seldanex.android.content.activity.main.SignupActivity;
import com.seldanex.android.content.activity.main.SplashActivity;
import com.seldanex.android.content.activity.main.TermsActivity;
import com.seldanex.android.content.activity.managephoto.CropPhotoActivity;
import com.seldanex.android.content.activity.managephoto.MemberPhotoAdapter;
import com.seldanex.android.content.activity.managephoto.MemberPhotoFragment;
import com.seldanex.android.content.activity.managephoto.UploadPhotoActivity;
import com.seldanex.android.content.activity.member.Component.edit.CalendarActivity;
import com.seldanex.android.content.activity.member.Component.edit.ChangeEmailActivity;
import com.seldanex.android.content.activity.member.Component.edit.ChangePasswordActivity;
import com.seldanex.android.content.activity.member.Component.edit.LoverCriteriaActivity;
import com.seldanex.android.content.activity.member.Component.edit.ProfileTextEditActivity;
import com.seldanex.android.content.activity.member.Component.edit.TypeAdapter;
import com.seldanex.android.content.activity.member.Component.edit.TypeSelectionActivity;
import com.seldanex.android.content.activity.member.ViewProfile.MemberProfileActivity;
import com.seldanex.android.content.activity.member.ViewProfile.SelfProfileActivity;
import com.seldanex.android.content.activity.payment.CancelRecurringActivity;
import com.seldanex.android.content.activity.payment.PaymentCoins.PaymentCoinsActivity;
import com.seldanex.android.content.activity.payment.PaymentPlanActivity;
import com.seldanex.android.content.activity.payment.PaymentPlanAdapter;
import com.seldanex.android.content.activity.setting.PaymentAdapter;
import com.seldanex.android.content.activity.setting.PaymentRecordListActivity;
import com.seldanex.android.content.activity.setting.RemoveAccPopupActivity;
import com.seldanex.android.content.activity.setting.SettingsActivity;
import com.seldanex.android.content.activity.userbcchat.UserBCChatActivity;
import com.seldanex.android.content.activity.yesno.YesNoFragment;
import com.seldanex.android.content.activity.yesno.YesNoGridAdapter;
import com.seldanex.android.content.activity.yesno.YesNoSelectFragment;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.helper.AccountHelper;
import com.seldanex.android.content.helper.BadgeReloadHelper;
import com.seldanex.android.content.helper.ChatDetailStorageHelper;
import com.seldanex.android.content.helper.DeepLinkHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.MemberHelper;
import com.seldanex.android.content.helper.WebPromptHelper;
import com.seldanex.android.content.helper.YesNoHelper;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.request.AccountRequest;
import com.seldanex.android.request.BlogLikeRequest;
import com.seldanex.android.request.BlogRequest;
import com.seldanex.android.request.BookMarkRequest;
import com.seldanex.android.request.ChatRequest;
import com.seldanex.android.request.ContactInfoRequest;
import com.seldanex.android.request.DataLoader;
import com.seldanex.android.request.DeviceRequest;
import com.seldanex.android.request.EDMRequest;
import com.seldanex.android.request.FAQRequest;
import com.seldanex.android.request.GeneralRequest;
import com.seldanex.android.request.GiveScoreRequest;
import com.seldanex.android.request.GroupedApiRequest;
import com.seldanex.android.request.MemberRequest;
import com.seldanex.android.request.NoticeRequest;
import com.seldanex.android.request.PaymentRequest;
import com.seldanex.android.request.PhotoRequest;
import com.seldanex.android.request.PointRequest;
import com.seldanex.android.request.ReportUserRequest;
import com.seldanex.android.request.UnreadCountRequest;
import com.seldanex.android.request.UserBCChatRequest;
import com.seldanex.android.request.UserCommentRequest;
import com.seldanex.android.request.WebPromptRequest;
import com.seldanex.android.request.YesNoRequest;
import com.seldanex.android.request.webView.request.TestRequest;
import com.seldanex.android.request.webView.request.WebViewRequest;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import et.android.library.connection.ConnectionBase;
import et.android.library.connection.ETConnection;
import et.android.library.connection.authorization.TokenHelper;
import et.android.library.helper.Localization.LocalizationHelper;
import et.android.library.helper.facebook.FacebookSDKHelper;
import et.android.library.helper.util.BuildInType;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member except compareVersionNames is static, so that one method needs an instance before
 * it can be called.
 */
public class AppGlobal {
	
	/**
	 * Window in milliseconds during which a second closeApp call exits; the Runnable posted in
	 * closeApp disarms sCanCloseApp once it ends.
	 */
	private static final int CloseAppInterval = 3000;

	/**
	 * Action values; the two chat entries include a query part, so they differ from a plain "Chat"
	 * and only match as whole strings.
	 */
	public static final String notificationAction_Notice = "Notice";
	public static final String notificationAction_AllBlog = "Blog";
	public static final String notificationAction_LikedMe = "LikedMe";
	public static final String notificationAction_BrowseRecord = "BrowseRecord";
	public static final String notificationAction_AllDating = "Dating";
	public static final String notificationAction_AllChat = "Chat?ShowType=3";  //ShowAll Chat
	public static final String notificationAction_DatingChat = "Chat?ShowType=7";  //ShowDating Chat Only
	public static final String notificationAction_SelfPhoto = "Photo";
	public static final String notificationAction_Scene = "Scene";
	public static final String notificationAction_YesNo = "YesNo";
	public static final String notificationAction_Search = "Search";
	public static final String notificationAction_SideMenu = "SideMenu";

	/**
	 * notificationAction starts as "", but clearNotificationFlag sets all three fields to null, so
	 * readers must handle both empty and null.
	 */
	public static String notificationAction = "", notificationChatRandomKey, notificationChatPkey;

	public static BuildInType mBuildInType;
	/**
	 * The API base can be overridden by a JVM system property and falls back to the built-in host
	 * when that property is unset.
	 */
	public static String Server_Api = System.getProperty("seldanex.server_api", "https://androidapi.datingapp.example");
	public static String Server_App = "https://www.datingapp.example";
	public static String Support_Email_HK = "support@datingapp.example";
	public static String Market_Email_HK = "marketing@datingapp.example";
	/**
	 * Three product IDs joined by commas in a single string.
	 */
	public static String mSkuList = "com.seldanex.android.plana.1mvip,com.seldanex.android.plana.3mvip,com.seldanex.android.plana.6mvip";

	/**
	 * These hold key names, not stored values.
	 */
	public static String AppStatus_ReConnectInterval = "Reconnect_Interval";
	public static String AppStatus_StartBlockUseTime = "Block_Time";
	
	/**
	 * These are starting values; nothing in this class changes them.
	 */
	public static int recordPerPage = -1;
	public static int showPopUpType = 0;
	public static String likemeIconPhoto, chatButtonTitle, storeCommentInSideMenuTitle;
	
	/**
	 * Alerts currently shown: showAlert adds each one after showing it, and each alert's dismiss
	 * listener removes it, so dismissAllGlobalDialog can close whatever is still open.
	 */
	private static ArrayList<AppAlertView> sDialogArray = new ArrayList<AppAlertView>();
	/**
	 * True only during the CloseAppInterval window that follows a first closeApp call.
	 */
	private static boolean sCanCloseApp = false;
	
	/**
	 * In-memory key, set by setLoginUserPkey and emptied by Logout; the persisted copy lives under
	 * "userKey" in the "MyApp" preferences.
	 */
	public static String LoginUserPkey = "";
	public static boolean isMemberLogged = false;
	/**
	 * Key under which MyApplication.saveObject stores the member and getObject reads it back
	 * inside mMember.
	 */
	public static String Flag_ApplicationMember = "Flag_ApplicationMember";
	public static String AdminPhotoForMale = "/images/AdminPhotoForMale.png";
	public static String AdminPhotoForFemale = "/images/AdminPhotoForFemale.png";


	/**
	 * Both are created lazily from the "MyApp" file and shared by every getter and setter below;
	 * the single editor is reused for all writes, each followed by commit, which writes
	 * synchronously.
	 */
	private static SharedPreferences _mySharedPreference;
    private static SharedPreferences.Editor _myEditor;
	
	/**
	 * Implements press-again-to-exit. The first call arms sCanCloseApp, shows a hint naming the
	 * app, and disarms after 3000 ms. A second call inside that window sends the user to the home
	 * screen and finishes the activity. Example: calls at 0 s and 2 s exit; calls at 0 s and 4 s
	 * show the hint twice.
	 */
	public static void closeApp(AppCompatActivity activity){
        if (sCanCloseApp){
            try
            {
				// A MAIN intent with the HOME category brings up the launcher, so the activity
				// finishes while the process is left running.
				Intent startMain = new Intent();
				startMain.setAction(Intent.ACTION_MAIN);
				startMain.addCategory(Intent.CATEGORY_HOME);
				activity.startActivity(startMain);
				activity.finish();
            }
            catch (Exception e)
            {
                // If launching the home screen throws, the process is ended outright instead.
                System.exit(0);
            }
        }
        else
        {
            sCanCloseApp = true;
            String appName = activity.getResources().getString(R.string.app_name);
            Toast.makeText(activity, activity.getResources().getString(R.string.base_string_close_app_hint, appName), Toast.LENGTH_SHORT).show();
            // new Handler() binds to the calling thread's Looper, so closeApp must run on a thread
            // that has one, such as the main thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sCanCloseApp = false;
                }
            }, CloseAppInterval);
        }
	}
	
	/**
	 * hideSoftInputFromWindow needs a window token; when no view holds focus, the decor view
	 * supplies the activity window's token so the keyboard still closes.
	 */
	public static void HiddenSoftKeyboard(AppCompatActivity activity) {
		InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		View view = activity.getCurrentFocus();
		if (view == null) view = activity.getWindow().getDecorView();
		inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
	
	/**
	 * Never returns null. It tries the application's member field, then Member.loadProfile, then
	 * the object saved under Flag_ApplicationMember. As a last resort it builds an empty Member
	 * whose only value is the key saved in preferences, which is "" after logout. Each fallback is
	 * logged to Crashlytics. Results found by a fallback are not written back to the application
	 * field, so the chain runs again on the next call.
	 */
	public static Member mMember() {
		Member mMemberData = MyApplication.getApplication().mMemberData;
		MyApplication application = MyApplication.getApplication();
		if(mMemberData==null){
			FirebaseCrashlytics.getInstance().log("EmptyMemberObject - StaticValueNull");
			mMemberData = Member.loadProfile(application);
		}
		if(mMemberData==null){
			FirebaseCrashlytics.getInstance().log("EmptyMemberObject - ApplicationObjectNull");
			mMemberData =  (Member) MyApplication.getApplication().getObject(Flag_ApplicationMember);
		}
		if(mMemberData==null){
			FirebaseCrashlytics.getInstance().log("EmptyMemberObject - SharedPreferenceValueNull");
			mMemberData = new Member();
			mMemberData.mPkey = AppGlobal.getSharedLoginUserPkey(application);
			FirebaseCrashlytics.getInstance().log("EmptyMemberObject - SharedPreferencePkeyException");
		}
		return mMemberData;
	}
	
	/**
	 * Writes both the application field and the saved object, the first and third sources mMember
	 * reads; the "userKey" preference is left unchanged.
	 */
	public static void setMember(Member member) {
		MyApplication.getApplication().mMemberData = member;
		MyApplication.getApplication().saveObject(Flag_ApplicationMember, member);
	}
	
	/**
	 * Changes only the in-memory key; setSharedLoginUserPkey is the persistent counterpart.
	 */
	public static void setLoginUserPkey(String pkey) {
		if(LoginUserPkey.equals(pkey))return;
		LoginUserPkey = pkey;
	}
	
	/**
	 * The getSharedLoginUserPkey call runs first and creates _mySharedPreference, which the editor
	 * line below needs. Writing the value already stored returns early without a commit.
	 */
	public static void setSharedLoginUserPkey(Context context, String pkey) {
		if(getSharedLoginUserPkey(context).equals(pkey))return;
		if(_myEditor==null) _myEditor = _mySharedPreference.edit();
		_myEditor.putString("userKey", pkey);
		_myEditor.commit();
	}
	
	/**
	 * Returns "" when no key has been saved.
	 */
	public static String getSharedLoginUserPkey(Context context) {
		if(_mySharedPreference==null) _mySharedPreference = context.getSharedPreferences("MyApp", Context.MODE_PRIVATE);
		return _mySharedPreference.getString("userKey", "");
	}


	/**
	 * Reads the profile JSON stored under "MemberProfile". Returns null when that entry is missing
	 * or empty, and throws JSONException when the stored text is not a valid JSON object.
	 */
	public static Member getSharedLoginUser(Context context) throws JSONException {
		if(_mySharedPreference == null) _mySharedPreference = context.getSharedPreferences("MyApp", Context.MODE_PRIVATE);
		String memberProfileString = _mySharedPreference.getString("MemberProfile", "");

		if(memberProfileString.isEmpty()){
			return null;
		}

		JSONObject memberProfileJSON = new JSONObject(memberProfileString);
		return new Member(memberProfileJSON);
	}
	
	/**
	 * Generic string store for status keys. Like setSharedLoginUserPkey, it relies on the getter
	 * to open the file and skips the write when the value is unchanged.
	 */
	public static void setSharedAppStatus(Context context, String key, String value) {
		if(getSharedAppStatus(context, key).equals(value))return;
		if(_myEditor==null) _myEditor = _mySharedPreference.edit();
		_myEditor.putString(key, value);
		_myEditor.commit();
	}
	
	/**
	 * Missing keys read as "".
	 */
	public static String getSharedAppStatus(Context context, String key) {
		if(_mySharedPreference==null) _mySharedPreference = context.getSharedPreferences("MyApp", Context.MODE_PRIVATE);
		return _mySharedPreference.getString(key, "");
	}
	
	/**
	 * This setter and the similar ones below open the file themselves and always commit, even when
	 * the value is unchanged; their getters default to false, or "" for the deep link.
	 */
	public static void setIsUseGridView(Context context, boolean isUseGridView) {
		if(_mySharedPreference==null) _mySharedPreference = context.getSharedPreferences("MyApp", Context.MODE_PRIVATE);
		if(_myEditor==null) _myEditor = _mySharedPreference.edit();
		_myEditor.putBoolean("useGridView", isUseGridView);
		_myEditor.commit();
	}
	
	public static boolean getIsUseGridView(Context context) {
		if(_mySharedPreference==null) _mySharedPreference = context.getSharedPreferences("MyApp", Context.MODE_PRIVATE);
		return _mySharedPreference.getBoolean("useGridView", false);
	}
	
	/**
	 * Stored as a plain string; getFacebookDeferredDeepLink returns "" when nothing has been
	 * saved.
	 */
	public static void setFacebookDeferredDeepLink(Context context, String value) {
		if(_mySharedPreference==null) _mySharedPreference = context.getSharedPreferences("MyApp", Context.MODE_PRIVATE);
		if(_myEditor==null) _myEditor = _mySharedPreference.edit();
		_myEditor.putString("facebookDeferredDeepLink", value);
		_myEditor.commit();
	}
	
	public static String getFacebookDeferredDeepLink(Context context) {
		if(_mySharedPreference==null) _mySharedPreference = context.getSharedPreferences("MyApp", Context.MODE_PRIVATE);
		return _mySharedPreference.getString("facebookDeferredDeepLink", "");
	}
	
	public static void setIsHideSexyBlog(Context context, boolean isHide) {
		if(_mySharedPreference==null) _mySharedPreference = context.getSharedPreferences("MyApp", Context.MODE_PRIVATE);
		if(_myEditor==null) _myEditor = _mySharedPreference.edit();
		_myEditor.putBoolean("isHideSexyBlog", isHide);
		_myEditor.commit();
	}
	
	public static boolean getIsHideSexyBlog(Context context) {
		if(_mySharedPreference==null) _mySharedPreference = context.getSharedPreferences("MyApp", Context.MODE_PRIVATE);
		return _mySharedPreference.getBoolean("isHideSexyBlog", false);
	}
	
	public static void setCanUsePhotoLike(Context context, boolean canUse) {
		if(_mySharedPreference==null) _mySharedPreference = context.getSharedPreferences("MyApp", Context.MODE_PRIVATE);
		if(_myEditor==null) _myEditor = _mySharedPreference.edit();
		_myEditor.putBoolean("canUsePhotoLike", canUse);
		_myEditor.commit();
	}
	
	public static boolean getCanUsePhotoLike(Context context) {
		if(_mySharedPreference==null) _mySharedPreference = context.getSharedPreferences("MyApp", Context.MODE_PRIVATE);
		return _mySharedPreference.getBoolean("canUsePhotoLike", false);
	}
	
	/**
	 * Ends the session locally and on the server, and always returns true. The server logoff is
	 * sent only when a selected token exists and uses that token's refresh token, so it must run
	 * before ClearSavedToken further down.
	 */
	public static Boolean Logout(Context context) {

		MyApplication application = MyApplication.getApplication();
		
		if(TokenHelper.getSelected_TokenInfo(application)!=null){
			AccountRequest request = new AccountRequest(application);
			request.doLogoff(TokenHelper.getSelected_TokenInfo(application).mRefreshToken);
		}
		
		// Clears the saved localization, then the shared loader's cached data and its registered
		// delegates.
		LocalizationHelper.clearLocalized(application);
		
		DataLoader.SharedLoader(application).clearAllData();
		DataLoader.SharedLoader(application).clearAllDelegate();
		
		//孖住要Logout個陣clear晒佢
		LoginUserPkey = "";
		// Persists the same empty key as the in-memory field; the setter returns early if the key
		// is already empty.
		setSharedLoginUserPkey(application, "");
		SearchMember.clearSearchCriteria(application);
		TokenHelper.ClearSavedToken(application);
		FacebookSDKHelper.logoutApp(application);
		
		// Empties the first three member sources, so mMember afterwards returns an empty Member
		// holding the now-empty stored key.
		clearMemberData(application);

		// Drops the static reference to the main screen so it no longer points at the old
		// session's activity.
		MainContentActivity.sMainContentActivity = null;
		
		return true;
	}
	
	/**
	 * Clears the saved profile, the saved object and the application field, which are the sources
	 * mMember tries before its key fallback.
	 */
	public static void clearMemberData(Context context) {
		Member.clearProfile(context);

		MyApplication.getApplication().saveObject(Flag_ApplicationMember, null);
		MyApplication.getApplication().mMemberData = null;
	}
	
	public static void clearNotificationFlag() {
		notificationAction = null;
		notificationChatRandomKey = null;
		notificationChatPkey = null;
	}
	
	/**
	 * Restores a session from storage. It loads the saved profile into the application field, then
	 * requires a member key that is non-empty and not the text "null". It then loads the saved
	 * token and accepts it only if it exists and has not expired, attaching it to the member and
	 * returning true. Otherwise it returns false; if only the token check failed, the login key
	 * stays set. Because mMember never returns null, a missing profile falls through to the
	 * stored-key member. A malformed stored profile throws JSONException.
	 */
	public static boolean LoadMemberProfile(Context context) throws JSONException {
		MyApplication.getApplication().mMemberData = getSharedLoginUser(context);
		// mMember is called again each time; after the line above, it returns the loaded profile
		// whenever one exists.
		if(mMember()!=null && mMember().mPkey.length()>0 && !mMember().mPkey.equals("null")) {
			setLoginUserPkey(mMember().mPkey);
			TokenHelper.LoadSelectedToken(context);
			if(TokenHelper.getSelected_TokenInfo(context)!=null && !TokenHelper.getSelected_TokenInfo(context).isExpire()) {
				mMember().mTokenInfo = TokenHelper.getSelected_TokenInfo(context);
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Any string containing "://" is treated as a full URL and returned unchanged; anything else
	 * gets Server_App and a slash in front. Example: "photos/a.jpg" becomes Server_App +
	 * "/photos/a.jpg". photoURL must not be null.
	 */
	public static String getPhotoUrl(String photoURL) {
		if (photoURL.contains("://")) //URL
			return photoURL;
		return Server_App + "/" +photoURL;
	}
	
	/**
	 * Compares dot-separated numeric versions part by part and returns -1, 0 or 1. Parts are
	 * compared as integers, not text: "1.2.3" against "1.10" stops at 2 < 10 and returns -1. If
	 * all shared parts are equal, the version with more parts is greater: "1.2" against "1.2.0"
	 * gives -1. A non-numeric part such as "1.0b" throws NumberFormatException.
	 */
	public int compareVersionNames(String oldVersionName, String newVersionName) {
	    int res = 0;

	    String[] oldNumbers = oldVersionName.split("\\.");
	    String[] newNumbers = newVersionName.split("\\.");

	    // To avoid IndexOutOfBounds
	    int maxIndex = Math.min(oldNumbers.length, newNumbers.length);

	    for (int i = 0; i < maxIndex; i++) {
	        int oldVersionPart = Integer.valueOf(oldNumbers[i]); 
	        int newVersionPart = Integer.valueOf(newNumbers[i]);

	        if (oldVersionPart < newVersionPart) {
	            res = -1;
	            break;
	        } else if (oldVersionPart > newVersionPart) {
	            res = 1;
	            break;
	        }
	    }

	    // If versions are the same so far, but they have different length...
	    if (res == 0 && oldNumbers.length != newNumbers.length) {
	        res = (oldNumbers.length > newNumbers.length) ? 1 : -1;
	    }

	    return res;
	}
	
	/**
	 * The context arguments of these wrappers are not passed on; showAlert attaches the alert to
	 * the application's current activity. Each wrapper starts at retryCount 0.
	 */
	public static void showAlertRetryOnly(final Context context, final String message, final View.OnClickListener retryListener) {
		showAlert(message, false, null, true, retryListener, 0);
	}
	
	public static void showAlertConfirmOnly(final Context context, final String message, final View.OnClickListener confirmListener) {
		showAlert(message, true, confirmListener, false, null, 0);
	}

	public static void showAlertConfirmOnly(final Context context, final String title, final String message, final View.OnClickListener confirmListener) {
		showAlert(title, message, true, confirmListener, false, null, 0);
	}

	public static void showAlertConfirmAndRetry(final Context context, final String message, final View.OnClickListener confirmListener, final View.OnClickListener retryListener) {
		showAlert(message, true, confirmListener, true, retryListener, 0);
	}

	public static void showAlert(final String message, final boolean showConfirm, final View.OnClickListener confirmListener, final boolean showRetry,final  View.OnClickListener retryListener, final int retryCount) {
		showAlert(null, message, showConfirm, confirmListener, showRetry, retryListener, retryCount);
	}

	/**
	 * Shows nothing when neither button is requested, since such an alert could not be closed by a
	 * button.
	 */
	public static void showAlert(final String title, final String message, final boolean showConfirm, final View.OnClickListener confirmListener, final boolean showRetry,final  View.OnClickListener retryListener, final int retryCount) {

		if (!showConfirm && !showRetry)
			return;

		// retryCount counts 500 ms waits for a usable activity, and the call that reaches 10 ends
		// the process. Example: if no activity becomes usable, calls 0 through 9 each wait, and
		// call 10 exits about 5 seconds after the first.
		if (retryCount >= 10)
		{
			try
	        {
	            System.exit(0);
	        }
	        catch (Exception e)
	        {
	            
	        }	
		}
		else
		{
			// An activity counts as usable only if it is present and not finishing.
			if (MyApplication.getApplication() != null && MyApplication.getApplication().mCurrentActivity != null  && !MyApplication.getApplication().mCurrentActivity.isFinishing())
			{
				final Activity mCurrentActivity = MyApplication.getApplication().mCurrentActivity;
				
				final AppAlertView myalertview = new AppAlertView(mCurrentActivity);
				
				// A null title falls back to the default alert title string.
				myalertview.setTitle(title == null ? mCurrentActivity.getResources().getString(R.string.Activity_Msg_Alert_Title) : title);
				myalertview.addMessage(message);
	    		
	    		// Retry is added before Confirm, so when both are requested the retry button comes
	    		// first.
	    		if (showRetry)
	    		myalertview.addButton(R.string.general_retry, retryListener);
	    		
	    		if (showConfirm)
	    		myalertview.addButton(R.string.general_confirm, confirmListener);
	    	
				myalertview.setCancelable(false);
				myalertview.setOnDismissListener(new PopupWindow.OnDismissListener() {
					
					@Override
					public void onDismiss() {
						// Recreates the list if it is null, so this removal cannot fail on a null
						// list.
						if (sDialogArray == null)
							sDialogArray = new ArrayList<AppAlertView>();
						sDialogArray.remove(myalertview);
					}
				});
				
				myalertview.show();
				// Added only after show; the dismiss listener set above removes it again.
				sDialogArray.add(myalertview);
	    	}
	    	else
	    	{
	    		// No usable activity yet; try again shortly
	    		Handler handler = new Handler();
	    		// Tries again with the same arguments and the count raised by one; like closeApp,
	    		// this Handler needs a thread with a Looper.
	    		handler.postDelayed(new Runnable() {
	    			
	    			@Override
	    			public void run() {
	    				showAlert(title, message, showConfirm, confirmListener, showRetry, retryListener, retryCount + 1);
	    			}
	    		}, 500);
	    	}
		}
	}
	
	/**
	 * Walks the list backwards because each dismiss fires the onDismiss listener set in showAlert,
	 * which removes that alert from sDialogArray; going from the end keeps the remaining indices
	 * valid. The final clear drops any entry the listener did not remove.
	 */
	public static void dismissAllGlobalDialog() { 
		if (sDialogArray == null)
			sDialogArray = new ArrayList<AppAlertView>();
       for(int i=sDialogArray.size()-1;i>=0;i--){
		   AppAlertView alertView = sDialogArray.get(i);
    	   alertView.dismiss();
       }
       sDialogArray.clear();
	}
	
	/**
	 * Builds the text shown for a failed request. DataReturnZero returns the message untouched,
	 * with no code suffix, and is the only case that uses message. NoNetwork gets its own text.
	 * Otherwise an HTTP 401 takes precedence over the error type, then JSON parse error, timeout
	 * and error response are checked, and anything else gets a generic failure text.
	 */
	public static String showErrorMeesageWithType(final Context context, final String message, final ETConnection.ConnectionErrorType errorType, final Object activity, final ConnectionBase request, final int requestType, final int connectionResponseCode) {

		if (errorType == ETConnection.ConnectionErrorType.DataReturnZero)
			return message;
		
		String response;

		if (errorType == ETConnection.ConnectionErrorType.NoNetwork)
			response = context.getResources().getString(R.string.NoNetwork_Error);
		else
		{
			if (connectionResponseCode == 401) {
				response = context.getResources().getString(R.string.Expired_Token);
			} else if (errorType == ETConnection.ConnectionErrorType.JSONParseError)
				response = context.getResources().getString(R.string.Connection_Fail_JsonError);
			else if (errorType == ETConnection.ConnectionErrorType.TimeOut)
				response = context.getResources().getString(R.string.Connection_Fail_Timeout);
			else if (errorType == ETConnection.ConnectionErrorType.ErrorResponse)
				response = context.getResources().getString(R.string.Connection_Fail_ErrorResponse);
			else
				response = context.getResources().getString(R.string.Connection_Fail_Message);
		}
				
        // The suffix joins five parts with colons: the library's code for the error type, the
        // caller's class code, the request's class code, the request type and the HTTP response
        // code. Example: a timeout in LoginActivity from an AccountRequest with requestType 2 and
        // code 0 ends in "(Error: <type code>:31:3:2:0)". activity and request must be non-null,
        // because both lookups call getClass on them.
        response += "\n(Error: " 
        	+ ETConnection.getErrorCode(errorType) 
        	+ ":" 
        	+ getActivityErrorCode(activity)
        	+ ":"
        	+ getRequestErrorCode(request)
        	+ ":"
        	+ requestType
        	+ ":"
        	+ connectionResponseCode
        	+")";
        
        return response;
	}
	
	/**
	 * Matches the exact runtime class only, so a subclass of a listed class, like any unlisted
	 * class, gets -1. The numbers are fixed per class and have gaps, such as 22 to 24. A new entry
	 * needs a number not already used here, or its suffix cannot be told apart.
	 */
	public static int getActivityErrorCode(final Object obj) {
		if (obj.getClass().equals(CalendarActivity.class))
			return 13;
		if (obj.getClass().equals(ChangeEmailActivity.class))
			return 14;
		if (obj.getClass().equals(ChangePasswordActivity.class))
			return 15;
		if (obj.getClass().equals(ChatDetailActivity.class))
			return 16;
		if (obj.getClass().equals(ChatDetailAdapter.class))
			return 17;
		if (obj.getClass().equals(ChatDetailFragment.class))
			return 18;
		if (obj.getClass().equals(CropPhotoActivity.class))
			return 19;
		if (obj.getClass().equals(DeepLinkHelper.class))
			return 20;
		if (obj.getClass().equals(MainContentActivity.class))
			return 21;
		if (obj.getClass().equals(MainContentAdapter.class))
			return 25;
		if (obj.getClass().equals(ForgotPasswordActivity.class))
			return 28;
		if (obj.getClass().equals(GiveScoreActivity.class))
			return 29;
		if (obj.getClass().equals(LandingActivity.class))
			return 30;
		if (obj.getClass().equals(LoginActivity.class))
			return 31;
		if (obj.getClass().equals(LoverCriteriaActivity.class))
			return 32;
		if (obj.getClass().equals(MemberPhotoAdapter.class))
			return 34;
		if (obj.getClass().equals(MemberPhotoFragment.class))
			return 35;
		if (obj.getClass().equals(MemberProfileActivity.class))
			return 36;
		if (obj.getClass().equals(PaymentAdapter.class))
			return 41;
		if (obj.getClass().equals(PaymentPlanActivity.class))
			return 42;
		if (obj.getClass().equals(PaymentPlanAdapter.class))
			return 43;
		if (obj.getClass().equals(PaymentRecordListActivity.class))
			return 44;
		if (obj.getClass().equals(ProfileTextEditActivity.class))
			return 45;
		if (obj.getClass().equals(SettingsActivity.class))
			return 46;
		if (obj.getClass().equals(SignupActivity.class))
			return 48;
		if (obj.getClass().equals(SplashActivity.class))
			return 49;
		if (obj.getClass().equals(TypeSelectionActivity.class))
			return 52;
		if (obj.getClass().equals(TypeAdapter.class))
			return 53;
		if (obj.getClass().equals(UploadPhotoActivity.class))
			return 54;
		if (obj.getClass().equals(AccountHelper.class))
			return 60;
		if (obj.getClass().equals(BadgeReloadHelper.class))
			return 61;
		if (obj.getClass().equals(ChatDetailStorageHelper.class))
			return 62;
		if (obj.getClass().equals(GeneralHelper.class))
			return 64;
		if (obj.getClass().equals(MemberHelper.class))
			return 65;
		if (obj.getClass().equals(WebPromptHelper.class))
			return 66;
		if (obj.getClass().equals(YesNoHelper.class))
			return 67;
		if (obj.getClass().equals(SelfProfileActivity.class))
			return 68;
        if (obj.getClass().equals(FAQActivity.class))
          return 70;
        if (obj.getClass().equals(FAQAdapter.class))
          return 71;
        if (obj.getClass().equals(FAQAnsActivity.class))
          return 72;
        if (obj.getClass().equals(UserBCChatActivity.class))
          return 73;
        if (obj.getClass().equals(BrowserRecordListActivity.class))
          return 74;
        if (obj.getClass().equals(BrowserRecordListAdapter.class))
          return 75;
        if (obj.getClass().equals(YesNoFragment.class))
          return 76;
        if (obj.getClass().equals(ChatMemberListFragment.class))
          return 77;
        if (obj.getClass().equals(ChatMemberListAdapter.class))
          return 79;
        if (obj.getClass().equals(YesNoSelectFragment.class))
          return 80;
        if (obj.getClass().equals(YesNoGridAdapter.class))
          return 84;
        if (obj.getClass().equals(AboutUsActivity.class))
          return 87;
        if (obj.getClass().equals(CancelRecurringActivity.class))
          return 88;
        if (obj.getClass().equals(TermsActivity.class))
          return 90;
        if (obj.getClass().equals(RemoveAccPopupActivity.class))
          return 91;
        if (obj.getClass().equals(PaymentCoinsActivity.class))
          return 92;
        if (obj.getClass().equals(PopupOrRedirectHelper.class))
          return 93;
        if (obj.getClass().equals(PurchaseQuotaPopup.class))
          return 94;
		return -1;
	}
	
	/**
	 * Uses the same exact-class matching for request classes, with numbering separate from
	 * getActivityErrorCode, so 13 here and 13 there name different classes; unlisted classes give
	 * -1.
	 */
	public static int getRequestErrorCode(final ConnectionBase obj) {
		if (obj.getClass().equals(TestRequest.class))
			return 1;
		if (obj.getClass().equals(WebViewRequest.class))
			return 2;
		if (obj.getClass().equals(AccountRequest.class))
			return 3;
		if (obj.getClass().equals(BlogLikeRequest.class))
			return 5;
		if (obj.getClass().equals(BlogRequest.class))
			return 6;
		if (obj.getClass().equals(BookMarkRequest.class))
			return 7;
		if (obj.getClass().equals(ChatRequest.class))
			return 8;
		if (obj.getClass().equals(ContactInfoRequest.class))
			return 9;
		if (obj.getClass().equals(DeviceRequest.class))
			return 10;
		if (obj.getClass().equals(EDMRequest.class))
			return 11;
		if (obj.getClass().equals(GeneralRequest.class))
			return 12;
		if (obj.getClass().equals(GiveScoreRequest.class))
			return 13;
		if (obj.getClass().equals(GroupedApiRequest.class))
			return 14;
		if (obj.getClass().equals(MemberRequest.class))
			return 15;
		if (obj.getClass().equals(NoticeRequest.class))
			return 16;
		if (obj.getClass().equals(PaymentRequest.class))
			return 18;
		if (obj.getClass().equals(PhotoRequest.class))
			return 19;
		if (obj.getClass().equals(ReportUserRequest.class))
			return 20;
		if (obj.getClass().equals(UnreadCountRequest.class))
			return 21;
		if (obj.getClass().equals(UserBCChatRequest.class))
			return 22;
		if (obj.getClass().equals(UserCommentRequest.class))
			return 23;
		if (obj.getClass().equals(WebPromptRequest.class))
			return 24;
		if (obj.getClass().equals(YesNoRequest.class))
			return 25;
		if (obj.getClass().equals(FAQRequest.class))
            return 26;
		if (obj.getClass().equals(PointRequest.class))
			return 27;
		return -1;
	}

	/**
	 * getIdentifier looks up a drawable by name in this app's package and returns 0 when none
	 * exists; both that 0 and any exception give back defID. Example: a name with no matching
	 * drawable returns defID.
	 */
	public static int getImageResourseID(Context context, String resName, int defID) {
		try {
			int id = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
			if (id == 0)
				id = defID;
			return id;
		} catch (Exception e) {
			return defID;
		}
	}
	
}
