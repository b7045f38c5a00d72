/*
 * Shows a full-screen popup about the member passed in the "memberData" intent extra, with the
 * member's name, a title picked by gender and a circle-cropped photo. Tapping the photo opens that
 * member's profile. The button opens the payment plans as a popup and leaves this screen open
 * underneath. The close icon and the back key call finishAct, which finishes and posts Close_Chat
 * to NotificationCenter listeners. getResources is overridden so text here ignores the system font
 * scale.
 */
package com.seldanex.android.content.activity.messagerestricted;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.member.ViewProfile.MemberProfileActivity;
import com.seldanex.android.content.activity.payment.PaymentPlanActivity;
import com.seldanex.android.content.dialog.BaseDialog;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.AnimationHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.module.Member;
import com.bumptech.glide.Glide;

import et.android.library.helper.Notification.NotificationCenter;
import et.android.library.helper.Pixel.AppPixel;

public class MessageRestrictedPopupActivity extends BaseDialog {

    private TextView tvMessageTitle;
    private RelativeLayout rlButton;
    private ImageView ivPhoto;
    private TextView tvHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_restricted_popup);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        // Stays null when the extra is absent, and then the header text, the photo load and the
        // profile redirect are all skipped.
        Member memberData = null;
        if (getIntent() != null && getIntent().hasExtra("memberData")) {
            memberData = getIntent().getParcelableExtra("memberData");
        }


        tvMessageTitle = findViewById(R.id.tvMessageTitle);
        rlButton = findViewById(R.id.rlButton);
        ivPhoto = findViewById(R.id.ivPhoto);
        tvHeader = findViewById(R.id.tvHeader);

        if (memberData != null) {
            tvHeader.setText(getResources().getString(R.string.message_restricted_header, memberData.mName));
        }

        // A male signed-in member gets the female-worded title, and anyone else gets the
        // male-worded one.
        if (AppGlobal.mMember().isMale()) {
            tvMessageTitle.setText(getResources().getString(R.string.message_restricted_title_female));
        } else {
            tvMessageTitle.setText(getResources().getString(R.string.message_restricted_title_male));
        }

        if (memberData != null) {
            Glide.with(this)
                 .load(memberData.mPhoto)
                 .placeholder(GeneralHelper.getEmptyCircleProfileResInv())
                 .error(GeneralHelper.getEmptyCircleProfileResInv())
                 .circleCrop()
                 .into(ivPhoto);
        }

        final Member finalMemberData = memberData;
        ivPhoto.setOnClickListener(v -> {

            if (finalMemberData != null) {
                MemberProfileActivity.setTempMemberData(finalMemberData);
                Intent intent = new Intent(this, MemberProfileActivity.class);
                intent.putExtra("randomKey", finalMemberData.mRandomKey);
                intent.putExtra("userKey", finalMemberData.mPkey);
                // The profile screen is given "ChatDetailActivity" as its origin instead of an
                // empty string.
                intent.putExtra("comeFrom", "ChatDetailActivity");
                startActivity(intent);
            }
        });
        rlButton.setOnClickListener(v -> {

            // This popup is not finished here, so it stays behind the payment screen; 21 is passed
            // through unchanged as comeFrom, along with the popup flag.
            Intent intent = new Intent(this, PaymentPlanActivity.class);
            intent.putExtra("isPopup", true);
            intent.putExtra("comeFrom", 21);
            startActivity(intent);
            AnimationHelper.intentDialogAnimation(this);

        });
        // Only this icon and the back key close the popup, and both post Close_Chat.
        findViewById(R.id.ivClose).setOnClickListener(v -> finishAct());

    }


    @Override
    protected void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "MessageRestrictedPopupActivity");
    }

    @Override
    public void onBackPressed() {

        finishAct();
    }

    private void finishAct() {
        finish();
        // Close_Chat is posted on each close by icon or back, but not when the system destroys the
        // activity.
        NotificationCenter.singelton().postNotification(null, NotificationCenter.NotificationID.Close_Chat, null);
    }

    @Override
    public Resources getResources() {
        // Resets fontScale to 1.0 on the shared configuration whenever it differs, so every string
        // and layout here renders at the default size.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();

        if (config.fontScale != 1.0f) {
            config.fontScale = 1.0f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }

        return res;
    }
}
