// Stand-in for com.facebook.accountkit.ui.AccountKitActivity of Facebook Account Kit (the served account-kit-sdk
// is built on the old support library and does not compile with the app). Account Kit phone
// login is not rebuilt: every attempt ends as cancelled, which the callers handle. Written from
// the app's calls.
package com.facebook.accountkit.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.accountkit.AccountKitLoginResult;

/**
 * Started by AccountHelper.doLoginWithAccountKit for request code 90; finishes at once with
 * RESULT_CANCELED and a cancelled AccountKitLoginResult under "account_kit_log_in_result", so the
 * caller's onActivityResult takes its cancel path.
 */
public class AccountKitActivity extends Activity {
    public static final String ACCOUNT_KIT_ACTIVITY_CONFIGURATION = "AccountKitConfiguration";
    private static final String LOGIN_RESULT = "account_kit_log_in_result";

    public enum ResponseType {
        TOKEN
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra(LOGIN_RESULT, new AccountKitLoginResult(true));
        setResult(RESULT_CANCELED, data);
        finish();
    }
}
