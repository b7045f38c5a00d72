package com.seldanex.android.content.activity.scene.create;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.module.DatingEvent;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

/**
 * Shows the options of one scene category. Each instance serves one kType_ category and reports
 * taps to the delegate.
 */
public class SceneCreateItemAdapter extends RecyclerView.Adapter<SceneCreateItemAdapter.ViewHolder> {
    public int mType;
    public static final int kType_Clothing = 0;
    public static final int kType_Vegetable = 1;
    public static final int kType_SexToy = 2;
    public static final int kType_Ball = 3;
    public static final int kType_Other = 4;
    public static final int kType_Time = 5;
    public static final int kType_Location = 6;


    /**
     * The constructor stores the caller's list itself, without copying it, so changes to that list
     * need the usual RecyclerView notify calls.
     */
    public ArrayList<DatingEvent.BaseDatingInfo> mDataset;
    private Context mContext;
    public boolean isEditScene;
    // Provide a suitable constructor (depends on the kind of dataset)
    public SceneCreateItemAdapter(Context context, ArrayList<DatingEvent.BaseDatingInfo> datingList, int type) {
        mContext = context;
        mDataset = datingList;
        mType = type;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public SceneCreateItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                             int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_scene_create_content, parent, false);
        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        DatingEvent.BaseDatingInfo baseDatingInfo = mDataset.get(position);

        // In edit mode every row gets the unselected style, whatever its isSelected flag.
        if ((!baseDatingInfo.isSelected) || isEditScene){
            holder.mcvItem.setCardBackgroundColor(mContext.getResources().getColor(R.color.white_color));
            holder.mcvItem.setStrokeWidth(0);
            holder.mcvItem.setCardElevation(0);
            holder.tvItem.setTextColor(mContext.getResources().getColor(R.color.black_color));
        } else {
            holder.mcvItem.setCardBackgroundColor(mContext.getResources().getColor(R.color.scene_item_view_bg_color));
            holder.mcvItem.setStrokeWidth((int) mContext.getResources().getDimension(R.dimen._2sdp));
            holder.mcvItem.setCardElevation((int) mContext.getResources().getDimension(R.dimen._2sdp));
            holder.tvItem.setTextColor(mContext.getResources().getColor(R.color.white_color));
        }

        holder.tvItem.setText(baseDatingInfo.description);

        // Clicks are wired only outside edit mode. The listener passes the position from bind time
        // and this adapter's mType, so one delegate can serve several category lists.
        if (!isEditScene) {
            holder.itemView.setOnClickListener(view -> {
                // With no delegate set, taps are ignored.
                if (delegate != null) {
                    delegate.onItemClicked(this, position, mType);
                }
            });
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the single item_scene_create_content layout.
        return 0;
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class  ViewHolder extends RecyclerView.ViewHolder {
        private MaterialCardView mcvItem;
        private TextView tvItem;
        public ViewHolder(View v) {
            super(v);
            mcvItem = (MaterialCardView) v.findViewById(R.id.mcvItem);
            tvItem = (TextView) v.findViewById(R.id.tvItem);
        }
    }

    public Delegate delegate;

    public interface Delegate{
        void onItemClicked(SceneCreateItemAdapter ownRef, int position, int type);
    }
}
