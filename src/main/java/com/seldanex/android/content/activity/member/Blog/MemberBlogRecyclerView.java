/*
 * A vertical list that draws a member's blogs from the public blogDatas list. The caller sets
 * blogDatas and onItemClickListener, then calls reloadData, which copies the list into a private
 * BlogAdapter and may append a null entry that becomes a progress row. The adapter picks each
 * row's type by whether its entry is null. It binds blog rows with Glide images and sends taps to
 * whatever listener is set at tap time. Nested scrolling is turned off, so the list does not take
 * part in nested scrolling with an enclosing scrolling parent.
 */
package com.seldanex.android.content.activity.member.Blog;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.module.Blog;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * The blog rows (item_blog_content) of a member's profile. A hidden blog is drawn blurred with its
 * lock; taps on the photo, the like and the lock go to onItemClickListener.
 */
public class MemberBlogRecyclerView extends RecyclerView {

    /**
     * Set by the caller, and may be null, which shows no blog rows. Changes appear only after
     * reloadData, because the adapter draws its own copy.
     */
    public ArrayList<Blog> blogDatas;
    /**
     * May be null. Each click handler checks it when tapped, so a listener set after binding still
     * receives taps.
     */
    public OnItemClickListener onItemClickListener;
    public LinearLayoutManager linearLayoutManager;
    private BlogAdapter blogAdapter;

    public MemberBlogRecyclerView(Context context) {
        super(context);
        init();
    }

    public MemberBlogRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MemberBlogRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        this.setNestedScrollingEnabled(false);
        // Vertical and not reversed, so rows run top to bottom in list order.
        linearLayoutManager = new LinearLayoutManager(this.getContext(), RecyclerView.VERTICAL, false);
        setLayoutManager(linearLayoutManager);
    }

    /**
     * showLoading adds a loading row after the blogs (blogDatas itself is left as it is).
     */
    public void reloadData(boolean showLoading) {
        // The adapter is created on the first reload and reused after that, keeping the same
        // BlogAdapter across reloads.
        if (blogAdapter == null)
            blogAdapter = new BlogAdapter();

        // Copying keeps the loading marker out of the caller's list. For example, two blogs with
        // showLoading true give three rows: two blogs, then the progress row.
        ArrayList<Blog> dataListTemp = new ArrayList<>();
        if (blogDatas != null) {
            dataListTemp.addAll(blogDatas);
        }
        if (showLoading) {
            dataListTemp.add(null);
        }
        blogAdapter.blogDatas = dataListTemp;
        blogAdapter.notifyDataSetChanged();
        // Setting the adapter on each reload attaches it the first time; later calls set the same
        // instance again.
        setAdapter(blogAdapter);
    }

    private class BlogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int VIEW_LOAD = 0;
        private static final int VIEW_ITEM = 1;

        private ArrayList<Blog> blogDatas = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            // A null entry is the loading marker appended by reloadData; every other entry is a
            // blog row.
            return blogDatas.get(position) == null ? VIEW_LOAD : VIEW_ITEM;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == VIEW_LOAD) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_progressbar_on_load_more, parent, false);
                return new ProgressViewHolder(v);
            }
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_blog_content, parent, false);
            return new BlogViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            // The progress row has no blog, so binding stops after making its bar spin.
            if (viewHolder instanceof ProgressViewHolder) {
                ((ProgressViewHolder) viewHolder).progressBar.setIndeterminate(true);
                return;
            }
            BlogViewHolder holder = (BlogViewHolder) viewHolder;
            final Blog blog = blogDatas.get(position);
            Context context = getContext();

            holder.tvName.setText(blog.mName);
            // Rows are recycled, so both branches set visibility. A present age follows the name
            // with a comma, as "Name, <age>".
            if (TextUtils.isEmpty(blog.mAge)) {
                holder.tvAge.setVisibility(View.GONE);
            } else {
                holder.tvAge.setVisibility(View.VISIBLE);
                holder.tvAge.setText(", " + blog.getFormattedAge(context));
            }
            // The profile photo is cropped to a circle. The same empty-profile drawable shows
            // while loading and on failure.
            Glide.with(context).load(AppGlobal.getPhotoUrl(blog.mPhoto))
                    .placeholder(GeneralHelper.getEmptyCircleProfileResInv())
                    .error(GeneralHelper.getEmptyCircleProfileResInv())
                    .circleCrop()
                    .into(holder.ivProfile);

            holder.tvBlogDesc.setText(blog.mBlogContent);
            // The lock button and lock icon both follow mIsHide, so a recycled row never keeps a
            // lock from an earlier blog.
            holder.btnLock.setVisibility(blog.mIsHide ? View.VISIBLE : View.GONE);
            holder.ivLock.setVisibility(blog.mIsHide ? View.VISIBLE : View.GONE);
            // The blog photo shows only when mImage1 has a value; otherwise its view is removed
            // from the layout.
            if (!TextUtils.isEmpty(blog.mImage1)) {
                holder.ivBlogPhoto.setVisibility(View.VISIBLE);
                if (blog.mIsHide) {
                    // A hidden blog's photo is blurred through glide-transformations, with radius
                    // 30 and sampling 3.
                    Glide.with(context).load(AppGlobal.getPhotoUrl(blog.mImage1))
                            .placeholder(GeneralHelper.getEmptyProfileResInv())
                            .error(GeneralHelper.getEmptyProfileResInv())
                            .transform(new BlurTransformation(30, 3))
                            .into(holder.ivBlogPhoto);
                } else {
                    Glide.with(context).load(AppGlobal.getPhotoUrl(blog.mImage1))
                            .placeholder(GeneralHelper.getEmptyProfileResInv())
                            .error(GeneralHelper.getEmptyProfileResInv())
                            .into(holder.ivBlogPhoto);
                }
            } else {
                holder.ivBlogPhoto.setVisibility(View.GONE);
            }

            holder.tvBlogLike.setText(String.valueOf(blog.mLikeNum));
            // An empty or null reply count shows blank text rather than a number.
            holder.tvBlogComment.setText(!TextUtils.isEmpty(blog.mReplyNum) ? blog.mReplyNum : "");
            // The like icon is chosen on each bind from isLiked, so the icon follows the blog's
            // current liked state.
            holder.ivBlogLike.setImageDrawable(context.getResources().getDrawable(
                    blog.isLiked() ? R.drawable.ic_blog_liked : R.drawable.ic_member_blog_like));

            // Removing, reporting and the options belong to the blog listing, not to the profile.
            holder.ivClose.setVisibility(View.GONE);
            holder.llReport.setVisibility(View.GONE);
            holder.llBlogMore.setVisibility(View.GONE);

            // Taps on the photo and on the description both go to onItemBlogPhotoClicked.
            holder.ivBlogPhoto.setOnClickListener(view -> {
                if (onItemClickListener != null) onItemClickListener.onItemBlogPhotoClicked(view, blog);
            });
            holder.tvBlogDesc.setOnClickListener(view -> {
                if (onItemClickListener != null) onItemClickListener.onItemBlogPhotoClicked(view, blog);
            });
            // On a hidden blog, the like area acts as the lock and reports onItemBlogLockClicked
            // instead of a like.
            holder.llBlogLike.setOnClickListener(view -> {
                if (onItemClickListener == null) return;
                if (blog.mIsHide) {
                    onItemClickListener.onItemBlogLockClicked(view, blog);
                } else {
                    onItemClickListener.onItemBlogLikeClicked(view, blog);
                }
            });
            holder.btnLock.setOnClickListener(view -> {
                if (onItemClickListener != null) onItemClickListener.onItemBlogLockClicked(view, blog);
            });
        }

        @Override
        public int getItemCount() {
            // The count includes the loading row when reloadData appended one.
            return blogDatas.size();
        }
    }

    /**
     * Looks up the blog row's views once per holder, so binding does no findViewById calls.
     */
    private static class BlogViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivProfile, ivBlogPhoto, ivLock, ivClose, ivBlogLike;
        private TextView tvName, tvAge, tvBlogDesc, tvBlogLike, tvBlogComment;
        private LinearLayout llBlogLike, llReport, llBlogMore;
        private View btnLock;

        private BlogViewHolder(View v) {
            super(v);
            ivProfile = v.findViewById(R.id.ivProfile);
            ivBlogPhoto = v.findViewById(R.id.ivBlogPhoto);
            ivLock = v.findViewById(R.id.ivLock);
            ivClose = v.findViewById(R.id.ivClose);
            ivBlogLike = v.findViewById(R.id.ivBlogLike);
            tvName = v.findViewById(R.id.tvName);
            tvAge = v.findViewById(R.id.tvAge);
            tvBlogDesc = v.findViewById(R.id.tvBlogDesc);
            tvBlogLike = v.findViewById(R.id.tvBlogLike);
            tvBlogComment = v.findViewById(R.id.tvBlogComment);
            llBlogLike = v.findViewById(R.id.llBlogLike);
            llReport = v.findViewById(R.id.llReport);
            llBlogMore = v.findViewById(R.id.llBlogMore);
            btnLock = v.findViewById(R.id.btnLock);
        }
    }

    private static class ProgressViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        private ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.pbLoadMore);
        }
    }

    /**
     * Each call passes the tapped view and the blog of that row.
     */
    public interface OnItemClickListener {
        void onItemBlogLikeClicked(View view, Blog blog);

        void onItemBlogPhotoClicked(View view, Blog blog);

        void onItemBlogLockClicked(View view, Blog blog);
    }
}
