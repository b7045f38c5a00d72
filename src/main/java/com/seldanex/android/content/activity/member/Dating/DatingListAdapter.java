/*
 * Renders a vertical list of dating events as one header row, then the events (or a single
 * empty-state row when there are none), then one footer row. MemberDatingRecyclerView.reloadData
 * sets datingDatas and the click listener before notifying. getItemCount and getItemViewType map
 * positions to row kinds, onCreateViewHolder inflates a layout for each kind, and onBindViewHolder
 * fills it, subtracting one from the position to skip the header. An event whose eventIcon is the
 * loading marker shows a loading image instead of details, and a tap on the join button hands the
 * event to the listener.
 */
package com.seldanex.android.content.activity.member.Dating;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.module.DatingEvent;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
class DatingListAdapter extends RecyclerView.Adapter<DatingListAdapter.ViewHolder> {

    //Properties
    public int placeholderImage;
    /**
     * Must be set before the adapter is attached, since getItemCount calls size() on it;
     * reloadData hands over either the view's own list or a copy with a loading marker appended.
     */
    public ArrayList<DatingEvent> datingDatas;

    //Collection View
    private Context context;
    private MemberDatingRecyclerView.OnItemClickListener onItemClickListener;

    //Collection Item Type
    private static final int ITEM_HEADER = 0;
    /**
     * Row kinds returned by getItemViewType; onCreateViewHolder picks the layout from them.
     */
    private static final int ITEM_CONTENT = 1;
    private static final int ITEM_FOOTER = 2;
    private static final int ITEM_EMPTY = 3;

    public void setOnItemClickListener(MemberDatingRecyclerView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //Collection Views
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder;
        // Kept for onBindViewHolder's resources and Glide calls; RecyclerView creates a holder
        // before binding it, so it is set by then.
        context = parent.getContext();

        // 对每种ViewHolder分别设置不同的布局
        if (viewType == ITEM_HEADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.grid_item_title, parent, false);
            holder = new HeaderViewHolder(view);
        } else if (viewType == ITEM_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.grid_item_footer, parent, false);
            holder = new FooterViewHolder(view);
        } else if(viewType == ITEM_EMPTY) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_profile_dating_self_content_empty, parent, false);
            holder = new EmptyViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_profile_dating_self_content, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Check order matters: with an empty list the count is 3, so 0 is the header, 2 the footer
        // and only 1 reaches ITEM_EMPTY; with 3 events the count is 5, giving header 0, content 1
        // to 3, footer 4.
        if (position == 0) {
            //头部
            return ITEM_HEADER;
        } else if (position == getItemCount() - 1) {
            //底部
            return ITEM_FOOTER;
        } else if (datingDatas.size() == 0) {
            //空
            return ITEM_EMPTY;
        }

        return ITEM_CONTENT;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        //Position in the data list, skipping the header
        final int datingPosition = position - 1;

        // Subclass checks must come before the plain ViewHolder branch, because header, footer and
        // empty holders all extend ViewHolder.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).setText(context.getResources().getString(R.string.tab_dating), false);
        } else if (holder instanceof FooterViewHolder) {
            //Nothing to bind
        } else if (holder instanceof EmptyViewHolder) {
            String memberProfileDatingEmpty;
            // A male member gets the general_she string as the format argument, anyone else
            // general_he.
            if(AppGlobal.mMember().isMale())
                memberProfileDatingEmpty = context.getResources().getString(R.string.member_profile_dating_empty, context.getResources().getString(R.string.general_she));
            else
                memberProfileDatingEmpty = context.getResources().getString(R.string.member_profile_dating_empty, context.getResources().getString(R.string.general_he));
            ((EmptyViewHolder) holder).tvEmptyDesc.setText(memberProfileDatingEmpty);
        } else {
            // Restored first because a recycled holder may last have shown the loading marker,
            // which hides the button; ivLoading is hidden again below for the same reason.
            holder.btnJoinEvent.setVisibility(View.VISIBLE);
            final DatingEvent datingData = datingDatas.get(datingPosition);
            // Matches the marker event appended by reloadData(true); equals is called on
            // eventIcon, so every event needs a non-null one.
            if (datingData.eventIcon.equals("showLoadingImage")) {
                holder.ivLoading.setVisibility(View.VISIBLE);
                holder.btnJoinEvent.setVisibility(View.GONE);
                Glide.with(context).load(R.drawable.loading_image).centerCrop().into(holder.ivLoading);
            } else {
                Glide.with(context)
                        .load(AppGlobal.getPhotoUrl(datingData.eventIcon))
                        .into(holder.ivDatingIcon);
                holder.ivLoading.setVisibility(View.GONE);
                holder.tvDatingName.setText(datingData.eventName);
                holder.tvDatingTime.setText(datingData.time);
                holder.tvDatingLocation.setText(datingData.location);

                // isJoinedRecord chooses both the background and the label.
                int buttonBackground = datingData.isJoinedRecord ? (R.drawable.bg_dating_button_view_joined) : (R.drawable.bg_white_rounded);
                int buttonText = datingData.isJoinedRecord ? (R.string.DatingEventList_CellJoined) : (R.string.member_profile_join_dating);

                // setBackground exists from API 16; older devices use setBackgroundDrawable, hence
                // the class-level deprecation suppression.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    holder.btnJoinEvent.setBackground(ContextCompat.getDrawable(context, buttonBackground));
                else
                    holder.btnJoinEvent.setBackgroundDrawable(ContextCompat.getDrawable(context, buttonBackground));

                holder.btnJoinEvent.setText(buttonText);

                // Looks the event up by index in whatever list datingDatas holds at tap time, not
                // the event bound here.
                holder.btnJoinEvent.setOnClickListener(view -> {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemDatingJoinClicked(view, datingDatas.get(datingPosition));
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        int itemCount;
        // An empty list still takes one row for the empty-state view, so the count never drops
        // below 3.
        if(datingDatas.size() == 0)
            itemCount = 1;  //Empty Content
        else
            itemCount = datingDatas.size();
        return itemCount + 2;   //Header + Footer
    }

    //从整体布局中抽离出单个布局的逻辑处理
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivDatingIcon;
        private TextView tvDatingName;
        private TextView tvDatingTime;
        private TextView tvDatingLocation;
        private ImageView ivLoading;
        private AppCompatButton btnJoinEvent;

        /**
         * Runs for header, footer and empty layouts too; findViewById gives null for ids a layout
         * lacks, and only the content branch uses these fields.
         */
        private ViewHolder(@NonNull View v) {
            super(v);
            ivDatingIcon = v.findViewById(R.id.ivDatingEvent);
            tvDatingName = v.findViewById(R.id.tvDatingEvent);
            tvDatingTime = v.findViewById(R.id.tvDatingTime);
            tvDatingLocation = v.findViewById(R.id.tvDatingLocation);
            btnJoinEvent = v.findViewById(R.id.btnJoinEvent);
            ivLoading = v.findViewById(R.id.ivLoading);

        }
    }

    private static class FooterViewHolder extends ViewHolder {
        private FooterViewHolder(@NonNull View v) {
            super(v);
        }
    }

    public static class HeaderViewHolder extends ViewHolder {
        private TextView tvHeader;

        private HeaderViewHolder(@NonNull View v) {
            super(v);
            tvHeader = v.findViewById(R.id.tvHeader);
        }

        /**
         * hide only ever sets GONE and nothing sets VISIBLE again, so a hidden header stays hidden
         * when recycled; the adapter always passes false.
         */
        public void setText(String text, boolean hide) {
            tvHeader.setText(text);
            if (hide) {
                tvHeader.setVisibility(View.GONE);
            }
        }
    }

    private static class EmptyViewHolder extends ViewHolder {
        private TextView tvEmptyDesc;

        private EmptyViewHolder(@NonNull View v) {
            super(v);
            tvEmptyDesc = v.findViewById(R.id.tvEmptyDesc);
        }
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {

    }
}
