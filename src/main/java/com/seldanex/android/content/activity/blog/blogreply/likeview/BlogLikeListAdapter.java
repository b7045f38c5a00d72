/*
 * Binds a list of BlogLike entries to RecyclerView rows, turning each null entry into a spinner
 * row so a caller can append null while the next page loads. getItemViewType picks the row kind
 * for each position, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * the name, age and circle-cropped photo, blurred when the entry asks for it. The adapter keeps
 * the caller's list by reference, so changes the caller makes to it appear after a notify call.
 */
package com.seldanex.android.content.activity.blog.blogreply.likeview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.GlideHelper;
import com.seldanex.android.content.module.BlogLike;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.ArrayList;

/**
 * Rows of the members who liked a blog (item_blog_like): photo, name and age. A null entry is the
 * load-more row.
 */
public class BlogLikeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids. onCreateViewHolder tests only for VIEW_LOAD, so any other type value becomes
     * a member row.
     */
    private final int VIEW_LOAD = 0;
    private final int VIEW_ITEM = 1;

    private Context mContext;
    public ArrayList<BlogLike> mDataset;
    private OnItemClickListener mOnItemClickListener;

    public BlogLikeListAdapter(Context context, ArrayList<BlogLike> dataset) {
        mContext = context;
        mDataset = dataset;
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_LOAD) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_progressbar_on_load_more, parent, false);
            return new ProgressViewHolder(v);
        }
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_blog_like, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        // Nulls count in getItemCount too, so a list of 10 likes plus one trailing null gives 11
        // rows, the last being the spinner.
        return mDataset.get(position) == null ? VIEW_LOAD : VIEW_ITEM;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // The branch goes by holder class rather than by position, so a spinner row never reaches
        // the mDataset lookup below.
        if (viewHolder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) viewHolder).progressBar.setIndeterminate(true);
            return;
        }
        final ViewHolder holder = (ViewHolder) viewHolder;
        BlogLike blogLike = mDataset.get(position);

        holder.tvName.setText(blogLike.mName);
        // The age and the general_age suffix are joined with no separator between them.
        holder.tvAge.setText(blogLike.mAge + mContext.getResources().getString(R.string.general_age));
        // The inverted empty circle is used both while the photo loads and when it fails; blurring
        // is applied only when mBlur is set.
        GlideHelper.load(mContext, holder, blogLike.mPhoto, holder.ivProfilePic,
                GeneralHelper.getEmptyCircleProfileResInv(), GeneralHelper.getEmptyCircleProfileResInv(),
                new CircleCrop(), null, blogLike.mBlur ? new GlideHelper.BlurConfig(20, 3) : null);

        // The position is read when the tap happens, not captured at bind time, so the index
        // reported to the listener follows any inserts since the row was bound.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClicked(holder.itemView, holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Looks up the three child views once, when the row is created, so a recycled row is refilled
     * without searching the view again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivProfilePic;
        private TextView tvName;
        private TextView tvAge;

        public ViewHolder(View v) {
            super(v);
            ivProfilePic = v.findViewById(R.id.ivProfilePic);
            tvName = v.findViewById(R.id.tvName);
            tvAge = v.findViewById(R.id.tvAge);
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.pbLoadMore);
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(View view, int position);
    }
}
