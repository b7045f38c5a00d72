/*
 * Keeps the Firebase messaging token in a private SharedPreferences file and hands it to callers.
 * initHelper opens the preferences and an editor, then starts fetching the token.
 * createGCMRegistrationID asks FirebaseInstanceId for the token, retrying every 500 ms on a
 * Handler until one exists, and then stores it through the shared editor. loadGCMRegistrationID
 * initializes lazily and returns the stored token; if nothing is stored yet, it starts a fetch and
 * returns the literal string "Null".
 */
package com.seldanex.android.RemoteNotification;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.seldanex.android.content.global.LogInfo;
import com.google.firebase.iid.FirebaseInstanceId;

public class PlayServiceHelper {
    public static final String SharedPreferenceTag    = "SharedPreferenceTag";
    public static final String GCMRegistrationKeyTag  = "GCMRegistrationKeyTag";
    private static        SharedPreferences _mySharedPreference;
    private static SharedPreferences.Editor _myEditor;

    public static void initHelper(Context context)
    {
        _mySharedPreference = context.getSharedPreferences(SharedPreferenceTag, Context.MODE_PRIVATE);
        _myEditor           = _mySharedPreference.edit();

        PlayServiceHelper.createGCMRegistrationID(context);
    }

    public static Boolean isHelperReady()
    {
        // True only after initHelper has set both static fields.
        return (_myEditor == null || _mySharedPreference == null) == false;
    }

    public static String loadGCMRegistrationID(Context context)
    {
        if(_mySharedPreference == null)
            PlayServiceHelper.initHelper(context);

        /*****[ Load Data ]*******************************/
        String str = _mySharedPreference.getString(GCMRegistrationKeyTag, "");
        
        // An empty or whitespace-only value counts as missing. The "Null" sentinel tells callers
        // such as MyApplication.doUpdateDeviceToken to retry later.
        if(str == null || str.trim().length() == 0) {
            createGCMRegistrationID(context);
            return "Null";
        } else {
            return str;
        }
    }

    public static void saveGCMRegistrationID(String deviceToken) {
        // Requires initHelper to have run first, because _myEditor is only assigned there; commit
        // writes synchronously.
        _myEditor.putString(GCMRegistrationKeyTag, deviceToken);
        _myEditor.commit();
    }

    private static Boolean sIsGettingGCM = false;

    /**
     * Create RegistrationID
     * @param context
     */
    public static void createGCMRegistrationID(final Context context)
    {
        // Re-entry guard: a call that arrives while this flag is set returns at once.
        if (sIsGettingGCM) return;

        if(_myEditor == null) {
            // Retry to init editor when null
            PlayServiceHelper.initHelper(context);
        }
        sIsGettingGCM = true;
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread.
        if (FirebaseInstanceId.getInstance().getToken() == null) {
            // Should wait until android device token is ready
            // User will not stuck but FCM could not work without this Token
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    createGCMRegistrationID(context);
                }
            }, 500);
        } else {
            String deviceToken = FirebaseInstanceId.getInstance().getToken();
            LogInfo.SetFCMToken(deviceToken);
            PlayServiceHelper.saveGCMRegistrationID(deviceToken);
        }
        sIsGettingGCM = false;
    }

    public static void unRegistrationID(Context context) {
    }
}
