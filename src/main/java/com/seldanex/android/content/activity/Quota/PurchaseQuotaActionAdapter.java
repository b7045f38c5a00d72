/*
 * Binds a list of purchase actions to RecyclerView rows, one row per action, each showing an
 * optional icon, title and description. A row whose text or icon is empty hides that view rather
 * than leaving blank space, and the last row hides its bottom spacer. Taps are forwarded, with the
 * row's action, to a single listener set from outside. The popup screen uses that listener to
 * decide what each action does.
 */
package com.seldanex.android.content.activity.Quota;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class PurchaseQuotaActionAdapter extends RecyclerView.Adapter<PurchaseQuotaActionAdapter.ViewHolder> {
    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final Context context;

        private ImageView mIvIcon;
        private TextView mTvTitle;
        private TextView mTvDesc;
        private RelativeLayout mMarginBottom;

        public ViewHolder(View v) {
            super(v);
            // Kept for Glide, which needs a context to start an image load.
            context = itemView.getContext();

            mIvIcon = v.findViewById(R.id.ivIcon);
            mTvTitle = v.findViewById(R.id.tvTitle);
            mTvDesc = v.findViewById(R.id.tvDesc);
            mMarginBottom = v.findViewById(R.id.layout_bottom);

        }

        /**
         * Each field is shown only when it is non-null and non-empty. The literal two-character
         * sequence backslash-n is turned into a real line break, so the text can carry breaks.
         * Holders are reused, so every branch sets visibility explicitly; a recycled row never
         * keeps views from an earlier action.
         */
        public void setAction(PurchaseQuotaPopupData.Action action) {
            if (action.title != null && action.title.length() > 0) {
                mTvTitle.setText(action.title.replace("\\n", "\n"));
                mTvTitle.setVisibility(View.VISIBLE);
            } else {
                mTvTitle.setVisibility(View.GONE);
            }

            if (action.desc != null && action.desc.length() > 0) {
                mTvDesc.setText(action.desc.replace("\\n", "\n"));
                mTvDesc.setVisibility(View.VISIBLE);
            } else {
                mTvDesc.setVisibility(View.GONE);
            }

            // Glide loads the icon asynchronously into the view; the view is made visible at once,
            // before the image arrives.
            if (action.icon != null && action.icon.length() > 0) {
                Glide
                        .with(context)
                        .load(action.icon)
                        .into(mIvIcon);
                mIvIcon.setVisibility(View.VISIBLE);
            } else {
                mIvIcon.setVisibility(View.GONE);
            }
        }

        /**
         * The spacer separates rows, so it shows on every row except the last; for example, with
         * three actions, rows 0 and 1 show it and row 2 hides it.
         */
        public void setLatest(boolean isLatest) {
            mMarginBottom.setVisibility(isLatest ? View.GONE : View.VISIBLE);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, PurchaseQuotaPopupData.Action action);
    }

    /**
     * Must be set before any row is tapped, since the click handler calls it directly.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    // Define the array of data of this layout
    public ArrayList<PurchaseQuotaPopupData.Action> mDataset;
    /**
     * Only one row layout exists, so every position reports this same view type.
     */
    private final int VIEW_ITEM = 1;

    // Provide a suitable constructor
    public PurchaseQuotaActionAdapter(ArrayList<PurchaseQuotaPopupData.Action> dataset) {
        // The list is held by reference, not copied, so later changes to it appear once the
        // adapter is notified. It must be non-null, because getItemCount reads its size.
        mDataset = dataset;
    }

    // Override CreateViewHolder method
    @Override
    public PurchaseQuotaActionAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself. The
        // parent is still passed so that the row layout's params are resolved against it.
        final View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_quota_action, parent, false);

        final PurchaseQuotaActionAdapter.ViewHolder holder = new PurchaseQuotaActionAdapter.ViewHolder(v);
        return holder;
    }

    // Override BindViewHolder method
    @Override
    public void onBindViewHolder(final PurchaseQuotaActionAdapter.ViewHolder holder, final int position) {
        // Setup onClick
        holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, mDataset.get(position)));

        // Setup View here
        holder.setAction(mDataset.get(position));

        // Hide bottom margin on the last item
        holder.setLatest(position == mDataset.size() - 1);
    }

    @Override
    public int getItemViewType(final int position) {
        return VIEW_ITEM;
    }

    // Total count of items displayed in view
    @Override
    public int getItemCount() {
        // Row count equals the action count. The popup only builds this adapter when its list is
        // non-empty.
        return mDataset.size();
    }
}
