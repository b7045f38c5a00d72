/*
 * Sends analytics events to Firebase Analytics and the Facebook App Events logger. Most methods
 * fire fixed event names, and LogProductByPeriod_GooglePay maps a product id to period or plan
 * events. LogFacebookEvent can suppress repeats by remembering sent names in its own preferences
 * file. LogEvent attaches a shared Bundle of global parameters, cached in a static field and
 * rebuilt from the "AppPixel" preferences on first use after setLogEventGlobalData stores new
 * values.
 */
package et.android.library.helper.Pixel;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import et.android.library.helper.Json.JsonHelper;
import et.android.library.helper.facebook.FacebookSDKHelper;
import et.android.library.helper.util.GMT;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Locale;
import java.util.Map;

public class AppPixel {

    /**
     * Key under which the global parameter map is stored as a JSON string in the "AppPixel"
     * preferences.
     */
    private static String KEY_SavedGlobalData = "KEY_SavedGlobalData";
    /**
     * Cached parameter Bundle; null means it must be rebuilt from preferences, and every LogEvent
     * reuses and mutates the same instance.
     */
    private static Bundle sGlobalData;

    public static void setScreenName(Context context, String name) {
        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // These are user properties rather than events, so each call overwrites the previous
        // values.
        firebaseAnalytics.setUserProperty("ScreenView", name);
        firebaseAnalytics.setUserProperty("ActiveUser", "ActiveUser");
    }

    public static void LogInstall(Context context) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // The Firebase event is logged on every call, while the Facebook "OpenApp" event is sent
        // only once thanks to its once-only flag.
        mFirebaseAnalytics.logEvent("first_open_2", new Bundle());
        logFacebookInstall(context);
    }

    public static void LogSignUp(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent("sign_up", new Bundle());
        // All three Facebook events are sent on every sign-up, since none uses the once-only flag.
        LogFacebookEvent(context,"SignUp",false);
        LogFacebookEvent(context,"fb_mobile_achievement_unlocked",false);
        LogFacebookEvent(context,"fb_mobile_complete_registration",false);
    }
    public static void LogTesting(Context context){
        LogFacebookEvent(context,"TestEvent",false);
        LogFacebookEvent(context,"Donate",false);
        LogFacebookEvent(context,"fb_mobile_rate",false);
    }

    public static void logFacebookInstall(Context context){
        LogFacebookEvent(context,"OpenApp",true);
    }


    public static void LogProductByPeriod_GooglePay(Context context, String productId){
        String eventName = "GooglePay_";

        // Substring checks run in order and the first match wins; "vip.3mth", for example, yields
        // "GooglePay_3mths" plus the tutorial-completion event.
        if (productId.contains("1mth")) {
            eventName = eventName + "1mth";
            LogFacebookEvent(context,"fb_mobile_search", false);
        }
        else if (productId.contains("3mth")) {
            eventName = eventName + "3mths";
            LogFacebookEvent(context,"fb_mobile_tutorial_completion", false);
        }
        else if (productId.contains("6mth")) {
            eventName = eventName + "6mths";
            LogFacebookEvent(context,"FindLocation", false);
        }
        else if (productId.contains("12mth")) {
            eventName = eventName + "12mths";
            LogFacebookEvent(context,"fb_mobile_content_view", false);

        } else if (productId.contains("com.seldanex.android.coins")) {
            // The event suffix is the last dot-separated segment: an id whose last segment is
            // "plana" in this namespace gives "GooglePay_plana" and the add-to-cart event.
            String[] temp = productId.split("\\.");
            // last segment of the product id
            String productName = temp[temp.length-1];
            eventName = eventName + productName;

            if (productId.contains("plana"))
            {
                LogFacebookEvent(context,"fb_mobile_add_to_cart", false);
            }
            else if (productId.contains("planb")) {
                LogFacebookEvent(context,"fb_mobile_add_to_wishlist", false);
            }
            else if (productId.contains("planc")) {
                LogFacebookEvent(context,"fb_mobile_add_payment_info", false);
            }
            else if (productId.contains("pland")) {
                LogFacebookEvent(context,"fb_mobile_level_achieved", false);
            }
        }

        // Always sent, even when no pattern matched, in which case the name is just "GooglePay_".
        LogFacebookEvent(context,eventName, false);

        return;
    }

    public static void LogGooglePlayPurchase(Context context) {



        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        mFirebaseAnalytics.logEvent("GooglePlay_purchase",new Bundle());
        LogFacebookEvent(context,"GooglePlay_purchase", false);
        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        // The purchase value is fixed at 1.0 in the currency that Currency.getInstance resolves
        // for Locale.TRADITIONAL_CHINESE, whatever was bought.
        logger.logPurchase(BigDecimal.valueOf(1.0), Currency.getInstance(Locale.TRADITIONAL_CHINESE));
    }

    public static void LogGooglePlayPointPurchase(Context context) {

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent("GooglePlay_purchase_point",new Bundle());
        LogFacebookEvent(context,"GooglePlay_purchase_point", false);
        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        // Same fixed amount and currency as a subscription purchase; only the event name differs.
        logger.logPurchase(BigDecimal.valueOf(1.0), Currency.getInstance(Locale.TRADITIONAL_CHINESE));
    }

    public static void LogFacebookEvent(Context context, String eventNameStr, Boolean sentOnlyOnce) {
        SharedPreferences pref = context.getSharedPreferences("FacebookAppEventsLogger", Context.MODE_PRIVATE);
        // With sentOnlyOnce false the stored flag is ignored and the event always goes out, though
        // the name is still marked as sent; a null sentOnlyOnce throws when unboxed.
        boolean canSent = !(sentOnlyOnce && pref.getBoolean(eventNameStr, false));

        if (canSent) {
            // The SDK is initialized and the app id set before each send, so callers need no
            // separate setup.
            FacebookSDKHelper.sdkInitialize(context);
            FacebookSDKHelper.setFacebookAdvAppId(context);
            AppEventsLogger fbLogger = AppEventsLogger.newLogger(context);
            fbLogger.logEvent(eventNameStr);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(eventNameStr, true);
            editor.apply();

        }
    }

    public static void LogEvent(Context context, String eventName) {
        // The cached Bundle itself is passed to Firebase, not a copy.
        Bundle bundle = getLogEventGlobalData(context);
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
    }

    private static Bundle getLogEventGlobalData(Context context) {
        // Stored global data is loaded when the cache is empty. setLogEventGlobalData clears
        // the cache, so values saved later are picked up by the next event.
        if (sGlobalData == null) {
            sGlobalData = new Bundle();

            SharedPreferences pref = context.getSharedPreferences("AppPixel", Context.MODE_PRIVATE);
            String savedGlobalData = pref.getString(KEY_SavedGlobalData, null);


            if (savedGlobalData != null) {
                // Every stored value is put as a String parameter, whatever type it had when
                // saved.
                Map<String, String> map = JsonHelper.toMap(savedGlobalData);
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    sGlobalData.putString(entry.getKey(), entry.getValue());
                }
            }
        }


        // Refreshed on every call so the offset follows the current time zone, and it overwrites
        // any saved "timeOffset" key.
        sGlobalData.putString("timeOffset", GMT.getGMTOffset());
        return sGlobalData;
    }

    /**
     * Persists the map as JSON and clears the in-memory Bundle so the next event reloads it.
     */
    public static void setLogEventGlobalData(Context context, Map<String, Object> globalData) {

        SharedPreferences pref = context.getSharedPreferences("AppPixel", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // The whole stored map is replaced rather than merged, so keys missing from globalData are
        // dropped from later events.
        editor.putString(KEY_SavedGlobalData, JsonHelper.toString(globalData));
        editor.apply();
        sGlobalData = null;


    }


}
