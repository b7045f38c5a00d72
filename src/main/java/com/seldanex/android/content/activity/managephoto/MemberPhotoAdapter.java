/*
 * Supplies the grid of a member's photos, delegating clicks to a Delegate. When the list has
 * items, position 0 is a header showing the global member's main photo with an upload area, and
 * position 1 is an add-photo tile. Each later position p shows mDataset.get(p) through Glide with
 * rounded corners, dimmed with an unapproved badge when its approval status is "0". Because
 * positions index mDataset directly, the entries at indices 0 and 1 are counted but their content
 * is never read.
 */
package com.seldanex.android.content.activity.managephoto;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.module.Photo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MemberPhotoAdapter extends RecyclerView.Adapter<MemberPhotoAdapter.ViewHolder> {
    private Context mContext;
    /**
     * getItemCount returns this list's size, so the header and add tile take up its first two
     * slots.
     */
    public ArrayList<Photo> mDataset = new ArrayList<>();
    private RoundedCornersTransformation transformation;
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_EMPTY = 2;
    private final int VIEW_HEADER = 3;

    public MemberPhotoAdapter() {

    }

    public void setDelegateListener(Delegate listener) {
        this.mDelegate = listener;
    }

    private Delegate mDelegate;

    public interface Delegate {
        void onItemClick(View view, int position);

        void onHeaderClick(View view);
    }

    public MemberPhotoAdapter(Context context, ArrayList<Photo> data) {
        this.mContext = context;
        this.mDataset = data;
        // Corner radius comes from a dimension resource, with a margin of 0.
        transformation = new RoundedCornersTransformation((int) context.getResources().getDimension(R.dimen._17sdp), 0);
    }

    // Create new views (invoked by the layout manager)
    @Override
    public MemberPhotoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        if (viewType == VIEW_HEADER) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_member_grid_header, parent, false);
            return new MemberPhotoAdapter.HeaderViewHolder(v);
        } else if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_member_grid_photo, parent, false);
            return new MemberPhotoAdapter.ViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_empty, parent, false);
            return new MemberPhotoAdapter.EmptyViewHolder(v);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // An empty list reports VIEW_EMPTY for every position. Otherwise position 0 is the header
        // and all others are VIEW_ITEM, with the add tile at position 1 told apart only in
        // onBindViewHolder.
        return mDataset.size() == 0 ? VIEW_EMPTY : (position == 0 ? VIEW_HEADER : VIEW_ITEM);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        if (holder instanceof EmptyViewHolder) {
            final EmptyViewHolder emptyHolder = (EmptyViewHolder) holder;
            emptyHolder.mTVEmpty.setText(emptyHolder.context.getResources().getString(R.string.photo_manage_no_photo));
        }
        if (holder instanceof HeaderViewHolder) {
            final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;

            // The header image comes from the global member, not from mDataset. With no photo URL,
            // the empty-profile resource is drawn fit-center.
            if (TextUtils.isEmpty(AppGlobal.mMember().mPhoto)) {
                headerHolder.ivMainPhoto.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(holder.context)
                        .load(GeneralHelper.getEmptyProfileResInv())
                        .skipMemoryCache(true)
                        .into(headerHolder.ivMainPhoto);
            } else {
                headerHolder.ivMainPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Skipping both memory and disk caches makes each bind fetch the member's current
                // main photo instead of a cached copy.
                Glide.with(holder.context)
                        .load(AppGlobal.mMember().mPhoto)
                        .error(R.drawable.empty_photo)
                        .placeholder(R.drawable.empty_photo)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(headerHolder.ivMainPhoto);
            }


            headerHolder.llUploadPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDelegate.onHeaderClick(v);
                }
            });
        } else {
            // first item after the header is the add-photo button
            if (position == 1) {
                // The unapproved badge is hidden explicitly because a reused holder may still show
                // it from an earlier photo.
                holder.mIVAddPhoto.setVisibility(View.VISIBLE);
                holder.mImageViewPhoto.setVisibility(View.GONE);
                holder.mIVUnapprove.setVisibility(View.GONE);
            } else {
                holder.mImageViewPhoto.setVisibility(View.VISIBLE);
                holder.mIVAddPhoto.setVisibility(View.GONE);

                // Caches are skipped here as well, so each bind reloads the photo from its URL.
                Glide.with(holder.context)
                        .load(AppGlobal.getPhotoUrl(mDataset.get(position).mPhotoURL))
                        .error(R.drawable.empty_photo)
                        .placeholder(R.drawable.empty_photo)
                        .transform(transformation)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(holder.mImageViewPhoto);
                // Only the exact status "0" dims the tile and shows the badge. Null or any other
                // value clears both, which matters because holders are rebound to different
                // photos.
                if (mDataset.get(position).mApprovalStatus != null && mDataset.get(position).mApprovalStatus.equals("0")) {
                    holder.mIVUnapprove.setVisibility(View.VISIBLE);
                    holder.mImageViewPhoto.setColorFilter(ContextCompat.getColor(mContext, R.color.photo_semi_dark_mask), PorterDuff.Mode.SRC_ATOP);
                } else {
                    holder.mIVUnapprove.setVisibility(View.GONE);
                    holder.mImageViewPhoto.setColorFilter(null);
                }
            }

            // Set on click for the item
            if (mDelegate != null) {
                // The click listener is attached only when a delegate exists. It reads
                // getLayoutPosition at click time, so the reported position stays current after
                // items move without a rebind.
                holder.mLayoutPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDelegate.onItemClick(v, holder.getLayoutPosition());
                    }
                });
            }

        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
    }

    public static class EmptyViewHolder extends ViewHolder {
        /**
         * Each holder keeps its own itemView context, which onBindViewHolder passes to Glide.with.
         */
        private final Context context = itemView.getContext();
        public TextView mTVEmpty;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            // The base constructor has already looked up the photo-tile ids in this layout.
            mTVEmpty = (TextView) itemView.findViewById(R.id.tvEmpty);
        }
    }

    public static class HeaderViewHolder extends ViewHolder {
        private final Context context = itemView.getContext();
        private LinearLayout llUploadPhoto;
        private ImageView ivMainPhoto;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // The header gets its main-photo view and upload area in addition to the base tile
            // lookups.
            ivMainPhoto = (ImageView) itemView.findViewById(R.id.ivMainPhoto);
            llUploadPhoto = (LinearLayout) itemView.findViewById(R.id.llUploadPhoto);
        }
    }

    // Provide a reference to the views for each data item
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Taken from itemView at construction, so Glide requests are tied to the view's own
         * context.
         */
        private final Context context = itemView.getContext();
        public FrameLayout mLayoutPhoto;
        private ImageView mIVAddPhoto;
        public ImageView mImageViewPhoto, mIVUnapprove;

        public ViewHolder(View v) {
            super(v);

            mLayoutPhoto = v.findViewById(R.id.photoLayout);
            mIVAddPhoto = v.findViewById(R.id.ivAddPhoto);
            mImageViewPhoto = v.findViewById(R.id.item_member_photo);
            mIVUnapprove = v.findViewById(R.id.ivUnapprove);
        }

    }

}
