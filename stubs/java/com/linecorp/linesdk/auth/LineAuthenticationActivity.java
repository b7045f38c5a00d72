// Stand-in for com.linecorp.linesdk.auth.LineAuthenticationActivity (the LINE SDK is not served by the registry here).
// LINE login is not rebuilt: every attempt ends as cancelled, which AccountHelper handles as a
// failed login. Written from AccountHelper's calls.
package com.linecorp.linesdk.auth;

import android.app.Activity;
import android.os.Bundle;

/**
 * Started by LineLoginApi.getLoginIntent; finishes at once with RESULT_CANCELED, so the caller's
 * onActivityResult gets the cancelled login.
 */
public class LineAuthenticationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
