/*
 * Shows a scrollable list of notices that the shared DataLoader keeps under one key, and reports
 * which unread ones have been seen. Once the view exists and the fragment is displayed, it
 * registers as a loader delegate and reads the key's DataObject. From that record it either
 * renders the cached listing or asks the loader for a page. didDataLoadFininsh then calls
 * showMemberData, which copies the Notice entries into the adapter's list and, 200 ms later, sends
 * batched read flags through NoticeRequest. A finished flag request schedules a debounced badge
 * reload. Taps open a like list, a member profile or the payment plan. When the view is destroyed,
 * sent notices are marked read locally and the key's data is cleared.
 */
package com.seldanex.android.content.activity.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.base.BaseFragment;
import com.seldanex.android.content.activity.base.RecyclerViewScrollListener;
import com.seldanex.android.content.activity.member.ViewProfile.MemberProfileActivity;
import com.seldanex.android.content.activity.payment.PaymentPlanActivity;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.AnimationHelper;
import com.seldanex.android.content.helper.BadgeReloadHelper;
import com.seldanex.android.content.helper.MemberHelper;
import com.seldanex.android.content.helper.YesNoHelper;
import com.seldanex.android.content.module.Blog;
import com.seldanex.android.content.module.DataObject;
import com.seldanex.android.content.module.Notice;
import com.seldanex.android.content.module.Photo;
import com.seldanex.android.request.DataLoader;
import com.seldanex.android.request.NoticeRequest;

import et.android.library.connection.ETConnection;

import java.util.ArrayList;

public class NotificationListViewFragment extends BaseFragment implements DataLoader.DataLoaderDelegate, NoticeRequest.Delegate {
    private Context mContext;

    private String userKey;

    private RecyclerView recyclerView;

    private NoticeListingAdapter mAdapter;

    private LinearLayoutManager layoutManager;
    private RecyclerViewScrollListener mRecyclerViewScrollListener;

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Loader-held record for mDataKey, assigned in onResume, willBeDisplayed and showMemberData;
     * its mIsRequesting, mIsLoaded and mIsLastPage flags decide between waiting, rendering and
     * requesting.
     */
    private DataObject mDataDict;
    private View view;

    private NoticeRequest noticeRequest;
    /**
     * Backing list shared with the adapter, filled with the result of clone() on each Notice in
     * the loader listing; a trailing null entry stands for the load-more row.
     */
    private ArrayList<Notice> mDataset = new ArrayList<>();
    private int index, blogType;

    /**
     * mIsViewLoaded turns true only at the end of onCreateView, and the display methods poll until
     * then; isWaitingReadRequest is the debounce flag for reloadBadge.
     */
    private boolean mIsViewLoaded = false, isWaitingReadRequest;
    /**
     * Key the DataLoader stores this listing under; every loader callback for another key is
     * ignored.
     */
    private String mDataKey = "BlogListing_Notice";

    /**
     * Keeps the attach context, which the loader calls and intents below use.
     */
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Opts into options-menu callbacks; both menu overrides only hand off to super.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    /**
     * Until onCreateView has run, re-posts itself every 100 ms on a Handler bound to the calling
     * thread's looper. After that it follows the same steps as willBeDisplayed but calls
     * super.willBeDisplayed directly.
     */
    public void onResume() {
        super.onResume();
        YesNoHelper.getSharedHelper(getContext()).setCurrentActivity(getActivity());
        if (mIsViewLoaded == false) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    onResume();
                }
            }, 100);
        } else {
            super.willBeDisplayed();
            // The delegate is added before any request is issued here, so the finish callback for
            // that request reaches this fragment.
            DataLoader.SharedLoader(mContext).addDelegate(this);
            DataLoader.SharedLoader(mContext).checkAndClearExpriedData(mDataKey);
            mDataDict = DataLoader.SharedLoader(mContext).getDataWithKey(mDataKey);
            mDataDict.mIsUsing = true;

            // Three cases. If a request is in flight, only the spinner shows and the callback will
            // render. If data is loaded or the last page is reached, the cached listing is
            // rendered at once. Otherwise, for example right after clearDataWithKey, a fresh
            // request starts.
            if (mDataDict.mIsRequesting == true) {
                view.findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
            } else {
                if (mDataDict.mIsLoaded == true || mDataDict.mIsLastPage == true) {
                    view.findViewById(R.id.progress_layout).setVisibility(View.GONE);
                    showMemberData();
                } else {
                    view.findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
                    DataLoader.SharedLoader(mContext).requestNoticeMemberListingWithKey(mDataKey);
                }
            }
        }
    }

    /**
     * setReadFlag must read the listing before clearDataWithKey drops it; removing the delegate
     * stops later loader callbacks from reaching this fragment's destroyed view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        setReadFlag();
        DataLoader.SharedLoader(mContext).clearDataWithKey(mDataKey);
        DataLoader.SharedLoader(mContext).removeDelegate(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mIsViewLoaded is set last, so the polling display methods continue only once the
        // recycler view and swipe layout exist.
        view = inflater.inflate(R.layout.fragment_notification_list_view, container, false);
        initVar();
        initListView(view);
        mIsViewLoaded = true;
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    private void initVar() {
        // Read-flag results come back through the didNoticeRequest_ callbacks at the end of this
        // fragment.
        noticeRequest = new NoticeRequest(mContext);
        noticeRequest.mDelegate = this;
    }

    private void initListView(View view) {
        // The full-screen progress view stays up until showMemberData or didDataLoadFail hides it.
        view.findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_recycler_view);

        recyclerView.setHasFixedSize(false);

        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Paging hook: does nothing while the loader is already requesting. Otherwise it appends a
        // null placeholder, so with 20 notices the null sits at index 20 and
        // notifyItemInserted(20) fires, and then it asks for the next page. The placeholder is
        // removed by dismissLoadMoreProgressBar.
        mRecyclerViewScrollListener = new RecyclerViewScrollListener(getContext()) {
            @Override
            public void onLoadMore(int current_page, String firstShowTime) {
                if (mDataDict.mIsRequesting) {
                    return;
                }

                mDataset.add(null);
                mAdapter.notifyItemInserted(mDataset.size()-1);
                DataLoader.SharedLoader(getContext()).requestNoticeMemberListingWithKey(mDataKey);
            }

            @Override
            public void onPreloadLoadMore(int startVisiblePosition, int preloadStart, int preloadEnd, int totalItemCount) {}
        };
        recyclerView.addOnScrollListener(mRecyclerViewScrollListener);

        // init refresh control
        swipeRefreshLayout = view.findViewById(R.id.sl);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When the loader refuses a refresh, the pull spinner stops at once. Otherwise the
                // old data is kept for the error case and refresh runs; showMemberData or
                // didDataLoadFail later stops the spinner.
                if(DataLoader.SharedLoader(getContext()).canRefresh(mDataKey)) {
                    DataLoader.SharedLoader(getContext()).keepOldDataForErrorUse(mDataKey);
                    refresh();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Same 100 ms polling and same three-way choice as onResume, for callers that show this
     * fragment without a resume.
     */
    public void willBeDisplayed() {
        if (mIsViewLoaded == false) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    willBeDisplayed();
                }
            }, 100);
        } else {
            super.willBeDisplayed();
            DataLoader.SharedLoader(mContext).addDelegate(this);
            DataLoader.SharedLoader(mContext).checkAndClearExpriedData(mDataKey);
            mDataDict = DataLoader.SharedLoader(mContext).getDataWithKey(mDataKey);
            mDataDict.mIsUsing = true;

            if (mDataDict.mIsRequesting == true) {
                view.findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
            } else {
                if (mDataDict.mIsLoaded == true || mDataDict.mIsLastPage == true) {
                    view.findViewById(R.id.progress_layout).setVisibility(View.GONE);
                    showMemberData();
                } else {
                    view.findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
                    DataLoader.SharedLoader(mContext).requestNoticeMemberListingWithKey(mDataKey);
                }
            }
        }
    }

    public void willBeHidden() {
        super.willBeHidden();
    }

    /**
     * Clearing first means the new request starts from an empty record; the result arrives through
     * didDataLoadFininsh.
     */
    public void refresh() {
        DataLoader.SharedLoader(mContext).clearDataWithKey(mDataKey);
        DataLoader.SharedLoader(mContext).requestNoticeMemberListingWithKey(mDataKey);
    }

    /**
     * Scrolls to the first row with zero offset, but only when the "index" argument (default 0) is
     * non-negative and the list exists.
     */
    public void goToTop() {
        if (getArguments().getInt("index", 0) >= 0 && recyclerView != null) {
            LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
            layoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    /**
     * Removes only a trailing null placeholder. The removed index equals the new size: a size of
     * 21 with null at index 20 becomes 20, and notifyItemRemoved(20) is sent.
     */
    private void dismissLoadMoreProgressBar() {
        if (mDataset != null) {
            if (mAdapter != null) {
                if (mDataset.size() > 0) {
                    if (mDataset.get(mDataset.size()-1) == null) {
                        mDataset.remove(mDataset.size()-1);
                        mAdapter.notifyItemRemoved(mDataset.size());
                    }
                }
            }
        }
    }

    /**
     * Renders the loader's current listing. If the fragment is not yet added, it retries every 100
     * ms. The scroll listener receives firstShowTime and isLastPage so paging knows where to
     * continue or stop. mDataset is rebuilt from scratch each time and keeps only Notice objects.
     */
    public void showMemberData() {
        if (isAdded() == false) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showMemberData();
                }
            }, 100);
            return;
        }

        // update dataDict
        mDataDict = DataLoader.SharedLoader(mContext).getDataWithKey(mDataKey);

        mRecyclerViewScrollListener.firstShowTime = mDataDict.mFirstShowTime;
        mRecyclerViewScrollListener.isLastPage = mDataDict.mIsLastPage;

        mDataset.clear();
        for (Object object : mDataDict.mListingData) {
            if (object instanceof Notice) {
                Notice notice = (Notice) object;
                mDataset.add(notice.clone());
            }
        }

        dismissLoadMoreProgressBar();

        recyclerView.setLayoutManager(layoutManager);

        // The adapter and its delegate are created once. Later renders only notify, because
        // mDataset stays the same list instance the adapter holds.
        if (mAdapter == null) {
            mAdapter = new NoticeListingAdapter(mContext, mDataset);
            mAdapter.setDelegateListener(new NoticeListingAdapter.Delegate() {
                @Override
                public void setEmptyViewContent(ImageView ivBackgroundIcon, TextView tvContent) {

                }

                @Override
                public void onNoticePressed(Notice notice) {
                    // A photoLike notice opens the like list with a Photo and type 2. A blogLike
                    // notice opens it with type 1 and a Blog assembled from the notice's key,
                    // image and description, plus the current member's photo, age, name and random
                    // key. Other types do nothing.
                    if (notice.mType.equals("photoLike")) {
                        Photo photo = new Photo();
                        photo.mPkey = notice.mPhotoPkey;
                        photo.mPhotoURL = notice.mImage;
                        Intent intent = new Intent(mContext, LikeListActivity.class);
                        intent.putExtra("content", photo);
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    } else if (notice.mType.equals("blogLike")) {
                        Blog blog = new Blog();
                        blog.mPkey = notice.mBlogPkey;
                        blog.mImage1 = notice.mImage;
                        blog.mPhoto = AppGlobal.mMember().mPhoto;
                        blog.mAge = AppGlobal.mMember().mAge;
                        blog.mName = AppGlobal.mMember().mName;
                        blog.mRandomKey = AppGlobal.mMember().mRandomKey;
                        blog.mBlogContent = notice.mDescription;

                        Intent intent = new Intent(mContext, LikeListActivity.class);
                        intent.putExtra("content", blog);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }
                }

                @Override
                public void onProfilePressed(Notice notice) {
                    // For another member's notice, a blurred one leads to the payment plan;
                    // otherwise the notice is stashed with setTempMemberData and the profile opens
                    // with its keys and photo. For the member's own notice, only a non-VIP member
                    // is sent to the payment plan.
                    if (!notice.isSelfNotice()) {
                        if (notice.mIsBlur) {
                            intentToPayment();
                        } else {
                            MemberProfileActivity.setTempMemberData(notice);
                            Intent intent = new Intent(getContext(), MemberProfileActivity.class);
                            intent.putExtra("userKey", notice.mUserPKey);
                            intent.putExtra("randomKey", notice.mRandomKey);
                            intent.putExtra("profilePhoto", notice.mPhoto);
                            startActivity(intent);
                        }
                    } else {
                        if (!MemberHelper.isVIP(AppGlobal.mMember().mVipExpireDate)) {
                            intentToPayment();
                        }
                    }
                }
            });
            recyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }

        if (mRecyclerViewScrollListener != null) {
            mRecyclerViewScrollListener.setLoaded();
        }

        swipeRefreshLayout.setRefreshing(false);
        view.findViewById(R.id.progress_layout).setVisibility(View.GONE);

        // Read flags run 200 ms after rendering and walk mDataDict.mListingData, the loader's own
        // objects rather than the adapter's clones, so the flags they set are the ones setReadFlag
        // checks.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                updateNoticeReadFlag();
            }
        }, 200);
    }

    /**
     * Gathers unread notices whose record has not been sent and splits them by type, compared
     * case-insensitively, into two batches. Every such notice gets mIsUnreadRecordSent = true,
     * whatever its type or key, so later renders skip it. Example: blogLike keys A and B give
     * "[{'pkey':'A'},{'pkey':'B'}]" for updateReadFlag. An empty batch sends nothing.
     */
    public void updateNoticeReadFlag() {
        if (mDataDict.mListingData != null && mDataDict.mListingData.size() > 0) {
            ArrayList<String> photoLikeNoticePkeyList = new ArrayList<>();
            ArrayList<String> blogLikeNoticePkeyList = new ArrayList<>();

            for (Object object : mDataDict.mListingData) {
                if (object instanceof Notice) {
                    Notice notice = (Notice)object;
                    if (notice.mIsRead == false && notice.mIsUnreadRecordSent == false) {
                        if (notice.mType.equalsIgnoreCase("blogLike")) {
                            if (notice.mPkey != null) {
                                blogLikeNoticePkeyList.add("{'pkey':'" + notice.mPkey + "'}");
                            }
                        } else if (notice.mType.equalsIgnoreCase("photoLike")) {
                            if (notice.mPkey != null) {
                                photoLikeNoticePkeyList.add("{'pkey':'" + notice.mPkey + "'}");
                            }
                        }

                        notice.mIsUnreadRecordSent = true;
                    }
                }

            }

            if (blogLikeNoticePkeyList.size() > 0) {
                String reqData = "[" + TextUtils.join(",", blogLikeNoticePkeyList) + "]";
                noticeRequest.updateReadFlag(reqData);
            }

            if (photoLikeNoticePkeyList.size() > 0) {
                String reqData = "[" + TextUtils.join(",", photoLikeNoticePkeyList) + "]";
                noticeRequest.updatePhotoLikeReadFlag(reqData);
            }
        }
    }

    /**
     * Opens the payment plan as a popup with comeFrom 14, then applies the dialog transition
     * animation.
     */
    private void intentToPayment() {
        Intent intent = new Intent(mContext, PaymentPlanActivity.class);
        intent.putExtra("isPopup", true);
        intent.putExtra("comeFrom", 14);
        startActivity(intent);
        AnimationHelper.intentDialogAnimation(mContext);
    }

    /**
     * Local only, with no request: each notice whose unread record was sent becomes mIsRead = true
     * in the loader's listing.
     */
    private void setReadFlag() {
        if (mDataDict.mListingData != null && mDataDict.mListingData.size() > 0) {
            for (Object object : mDataDict.mListingData) {
                if (object instanceof Notice) {
                    Notice notice = (Notice)object;
                    if (notice.mIsUnreadRecordSent) {
                        notice.mIsRead = true;
                    }
                }
            }
        }
    }

    /**
     * Debounce: the first call schedules a badge reload 2000 ms later, and calls in between are
     * dropped. With completions at 0 ms and 500 ms, exactly one reload happens at 2000 ms, after
     * which the flag reopens.
     */
    public void reloadBadge() {
        if (isWaitingReadRequest) {
            return;
        }
        isWaitingReadRequest = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BadgeReloadHelper.SharedHelper(getContext()).setReloadNow();
                isWaitingReadRequest = false;
            }
        }, 2000);
    }

    /**
     * Key match is case-insensitive. After rendering, the scroll listener's onPreloadLoadMore
     * receives a start of 13 and an end of 13 plus preloadImageSize, with the other two arguments
     * at zero.
     */
    @Override
    public void didDataLoadFininsh(String dataKey) {
        if (dataKey.equalsIgnoreCase(mDataKey) == false) return;
        showMemberData();

        if (mRecyclerViewScrollListener != null) {
            int preloadSize = RecyclerViewScrollListener.preloadImageSize;
            mRecyclerViewScrollListener.onPreloadLoadMore(13, 13 + preloadSize, 0, 0);
        }
    }

    @Override
    public void didDataLoadFail(String dataKey) {
        // The loader has given up on this key: the placeholder row, spinner and progress view go,
        // and the next scroll to the end may ask for the same page again.
        if (dataKey.equalsIgnoreCase(mDataKey) == false) return;
        dismissLoadMoreProgressBar();
        mRecyclerViewScrollListener.setLoaded(false);
        swipeRefreshLayout.setRefreshing(false);
        view.findViewById(R.id.progress_layout).setVisibility(View.GONE);
    }

    /**
     * isAdded is checked first because the body uses getActivity. The progress view is shown
     * through runOnUiThread, since this callback may arrive off the main thread, while refresh
     * itself runs on the calling thread.
     */
    @Override
    public void didDataLoadRefresh(String dataKey) {
        if (isAdded() == false) return;
        if (dataKey.equalsIgnoreCase(mDataKey) == false) return;

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
            }
        });
        refresh();
    }

    /**
     * The listing reaches this fragment through the DataLoader callbacks, and this handler does
     * nothing.
     */
    @Override
    public void didNoticeRequest_GetListFinished(NoticeRequest request, ArrayList<Notice> noticeList, String dateTime, boolean isLastPage) {

    }

    /**
     * Completion of the blog-like read-flag batch; it shares the reloadBadge debounce with the
     * photo-like completion.
     */
    @Override
    public void didNoticeRequest_UpdateUnreadFinished(String successMessage) {
        reloadBadge();
    }

    @Override
    public void didNoticeRequest_UpdateBlogLikeUnreadFinished(String successMessage) {

    }

    @Override
    public void didNoticeRequest_UpdateBlogReplyUnreadFinished(String successMessage) {

    }

    @Override
    public void didNoticeRequest_UpdateBlogInnerReplyUnreadFinished(String successMessage) {

    }

    /**
     * Completion of the photo-like batch; a reload already pending from the blog batch absorbs
     * this call.
     */
    @Override
    public void didNoticeRequest_UpdatePhotoLikeUnreadFinished(String successMessage) {
        reloadBadge();
    }

    @Override
    public void didNoticeRequest_Error(NoticeRequest request, int messageType, String message, ETConnection.ConnectionErrorType errorType, int errorCode) {

    }
}
