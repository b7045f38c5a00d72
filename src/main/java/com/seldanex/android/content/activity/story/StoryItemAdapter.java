/*
 * Supplies the chips for the story screen. The labels are built once, in the constructor, from the
 * member: time, then location, then each comma-separated item name. Each position is bound to its
 * label and an image: position 0 uses timeImage, 1 uses locationImage, and n ≥ 2 uses itemsImage
 * at n − 2, so itemsImage needs an entry for every split item.
 */
package com.seldanex.android.content.activity.story;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.module.Member;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class StoryItemAdapter extends RecyclerView.Adapter<StoryItemAdapter.ViewHolder> {

    private Context mContext;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private CardView cvSceneItem;
        private ImageView ivItem;
        private TextView tvItem;

        public ViewHolder(View v) {
            super(v);
            cvSceneItem = v.findViewById(R.id.cvSceneItem);
            ivItem = v.findViewById(R.id.ivItem);
            tvItem = v.findViewById(R.id.tvItem);
            // Sets a right margin of 3sdp and a bottom margin of 5sdp to space the chips. The cast
            // relies on the view being inflated with the RecyclerView as parent, which gives it
            // RecyclerView layout params.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            layoutParams.setMargins(0, 0, (int) v.getContext().getResources().getDimension(R.dimen._3sdp), (int) v.getContext().getResources().getDimension(R.dimen._5sdp));
            itemView.setLayoutParams(layoutParams);
        }
    }

    private Member memberData;
    private final int VIEW_ITEM = 1;
    private ArrayList<Member> mDataset = new ArrayList<>();
    private ArrayList<String> tmpItemList = new ArrayList<>();

    public StoryItemAdapter(Context context, Member memberData) {
        mContext = context;
        this.memberData = memberData;
        tmpItemList = new ArrayList<>();
        tmpItemList.add(this.memberData.sceneTime);
        tmpItemList.add(this.memberData.sceneLocation);
        // The empty check keeps an empty sceneItems from adding one blank chip. Example: "a,b"
        // gives [time, location, a, b], a count of 4.
        String[] sceneItems = this.memberData.sceneItems.isEmpty() ? new String[0] : this.memberData.sceneItems.split(",");
        for (int i = 0; i < sceneItems.length; i++) {
            tmpItemList.add(sceneItems[i]);
        }
    }

    @Override
    public StoryItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only VIEW_ITEM is ever returned by getItemViewType, so the null fallback is reached only
        // for other view types.
        switch (viewType) {
            case VIEW_ITEM:
                View v = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.view_scene_content_popup_detail_item, parent, false);
                return new ViewHolder(v);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.cvSceneItem.setCardBackgroundColor(mContext.getResources().getColor(R.color.white_color));
        // The first two positions are fixed to time and location; later positions are offset by 2
        // into itemsImage.
        if (position == 0)
            //time
            Glide.with(mContext).load(memberData.timeImage).placeholder(R.drawable.ic_transparent).error(R.drawable.ic_transparent).into(holder.ivItem);
        else if (position == 1)
            //location
            Glide.with(mContext).load(memberData.locationImage).placeholder(R.drawable.ic_transparent).error(R.drawable.ic_transparent).into(holder.ivItem);
        else
            //items
            Glide.with(mContext).load(memberData.itemsImage.get(position - 2)).placeholder(R.drawable.ic_transparent).error(R.drawable.ic_transparent).into(holder.ivItem);

        holder.tvItem.setTextColor(mContext.getResources().getColor(R.color.black_color));

        holder.tvItem.setText(tmpItemList.get(position));
    }

    @Override
    public int getItemCount() {
        // Always 2 more than the number of scene items.
        return tmpItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_ITEM;
    }

}
