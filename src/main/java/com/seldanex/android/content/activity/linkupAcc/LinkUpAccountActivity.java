/*
 * Full-screen dialog activity that asks the user to link a social sign-in account. Intent extras
 * supply an HTML title and description, an image, a comma-separated list of sign-in methods and a
 * lock flag. Only the listed provider buttons are shown, in list order. A tap shows a loading
 * indicator, makes this activity the AccountHelper delegate and starts that provider's login.
 * Provider results come back through onActivityResult to AccountHelper, which reports to
 * didLoginSuccess or didLoginFailure. While locked, neither back nor the close button is offered,
 * until a login succeeds.
 */
package com.seldanex.android.content.activity.linkupAcc;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldanex.android.R;
import com.seldanex.android.content.dialog.BaseDialog;
import com.seldanex.android.content.helper.AccountHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.GlideHelper;

public class LinkUpAccountActivity extends BaseDialog implements AccountHelper.AccountHelperDelegate {

    /**
     * Empty defaults keep the HTML parsing, image load and method checks below working when the
     * Intent has no extras.
     */
    private String valHeader = "";
    private String valContent = "";
    private String valImage = "";
    private String signInMethod = "";
    /**
     * When true the close button is hidden and back is ignored; didLoginSuccess sets it back to
     * false.
     */
    private boolean valLockPopUp;
    private ImageView ivClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_link_up_account);

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        if (getIntent().getExtras() != null) {
            valHeader = getIntent().getExtras().getString("title", "");
            valContent = getIntent().getExtras().getString("desc", "");
            valImage = getIntent().getExtras().getString("image", "");
            // Lower-cased so the contains checks below match the method names whatever their case
            // in the extra.
            signInMethod = getIntent().getExtras().getString("signInMethod", "").toLowerCase();
            valLockPopUp = getIntent().getExtras().getBoolean("lockPopup",false);
        }

        TextView tvHeader = findViewById(R.id.popup_header);
        TextView tvContent = findViewById(R.id.popup_content);
        ImageView ivPopupImage = findViewById(R.id.popup_image);
        LinearLayout layout = findViewById(R.id.layout_linkup_method);
        FrameLayout facebookLayout = findViewById(R.id.layout_linkup_facebook);
        FrameLayout lineLayout = findViewById(R.id.layout_linkup_line);
        FrameLayout googleLayout = findViewById(R.id.layout_linkup_google);
        FrameLayout appleLayout = findViewById(R.id.layout_linkup_apple);
        ivClose = findViewById(R.id.ivClose);

        ivClose.setVisibility(valLockPopUp ? View.GONE : View.VISIBLE);

        // From Android N the legacy HTML mode is passed explicitly; older versions turn "< br/>"
        // into "<br>" before using the one-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvHeader.setText(Html.fromHtml(valHeader, Html.FROM_HTML_MODE_LEGACY));
            tvContent.setText(Html.fromHtml(valContent, Html.FROM_HTML_MODE_LEGACY));
        } else { // Fix for old android
            tvHeader.setText(Html.fromHtml(valHeader.replaceAll("< br/>","<br>")));
            tvContent.setText(Html.fromHtml(valContent.replaceAll("< br/>","<br>")));
        }

        GlideHelper.load(this, this, valImage, ivPopupImage, GeneralHelper.getTransparentHolder(), GeneralHelper.getTransparentHolder());

        // Visibility uses a substring match on the whole method string; the order of the buttons
        // is set later, when they are re-added to the layout.
        facebookLayout.setVisibility(signInMethod.contains("facebook") ? View.VISIBLE : View.GONE);
        lineLayout.setVisibility(signInMethod.contains("line") ? View.VISIBLE : View.GONE);
        googleLayout.setVisibility(signInMethod.contains("google") ? View.VISIBLE : View.GONE);
        appleLayout.setVisibility(signInMethod.contains("apple") ? View.VISIBLE : View.GONE);

        ivClose.setOnClickListener(view -> finishAct());

        // One listener serves all four buttons and picks the provider by view id. In each case the
        // delegate is set before the login starts, so the helper's success or failure callback
        // reaches this activity.
        onClickListener = v -> {
            switch (v.getId()) {
                case R.id.layout_linkup_facebook:
                    // FACEBOOK
                    showProgress(true);

                    AccountHelper.SharedHelper(this).setDelegate(this);

                    AccountHelper.SharedHelper(this).doLoginWithFacebook(true);
                    break;
                case R.id.layout_linkup_line:
                    // LINE
                    showProgress(true);

                    AccountHelper.SharedHelper(this).setDelegate(this);

                    AccountHelper.SharedHelper(this).doLoginWithLine(true);
                    break;
                case R.id.layout_linkup_google:
                    // GOOGLE
                    showProgress(true);

                    AccountHelper.SharedHelper(this).setDelegate(this);

                    AccountHelper.SharedHelper(this).doLoginWithGoogle(true);
                    break;
                case R.id.layout_linkup_apple:
                    // APPLE
                    showProgress(true);

                    AccountHelper.SharedHelper(this).setDelegate(this);

                    AccountHelper.SharedHelper(this).doLoginWithApple(true);
                    break;
            }
        };

        findViewById(R.id.layout_linkup_facebook).setOnClickListener(onClickListener);
        findViewById(R.id.layout_linkup_line).setOnClickListener(onClickListener);
        findViewById(R.id.layout_linkup_google).setOnClickListener(onClickListener);
        findViewById(R.id.layout_linkup_apple).setOnClickListener(onClickListener);

        // The buttons are removed and added back once for each comma-separated token, so
        // "google,facebook" shows Google above Facebook. Tokens are compared whole and untrimmed,
        // so an unknown token or one with spaces around it adds no button.
        layout.removeAllViews();

        String[] methods = signInMethod.split(",");
        for (String m : methods) {
            if (m.equalsIgnoreCase("facebook"))
                layout.addView(facebookLayout);
            else if (m.equalsIgnoreCase("line"))
                layout.addView(lineLayout);
            else if (m.equalsIgnoreCase("google"))
                layout.addView(googleLayout);
            else if (m.equalsIgnoreCase("apple"))
                layout.addView(appleLayout);
        }
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while the popup is locked.
        if (!valLockPopUp) {
            finishAct();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each known request code goes to its own AccountHelper result handler; any other code
        // falls through to the Facebook handler.
        if (requestCode == AccountHelper.AccountKit_REQUEST_CODE) {
            // ACCOUNT KIT
            AccountHelper.SharedHelper(this).onAccountKitActivityResult(requestCode, resultCode, data);
        } else if (requestCode == AccountHelper.LINE_REQUEST_CODE) {
            // LINE
            AccountHelper.SharedHelper(this).onLineActivityResult(requestCode, resultCode, data);
        } else if (requestCode == AccountHelper.SMS_REQUEST_CODE) {
            // SMS Kit
            AccountHelper.SharedHelper(this).onSMSActivityResult(requestCode, resultCode, data);
        } else if (requestCode == AccountHelper.Google_REQUEST_CODE) {
            // GOOGLE
            AccountHelper.SharedHelper(this).onGoogleActivityResult(requestCode, resultCode, data);
        } else if (requestCode == AccountHelper.APPLE_REQUEST_CODE) {
            // APPLE
            AccountHelper.SharedHelper(this).onAppleActivityResult(requestCode, resultCode, data);
        }else {
            // FACEBOOK
            AccountHelper.SharedHelper(this).onFacebookActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Closes through BaseDialog.close rather than finish.
     */
    private void finishAct() {
        close();
    }

    private void showProgress(boolean isShow) {
        if (isShow) {
            GeneralHelper.showLoading(this);
        } else {
            GeneralHelper.hideLoading(this);
        }
    }

    /**
     * Hides the loading indicator and unlocks the popup, so both the close button and back can now
     * dismiss it.
     */
    @Override
    public void didLoginSuccess(AccountHelper accountHelper) {
        showProgress(false);

        valLockPopUp = false;
        ivClose.setVisibility(View.VISIBLE);
    }

    @Override
    public void didLoginFailure(AccountHelper accountHelper) {
        showProgress(false);
    }

    /**
     * Forces a font scale of 1 so the system font size setting does not enlarge this dialog's
     * text; for example, a user scale of 1.3 is reset to 1.0 and pushed back through
     * updateConfiguration each time this is called.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        float fontScale = configuration.fontScale;
        if (fontScale != 1) {
            configuration.fontScale = (float) 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    // region =========== ON CLICK ACTION ====================================================

    View.OnClickListener onClickListener;

    // endregion
}
