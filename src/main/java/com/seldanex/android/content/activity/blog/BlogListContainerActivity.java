/*
 * Hosts one BlogListingFragment for the member key passed in the launching intent, under a toolbar
 * showing the passed title and a back icon. Leaving by the back key, the toolbar home item or the
 * back icon all go through myFinish, which returns RESULT_OK with either the blog's current like
 * and reply state or a removed flag. The activity also pins the font scale to 1.0 so its text
 * ignores the system font-size setting.
 */
package com.seldanex.android.content.activity.blog;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.base.BaseFragment;
import com.seldanex.android.content.module.Blog;

public class BlogListContainerActivity extends AppCompatActivity {
    public static final String KEY_TITLE = "title";
    public static final String KEY_IS_SHOW_TAB_ALL = "isShowTabAll";
    public static final String KEY_IS_SHOW_TAB_MY = "isShowTabMy";
    public static final String KEY_IS_SHOW_TAB_NOTI = "isShowTabNoti";
    public static final String KEY_IS_SHOW_LAYOUT_TAB = "isShowLayoutTab";
    public static final String KEY_IS_AUTO_LOAD_DATA = "isAutoLoadData";
    public static final String KEY_TARGET_MEMBER_KEY = "targetMemberKey";
    public static final String KEY_IS_SHOW_CREATE = "isShowCreate";
    public static final String KEY_IS_FROM_PROFILE = "isFromProfile";

    private ImageView ivActionBack;
    private String title;
    private String blogPKey;
    private boolean isShowTabAll;
    private boolean isShowTabMy;
    private boolean isShowTabNoti;
    private boolean isShowLayoutTab;
    private boolean isAutoLoadData;
    private String targetMemberKey;
    private boolean isShowCreate;
    private boolean isFromProfile;
    private BaseFragment fragment;

    private Blog returnBlogData;

    public BlogListContainerActivity() {}

    /**
     * Packs every option into extras under the KEY_ constants, plus blogPKey under a literal key;
     * onCreate reads back the title, member key, profile flag and blogPKey.
     */
    public static Intent newIntent(
            Context context,
            boolean isShowLayoutTab,
            boolean isShowTabAll,
            boolean isShowTabMy,
            boolean isShowTabNoti,
            boolean isAutoLoadData,
            String title,
            String targetMemberKey,
            boolean isShowCreate,
            boolean isFromProfile,
            String blogPKey
    ) {
        Intent intent = new Intent(context, BlogListContainerActivity.class);
        intent.putExtra(KEY_IS_SHOW_TAB_ALL, isShowTabAll);
        intent.putExtra(KEY_IS_SHOW_TAB_MY, isShowTabMy);
        intent.putExtra(KEY_IS_SHOW_TAB_NOTI, isShowTabNoti);
        intent.putExtra(KEY_IS_SHOW_LAYOUT_TAB, isShowLayoutTab);
        intent.putExtra(KEY_IS_AUTO_LOAD_DATA, isAutoLoadData);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_TARGET_MEMBER_KEY, targetMemberKey);
        intent.putExtra(KEY_IS_SHOW_CREATE, isShowCreate);
        intent.putExtra(KEY_IS_FROM_PROFILE, isFromProfile);
        intent.putExtra("blogPKey", blogPKey);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_blog_list_container);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // title starts empty but is replaced by the title extra whenever an intent is present.
        title = "";

        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra(KEY_TITLE);
            targetMemberKey = intent.getStringExtra(KEY_TARGET_MEMBER_KEY);
            isFromProfile = intent.getBooleanExtra(KEY_IS_FROM_PROFILE, false);
            blogPKey = intent.getStringExtra("blogPKey");
        }

        TextView tvMyToolbarTitle = findViewById(R.id.my_toolbar_title);
        tvMyToolbarTitle.setText(title);

        ivActionBack = findViewById(R.id.ivActionBack);
        ivActionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });

        // The listing fragment is kept in the fragment field so myFinish can read its blog data
        // and removal state.
        fragment = BlogListingFragment.newInstance(
                0,
                targetMemberKey,
                1,
                false,
                false
        );

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment).commit();
    }

    //Action bar button click listener
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar home item finishes through myFinish like the back key, so the caller still
        // gets a result.
        if (id == android.R.id.home) {
            myFinish();
        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        myFinish();
    }

    private void myFinish() {
        Intent intent = new Intent();

        // Takes the fragment's current blog data; with data the caller gets its key, liked state
        // and like and reply counts, and with none it gets removed=true.
        if (fragment instanceof BlogListingFragment) {
            returnBlogData = ((BlogListingFragment) fragment).getBlogData();
        }

        if (returnBlogData != null) {
            intent.putExtra("blogPkey", returnBlogData.mPkey);
            intent.putExtra("isLiked", returnBlogData.mUserLiked);
            intent.putExtra("likeNum", returnBlogData.mLikeNum);
            intent.putExtra("replyNum", returnBlogData.mReplyNum);
        } else {
            intent.putExtra("removed", true);
        }

        Blog removedBlog = ((BlogListingFragment) fragment).removedBlog;
        // A removal recorded through the listing fragment's static flag also marks the result
        // removed when the removed blog's key matches blogPKey, compared ignoring case.
        if (BlogListingFragment.isRemovedBlog && removedBlog != null) {

            if (blogPKey.equalsIgnoreCase(removedBlog.mPkey)) {
                intent.putExtra("removed", true);
            }
        }
        // The flag is static, so it is cleared here to keep one removal from affecting the next
        // screen that reads it.
        BlogListingFragment.isRemovedBlog = false; // reset

        // The result is RESULT_OK on every path, so the caller tells outcomes apart only by the
        // extras.
        setResult(RESULT_OK, intent);

        finish();
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // Resets any non-default font scale to 1.0 on the returned resources each time they are
        // requested, e.g. a system scale of 1.3 becomes 1.0.
        if(config.fontScale != 1.0f) {
            config.fontScale = 1.0f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }
}
