/*
 * Holds a row that can show an unread-flag prompt, whose card click is passed to the delegate's
 * onEnableUnreadClick.
 */
package com.seldanex.android.content.activity.chat.chatdetailview;

import android.view.View;
import android.widget.RelativeLayout;

import com.seldanex.android.R;
import com.seldanex.android.content.module.Chat;
import com.google.android.material.card.MaterialCardView;

public class ChatDetailMessageEnableReadFlagItem extends ChatDetailMessage.ChatDetailMessageViewHolder {

    private RelativeLayout rlUnreadDialog;
    private MaterialCardView mcvUnread;

    public ChatDetailMessageEnableReadFlagItem(View itemView) {
        super(itemView);
        rlUnreadDialog = itemView.findViewById(R.id.rlUnreadDialog);
        mcvUnread = itemView.findViewById(R.id.mcv_unread);
    }

    @Override
    public void setDelegate(final ChatDetailMessage.OnItemClickListener listener) {
        super.setDelegate(listener);
        // The listener is called directly on click, so setDelegate expects a non-null one.
        mcvUnread.setOnClickListener((view) -> listener.onEnableUnreadClick(view));
    }

    /**
     * Shows the prompt only when all three of these hold: this is the last row, the user cannot
     * see read flags, and the previous chat exists with mSender 1. Every other case hides it. It
     * takes no Chat and does not call a base setupUI.
     */
    public void setupUI(boolean canSeeReadFlag, boolean isLastPosition, Chat previousChat) {
        if (isLastPosition) {
            if (canSeeReadFlag) {
                rlUnreadDialog.setVisibility(View.GONE);
            } else {
                if (previousChat != null && previousChat.mSender == 1) {
                    rlUnreadDialog.setVisibility(View.VISIBLE);
                } else {
                    rlUnreadDialog.setVisibility(View.GONE);
                }
            }
        } else {
            rlUnreadDialog.setVisibility(View.GONE);
        }
    }

}
