// Stand-in for com.linecorp.linesdk.LineApiResponse (the LINE SDK is not served by the registry here).
// LINE login is not rebuilt: every attempt ends as cancelled, which AccountHelper handles as a
// failed login. Written from AccountHelper's calls.
package com.linecorp.linesdk;

import androidx.annotation.Nullable;

public class LineApiResponse<R> {
    private final R mResponseData;

    public LineApiResponse(@Nullable R responseData) {
        mResponseData = responseData;
    }

    @Nullable
    public R getResponseData() {
        return mResponseData;
    }
}
