package com.seldanex.android.content.activity.notification;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.module.Notice;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Rows of the like notices (item_notification_content): the liker's photo, the notice text, the
 * liked blog text and image; an unread notice is tinted. A null entry is the load-more row, and an
 * empty list shows one empty row (view_chat_member_list_empty) filled by the delegate.
 */
public class NoticeListingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Values returned by getItemViewType and matched in onCreateViewHolder to choose the layout.
     */
    private final int VIEW_LOAD = 0;
    private final int VIEW_ITEM = 1;
    private final int VIEW_EMPTY = 2;

    private Context mContext;
    public ArrayList<Notice> mDataset;
    private Delegate mDelegate;

    /**
     * No delegate is set here, so setDelegateListener must be called before rows bind for taps and
     * the empty row to work.
     */
    public NoticeListingAdapter(Context context, ArrayList<Notice> dataset) {
        mContext = context;
        mDataset = dataset;
    }

    /**
     * Rows bound before this call get their listeners only when they are next rebound.
     */
    public void setDelegateListener(final Delegate delegate) {
        this.mDelegate = delegate;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_LOAD) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_progressbar_on_load_more, parent, false);
            return new ProgressViewHolder(view);
        } else if (viewType == VIEW_EMPTY) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_chat_member_list_empty, parent, false);
            return new EmptyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_notification_content, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Checked first, because get(position) on an empty list would throw. With the count of 1,
        // position 0 is the empty row.
        if (mDataset.size() == 0) {
            return VIEW_EMPTY;
        }
        // A null entry at any position is the load-more row.
        return mDataset.get(position) == null ? VIEW_LOAD : VIEW_ITEM;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) viewHolder).progressBar.setIndeterminate(true);
            return;
        }
        if (viewHolder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) viewHolder;
            if (mDelegate != null) {
                // Without a delegate the empty row keeps the layout's own icon and text.
                mDelegate.setEmptyViewContent(emptyViewHolder.ivBackgroundIcon, emptyViewHolder.tvContent);
            }
            return;
        }

        final ViewHolder holder = (ViewHolder) viewHolder;
        final Notice notice = mDataset.get(position);

        holder.tvTitle.setText(notice.mNotice);
        // The description is hidden when it is null, empty or the literal text "null".
        if (notice.mDescription != null && !notice.mDescription.isEmpty() && !notice.mDescription.equals("null")) {
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText(notice.mDescription);
        } else {
            holder.tvContent.setVisibility(View.GONE);
        }

        // Recycled rows keep their last colour, so a read notice is set back to transparent.
        holder.viewContent.setBackgroundColor(ContextCompat.getColor(mContext,
                notice.mIsRead ? R.color.colorTransparent : R.color.blog_notifi_unreadcolor));

        // TextUtils.isEmpty covers null too, so a notice without an image hides the image view.
        if (!TextUtils.isEmpty(notice.mImage)) {
            holder.ivNoticeImage.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(notice.mImage)
                    .centerCrop()
                    .into(holder.ivNoticeImage);
        } else {
            holder.ivNoticeImage.setVisibility(View.GONE);
        }

        // The empty-circle image serves as both placeholder and error image.
        Glide.with(mContext)
                .load(AppGlobal.getPhotoUrl(notice.mPhoto))
                .placeholder(GeneralHelper.getEmptyCircleProfileResInv())
                .error(GeneralHelper.getEmptyCircleProfileResInv())
                .circleCrop()
                .into(holder.ivProfilePic);

        if (mDelegate != null) {
            // Positions are read at tap time so the notice matches the row after the list shifts.
            holder.itemView.setOnClickListener(v -> mDelegate.onNoticePressed(mDataset.get(holder.getLayoutPosition())));
            holder.ivProfilePic.setOnClickListener(v -> mDelegate.onProfilePressed(mDataset.get(holder.getLayoutPosition())));
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still shows its empty row.
        return mDataset.size() == 0 ? 1 : mDataset.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout viewContent;
        private ImageView ivProfilePic;
        private ImageView ivNoticeImage;
        private TextView tvTitle;
        private TextView tvContent;

        public ViewHolder(View v) {
            super(v);
            viewContent = v.findViewById(R.id.viewContent);
            ivProfilePic = v.findViewById(R.id.ivProfilePic);
            ivNoticeImage = v.findViewById(R.id.ivNoticeImage);
            tvTitle = v.findViewById(R.id.tvTitle);
            tvContent = v.findViewById(R.id.tvContent);
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivBackgroundIcon;
        private TextView tvContent;

        public EmptyViewHolder(View v) {
            super(v);
            ivBackgroundIcon = v.findViewById(R.id.ivBackgoundIcon);
            tvContent = v.findViewById(R.id.tvContent);
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.pbLoadMore);
        }
    }

    /**
     * Implemented by the screen: it fills the empty row and handles taps on a notice row and on
     * its photo.
     */
    public interface Delegate {
        void setEmptyViewContent(ImageView ivBackgroundIcon, TextView tvContent);

        void onNoticePressed(Notice notice);

        void onProfilePressed(Notice notice);
    }
}
