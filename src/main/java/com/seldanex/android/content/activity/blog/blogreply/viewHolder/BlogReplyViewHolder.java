/*
 * Caches the views of one reply row so an adapter can fill and restyle it on each bind without
 * searching the layout again. Every lookup happens in the constructor, and callers read the public
 * fields directly.
 */
package com.seldanex.android.content.activity.blog.blogreply.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;

public class BlogReplyViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivProfilePic;
    public TextView tvName;
    public TextView tvAge;
    public TextView tvBlogReplyContent;
    public ImageView ivBlogInnerReply;
    public TextView tvBlogReplyMore;
    public TextView tvUnreadIcon;
    public TextView tvLeftMargin;
    public RelativeLayout bottomDivider;
    public ImageView ivBelowLine;
    public ImageView ivBlogInnerReplyIcon;
    public LinearLayout llInfo;

    public BlogReplyViewHolder(View v) {
        super(v);
        ivProfilePic = (ImageView) v.findViewById(R.id.ivProfilePic);
        tvName = (TextView) v.findViewById(R.id.tvName);
        tvAge = (TextView) v.findViewById(R.id.tvAge);
        tvBlogReplyContent = (TextView) v.findViewById(R.id.tvBlogReplyContent);
        tvBlogReplyMore = (TextView) v.findViewById(R.id.tvBlogReplyMore);
        ivBlogInnerReply = (ImageView) v.findViewById(R.id.ivBlogInnerReply);
        tvUnreadIcon = (TextView) v.findViewById(R.id.tvUnreadIcon);
        tvLeftMargin = (TextView) v.findViewById(R.id.tvLeftMargin);
        bottomDivider = (RelativeLayout) v.findViewById(R.id.bottomDivider);
        // The field name differs from its layout id below_line. An id missing from the inflated
        // layout leaves its field null, and a view of another type fails the cast here.
        ivBelowLine = (ImageView) v.findViewById(R.id.below_line);
        ivBlogInnerReplyIcon = (ImageView) v.findViewById(R.id.ivBlogInnerReplyIcon);
        llInfo = (LinearLayout) v.findViewById(R.id.llInfo);
    }
}
