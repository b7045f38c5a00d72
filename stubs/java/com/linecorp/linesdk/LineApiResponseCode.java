// Stand-in for com.linecorp.linesdk.LineApiResponseCode (the LINE SDK is not served by the registry here).
// LINE login is not rebuilt: every attempt ends as cancelled, which AccountHelper handles as a
// failed login. Written from AccountHelper's calls.
package com.linecorp.linesdk;

public enum LineApiResponseCode {
    SUCCESS,
    CANCEL
}
