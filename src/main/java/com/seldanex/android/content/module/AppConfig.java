/*
 * Parses a configuration JSON object into nested objects for culture, sign-in, automatic login and
 * a web view page, each extending AppResultBase so every level also carries its own result and
 * message. The outer constructor hands each sub-object to a nested constructor. Every constructor
 * here wraps its parsing in a try that swallows exceptions, so a missing key or null object gives
 * an instance holding default field values instead of an error. The sign-in part can write itself,
 * with its SMS settings, into the "MyApp" shared preferences.
 */
package com.seldanex.android.content.module;

import android.content.Context;
import android.content.SharedPreferences;

import et.android.library.connection.authorization.TokenInfo;

import org.json.JSONObject;

public class AppConfig extends AppResultBase {
    public AppCulture appCulture;
    public AppSignInInfo appSignInInfo;
    public AppAutoLogin appAutoLogin;
    public AppShowWebView appShowWebView;

    /**
     * Each nested constructor catches its own exceptions, so these four fields are set even when
     * the matching key is absent; optJSONObject then passes null and the sub-object keeps its
     * defaults.
     */
    public AppConfig(JSONObject resultDict) {
        super(resultDict);

        try {
            appCulture = new AppCulture(resultDict.optJSONObject("culture"));
            appSignInInfo = new AppSignInInfo(resultDict.optJSONObject("signInInfo"));
            appAutoLogin = new AppAutoLogin(resultDict.optJSONObject("autoLogin"));
            appShowWebView = new AppShowWebView(resultDict.optJSONObject("showWebView"));
        } catch (Exception e) {
        }
    }

    /**
     * These are non-static inner classes, so they can only be created through an AppConfig
     * instance, as the outer constructor does.
     */
    public class AppCulture extends AppResultBase {
        public String culture = "";

        public AppCulture(JSONObject resultDict) {
            super(resultDict);

            try {
                culture = resultDict.optString("culture");
            } catch (Exception e) {
            }
        }
    }

    public class AppSignInInfo extends AppResultBase {
        public String signInMethod;
        public AppSmsInfo smsInfo;

        public AppSignInInfo(JSONObject resultDict) {
            super(resultDict);
            try {
                signInMethod = resultDict.optString("signInMethod", "");
                // If "smsInfo" is missing, the chained call throws NullPointerException, caught
                // below, so smsInfo stays null while signInMethod is already set; if only the
                // inner "resultDict" is missing, AppSmsInfo is built from null and keeps its
                // defaults.
                smsInfo = new AppSmsInfo(resultDict.optJSONObject("smsInfo").optJSONObject("resultDict"));
            } catch (Exception e) {

            }
        }

        /**
         * Writes signInMethod in one synchronous commit, then has the SMS block write its own keys
         * in a second commit; the null check skips that step when the SMS block could not be
         * parsed.
         */
        public void SaveToSharedPreferences(Context mContext) {
            SharedPreferences sp = mContext.getSharedPreferences("MyApp", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("signInMethod", signInMethod);
            editor.commit();

            if (smsInfo != null) {
                smsInfo.SaveToSharedPreferences(mContext);
            }
        }
    }

    public class AppSmsInfo extends AppResultBase {
        public String userCountry;
        public String desc;
        public String smsProvider;
        public String countryCodeJsonArray = "";
        public boolean showHaveCodeBtn = false;

        public AppSmsInfo(JSONObject resultDict) {
            super(resultDict);
            try {
                userCountry = resultDict.optString("userCountry", "");
                desc = resultDict.optString("content", "");
                smsProvider = resultDict.optString("smsProvider", "");
                countryCodeJsonArray = resultDict.optString("countryCodeList", "");
                showHaveCodeBtn = resultDict.optBoolean("showHaveCodeBtn", false);
            } catch (Exception e) {

            }
        }

        public void SaveToSharedPreferences(Context mContext) {
            SharedPreferences sp = mContext.getSharedPreferences("MyApp", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("countryCodeList", countryCodeJsonArray);
            editor.putString("smsProvider", smsProvider);
            editor.putString("userCountry", userCountry);
            // The description read from the "content" key is stored under "smsDesc".
            editor.putString("smsDesc", desc);
            editor.putBoolean("showHaveCodeBtn", showHaveCodeBtn);
            editor.commit();
        }
    }

    public class AppAutoLogin extends AppResultBase {
        public AppCheckHasLogin appCheckHasLogin;

        public AppAutoLogin(JSONObject resultDict) {
            super(resultDict);

            try {
                appCheckHasLogin = new AppCheckHasLogin(resultDict.optJSONObject("checkHasLogin"));
            } catch (Exception e) {
            }
        }
    }

    public class AppCheckHasLogin extends AppResultBase {
        public boolean hasLogin = false;
        public TokenInfo accessToken = null;

        public AppCheckHasLogin(JSONObject resultDict) {
            super(resultDict);

            try {
                this.hasLogin = resultDict.optBoolean("hasLogin");

                // A token is built only when hasLogin is true, and it is dropped unless both
                // access_token and refresh_token are non-empty; for example hasLogin true with an
                // access_token but no refresh_token leaves accessToken null while hasLogin stays
                // true.
                if (this.hasLogin) {
                    this.accessToken = new TokenInfo();
                    this.accessToken.mAccessToken = resultDict.optString("access_token", "");
                    this.accessToken.mTokenType = resultDict.optString("token_type", "");
                    this.accessToken.mAccessToken_expires = resultDict.optString("expires_in", "");
                    this.accessToken.mRefreshToken = resultDict.optString("refresh_token", "");

                    if (this.accessToken.mAccessToken == null || this.accessToken.mAccessToken.length() == 0) {
                        this.accessToken = null;
                    } else if (this.accessToken.mRefreshToken == null || this.accessToken.mRefreshToken.length() == 0) {
                        this.accessToken = null;
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    public class AppShowWebView extends AppResultBase {
        public String webViewTitle;
        public String webViewURL;

        /**
         * Missing keys give empty strings, but a null object makes optString throw before
         * assignment, so both fields stay null.
         */
        public AppShowWebView(JSONObject resultDict) {
            super(resultDict);

            try {
                webViewTitle = resultDict.optString("webViewTitle", "");
                webViewURL = resultDict.optString("webViewURL", "");
            } catch (Exception e) {
            }
        }
    }
}
