/*
 * Shows dating events for one DataLoader key (default "DatingListing", or a "dataKey" argument) as
 * a two-column staggered grid, and joins events through DatingEventRequest. Each time the fragment
 * is displayed it registers as a loader delegate and copies the loader's DataObject for its key
 * into mDataDict. It then either waits, requests a page, or renders through showMemberData, which
 * fills mDataset and the adapter. Load-more appends a null placeholder row that is removed when
 * data or a failure arrives. On restricted listings, a lock panel that opens the payment plan
 * slides in at the bottom of the list. Joining runs before-join, then a template message save,
 * then the join request, with a temporary mark blocking repeated taps until a callback settles it.
 */
package com.seldanex.android.content.activity.dating;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.base.BaseFragment;
import com.seldanex.android.content.activity.base.RecyclerViewScrollListener;
import com.seldanex.android.content.activity.bottomview.MainContentActivity;
import com.seldanex.android.content.activity.chat.ChatDetailActivity;
import com.seldanex.android.content.activity.member.ViewProfile.MemberProfileActivity;
import com.seldanex.android.content.activity.payment.PaymentPlanActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.global.GifDrawableImageViewTarget;
import com.seldanex.android.content.helper.ActivityResultHelper;
import com.seldanex.android.content.helper.AnimationHelper;
import com.seldanex.android.content.helper.CheckViewDatingRightHelper;
import com.seldanex.android.content.helper.PopupOrRedirectHelper;
import com.seldanex.android.content.helper.YesNoHelper;
import com.seldanex.android.content.module.DataObject;
import com.seldanex.android.content.module.DatingEvent;
import com.seldanex.android.content.module.PopupOrRedirectData;
import com.seldanex.android.request.DataLoader;
import com.seldanex.android.request.DatingEventRequest;
import com.bumptech.glide.Glide;

import et.android.library.connection.ETConnection;

import java.util.ArrayList;
import java.util.HashMap;

public class DatingListingOtherFragment extends BaseFragment implements DataLoader.DataLoaderDelegate, DatingEventRequest.Delegate {

    /**
     * Set in onAttach and used for loader calls and activity starts; loader calls elsewhere use
     * getContext() instead.
     */
    private Context mContext;
    private View view;
    /**
     * The adapter is built on this same list instance, so showMemberData refills it in place with
     * clear/addAll. A trailing null entry is the load-more placeholder row.
     */
    private ArrayList<DatingEvent> mDataset = new ArrayList<>();
    private DatingListingOtherAdapter mAdapter;
    private RecyclerView recyclerView;
    /**
     * The fragment's working copy of the loader's DataObject for mDataKey, holding listing data,
     * paging state and flags. It is replaced only under the conditions checked in willBeDisplayed
     * and showMemberData, so it can lag behind the loader's object.
     */
    private DataObject mDataDict;
    private RecyclerViewScrollListener mRecyclerViewScrollListener;
    private StaggeredGridLayoutManager layoutManager;
    private DatingEventRequest mDatingEventRequest;
    /** The event being joined while the picked template message is saved. */
    private DatingEvent mJoiningEvent;

    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Becomes true only at the end of onCreateView; until then onResume and willBeDisplayed
     * re-post themselves every 100 ms.
     */
    private boolean mIsViewLoaded = false;
    private RelativeLayout viewLock;
    private LinearLayout viewLockContent;
    /**
     * Shared by showLockView and hideLockView: while either animation runs, a call to the other is
     * ignored. It is cleared on animation end or cancel.
     */
    private boolean isViewLockAnimating = false;
    /**
     * Records whether the lock panel should be up, so onScroll calls show or hide only when this
     * flips rather than on every scroll event.
     */
    private boolean showPopup;
    /**
     * Selects the DataLoader slot, and in the empty view it also selects the button text and
     * action ("DatingListing" against every other key).
     */
    private String mDataKey = "DatingListing";

    private ImageView ivLock;
    /**
     * Copied from mDataDict on each render; only when it is true does scrolling move the lock
     * panel.
     */
    private boolean mRestrictedView = false;
    /**
     * Forces didDataLoadFininsh to re-render even when mDataDict already counts as loaded; set by
     * refresh and the reload path, and cleared after the render.
     */
    private boolean isManualRefresh;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A "dataKey" argument overrides the default; when the argument is absent, the current
            // value is passed as the fallback and is kept.
            mDataKey = getArguments().getString("dataKey", mDataKey);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        YesNoHelper.getSharedHelper(getContext()).setCurrentActivity(getActivity());
        // Before onCreateView has finished, the whole of onResume is re-posted after 100 ms
        // instead of calling willBeDisplayed on a view that does not exist yet.
        if(!mIsViewLoaded) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onResume();
                }
            }, 100);
            return;
        } else {
            willBeDisplayed();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with addDelegate in willBeDisplayed, so loader callbacks stop reaching this
        // fragment once its view is gone.
        DataLoader.SharedLoader(mContext).removeDelegate(this);
    }

    public static DatingListingOtherFragment newInstance(int index) {
        DatingListingOtherFragment f = new DatingListingOtherFragment();

        Bundle bundle = new Bundle();
        // goToTop reads this index back from the arguments.
        bundle.putInt("index", index);
        f.setArguments(bundle);

        return f;
    }

    /**
     * The key is stored in the field and in the arguments bundle, so an instance the system
     * recreates from its arguments keeps it.
     */
    public static DatingListingOtherFragment newInstance(int index, String dataKey) {
        DatingListingOtherFragment f = DatingListingOtherFragment.newInstance(index);
        f.mDataKey = dataKey;
        // The arguments bundle is never null here, because the single-argument factory has just
        // created it.
        f.getArguments().putString("dataKey", dataKey);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view =  inflater.inflate(R.layout.fragment_dating_listing_other, container, false);
        viewLock = view.findViewById(R.id.viewLock);
        viewLockContent = view.findViewById(R.id.viewLockContent);
        this.ivLock = view.findViewById(R.id.ivLock);
        // Tapping the lock content opens the payment plan as a popup, passing the fixed comeFrom
        // value 10.
        viewLockContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PaymentPlanActivity.class);
                intent.putExtra("isPopup", true);
                intent.putExtra("comeFrom", 10);
                mContext.startActivity(intent);
                AnimationHelper.intentDialogAnimation(mContext);
            }
        });

        // Runs before mIsViewLoaded is set, so the recycler, request object and scroll listener
        // exist before any retry loop proceeds.
        initListView(view);

        mIsViewLoaded = true;

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the slide-down so the lock panel ends GONE until a restricted listing is scrolled
        // to its bottom.
        hideLockView();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    //region Init
    private void initListView(View view) {
        // The spinner stays up until showMemberData or an error callback hides it.
        view.findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_recycler_view);
        recyclerView.setHasFixedSize(false);
        // Kept in a field so showMemberData can restore this grid after an empty listing switched
        // to a linear layout.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mDatingEventRequest = new DatingEventRequest(getContext());
        // Request results arrive through the DatingEventRequest.Delegate callbacks further down.
        mDatingEventRequest.mDelegate = this;

        mRecyclerViewScrollListener = new RecyclerViewScrollListener(getContext()) {
            @Override
            public void onLoadMore(int i, String firstShowTime) {
                // A page request already in flight makes this a no-op, which avoids a second
                // placeholder row. Otherwise a null row is appended and its insertion notified,
                // then the next page is requested for the same key.
                if(mDataDict.mIsRequesting) { return; }
                mDataset.add(null);
                mAdapter.notifyItemInserted(mDataset.size() - 1);
                DataLoader.SharedLoader(getContext()).requestDatingEventListingWithKey(mDataKey);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScroll(int firstVisibleItemPosition, int currentFirstVisibleItem, int currentFirstVisibleItemY) {
                super.onScroll(firstVisibleItemPosition, currentFirstVisibleItem, currentFirstVisibleItemY);
                if(mRestrictedView) {
                    if (firstVisibleItemPosition + currentFirstVisibleItem == currentFirstVisibleItemY) {//当前可见item+第一个被看到的item == 总item
                        //底部
                        if(!showPopup) {
                            showPopup = true;
                            // Cancelling a running hide resets the shared flag so that
                            // showLockView is not blocked by it.
                            viewLock.animate().cancel();
                            isViewLockAnimating = false;
                            showLockView();
                        }
                    } else {//已经滑走了Lock layout消失
                        // If a show animation is still running, hideLockView skips its work while
                        // showPopup has already turned false.
                        if(showPopup) {
                            showPopup = false;
                            hideLockView();
                        }
                    }
                }
            }

            @Override
            public void onPreloadLoadMore(int preloadStart, int preloadEnd, int imageStart, int imageEnd) {

            }
        };
        recyclerView.addOnScrollListener(mRecyclerViewScrollListener);



        swipeRefreshLayout = view.findViewById(R.id.sl);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The loader decides whether a pull-to-refresh is allowed. When it is, the current
                // data is kept for error use before refresh clears the slot; when it is not, the
                // spinner stops at once.
                if(DataLoader.SharedLoader(DatingListingOtherFragment.this.getContext()).canRefresh(mDataKey)) {
                    DataLoader.SharedLoader(DatingListingOtherFragment.this.getContext()).keepOldDataForErrorUse(mDataKey);
                    refresh();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });

    }
    //endregion

    //region Will changed
    @Override
    public void willBeDisplayed() {
        // Same 100 ms retry as onResume, for calls that arrive before the view exists.
        if(!mIsViewLoaded) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    willBeDisplayed();
                }
            }, 100);
            return;
        }

        super.willBeDisplayed();
        // Registers on every display; the matching removal happens in onDestroyView.
        DataLoader.SharedLoader(mContext).addDelegate(this);
        DataObject retrieveData = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);
        // Reload path: a changed search (a static flag) or a reload mark on the loader's object.
        // Both flags are cleared, the manual flag makes the finish callback render, and mDataDict
        // takes the loader's object itself rather than a clone.
        if(DatingEvent.DatingSearchInfo.SearchInfo_InfoChange || retrieveData.mReloadNow) {
            DatingEvent.DatingSearchInfo.SearchInfo_InfoChange = false;
            retrieveData.mReloadNow = false;
            isManualRefresh = true;

            DataLoader.SharedLoader(getContext()).reloadDataWithKey(getContext(), mDataKey);
            mDataDict = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);
        } else {
            DataLoader.SharedLoader(getContext()).getOtherData(mDataKey, false);

            // On the normal path, the copy is refreshed on first display or once the loader has
            // loaded data. A changed first-show time means a different listing, so it scrolls to
            // the top; for example, a stored "A" against a loaded "B" gives scrollToPosition(0).
            if(mDataDict == null || retrieveData.mIsLoaded) {
                if(mDataDict != null && recyclerView != null && !mDataDict.mFirstShowTime.equals(retrieveData.mFirstShowTime)) {
                    recyclerView.scrollToPosition(0);
                }
                mDataDict = (DataObject) retrieveData.clone();
            }
        }
        mDataDict.mIsUsing = true;

        // There are three cases. With a request in flight, it shows the spinner and waits for the
        // callback. If nothing is loaded and this is not the last page, it shows the spinner and
        // requests. Otherwise it renders right away.
        if(mDataDict.mIsRequesting) {
            view.findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
        } else if(!mDataDict.mIsLoaded && !mDataDict.mIsLastPage) {
            view.findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
            DataLoader.SharedLoader(mContext).requestDatingEventListingWithKey(mDataKey);
        } else {
            view.findViewById(R.id.progress_layout).setVisibility(View.GONE);
            showMemberData();
        }


    }

    @Override
    public void willBeHidden() {
        super.willBeHidden();
    }

    //endregion
    @Override
    public void refresh() {
        // The slot is cleared before the request, so the result comes back through
        // didDataLoadFininsh as a fresh first page, rendered because of the manual flag.
        isManualRefresh = true;
        DataLoader.SharedLoader(mContext).clearDataWithKey(mDataKey);
        DataLoader.SharedLoader(mContext).requestDatingEventListingWithKey(mDataKey);
    }

    @Override
    public void goToTop() {

        // Any non-negative index scrolls to the top; the default 0 applies only when "index" is
        // absent from the arguments.
        int index = getArguments().getInt("index", 0);
        if(index >= 0 && recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Removes the trailing null placeholder if there is one. The removal is notified at the old
     * last index, which equals the new size: with 11 rows and a null at index 10, the size becomes
     * 10 and notifyItemRemoved(10) is called.
     */
    private void dismissLoadMoreProgressBar() {
        if (mDataset != null && mAdapter != null && mDataset.size() > 0) {
            if (mDataset.get(mDataset.size() - 1) == null) {
                mDataset.remove(mDataset.size() - 1);
                mAdapter.notifyItemRemoved(mDataset.size());
            }
        }
    }

    //region Public
    public int getPositionWithPkey(String pkey) {
        // A linear, case-insensitive search on datingPkey that skips null placeholders and returns
        // -1 when nothing matches.
        if(mDataset != null) {
            for (DatingEvent item: mDataset) {
                if(item != null) {
                    if(item.datingPkey.equalsIgnoreCase(pkey)) {
                        return mDataset.indexOf(item);
                    }
                }
            }
        }

        return -1;
    }

    public RecyclerView.ViewHolder getViewHolderWithPosition(int pos) {
        // Passing -1 from getPositionWithPkey yields null; a real position can still yield null
        // when no holder is bound for it.
        if(pos == -1) { return null; }

        return recyclerView.findViewHolderForAdapterPosition(pos);
    }
    //endregion

    //region View lock
    private void showLockView() {
        // Loads the lock drawable into the image target, then slides the panel up by its own
        // height over 500 ms. The panel turns visible when the animation starts, or on cancel.
        if(!isViewLockAnimating) {
            isViewLockAnimating = true;
            Log.d("Debug", "ShowView animation");
            Glide.with(this).load(R.drawable.lock).into(new GifDrawableImageViewTarget(this.ivLock, 1, false));
            viewLock.animate().translationY(-viewLock.getHeight()).setDuration(500).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    viewLock.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isViewLockAnimating = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    viewLock.setVisibility(View.VISIBLE);
                    isViewLockAnimating = false;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();
        }
    }

    private void hideLockView() {
        if(!isViewLockAnimating) {
            Log.d("Debug", "HideView animation");
            isViewLockAnimating = true;

            // Mirrors showLockView: it slides the panel down by its height and sets it GONE on end
            // or cancel, so the panel is hidden either way.
            viewLock.animate().translationY(viewLock.getHeight()).setDuration(500).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    viewLock.setVisibility(View.GONE);
                    isViewLockAnimating = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    viewLock.setVisibility(View.GONE);
                    isViewLockAnimating = false;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();
        }
    }
    //endregion

    public void showMemberData() {
        //Make sure this fragment has successfully loaded
        if(!isAdded()) {
            // Re-posts itself every 100 ms until the fragment is attached, because getContext()
            // and the views are needed below.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showMemberData();
                }
            }, 100);
            return;
        }
        DataObject retrieveData = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);

        // The loader's data is re-copied only when there is no copy yet, or when the loader has
        // finished loading and is idle; during a request the older copy is shown.
        if(mDataDict == null || (retrieveData.mIsLoaded && !retrieveData.mIsRequesting)) {
            mDataDict = (DataObject) retrieveData.clone();
        }

        // Gives the scroll listener the paging state it uses to decide whether more pages can be
        // requested.
        mRecyclerViewScrollListener.firstShowTime = mDataDict.mFirstShowTime;
        mRecyclerViewScrollListener.isLastPage = mDataDict.mIsLastPage;

        // clear() also drops any placeholder row. The dismiss call below then removes a null only
        // if the copied listing itself ends with one.
        mDataset.clear();
        mDataset.addAll(mDataDict.mListingData);

        mRestrictedView = mDataDict.mRestrictedView;

        dismissLoadMoreProgressBar();

        // An empty listing uses a single-column LinearLayoutManager; a non-empty one gets the
        // stored two-column grid back.
        if (mDataDict.mListingData.size() <= 0) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        }
        else {
            recyclerView.setLayoutManager(layoutManager);
        }

        // The adapter and its delegate are created only once; later renders just push the
        // restricted flag and redraw every row.
        if (mAdapter == null) {
            mAdapter = new DatingListingOtherAdapter(getContext(), mDataset, mRestrictedView);
            mAdapter.setDelegateListener(new DatingListingOtherAdapter.Delegate() {
                @Override
                public void onMemberPhotoPressed(DatingEvent datingEvent) {
                    // Blurred events show the view-right alert instead of opening the profile.
                    if (datingEvent.isBlur) {
                        CheckViewDatingRightHelper.getSharedHelper(getActivity()).showAlertMessage(false);
                    }
                    else {
                        // The full event is handed over through a static setter, while only keys
                        // and the photo go in the intent extras.
                        MemberProfileActivity.setTempDatingData(datingEvent);
                        Intent intent = new Intent(getContext(), MemberProfileActivity.class);
                        intent.putExtra("userKey", datingEvent.userPkey);
                        intent.putExtra("randomKey", datingEvent.mRandomKey);
                        intent.putExtra("profilePhoto", datingEvent.photo);
                        getActivity().startActivity(intent);
                    }
                }

                @Override
                public void onJoinDatingEventPressed(DatingEvent datingEvent) {
                    if (datingEvent.isBlur) {
                        CheckViewDatingRightHelper.getSharedHelper(getActivity()).showAlertMessage(false);
                    }
                    else {
                        // A joined event opens its chat. Otherwise a temporary mark blocks repeated
                        // taps while the before-join request runs. didJoinDatingEvent sets the
                        // joined flag, and the error callback clears the mark.
                        if (datingEvent.isJoinedRecord) {
                            Intent intent = new Intent(getActivity(), ChatDetailActivity.class);
                            intent.putExtra("memberKey", datingEvent.userPkey);
                            intent.putExtra("memberPhoto", datingEvent.photo);
                            intent.putExtra("memberName", datingEvent.name);
                            intent.putExtra("memberAge", datingEvent.age);
                            intent.putExtra("memberLocation", datingEvent.location);
                            intent.putExtra("randomKey", datingEvent.mRandomKey);
                            // Started from the activity with request code 0, so any result goes to
                            // the activity rather than to this fragment.
                            getActivity().startActivityForResult(intent, 0);
                        }
                        else if (!datingEvent.isJoinedRecordTemp) {//标记为临时加入, 避免重复点击
                            datingEvent.isJoinedRecordTemp = true;
                            mDatingEventRequest.requestBeforeJoinEvent(datingEvent.userPkey, datingEvent.datingPkey, datingEvent.mRandomKey);
                        }
                    }
                }

                @Override
                public void setEmptyViewContent(ImageView ivBackgroundIcon, TextView tvContent, Button btnAction) {
                    // The key match ignores case; every key other than "DatingListing" gets the
                    // joined-event wording and action.
                    if (mDataKey.equalsIgnoreCase("DatingListing")) {
                        btnAction.setText(R.string.DatingEvent_Empty_Action_SearchEvent);
                    }
                    else {
                        btnAction.setText(R.string.DatingEvent_Empty_Action_JoinedEvent);
                    }

                    // The loader's empty message replaces the layout's text only when it is
                    // non-empty.
                    if (!TextUtils.isEmpty(mDataDict.mEmptyMessage)) {
                        tvContent.setText(mDataDict.mEmptyMessage);
                    }

                    btnAction.setVisibility(mDataDict.mIsShowEmptyButton?View.VISIBLE:View.GONE);
                    btnAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mDataKey.equalsIgnoreCase("DatingListing")) {
                                MainContentActivity.showDatingView(0, false, true);
                            }
                            else {
                                // For other keys, the search info is cleared and the
                                // "DatingListing" slot is marked for reload before switching, so
                                // that tab refetches when it is shown.
                                DatingEvent.DatingSearchInfo.clear(getContext());

                                DataLoader.SharedLoader(getContext()).getDataWithKey("DatingListing").mReloadNow = true;
                                MainContentActivity.showDatingView(0, false, false);
                            }
                        }
                    });
                }
            });

            recyclerView.setAdapter(mAdapter);
        }
        else {
            mAdapter.setRestrictedView(mRestrictedView);
            mAdapter.notifyDataSetChanged();
        }

        if (mRecyclerViewScrollListener != null) {
            // Marks the page as finished so the scroll listener can request the next one.
            mRecyclerViewScrollListener.setLoaded();
        }

        // Ends both loading indicators: the pull-to-refresh spinner and the full-screen progress
        // view.
        swipeRefreshLayout.setRefreshing(false);

        view.findViewById(R.id.progress_layout).setVisibility(View.GONE);
    }

    //region Data Loader Delegate
    @Override
    public void didDataLoadFininsh(String type) {

        DataObject retrieveData = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);
        // Renders only for this key, and only when the fragment's copy is not loaded yet, the
        // loader is past page one (a load-more result) or a manual refresh is pending. A silent
        // page-one reload of already-loaded data is therefore not shown.
        if(type.equalsIgnoreCase(mDataKey) && (!mDataDict.mIsLoaded || retrieveData.mCurrentPage > 1 || isManualRefresh)) {
            showMemberData();
            isManualRefresh = false;

            if (mRecyclerViewScrollListener != null) {
                mRecyclerViewScrollListener.onPreloadLoadMore(13, RecyclerViewScrollListener.preloadImageSize + 13, 0, 0);
            }
        }

    }

    @Override
    public void didDataLoadRefresh(String type) {
        // Ignored when the fragment is detached or the key differs. The progress view is set on
        // the UI thread, while refresh runs on the calling thread.
        if(!isAdded()) { return; }
        if(!type.equalsIgnoreCase(mDataKey)) { return; }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
            }
        });
        refresh();
    }

    @Override
    public void didDataLoadFail(String type) {
        //不重新显示dataset
        if(!type.equalsIgnoreCase(mDataKey)) { return; }
        // Keeps the current rows; it only drops the placeholder and re-enables load-more, so a
        // later scroll can retry.
        dismissLoadMoreProgressBar();
        if (mRecyclerViewScrollListener != null) {
            mRecyclerViewScrollListener.setLoaded();
        }
    }
    //endregion

    //region DatingEvent Request
    @Override
    public void didCreateDatingEvent(DatingEventRequest datingEventRequest, String pkey) {

    }

    @Override
    public void didEditDatingEvent(DatingEventRequest datingEventRequest) {

    }

    @Override
    public void didDeleteDatingEvent(DatingEventRequest datingEventRequest, String pkey) {

    }

    @Override
    public void didGetAllEventListing(DatingEventRequest datingEventRequest, HashMap<String, Object> resultDict) {

    }

    @Override
    public void didGetCreateOption(DatingEventRequest datingEventRequest, HashMap<String, Object> resultDict) {

    }

    @Override
    public void didGetSelfEventListing(DatingEventRequest datingEventRequest, HashMap<String, Object> resultDict) {

    }

    @Override
    public void didDatingClickNo(DatingEventRequest datingEventRequest, String pKey, boolean isExceedMaxJoinNo) {
        // Only the over-limit case updates the "YesNoListing_Default" slot, passing a null event;
        // the key argument is not read.
        if (isExceedMaxJoinNo) {
            DataLoader.SharedLoader(getContext()).updateIsJoin("YesNoListing_Default", null);
        }
    }

    @Override
    public void didDatingEventError(DatingEventRequest datingEventRequest, int requestType, String message, ETConnection.ConnectionErrorType errorType, int responseCode, PopupOrRedirectData popupOrRedirectData, int eventPosition, HashMap<String, Object> resultDict) {
        // Hides the spinner first. The callback lets PopupOrRedirectHelper toggle it while an
        // activity result is processing.
        view.findViewById(R.id.progress_layout).setVisibility(View.GONE);
        ActivityResultHelper.Callback callback = new ActivityResultHelper.Callback() {
            @Override
            public void onActivityResult_Processing(boolean isProcessing) { view.findViewById(R.id.progress_layout).setVisibility(isProcessing?View.VISIBLE:View.GONE); }
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {}
        };

        // A popup or redirect takes precedence. Only if none is shown and the message is non-empty
        // is it passed through AppGlobal's formatting and shown as a confirm-only alert.
        if (!PopupOrRedirectHelper.show(getActivity(), popupOrRedirectData, callback)) {
            if (message != null && !message.isEmpty()) {
                message = AppGlobal.showErrorMeesageWithType(getContext(), message, errorType, this, datingEventRequest, requestType, responseCode);
                AppGlobal.showAlertConfirmOnly(getContext(), message, null);
            }
        }
    }

    @Override
    public void didJoinDatingEvent(DatingEventRequest datingEventRequest, String pKey, boolean isExceedMaxJoinNo) {
        // Marks the first row whose key matches as joined and redraws only that row. The temporary
        // mark stays set, but taps check isJoinedRecord first, so the row now opens the chat.
        DatingEvent datingEvent = null;
        for (DatingEvent event: mDataset) {
            if (event != null && event.datingPkey.equalsIgnoreCase(pKey)) {
                event.isJoinedRecord = true;
                datingEvent = event;
                mAdapter.notifyItemChanged(mDataset.indexOf(event));
                break;
            }
        }

        // The matched event goes to the "YesNoListing_Default" slot. Going over the join limit
        // adds a second update with null.
        if (datingEvent != null) {
            DataLoader.SharedLoader(getContext()).updateIsJoin("YesNoListing_Default", datingEvent);
        }

        if (isExceedMaxJoinNo) {
            DataLoader.SharedLoader(getContext()).updateIsJoin("YesNoListing_Default", null);
        }

        // The chat listings and the joined-event listing are flagged so that they refetch the next
        // time they are displayed; the chat data is then updated at once.
        DataLoader.SharedLoader(getContext()).getDataWithKey("ChatListing_AllMember").mReloadNow = true;
        DataLoader.SharedLoader(getContext()).getDataWithKey("ChatListing_DatingMember").mReloadNow = true;
        DataLoader.SharedLoader(getContext()).getDataWithKey("DatingEvent_JoinedListing").mReloadNow = true;
        MainContentActivity.UpdateChatDataImmediately();

        // The join alert appears only once per install: the preference defaults to true and is
        // written false right after the first alert.
        final SharedPreferences sharedPreferences = getContext().getSharedPreferences("bibi", Context.MODE_PRIVATE);
        boolean shouldShowAlert = sharedPreferences.getBoolean("ShowDatingAlert", true);
        if (shouldShowAlert) {
            AppAlertView appAlertView = new AppAlertView(getActivity());
            appAlertView.setTitle(getActivity().getResources().getString(R.string.Activity_Msg_Alert_Title));
            appAlertView.addMessage(getActivity().getResources().getString(R.string.dating_joinevent_alert));
            appAlertView.addButton(R.string.general_confirm, null);
            appAlertView.show();

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("ShowDatingAlert", false);
            editor.apply();
        }
    }

    /**
     * The error is shown first, using the other overload. For request type
     * kRequestType_BeforeJoinEvent the click-no handling runs with a null key. For the first
     * matching event, request type kRequestType_JoinEvent also clears the joined flag, and the
     * temporary mark is always cleared so the event can be tapped again.
     */
    @Override
    public void didDatingEventError(DatingEventRequest datingEventRequest, int requestType, String message, ETConnection.ConnectionErrorType errorType, int responseCode, PopupOrRedirectData popupOrRedirectData, String pKey, boolean isExceedMaxJoinNo, int eventPosition, HashMap<String, Object> resultDict) {
        didDatingEventError(datingEventRequest, requestType, message, errorType, responseCode, popupOrRedirectData, eventPosition, resultDict);
        if (requestType == DatingEventRequest.kRequestType_BeforeJoinEvent) {
            didDatingClickNo(datingEventRequest, null, isExceedMaxJoinNo);
        }

        // A null or unmatched key matches no row, so no row changes and the temporary mark stays
        // as it was.
        for (DatingEvent event: mDataset) {
            if (event != null && event.datingPkey.equalsIgnoreCase(pKey)) {
                if (requestType == DatingEventRequest.kRequestType_JoinEvent) {
                    event.isJoinedRecord = false;
                }

                event.isJoinedRecordTemp = false;
                mAdapter.notifyItemChanged(mDataset.indexOf(event));
                break;
            }
        }
    }

    @Override
    public void didBeforeJoinEvent(DatingEventRequest datingEventRequest, String pKey, String referee, boolean isExceedMaxJoinNo, DatingEvent.DatingBeforeJoinInfo info) {
        // Click-no handling runs first, then the matching row is attached to info. Its temporary
        // mark is cleared so the row can be tapped again while the join choice is pending.
        didDatingClickNo(datingEventRequest, pKey, isExceedMaxJoinNo);
        for (DatingEvent event: mDataset) {
            if (event != null && event.datingPkey.equalsIgnoreCase(pKey)) {
                info.datingEvent = event;
                info.datingEvent.isJoinedRecordTemp = false;
                break;
            }
        }

        // If no row matched and info carries no event, no join prompt runs and the row stays
        // tappable.
        if (info.datingEvent != null) {
            info.runJoinEvent(getActivity(), new DatingEvent.DatingBeforeJoinInfo.OnRunBeforeJoin() {
                @Override
                public void didClickJoinButton(DatingEvent.DatingBeforeJoinInfo info) {
                    // The mark is set again so that taps are blocked during the template save and
                    // the join request that follows it.
                    info.datingEvent.isJoinedRecordTemp = true;
                    // The picked template message is saved first; didEditTemplateMsg then joins.
                    mJoiningEvent = info.datingEvent;
                    mDatingEventRequest.requestEditTemplateMsg(info.templateKey, info.messageTemplate);
                }

                @Override
                public void didClickCancelButton(DatingEvent.DatingBeforeJoinInfo info) {

                }
            });
        }
    }

    @Override
    public void didEditTemplateMsg(DatingEventRequest datingEventRequest, String message) {
        // Requires mJoiningEvent to have been set by didClickJoinButton before the template save
        // was requested; the join uses that event's random key and pkey.
        mDatingEventRequest.requestJoinDatingEvent(mJoiningEvent.mRandomKey, mJoiningEvent.datingPkey);
    }
    //endregion
}
