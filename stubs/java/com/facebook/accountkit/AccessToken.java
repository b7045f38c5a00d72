// Stand-in for com.facebook.accountkit.AccessToken of Facebook Account Kit (the served account-kit-sdk
// is built on the old support library and does not compile with the app). Account Kit phone
// login is not rebuilt: every attempt ends as cancelled, which the callers handle. Written from
// the app's calls.
package com.facebook.accountkit;

import androidx.annotation.NonNull;

/** The token of a successful login, sent to the server with provider "AccountKit". */
public class AccessToken {
    private final String mToken;

    public AccessToken(@NonNull String token) {
        mToken = token;
    }

    @NonNull
    public String getToken() {
        return mToken;
    }
}
