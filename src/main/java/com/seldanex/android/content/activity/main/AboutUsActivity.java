/*
 * Shows a contact screen with a support address, a marketing address and a comment box, and sends
 * comments through a UserCommentRequest. Tapping either address builds a send intent and opens a
 * chooser. Submitting disables the button and shows the loading overlay until one of the two
 * delegate callbacks restores them. The "isRating" extra decides whether the email section is
 * shown. The getResources override pins the font scale at 1 for every string and layout this
 * activity reads.
 */
package com.seldanex.android.content.activity.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.seldanex.android.R;
import com.seldanex.android.content.global.AppBuildInType;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.request.UserCommentRequest;

import et.android.library.connection.ETConnection;
import et.android.library.connection.authorization.TokenHelper;
import et.android.library.helper.Device.DeviceInfo;
import et.android.library.helper.Pixel.AppPixel;

public class AboutUsActivity extends AppCompatActivity  implements UserCommentRequest.Delegate {
    private String supportEmail;
    private LinearLayout loadingView;
    private Button btnSubmit;
    private EditText etInput;
    private ImageView ivActionBack;
    private TextView tvEmail;
    private TextView tvMarketEmail;
    private String marketEmail;
    private CardView cardViewLayout1;
    private CardView cardViewLayout2;
    /**
     * Created in onCreate with this activity as delegate; results of addComment come back through
     * the didUserCommentRequest_ methods.
     */
    private UserCommentRequest userCommentRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        userCommentRequest = new UserCommentRequest(this);
        // Set before any submit can happen, so every comment result reaches this activity's
        // callbacks.
        userCommentRequest.mDelegate = this;

        // Both addresses are read by key from the shared build-type config, with the AppGlobal
        // constant passed as the second argument.
        supportEmail = AppBuildInType.SharedBuildType().getStringValue("support", AppGlobal.Support_Email_HK);
        marketEmail = AppBuildInType.SharedBuildType().getStringValue("marketing", AppGlobal.Market_Email_HK);

        etInput = findViewById(R.id.etInput);
        tvEmail = findViewById(R.id.tvEmail);
        tvMarketEmail = findViewById(R.id.tvMarketEmail);
        btnSubmit = findViewById(R.id.btnSubmit);
        loadingView = findViewById(R.id.loadingView);
        tvEmail.setText(supportEmail);
        tvMarketEmail.setText(marketEmail);

        ivActionBack = findViewById(R.id.ivActionBack);

        cardViewLayout1 = findViewById(R.id.cardViewLayout1);
        cardViewLayout2 = findViewById(R.id.cardViewLayout2);

        // Visibility changes only when the "isRating" extra exists: true hides the email card,
        // divider and time text, and false shows them. A missing extra keeps the layout's own
        // visibility.
        if (getIntent() != null && getIntent().hasExtra("isRating")){
            if(getIntent().getBooleanExtra("isRating",false)){
                findViewById(R.id.cvEmail).setVisibility(View.GONE);
                findViewById(R.id.viewLine).setVisibility(View.GONE);
                findViewById(R.id.llTimeText).setVisibility(View.GONE);
            }else {
                findViewById(R.id.cvEmail).setVisibility(View.VISIBLE);
                findViewById(R.id.viewLine).setVisibility(View.VISIBLE);
                findViewById(R.id.llTimeText).setVisibility(View.VISIBLE);
            }
        }

        ivActionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvEmail.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("plain/text");
            // The recipient is read again under the "support" key, this time with the stored
            // supportEmail as the second argument.
            intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{AppBuildInType.SharedBuildType().getStringValue("support", supportEmail)});

            // The body is prefilled only when a selected token with an access token exists.
            // Otherwise the email carries just the recipient.
            if (TokenHelper.getSelected_TokenInfo() != null && TokenHelper.getSelected_TokenInfo().mAccessToken != null) {
                String deviceOS = DeviceInfo.getDeviceOSVersion();
                String deviceModel = DeviceInfo.getDeviceName();
                String appVersion = DeviceInfo.getVersionName(this);
                String CRMNumber = AppGlobal.mMember().mRandomKey;
                String name = AppGlobal.mMember().mName;
                // The body is five blank lines for the user's text, then formatted lines for
                // member key and name, device model, OS version and app version. The capacity of
                // 100 is only a starting size.
                intent.putExtra(android.content.Intent.EXTRA_TEXT, new StringBuilder(100).append("\n").append("\n").append("\n").append("\n").append("\n")
                        .append(String.format(getResources().getString(R.string.contact_us_email_body), CRMNumber,name)).append("\n")
                        .append(String.format(getResources().getString(R.string.contact_us_email_body1), deviceModel)).append("\n")
                        .append(String.format(getResources().getString(R.string.contact_us_email_body2), deviceOS)).append("\n")
                        .append(String.format(getResources().getString(R.string.contact_us_email_body3), appVersion)).toString());
            }

            startActivity(Intent.createChooser(intent, ""));
        });

        tvMarketEmail.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("plain/text");
            intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{marketEmail});
            startActivity(Intent.createChooser(intent, ""));
        });

        // Whitespace-only input such as "   " trims to "" and is ignored with no message.
        btnSubmit.setOnClickListener(view -> {
            hideKeyboard();
            String strComment = String.valueOf(etInput.getText()).trim();

            if (!TextUtils.isEmpty(strComment)) {
                showProgress(true);
                // The button stays disabled until a delegate callback re-enables it, which blocks
                // duplicate submissions.
                btnSubmit.setEnabled(false);
                String strFrom = "";
                // The "comeFrom" extra is sent as 1 when it equals "rating"; any other value, or a
                // missing one, sends 0.
                if (getIntent().hasExtra("comeFrom") && getIntent().getStringExtra("comeFrom") != null)
                    strFrom = getIntent().getStringExtra("comeFrom");
                boolean isRating = strFrom.equals("rating");
                userCommentRequest.addComment(strComment, isRating ? 1 : 0);
            }
        });

        // Runs once after the first layout, then removes itself. It sets the radius to half the
        // measured height so the ends are fully rounded, e.g. a height of 97 px gives a radius of
        // 48 by integer division.
        cardViewLayout1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                cardViewLayout1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                cardViewLayout1.setRadius(cardViewLayout1.getHeight() / 2);
            }
        });
        cardViewLayout2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                cardViewLayout2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                cardViewLayout2.setRadius(cardViewLayout2.getHeight() / 2);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Up only opens LandingActivity when the "comFrom" extra equals "landing"; the
            // activity finishes in either case.
            if (getIntent().hasExtra("comFrom") && getIntent().getStringExtra("comFrom") != null && getIntent().getStringExtra("comFrom").equals("landing")) {
                Intent i = new Intent(AboutUsActivity.this, LandingActivity.class);
                startActivity(i);
            }
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen name on every resume, not just on first creation.
        AppPixel.setScreenName(this, "AboutUsActivity");
    }

    @Override
    public void didUserCommentRequest_AddCommentFinished(String Msg) {
        btnSubmit.setEnabled(true);
        showProgress(false);
        etInput.setText("");
        if (Msg == null || Msg.trim().isEmpty())
            Msg = getResources().getString(R.string.user_comment_api_success);
        Toast.makeText(this,Msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void didUserCommentRequest_Error(UserCommentRequest request, int requestType, String errorMessage, ETConnection.ConnectionErrorType connectionErrorType, int connectionResponseCode) {
        btnSubmit.setEnabled(true);
        showProgress(false);

        // When isForceReLogin returns true, no alert is shown here. Otherwise the formatted error
        // appears in an alert whose confirm button closes the activity.
        if (!GeneralHelper.isForceReLogin(this, connectionErrorType, connectionResponseCode)) {
            AppGlobal.showAlertConfirmOnly(this, AppGlobal.showErrorMeesageWithType(this, errorMessage, connectionErrorType, this, request, requestType, connectionResponseCode), view -> finish());
        }
    }
    private void hideKeyboard() {
        // Does nothing when no view has focus, since there is no window token to hide from.
        if(getCurrentFocus() != null){
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    private void showProgress(final boolean show) {
        loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1){
            configuration.fontScale = (float) 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources ;
    }
}
