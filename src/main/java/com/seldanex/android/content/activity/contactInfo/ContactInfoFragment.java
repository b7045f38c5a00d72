/*
 * Shows the contact-info listing that the shared DataLoader holds under one key, as member rows in
 * a swipe-refreshable list with an empty view and an optional tips bar. willBeDisplayed registers
 * the fragment as a loader delegate and then waits for a running request, starts the first one, or
 * draws what the loader already holds. didDataLoadFininsh redraws through showMemberData, and
 * scrolling or pull-to-refresh asks the loader for more. A tapped row opens ContactExchangePopup
 * for that one member. The popup's result updates that member's contact statuses in place.
 * willBeDisplayed and refresh do nothing until onCreateView has set mIsViewLoaded.
 */
package com.seldanex.android.content.activity.contactInfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.base.BaseFragment;
import com.seldanex.android.content.activity.base.RecyclerViewScrollListener;
import com.seldanex.android.content.activity.chat.ChatMemberListAdapter;
import com.seldanex.android.content.activity.search.SearchMemberActivity;
import com.seldanex.android.content.global.Constant;
import com.seldanex.android.content.helper.AnimationHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.module.DataObject;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.request.DataLoader;

import java.util.ArrayList;

/**
 * Lists the members whose contact can be exchanged (fragment_contact_exchange), from the
 * DataLoader listing "ContactInfoListing". A row opens ContactExchangePopup; the contact statuses
 * it returns are copied onto the row's member.
 */
public class ContactInfoFragment extends BaseFragment implements DataLoader.DataLoaderDelegate {

    /**
     * The request code that onActivityResult matches the popup's result against.
     */
    public static final int RequestCode_ContactExchange = 300;

    private final String mDataKey = DataLoader.kType_ContactInfoListing;

    private Context mContext;
    private View view;
    /**
     * Set at the end of onCreateView and cleared in onDestroyView; willBeDisplayed, refresh and
     * showMemberData return early while it is false.
     */
    private boolean mIsViewLoaded = false;
    /**
     * The loader's DataObject for mDataKey, fetched again in willBeDisplayed, refresh and
     * showMemberData; its flags decide whether to wait, request or draw.
     */
    private DataObject mDataDict;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private RecyclerViewScrollListener mRecyclerViewScrollListener;
    private ChatMemberListAdapter mAdapter;
    /**
     * The adapter is given this same list, so it is cleared and refilled in place and never
     * replaced.
     */
    private final ArrayList<Member> mDataset = new ArrayList<>();
    private View viewEmpty, tipsContainer, btnSearchAgain;
    private TextView tvEmptyDesc, tvTipsContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_contact_exchange, container, false);
        mContext = getAppCompatActivty();

        swipeRefreshLayout = view.findViewById(R.id.sl);
        recyclerView = view.findViewById(R.id.fragment_recycler_view);
        viewEmpty = view.findViewById(R.id.viewEmpty);
        tvEmptyDesc = view.findViewById(R.id.tvEmptyDesc);
        btnSearchAgain = view.findViewById(R.id.btnSearchAgain);
        tipsContainer = view.findViewById(R.id.tipsContainer);
        tvTipsContent = view.findViewById(R.id.tvTipsContent);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ChatMemberListAdapter(mContext, mDataset);
        mAdapter.setDelegateListener(new ChatMemberListAdapter.Delegate() {
            @Override
            public void onItemClick(View v, int position) {
                // Positions outside the current list and null entries are ignored, so a tap can
                // only open the popup for a member actually in mDataset.
                if (position >= 0 && position < mDataset.size() && mDataset.get(position) != null) {
                    openContactExchange(mDataset.get(position), position);
                }
            }

            @Override
            public void onItemLongClick(View v, int position) {
            }
        });
        recyclerView.setAdapter(mAdapter);

        mRecyclerViewScrollListener = new RecyclerViewScrollListener(getContext()) {
            @Override
            public void onLoadMore(int current_page, String firstShowTime) {
                // No request is made before mDataDict exists or while one is already running, so
                // scrolling does not start a second page load on top of the first.
                if (mDataDict == null || mDataDict.mIsRequesting) {
                    return;
                }
                DataLoader.SharedLoader(getContext()).requestContactInfoListingWithKey(mDataKey);
            }

            @Override
            public void onPreloadLoadMore(int firstVisibleItem, int lastVisibleItem, int firstVisibleItem_Grid, int lastVisibleItem_Grid) {
            }
        };
        recyclerView.addOnScrollListener(mRecyclerViewScrollListener);

        swipeRefreshLayout.setOnRefreshListener(() -> {
            // When the loader refuses a refresh, the spinner is stopped here, because no load will
            // come to stop it.
            if (DataLoader.SharedLoader(getContext()).canRefresh(mDataKey)) {
                DataLoader.SharedLoader(getContext()).keepOldDataForErrorUse(mDataKey);
                refresh();
            } else {
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        btnSearchAgain.setOnClickListener(v -> startActivity(new Intent(mContext, SearchMemberActivity.class)));

        mIsViewLoaded = true;
        // Draws at once when the view is created, instead of waiting for the host to call
        // willBeDisplayed.
        willBeDisplayed();
        return view;
    }

    private void openContactExchange(Member member, int position) {
        ArrayList<Member> memberList = new ArrayList<>();
        memberList.add(member);
        Intent intent = new Intent(mContext, ContactExchangePopup.class);
        // The popup gets a one-member list plus the row's position, and onActivityResult uses that
        // position to find the row to update.
        intent.putParcelableArrayListExtra("memberList", memberList);
        intent.putExtra("position", position);
        // Started from the activity, which hands every result to the contact page it shows.
        ((Activity) mContext).startActivityForResult(intent, RequestCode_ContactExchange);
        AnimationHelper.intentDialogAnimation(mContext);
    }

    @Override
    public void willBeDisplayed() {
        if (!mIsViewLoaded) {
            return;
        }
        super.willBeDisplayed();

        DataLoader.SharedLoader(getContext()).addDelegate(this);
        mDataDict = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);
        // Marks the shared data object as in use while this page shows it.
        mDataDict.mIsUsing = true;

        // There are three cases. A running request only shows the loading view and waits for
        // didDataLoadFininsh. Nothing loaded with more pages possible starts the first request.
        // Anything else, loaded or marked last page, is drawn at once.
        if (mDataDict.mIsRequesting) {
            GeneralHelper.showLoading(view);
        } else if (!mDataDict.mIsLoaded && !mDataDict.mIsLastPage) {
            GeneralHelper.showLoading(view);
            DataLoader.SharedLoader(getContext()).requestContactInfoListingWithKey(mDataKey);
        } else {
            showMemberData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsViewLoaded = false;
        // Loader callbacks stop here, because the views they would draw into are gone.
        DataLoader.SharedLoader(getContext()).removeDelegate(this);
    }

    @Override
    public void refresh() {
        if (!mIsViewLoaded) {
            return;
        }
        GeneralHelper.showLoading(view);
        // The key is cleared and mDataDict is read again before the request, so the fragment holds
        // the cleared object that the new request fills.
        DataLoader.SharedLoader(getContext()).clearDataWithKey(mDataKey);
        mDataDict = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);
        DataLoader.SharedLoader(getContext()).requestContactInfoListingWithKey(mDataKey);
    }

    @Override
    public void goToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    private void showMemberData() {
        if (!isAdded() || !mIsViewLoaded) {
            return;
        }
        mDataDict = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);
        // Passes the loader's paging state to the scroll listener before the list is rebuilt.
        mRecyclerViewScrollListener.firstShowTime = mDataDict.mFirstShowTime;
        mRecyclerViewScrollListener.isLastPage = mDataDict.mIsLastPage;

        mDataset.clear();
        // Only Member entries are kept, and any other object type in the listing is skipped.
        for (Object object : mDataDict.mListingData) {
            if (object instanceof Member) {
                mDataset.add((Member) object);
            }
        }

        // The empty view and the tips bar are set separately, so tips can show above an empty list
        // as well as above members.
        if (mDataset.size() == 0) {
            viewEmpty.setVisibility(View.VISIBLE);
            tvEmptyDesc.setText(mDataDict.mMessage);
            btnSearchAgain.setVisibility(mDataDict.mShowSearchButton ? View.VISIBLE : View.GONE);
        } else {
            viewEmpty.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mDataDict.mTips)) {
            tipsContainer.setVisibility(View.VISIBLE);
            tvTipsContent.setText(mDataDict.mTips);
        } else {
            tipsContainer.setVisibility(View.GONE);
        }

        // A whole-list notify, since the list was rebuilt from scratch. The scroll listener, the
        // spinner and the loading view are then reset whether the list is empty or not.
        mAdapter.notifyDataSetChanged();
        mRecyclerViewScrollListener.setLoaded();
        swipeRefreshLayout.setRefreshing(false);
        GeneralHelper.hideLoading(view);
    }

    /**
     * The popup returns the row's position and, for each contact type, its new status.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != RequestCode_ContactExchange || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // The default of -1 makes a result with no position fail the range check below.
        int position = data.getIntExtra("position", -1);
        if (position < 0 || position >= mDataset.size() || mDataset.get(position) == null) {
            return;
        }
        Member member = mDataset.get(position);
        // Each contact type in Constant.contactArr is read as its own extra. Types with no status
        // or an empty status keep their current value on the member.
        for (String contact : Constant.contactArr) {
            String contactStatus = data.getStringExtra(contact);
            if (!TextUtils.isEmpty(contactStatus)) {
                member.updateContactStatusWWithType(contact, contactStatus);
            }
        }
        // Only the changed row is redrawn; the rest of the list is left as it is.
        mAdapter.notifyItemChanged(position);
    }

    // ---------------------------DataLoaderDelegate---------------------
    @Override
    public void didDataLoadRefresh(String key) {
    }

    @Override
    public void didDataLoadFininsh(String key) {
        // Keys are compared ignoring case, and loads for other listings are ignored.
        if (key.equalsIgnoreCase(mDataKey)) {
            showMemberData();
        }
    }

    @Override
    public void didDataLoadFail(String key) {
        // A failed load only stops the spinners, and the list keeps showing its previous rows.
        if (key.equalsIgnoreCase(mDataKey) && mIsViewLoaded) {
            swipeRefreshLayout.setRefreshing(false);
            GeneralHelper.hideLoading(view);
        }
    }
}
