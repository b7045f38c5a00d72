/*
 * Shows a full-screen confirmation dialog that flips the signed-in member's account active flag.
 * onCreate snapshots the current flag into isActive, uses it to choose the title and message, then
 * wires the confirm, cancel and close buttons. Confirm sends a member-detail update of "accActive"
 * with the inverse value and sets isRequesting. That flag holds off cancel and the back key until
 * one of the two member-request callbacks clears it. On success the cached member flag is flipped,
 * chat rights are rechecked, the profile is saved and the dialog closes; on error an alert is
 * shown unless a forced re-login takes over.
 */
package com.seldanex.android.content.activity.setting;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.bottomview.MainContentActivity;
import com.seldanex.android.content.dialog.BaseDialog;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.AccountHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.SayHiHelper;
import com.seldanex.android.content.module.DataObject;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.request.AccountRequest;
import com.seldanex.android.request.DataLoader;
import com.seldanex.android.request.MemberRequest;

import et.android.library.connection.ETConnection;
import et.android.library.connection.authorization.TokenInfo;
import et.android.library.helper.Pixel.AppPixel;

public class SuspendAccountPopupActivity extends BaseDialog implements AccountRequest.Delegate, MemberRequest.UpdateMemberDetailDelegate {

    private AccountRequest mAccountRequest;
    private MemberRequest mMemberRequest;

    /**
     * Snapshot of the member's active flag, taken once in onCreate; the value sent on confirm and
     * the value written back on success both derive from it, so they agree with each other.
     */
    private boolean isActive;
    /**
     * True from a confirm tap until either member callback runs; while it is set, the cancel
     * button and the back key do nothing.
     */
    private boolean isRequesting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_suspend_account_popup);
        // Stretches the dialog window to the full screen instead of wrapping its content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // Outside touches do not dismiss, so the dialog leaves only through its buttons, the back
        // key or a request callback.
        setFinishOnTouchOutside(false);

        mAccountRequest = new AccountRequest(this);
        mAccountRequest.mDelegate = this;

        isActive = AppGlobal.mMember().mAccActive;

        mMemberRequest = new MemberRequest(this);
        mMemberRequest.mUpdateDelegate = this;

        ((TextView)findViewById(R.id.tvPopUpTitle)).setText(AppGlobal.mMember().mAccActive ? getResources().getString(R.string.prompt_acc_disable_title) : getResources().getString(R.string.prompt_acc_enable_title));
        ((TextView)findViewById(R.id.tvDesc)).setText(AppGlobal.mMember().mAccActive ? getResources().getString(R.string.prompt_acc_disable_msg) : getResources().getString(R.string.prompt_acc_enable_msg));

        ((TextView)findViewById(R.id.tvConfirm)).setFocusable(true);
        findViewById(R.id.rlConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isRequesting = true;
                // The value is sent as text, inverted from the snapshot: an active account
                // (isActive true) sends "false" to disable it, and an inactive one sends "true".
                mMemberRequest.updateMemberDetail("accActive", isActive ? "false" : "true");
            }
        });

        ((TextView)findViewById(R.id.tvCancel)).setFocusable(true);
        findViewById(R.id.rlCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isRequesting) {
                    finishAct();
                }
            }
        });

        ((LinearLayout)findViewById(R.id.popup_parent)).setOnClickListener(null);
        findViewById(R.id.rlClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAct();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While an update is in flight, the back key skips both finishAct and super and
            // returns false instead of closing the dialog.
            if (isRequesting) return false;

            finishAct();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reports the menu as shown without adding any items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reports this screen to AppPixel under the given name on every resume.
        AppPixel.setScreenName(this, "RemoveAccPopupActivity");
    }

    /**
     * Every exit path, including cancel, close and the error alert, reports RESULT_OK, so callers
     * cannot tell a confirmed change from a dismissal by the result code alone.
     */
    private void finishAct() {
        setResult(Activity.RESULT_OK);
        close();
    }

    @Override
    public void didAccountRequest_ChangeEmailFinished(String apiPath, TokenInfo tokenInfo, boolean needResendConfirmEmail) {

    }

    @Override
    public void didAccountRequest_ChangePasswordFinished(String apiPath) {

    }

    @Override
    public void didAccountRequest_ResendEmailConfirmationFinished(String apiPath, TokenInfo tokenInfo) {

    }

    @Override
    public void didAccountRequest_LoginFinished(TokenInfo tokenInfo) {

    }

    @Override
    public void didAccountRequest_SignUpFinished(String apiPath) {

    }

    @Override
    public void didAccountRequest_ForgetPasswordFinished(String apiPath) {

    }

    @Override
    public void didAccountRequest_ResetPasswordFinished(String apiPath, TokenInfo tokenInfo) {

    }

    @Override
    public void didAccountRequest_UpdateLoginRecordFinished(Member member, String apiPath, boolean needRecalculateDailyPromotionCount, int showPopUpType) {

    }

    /**
     * Sets mReloadNow on the cached DataLoader entry for the given key; a key with no entry
     * returns null and is ignored.
     */
    private void setReloadNowWithType(String loadType) {
        DataObject loadedObj = DataLoader.SharedLoader(this).getDataWithKey(loadType);
        if (loadedObj != null) {
            loadedObj.mReloadNow = true;
        }
    }

    @Override
    public void didMemberRequest_UpdateMemberDetailFinished() {
        // The in-flight flag is cleared, then the cached member flag is set to the inverse of the
        // snapshot, matching the value that was sent.
        isRequesting = false;

        // set value
        AppGlobal.mMember().mAccActive = !isActive;

        MainContentActivity.sMainContentActivity.mAdapter.getCurrentFragment();

        SayHiHelper sayHiHelper = SayHiHelper.getSharedHelper(this);
        // Chat rights are rechecked after the flag changes, and the member is saved only
        // afterwards, so the saved profile carries the new value.
        sayHiHelper.checkChatRight(true);

        Member.SaveProfile(this, AppGlobal.mMember());

        setResult(Activity.RESULT_OK);
        finishAct();
    }

    @Override
    public void didMemberRequest_UpdateMemberDetail_Error(MemberRequest request, int apiCode, String errorMsg, ETConnection.ConnectionErrorType errorType, int connectionReponseCode) {
        // The flag is cleared before the re-login check, so cancel and back work again even when
        // the alert is skipped.
        isRequesting = false;
        if (GeneralHelper.isForceReLogin(this, errorType, connectionReponseCode))
            return;

        // Confirming the error alert also closes the dialog, so a failed update ends the popup
        // once the alert is acknowledged.
        AppGlobal.showAlertConfirmOnly(this, AppGlobal.showErrorMeesageWithType(this, errorMsg, errorType, this, request, apiCode, connectionReponseCode), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAct();
            }
        });
    }

    @Override
    public void didAccountRequest_RemoveAccFinished(String apiPath) {
        // A finished account removal logs the member out through AccountHelper.
        AccountHelper.SharedHelper(this).doLogout(this);
    }

    @Override
    public void didAccountRequest_Error(AccountRequest request, int apiCode, String errorMsg, ETConnection.ConnectionErrorType errorType, int connectionReponseCode) {
        isRequesting = false;
        if (GeneralHelper.isForceReLogin(this, errorType, connectionReponseCode))
            return;

        // Unlike the member error path, this alert has no listener, so the dialog stays open after
        // the alert is dismissed.
        AppGlobal.showAlertConfirmOnly(this, AppGlobal.showErrorMeesageWithType(this, errorMsg, errorType, this, request, apiCode, connectionReponseCode), null);
    }

    // Prevent change text when user change system font
    @Override
    public Resources getResources() {
        // Every resource lookup here, including the title and message strings, passes through this
        // override. It resets the shared configuration's font scale to 1 before returning, so a
        // system scale of 1.3, for example, is overwritten and text sizes ignore the system font
        // setting.
        Resources res = super.getResources();
        Configuration configuration = res.getConfiguration();
        if (configuration.fontScale != 1) {//1 表示正常人使用的字体大小
            configuration.fontScale = 1; //1 表示正常字体大小
            DisplayMetrics metrics = res.getDisplayMetrics();
            res.updateConfiguration(configuration, metrics);
        }
        return res;
    }
}
