/*
 * Feeds the horizontal event picker from a list it shares with its owner. Position 0 always uses
 * the padding view type, with its own layout and no binding; every other row shows the event icon
 * through Glide, the description, and an on or off background taken from isSelected. The adapter
 * never changes selection itself. Taps go to the Delegate, which flips the flags and calls
 * notifyDataSetChanged.
 */
package com.seldanex.android.content.activity.dating;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.module.DatingEvent;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

class DatingCreateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<DatingEvent.DatingEventInfo> mDataset = new ArrayList<>();
    private Context mContext;

    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder.
     */
    private final int VIEW_PADDING = 0,
            VIEW_ITEM = 1;

    /**
     * Holds only the spacer view; its data item is never read.
     */
    public static class ViewPaddingHolder extends RecyclerView.ViewHolder {
        public ViewPaddingHolder(View itemView) {
            super(itemView);

        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout mLayoutItem;
        private ImageView mIvEventIcon;
        private TextView mTvEventName;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvEventIcon = itemView.findViewById(R.id.ivEventIcon);
            mTvEventName = itemView.findViewById(R.id.tvEventName);
            mLayoutItem = itemView.findViewById(R.id.layoutItem);
        }
    }

    /**
     * Keeps a reference to the caller's list, so any changes the owner makes show up here after a
     * notify call.
     */
    public DatingCreateAdapter(Context context, ArrayList<DatingEvent.DatingEventInfo> eventList) {
        mContext = context;
        mDataset = eventList;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewItem;

        if (viewType == VIEW_PADDING) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dating_create_event_padding, parent, false);
            viewItem = new ViewPaddingHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dating_create_event, parent, false);
            viewItem = new ViewHolder(v);
        }

        return viewItem;
    }

    private Delegate mDelegate;
    public void setDelegateListener(Delegate delegate) {
        this.mDelegate = delegate;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder , final int position) {
        // Padding holders are skipped, so the placeholder at index 0 is never bound or clickable.
        if (holder instanceof ViewHolder) {
            ViewHolder itemHolder = (ViewHolder) holder;
            Glide.with(mContext).load(this.mDataset.get(position).icon).into(itemHolder.mIvEventIcon);
            itemHolder.mTvEventName.setText(this.mDataset.get(position).description);

            // Both branches set a background because recycled holders keep whatever background
            // they were last given.
            if(this.mDataset.get(position).isSelected) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    itemHolder.mLayoutItem.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_dating_create_event_on));
                } else {
                    itemHolder.mLayoutItem.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_dating_create_event_on));
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    itemHolder.mLayoutItem.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_dating_create_event_off));
                } else {
                    itemHolder.mLayoutItem.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_dating_create_event_off));
                }
            }

            // The listener captures position at bind time. It stays correct because each selection
            // change rebinds all rows through notifyDataSetChanged. mDelegate must be set before
            // any row is tapped.
            itemHolder.mLayoutItem.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    mDelegate.onEventPressed(mDataset.get(position));
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only index 0 is padding, so this relies on the owner inserting a placeholder at the
        // front of the list.
        return position == 0 ? VIEW_PADDING : VIEW_ITEM;
    }

    public interface Delegate {
        void onEventPressed(DatingEvent.DatingEventInfo info);
    }
}
