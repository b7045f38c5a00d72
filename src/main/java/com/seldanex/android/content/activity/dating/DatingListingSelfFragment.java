/*
 * Shows the member's own dating events from the shared DataLoader in a swipe-refreshable list,
 * through an inner adapter that draws one row per event or a single empty row. The fragment draws
 * from mDataDict, a clone of the loader's DataObject that is replaced from the loader at set
 * points, so a request in progress does not blank the rows. willBeDisplayed registers the delegate
 * and then chooses between waiting, requesting and drawing. didDataLoadFininsh redraws for the
 * first load, for later pages, or after a manual refresh. A separate DatingEventRequest fetches
 * the create options when a row is tapped. didGetCreateOption and didDatingEventError each clear
 * the busy flag and the spinner.
 */
package com.seldanex.android.content.activity.dating;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.base.BaseFragment;
import com.seldanex.android.content.activity.base.RecyclerViewScrollListener;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.ActivityResultHelper;
import com.seldanex.android.content.helper.PopupOrRedirectHelper;
import com.seldanex.android.content.module.DataObject;
import com.seldanex.android.content.module.DatingEvent;
import com.seldanex.android.content.module.PopupOrRedirectData;
import com.seldanex.android.databinding.FragmentDatingListingSelfBinding;
import com.seldanex.android.databinding.ItemProfileDatingSelfContentBinding;
import com.seldanex.android.databinding.ItemProfileDatingSelfContentEmptyBinding;
import com.seldanex.android.request.DataLoader;
import com.seldanex.android.request.DatingEventRequest;
import com.bumptech.glide.Glide;

import et.android.library.connection.ETConnection;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Page 1 of DatingListingViewFragment: the member's own dating events, loaded through DataLoader
 * under "DatingEventOwn" (Dating/GetMyDating). DatingCreateActivity flags that key with mReloadNow
 * after a create or an edit, and willBeDisplayed (also run from onResume) then loads it again.
 * Tapping an event opens it in DatingCreateActivity for editing, with the create options the server
 * sends for it.
 */
public class DatingListingSelfFragment extends BaseFragment implements DataLoader.DataLoaderDelegate, DatingEventRequest.Delegate {
    private Context mContext;
    private FragmentDatingListingSelfBinding binding;
    /**
     * The adapter reads this list and mDataDict directly, and showDatingData refills the list in
     * place from mDataDict's listing.
     */
    private ArrayList<DatingEvent> mDataset = new ArrayList<>();
    private DatingListingSelfAdapter mAdapter;
    /**
     * Held as a clone of the loader's DataObject; the adapter's empty row, the scroll listener and
     * the refresh branches all read this clone.
     */
    private DataObject mDataDict;
    private RecyclerViewScrollListener mRecyclerViewScrollListener;
    private DatingEventRequest mDatingEventRequest;
    private final String mDataKey = DataLoader.kType_DatingEvent_Own;

    private boolean mIsViewLoaded = false;
    /**
     * Raised by refresh and by a flagged reload, so that the next didDataLoadFininsh redraws a
     * first page the loaded check would otherwise skip; it is cleared there.
     */
    private boolean isManualRefresh;
    /**
     * Blocks a second create-option request while one is in flight, and both request callbacks
     * clear it.
     */
    private boolean isRequestingEdit;

    public static DatingListingSelfFragment newInstance(int index) {
        DatingListingSelfFragment f = new DatingListingSelfFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        f.setArguments(bundle);

        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context kept from attach is used for the loader, the layout manager and the Glide
        // calls.
        this.mContext = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped before onCreateView, where willBeDisplayed would only begin its 100 ms wait.
        if (mIsViewLoaded) {
            willBeDisplayed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDatingListingSelfBinding.inflate(inflater, container, false);

        mDatingEventRequest = new DatingEventRequest(getContext());
        // The request reports back to this fragment through didGetCreateOption and
        // didDatingEventError.
        mDatingEventRequest.mDelegate = this;

        initListView();

        // Set only after the list and the request exist, since willBeDisplayed and the delegate
        // callbacks use them.
        mIsViewLoaded = true;
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The loader callbacks draw into this view, so they stop with it.
        DataLoader.SharedLoader(mContext).removeDelegate(this);
        mIsViewLoaded = false;
        mAdapter = null;
        // With binding null, the later callbacks return or skip their view updates instead of
        // touching views that are gone.
        binding = null;
    }

    //region Init
    private void initListView() {
        RecyclerView recyclerView = binding.fragmentRecyclerView;
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mAdapter = new DatingListingSelfAdapter();
        recyclerView.setAdapter(mAdapter);

        mRecyclerViewScrollListener = new RecyclerViewScrollListener(getContext()) {
            @Override
            public void onLoadMore(int i, String firstShowTime) {
                // Uses the same guard as the contact page: no page request before mDataDict exists
                // or while one is running.
                if (mDataDict == null || mDataDict.mIsRequesting) { return; }
                DataLoader.SharedLoader(getContext()).requestDatingEventListingWithKey(mDataKey);
            }

            @Override
            public void onPreloadLoadMore(int preloadStart, int preloadEnd, int imageStart, int imageEnd) {

            }
        };
        recyclerView.addOnScrollListener(mRecyclerViewScrollListener);

        SwipeRefreshLayout swipeRefreshLayout = binding.sl;
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // As on the other dating pages, a refresh sooner than the loader allows only stops
                // the spinner.
                if (DataLoader.SharedLoader(mContext).canRefresh(mDataKey)) {
                    DataLoader.SharedLoader(mContext).keepOldDataForErrorUse(mDataKey);
                    refresh();
                } else {
                    binding.sl.setRefreshing(false);
                }
            }
        });
    }
    //endregion

    //region Will changed
    @Override
    public void willBeDisplayed() {
        // Waits in 100 ms steps until the view exists.
        if (!mIsViewLoaded) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    willBeDisplayed();
                }
            }, 100);
            return;
        }

        super.willBeDisplayed();
        DataLoader.SharedLoader(mContext).addDelegate(this);
        DataObject retrieveData = DataLoader.SharedLoader(mContext).getDataWithKey(mDataKey);
        // A create or an edit sets mReloadNow: reload once from the first page, and let
        // didDataLoadFininsh draw the result.
        if (retrieveData.mReloadNow) {
            retrieveData.mReloadNow = false;
            isManualRefresh = true;

            // The clone is taken after the reload call, so the branch below sees the key's state
            // as the reload left it.
            DataLoader.SharedLoader(mContext).reloadDataWithKey(mContext, mDataKey);
            mDataDict = (DataObject) DataLoader.SharedLoader(mContext).getDataWithKey(mDataKey).clone();
        } else {
            DataLoader.SharedLoader(mContext).getOtherData(mDataKey, false);

            // Without a reload, the clone is replaced on first display or once the loader reports
            // loaded data; a loader still in its first load leaves an existing clone as it was.
            if (mDataDict == null || retrieveData.mIsLoaded) {
                mDataDict = (DataObject) retrieveData.clone();
            }
        }
        mDataDict.mIsUsing = true;

        // There are three cases. A running request shows the spinner and waits. Nothing loaded and
        // not the last page starts the first request. Anything else draws the clone now.
        if (mDataDict.mIsRequesting) {
            binding.sl.setRefreshing(true);
        } else if (!mDataDict.mIsLoaded && !mDataDict.mIsLastPage) {
            binding.sl.setRefreshing(true);
            DataLoader.SharedLoader(mContext).requestDatingEventListingWithKey(mDataKey);
        } else {
            showDatingData();
        }
    }

    @Override
    public void willBeHidden() {
        super.willBeHidden();
    }
    //endregion

    @Override
    public void refresh() {
        // Raised before the request, so didDataLoadFininsh redraws even when the clone already
        // counts as loaded.
        isManualRefresh = true;
        // Reached both from pull-to-refresh, which checks canRefresh first, and from
        // didDataLoadRefresh, which does not check it.
        DataLoader.SharedLoader(mContext).clearDataWithKey(mDataKey);
        DataLoader.SharedLoader(mContext).requestDatingEventListingWithKey(mDataKey);
    }

    @Override
    public void goToTop() {
        if (binding != null) {
            ((LinearLayoutManager) binding.fragmentRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
        }
    }

    public void showDatingData() {
        if (!isAdded() || binding == null) { return; }

        DataObject retrieveData = DataLoader.SharedLoader(mContext).getDataWithKey(mDataKey);
        // Take the loader's data only once it has finished; during a request the previous
        // snapshot is drawn again.
        if (mDataDict == null || (retrieveData.mIsLoaded && !retrieveData.mIsRequesting)) {
            mDataDict = (DataObject) retrieveData.clone();
        }

        // The paging state given to the scroll listener comes from the same clone as the rows
        // drawn, so the two agree.
        mRecyclerViewScrollListener.firstShowTime = mDataDict.mFirstShowTime;
        mRecyclerViewScrollListener.isLastPage = mDataDict.mIsLastPage;

        mDataset.clear();
        // The list is rebuilt from the clone on every draw, so the rows match mDataDict.
        mDataset.addAll(mDataDict.mListingData);
        mAdapter.notifyDataSetChanged();

        mRecyclerViewScrollListener.setLoaded();
        binding.sl.setRefreshing(false);
    }

    /**
     * Asks the server for the create options, which carry this member's dating as "selfDating";
     * didGetCreateOption then opens the edit screen with them.
     */
    private void editDatingEvent() {
        // A tap while the create options are still being fetched is dropped.
        if (isRequestingEdit) { return; }
        isRequestingEdit = true;
        binding.sl.setRefreshing(true);
        mDatingEventRequest.requestGetCreateOption();
    }

    //region Data Loader Delegate
    @Override
    public void didDataLoadFininsh(String type) {
        // A null mDataDict means the page was never displayed, so a finished load is not drawn
        // here.
        if (!type.equalsIgnoreCase(mDataKey) || mDataDict == null) { return; }

        DataObject retrieveData = DataLoader.SharedLoader(mContext).getDataWithKey(mDataKey);
        // For example, with a clone already loaded, a finished page 1 redraws only after a manual
        // refresh, while page 2 or later always redraws. The first load redraws because the clone
        // was taken before the data had loaded.
        if (!mDataDict.mIsLoaded || retrieveData.mCurrentPage > 1 || isManualRefresh) {
            showDatingData();
            isManualRefresh = false;
        }
    }

    @Override
    public void didDataLoadRefresh(String type) {
        if (!isAdded()) { return; }
        if (!type.equalsIgnoreCase(mDataKey)) { return; }
        // Only the spinner change is posted to the UI thread; refresh runs on the thread that
        // delivered the callback.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (binding != null) {
                    binding.sl.setRefreshing(true);
                }
            }
        });
        refresh();
    }

    @Override
    public void didDataLoadFail(String type) {
        // The list keeps what it shows; only the spinner stops, and the next scroll may retry.
        if (!type.equalsIgnoreCase(mDataKey) || binding == null) { return; }
        binding.sl.setRefreshing(false);
        mRecyclerViewScrollListener.setLoaded(false);
    }
    //endregion

    //region DatingEvent Request
    @Override
    public void didGetCreateOption(DatingEventRequest request, HashMap<String, Object> resultDict) {
        // Cleared before the isAdded check, so a result that arrives after the page has detached
        // does not leave later taps blocked.
        isRequestingEdit = false;
        if (binding != null) {
            binding.sl.setRefreshing(false);
        }

        if (!isAdded()) { return; }

        // The options are handed over in a static field of DatingCreateActivity, not as an intent
        // extra.
        DatingCreateActivity.tempCreateInfo = resultDict;

        // DatingCreateActivity flags "DatingEventOwn" on success, and onResume reloads it.
        Intent intent = new Intent(getActivity(), DatingCreateActivity.class);
        intent.putExtra("isEdit", true);
        startActivity(intent);
    }

    @Override
    public void didDatingEventError(DatingEventRequest request, int requestType, String errorMsg, ETConnection.ConnectionErrorType errorType, int responseCode, PopupOrRedirectData popupData, int apiKeyIndexPosition, HashMap<String, Object> miscData) {
        isRequestingEdit = false;
        if (binding != null) {
            binding.sl.setRefreshing(false);
        }

        // This callback keeps the spinner in step with any processing the popup helper reports.
        ActivityResultHelper.Callback callback = new ActivityResultHelper.Callback() {
            @Override
            public void onActivityResult_Processing(boolean isProcessing) {
                if (binding != null) {
                    binding.sl.setRefreshing(isProcessing);
                }
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {}
        };

        // A popup or redirect from the server goes first; otherwise a non-empty message is shown.
        if (!PopupOrRedirectHelper.show(getActivity(), popupData, callback)) {
            if (errorMsg != null && !errorMsg.isEmpty()) {
                // The message goes through showErrorMeesageWithType, together with this fragment
                // and the failed request, before it is shown in a confirm-only alert.
                AppGlobal.showAlertConfirmOnly(getContext(), AppGlobal.showErrorMeesageWithType(getContext(), errorMsg, errorType, this, request, requestType, responseCode), null);
            }
        }
    }
    //endregion

    /**
     * Rows of the member's own events, or one empty row while there are none. An own event has
     * nothing to join, so the row's join button stays hidden and the row itself opens the edit.
     */
    private class DatingListingSelfAdapter extends RecyclerView.Adapter<DatingListingSelfAdapter.ViewHolder> {
        /**
         * getItemViewType returns VIEW_EMPTY whenever the dataset is empty and VIEW_ITEM
         * otherwise.
         */
        private static final int VIEW_ITEM = 0;
        private static final int VIEW_EMPTY = 1;

        class ViewHolder extends RecyclerView.ViewHolder {
            /**
             * Typed as ViewBinding so that one holder class serves both row layouts;
             * onBindViewHolder tells them apart with instanceof.
             */
            final ViewBinding itemBinding;

            ViewHolder(ViewBinding itemBinding) {
                super(itemBinding.getRoot());
                this.itemBinding = itemBinding;
            }
        }

        @Override
        public int getItemViewType(int position) {
            return mDataset.size() == 0 ? VIEW_EMPTY : VIEW_ITEM;
        }

        @Override
        public int getItemCount() {
            // The empty row waits for a finished load, so it does not show while the first page
            // is on its way.
            if (mDataset.size() == 0) {
                // For example, no events with a loaded mDataDict gives 1, which is the empty row;
                // no events before the first load gives 0; three events give 3.
                return (mDataDict != null && mDataDict.mIsLoaded) ? 1 : 0;
            }
            return mDataset.size();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == VIEW_EMPTY) {
                return new ViewHolder(ItemProfileDatingSelfContentEmptyBinding.inflate(inflater, parent, false));
            }
            return new ViewHolder(ItemProfileDatingSelfContentBinding.inflate(inflater, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (holder.itemBinding instanceof ItemProfileDatingSelfContentEmptyBinding) {
                ItemProfileDatingSelfContentEmptyBinding emptyBinding = (ItemProfileDatingSelfContentEmptyBinding) holder.itemBinding;
                // The server's message for an empty listing, else the app's own text.
                if (mDataDict != null && !TextUtils.isEmpty(mDataDict.mMessage)) {
                    emptyBinding.tvEmptyDesc.setText(mDataDict.mMessage);
                } else {
                    emptyBinding.tvEmptyDesc.setText(R.string.dating_listing_empty);
                }
                return;
            }

            ItemProfileDatingSelfContentBinding itemBinding = (ItemProfileDatingSelfContentBinding) holder.itemBinding;
            DatingEvent datingEvent = mDataset.get(position);

            // Holders are reused, so the loading icon and the join button are hidden again on
            // every bind.
            itemBinding.ivLoading.setVisibility(View.GONE);
            itemBinding.btnJoinEvent.setVisibility(View.GONE);
            itemBinding.tvDatingEvent.setText(datingEvent.eventName);
            itemBinding.tvDatingTime.setText(datingEvent.time);
            itemBinding.tvDatingLocation.setText(datingEvent.location);

            Glide.with(mContext)
                    .load(datingEvent.eventIcon)
                    .into(itemBinding.ivDatingEvent);

            // The listener is set on every bind, and every row runs the same editDatingEvent.
            itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editDatingEvent();
                }
            });
        }
    }
}
