/*
 * Shows dating events as an auto-advancing, wrap-around carousel in a ViewPager2, fed from the
 * shared DataLoader entry named by mDataKey. Events are copied into mDataset, and when there are
 * two or more, a clone of the last goes in front and a clone of the first at the end. The
 * page-change callback jumps off those padding pages to their real counterparts, so paging never
 * reaches an edge. A Timer clicks the right arrow every datingInterval seconds while the fragment
 * is shown and resumed and no join alert is open. Load completion, user reports and joins all end
 * in showMemberData, and the add-scene menu item fetches create options before opening the scene
 * editor.
 */
package com.seldanex.android.content.activity.story;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.base.BaseFragment;
import com.seldanex.android.content.activity.bottomview.MainContentActivity;
import com.seldanex.android.content.activity.chat.ChatDetailActivity;
import com.seldanex.android.content.activity.imageBrowser.ImageBrowserActivity;
import com.seldanex.android.content.activity.payment.PaymentPlanActivity;
import com.seldanex.android.content.activity.scene.create.SceneCreateActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.dialog.BaseDialog;
import com.seldanex.android.content.helper.ActivityResultHelper;
import com.seldanex.android.content.helper.AnimationHelper;
import com.seldanex.android.content.helper.DatingEventHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.PopupOrRedirectHelper;
import com.seldanex.android.content.module.DataObject;
import com.seldanex.android.content.module.DatingEvent;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.content.module.PopupOrRedirectData;
import com.seldanex.android.content.module.Scene;
import com.seldanex.android.request.DataLoader;
import com.seldanex.android.request.DatingEventRequest;

import et.android.library.connection.ETConnection;
import et.android.library.helper.Notification.NotificationCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class StoryListingFragment extends BaseFragment implements DataLoader.DataLoaderDelegate, NotificationCenter.Notifiable, DatingEventRequest.Delegate , StoryViewPagerAdapter.Delegate , DatingEventHelper.DatingEventHelperDelegate {

    /**
     * Root of the inflated layout; the loading helpers and the chat intent use it.
     */
    private View view;
    private int index = 0;
    /**
     * Static, so every instance shares it; set before a reload so didDataLoadFininsh redraws, and
     * cleared once it has.
     */
    public static boolean isManualRefresh = false;
    /**
     * Fragment's view of the loader entry: a clone() in willBeDisplayed and showMemberData, but
     * the loader's own object after didDataLoadFininsh or a forced reload.
     */
    private DataObject mDataDict;
    private Context mContext;
    /**
     * Key for every DataLoader call, matched case-insensitively against loader callback types and
     * REFRESH_LISTING info.
     */
    public String mDataKey = "DatingListing";

    private ViewPager2 mViewPager;
    private StoryViewPagerAdapter mAdapter;
    /**
     * Adapter's list, mutated in place and followed by notifyDataSetChanged; when padded, real
     * items sit at indexes 1 to size-2.
     */
    private ArrayList<DatingEvent> mDataset = new ArrayList<>();

    /**
     * Passed to getOtherData, so only the first display call sends false.
     */
    private boolean isPreloaded;
    /**
     * Blocks duplicate create-option requests; cleared by both the success and the error callback.
     */
    private boolean isRequesting;
    /**
     * Set only at the end of onCreateView; willBeDisplayed polls until it is true.
     */
    private boolean mIsViewLoaded;

    /**
     * Non-null while an error alert is open, which makes further errors show nothing.
     */
    private AppAlertView appAlertView;
    private DatingEventRequest mDatingEventRequest;

    private LinearLayout llEmpty;
    private TextView tvEmpty;
    /**
     * Last position reported by onPageSelected; the arrows page relative to it.
     */
    private int currentPage;
    private ArrayList<Scene.SceneInfo> itemDataset = new ArrayList<>();
    private ImageView ivStoryArrowLeft,ivStoryArrowRight;
    private RelativeLayout rlContent;

    /**
     * Non-null only while auto-advance is scheduled.
     */
    private Timer mTimer;

    public StoryListingFragment() {

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Add this line in order for this fragment to handle menu events.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    public static StoryListingFragment newInstance(int index){
        StoryListingFragment fragment = new StoryListingFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * findViewById must run before initStoryList, which attaches listeners to the arrows it finds.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.fragment_story_listing,container,false);
        // Stored as a Context but later cast to Activity for runOnUiThread.
        mContext = getAppCompatActivty();

        findViewById();
        initStoryList(view);
        mIsViewLoaded = true;
        return this.view;
    }

    /**
     * Registrations here are undone in onDestroyView; the spinner shown here stays up until
     * showMemberData hides it.
     */
    private void initStoryList(View view){
        NotificationCenter.singelton().addObserver(NotificationCenter.NotificationID.REPORT_USER, this);
        NotificationCenter.singelton().addObserver(NotificationCenter.NotificationID.REFRESH_LISTING, this);
        NotificationCenter.singelton().addObserver(NotificationCenter.NotificationID.BEFORE_JOIN_DATING_ALERT_SHOWN, this);
        NotificationCenter.singelton().addObserver(NotificationCenter.NotificationID.BEFORE_JOIN_DATING_ALERT_CLOSE, this);
        GeneralHelper.showLoading(view);
        DataLoader.SharedLoader(getContext()).addDelegate(this);
        DatingEventHelper.SharedHelper(getContext()).addDelegate(this);
        mDatingEventRequest = new DatingEventRequest(mContext);
        mDatingEventRequest.mDelegate = this;


        // With padding, going left from page 1 lands on the clone at 0, which the scroll callback
        // then swaps for the real last item.
        ivStoryArrowLeft.setOnClickListener(view1 -> {
            if (mDataset.size() > 1) {
                mViewPager.setCurrentItem(currentPage - 1 ,true);
            }
        });
        // The auto-advance timer drives the carousel through this same listener.
        ivStoryArrowRight.setOnClickListener(view1 -> {
            if (mDataset.size() > 1) {
                mViewPager.setCurrentItem(currentPage + 1 ,true);
            }
        });
    }

    private void findViewById(){
        mViewPager = view.findViewById(R.id.viewPager);
        ivStoryArrowLeft = view.findViewById(R.id.ivStoryArrowLeft);
        ivStoryArrowRight = view.findViewById(R.id.ivStoryArrowRight);
        llEmpty = view.findViewById(R.id.llEmpty);
        tvEmpty = view.findViewById(R.id.tvEmpty);
        rlContent = view.findViewById(R.id.rlContent);
    }

    /**
     * Retries every 100 ms until the view exists, then picks one of three paths: force a reload,
     * draw cached data, or request the listing.
     */
    @Override
    public void willBeDisplayed() {
        if (!mIsViewLoaded) {
            final Handler handle = new Handler();
            handle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    willBeDisplayed();
                }
            }, 100);
            return;
        }
        super.willBeDisplayed();
        // Uses the static activity reference; willBeHidden turns full screen off again.
        MainContentActivity.sMainContentActivity.setFullScreen(true);

        DataLoader.SharedLoader(getContext()).checkAndClearExpriedData(mDataKey);
        DataObject dataObject = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);
        // A reload flagged by the loader wins; drawing then waits for didDataLoadFininsh, which
        // redraws because isManualRefresh is set.
        if (dataObject.mReloadNow) {
            dataObject.mReloadNow = false;
            isManualRefresh = true;
            GeneralHelper.showLoading(view);
            DataLoader.SharedLoader(getContext()).reloadDataWithKey(getContext(), mDataKey);
            mDataDict = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);
            return;
        }
        // First call sends isPreloaded false, and every later one sends true.
        DataLoader.SharedLoader(getContext()).getOtherData(mDataKey, isPreloaded);
        isPreloaded = true;

        // Keeps the current snapshot unless there is none or the loader holds finished data.
        if (mDataDict == null || dataObject.mIsLoaded) {
            mDataDict = (DataObject) dataObject.clone();
        }
        mDataDict.mIsUsing = true;

        if (mDataDict.mIsRequesting) {
            GeneralHelper.showLoading(view);
        }
        else {
            // A last page counts as drawable even when mIsLoaded is false.
            if (mDataDict.mIsLoaded || mDataDict.mIsLastPage) {
                GeneralHelper.hideLoading(view);
                showMemberData();
                // The size is checked after showMemberData, so any padded list (two real items
                // give four) starts the timer.
                if (mDataset.size() > 1){
                    startTimer();
                }
            }
            else {
                GeneralHelper.showLoading(view);
                DataLoader.SharedLoader(getContext()).requestDatingEventListingWithKey(mDataKey);
            }
        }
    }

    @Override
    public void willBeHidden() {
        super.willBeHidden();
        MainContentActivity.sMainContentActivity.setFullScreen(false);
        // Stops auto-advance while the tab is not visible.
        stopTimer();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the adapter makes the next showMemberData build a fresh one for the new
        // ViewPager and register its page callback.
        mAdapter = null;
        DataLoader.SharedLoader(getContext()).removeDelegate(this);
        DatingEventHelper.SharedHelper(getContext()).removeDelegate(this);
        NotificationCenter.singelton().removeObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A padded list exists only with two or more events, so a single event never
        // auto-advances.
        if (mDataset.size() > 1) {
            startTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume; startTimer is a no-op if a timer is still set.
        stopTimer();
    }

    @Override
    public void refresh() {
        // The cache is cleared before the request so the listing is fetched fresh, and the flag
        // makes the finish callback redraw.
        isManualRefresh = true;
        DataLoader.SharedLoader(getContext()).clearDataWithKey(mDataKey);
        DataLoader.SharedLoader(getContext()).requestDatingEventListingWithKey(mDataKey);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.menu_add_scene, menu);
        super.onCreateOptionsMenu(menu, inflater);

        // Items with a custom action view don't dispatch clicks on their own, so forward them.
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);

            if(item.getActionView() != null) {
                // The lambda needs an effectively final copy of the loop index.
                final int finalI = i;
                item.getActionView().setOnClickListener(view -> onOptionsItemSelected(menu.getItem(finalI)));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_add_scene){

            // While a request is pending, further taps are swallowed but still reported as
            // handled.
            if (!isRequesting) {
                isRequesting = true;
                mDatingEventRequest.requestGetCreateOption();
            }
        }
        else {
            return super.onOptionsItemSelected(item);
        }

        return true;

    }

    /**
     * Each value is cast to the type its extra expects, so a value of another type in resultDict
     * throws ClassCastException here.
     */
    @Override
    public void didGetCreateOption(DatingEventRequest request, HashMap<String, Object> resultDict) {
        isRequesting = false;
        Intent intent = new Intent(mContext, SceneCreateActivity.class);
        intent.putExtra("alreadyHaveDating", (Boolean) resultDict.get("alreadyHaveDating"));
        intent.putExtra("datingEventList", (ArrayList) resultDict.get("datingEventList"));
        intent.putExtra("datingTimeList", (ArrayList) resultDict.get("datingTimeList"));
        intent.putExtra("datingLocationList", (ArrayList) resultDict.get("datingLocationList"));
        intent.putExtra("selfDating", (DatingEvent.DatingEventCreateInfo) resultDict.get("selfDating"));
        startActivity(intent);
    }

    @Override
    public void didDatingEventError(DatingEventRequest request, int resultCode, String responseMessage, ETConnection.ConnectionErrorType connectionErrorType, int errorResultCode, PopupOrRedirectData postData, int requestType, HashMap<String, Object> others) {
        // Errors that arrive while an alert is open are dropped entirely, including their redirect
        // data.
        if (appAlertView == null) {
            if (!TextUtils.isEmpty(responseMessage)) {
                appAlertView = new AppAlertView(mContext);
                appAlertView.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
                appAlertView.addMessage(responseMessage);
                // Confirming hands postData to PopupOrRedirectHelper; the activity result callback
                // ignores its result.
                appAlertView.addButton(R.string.general_confirm, clickListener -> PopupOrRedirectHelper.show(getAppCompatActivty(), postData, new ActivityResultHelper.Callback() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode2, Intent data) {

                    }
                }));
                appAlertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Clearing the field on dismiss lets the next error show an alert again.
                        appAlertView = null;
                    }
                });
                appAlertView.show();
            }
            else {
                // With no message there is nothing to confirm, so the redirect data is handled at
                // once.
                PopupOrRedirectHelper.show(getAppCompatActivty(), postData, new ActivityResultHelper.Callback() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode2, Intent data) {

                    }
                });
            }
        }
        // Cleared on every error, even one that is dropped, so the add-scene item works again.
        isRequesting = false;
    }

    /**
     * Does nothing until an adapter exists; otherwise jumps to the event or inserts it and then
     * jumps to it.
     */
    public void showItem(DatingEvent datingEvent) {
        if (mAdapter == null) {
            return;
        }
        boolean isFound = false;
        for (int i = 0; i < mDataset.size(); i++){
            // Matches on datingPkey ignoring case and stops at the first hit, scanning from index
            // 0.
            if (mDataset.get(i).datingPkey.equalsIgnoreCase(datingEvent.datingPkey)) {
                isFound = true;
                mViewPager.setCurrentItem(i, false);
                break;
            }
        }
        int pos = 0;
        if (!isFound) {
            if (mDataset.size() > 1) {
                // Inserts ahead of the last real item and the trailing padding copy. For example,
                // [C',A,B,C,A'] becomes [C',A,B,X,C,A'], and pos = 6-3 = 3 points at X. The
                // listing data gets its own insert at its size-1.
                mDataset.add(mDataset.size() - 2, datingEvent);
                // mListingData has no padding, so the event goes before its last real item,
                // matching where it lands in mDataset.
                mDataDict.mListingData.add(mDataDict.mListingData.size() - 1, datingEvent);
                pos = mDataset.size() -3;
            } else {
                // Here mDataset held zero or one event, so it was not padded and the empty view
                // may be showing.
                llEmpty.setVisibility(View.GONE);
                rlContent.setVisibility(View.VISIBLE);
                mDataset.add(datingEvent);
                mDataDict.mListingData.add(datingEvent);
                if (mDataset.size() > 1) {
                    // Same padding as showMemberData: [A] plus X gives [A,X], then [X',A,X,A'],
                    // and pos = 4-2 = 2 points at X.
                    mDataset.add(0, (DatingEvent) mDataset.get(mDataset.size() - 1).clone());
                    mDataset.add((DatingEvent) mDataset.get(1).clone());
                    pos = mDataset.size() - 2;
                    ivStoryArrowLeft.setVisibility(View.VISIBLE);
                    ivStoryArrowRight.setVisibility(View.VISIBLE);
                    // This is the first moment the list is long enough for the carousel, so the
                    // arrows and timer start here.
                    startTimer();
                }
            }
            mAdapter.notifyDataSetChanged();
            final int finalPos = pos;
            // Posted so the jump runs after the pager has taken in the new items.
            mViewPager.post(() -> mViewPager.setCurrentItem(finalPos, false));
        }

    }

    private void showVipView(){
        showVipView(10);
    }

    /**
     * Opens the payment plans screen with the given comeFrom extra and applies the dialog
     * transition afterwards.
     */
    private void showVipView(int comeFrom){
        Intent intent = new Intent(mContext, PaymentPlanActivity.class);
        intent.putExtra("comeFrom", comeFrom);
        startActivity(intent);
        AnimationHelper.intentDialogAnimation(mContext);
    }

    /**
     * No-op while a timer exists. schedule is fixed-delay, so with datingInterval 5 the first
     * click comes after 5000 ms and then every 5000 ms. mDataDict must be set, and a product of
     * zero or less makes schedule throw IllegalArgumentException.
     */
    private void startTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    ((Activity) mContext).runOnUiThread(() -> {
                        // TimerTask runs on the timer's own thread, so the click is moved to the
                        // UI thread first.
                        ivStoryArrowRight.callOnClick();
                    });
                }
            }, mDataDict.datingInterval * 1000, mDataDict.datingInterval * 1000);
        }
    }

    private void stopTimer() {
        if (mTimer != null) {
            // A cancelled Timer cannot schedule again, so the field is nulled to let startTimer
            // build a new one.
            mTimer.cancel();
            mTimer = null;
        }
    }
    /**
     * Waits in 100 ms steps until the fragment is attached, then rebuilds mDataset from the
     * snapshot and updates the pager, arrows and empty view.
     */
    private void showMemberData(){
        if (!isAdded()) {
            final Handler handle = new Handler();
            handle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showMemberData();
                }
            }, 100);
            return;
        }
        DataObject dataObject = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);
        // Re-snapshots only finished, idle loader data, so a load in progress does not replace
        // what is shown.
        if (mDataDict == null || (dataObject.mIsLoaded && !dataObject.mIsRequesting)) {
            mDataDict = (DataObject) dataObject.clone();
        }

        mDataset.clear();
        mDataset.addAll(mDataDict.mListingData);

        // Example: [A,B,C] becomes [C',A,B,C] and then [C',A,B,C,A'], because index 1 holds A once
        // C' is in front.
        if (mDataset.size() > 1) {
            mDataset.add(0, (DatingEvent) mDataset.get(mDataset.size() - 1).clone());
            mDataset.add((DatingEvent) mDataset.get(1).clone());

            ivStoryArrowLeft.setVisibility(View.VISIBLE);
            ivStoryArrowRight.setVisibility(View.VISIBLE);

        } else {
            ivStoryArrowLeft.setVisibility(View.GONE);
            ivStoryArrowRight.setVisibility(View.GONE);
        }

        // The adapter, initial position and page callback are set up once per view; later calls
        // only notify.
        if (mAdapter == null) {
            mAdapter = new StoryViewPagerAdapter(getAppCompatActivty(), mDataset);
            mViewPager.setOffscreenPageLimit(3);
            mAdapter.delegate = this;


            mViewPager.setAdapter(mAdapter);
            // Posted so the pager has its items; page 1 is the first real event, and the timer
            // waits if a BaseDialog is already up.
            mViewPager.post(() -> {
                if (mDataset.size() > 1) {
                    mViewPager.setCurrentItem(1, false);
                    currentPage = 1;
                    if (!BaseDialog.isDialogShown()) {
                        startTimer();
                    }
                }else {
                    currentPage = 0;
                }
            });
            mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(final int position) {
                    super.onPageSelected(position);
                    currentPage = position;
                }

                @Override
                public void onPageScrollStateChanged(final int state) {
                    super.onPageScrollStateChanged(state);
                    // States 0 and 1 are ViewPager2's idle and dragging. On a padding page it
                    // jumps without animation to the real copy: with size 5, page 0 goes to 3 and
                    // page 4 goes to 1.
                    if(state == 0){
                        //normal
                        if(currentPage == 0){
                            //左边铤
                            mViewPager.setCurrentItem(mDataset.size() -2 ,false);
                        }else if(currentPage ==  mDataset.size()- 1){
                            //由于增加两个一样的，跳转回去
                            mViewPager.setCurrentItem(1,false);
                        }

                    }else if(state == 1){
                        //when human scroll
                        if(currentPage == 0){
                            //左边铤
                            mViewPager.setCurrentItem(mDataset.size() -2 ,false);
                        }else if(currentPage == mDataset.size()- 1){
                            //由于增加两个一样的，跳转回去
                            mViewPager.setCurrentItem(1,false);
                        }
                    }
                }
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }

        // The padded size is zero only when the listing itself is empty.
        if (mDataset.size() == 0){
            llEmpty.setVisibility(View.VISIBLE);
            rlContent.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mDataDict.mEmptyMessage)) {
                tvEmpty.setText(mDataDict.mEmptyMessage);
            } else {
                tvEmpty.setText(mContext.getResources().getString(R.string.dating_listing_empty));
            }
        }
        else {
            llEmpty.setVisibility(View.GONE);
            rlContent.setVisibility(View.VISIBLE);
        }


        // Every call ends here, so the spinner shown by earlier paths is cleared.
        GeneralHelper.hideLoading(view);
    }

    @Override
    public void didDataLoadFininsh(String type) {
        // Loader callbacks for other keys are ignored.
        if (type.equalsIgnoreCase(mDataKey)) {

            // Takes the loader's own object, not a clone.
            mDataDict = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);
            // Together with the next branch, the redraw is skipped only when the entry is loaded,
            // its mCurrentPage is below 1 and no manual refresh is pending.
            if (mDataDict != null && (!mDataDict.mIsLoaded || mDataDict.mCurrentPage > 1 || isManualRefresh)) {
                showMemberData();
                isManualRefresh = false;
            }
            else if (mDataDict != null && mDataDict.mCurrentPage == 1) {
                showMemberData();
                isManualRefresh = false;
            }

        }
    }

    @Override
    public void didDataLoadFail(String type) {

    }

    @Override
    public void didDataLoadRefresh(String type) {
        // Ignored when the fragment is not attached.
        if (!isAdded()) return;
        if (type.equalsIgnoreCase(mDataKey)) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                // The spinner is posted to the UI thread; refresh then clears the cache and
                // requests again.
                @Override
                public void run() {
                    GeneralHelper.showLoading(view);
                }
            });
            refresh();
        }
    }

    @Override
    public void onNotification(NotificationCenter.Notification notify){
        // Reports are handled only once the adapter exists.
        if (notify.getId() == NotificationCenter.NotificationID.REPORT_USER) {
            Member member = (Member)notify.getInfo();
            if (mAdapter != null) {
                int index = -1;
                // Walks backwards so removing an entry does not shift the ones still to be
                // checked; every event by the reported user is removed, and index ends at the
                // lowest removed position.
                for (int i = mDataDict.mListingData.size() - 1; i >= 0; i--){
                    DatingEvent datingEvent = (DatingEvent) mDataDict.mListingData.get(i);
                    if (member.mPkey.equalsIgnoreCase(datingEvent.userPkey)) {
                        if (mDataDict.mListingData.contains(datingEvent)) {
                            mDataDict.mListingData.remove(datingEvent);
                        }
                        index = i;
                    }
                }
                if (mDataDict.mListingData.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                    rlContent.setVisibility(View.GONE);
                    if(!TextUtils.isEmpty(mDataDict.mEmptyMessage)){
                        tvEmpty.setText(mDataDict.mEmptyMessage);
                    }else{
                        tvEmpty.setText(mContext.getResources().getString(R.string.dating_listing_empty));
                    }
                } else {
                    // With one event left there is nowhere to page, so the arrows go.
                    if (mDataDict.mListingData.size() == 1) {
                        ivStoryArrowLeft.setVisibility(View.GONE);
                        ivStoryArrowRight.setVisibility(View.GONE);
                    }
                    llEmpty.setVisibility(View.GONE);
                    rlContent.setVisibility(View.VISIBLE);
                }
                // Redraws only if something was removed.
                if (index > -1) {
                    showMemberData();
                }
            }
        }
        else if (notify.getId() == NotificationCenter.NotificationID.REFRESH_LISTING) {
            // The notification info must be a String holding a listing key.
            if (((String)notify.getInfo()).equalsIgnoreCase(mDataKey)) {
                isManualRefresh = true;
                GeneralHelper.showLoading(view);
                DataLoader.SharedLoader(getContext()).reloadDataWithKey(getContext(), mDataKey);
            }
        }
        else if (notify.getId() == NotificationCenter.NotificationID.BEFORE_JOIN_DATING_ALERT_SHOWN) {
            // Pauses auto-advance while the join alert is open so the card under it stays put.
            stopTimer();
        }else if (notify.getId() == NotificationCenter.NotificationID.BEFORE_JOIN_DATING_ALERT_CLOSE) {
            if (mDataset.size() > 1){
                // Resumes only when the list is padded.
                startTimer();
            }
        }
    }

    @Override
    public void didMemberProfileClicked(DatingEvent datingEvent) {
        Intent intent = new Intent(mContext, ImageBrowserActivity.class);
        intent.putParcelableArrayListExtra("photoUrlArrayList", datingEvent.photoDatas);
        intent.putExtra("placeholderImage", R.drawable.empty_photo_placeholder);
        // The browser receives a Member carrying only the poster's key.
        Member member = new Member();
        member.mPkey = datingEvent.userPkey;
        intent.putExtra("member",member);
        mContext.startActivity(intent);
    }

    @Override
    public void didLastLoginClicked() {
        // Opens the payment plans screen with comeFrom 29.
        showVipView(29);
    }

    @Override
    public void didJoinButtonClicked(DatingEvent datingEvent) {
        // A first join goes through DatingEventHelper's pre-join request; an event already joined
        // opens the chat with its poster.
        if (!datingEvent.isJoinedRecord) {
            DatingEventHelper.SharedHelper(mContext).requestBeforeJoinDating(datingEvent);
        }
        else {
            Intent intent = new Intent(view.getContext(), ChatDetailActivity.class);
            intent.putExtra("randomKey", datingEvent.mRandomKey);
            intent.putExtra("memberKey", datingEvent.userPkey);
            intent.putExtra("memberPhoto",datingEvent.photo);
            intent.putExtra("memberName",datingEvent.name);
            intent.putExtra("memberAge",datingEvent.age);
            intent.putExtra("comefrom", "DatingListing");
            startActivity(intent);
        }
    }

    @Override
    public void didDatingJoined(String datingPkey) {
        // Stays empty when no listing entry matches, which skips the say-hi notification.
        String userPkey = "";
        // Updates only the first match in the listing; clones in mDataset's padding are refreshed
        // by the showMemberData call below.
        for (int i = 0; i < mDataDict.mListingData.size(); i++) {
            DatingEvent evt = (DatingEvent) mDataDict.mListingData.get(i);
            if (evt.datingPkey.equalsIgnoreCase(datingPkey)) {
                evt.isJoinedRecord = true;
                userPkey = evt.userPkey;
                mAdapter.notifyDataSetChanged();
                break;
            }
        }

        // Posted whether or not the event was found in this listing.
        NotificationCenter.singelton().postNotification(null, NotificationCenter.NotificationID.JOINED_DATING, datingPkey);
        if (!TextUtils.isEmpty(userPkey)) {
            NotificationCenter.singelton().postNotification(null, NotificationCenter.NotificationID.SAY_HI_ADDED_NEW_MSG, userPkey);
        }
        showMemberData();
    }
}
