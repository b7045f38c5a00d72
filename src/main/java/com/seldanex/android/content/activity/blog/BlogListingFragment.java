/*
 * Shows a scrolling list of blogs for one cache key, which is picked from the fragment arguments:
 * all members, the signed-in member, or another member, and public, private or both. onCreateView
 * builds the key and the list. willBeDisplayed registers the callbacks, matches the fragment's
 * snapshot mDataDict to the shared DataObject in DataLoader, and then either requests a page or
 * calls showMemberData, which copies the snapshot into mDataset for the adapter. Loader,
 * BlogHelper, NotificationCenter and onActivityResult callbacks then edit mDataset and the shared
 * listing in place. onResume, willBeDisplayed and showMemberData each re-post themselves every 100
 * ms until the view or attachment they need is ready.
 */
package com.seldanex.android.content.activity.blog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.base.BaseFragment;
import com.seldanex.android.content.activity.base.RecyclerViewScrollListener;
import com.seldanex.android.content.activity.blog.blogreply.likeview.BlogLikeListActivity;
import com.seldanex.android.content.activity.blog.blogreply.outer.BlogReplyListActivity;
import com.seldanex.android.content.activity.bottomview.MainContentActivity;
import com.seldanex.android.content.activity.member.Component.edit.TypeSelectionActivity;
import com.seldanex.android.content.activity.member.ViewProfile.MemberProfileActivity;
import com.seldanex.android.content.activity.payment.PaymentPlanActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.AnimationHelper;
import com.seldanex.android.content.helper.BlogHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.YesNoHelper;
import com.seldanex.android.content.module.Blog;
import com.seldanex.android.content.module.DataObject;
import com.seldanex.android.request.DataLoader;
import com.seldanex.android.request.ReportUserRequest;

import et.android.library.connection.ETConnection;
import et.android.library.helper.Notification.NotificationCenter;

import java.util.ArrayList;

/**
 * Acts as delegate for page loads, blog like and remove results, app-wide notifications and report
 * requests, so results from each of these reach the handlers further down.
 */
public class BlogListingFragment extends BaseFragment implements DataLoader.DataLoaderDelegate, BlogHelper.Delegate, NotificationCenter.Notifiable, ReportUserRequest.Delegate {
    /**
     * Same text as the literal extra name that onActivityResult reads to learn which blog a reply
     * screen removed.
     */
    public static final String RemovedBlogPkey = "RemovedBlogPkey";
    public static final String RemovedBlogUserPkey = "RemovedBlogUserPkey";

    /**
     * Static, so the value is shared by every instance; this class only ever sets it to true, when
     * a report or a container result removes a blog.
     */
    public static boolean isRemovedBlog;
    /**
     * Set in onRemovePressed before BlogHelper.removeBlog runs; the outcome arrives later in
     * removedBlog.
     */
    public Blog removedBlog;

    /**
     * 1 selects the public key and texts and 2 the private ones; any other value selects the
     * combined own or member key.
     */
    private int blogType;
    private View view;
    private Context mContext;
    /**
     * Passed to the adapter when it is built and again on every later redraw.
     */
    private boolean showMore;
    private String userKey;
    /**
     * When true, initListView gives the list 51 dp of bottom padding.
     */
    private boolean needPadding;

    private AppAlertView errorAppAlertView;

    /**
     * The fragment's own snapshot, normally a clone of the shared DataObject stored under
     * mDataKey. It stays null until the first willBeDisplayed, and it lets the list keep old rows
     * while the shared object reloads.
     */
    private DataObject mDataDict;

    /**
     * Backing list of the adapter; a trailing null entry stands for the load-more progress row.
     */
    private ArrayList<Blog> mDataset = new ArrayList<>();
    /**
     * Becomes true only at the end of onCreateView; the 100 ms retry loops wait for it.
     */
    private boolean mIsViewLoaded = false;

    /**
     * Default key, kept when userKey is empty and blogType is neither 1 nor 2.
     */
    private String mDataKey = "BlogListing_AllMember";

    private FrameLayout frameCotainer;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerViewScrollListener mRecyclerViewScrollListener;
    private LinearLayoutManager layoutManager;
    private BlogListingAdapter mAdapter;
    private int index;

    private String mTargetMemberKey;
    private BlogListingFragment blogListingFragment;
    private View mView;

    private ReportUserRequest mReportUserRequest;

    /**
     * Forces the next didDataLoadFininsh for this key to redraw, even when the snapshot is already
     * loaded.
     */
    private boolean isManualRefresh = false;

    /**
     * Opening a member profile also uses this code, so results from both the reply list and the
     * profile go through the same branch of onActivityResult.
     */
    public static final int RequestCode_BlogReplyList = 101;
    private static final int REQUEST_CODE_BLOG_DETAIL = 100;
    private static final int RequestCode_BlogReport = 102;
    private static final int RequestCode_BlogContainerListing = 103;
    /**
     * Adapter position picked in the more-action menu; it is read when the report reason screen
     * returns.
     */
    private int removeBlogPosition;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        setHasOptionsMenu(true);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each time the fragment resumes, the shared YesNoHelper is pointed at the current host
        // activity.
        YesNoHelper.getSharedHelper(getContext()).setCurrentActivity(this.getActivity());

        // Until onCreateView has finished, onResume re-posts itself every 100 ms; after that it
        // hands over to willBeDisplayed.
        if (mIsViewLoaded == false) {
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onResume();
                }
            }, 100);
        } else {
            willBeDisplayed();
        }
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Pairs with the observers added in initVar and the loader delegate added in
        // willBeDisplayed, so callbacks stop reaching a fragment that has no view.
        NotificationCenter.singelton().removeObserver(this);
        DataLoader.SharedLoader(mContext).removeDelegate(this);

    }

    /**
     * The bundle keys set here are read back in onCreateView and initVar, and goToTop reads
     * "index" again.
     */
    public static BlogListingFragment newInstance(int index ,String userKey, int type, boolean showMore, boolean needPadding) {
        BlogListingFragment yourFragment = new BlogListingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("userKey", userKey);
        bundle.putInt("type", type);
        bundle.putBoolean("showMore", showMore);
        bundle.putBoolean("needPadding", needPadding);
        yourFragment.setArguments(bundle);
        return yourFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mView = view = inflater.inflate(R.layout.fragment_blog_listing, container, false);

        // Read here because initVar does not read showMore.
        showMore = getArguments().getBoolean("showMore");

        // initVar has to run first, because initListView uses the needPadding value that initVar
        // sets.
        initVar();
        initListView(view);

        // Set only after the list is built, which lets the waiting retry loops continue.
        mIsViewLoaded = true;

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK is handled; super still receives every result.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case REQUEST_CODE_BLOG_DETAIL:

                    break;
                // A returning reply list or profile either sends new counters for one blog (it has
                // blogPkey) or reports a removed blog.
                case RequestCode_BlogReplyList:

                    if (data != null) {
                        if (data.hasExtra("blogPkey")) {
                            String blogPkey = data.getStringExtra("blogPkey");
                            String isLiked = data.getStringExtra("isLiked");
                            int likeNum = data.getIntExtra("likeNum", 0);

                            String replyNum = data.getStringExtra("replyNum");

                            // Copies the reply count, like count and liked state onto the first
                            // row with a matching pkey; notifyDataSetChanged below redraws it.
                            for (int k = 0; k < mDataset.size(); k++) {
                                if (mDataset.get(k) != null && mDataset.get(k).mPkey.equals(blogPkey)) {
                                    mDataset.get(k).mReplyNum = replyNum;
                                    mDataset.get(k).mLikeNum = likeNum;
                                    mDataset.get(k).mUserLiked = isLiked;
                                    break;
                                }
                            }
                        } else {
                            String typeKey = "";
                            if (data.hasExtra("typeKey"))
                                typeKey = data.getStringExtra("typeKey");

                            // The matching blog is dropped from the shared listing, and the
                            // adapter row holding that blog is removed.
                            if (data.hasExtra("RemovedBlogPkey")) {
                                String removedBlogPkey = data.getStringExtra("RemovedBlogPkey");
                                DataObject dataObject = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);
                                int k = 0;
                                while (k < dataObject.mListingData.size()) {
                                    Blog blog = (Blog) dataObject.mListingData.get(k);
                                    if (removedBlogPkey.equals(blog.mPkey)) {
                                        DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey).mListingData.remove(blog);
                                        // mDataset is a separate list filled from the snapshot, so
                                        // the adapter row is looked up by pkey instead of by the
                                        // cache index k.
                                        int removedPos = getPosByBlogPkey(removedBlogPkey);
                                        if (removedPos > -1)
                                            mAdapter.removeItem(removedPos);
                                    }
                                    k++;
                                }
                            }
                        }

                        mAdapter.notifyDataSetChanged();
                    }

                    break;
                // TypeSelectionActivity returns here with the chosen report reason as typeKey.
                case RequestCode_BlogReport:

                    if (this.getActivity() == null)
                        break;

                    // In the main screen the blog's author is reported and the row is removed
                    // here. Any other host gets the position, pkey and user pkey back and is
                    // finished; those are the extras read in the RequestCode_BlogContainerListing
                    // branch.
                    if (this.getActivity() instanceof MainContentActivity) {
                        String typeKey = "";
                        if (data.hasExtra("typeKey"))
                            typeKey = data.getStringExtra("typeKey");

                        // removeBlogPosition was stored by onMoreAction before the reason screen
                        // opened.
                        Blog mBlog = mDataset.get(removeBlogPosition);
                        mReportUserRequest.addReportUser(mBlog.mUserPKey, typeKey);
                        DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey).mListingData.remove(mBlog);
                        mAdapter.removeItem(removeBlogPosition);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("removeBlogPosition", removeBlogPosition);
                        intent.putExtra("removeBlogPkey", mDataset.get(removeBlogPosition).mPkey);
                        intent.putExtra("removeBlogUserPkey", mDataset.get(removeBlogPosition).mUserPKey);
                        isRemovedBlog = true;
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }

                    break;
                // Result from the container screen opened by onBlogMorePressed. The returned
                // position only needs to be above -1 as a signal; the row is found again by pkey,
                // because positions in the other screen's list need not match this one.
                case RequestCode_BlogContainerListing:

                    if (!data.hasExtra("removeBlogPosition"))
                        break;
                    int removePos = data.getIntExtra("removeBlogPosition", -1);

                    isRemovedBlog = true;
                    if (removePos > -1) {
                        String typeKey = "";
                        if (data.hasExtra("typeKey"))
                            typeKey = data.getStringExtra("typeKey");

                        mReportUserRequest.addReportUser(data.getStringExtra("removeBlogUserPkey"), typeKey);
                        int blogPos = getPosByBlogPkey(data.getStringExtra("removeBlogPkey"));
                        if (blogPos > -1) {
                            Blog mBlog = mDataset.get(blogPos);
                            DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey).mListingData.remove(mBlog);
                            mAdapter.removeItem(blogPos);
                        }
                    }

                    break;
                default:
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /* UI */

    private void initVar() {
        // Registered while the view is built and removed in onDestroyView.
        NotificationCenter.singelton().addObserver(NotificationCenter.NotificationID.BLOG_LIKE_ADDED, this);
        NotificationCenter.singelton().addObserver(NotificationCenter.NotificationID.BLOG_REMOVED, this);

        if (getArguments() != null) {
            index = getArguments().getInt("index", 0);
            userKey = getArguments().getString("userKey", "");
            blogType = getArguments().getInt("type", 0);
            needPadding = getArguments().getBoolean("needPadding");
        }

        // Picks the cache key. For example, userKey "abc" that is not the signed-in member, with
        // type 2, gives "BlogListing_MemberPrivate__abc"; an empty userKey with type 0 keeps
        // "BlogListing_AllMember".
        if (TextUtils.isEmpty(userKey)) {
            if (blogType == 1) {
                mDataKey = "BlogListing_AllMember";
            } else if (blogType == 2) {
                mDataKey = "BlogListing_AllMemberPrivate";
            }
        } else {
            // Compares against the signed-in member's random key to choose the own-blog keys.
            if (userKey.equals(AppGlobal.mMember().mRandomKey)) {
                //own blogs
                if (blogType == 1) {
                    mDataKey = "BlogListing_MySelfPublic";
                } else if (blogType == 2) {
                    mDataKey = "BlogListing_MySelfPrivate";
                } else {
                    mDataKey = "BlogListing_MySelf";
                }
            } else {
                if (blogType == 1) {
                    mDataKey = "BlogListing_MemberPublic__" + userKey;
                } else if (blogType == 2) {
                    mDataKey = "BlogListing_MemberPrivate__" + userKey;
                } else {
                    mDataKey = "BlogListing_Member__" + userKey;
                }
            }
        }

        // The report request's callbacks are the didReportUserRequest_ methods at the end of the
        // class.
        mReportUserRequest = new ReportUserRequest(getContext());
        mReportUserRequest.mDelegate = this;
    }

    private void initListView(View mView) {
        // The spinner shows until showMemberData hides it.
        GeneralHelper.showLoading(mView);

        frameCotainer = (FrameLayout) mView.findViewById(R.id.frame_container);
        recyclerView = (RecyclerView) mView.findViewById(R.id.fragment_recycler_view);
        recyclerView.setHasFixedSize(false);

        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        if (needPadding)
            recyclerView.setPadding(0,0,0, GeneralHelper.convertDp2Px(getContext(), 51));
        else
            recyclerView.setPadding(0, 0, 0, 0);

        // On load more, skips while the snapshot has a request in flight; otherwise appends a null
        // placeholder row and asks for the next page. showMemberData later clears mDataset, which
        // drops that placeholder.
        mRecyclerViewScrollListener = new RecyclerViewScrollListener(getContext()) {
            @Override
            public void onLoadMore(int current_page, String pkey) {
                if (mDataDict.mIsRequesting)
                    return;

                mDataset.add(null);
                mAdapter.notifyItemInserted(mDataset.size() - 1);

                DataLoader.SharedLoader(BlogListingFragment.this.getContext()).requestBlogMemberListingWithKey(mDataKey);
            }

            @Override
            public void onPreloadLoadMore(int firstVisibleItem, int lastVisibleItem, int loadingForItem, int loadingOffBottom) {

            }
        };
        recyclerView.addOnScrollListener(mRecyclerViewScrollListener);

        swipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.sl);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // A pull refreshes only when the loader allows it. The old data is kept
                        // for error use before refresh clears the cache; otherwise the spinner
                        // stops at once.
                        if (DataLoader.SharedLoader(getContext()).canRefresh(mDataKey)) {

                            DataLoader.SharedLoader(getContext()).keepOldDataForErrorUse(mDataKey);
                            refresh();

                        } else {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }
        );
    }

    /**
     * Returns the first row only when hosted in BlogListContainerActivity with at least one row;
     * otherwise null.
     */
    public Blog getBlogData() {
        if (getAppCompatActivty() instanceof BlogListContainerActivity && mDataset.size() > 0)
            return mDataset.get(0);

        return null;
    }

    @Override
    public void willBeDisplayed() {
        // Waits in 100 ms steps until onCreateView has finished.
        if (!mIsViewLoaded) {
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    willBeDisplayed();
                }
            }, 100);
        } else {
            super.willBeDisplayed();

            // The BlogHelper delegate is removed again in willBeHidden; the loader delegate stays
            // until onDestroyView.
            DataLoader.SharedLoader(mContext).addDelegate(this);
            BlogHelper.getSharedHelper(mContext).addDelegate(this);

            DataObject dataObject = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);

            // mReloadNow is set by removedBlog. Here the flag is cleared, a reload starts, and
            // isManualRefresh is set so the finishing load redraws; the snapshot is then taken
            // from the loader directly, without clone.
            if (dataObject.mReloadNow) {
                dataObject.mReloadNow = false;
                isManualRefresh = true;
                DataLoader.SharedLoader(getContext()).reloadDataWithKey(getContext(), mDataKey);
                mDataDict = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);
            } else {
                // Only the all-members listing also asks the loader for its other data.
                if (mDataKey.equals("BlogListing_AllMember")) {
                    DataLoader.SharedLoader(mContext).getOtherData(mDataKey, false);
                }

                // mDisableReload is set before a member profile opens, so coming back keeps the
                // current snapshot and scroll position.
                if (!DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey).mDisableReload) {
                    // While the shared object is not yet loaded, for example during a refresh, the
                    // existing snapshot is kept so the list does not go blank.
                    if (mDataDict != null && !dataObject.mIsLoaded) {
                        //do nothing
                    } else {
                        if (mDataDict != null) {
                            // A different mFirstShowTime means the shared data was reloaded since
                            // the snapshot was taken, so the list jumps back to the top.
                            if (recyclerView != null && !mDataDict.mFirstShowTime.equals(dataObject.mFirstShowTime))
                                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                        }
                        mDataDict = (DataObject) dataObject.clone();
                    }
                }
            }

            if (mDataDict == null) {
                mDataDict = (DataObject) dataObject.clone();
            }

            mDataDict.mIsUsing = true;

            // With a request in flight, only the spinner shows; if nothing is loaded yet and the
            // last page has not been reached, a page is requested; otherwise the rows are drawn
            // now.
            if (mDataDict.mIsRequesting) {
                GeneralHelper.showLoading(view);
            } else if (!mDataDict.mIsLoaded && !mDataDict.mIsLastPage) {
                GeneralHelper.showLoading(view);
                DataLoader.SharedLoader(mContext).requestBlogMemberListingWithKey(mDataKey);
            } else {
                GeneralHelper.hideLoading(view);
                this.showMemberData();
            }
        }
    }

    @Override
    public void willBeHidden() {
        super.willBeHidden();

        // The loader delegate is not removed here, so loads that finish while the fragment is
        // hidden still reach didDataLoadFininsh.
        BlogHelper.getSharedHelper(mContext).removeDelegate(this);
    }

    @Override
    public void refresh() {
        // The cache for the key is cleared before page one is requested again, and isManualRefresh
        // makes the finishing load redraw.
        DataLoader.SharedLoader(mContext).clearDataWithKey(mDataKey);
        DataLoader.SharedLoader(mContext).requestBlogMemberListingWithKey(mDataKey);

        isManualRefresh = true;
    }

    @Override
    public void goToTop() {
        int position = getArguments().getInt("index", 0);
        // A negative index argument turns this into a no-op.
        if (position < 0)
            return;

        if (recyclerView != null)
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Removes only a trailing null placeholder. For example, with five entries and null at index
     * 4, the null is removed and removal is reported at index 4, which is the new size.
     */
    private void dismissLoadMoreProgressBar() {
        if (mDataset != null && mAdapter != null && mDataset.size() > 0 && mDataset.get(mDataset.size() - 1) == null) {
            mDataset.remove(mDataset.size() - 1);
            mAdapter.notifyItemRemoved(mDataset.size());
        }
    }

    /**
     * Returns the first non-null row with this pkey, or -1; null placeholder rows are skipped.
     */
    private int getPosByBlogPkey(String blogPkey) {
        for (int k = 0; k < mDataset.size(); k++) {
            if (mDataset.get(k) != null && mDataset.get(k).mPkey.equals(blogPkey)) {
                return k;
            }
        }

        return -1;
    }

    public void showMemberData() {
        // While not attached, retries every 100 ms.
        if (!this.isAdded()) {
            // Once detached from its host, the fragment is not polled for again.
            if (mContext != null && getContext() == null)
                return;

            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showMemberData();
                }
            }, 100);

            return;
        }

        DataObject dataObject = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);

        // The snapshot is refreshed from the shared object unless reload is disabled, and only
        // when there is no snapshot yet or the shared object has finished loading.
        if (!dataObject.mDisableReload && (mDataDict == null || (dataObject.mIsLoaded && !dataObject.mIsRequesting)))
            mDataDict = (DataObject) dataObject.clone();

        // Clearing the flag here means mDisableReload skips exactly one refresh.
        dataObject.mDisableReload = false;
        // The scroll listener learns the data generation and whether paging has reached the end,
        // so it stops asking for more.
        mRecyclerViewScrollListener.firstShowTime = mDataDict.mFirstShowTime;
        mRecyclerViewScrollListener.isLastPage = mDataDict.mIsLastPage;

        mDataset.clear();
        mDataset.addAll(mDataDict.mListingData);


        dismissLoadMoreProgressBar();
        recyclerView.setLayoutManager(layoutManager);


        // The adapter and its delegate are built once, over mDataset; later calls only push the
        // showMore flag and redraw.
        if (this.mAdapter == null) {
            mAdapter = new BlogListingAdapter(mContext, mDataset, showMore);
            mAdapter.setDelegateListener(new BlogListingAdapter.Delegate() {
                @Override
                public void setEmptyViewContent(ImageView ivBackgroundIcon, TextView tvContent, RelativeLayout btnAction) {
                    // An empty userKey uses the all-listing texts and hides the action button. Any
                    // other key uses the self-listing texts and shows the button: type 1 opens
                    // create view 0 and type 2 opens create view 1. Any other type opens create
                    // view 0 and sets no text.
                    if (TextUtils.isEmpty(userKey)) {
                        if (blogType == 1) {
                            tvContent.setText(mContext.getResources().getString(R.string.blog_empty_all_listing_public));
                            btnAction.setVisibility(View.GONE);
                        } else if (blogType == 2) {
                            tvContent.setText(mContext.getResources().getString(R.string.blog_empty_all_listing_private));
                        }
                        btnAction.setVisibility(View.GONE);
                    } else {
                        int i;
                        if (blogType == 1) {
                            i = 0;
                            tvContent.setText(mContext.getResources().getString(R.string.blog_empty_self_listing_public));
                            btnAction.setVisibility(View.VISIBLE);
                        } else if (blogType == 2) {
                            i = 1;
                            tvContent.setText(mContext.getResources().getString(R.string.blog_empty_self_listing_private));
                        } else {
                            i = 0;
                        }

                        final int finalI = i;
                        btnAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BlogHelper.getSharedHelper(mContext).openCreateView(finalI);
                            }
                        });
                        btnAction.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onMemberPhotoPressed(Blog blog) {

                    // Only other members' photos open a profile. Reload is disabled first so that
                    // coming back keeps the list as it was.
                    if (!blog.isSelfBlog()) {
                        DataLoader.SharedLoader(BlogListingFragment.this.getContext()).getDataWithKey(mDataKey).mDisableReload = true;

                        MemberProfileActivity.setTempMemberData(blog, blog.mUserPKey);
                        Intent intent = new Intent(BlogListingFragment.this.getContext(), MemberProfileActivity.class);
                        intent.putExtra("userKey", blog.mUserPKey);
                        intent.putExtra("randomKey", blog.mRandomKey);
                        intent.putExtra("profilePhoto", blog.mPhoto);
                        intent.putExtra("comeFrom", "blog");

                        startActivityForResult(intent, RequestCode_BlogReplyList);
                    }
                }

                @Override
                public void onBlogPhotoPressed(Blog blog, int position) {

                    // The writer's own blog opens its reply list. Another member's hidden blog
                    // opens the payment popup instead. Any other blog opens the reply list; the
                    // blog object is handed over through a static setter before the screen starts.
                    if (blog.isSelfBlog()) {
                        BlogReplyListActivity.setBlog(blog);

                        Intent intent = new Intent(BlogListingFragment.this.getContext(), BlogReplyListActivity.class);
                        intent.putExtra("blogPkey", blog.mPkey);
                        intent.putExtra("targetMemberKey", blog.mRandomKey);
                        intent.putExtra("comeFrom", "blogListAll");

                        startActivityForResult(intent, RequestCode_BlogReplyList);
                    } else if (blog.mIsHide) {
                        //hidden blog needs a payment plan
                        onLockPressed(blog);
                    } else {
                        ArrayList<Blog> blogs = new ArrayList();
                        for (int k = 0; k < mDataset.size(); k++) {
                            Blog mBlog = mDataset.get(k);
                            if (mBlog != null)
                                blogs.add(mBlog.clone());
                        }

                        BlogReplyListActivity.setBlog(blog);
                        Intent intent = new Intent(BlogListingFragment.this.getContext(), BlogReplyListActivity.class);
                        intent.putExtra("blogPkey", blog.mPkey);
                        intent.putExtra("targetMemberKey", blog.mRandomKey);
                        intent.putExtra("comeFrom", "blogListAll");

                        startActivityForResult(intent, RequestCode_BlogReplyList);
                    }
                }

                @Override
                public void onLikePressed(Blog blog) {
                    // A like on someone else's blog is counted at once, and only once; likedBlog
                    // undoes it if BlogHelper reports failure. For the writer's own blog with at
                    // least one like, the list of likers opens instead.
                    if (!blog.isSelfBlog()) {
                        if (!blog.isLiked()) {
                            blog.setLiked(true);
                            blog.mLikeNum++;
                            mAdapter.notifyDataSetChanged();
                            BlogHelper.getSharedHelper(mContext).likeBlog(blog);
                        }
                    } else {
                        if (blog.mLikeNum > 0) {
                            Intent intent = new Intent(BlogListingFragment.this.getContext(), BlogLikeListActivity.class);
                            intent.putExtra("pkey", blog.mPkey);
                            intent.putExtra("userKey", blog.mUserPKey);
                            startActivity(intent);
                        }
                    }
                }

                @Override
                public void onReplyPressed(Blog blog) {
                    BlogReplyListActivity.setBlog(blog);

                    Intent intent = new Intent(BlogListingFragment.this.getContext(), BlogReplyListActivity.class);
                    intent.putExtra("blogPkey", blog.mPkey);
                    intent.putExtra("targetMemberKey", blog.mRandomKey);
                    intent.putExtra("comeFrom", "blogListAll");

                    startActivityForResult(intent, RequestCode_BlogReplyList);
                }

                @Override
                public void onRemovePressed(Blog blog) {
                    removedBlog = blog;
                    // The row is removed only when BlogHelper reports success through removedBlog.
                    BlogHelper.getSharedHelper(mContext).removeBlog(blog);
                }

                @Override
                public void onLockPressed(Blog blog) {
                    Intent intent = new Intent(mContext, PaymentPlanActivity.class);
                    intent.putExtra("isPopup", true);
                    intent.putExtra("comeFrom", 6);
                    startActivity(intent);
                    AnimationHelper.intentDialogAnimation(mContext);
                }

                @Override
                public void onBlogMorePressed(Blog blog) {
                    final Context mContext = BlogListingFragment.this.getContext();
                    Intent intent = new Intent(mContext, BlogListContainerActivity.class);
                    // The title uses general_he when the signed-in member is female and
                    // general_she otherwise.
                    intent.putExtra("title", mContext.getResources().getString(R.string.blog_list_member_all_title, AppGlobal.mMember().isFemale() ? getResources().getString(R.string.general_he) : getResources().getString(R.string.general_she)));
                    intent.putExtra("targetMemberKey", blog.mRandomKey);
                    intent.putExtra("isFromProfile", false);
                    // The result comes back through the RequestCode_BlogContainerListing branch.
                    startActivityForResult(intent, RequestCode_BlogContainerListing);
                }

                @Override
                public void onMoreAction(int position, Blog blog) {
                    AppAlertView alertView = new AppAlertView(mContext);
                    alertView.setTitle(R.string.Activity_Msg_Alert_Title);
                    alertView.addButton(R.string.blog_report_option, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is stored before the reason screen opens, because
                            // onActivityResult needs it to find the blog.
                            removeBlogPosition = position;
                            Intent intent = new Intent(getActivity(), TypeSelectionActivity.class);
                            intent.putExtra("typeName", "reportBlogReason".toLowerCase());
                            intent.putExtra("typeTitle", getResources().getString(R.string.blog_report_option));
                            BlogListingFragment.this.startActivityForResult(intent, RequestCode_BlogReport);
                        }
                    });
                    alertView.show();
                }
            });
            recyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setShowMore(showMore);
            mAdapter.notifyDataSetChanged();
        }

        // Marks the current page load as finished so the scroll listener can trigger the next one.
        if (mRecyclerViewScrollListener != null)
            mRecyclerViewScrollListener.setLoaded();

        // Stops both the pull-to-refresh spinner and the full-screen loading view.
        swipeRefreshLayout.setRefreshing(false);
        GeneralHelper.hideLoading(view);
    }

    @Override
    public void didDataLoadFininsh(String dataKey) {

        DataObject dataObject = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);
        // Redraws only for this key, and only when the snapshot is not loaded yet, a later page
        // arrived (mCurrentPage above 1), or a manual refresh is pending. A background reload of
        // page one on a loaded list is therefore not shown until the next willBeDisplayed. After a
        // redraw, the scroll listener is asked to preload.
        if (dataKey.equalsIgnoreCase(mDataKey) && (!mDataDict.mIsLoaded || dataObject.mCurrentPage > 1 || isManualRefresh)) {
            this.showMemberData();

            isManualRefresh = false;

            if (mRecyclerViewScrollListener != null)
                mRecyclerViewScrollListener.onPreloadLoadMore(13, 13 + RecyclerViewScrollListener.preloadImageSize, 0, 0);
        }
    }

    @Override
    public void didDataLoadFail(String dataKey) {

        if (!dataKey.equalsIgnoreCase(mDataKey))
            return;

        // The alert appears only inside BlogListContainerActivity and only once per fragment,
        // because errorAppAlertView is kept. Both of its buttons finish the host activity.
        if (getActivity().getClass() != BlogListContainerActivity.class)
            return;

        if (errorAppAlertView == null) {

            String message = mContext.getResources().getString(R.string.Connection_Fail_Message);

            errorAppAlertView = new AppAlertView(getAppCompatActivty());
            errorAppAlertView.setTitle(getContext().getResources().getString(R.string.Activity_Msg_Alert_Title));
            errorAppAlertView.addMessage(message);
            errorAppAlertView.addButton(getContext().getResources().getString(R.string.general_confirm), v -> {
                if (getAppCompatActivty() != null)
                    getAppCompatActivty().finish();
            });
            errorAppAlertView.addCloseButtonClickListener(v -> {
                if (getAppCompatActivty() != null)
                    getAppCompatActivty().finish();
            });
            errorAppAlertView.show();
        }
    }

    @Override
    public void didDataLoadRefresh(String dataKey) {
        // Skipped when detached or for other keys; the spinner is shown on the UI thread before
        // the refresh starts.
        if (!isAdded())
            return;

        if (!dataKey.equalsIgnoreCase(mDataKey))
            return;

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GeneralHelper.showLoading(view);
            }
        });

        refresh();
    }

    @Override
    public void createdBlog(boolean success, String content) {

    }

    @Override
    public void removedBlog(boolean isRemovedSuccess, String BlogPkey) {

        // On success the notice listing cache is cleared and this list's row is removed.
        // mReloadNow is set so the next willBeDisplayed reloads, and an empty list gets a full
        // redraw so the adapter can show its empty view. BLOG_REMOVED notifications also come
        // through here.
        if (isRemovedSuccess) {
            DataLoader.SharedLoader(mContext).clearDataWithKey("BlogListing_Notice");

            int pos = this.getPosByBlogPkey(BlogPkey);
            if (pos >= 0) {
                mAdapter.removeItem(pos);
                DataLoader.SharedLoader(mContext).getDataWithKey(mDataKey).mReloadNow = true;
                if (mDataset.size() == 0) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void likedBlog(boolean isLikeSuccess, String blogPkey) {
        // Undoes the counted like from onLikePressed, but only for a failed request on a row that
        // is still marked liked.
        if (!isLikeSuccess) {
            int position = getPosByBlogPkey(blogPkey);
            if (position > -1) {
                Blog blog = mDataset.get(position);
                if (blog != null && blog.isLiked()) {
                    blog.setLiked(false);
                    blog.mLikeNum--;
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /* Notifiable */
    @Override
    public void onNotification(NotificationCenter.Notification notify) {

        // BLOG_LIKE_ADDED marks the first matching row liked through setLikeAndChangeNum and
        // redraws even when no row matched. BLOG_REMOVED reuses removedBlog with the removed
        // blog's pkey.
        switch (notify.getId()) {
            case BLOG_LIKE_ADDED:
                if (notify.getInfo() instanceof String && mDataset != null) {
                    String mmsBlogPkey = (String) notify.getInfo();

                    if (!TextUtils.isEmpty(mmsBlogPkey)) {
                        for (Blog blog : mDataset) {
                            if (blog != null && blog.mPkey.equals(mmsBlogPkey)) {
                                blog.setLikeAndChangeNum(true);
                                break;
                            }
                        }
                    }

                    BlogListingAdapter bla = mAdapter;
                    if (bla != null)
                        bla.notifyDataSetChanged();
                }
                break;
            case BLOG_REMOVED:
                if (notify.getInfo() instanceof Blog && mDataset != null) {
                    removedBlog(true, ((Blog) notify.getInfo()).mPkey);
                }
                break;
        }
    }

    @Override
    public void didReportUserRequest_AddFinished(String report_type, String userKey) {
        // The returned report_type text becomes the alert message, and only while attached.
        if (report_type != null && !report_type.isEmpty() && isAdded()) {
            AppAlertView appAlertView = new AppAlertView(getActivity());
            appAlertView.setTitle(R.string.Activity_Msg_Alert_Title)
                    .addMessage(report_type)
                    .addButton(R.string.general_confirm, null).show(getActivity());
        }
    }

    @Override
    public void didReportUserRequest_RemoveFinished(String userKey) {
        GeneralHelper.hideLoading(view);
    }

    @Override
    public void didReportUserRequest_Error(ReportUserRequest request_obj, int requestType, String message, ETConnection.ConnectionErrorType errorType, int responseCode) {
        GeneralHelper.hideLoading(view);

        // If the error calls for signing in again, no alert is shown here; otherwise the message
        // is mapped by AppGlobal and shown with a single confirm button.
        if (GeneralHelper.isForceReLogin(getContext(), errorType, responseCode) == false) {
            message = AppGlobal.showErrorMeesageWithType(getContext(), message, errorType, this, request_obj, requestType, responseCode);

            AppGlobal.showAlertConfirmOnly(getContext(), message, null);
        }
    }
}
