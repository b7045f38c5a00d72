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
 * Email and password sign-up on the login layout. AccountHelper registers the account, logs in
 * with the same credentials and opens the profile registration screens.
 */
public class SignupActivity extends AppCompatActivity implements AccountHelper.AccountHelperDelegate {
    private View mContentView;
    private View mProgressView;
    private EditText mEmail;
    private EditText mPassword;
    private boolean isSigningUp = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.my_toolbar_title)).setText(R.string.action_sign_up);

        mContentView = findViewById(R.id.login_form);
        mProgressView = findViewById(R.id.login_progress);
        mEmail = findViewById(R.id.email);
        mPassword = findViewById(R.id.password);

        TextView signupButton = findViewById(R.id.login_button);
        signupButton.setText(R.string.action_sign_up);
        signupButton.setOnClickListener(view -> attemptSignup());

        // Forgot password belongs to login only.
        findViewById(R.id.tvForgotPassword).setVisibility(View.GONE);

        // Goes back to an open login screen, or opens one.
        TextView btnLogin = findViewById(R.id.btnLogin);
        btnLogin.setText(R.string.action_sign_in);
        btnLogin.setOnClickListener(view -> {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        });

        showProgress(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "SignupActivity");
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
     * Only the email and password are asked here. Name, gender and birthday are sent empty and
     * are filled in on the profile registration screens that follow.
     */
    private void attemptSignup() {
        if (isSigningUp) {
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

        isSigningUp = true;
        showProgress(true);
        // setDelegate resets the flow to login, so it must come before doSignUp.
        AccountHelper.SharedHelper(this).setDelegate(this, this);
        AccountHelper.SharedHelper(this).doSignUp(email, password, "", "", "");
    }

    @Override
    public void didLoginSuccess(AccountHelper accountHelper) {
        finish();
    }

    @Override
    public void didLoginFailure(AccountHelper accountHelper) {
        isSigningUp = false;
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
