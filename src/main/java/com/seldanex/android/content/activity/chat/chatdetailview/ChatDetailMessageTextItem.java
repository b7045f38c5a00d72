/*
 * Binds a text chat message into its row: it positions the bubble with margins by sender, fills
 * the time and message text, and fixes padding once the message has been laid out. For
 * MESSAGE_TYPE_ADMIN it also wires a tap on the alert layout that opens a screen chosen by the
 * action path. Finally it tints a mutated bubble drawable, from mBubbleColor or a colour resource,
 * and sets text colours to match the sender side and system flag.
 */
package com.seldanex.android.content.activity.chat.chatdetailview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.managephoto.UploadPhotoActivity;
import com.seldanex.android.content.activity.member.ViewProfile.MemberProfileActivity;
import com.seldanex.android.content.activity.member.ViewProfile.SelfProfileActivity;
import com.seldanex.android.content.activity.userbcchat.UserBCChatActivity;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.module.Chat;

public class ChatDetailMessageTextItem extends ChatDetailMessage.ChatDetailMessageViewHolder {

    private Context mContext;
    public TextView mTVMessage;
    public TextView mTVDateTime;
    private RelativeLayout mAlertLayout;
    private TextView tvAlertContentMsg;
    private FrameLayout mParentFrameLayout_Text;

    public ChatDetailMessageTextItem (View itemView) {
        super(itemView);

        mContext = itemView.getContext();

        mParentFrameLayout_Text = itemView.findViewById(R.id.frame_layout_parent_text);

        mTVMessage = itemView.findViewById(R.id.tvMessage);
        mTVDateTime = itemView.findViewById(R.id.tvDateTime);
        mAlertLayout = itemView.findViewById(R.id.alert_layout);
        tvAlertContentMsg = itemView.findViewById(R.id.tvAlertContentMsg);
    }

    @Override
    public void setupUI(Chat chat, Chat previousChat, String userPhoto, boolean isSystemMsg, boolean showReadFlag) {
        super.setupUI(chat, previousChat, userPhoto, isSystemMsg, showReadFlag);

        // The cast requires the frame's parent to use RelativeLayout params. Any other parent
        // throws ClassCastException.
        RelativeLayout.LayoutParams rLP = (RelativeLayout.LayoutParams)  mParentFrameLayout_Text.getLayoutParams();

        // Sender 1 gets a wide left gap (_29sdp + _36sdp) and a _13sdp right margin. Other senders
        // mirror this with _8sdp on the left and the wide gap on the right. Top and bottom margins
        // are kept.
        if (chat.mSender == 1) {
            rLP.setMargins((int)( mContext.getResources().getDimension(R.dimen._29sdp) + (int) mContext.getResources().getDimension(R.dimen._36sdp) ), rLP.topMargin, (int) mContext.getResources().getDimension(R.dimen._13sdp), rLP.bottomMargin);
        }
        else {
            float left = mContext.getResources().getDimension(R.dimen._29sdp) + (int) mContext.getResources().getDimension(R.dimen._36sdp);
            rLP.setMargins((int) mContext.getResources().getDimension(R.dimen._8sdp), rLP.topMargin, (int)left, rLP.bottomMargin);
        }

        // The params are set back so the changed margins take effect.
        mParentFrameLayout_Text.setLayoutParams(rLP);

        mTVDateTime.setText(chat.msgTimeText);

        // The link mask is applied when setText runs, so it has to be set before the text.
        // Non-system messages set it to 0 so a mask left on the TextView is not reused.
        if (isSystemMsg) {
            mTVMessage.setLinkTextColor(ContextCompat.getColor(mContext, R.color.linkColor));
            mTVMessage.setAutoLinkMask(Linkify.WEB_URLS);
        } else {
            mTVMessage.setAutoLinkMask(0);
        }
        mTVMessage.setText(chat.mMessage);
        mTVMessage.setTextIsSelectable(true);

        // Posting defers the check until after layout, when getLineCount reflects the wrapped text
        // rather than a count taken before the view is measured.
        mTVMessage.post(new Runnable() {
            @Override
            public void run() {
                // Single-line messages get extra right padding
                if (mTVMessage.getLineCount() == 1) {
                    // This also zeroes the left, top and bottom padding. The multi-line branch
                    // keeps those and zeroes only the right side.
                    mTVMessage.setPadding(0, 0, (int) mContext.getResources().getDimension(R.dimen._5sdp), 0);
                } else {
                    mTVMessage.setPadding(mTVMessage.getPaddingLeft(), mTVMessage.getPaddingTop(), 0, mTVMessage.getPaddingBottom());
                }
            }
        });

        // Type MESSAGE_TYPE_ADMIN is an alert. Its text is set but kept INVISIBLE, and tapping the
        // layout routes on the lower-cased mActionURL. Unmatched paths do nothing.
        if (chat.getMessageType() == Chat.MESSAGE_TYPE_ADMIN) {
            tvAlertContentMsg.setText(chat.mMessage);
            tvAlertContentMsg.setVisibility(View.INVISIBLE);

            // The lambda reads chat.mActionURL when tapped, not when bound.
            mAlertLayout.setOnClickListener(view -> {
                // Lower-casing makes the match case-insensitive, so "/Photo" opens the upload
                // screen just like "/photo".
                switch (chat.mActionURL.toLowerCase()) {
                    case "/userbcchat":
                        Intent intent_goToChat = new Intent(mContext, UserBCChatActivity.class);
                        intent_goToChat.putExtra("comeFrom", String.valueOf(0));
                        mContext.startActivity(intent_goToChat);
                        ((Activity)mContext).overridePendingTransition(R.anim.top_to_bottom, R.anim.bottom_to_top);
                        break;
                    case "/photo":
                        Intent intent = new Intent(mContext, UploadPhotoActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case "/manage/edit":
                        // The current member is stored as temp data before SelfProfileActivity
                        // starts. The same member's random key and pkey are passed as extras.
                        MemberProfileActivity.setTempMemberData(AppGlobal.mMember());
                        Intent i = new Intent(mContext, SelfProfileActivity.class);
                        i.putExtra("randomKey", AppGlobal.mMember().mRandomKey);
                        i.putExtra("userKey", AppGlobal.mMember().mPkey);
                        mContext.startActivity(i);
                        break;
                }

             });
        }

        if (chat.mSender == 1) {
            // mutate gives this drawable its own state, so the colour filter does not tint other
            // drawables loaded from the same resource.
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.bg_chat_bubble).mutate();
            if (!TextUtils.isEmpty(chat.mBubbleColor)) {
                // Color.parseColor accepts forms like "#RRGGBB" and throws
                // IllegalArgumentException on unknown strings. Null or empty falls back to the
                // outgoing colour resource.
                drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(chat.mBubbleColor), PorterDuff.Mode.SRC_IN));
            } else {
                drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(mContext, R.color.chat_msg_outgoing_bubble), PorterDuff.Mode.SRC_IN));
            }

            if (Build.VERSION.SDK_INT >= 16) mParentFrameLayout_Text.setBackground(drawable);
            else mParentFrameLayout_Text.setBackgroundDrawable(drawable);

            mTVMessage.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
            mTVDateTime.setTextColor(ContextCompat.getColor(mContext, R.color.chat_mag_date_time));
        } else {

            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.bg_chat_bubble_incoming).mutate();

            // System messages ignore mBubbleColor and always use the incoming bubble colour.
            if (isSystemMsg) drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(mContext, R.color.chat_msg_incoming_bubble), PorterDuff.Mode.SRC_IN));
            else {
                if (!TextUtils.isEmpty(chat.mBubbleColor))drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(chat.mBubbleColor), PorterDuff.Mode.SRC_IN));
                else drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(mContext, R.color.chat_msg_incoming_bubble), PorterDuff.Mode.SRC_IN));
            }

            if (Build.VERSION.SDK_INT >= 16) mParentFrameLayout_Text.setBackground(drawable);
            else mParentFrameLayout_Text.setBackgroundDrawable(drawable);

            // Only incoming bubbles get _3sdp top and _4sdp bottom padding. Left and right padding
            // are kept.
            mParentFrameLayout_Text.setPadding(mParentFrameLayout_Text.getPaddingLeft(), (int) mContext.getResources().getDimension(R.dimen._3sdp), mParentFrameLayout_Text.getPaddingRight(), (int) mContext.getResources().getDimension(R.dimen._4sdp));
            mTVDateTime.setTextColor(ContextCompat.getColor(mContext, R.color.chat_mag_incoming_date_time));
            // Message text is black on incoming bubbles and white on sender 1's tinted bubble.
            mTVMessage.setTextColor(ContextCompat.getColor(mContext, R.color.black_color));
        }
    }
}
