/*
 * Shows one button that asks SceneRequest for the "create" scene type list, with back navigation
 * disabled. A tap shows the loading indicator and sets isRequesting, so later taps are ignored
 * until a delegate callback clears it. On error, a redirect action type of 1 opens
 * PaymentPlanActivity; otherwise a non-empty message appears in an alert, one at a time.
 */
package com.seldanex.android.content.activity.welcomePage;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.payment.PaymentPlanActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.helper.AnimationHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.request.SceneRequest;

import et.android.library.connection.ETConnection;
import et.android.library.helper.Pixel.AppPixel;

import java.util.HashMap;

public class RegistrationSceneActivity extends AppCompatActivity implements SceneRequest.Delegate{

    /**
     * Set after the request starts and cleared by both delegate callbacks.
     */
    private boolean isRequesting;
    private SceneRequest mSceneRequest;
    private RelativeLayout rlButton;
    private AppAlertView appAlertView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_scene);

        mSceneRequest = new SceneRequest(this);
        // The delegate is set before any request so results reach this activity.
        mSceneRequest.mDelegate = this;

        // Layout
        rlButton = findViewById(R.id.rlButton);

        rlButton.setOnClickListener(view -> {
            if(!isRequesting){
                GeneralHelper.showLoading(this);
                mSceneRequest.getSceneTypeList("create");
                isRequesting = true;
            }
        });
    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen name on every resume, not just the first.
        AppPixel.setScreenName(this, "RegistrationSceneActivity");
    }

    @Override
    public void didSceneRequest_GetSceneTypeListFinished(SceneRequest request, HashMap<String, Object> resultDict) {
        isRequesting = false;
    }

    @Override
    public void didSceneRequest_Error(SceneRequest request, int requestType, String message, int redirectActionType, int showPopUpType, ETConnection.ConnectionErrorType errorType, int connectionResponseCode) {
        isRequesting = false;

        // The redirect takes priority, and the message is shown only when there is no redirect.
        if(redirectActionType == 1){
            showVipView();
        } else if(!TextUtils.isEmpty(message)){
            showAlertMessage(message);
        }
    }

    private void showVipView() {
        Intent intent = new Intent(this, PaymentPlanActivity.class);
        // Passes comeFrom 26 to the payment screen.
        intent.putExtra("comeFrom", 26);

        startActivity(intent);
        AnimationHelper.intentDialogAnimation(this);
    }

    private void showAlertMessage(String message) {
        // A null reference means no alert is open; the dismiss listener resets it.
        if (appAlertView == null) {
            appAlertView = new AppAlertView(this);
            appAlertView.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
            appAlertView.addMessage(message);
            appAlertView.addButton(R.string.general_confirm, null);
            appAlertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    appAlertView = null;
                }
            });
            appAlertView.show();
        }
    }

    // 禁用系統字體大小
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();

        // Forces a font scale of 1 on every lookup, applying the update only when the scale
        // differs.
        if (config.fontScale != 1)
        {
            config.fontScale = 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }

        return res;
    }
}
