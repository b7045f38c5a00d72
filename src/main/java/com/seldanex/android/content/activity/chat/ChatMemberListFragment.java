/*
 * Shows one chat listing from the shared DataLoader cache in one of three layouts chosen by the
 * loaded DataObject: a single list, separate received and sent lists, or an empty state with a
 * horizontal strip of suggested members. willBeDisplayed registers with the loader and then waits
 * for a running request, starts one, or draws cached data. The loader's finish callback redraws
 * the whole screen through showMemberData. Row taps open ChatDetailActivity for a result, and the
 * returned action goes either to an optional listener or straight to UpdateChatMember.
 * onCreateView must run first, since mIsViewLoaded gates display, refresh and redraw.
 */
package com.seldanex.android.content.activity.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.seldanex.android.content.activity.bottomview.MainContentActivity;
import com.seldanex.android.content.activity.payment.PaymentPlanActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.AnimationHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.GlideHelper;
import com.seldanex.android.content.helper.SayHiHelper;
import com.seldanex.android.content.module.DataObject;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.request.ChatRequest;
import com.seldanex.android.request.DataLoader;

import et.android.library.connection.ETConnection;

import java.util.ArrayList;
import java.util.Map;

/**
 * One chat member listing (fragment_chat_member_list) from the DataLoader listing under mDataKey.
 * A row opens the conversation; what the conversation screen returns (request code 1001, through
 * MainContentActivity) updates the row. With no conversation yet, the suggested members are shown
 * to be picked and greeted.
 */
public class ChatMemberListFragment extends BaseFragment implements DataLoader.DataLoaderDelegate, ChatRequest.ChatMemberListDelegate {

    /**
     * onActivityResult ignores every result that carries a different request code.
     */
    public static final int RequestCode_ChatDetail = 1001;

    /**
     * Set when the listing is reloaded from outside, so the next load is drawn from the top.
     */
    public static boolean isManualRefresh = false;

    /**
     * Replaced in onCreateView by the "dataKey" argument when one is given; each loader call and
     * callback filter uses this key.
     */
    public String mDataKey = DataLoader.kType_ChatListing_AllMember;
    /**
     * Non-null while the read-all dialog is up; readAll relies on this to avoid opening a second
     * dialog.
     */
    public AppAlertView readAllAlert;

    private Context mContext;
    private View view;
    /**
     * Set in onCreateView and cleared in onDestroyView; methods that touch the views return early
     * while it is false.
     */
    private boolean mIsViewLoaded = false;
    /**
     * Re-read from the loader on display, on refresh and on each redraw instead of being trusted
     * between calls, because refresh clears the cached entry for this key.
     */
    private DataObject mDataDict;
    private ChatRequest mChatRequest;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private RecyclerView recyclerViewReceived;
    private RecyclerView recyclerViewSent;
    private RecyclerView emptyRecyclerView;
    private RecyclerViewScrollListener mRecyclerViewScrollListener;

    private ChatMemberListAdapter mAdapter;
    private ChatMemberListAdapter mReceivedAdapter;
    private ChatMemberListAdapter mSentAdapter;
    private ChatMemberEmptyListAdapter mEmptyAdapter;
    /**
     * The adapters hold these exact lists, so redraws clear and refill them in place and never
     * replace them.
     */
    private final ArrayList<Member> mDataset = new ArrayList<>();
    private final ArrayList<Member> mReceivedDataset = new ArrayList<>();
    private final ArrayList<Member> mSentDataset = new ArrayList<>();
    private final ArrayList<Member> mEmptyDataset = new ArrayList<>();

    private View emptyView, tipsLayout, rlHiddenView;
    private View rlReceivedHeader, rlSentHeader, rlReceivedEmpty, rlSentEmpty;
    private TextView tvEmptyDesc, tvTipsContent, tvHiddenNum;
    private ImageView ivTipsIcon;

    private OnUpdateMemberListSetListener mOnUpdateMemberListSetListener;

    /**
     * dataKey picks which DataLoader listing the page shows; without it the all-member listing is
     * used.
     */
    public static ChatMemberListFragment newInstance(int index, String dataKey) {
        ChatMemberListFragment fragment = new ChatMemberListFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putString("dataKey", dataKey);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnUpdateMemberListSetListener(OnUpdateMemberListSetListener listener) {
        mOnUpdateMemberListSetListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_chat_member_list, container, false);
        // The host activity serves as the context; openChatDetail casts it to Activity to start
        // the conversation for a result.
        mContext = getAppCompatActivty();
        if (getArguments() != null && getArguments().getString("dataKey") != null) {
            mDataKey = getArguments().getString("dataKey");
        }

        mChatRequest = new ChatRequest(mContext);
        // The delegate is set before any request can be made, so replies to readAllMsg always
        // reach this fragment.
        mChatRequest.mChatMemberListDelegate = this;

        findViewById();
        initList();

        // Set before willBeDisplayed, which would otherwise return at once, so the page starts
        // loading as soon as its view exists.
        mIsViewLoaded = true;
        willBeDisplayed();
        return view;
    }

    private void findViewById() {
        swipeRefreshLayout = view.findViewById(R.id.sl);
        recyclerView = view.findViewById(R.id.fragment_recycler_view);
        recyclerViewReceived = view.findViewById(R.id.fragment_recycler_view_received);
        recyclerViewSent = view.findViewById(R.id.fragment_recycler_view_sent);
        emptyRecyclerView = view.findViewById(R.id.chatMemberEmptyRecyclerView);
        emptyView = view.findViewById(R.id.emptyView);
        tvEmptyDesc = view.findViewById(R.id.tvEmptyDesc);
        tipsLayout = view.findViewById(R.id.tips_layout);
        tvTipsContent = view.findViewById(R.id.tvTipsContent);
        ivTipsIcon = view.findViewById(R.id.ivTipsIcon);
        rlHiddenView = view.findViewById(R.id.rlHiddenView);
        tvHiddenNum = view.findViewById(R.id.tvHiddenNum);
        rlReceivedHeader = view.findViewById(R.id.rlReceivedHeader);
        rlSentHeader = view.findViewById(R.id.rlSentHeader);
        rlReceivedEmpty = view.findViewById(R.id.rlReceivedEmpty);
        rlSentEmpty = view.findViewById(R.id.rlSentEmpty);
    }

    private void initList() {
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = newListAdapter(mDataset);
        recyclerView.setAdapter(mAdapter);

        recyclerViewReceived.setLayoutManager(new LinearLayoutManager(mContext));
        mReceivedAdapter = newListAdapter(mReceivedDataset);
        recyclerViewReceived.setAdapter(mReceivedAdapter);

        recyclerViewSent.setLayoutManager(new LinearLayoutManager(mContext));
        mSentAdapter = newListAdapter(mSentDataset);
        recyclerViewSent.setAdapter(mSentAdapter);

        // Suggested members: a tap picks or drops one, the button greets the picked ones.
        emptyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mEmptyAdapter = new ChatMemberEmptyListAdapter(mContext, mEmptyDataset);
        mEmptyAdapter.setDelegateListener(new ChatMemberEmptyListAdapter.Delegate() {
            @Override
            public void onItemClick(View v, ChatMemberEmptyListAdapter.ViewHolder holder, int position) {
                // The pick is kept on the Member itself; sendHiToSelectedMembers finds picks by
                // scanning these flags. The holder is restyled directly, so the row changes with
                // no adapter refresh.
                Member member = mEmptyDataset.get(position);
                member.isSelected = !member.isSelected;
                if (member.isSelected) {
                    holder.setSelected();
                } else {
                    holder.setUnSelected();
                }
            }

            @Override
            public void onItemLongClick(View v, int pos) {
            }
        });
        emptyRecyclerView.setAdapter(mEmptyAdapter);
        view.findViewById(R.id.btnSendMsg).setOnClickListener(v -> sendHiToSelectedMembers());

        rlHiddenView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, PaymentPlanActivity.class);
            intent.putExtra("isPopup", true);
            // The source code of the upgrade tip goes along to the payment screen; it is 0 when no
            // listing has been loaded yet.
            intent.putExtra("comeFrom", mDataDict != null ? mDataDict.clickTipsVIPSource : 0);
            startActivity(intent);
            AnimationHelper.intentDialogAnimation(mContext);
        });

        mRecyclerViewScrollListener = new RecyclerViewScrollListener(getContext()) {
            @Override
            public void onLoadMore(int current_page, String firstShowTime) {
                // No page is requested before any data is loaded or while a request is still
                // running, which keeps duplicate page requests from piling up.
                if (mDataDict == null || mDataDict.mIsRequesting) {
                    return;
                }
                DataLoader.SharedLoader(getContext()).requestChatListing(mDataKey);
            }

            @Override
            public void onPreloadLoadMore(int firstVisibleItem, int lastVisibleItem, int firstVisibleItem_Grid, int lastVisibleItem_Grid) {
                GlideHelper.cancelPreloadImage(getContext());
                // Pending preloads are cancelled and the visible range is clamped to the list. For
                // example, first -1, last 5 and 3 rows preload indexes 0 to 2.
                for (int index = Math.max(firstVisibleItem, 0); index <= lastVisibleItem && index < mDataset.size(); index++) {
                    Member member = mDataset.get(index);
                    if (member != null && getContext() != null) {
                        GlideHelper.preloadImage(getContext(), AppGlobal.getPhotoUrl(member.mPhoto));
                    }
                }
            }
        };
        // Paging and preloading are attached only to the single list; the received and sent lists
        // never ask for more pages.
        recyclerView.addOnScrollListener(mRecyclerViewScrollListener);

        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light
        );
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // When the loader refuses a refresh, the pull spinner stops at once. Otherwise the
            // current data is set aside first, since refresh clears the cached listing.
            if (DataLoader.SharedLoader(getContext()).canRefresh(mDataKey)) {
                DataLoader.SharedLoader(getContext()).keepOldDataForErrorUse(mDataKey);
                refresh();
            } else {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private ChatMemberListAdapter newListAdapter(final ArrayList<Member> dataset) {
        ChatMemberListAdapter adapter = new ChatMemberListAdapter(mContext, dataset);
        adapter.setDelegateListener(new ChatMemberListAdapter.Delegate() {
            @Override
            public void onItemClick(View v, int position) {
                // The position may be stale, or may point at a null row, so the tap is dropped in
                // those cases rather than indexing past the list.
                if (position < 0 || position >= dataset.size() || dataset.get(position) == null) {
                    return;
                }
                openChatDetail(dataset.get(position));
            }

            @Override
            public void onItemLongClick(View v, int position) {
            }
        });
        return adapter;
    }

    private void openChatDetail(Member member) {
        Intent intent = new Intent(mContext, ChatDetailActivity.class);
        intent.putExtra("randomKey", member.mRandomKey);
        intent.putExtra("memberKey", member.mPkey);
        intent.putExtra("memberPhoto", member.mPhoto);
        intent.putExtra("memberName", member.mName);
        intent.putExtra("memberAge", member.mAge);
        intent.putExtra("memberHot", member.isHot);
        intent.putExtra("memberLocation", member.mLocation);
        intent.putExtra("memberIndustry", member.mIndustry);
        intent.putExtra("comefrom", "ChatListing");
        // Started from the activity: MainContentActivity hands this result back to the chat list.
        ((Activity) mContext).startActivityForResult(intent, RequestCode_ChatDetail);
    }

    private void sendHiToSelectedMembers() {
        boolean hasSelected = false;
        // Each picked member is greeted once and unpicked as it is sent. The listing reloads one
        // second later, and only when at least one member was picked.
        for (Member member : mEmptyDataset) {
            if (member != null && member.isSelected) {
                hasSelected = true;
                member.isSelected = false;
                SayHiHelper.getSharedHelper(mContext).addSayHi(member, true, false, false);
            }
        }
        if (hasSelected) {
            mEmptyAdapter.notifyDataSetChanged();
            new Handler().postDelayed(this::refresh, 1000);
        }
    }

    @Override
    public void willBeDisplayed() {
        // Display calls that come before onCreateView are ignored, and onCreateView repeats the
        // call itself once the views exist.
        if (!mIsViewLoaded) {
            return;
        }
        super.willBeDisplayed();

        DataLoader.SharedLoader(getContext()).addDelegate(this);
        mDataDict = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);
        mDataDict.mIsUsing = true;

        // With a request running, only the spinner shows and the finish callback draws. With
        // nothing loaded and more pages left, a request starts. Otherwise the cached data is drawn
        // at once.
        if (mDataDict.mIsRequesting) {
            GeneralHelper.showLoading(view);
        } else if (!mDataDict.mIsLoaded && !mDataDict.mIsLastPage) {
            GeneralHelper.showLoading(view);
            DataLoader.SharedLoader(getContext()).requestChatListing(mDataKey);
        } else {
            GeneralHelper.hideLoading(view);
            showMemberData();
        }
    }

    @Override
    public void willBeHidden() {
        super.willBeHidden();
        // Closes an open read-all dialog when the page is hidden and clears the field so readAll
        // can open one again later.
        if (readAllAlert != null) {
            readAllAlert.dismiss();
            readAllAlert = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsViewLoaded = false;
        // Removes the loader delegate together with the view, so loader callbacks stop reaching a
        // fragment whose views are gone.
        DataLoader.SharedLoader(getContext()).removeDelegate(this);
    }

    @Override
    public void refresh() {
        if (!mIsViewLoaded) {
            return;
        }
        GeneralHelper.showLoading(view);
        // Clears the cache for this key, reads the fresh entry and requests page one; the rows
        // come back through didDataLoadFininsh.
        DataLoader.SharedLoader(getContext()).clearDataWithKey(mDataKey);
        mDataDict = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);
        DataLoader.SharedLoader(getContext()).requestChatListing(mDataKey);
    }

    @Override
    public void goToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    public void showMemberData() {
        if (!isAdded() || !mIsViewLoaded) {
            return;
        }
        mDataDict = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);

        // Copies the paging state into the scroll listener before the rows change, so load-more
        // uses the latest page info.
        mRecyclerViewScrollListener.firstShowTime = mDataDict.mFirstShowTime;
        mRecyclerViewScrollListener.isLastPage = mDataDict.mIsLastPage;

        // All four lists are emptied, so only the set belonging to the chosen layout is filled
        // below; addAll copies Member references, not the Member objects.
        mDataset.clear();
        mReceivedDataset.clear();
        mSentDataset.clear();
        mEmptyDataset.clear();

        boolean isNewView = mDataDict.isNewChatView;
        if (isNewView) {
            mReceivedDataset.addAll(mDataDict.mChatReceivedData);
            mSentDataset.addAll(mDataDict.mChatSentData);
        } else if (mDataDict.mIsEmptyList) {
            // No conversation yet: the listing holds the suggested members.
            mEmptyDataset.addAll(mDataDict.mListingData);
        } else {
            mDataset.addAll(mDataDict.mListingData);
        }
        // remove(Object) drops only the first null, so a second null among the suggestions would
        // stay.
        mEmptyDataset.remove(null);

        // Scrolls to the top on page one or after a refresh ordered from outside; the flag is
        // cleared so only this draw scrolls.
        if (isManualRefresh || mDataDict.mCurrentPage == 1) {
            isManualRefresh = false;
            recyclerView.scrollToPosition(0);
        }

        // For example, a new-style view with 0 received and 3 sent shows both headers, the
        // received empty row and the sent list, and hides the single list and emptyView.
        recyclerView.setVisibility(!isNewView && !mDataDict.mIsEmptyList ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(!isNewView && mDataDict.mIsEmptyList ? View.VISIBLE : View.GONE);
        if (mDataDict.mIsEmptyList) {
            // The empty message is set whenever the listing is empty, even in the new-style view,
            // where emptyView stays hidden.
            tvEmptyDesc.setText(mDataDict.mMessage);
        }

        int newViewVisibility = isNewView ? View.VISIBLE : View.GONE;
        rlReceivedHeader.setVisibility(newViewVisibility);
        rlSentHeader.setVisibility(newViewVisibility);
        recyclerViewReceived.setVisibility(isNewView && mReceivedDataset.size() > 0 ? View.VISIBLE : View.GONE);
        recyclerViewSent.setVisibility(isNewView && mSentDataset.size() > 0 ? View.VISIBLE : View.GONE);
        rlReceivedEmpty.setVisibility(isNewView && mReceivedDataset.size() == 0 ? View.VISIBLE : View.GONE);
        rlSentEmpty.setVisibility(isNewView && mSentDataset.size() == 0 ? View.VISIBLE : View.GONE);

        if (!TextUtils.isEmpty(mDataDict.mTips)) {
            tipsLayout.setVisibility(View.VISIBLE);
            tvTipsContent.setText(mDataDict.mTips);
            // With an empty icon URL the icon view keeps whatever image it already had; only the
            // text is replaced.
            if (!TextUtils.isEmpty(mDataDict.mTipsIcon)) {
                GlideHelper.load(mContext, this, mDataDict.mTipsIcon, ivTipsIcon, 0, 0);
            }
        } else {
            tipsLayout.setVisibility(View.GONE);
        }

        // A positive hidden count shows the banner that opens the payment screen; zero or less
        // hides it.
        if (mDataDict.mHiddenMember > 0) {
            rlHiddenView.setVisibility(View.VISIBLE);
            tvHiddenNum.setText(String.valueOf(mDataDict.mHiddenMember));
        } else {
            rlHiddenView.setVisibility(View.GONE);
        }

        // All four adapters are notified because all four lists were refilled above.
        mAdapter.notifyDataSetChanged();
        mReceivedAdapter.notifyDataSetChanged();
        mSentAdapter.notifyDataSetChanged();
        mEmptyAdapter.notifyDataSetChanged();

        // Marks the page load finished in the scroll listener before the pull and full-screen
        // spinners are stopped.
        mRecyclerViewScrollListener.setLoaded();
        swipeRefreshLayout.setRefreshing(false);
        GeneralHelper.hideLoading(view);
    }

    /**
     * Asks before marking every conversation read.
     */
    public void readAll() {
        // A dialog is already open, so a second call does nothing.
        if (readAllAlert != null) {
            return;
        }
        readAllAlert = new AppAlertView(mContext);
        readAllAlert.setTitle(R.string.Activity_Msg_Alert_Title);
        readAllAlert.addMessage(R.string.chat_read_all_msg);
        // Both buttons clear the field, so readAll can open the dialog again after either choice.
        readAllAlert.addButton(R.string.general_cancel, v -> readAllAlert = null);
        readAllAlert.addButton(R.string.general_confirm, v -> {
            readAllAlert = null;
            GeneralHelper.showLoading(view);
            // The server reply arrives in didChatRequest_ReadAllMsgFinished, or in
            // didChatRequest_Error on failure, and both hide this spinner.
            mChatRequest.readAllMsg();
        });
        readAllAlert.show();
    }

    /**
     * Clears the unread count of every member of this listing.
     */
    public void readAllData() {
        // Works on the cached DataObject lists. The shown lists hold the same Member objects, so
        // the cleared counts show after the adapters are notified.
        DataObject dataObject = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);
        clearUnread(dataObject.mListingData);
        clearUnread(dataObject.mChatReceivedData);
        clearUnread(dataObject.mChatSentData);
        notifyAdapters();
    }

    /**
     * Takes a raw list; nulls and any entry that is not a Member are skipped.
     */
    private void clearUnread(ArrayList list) {
        for (Object object : list) {
            if (object instanceof Member) {
                ((Member) object).unreadEmailNum = 0;
            }
        }
    }

    private void notifyAdapters() {
        // mAdapter is null until initList runs, and initList creates all three list adapters
        // together, so one check covers them. The suggestion adapter is not notified here.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            mReceivedAdapter.notifyDataSetChanged();
            mSentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Applies what the conversation screen returned to this listing's rows: "ClearUnreadNum",
     * "RemoveConversation", "UpdateMemberListLatestMsg" or "RefreshListing".
     */
    public void UpdateChatMember(Intent data, String action, String memberKey) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        if (action.equalsIgnoreCase("RefreshListing")) {
            refresh();
            return;
        }
        if (TextUtils.isEmpty(memberKey)) {
            return;
        }
        // A member who appears in more than one of the three lists is handled in each list. The
        // break stops only at the first match within a list.
        for (ArrayList<Member> list : new ArrayList[]{mDataset, mReceivedDataset, mSentDataset}) {
            for (int i = 0; i < list.size(); i++) {
                Member member = list.get(i);
                if (member == null || member.mPkey == null || !member.mPkey.equalsIgnoreCase(memberKey)) {
                    continue;
                }
                if (action.equalsIgnoreCase("ClearUnreadNum")) {
                    member.unreadEmailNum = 0;
                } else if (action.equalsIgnoreCase("RemoveConversation")) {
                    // The row leaves this fragment's list only; the DataLoader listing keeps the
                    // member.
                    list.remove(i);
                } else if (action.equalsIgnoreCase("UpdateMemberListLatestMsg") && data != null) {
                    // Message text and type change only when the returned extras are non-blank, so
                    // an empty extra does not wipe them. The blocked flag and time texts are
                    // applied whenever they are present.
                    if (data.hasExtra("latestMessage") && !data.getStringExtra("latestMessage").trim().isEmpty()) {
                        member.latestMessage = data.getStringExtra("latestMessage");
                    }
                    if (data.hasExtra("latestType") && !data.getStringExtra("latestType").trim().isEmpty()) {
                        member.mChatMessageType = data.getStringExtra("latestType");
                    }
                    if (data.hasExtra("isBlocked")) {
                        member.mIsBlocked = data.getBooleanExtra("isBlocked", false);
                    }
                    if (data.hasExtra("msgDateTimeText")) {
                        member.msgDateTimeText = data.getStringExtra("msgDateTimeText");
                    }
                    if (data.hasExtra("msgTimeText")) {
                        member.msgTimeText = data.getStringExtra("msgTimeText");
                    }
                }
                // Stopping after the first match also keeps the loop from reading at an index
                // shifted by a removal.
                break;
            }
        }
        notifyAdapters();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results from the conversation screen that carry data are handled.
        if (requestCode != RequestCode_ChatDetail || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (data.getBooleanExtra("forceRefresh", false)) {
            // The static flag makes the next redraw of any chat listing scroll to the top.
            isManualRefresh = true;
        }
        // A missing action becomes an empty string, which UpdateChatMember ignores.
        String action = data.hasExtra("action") ? data.getStringExtra("action") : "";
        String memberKey = data.getStringExtra("memberKey");
        if (action == null) {
            action = "";
        }
        // When a listener is set it takes over entirely, and this fragment does not update its own
        // rows.
        if (mOnUpdateMemberListSetListener != null) {
            mOnUpdateMemberListSetListener.onUpdateMemberListSet(requestCode, resultCode, data, action, memberKey);
        } else {
            UpdateChatMember(data, action, memberKey);
        }
    }

    // ---------------------------DataLoaderDelegate---------------------
    @Override
    public void didDataLoadRefresh(String key) {
        if (!isAdded() || !key.equalsIgnoreCase(mDataKey)) {
            return;
        }
        // Only the loading spinner is shown, posted through runOnUiThread so the view is touched
        // on the main thread whatever thread makes this call.
        getAppCompatActivty().runOnUiThread(() -> GeneralHelper.showLoading(view));
    }

    @Override
    public void didDataLoadFininsh(String key) {
        // No isAdded check is needed here, because showMemberData itself returns when the fragment
        // is detached or has no view.
        if (!key.equalsIgnoreCase(mDataKey)) {
            return;
        }
        showMemberData();
    }

    @Override
    public void didDataLoadFail(String key) {
        // Stops both spinners and leaves the rows already shown in place.
        if (!key.equalsIgnoreCase(mDataKey) || !mIsViewLoaded) {
            return;
        }
        swipeRefreshLayout.setRefreshing(false);
        GeneralHelper.hideLoading(view);
    }

    // ---------------------------ChatRequest.ChatMemberListDelegate---------------------
    @Override
    public void didChatRequest_ReadAllMsgFinished(String serverProblem) {
        GeneralHelper.hideLoading(view);
        // Marks every chat page read and reloads the badges.
        MainContentActivity.readAllChatData();
    }

    @Override
    public void didChatRequest_Error(ChatRequest chatRequest, ETConnection connection, int connectionType, String alertMessage, int redirectActionType, int showPopUpType, ETConnection.ConnectionErrorType errorType, int serverResponseCode, Map<String, Object> jsonObjectRightPanel) {
        GeneralHelper.hideLoading(view);
        if (!isAdded()) {
            return;
        }
        // Errors that force a re-login show no alert here; any other error shows its message when
        // it has one.
        if (!GeneralHelper.isForceReLogin(mContext, errorType, serverResponseCode) && !TextUtils.isEmpty(alertMessage)) {
            AppGlobal.showAlertConfirmOnly(mContext, alertMessage, null);
        }
    }

    @Override
    public void didChatRequest_ReadSuperMsg(ChatRequest request, String result, String messageKey) {
    }

    public interface OnUpdateMemberListSetListener {
        void onUpdateMemberListSet(int requestCode, int resultCode, Intent intent, String action, String memberKey);
    }
}
