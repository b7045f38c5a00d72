// Stand-in for com.google.firebase.auth.GetTokenResult (firebase-auth is not served by the registry here).
// Phone sign-in is not rebuilt: every attempt ends as failed through the callbacks the app
// already handles. Written from SmsBasicActivity's calls.
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public class GetTokenResult {
    private final String mToken;

    public GetTokenResult(@Nullable String token) {
        mToken = token;
    }

    @Nullable
    public String getToken() {
        return mToken;
    }
}
