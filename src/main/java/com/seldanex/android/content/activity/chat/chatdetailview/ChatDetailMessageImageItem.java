/*
 * Binds a photo message row. It loads either a local file still being sent or the remote image URL
 * held in the message text. A progress bar and dim overlay stay up until the remote load succeeds,
 * and the bubble background is tinted per sender. Photo taps and error-icon taps go to the
 * delegate as photo click and resend. An optional OnImageLoadListener is told the position once a
 * remote image is ready. Only the remote path hides the progress and dim views, through its
 * request listener.
 */
package com.seldanex.android.content.activity.chat.chatdetailview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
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

public class ChatDetailMessageImageItem extends ChatDetailMessage.ChatDetailMessageViewHolder {

    public ImageView mIvPhotoMsg, mIvPhotoError;
    public ProgressBar mPbLoadingMsg;
    public TextView mTVPhotoDateTime;
    public View mViewDimPhoto;
    private FrameLayout mParentFrameLayout_Photo;
    /**
     * Optional; it is set after construction and checked for null before use.
     */
    private OnImageLoadListener mOnImageLoadListener;

    private Context mContext;

    public ChatDetailMessageImageItem(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mParentFrameLayout_Photo = (itemView.findViewById(R.id.frame_layout_parent_photo));
        mIvPhotoMsg = itemView.findViewById(R.id.ivPhotoMsg);
        mViewDimPhoto = itemView.findViewById(R.id.viewDimPhoto);
        mPbLoadingMsg = itemView.findViewById(R.id.pbLoadingMsg);
        mTVPhotoDateTime = itemView.findViewById(R.id.tvPhotoTime);
        mIvPhotoError = itemView.findViewById(R.id.ivPhotoError);
    }

    public interface OnImageLoadListener {
        void onImageMessageLoaded(View itemView, int position);
    }

    public void setOnImageLoadListener(OnImageLoadListener listener) {
        mOnImageLoadListener = listener;
    }

    @Override
    public void setDelegate(final ChatDetailMessage.OnItemClickListener listener) {
        super.setDelegate(listener);
        // Positions are read at tap time. The listener is called directly, so a non-null one is
        // expected.
        mIvPhotoMsg.setOnClickListener((view) -> listener.onPhotoClick(view, getLayoutPosition()));
        mIvPhotoError.setOnClickListener((view) -> listener.onResendClick(view, getLayoutPosition()));
    }

    @Override
    public void setupUI(Chat chat, Chat previousChat, String mProfileImageUrl, boolean showSysTime, boolean isMyLastMsg) {
        super.setupUI(chat, previousChat, mProfileImageUrl, showSysTime, isMyLastMsg);

        mTVPhotoDateTime.setText(chat.msgTimeText);
        // Resets the row to the loading state on every bind, because a reused holder may still
        // show the error icon or a hidden progress bar.
        mIvPhotoError.setVisibility(View.GONE);
        mPbLoadingMsg.setVisibility(View.VISIBLE);
        mViewDimPhoto.setVisibility(View.VISIBLE);

        // A non-empty mTempImageUrl is treated as a local file path, and the file is loaded only
        // if it still exists. That load has no request listener, so it does not hide the progress
        // and dim views.
        if (!TextUtils.isEmpty(chat.mTempImageUrl)) {
            File mFile = new File(chat.mTempImageUrl);
            if (mFile.exists()) {
                GlideHelper.load(mContext, "MessagePhoto", mFile, mIvPhotoMsg,
                        R.drawable.empty_photo_placeholder_s2, R.drawable.empty_photo_placeholder_s2, new RoundedCornersTransformation((int) mContext.getResources().getDimension(R.dimen._10sdp), 0), null);
            }

            // A local message that is no longer sending and has no mPkey counts as failed.
            // Progress is hidden, photo taps are removed, and the error icon, which triggers
            // resend, is shown.
            if (!chat.mSending && TextUtils.isEmpty(chat.mPkey)) {
                mPbLoadingMsg.setVisibility(View.GONE);
                mIvPhotoMsg.setOnClickListener(null);
                mIvPhotoError.setVisibility(View.VISIBLE);
            }

        } else {
            RequestListener requestListener = new RequestListener() {
                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    mPbLoadingMsg.setVisibility(View.GONE);
                    mViewDimPhoto.setVisibility(View.GONE);
                    // Notify the listener once the image has loaded
                    if (mOnImageLoadListener != null) {
                        int position = getLayoutPosition();
                        mOnImageLoadListener.onImageMessageLoaded(itemView, position);
                    }
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                    return false;
                }
            };

            GlideHelper.load(mContext, "MessagePhoto", chat.mMessage, mIvPhotoMsg, R.drawable.empty_photo_placeholder_s2
                    , R.drawable.empty_photo_placeholder_s2,
                    new RoundedCornersTransformation((int) mContext.getResources().getDimension(R.dimen._10sdp), 0), requestListener);
        }

        if (chat.mSender == 1) {
            // mutate() gives this row its own drawable state, so the colour filter does not tint
            // other views using the same resource. A non-empty mBubbleColor must be a string
            // Color.parseColor accepts, such as #RRGGBB, or it throws. Otherwise the outgoing
            // colour resource is used.
            Drawable drawableBubble = ContextCompat.getDrawable(mContext, R.drawable.bg_chat_bubble_photo).mutate();
            if (!TextUtils.isEmpty(chat.mBubbleColor)) {
                drawableBubble.setColorFilter(new PorterDuffColorFilter(Color.parseColor(chat.mBubbleColor), PorterDuff.Mode.SRC_IN));
            } else {
                drawableBubble.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(mContext, R.color.chat_msg_outgoing_bubble), PorterDuff.Mode.SRC_IN));
            }
            // setBackground exists from API 16; older versions use the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 16) {
                mParentFrameLayout_Photo.setBackground(drawableBubble);
            } else {
                mParentFrameLayout_Photo.setBackgroundDrawable(drawableBubble);
            }
            mTVPhotoDateTime.setTextColor(ContextCompat.getColor(mContext, R.color.chat_mag_date_time));

        } else {
            // Incoming senders use their own bubble shape and fall back to the incoming colour.
            // The date colour is the same for both sides.
            Drawable drawableBubble = ContextCompat.getDrawable(mContext, R.drawable.bg_chat_bubble_photo_incoming).mutate();
            if (!TextUtils.isEmpty(chat.mBubbleColor)) {
                drawableBubble.setColorFilter(new PorterDuffColorFilter(Color.parseColor(chat.mBubbleColor), PorterDuff.Mode.SRC_IN));
            } else {
                drawableBubble.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(mContext, R.color.chat_msg_incoming_bubble), PorterDuff.Mode.SRC_IN));
            }

            if (Build.VERSION.SDK_INT >= 16) {
                mParentFrameLayout_Photo.setBackground(drawableBubble);
            } else {
                mParentFrameLayout_Photo.setBackgroundDrawable(drawableBubble);
            }

            mTVPhotoDateTime.setTextColor(ContextCompat.getColor(mContext, R.color.chat_mag_date_time));
        }
    }
}
