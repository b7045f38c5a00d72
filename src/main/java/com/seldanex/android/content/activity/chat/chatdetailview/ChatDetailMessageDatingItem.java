/*
 * Renders a dating-request message bubble. It places the bubble on the right or left depending on
 * whether the sender is the member, and loads a circular avatar: the member's own photo, or the
 * peer's URL with "_s1" swapped for "_s2". The header, content card and photo stroke take accept,
 * reject or normal colours, driven by mReplyAnswer. Optional accepted tips and event details are
 * filled in, and the send time is hidden while a reply is still needed. setDelegate makes only the
 * peer's avatar clickable.
 */
package com.seldanex.android.content.activity.chat.chatdetailview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.seldanex.android.R;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.GlideHelper;
import com.seldanex.android.content.module.Chat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.google.android.material.card.MaterialCardView;

public class ChatDetailMessageDatingItem extends ChatDetailMessage.ChatDetailMessageViewHolder {
    private Context mContext;

    private FrameLayout mParentFrameLayout_Dating;
    private ImageView ivPhoto;

    private TextView tvDatingTitle;

    // shown once the dating request has been answered
    private ImageView ivDatingStatus;

    // available when dating request accepted
    private TextView tvDatingDetail;

    private ImageView ivEvent;

    private TextView tvEvent;

    private TextView tvDatingTime;
    private TextView tvDatingLocation;

    private ConstraintLayout clHeader;
    private CardView cvContent;
    private MaterialCardView mcvPhoto;

    private TextView tvDateTime;

    public ChatDetailMessageDatingItem(View itemView) {
        super(itemView);
        mContext = itemView.getContext();

        mParentFrameLayout_Dating = (FrameLayout) itemView.findViewById(R.id.frame_layout_parent_dating);
        ivPhoto = (ImageView) itemView.findViewById(R.id.ivPhoto);
        tvDatingTitle = (TextView) itemView.findViewById(R.id.tvDatingTitle);
        ivDatingStatus = (ImageView) itemView.findViewById(R.id.ivDatingStatus);
        tvDatingDetail = (TextView) itemView.findViewById(R.id.tvDatingDetail);
        ivEvent = (ImageView) itemView.findViewById(R.id.ivEvent);
        tvEvent = (TextView) itemView.findViewById(R.id.tvEvent);
        tvDatingTime = (TextView) itemView.findViewById(R.id.tvDatingTime);
        tvDatingLocation = (TextView) itemView.findViewById(R.id.tvDatingLocation);
        clHeader = (ConstraintLayout) itemView.findViewById(R.id.clHeader);
        cvContent = (CardView) itemView.findViewById(R.id.cvContent);
        mcvPhoto = (MaterialCardView) itemView.findViewById(R.id.mcvPhoto);
        tvDateTime = (TextView) itemView.findViewById(R.id.tvDateTime);
    }

    @Override
    public void setupUI(final Chat msg, final Chat previous, String _photoUrl, final String _userName, boolean isSystemMsg, boolean canSeeReadFlag) {
        super.setupUI(msg, previous, _photoUrl, _userName, isSystemMsg, canSeeReadFlag);
        // The cast assumes the bubble's parent is a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.mParentFrameLayout_Dating.getLayoutParams();
        if (msg.mSender == 1) {
            tvDateTime.setTextColor(ContextCompat.getColor(mContext, R.color.chat_sticker_date_time));
            // Own messages get a left margin of _29sdp plus _36sdp and a right margin of _13sdp.
            // Incoming messages mirror this, with _8sdp on the left.
            layoutParams.setMargins((int) (mContext.getResources().getDimension(R.dimen._29sdp) + (int) mContext.getResources().getDimension(R.dimen._36sdp)), layoutParams.topMargin, (int) mContext.getResources().getDimension(R.dimen._13sdp), layoutParams.bottomMargin);
            GlideHelper.load(mContext, this, AppGlobal.mMember().getPhotoS2(), ivPhoto, GeneralHelper.getEmptyCircleProfileResInv(), GeneralHelper.getEmptyCircleProfileResInv(), new CircleCrop());
        } else {
            tvDateTime.setTextColor(ContextCompat.getColor(mContext, R.color.chat_mag_incoming_date_time));
            layoutParams.setMargins((int) mContext.getResources().getDimension(R.dimen._8sdp), layoutParams.topMargin, (int) (mContext.getResources().getDimension(R.dimen._29sdp) + (int) mContext.getResources().getDimension(R.dimen._36sdp)), layoutParams.bottomMargin);
            // Every "_s1" in the peer URL becomes "_s2". _photoUrl must not be null here.
            GlideHelper.load(mContext, this, _photoUrl.replace("_s1", "_s2"), ivPhoto, GeneralHelper.getEmptyCircleProfileResInv(), GeneralHelper.getEmptyCircleProfileResInv(), new CircleCrop());
        }
        mParentFrameLayout_Dating.setLayoutParams(layoutParams);

        // A non-empty answer means the request was answered. "1" (any case) is accept, and any
        // other non-empty value is reject.
        if (!TextUtils.isEmpty(msg.mReplyAnswer)) {
            tvDatingTitle.setText(msg.mMessage);
            // Runs after layout so getLineCount reflects the wrapped text. If the title wraps and
            // starts with the user name, a break goes after the name: "Ann invites you" becomes
            // "Ann", then " invites you" with its leading space kept. The text check skips the
            // change if the row was rebound in the meantime.
            tvDatingTitle.post(() -> {
                if (!TextUtils.equals(tvDatingTitle.getText(), msg.mMessage)
                        || tvDatingTitle.getLineCount() <= 1 || !msg.mMessage.startsWith(_userName)) {
                    return;
                }
                String title = _userName + "\n" + msg.mMessage.substring(_userName.length());
                tvDatingTitle.setText(title);
            });

            ivDatingStatus.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams lpDatingStatus = (LinearLayout.LayoutParams) ivDatingStatus.getLayoutParams();
            if (msg.mReplyAnswer.equalsIgnoreCase("1")) {
                ivDatingStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_dating_tick));
                clHeader.setBackgroundColor(mContext.getResources().getColor(R.color.chat_dating_item_header_accept));
                cvContent.setCardBackgroundColor(mContext.getResources().getColor(R.color.chat_dating_item_content_accept));
                mcvPhoto.setStrokeColor(mContext.getResources().getColor(R.color.chat_dating_item_header_accept));

                // Tick and cross take different widths, 11sdp and 9sdp, so the params are
                // rewritten on every bind.
                lpDatingStatus.width = (int) mContext.getResources().getDimension(R.dimen._11sdp);
            } else {
                ivDatingStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_dating_cross));
                clHeader.setBackgroundColor(mContext.getResources().getColor(R.color.chat_dating_item_header_reject));
                cvContent.setCardBackgroundColor(mContext.getResources().getColor(R.color.chat_dating_item_content_reject));
                mcvPhoto.setStrokeColor(mContext.getResources().getColor(R.color.chat_dating_item_header_reject));

                lpDatingStatus.width = (int) mContext.getResources().getDimension(R.dimen._9sdp);
            }
            ivDatingStatus.setLayoutParams(lpDatingStatus);
        } else {
            // Unanswered requests always break after the name, whatever the line count.
            if (msg.mMessage.startsWith(_userName)) {
                String title = _userName + "\n" + msg.mMessage.substring(_userName.length());
                tvDatingTitle.setText(title);
            } else {
                tvDatingTitle.setText(msg.mMessage);
            }
            ivDatingStatus.setVisibility(View.GONE);
            clHeader.setBackgroundColor(mContext.getResources().getColor(R.color.chat_dating_item_header_normal));
            cvContent.setCardBackgroundColor(mContext.getResources().getColor(R.color.chat_dating_item_content_normal));
            mcvPhoto.setStrokeColor(mContext.getResources().getColor(R.color.chat_dating_item_header_normal));
        }

        if (!TextUtils.isEmpty(msg.mDatingRequestAcceptedTips)) {
            tvDatingDetail.setText(msg.mDatingRequestAcceptedTips);
            tvDatingDetail.setVisibility(View.VISIBLE);
        } else {
            tvDatingDetail.setVisibility(View.GONE);
        }

        // The event views are filled when an event is present and cleared otherwise.
        if (msg.mDatingEvent != null) {
            GlideHelper.load(mContext, this, msg.mDatingEvent.eventIcon, ivEvent, GeneralHelper.getTransparentHolder(), GeneralHelper.getTransparentHolder());
            tvEvent.setText(msg.mDatingEvent.eventName);
            tvDatingTime.setText(msg.mDatingEvent.time);
            tvDatingLocation.setText(msg.mDatingEvent.location);
        } else {
            // Clearing through Glide cancels any pending load, so a recycled row cannot later show
            // the previous event's icon.
            Glide.with(mContext).clear(ivEvent);
            ivEvent.setImageDrawable(null);
            tvEvent.setText("");
            tvDatingTime.setText("");
            tvDatingLocation.setText("");
        }

        tvDateTime.setText(msg.msgTimeText);
        // The time is hidden while the message still needs a reply.
        tvDateTime.setVisibility(msg.mIsNeedReply ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setDelegate(ChatDetailMessage.OnItemClickListener delegate) {
        super.setDelegate(delegate);
        // A null delegate leaves any earlier avatar listener in place. The sender check reads
        // mChat, which must already be non-null.
        if (delegate != null) {
            if (mChat.mSender != 1) {
                ivPhoto.setOnClickListener(view -> delegate.onMemberPhotoClick(view, getLayoutPosition()));
            } else {
                ivPhoto.setOnClickListener(null);
                ivPhoto.setClickable(false);
            }
        }
    }
}
