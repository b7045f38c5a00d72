// Stand-in for com.facebook.accountkit.ui.SkinManager of Facebook Account Kit (the served account-kit-sdk
// is built on the old support library and does not compile with the app). Account Kit phone
// login is not rebuilt: every attempt ends as cancelled, which the callers handle. Written from
// the app's calls.
package com.facebook.accountkit.ui;

import androidx.annotation.ColorInt;

/** The look of the login screen: a skin and its tint colour. */
public class SkinManager {
    private final Skin mSkin;
    @ColorInt
    private final int mPrimaryColor;

    public enum Skin {
        CLASSIC
    }

    public SkinManager(Skin skin, @ColorInt int primaryColor) {
        mSkin = skin;
        mPrimaryColor = primaryColor;
    }
}
