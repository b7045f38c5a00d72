package com.seldanex.android.content.activity.main;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.seldanex.android.R;
import com.seldanex.android.content.helper.AccountHelper;

import et.android.library.helper.Pixel.AppPixel;

/**
 * Email and password login. The login itself runs in AccountHelper, which reports back to this
 * screen as its delegate and opens the next screen on success.
 */
public class LoginActivity extends AppCompatActivity implements AccountHelper.AccountHelperDelegate {
    private View mContentView;
    private View mProgressView;
    private EditText mEmail;
    private EditText mPassword;
    /**
     * Blocks a second attempt while one is pending. Cleared when it fails.
     */
    private boolean isLoggingIn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        mContentView = findViewById(R.id.login_form);
        mProgressView = findViewById(R.id.login_progress);
        mEmail = findViewById(R.id.email);
        mPassword = findViewById(R.id.password);

        TextView actionButton = findViewById(R.id.login_button);
        actionButton.setOnClickListener(view -> attemptLogin());
        setUpButtons(actionButton, findViewById(R.id.btnLogin));
        ((TextView) findViewById(R.id.my_toolbar_title)).setText(actionButton.getText());

        showProgress(false);
    }

    /**
     * The main button logs in, and the button under the divider switches to sign-up, which shares
     * this layout.
     */
    protected void setUpButtons(TextView actionButton, TextView otherButton) {
        actionButton.setText(R.string.action_sign_in);
        findViewById(R.id.tvForgotPassword).setOnClickListener(view -> startActivity(new Intent(this, ForgotPasswordActivity.class)));
        otherButton.setText(R.string.action_sign_up);
        otherButton.setOnClickListener(view -> startActivity(new Intent(this, SignupActivity.class)));
    }

    /**
     * Sends the checked e-mail and password.
     */
    protected void send(String email, String password) {
        AccountHelper.SharedHelper(this).doLoginWithUsername(email, password);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, getClass().getSimpleName());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Both fields are required. The email is sent trimmed and the password as typed.
     */
    private void attemptLogin() {
        if (isLoggingIn) {
            return;
        }
        mEmail.setError(null);
        mPassword.setError(null);

        String email = mEmail.getText().toString().trim();
        String password = mPassword.getText().toString();

        if (TextUtils.isEmpty(email)) {
            mEmail.setError(getString(R.string.error_field_required));
            mEmail.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            mPassword.setError(getString(R.string.error_field_required));
            mPassword.requestFocus();
            return;
        }

        isLoggingIn = true;
        showProgress(true);
        // setDelegate resets the flow to login, so it comes before send.
        AccountHelper.SharedHelper(this).setDelegate(this, this);
        send(email, password);
    }

    @Override
    public void didLoginSuccess(AccountHelper accountHelper) {
        // AccountHelper opens the next screen itself, so this one just closes.
        finish();
    }

    @Override
    public void didLoginFailure(AccountHelper accountHelper) {
        isLoggingIn = false;
        showProgress(false);
    }

    private void showProgress(final boolean show) {
        mContentView.setVisibility(show ? View.GONE : View.VISIBLE);
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1.0f) {
            config.fontScale = 1.0f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }
}
