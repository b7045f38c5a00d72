/*
 * Binds a text row that may split a message around a literal {##HI##} marker, showing the parts
 * before and after it with an icon. Without the marker, the whole text goes to the first view and
 * the icon and second view are hidden. Both texts are then coloured white.
 */
package com.seldanex.android.content.activity.chat.chatdetailview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.seldanex.android.R;
import com.seldanex.android.content.module.Chat;

import java.util.regex.Pattern;

public class ChatDetailMessageHiItem extends ChatDetailMessage.ChatDetailMessageViewHolder {

    public ImageView ivHiIcon;
    public TextView mTVMessage1, mTVMessage2;
    private FrameLayout mParentFrameLayout_Text;
    private Context     mContext;

    public ChatDetailMessageHiItem(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mParentFrameLayout_Text = (itemView.findViewById(R.id.frame_layout_parent_text));
        mTVMessage1 = itemView.findViewById(R.id.tvMessage1);
        mTVMessage2 = itemView.findViewById(R.id.tvMessage2);
        ivHiIcon = itemView.findViewById(R.id.ivHiIcon);
    }

    @Override
    public void setupUI(Chat chat, Chat previousChat, String mProfileImageUrl, boolean showSysTime, boolean isMyLastMsg) {
        super.setupUI(chat, previousChat, mProfileImageUrl, showSysTime, isMyLastMsg);
        // Visibility is reset on each bind because a reused holder may still carry GONE from an
        // earlier message.
        ivHiIcon.setVisibility(View.VISIBLE);
        mTVMessage1.setVisibility(View.VISIBLE);
        mTVMessage2.setVisibility(View.VISIBLE);

        if (chat.mMessage.contains("{##HI##}")) {
            // Pattern.quote makes the braces and hashes match literally. "ab{##HI##}cd" gives
            // ["ab", "cd"]. "{##HI##}cd" keeps the leading empty part, giving ["", "cd"]. A
            // message that is only the marker gives an empty array, because split drops trailing
            // empty strings, and that leads to the branch that hides the icon.
            String[] arrMessage = chat.mMessage.split(Pattern.quote("{##HI##}"));
            if (arrMessage.length > 0) {
                mTVMessage1.setText(arrMessage[0]);
                // With a single part, the second view is shown with empty text.
                if (arrMessage.length > 1) {
                    mTVMessage2.setText(arrMessage[1]);
                } else {
                    mTVMessage2.setText("");
                }
            } else {
                ivHiIcon.setVisibility(View.GONE);
                mTVMessage1.setText("");
                mTVMessage2.setText("");
            }
        } else {
            ivHiIcon.setVisibility(View.GONE);
            mTVMessage2.setVisibility(View.GONE);
            mTVMessage1.setText(chat.mMessage);
        }

        mTVMessage1.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
        mTVMessage2.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
    }
}
