// Stand-in for com.linecorp.linesdk.auth.LineLoginApi (the LINE SDK is not served by the registry here).
// LINE login is not rebuilt: every attempt ends as cancelled, which AccountHelper handles as a
// failed login. Written from AccountHelper's calls.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.linecorp.linesdk.LineApiResponseCode;

public class LineLoginApi {

    private LineLoginApi() {
    }

    /**
     * An intent for LineAuthenticationActivity, which returns at once without signing in (it must
     * be declared in the app's manifest).
     */
    @NonNull
    public static Intent getLoginIntent(@NonNull Context context, @NonNull String channelId,
                                        @NonNull LineAuthenticationParams params) {
        return new Intent(context, LineAuthenticationActivity.class);
    }

    /** No login ever succeeds here, so every result, with or without data, is CANCEL. */
    @NonNull
    public static LineLoginResult getLoginResultFromIntent(@Nullable Intent intent) {
        return new LineLoginResult(LineApiResponseCode.CANCEL);
    }
}
