package com.seldanex.android.content.activity.blog.notificationlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.base.BaseFragment;
import com.seldanex.android.content.activity.base.RecyclerViewScrollListener;
import com.seldanex.android.content.activity.blog.blogreply.inner.BlogReplyInnerListActivity;
import com.seldanex.android.content.activity.blog.blogreply.outer.BlogReplyListActivity;
import com.seldanex.android.content.activity.member.ViewProfile.MemberProfileActivity;
import com.seldanex.android.content.activity.member.ViewProfile.SelfProfileActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.BadgeReloadHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.GlideHelper;
import com.seldanex.android.content.module.DataObject;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.content.module.Notice;
import com.seldanex.android.request.DataLoader;
import com.seldanex.android.request.NoticeRequest;

import et.android.library.connection.ETConnection;

import java.util.ArrayList;

/**
 * Notification list for blog replies, inner replies and likes. It shows the shared DataLoader
 * listing for mDataKey, reports unread notices to the server once each, and reloads the badge
 * afterwards.
 */
public class BlogNotificationListFragment extends BaseFragment implements DataLoader.DataLoaderDelegate, NoticeRequest.Delegate, BadgeReloadHelper.BadgeReloadHelperDelegate {

    private Context context;

    private RecyclerView recyclerView;

    private ArrayList<Notice> mDataset = new ArrayList<>();
    private BlogNotificationListAdapter adapter;

    private SwipeRefreshLayout swipeRefreshLayout;

    private RecyclerViewScrollListener mRecyclerViewScrollListener;

    private View view;
    private LinearLayout emptyView;

    // data
    private boolean mIsViewLoaded = false;
    private AppAlertView errorAppAlertView;
    private String mDataKey = "BlogListing_Notice";
    private DataObject mDataDict;
    private RelativeLayout rlAddBlog;
    private NoticeRequest noticeRequest;
    private int currentBadgeCount;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_blog_notification_list, container, false);
        findViewById();
        initVar();
        initView();

        mIsViewLoaded = true;
        // Registered at view creation so badge reloads reach didBadgeReloaded even while the tab
        // is hidden, and removed in onDestroyView.
        BadgeReloadHelper.SharedHelper().addDelegate(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BadgeReloadHelper.SharedHelper().removeDelegate(this);
    }

    private void findViewById() {
        swipeRefreshLayout = view.findViewById(R.id.sl);
        recyclerView = view.findViewById(R.id.recyclerView);
        emptyView = view.findViewById(R.id.emptyView);
        rlAddBlog = view.findViewById(R.id.rlAddBlog);
    }

    private void initVar() {
        context = getActivity();
        noticeRequest = new NoticeRequest(context);
        noticeRequest.mDelegate = this;
    }

    private void initView() {
        //initial
        adapter = new BlogNotificationListAdapter(context, mDataset);
        adapter.setOnItemClickListener(new BlogNotificationListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Card onClick
                Notice notice = mDataset.get(position);
                // Type names match case-insensitively. Reply and like notices open the blog's
                // reply list, inner replies open the inner list, and all other types open the
                // sender's profile.
                if (notice.mType.equalsIgnoreCase("blogReply") || notice.mType.equalsIgnoreCase("blogLike")) {
                    // Go to Blog List
                    if (notice.mBlogPkey != null) {
                        Intent intent = new Intent(context, BlogReplyListActivity.class);
                        intent.putExtra("blogPkey", notice.mBlogPkey);
                        intent.putExtra("targetMemberKey", AppGlobal.mMember().mRandomKey);
                        intent.putExtra("comeFrom", "blogNotice");
                        startActivity(intent);
                    }
                } else if (notice.mType.equalsIgnoreCase("blogInnerReply")) {
                    //Go to Blog Reply Inner List
                    if (notice.mBlogReplyPkey != null) {
                        Intent intent = new Intent(context, BlogReplyInnerListActivity.class);
                        intent.putExtra("blogReplyPkey", notice.mBlogReplyPkey);
                        intent.putExtra("comeFrom", "blogNotice");
                        startActivity(intent);
                    }
                } else {
                    // Go to Member Profile
                    if (notice.mRandomKey != null) {
                        // Tapping one's own notice opens no profile.
                        if (!AppGlobal.mMember().mRandomKey.equals(notice.mRandomKey)) {
                            MemberProfileActivity.setTempMemberData(notice);
                            Intent intent = new Intent(context, MemberProfileActivity.class);
                            intent.putExtra("userKey", notice.mUserPKey);
                            intent.putExtra("randomKey", notice.mRandomKey);
                            context.startActivity(intent);
                        }
                    }
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {
            }

            @Override
            public void onProfileClick(View view, int position) {
                Member member = new Member();
                member.mPkey = mDataset.get(position).mUserPKey;
                member.mRandomKey = mDataset.get(position).mRandomKey;
                member.mName = mDataset.get(position).mName;
                member.mAge = mDataset.get(position).mAge;
                // Go to B Profile
                MemberProfileActivity.setTempMemberData(member);
                // The viewer's own key opens SelfProfileActivity, and any other key opens
                // MemberProfileActivity with the temp data set above.
                Intent intent = new Intent(getContext(),member.mRandomKey.equalsIgnoreCase(AppGlobal.mMember().mRandomKey) ? SelfProfileActivity.class : MemberProfileActivity. class);
                intent.putExtra("userKey", mDataset.get(position).mUserPKey);
                intent.putExtra("randomKey", mDataset.get(position).mRandomKey);
                startActivity(intent);
            }
        });
        //listen root list scrolling event
        mRecyclerViewScrollListener = new RecyclerViewScrollListener(getContext()) {
            @Override
            public void onLoadMore(int currentPage, String firstShowTime) {
                if (mDataDict.mIsRequesting) return;
                // A null entry at the end is the load-more progress row.
                // dismissLoadMoreProgressBar removes it once data arrives, and the mIsRequesting
                // check above keeps a second row from being added while a request is in flight.
                mDataset.add(null);
                adapter.notifyItemInserted(mDataset.size() - 1);
                DataLoader.SharedLoader(getContext()).requestNoticeMemberListingWithKey(mDataKey);
            }

            @Override
            public void onPreloadLoadMore(int startTopShouldPreloadRow, int endTopShouldPreloadRow, int startBottomShouldPreloadRow, int endBottomShouldPreloadRow) {
                // Earlier preloads are cancelled so that only the current visible neighbourhood is
                // fetched.
                GlideHelper.cancelPreloadImage(getContext());
                if (mDataset == null) return;

                for (int i = startTopShouldPreloadRow; i <= endTopShouldPreloadRow; i++) {
                    // Null rows are load-more placeholders and have no photo.
                    if (i < mDataset.size() && mDataset.get(i) != null) {
                        Notice notice = mDataset.get(i);
                        if (notice != null && notice.mPhoto != null) {
                            String photoUrl = AppGlobal.getPhotoUrl(notice.mPhoto);
                            if (getContext() != null) GlideHelper.preloadImage(getContext(), photoUrl);
                        }
                    }
                }

                for (int i = startBottomShouldPreloadRow; i <= endBottomShouldPreloadRow; i++) {
                    if (i >= 0 && i < mDataset.size() && mDataset.get(i) != null) {
                        Notice notice = mDataset.get(i);
                        if (notice != null && notice.mPhoto != null) {
                            String photoUrl = AppGlobal.getPhotoUrl(notice.mPhoto);
                            if (getContext() != null) GlideHelper.preloadImage(getContext(), photoUrl);
                        }
                    }
                }
            }
        };
        recyclerView.addOnScrollListener(mRecyclerViewScrollListener);
        //assign adapter
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        //add divider
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));

        //set Swipe refresh layout
        swipeRefreshLayout = view.findViewById(R.id.sl);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (DataLoader.SharedLoader(getContext()).canRefresh(mDataKey)) {
                    // refresh() clears the stored data, so the old listing is kept first for use
                    // if the request fails. When refreshing is not allowed, the spinner is simply
                    // stopped.
                    DataLoader.SharedLoader(getContext()).keepOldDataForErrorUse(mDataKey);
                    refresh();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });

    }

    @Override
    public void willBeDisplayed() {
        // The view may not be inflated yet, so this retries every 100 ms until onCreateView has
        // run.
        if (this.mIsViewLoaded == false) {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    willBeDisplayed();
                }
            }, 100);
            return;
        }
        super.willBeDisplayed();
        // The delegate is added on display and removed in willBeHidden, so listing callbacks only
        // arrive while the tab is visible.
        DataLoader.SharedLoader(getContext()).addDelegate(this);
        // Expired data is dropped before the dictionary is read, so a stale listing falls into the
        // request branch below.
        DataLoader.SharedLoader(getContext()).checkAndClearExpriedData(mDataKey);
        mDataDict = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);
        mDataDict.mIsUsing = true;

        // A request in flight shows the spinner and waits for didDataLoadFininsh. Cached data or a
        // finished last page is shown directly. Otherwise the first page is requested.
        if (mDataDict.mIsRequesting) {
            GeneralHelper.showLoading(view);
        } else if (mDataDict.mIsLoaded || mDataDict.mIsLastPage) {
            GeneralHelper.hideLoading(view);
            showNotificationData();
        } else {
            GeneralHelper.showLoading(view);
            DataLoader.SharedLoader(getContext()).requestNoticeMemberListingWithKey(mDataKey);
        }
    }

    @Override
    public void willBeHidden() {
        super.willBeHidden();
        DataLoader.SharedLoader(getContext()).removeDelegate(this);
        // Hiding the tab marks every loaded notice read locally, so the next render shows them
        // read and updateNoticeReadFlag skips them.
        if (mDataset != null) {
            for (Notice notice : mDataset) {
                if (notice != null){
                    notice.mIsRead = true;
                }
            }
        }
        if (adapter != null) adapter.notifyDataSetChanged();

    }

    @Override
    public void refresh() {
        // Clearing first makes the next response start again from the first page instead of
        // appending.
        DataLoader.SharedLoader(getContext()).clearDataWithKey(mDataKey);
        DataLoader.SharedLoader(getContext()).requestNoticeMemberListingWithKey(mDataKey);
    }

    @Override
    public void goToTop() {
        // getInt defaults to 0, so -1 occurs only when the fragment has no arguments, and then no
        // scroll happens.
        int mPageIndex = getArguments() != null ? getArguments().getInt("index", 0) : -1;
        if (mPageIndex >= 0) if (recyclerView != null) ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
    }

    private void dismissLoadMoreProgressBar() {
        if (mDataset != null && adapter != null && mDataset.size() > 0) {
            if (mDataset.get(mDataset.size() - 1) == null) {
                mDataset.remove(mDataset.size() - 1);
                // After the removal, size() equals the index the row had. For example, 11 rows
                // become 10, so item 10 is reported removed.
                adapter.notifyItemRemoved(mDataset.size());
            }
        }
    }

    public void showNotificationData() {
        // Same polling until the fragment is attached, because the code below needs getContext(),
        // recyclerView and the adapter.
        if (this.isAdded() == false) {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showNotificationData();
                }
            }, 100);
            return;
        }
        mDataDict = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);
        mRecyclerViewScrollListener.firstShowTime = mDataDict.mFirstShowTime;
        mRecyclerViewScrollListener.isLastPage = mDataDict.mIsLastPage;
        mDataset.clear();
        mDataset.addAll(mDataDict.mListingData);
        addHeaderData();
        // Jump to the top only on the first page, so that appending a later page keeps the scroll
        // position.
        if (mDataDict.mCurrentPage == 1) ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
        // The dataset was just rebuilt from the listing, so this only strips a null the listing
        // itself ends with.
        dismissLoadMoreProgressBar();
        updateNoticeReadFlag();

        adapter.notifyDataSetChanged();
        if (mRecyclerViewScrollListener != null) mRecyclerViewScrollListener.setLoaded();
        swipeRefreshLayout.setRefreshing(false);
        GeneralHelper.hideLoading(view);


        showEmptyView(mDataset.size() == 0 ? true : false);

    }

    private void addHeaderData() {
    }

    private void addDummyData() {
        for (int i=1; i<30 ;i++) {
            boolean unreadFlag = i>10? true : false;
            mDataset.add(new Notice(""+i,
                    "Description "+i,
                    "",
                    ""+i,
                    "User "+i,
                    "female",
                    "25","https://images.example/file/MemberImages/Profile/sample_s2.jpg",
                    unreadFlag, false));
        }
    }

    public void updateNoticeReadFlag() {
        if (mDataset != null && mDataset.size() > 0) {
            ArrayList<String> blogLikeNoticeIds = new ArrayList<>();
            ArrayList<String>  blogReplyNoticeIds = new ArrayList<>();
            ArrayList<String>  blogInnerReplyNoticeIds = new ArrayList<>();

            for(Notice notice: mDataset){
                // Notices already read or already reported are skipped. The sent flag is set even
                // when the type matches none of the branches or its key is null, so such a notice
                // is never reported on a later pass either.
                if(notice==null || notice.mIsRead || notice.mIsUnreadRecordSent){
                    continue;
                }
                else{
                Log.e("NoticeTest","notice.mType:" + notice.mType);
                if (notice.mType.equalsIgnoreCase("blogReply")) {
                    if (notice.mBlogPkey != null) {
                        // Records are joined into a single-quoted array. Notices with pkeys 5 and
                        // 7 produce "[{'pkey':'5'},{'pkey':'7'}]".
                        String record = "{'pkey':'" + notice.mPkey + "'}";
                        blogReplyNoticeIds.add(record);


                    }
                } else if (notice.mType.equalsIgnoreCase("blogInnerReply")) {
                    if (notice.mBlogReplyPkey != null) {
                        String record = "{'pkey':'" + notice.mPkey + "'}";
                        blogInnerReplyNoticeIds.add(record);


                    }
                } else if (notice.mType.equalsIgnoreCase("blogLike")) {
                    if (notice.mUserPKey != null) {
                        String record = "{'pkey':'" + notice.mPkey + "'}";
                        blogLikeNoticeIds.add(record);

                    }
                }
                    notice.mIsUnreadRecordSent = true;}

            }
            if (blogLikeNoticeIds.size()>0){
                noticeRequest.updateBlogLikeReadFlag("[" + TextUtils.join(",", blogLikeNoticeIds) + "]");
            }
            if (blogReplyNoticeIds.size()>0){
                noticeRequest.updateBlogReplyReadFlag("[" + TextUtils.join(",", blogReplyNoticeIds) + "]");
            }
            if (blogInnerReplyNoticeIds.size()>0){
                noticeRequest.updateBlogInnerReplyReadFlag("[" + TextUtils.join(",", blogInnerReplyNoticeIds) + "]");
            }
        }
    }

    private void showEmptyView(boolean isShow) {
        if (isShow) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void didDataLoadFininsh(String dataKey) {
        if (dataKey.equalsIgnoreCase(mDataKey) == false) return;
        showNotificationData();
        // Preloads images for rows 13 to 13 + preloadImageSize right after a load. The bottom
        // range 0..0 covers row 0 only.
        if (mRecyclerViewScrollListener != null)
            mRecyclerViewScrollListener.onPreloadLoadMore(13, 13 + RecyclerViewScrollListener.preloadImageSize, 0, 0);
    }

    @Override
    public void didDataLoadFail(String dataKey) {
        if (mDataKey.equalsIgnoreCase(dataKey)) {
            // The alert is created once per fragment and the field is never cleared here, so later
            // failures show no new alert.
            if (errorAppAlertView == null) {
                String msg = getContext().getResources().getString(R.string.Connection_Fail_Message);
                errorAppAlertView = new AppAlertView(getAppCompatActivty());
                errorAppAlertView.setTitle(getContext().getResources().getString(R.string.Activity_Msg_Alert_Title));
                errorAppAlertView.addMessage(msg);
                errorAppAlertView.addButton(getContext().getResources().getString(R.string.general_confirm), null);
                errorAppAlertView.show();
            }
        }
    }

    @Override
    public void didDataLoadRefresh(String dataKey) {
        if (isAdded() == false) return;

        if (dataKey.equalsIgnoreCase(mDataKey) == false) return;

        // Only showLoading is posted to the UI thread. refresh() runs on the calling thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GeneralHelper.showLoading(view);
            }
        });

        refresh();

    }

    @Override
    public void didNoticeRequest_Error(NoticeRequest noticeRequest, int requestType, String message, ETConnection.ConnectionErrorType type, int errorCode) {

    }

    @Override
    public void didNoticeRequest_GetListFinished(NoticeRequest noticeRequest, ArrayList<Notice> memberDataset, String firstShowTime, boolean isLastPage) {
    }

    @Override
    public void didNoticeRequest_UpdateBlogLikeUnreadFinished(String response) {
        reloadBadge();
    }

    @Override
    public void didNoticeRequest_UpdateBlogReplyUnreadFinished(String response) {
        reloadBadge();
    }

    @Override
    public void didNoticeRequest_UpdateBlogInnerReplyUnreadFinished(String response) {
        reloadBadge();
    }

    private boolean isWaitingReadRequest;

    /**
     * Up to three update callbacks can arrive from one pass. This flag collapses them into a
     * single badge reload, run 2000 ms after the first one.
     */
    public void reloadBadge() {
        if (isWaitingReadRequest) {
            return;
        }
        isWaitingReadRequest = true;
        // Delay 2 seconds
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BadgeReloadHelper.SharedHelper(getContext()).setReloadNow();
                isWaitingReadRequest = false;
            }
        }, 2000);
    }

    @Override
    public void didBadgeReloaded(int type) {
        // Only a rise in the blog-like unread count triggers a refresh. The first callback
        // compares against 0, so any nonzero count refreshes.
        int originCount = currentBadgeCount;
        currentBadgeCount = BadgeReloadHelper.SharedHelper().mBlogLikeNoticeUnreadCount;
        if (currentBadgeCount > originCount) {
            refresh();
        }
    }

    @Override
    public void didReceiveNewMessage(int type) {

    }
}
