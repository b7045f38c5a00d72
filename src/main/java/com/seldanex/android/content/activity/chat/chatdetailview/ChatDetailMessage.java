/*
 * Binds one chat message into a reused RecyclerView row: it shows a date header when the message
 * opens a new calendar day, aligns the bubble right for mSender 1 and left otherwise, spaces or
 * groups bubbles by comparing the sender with the previous message, and sets read ticks. The
 * constructor looks up optional views once, and any of them may be absent from a given row layout,
 * so every later use is null-checked. setDelegate routes row and avatar clicks to an
 * OnItemClickListener. The adapter must call setupUI on every bind with the preceding message,
 * because header and grouping decisions depend on it. Holders of the dating-reply and hi types get
 * different margins and centering.
 */
package com.seldanex.android.content.activity.chat.chatdetailview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.GlideHelper;
import com.seldanex.android.content.module.Chat;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Only a container for the holder class and the listener interface; it keeps no state of its own.
 */
public class ChatDetailMessage {

    /**
     * RecyclerView reuses holders, so setupUI explicitly sets visibility, gravity and margins in
     * each branch instead of relying on the values the inflated layout starts with.
     */
    public static class ChatDetailMessageViewHolder extends RecyclerView.ViewHolder {
        /**
         * Public so the adapter can reach the header view directly.
         */
        public TextView mTVHeaderDate;

        /**
         * Overwritten on every setupUI call; subclasses can read the message currently bound.
         */
        protected Chat mChat;
        private Context mContext;

        /**
         * These and the fields below stay null when the inflated layout lacks the matching id.
         */
        private LinearLayout mParentLayout, mMsgParentLayout;
        private ImageView mIVProfilePic, mIVProfilePicSelf,
                ivMsgReadTick, ivPhotoReadTick, ivStickerReadTick, ivVoiceReadTick, ivDatingReadTick;
        private RelativeLayout mMsgParentLayout2;

        public ChatDetailMessageViewHolder(View itemView) {
            super(itemView);

            // Taken from the item view and used for resource lookups and Glide loads.
            mContext = itemView.getContext();

            mParentLayout = itemView.findViewById(R.id.bubble_layout_parent);
            mTVHeaderDate = itemView.findViewById(R.id.tvDate);
            mMsgParentLayout = itemView.findViewById(R.id.msg_layout_parent);
            mMsgParentLayout2 = itemView.findViewById(R.id.msg_layout_parent_2);
            mIVProfilePic = itemView.findViewById(R.id.profilePicImage);
            mIVProfilePicSelf = itemView.findViewById(R.id.profilePicImageSelf);
            ivMsgReadTick = itemView.findViewById(R.id.ivMsgReadTick);
            ivPhotoReadTick = itemView.findViewById(R.id.ivPhotoReadTick);
            ivStickerReadTick = itemView.findViewById(R.id.ivStickerReadTick);
            ivVoiceReadTick = itemView.findViewById(R.id.ivVoiceReadTick);
            ivDatingReadTick = itemView.findViewById(R.id.ivDatingReadTick);
        }

        /**
         * A null listener installs nothing, so any listeners set by an earlier call stay in place.
         */
        public void setDelegate(final OnItemClickListener listener) {
            if (listener != null) {
                itemView.setOnClickListener(view -> {
                    // The position is read when the click happens, not when the row is bound, so
                    // it matches where the recycled row currently sits.
                    final int position = getLayoutPosition();
                    listener.onItemClick(itemView, position);
                });

                itemView.setOnLongClickListener(view -> {
                    final int position = getLayoutPosition();
                    listener.onItemLongClick(itemView, position);
                    // Returning true consumes the long press so the click does not also fire.
                    return true;
                });

                // The avatar gets its own handler, and the callback receives the avatar view
                // rather than the whole row.
                if (mIVProfilePic != null)
                    mIVProfilePic.setOnClickListener(view -> {
                        listener.onMemberPhotoClick(view, getLayoutPosition());
                    });
            }
        }

        protected void setupUI(Chat chat, Chat preChat, String userPhoto, boolean mIsSystemMsg, boolean canSeeReadFlag) {
            // Passes empty strings for the name and key and keeps the other arguments unchanged.
            setupUI(chat, preChat, userPhoto, "", "", mIsSystemMsg, canSeeReadFlag);
        }

        protected void setupUI(Chat chat, Chat preChat, String userPhoto, String userName, boolean mIsSystemMsg, boolean canSeeReadFlag) {
            setupUI(chat, preChat, userPhoto, userName, "", mIsSystemMsg, canSeeReadFlag);
        }

        @SuppressLint("SimpleDateFormat")
        protected void setupUI(Chat chat, Chat preChat, String userPhoto, String userName, String randomKey, boolean mIsSystemMsg, boolean canSeeReadFlag) {
            mChat = chat;

            if (mTVHeaderDate != null) {
                try {
                    // mDisplayDate must match this millisecond pattern. A string that does not
                    // match throws ParseException, and the catch below hides the header.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                    Date _dateValueDisplay = formatter.parse(chat.mDisplayDate);

                    SimpleDateFormat formatterDate = new SimpleDateFormat("yyyy-MM-dd");
                    boolean showDate = false;

                    if (preChat != null) {
                        // Formatting to a date-only string and parsing it back truncates the time
                        // to midnight in the default zone, so the comparison is by calendar day.
                        // For example, 23:50 followed by 00:10 on the next day gives after() true
                        // and shows a header. Messages at 09:00 and 18:00 on the same day truncate
                        // to the same midnight, so no header is shown.
                        Date _todayDate = formatterDate.parse(formatterDate.format(_dateValueDisplay));
                        Date _previousDate = formatterDate.parse(formatterDate.format(formatter.parse(preChat.mDisplayDate)));
                        // after() rather than a plain inequality means that if the previous
                        // message's day is later than this one, no header is shown.
                        showDate = _todayDate.after(_previousDate);
                    }

                    // The first message has no predecessor, so it always gets a header when the
                    // date parses.
                    if (preChat == null || showDate) {
                        Date _today = formatterDate.parse(formatterDate.format(new Date()));
                        Date _todayDisplay = formatterDate.parse(formatterDate.format(_dateValueDisplay));

                        if (_today.equals(_todayDisplay)) {
                            mTVHeaderDate.setText(mContext.getResources().getString(R.string.general_today));
                        } else {
                            // 24 × 60 × 60 × 1000 = 86,400,000 ms. Subtracting it from now and
                            // truncating to the day gives yesterday's date for the comparison
                            // below.
                            long _oneDayTimestamp = 86400000;
                            Date _yesterday = formatterDate.parse(formatterDate.format(new Date().getTime() - _oneDayTimestamp));

                            if (_yesterday.equals(_todayDisplay))
                                mTVHeaderDate.setText(mContext.getResources().getString(R.string.general_yesterday));
                            else {
                                // Falls back to a two-digit day and month without the year, using
                                // the device locale.
                                formatter = new SimpleDateFormat("dd/MM", Locale.getDefault());
                                mTVHeaderDate.setText(formatter.format(_dateValueDisplay));
                            }
                        }

                        mTVHeaderDate.setVisibility(View.VISIBLE);
                    } else
                        mTVHeaderDate.setVisibility(View.GONE);
                } catch (ParseException ex) {
                    // Hiding the header on a parse failure keeps a recycled row from showing the
                    // previous item's date text.
                    mTVHeaderDate.setVisibility(View.GONE);
                    ex.printStackTrace();
                }
            }

            // False when there is no previous message, so the first item counts as an unchanged
            // sender.
            boolean senderChanged = preChat != null && preChat.mSender != chat.mSender;

            if (mMsgParentLayout != null) {
                if (preChat != null && senderChanged) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Dating-reply holders get no gap even when the sender changes. Other rows get
                    // a _14sdp top margin to separate sender groups.
                    if (this instanceof ChatDetailMessageDatingReplyItem)
                        layoutParams.setMargins(0, 0, 0, 0);
                    else
                        layoutParams.setMargins(0, (int) mContext.getResources().getDimension(R.dimen._14sdp), 0, 0);
                    mMsgParentLayout.setLayoutParams(layoutParams);
                } else {
                    // New params replace any margin a recycled row kept from an earlier bind.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, 0, 0);
                    mMsgParentLayout.setLayoutParams(layoutParams);
                }
            }

            //Reset
            if (mMsgParentLayout2 != null) {
                // The left margin is cleared here because the incoming branch may indent this
                // view, and a recycled row would otherwise keep that indent. The cast requires the
                // view's parent to be a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mMsgParentLayout2.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                mMsgParentLayout2.setLayoutParams(layoutParams);
            }

            //Sender quản lý bên phải
            if (chat.mSender == 1) {
                if (mIVProfilePicSelf != null) {
                    if (userPhoto != null && !userPhoto.isEmpty()) {
                        // The image comes from the current member held in AppGlobal; userPhoto
                        // only decides whether a load is attempted.
                        GlideHelper.load(mContext, this, AppGlobal.mMember().getPhotoS2(), mIVProfilePicSelf,
                                GeneralHelper.getEmptyCircleProfileResInv(), GeneralHelper.getEmptyCircleProfileResInv(),
                                new CircleCrop());
                        mIVProfilePicSelf.setVisibility(View.VISIBLE);
                    }
                    mIVProfilePicSelf.setVisibility(View.GONE);
                }
                if (mIVProfilePic != null) mIVProfilePic.setVisibility(View.GONE);
                if (mParentLayout != null) mParentLayout.setGravity(Gravity.RIGHT);
                if (mMsgParentLayout != null) mMsgParentLayout.setGravity(Gravity.RIGHT);
                if (mMsgParentLayout2 != null) mMsgParentLayout2.setGravity(Gravity.RIGHT);

                // Each tick follows the same rule: when mReadFlag is set it shows the read
                // drawable with no tint, and otherwise the unread drawable tinted opaque white
                // (alpha and RGB all 255).
                if (ivMsgReadTick != null) {
                    ivMsgReadTick.setVisibility(View.VISIBLE);
                    if (chat.mReadFlag) {
                        ivMsgReadTick.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_chat_tick_read));
                        ivMsgReadTick.clearColorFilter();
                    } else {
                        ivMsgReadTick.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_chat_tick_unread));
                        ivMsgReadTick.setColorFilter(Color.argb(255, 255, 255, 255));
                    }
                }

                if (ivVoiceReadTick != null) {
                    ivVoiceReadTick.setVisibility(View.VISIBLE);
                    if (chat.mReadFlag) {
                        ivVoiceReadTick.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_chat_tick_read));
                        ivVoiceReadTick.clearColorFilter();
                    } else {
                        ivVoiceReadTick.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_chat_tick_unread));
                        ivVoiceReadTick.setColorFilter(Color.argb(255, 255, 255, 255));
                    }
                }

                if (ivPhotoReadTick != null) {
                    // Unlike the other ticks, the photo tick is shown only when mPkey is non-null
                    // and non-empty.
                    if (chat.mPkey != null && chat.mPkey.length() != 0)
                        ivPhotoReadTick.setVisibility(View.VISIBLE);
                    else ivPhotoReadTick.setVisibility(View.GONE);
                    if (chat.mReadFlag) {
                        ivPhotoReadTick.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_chat_tick_read));
                        ivPhotoReadTick.clearColorFilter();
                    } else {
                        ivPhotoReadTick.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_chat_tick_unread));
                        ivPhotoReadTick.setColorFilter(Color.argb(255, 255, 255, 255));
                    }
                }

                if (ivStickerReadTick != null) {
                    ivStickerReadTick.setVisibility(View.VISIBLE);
                    if (chat.mReadFlag) {
                        ivStickerReadTick.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_chat_tick_read));
                        ivStickerReadTick.clearColorFilter();
                    } else {
                        ivStickerReadTick.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_chat_tick_unread));
                        ivStickerReadTick.setColorFilter(Color.argb(255, 255, 255, 255));
                    }
                }

                if (ivDatingReadTick != null) {
                    ivDatingReadTick.setVisibility(View.VISIBLE);
                    if (chat.mReadFlag) {
                        ivDatingReadTick.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_chat_tick_read));
                        ivDatingReadTick.clearColorFilter();
                    } else {
                        ivDatingReadTick.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_chat_tick_unread));
                        ivDatingReadTick.setColorFilter(Color.argb(255, 255, 255, 255));
                    }
                }
            }
            //Sender quản lý bên trái
            else {
                if (mIVProfilePic != null) {
                    if (userPhoto != null && !userPhoto.isEmpty()) {
                        GlideHelper.load(mContext, this, AppGlobal.getPhotoUrl(userPhoto), mIVProfilePic,
                                GeneralHelper.getEmptyCircleProfileResInv(), GeneralHelper.getEmptyCircleProfileResInv(),
                                new CircleCrop());
                        mIVProfilePic.setVisibility(View.VISIBLE);
                    }
                    mIVProfilePic.setVisibility(View.VISIBLE);
                }
                if (mIVProfilePicSelf != null) mIVProfilePicSelf.setVisibility(View.GONE);
                if (mParentLayout != null) mParentLayout.setGravity(Gravity.LEFT);
                if (mMsgParentLayout != null) mMsgParentLayout.setGravity(Gravity.LEFT);
                if (mMsgParentLayout2 != null) mMsgParentLayout2.setGravity(Gravity.LEFT);

                // For consecutive messages from the same incoming sender, the avatar is hidden and
                // the bubble is indented by _29sdp plus _11sdp. The inner cast truncates only the
                // second dimension before the sum is cast, for example 40.5 + 15 = 55.5, which
                // becomes 55.
                if (preChat != null && chat.mSender == preChat.mSender) {
                    if (mMsgParentLayout2 != null) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mMsgParentLayout2.getLayoutParams();
                        layoutParams.setMargins(
                                (int) (mContext.getResources().getDimension(R.dimen._29sdp)
                                        + (int) mContext.getResources().getDimension(R.dimen._11sdp)),
                                layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
                        mMsgParentLayout2.setLayoutParams(layoutParams);
                    }
                    if (mIVProfilePic != null) mIVProfilePic.setVisibility(View.GONE);
                }

                // Incoming messages never show read ticks, whatever canSeeReadFlag is.
                if (ivMsgReadTick != null) ivMsgReadTick.setVisibility(View.GONE);
                if (ivPhotoReadTick != null) ivPhotoReadTick.setVisibility(View.GONE);
                if (ivStickerReadTick != null) ivStickerReadTick.setVisibility(View.GONE);
                if (ivVoiceReadTick != null) ivVoiceReadTick.setVisibility(View.GONE);
                if (ivDatingReadTick != null) ivDatingReadTick.setVisibility(View.GONE);
            }

            // Runs after the sender branch so hi rows end up centered with both avatars hidden,
            // overriding the left or right settings above.
            if (this instanceof ChatDetailMessageHiItem) {
                if (mIVProfilePic != null) mIVProfilePic.setVisibility(View.GONE);
                if (mIVProfilePicSelf != null) mIVProfilePicSelf.setVisibility(View.GONE);
                if (mParentLayout != null) mParentLayout.setGravity(Gravity.CENTER);
                if (mMsgParentLayout != null) mMsgParentLayout.setGravity(Gravity.CENTER);
                if (mMsgParentLayout2 != null) mMsgParentLayout2.setGravity(Gravity.CENTER);
            }

            // Placed last so it overrides any tick made visible by the sender branch.
            if (!canSeeReadFlag) {
                if (ivMsgReadTick != null) ivMsgReadTick.setVisibility(View.GONE);
                if (ivPhotoReadTick != null) ivPhotoReadTick.setVisibility(View.GONE);
                if (ivStickerReadTick != null) ivStickerReadTick.setVisibility(View.GONE);
                if (ivVoiceReadTick != null) ivVoiceReadTick.setVisibility(View.GONE);
                if (ivDatingReadTick != null) ivDatingReadTick.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Implemented by the screen hosting the list. setDelegate in this class invokes only
     * onItemClick, onItemLongClick and onMemberPhotoClick.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onMemberPhotoClick(View view, int position);

        void onItemLongClick(View view, int position);

        void onPhotoClick(View view, int position);

        void onResendClick(View view, int position);

        /**
         * Takes no position, unlike the other callbacks.
         */
        void onEnableUnreadClick(View view);

        /**
         * Carries a dating title string and the replied-to Chat alongside the view and position.
         */
        void onDatingReplyClicked(View view, int position, String null_dating_title, Chat dating_reply);
    }
}
