/*
 * Prefills the field from the in-memory member's email. Submit trims the text, checks that it is
 * not empty, marks the request as sending, shows the loading view and calls doChangeEmail. Both
 * delegate callbacks clear the sending flag and hide the loading view before anything else.
 * mNewEmail carries the submitted value to the success callback, where it is written to the member
 * and saved. If the server reports the email as already used, the screen stays open for another
 * try.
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
import com.seldanex.android.content.module.Member;
import com.seldanex.android.request.AccountRequest;

import et.android.library.connection.ETConnection;
import et.android.library.connection.authorization.TokenHelper;
import et.android.library.connection.authorization.TokenInfo;
import et.android.library.helper.Pixel.AppPixel;

/**
 * Changes the login email of the account. On success the member's email, and the token the server
 * returns for it, are stored, and the screen closes with RESULT_OK after the server message.
 */
public class ChangeEmailActivity extends AppCompatActivity implements AccountRequest.Delegate {
    private AccountRequest mAccountRequest;
    private EditText txtEmail;
    /**
     * Holds the exact trimmed value sent, so the success callback stores it even if the field was
     * edited while waiting.
     */
    private String mNewEmail = "";
    /**
     * Set for the whole request, so taps on submit are ignored until a callback answers.
     */
    private boolean isSending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_email);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mAccountRequest = new AccountRequest(this);
        mAccountRequest.mDelegate = this;

        txtEmail = findViewById(R.id.txtEmail);
        txtEmail.setText(AppGlobal.mMember().mEmail);

        findViewById(R.id.ivActionBack).setOnClickListener(view -> finish());
        findViewById(R.id.btnSubmit).setOnClickListener(view -> submitToServer());
    }

    @Override
    public void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "ChangeEmailActivity");
    }

    private void submitToServer() {
        if (isSending) {
            return;
        }
        // Clears the error left by the last attempt before the field is checked again.
        txtEmail.setError(null);
        mNewEmail = txtEmail.getText().toString().trim();
        if (TextUtils.isEmpty(mNewEmail)) {
            txtEmail.setError(getString(R.string.error_field_required));
            txtEmail.requestFocus();
            return;
        }
        isSending = true;
        GeneralHelper.showLoading(this);
        mAccountRequest.doChangeEmail(mNewEmail);
    }

    @Override
    public void didAccountRequest_ChangeEmailFinished(String message, TokenInfo tokenInfo, boolean isNewEmailExist) {
        isSending = false;
        GeneralHelper.hideLoading(this);

        // The email names the account, so a new token may come with it.
        if (tokenInfo != null) {
            // The token is saved before the duplicate check, so one returned with an "email
            // exists" answer is still kept.
            AppGlobal.mMember().mTokenInfo = tokenInfo;
            TokenHelper.setSelected_TokenInfo(tokenInfo);
            TokenHelper.SaveSelectedToken(this);
        }
        // The email is already in use, so the member's email is left unchanged and focus returns
        // to the field.
        if (isNewEmailExist) {
            if (message != null && !message.trim().isEmpty()) {
                AppGlobal.showAlertConfirmOnly(this, message, null);
            }
            txtEmail.requestFocus();
            return;
        }
        AppGlobal.mMember().mEmail = mNewEmail;
        Member.SaveProfile(this, AppGlobal.mMember());

        // The result is set before the alert, so RESULT_OK is in place whether the screen finishes
        // at once or after the alert is dismissed.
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
        if (conf.fontScale != 1) {
            conf.fontScale = (float) 1;
            res.updateConfiguration(conf, res.getDisplayMetrics());
        }
        return res;
    }
}
