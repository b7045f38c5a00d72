/*
 * Shows the members the current user has liked, backed by the shared DataLoader entry stored under
 * mDataKey. onCreateView builds the lock overlay, tip and title, then initILikeList wires the
 * RecyclerView, paging scroll listener and swipe refresh; mIsViewLoaded is only set after that.
 * willBeDisplayed registers for loader callbacks and, from the flags on mDataDict, reloads, waits,
 * requests the first page or renders at once. Every finished load for this key ends in
 * showMemberData, which copies the loader's listing into mDataset, the same list the adapter
 * holds, and rebinds it. Super-like results from YesNoHelper and blocked-member results from the
 * profile screen edit mDataset in place and redraw.
 */
package com.seldanex.android.content.activity.ilike;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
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
import androidx.recyclerview.widget.SimpleItemAnimator;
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
import com.seldanex.android.content.helper.AudioHelper;
import com.seldanex.android.content.helper.BadgeReloadHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.GlideHelper;
import com.seldanex.android.content.helper.YesNoHelper;
import com.seldanex.android.content.module.DataObject;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.request.DataLoader;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ILikeListFragment extends BaseFragment implements DataLoader.DataLoaderDelegate, YesNoHelper.YesNoHelperDelegate, BadgeReloadHelper.BadgeReloadHelperDelegate
{
    /**
     * Set once in onCreateView from AudioHelper's temporary audio path.
     */
    private String Frompath;
    /**
     * onActivityResult only redraws the list for this request code; profile results come back
     * under 200 instead.
     */
    public static final int RequestCode_SuperStar = 1020;

    private View view;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;

    private Context mContext;


    private LinearLayout llEmptyView;

    private RelativeLayout viewLock;
    private LinearLayout viewLockContent;
    private ImageView ivLock, ivTip;
    private TextView tvTitle;
    private FrameLayout fl_view;
      private RelativeLayout notifyCountLayout;
      private int currentBadgeCount;

    /**
     * Handed to ILikeListAdapter on the first bind and refilled in place afterwards, so the
     * adapter keeps the same list object. A null row stands for the load-more placeholder.
     */
    private ArrayList<Member> mDataset = new ArrayList<>();
    /**
     * Read by the adapter's setEmptyViewContent callback. It holds the loader's message only while
     * the list is empty, and is an empty string otherwise.
     */
    private String emptyMsg = "";
    /**
     * willBeDisplayed keeps reposting itself every 100 ms until this is true, so it never touches
     * views that onCreateView has not yet found.
     */
    private boolean mIsViewLoaded = false;
    /**
     * Key for every DataLoader request, and the filter for the delegate callbacks, compared
     * case-insensitively.
     */
    private String mDataKey = "ILikedMemberListing";
    private ILikeListAdapter mAdapter;
    private ArrayList<Member> memberArrayList = new ArrayList<Member>();
    /**
     * Passed to getOtherData before being set true, so only the first display passes false.
     */
    private boolean isPreloaded = false;
    /**
     * The loader's state object for mDataKey. Its flags mReloadNow, mIsRequesting, mIsLoaded and
     * mIsLastPage decide what willBeDisplayed does, and it is looked up again before each render.
     */
    private DataObject mDataDict;
    private YesNoGridAdapter mGridAdapter;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerViewScrollListener mRecyclerViewScrollListener;
    private GridLayoutManager layoutManager;
    private String pathFolder;
    private String superLikeMsg;
    private String superLikeType;
    private String superLikeTypesend;
    public AppAlertView appAlertView;
    private RelativeLayout rlTips;

    /**
     * Pixel scroll offset captured just before a rebind, so the list can be put back where it was.
     */
    private int recyclerViewYPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Turns on the options-menu callbacks; both overrides below only defer to the base class.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    /**
     * Stores the index in the arguments; goToTop reads it back and does nothing when it is
     * negative.
     */
    public static ILikeListFragment newInstance(int index)
    {
        ILikeListFragment fragment = new ILikeListFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.fragment_ilike_list, container, false);

        // The hosting activity. It is used for resources, for starting activities and for the
        // alert dialog.
        mContext = getAppCompatActivty();

        Frompath = new AudioHelper(mContext).tempStoreAudioPath(mContext);
        viewLock = view.findViewById(R.id.viewLock);
        viewLockContent = view.findViewById(R.id.viewLockContent);
        ivLock=view.findViewById(R.id.ivLock);
        llEmptyView=view.findViewById(R.id.llEmptyView);
        rlTips=view.findViewById(R.id.rlTips);
        ivTip=view.findViewById(R.id.ivTip);

        tvTitle=view.findViewById(R.id.tvTitle);

        // Tapping the lock overlay opens the payment plan as a popup with comeFrom 12;
        // showVipPromptView opens the same screen with 4.
        viewLockContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PaymentPlanActivity.class);
                intent.putExtra("isPopup", true);
                intent.putExtra("comeFrom", 12);
                mContext.startActivity(intent);
                AnimationHelper.intentDialogAnimation(mContext);
            }
        });

        Glide.with(mContext).load(R.drawable.ic_vip_lock).into(new GifDrawableImageViewTarget(ivLock, 1,true));
        // A gender of "male" (any case) gets the boy tip and a title built with the female string;
        // any other value gets the girl tip and the male string.
        ivTip.setImageDrawable(AppGlobal.mMember().mGender.equalsIgnoreCase("male")?mContext.getResources().getDrawable(R.drawable.ic_ilike_tip_boy):mContext.getResources().getDrawable(R.drawable.ic_ilike_tip_girl));
        tvTitle.setText(mContext.getResources().getString(R.string.ilike_title,AppGlobal.mMember().mGender.equalsIgnoreCase("male")?mContext.getResources().getString(R.string.general_female):mContext.getResources().getString(R.string.general_male)));

        // Runs before mIsViewLoaded is set, so the recycler view, scroll listener and swipe layout
        // all exist by the time willBeDisplayed gets past its wait.
        initILikeList(view);

        mIsViewLoaded = true;
        // Removed again in onDestroyView, not in willBeHidden, so it spans the whole view
        // lifetime.
        BadgeReloadHelper.SharedHelper().addDelegate(this);

        return view;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the loading view, then sets up a vertical LinearLayoutManager, the paging and preload
     * scroll listener, and pull-to-refresh.
     */
    private void initILikeList(View view)
    {
        // Show loading
        GeneralHelper.showLoading(view);

        // Recycler View
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_recycler_view);
        recyclerView.setHasFixedSize(false);
        // very important:  avoid flickering of recycler view
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        //configurate layout manager
        linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);


        // onLoadMore sends only the key to the loader, which works out the next page itself; the
        // page and firstShowTime arguments are not used here. The reply comes back through
        // didDataLoadFininsh.
        mRecyclerViewScrollListener = new RecyclerViewScrollListener(this.getContext(), true) {
            @Override
            public void onLoadMore(final int page, final String firstShowTime) {

                // Load more only when idle
                if (mDataDict.mIsRequesting == true) {
                    return;
                }

                DataLoader.SharedLoader(ILikeListFragment.this.getContext()).requestYesNoListingWithKey(mDataKey);
            }

            @Override
            public void onPreloadLoadMore(int startPositionInTop, int endPositionInTop, int startPositionInBottom, int endPositionInBottom) {
                // Negative bounds are clamped to 0 here and upper bounds are checked against
                // mDataset.size() in the loops. For example, a top range of -3..5 becomes 0..5,
                // and a bottom range of 40..52 over 45 rows preloads only 40..44.
                startPositionInTop = startPositionInTop < 0 ? 0 : startPositionInTop;
                endPositionInTop = endPositionInTop < 0 ? 0 : endPositionInTop;
                startPositionInBottom = startPositionInBottom < 0 ? 0 : startPositionInBottom;
                endPositionInBottom = endPositionInBottom < 0 ? 0 : endPositionInBottom;

                // Cancel preload
                GlideHelper.cancelPreloadImage(ILikeListFragment.this.getContext());

                // check
                if (mDataset == null) {
                    return;
                }
                for (int i = startPositionInTop; i <= endPositionInTop; i++) {
                    // The null check skips the load-more placeholder row.
                    if (i < mDataset.size() && mDataset.get(i) != null) {
                        String photoUrl = AppGlobal.getPhotoUrl(mDataset.get(i).mPhoto);
                        if (ILikeListFragment.this.getContext() != null) {
                            GlideHelper.preloadImage(ILikeListFragment.this.getContext(), photoUrl);
                        }
                    }
                }
                for (int i = startPositionInBottom; i <= endPositionInBottom; i++) {
                    if (i < mDataset.size() && mDataset.get(i) != null) {
                        String photoUrl = AppGlobal.getPhotoUrl(mDataset.get(i).mPhoto);
                        if (ILikeListFragment.this.getContext() != null) {
                            GlideHelper.preloadImage(ILikeListFragment.this.getContext(), photoUrl);
                        }
                    }
                }
            }
        };

        recyclerView.addOnScrollListener(mRecyclerViewScrollListener);


        // Swipe refresh layout
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.sl);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // When the loader refuses a refresh, no load will follow to stop the spinner, so it is
        // stopped here. Otherwise the old data is kept for the loader's error path before the
        // listing is cleared and requested again.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (DataLoader.SharedLoader(ILikeListFragment.this.getContext()).canRefresh(mDataKey)) {

                    // Keep old data
                    DataLoader.SharedLoader(ILikeListFragment.this.getContext()).keepOldDataForErrorUse(mDataKey);

                    refresh();
                }
                else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * The fragment can be shown before onCreateView has finished, so the call retries every 100
     * ms. Once past that, exactly one of four branches runs, chosen by the flags on mDataDict.
     */
    @Override
    public void willBeDisplayed() {

        if (mIsViewLoaded == false) {
            Handler handler = new Handler();
            Runnable r = new Runnable() {
                public void run() {
                    willBeDisplayed();
                }
            };
            handler.postDelayed(r, 100);
            return;
        }

        super.willBeDisplayed();

        // Register delegate
        DataLoader.SharedLoader(this.getContext()).addDelegate(this);

        // Preload other data
        DataLoader.SharedLoader(this.getContext()).getOtherData(mDataKey,isPreloaded);
        // After this, later displays pass true to getOtherData.
        isPreloaded = true;

        // Data object
        mDataDict = DataLoader.SharedLoader(this.getContext()).getDataWithKey(mDataKey);
        mDataDict.mIsUsing = true;

        // Refresh now
        if (mDataDict.mReloadNow == true) {
            mDataDict.mReloadNow = false;
            GeneralHelper.showLoading(view);
            DataLoader.SharedLoader(this.getContext()).reloadDataWithKey(this.getContext(),mDataKey);
            mDataDict = DataLoader.SharedLoader(this.getContext()).getDataWithKey(mDataKey);
        }

        // Receving data
        else if (mDataDict.mIsRequesting == true) {
            GeneralHelper.showLoading(view);
        }

        // Get data if there is no data ready
        else if (mDataDict.mIsLoaded == false && mDataDict.mIsLastPage == false) {
            GeneralHelper.showLoading(view);
            DataLoader.SharedLoader(this.getContext()).requestYesNoListingWithKey(mDataKey);
        }

        // Show data now
        else {
            GeneralHelper.hideLoading(view);

            Handler handler = new Handler();
            Runnable r = new Runnable() {
                public void run() {
                    updateILikeReadFlag();
                }
            };
            handler.postDelayed(r, 200);

            showMemberData();
        }
    }

    @Override
    public void willBeHidden() {
        // Only the loader delegate is removed here. Loads that finish while the fragment is hidden
        // are not rendered; the flag checks in willBeDisplayed pick them up next time.
        super.willBeHidden();

        // Remove delegate
        DataLoader.SharedLoader(this.getContext()).removeDelegate(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears unread flags on the menu-record listing before the delegates are dropped.
        updateLocalReadFlag();
        // Remove delegate
        DataLoader.SharedLoader(this.getContext()).removeDelegate(this);
        BadgeReloadHelper.SharedHelper().removeDelegate(this);
    }


    @Override
    public void refresh() {

        // update listing
        DataLoader.SharedLoader(getContext()).clearDataWithKey(mDataKey);
        DataLoader.SharedLoader(getContext()).requestYesNoListingWithKey(mDataKey);
    }

    @Override
    public void goToTop() {

        // A negative index turns off go-to-top for this instance.
        int index = getArguments().getInt("index", 0);
        if (index < 0) {
            return;
        }
        // RecyclerView go to top
        if (recyclerView != null) {
            LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager(); // Make sure Fragment and RecyclerView use the same layout manager
            lm.scrollToPositionWithOffset(0, 0);
        }
    }

    /**
     * After the removal, size() equals the old last index, so that is the position reported. For
     * example, with 11 rows and a null at index 10, the row is removed, size becomes 10, and
     * position 10 is announced.
     */
    private void dismissLoadMoreProgressBar() {
        // Remove the trailing null placeholder row of the load-more progress bar
        if (mDataset != null && mAdapter != null && mDataset.size() > 0) {
            if (mDataset.get(mDataset.size() - 1) == null) {
                mDataset.remove(mDataset.size() - 1);
                mAdapter.notifyItemRemoved(mDataset.size());
            }
        }
    }

    /**
     * Hands the whole listing and its length to BadgeReloadHelper, with false as the last
     * argument.
     */
    public void updateILikeReadFlag() {

        if (mDataDict.mListingData != null) {
            BadgeReloadHelper.SharedHelper().updateBrowseRecordUnreadFlag(mDataDict.mListingData, mDataDict.mListingData.size(), false);
        }
    }

    /**
     * Walks the listing stored under "MemberListing_MenuRecord" rather than this fragment's key.
     * It skips null rows and sets mIsUnreadRecord to false on every Member in it.
     */
    private void updateLocalReadFlag(){

        DataObject dataObject = DataLoader.SharedLoader(this.getContext()).getDataWithKey("MemberListing_MenuRecord");

        if (dataObject != null && dataObject.mListingData != null && dataObject.mListingData.size() > 0) {
            for (int i = 0; i < dataObject.mListingData.size(); i++) {
                if(dataObject.mListingData.get(i)==null){
                    continue;
                }
                Member maybeSendMember = (Member) dataObject.mListingData.get(i);
                if (maybeSendMember.mIsUnreadRecord) {
                    maybeSendMember.mIsUnreadRecord = false;
                }

            }

        }
    }

    /**
     * Repeats every 100 ms until the fragment is attached, because getContext and resources are
     * needed below. Each render copies data, sets the empty state, binds or redraws the adapter,
     * and then resets the spinner, loading view and lock overlay.
     */
    public void showMemberData() {
        if (isAdded() == false) {
            Handler handler = new Handler();
            Runnable r = new Runnable() {
                public void run() {
                    showMemberData();
                }
            };
            handler.postDelayed(r, 100);
            return;
        }
        // Data object
        mDataDict = DataLoader.SharedLoader(ILikeListFragment.this.getContext()).getDataWithKey(mDataKey);
        // Copies the loader's paging state into the scroll listener, so it matches the listing
        // about to be shown.
        mRecyclerViewScrollListener.firstShowTime = mDataDict.mFirstShowTime;
        mRecyclerViewScrollListener.isLastPage = mDataDict.mIsLastPage;

        // The list is cleared and refilled rather than replaced, because the adapter keeps a
        // reference to this exact list.
        mDataset.clear();

        mDataset.addAll(mDataDict.mListingData);

        // A first page, whether new or refreshed, starts at the top.
        if (mDataDict.mCurrentPage == 1) {
            LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager(); // on the first page, reset the visible view to the top position
            lm.scrollToPositionWithOffset(0, 0);
        }

        // The loader's message is only used when there are no rows and the message is not empty.
        if ((mDataset == null || mDataset.size() == 0)
                && mDataDict.mMessage != null && !mDataDict.mMessage.isEmpty()) {
            emptyMsg = mDataDict.mMessage;
        }else{
            emptyMsg = "";
        }

        // Drops a trailing null copied from the loader's listing; the loader's own list keeps it.
        dismissLoadMoreProgressBar();

        // The empty image follows the same gender rule as the tip in onCreateView.
        if(mDataset.size()==0){
            llEmptyView.setVisibility(View.VISIBLE);
            ImageView ivEmpty=(ImageView)view.findViewById(R.id.ivEmpty);
            ivEmpty.setImageDrawable(AppGlobal.mMember().mGender.equalsIgnoreCase("male")?mContext.getResources().getDrawable(R.drawable.ic_ilike_empty_boy):mContext.getResources().getDrawable(R.drawable.ic_ilike_empty_girl));
        }else{
            llEmptyView.setVisibility(View.GONE);
        }

        // Captured before the rebind. Scrolling row 0 to the negative of this offset puts the list
        // back: an offset of 640 px places row 0's top 640 px above the viewport. This matches the
        // old position as long as the row heights are unchanged.
        recyclerViewYPosition = recyclerView.computeVerticalScrollOffset();

        // The adapter and its delegate are created only on the first render; later renders redraw
        // the same adapter over the refilled mDataset.
        if (mAdapter == null) {
            mAdapter = new ILikeListAdapter(getContext(), mDataset);
            mAdapter.setDelegateListener(new ILikeListAdapter.Delegate() {
                @Override
                public void setEmptyViewContent(View view) {
                    TextView emptyTextView = (TextView) view;
                    emptyTextView.setText(emptyMsg);
                }

                @Override
                public void onItemClick(View view, int position) {
                    // The full Member is passed through a static setter as well as the key extras.
                    // The result comes back under request code 200, which onActivityResult
                    // handles.
                    MemberProfileActivity.setTempMemberData(mAdapter.mDataset.get(position));

                    Intent intent = new Intent(view.getContext(), MemberProfileActivity.class);

                    intent.putExtra("randomKey", mAdapter.mDataset.get(position).mRandomKey);
                    intent.putExtra("userKey", mAdapter.mDataset.get(position).mPkey);
                    intent.putExtra("position", position);
                    intent.putExtra("comeFrom", "ilike");
                    ((Activity) view.getContext()).startActivityForResult(intent, 200);
                }

                @Override
                public void onLikeClick(View view, int position) {
                    // Only members not yet super-liked open the dialog. This fragment registers
                    // with YesNoHelper first so it receives the Finished or Fail callback.
                    Member member = mDataset.get(position);
                    if(member.mIsSuperLikedRecord==false){
                        YesNoHelper.getSharedHelper(ILikeListFragment.this.getContext()).addDelegate(ILikeListFragment.this);
                        YesNoHelper.getSharedHelper(ILikeListFragment.this.getContext()).addSuperLikeDialog(member,position);
                    }
                }

                @Override
                public void onBlockChat() {
                    // With alert text, the confirm button and the close button both dismiss the
                    // alert and then show the VIP prompt. Without alert text, the prompt opens
                    // directly.
                    if(!TextUtils.isEmpty(mDataDict.blockChatAlert)) {
                        appAlertView = new AppAlertView(mContext);
                        appAlertView.setTitle(mContext.getResources().getString(R.string.Activity_Msg_Alert_Title));
                        appAlertView.addMessage(mDataDict.blockChatAlert);
                        appAlertView.setCanFocusable(false);

                        appAlertView.addButton(R.string.general_confirm, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(appAlertView!=null) {
                                    appAlertView.dismiss();
                                    appAlertView = null;
                                }
                                showVipPromptView();
                            }
                        });

                        appAlertView.addCloseButtonClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(appAlertView!=null) {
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

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });

            recyclerView.setAdapter(mAdapter);
        }

        else {
            mAdapter.notifyDataSetChanged();
            linearLayoutManager.scrollToPositionWithOffset(0, -recyclerViewYPosition);
        }

        // Set scrol listens to loaded
        if (mRecyclerViewScrollListener != null) {
            // Marks the current page as handled, so the scroll listener may ask for the next one.
            mRecyclerViewScrollListener.setLoaded();
        }

        // Finish refreshing
        swipeRefreshLayout.setRefreshing(false);

        // Hide loading
        GeneralHelper.hideLoading(view);

        // A restricted listing covers the list with the lock overlay, whose tap opens the payment
        // plan.
        if ( mDataDict.mRestrictedView) {
            showLockView();
        }
        else
        {
            hideLockView();
        }
    }

    /**
     * Opens the payment plan as a popup with comeFrom 4, using the same dialog animation as the
     * lock overlay.
     */
    public void showVipPromptView() {
        // intent to payment
        Intent intent = new Intent(mContext, PaymentPlanActivity.class);
        intent.putExtra("isPopup", true);
        intent.putExtra("comeFrom", 4);
        mContext.startActivity(intent);
        AnimationHelper.intentDialogAnimation(mContext);
    }


    private void showLockView() {
        viewLock.setVisibility(View.VISIBLE);
    }

    private void hideLockView() {
        viewLock.setVisibility(View.GONE);
    }


    /**
     * Callbacks for other keys are ignored. After rendering, images for rows 13 to 13 +
     * preloadImageSize are preloaded; the bottom range 0..0 loops once and preloads row 0 when it
     * exists.
     */
    @Override
    public void didDataLoadFininsh(String type) {

        if (type.equalsIgnoreCase(mDataKey) == false) {
            return;
        }

        showMemberData();

        if (mRecyclerViewScrollListener != null) {
            mRecyclerViewScrollListener.onPreloadLoadMore(13, 13 + RecyclerViewScrollListener.preloadImageSize, 0, 0);
        }
    }

    /**
     * Ignored while the fragment is not attached. The loading view is posted through
     * runOnUiThread, but refresh runs on the thread that delivered the callback.
     */
    @Override
    public void didDataLoadRefresh(String type) {


        if(!isAdded())return;
        if (type.equalsIgnoreCase(mDataKey) == true) {

            getAppCompatActivty().runOnUiThread(new Runnable() {
                public void run() {
                    // Show loading
                    GeneralHelper.showLoading(view);
                }
            });

            refresh();
        }
    }

    @Override
    public void didDataLoadFail(String type) {
        // The loader has given up on this key: the spinner and loading view go, and the next
        // scroll to the end may ask for the same page again.
        if (type.equalsIgnoreCase(mDataKey) == false) {
            return;
        }
        mRecyclerViewScrollListener.setLoaded(false);
        swipeRefreshLayout.setRefreshing(false);
        GeneralHelper.hideLoading(view);
    }


    @Override
    public void YesNoHelperAddYesNo(String pkey) {

    }

    /**
     * Only when no chat was received before: the first row whose key matches is marked super-liked
     * and only that row is redrawn. The chat key and isSuperLike arguments are not used.
     */
    @Override
    public void YesNoHelperAddYesNoFinished(Boolean alreadyReceiveChatBefore, String pkey, Boolean isSuperLike, String chatPkey) {
        if(!alreadyReceiveChatBefore){
            int index = 0;
            for (Member member : mDataset) {
                if (member.mPkey.equals(pkey)) {
                    member.mIsSuperLikedRecord = true;
                    if(mAdapter!=null){
                        mAdapter.notifyItemChanged(index);
                    }
                    break;
                }
                index++;
            }
        }



    }

    /**
     * Redraws every row so each one shows its member's current state again.
     */
    @Override
    public void YesNoHelperAddYesNoFail(String pkey) {

        mAdapter.notifyDataSetChanged();

    }

    /**
     * For request 200, a blocked result removes the first matching row from both mDataset and the
     * loader's listing at the same index. The indexes line up because mDataset is copied in order
     * from that listing, and the only row dropped after copying is a trailing null. The empty view
     * is then updated with the same gender rule and the list redrawn.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode==200){
            if(data!=null) {
                if (data.hasExtra("isBlocked") && data.hasExtra("memberKey")) {
                    if (data.getBooleanExtra("isBlocked", false)) {
                        for (int i = 0; i < mDataset.size(); i++) {
                            if (mDataset.get(i).mPkey.equalsIgnoreCase(data.getStringExtra("memberKey"))) {
                                mDataset.remove(i);
                                mDataDict.mListingData.remove(i);
                                break;
                            }
                        }

                        if(mDataset.size()==0){
                            llEmptyView.setVisibility(View.VISIBLE);
                            ImageView ivEmpty=(ImageView)view.findViewById(R.id.ivEmpty);
                            ivEmpty.setImageDrawable(AppGlobal.mMember().mGender.equalsIgnoreCase("male")?mContext.getResources().getDrawable(R.drawable.ic_ilike_empty_boy):mContext.getResources().getDrawable(R.drawable.ic_ilike_empty_girl));
                        }else{
                            llEmptyView.setVisibility(View.GONE);
                        }

                    }
                }
            }
            if(mAdapter!=null){
                mAdapter.notifyDataSetChanged();
            }
        }else if(requestCode==RequestCode_SuperStar){
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void didReceiveNewMessage(int type) {

    }

    @Override
    public void didBadgeReloaded(int type) {

    }

}
