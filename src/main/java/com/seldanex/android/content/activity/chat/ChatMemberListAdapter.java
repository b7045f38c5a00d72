package com.seldanex.android.content.activity.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.GlideHelper;
import com.seldanex.android.content.module.Member;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.ArrayList;

/**
 * Rows of the chat member list (item_chat_member_list): photo, name and age, the latest message
 * (or an icon for a photo, sticker or voice message), its time and the unread count. A null entry
 * is the load-more row.
 */
public class ChatMemberListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int VIEW_ITEM = 1;
    private final int VIEW_LOAD = 0;

    public ArrayList<Member> mDataset = new ArrayList<>();
    private Context mContext;

    private Delegate mDelegate;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final Context context = itemView.getContext();

        public ImageView mIVMemberPhoto;
        public TextView mTVMemberName;
        public TextView mTVAge;
        public TextView mTVMessage;
        public TextView mTVMsgDateTime;
        public CardView mCVUnreadNum;
        public TextView mTVUnreadNum;
        public ImageView mIVPhotoMessage;
        public ImageView mIVStickerMsg;
        public ImageView mIVAudio;
        public TextView mTVAudioMessage;
        public TextView mTVHot;

        public ViewHolder(View v) {
            super(v);

            mIVMemberPhoto = v.findViewById(R.id.member_photo);
            mTVMemberName = v.findViewById(R.id.member_name);
            mTVAge = v.findViewById(R.id.tvAge);
            mTVMessage = v.findViewById(R.id.tvMessage);
            mTVMsgDateTime = v.findViewById(R.id.tvMsgDateTime);
            mCVUnreadNum = v.findViewById(R.id.cvUnreadNum);
            mTVUnreadNum = v.findViewById(R.id.tvUnreadNum);
            mIVPhotoMessage = v.findViewById(R.id.ivPhotoMessage);
            mIVStickerMsg = v.findViewById(R.id.ivStickerMsg);
            mIVAudio = v.findViewById(R.id.ivAudio);
            mTVAudioMessage = v.findViewById(R.id.tvAudioMessage);
            mTVHot = v.findViewById(R.id.tvHot);
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.pbLoadMore);
        }
    }

    public ChatMemberListAdapter(Context context, ArrayList<Member> dataset) {
        mContext = context;
        mDataset = dataset;
    }

    public void setDelegateListener(final Delegate delegate) {
        this.mDelegate = delegate;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_LOAD) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_progressbar_on_load_more, parent, false);
            return new ProgressViewHolder(v);
        }
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chat_member_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) viewHolder).progressBar.setIndeterminate(true);
            return;
        }
        final ViewHolder holder = (ViewHolder) viewHolder;
        final Member member = mDataset.get(position);

        if (mDelegate != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDelegate.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mDelegate.onItemLongClick(holder.itemView, holder.getLayoutPosition());
                    return false;
                }
            });
        }

        holder.mTVMemberName.setText(member.mName);
        holder.mTVAge.setText(member.getFormattedAge(mContext));
        holder.mTVHot.setVisibility(member.isHot ? View.VISIBLE : View.GONE);

        GlideHelper.load(
                holder.context,
                holder,
                AppGlobal.getPhotoUrl(member.mPhoto),
                holder.mIVMemberPhoto,
                GeneralHelper.getEmptyCircleProfileResInv(),
                GeneralHelper.getEmptyCircleProfileResInv(),
                new CircleCrop()
        );

        // The latest message: a photo, sticker or voice message shows its icon beside the text.
        String type = member.mChatMessageType == null ? "" : member.mChatMessageType.toLowerCase();
        holder.mIVPhotoMessage.setVisibility(type.equals("image") ? View.VISIBLE : View.GONE);
        holder.mIVStickerMsg.setVisibility(type.equals("sticker") ? View.VISIBLE : View.GONE);
        boolean isAudio = type.equals("audio");
        holder.mIVAudio.setVisibility(isAudio ? View.VISIBLE : View.GONE);
        holder.mTVAudioMessage.setVisibility(isAudio ? View.VISIBLE : View.GONE);
        holder.mTVMessage.setVisibility(isAudio ? View.GONE : View.VISIBLE);
        String latestMessage = member.latestMessage == null ? "" : member.latestMessage;
        if (isAudio) {
            holder.mTVAudioMessage.setText(latestMessage);
        } else {
            holder.mTVMessage.setText(latestMessage);
        }

        holder.mTVMsgDateTime.setText(TextUtils.isEmpty(member.msgDateTimeText) ? "" : member.msgDateTimeText);

        if (member.unreadEmailNum > 0) {
            holder.mCVUnreadNum.setVisibility(View.VISIBLE);
            holder.mTVUnreadNum.setText(String.valueOf(member.unreadEmailNum));
        } else {
            holder.mCVUnreadNum.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mDataset.get(position) != null ? VIEW_ITEM : VIEW_LOAD;
    }

    public interface Delegate {
        void onItemClick(View v, int position);

        void onItemLongClick(View v, int position);
    }
}
