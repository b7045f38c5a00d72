/*
 * Shows a screen, as a full page or a dialog-styled popup, where the user picks one message
 * template and toggles two usage flags, then saves them through UserBCChatRequest. Loading is a
 * chain: initUserBCChat calls getSetting, the settings callback swaps in the returned model and
 * calls getTemplates, and the templates callback enables saving and shows the selected template
 * text. Picking a template opens TypeSelectionActivity, and its result is written back into
 * mUserBCChat. Saving calls updateDetail, and the result or error callback shows a message and
 * closes. The comeFrom extra chooses which message appears and whether Back sends an update first.
 */
package com.seldanex.android.content.activity.userbcchat;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.member.Component.edit.TypeSelectionActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.dialog.BaseDialog;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.module.UserBCChat;
import com.seldanex.android.request.SMSVerifyInfo;
import com.seldanex.android.request.UserBCChatRequest;

import et.android.library.connection.ETConnection;
import et.android.library.helper.Pixel.AppPixel;

import java.util.Map;

public class UserBCChatActivity extends BaseDialog implements UserBCChatRequest.Delegate {

    /**
     * Static, so it is shared by every instance; it is set before super.onCreate and cleared in
     * onDestroy, so the first instance destroyed clears it even if another is still open.
     */
    public static boolean isActivityShown = false;

    // UI
    private RelativeLayout rlListing;
    private RelativeLayout rlUsedByBC;
    private RelativeLayout rlUsedByYN;
    private ImageView ivUsedByBC;
    private ImageView ivUsedByYN;
    private LinearLayout btnSave;
    private ImageView ivActionBcck;
    private CardView cvOption;

    // Variable
    private UserBCChat mUserBCChat;
    private UserBCChatRequest mUserBCChatRequest;

    /**
     * Stays "-1" when no comeFrom extra is given; "-1" makes a saved result show a modal alert,
     * "0" makes Back send an update, and any other value makes a saved result show a toast.
     */
    private String comeFrom = String.valueOf(-1);
    private boolean isPopup;
    private boolean isAllowPopUpClose = true;
    /**
     * Set only by ignorePopup; while true, the update and error callbacks show nothing.
     */
    private boolean isIgnorePopup = false;
    /**
     * Blocks the save button until onStart allows it, immediately or after a one second delay.
     */
    private boolean mCanAction = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isActivityShown = true;
        super.onCreate(savedInstanceState);

        // Read before setContentView, because the theme has to be set before the layout is
        // inflated.
        isPopup = getIntent().getBooleanExtra("isPopup", false);

        if (isPopup == true) {
            setTheme(R.style.Theme_ActivityDialog);
        } else {
            setTheme(R.style.AppTheme);
        }

        setContentView(R.layout.activity_userbcchat);

        // ToolBar
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView ivPopupCLose = (ImageView) findViewById(R.id.ivPopupClose);

        // As a full page the toolbar handles navigation; as a popup the toolbar is hidden and the
        // close icon takes its place.
        if (isPopup == false) {
            ivPopupCLose.setVisibility(View.GONE);
        } else {
            myToolbar.setVisibility(View.GONE);
            ivPopupCLose.setVisibility(View.VISIBLE);

            ivPopupCLose.setOnClickListener(v -> UserBCChatActivity.this.close());
        }

        // FindView
        findViewById();

        initUserBCChat();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A comeFrom value other than "-1" delays saving by 1000 ms, so a tap that lands just as
        // the screen appears does not save; the Handler posts to the main thread, so the flag is
        // only written there.
        if (getIntent().hasExtra("comeFrom") && !getIntent().getStringExtra("comeFrom").equals(String.valueOf(-1))) {
            Handler handler = new Handler();
            Runnable r = () -> mCanAction = true;
            handler.postDelayed(r, 1000);
        } else {
            mCanAction = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "UserBCChatActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivityShown = false;
    }

    private void findViewById() {
        this.rlListing = findViewById(R.id.rlListing);
        this.rlUsedByBC = findViewById(R.id.rlUsedByBC);
        this.rlUsedByYN = findViewById(R.id.rlUsedByYN);

        this.ivUsedByBC = findViewById(R.id.ivUsedByBC);
        this.ivUsedByYN = findViewById(R.id.ivUsedByYN);

        this.btnSave = findViewById(R.id.btnSave);
        this.ivActionBcck = findViewById(R.id.ivActionBack);

        this.cvOption = findViewById(R.id.cvOption);
    }

    private void initUserBCChat() {
        int padding = 0;

        if (isPopup) {
            // The cast binds before the division, so with getDimension returning 64.0 the result
            // is 64 / 2 = 32 px on every side.
            padding = (int) getResources().getDimension(R.dimen.Value_32dp) / 2;
        }

        // Padding stays 0 when not shown as a popup.
        findViewById(R.id.mainContent).setPadding(padding, padding, padding, padding);

        // Values
        mUserBCChat = new UserBCChat();
        mUserBCChatRequest = new UserBCChatRequest(this);
        // Routes every request result and error to the did... callbacks below.
        mUserBCChatRequest.mDelegate = this;

        Intent intent = getIntent();

        if (intent.hasExtra("comeFrom")) {
            comeFrom = intent.getStringExtra("comeFrom");
        }

        // Defaults to true when the extra is missing.
        isAllowPopUpClose = intent.getBooleanExtra("isAllowPopUpClose", true);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(isAllowPopUpClose);
        }

        // Starts the load chain, which continues in didUserBCChatRequest_GetSettingFinished.
        mUserBCChatRequest.getSetting();

        // Listener
        this.btnSave.setOnClickListener(view -> {
            if (!mCanAction) {
                return;
            }

            save();
        });
        this.cvOption.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on every layout pass, so the card stays pill-shaped when its height
                // changes; integer division means a height of 101 gives a radius of 50.
                cvOption.setRadius(cvOption.getHeight() / 2);
            }
        });

        rlListing.setOnClickListener(view -> {
            // The template list is passed through a static field rather than the intent.
            TypeSelectionActivity.templates = mUserBCChat.templates;
            String typeKey = mUserBCChat.mTemplateKey;

            Intent intentTypeSelection = new Intent(UserBCChatActivity.this, TypeSelectionActivity.class);

            // Offers "0" as a "none" choice, which onActivityResult and updateVal both treat as no
            // template.
            intentTypeSelection.putExtra("emptySelectionKey", "0");
            intentTypeSelection.putExtra("emptySelectionVal", getResources().getString(R.string.fate_msg_option_none));

            intentTypeSelection.putExtra("typeName", "userbcchat");

            if (!TextUtils.isEmpty(mUserBCChat.mTemplateKey)) {
                // The literal string "null" stands for no stored choice here, so the first key in
                // the list is preselected.
                if (mUserBCChat.mTemplateKey.equals("null")) {
                    intentTypeSelection.putExtra("typeKey", mUserBCChat.templates.keys.get(0));
                } else {
                    intentTypeSelection.putExtra("typeKey", mUserBCChat.mTemplateKey);
                }
            }

            intentTypeSelection.putExtra("typeTitle", getResources().getString(R.string.fate_msg_option_title));
            intentTypeSelection.putExtra("autoFinished", false);
            // onActivityResult does not check this request code; any OK result is read as a
            // template choice.
            startActivityForResult(intentTypeSelection, 1000);
        });

        ivActionBcck.setOnClickListener(view -> close());
    }

    private void ignorePopup() {
        if (comeFrom.equals(String.valueOf(0))) {
            isIgnorePopup = true;
            // Sends a template key of "null" and false for all three flags, with isIgnorePopup set
            // first so that neither the success nor the error callback shows a message.
            mUserBCChatRequest.updateDetail(comeFrom, "", "null", false, false, false);
        }
    }

    //  Super
    @Override
    public void onBackPressed() {
        if (comeFrom.equals(String.valueOf(0))) {
            ignorePopup();
        }

        // Back finishes the screen without waiting for the ignore update to return.
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            close();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            String key = "";

            if (data.hasExtra("typeKey")) {
                key = data.getStringExtra("typeKey");
            }

            // An empty key or "0" both clear the choice to "0".
            if (!key.isEmpty() && !key.equals("0")) {
                mUserBCChat.mTemplateKey = key;

                // Moves the chosen key to the front, e.g. keys [a, b, c] with c chosen become [c,
                // a, b], so later "null" lookups resolve to it; if the key was absent, remove
                // changes nothing and it is still inserted.
                mUserBCChat.templates.keys.remove(key);
                mUserBCChat.templates.keys.add(0, key);
            } else {
                mUserBCChat.mTemplateKey = "0";
            }

            updateVal();
        }
    }

    // Actions
    private void save() {
        // Nothing is sent if no template key is set.
        if (mUserBCChat != null && !TextUtils.isEmpty(mUserBCChat.mTemplateKey)) {
            // A "null" key is replaced by the first template key before saving, so the stored
            // value becomes concrete.
            if (mUserBCChat.mTemplateKey.equals("null")) {
                mUserBCChat.mTemplateKey = mUserBCChat.templates.keys.get(0);
            }

            // The last argument is the inverse of mNotShowSelectMessage.
            mUserBCChatRequest.updateDetail(comeFrom, "", mUserBCChat.mTemplateKey, mUserBCChat.mUsedByYesNo, mUserBCChat.mUsedByUserBCChat, !mUserBCChat.mNotShowSelectMessage);
        }
    }

    private void updateVal() {
        String text = null;

        // "0" shows the none label, "null" shows the text of the first key, and any other key is
        // looked up directly in datas.
        if (mUserBCChat.mTemplateKey.equals("0")) {
            text = getResources().getString(R.string.fate_msg_option_none);
        } else if (mUserBCChat.mTemplateKey.equals("null")) {
            text = mUserBCChat.templates.datas.get(mUserBCChat.templates.keys.get(0));
        } else {
            text = mUserBCChat.templates.datas.get(mUserBCChat.mTemplateKey);
        }

        // A key missing from datas yields null, which leaves the label unchanged.
        if (text != null) {
            TextView ivSelectedValue = findViewById(R.id.ivSelectedValue);
            ivSelectedValue.setText(text);
        }
    }

    private void updateBccChat() {
        // Each row shows a filled tick box when its flag is true and an empty one when false.
        ivUsedByBC.setImageDrawable(mUserBCChat.mUsedByUserBCChat ? getResources().getDrawable(R.drawable.ic_userbbc_tick_box) : getResources().getDrawable(R.drawable.ic_userbbc_tick_box_empty));
        ivUsedByYN.setImageDrawable(mUserBCChat.mUsedByYesNo ? getResources().getDrawable(R.drawable.ic_userbbc_tick_box) : getResources().getDrawable(R.drawable.ic_userbbc_tick_box_empty));
    }

    @Override
    public void didUserBCChatRequest_GetSettingFinished(UserBCChat userBCChat) {
        // Replaces the model built in initUserBCChat, so the templates field stays unset until the
        // templates callback fills it.
        this.mUserBCChat = userBCChat;

        mUserBCChatRequest.getTemplates();

        updateBccChat();

        // The toggles are attached only after the settings load, so each tap flips a loaded value
        // and redraws both boxes.
        rlUsedByBC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUserBCChat.mUsedByUserBCChat = !mUserBCChat.mUsedByUserBCChat;

                updateBccChat();
            }
        });

        rlUsedByYN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUserBCChat.mUsedByYesNo = !mUserBCChat.mUsedByYesNo;

                updateBccChat();
            }
        });
    }

    @Override
    public void didUserBCChatRequest_GetTemplatesFinished(UserBCChat.Templates templates) {
        this.mUserBCChat.templates = templates;

        // Saving is enabled only after both settings and templates have loaded.
        this.btnSave.setEnabled(true);

        updateVal();
    }

    @Override
    public void didUserBCChatRequest_UpdateDetailFinished(String message) {
        if (!isIgnorePopup) {
            // With no comeFrom, a non-cancelable alert confirms the save and both of its buttons
            // close the screen; otherwise a toast is shown and the screen closes at once.
            if (comeFrom.equals(String.valueOf(-1))) {
                AppAlertView view = new AppAlertView(UserBCChatActivity.this);
                view.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
                view.addMessage(getResources().getString(R.string.DatingEvent_AlertMsg_Saved));
                view.addButton(getResources().getString(R.string.general_confirm), new View.OnClickListener() {
                    public void onClick(View v) {
                        UserBCChatActivity.this.close();
                    }
                });
                view.addCloseButtonClickListener(v -> close());
                view.setCancelable(false);
                view.show();
            } else {
                Toast.makeText(UserBCChatActivity.this, getResources().getString(R.string.fate_msg_save_success), Toast.LENGTH_SHORT).show();
                close();
            }
        }
    }

    @Override
    public void didUserBCChatRequest_Error(UserBCChatRequest request, int actionIdentity, String errorMessage, int redirectActionIdentity, int redirectActionType, ETConnection.ConnectionErrorType connectionErrorType, int responseCode, Map<String, Object> userInfo, SMSVerifyInfo smsVerifyInfo) {
        // Errors are not shown while ignoring, or when GeneralHelper reports a forced re-login.
        if (!isIgnorePopup && !GeneralHelper.isForceReLogin(this, connectionErrorType, responseCode)) {
            new AppAlertView(this)
                    .setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title))
                    .addMessage(AppGlobal.showErrorMeesageWithType(UserBCChatActivity.this, errorMessage, connectionErrorType, UserBCChatActivity.this, request, actionIdentity, responseCode))
                    .addButton(getResources().getString(R.string.general_confirm), view -> close())
                    .addCloseButtonClickListener(view -> close())
                    .show();
        }
    }

    @Override
    public Resources getResources() {
        // Forces a font scale of 1.0, so the system text size setting does not enlarge this
        // screen's text; the shared configuration is updated in place on each call whose scale
        // differs.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            DisplayMetrics metrics = resources.getDisplayMetrics();
            resources.updateConfiguration(configuration, metrics);
        }

        return resources;
    }
}
