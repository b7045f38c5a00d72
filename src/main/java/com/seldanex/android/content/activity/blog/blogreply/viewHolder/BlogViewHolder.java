/*
 * Caches the views of one blog post row so binding code can read them from public fields. These
 * are the author name, age and picture, the text and image content, the like and comment counters
 * with their containers, and the action icons. The constructor resolves each view once from the
 * inflated layout.
 */
package com.seldanex.android.content.activity.blog.blogreply.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;

public class BlogViewHolder extends RecyclerView.ViewHolder {

    public TextView tvName;
    public TextView tvAge;
    public ImageView ivRemove;
    public ImageView ivProfilePic;
    public TextView tvBlogContent;
    public ImageView ivBlogContent;
    public LinearLayout moreContainer;
    public LinearLayout numLikeContainer;
    public ImageView ivLike;
    public LinearLayout replyContainer;
    public ImageView ivReply;
    public TextView tvNumberOfLike;
    public TextView tvNumberOfReply;
    public ImageView ivMoreAction;
    public LinearLayout mLlBlogLabelContent;
    public ImageView ivLabelBg;
    public ImageView ivOption;
    public ImageView ivSticker;
    public RelativeLayout rlBottomView;

    /**
     * A layout that lacks one of these ids leaves that field null, and the problem only shows when
     * the field is used.
     */
    public BlogViewHolder(View v) {
        super(v);
        tvName = (TextView) v.findViewById(R.id.tvName);
        tvAge = (TextView) v.findViewById(R.id.tvAge);
        ivRemove = (ImageView) v.findViewById(R.id.ivRemove);
        // Several fields differ from their ids, such as ivProfilePic from ivProfile and
        // moreContainer from llBlogMore, so match by id when changing the layout.
        ivProfilePic = (ImageView) v.findViewById(R.id.ivProfile);
        tvBlogContent = (TextView) v.findViewById(R.id.tvBlogContent);
        ivBlogContent = (ImageView) v.findViewById(R.id.ivBlogContent);
        moreContainer = (LinearLayout) v.findViewById(R.id.llBlogMore);
        numLikeContainer = (LinearLayout) v.findViewById(R.id.llBlogLike);
        ivLike = (ImageView) v.findViewById(R.id.ivBlogLike);
        tvNumberOfLike = (TextView) v.findViewById(R.id.tvBlogLike);
        replyContainer = (LinearLayout) v.findViewById(R.id.llBlogComment);
        ivReply = (ImageView) v.findViewById(R.id.ivblogComment);
        tvNumberOfReply = (TextView) v.findViewById(R.id.tvBlogComment);
        ivMoreAction = (ImageView) v.findViewById(R.id.ivMoreAction);
        mLlBlogLabelContent = (LinearLayout) v.findViewById(R.id.llBlogLabelContent);
        ivLabelBg = (ImageView) v.findViewById(R.id.ivLabelBg);
        ivOption = (ImageView) v.findViewById(R.id.ivOptions);
        ivSticker = (ImageView) v.findViewById(R.id.ivSticker);
        rlBottomView = (RelativeLayout) v.findViewById(R.id.rlBottomView);
    }

}
