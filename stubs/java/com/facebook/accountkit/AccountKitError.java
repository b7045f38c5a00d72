// Stand-in for com.facebook.accountkit.AccountKitError of Facebook Account Kit (the served account-kit-sdk
// is built on the old support library and does not compile with the app). Account Kit phone
// login is not rebuilt: every attempt ends as cancelled, which the callers handle. Written from
// the app's calls.
package com.facebook.accountkit;

import androidx.annotation.NonNull;

/** The error of a failed login; callers show getErrorType().getMessage(). */
public class AccountKitError {
    private final Type mErrorType;

    public AccountKitError(@NonNull Type errorType) {
        mErrorType = errorType;
    }

    @NonNull
    public Type getErrorType() {
        return mErrorType;
    }

    public static class Type {
        private final String mMessage;

        public Type(String message) {
            mMessage = message;
        }

        public String getMessage() {
            return mMessage;
        }
    }
}
