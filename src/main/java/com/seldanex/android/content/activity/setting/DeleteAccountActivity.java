/*
 * Shows a full-screen confirmation for deleting the account and sends the removal request through
 * AccountRequest, which reports back to this class as its delegate. The close icon, the cancel
 * button and the back key all leave through close(). The delete button sets isRequesting and shows
 * a loading indicator; both callbacks clear them again, and a successful removal logs the user
 * out. Resources are served with the font scale fixed at 1, and two messages get bold coloured
 * spans over fixed character ranges.
 */
package com.seldanex.android.content.activity.setting;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldanex.android.R;
import com.seldanex.android.content.dialog.BaseDialog;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.AccountHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.request.AccountRequest;

import et.android.library.connection.ETConnection;
import et.android.library.helper.Pixel.AppPixel;

public class DeleteAccountActivity extends BaseDialog implements AccountRequest.Delegate {

    private ImageView ivClose;

    private AccountRequest mAccountRequest;
    /**
     * Stops a second removal being sent while one is in flight; it is reset in both the success
     * and the error callback.
     */
    private boolean isRequesting = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_account);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        ivClose = (ImageView) findViewById(R.id.ivClose);
        ivClose.setOnClickListener(v->{
            finishAct();
        });

        mAccountRequest = new AccountRequest(this);
        // Set right after construction, so it is in place before the delete button can send a
        // request.
        mAccountRequest.mDelegate = this;

        findViewById(R.id.rlCancel).setOnClickListener(v -> {
            finishAct();
        });
        // Shrinks the button to 90% while pressed and restores it on release or cancel. Returning
        // false leaves the event unconsumed, so the click listener still fires.
        findViewById(R.id.rlCancel).setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.setScaleX(0.9f);
                v.setScaleY(0.9f);
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                v.setScaleX(1f);
                v.setScaleY(1f);
            }
            return false;
        });
        findViewById(R.id.rlDelete).setOnClickListener(v -> {
            if(!isRequesting){
                isRequesting = true;
                GeneralHelper.showLoading(this);
                mAccountRequest.doRemoveAcc();
            }
        });
        // Same press effect for the delete button; returning false here lets its click listener
        // send the request.
        findViewById(R.id.rlDelete).setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.setScaleX(0.9f);
                v.setScaleY(0.9f);
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                v.setScaleX(1f);
                v.setScaleY(1f);
            }
            return false;
        });
        TextView msg1 = findViewById(R.id.tvMsg1);
        Spannable spannableMsg1 = new SpannableString( msg1.getText() );
        // Offsets 8 to 24 are fixed character positions in the layout's text. The string must be
        // at least 24 characters long or setSpan throws, and editing or translating the message
        // shifts which words are highlighted.
        spannableMsg1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.delete_account_msg)), 8, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableMsg1.setSpan(new StyleSpan(Typeface.BOLD), 8, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msg1.setText( spannableMsg1 );
        // 5 - 20
        TextView msg2 = findViewById(R.id.tvMsg2);
        Spannable spannableMsg2 = new SpannableString( msg2.getText() );
        spannableMsg2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.delete_account_msg)), 5, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableMsg2.setSpan(new StyleSpan(Typeface.BOLD), 5, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msg2.setText( spannableMsg2 );
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "DeleteAccountActivity");

    }

    @Override
    public void onBackPressed() {
        finishAct();
    }


    @Override
    public void didAccountRequest_RemoveAccFinished(String message) {
        // Clears the guard and the loading indicator before logging out.
        isRequesting = false;
        GeneralHelper.hideLoading(this);
        AccountHelper.SharedHelper(this).doLogout(DeleteAccountActivity.this);
    }

    @Override
    public void didAccountRequest_Error(AccountRequest request, int type, String message, ETConnection.ConnectionErrorType errorType, int code) {
        // When isForceReLogin returns true, no alert is shown here. In every case the guard and
        // the loading indicator are cleared afterwards, so the user can try again.
        if (!GeneralHelper.isForceReLogin(this, errorType, code)) {
            message = AppGlobal.showErrorMeesageWithType(this, message, errorType, DeleteAccountActivity.this, request, type, code);

            AppGlobal.showAlertConfirmOnly(this, message, null);
        }
        isRequesting = false;
        GeneralHelper.hideLoading(this);
    }

    private void finishAct(){
        close();
    }


    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // Resets any system font scale to 1 on the shared Resources so text keeps its designed
        // size; the check skips updateConfiguration once the scale is already 1. Every resource
        // lookup in this activity goes through this override, including the span colours.
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }


}
