/*
 * Submit checks that both password fields are filled, marks the request as sending, shows the
 * loading view and calls doChangePassword. The success callback clears the flag and closes the
 * screen with RESULT_OK, after showing the server's message if there is one. The error callback
 * clears the flag and shows an alert unless a forced re-login handles it. getResources pins the
 * font scale to 1.
 */
package com.seldanex.android.content.activity.member.Component.edit;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.seldanex.android.R;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.request.AccountRequest;

import et.android.library.connection.ETConnection;
import et.android.library.helper.Pixel.AppPixel;

/**
 * Changes the account password: the current one and the new one are both required. The screen
 * closes with RESULT_OK after the server message.
 */
public class ChangePasswordActivity extends AppCompatActivity implements AccountRequest.Delegate {
    private AccountRequest mAccountRequest;
    private EditText txtOldPassword;
    private EditText txtNewPassword;
    /**
     * Blocks repeat submits from the tap until a delegate callback answers.
     */
    private boolean isSending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mAccountRequest = new AccountRequest(this);
        mAccountRequest.mDelegate = this;

        txtOldPassword = findViewById(R.id.txtOldPassword);
        txtNewPassword = findViewById(R.id.txtNewPassword);

        findViewById(R.id.ivActionBack).setOnClickListener(view -> finish());
        findViewById(R.id.btnSubmit).setOnClickListener(view -> submitToServer());
    }

    @Override
    public void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "ChangePasswordActivity");
    }

    private void submitToServer() {
        if (isSending) {
            return;
        }
        txtOldPassword.setError(null);
        txtNewPassword.setError(null);
        // Passwords are not trimmed, so spaces are part of them, and a password of only spaces
        // passes the empty check.
        String oldPassword = txtOldPassword.getText().toString();
        String newPassword = txtNewPassword.getText().toString();
        // The old password is checked first. With both fields empty, only the old field gets the
        // error and focus.
        if (TextUtils.isEmpty(oldPassword)) {
            txtOldPassword.setError(getString(R.string.error_field_required));
            txtOldPassword.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            txtNewPassword.setError(getString(R.string.error_field_required));
            txtNewPassword.requestFocus();
            return;
        }
        isSending = true;
        GeneralHelper.showLoading(this);
        mAccountRequest.doChangePassword(oldPassword, newPassword);
    }

    @Override
    public void didAccountRequest_ChangePasswordFinished(String message) {
        isSending = false;
        GeneralHelper.hideLoading(this);
        // No local state changes on success. Only the result is set, and the password is not kept
        // in the member.
        setResult(RESULT_OK);
        if (message != null && !message.trim().isEmpty()) {
            AppGlobal.showAlertConfirmOnly(this, message, view -> finish());
        } else {
            finish();
        }
    }

    @Override
    public void didAccountRequest_Error(AccountRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int connectionResponseCode) {
        isSending = false;
        GeneralHelper.hideLoading(this);
        // When isForceReLogin takes over the session error, no alert is shown here.
        if (!GeneralHelper.isForceReLogin(this, errorType, connectionResponseCode)) {
            AppGlobal.showAlertConfirmOnly(this, AppGlobal.showErrorMeesageWithType(this, message, errorType, this, request, requestType, connectionResponseCode), null);
        }
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration conf = res.getConfiguration();
        // Any font scale other than 1 is written back as 1, so text sizes ignore the system font
        // setting.
        if (conf.fontScale != 1) {
            conf.fontScale = (float) 1;
            res.updateConfiguration(conf, res.getDisplayMetrics());
        }
        return res;
    }
}
