/*
 * Screen listing the members who liked a blog post, fed by the shared DataLoader under a fixed
 * page key. onCreate reads the intent extras and wires the adapter, the paging scroll listener and
 * pull-to-refresh; onResume registers this activity as a loader delegate and requests the listing.
 * The loader answers through didDataLoadFininsh, didDataLoadFail or didDataLoadRefresh, and
 * showBlogLikeData copies the loader's listing into the list the adapter shares. Paging adds a
 * null spinner row at the end, which goes away when the next data is shown. Tapping a row opens
 * either the user's own profile or another member's, chosen by random key.
 */
package com.seldanex.android.content.activity.blog.blogreply.likeview;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.base.RecyclerViewScrollListener;
import com.seldanex.android.content.activity.member.ViewProfile.MemberProfileActivity;
import com.seldanex.android.content.activity.member.ViewProfile.SelfProfileActivity;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.AnimationHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.GlideHelper;
import com.seldanex.android.content.module.BlogLike;
import com.seldanex.android.content.module.DataObject;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.request.DataLoader;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import et.android.library.helper.Pixel.AppPixel;

import java.util.ArrayList;

public class BlogLikeListActivity extends AppCompatActivity implements DataLoader.DataLoaderDelegate, BlogLikeListAdapter.OnItemClickListener {

    //Page Key
    private final String mDataKey = "BlogListing_Member_Like";

    private RelativeLayout rlClose;
    private TextView tvTitle;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerViewScrollListener mRecyclerViewScrollListener;
    private RecyclerView recyclerView;

    /**
     * The loader's entry for mDataKey; it is null until onResume runs, and both onLoadMore and
     * showBlogLikeData read it.
     */
    private DataObject mDataDict;
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place and never
     * replaced.
     */
    private ArrayList<BlogLike> mBlogLikeData = new ArrayList<>();
    private BlogLikeListAdapter mAdapter;

    /**
     * Taken from the "pkey" extra; it stays null if the extra is missing and is passed to the
     * loader as it is.
     */
    private String blogPkey;
    private String blogUserKey;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_like);

        this.tvTitle = this.findViewById(R.id.tvTitle);
        this.rlClose = this.findViewById(R.id.rlClose);
        this.swipeRefreshLayout = this.findViewById(R.id.sl);
        this.recyclerView = this.findViewById(R.id.recyclerView);

        this.rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });

        // Both extras are optional, and the fields keep their old values when an extra is absent.
        if (getIntent().hasExtra("pkey")) {
            blogPkey = getIntent().getStringExtra("pkey");
        }
        if (getIntent().hasExtra("userKey")) {
            blogUserKey = getIntent().getStringExtra("userKey");
        }

        //recycler adapter
        this.mAdapter = new BlogLikeListAdapter(this, mBlogLikeData);
        this.mAdapter.setOnItemClickListener(this);

        this.mRecyclerViewScrollListener = new RecyclerViewScrollListener(this) {

            @Override
            public void onLoadMore(int page, String firstShowTime) {
                // While a request is in flight the call is ignored, so a second spinner row is
                // never added.
                if (BlogLikeListActivity.this.mDataDict.mIsRequesting) {
                    return;
                }
                // The null entry makes the adapter show a spinner row at the end;
                // dismissLoadMoreProgressBar removes it once data arrives.
                mBlogLikeData.add(null);
                mAdapter.notifyItemInserted(mBlogLikeData.size() - 1);
                // The page and firstShowTime arguments are not forwarded; the request carries only
                // the key and the post key.
                DataLoader.SharedLoader(BlogLikeListActivity.this).requestBlogLikeMemberListingWithKey(mDataKey, blogPkey);
            }

            @Override
            public void onPreloadLoadMore(int topPreloadStartIndex, int topPreloadEndIndex, int bottomPreloadStartIndex, int bottomPreloadEndIndex) {

                try {

                    GlideHelper.cancelPreloadImage(BlogLikeListActivity.this);

                    if (mBlogLikeData == null) {
                        return;
                    }

                    //so we preload top and bottom images

                    int listSize = mBlogLikeData.size();

                    // Both ranges include their ends. Indexes at or past the list size are
                    // skipped, and so are null spinner rows. With 10 entries, for example, a range
                    // starting at 13 preloads nothing.
                    for (int i = topPreloadStartIndex; i <= topPreloadEndIndex; i++) {
                        if (i < listSize && mBlogLikeData.get(i) != null) {

                            BlogLike blogLike = mBlogLikeData.get(i);
                            if (blogLike != null) {
                                String photoUrl = AppGlobal.getPhotoUrl(blogLike.mPhoto);
                                GlideHelper.preloadImage(BlogLikeListActivity.this, photoUrl);
                            }
                        }
                    }

                    for (int i = bottomPreloadStartIndex; i <= bottomPreloadEndIndex; i++) {
                        if (i < listSize && mBlogLikeData.get(i) != null) {

                            BlogLike blogLike = mBlogLikeData.get(i);
                            if (blogLike != null) {
                                String photoUrl = AppGlobal.getPhotoUrl(blogLike.mPhoto);
                                GlideHelper.preloadImage(BlogLikeListActivity.this, photoUrl);
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

            }

        };
        // The scroll listener drives paging through onLoadMore and image preloading through
        // onPreloadLoadMore.
        this.recyclerView.addOnScrollListener(mRecyclerViewScrollListener);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(this.mAdapter);
        this.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);

        // If the loader refuses the refresh, the spinner is stopped at once. Otherwise the old
        // data is kept for error use and refresh clears the entry and requests again.
        this.swipeRefreshLayout.setOnRefreshListener(() -> {
            if (DataLoader.SharedLoader(BlogLikeListActivity.this).canRefresh(mDataKey)) {
                DataLoader.SharedLoader(BlogLikeListActivity.this).keepOldDataForErrorUse(mDataKey);
                refresh();
            } else {
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // The full-screen loading stays up until showBlogLikeData or didDataLoadFail hides it.
        GeneralHelper.showLoading(this);

        // The "she" string is chosen when the current member's gender equals "male"; every other
        // value gets "he".
        this.tvTitle.setText(getResources().getString(R.string.like_list_title, AppGlobal.mMember().mGender.equals("male") ? getResources().getString(R.string.general_she) : getResources().getString(R.string.general_he)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "BlogLikeListActivity");
        DataLoader.SharedLoader(this).addDelegate(this);
        // This runs on every resume, so expired data is dropped and a new request is sent each
        // time the screen comes back.
        DataLoader.SharedLoader(this).checkAndClearExpriedData(mDataKey);
        this.mDataDict = DataLoader.SharedLoader(this).getDataWithKey(mDataKey);
        DataLoader.SharedLoader(this).requestBlogLikeMemberListingWithKey(mDataKey, blogPkey);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loader's data for this key is cleared when the screen is destroyed, so the next time
        // it opens it starts empty.
        DataLoader.SharedLoader(this).clearDataWithKey(mDataKey);
        DataLoader.SharedLoader(this).removeDelegate(this);
    }

    public void showBlogLikeData() {

        // The check uses the entry fetched in onResume; the entry is fetched again below only
        // after loading is done.
        if (!this.mDataDict.mIsLoaded) {
            return;
        }

        //get like list data
        this.mDataDict = DataLoader.SharedLoader(this).getDataWithKey(mDataKey);

        //update listener status
        this.mRecyclerViewScrollListener.firstShowTime = this.mDataDict.mFirstShowTime;
        this.mRecyclerViewScrollListener.isLastPage = this.mDataDict.mIsLastPage;

        //if the data comes from refresh, we scroll all the way up.
        mBlogLikeData.clear();
        // clear also drops any spinner row; dismissLoadMoreProgressBar then removes a trailing
        // null only if the new listing ends with one.
        mBlogLikeData.addAll(this.mDataDict.mListingData);
        // Page 1 means a first load or a refresh, so the list jumps back to the top; later pages
        // keep the scroll position.
        if (this.mDataDict.mCurrentPage == 1) {
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
            mLayoutManager.scrollToPositionWithOffset(0, 0);
        }

        dismissLoadMoreProgressBar();

        // A full rebind follows because the whole list was replaced.
        mAdapter.notifyDataSetChanged();

        //Set loaded
        if (mRecyclerViewScrollListener != null) {
            mRecyclerViewScrollListener.setLoaded();
        }

        this.swipeRefreshLayout.setRefreshing(false);

        GeneralHelper.hideLoading(this);
    }

    private void dismissLoadMoreProgressBar() {

        // Example: with 21 entries and a null at index 20, the null is removed, the size becomes
        // 20, and notifyItemRemoved(20) names the removed row.
        if (this.mBlogLikeData != null && mAdapter != null && this.mBlogLikeData.size() > 0) {
            if (this.mBlogLikeData.get(this.mBlogLikeData.size() - 1) == null) {
                this.mBlogLikeData.remove(mBlogLikeData.size() - 1);
                //notifyItemRemoved for animation, use mAdapter.notifyDataSetChanged() will not show animation ~~
                mAdapter.notifyItemRemoved(mBlogLikeData.size());
            }
        }
    }

    /**
     * Clearing first makes the request start again from an empty entry.
     */
    public void refresh() {
        DataLoader.SharedLoader(this).clearDataWithKey(mDataKey);
        DataLoader.SharedLoader(this).requestBlogLikeMemberListingWithKey(mDataKey, this.blogPkey);
    }

    private void myFinish() {
        finish();
        AnimationHelper.finishExitSlideDown(this);
    }

    @Override
    public void didDataLoadFininsh(String mPageKey) {
        // The loader is shared and calls back for every key, so callbacks for other keys are
        // ignored, with case not counted in the match.
        if (!mPageKey.equalsIgnoreCase(mDataKey)) {
            return;
        }

        showBlogLikeData();

        //preload
        if (mRecyclerViewScrollListener != null) {
            // Preloads photos at indexes 13 through 13 plus preloadImageSize, and the bottom range
            // 0 to 0 also preloads index 0 when it exists.
            mRecyclerViewScrollListener.onPreloadLoadMore(13, 13 + RecyclerViewScrollListener.preloadImageSize, 0, 0);
        }

    }

    @Override
    public void didDataLoadFail(String mPageKey) {
        if (!mPageKey.equalsIgnoreCase(mDataKey)) {
            return;
        }

        // The list could not load: the spinners end, and a pull asks again.
        this.swipeRefreshLayout.setRefreshing(false);
        GeneralHelper.hideLoading(this);
    }

    @Override
    public void didDataLoadRefresh(String mPageKey) {
        if (!mPageKey.equalsIgnoreCase(mDataKey)) {
            return;
        }

        // runOnUiThread makes the loading indicator show on the UI thread whichever thread calls
        // this method.
        runOnUiThread(() -> GeneralHelper.showLoading(BlogLikeListActivity.this));
        refresh();
    }

    @Override
    public void onItemClicked(View view, int position) {
        // A temporary Member is built from the tapped row and handed to MemberProfileActivity
        // before it starts; the position has to be a non-null row.
        Member memberObj = new Member();
        memberObj.mPkey = mBlogLikeData.get(position).mUserPkey;
        memberObj.mRandomKey = mBlogLikeData.get(position).mRandomKey;
        memberObj.mName = mBlogLikeData.get(position).mName;
        memberObj.mAge = mBlogLikeData.get(position).mAge;
        MemberProfileActivity.setTempMemberData(memberObj);

        // When the row's random key matches the current member's, ignoring case, the user's own
        // profile screen opens; otherwise the member profile screen opens.
        Intent intent = new Intent(this, memberObj.mRandomKey.equalsIgnoreCase(AppGlobal.mMember().mRandomKey) ? SelfProfileActivity.class : MemberProfileActivity.class);
        intent.putExtra("randomKey", mBlogLikeData.get(position).mRandomKey);
        intent.putExtra("userKey", mBlogLikeData.get(position).mUserPkey);
        intent.putExtra("randomKey", mBlogLikeData.get(position).mRandomKey);
        startActivity(intent);
    }

    @Override
    public Resources getResources() {
        // Font scale is forced to 1 on every call, so text on this screen ignores the system font
        // size setting, including strings such as the title that are looked up through this
        // method.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1) {//非默认值
            configuration.fontScale = 1;
            DisplayMetrics metrics = resources.getDisplayMetrics();
            resources.updateConfiguration(configuration, metrics);
        }
        return resources;
    }
}
