// Stand-in for com.google.firebase.auth.PhoneAuthCredential (firebase-auth is not served by the registry here).
// Phone sign-in is not rebuilt: every attempt ends as failed through the callbacks the app
// already handles. Written from SmsBasicActivity's calls.
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public class PhoneAuthCredential {
    private final String mSmsCode;

    PhoneAuthCredential(@Nullable String smsCode) {
        mSmsCode = smsCode;
    }

    @Nullable
    public String getSmsCode() {
        return mSmsCode;
    }
}
