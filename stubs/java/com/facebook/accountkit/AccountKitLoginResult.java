// Stand-in for com.facebook.accountkit.AccountKitLoginResult of Facebook Account Kit (the served account-kit-sdk
// is built on the old support library and does not compile with the app). Account Kit phone
// login is not rebuilt: every attempt ends as cancelled, which the callers handle. Written from
// the app's calls.
package com.facebook.accountkit;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

/**
 * The result AccountKitActivity puts under the extra "account_kit_log_in_result". The stand-in
 * never signs in, so it carries neither an error nor a token, only whether it was cancelled.
 */
public class AccountKitLoginResult implements Parcelable {
    private final boolean mWasCancelled;

    public AccountKitLoginResult(boolean wasCancelled) {
        mWasCancelled = wasCancelled;
    }

    @Nullable
    public AccountKitError getError() {
        return null;
    }

    @Nullable
    public AccessToken getAccessToken() {
        return null;
    }

    public boolean wasCancelled() {
        return mWasCancelled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mWasCancelled ? 1 : 0);
    }

    public static final Creator<AccountKitLoginResult> CREATOR = new Creator<AccountKitLoginResult>() {
        @Override
        public AccountKitLoginResult createFromParcel(Parcel source) {
            return new AccountKitLoginResult(source.readInt() != 0);
        }

        @Override
        public AccountKitLoginResult[] newArray(int size) {
            return new AccountKitLoginResult[size];
        }
    };
}
