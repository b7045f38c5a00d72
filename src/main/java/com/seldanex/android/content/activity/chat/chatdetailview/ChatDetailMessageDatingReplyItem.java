/*
 * Binds a chat row that shows a reply option title and a time inside a bubble, with tick and cross
 * cards that report a choice to the delegate. The constructor looks up the views once, setDelegate
 * wires the two cards, and setupUI sets margins, date colour and texts on each bind. The click
 * lambdas read the position and mChat only when tapped, so they follow whichever chat was bound
 * last.
 */
package com.seldanex.android.content.activity.chat.chatdetailview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.seldanex.android.R;
import com.seldanex.android.content.module.Chat;

public class ChatDetailMessageDatingReplyItem extends ChatDetailMessage.ChatDetailMessageViewHolder {

    private FrameLayout mParentFrameLayout_Dating;
    private Context     mContext;
    private TextView    tvOptionTitle, tvDateTime;
    private CardView cvTick,cvCross;

    public ChatDetailMessageDatingReplyItem(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mParentFrameLayout_Dating = (itemView.findViewById(R.id.frame_layout_parent_dating));
        tvOptionTitle = itemView.findViewById(R.id.tvOptionTitle);
        cvTick = itemView.findViewById(R.id.cvTick);
        cvCross = itemView.findViewById(R.id.cvCross);
        tvDateTime = itemView.findViewById(R.id.tvDateTime);
    }

    @Override
    public void setDelegate(final ChatDetailMessage.OnItemClickListener listener) {
        super.setDelegate(listener);
        if (listener != null) {
            // Tick reports "1" and cross reports "2". getLayoutPosition is read at tap time, not
            // when the listener is set. With a null listener no handlers are attached.
            cvTick.setOnClickListener((view) -> listener.onDatingReplyClicked(view, getLayoutPosition(), "1", mChat));
            cvCross.setOnClickListener((view) -> listener.onDatingReplyClicked(view, getLayoutPosition(), "2", mChat));
        }
    }

    @Override
    public void setupUI(Chat chat, Chat previousChat, String mProfileImageUrl, String mUserPkey, boolean showSysTime, boolean isMyLastMsg) {
        super.setupUI(chat, previousChat, mProfileImageUrl, mUserPkey, showSysTime, isMyLastMsg);
        // Stores the user key on the inherited mChat that the card handlers pass on, so the
        // listener receives it with the chat.
        mChat.mUserPKey = mUserPkey;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mParentFrameLayout_Dating.getLayoutParams();
        if (chat.mSender == 1) {
            tvDateTime.setTextColor(ContextCompat.getColor(mContext, R.color.chat_sticker_date_time));
            // Sender 1 pushes the bubble right: the left margin is the two dimensions added and
            // the right margin is _13sdp. The second dimension is cast to int before the sum is
            // cast, so 29.6 + 36.7 becomes 29.6 + 36 = 65.6, then 65.
            int paddingForTail = (int) (mContext.getResources().getDimension(R.dimen._29sdp) + (int) (mContext).getResources().getDimension(R.dimen._36sdp));
            layoutParams.setMargins(paddingForTail, layoutParams.topMargin, (int) mContext.getResources().getDimension(R.dimen._13sdp), layoutParams.bottomMargin);
        } else {
            // Other senders mirror it: a small _8sdp left margin and the wide sum on the right.
            tvDateTime.setTextColor(ContextCompat.getColor(mContext, R.color.chat_mag_incoming_date_time));
            float paddingForTail = mContext.getResources().getDimension(R.dimen._29sdp) + (int) (mContext).getResources().getDimension(R.dimen._36sdp);
            layoutParams.setMargins((int) mContext.getResources().getDimension(R.dimen._8sdp), layoutParams.topMargin, (int) paddingForTail, layoutParams.bottomMargin);
        }
        mParentFrameLayout_Dating.setLayoutParams(layoutParams);
        tvOptionTitle.setText(chat.mReplyTitle);
        tvDateTime.setText(chat.msgTimeText);
    }
}
