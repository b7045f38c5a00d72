/*
 * Shows a paged list of members for one data key in a RecyclerView with pull-to-refresh, a
 * load-more footer and photo preloading. The data lives in the shared DataLoader under mDataKey.
 * willBeDisplayed reads it or asks for it, the loader answers through didDataLoadFininsh, and
 * showMemberData copies the listing into mDataset and binds the adapter. NotificationCenter events
 * remove a reported member or force a reload for this key. onCreateView must run first, since it
 * wires the views, listeners and the loader delegate. Both willBeDisplayed and showMemberData
 * retry every 100 ms until the view is built or the fragment is attached.
 */
package com.seldanex.android.content.activity.scene;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.base.BaseFragment;
import com.seldanex.android.content.activity.base.RecyclerViewScrollListener;
import com.seldanex.android.content.activity.chat.ChatDetailActivity;
import com.seldanex.android.content.activity.member.ViewProfile.MemberProfileActivity;
import com.seldanex.android.content.activity.payment.PaymentPlanActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.AnimationHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.GlideHelper;
import com.seldanex.android.content.module.DataObject;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.request.DataLoader;

import et.android.library.helper.Notification.NotificationCenter;

import java.util.ArrayList;

/**
 * Receives load results as a DataLoader delegate and app-wide events as a NotificationCenter
 * observer; both registrations are made in initSceneList and dropped in onDestroyView.
 */
public class SceneMemberListingFragment extends BaseFragment implements DataLoader.DataLoaderDelegate, NotificationCenter.Notifiable
{
    private View view;
    private Context mContext;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SceneMemberListingAdapter mAdapter;
    /**
     * Also stored in the arguments bundle by newInstance, which is where goToTop reads it from.
     */
    private int index = 0;
    private LinearLayoutManager layoutManager;
    private RecyclerViewScrollListener mRecyclerViewScrollListener;

    private LinearLayout llEmpty;
    private TextView tvEmpty;

    /**
     * Key under which the DataLoader keeps this listing's DataObject; newInstance replaces this
     * default.
     */
    private String mDataKey = "ChatListing_AllMember";
    /**
     * Backing list for the adapter; a trailing null entry stands for the load-more progress row.
     */
    private ArrayList<Member> mDataset = new ArrayList<>();
    //Member Listing
    private DataObject mDataDict;
    private AppAlertView appAlertView;

    /**
     * Static, so it is shared by every instance of this fragment. It is set before a load whose
     * result must be redrawn and cleared in didDataLoadFininsh once drawn.
     */
    public static boolean isManualRefresh = false;
    /**
     * False only until the first full willBeDisplayed pass, which hands it to getOtherData.
     */
    private boolean isPreloaded = false;

    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    /**
     * Set only at the end of onCreateView, so willBeDisplayed waits until every view and listener
     * exists.
     */
    private boolean mIsViewLoaded; //Use it to check should fragment willBeDisplayed & willBeHidden

    /**
     * Sets the fields directly and also writes index and key into the arguments bundle.
     */
    public static SceneMemberListingFragment newInstance(int index, String key) {
        SceneMemberListingFragment fragment = new SceneMemberListingFragment();
        fragment.mDataKey = key;
        fragment.index = index;
        Bundle b = new Bundle();
        b.putInt("index", index);
        b.putString("datakey", key);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_scene_member_listing, container, false);
        // The activity is kept as context; didDataLoadRefresh later casts it to Activity to reach
        // the UI thread.
        mContext = getAppCompatActivty();

        // Must run before initSceneList, which uses recyclerView and swipeRefreshLayout right
        // away.
        findViewById();
        initSceneList(view);

        mIsViewLoaded = true;

        return view;
    }

    private void initSceneList(View view) {
        //Observer
        NotificationCenter.singelton().addObserver(NotificationCenter.NotificationID.REPORT_USER, this);
        NotificationCenter.singelton().addObserver(NotificationCenter.NotificationID.REFRESH_LISTING, this);
        GeneralHelper.showLoading(view);

        //RecyclerView
        recyclerView.setHasFixedSize(false);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

        // Drives paging and image preloading from scroll position; firstShowTime and isLastPage
        // are fed to it by showMemberData.
        mRecyclerViewScrollListener = new RecyclerViewScrollListener(getContext()){
            @Override
            public void onLoadMore(int current_page, String firstShowTime) {
                // Skips the call while a page request for this key is already in flight, so no
                // second footer or request is added.
                if (mDataDict.mIsRequesting) {
                    return;
                }
                // Adds a null footer row before asking for the next page; with 20 members the list
                // grows to 21 and row 20 is inserted. dismissLoadMoreProgressBar removes it again.
                mDataset.add(null);
                mAdapter.notifyItemInserted(mDataset.size() - 1);
                DataLoader.SharedLoader(getContext()).requestMemberListingWithKey(mDataKey);
            }
            @Override
            public void onPreloadLoadMore(int topPreloadStart, int topPreloadEnd, int bottomPreloadStart, int bottomPreloadEnd) {
                GlideHelper.cancelPreloadImage(getContext());
                if(mDataset == null){
                    return;
                }
                for (int i = topPreloadStart; i <= topPreloadEnd; i++) {
                    if(i < mDataset.size() && mDataset.get(i) != null){
                        String url = AppGlobal.getPhotoUrl(mDataset.get(i).mPhoto);

                        if (getContext() != null) {
                            GlideHelper.preloadImage(getContext(), url);
                        }
                    }
                }
                for (int i = bottomPreloadStart; i <= bottomPreloadEnd; i++) {
                    // A negative bottomPreloadStart turns off the whole bottom range.
                    if(bottomPreloadStart > -1 && i < mDataset.size() && mDataset.get(i) != null){
                        String url = AppGlobal.getPhotoUrl(mDataset.get(i).mPhoto);

                        if (getContext() != null) {
                            GlideHelper.preloadImage(getContext(), url);
                        }
                    }
                }
            }
        };
        recyclerView.addOnScrollListener(mRecyclerViewScrollListener);

        //SwipeRefreshLayout
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // When the loader allows a refresh, it first keeps the old data for use on error and then
        // reloads. Otherwise the spinner is stopped here, because no load will reach
        // showMemberData to stop it.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (DataLoader.SharedLoader(getContext()).canRefresh(mDataKey)) {

                    DataLoader.SharedLoader(getContext()).keepOldDataForErrorUse(mDataKey);

                    refresh();

                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        // Registers for didDataLoad callbacks; onDestroyView removes it.
        DataLoader.SharedLoader(getContext()).addDelegate(this);
    }

    private void findViewById(){
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.sl);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        llEmpty = (LinearLayout) view.findViewById(R.id.llEmpty);
        tvEmpty = (TextView) view.findViewById(R.id.tvEmpty);
    }

    @Override
    public void willBeDisplayed() {

        //When page is swiped so soon, wait for the view to be loaded
        if (!mIsViewLoaded) {
            // The Handler posts to the current thread's looper and re-enters this method after 100
            // ms, repeating until onCreateView has finished.
            Handler checkViewPagerSTT = new Handler();
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    SceneMemberListingFragment.this.willBeDisplayed();
                }
            };
            checkViewPagerSTT.postDelayed(task, 100);
        } else {
            super.willBeDisplayed();
            // Expired data is cleared first, so the object read next reflects what is still valid.
            DataLoader.SharedLoader(getContext()).checkAndClearExpriedData(mDataKey);
            DataObject currentDataDict = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);

            // A pending reload is consumed on the loader's object so it fires once.
            // isManualRefresh makes didDataLoadFininsh redraw the result, and the early return
            // leaves mDataDict pointing at the loader's instance.
            if(currentDataDict.mReloadNow){
                currentDataDict.mReloadNow = false;

                isManualRefresh = true;

                GeneralHelper.showLoading(view);
                DataLoader.SharedLoader(getContext()).reloadDataWithKey(getContext(), mDataKey);
                mDataDict = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);
                return;
            }

            // The first call passes false and every later call passes true.
            DataLoader.SharedLoader(getContext()).getOtherData(mDataKey, isPreloaded);
            isPreloaded = true;

            // A fresh snapshot is taken when none is held or the loader has finished loading. A
            // changed mFirstShowTime means a different result set, so the list jumps back to the
            // first row.
            if (mDataDict == null || currentDataDict.mIsLoaded) {
                if(mDataDict != null && recyclerView != null && !mDataDict.mFirstShowTime.equals(currentDataDict.mFirstShowTime)) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }
                mDataDict = (DataObject) currentDataDict.clone();
            }

            // The flag is set on mDataDict, which at this point is usually the clone rather than
            // the loader's object.
            mDataDict.mIsUsing = true;

            // Three cases: a request is already running, so keep the spinner; nothing is loaded
            // and more pages may exist, so request the first page; otherwise draw what is held.
            if (mDataDict.mIsRequesting) {
                GeneralHelper.showLoading(view);
            } else if (!mDataDict.mIsLoaded && !mDataDict.mIsLastPage) { //初始的load
                GeneralHelper.showLoading(view);
                DataLoader.SharedLoader(getContext()).requestMemberListingWithKey(mDataKey);
            } else {
                GeneralHelper.hideLoading(view);
                showMemberData();
            }

        }
    }

    @Override
    public void willBeHidden() {
        super.willBeHidden();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from both sources so callbacks stop reaching a fragment without views.
        DataLoader.SharedLoader(getContext()).removeDelegate(this);
        NotificationCenter.singelton().removeObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Clears the cached data for this key before asking for it again, so the reply starts from the
     * first page. isManualRefresh guarantees the reply is drawn.
     */
    @Override
    public void refresh(){
        isManualRefresh = true;
        DataLoader.SharedLoader(getContext()).clearDataWithKey(mDataKey);
        DataLoader.SharedLoader(getContext()).requestMemberListingWithKey(mDataKey);
    }

    @Override
    public void goToTop() {
        // The index defaults to 0 when absent, so the scroll happens for any non-negative index.
        int page = getArguments().getInt("index", 0);
        if (page >= 0) {
            if (recyclerView != null) {
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            }
        }
    }

    /**
     * Removes the footer only if the last entry is the null placeholder. With 21 entries, row 20
     * is removed and notifyItemRemoved(20) is called, since the new size equals the old last
     * index.
     */
    private void dismissLoadMoreProgressBar(){
        if (mDataset != null && mAdapter != null && mDataset.size() > 0) {
            if (mDataset.get(mDataset.size() - 1) == null) {
                mDataset.remove(mDataset.size() - 1);
                mAdapter.notifyItemRemoved(mDataset.size());
            }
        }
    }

    private void showMemberData() {
        // Until the fragment is attached, the draw is retried every 100 ms.
        if (!isAdded()) {

            Handler checkViewPagerSTT = new Handler();
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    showMemberData();
                }
            };
            checkViewPagerSTT.postDelayed(task, 100);
            return;
        }

        //Set Data
            DataObject currentDataDict = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);

            // The held snapshot is replaced only when the loader has finished and is idle, so a
            // half-loaded state never overwrites what is shown.
            if (mDataDict == null || (currentDataDict.mIsLoaded && !currentDataDict.mIsRequesting)) {

                mDataDict = (DataObject) currentDataDict.clone();
            }

            // Hands the paging state to the scroll listener so the next load-more knows where it
            // stands.
            mRecyclerViewScrollListener.firstShowTime = mDataDict.mFirstShowTime;
            mRecyclerViewScrollListener.isLastPage = mDataDict.mIsLastPage;
            // The list object given to the adapter is refilled rather than replaced.
            mDataset.clear();
            mDataset.addAll(mDataDict.mListingData);
            // The adapter and its tap delegate are built on the first draw only; later draws just
            // notify.
            if (mAdapter == null) {
                mAdapter = new SceneMemberListingAdapter(mContext,mDataset);
                mAdapter.delegate= new SceneMemberListingAdapter.Delegate(){
                    @Override
                    public void onMemberProfileClicked(int position) {
                        // The full Member is passed through a static setter, and its keys go in
                        // the intent.
                        MemberProfileActivity.setTempMemberData(mDataset.get(position));

                        Intent intent = new Intent( mContext, MemberProfileActivity.class );
                        intent.putExtra("randomKey", mDataset.get(position).mRandomKey);
                        intent.putExtra("userKey", mDataset.get(position).mPkey);
                        intent.putExtra( "comeFrom", "scene");
                        startActivity( intent );
                    }

                    @Override
                    public void onPhoneButtonClicked(int position) {
                        // Inactive accounts get an alert. Active accounts without chat rights are
                        // sent to the payment screen with flag 25, and the rest open the chat
                        // screen.
                        if(AppGlobal.mMember().mAccActive){
                            if(!mDataset.get(position).canViewChat){
                                showVipPromptView(25);
                            } else {
                                Intent intent = new Intent(mContext, ChatDetailActivity.class);
                                intent.putExtra("randomKey", mDataset.get(position).mRandomKey);
                                intent.putExtra("memberKey", mDataset.get(position).mPkey);
                                intent.putExtra("memberPhoto", mDataset.get(position).mPhoto);
                                intent.putExtra("memberName", mDataset.get(position).mName);
                                intent.putExtra("memberAge", mDataset.get(position).mAge);
                                intent.putExtra("memberHot", mDataset.get(position).isHot);
                                intent.putExtra("memberLocation", mDataset.get(position).mLocation);
                                intent.putExtra("memberIndustry", mDataset.get(position).mIndustry);
                                intent.putExtra("isBlocked", mDataset.get(position).mIsBlocked);
                                intent.putExtra("receiveExcitingAudio", mDataset.get(position).receiveExcitingAudio);
                                startActivity(intent);
                            }
                        } else {
                            // The null check keeps a second alert from stacking on an open one.
                            // Clearing the field on dismiss lets the next tap show it again.
                            if (appAlertView == null){
                                appAlertView = new AppAlertView(getContext());
                                appAlertView.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
                                appAlertView.addMessage(getResources().getString(R.string.account_block_msg));
                                appAlertView.addButton(getResources().getString(R.string.general_confirm), null);
                                appAlertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        appAlertView = null;
                                    }
                                });
                                appAlertView.show();
                            }
                        }
                    }
                };

                recyclerView.setAdapter(mAdapter);
            } else {

                mAdapter.notifyDataSetChanged();
            }


        // Empty-state view: a server message has each literal backslash-n pair turned into a real
        // line break; with no message, a string resource is shown.
        if (mDataset.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(mDataDict.mEmptyMessage))
                tvEmpty.setText(mDataDict.mEmptyMessage.replace("\\n", "\n"));
            else
                tvEmpty.setText(mContext.getResources().getString(R.string.scene_listing_empty_message));
        }else{
            llEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        // After binding, this drops any footer row, marks loading done on the scroll listener,
        // stops the pull-to-refresh spinner and hides the loading overlay.
        dismissLoadMoreProgressBar();
        if (mRecyclerViewScrollListener != null) {
            mRecyclerViewScrollListener.setLoaded();
        }

        swipeRefreshLayout.setRefreshing(false);

        GeneralHelper.hideLoading(view);

    }

    /**
     * Opens the payment plans as a popup, passing the flag as comeFrom, then applies the dialog
     * transition.
     */
    private void showVipPromptView(int flag){
        Intent intent = new Intent(mContext, PaymentPlanActivity.class);
        intent.putExtra("isPopup", true);
        intent.putExtra("comeFrom", flag);
        startActivity(intent);
        AnimationHelper.intentDialogAnimation(mContext);
    }


    /**
     * Reacts only to its own key and adopts the loader's object itself, not a clone. Both branches
     * do the same work, so it redraws unless the object is null, or it is loaded with a page below
     * 1 and no manual refresh. It then preloads rows 13 to 13 + preloadImageSize and row 0.
     */
    @Override
    public void didDataLoadFininsh(String type) {

        if (type.equalsIgnoreCase(mDataKey)) {
            DataObject data = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);
            mDataDict = data;

            if(mDataDict != null && (!mDataDict.mIsLoaded || mDataDict.mCurrentPage > 1 || isManualRefresh)){
                showMemberData();
                isManualRefresh = false;
                if (mRecyclerViewScrollListener != null)
                    mRecyclerViewScrollListener.onPreloadLoadMore(13, 13 + RecyclerViewScrollListener.preloadImageSize, 0, 0);

            }else if(mDataDict != null && mDataDict.mCurrentPage == 1){
                showMemberData();
                isManualRefresh = false;
                if (mRecyclerViewScrollListener != null)
                    mRecyclerViewScrollListener.onPreloadLoadMore(13, 13 + RecyclerViewScrollListener.preloadImageSize, 0, 0);
            }
        }
    }

    @Override
    public void didDataLoadRefresh(String type) {
        // Ignored while detached, since mContext and view would not be usable.
        if (!isAdded()) {
            return;
        }

        // The loading overlay is posted to the UI thread, because the callback thread is not
        // assumed. The refresh itself is started directly.
        if (type.equalsIgnoreCase(mDataKey)) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GeneralHelper.showLoading(view);
                }
            });
            refresh();
        }
    }

    /**
     * A failed load changes nothing in this fragment.
     */
    @Override
    public void didDataLoadFail(String type) {}

    @Override
    public void onNotification(NotificationCenter.Notification notify) {
        // The info object is the reported Member. The first row with the same key, compared
        // ignoring case, is removed from both the shown list and mDataDict. Nothing happens before
        // the adapter exists.
        if (notify.getId() == NotificationCenter.NotificationID.REPORT_USER) {
            Member tmpMember = (Member) notify.getInfo();
            if(mAdapter != null){
                for(int i = 0; i < mDataset.size(); i++){
                    Member member = mDataset.get(i);

                    if(member != null && tmpMember.mPkey.equalsIgnoreCase(member.mPkey)){
                        if(mDataset.contains(member)){
                            mDataset.remove(member);
                        }
                        if(mDataDict.mListingData.contains(member)){
                            mDataDict.mListingData.remove(member);
                        }
                        break;
                    }
                }

                // Reapplies the same empty-state rule as showMemberData, then redraws the whole
                // list.
                if(mDataset.size() == 0){
                    llEmpty.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    if(!TextUtils.isEmpty(mDataDict.mEmptyMessage))
                        tvEmpty.setText(mDataDict.mEmptyMessage.replace("\\n", "\n"));
                    else
                        tvEmpty.setText(mContext.getResources().getString(R.string.scene_listing_empty_message));
                }else{
                    llEmpty.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }

                mAdapter.notifyDataSetChanged();
            }
        }else if(notify.getId() == NotificationCenter.NotificationID.REFRESH_LISTING){
            // The info object is a data key, and only a matching key triggers the reload.
            // isManualRefresh makes sure the result gets drawn.
            String typeStr = (String) notify.getInfo();

            if(typeStr.equalsIgnoreCase(mDataKey)){

                isManualRefresh = true;

                GeneralHelper.showLoading(view);
                DataLoader.SharedLoader(getContext()).reloadDataWithKey(getContext(), mDataKey);
            }
        }
    }
}
