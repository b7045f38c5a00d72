/*
 * Holds the one reply-count TextView of a list row. It is looked up once when the holder is built,
 * so binding code can set it without searching the layout again.
 */
package com.seldanex.android.content.activity.blog.blogreply.viewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;

public class BlogReplyCountViewHolder extends RecyclerView.ViewHolder {

    public TextView tvBlogReplyCount;

    public BlogReplyCountViewHolder(View v) {
        super(v);
        tvBlogReplyCount = (TextView) v.findViewById(R.id.tvBlogReplyCount);
    }
}
