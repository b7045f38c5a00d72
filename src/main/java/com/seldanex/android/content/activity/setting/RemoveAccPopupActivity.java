package com.seldanex.android.content.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.seldanex.android.R;
import com.seldanex.android.content.dialog.BaseDialog;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.AnimationHelper;

import et.android.library.helper.Pixel.AppPixel;

/**
 * Lets the member choose between suspending (or re-enabling) the account and deleting it. Each
 * choice opens its own confirm popup.
 */
public class RemoveAccPopupActivity extends BaseDialog {
    private static final int RequestCode_SuspendAccount = 1;

    private TextView tvSuspend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_remove_account);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        tvSuspend = findViewById(R.id.tvSuspend);
        updateSuspendText();

        findViewById(R.id.ivActionBack).setOnClickListener(view -> finishAct());

        findViewById(R.id.rlSuspend).setOnClickListener(view -> {
            startActivityForResult(new Intent(this, SuspendAccountPopupActivity.class), RequestCode_SuspendAccount);
            AnimationHelper.intentDialogAnimation(this);
        });

        findViewById(R.id.rlDelete).setOnClickListener(view -> {
            startActivity(new Intent(this, DeleteAccountActivity.class));
            AnimationHelper.intentDialogAnimation(this);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "RemoveAccPopupActivity");
    }

    /**
     * The suspend row names the action the member can take now: disable an active account, enable
     * a suspended one.
     */
    private void updateSuspendText() {
        tvSuspend.setText(AppGlobal.mMember().mAccActive ? R.string.prompt_acc_disable_title : R.string.prompt_acc_enable_title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The suspend popup may have flipped mAccActive, so the row text and the caller's list
        // are brought up to date.
        if (requestCode == RequestCode_SuspendAccount && resultCode == Activity.RESULT_OK) {
            updateSuspendText();
            setResult(Activity.RESULT_OK);
        }
    }

    @Override
    public void onBackPressed() {
        finishAct();
    }

    private void finishAct() {
        close();
    }
}
