/*
 * Binds a list of sticker categories to tab rows and reports a tapped row to one listener,
 * together with that row's category. Each bind starts a Glide load of the category image into the
 * row. A spinner and a placeholder show until Glide's listener hides them, and the selected
 * background follows the category's isSelected flag. The adapter keeps the caller's list itself,
 * so callers change the tabs by editing that list and then notifying the adapter.
 */
package com.seldanex.android.content.activity.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.module.StickerCategory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

/**
 * The sticker category tabs (item_sticker_category): each category's image, with the selected
 * background on the category marked isSelected.
 */
public class StickerCategoryAdapter extends RecyclerView.Adapter<StickerCategoryAdapter.ViewHolder> {
    /**
     * Null until setOnItemClickListener is called, and taps are ignored while it is null.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * The constructor replaces this empty list with the caller's list, which getItemCount and
     * onBindViewHolder then read.
     */
    public ArrayList<StickerCategory> mDataset = new ArrayList<>();

    public interface OnItemClickListener {
        void onItemClick(View view, StickerCategory stickerCategory);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public StickerCategoryAdapter(ArrayList<StickerCategory> myDataset) {
        mDataset = myDataset;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sticker_category, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Captured here so that a tap reports the category this row was bound to, not one looked
        // up again later by position.
        final StickerCategory stickerCategory = mDataset.get(position);
        holder.setCategory(stickerCategory);

        // The listener field is read on each tap, so a listener set after binding still receives
        // taps from rows already shown.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, stickerCategory);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final Context context;
        protected ProgressBar mPbLoading;
        protected ImageView mIvSticker;
        protected ImageView mIvBgSticker;
        protected ImageView mIvPlaceholder;

        public ViewHolder(View v) {
            super(v);

            // Taken from the row's own view, so each Glide request in setCategory is tied to that
            // context.
            context = itemView.getContext();

            mIvSticker = v.findViewById(R.id.ivSticker);
            mIvBgSticker = v.findViewById(R.id.ivBgSticker);
            mIvPlaceholder = v.findViewById(R.id.ivPlaceholder);
            mPbLoading = v.findViewById(R.id.pbLoading);
        }

        public void setCategory(StickerCategory stickerCategory) {
            // The placeholder and spinner stay until the image has loaded.
            mPbLoading.setVisibility(View.VISIBLE);
            mIvPlaceholder.setVisibility(View.VISIBLE);

            Glide
                    .with(context)
                    .load(stickerCategory.image)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // On failure only the spinner hides and the placeholder stays in place
                            // of the image. Returning false leaves Glide's own failure handling
                            // for the target in effect.
                            mPbLoading.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide go on to set the drawable into mIvSticker
                            // after the placeholder is hidden.
                            mPbLoading.setVisibility(View.GONE);
                            mIvPlaceholder.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(mIvSticker);

            // INVISIBLE rather than GONE keeps the background's space in the layout, so the row
            // does not shift when the selection moves between categories.
            mIvBgSticker.setVisibility(stickerCategory.isSelected ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
