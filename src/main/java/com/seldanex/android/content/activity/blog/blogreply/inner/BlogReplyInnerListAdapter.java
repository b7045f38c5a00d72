/*
 * Shows blog replies in a RecyclerView, where a null entry in the list becomes a loading-spinner
 * row and every other entry becomes a reply row. getItemViewType picks the type from the entry,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills a reply row. The
 * entry at position 0 is drawn with a larger picture and wider spacing than the entries after it,
 * which are laid out beside an inner-reply icon. Taps on the name, age or picture go to the
 * listener set through setOnItemClickListener, if one is set, together with the position of that
 * bind.
 */
package com.seldanex.android.content.activity.blog.blogreply.inner;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.blog.blogreply.viewHolder.BlogReplyViewHolder;
import com.seldanex.android.content.activity.blog.blogreply.viewHolder.ProgressViewHolder;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.module.BlogReply;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class BlogReplyInnerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType returns this for a null entry; onCreateViewHolder compares only against this
     * value, so every other type, VIEW_REPLY_MEMBER included, gets the reply layout.
     */
    private final int VIEW_LOAD = 0;
    private final int VIEW_REPLY_MEMBER = 3;

    /**
     * The constructor keeps the caller's list object rather than a copy, so changes the caller
     * makes appear after it calls one of the notify methods.
     */
    public ArrayList<BlogReply> mDataset;
    private Context mContext;

    public BlogReplyInnerListAdapter(Context context, ArrayList<BlogReply> blogReplyDatas) {
        mContext = context;
        mDataset = blogReplyDatas;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any type other than VIEW_LOAD falls to the reply layout below.
        if (viewType == VIEW_LOAD) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_progressbar_on_load_more, parent, false);
            return new ProgressViewHolder(view);
        } else {

            // create a new view
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_item_blogreply_member, parent, false);
            return new BlogReplyViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @Override
    public int getItemViewType(int position) {

        // A null entry marks the spot where more data is being loaded.
        BlogReply blogReply = mDataset.get(position);

        if (blogReply == null) {
            return VIEW_LOAD;
        } else {
            return VIEW_REPLY_MEMBER;
        }
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The holder's class, chosen in onCreateViewHolder from the view type, decides which
        // branch fills the row.
        if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        } else if (holder instanceof BlogReplyViewHolder) {

            final BlogReply blogReply = mDataset.get(position);
            BlogReplyViewHolder blogReplyViewHolder = (BlogReplyViewHolder) holder;
            // The same empty circular profile drawable is shown while the photo loads and when it
            // fails, and the loaded photo is cropped to a circle.
            Glide.with(mContext)
                    .load(AppGlobal.getPhotoUrl(blogReply.mPhoto))
                    .placeholder(GeneralHelper.getEmptyCircleProfileResInv())
                    .error(GeneralHelper.getEmptyCircleProfileResInv())
                    .circleCrop()
                    .into(blogReplyViewHolder.ivProfilePic);

            blogReplyViewHolder.tvName.setText(blogReply.mName);
            // TextUtils.isEmpty treats both null and "" as empty, so the age view is hidden in
            // either case. For an age of "25" the view reads ", 25" followed by the general_age
            // string.
            if (TextUtils.isEmpty(blogReply.mAge)) {
                blogReplyViewHolder.tvAge.setVisibility(View.GONE);
            } else {
                blogReplyViewHolder.tvAge.setVisibility(View.VISIBLE);
                blogReplyViewHolder.tvAge.setText(", " + blogReply.mAge + mContext.getResources().getString(R.string.general_age));
            }

            blogReplyViewHolder.tvBlogReplyContent.setText(blogReply.mReplyContent);

            //set visibility
            blogReplyViewHolder.tvUnreadIcon.setVisibility(View.GONE);
            blogReplyViewHolder.ivBlogInnerReply.setVisibility(View.GONE);
            blogReplyViewHolder.tvBlogReplyMore.setVisibility(View.GONE);
            // Holders are reused, so both branches set visibility; otherwise a recycled row would
            // keep the indent of the reply it showed before.
            if (blogReply.mIsInnerReply) {
                blogReplyViewHolder.tvLeftMargin.setVisibility(View.VISIBLE);
            } else {
                blogReplyViewHolder.tvLeftMargin.setVisibility(View.GONE);
            }


            //events
            blogReplyViewHolder.tvName.setOnClickListener(view -> {
                // The listener is read when the tap happens, not when the row is bound, so a
                // listener set after binding still gets the tap.
                if (BlogReplyInnerListAdapter.this.mOnItemClickListener != null) {
                    BlogReplyInnerListAdapter.this.mOnItemClickListener.onProfilePicClicked(view, position);
                }
            });

            // A tap on the age is reported through the same picture callback as a tap on the name
            // or photo.
            blogReplyViewHolder.tvAge.setOnClickListener(view -> {
                if (BlogReplyInnerListAdapter.this.mOnItemClickListener != null) {
                    BlogReplyInnerListAdapter.this.mOnItemClickListener.onProfilePicClicked(view, position);
                }
            });

            blogReplyViewHolder.ivProfilePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (BlogReplyInnerListAdapter.this.mOnItemClickListener != null) {
                        BlogReplyInnerListAdapter.this.mOnItemClickListener.onProfilePicClicked(view, position);
                    }
                }
            });


            // The divider and the line below are hidden for every row in this list.
            blogReplyViewHolder.bottomDivider.setVisibility(View.GONE);
            blogReplyViewHolder.ivBelowLine.setVisibility(View.GONE);
            // Only the first row goes without the inner-reply icon; every later row shows it.
            if (position == 0) {
                blogReplyViewHolder.ivBlogInnerReplyIcon.setVisibility(View.GONE);
            } else {
                blogReplyViewHolder.ivBlogInnerReplyIcon.setVisibility(View.VISIBLE);
            }

            //LayoutParams
            RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) blogReplyViewHolder.ivProfilePic.getLayoutParams();
            // Position 0 gets a 50dp square picture with no right margin; position 3, for example,
            // gets 22dp with a right margin of -5dp, pulling the next view closer.
            imageLayoutParams.width = GeneralHelper.convertDp2Px(mContext, position > 0 ? 22 : 50);
            imageLayoutParams.height = GeneralHelper.convertDp2Px(mContext, position > 0 ? 22 : 50);
            imageLayoutParams.setMargins(imageLayoutParams.leftMargin, imageLayoutParams.topMargin, GeneralHelper.convertDp2Px(mContext, position > 0 ? -5 : 0), imageLayoutParams.bottomMargin);
            blogReplyViewHolder.ivProfilePic.setLayoutParams(imageLayoutParams);

            RelativeLayout.LayoutParams ivProfilePicLayoutParams = (RelativeLayout.LayoutParams) blogReplyViewHolder.ivProfilePic.getLayoutParams();
            RelativeLayout.LayoutParams llInfoLayoutParams = (RelativeLayout.LayoutParams) blogReplyViewHolder.llInfo.getLayoutParams();
            // Later rows shift the picture and the info block 4dp down, and the info block's left
            // margin is 17dp for them instead of 20dp.
            ivProfilePicLayoutParams.setMargins(ivProfilePicLayoutParams.leftMargin, GeneralHelper.convertDp2Px(mContext, position > 0 ? 4 : 0), ivProfilePicLayoutParams.rightMargin, ivProfilePicLayoutParams.bottomMargin);
            llInfoLayoutParams.setMargins(GeneralHelper.convertDp2Px(mContext, position > 0 ? 17 : 20), GeneralHelper.convertDp2Px(mContext, position > 0 ? 4 : 0), llInfoLayoutParams.rightMargin, llInfoLayoutParams.bottomMargin);
            blogReplyViewHolder.ivProfilePic.setLayoutParams(ivProfilePicLayoutParams);
            blogReplyViewHolder.llInfo.setLayoutParams(llInfoLayoutParams);

            RelativeLayout.LayoutParams tvBlogReplyContentLayoutParams = (RelativeLayout.LayoutParams) blogReplyViewHolder.tvBlogReplyContent.getLayoutParams();
            // Content is inset 18dp left and 8dp down on later rows, and 28dp and 4dp on the
            // first. addRule sets the RIGHT_OF anchor in both branches, so a reused row drops the
            // anchor left over from its earlier position.
            tvBlogReplyContentLayoutParams.setMargins(GeneralHelper.convertDp2Px(mContext, position > 0 ? 18 : 28), GeneralHelper.convertDp2Px(mContext, position > 0 ? 8 : 4), tvBlogReplyContentLayoutParams.rightMargin, tvBlogReplyContentLayoutParams.bottomMargin);
            if (position > 0) {
                tvBlogReplyContentLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.ivBlogInnerReplyIcon);
            } else {
                tvBlogReplyContentLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.ivProfilePic);
            }
            blogReplyViewHolder.tvBlogReplyContent.setLayoutParams(tvBlogReplyContentLayoutParams);

            RecyclerView.LayoutParams itemLayoutParams = (RecyclerView.LayoutParams) blogReplyViewHolder.itemView.getLayoutParams();
            // The row's bottom margin is 5dp after later rows and 2dp after the first.
            itemLayoutParams.setMargins(itemLayoutParams.leftMargin, itemLayoutParams.topMargin, itemLayoutParams.rightMargin, GeneralHelper.convertDp2Px(mContext, position > 0 ? 5 : 2));
            blogReplyViewHolder.itemView.setLayoutParams(itemLayoutParams);
        }

    }

    /**
     * No per-row cleanup is done when a holder is recycled.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
    }

    private BlogReplyInnerListAdapter.OnItemClickListener mOnItemClickListener;

    /**
     * Passing null makes taps do nothing, since each click handler checks for it.
     */
    public void setOnItemClickListener(BlogReplyInnerListAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * A single callback, used for taps on the name, the age and the picture.
     */
    public interface OnItemClickListener {

        void onProfilePicClicked(View view, int postion);

    }

}
