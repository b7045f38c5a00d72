/*
 * Shows a say-hi popup about another member, built from the launching Intent's extras: whether the
 * say-hi was received, the member's data, a redirect action type and a VIP source. onCreate fills
 * the views in one of two modes, loads the member's photo (blurred only when the member asks for
 * it) and a blurred background, and starts the glow pulse on the button. The main button closes
 * the popup and then opens the payment plan when redirectActionType is 1. Otherwise it opens the
 * say-hi history page (received mode) or a chat with the member (reply mode). The button, skip and
 * back all close through finishAct, which posts CLOSE_MESSAGE_POPUP before closing.
 */
package com.seldanex.android.content.activity.noticepopup;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.bottomview.MainContentActivity;
import com.seldanex.android.content.activity.chat.ChatDetailActivity;
import com.seldanex.android.content.activity.payment.PaymentPlanActivity;
import com.seldanex.android.content.dialog.BaseDialog;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.AnimationGlowButtonHelper;
import com.seldanex.android.content.helper.AnimationHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.GlideHelper;
import com.seldanex.android.content.module.Member;

import et.android.library.helper.Notification.NotificationCenter;
import et.android.library.helper.Pixel.AppPixel;

public class SayHiNoticePopupActivity extends BaseDialog {

    //conditional variable
    private boolean isReceived;
    /**
     * A value of 1 sends the main button to the payment plan; any other value, including the
     * default 0 when the extra is absent, takes the history or chat route.
     */
    private int redirectActionType;
    /**
     * Passed on unchanged as the "comeFrom" extra when the payment plan is opened.
     */
    private int vipSource;

    //view
    private ImageView ivBg, ivPhoto;
    private TextView tvButton, tvTitle, tvTitleName, tvDesc, tvSkip, tvName, tvAge;
    private RelativeLayout rlButton, rlCongrat;
    private View viewBlackBg;
    private CardView cvPulse, cvPulse2;

    //object
    private Member memberData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sayhi_notice_popup);

        // Each extra is read only when present, so missing ones keep the field defaults (false, 0,
        // null). memberData is used without a null check further down, so the popup needs the
        // "memberData" extra.
        if (getIntent() != null) {
            if (getIntent().hasExtra("isReceived"))
                isReceived = getIntent().getBooleanExtra("isReceived", false);
            if (getIntent().hasExtra("memberData"))
                memberData = getIntent().getParcelableExtra("memberData");
            if (getIntent().hasExtra("redirectActionType"))
                redirectActionType = getIntent().getIntExtra("redirectActionType", 0);
            if (getIntent().hasExtra("vipSource"))
                vipSource = getIntent().getIntExtra("vipSource", 0);
        }

        ivBg = findViewById(R.id.ivBg);
        tvTitle = findViewById(R.id.tvTitle);
        tvTitleName = findViewById(R.id.tvTitleName);
        ivPhoto = findViewById(R.id.ivPhoto);
        tvName = findViewById(R.id.tvName);
        tvAge = findViewById(R.id.tvAge);
        tvDesc = findViewById(R.id.tvDesc);
        cvPulse = findViewById(R.id.cvPulse);
        cvPulse2 = findViewById(R.id.cvPulse2);
        rlButton = findViewById(R.id.rlButton);
        tvButton = findViewById(R.id.tvButton1);
        tvSkip = findViewById(R.id.tvSkip);
        rlCongrat = findViewById(R.id.rlCongrat);
        viewBlackBg = findViewById(R.id.viewBlackBg);

        rlButton.setVisibility(View.VISIBLE);
        // Received mode hides the name row and the congratulation block. Reply mode shows the
        // member's name beside the title, plus the congratulation block. The title text is picked
        // by the current user's gender, so a male user gets the _female string.
        if (isReceived) {
            if (AppGlobal.mMember().isMale()) {
                tvTitle.setText(getResources().getString(R.string.sayHi_dialog_received_title_female));
            } else {
                tvTitle.setText(getResources().getString(R.string.sayHi_dialog_received_title_male));
            }
            tvButton.setText(getResources().getString(R.string.sayHi_dialog_received_button));
            rlCongrat.setVisibility(View.GONE);
            tvTitleName.setVisibility(View.GONE);

        } else {
            tvTitleName.setVisibility(View.VISIBLE);
            tvTitleName.setText(memberData.mName);
            tvTitle.setText(getResources().getString(R.string.sayHi_dialog_reply_title));
            tvButton.setText(getResources().getString(R.string.sayHi_dialog_reply_button));
            rlCongrat.setVisibility(View.VISIBLE);
        }
        tvButton.setTextColor(Color.parseColor("#5b4804"));

        // blurConfig stays null, loading the photo unblurred, unless memberData.mBlurPhoto is set.
        // The background image is blurred with its own config in every case.
        GlideHelper.BlurConfig blurConfig = null;
        if (memberData.mBlurPhoto) {
            blurConfig = new GlideHelper.BlurConfig(20, 3);
        }

        GlideHelper.load(this, this, memberData.mPhoto, ivPhoto, GeneralHelper.getEmptyProfileResInv(), GeneralHelper.getEmptyProfileResInv(), null, null, blurConfig);
        GlideHelper.load(this, this, memberData.mPhoto, ivBg, GeneralHelper.getEmptyProfileResInv(), GeneralHelper.getEmptyProfileResInv(), null, null, new GlideHelper.BlurConfig(20, 6));

        if (AppGlobal.mMember().isMale()) {
            tvDesc.setText(getResources().getString(R.string.sayHi_dialog_desc_female));
        } else {
            tvDesc.setText(getResources().getString(R.string.sayHi_dialog_desc_male));
        }

        tvName.setText(memberData.mName);
        // The leading ", " makes the separate name and age views read as one "name, age" line.
        tvAge.setText(", " + memberData.getFormattedAge(this));

        AnimationGlowButtonHelper animationGlowButtonHelper = new AnimationGlowButtonHelper();
        animationGlowButtonHelper.startAnimation(cvPulse, cvPulse2);

        // finishAct runs first, posting the close notification and closing, and only then is the
        // next screen started from this context.
        rlButton.setOnClickListener(v -> {
            finishAct();
            if(redirectActionType==1)
            {
                Intent intent = new Intent(this, PaymentPlanActivity.class);
                intent.putExtra("comeFrom", vipSource);
                startActivity(intent);
                AnimationHelper.intentDialogAnimation(this);
            }
            else
            {
                Intent intent;
                // The history page needs only the page id, while the chat screen is handed the
                // member's keys, photo, name and age so it can open on that member.
                if(isReceived){
                    intent = new Intent(this, MainContentActivity.class);
                    intent.putExtra("page", MainContentActivity.Function_Type_SayHiHistory);
                }else{
                    intent = new Intent(this, ChatDetailActivity.class);
                    intent.putExtra("randomKey", memberData.mRandomKey);
                    intent.putExtra("memberKey",  memberData.mPkey);
                    intent.putExtra("memberPhoto",  memberData.mPhoto);
                    intent.putExtra("memberName",  memberData.mName);
                    intent.putExtra("memberAge",  memberData.mAge);
                }
                startActivity(intent);
            }


        });

        // Skip closes the popup without redirecting anywhere.
        tvSkip.setOnClickListener(v -> finishAct());
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "SayHiNoticePopupActivity");
    }

    /**
     * Back goes through finishAct instead of the default, so observers get the same close
     * notification as with skip or the button.
     */
    @Override
    public void onBackPressed() {
        finishAct();
    }

    /**
     * Every way out of the popup passes through here, so the CLOSE_MESSAGE_POPUP notification is
     * posted before the dialog closes.
     */
    private void finishAct() {
        NotificationCenter.singelton().postNotification(null, NotificationCenter.NotificationID.CLOSE_MESSAGE_POPUP, null);
        close();
    }

}
