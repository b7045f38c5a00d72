package com.seldanex.android.content.activity.main;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.seldanex.android.R;
import com.seldanex.android.content.helper.AccountHelper;

/**
 * Email and password sign-up on the login layout. AccountHelper registers the account, logs in
 * with the same credentials and opens the profile registration screens.
 */
public class SignupActivity extends LoginActivity {

    @Override
    protected void setUpButtons(TextView actionButton, TextView otherButton) {
        actionButton.setText(R.string.action_sign_up);

        // Forgot password belongs to login only.
        findViewById(R.id.tvForgotPassword).setVisibility(View.GONE);

        // Goes back to an open login screen, or opens one.
        otherButton.setText(R.string.action_sign_in);
        otherButton.setOnClickListener(view -> {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        });
    }

    /**
     * Only the email and password are asked here. Name, gender and birthday are sent empty and
     * are filled in on the profile registration screens that follow.
     */
    @Override
    protected void send(String email, String password) {
        AccountHelper.SharedHelper(this).doSignUp(email, password, "", "", "");
    }
}
