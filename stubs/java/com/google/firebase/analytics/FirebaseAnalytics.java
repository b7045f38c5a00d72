// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (firebase-analytics is not served
// by the registry here). Nothing is sent anywhere: events and user properties go to logcat only,
// and the user id is kept in memory (not logged). Written from the app's calls.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics sInstance;
    private String mUserId;

    private FirebaseAnalytics() {
    }

    @NonNull
    public static synchronized FirebaseAnalytics getInstance(@NonNull Context context) {
        if (sInstance == null) {
            sInstance = new FirebaseAnalytics();
        }
        return sInstance;
    }

    public void logEvent(@NonNull String name, @Nullable Bundle params) {
        Log.i(TAG, "event " + name + " " + params);
    }

    public void setUserProperty(@NonNull String name, @Nullable String value) {
        Log.i(TAG, "user property " + name + " = " + value);
    }

    public void setUserId(@Nullable String id) {
        mUserId = id;
    }
}
