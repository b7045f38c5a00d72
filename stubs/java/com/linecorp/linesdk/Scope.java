// Stand-in for com.linecorp.linesdk.Scope (the LINE SDK is not served by the registry here).
// LINE login is not rebuilt: every attempt ends as cancelled, which AccountHelper handles as a
// failed login. Written from AccountHelper's calls.
package com.linecorp.linesdk;

import androidx.annotation.NonNull;

public class Scope {
    public static final Scope PROFILE = new Scope("profile");
    public static final Scope OPENID_CONNECT = new Scope("openid");
    public static final Scope OC_EMAIL = new Scope("email");

    private final String mCode;

    private Scope(@NonNull String code) {
        mCode = code;
    }
}
