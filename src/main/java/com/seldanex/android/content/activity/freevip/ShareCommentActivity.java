/*
 * Shows a screen that loads store-review content through AppStoreCommentRequest and offers three
 * rows: open a store link, submit a name, or email support. onCreate starts the content request,
 * shows a loading indicator and hides the content until
 * didAppStoreCommentRequest_GetContentFinished fills the views through setDatas. The row 1 link
 * and row 3 email taps depend on mGooglePlayStoreUrl and mEmailSubject, which only setDatas
 * assigns, so taps before the content arrives do nothing. Name submission goes through add(), with
 * canClickButton blocking repeat taps until a result, an error or the empty-name alert's
 * dismissal. getResources is overridden so every resource read here uses a font scale of 1.
 */
package com.seldanex.android.content.activity.freevip;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.seldanex.android.R;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppBuildInType;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.GlideHelper;
import com.seldanex.android.content.module.AppStoreComment;
import com.seldanex.android.request.AppStoreCommentRequest;

import et.android.library.connection.ETConnection;
import et.android.library.connection.ETUrlConnection;
import et.android.library.connection.authorization.TokenHelper;
import et.android.library.helper.Device.DeviceInfo;
import et.android.library.helper.Pixel.AppPixel;

import java.util.ArrayList;

public class ShareCommentActivity extends AppCompatActivity implements AppStoreCommentRequest.Delegate
{
    private TextView toolbarTitle;
    private LinearLayout llContent;
    private TextView tvTitle;
    private ImageView ivIcon;
    private TextView tvTitle2;
    private TextView tvRowTitle;
    private TextView tvRow1Title;
    private TextView tvRow1Hint;
    private TextView tvRow2Title;
    private EditText etName;
    private TextView tvRow2Button;
    private TextView tvRow3Title;

    /**
     * The activity registers itself as this request's delegate, so its callbacks drive loading,
     * content display and alerts.
     */
    private AppStoreCommentRequest mAppStoreCommentRequest;
    private String mGooglePlayStoreUrl;
    private String mEmailSubject;

    /**
     * Cleared when the submit button is tapped and set back to true by the add callback, by the
     * error callback, or when the empty-name alert is dismissed.
     */
    private boolean canClickButton = true;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_share_comment);

        toolbarTitle = findViewById(R.id.my_toolbar_title);
        llContent = findViewById(R.id.llContent);
        tvTitle = findViewById(R.id.tvTitle);
        ivIcon = findViewById(R.id.ivIcon);
        tvTitle2 = findViewById(R.id.tvTitle2);
        tvRowTitle = findViewById(R.id.tvRowTitle);
        tvRow1Title = findViewById(R.id.tvRow1Title);
        tvRow1Hint = findViewById(R.id.tvRow1Hint);
        tvRow2Title = findViewById(R.id.tvRow2Title);
        etName = findViewById(R.id.etName);
        tvRow2Button = findViewById(R.id.tvRow2Button);
        tvRow3Title = findViewById(R.id.tvRow3Title);

        mAppStoreCommentRequest = new AppStoreCommentRequest(ShareCommentActivity.this);
        mAppStoreCommentRequest.mDelegate = this;
        mAppStoreCommentRequest.getContent();

        GeneralHelper.showLoading(ShareCommentActivity.this);
        // Content stays hidden until the content callback makes it visible.
        llContent.setVisibility(View.GONE);

        findViewById(R.id.ivActionBack).setOnClickListener(v -> finish());

        tvRow1Title.setOnClickListener(v -> {
            // Stays empty until setDatas reads row 0's url, so a tap before the content loads, or
            // when row 0 has no url, does nothing.
            if (!TextUtils.isEmpty(mGooglePlayStoreUrl)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mGooglePlayStoreUrl));
                startActivity(intent);
            }
        });

        tvRow3Title.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(mEmailSubject)) {
                // The support address comes from the build type's "support" value, falling back to
                // AppGlobal.Support_Email_HK. The same key is then read again with that result as
                // its fallback.
                String defaultEmail = AppBuildInType.SharedBuildType().getStringValue("support", AppGlobal.Support_Email_HK);
                String[] emailStr = new String[] {
                        AppBuildInType.SharedBuildType().getStringValue("support", defaultEmail)
                };
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("plain/text");
                i.putExtra(Intent.EXTRA_EMAIL, emailStr);

                // Subject and body are added only when a selected token with an access token
                // exists. Otherwise the chooser opens with just the recipient.
                if ((TokenHelper.getSelected_TokenInfo() != null) &&
                        (TokenHelper.getSelected_TokenInfo().mAccessToken != null)) {
                    String version = DeviceInfo.getVersionName(ShareCommentActivity.this);
                    String memberEmail = AppGlobal.mMember().mEmail;
                    String userName = AppGlobal.mMember().mName;
                    StringBuilder sb = new StringBuilder(100);
                    // Five newlines lead the body, so the member email, name and app version lines
                    // come after blank lines at the top.
                    sb.append("\n");
                    sb.append("\n");
                    sb.append("\n");
                    sb.append("\n");
                    sb.append("\n");
                    sb.append(String.format(getResources().getString(R.string.contact_us_email_body), memberEmail, userName));
                    sb.append("\n");
                    sb.append(String.format(getResources().getString(R.string.contact_us_email_body3), version));
                    String messageBody = sb.toString();

                    i.putExtra(Intent.EXTRA_SUBJECT, mEmailSubject);
                    i.putExtra(Intent.EXTRA_TEXT, messageBody);
                }
                // The chooser is given an empty title string.
                startActivity(Intent.createChooser(i, ""));
            }
        });

        setupUI(findViewById(R.id.rlParent));
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPixel.setScreenName(ShareCommentActivity.this, "ShareCommentActivity");
    }

    /**
     * Walks the view tree recursively from the given view. Every view that is not an EditText gets
     * a touch listener that hides the keyboard, and this replaces any touch listener already set
     * on that view. Returning false leaves the touch unconsumed, so clicks and scrolling still
     * work.
     */
    public void setupUI(View view) {

        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboard();
                    return false;
                }
            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    private void hideKeyboard() {
        // Hide the keyboard if a view has focus
        if (getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        // etName loses focus on every touch outside a text field, even when no view had focus.
        etName.clearFocus();
    }

    /**
     * Rows are read by position. Row 0 supplies the link header, hint and url. Row 1 supplies the
     * header and button for name submission. Row 2 supplies a header that may contain the icon
     * token. A missing row leaves its views as the layout defined them. The email subject is
     * stored last, whatever the row count.
     */
    private void setDatas(AppStoreComment appStoreComment) {

        toolbarTitle.setText(appStoreComment.title);
        tvTitle.setText(appStoreComment.header1);
        GlideHelper.load(ShareCommentActivity.this,
                ShareCommentActivity.this,
                appStoreComment.icon,
                ivIcon,
                R.drawable.ic_transparent,
                R.drawable.ic_transparent);
        if (appStoreComment.header2.contains("{##HI##}")) {
            setHiIconWithText(tvTitle2, appStoreComment.header2, (int) getResources().getDimension(R.dimen._18sdp));
        } else {
            tvTitle2.setText(appStoreComment.header2);
        }
        tvRowTitle.setText(appStoreComment.rowTitle);

        ArrayList<AppStoreComment.AppStoreCommentRow> rows = appStoreComment.rows;
        if (rows.size() > 0) {
            AppStoreComment.AppStoreCommentRow row = rows.get(0);
            setHtmlText(tvRow1Title, row.header);
            setHtmlText(tvRow1Hint, row.hint);
            mGooglePlayStoreUrl = row.url;
        }

        if (rows.size() > 1) {
            AppStoreComment.AppStoreCommentRow row = rows.get(1);
            setHtmlText(tvRow2Title, row.header);
            tvRow2Button.setText(row.buttonText);
            tvRow2Button.setOnClickListener(v -> {
                // The flag is cleared before the name is checked. A valid name keeps it false
                // until the add callback or the error callback. An empty name is reset only when
                // the alert closes.
                if (canClickButton) {
                    canClickButton = false;
                    // Trimmed, so a name made only of whitespace counts as empty and triggers the
                    // alert.
                    String name = etName.getText().toString().trim();
                    if (name.length() > 0) {
                        GeneralHelper.showLoading(ShareCommentActivity.this);
                        mAppStoreCommentRequest.add(name);
                    } else {
                        AppAlertView appAlertView = new AppAlertView(ShareCommentActivity.this);
                        appAlertView.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
                        appAlertView.addMessage(getResources().getString(R.string.share_comment_missing_name_message));
                        appAlertView.addButton(getResources().getString(R.string.general_confirm), null);
                        appAlertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                canClickButton = true;
                            }
                        });
                        appAlertView.setCancelable(false);
                        appAlertView.show(ShareCommentActivity.this);
                    }
                }
            });
        }

        if (rows.size() > 2) {
            AppStoreComment.AppStoreCommentRow row = rows.get(2);
            if (row.header.contains("{##HI##}")) {
                setHiIconWithText(tvRow3Title, row.header, (int) getResources().getDimension(R.dimen._16sdp));
            } else {
                tvRow3Title.setText(row.header);
            }
        }

        mEmailSubject = appStoreComment.emailSubject;
    }

    /**
     * On API 24 and above the text is parsed in legacy mode. Older versions first rewrite every "<
     * br/>" to "<br>".
     */
    private void setHtmlText(TextView textView, String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(text.replaceAll("< br/>", "<br>")));
        }
    }

    /**
     * Unlike the popup screen, no spaces are inserted around the token, and only its first
     * occurrence becomes an image. Both callers check contains first, so the token is present.
     * Height follows width by 208/369 with integer division; for example, a width of 369 gives
     * 208.
     */
    private void setHiIconWithText(TextView textView, String text, int sizeWidth) {
        String replace = "{##HI##}";
        int startIndex = text.indexOf(replace);
        Drawable hiIcon = getResources().getDrawable(R.drawable.ic_hi);
        hiIcon.mutate();
        int iconHeight = 208 * sizeWidth / 369;
        hiIcon.setBounds(0,0, sizeWidth, iconHeight);
        ImageSpan imageSpan = new ImageSpan(hiIcon, ImageSpan.ALIGN_CENTER);
        SpannableStringBuilder string = new SpannableStringBuilder(text);
        string.setSpan(imageSpan, startIndex, startIndex + replace.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(string, TextView.BufferType.SPANNABLE);
    }

    @Override
    public void didAppStoreCommentRequest_GetContentFinished(AppStoreComment appStoreComment) {
        // Content is shown and the loading indicator hidden before the fields are filled.
        llContent.setVisibility(View.VISIBLE);
        GeneralHelper.hideLoading(ShareCommentActivity.this);
        setDatas(appStoreComment);
    }

    @Override
    public void didAppStoreCommentRequest_AddFinished(String message) {

        // An empty message shows no alert and only re-enables the submit button.
        GeneralHelper.hideLoading(ShareCommentActivity.this);

        if (!TextUtils.isEmpty(message)) {
            AppAlertView appAlertView = new AppAlertView(ShareCommentActivity.this);
            appAlertView.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
            appAlertView.addMessage(message);
            appAlertView.addButton(R.string.general_confirm, null);
            appAlertView.setCancelable(false);
            appAlertView.show();
        }

        canClickButton = true;
    }

    @Override
    public void didAppStoreCommentRequest_Error(AppStoreCommentRequest mAppStoreCommentRequest, ETUrlConnection mETUrlConnection, int requestType, String responseMessage, int redirectActionType, int showPopUpType, ETConnection.ConnectionErrorType errorType, int errorCode) {
        GeneralHelper.hideLoading(ShareCommentActivity.this);
        // Re-enabled for both request types, so a failed submission can be retried.
        canClickButton = true;

        // With an empty responseMessage no alert appears, so finish() is not reached for either
        // request type.
        if (!TextUtils.isEmpty(responseMessage)) {
            AppAlertView appAlertView = new AppAlertView(ShareCommentActivity.this);
            appAlertView.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
            appAlertView.addMessage(responseMessage);
            appAlertView.addButton(R.string.general_confirm, view -> {
                // Request type 1 is the content request; without content the screen closes
                if (requestType == AppStoreCommentRequest.AppStoreCommentRequestType_GetContent) {
                    finish();
                }
            });
            appAlertView.setCancelable(false);
            appAlertView.show();
        }
    }

    /**
     * Runs on every getResources call, including the string and dimension lookups in this class.
     * When the shared configuration's fontScale is not 1 it is reset to 1 and applied through
     * updateConfiguration, so text sizes here ignore the system font-size setting. For example, a
     * system scale of 1.3 is reset to 1 before any value is returned.
     */
    @Override
    public Resources getResources() {
        final Resources resources = super.getResources();
        final Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1f) {
            configuration.fontScale = 1f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
