/*
 * Lets the member choose whether to receive "exciting audio", with two cards acting as a two-way
 * toggle and acceptance as the default. Next sends the choice to the server as the string "true"
 * or "false" under "receiveExcitingAudio". Only after the server confirms does the local member
 * record change and get saved, and the photo screen opens with the member's randomKey. A server
 * error shows at most one alert at a time, and the back key only dismisses that alert.
 */
package com.seldanex.android.content.activity.excitingaudio;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.member.photoManage.RegistrationPhotoActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.request.MemberRequest;

import et.android.library.connection.ETConnection;
import et.android.library.helper.Pixel.AppPixel;

public class ExcitingAudioSettingActivity extends AppCompatActivity implements MemberRequest.UpdateMemberDetailDelegate {
    private MemberRequest memberRequest;

    // UI
    private CardView rowAccept, rowReject;
    private TextView tvAccept, tvReject;
    private LinearLayout btnNext;

    // result of selectAccepted
    private boolean isAccepted;

    // Error Alert
    private AppAlertView appAlertView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exciting_audio_setting);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        this.memberRequest = new MemberRequest(this);
        // Without this delegate the update callbacks below would never run.
        this.memberRequest.mUpdateDelegate = this;

        rowAccept = findViewById(R.id.rowAccept);
        rowReject = findViewById(R.id.rowReject);

        tvAccept = findViewById(R.id.tvAccept);
        tvReject = findViewById(R.id.tvReject);

        btnNext = findViewById(R.id.btnNext);

        // by default Accept send Exciting audio
        isAccepted = true;

        rowAccept.setOnClickListener(view -> {
            isAccepted = true;
            // The tapped card gets the selected background and white text, and the other card is
            // reset to white with message-colored text.
            rowAccept.setCardBackgroundColor(getResources().getColor(R.color.bg_payment_vip_selected));
            rowReject.setCardBackgroundColor(getResources().getColor(R.color.white_color));

            tvAccept.setTextColor(getResources().getColor(R.color.white_color));
            tvReject.setTextColor(getResources().getColor(R.color.alert_view_message));
        });

        rowReject.setOnClickListener(view -> {
            isAccepted = false;
            rowReject.setCardBackgroundColor(getResources().getColor(R.color.bg_payment_vip_selected));
            rowAccept.setCardBackgroundColor(getResources().getColor(R.color.white_color));

            tvReject.setTextColor(getResources().getColor(R.color.white_color));
            tvAccept.setTextColor(getResources().getColor(R.color.alert_view_message));
        });

        btnNext.setOnClickListener(view -> {
            // The boolean goes to the server as a string field value.
            this.memberRequest.updateMemberDetail("receiveExcitingAudio", isAccepted ? "true" : "false");
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "ExcitingAudioSettingActivity");
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back cannot leave this screen. It only closes an open error
        // alert.
        if (this.appAlertView != null) {
            this.appAlertView.dismiss();
            this.appAlertView = null;
        }
    }

    @Override
    public void didMemberRequest_UpdateMemberDetailFinished() {
        // 更新完 member 物件
        AppGlobal.mMember().receiveExcitingAudio = isAccepted;
        Member.SaveProfile(ExcitingAudioSettingActivity.this, AppGlobal.mMember());

        // 往頭貼上傳頁面跳
        Intent mToIntent;
        mToIntent = new Intent(ExcitingAudioSettingActivity.this, RegistrationPhotoActivity.class);
        mToIntent.putExtra("randomKey", AppGlobal.mMember().mRandomKey);
        // This activity is not finished, so it stays under the photo screen.
        startActivity(mToIntent);
    }

    @Override
    public void didMemberRequest_UpdateMemberDetail_Error(MemberRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int connectionResponseCode) {
        // Errors without a message show nothing. The null check keeps a second alert from
        // stacking, and the dismiss listener below clears the field so a later error can show
        // again.
        if (!TextUtils.isEmpty(message) && this.appAlertView == null) {
            this.appAlertView = new AppAlertView(this);
            this.appAlertView.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
            this.appAlertView.addMessage(message);
            this.appAlertView.addButton(R.string.general_confirm, null);

            this.appAlertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    appAlertView = null;
                }
            });

            this.appAlertView.show();
        }
    }
}
