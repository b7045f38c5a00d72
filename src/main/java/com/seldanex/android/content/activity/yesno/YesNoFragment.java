/*
 * Shows members in one of two layouts: a swipeable card stack for the default yes/no listing, or a
 * two-column staggered grid for the hot-member and matched-user listings. DataLoader keeps one
 * shared DataObject per data key. When the fragment is shown, willBeDisplayed registers it as a
 * loader delegate and then either reloads, requests or shows data. didDataLoadFininsh and
 * willBeDisplayed call showMemberData, which clones the loader's object into mDataDict and
 * rebuilds memberArrayList, the list both adapters read. Swipes, buttons and grid likes go through
 * right or left to addYesNo, which checks YesNoHelper's right statuses, records the decision with
 * the helper, drops the top card from both lists, and retries after a second while the status is
 * still pending. Delegates are added on display and removed on hide and on view destruction, while
 * the REFRESH_LISTING observer lives from onCreateView to onDestroy.
 */
package com.seldanex.android.content.activity.yesno;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.base.BaseFragment;
import com.seldanex.android.content.activity.base.RecyclerViewScrollListener;
import com.seldanex.android.content.activity.bottomview.MainContentActivity;
import com.seldanex.android.content.activity.chat.ChatDetailActivity;
import com.seldanex.android.content.activity.likeme.LikeMeListFragment;
import com.seldanex.android.content.activity.member.ViewProfile.MemberProfileActivity;
import com.seldanex.android.content.activity.payment.PaymentPlanActivity;
import com.seldanex.android.content.activity.tutorial.TutorialActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.AccountHelper;
import com.seldanex.android.content.helper.AnimationHelper;
import com.seldanex.android.content.helper.BadgeReloadHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.GlideHelper;
import com.seldanex.android.content.helper.YesNoHelper;
import com.seldanex.android.content.module.DataObject;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.request.DataLoader;

import et.android.library.customview.SelectorView.SelectorContentView;
import et.android.library.customview.pager.HorizontalPager;
import et.android.library.customview.tindercard.FlingCardListener;
import et.android.library.customview.tindercard.SwipeFlingAdapterView;
import et.android.library.helper.Notification.NotificationCenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Acts as delegate for the data loader, the yes/no helper and the badge helper, and as a
 * notification observer. Several of these callbacks have empty bodies, so only load completion,
 * yes/no results and REFRESH_LISTING notifications change what is shown.
 */
public class YesNoFragment extends BaseFragment implements FlingCardListener.ActionDownInterface, DataLoader.DataLoaderDelegate, YesNoHelper.YesNoHelperDelegate, BadgeReloadHelper.BadgeReloadHelperDelegate, NotificationCenter.Notifiable {


    //region Constants
    public static final int sdkAndroidVersion = Build.VERSION.SDK_INT;

    /**
     * Used when the chat button, the audio button or a grid chat tap opens the chat screen. When
     * it returns, onActivityResult rebinds the grid.
     */
    private static final int RequestCode_ChatDetail = 100;
    /**
     * Only compared in onActivityResult, where its return clears the audio badge if the helper
     * allows super messages to be viewed.
     */
    private static final int RequestCode_ChatDetailSuperLike = 102;
    /**
     * Public so that other screens can use it. onActivityResult checks it to clear the like button
     * tint and rebind rows when the result carries "btnClose".
     */
    public static final int RequestCode_SuperStar = 1020;

    //endregion

    //region Declaration
    public static YesNoCardAdapter mCardAdapter;
    /**
     * Created once per view by showMemberData, and only for the two grid keys. It stays null in a
     * pure card session, and many callbacks use that null check to tell the two modes apart.
     */
    private YesNoGridAdapter mGridAdapter;
    private RecyclerView recyclerView;
    /**
     * The card stack. Its top card always shows memberArrayList index 0, so every change to that
     * list is followed by removeAllViewsInLayout and a notify so the cards are rebuilt.
     */
    private SwipeFlingAdapterView flingContainer;
    private ImageView ivLeft, ivRight, ivChat, ivReverse,ivAudio;
    /**
     * Shows the hiddenMessageCount of the current top member and is hidden when that count is zero
     * or below.
     */
    private TextView txtAudioBadge;

    private LinearLayout progress_layout;
    private Intent intent;
    /**
     * Filled by clickSuperLike just before it calls right. addYesNo reads them only on the
     * super-like path.
     */
    private String superLikeType, superLikeMsg;
    /**
     * Non-null while an alert this fragment created is on screen. Each alert's dismiss listener
     * sets it back to null, so the null checks before building a new alert stop alerts from
     * stacking.
     */
    public AppAlertView appAlertView;
    /**
     * Remembers the key of the last clone. showMemberData takes a fresh clone whenever mDataKey
     * differs from it, for example after changeShowingType.
     */
    public String previousDataKey = "";

    /**
     * Last retrieve matched record count.
     */
    protected int mUnreadMatchedCount = 0;
    /**
     * Unread counters for reply-case members, adjusted by addYesNo when such a member is liked or
     * passed.
     */
    protected int mTotalMatchedCount = 0;
    protected int mUnreadLikeMeCount = 0;
    protected int mTotalUnreadCount = 0;
    protected int numOfUnreadSuperLikeMsg = 0;
    private TextView mTvUnreadLikeMeCount;
    private LinearLayout gridview_layout;
    /**
     * Selects which DataLoader entry this fragment works on. "YesNoListing_Default" gives the card
     * layout, while "MemberListing_Hotmember" and "YesNoMatchedUser" give the grid layout.
     */
    public String mDataKey = "YesNoListing_Default";

    /**
     * Working list shared by both adapters, since the same instance is handed to each. Index 0 is
     * the top card. In grid mode a trailing null may sit at the end as the load-more footer until
     * dismissLoadMoreProgressBar takes it out.
     */
    private ArrayList<Member> memberArrayList = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    private RelativeLayout notifyCountLayout;
    /**
     * Set only at the end of onCreateView. Until then willBeDisplayed keeps posting itself every
     * 100 ms.
     */
    private boolean mIsViewLoaded = false;
    /**
     * One-shot gate for didDataLoadFininsh. It is set before each request this fragment wants to
     * see the result of, and cleared when that result is shown.
     */
    private boolean isManualRefresh = false;
    /**
     * Non-null only after setupGridView has run. changeShowingType uses that to tell whether the
     * grid still needs setting up.
     */
    private RecyclerViewScrollListener mRecyclerViewScrollListener;
    /**
     * This fragment's own clone of the loader's DataObject. Removals are applied both here and to
     * memberArrayList so the two stay in step. refresh and the load-more listener read its flags.
     */
    private DataObject mDataDict;
    /**
     * Created on first need and reused for the one-second retry in addYesNo.
     */
    private Handler mHandle;

    //region Empty View Progress
    private RelativeLayout emptyViewContainer;
    /**
     * Parts of the empty state: a logo, a message, a search button and a tutorial button.
     * showMemberData and showTutorial switch them on and off.
     */
    private ImageView ivEmptyLogo;
    private TextView tvEmpty;
    private Button btnSearchAgain, btnShowTutorial;
    //endregion

    private Date mLastGetListDate;
    /**
     * Used only to cut dates down to the day, so willBeDisplayed can tell whether the last fetch
     * happened on an earlier calendar day.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private View view;
    private String superLikeTypesend;
    private RelativeLayout yesno_parent;
    /**
     * superLikeClicked makes the next addYesNo take the super-like path. It is cleared after a
     * success or a no-right result, but kept through the one-second retry. isPreloaded is false
     * only for the first getOtherData call.
     */
    private boolean superLikeClicked = false, isPreloaded = false;
    //endregion

    public static YesNoFragment newInstance(int index, int yesNoType) {
        // The "yesNoType" argument is read in onCreateView, where the value 2 selects the
        // hot-member listing and any other value selects the card listing.
        YesNoFragment fragment = new YesNoFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putInt("yesNoType", yesNoType);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Opts in to options-menu callbacks before the base class is created.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors the registration in onCreateView and willBeDisplayed, so the shared helpers hold
        // no delegate whose views are gone.
        YesNoHelper.getSharedHelper(getContext()).removeDelegate(this);
        DataLoader.SharedLoader(getContext()).removeDelegate(this);
        BadgeReloadHelper.SharedHelper().removeDelegate(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /** Inflate the layout for this fragment */
        view = inflater.inflate(R.layout.activity_yes_no, container, false);

        /** Initialize Global Variable */
        findViewById();

        // Registered here rather than in willBeDisplayed, so yes/no results still arrive while the
        // fragment is hidden.
        YesNoHelper.getSharedHelper(getContext()).addDelegate(this);

        /** Show loading animation*/
        GeneralHelper.showLoading(view);
        // The button bar stays hidden until willBeDisplayed or showMemberData has data to show.
        view.findViewById(R.id.llButtonYesNo).setVisibility(View.GONE);

        // Removed in onDestroy rather than onDestroyView, so notifications can arrive while the
        // view is being rebuilt.
        NotificationCenter.singelton().addObserver(NotificationCenter.NotificationID.REFRESH_LISTING, this);

        if (getArguments() != null) {
            // The default of 1 applies when the argument is missing. For example, yesNoType 2
            // gives "MemberListing_Hotmember", and 1 or 3 gives "YesNoListing_Default".
            int showingType = getArguments().getInt("yesNoType", 1);
            if (showingType == 2) {
                mDataKey = "MemberListing_Hotmember";
            } else {
                mDataKey = "YesNoListing_Default";
            }
        }

        /** Check tab and see if need to jump into Hot user */
        int defaultTabIndex = AccountHelper.SharedHelper(getContext()).default_tab;
        // The first branch is empty. The early willBeDisplayed call is reached only when mDataKey
        // holds the matched-user key, which the arguments never set, so it must have been assigned
        // from outside before the view was created.
        if ((defaultTabIndex == 0 && mDataKey == "YesNoListing_Default") || (defaultTabIndex == 1 && mDataKey == "MemberListing_Hotmember")) {
        } else if (mDataKey == "YesNoMatchedUser") {
            willBeDisplayed();
        }

        /** View Load */
        if (mDataKey == "YesNoListing_Default") {
            setupCardView();
        } else {
            setupGridView();
        }

        /** Setup Refresh Control */
        setupRefreshControl();

        // Assumes the host is a MainContentActivity and asks it to open the search screen.
        btnSearchAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainContentActivity) getAppCompatActivty()).intentToSearchView();
            }
        });

        // Set last, so the waiting loop in willBeDisplayed only goes on once every view and
        // listener above exists.
        mIsViewLoaded = true;

        return view;
    }

    /**
     * Must run after inflation, because every lookup reads from the inflated view field.
     */
    private void findViewById() {
        progress_layout = (LinearLayout) view.findViewById(R.id.progress_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_recycler_view);
        flingContainer = (SwipeFlingAdapterView) view.findViewById(R.id.frame);
        ivRight = (ImageView) view.findViewById(R.id.right);
        ivLeft = (ImageView) view.findViewById(R.id.left);
        ivReverse = (ImageView) view.findViewById(R.id.ivReverse);
        ivAudio = (ImageView) view.findViewById(R.id.ivAudio);
        txtAudioBadge = (TextView) view.findViewById(R.id.txtAudioBadge);
        mTvUnreadLikeMeCount = (TextView) view.findViewById(R.id.likedMe);
        ivChat = (ImageView) view.findViewById(R.id.ivChat);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.sl);
        gridview_layout = (LinearLayout) view.findViewById(R.id.gridview_layout);
        yesno_parent = (RelativeLayout) view.findViewById(R.id.yesno_parent);

        //region Empty View Progress
        emptyViewContainer = (RelativeLayout) view.findViewById(R.id.emptyViewContainer);
        ivEmptyLogo = (ImageView) view.findViewById(R.id.ivEmptyLogo);
        tvEmpty = (TextView) view.findViewById(R.id.tvEmpty);
        btnSearchAgain = (Button) view.findViewById(R.id.btnSearchAgain);
        btnShowTutorial = (Button) view.findViewById(R.id.btnShowTutorial);
        //endregion
    }

    /**
     * Two vertical columns. A fixed size is switched off because the item count changes with each
     * page.
     */
    private void setupGridView() {
        //region Listing UI
        recyclerView.setHasFixedSize(false);
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);

        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        // Turning off change animations lets notifyItemChanged rebind a row without a crossfade,
        // which the like callbacks use often.
        animator.setSupportsChangeAnimations(false);

        mRecyclerViewScrollListener = new RecyclerViewScrollListener(getContext(), false) {
            @Override
            public void onLoadMore(int current_page, String firstShowTime) {
                // Card mode never pages. A request already in flight blocks a second one. The null
                // entry added here is the footer that dismissLoadMoreProgressBar removes when the
                // page arrives. isManualRefresh makes didDataLoadFininsh accept that page.
                if (mDataKey != "YesNoListing_Default") {
                    if (mDataDict.mIsRequesting)
                        return;
                    memberArrayList.add(null);
                    mGridAdapter.notifyItemInserted(memberArrayList.size() - 1);
                    isManualRefresh = true;
                    DataLoader.SharedLoader(getContext()).requestMemberListingWithKey(mDataKey);
                }
            }

            @Override
            public void onPreloadLoadMore(int upPreloadStartPos, int upPreloadEndPos, int downPreloadStartPos, int downPreloadEndPos) {
                // Pending preloads are cancelled before new ones are queued. Indexes past the end
                // of the list and null footer entries are skipped, and the downward range also
                // skips index 0 and anything below it.
                GlideHelper.cancelPreloadImage(getContext());
                if (memberArrayList == null) return;

                /** 预加载上面的*/
                for (int i = upPreloadStartPos; i <= upPreloadEndPos; i++) {
                    if (i >= memberArrayList.size()) continue;
                    if (memberArrayList.get(i) == null) continue;
                    String photoUrl = AppGlobal.getPhotoUrl(memberArrayList.get(i).mPhoto);
                    if (getContext() != null) // 如果 context 为空忽略预加载请求
                        GlideHelper.preloadImage(getContext(), photoUrl);
                }

                /** 预加载下面的*/
                for (int i = downPreloadStartPos; i <= downPreloadEndPos; i++) {
                    if (i <= 0) continue;
                    if (i >= memberArrayList.size()) continue;
                    if (memberArrayList.get(i) == null) continue;
                    String photoUrl = AppGlobal.getPhotoUrl(memberArrayList.get(i).mPhoto);
                    if (getContext() != null) // 如果 context 为空忽略预加载请求
                        GlideHelper.preloadImage(getContext(), photoUrl);
                }

            }
        };
        recyclerView.addOnScrollListener(mRecyclerViewScrollListener);
        //endregion
    }

    //region cardview 相关
    private void setupCardView() {
        // The reverse button starts hidden whichever way the helper's temporary dislike is set.
        if(YesNoHelper.getSharedHelper(getContext()).mLastTempDislikeMember==null){
            ivReverse.setVisibility(View.GONE);
        }
        else {
            ivReverse.setVisibility(View.GONE);
        }

        // The adapter receives the same list instance, so later edits to memberArrayList appear
        // after a notify without passing the list again.
        mCardAdapter = new YesNoCardAdapter(memberArrayList, getAppCompatActivty());
        flingContainer.setAdapter(mCardAdapter);
        // Cards flung left run left(), and cards flung right run right(-1, true), where -1 means
        // the top card.
        flingContainer.setFlingListener(new SwipeFlingAdapterView.onFlingListener() {

            @Override
            public void removeFirstObjectInAdapter() {
            }

            @Override
            public void onLeftCardExit(Object dataObject) {
                left();
            }

            @Override
            public void onRightCardExit(Object dataObject) {
                right(-1, true);
            }

            @Override
            public void onAdapterAboutToEmpty(int itemsInAdapter) {
            }

            // scrollProgressPercent is negative while dragging toward one side and positive toward
            // the other, and each indicator's alpha follows its own side only. For example, -0.4
            // gives the right indicator 0.4 and the left 0, while 0.3 gives the left 0.3 and the
            // right 0.
            @Override
            public void onScroll(float scrollProgressPercent) {
                View view = flingContainer.getSelectedView();
                if (view != null) {
                    // 透明度更新
                    view.findViewById(R.id.item_swipe_right_indicator).setAlpha(scrollProgressPercent < 0 ? -scrollProgressPercent : 0);
                    view.findViewById(R.id.item_swipe_left_indicator).setAlpha(scrollProgressPercent > 0 ? scrollProgressPercent : 0);
                }
            }
        });
        // Taps on the card body and on its left or right areas all open the profile of the tapped
        // member.
        flingContainer.setOnItemClickListener(new SwipeFlingAdapterView.OnItemClickListener() {

            @Override
            public void onMemberInfoClick(int itemPosition, Object dataObject) {
                // Passes the member through the profile screen's static holder as well as by keys.
                // It sets mDisableReload on the loader's shared object so the listing is not
                // reloaded on return, and willBeDisplayed clears that flag again. Request code
                // 1001 lets onActivityResult pick up the "unreadcount" extra.
                mCardAdapter.notifyDataSetChanged();
                /** jump to Member Profile */
                MemberProfileActivity.setTempMemberData(memberArrayList.get(itemPosition));
                Intent newIntent = new Intent(getContext(), MemberProfileActivity.class);
                newIntent.putExtra("randomKey", memberArrayList.get(itemPosition).mRandomKey);
                newIntent.putExtra("userKey", memberArrayList.get(itemPosition).mPkey);
                newIntent.putExtra("preloadPhotoUrlList", memberArrayList.get(itemPosition).photos);
                newIntent.putExtra("comeFrom", "yesno");
                DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey).mDisableReload = true;
                startActivityForResult(newIntent, 1001);
            }

            @Override
            public void onLeftClick(int itemPosition, Object dataObject) {
                onMemberInfoClick(itemPosition, dataObject);
            }

            @Override
            public void onRightClick(int itemPosition, Object dataObject) {
                onMemberInfoClick(itemPosition, dataObject);
            }

            // Moves the tapped card's photo pager one page and keeps the indicator in step.
            // Stepping forward past the last page wraps to 0: with 3 pages and the current page at
            // 2, 3 becomes 0.
            public void moveNextPage(View view, boolean nextPage) {
                HorizontalPager pager = (HorizontalPager) view.findViewById(R.id.viewPager);
                SelectorContentView indicator = (SelectorContentView) view.findViewById(R.id.selectorView);
                int destPage = (nextPage) ? pager.getCurrentScreen() + 1 : pager.getCurrentScreen() - 1;
                if (destPage >= pager.getChildCount()) {
                    destPage = 0;
                }
                pager.setCurrentScreen(destPage, true);
                indicator.setSelected(destPage);
            }
        });
        // The button does nothing on an empty list. Otherwise it makes the top card's listener
        // fling right, which ends in onRightCardExit and so in right(-1, true).
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(memberArrayList.size()==0) return;
                flingContainer.getTopCardListener().selectRight();
            }
        });
        // The button is tinted while pressed and the tint is cleared on release or cancel. The
        // same pattern is repeated for the other buttons. Returning false leaves the event
        // unconsumed, so the click listener still fires.
        ivRight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                switch (arg1.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ivRight.getDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.button_clicked_effect), PorterDuff.Mode.SRC_ATOP);
                        ivRight.invalidate();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // clear the overlay
                        ivRight.getDrawable().clearColorFilter();
                        ivRight.invalidate();
                        break;
                }
                return false;
            }
        });
        // Flings the top card left, which ends in onLeftCardExit and so in left().
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(memberArrayList.size()==0) return;

                flingContainer.getTopCardListener().selectLeft();
            }
        });
        ivLeft.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                switch (arg1.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ivLeft.getDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.button_clicked_effect), PorterDuff.Mode.SRC_ATOP);
                        ivLeft.invalidate();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        ivLeft.getDrawable().clearColorFilter();
                        ivLeft.invalidate();
                        break;
                }
                return false;
            }
        });
        // Opens the chat for the top card, index 0, with the member details the chat screen reads
        // from extras.
        ivChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(memberArrayList.size()==0) return;
                Intent intent = new Intent(getContext(), ChatDetailActivity.class);
                intent.putExtra("randomKey", memberArrayList.get(0).mRandomKey);
                intent.putExtra("memberKey", memberArrayList.get(0).mPkey);
                intent.putExtra("memberPhoto", memberArrayList.get(0).mPhoto);
                intent.putExtra("memberName", memberArrayList.get(0).mName);
                intent.putExtra("memberAge", memberArrayList.get(0).mAge);
                intent.putExtra("memberLocation", memberArrayList.get(0).mLocation);
                intent.putExtra("memberIndustry", memberArrayList.get(0).mIndustry);
                intent.putExtra("isBlocked", memberArrayList.get(0).mIsBlocked);
                intent.putExtra("receiveExcitingAudio",memberArrayList.get(0).receiveExcitingAudio);
                startActivityForResult(intent, RequestCode_ChatDetail);
            }
        });


        ivChat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                switch (arg1.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ivChat.getDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.button_clicked_effect), PorterDuff.Mode.SRC_ATOP);
                        ivChat.invalidate();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        ivChat.getDrawable().clearColorFilter();
                        ivChat.invalidate();
                        break;
                }
                return false;
            }
        });
        ivAudio.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                switch (arg1.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ivAudio.getDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.button_clicked_effect), PorterDuff.Mode.SRC_ATOP);
                        ivAudio.invalidate();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        ivAudio.getDrawable().clearColorFilter();
                        ivAudio.invalidate();
                        break;
                }
                return false;
            }
        });
        // getReverseStatus 1 allows an undo: when a temporary dislike exists, that member goes
        // back to the front of both lists and its pending entries are dropped from the helper's
        // queues. Otherwise an alert explains why nothing can be undone. Status 2 asks the helper
        // for its no-right message and falls back to the paywall with code 18 when that returns
        // false. Any other status does nothing.
        ivReverse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Member mLastDislikeMember=YesNoHelper.getSharedHelper(getContext()).mLastDislikeMember;
                Member mLastTempDislikeMember= YesNoHelper.getSharedHelper(getContext()).mLastTempDislikeMember;
                Member mLastLikeMember= YesNoHelper.getSharedHelper(getContext()).mLastLikeMember;


                if(YesNoHelper.getSharedHelper(getContext()).getReverseStatus()==1){
                    if(mLastTempDislikeMember!=null){
                        /** add to memberarray*/
                        memberArrayList.add(0,mLastTempDislikeMember);
                        mDataDict.mListingData.add(0,mLastTempDislikeMember);
                        YesNoHelper.getSharedHelper(getContext()).mLastTempDislikeMember=null;
                        reveseAction();
                        // addYesNo sets mLastDislikeMember and mLastTempDislikeMember together on
                        // a dislike, so these queue keys refer to the member just put back.
                        if (YesNoHelper.getSharedHelper(getContext()).mMemberListQueue.contains(mLastDislikeMember)){
                            YesNoHelper.getSharedHelper(getContext()).mMemberListQueue.remove(mLastDislikeMember);
                        }
                        if (YesNoHelper.getSharedHelper(getContext()).mSuperLikeListQueue.containsKey(mLastDislikeMember)){
                            YesNoHelper.getSharedHelper(getContext()).mSuperLikeListQueue.remove(mLastDislikeMember);
                        }
                        if (YesNoHelper.getSharedHelper(getContext()).mYesNoListQueue.containsKey(mLastDislikeMember)){
                            YesNoHelper.getSharedHelper(getContext()).mYesNoListQueue.remove(mLastDislikeMember);
                        }
                    }
                    else {
                        // The message depends on whether the last action was a like, which
                        // addYesNo records in mLastLikeMember.
                        if (appAlertView == null) {
                            appAlertView = new AppAlertView(getContext());
                            appAlertView.setTitle(getContext().getResources().getString(R.string.Activity_Msg_Alert_Title));
                            appAlertView.addMessage(getContext().getResources().getString(mLastLikeMember!=null?R.string.yesno_card_reverse_liked_message:R.string.yesno_card_reverse_disliked_message));
                            appAlertView.setCanFocusable(false);
                            appAlertView.addButton(R.string.general_confirm, null);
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
                else {
                    if(YesNoHelper.getSharedHelper(getContext()).getReverseStatus()==2){
                        if (!(YesNoHelper.getSharedHelper(getContext()).showNoRightMessage(superLikeClicked, mLastDislikeMember, false, true)))
                            showVipPromptView(18);
                    }
                }
            }
        });


        // Ignored on an empty list. Otherwise it acts for the top card at index 0.
        ivAudio.setOnClickListener(v -> {
            if (memberArrayList.size() == 0) return;
            VoiceButtonPressed(0);
        });
        ivReverse.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                switch (arg1.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ivReverse.getDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.button_clicked_effect), PorterDuff.Mode.SRC_ATOP);
                        ivReverse.invalidate();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        ivReverse.getDrawable().clearColorFilter();
                        ivReverse.invalidate();
                        break;
                }
                return false;
            }
        });
    }
    /**
     * Members whose chat can be viewed open the chat screen. Otherwise the paywall opens with its
     * default code when the listing has no message, or an alert shows the listing's message.
     */
    private void VoiceButtonPressed(int pos){
        if (memberArrayList.get(pos).canViewChat) {
            Intent intent = new Intent(getContext(), ChatDetailActivity.class);
            intent.putExtra("randomKey", memberArrayList.get(pos).mRandomKey);
            intent.putExtra("memberKey", memberArrayList.get(pos).mPkey);
            intent.putExtra("memberPhoto", memberArrayList.get(pos).mPhoto);
            intent.putExtra("memberName", memberArrayList.get(pos).mName);
            intent.putExtra("memberAge", memberArrayList.get(pos).mAge);
            intent.putExtra("memberLocation", memberArrayList.get(pos).mLocation);
            intent.putExtra("memberIndustry", memberArrayList.get(pos).mIndustry);
            intent.putExtra("isBlocked", memberArrayList.get(pos).mIsBlocked);
            intent.putExtra("receiveExcitingAudio",memberArrayList.get(pos).receiveExcitingAudio);
            startActivityForResult(intent, RequestCode_ChatDetail);
        } else {
            if (TextUtils.isEmpty(mDataDict.mMessage)) {

                showVipPromptView();
            } else {
                if (appAlertView == null) {
                    appAlertView = new AppAlertView(getContext());
                    appAlertView.setTitle(getContext().getResources().getString(R.string.Activity_Msg_Alert_Title));
                    appAlertView.addMessage(mDataDict.mMessage);
                    appAlertView.addButton(R.string.general_confirm, null);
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
    }
    /**
     * The reinserted member is now at index 0. After the views are cleared and rebound, the top
     * card listener is switched to reverse mode and selectLeft is called. At the next layout the
     * new top card is made transparent and the same two calls run again, and the listener then
     * removes itself so it runs only once. 5 ms later the card is made visible again.
     */
    private void reveseAction(){
        flingContainer.removeAllViewsInLayout();
        mCardAdapter.notifyDataSetChanged();
        flingContainer.getTopCardListener().setReverseLeft();
        flingContainer.getTopCardListener().selectLeft();


        /** 隐藏 ViewHolder*/
        HashMap<Integer, View> rowViews = mCardAdapter.rowViews;
        flingContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (rowViews != null && rowViews.containsKey(0)) {
                    rowViews.get(0).setAlpha(0);
                }

                flingContainer.getTopCardListener().setReverseLeft();
                flingContainer.getTopCardListener().selectLeft();

                flingContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        new Handler().postDelayed(() -> {
            /** 显示 ViewHolder*/
            if (rowViews != null && rowViews.containsKey(0)) {
                rowViews.get(0).setAlpha(1.0f);
            }
        }, 5);
    }
    //endregion

    //region Paywall & VIP 提示信息
    private void showVipPromptView() {
        // Default source code for the paywall when no more specific one applies.
        showVipPromptView(25);
    }

    /**
     * Opens the payment plan screen as a popup, passes the source code as "comeFrom", and applies
     * the dialog transition.
     */
    public void showVipPromptView(int comeFromCode) {
        Intent intent = new Intent(getContext(), PaymentPlanActivity.class);
        intent.putExtra("isPopup", true);
        intent.putExtra("comeFrom", comeFromCode);
        getContext().startActivity(intent);
        AnimationHelper.intentDialogAnimation(getContext());
    }
    //endregion

    //region 下拉刷新
    private void setupRefreshControl() {
        // A pull refreshes only when the loader says the key may refresh. In that case the old
        // data is kept for error use first, and otherwise the spinner stops at once.
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // Configure the refreshing colors
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (DataLoader.SharedLoader(getContext()).canRefresh(mDataKey)) {
                    DataLoader.SharedLoader(getContext()).keepOldDataForErrorUse(mDataKey);
                    refresh();
                } else
                    swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
    //endregion

    public void changeShowingType(int newTabIndex) {
        // The view of the new type is set up the first time a loaded view switches to it.
        if (newTabIndex == 2) {
            // Tab index 2 selects the hot-member grid, and any other index selects the cards. The
            // view for the new key is built only if the view exists and that layout has not been
            // set up yet.
            mDataKey = "MemberListing_Hotmember";
            if (mIsViewLoaded && mRecyclerViewScrollListener == null) setupGridView();
        } else {
            mDataKey = "YesNoListing_Default";
            if (mIsViewLoaded && mCardAdapter == null) setupCardView();
        }
        // Re-runs the display flow so the loader data for the new key is registered for, requested
        // or shown.
        willBeDisplayed();
    }

    /**
     * Shows the host's disable-action overlay only while the "isSingup" preference is true. It
     * assumes the host is a MainContentActivity.
     */
    private void showDisableActionView() {
        SharedPreferences pref = getAppCompatActivty().getSharedPreferences("MyApp", Context.MODE_PRIVATE);
        if (pref != null && pref.getBoolean("isSingup", false)) {
            ((MainContentActivity) getAppCompatActivty()).getViewDisableAction().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns false until the flag for this member and this action has been stored, and false also
     * when no flag was ever written.
     */
    private boolean checkIsNotFirstClickYesNo(boolean isYes) {
        SharedPreferences pref = getContext().getSharedPreferences("MyApp", Context.MODE_PRIVATE);
        return pref.getBoolean(getFlagOfIsFirstClick(isYes), false);
    }

    private String getFlagOfIsFirstClick(boolean isYes) {
        // The flag is stored per member and per action. For example, pkey "abc" gives
        // "IsFirstClickYes-abc" for a like and "IsFirstClickNo-abc" for a pass. A null pkey uses
        // "Null" in its place.
        return (isYes ? "IsFirstClickYes" : "IsFirstClickNo") + "-" + (AppGlobal.mMember().mPkey != null ? AppGlobal.mMember().mPkey : "Null");
    }

    /**
     * Right statuses are asked for with codes 4 and 5, or 6 instead of 4 for reply-case members.
     * When the status for the chosen path is 1, the decision is recorded. When either status is 2,
     * the no-right message is shown and the list is left as it is. Any other combination starts
     * the helper's right check and calls this method again 1000 ms later with the same arguments,
     * and this repeats until a status of 1 or 2 comes back.
     */
    public void addYesNo(final Member member, final Boolean isYes, final int pos, final Boolean clickShowFull) {
        int yesRightStatus = YesNoHelper.getSharedHelper(getContext()).getRightStatus(4);
        int superLikeRightStatus = YesNoHelper.getSharedHelper(getContext()).getRightStatus(5);
        if (member.mIsReplyCase) {
            yesRightStatus = YesNoHelper.getSharedHelper(getContext()).getRightStatus(6);
        }

        //region 权限验证, 如果有权限 直接执行接下来的代码
        if ((superLikeClicked == false && yesRightStatus == 1) ||
                (superLikeClicked == true && superLikeRightStatus == 1)) {

            // The first view holder's cache is cleared before the list changes under it.
            if (mCardAdapter.viewHolders.size() > 0) {
                mCardAdapter.viewHolders.get(0).clearCache();
            }

            if (superLikeClicked == false && yesRightStatus == 1) {
                // Only the card listing keeps the last like and dislike that the reverse button
                // reads. A dislike is stored both as the last dislike and as the temporary one,
                // and a like clears both.
                if (mDataKey == "YesNoListing_Default") {
                    if (!isYes) {
                        YesNoHelper.getSharedHelper(getContext()).mLastDislikeMember=member;
                        YesNoHelper.getSharedHelper(getContext()).mLastTempDislikeMember = member;
                        YesNoHelper.getSharedHelper(getContext()).mLastLikeMember=null;
                    } else {
                        YesNoHelper.getSharedHelper(getContext()).mLastLikeMember=member;
                        YesNoHelper.getSharedHelper(getContext()).mLastDislikeMember=null;
                        YesNoHelper.getSharedHelper(getContext()).mLastTempDislikeMember = null;
                    }
                }
                // A like is sent only when the helper allows liking this member. A pass is always
                // sent.
                if (YesNoHelper.getSharedHelper(getContext()).canClickLike(member) || !isYes) {
                    YesNoHelper.getSharedHelper(getContext()).addYesNo(member, isYes, true, clickShowFull, false, "", "");
                }

            } else if (superLikeClicked == true && superLikeRightStatus == 1) {
                // The super-like path sends the chosen type and message. In card mode it also
                // counts as the last like, so a reverse will not restore an earlier dislike.
                superLikeTypesend = superLikeType;
                YesNoHelper.getSharedHelper(getContext()).addYesNo(member, isYes, true, clickShowFull, superLikeClicked, superLikeType, superLikeMsg);
                if (mDataKey == "YesNoListing_Default"){
                    YesNoHelper.getSharedHelper(getContext()).mLastLikeMember=member;
                    YesNoHelper.getSharedHelper(getContext()).mLastTempDislikeMember=null;
                }

            }
            // pos -1 means the top card. If a like is not allowed, the paywall opens with code 24
            // and the card stays. Otherwise index 0 is removed from both lists. Grid likes pass a
            // real position and keep their row.
            if (pos == -1) {
                // 不能点赞时显示付费页面
                if (!YesNoHelper.getSharedHelper(getContext()).canClickLike(member) && isYes) {
                    showVipPromptView(24);
                } else {
                    ivReverse.setVisibility(View.GONE);
                    Member tmpMember = memberArrayList.remove(0);

                    if(mDataDict.mListingData.contains(tmpMember)){
                        mDataDict.mListingData.remove(tmpMember);
                    }
                }
            }

            // Once the last card is used up, reloads are allowed again and a fresh listing is
            // requested.
            if (memberArrayList.size() == 0) {
                DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey).mDisableReload = false;
                refresh();
            }

            // The card views are rebuilt from the shortened list and the badge follows the new top
            // member.
            flingContainer.removeAllViewsInLayout();
            mCardAdapter.notifyDataSetChanged();
            initCurrentLayout();
            // For a reply-case member, the like-me count drops by one on either action. A like
            // adds one match, and a pass takes one off the total unread count.
            if (member.mIsReplyCase != null && member.mIsReplyCase) {
                mUnreadLikeMeCount--;
                if (isYes) {
                    mUnreadMatchedCount++;
                } else {
                    mTotalUnreadCount--;
                }
            }
            refreshUnreadCountData();
            // The super-like flag is cleared after success so that the next swipe is a plain like
            // again.
            superLikeClicked = false;

        } else if (yesRightStatus == 2 || superLikeRightStatus == 2) {
            //region 如果用户没有权限 显示提示
            mCardAdapter.notifyDataSetChanged();
            initCurrentLayout();

            /** If user has no right yet, show the no-right alert.*/
            YesNoHelper.getSharedHelper(getContext()).showNoRightMessage(superLikeClicked,member, isYes, false);

            if(mGridAdapter!=null){
                mGridAdapter.notifyItemChanged(pos);
            }
            superLikeClicked = false;
            //endregion
        } else {
            // Example: if both statuses are still something other than 1 or 2, the helper's check
            // runs and this call is replayed 1000 ms later with the same member and position.
            YesNoHelper.getSharedHelper(getContext()).checkYesNoRight();

            if (mHandle == null)
                mHandle = new Handler();
            mHandle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    YesNoFragment.this.addYesNo(member, isYes, pos, clickShowFull);
                }
            }, 1000L);
        }
        //endregion
    }

    /**
     * 手动点击YES检测权限
     */
    public void right(int pos, Boolean full) {
        // Does nothing on an empty list. The member is read before addYesNo because on the card
        // path addYesNo may remove index 0. Both branches make the same addYesNo call; the first
        // one also stores the first-click flag.
        if (memberArrayList.size() == 0) return;
        Member member = pos == -1 ? memberArrayList.get(0) : memberArrayList.get(pos);
        if (!checkIsNotFirstClickYesNo(true)) {
            SharedPreferences pref = getContext().getSharedPreferences("MyApp", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(getFlagOfIsFirstClick(true), true);
            editor.apply();

            addYesNo(pos == -1 ? memberArrayList.get(0) : memberArrayList.get(pos), (true), pos, full);
        } else {
            addYesNo(pos == -1 ? memberArrayList.get(0) : memberArrayList.get(pos), (true), pos, full);
        }

        //region 埋点 like
        if (pos == -1) {
            // The CLICK_LIKE notification carries the member captured above. When that member was
            // the last card, the list is empty by now and no notification is posted.
            if (memberArrayList.size() > 0) {
                NotificationCenter.singelton().postNotification(null, NotificationCenter.NotificationID.CLICK_LIKE, member.mPkey);
            }
        } else {
            NotificationCenter.singelton().postNotification(null, NotificationCenter.NotificationID.CLICK_LIKE, memberArrayList.get(pos).mPkey);
        }
        //endregion

        if (pos == -1) {
            // The audio icon and badge follow whichever member is now on top, or at the given grid
            // position.
            if (memberArrayList.size() > 0) {
                if(memberArrayList.get(0).receiveExcitingAudio){
                    ivAudio.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_record_normal));
                }
                else {
                    ivAudio.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_record));
                }
                refreshUnreadSuperLikeMsg(memberArrayList.get(0).hiddenMessageCount);
            }
        } else {
            if(memberArrayList.get(pos).receiveExcitingAudio){
                ivAudio.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_record_normal));
            }
            else {
                ivAudio.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_record));
            }
            refreshUnreadSuperLikeMsg(memberArrayList.get(pos).hiddenMessageCount);
        }
    }

    /**
     * 手动点击No
     */
    public void left() {
        // Like right, but always for the top card, with clickShowFull true. Afterwards the audio
        // icon and badge follow the new top card when one is left.
        if (memberArrayList.size() == 0) return;
        if (!checkIsNotFirstClickYesNo(false)) {
            SharedPreferences pref = getContext().getSharedPreferences("MyApp", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(getFlagOfIsFirstClick(false), true);
            editor.apply();

            addYesNo(memberArrayList.get(0), false, -1, true);
        } else {
            addYesNo(memberArrayList.get(0), false, -1, true);
        }
        if(memberArrayList.size()>0){
            if(memberArrayList.get(0).receiveExcitingAudio){
                ivAudio.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_record_normal));
            }
            else {
                ivAudio.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_record));
            }
            refreshUnreadSuperLikeMsg(memberArrayList.get(0).hiddenMessageCount);
        }
    }


    /**
     * Touch-down events from the card listener need no handling here.
     */
    @Override
    public void onActionDownPerform() {

    }

    //region didDataLoadFininsh 回调方法 [DataLoaderDelegate]
    @Override
    public void didDataLoadFininsh(String dataKey) {
        // Notices for other keys are dropped, since the loader sends completions for every key to
        // every delegate.
        if (!dataKey.equalsIgnoreCase(mDataKey)) return;
        // Once the working copy is loaded, later load notices are ignored unless isManualRefresh
        // was set by a refresh, a reload, a page this fragment asked for, or a REFRESH_LISTING
        // notification. The flag is consumed here.
        if (!isManualRefresh && mDataDict != null && mDataDict.mIsLoaded)
            return;

        isManualRefresh = false;
        // The fetch time is stamped here so willBeDisplayed can reload an empty listing on a later
        // day.
        mLastGetListDate = new Date();
        showMemberData();

        if(memberArrayList.size() > 0){
            refreshUnreadSuperLikeMsg(memberArrayList.get(0).hiddenMessageCount);
        }
    }
    //endregion

    @Override
    public void didDataLoadRefresh(String dataKey) {
        // Checks the attachment and the key only. A refresh notice changes nothing here.
        if (!isAdded()) return;
        if (!dataKey.equalsIgnoreCase(mDataKey)) return;
    }

    //region Menu 行为 菜单选项
    @Override
    public void willBeDisplayed() {
        // A detached fragment does nothing and does not retry.
        if (isDetached()) return;

        // The full flow runs only once the view is loaded and the fragment is added. Otherwise the
        // else branch retries every 100 ms until both hold.
        if (mIsViewLoaded && isAdded()) {
            super.willBeDisplayed();
            showTutorial();

            // The matched-user data is cleared on each display so it is fetched again.
            if (mDataKey == "YesNoMatchedUser") {
                /** Clear Chat listing if required refresh. */
                DataLoader.SharedLoader(getContext()).clearDataWithKey(mDataKey);
            }

            // Members already liked from the like-me list are dropped here from memberArrayList by
            // index j, and from the cached listing, which also holds dating events, by the member.
            if (LikeMeListFragment.likedMembers != null && LikeMeListFragment.likedMembers.size() > 0) {
                // After a match, i is stepped back and the inner loop is left, so the member that
                // shifted into slot i is checked next. Example: liked [A, B] and list [X, A]. With
                // i at 0, A is found at j 1 and removed from both lists, i becomes -1 and then 0,
                // and B is checked against [X].
                for (int i = 0; i < LikeMeListFragment.likedMembers.size(); i++)
                    for (int j = 0; j < memberArrayList.size(); j++) {
                        if (LikeMeListFragment.likedMembers.get(i).mPkey.equalsIgnoreCase(memberArrayList.get(j).mPkey)) {
                            mDataDict.mListingData.remove(memberArrayList.remove(j));
                            LikeMeListFragment.likedMembers.remove(i);
                            i--;
                            if (mCardAdapter != null)
                                mCardAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
            }

            // The empty view is hidden by default, and showMemberData shows it again when the list
            // is empty.
            emptyViewContainer.setVisibility(View.GONE);
            // Load and badge callbacks are registered only while the fragment is shown.
            // willBeHidden removes them.
            BadgeReloadHelper.SharedHelper().addDelegate(this);
            DataLoader.SharedLoader(getContext()).addDelegate(this);

            boolean needRecreate = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey).mDisableReload;

            DataObject dataObj = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);
            // mReloadNow is a one-shot flag and is cleared before the reload. mDataDict is then
            // pointed at the loader's object itself rather than a clone.
            if (dataObj.mReloadNow) {
                dataObj.mReloadNow = false;
                isManualRefresh = true;
                DataLoader.SharedLoader(getContext()).reloadDataWithKey(getContext(), mDataKey);
                mDataDict = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);
            } else {
                if (!mDataKey.equalsIgnoreCase("YesNoMatchedUser")) {
                    // Asks for other data for every key except matched users. isPreloaded is false
                    // only on the first call.
                    DataLoader.SharedLoader(getContext()).getOtherData(mDataKey, isPreloaded);
                }
                isPreloaded = true;
                // When a working copy exists but the loader's object is not loaded yet, the copy
                // is kept. Otherwise a fresh clone replaces it, and a changed reload time first
                // scrolls a grid back to the top.
                if (mDataDict != null && !dataObj.mIsLoaded) {
                } else {

                    if (mDataDict != null && recyclerView != null && mDataDict.mReloadTime != dataObj.mReloadTime) {
                        /** 如果需要 re-create, 滚动到 0!*/
                        if (mDataKey.equals("MemberListing_Hotmember") || mDataKey.equals("YesNoMatchedUser")) {
                            staggeredGridLayoutManager.scrollToPositionWithOffset(0, 0);
                        }
                    }

                    mDataDict = (DataObject) dataObj.clone();
                }
            }
            // Clears the mDisableReload flag set when a profile was opened, so later returns may
            // reload again.
            mDataDict.mIsUsing = true;
            DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey).mDisableReload = false;
            // A request in flight only shows the loading state. Data that is not loaded and is not
            // on its last page triggers the request that fits the layout. Anything else is shown
            // at once.
            if (mDataDict.mIsRequesting) {
                GeneralHelper.showLoading(view);
                view.findViewById(R.id.llButtonYesNo).setVisibility(View.GONE);
                yesno_parent.setVisibility(View.GONE);
            } else if (!mDataDict.mIsLoaded && !mDataDict.mIsLastPage) {
                GeneralHelper.showLoading(view);
                view.findViewById(R.id.llButtonYesNo).setVisibility(View.GONE);
                yesno_parent.setVisibility(View.GONE);
                if (mDataKey == "YesNoListing_Default") {
                    DataLoader.SharedLoader(getContext()).requestYesNoListingWithKey(mDataKey);
                } else {
                    DataLoader.SharedLoader(getContext()).requestMemberListingWithKey(mDataKey);
                }
            } else {
                // Example: a listing that came back empty when fetched at 23:50 and is shown again
                // at 00:10 has a different day string and is refreshed. If parsing fails, the data
                // is shown as it is.
                try {
                    // An empty list fetched on an earlier day is reloaded
                    if (mDataDict.mListingData.size() == 0 && mLastGetListDate != null && !dateFormat.parse(dateFormat.format(new Date())).equals(dateFormat.parse(dateFormat.format(mLastGetListDate)))) {
                        refresh();
                    } else {
                        GeneralHelper.hideLoading(view);
                        view.findViewById(R.id.llButtonYesNo).setVisibility(View.VISIBLE);
                        showMemberData();
                    }
                } catch (ParseException e) {
                    GeneralHelper.hideLoading(view);
                    view.findViewById(R.id.llButtonYesNo).setVisibility(View.VISIBLE);
                    showMemberData();
                    e.printStackTrace();
                }
            }
        }
        else {
            // Waits for onCreateView to finish and for the fragment to be added.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    willBeDisplayed();
                }
            }, 100L);
        }
    }

    @Override
    public void willBeHidden() {
        // Removes what willBeDisplayed registered, so hidden tabs get no load callbacks.
        super.willBeHidden();
        BadgeReloadHelper.SharedHelper().removeDelegate(this);
        DataLoader.SharedLoader(getContext()).removeDelegate(this);
    }
    //endregion

    //region Load Data
    @Override
    public void refresh() {
        // The loader's data is cleared first. A working copy marked mDisableReload stops the
        // refresh after that step.
        DataLoader.SharedLoader(getContext()).clearDataWithKey(mDataKey);
        if (mDataDict.mDisableReload) {
            return;
        }
        isManualRefresh = true;

        // The card layout shows its own loading view. The grid layouts use the pull spinner, and
        // refreshes started by code also scroll to the top. Matched users come from the chat
        // listing, and hot members from the member listing.
        if (mDataKey == "YesNoListing_Default") {
            GeneralHelper.showLoading(view);
            view.findViewById(R.id.llButtonYesNo).setVisibility(View.GONE);
            DataLoader.SharedLoader(getContext()).requestYesNoListingWithKey(mDataKey);
        } else {
            // A pull gesture already shows the spinner. Refreshes started by code show it here
            // before the request is sent.
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
                staggeredGridLayoutManager.scrollToPositionWithOffset(0, 0);
            }
            {
                if (mDataKey == "YesNoMatchedUser") {
                    DataLoader.SharedLoader(getContext()).requestChatListing("YesNoMatchedUser");
                } else {
                    DataLoader.SharedLoader(getContext()).clearDataWithKey(mDataKey);
                    DataLoader.SharedLoader(getContext()).requestMemberListingWithKey(mDataKey);
                }
            }
        }
    }
    //endregion

    @Override
    public void onResume() {
        super.onResume();
        // Tells the shared helper which activity and which screen are current, so the helper's
        // alerts and prompts attach here.
        YesNoHelper.getSharedHelper(getContext()).setCurrentActivity(getAppCompatActivty());
        YesNoHelper.getSharedHelper(getContext()).currentView = "yesno";
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the observer added in onCreateView.
        NotificationCenter.singelton().removeObserver(this);
    }

    // MARK: General Helper
    @Override
    public void YesNoHelperAddYesNo(String pkey) {
    }

    /**
     * Unknown keys are ignored. A super like in card mode takes the member's card off both lists and
     * clears the like button tint. In grid mode the row is marked super-liked and liked, then
     * rebound.
     */
    @Override
    public void YesNoHelperAddYesNoFinished(Boolean isReceivedChatIfMatched, String toMemberPkey, Boolean isSuperLike, String hiddenMsg) {
        // Keys not in the working list return -1 and stop here. The grid row is rebound on every
        // known key, so plain likes refresh their row as well.
        int position = getPositionWithPkey(toMemberPkey);
        if (position <= -1) return;

        if (isSuperLike) {
            if (mCardAdapter != null && mDataKey == "YesNoListing_Default" && position > -1) {
                Member tmpMember = memberArrayList.remove(position);
                if(mDataDict.mListingData.contains(tmpMember)){
                    mDataDict.mListingData.remove(tmpMember);
                }

                ivRight.getDrawable().clearColorFilter();
                ivRight.invalidate();

                flingContainer.removeAllViewsInLayout();
                mCardAdapter.notifyDataSetChanged();
                initCurrentLayout();

            }
            // In grid mode the row stays and is marked as super-liked and liked rather than
            // removed.
            if (mGridAdapter != null && position > -1) {
                memberArrayList.get(position).mIsSuperLikedRecord = true;
                memberArrayList.get(position).mIsLiked = true;
                mGridAdapter.notifyItemChanged(position);
            }
        }
        if (mGridAdapter != null)
            mGridAdapter.notifyItemChanged(position);
    }

    @Override
    public void YesNoHelperAddYesNoFail(String toMemberPkey) {
        // A failed action rebinds the member's grid row. Card mode does nothing.
        int position = getPositionWithPkey(toMemberPkey);
        if (mGridAdapter != null && position > -1)
            mGridAdapter.notifyItemChanged(position);
    }

    //region Private Function
    public int getPositionWithPkey(String pkey) {
        if (memberArrayList != null) {
            for (Member member : memberArrayList) {
                if (member.mPkey.equalsIgnoreCase(pkey)) {
                    return memberArrayList.indexOf(member);
                }
            }
        }
        return -1;
    }

    /**
     * Removes only a trailing null footer. Example: 11 entries with null at index 10 leave 10
     * entries, and removal is reported at index 10.
     */
    private void dismissLoadMoreProgressBar() {
        if (memberArrayList == null) return;
        if (mGridAdapter == null) return;
        if (memberArrayList.size() > 0 && memberArrayList.get(memberArrayList.size() - 1) == null) {
            memberArrayList.remove(memberArrayList.size() - 1);
            mGridAdapter.notifyItemRemoved(memberArrayList.size());
        }
    }

    /**
     * [TUTORIAL] show the Swipe Tips when Singup, only once.
     */
    private void showTutorial() {
        // The button appears only on the card listing while "isSingup" is true. Tapping it hides
        // the button and the host's overlay, opens the tutorial with the card adapter's detail
        // fields or an empty map, and clears the flag so the button does not come back.
        SharedPreferences pref = getAppCompatActivty().getSharedPreferences("MyApp", Context.MODE_PRIVATE);
        if (pref != null) {
            boolean isSignUp = pref.getBoolean("isSingup", false);
            if (isSignUp && mDataKey == "YesNoListing_Default") {
                btnShowTutorial.setVisibility(View.VISIBLE);
                btnShowTutorial.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        btnShowTutorial.setVisibility(View.GONE);
                        if (getAppCompatActivty() instanceof MainContentActivity) {
                            ((MainContentActivity) getAppCompatActivty()).getViewDisableAction().setVisibility(View.GONE);
                        }
                        Intent intent = new Intent(getAppCompatActivty(), TutorialActivity.class);
                        intent.putExtra("detailFields", mCardAdapter == null ? new HashMap() : mCardAdapter.getDetailFields());
                        startActivity(intent);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putBoolean("isSingup", false);
                        editor.apply();
                    }
                });
            }
        }
    }
    //endregion

    //region Card View Help Method

    /**
     * Member Listing Show Member Data after download from API.
     */
    public void showMemberData() {
        // A fresh clone is taken when the key changed, when no working copy exists, or when the
        // loader has finished and is idle. Otherwise, during a request for example, the working
        // copy and its local removals are kept.
        DataObject dataObject = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);

        if (!previousDataKey.equals(mDataKey) || mDataDict == null || (dataObject.mIsLoaded && !dataObject.mIsRequesting)) {
            mDataDict = (DataObject) dataObject.clone();
            previousDataKey = mDataKey;
        }

        // Only Member entries are kept for the cards.
        if (mDataKey == "YesNoListing_Default") {
            if (mDataDict.mListingData.size() > 0) {
                ArrayList<Member> filterMemberList = new ArrayList<>();
                for (int i = 0; i < mDataDict.mListingData.size(); i++) {
                    if (mDataDict.mListingData.get(i) instanceof Member) {
                        filterMemberList.add((Member) mDataDict.mListingData.get(i));
                    }
                }

                // When the first member is a reply case, the cards are cleared and no filtering is
                // done, so members already decided on stay in the list.
                if (filterMemberList.get(0).mIsReplyCase) {
                    memberArrayList.clear();
                    flingContainer.removeAllViewsInLayout();
                } else {
                    // Members the helper has already recorded a decision for are dropped from the
                    // filter list and the working copy. i is stepped back after each removal so the
                    // next element is not skipped.
                    for (int i = 0; i < filterMemberList.size(); i++) {
                        Member member = filterMemberList.get(i);
                        if (YesNoHelper.getSharedHelper(getContext()).mAddedMembers.contains(member.mPkey)) {
                            filterMemberList.remove(member);
                            mDataDict.mListingData.remove(member);
                            i--;
                        }
                    }

                    // When every member has already been decided and the server sent no message, a
                    // new listing is requested after 500 ms and the rebuild below is skipped.
                    if (filterMemberList.size() == 0 && mDataDict.mMessage.length() == 0) {
                        GeneralHelper.showLoading(view);
                        view.findViewById(R.id.llButtonYesNo).setVisibility(View.GONE);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isManualRefresh = true;
                                DataLoader.SharedLoader(getContext()).requestYesNoListingWithKey(mDataKey);
                            }
                        }, 500L);
                        return;
                    }
                }
            }
        } else {
            /** Sync the first show time when required to load more item.*/
            mRecyclerViewScrollListener.firstShowTime = mDataDict.mFirstShowTime;
            // The grid scroll listener gets the listing's first show time and last-page flag, so
            // it pages from the right point and stops at the last page.
            mRecyclerViewScrollListener.isLastPage = mDataDict.mIsLastPage;
        }

        memberArrayList.clear();
        if (memberArrayList.size() > 0 && mDataDict.mListingData.get(0) != memberArrayList.get(0)) {
            flingContainer.removeAllViewsInLayout();
        }
        // The list is rebuilt from the working copy. Entries that are not Member objects are
        // skipped.
        for (int i = 0; i < mDataDict.mListingData.size(); i++) {
            if (mDataDict.mListingData.get(i) instanceof Member) {
                memberArrayList.add((Member) mDataDict.mListingData.get(i));
            }
        }

        // The grid keys hide the card area and show the grid only when it has members. The
        // matched-user grid gets a top padding. The footer is removed before rebinding, and the
        // grid adapter is created once per view and later only notified.
        if (mDataKey == "MemberListing_Hotmember" || mDataKey == "YesNoMatchedUser") {
            yesno_parent.setVisibility(View.GONE);
            gridview_layout.setVisibility(memberArrayList.size() != 0 ? View.VISIBLE : View.GONE);
            if (mDataKey == "YesNoMatchedUser") {
                recyclerView.setPadding(recyclerView.getPaddingLeft(), (int) getContext().getResources().getDimension(R.dimen._3sdp), recyclerView.getPaddingRight(), 0);
            }
            dismissLoadMoreProgressBar();
            // A new grid adapter is made when none exists or the RecyclerView holds a different
            // one. Otherwise the current one is only notified.
            if(mGridAdapter==null || recyclerView.getAdapter() != mGridAdapter){
                mGridAdapter = new YesNoGridAdapter(getContext(), memberArrayList);
                mGridAdapter.mDataKey = mDataKey;
                mGridAdapter.setOnItemClickListener(new YesNoGridAdapter.OnItemClickListener() {
                    @Override
                    public void setEmptyViewContent(View emptyView) {
                        TextView textView = (TextView) emptyView;
                        // The grid's empty view is left blank because the fragment's own empty
                        // view carries the message.
                        textView.setText("");
                    }

                    @Override
                    public void onLikeClick(View view, int pos) {
                        // A grid like goes through the same permission flow as a card like, with
                        // the row's position and clickShowFull false.
                        right(pos, false);
                    }
                    @Override
                    public void onChatClick(View view, int pos) {
                        Intent intent = new Intent(getContext(), ChatDetailActivity.class);
                        intent.putExtra("randomKey", memberArrayList.get(pos).mRandomKey);
                        intent.putExtra("memberKey", memberArrayList.get(pos).mPkey);
                        intent.putExtra("memberPhoto", memberArrayList.get(pos).mPhoto);
                        intent.putExtra("memberName", memberArrayList.get(pos).mName);
                        intent.putExtra("memberAge", memberArrayList.get(pos).mAge);
                        intent.putExtra("memberLocation", memberArrayList.get(pos).mLocation);
                        intent.putExtra("memberIndustry", memberArrayList.get(pos).mIndustry);
                        intent.putExtra("isBlocked", memberArrayList.get(pos).mIsBlocked);
                        intent.putExtra("receiveExcitingAudio",memberArrayList.get(pos).receiveExcitingAudio);
                        startActivityForResult(intent, RequestCode_ChatDetail);
                    }
                    @Override
                    public void onVoiceClick(View view, int pos) {
                        VoiceButtonPressed(pos);
                    }

                    @Override
                    public void onBlockChat() {
                        // The block-chat alert text always comes from the hot-member listing,
                        // whatever the current key is. Both the confirm button and the close
                        // button lead to the paywall, and with no alert text the paywall opens
                        // directly.
                        DataObject dataObj = DataLoader.SharedLoader(getContext()).getDataWithKey("MemberListing_Hotmember");
                        if (!TextUtils.isEmpty(dataObj.blockChatAlert)) {
                            appAlertView = new AppAlertView(getContext());
                            appAlertView.setTitle(getContext().getResources().getString(R.string.Activity_Msg_Alert_Title));
                            appAlertView.addMessage(dataObj.blockChatAlert);
                            appAlertView.setCanFocusable(false);
                            appAlertView.addButton(R.string.general_confirm, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showVipPromptView();
                                }
                            });
                            appAlertView.addCloseButtonClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showVipPromptView();
                                }
                            });
                            appAlertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    appAlertView = null;
                                }
                            });
                            appAlertView.show();
                        } else {
                            showVipPromptView();
                        }
                    }
                });
                recyclerView.setAdapter(mGridAdapter);
            }
            else {
                mGridAdapter.notifyDataSetChanged();
            }
            // Marks the load-more request as done so the listener can ask for the next page.
            if (mRecyclerViewScrollListener != null)
                mRecyclerViewScrollListener.setLoaded();
        } else {
            // The card adapter is pointed at the rebuilt list and reattached. The card area is
            // shown only when members remain.
            if (mGridAdapter != null)
                mGridAdapter.notifyDataSetChanged();
            mCardAdapter.memberList = memberArrayList;
            flingContainer.setAdapter(mCardAdapter);
            gridview_layout.setVisibility(View.GONE);
            yesno_parent.setVisibility(memberArrayList.size() != 0 ? View.VISIBLE : View.GONE);
            showTutorial();
        }

        /** Show Empty View*/
        if (memberArrayList.size() == 0) {
            // The server's empty message is preferred, and any literal "\n" pairs in it become
            // line breaks: "No more\\nTry later" shows on two lines. The search button replaces
            // the logo when the listing asks for it, and the logo appears only on the card
            // listing.
            emptyViewContainer.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(mDataDict.mEmptyMessage))
                tvEmpty.setText(mDataDict.mEmptyMessage.replace("\\n", "\n"));
            else
                tvEmpty.setText(getResources().getString(R.string.yes_no_empty_msg));
            if (mDataDict.mShowSearchButton) {
                btnSearchAgain.setVisibility(View.VISIBLE);
                ivEmptyLogo.setVisibility(View.GONE);
            } else {
                btnSearchAgain.setVisibility(View.GONE);
                if (mDataKey.equals("YesNoListing_Default"))
                    ivEmptyLogo.setVisibility(View.VISIBLE);
                else
                    ivEmptyLogo.setVisibility(View.GONE);
            }

        } else {
            emptyViewContainer.setVisibility(View.GONE);
            // The audio icon is only switched in card mode, depending on whether the top member
            // receives exciting audio.
            if(memberArrayList.get(0).receiveExcitingAudio && mDataKey.equalsIgnoreCase("YesNoListing_Default")){
                ivAudio.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_record_normal));
            }
            else if(mDataKey.equalsIgnoreCase("YesNoListing_Default")) {
                ivAudio.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_record));
            }
        }

        // The cards are rebuilt and the badge refreshed. Then every loading state is closed and
        // the button bar shown.
        flingContainer.removeAllViewsInLayout();
        if (mCardAdapter != null) {
            mCardAdapter.notifyDataSetChanged();
        }

        initCurrentLayout();

        swipeRefreshLayout.setRefreshing(false);
        GeneralHelper.hideLoading(view);
        view.findViewById(R.id.llButtonYesNo).setVisibility(View.VISIBLE);
    }
    //endregion

    public void clickSuperLike(int pos, String superLikeMsg1, String type) {
        // The message and type must be set before right runs, because addYesNo reads them on the
        // super-like path. That path is taken only when right status 5 is 1.
        superLikeClicked = true;
        superLikeMsg = superLikeMsg1;
        superLikeType = type;
        right(pos, false);
    }

    private void initCurrentLayout() {
        // Retries every 100 ms until the fragment is added, then sets the audio badge from the top
        // member.
        if (!isAdded()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initCurrentLayout();
                }
            }, 100L);
            return;
        }

        if(memberArrayList != null && memberArrayList.size()>0){
            refreshUnreadSuperLikeMsg(memberArrayList.get(0).hiddenMessageCount);
        }
    }

    public void refreshUnreadSuperLikeMsg(int deliverCount) {
        // Only positive counts are shown. For example, the -1 default when "unreadcount" is
        // missing hides the badge.
        if (deliverCount > 0) {
            txtAudioBadge.setText(String.valueOf(deliverCount));
            txtAudioBadge.setVisibility(View.VISIBLE);
        } else {
            txtAudioBadge.setVisibility(View.GONE);
        }
    }

    public void refreshUnreadCountData() {
        // Waits in 100 ms steps until the fragment is added, then in 1000 ms steps until the
        // like-me counter view exists. Once both hold, the method ends without changing any view.
        if (!isAdded()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshUnreadCountData();
                }
            }, 100L);
            return;
        }
        if (mTvUnreadLikeMeCount == null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshUnreadCountData();
                }
            }, 1000L);
            return;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 or RESULT_OK is handled. A result that names a member and carries a
        // like or block outcome comes first, and the remaining branches are chosen by request
        // code.
        if (resultCode == 2 || resultCode == AppCompatActivity.RESULT_OK) {
            if (data != null && data.hasExtra("memberKey") && (data.hasExtra("isLiked") || data.hasExtra("isBlocked"))) {
                int position = -1;
                // On the card listing a returned like removes the member, and on any listing a
                // block does. The first match is removed from both lists, and the audio icon and
                // badge move to the new top card.
                if ((mDataKey == "YesNoListing_Default" && data.hasExtra("isLiked")) ||
                        (data.hasExtra("isBlocked") && data.getBooleanExtra("isBlocked",false))
                ) {
                    for (int i = 0; i < memberArrayList.size(); i++) {
                        if (memberArrayList.get(i).mPkey.equals(data.getStringExtra("memberKey"))) {
                            position = i;

                            Member tmpMember = memberArrayList.get(position);
                            memberArrayList.remove(position);
                            if(mDataDict.mListingData.contains(tmpMember)){
                                mDataDict.mListingData.remove(tmpMember);
                            }
                            if (memberArrayList.size() > 0) {
                                if(memberArrayList.get(0).receiveExcitingAudio){
                                    ivAudio.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_record_normal));
                                }
                                else {
                                    ivAudio.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_record));
                                }
                                refreshUnreadSuperLikeMsg(memberArrayList.get(0).hiddenMessageCount);
                            }

                            // When the matched-user list becomes empty, the menu is rebuilt and
                            // the host activity is closed.
                            if (mDataKey == "YesNoMatchedUser" && memberArrayList.size() == 0){
                                MainContentActivity.sMainContentActivity.invalidateOptionsMenu();
                                ((AppCompatActivity)getContext()).finish();
                            }
                            break;
                        }
                    }

                    // The reverse button stays hidden after any change made on another screen.
                    if ( YesNoHelper.getSharedHelper(getContext()).mLastTempDislikeMember==null)//neu chua dislike
                        ivReverse.setVisibility(View.GONE);
                    else
                        ivReverse.setVisibility(View.GONE);
                }
                // The cards are rebuilt only when a member was actually removed.
                if (position > -1) {
                    if (mCardAdapter != null) {

                        initCurrentLayout();
                        flingContainer.removeAllViewsInLayout();
                        mCardAdapter.notifyDataSetChanged();
                    }
                }

                // Returns from chat or from code 1002 rebind the whole grid, since a like or block
                // may have changed any row.
                if (requestCode == 1002
                        || (requestCode == RequestCode_ChatDetail)) {
                    if (mGridAdapter != null)
                        mGridAdapter.notifyDataSetChanged();
                }
            } else if (requestCode == RequestCode_SuperStar) {
                int position = -1;
                boolean btnclose = false;
                if (data != null) {
                    position = data.getIntExtra("position", -1);
                    btnclose = data.getBooleanExtra("btnClose", false);
                }
                // Closing the super-star screen clears the like button's pressed tint and rebinds
                // the affected row or the cards.
                if (btnclose == true) {
                    ivRight.getDrawable().clearColorFilter();
                    ivRight.invalidate();
                    if (mGridAdapter != null)
                        mGridAdapter.notifyItemChanged(position);
                    if (mCardAdapter != null)
                        mCardAdapter.notifyDataSetChanged();
                }
            } else if (requestCode == RequestCode_ChatDetailSuperLike) {
                if (mCardAdapter != null)
                    if (YesNoHelper.getSharedHelper(getContext()).mCanViewSuperMsg) {
                        refreshUnreadSuperLikeMsg(0);
                    }
            } else {
                if (resultCode == AppCompatActivity.RESULT_OK) {
                    // The profile screen reports its unread super-message count, and it is shown
                    // only when the helper allows those messages to be viewed.
                    if (requestCode == 1001) {
                        if (YesNoHelper.getSharedHelper(getContext()).mCanViewSuperMsg && data !=null && data.hasExtra("unreadcount")) {
                            refreshUnreadSuperLikeMsg(data.getIntExtra("unreadcount", -1));
                        }
                    }
                        if (requestCode == RequestCode_SuperStar){
                            boolean btnclose = false;
                            int position = -1;
                            if (data!=null) {
                                position = data.getIntExtra("position", -1);
                                btnclose = data.getBooleanExtra("btnClose",false);
                            }
                            if (btnclose==true) {
                                ivRight.getDrawable().clearColorFilter();
                                ivRight.invalidate();
                            }
                                if (mGridAdapter!=null)
                                    mGridAdapter.notifyDataSetChanged();
                        }
                }
            }
        }
    }

    @Override
    public void onNotification(NotificationCenter.Notification notify) {
        // The notice carries a data key. Only this fragment's key triggers a reload, with
        // isManualRefresh set so didDataLoadFininsh shows the result.
        if (notify.getId() == NotificationCenter.NotificationID.REFRESH_LISTING) {
                String dataKey = (String) notify.getInfo();
                if (dataKey.equalsIgnoreCase(mDataKey)) {
                    isManualRefresh = true;
                    GeneralHelper.showLoading(view);
                    DataLoader.SharedLoader(getContext()).reloadDataWithKey(getContext(), mDataKey);
                }
        }
    }

    /**
     * Badge reloads, new-message notices and load failures trigger no action in this fragment.
     */
    @Override
    public void didBadgeReloaded(int type) {
    }

    @Override
    public void didReceiveNewMessage(int type) {

    }

    @Override
    public void didDataLoadFail(String dataKey) {
    }


}
