// Stand-in for com.linecorp.linesdk.auth.LineLoginResult (the LINE SDK is not served by the registry here).
// LINE login is not rebuilt: every attempt ends as cancelled, which AccountHelper handles as a
// failed login. Written from AccountHelper's calls.
package com.linecorp.linesdk.auth;

import androidx.annotation.NonNull;

import com.linecorp.linesdk.LineApiResponseCode;

public class LineLoginResult {
    private final LineApiResponseCode mResponseCode;

    LineLoginResult(@NonNull LineApiResponseCode responseCode) {
        mResponseCode = responseCode;
    }

    @NonNull
    public LineApiResponseCode getResponseCode() {
        return mResponseCode;
    }
}
