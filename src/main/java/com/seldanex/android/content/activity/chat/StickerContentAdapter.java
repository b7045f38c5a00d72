/*
 * Shows a grid of Sticker items in a RecyclerView, with the cell layout and holder class picked
 * from the stickerType given at construction. Chat and super types inflate item_sticker into a
 * plain ViewHolder. Any other value inflates item_blog_sticker into a BlogStickerViewHolder.
 * onCreateViewHolder also records rowSticker, the stickers per row, which onBindViewHolder later
 * uses to drop the bottom margin of the last row in blog cells. A tap on a cell is passed to the
 * listener registered through setOnItemClickListener, so one must be set before cells can be
 * tapped.
 */
package com.seldanex.android.content.activity.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.module.Sticker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

public class StickerContentAdapter extends RecyclerView.Adapter<StickerContentAdapter.ViewHolder> {
    /**
     * View type codes returned by getItemViewType; onCreateViewHolder branches on stickerType
     * rather than on the viewType it receives.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_BLOG_ITEM = 2;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Values for stickerType; any value other than CHAT_STICKER or SUPER_STICKER is handled like
     * the blog layout.
     */
    public static final int CHAT_STICKER = 1;
    public static final int SUPER_STICKER = 3;
    public static final int BLOG_STICKER = 2;
    /**
     * Stickers per grid row, used to work out which positions form the last row.
     */
    public static final int ROW_STICKER_DEFAULT = 4;
    public static final int ROW_STICKER_SUPER = 3;

    /**
     * Replaced by the caller's list in both constructors, so the adapter reads that same list on
     * every bind and count.
     */
    public ArrayList<Sticker> mDataset = new ArrayList<>();
    public int stickerType = CHAT_STICKER;
    /**
     * Stays 0 until the first holder is created; binding always follows creation, so the modulo in
     * onBindViewHolder never sees 0.
     */
    private int rowSticker;

    public interface OnItemClickListener {
        void onItemClick(View view, Sticker sticker);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public StickerContentAdapter(ArrayList<Sticker> myDataset) {
        mDataset = myDataset;
        stickerType = CHAT_STICKER;
    }

    public StickerContentAdapter(ArrayList<Sticker> myDataset, int stickerType) {
        mDataset = myDataset;
        this.stickerType = stickerType;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        // create a new view
        if (stickerType == CHAT_STICKER) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_sticker, parent, false);
            // The super branch below differs only in its row size of 3; both use the same layout
            // and holder class.
            rowSticker = ROW_STICKER_DEFAULT;
            return new ViewHolder(v);
        } else if (stickerType == SUPER_STICKER) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_sticker, parent, false);
            rowSticker = ROW_STICKER_SUPER;
            return new ViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_blog_sticker, parent, false);
            rowSticker = ROW_STICKER_DEFAULT;
            return new BlogStickerViewHolder(v);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (stickerType != CHAT_STICKER && stickerType != SUPER_STICKER) {
            return VIEW_BLOG_ITEM;
        }
        return VIEW_ITEM;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // get element from your dataset at this position
        // replace the contents of the view with that element

        holder.setSticker(mDataset.get(position));

        // The position captured at bind time is looked up again when the tap happens, so the
        // sticker is read from the list as it is then.
        holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, mDataset.get(position)));

        // Stickers in the last row get no bottom margin
        if (holder instanceof BlogStickerViewHolder) {
            // Size of the last row, for example 10 stickers with 4 per row gives remain 2, so
            // positions 8 and 9 lose their margin; 8 stickers gives remain 0, so lastRow is a full
            // row and positions 4 to 7 lose it.
            int remain = mDataset.size() % rowSticker;
            int lastRow = remain == 0 ? rowSticker : remain;
            int heightMargin = (int) holder.context.getResources().getDimension(R.dimen._4sdp);
            if (position >= (mDataset.size() - lastRow)) {
                // Any position in this range is below size, so the loop always finds it and clears
                // the bottom margin.
                for (int i = mDataset.size() - lastRow; i < mDataset.size(); i++) {
                    if (position == i) {
                        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, 0);
                        holder.itemView.setLayoutParams(params);
                        break;
                    }
                }
            } else {
                // Restores the margin because recycled holders may carry the zero margin from an
                // earlier last-row bind.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, heightMargin);
                holder.itemView.setLayoutParams(params);
            }
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final Context context;
        protected ProgressBar mPbLoading;
        protected ImageView mIvSticker;
        private ConstraintLayout cySticker;

        public ViewHolder(View v) {
            super(v);

            context = itemView.getContext();

            mIvSticker = v.findViewById(R.id.ivSticker);
            mPbLoading = v.findViewById(R.id.pbLoading);
            cySticker = v.findViewById(R.id.cySticker);
        }

        /**
         * Shows the progress bar, then starts an asynchronous Glide load of sticker.image; the bar
         * is hidden only when a resource arrives, so it stays visible if the load fails.
         */
        public void setSticker(Sticker sticker) {
            mPbLoading.setVisibility(View.VISIBLE);

            Glide
                    .with(context)
                    .load(sticker.image)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide go on with its normal handling, so the
                            // image is still set into the view on success.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            mPbLoading.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(mIvSticker);

            // The frame background follows the sticker's isSelected flag each bind, overwriting
            // whatever a recycled holder showed.
            if (sticker.isSelected) {
                cySticker.setBackgroundResource(R.drawable.bg_selected_sticker);
            } else {
                cySticker.setBackgroundResource(R.drawable.bg_notselected_sticker);
            }
        }
    }

    public static class BlogStickerViewHolder extends ViewHolder {
        private final Context context;
        private ImageView mIvBgSticker;

        public BlogStickerViewHolder(View v) {
            super(v);

            context = itemView.getContext();

            mIvBgSticker = v.findViewById(R.id.ivBgSticker);
        }

        @Override
        public void setSticker(Sticker sticker) {
            // Runs the base load first; a non-null drawable then starts a second Glide request
            // into the same ImageView, which takes the place of the first request on that view.
            super.setSticker(sticker);

            if (sticker.drawable != null) {
                Glide
                        .with(context)
                        .load(sticker.drawable)
                        .into(mIvSticker);
                // Hidden at once rather than waiting for the second load to finish.
                mPbLoading.setVisibility(View.GONE);
            }

            setSelected(sticker.isSelected);
        }

        public void setSelected(boolean isSelected) {
            if (isSelected) {
                mIvBgSticker.setVisibility(View.VISIBLE);
            }
            else {
                // INVISIBLE keeps the background's space in the layout, so the cell does not
                // change size when selection toggles.
                mIvBgSticker.setVisibility(View.INVISIBLE);
            }
        }
    }
}
