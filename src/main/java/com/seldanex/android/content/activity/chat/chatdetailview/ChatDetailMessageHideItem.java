/*
 * Binds a system-style row in one of three modes chosen by the chat's message type: a blurred
 * message bubble, or an alert text whose tap opens either a screen named by the chat's action path
 * or the payment plan popup. Each mode sets the visibility of the hidden bubble and the alert text
 * itself. Click listeners are re-attached on every bind so they capture the current chat and
 * profile image URL. Types other than 1, 2 and 3 change only a mask filter and leave the views as
 * the previous bind set them.
 */
package com.seldanex.android.content.activity.chat.chatdetailview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BlurMaskFilter;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.managephoto.UploadPhotoActivity;
import com.seldanex.android.content.activity.member.ViewProfile.MemberProfileActivity;
import com.seldanex.android.content.activity.member.ViewProfile.SelfProfileActivity;
import com.seldanex.android.content.activity.payment.PaymentPlanActivity;
import com.seldanex.android.content.activity.userbcchat.UserBCChatActivity;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.AnimationHelper;
import com.seldanex.android.content.module.Chat;

import eightbitlab.com.blurview.BlurView;

public class ChatDetailMessageHideItem extends ChatDetailMessage.ChatDetailMessageViewHolder {

    private RelativeLayout rlHiddenLayout, mAlertLayout;
    private TextView    tvDateTime, tvMessage, mAlertContentMsg;
    private BlurView    blurView;
    private CardView    cvBubble;
    private Context     mContext;

    public ChatDetailMessageHideItem(View itemView) {
        super(itemView);
        mContext = itemView.getContext();

        mAlertLayout = itemView.findViewById(R.id.alert_layout);
        mAlertContentMsg = itemView.findViewById(R.id.tvAlertContentMsg);

        rlHiddenLayout = itemView.findViewById(R.id.rlHiddenLayout);
        tvDateTime = itemView.findViewById(R.id.tvDateTime);
        tvMessage = itemView.findViewById(R.id.tvMessage);
        cvBubble = itemView.findViewById(R.id.cvBubble);
        blurView = itemView.findViewById(R.id.blurView);
    }


    @Override
    public void setupUI(final Chat chat, Chat previousChat, String mProfileImageUrl, boolean showSysTime, boolean isMyLastMsg) {
        super.setupUI(chat, previousChat, mProfileImageUrl, showSysTime, isMyLastMsg);
        // Type 1: blurred hidden message; 2: alert with an action link; 3: alert leading to the payment plan
        if (chat.getMessageType() == 1) {
            mAlertContentMsg.setVisibility(View.GONE);
            rlHiddenLayout.setVisibility(View.VISIBLE);
            tvDateTime.setText(chat.msgTimeText);
            tvMessage.setText(chat.mMessage);
            // On API 31 (S) and above, a RenderEffect blurs the whole text view with radius 15.
            // Older versions instead set a BlurMaskFilter of radius 20 on the text paint, which
            // applies to what that paint draws.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                RenderEffect blurEffect = RenderEffect.createBlurEffect(15f, 15f, Shader.TileMode.MIRROR);
                tvMessage.setRenderEffect(blurEffect);
            } else {
                BlurMaskFilter filter = new BlurMaskFilter(20, BlurMaskFilter.Blur.NORMAL);
                tvMessage.getPaint().setMaskFilter(filter);
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cvBubble.getLayoutParams();
            // Same margin rule as the other bubble rows: sender 1 gets the summed tail dimensions
            // on the left and _13sdp on the right; otherwise _8sdp goes on the left and the sum on
            // the right.
            if (chat.mSender == 1) {
                int paddingForTail = (int) (mContext.getResources().getDimension(R.dimen._29sdp) + (int) (mContext).getResources().getDimension(R.dimen._36sdp));
                layoutParams.setMargins(paddingForTail, layoutParams.topMargin, (int) mContext.getResources().getDimension(R.dimen._13sdp), layoutParams.bottomMargin);
            } else {
                float paddingForTail = mContext.getResources().getDimension(R.dimen._29sdp) + (int) (mContext).getResources().getDimension(R.dimen._36sdp);
                layoutParams.setMargins((int) mContext.getResources().getDimension(R.dimen._8sdp), layoutParams.topMargin, (int) paddingForTail, layoutParams.bottomMargin);
            }
            cvBubble.setLayoutParams(layoutParams);

            rlHiddenLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the payment plan as a popup, passing the profile image URL and
                    // comeFrom 4. The type 3 alert sends the same extras.
                    Intent intent = new Intent(view.getContext(), PaymentPlanActivity.class);
                    intent.putExtra("isPopup", true);
                    intent.putExtra("userPhoto", mProfileImageUrl);
                    intent.putExtra("comeFrom", 4);
                    view.getContext().startActivity(intent);
                    AnimationHelper.intentDialogAnimation(mContext);
                }
            });
        } else if (chat.getMessageType() == 2) {
            // Clears a blur filter that a reused holder may have set on the text paint in a type 1
            // bind.
            tvMessage.getPaint().setMaskFilter(null);
            mAlertContentMsg.setText(chat.mMessage);
            mAlertContentMsg.setVisibility(View.VISIBLE);
            rlHiddenLayout.setVisibility(View.GONE);

            mAlertLayout.setOnClickListener((view) -> {
                // The path is lower-cased, so "/Photo" and "/photo" reach the same case. A path
                // that matches none of the three cases does nothing on tap.
                String actionURL = chat.mActionURL.toLowerCase();
                switch (actionURL) {
                    case "/manage/edit":
                        // The current member is handed to MemberProfileActivity's temporary data
                        // before the self profile starts with the member's random and primary
                        // keys.
                        MemberProfileActivity.setTempMemberData(AppGlobal.mMember());
                        Intent intent1 = new Intent(mContext, SelfProfileActivity.class);
                        intent1.putExtra("randomKey", AppGlobal.mMember().mRandomKey);
                        intent1.putExtra("userKey", AppGlobal.mMember().mPkey);
                        mContext.startActivity(intent1);
                        break;
                    case "/photo":
                        Intent intent2 = new Intent(mContext, UploadPhotoActivity.class);
                        mContext.startActivity(intent2);
                        break;
                    case "/userbcchat":
                        Intent intent3 = new Intent(mContext, UserBCChatActivity.class);
                        intent3.putExtra("comeFrom", String.valueOf(0));
                        mContext.startActivity(intent3);
                        ((Activity) mContext).overridePendingTransition(R.anim.top_to_bottom, R.anim.bottom_to_top);
                        break;
                }
            });
        } else if (chat.getMessageType() == 3) {
            tvMessage.getPaint().setMaskFilter(null);
            rlHiddenLayout.setVisibility(View.GONE);
            mAlertContentMsg.setText(chat.mMessage);
            mAlertContentMsg.setVisibility(View.VISIBLE);

            // Same popup launch as the blurred bubble tap, here bound to the alert layout.
            mAlertLayout.setOnClickListener((view) -> {
                Intent intent = new Intent(view.getContext(), PaymentPlanActivity.class);
                intent.putExtra("isPopup", true);
                intent.putExtra("userPhoto", mProfileImageUrl);
                intent.putExtra("comeFrom", 4);
                view.getContext().startActivity(intent);
                AnimationHelper.intentDialogAnimation(mContext);
            });
        } else {
            tvDateTime.getPaint().setMaskFilter(null);
        }
    }
}
