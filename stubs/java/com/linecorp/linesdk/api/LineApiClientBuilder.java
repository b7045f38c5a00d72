// Stand-in for com.linecorp.linesdk.api.LineApiClientBuilder (the LINE SDK is not served by the registry here).
// LINE login is not rebuilt: every attempt ends as cancelled, which AccountHelper handles as a
// failed login. Written from AccountHelper's calls.
package com.linecorp.linesdk.api;

import android.content.Context;

import androidx.annotation.NonNull;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiResponse;

public class LineApiClientBuilder {

    public LineApiClientBuilder(@NonNull Context context, @NonNull String channelId) {
    }

    /** A client with no stored login: its current access token response carries no token. */
    @NonNull
    public LineApiClient build() {
        return new LineApiClient() {
            @NonNull
            @Override
            public LineApiResponse<LineAccessToken> getCurrentAccessToken() {
                return new LineApiResponse<>(null);
            }
        };
    }
}
