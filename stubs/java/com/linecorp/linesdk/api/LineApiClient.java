// Stand-in for com.linecorp.linesdk.api.LineApiClient (the LINE SDK is not served by the registry here).
// LINE login is not rebuilt: every attempt ends as cancelled, which AccountHelper handles as a
// failed login. Written from AccountHelper's calls.
package com.linecorp.linesdk.api;

import androidx.annotation.NonNull;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiResponse;

public interface LineApiClient {
    @NonNull
    LineApiResponse<LineAccessToken> getCurrentAccessToken();
}
