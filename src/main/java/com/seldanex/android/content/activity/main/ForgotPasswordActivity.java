/*
 * Asks the server to send a password-reset email for the address typed into a single field,
 * through an AccountRequest that reports back through two delegate callbacks. The isSending flag
 * and the button's clickability together block a second send while one is in flight. The flag is
 * set on a tap and cleared by validation failure, success or a forgot-password error. A non-blank
 * success message shows an alert whose confirm closes the screen. The menu offers Up and login,
 * which both close the screen, and signup.
 */
package com.seldanex.android.content.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.seldanex.android.R;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.request.AccountRequest;

import et.android.library.connection.ETConnection;
import et.android.library.helper.Pixel.AppPixel;

public class ForgotPasswordActivity extends AppCompatActivity implements AccountRequest.Delegate {
    private AccountRequest mAccountRequest;
    private Button btnForgotPassword;
    private EditText mEmail;
    /**
     * True from an accepted tap until validation fails or a callback arrives; every path that
     * clears it also makes the button clickable again.
     */
    private boolean isSending = false;

    Menu menu;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns the toolbar installed on the line before.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        Intent mIntent = getIntent();

        mAccountRequest = new AccountRequest(this);
        // Routes the forgot-password result to the two did callbacks below.
        mAccountRequest.mDelegate = this;
        mEmail = findViewById(R.id.txtEmail);

        btnForgotPassword = findViewById(R.id.btnForgotPassword);

        BtnListener mListener = new BtnListener();
        btnForgotPassword.setOnClickListener(mListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "ForgotPasswordActivity");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_forgot_password, menu);
        this.menu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            // Closes this screen exactly as Up does.
            case R.id.action_login:
                finish();
                return  true;
            // Opens SignupActivity on top without finishing this screen.
            case R.id.action_signup:
                Intent mIntent = new Intent(this, SignupActivity.class);
                startActivity(mIntent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void didAccountRequest_ForgetPasswordFinished(String Msg) {
        // A blank or null message resets the guard but shows nothing and leaves the screen open.
        isSending = false;
        btnForgotPassword.setClickable(true);
        if (Msg != null && !Msg.trim().isEmpty())
            new AppAlertView(this)
                    .setTitle(R.string.Activity_Msg_Alert_Title)
                    .addMessage(Msg)
                    .addButton(R.string.general_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    }).show();
    }

    @Override
    public void didAccountRequest_Error(AccountRequest request, int requestType, String errorMessage, ETConnection.ConnectionErrorType connectionErrorType, int connectionResponseCode) {
        // Only forgot-password errors reset the guard and move focus back to the email field,
        // while the alert is shown for any request type.
        if (requestType == AccountRequest.AccountRequestType_ForgotPassword) {
            isSending = false;
            mEmail.requestFocus();
            btnForgotPassword.setClickable(true);
        }
        String errorMsg = AppGlobal.showErrorMeesageWithType(ForgotPasswordActivity.this ,errorMessage, connectionErrorType, ForgotPasswordActivity.this, request, requestType, connectionResponseCode);
        // Passes null as the click action, where the success alert passes finish(), so the user
        // stays on the screen to retry.
        AppGlobal.showAlertConfirmOnly(ForgotPasswordActivity.this, errorMsg,null);
    }

    /**
     * Every tap on the button goes to attemptSendForgotPasswordEmail.
     */
    class BtnListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            attemptSendForgotPasswordEmail();
        }
    }

    private void attemptSendForgotPasswordEmail() {
        // A tap while a request is outstanding returns here without sending.
        if (isSending) {
            return;
        }
        // The guard is raised before validation, and an empty field lowers it again below.
        btnForgotPassword.setClickable(false);

        isSending = true;
        mEmail.setError(null);

        // Whitespace-only input counts as empty and gets the required-field error.
        if (TextUtils.isEmpty(mEmail.getText().toString().trim())) {
            mEmail.setError(getString(R.string.error_field_required));
            mEmail.requestFocus();
            isSending = false;
            btnForgotPassword.setClickable(true);
            return;
        }

        // Sends the trimmed address. The guard stays raised until a delegate callback clears it.
        mAccountRequest.doForgotPassword(mEmail.getText().toString().trim());
    }
}
