/*
 * Renders one blog post page: its photo sized to the stored width and height, the like count and
 * the text, with a delete control for the member's own posts. The Blog arrives through the
 * "content" argument in initVar, and the like handler then changes it in place. Each instance
 * registers with the shared BlogHelper in setListener and unregisters in onDestroyView. Likes are
 * shown at once and rolled back by likedBlog if the request fails; likedBlog filters callbacks by
 * post key because every live page receives them.
 */
package com.seldanex.android.content.activity.blog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ablanco.zoomy.Zoomy;
import com.seldanex.android.R;
import com.seldanex.android.content.activity.imageBrowser.ImageBrowserActivity;
import com.seldanex.android.content.activity.notification.LikeListActivity;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.BlogHelper;
import com.seldanex.android.content.module.Blog;
import com.seldanex.android.content.module.Photo;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class BlogDetailViewFragment extends Fragment implements BlogHelper.Delegate{

    private View view;

    private ConstraintLayout viewContent;
    private RelativeLayout viewBlogImage;
    private ImageView ivClose,ivBlogPhoto;
    private View viewLike;
    private ImageView ivLike;
    private TextView tvLikeCount,tvBlogDesc;

    /**
     * The host activity, captured in onCreateView; initView casts it to Activity for Zoomy.
     */
    private Context mContext;

    private Blog blog;

    public BlogDetailViewFragment(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.mContext = getActivity();

        this.view = inflater.inflate(R.layout.fragment_blog_detail_view, container, false);

        // Views are bound and the Blog is read before the listeners and initView use them.
        this.findViewById();

        this.initVar();

        this.setListener();

        this.initView();

        return this.view;
    }

    private void initVar(){

        if (getArguments() != null){
            blog = getArguments().getParcelable("content");
        }

    }

    private void findViewById(){

        this.viewContent = this.view.findViewById(R.id.viewContent);
        this.viewBlogImage = this.view.findViewById(R.id.viewBlogImage);
        this.ivClose = this.view.findViewById(R.id.ivClose);
        this.ivBlogPhoto = this.view.findViewById(R.id.ivBlogPhoto);
        this.viewLike = this.view.findViewById(R.id.viewLike);

        this.ivLike = this.view.findViewById(R.id.ivLike);
        this.tvLikeCount = this.view.findViewById(R.id.tvLikeCount);
        this.tvBlogDesc = this.view.findViewById(R.id.tvBlogDesc);
    }

    private void setListener(){

        BlogHelper.getSharedHelper(this.mContext).addDelegate(this);

        this.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BlogHelper.getSharedHelper(mContext).removeBlog(blog);

            }
        });

        this.viewLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For the member's own post, tapping opens the list of likers (type 1) instead of
                // liking.
                if (blog.isSelfBlog()){

                    Intent intent = new Intent(mContext, LikeListActivity.class);
                    intent.putExtra("content", blog);
                    intent.putExtra("type", 1);
                    startActivity(intent);

                }
                else{

                    // Hidden posts and already-liked posts are not liked again. The UI is updated
                    // first, so 4 likes shows 5 at once, and then the request goes to BlogHelper;
                    // likedBlog undoes the change on failure.
                    if (!blog.mIsHide && !blog.isLiked()){

                        blog.setLiked(true);
                        blog.mLikeNum++;

                        initView();

                        BlogHelper.getSharedHelper(mContext).likeBlog(blog);

                    }

                }

            }
        });

        this.ivBlogPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ArrayList<Photo> photoUrlArrayList = new ArrayList<>();
                // Every "_s2" in the image path becomes "_s1" before the path is handed to the
                // image browser as a single-photo list.
                photoUrlArrayList.add(new Photo(blog.mImage1.replace("_s2", "_s1")));

                Intent intent = new Intent(mContext, ImageBrowserActivity.class);
                intent.putParcelableArrayListExtra("photoUrlArrayList", photoUrlArrayList);
                startActivity(intent);

            }
        });

    }

    /**
     * The like handler and likedBlog also call this to refresh the count and icon, so every step
     * here runs again on each change.
     */
    private void initView(){

        // Builds a ConstraintLayout ratio string so the image container keeps the photo's shape.
        // For example, width 1080 and height 720 give "1080:720".
        String ratio = blog.getmWidth() + ":" + blog.getmHeight();

        ConstraintSet set = new ConstraintSet();
        set.clone(this.viewContent);
        set.setDimensionRatio(this.viewBlogImage.getId(),ratio);
        set.applyTo(this.viewContent);

        Glide.with(this.mContext)
                .load(AppGlobal.getPhotoUrl(this.blog.mImage1))
                .into(this.ivBlogPhoto);

        this.tvLikeCount.setText(String.format(this.mContext.getResources().getString(R.string.blog_x_like),this.blog.mLikeNum));

        // Own posts show the delete button and set the like icon's drawable directly. Other posts
        // rely on the icon's selected state.
        if (this.blog.isSelfBlog()){

            this.ivClose.setVisibility(View.VISIBLE);

            this.ivLike.setImageDrawable(ContextCompat.getDrawable(this.mContext, this.blog.isLiked() ? R.drawable.ic_liked : R.drawable.ic_like_border_white));

        }
        else{

            this.ivLike.setSelected(this.blog.isLiked());

        }


        this.tvBlogDesc.setText(this.blog.mBlogContent);

        // Enable pinch-to-zoom on the blog photo
        Zoomy.Builder builder = new Zoomy.Builder((Activity) this.mContext).target(this.ivBlogPhoto);
        builder.register();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registered again in onCreateView, when the pager rebuilds this page.
        BlogHelper.getSharedHelper(this.mContext).removeDelegate(this);
    }

    /**
     * Every registered page receives this callback, so a null key or another post's key is
     * ignored. On failure, a like still marked locally is reverted, for example from 5 back to 4,
     * and the view is redrawn. Success needs no change, because the UI was already updated.
     */
    @Override
    public void likedBlog(boolean isSuccess, String blogPkey){

        if (blogPkey == null || !blogPkey.equals(blog.mPkey)){
            return;
        }

        if (!isSuccess){

            if (blog.isLiked()){

                blog.setLiked(false);
                blog.mLikeNum--;

                initView();

            }

        }

    }


}
