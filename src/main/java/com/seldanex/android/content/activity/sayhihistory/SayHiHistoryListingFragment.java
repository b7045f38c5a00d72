/*
 * Shows one say-hi listing (received or sent, chosen by the data key) as a two-column grid, using
 * the DataObject that the shared DataLoader caches under that key. onCreateView binds the views,
 * reads the arguments and registers the fragment with the DataLoader, the BadgeReloadHelper and
 * NotificationCenter; onDestroyView undoes all three. Each time the page is shown, willBeDisplayed
 * decides whether to force a reload, start a request, wait for one already running, or render the
 * cached data straight away. Loader callbacks then store the new object in mDataDict and render it
 * through showMemberData. mDataDict, the mDatasets list behind the adapter and the isManualRefresh
 * flag are the state shared between these paths.
 */
package com.seldanex.android.content.activity.sayhihistory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.base.BaseFragment;
import com.seldanex.android.content.activity.chat.ChatDetailActivity;
import com.seldanex.android.content.activity.member.ViewProfile.MemberProfileActivity;
import com.seldanex.android.content.activity.payment.PaymentPlanActivity;
import com.seldanex.android.content.helper.AnimationGlowButtonHelper;
import com.seldanex.android.content.helper.AnimationHelper;
import com.seldanex.android.content.helper.BadgeReloadHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.module.DataObject;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.request.DataLoader;
import com.seldanex.android.request.MemberRequest;

import et.android.library.helper.Notification.NotificationCenter;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Acts as the loader delegate for its own key, as a NotificationCenter observer for removed items,
 * and as a badge delegate that reloads the received listing while unread say-hi remain.
 */
public class SayHiHistoryListingFragment extends BaseFragment implements DataLoader.DataLoaderDelegate, NotificationCenter.Notifiable, BadgeReloadHelper.BadgeReloadHelperDelegate
{
    private Context mContext;
    /**
     * The adapter holds this exact list, so showMemberData refills it in place with clear and
     * addAll rather than replacing it.
     */
    private ArrayList<Member> mDatasets = new ArrayList<>();
    private SayHiHistoryItemAdapter mAdapter;
    /**
     * Identifies this listing inside DataLoader; the case-insensitive match against
     * "ReceivedSayHiListing" turns on the received-only behaviour (read flag, clearing new flags,
     * badge reloads, received empty text).
     */
    private String mDataKey;

    private CardView cvTips;
    private TextView tvTips;
    /**
     * Set before a requested load so that the next didDataLoadFininsh renders even when the page
     * values alone would skip it; it is cleared after that render.
     */
    private boolean isManualRefresh;

    private RelativeLayout rlUnlock;
    private TextView tvUnlock1, tvUnlock2;
    /**
     * False only for the first willBeDisplayed call, and passed to getOtherData in that state; it
     * stays true afterwards.
     */
    private boolean isPreloaded;
    /**
     * A clone taken from the loader in willBeDisplayed, but after reloadDataWithKey or
     * didDataLoadFininsh it points at the loader's own object.
     */
    private DataObject mDataDict;
    /**
     * Set in onCreateView; willBeDisplayed keeps retrying until it is true, because it touches
     * views that exist only after inflation.
     */
    private boolean mIsViewLoaded;
    private ImageView ivHiIcon;
    private CardView cvPulse, cvPulse2;
    /**
     * When true, the cached data is dropped on every display, the parent's bottom padding is
     * removed, and clearFlag also runs when the adapter is first attached.
     */
    private boolean isComeFromActivity;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RelativeLayout rlContent;
    private LinearLayout llEmpty;
    private TextView tvEmpty;
    private View view;

    private RecyclerView recyclerView;
    private GridLayoutManager mGridLayoutManager;
    private MemberRequest mMemberRequest;
    private Handler mHandler = new Handler();

    /**
     * The arguments are read back in initVar during onCreateView, so the data key and the activity
     * flag are available once the view exists.
     */
    public static SayHiHistoryListingFragment newInstance(int index, String dataKey, boolean isComeFromActivity)
    {
        SayHiHistoryListingFragment fragment = new SayHiHistoryListingFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putString("dataKey", dataKey);
        args.putBoolean("isComeFromActivity", isComeFromActivity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.fragment_sayhi_history_listing, container, false);
        mIsViewLoaded = true;
        mContext = getContext();

        // The views must be looked up before initVar, which sets listeners and layout managers on
        // them.
        findViewById();
        initVar();

        // REMOVE_ITEM notifications carry a member key and are handled in onNotification.
        NotificationCenter.singelton().addObserver(NotificationCenter.NotificationID.REMOVE_ITEM, this);

        return view;
    }

    @Override
    public void willBeDisplayed()
    {
        // willBeDisplayed can arrive before onCreateView has run; it re-posts itself every 100 ms
        // until the view is loaded.
        if(!mIsViewLoaded)
        {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    willBeDisplayed();
                }
            }, 100);
            return;
        }

        super.willBeDisplayed();
        // Expired cache entries are dropped before the entry is read, so stale data is never
        // rendered.
        DataLoader.SharedLoader(getContext()).checkAndClearExpriedData(mDataKey);

        //Clear data. Always re-qeury for activity
        if(isComeFromActivity)
            DataLoader.SharedLoader(mContext).clearDataWithKey(mDataKey);

        // Read after the optional clear, so a hosted instance sees an emptied entry and takes the
        // request branch below.
        DataObject dict = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);
        // mReloadNow is a one-shot flag: it is reset, then a reload starts and this call returns
        // without rendering; isManualRefresh makes the finished load render through
        // didDataLoadFininsh.
        if(dict.mReloadNow)
        {
            dict.mReloadNow = false;
            isManualRefresh = true;
            GeneralHelper.showLoading(view);
            DataLoader.SharedLoader(getContext()).reloadDataWithKey(getContext(), mDataKey);
            mDataDict = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);
            return;
        }

        // Passes false only on the first display and true on every later one.
        DataLoader.SharedLoader(getContext()).getOtherData(mDataKey, isPreloaded);
        isPreloaded = true;

        // The snapshot is replaced when none exists yet or the loader has finished loading; if
        // mFirstShowTime changed between the two, the grid jumps back to the first item before the
        // swap.
        if(mDataDict == null || dict.mIsLoaded == true)
        {
            if(mDataDict != null && recyclerView != null)
            {
                //Change positoin
                if(mDataDict.mFirstShowTime.equals(dict.mFirstShowTime) == false)
                {
                    ((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                }
            }
            mDataDict = (DataObject) dict.clone();
        }

        // Marks the entry as in use by a visible page.
        mDataDict.mIsUsing = true;

        // Three outcomes: a request already in flight just shows the spinner, an unloaded entry
        // that is not on its last page starts a request, and anything else renders now and clears
        // the new flags.
        if(mDataDict.mIsRequesting)
        {
            GeneralHelper.showLoading(view);
        }else if(mDataDict.mIsLoaded == false && mDataDict.mIsLastPage == false)
        {
            GeneralHelper.showLoading(view);
            DataLoader.SharedLoader(getContext()).requestMemberListingWithKey(mDataKey);
        }else{
            GeneralHelper.hideLoading(view);
            showMemberData();
            clearFlag();
        }

        // After 500 ms, the received listing calls updateSayHiReadFlag; the sent listing skips it.
        new Handler().postDelayed(() -> {
            if(mDataKey.equalsIgnoreCase("ReceivedSayHiListing"))
                mMemberRequest.updateSayHiReadFlag();

        }, 500);
    }

    @Override
    public void willBeHidden()
    {
        super.willBeHidden();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Undoes the registrations made in onCreateView and initVar, so the singletons stop
        // calling into a view that is gone.
        DataLoader.SharedLoader(mContext).removeDelegate(this);
        NotificationCenter.singelton().removeObserver(this);
        BadgeReloadHelper.SharedHelper().removeDelegate(this);
    }

    private void findViewById()
    {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        cvTips = (CardView) view.findViewById(R.id.cvTips);
        tvTips = (TextView) view.findViewById(R.id.tvTips);

        rlUnlock = (RelativeLayout) view.findViewById(R.id.rlButton);
        tvUnlock1 = (TextView) view.findViewById(R.id.tvButton1);
        tvUnlock2 = (TextView) view.findViewById(R.id.tvButton2);
        ivHiIcon = (ImageView) view.findViewById(R.id.ivHiIcon);
        cvPulse = (CardView) view.findViewById(R.id.cvPulse);
        cvPulse2 = (CardView) view.findViewById(R.id.cvPulse2);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.sl);
        rlContent = (RelativeLayout) view.findViewById(R.id.rlContent);
        llEmpty = (LinearLayout) view.findViewById(R.id.llEmpty);
        tvEmpty = (TextView) view.findViewById(R.id.tvEmpty);
    }

    private void initVar()
    {
        // newInstance always supplies both values; mDataKey is used unguarded by most methods
        // below.
        if(getArguments() != null)
        {
            mDataKey = getArguments().getString("dataKey");
            isComeFromActivity = getArguments().getBoolean("isComeFromActivity");
        }

        DataLoader.SharedLoader(getContext()).addDelegate(this);
        BadgeReloadHelper.SharedHelper().addDelegate(this);

        // When hosted by an activity, the parent's bottom padding is set to zero and its other
        // sides are kept.
        if(isComeFromActivity)
        {
            RelativeLayout rlParent = (RelativeLayout) view.findViewById(R.id.rlParent);
            rlParent.setPadding(rlParent.getPaddingLeft(), rlParent.getPaddingTop(), rlParent.getPaddingRight(), 0);
        }

        mMemberRequest = new MemberRequest(mContext);

        // The tip card acts only when redirectActionType is 1, opening the payment plans with
        // vipSource read from mDataDict at click time.
        cvTips.setOnClickListener(view->{
            if(mDataDict.redirectActionType == 1)
            {
                Intent intent = new Intent(mContext, PaymentPlanActivity.class);
                intent.putExtra("comeFrom", mDataDict.vipSource);
                startActivity(intent);
                AnimationHelper.intentDialogAnimation(mContext);
            }
        });

        recyclerView.setHasFixedSize(false);
        // Two columns per row.
        mGridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(mGridLayoutManager);

        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        // Turning off change animations stops rows from cross-fading when notifyDataSetChanged
        // rebinds them.
        animator.setSupportsChangeAnimations(false);

        AnimationGlowButtonHelper helper = new AnimationGlowButtonHelper();
        helper.startAnimation(cvPulse, cvPulse2);

        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);

        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light
        );

        swipeRefreshLayout.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When the loader refuses a refresh, the spinner is stopped here, because no load
                // will come back to stop it.
                if(DataLoader.SharedLoader(getContext()).canRefresh(mDataKey))
                {
                    //Not clear old data. Keep for error use
                    DataLoader.SharedLoader(getContext()).keepOldDataForErrorUse(mDataKey);
                    refresh();
                }else{
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Received listing only: after 500 ms, clears isNew on members that are not blurred, in the
     * shown list (skipped when hosted) and in the data object's list. When any unblurred member
     * exists, it posts the first member's photo, blurred or not, with REMOVE_SAY_HI_CHAT_BLUR and
     * sets the say-hi badge to 0. Example: [blurred A, plain B] posts A's photo and resets the
     * badge; [blurred A] alone does neither.
     */
    private void clearFlag()
    {
        if(mDataKey.equalsIgnoreCase("ReceivedSayHiListing"))
        {
            new Handler().postDelayed(()-> {

                String firstPhotoUrl = "";
                int count = 0;
                boolean hasRemoveBlurItem = false;
                for (Member member : mDatasets)
                {
                    if(member.isBlurItem == false)
                    {
                        if(!isComeFromActivity)
                            member.isNew = false;
                        hasRemoveBlurItem = true;
                    }

                    if(count == 0)
                        firstPhotoUrl = member.mPhoto;

                    count++;
                }

                for (int i = 0; i < mDataDict.mListingData.size(); i++)
                {
                    Member item = (Member)mDataDict.mListingData.get(i);
                    if(item.isBlurItem == false)
                        item.isNew = false;
                }

                if(hasRemoveBlurItem == true)
                {
                    NotificationCenter.singelton().postNotification(null, NotificationCenter.NotificationID.REMOVE_SAY_HI_CHAT_BLUR, firstPhotoUrl);
                    BadgeReloadHelper.SharedHelper().didReceiveNewSayHiBadge(0);
                }

            }, 500);
        }
    }

    @Override
    public void refresh()
    {
        DataLoader.SharedLoader(getContext()).clearDataWithKey(mDataKey);

        if(mDataDict.mDisableReload)
            return;

        isManualRefresh = true;
        GeneralHelper.showLoading(view);
        DataLoader.SharedLoader(getContext()).requestMemberListingWithKey(mDataKey);
    }

    /**
     * Renders the tip card, the unlock bar and either the grid or the empty state from mDataDict,
     * then stops both the pull-to-refresh spinner and the loading overlay.
     */
    private void showMemberData()
    {
        if(!TextUtils.isEmpty(mDataDict.mTips))
        {
            cvTips.setVisibility(View.VISIBLE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                tvTips.setText(Html.fromHtml(mDataDict.mTips, Html.FROM_HTML_MODE_LEGACY));
            else
                tvTips.setText(Html.fromHtml(mDataDict.mTips));
        }else{
            cvTips.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(mDataDict.unlockTips))
        {
            rlUnlock.setVisibility(View.VISIBLE);
            // Bottom padding keeps the last grid row clear of the unlock bar.
            recyclerView.setPadding(0, 0, 0, (int) mContext.getResources().getDimension(R.dimen._55sdp));

            // The marker places the hi icon between two texts; for example, "Tap {##HI##} to
            // unlock" gives "Tap " in the first view and " to unlock" in the second.
            if(mDataDict.unlockTips.contains("{##HI##}"))
            {
                String[] parts = mDataDict.unlockTips.split(Pattern.quote("{##HI##}"), -1);
                // The negative limit keeps trailing empty strings, so a marker at the very end
                // still gives two parts.
                if(parts.length > 1)
                {
                    ivHiIcon.setVisibility(View.VISIBLE);
                    tvUnlock1.setText(parts[0]);
                    tvUnlock2.setVisibility(View.VISIBLE);
                    tvUnlock2.setText(parts[1]);
                }
            }else{
                tvUnlock1.setText(mDataDict.unlockTips);
                ivHiIcon.setVisibility(View.GONE);
                tvUnlock2.setVisibility(View.GONE);
            }

            // The listener is set again on each render so it reads the current
            // unlockTipsVipSource.
            rlUnlock.setOnClickListener((View v)->{
                Intent intent = new Intent(mContext, PaymentPlanActivity.class);
                intent.putExtra("comeFrom", mDataDict.unlockTipsVipSource);
                startActivity(intent);
                AnimationHelper.intentDialogAnimation(mContext);
            });
        }else{
            rlUnlock.setVisibility(View.GONE);
        }

        mDatasets.clear();
        mDatasets.addAll(mDataDict.mListingData);

        // An empty list uses the server's mEmptyMessage when present, otherwise a default text
        // chosen by the key.
        if(mDatasets.size() == 0)
        {
            rlContent.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);

            if(!TextUtils.isEmpty(mDataDict.mEmptyMessage))
                tvEmpty.setText(mDataDict.mEmptyMessage);
            else{
                if(mDataKey.equalsIgnoreCase("ReceivedSayHiListing"))
                    tvEmpty.setText(mContext.getResources().getString(R.string.sayhi_history_received_empty));
                else
                    tvEmpty.setText(mContext.getResources().getString(R.string.sayhi_history_sent_empty));
            }
        }else{
            rlContent.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);

            // A new RecyclerView made by onCreateView starts with no adapter, so a fresh adapter
            // is built and attached; otherwise the existing one is told to rebind.
            if(mAdapter == null || recyclerView.getAdapter() != mAdapter)
            {
                mAdapter = new SayHiHistoryItemAdapter(mContext, mDatasets);
                mAdapter.delegate = new SayHiHistoryItemAdapter.Delegate() {

                    @Override
                    public void didPhotoClicked(Member data) {

                        Intent intent;
                        if(data.isBlurItem)
                        {
                            intent = new Intent(mContext, PaymentPlanActivity.class);
                            intent.putExtra("comeFrom", mDataDict.vipSource);
                        }else{
                            if (data.canViewChat)
                            {
                                // The member is handed to the profile screen before it starts,
                                // alongside the two keys in the extras.
                                MemberProfileActivity.setTempMemberData(data);
                                intent = new Intent(mContext, MemberProfileActivity.class);
                                intent.putExtra("randomKey", data.mRandomKey);
                                intent.putExtra("userKey", data.mPkey);
                            } else {
                                intent = new Intent(mContext, PaymentPlanActivity.class);
                                intent.putExtra("comeFrom", 4);
                            }
                        }

                        mContext.startActivity(intent);
                        if(data.isBlurItem || !data.canViewChat)
                            AnimationHelper.intentDialogAnimation(mContext);

                    }

                    @Override
                    public void didChatClicked(Member data) {
                        Intent intent;
                        if (data.canViewChat)
                        {
                            intent = new Intent(mContext, ChatDetailActivity.class);
                            intent.putExtra("randomKey", data.mRandomKey);
                            intent.putExtra("memberKey", data.mPkey);
                            intent.putExtra("memberPhoto", data.mPhoto);
                            intent.putExtra("memberName", data.mName);
                            intent.putExtra("memberAge", data.mAge);
                            intent.putExtra("comeFrom", "matched");
                        } else {
                            intent = new Intent(mContext, PaymentPlanActivity.class);
                            intent.putExtra("comeFrom", 4);
                        }

                        mContext.startActivity(intent);

                        if(!data.canViewChat)
                            AnimationHelper.intentDialogAnimation(mContext);
                    }
                };

                recyclerView.setAdapter(mAdapter);

                // Hosted instances also clear flags when the adapter is first attached, which
                // covers data that arrives through didDataLoadFininsh rather than through
                // willBeDisplayed.
                if(isComeFromActivity)
                    clearFlag();

            }else{
                mAdapter.notifyDataSetChanged();
            }
        }

        swipeRefreshLayout.setRefreshing(false);
        GeneralHelper.hideLoading(view);
    }

    /**
     * DataLoader Method
     */
    @Override
    public void didDataLoadFininsh(String type)
    {
        // The loader reports every key to each delegate; only this fragment's key is handled.
        if(type.equalsIgnoreCase(mDataKey) == false)
            return;

        DataObject dict = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);

        // Stores the loader's own object, not a clone, so later changes the loader makes show up
        // here.
        mDataDict = dict;
        if(mDataDict != null)
        {
            // Together the two branches render unless the entry is loaded, mCurrentPage is below 1
            // and the load was not manual; for example, loaded with page 0 and no manual flag
            // renders nothing.
            if(mDataDict.mIsLoaded == false || mDataDict.mCurrentPage > 1 || isManualRefresh == true)
            {
                showMemberData();
                isManualRefresh = false;
            }else if(mDataDict.mCurrentPage == 1)
            {
                showMemberData();
                isManualRefresh = false;
            }
        }
    }

    @Override
    public void didDataLoadFail(String type)
    {
    }

    @Override
    public void didDataLoadRefresh(String key)
    {
        // The loader can call back after the fragment is detached, when mContext and the views may
        // no longer be usable.
        if(!isAdded())
            return;

        if(key.equalsIgnoreCase(mDataKey))
        {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GeneralHelper.showLoading(view);
                }
            });

            refresh();
        }

    }

    @Override
    public void didReceiveNewMessage(int channelType) {

    }

    /**
     * Notification
     */
    @Override
    public void onNotification(NotificationCenter.Notification notify)
    {
        // The info is a member key; the first member whose key matches, ignoring case, is removed
        // from both the shown list and the data object's list, and then the empty and content
        // views are swapped to fit the new count.
        if(notify.getId() == NotificationCenter.NotificationID.REMOVE_ITEM)
        {
            String memberKey = (String) notify.getInfo();
            for(int i = 0; i < mDatasets.size(); i++)
            {
                Member member = mDatasets.get(i);
                if(member.mPkey.equalsIgnoreCase(memberKey))
                {
                    if(mDatasets.contains(member))
                        mDatasets.remove(member);

                    if(mDataDict.mListingData.contains(member))
                        mDataDict.mListingData.remove(member);

                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }

            if(mDatasets.size() == 0)
            {
                llEmpty.setVisibility(View.VISIBLE);
                rlContent.setVisibility(View.GONE);
            }else{
                llEmpty.setVisibility(View.GONE);
                rlContent.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void didBadgeReloaded(int type) {
        // Only badge type BadgeType_SayHi matters here, and only the received listing reloads, and
        // only while unread say-hi remain.
        if(type == BadgeReloadHelper.BadgeType_SayHi)
        {
            if(mDataKey.equalsIgnoreCase("ReceivedSayHiListing") && BadgeReloadHelper.SharedHelper().mSayHiUnreadCount > 0)
            {
                // The cached entry is cleared before the new request, and the manual flag makes
                // its result render whatever page it reports.
                isManualRefresh = true;
                DataLoader.SharedLoader(mContext).clearDataWithKey(mDataKey);
                DataLoader.SharedLoader(mContext).requestMemberListingWithKey(mDataKey);
            }
        }
    }
}
