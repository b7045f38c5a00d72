/*
 * Collects the user's yes/no say-hi choices on members into a queue and sends them in batches
 * through ChatRequest.ClickSayHiList, with only one batch in flight at a time. addSayHi checks the
 * cached say-hi right first. It then either queues the member and schedules a send after the
 * configured interval or once the queue is full, or reports failure and shows a popup, or fetches
 * the right and retries. Sending moves pending entries into the sent queues; the ChatRequest
 * callbacks clear them, update the daily count, send the next batch and refetch the right. Right
 * checks go through the shared RefreshApiHelper cooldown, and a VIP change forces a recheck.
 */
package com.seldanex.android.content.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.seldanex.android.R;
import com.seldanex.android.content.MyApplication;
import com.seldanex.android.content.activity.Quota.PopupOrRedirectHelper;
import com.seldanex.android.content.activity.managephoto.UploadPhotoActivity;
import com.seldanex.android.content.activity.noticepopup.SayHiNoticePopupActivity;
import com.seldanex.android.content.activity.payment.PaymentPlanActivity;
import com.seldanex.android.content.activity.sms.SmsBasicActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppBuildInType;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.content.module.PhoneCountryCode;
import com.seldanex.android.content.module.UserRight;
import com.seldanex.android.request.ChatRequest;
import com.seldanex.android.request.DataLoader;

import et.android.library.connection.Connectivity;
import et.android.library.connection.ETConnection;
import et.android.library.connection.authorization.TokenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SayHiHelper implements ChatRequest.Delegate, RefreshApiHelper.Delegate {
    private static SayHiHelper sSayHiHelper;

    /**
     * Lazy singleton; only the first Context is kept, and construction registers the helper as a
     * RefreshApiHelper delegate.
     */
    public static SayHiHelper getSharedHelper(Context context) {
        if (sSayHiHelper == null) {
            sSayHiHelper = new SayHiHelper(context);
        }
        return sSayHiHelper;
    }

    private Context mContext;
    /**
     * At most one alert is shown at a time: non-null while showing, set back to null in each
     * dismiss listener.
     */
    public AppAlertView myalertview;
    private ChatRequest mChatRequest;
    private ArrayList<SayHiHelperDelegate> mDelegates;
    /**
     * Pkeys of every member accepted by addSayHi; entries are only ever added here.
     */
    public ArrayList<String> mAddedMembers;

    /**
     * Members waiting to be sent, in insertion order; mSayHiListQueue holds each one's yes/no
     * choice.
     */
    public ArrayList<Member> mMemberListQueue;
    public Map<Member, Boolean> mSayHiListQueue;

    /**
     * The batch currently in flight, kept until the finish or error callback so its yes choices
     * still count toward the daily quota.
     */
    private ArrayList<Member> mSentMemberListQueue;
    private Map<Member, Boolean> mSentSayHiListQueue;

    /**
     * True from sendSayHiListImmediately until a finish or list-error callback; it blocks sendNext
     * so only one batch is in flight.
     */
    private boolean mIsListQueueRequesting;

    /**
     * Prevents stacking several delayed sends while one is pending.
     */
    private boolean mHasScheduleSendSayHi = false;
    /**
     * Time in ms when the first scheduled member of the current batch was queued; 0 means no
     * scheduled batch.
     */
    private long mSendSayHiDate = 0;

    private Handler mHandle;
    private Activity mActivity;

    public SayHiHelper(Context context) {
        this.mContext = context;

        mChatRequest = new ChatRequest(mContext);
        // Results for checkRight and ClickSayHiList come back through the didChatRequest_
        // callbacks below.
        mChatRequest.mDelegate = this;

        mDelegates = new ArrayList<>();
        mAddedMembers = new ArrayList<>();

        mMemberListQueue = new ArrayList<>();
        mSayHiListQueue = new HashMap<>();

        mSentMemberListQueue = new ArrayList<>();
        mSentSayHiListQueue = new HashMap<>();

        mHandle = new Handler();
        RefreshApiHelper.getSharedHelper(mContext).addDelegate(this);
    }

    public void addDelegate(SayHiHelperDelegate delegate) {
        if (!mDelegates.contains(delegate)) {
            mDelegates.add(delegate);
        }
    }

    public void removeDelegate(SayHiHelperDelegate delegate) {
        if (mDelegates.contains(delegate)) {
            mDelegates.remove(delegate);
        }
    }

    public void setCurrentActivity(Activity fragmentActivity) {
        this.mActivity = fragmentActivity;
    }

    /**
     * Sends now when the queue is full or the interval has run out; otherwise it waits.
     */
    private void sendNext() {
        if (!mIsListQueueRequesting && mMemberListQueue.size() > 0) {
            // Seconds since mSendSayHiDate, as a negative number, truncated. Example with interval
            // 5: queued 3.9 s ago gives -3 > -5, so it waits. With mSendSayHiDate 0 the value is
            // minus the whole epoch in seconds, so an unscheduled add is sent at once.
            long diff = (mSendSayHiDate - System.currentTimeMillis()) / 1000;
            if (mMemberListQueue.size() < AppBuildInType.SharedBuildType().getIntegerValue("sayHiMaxInQueue", 5) && diff > -(AppBuildInType.SharedBuildType().getIntegerValue("sayHiSendInterval", 5))) {
                scheduleSendSayHiList();
            } else {
                sendSayHiListImmediately();
            }
        }
    }

    public void sendSayHiListImmediately() {
        if (mMemberListQueue.size() > 0) {
            mIsListQueueRequesting = true;

            // Keys and choices are joined with commas in the same order, so the nth choice belongs
            // to the nth pkey; each Boolean becomes true or false text.
            String sayHiValues = "";
            String pkeys = "";

            for (int i = 0; i < mMemberListQueue.size(); i++) {
                pkeys = pkeys + (pkeys == "" ? "" : ",") + mMemberListQueue.get(i).mPkey;

                sayHiValues = sayHiValues + (sayHiValues == "" ? "" : ",") + mSayHiListQueue.get(mMemberListQueue.get(i)).toString();

                // Copying into the sent queues keeps these choices counted by getClickedHiCount
                // until the reply arrives.
                mSentMemberListQueue.add(mMemberListQueue.get(i));
                mSentSayHiListQueue.put(mMemberListQueue.get(i), mSayHiListQueue.get(mMemberListQueue.get(i)));
            }

            mMemberListQueue.clear();
            mSayHiListQueue.clear();

            // Resets the timer start so the next batch measures its own interval.
            mSendSayHiDate = 0;

            mChatRequest.ClickSayHiList(sayHiValues, pkeys);
        }
    }

    private void scheduleSendSayHiList() {
        // A full queue goes straight to sendNext, which sends immediately unless a batch is
        // already in flight.
        if (mMemberListQueue.size() >= AppBuildInType.SharedBuildType().getIntegerValue("sayHiMaxInQueue", 5)) {
            sendNext();
        } else {
            if (!mHasScheduleSendSayHi) {
                mHasScheduleSendSayHi = true;
                Handler handler = new Handler();
                // Fires once after sayHiSendInterval seconds (default 5 gives 5000 ms); clearing
                // the flag first lets a later add schedule again.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mHasScheduleSendSayHi = false;
                        sendNext();
                    }
                }, AppBuildInType.SharedBuildType().getIntegerValue("sayHiSendInterval", 5) * 1000);
            }
        }
    }

    public void addSayHi(final Member member, final Boolean isYes, final Boolean fromSayHi, final Boolean scheduleToSend) {
        if (member == null) {
            return;
        }
        // A member already pending is ignored; members in the sent batch are not checked.
        if (mMemberListQueue.contains(member)) {
            return;
        }
        if (getRightStatus() == kCheckRightStatus_Granted) {
            MessageNoticeHelper.getSharedHelper(mContext).start(false);
            mAddedMembers.add(member.mPkey);
            mMemberListQueue.add(member);
            mSayHiListQueue.put(member, isYes);

            if (scheduleToSend) {
                // Only the first scheduled add of a batch stamps the time, so later adds don't
                // push the send back.
                if (mSendSayHiDate == 0) {
                    mSendSayHiDate = System.currentTimeMillis();
                }

                scheduleSendSayHiList();
            } else {
                // sendNext sends at once unless an earlier scheduled add in this batch is still
                // within its interval.
                sendNext();
            }

            if(mDelegates != null) {
                for (SayHiHelperDelegate delegate : mDelegates) {
                    delegate.SayHiHelperAddSayHiInQuene(isYes,member);
                }
            }
        } else if (getRightStatus() == kCheckRightStatus_Decline || getRightStatus() == kCheckRightStatus_MAX_QUOTA) {
            for (SayHiHelperDelegate delegate : mDelegates) {
                delegate.SayHiHelperAddSayHiFail(member.mPkey);
            }

            if (Connectivity.isNetworkConnected(mContext))
                showNoRightMessage();
            else
                AppGlobal.showAlertConfirmOnly(mContext, mContext.getResources().getString(R.string.NoNetwork_Error), null);
        } else {
            // No right result yet: request it, subject to the RefreshApiHelper cooldown, and retry
            // this same add every second until didChatRequest_CheckSayHiRight has stored a result.
            checkChatRight();

            mHandle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    addSayHi(member, isYes, fromSayHi, scheduleToSend);
                }
            }, 1000);
        }
    }

    public void checkChatRight(boolean checkNow) {
        // checkNow bypasses the cooldown; each request made here starts a new 30-minute window.
        if(checkNow || RefreshApiHelper.getSharedHelper(mContext).getCanCallApi(RefreshApiHelper.API_NAME.CheckSayHiRight)) {
            mChatRequest.checkRight();
            RefreshApiHelper.getSharedHelper(mContext).callApiWithName(RefreshApiHelper.API_NAME.CheckSayHiRight);
        }
    }

    public void checkChatRight() {
        checkChatRight(false);
    }

    public final static int kCheckRightStatus_Requesting = 0;
    public final static int kCheckRightStatus_Granted = 1;
    public final static int kCheckRightStatus_MAX_QUOTA = 2;
    public final static int kCheckRightStatus_Decline = 3;

    public UserRight mUserRight;
    /**
     * Set by the first right result and not cleared anywhere in this class; until then every
     * status is Requesting.
     */
    private boolean mIsCheckedRight;

    public int getRightStatus() {
        if (mIsCheckedRight) {
            // -1 means no daily limit and skips the other checks.
            int maxDailyLimitHi = mUserRight.sayHiRight.maxDailyLimitHi;

            // Quota counts both the server's count and yes choices still queued or in flight.
            // Example: limit 10, 8 already today, 2 local yes gives 10 >= 10, so MAX_QUOTA; the
            // quota check comes before the result "0" decline check.
            if (maxDailyLimitHi == -1)
                return kCheckRightStatus_Granted;
            else if (getClickedHiCount() + mUserRight.sayHiRight.numAlreadyHiToday >= maxDailyLimitHi)
                return kCheckRightStatus_MAX_QUOTA;
            else if (mUserRight.sayHiRight.result.equalsIgnoreCase("0"))
                return kCheckRightStatus_Decline;
            else
                return kCheckRightStatus_Granted;
        } else {
            return kCheckRightStatus_Requesting;
        }
    }

    /**
     * Only yes (TRUE) choices use quota; no choices and null values are skipped.
     */
    public int getClickedHiCount() {
        int count = 0;
        for (Member data : mMemberListQueue) {
            if (mSayHiListQueue.containsKey(data)) {
                if (Boolean.TRUE.equals(mSayHiListQueue.get(data))) {
                    count++;
                }
            }
        }

        for (Member memberData : mSentMemberListQueue) {
            if (mSentSayHiListQueue.containsKey(memberData)) {
                if (Boolean.TRUE.equals(mSentSayHiListQueue.get(memberData))) {
                    count++;
                }
            }
        }

        return count;
    }

    /**
     * Opens phone verification with the right's SMS data.
     */
    private void intentToSMS(ArrayList<PhoneCountryCode> mcountryCodeArrayList,String mDesc, String userCountry,String provider, String icon, boolean showhavecodebtn) {
        Intent i = new Intent(mContext, SmsBasicActivity.class);
        i.putParcelableArrayListExtra("countryCodeArrayList", mcountryCodeArrayList);
        i.putExtra("userCountry", userCountry);
        i.putExtra("desc", mDesc);
        i.putExtra("iconURLL", icon);
        i.putExtra("function", "VerifyPhone");
        i.putExtra("provider", provider);
        i.putExtra("showHaveCodeBtn", showhavecodebtn);
        mContext.startActivity(i);
    }

    /**
     * Returns true when an alert or the popup helper took over; the SMS, payment and upload-photo
     * paths return false. Needs mUserRight, which is set once getRightStatus stops returning
     * Requesting.
     */
    public boolean showNoRightMessage() {
        int showPopUpType = mUserRight.sayHiRight.showPopUpType;
        int checkRightStatus = getRightStatus();
        String message = mUserRight.sayHiRight.message;

        // Redirect type 3 goes to SMS verification before any popup is tried.
        if(mUserRight.sayHiRight.redirectActionType == 3) {
            intentToSMS(mUserRight.sayHiRight.countryCodeList,mUserRight.sayHiRight.content,mUserRight.sayHiRight.userCountry,mUserRight.sayHiRight.smsProvider ,mUserRight.sayHiRight.icon, mUserRight.sayHiRight.showHaveCodeBtn);
            return false;
        }

        // The first attempt uses empty data; the second attempt below passes freevip.
        if (PopupOrRedirectHelper.show(mActivity,0,showPopUpType, new HashMap(), null)) {
            return true;
        }

        if(showPopUpType == AppBuildInType.POPUP_UPLOAD_PHOTO_REMINDER){
            showPopUpWithType(mActivity,showPopUpType);
            return false;
        }

        Map<String, Object> data = new HashMap<>();

        if (mUserRight.sayHiRight.freeVip != null) {
            data.put("freevip", mUserRight.sayHiRight.freeVip);
        }

        // The server message is kept only for MAX_QUOTA. Otherwise a non-empty message becomes the
        // account-blocked text for an inactive account, or empty for an active one; an empty
        // message stays empty.
        if (message != null && message.length() > 0) {
            if (checkRightStatus != kCheckRightStatus_MAX_QUOTA) {
                if (!AppGlobal.mMember().mAccActive) {
                    message = mContext.getResources().getString(R.string.account_block_msg);
                }
                else  message = "";
            }
        }else{
            message = "";
        }

        // Popup type 10 always ends at the payment page: directly when there is no message, or
        // after the alert is dismissed. vipSource falls back to 21 when it is not positive.
        if (showPopUpType == 10) {
            if(TextUtils.isEmpty(message)){
                showPayment("",mUserRight.sayHiRight.vipSource > 0 ? mUserRight.sayHiRight.vipSource : 21); // redirect to payment page
                return false;
            }
            View.OnClickListener clickListener = v-> showPayment("", mUserRight.sayHiRight.vipSource > 0 ? mUserRight.sayHiRight.vipSource : 21);

            // When an alert is already open nothing new is shown, but true is still returned.
            if(myalertview == null)
            {
                myalertview = new AppAlertView(mActivity);
                myalertview.setTitle(R.string.Activity_Msg_Alert_Title);
                myalertview.addMessage(message);
                if(mUserRight.sayHiRight.button1 != null && mUserRight.sayHiRight.button1.length() > 0) {
                    myalertview.addButton(mUserRight.sayHiRight.button1, null);
                } else {
                    myalertview.addButton(R.string.general_confirm, null);
                }
                myalertview.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Payment opens on dismissal, not from the button listener, which is null.
                        clickListener.onClick(null);
                        myalertview = null;
                    }
                });
                myalertview.show();
            }
            return true;
        }

        if (PopupOrRedirectHelper.show(mActivity,0,showPopUpType, data, null)) {
            return true;
        }

        // A generic alert appears only when a message survived the rules above and no alert is
        // open; otherwise the method returns false.
        if(!TextUtils.isEmpty(message)) {
            if(myalertview == null) {
                myalertview = new AppAlertView(mActivity);
                myalertview.setTitle(R.string.yes_no_check_right_alert_title);
                myalertview.addMessage(message);
                if (!TextUtils.isEmpty(mUserRight.sayHiRight.button1))
                    myalertview.addButton(mUserRight.sayHiRight.button1, null);
                else
                    myalertview.addButton(R.string.yes_no_check_right_alert_confirm, null);
                myalertview.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        myalertview = null;
                    }
                });
                myalertview.show();
                return true;
            }
        }

        return false;
    }

    /**
     * Uses mActivity, so setCurrentActivity must have been called.
     */
    private void showPayment(String desc , int vipSource) {
        Intent i = new Intent(mActivity, PaymentPlanActivity.class);
        i.putExtra("desc", desc);
        i.putExtra("comeFrom", vipSource);
        mActivity.startActivity(i);
        AnimationHelper.intentDialogAnimation(mActivity);
    }

    // Show Upload Photo
    public void showPopUpWithType(Activity currentActivity, int PopUpType) {
        // Only the upload-photo type is handled, and not when UploadPhotoActivity is already in
        // front.
        Intent i;
        if(PopUpType == AppBuildInType.POPUP_UPLOAD_PHOTO_REMINDER){
            if(MyApplication.isCurrentActivitySameAs(UploadPhotoActivity.class)){
                return ;
            }
            i = new Intent(currentActivity, UploadPhotoActivity.class);
            i.putExtra("isPopup", true);
            currentActivity.startActivity(i);
            AnimationHelper.intentDialogAnimation(currentActivity);
        }
    }

    /**
     * Delegate
     */
    public interface SayHiHelperDelegate {
        /**
         * The only required callback; the other two default to doing nothing.
         */
        public void SayHiHelperAddSayHiFail(String mMemberPkey);

        default void SayHiHelperAddSayHiFinished(String mMemberPkey) {
        }

        default void SayHiHelperAddSayHiInQuene(boolean isSayHi,Member member){
        }
    }

    @Override
    public void didChatRequest_AddSayHiFinished(ChatRequest request, String message, int showPopUpType, Member notiMsgMemberData, int redirectType , int vipSource) {
        // The popup is tried on every finished batch, before the notice dialog and delegate
        // updates.
        PopupOrRedirectHelper.show(mActivity,0,showPopUpType, new HashMap(), null);

        if(notiMsgMemberData != null) {
            // POPUP_RECEIVED_SAYHI marks the notice as received.
            showSayHiNoticeDialog(notiMsgMemberData, showPopUpType == AppBuildInType.POPUP_RECEIVED_SAYHI, redirectType ,vipSource);
        }

        for(Member memberData : mSentMemberListQueue) {
            for (SayHiHelperDelegate delegate : mDelegates) {
                delegate.SayHiHelperAddSayHiFinished(memberData.mPkey);
            }
        }

        // Each yes in the sent batch moves from the local count into numAlreadyHiToday just before
        // the sent queues are cleared, so getRightStatus doesn't count it twice.
        for(Member memberData : mSentMemberListQueue) {
            if (mSentSayHiListQueue.containsKey(memberData) && mSentSayHiListQueue.get(memberData)) {
                if(mUserRight!= null){
                    mUserRight.sayHiRight.numAlreadyHiToday = mUserRight.sayHiRight.numAlreadyHiToday + 1;
                }
            }
        }

        // Listings are reloaded only when no choices are pending and a non-expired token exists.
        if(mMemberListQueue.size() == 0 && TokenHelper.getSelected_TokenInfo(mContext)!=null && !TokenHelper.getSelected_TokenInfo(mContext).isExpire()) {
            DataLoader.SharedLoader(mContext).reloadDataWithKey(mContext, "ChatListing_AllMember");
            DataLoader.SharedLoader(mContext).reloadDataWithKey(mContext, "SentSayHiListing");
        }

        mSentMemberListQueue.clear();
        mSentSayHiListQueue.clear();
        // Unblocking before sendNext lets the next batch go out; checkChatRight(true) then
        // refetches the right regardless of the cooldown.
        mIsListQueueRequesting = false;
        sendNext();
        checkChatRight(true);
    }

    @Override
    public void didChatRequest_CheckSayHiRight(ChatRequest request, UserRight userRight) {
        // From here on getRightStatus uses this right instead of returning Requesting.
        mIsCheckedRight = true;
        mUserRight = userRight;
    }

    @Override
    public void didChatRequest_Error(ChatRequest request, ETConnection connection, int requestType, String message,
                                     int redirectActionType, int showPopUpType , int vipSource, ETConnection.ConnectionErrorType errorType, int code, ArrayList<PhoneCountryCode> phoneCountryCodeArrayList, String userCountry,String desc , String smsProvider, Map<String, Object> data, String icon, boolean showHaveCode) {
        // Right-check errors are dropped and mIsCheckedRight is left as it was, so a pending
        // addSayHi keeps retrying.
        if(requestType == ChatRequest.ChatRequestType_CheckRight) {
            return;
        }

        // For request type 17 the in-flight batch is dropped rather than re-queued, the daily
        // count is lowered by one (not below 0), and the queue is unblocked.
        if (requestType == 17) {
            if (mUserRight.sayHiRight.numAlreadyHiToday > 0) {
                mUserRight.sayHiRight.numAlreadyHiToday--;
            }

            mSentMemberListQueue.clear();
            mSentSayHiListQueue.clear();
            mIsListQueueRequesting = false;
            sendNext();
        }

        // Every other error, type 17 included, ends in the popup/redirect helper with the server's
        // data.
        PopupOrRedirectHelper.show(mActivity,redirectActionType,showPopUpType, data, null);
    }

    private void showSayHiNoticeDialog(Member memberData, boolean isReceived,int redirectType ,int vipSource) {
        // Avoids stacking the notice on top of itself; the notice starts from the application's
        // current activity, not mActivity.
        if (MyApplication.getApplication().mCurrentActivity instanceof SayHiNoticePopupActivity) {
            return;
        }

        Intent intent = new Intent(mContext, SayHiNoticePopupActivity.class);
        intent.putExtra("memberData", memberData);
        intent.putExtra("isReceived", isReceived);
        intent.putExtra("redirectActionType", redirectType);
        intent.putExtra("vipSource", vipSource);
        MyApplication.getApplication().mCurrentActivity.startActivity(intent);
        AnimationHelper.intentDialogAnimation(MyApplication.getApplication().mCurrentActivity);
    }

    @Override
    public void onVIPStatusChange() {
        // After setCallApiWithPayment the VIP flag makes the cooldown check pass, so the right is
        // refetched at once and the 30-minute window restarts.
        checkChatRight();
        RefreshApiHelper.getSharedHelper(mContext).callApiWithName(RefreshApiHelper.API_NAME.CheckSayHiRight);
    }
}
