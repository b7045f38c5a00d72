// Stand-in for com.facebook.accountkit.ui.LoginType of Facebook Account Kit (the served account-kit-sdk
// is built on the old support library and does not compile with the app). Account Kit phone
// login is not rebuilt: every attempt ends as cancelled, which the callers handle. Written from
// the app's calls.
package com.facebook.accountkit.ui;

/** How the user logs in; the app uses phone login only. */
public enum LoginType {
    PHONE
}
