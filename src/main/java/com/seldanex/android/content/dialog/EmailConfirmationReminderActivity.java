/*
 * Reminder asking the member to confirm their email, with close and resend buttons. Resend calls
 * AccountRequest with this as its delegate. A static flag is true from onCreate until onDestroy,
 * so other code can check it without an instance. Errors show an alert unless forced re-login
 * handling takes over. A successful resend does nothing, so the dialog stays open.
 */
package com.seldanex.android.content.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.seldanex.android.R;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.request.AccountRequest;

import et.android.library.connection.ETConnection;
import et.android.library.connection.authorization.TokenInfo;

public class EmailConfirmationReminderActivity extends BaseDialog implements AccountRequest.Delegate {

    /**
     * One flag, not a count: it is set in initVar during onCreate, and destroying any instance
     * sets it to false.
     */
    public static boolean isActivityShown;

    private Button btnClose;
    private Button btnResendEmail;

    private AccountRequest mAccountRequest;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_email_confirmation);
        initVar();
        findViewById();
        setListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy, which has already removed this instance from BaseDialog's
        // shown list.
        isActivityShown = false;
    }

    @Override
    public void onBackPressed() {
        // Bypasses super, so Back runs only close().
        finishAct();
    }

    private void initVar() {
        mAccountRequest = new AccountRequest(this);
        mAccountRequest.mDelegate = this;

        isActivityShown = true;
    }

    private void findViewById() {
        btnClose = (Button) findViewById(R.id.btnClose);
        btnResendEmail = (Button) findViewById(R.id.btnResendEmail);
    }

    private void setListener() {
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAct();
            }
        });

        btnResendEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resendEmail();
            }
        });
    }

    private void finishAct() {
        close();
    }

    private void resendEmail() {
        // Each tap sends a new request. No progress is shown and the button stays enabled.
        mAccountRequest.doResendEmailConfirmation();
    }

    @Override
    public void didAccountRequest_Error(AccountRequest request, int requestType, String errorMessage, ETConnection.ConnectionErrorType connectionErrorType, int iOS_HttpErrorStatusCode) {
        if (!GeneralHelper.isForceReLogin(this, connectionErrorType, iOS_HttpErrorStatusCode)) {
            // The alert gets a null listener, so confirming it is not tied to close() and the
            // reminder stays on screen.
            AppGlobal.showAlertConfirmOnly(this, AppGlobal.showErrorMeesageWithType(this, errorMessage, connectionErrorType, this, request, requestType, iOS_HttpErrorStatusCode), null);
        }
    }

    @Override
    public void didAccountRequest_ResendEmailConfirmationFinished(String result, TokenInfo tokenInfo) {
    }

}
