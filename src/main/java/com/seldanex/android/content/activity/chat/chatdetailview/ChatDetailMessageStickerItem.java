/*
 * Binds a sticker chat message into its row: it shows the loading spinner, sets the time text,
 * then loads the sticker image with GlideHelper. A non-empty mTempImageUrl is treated as a local
 * file path and takes priority; otherwise mMessage is handed to Glide as the image source. The
 * spinner is hidden either by the remote load's success callback or, on the local path, only when
 * the message is neither sending nor keyed. The time colour is chosen last, from mSender.
 */
package com.seldanex.android.content.activity.chat.chatdetailview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.seldanex.android.R;
import com.seldanex.android.content.helper.GlideHelper;
import com.seldanex.android.content.module.Chat;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ChatDetailMessageStickerItem extends ChatDetailMessage.ChatDetailMessageViewHolder {

    private Context mContext;
    public ImageView mIvStickerMsg;
    public TextView mTvStickerTime;
    public ProgressBar mPbStickerLoadingMsg;
    public FrameLayout mParentFrameLayout_Sticker;


    public ChatDetailMessageStickerItem (View itemView) {
        super(itemView);

        // Kept for resource lookups and as the Glide context on every bind.
        mContext = itemView.getContext();

        mParentFrameLayout_Sticker = itemView.findViewById(R.id.frame_layout_parent_sticker);

        mIvStickerMsg = itemView.findViewById(R.id.ivStickerMsg);
        mPbStickerLoadingMsg = itemView.findViewById(R.id.pbStickerLoadingMsg);
        mTvStickerTime = itemView.findViewById(R.id.tvStickerTime);
    }

    @Override
    public void setupUI (Chat chat, Chat previousChat, String userPhoto, boolean isSystemMsg, boolean showReadFlag) {
        super.setupUI(chat, previousChat, userPhoto, isSystemMsg, showReadFlag);

        // Clearing the background leaves the sticker with no bubble behind it.
        mParentFrameLayout_Sticker.setBackground(null);
        // The spinner starts visible on every bind. Only the branches below can hide it.
        mPbStickerLoadingMsg.setVisibility(View.VISIBLE);
        mTvStickerTime.setText(chat.msgTimeText);

        // Null and "" both fall through to the remote load from mMessage.
        if (chat.mTempImageUrl != null && chat.mTempImageUrl.length() > 0) {

            File file = new File(chat.mTempImageUrl);

            // If the file is missing, nothing is loaded here and the spinner keeps showing unless
            // the check below hides it.
            if (file.exists()) {
                // Corners are rounded by _10sdp with zero margin. No listener is passed, so a
                // finished local load does not hide the spinner.
                GlideHelper.load(mContext, "MessagePhoto", file, mIvStickerMsg, R.drawable.ic_transparent, R.drawable.ic_transparent, new RoundedCornersTransformation((int) mContext.getResources().getDimension(R.dimen._10sdp), 0), null);
            }

            // Example: mSending false and mPkey "" hides the spinner and clears the click
            // listener. mSending true, or any non-empty mPkey, leaves the spinner spinning.
            if (!chat.mSending && (chat.mPkey == null || chat.mPkey.length() == 0)) {
                mPbStickerLoadingMsg.setVisibility(View.GONE);
                mIvStickerMsg.setOnClickListener(null);
            }

        } else {
            // mMessage is the load source here, with no transformation. Only the listener below
            // ever hides the spinner on this path.
            GlideHelper.load(mContext, "MessagePhoto", chat.mMessage, mIvStickerMsg, R.drawable.ic_transparent, R.drawable.ic_transparent, null, new RequestListener() {
                @Override
                public boolean onResourceReady(Object oResource, Object oModel, Target tTarget, DataSource dataSource, boolean bFirst) {
                    mPbStickerLoadingMsg.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object o, Target target, boolean b) {
                    // The spinner stays visible on failure. Returning false lets Glide show the
                    // error drawable, ic_transparent.
                    return false;
                }

            });
        }

        // Only the time colour depends on the sender. The sticker image itself is handled the same
        // way for both.
        if (chat.mSender == 1) {
            mTvStickerTime.setTextColor(ContextCompat.getColor(mContext, R.color.chat_sticker_date_time));
        } else {
            mTvStickerTime.setTextColor(ContextCompat.getColor(mContext, R.color.chat_mag_incoming_date_time));
        }
    }
}
