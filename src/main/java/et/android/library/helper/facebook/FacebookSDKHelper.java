package et.android.library.helper.facebook;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.List;

/**
 * Thin front of the Facebook SDK: start-up, app activation for app events, and log-in/log-out.
 * The app id comes from the manifest meta-data the SDK reads itself. A call the SDK refuses (for
 * example with no app id configured) is logged and skipped, so app start does not fail on it.
 */
public class FacebookSDKHelper {
    private static final String TAG = "FacebookSDKHelper";
    /** Preferences file and key under which an app id for advertising events may be stored. */
    private static final String PREF_NAME = "MyApp";
    private static final String PREF_KEY_FACEBOOK_ADV_APP_ID = "facebookAdvAppId";

    @SuppressWarnings("deprecation")
    public static void sdkInitialize(Context context) {
        if (FacebookSdk.isInitialized()) return;
        try {
            FacebookSdk.sdkInitialize(context.getApplicationContext());
        } catch (RuntimeException e) {
            Log.e(TAG, "sdkInitialize: " + e.getMessage());
        }
    }

    /**
     * Points app events at the stored advertising app id, when one is stored; otherwise the SDK
     * keeps the manifest's id.
     */
    public static void setFacebookAdvAppId(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String advAppId = pref.getString(PREF_KEY_FACEBOOK_ADV_APP_ID, "");
        if (!TextUtils.isEmpty(advAppId)) {
            FacebookSdk.setApplicationId(advAppId);
        }
    }

    public static void activateApp(Application application) {
        try {
            AppEventsLogger.activateApp(application);
        } catch (RuntimeException e) {
            Log.e(TAG, "activateApp: " + e.getMessage());
        }
    }

    /**
     * Starts the Facebook log-in with the given read permissions. The result reaches the activity's
     * onActivityResult, which must pass it to the returned CallbackManager; that then calls the
     * callback.
     */
    public static CallbackManager loginApp(Activity activity, List<String> permissions, FacebookCallback<LoginResult> callback) {
        CallbackManager callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, callback);
        LoginManager.getInstance().logInWithReadPermissions(activity, permissions);
        return callbackManager;
    }

    public static void logoutApp(Context context) {
        sdkInitialize(context);
        try {
            LoginManager.getInstance().logOut();
        } catch (RuntimeException e) {
            Log.e(TAG, "logoutApp: " + e.getMessage());
        }
    }
}
