/*
 * Collects a comment and sends it. Submit hides the keyboard, trims the text and rejects an empty
 * result with a field error. Otherwise it disables the button, shows the loading overlay and calls
 * addComment. On success the callback re-enables the button, hides the overlay, toasts the server
 * message or a default one, and closes the screen. On error it re-enables the button, hides the
 * overlay and shows an alert that only dismisses, unless a forced re-login takes over.
 */
package com.seldanex.android.content.activity.faq;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.seldanex.android.R;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.request.UserCommentRequest;

import et.android.library.connection.ETConnection;
import et.android.library.helper.Pixel.AppPixel;

/**
 * A comment box that sends the text through UserCommentRequest and closes once it is sent. The
 * "comeFrom" extra ("faq", "sms") names the screen that opened it.
 */
public class UserCommentActivity extends AppCompatActivity implements UserCommentRequest.Delegate {
    private UserCommentRequest userCommentRequest;
    private EditText txtContent;
    private Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_comment);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        userCommentRequest = new UserCommentRequest(this);
        // The delegate is set in onCreate, before any tap can send a request.
        userCommentRequest.mDelegate = this;

        txtContent = findViewById(R.id.txtContent);
        btnSubmit = findViewById(R.id.btnSubmit);

        btnSubmit.setOnClickListener(view -> {
            hideKeyboard();
            // Clears the error from an earlier attempt, so it does not linger once the text is
            // valid.
            txtContent.setError(null);
            // Trimmed, so whitespace-only input counts as empty; "   " becomes "" and is rejected
            // with the required-field error.
            String strComment = String.valueOf(txtContent.getText()).trim();
            if (TextUtils.isEmpty(strComment)) {
                txtContent.setError(getString(R.string.error_field_required));
                txtContent.requestFocus();
                return;
            }
            // Disabled until a callback answers, so one tap sends one comment.
            btnSubmit.setEnabled(false);
            GeneralHelper.showLoading(this);
            userCommentRequest.addComment(strComment, 0);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "UserCommentActivity");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void didUserCommentRequest_AddCommentFinished(String Msg) {
        // Re-enabled in both callbacks, so a later send is possible after either reply.
        btnSubmit.setEnabled(true);
        GeneralHelper.hideLoading(this);
        // A null or blank server message falls back to the app's own success text; " " shows
        // user_comment_api_success.
        if (Msg == null || Msg.trim().isEmpty())
            Msg = getResources().getString(R.string.user_comment_api_success);
        Toast.makeText(this, Msg, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void didUserCommentRequest_Error(UserCommentRequest request, int requestType, String errorMessage, ETConnection.ConnectionErrorType connectionErrorType, int connectionResponseCode) {
        btnSubmit.setEnabled(true);
        GeneralHelper.hideLoading(this);
        // The typed text stays, so the user can send it again.
        if (!GeneralHelper.isForceReLogin(this, connectionErrorType, connectionResponseCode)) {
            // The alert has no confirm action, so the screen stays open with the typed comment.
            AppGlobal.showAlertConfirmOnly(this, AppGlobal.showErrorMeesageWithType(this, errorMessage, connectionErrorType, this, request, requestType, connectionResponseCode), null);
        }
    }

    /**
     * The window token comes from the focused view; with nothing focused there is no keyboard to
     * hide.
     */
    private void hideKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // Forces the font scale back to 1.0, so the comment box keeps its designed text size under
        // any system font setting.
        if (config.fontScale != 1.0f) {
            config.fontScale = 1.0f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }
}
