package com.seldanex.android.content.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.seldanex.android.R;
import com.seldanex.android.RemoteNotification.MyFcmListenerService;
import com.seldanex.android.content.activity.base.BaseFragment;
import com.seldanex.android.content.activity.base.RecyclerViewScrollListener;
import com.seldanex.android.content.helper.BadgeReloadHelper;
import com.seldanex.android.content.module.DataObject;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.request.ChatRequest;
import com.seldanex.android.request.DataLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the chat list pager and receives badge reload callbacks. Its page fragments are created
 * and owned by the pager adapter.
 */
public class ChatSelectFragment extends BaseFragment implements BadgeReloadHelper.BadgeReloadHelperDelegate {

    private ViewPagerAdapter adapter;
    public ViewPager mViewPager;

    private ChatRequest mChatRequest;
    private ArrayList<Member> mDataset = new ArrayList<>();
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerViewScrollListener mRecyclerViewScrollListener;
    private SwipeRefreshLayout swipeRefreshLayout;
    private boolean isRefreshing = false;

    public ChatMemberListFragment chatMemberListAllMsg;
    private ChatMemberListFragment chatMemberListDatingMsg;

    private GCMListener gcmListener;
    private ChatMemberListFragment currentFragment;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    /**
     * The index is kept in the arguments, which the framework restores when it recreates the
     * fragment.
     */
    public static ChatSelectFragment newInstance(int index) {

        ChatSelectFragment chatSelectFragment = new ChatSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index",index);
        chatSelectFragment.setArguments(bundle);
        return chatSelectFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_chat_select, container, false);
        initChatList(rootView);

        return rootView;
    }

    /**
     * Results reach only the all-member list. They are dropped while that list is still null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (chatMemberListAllMsg != null){
            chatMemberListAllMsg.onActivityResult(requestCode,resultCode,data);
        }

    }

    private void initChatList(View view) {
        mViewPager = view.findViewById(R.id.pager);
        // Pages go into the activity's fragment manager, not this fragment's child manager.
        adapter = new ViewPagerAdapter(getAppCompatActivty().getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 1) {
                    chatMemberListAllMsg.willBeHidden();
                } else{
                    chatMemberListAllMsg.willBeDisplayed();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Building this adapter also assigns chatMemberListAllMsg, so that field stays null until
     * initChatList runs. The page count always equals the size of fragments.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {

        public final ArrayList<ChatMemberListFragment> fragments = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
            fragments.clear();

            // Updates from the all-member list are routed with type "3".
            chatMemberListAllMsg = ChatMemberListFragment.newInstance(0, "ChatListing_AllMember");
                    chatMemberListAllMsg.setOnUpdateMemberListSetListener(new ChatMemberListFragment.OnUpdateMemberListSetListener() {
                        @Override
                        public void onUpdateMemberListSet(int requestCode, int resultCode, Intent intent, String action, String memberKey) {
                            UpdatechatMemberListAllMsg(requestCode,resultCode,intent,action, memberKey,"3");
                    }
                });
            fragments.add(chatMemberListAllMsg);
        }


        @Override
        public Fragment getItem(int position) {

            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Tracks the visible page so readAllMsg and UpdateChatDataImmediately act on it. The cast
         * assumes every page is a ChatMemberListFragment.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            if (getCurrentFragment() != object) {
                currentFragment = ((ChatMemberListFragment) object);
            }
            super.setPrimaryItem(container, position, object);
        }
        /**
         * Get the current fragment
         */
        public BaseFragment getCurrentFragment() {
            return currentFragment;
        }
    }

    /**
     * Nothing happens when action is empty or memberKey is null or empty. action itself must not
     * be null.
     */
    private void UpdatechatMemberListAllMsg(int requestCode, int resultCode, Intent data, String action, String memberKey,String type){

        if(!action.isEmpty() && !TextUtils.isEmpty(memberKey)) {
            if(type == "3"){
                chatMemberListAllMsg.UpdateChatMember(data,action,memberKey);
            } else if(type == "4"){
                chatMemberListAllMsg.UpdateChatMember(data,action,memberKey);
            }
        }
    }

    /**
     * If the fragment is not yet added, this retries every 250 ms until it is. The code above the
     * check runs again on each retry.
     */
    @Override
    public void willBeDisplayed() {
        super.willBeDisplayed();

        if((mViewPager != null)&&(mViewPager.getCurrentItem() != 1)){
            chatMemberListAllMsg.willBeDisplayed();
        }

        if(!isAdded()){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    willBeDisplayed();
                }
            }, 250);
            return;
        }
        if(mViewPager != null) {

            // This registers for badge callbacks every time the fragment is displayed.
            BadgeReloadHelper.SharedHelper().addDelegate(this);
            if (mViewPager.getCurrentItem() == 1)
                adapter.fragments.get(1).willBeDisplayed();
            else
                adapter.fragments.get(0).willBeDisplayed();
        }

        // check badges
        didBadgeReloaded(BadgeReloadHelper.BadgeType_Chat);
    }

    private void showOrHideSelectorRedDot(){
    }

    @Override
    public void willBeHidden() {
        super.willBeHidden();
        if(chatMemberListAllMsg != null ){
            chatMemberListAllMsg.willBeHidden();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // willBeDisplayed registers this fragment with the shared badge helper, which would keep
        // it after its view is gone.
        BadgeReloadHelper.SharedHelper().removeDelegate(this);
    }


    @Override
    public void refresh() {
        if (mViewPager.getCurrentItem() == 1){
            chatMemberListAllMsg.refresh();
        }
    }

    /**
     * currentFragment is null until a page has become primary.
     */
    public void readAllMsg() {
        currentFragment.readAll();
    }

    public void readAllData() {
        for (ChatMemberListFragment fragment : adapter.fragments) {
            fragment.readAllData();
        }
    }

    /**
     * Applies one action to the cached dating and all-member listings, then fixes the unread badge
     * counts, then passes the action on to every page. The known actions are "ClearUnreadNum",
     * "RemoveConversation" and "UpdateMemberListLatestMsg". Only the first member whose key
     * matches, ignoring case, is touched in each listing.
     */
    public void UpdateChatMember(Intent data, String action, String memberKey) {

        DataObject dataObject = DataLoader.SharedLoader(getContext()).getDataWithKey("ChatListing_DatingMember");
        boolean hasOwnerChatDatingUnread = false;
        if (dataObject.mListingData != null && dataObject.mListingData.size() > 0) {
            for (int i = 0; i < dataObject.mListingData.size(); i++) {
                Member member = (Member) dataObject.mListingData.get(i);
                if (member.mPkey.equalsIgnoreCase(String.valueOf(memberKey))) {

                    if (action.equalsIgnoreCase("ClearUnreadNum")) {
                        if (member.unreadEmailNum > 0) {
                            hasOwnerChatDatingUnread = true;
                        }
                    } else if (action.equalsIgnoreCase("RemoveConversation")) {
                        // The break right after this keeps the index loop from stepping past the
                        // removed element.
                        dataObject.mListingData.remove(member);
                        // Removing the last member marks the listing as empty.
                        if (dataObject.mListingData.size() == 0) {
                            dataObject.mIsEmptyList = true;
                        }
                    } else if (action.equalsIgnoreCase("UpdateMemberListLatestMsg")) {
                        // A blank message or type is skipped, so the preview keeps its old value.
                        // The date and time texts are applied even when empty.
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
                    break;
                }
            }
        }

        DataObject dataObjectAll = DataLoader.SharedLoader(getContext()).getDataWithKey("ChatListing_AllMember");
        boolean hasOwnerChatUnread = false;
        if (dataObjectAll.mListingData != null && dataObjectAll.mListingData.size() > 0) {
            for (int i = 0; i < dataObjectAll.mListingData.size(); i++) {
                Member member = (Member) dataObjectAll.mListingData.get(i);
                if (member.mPkey.equalsIgnoreCase(String.valueOf(memberKey))) {

                    if (action.equalsIgnoreCase("ClearUnreadNum")) {
                        if (member.unreadEmailNum > 0) {
                            hasOwnerChatUnread = true;
                        }
                    } else if (action.equalsIgnoreCase("RemoveConversation")) {
                        dataObjectAll.mListingData.remove(member);
                        if (dataObjectAll.mListingData.size() == 0) {
                            dataObjectAll.mIsEmptyList = true;
                        }
                    } else if (action.equalsIgnoreCase("UpdateMemberListLatestMsg")) {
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

                    break;
                }
            }
        }

        // Each badge drops by exactly one per conversation, whatever its unread total was. A
        // member with 5 unread messages lowers mChatUnreadCount by 1, not by 5.
        if(hasOwnerChatUnread)
            BadgeReloadHelper.SharedHelper().mChatUnreadCount -=1;
        if(hasOwnerChatDatingUnread)
            BadgeReloadHelper.SharedHelper().mChatUnreadDatingMsgCount -=1;

        // Badges are refreshed only after both counts are adjusted.
        didBadgeReloaded(BadgeReloadHelper.BadgeType_Chat);

        // Update all fragment list
        for (ChatMemberListFragment fragment : adapter.fragments) {
            fragment.UpdateChatMember(data,action,memberKey);
        }
    }

    /**
     * This does nothing until a page is primary. It calls the refresh callback before requesting
     * the listing for that page's data key.
     */
    public void UpdateChatDataImmediately() {

        if (currentFragment == null)
            return;

        DataLoader.SharedLoader(getContext()).callBackRefresh(currentFragment.mDataKey);
        DataLoader.SharedLoader(getContext()).requestChatListing(currentFragment.mDataKey);
    }

    /**
     * One listener instance is reused, so removeGCMListener removes the same object that was
     * added.
     */
    public void registerGCMListener() {
        if(gcmListener == null)
            gcmListener  = new GCMListener();

        MyFcmListenerService.addListener(gcmListener);
    }



    @Override
    public void didReceiveNewMessage(int messageType) {

    }



    @Override
    public void didBadgeReloaded(int type) {
        if(type == BadgeReloadHelper.BadgeType_Chat) {
            int unreadDatingMsgCount = BadgeReloadHelper.SharedHelper(getContext()).mChatUnreadDatingMsgCount;
        }
    }

    public void removeGCMListener() {
        MyFcmListenerService.removeListener(gcmListener);
    }


    class GCMListener implements MyFcmListenerService.PlayServiceGCMReceiverListener {

        @Override
        public void didPlayServiceReceiverReceiveMessage(Bundle bundle) {
        }
    }
}
