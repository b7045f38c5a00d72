/*
 * Shows a full-screen popup about the member passed in the "memberData" intent extra. The header
 * carries the member's name, the title is picked by the signed-in member's gender, and the photo
 * is either circle-cropped or blurred and then cropped. Tapping the photo opens that member's
 * profile, and the tick closes the popup and opens a chat with the member. The cross, the close
 * icon and the back key only close it, each through finishAct, which finishes and posts
 * CLOSE_MESSAGE_POPUP. onDestroy then starts the shared MessageNoticeHelper again, and
 * getResources is overridden so text here ignores the system font scale.
 */
package com.seldanex.android.content.activity.messagenotice;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.chat.ChatDetailActivity;
import com.seldanex.android.content.activity.member.ViewProfile.MemberProfileActivity;
import com.seldanex.android.content.dialog.BaseDialog;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.MessageNoticeHelper;
import com.seldanex.android.content.module.Member;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import et.android.library.helper.Notification.NotificationCenter;
import et.android.library.helper.Pixel.AppPixel;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class MessageNoticePopupActivity extends BaseDialog {
    private TextView tvMessageTitle;
    private ImageView ivPhoto;
    private ImageView ivTick;
    private ImageView icCross;
    private TextView tvHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_notice_popup);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Stays null when the extra is missing; the header, photo, photo tap and chat redirect all
        // check for null, so the popup then shows only the title.
        Member memberData = null;
        if (getIntent() != null && getIntent().hasExtra("memberData")) {
            memberData = getIntent().getParcelableExtra("memberData");
        }

        tvMessageTitle = findViewById(R.id.tvMessageTitle);
        ivPhoto = findViewById(R.id.ivPhoto);
        tvHeader = findViewById(R.id.tvHeader);
        ivTick = findViewById(R.id.ivTick);
        icCross = findViewById(R.id.ivCross);

        if (memberData != null) {
            tvHeader.setText(getResources().getString(R.string.message_restricted_header, memberData.mName));
        }

        // A male signed-in member gets the female-worded title, and anyone else gets the
        // male-worded one.
        if (AppGlobal.mMember().isMale()) {
            tvMessageTitle.setText(getResources().getString(R.string.message_notice_title_female));
        } else {
            tvMessageTitle.setText(getResources().getString(R.string.message_notice_title_male));
        }

        if (memberData != null) {
            if (!memberData.mBlurPhoto) {
                Glide.with(this)
                     .load(memberData.mPhoto)
                     .placeholder(GeneralHelper.getEmptyCircleProfileResInv())
                     .error(GeneralHelper.getEmptyCircleProfileResInv())
                     .circleCrop()
                     .into(ivPhoto);
            } else {
                // Glide applies the list in order, so the blur runs first and the circle crop then
                // cuts the blurred image; BlurTransformation takes a radius of 20 and a
                // downsampling factor of 3.
                List<Transformation<Bitmap>> transformations = new ArrayList<>();
                transformations.add(new BlurTransformation(20, 3));
                transformations.add(new CircleCrop());

                MultiTransformation<Bitmap> multi = new MultiTransformation<>(transformations);
                Glide.with(this)
                     .load(memberData.mPhoto)
                     .placeholder(GeneralHelper.getEmptyCircleProfileResInv())
                     .error(GeneralHelper.getEmptyCircleProfileResInv())
                     .transform(multi)
                     .into(ivPhoto);
            }
        }

        // The lambdas need an effectively final copy because memberData is reassigned above.
        final Member finalMemberData = memberData;
        ivPhoto.setOnClickListener(v -> {
            if (finalMemberData != null) {
                // The member object goes through a static setter as well as the key extras below.
                MemberProfileActivity.setTempMemberData(finalMemberData);
                Intent intent = new Intent(this, MemberProfileActivity.class);
                intent.putExtra("randomKey", finalMemberData.mRandomKey);
                intent.putExtra("userKey", finalMemberData.mPkey);
                intent.putExtra("comeFrom", "");
                startActivity(intent);
            }
        });
        ivTick.setOnClickListener(v -> {
            // finish() does not end this lambda, so the chat still starts after the popup is told
            // to close; with no member, the tick only closes.
            finishAct();
            if (finalMemberData == null) {
                return;
            }

            Intent intent = new Intent(this, ChatDetailActivity.class);
            intent.putExtra("randomKey", finalMemberData.mRandomKey);
            intent.putExtra("memberKey", finalMemberData.mPkey);
            intent.putExtra("memberPhoto", finalMemberData.mPhoto);
            intent.putExtra("memberName", finalMemberData.mName);
            intent.putExtra("comeFrom", "");
            startActivity(intent);
        });
        icCross.setOnClickListener(v -> finishAct());
        findViewById(R.id.ivClose).setOnClickListener(v -> finishAct());
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "MessageNoticePopupActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, whether from the tick, the close icons, back or the system, and
        // restarts the helper with true.
        MessageNoticeHelper.getSharedHelper(this).start(true);
    }

    @Override
    public void onBackPressed() {
        finishAct();
    }

    private void finishAct() {
        finish();
        // CLOSE_MESSAGE_POPUP is posted only on closes by the user, not by onDestroy.
        NotificationCenter.singelton().postNotification(null, NotificationCenter.NotificationID.CLOSE_MESSAGE_POPUP, null);
    }

    @Override
    public Resources getResources() {
        // Resets fontScale to 1.0 on the shared configuration whenever it differs, so a device set
        // to 1.3 still renders every getString and layout here at 1.0.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();

        if (config.fontScale != 1.0f) {
            config.fontScale = 1.0f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }

        return res;
    }
}
