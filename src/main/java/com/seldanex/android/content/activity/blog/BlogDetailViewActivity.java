/*
 * Shows a swipeable set of blog posts, one BlogDetailViewFragment per page, starting at a chosen
 * post. initVar takes the Blog list from the "content" extra and the start index from "position".
 * MyPagerAdapter builds pages from that list, and reloadTabBar refreshes the toolbar's author name
 * and photo whenever the selected page changes. When removedBlog reports a successful deletion,
 * the post is dropped from the list, a BLOG_REMOVED notification carries it to other listeners,
 * and the pager is refreshed, or the activity closes if no posts remain.
 */
package com.seldanex.android.content.activity.blog;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.member.ViewProfile.MemberProfileActivity;
import com.seldanex.android.content.helper.BlogHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.module.Blog;
import com.bumptech.glide.Glide;

import et.android.library.helper.Notification.NotificationCenter;
import et.android.library.helper.Pixel.AppPixel;

import java.util.ArrayList;

public class BlogDetailViewActivity extends AppCompatActivity implements BlogHelper.Delegate {

    private TextView tvToolBarTitle;
    private ImageView ivProfilePic;
    private ViewPager viewPager;

    /**
     * Index of the page to open first, from the "position" extra; defaults to 0.
     */
    private int targetPosition;
    /**
     * Backing list for both the pager and the toolbar. The adapter reads it by page index, so any
     * change must be followed by notifyDataSetChanged.
     */
    private ArrayList<Blog> mDataset = new ArrayList<>();

    private MyPagerAdapter myPagerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_blog_detail_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        tvToolBarTitle = findViewById(R.id.my_toolbar_title);
        this.ivProfilePic = findViewById(R.id.profilePicImage);

        this.setSupportActionBar(toolbar);

        ActionBar actionBar = this.getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        this.findViewById();

        // initVar must run before initView, because the adapter and the first reloadTabBar call
        // read mDataset and targetPosition.
        this.initVar();

        this.initView();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                this.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "BlogDetailViewActivity");
    }

    private void findViewById() {
        this.viewPager = findViewById(R.id.viewPager);
    }

    private void initVar() {

        if (this.getIntent() != null) {

            this.mDataset = this.getIntent().getExtras().getParcelableArrayList("content");
            this.targetPosition = this.getIntent().getExtras().getInt("position", 0);

        }

    }

    private void initView() {

        this.myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        // Keeps up to three pages on each side of the current one alive, so their fragments stay
        // created while the user swipes nearby.
        this.viewPager.setOffscreenPageLimit(3);
        this.viewPager.setAdapter(myPagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the toolbar in step with the page the user lands on.
                Blog blog = mDataset.get(position);
                reloadTabBar(blog);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });

        // The toolbar is filled explicitly for the starting page rather than left to the page
        // listener.
        this.viewPager.setCurrentItem(this.targetPosition);
        this.reloadTabBar(mDataset.get(targetPosition));
    }


    private void reloadTabBar(Blog blog) {

        //Set author name, age and photo
        String nameAndAge = blog.getFormattedNameAndAge(this, true);
        tvToolBarTitle.setText(nameAndAge);

        Glide.with(this)
                .load(blog.mPhoto)
                .circleCrop()
                .placeholder(GeneralHelper.getEmptyCircleProfileResInv())
                .error(GeneralHelper.getEmptyCircleProfileResInv())
                .into(this.ivProfilePic);

        // One listener serves both the photo and the title. It opens the author's profile only for
        // another member's post that is not hidden. MemberProfileActivity.setTempMemberData
        // receives the blog before the activity starts, along with the user key, random key and
        // photo extras.
        View.OnClickListener onClickListener = view -> {

            if (!blog.isSelfBlog() && !blog.mIsHide) {

                MemberProfileActivity.setTempMemberData(blog, blog.mUserPKey);

                Intent intent = new Intent(BlogDetailViewActivity.this, MemberProfileActivity.class);
                intent.putExtra("userKey", blog.mUserPKey);
                intent.putExtra("randomKey", blog.mRandomKey);
                intent.putExtra("profilePhoto", blog.mPhoto);
                startActivity(intent);

            }
        };

        this.ivProfilePic.setOnClickListener(onClickListener);
        this.tvToolBarTitle.setOnClickListener(onClickListener);

    }

    /**
     * Linear search by mPkey. It returns the first matching index, or -1 when no post in mDataset
     * has that key.
     */
    private int getPosByBlogPkey(String blogPkey) {

        for (int i = 0; i < this.mDataset.size(); i++) {

            if (this.mDataset.get(i).mPkey.equals(blogPkey)) {
                return i;
            }

        }

        return -1;
    }

    /**
     * Removal result callback. On success the post is found by key. For example, with three posts
     * and the middle one removed, pos is 1 and the list shrinks to two. The adapter is then
     * refreshed, and the toolbar reloads from whatever page the pager now shows. Removing the last
     * remaining post closes the activity. The success toast shows even when the key is not found
     * in this list.
     */
    @Override
    public void removedBlog(boolean isSuccess, String blogPkey) {

        if (isSuccess) {

            int pos = getPosByBlogPkey(blogPkey);

            if (pos >= 0) {

                // Posted before the removal, so the notification still carries the Blog object
                // being deleted.
                NotificationCenter.singelton().postNotification(null, NotificationCenter.NotificationID.BLOG_REMOVED, this.mDataset.get(pos));

                mDataset.remove(pos);

                if (mDataset.size() <= 0) {
                    finish();
                } else {
                    this.myPagerAdapter.notifyDataSetChanged();
                    this.reloadTabBar(mDataset.get(this.viewPager.getCurrentItem()));
                }

            }

            Toast.makeText(this, getResources().getString(R.string.blog_remove_success), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getResources().getString(R.string.blog_remove_fail), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Resets fontScale to 1 on every lookup, so text here ignores the system font-size setting.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration conf = res.getConfiguration();

        if (conf.fontScale != 1) {
            conf.fontScale = 1;
            res.updateConfiguration(conf, res.getDisplayMetrics());
        }

        return res;
    }

    /**
     * Creates pages on demand from mDataset. FragmentStatePagerAdapter may destroy fragments and
     * later rebuild them, so each page gets its Blog through arguments rather than a field.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Blog blog = mDataset.get(position);
            Fragment fragment = new BlogDetailViewFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("content", blog);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return mDataset.size();
        }


        /**
         * Returns the object's index in mDataset, or POSITION_NONE when it is not found.
         * POSITION_NONE tells the pager to discard and recreate that page after
         * notifyDataSetChanged.
         */
        @Override
        public int getItemPosition(Object object) {

            int indexOf = BlogDetailViewActivity.this.mDataset.indexOf(object);

            return indexOf == -1 ? POSITION_NONE : indexOf;
        }

    }


}
