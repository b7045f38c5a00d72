/*
 * Binds a list of dating-event entries to cards, each showing an icon and a description.
 * onBindViewHolder reads each entry's isSelected flag to pick the card background and which of the
 * entry's two icons goes into the visible image. The other icon is loaded into a hidden image view
 * kept on the holder. Taps are not handled here: the card passes the bound position to mDelegate,
 * and the owner changes isSelected and calls notifyDataSetChanged to redraw.
 */
package com.seldanex.android.content.activity.scene.create;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.module.DatingEvent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

public class DatingEventItemAdapter extends RecyclerView.Adapter<DatingEventItemAdapter.ViewHolder> {
    /**
     * Holds the card, label and icon views, looked up once from item_dating_event; ivPreload
     * starts null and is built on the first bind of this holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivEvent;
        private TextView tvEvent;
        private MaterialCardView mcvItem;
        private ImageView ivPreload;
        public ViewHolder(View v) {
            super(v);
            mcvItem = v.findViewById(R.id.mcvItem);
            tvEvent = v.findViewById(R.id.tvEvent);
            ivEvent = v.findViewById(R.id.ivEvent);
        }
    }
    /**
     * Callback for card taps; the default body does nothing, so an implementation may leave it
     * out.
     */
    public interface DatingEventItemDelegate {
        default void onItemSelected(int index){}
    }
    /**
     * The constructor replaces this empty list with the caller's list itself, not a copy, so flags
     * the caller changes on entries show up on the next bind.
     */
    private ArrayList<DatingEvent.BaseDatingInfo> mDataset = new ArrayList<>();
    private Context mContext;

    public DatingEventItemDelegate mDelegate;

    public DatingEventItemAdapter(Context context, ArrayList<DatingEvent.BaseDatingInfo> dataset) {
        mContext = context;
        mDataset = dataset;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public DatingEventItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                              int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dating_event, parent, false);
        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        holder.mcvItem.setOnClickListener(view -> {
            // The position is the one captured when this holder was bound; with no delegate set,
            // taps do nothing.
            if (mDelegate != null) {
                mDelegate.onItemSelected(position);
            }
        });

        // Every entry is cast to DatingEventInfo to reach icon and iconSelected; a selected entry
        // shows iconSelected on the highlight colour, any other shows icon on white, and the
        // hidden view gets the opposite icon.
        DatingEvent.DatingEventInfo datingEventInfo = (DatingEvent.DatingEventInfo) mDataset.get(position);
        if (datingEventInfo.isSelected == true){
            holder.mcvItem.setCardBackgroundColor(mContext.getResources().getColor(R.color.dating_create_select_bg_color));
            Glide.with(mContext).load(datingEventInfo.iconSelected)
                    .placeholder(GeneralHelper.getTransparentHolder())
                    .error(GeneralHelper.getTransparentHolder())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(holder.ivEvent);
            // hidden view that preloads the other icon state
            if (holder.ivPreload == null) {
                // Created and added to the card only once per holder, so a recycled holder reuses
                // it and rebinding never stacks a second hidden view.
                holder.ivPreload = new ImageView(mContext);
                holder.mcvItem.addView(holder.ivPreload);
            }
            ImageView ivIcon = holder.ivPreload;
            Glide.with(mContext).load(datingEventInfo.icon)
                    .placeholder(GeneralHelper.getTransparentHolder())
                    .error(GeneralHelper.getTransparentHolder())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(ivIcon);
            // Kept invisible so the loaded image never shows on the card.
            ivIcon.setVisibility(View.INVISIBLE);
        }else{
            holder.mcvItem.setCardBackgroundColor(mContext.getResources().getColor(R.color.white_color));
            Glide.with(mContext).load(datingEventInfo.icon)
                    .placeholder(GeneralHelper.getTransparentHolder())
                    .error(GeneralHelper.getTransparentHolder())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(holder.ivEvent);
            // hidden view that preloads the other icon state
            if (holder.ivPreload == null) {
                holder.ivPreload = new ImageView(mContext);
                holder.mcvItem.addView(holder.ivPreload);
            }
            ImageView ivIcon = holder.ivPreload;
            Glide.with(mContext).load(datingEventInfo.iconSelected)
                    .placeholder(GeneralHelper.getTransparentHolder())
                    .error(GeneralHelper.getTransparentHolder())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(ivIcon);
            ivIcon.setVisibility(View.INVISIBLE);
        }
        // The label comes from the base type's description, so it is set the same way in both
        // branches.
        holder.tvEvent.setText(mDataset.get(position).description);
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }
    @Override
    public int getItemViewType(int position) {
        // A single view type, so any holder can be recycled for any position.
        return 0;
    }
}
