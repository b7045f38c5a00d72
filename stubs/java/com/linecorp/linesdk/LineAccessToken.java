// Stand-in for com.linecorp.linesdk.LineAccessToken (the LINE SDK is not served by the registry here).
// LINE login is not rebuilt: every attempt ends as cancelled, which AccountHelper handles as a
// failed login. Written from AccountHelper's calls.
package com.linecorp.linesdk;

import androidx.annotation.NonNull;

public class LineAccessToken {
    private final String mTokenString;

    public LineAccessToken(@NonNull String tokenString) {
        mTokenString = tokenString;
    }

    @NonNull
    public String getTokenString() {
        return mTokenString;
    }
}
