/*
 * Shows the members listed under the "MemberListing_BrowseRecord" key of the shared DataLoader in
 * a RecyclerView, with swipe-to-refresh, load-more paging, image preloading, a tip banner and a
 * VIP lock overlay. onCreateView wires the views, initBrowserRecordList builds the list and
 * listeners, and willBeDisplayed registers with the DataLoader and then either waits for a running
 * request, starts the first one or draws cached data. Every finished load arrives in
 * didDataLoadFininsh, which calls showMemberData to copy the shared DataObject into mDataset and
 * redraw. A rise in the browse unread badge count triggers a refresh, and likes go through
 * YesNoHelper, whose callback redraws the matching row.
 */
package com.seldanex.android.content.activity.browserecord;

import android.app.Activity;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.base.BaseFragment;
import com.seldanex.android.content.activity.base.RecyclerViewScrollListener;
import com.seldanex.android.content.activity.member.ViewProfile.MemberProfileActivity;
import com.seldanex.android.content.activity.payment.PaymentPlanActivity;
import com.seldanex.android.content.activity.yesno.YesNoGridAdapter;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.global.GifDrawableImageViewTarget;
import com.seldanex.android.content.helper.AnimationHelper;
import com.seldanex.android.content.helper.BadgeReloadHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.GlideHelper;
import com.seldanex.android.content.helper.YesNoHelper;
import com.seldanex.android.content.module.DataObject;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.request.DataLoader;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class BrowserRecordListFragment extends BaseFragment implements DataLoader.DataLoaderDelegate, YesNoHelper.YesNoHelperDelegate, BadgeReloadHelper.BadgeReloadHelperDelegate {

    private RecyclerView recyclerView;
    private BrowserRecordListAdapter mAdapter;
    /**
     * Local copy of the shared listing. The same instance is handed to the adapter's constructor,
     * so showMemberData clears and refills it in place and never replaces it. A trailing null
     * entry is the load-more placeholder that dismissLoadMoreProgressBar removes, and the preload
     * loops skip null rows.
     */
    private ArrayList<Member> mDataset = new ArrayList<Member>();
    private SwipeRefreshLayout swipeRefreshLayout;
    private GridLayoutManager layoutManager;
    private LinearLayoutManager linearLayoutManager;
    private YesNoGridAdapter mGridAdapter;
    private RelativeLayout viewLock,notifyCountLayout;
    private LinearLayout viewLockContent;
    private ImageView ivLock,ivTip;
    private Context mContext;
    private LinearLayout llEmptyView;
    private RelativeLayout rlTips;
    public AppAlertView appAlertView;

    private FrameLayout fl_view;
    private RecyclerViewScrollListener mRecyclerViewScrollListener;
    /**
     * Read by the adapter's setEmptyViewContent when it fills the empty view. showMemberData sets
     * it before notifying the adapter, so it holds the latest server message only while the list
     * is empty.
     */
    private String emptyMsg = "";
    private View view;
    /**
     * Shared DataObject for mDataKey, fetched again in willBeDisplayed and showMemberData. It
     * stays null until willBeDisplayed reaches its loaded branch, and onLoadMore, onBlockChat and
     * updateBrowseRecordReadFlag read it without a null check.
     */
    private DataObject mDataDict;

    /**
     * Set at the end of onCreateView. initBrowserRecordList calls willBeDisplayed one line
     * earlier, so on first creation that call finds this false and takes the 100 ms retry path.
     */
    private boolean mIsViewLoaded = false;
    private String mDataKey = "MemberListing_BrowseRecord";
    private ArrayList<Member> memberArrayList = new ArrayList<Member>();

    /**
     * Last browse unread count seen from BadgeReloadHelper. It starts at 0, so the first badge
     * reload with any unread entries triggers a refresh.
     */
    private int currentBadgeCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    /**
     * The index stored here is read back by goToTop, which only scrolls when it is 0 or more.
     * getArguments() is non-null only for instances built through this factory.
     */
    public static BrowserRecordListFragment newInstance(int index) {
        BrowserRecordListFragment f = new BrowserRecordListFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_browser_record_list, container, false);
        mContext = getAppCompatActivty();
        viewLock = (RelativeLayout) view.findViewById(R.id.viewLock);
        viewLockContent = (LinearLayout) view.findViewById(R.id.viewLockContent);
        ivLock = (ImageView) view.findViewById(R.id.ivLock);
        llEmptyView = (LinearLayout) view.findViewById(R.id.llEmptyView);
        rlTips = (RelativeLayout) view.findViewById(R.id.rlTips);
        ivTip = view.findViewById(R.id.ivTip);

        // Tapping the lock overlay opens PaymentPlanActivity as a popup with comeFrom 12.
        // showVipPromptView opens the same screen with comeFrom 4.
        viewLockContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(mContext, PaymentPlanActivity.class);
                mIntent.putExtra("isPopup", true);
                mIntent.putExtra("comeFrom", 12);
                mContext.startActivity(mIntent);
                AnimationHelper.intentDialogAnimation(mContext);
            }
        });

        Glide.with(mContext)
                .load(R.drawable.ic_vip_lock)
                .into(new GifDrawableImageViewTarget(ivLock, 1, true));

        // equalsIgnoreCase returns false for a null gender, so a member with no gender gets the
        // girl tip image, the same as any value other than "male".
        ivTip.setImageDrawable("male".equalsIgnoreCase(AppGlobal.mMember().mGender) ?
                mContext.getResources().getDrawable(R.drawable.ic_browse_tip_boy) : mContext.getResources().getDrawable(R.drawable.ic_browse_tip_girl));

        initBrowserRecordList(view);
        mIsViewLoaded = true;
        BadgeReloadHelper.SharedHelper().addDelegate(this);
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

    private void initBrowserRecordList(View view) {

        // The loading indicator stays up until showMemberData or a non-requesting branch of
        // willBeDisplayed hides it.
        GeneralHelper.showLoading(view);

        // The message refers to the opposite gender of the current member
        String gender = "";
        // Only "female", after trimming and lower-casing, selects the "he" string. A null or any
        // other gender falls through to "she".
        if ((AppGlobal.mMember().mGender != null) && AppGlobal.mMember().mGender.trim().toLowerCase().equals("female")) {
            gender = mContext.getResources().getString(R.string.general_he);
        } else {
            gender = mContext.getResources().getString(R.string.general_she);
        }

        String message = mContext.getResources().getString(R.string.browse_record_title_watched, gender);
        ((TextView) view.findViewById(R.id.tvBrowseMessage)).setText(message);

        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_recycler_view);
        recyclerView.setHasFixedSize(false);
        linearLayoutManager = new LinearLayoutManager(mContext);
        // goToTop and showMemberData cast getLayoutManager() to LinearLayoutManager, so they
        // depend on this manager being set.
        recyclerView.setLayoutManager(linearLayoutManager);

        // onLoadMore ignores its page and firstShowTime arguments and asks the DataLoader for the
        // next chunk of mDataKey. While a request is already running it returns at once, so fast
        // scrolling cannot queue duplicate requests.
        mRecyclerViewScrollListener = new RecyclerViewScrollListener(getContext(), true) {
            @Override
            public void onLoadMore(int current_page, String firstShowTime) {
                if (mDataDict.mIsRequesting) {
                    return;
                }
                DataLoader.SharedLoader(getContext()).requestMemberListingWithKey(mDataKey);
            }

            @Override
            public void onPreloadLoadMore(int firstVisibleItem, int lastVisibleItem, int firstVisibleItem_Grid, int lastVisibleItem_Grid) {

                // Negative positions are clamped to 0 so the loops below never index below the
                // first row.
                if(firstVisibleItem < 0){
                    firstVisibleItem = 0;
                }
                if(lastVisibleItem < 0){
                    lastVisibleItem = 0;
                }
                if(firstVisibleItem_Grid < 0){
                    firstVisibleItem_Grid = 0;
                }
                if(lastVisibleItem_Grid < 0){
                    lastVisibleItem_Grid = 0;
                }

                // Pending preloads are cancelled before new ones are queued, so only the current
                // window is fetched.
                GlideHelper.cancelPreloadImage(getContext());
                if (mDataset == null) return;

                // Both ranges are inclusive and bounded by mDataset.size(). For example,
                // didDataLoadFininsh passes grid bounds 0 and 0, so the second loop preloads only
                // row 0 when the list is non-empty.
                for (int index = firstVisibleItem; index <= lastVisibleItem; index++) {

                    if (index < mDataset.size()) {
                        if(mDataset.get(index) == null){
                            continue;
                        }
                        Member user = mDataset.get(index);
                        String url = AppGlobal.getPhotoUrl(user.mPhoto);
                        if(getContext() != null)
                            GlideHelper.preloadImage(getContext(), url);

                    }
                }
                for (int index = firstVisibleItem_Grid; index <= lastVisibleItem_Grid; index++) {

                    if (index < mDataset.size()) {
                        if(mDataset.get(index) == null){
                            continue;
                        }
                        Member user = mDataset.get(index);
                        String url = AppGlobal.getPhotoUrl(user.mPhoto);
                        if(getContext() != null)
                            GlideHelper.preloadImage(getContext(), url);

                    }
                }
            }
        };

        recyclerView.addOnScrollListener(mRecyclerViewScrollListener);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.sl);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light
        );
        // When the DataLoader refuses a refresh, the spinner is stopped at once. Otherwise the
        // current data is backed up first and refresh() reloads the key.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (DataLoader.SharedLoader(getContext()).canRefresh(mDataKey)) {
                    // 刷新前將原資料備份，若無法刷新成功，則回復舊資料
                    DataLoader.SharedLoader(getContext()).keepOldDataForErrorUse(mDataKey);
                    BrowserRecordListFragment.this.refresh();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        willBeDisplayed();
    }

    @Override
    public void willBeDisplayed() {

        // Polls every 100 ms until onCreateView has finished, because the branch below needs the
        // views and the scroll listener.
        if (!mIsViewLoaded){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BrowserRecordListFragment.this.willBeDisplayed();
                }
            }, 100);
        }else {

            super.willBeDisplayed();

            // The fragment registers as a DataLoader delegate before reading the data, so a load
            // that finishes later still reaches didDataLoadFininsh.
            DataLoader.SharedLoader(getContext()).addDelegate(this);
            mDataDict = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);
            mDataDict.mIsUsing = true;

            // A request already in flight only shows the spinner, and its result arrives through
            // didDataLoadFininsh. Data that was never loaded, with more pages available, starts
            // the first request. In every other case the cached data is drawn at once and marked
            // read after 200 ms.
            if (mDataDict.mIsRequesting) {
                GeneralHelper.showLoading(this.view);
            } else if (!mDataDict.mIsLoaded && !mDataDict.mIsLastPage) {
                GeneralHelper.hideLoading(this.view);
                DataLoader.SharedLoader(getContext()).requestMemberListingWithKey(mDataKey);
            } else {
                GeneralHelper.hideLoading(this.view);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateBrowseRecordReadFlag();
                    }
                }, 200);

                showMemberData();
            }
        }
    }

    @Override
    public void willBeHidden() {
        super.willBeHidden();
        // Hidden fragments stop receiving load callbacks. willBeDisplayed registers again when the
        // fragment is shown.
        DataLoader.SharedLoader(getContext()).removeDelegate(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Before the delegates are dropped, the unread marks on the "MemberListing_MenuRecord"
        // listing are cleared.
        updateLocalReadFlag();
        DataLoader.SharedLoader(getContext()).removeDelegate(this);
        BadgeReloadHelper.SharedHelper().removeDelegate(this);
    }

    @Override
    public void refresh() {
        // The stored data for the key is cleared before the new request. The redraw happens later,
        // in didDataLoadFininsh.
        DataLoader.SharedLoader(getContext()).clearDataWithKey(mDataKey);
        DataLoader.SharedLoader(getContext()).requestMemberListingWithKey(mDataKey);
    }

    @Override
    public void goToTop() {

        int index = getArguments().getInt("index", 0);
        if(index >= 0){
            if(recyclerView != null){
                LinearLayoutManager layoutManager = ((LinearLayoutManager)recyclerView.getLayoutManager());
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
        }
    }

    /**
     * Removes the trailing null placeholder and notifies its old position, which equals the new
     * size. Example: 21 entries with a null at 20 leave 20 entries, and position 20 is notified.
     */
    private void dismissLoadMoreProgressBar() {
        if (mDataset != null && mAdapter != null && mDataset.size() > 0)
            if (mDataset.get(mDataset.size() - 1) == null) {
                mDataset.remove(mDataset.size() - 1);
                mAdapter.notifyItemRemoved(mDataset.size());
            }
    }

    /**
     * Passes the whole shared listing and its size to BadgeReloadHelper, with false as the flag,
     * so the flags are updated across the full list.
     */
    public void updateBrowseRecordReadFlag() {
        if (mDataDict.mListingData != null)
            BadgeReloadHelper.SharedHelper().updateBrowseRecordUnreadFlag(mDataDict.mListingData, mDataDict.mListingData.size(), false);
    }

    /**
     * Clears mIsUnreadRecord in place on every non-null member of the menu listing. It returns
     * early when that listing is missing or empty.
     */
    private void updateLocalReadFlag() {
        DataObject mMenuData = DataLoader.SharedLoader(getContext()).getDataWithKey("MemberListing_MenuRecord");
        if (mMenuData == null || mMenuData.mListingData == null || mMenuData.mListingData.size() <= 0) {
            return;
        }
        for (int i = 0; i < mMenuData.mListingData.size(); i++) {
            Member mMember = (Member) mMenuData.mListingData.get(i);
            if (mMember == null)
                continue;
            if (mMember.mIsUnreadRecord) {
                mMember.mIsUnreadRecord = false;
            }
        }
    }

    public void showMemberData() {

        // Retries every 100 ms until the fragment is attached, since the redraw needs getContext()
        // and the views.
        if (!isAdded()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BrowserRecordListFragment.this.showMemberData();
                }
            }, 100);

            return;
        }

        mDataDict = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);

        // Copies the loader's paging state into the scroll listener so load-more requests stop
        // once the last page is reached.
        mRecyclerViewScrollListener.firstShowTime = mDataDict.mFirstShowTime;
        mRecyclerViewScrollListener.isLastPage = mDataDict.mIsLastPage;

        int oldCount = mDataset.size();
        mDataset.clear();

        mDataset.addAll(mDataDict.mListingData);

        // A first page means fresh data, so the list jumps back to the top.
        if (mDataDict.mCurrentPage == 1) {
            LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
            layoutManager.scrollToPositionWithOffset(0, 0);
        }

        if ((mDataset == null || mDataset.size() == 0) && mDataDict.mMessage != null && !mDataDict.mMessage.isEmpty()) {
            emptyMsg = mDataDict.mMessage;
        } else {
            emptyMsg = "";
        }

        // The placeholder is removed before the empty check below. A listing of just [null]
        // therefore becomes size 0 and shows the empty view.
        this.dismissLoadMoreProgressBar();

        if(mDataset.size() == 0){
            rlTips.setVisibility(View.GONE);
            llEmptyView.setVisibility(View.VISIBLE);
        }else {
            rlTips.setVisibility(View.VISIBLE);
            llEmptyView.setVisibility(View.GONE);

        }

        // The adapter is built and attached only on the first draw. Later draws reuse it through
        // notifyDataSetChanged on the same mDataset.
        if (mAdapter == null) {
            mAdapter = new BrowserRecordListAdapter(getContext(), mDataset);
            mAdapter.setDelegateListener(new BrowserRecordListAdapter.Delegate() {
                @Override
                public void onItemLongClick(View view, int position) {
                }

                @Override
                public void setEmptyViewContent(View emptyView) {
                    ((TextView) emptyView).setText(emptyMsg);
                }

                @Override
                public void onItemClick(View view, int position) {
                    // The tapped Member goes to MemberProfileActivity through its static setter,
                    // alongside the keys in the extras. Request code 200 is the one
                    // onActivityResult checks.
                    MemberProfileActivity.setTempMemberData(mAdapter.mDataset.get(position));
                    Intent mIntent = new Intent(view.getContext(), MemberProfileActivity.class);
                    mIntent.putExtra("randomKey", mAdapter.mDataset.get(position).mRandomKey);
                    mIntent.putExtra("userKey", mAdapter.mDataset.get(position).mPkey);
                    mIntent.putExtra("position", position);
                    ((Activity) view.getContext()).startActivityForResult(mIntent, 200);
                }

                @Override
                public void onLikeClick(View view, final int index) {
                    // The fragment registers as a YesNoHelper delegate before the like is sent, so
                    // YesNoHelperAddYesNoFinished can redraw the row.
                    YesNoHelper sharedHelper = YesNoHelper.getSharedHelper(getContext());
                    sharedHelper.addDelegate(BrowserRecordListFragment.this);
                    Member mTargetMember = mDataset.get(index);
                    sharedHelper.addYesNo(mTargetMember, true, false);
                }

                @Override
                public void onBlockChat() {
                    // With a block-chat message, an alert is shown first, and both its confirm and
                    // close buttons dismiss it before opening the VIP prompt. Without a message,
                    // the prompt opens directly.
                    if (!TextUtils.isEmpty(mDataDict.blockChatAlert)) {
                        appAlertView = new AppAlertView(mContext);
                        appAlertView.setTitle(mContext.getResources().getString(R.string.Activity_Msg_Alert_Title));
                        appAlertView.addMessage(mDataDict.blockChatAlert);
                        appAlertView.setCanFocusable(false);
                        appAlertView.addButton(R.string.general_confirm, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (appAlertView != null) {
                                    appAlertView.dismiss();
                                    appAlertView = null;
                                }
                                showVipPromptView();
                            }
                        });
                        appAlertView.addCloseButtonClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (appAlertView != null) {
                                    appAlertView.dismiss();
                                    appAlertView = null;
                                }
                                showVipPromptView();
                            }
                        });
                        appAlertView.show();
                    }else{
                        showVipPromptView();
                    }
                }
            });
            recyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }

        // After each draw, the load-more listener, the refresh spinner and the loading indicator
        // are all reset, whichever path triggered the draw.
        if (mRecyclerViewScrollListener != null)
            mRecyclerViewScrollListener.setLoaded();
        swipeRefreshLayout.setRefreshing(false);
        GeneralHelper.hideLoading(view);

        // The lock overlay follows the loader's restricted flag on every draw, so it can both
        // appear and disappear.
        if(mDataDict.mRestrictedView){
            this.showLockView();
        }else{
            this.hideLockView();
        }
    }

    public void showVipPromptView() {
        Intent mIntent = new Intent(mContext, PaymentPlanActivity.class);
        mIntent.putExtra("isPopup", true);
        // Same payment popup as the lock overlay, but with comeFrom 4.
        mIntent.putExtra("comeFrom", 4);
        mContext.startActivity(mIntent);
        AnimationHelper.intentDialogAnimation(mContext);
    }

    @Override
    public void didReceiveNewMessage(int totalMessagesCount) {

    }

    @Override
    public void didBadgeReloaded(int totalMessageCount) {
        // Refreshes only when the unread count rises. Example: 2 then 3 refreshes, while 3 then 1
        // does not but still stores 1 as the new baseline.
        int previousBadgeCount = currentBadgeCount;
        currentBadgeCount = BadgeReloadHelper.SharedHelper().mBrowseUnreadCount;
        if(currentBadgeCount > previousBadgeCount){
            refresh();
        }
    }

    private void showLockView() {
        viewLock.setVisibility(View.VISIBLE);
    }

    private void hideLockView() {
        viewLock.setVisibility(View.GONE);
    }


    @Override
    public void didDataLoadFininsh(String dictName) {
        // The loader is shared across many listings, so callbacks for other keys are ignored here.
        if (!dictName.equalsIgnoreCase(mDataKey))
            return;

        // After the redraw, the newly loaded records are marked read, and images for list rows 13
        // through 13 + preloadImageSize are preloaded.
        this.showMemberData();
        updateBrowseRecordReadFlag();
        if (mRecyclerViewScrollListener != null)
            mRecyclerViewScrollListener.onPreloadLoadMore(13, 13 + RecyclerViewScrollListener.preloadImageSize, 0, 0);
    }

    @Override
    public void didDataLoadFail(String dictName) {

    }

    @Override
    public void didDataLoadRefresh(String dictName) {

        // A detached fragment ignores the callback, since showLoading and refresh need a host
        // activity and context.
        if (!isAdded()) {
            return;
        }

        if (dictName.equalsIgnoreCase(mDataKey)) {
            // Only the loading indicator is posted to the UI thread. refresh() runs on the calling
            // thread.
            getAppCompatActivty().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GeneralHelper.showLoading(view);
                }
            });

            this.refresh();
        }
    }

    @Override
    public void YesNoHelperAddYesNo(String user_pkey) {
    }

    @Override
    public void YesNoHelperAddYesNoFinished(Boolean alreadyReceiveChatBefore, String user_pkey, Boolean isSuperLike, String chatPkey) {
        // Nothing is redrawn when the chat was already received. Otherwise only the first row
        // whose mPkey matches is redrawn.
        if (alreadyReceiveChatBefore){
            return;
        }

        int index = 0;
        for (Member mTargetMember: mDataset) {
            if (mTargetMember.mPkey.equals(user_pkey)) {
                if (mAdapter != null) {
                    mAdapter.notifyItemChanged(index);
                }
                return;
            }

            index += 1;
        }
    }

    @Override
    public void YesNoHelperAddYesNoFail(String pkey) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 matches the one used when a profile is opened from a row. It is
        // answered with a full redraw whatever the resultCode is.
        if (requestCode == 200) {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
