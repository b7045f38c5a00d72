// Stand-in for com.facebook.accountkit.ui.AccountKitConfiguration of Facebook Account Kit (the served account-kit-sdk
// is built on the old support library and does not compile with the app). Account Kit phone
// login is not rebuilt: every attempt ends as cancelled, which the callers handle. Written from
// the app's calls.
package com.facebook.accountkit.ui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The login settings AccountHelper puts under AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION:
 * login and response type, the countries allowed for SMS and the default country.
 */
public class AccountKitConfiguration implements Parcelable {
    private final LoginType mLoginType;
    private final AccountKitActivity.ResponseType mResponseType;
    private final String[] mSmsWhitelist;
    private final String mDefaultCountryCode;

    AccountKitConfiguration(LoginType loginType, AccountKitActivity.ResponseType responseType,
                            String[] smsWhitelist, String defaultCountryCode) {
        mLoginType = loginType;
        mResponseType = responseType;
        mSmsWhitelist = smsWhitelist;
        mDefaultCountryCode = defaultCountryCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mLoginType.name());
        dest.writeString(mResponseType.name());
        dest.writeStringArray(mSmsWhitelist);
        dest.writeString(mDefaultCountryCode);
    }

    public static final Creator<AccountKitConfiguration> CREATOR = new Creator<AccountKitConfiguration>() {
        @Override
        public AccountKitConfiguration createFromParcel(Parcel source) {
            return new AccountKitConfiguration(LoginType.valueOf(source.readString()),
                    AccountKitActivity.ResponseType.valueOf(source.readString()),
                    source.createStringArray(), source.readString());
        }

        @Override
        public AccountKitConfiguration[] newArray(int size) {
            return new AccountKitConfiguration[size];
        }
    };

    public static class AccountKitConfigurationBuilder {
        private final LoginType mLoginType;
        private final AccountKitActivity.ResponseType mResponseType;
        private String[] mSmsWhitelist;
        private String mDefaultCountryCode;

        public AccountKitConfigurationBuilder(LoginType loginType, AccountKitActivity.ResponseType responseType) {
            mLoginType = loginType;
            mResponseType = responseType;
        }

        /** The stand-in shows no login screen, so the skin is not kept. */
        public AccountKitConfigurationBuilder setUIManager(SkinManager uiManager) {
            return this;
        }

        public AccountKitConfigurationBuilder setSMSWhitelist(String[] smsWhitelist) {
            mSmsWhitelist = smsWhitelist;
            return this;
        }

        public AccountKitConfigurationBuilder setDefaultCountryCode(String defaultCountryCode) {
            mDefaultCountryCode = defaultCountryCode;
            return this;
        }

        public AccountKitConfiguration build() {
            return new AccountKitConfiguration(mLoginType, mResponseType, mSmsWhitelist, mDefaultCountryCode);
        }
    }
}
