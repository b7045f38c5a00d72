/*
 * Queues yes/no and super-like decisions on members, checks each against daily right limits
 * returned by the server, and sends them through a YesNoRequest, either one at a time or as a
 * batched comma-separated list. addYesNo gets a status from getRightStatus and getSuperLikeStatus.
 * It then does one of three things: enqueues the entry and calls sendNext; reports the failure to
 * delegates and shows a popup or payment screen through showNoRightMessage; or asks the server for
 * rights and retries a second later. The request callbacks refresh the cached rights from the
 * returned JSON, pop the sent entries, mark listings for reload, notify delegates and call
 * sendNext or re-check rights. All state lives in the object handed out by getSharedHelper, and
 * setCurrentActivity must be called before addYesNo, because getRightStatus and the popups read
 * mActivity.
 */
package com.seldanex.android.content.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import com.seldanex.android.R;
import com.seldanex.android.content.MyApplication;
import com.seldanex.android.content.activity.chat.ChatDetailActivity;
import com.seldanex.android.content.activity.managephoto.UploadPhotoActivity;
import com.seldanex.android.content.activity.member.ViewProfile.MemberProfileActivity;
import com.seldanex.android.content.activity.payment.PaymentPlanActivity;
import com.seldanex.android.content.activity.superstar.SuperStarMsgChoicePopupActivity;
import com.seldanex.android.content.activity.userbcchat.UserBCChatActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppBuildInType;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.module.DataObject;
import com.seldanex.android.content.module.DatingEvent;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.content.module.UserBCChat;
import com.seldanex.android.content.module.UserRight;
import com.seldanex.android.request.DataLoader;
import com.seldanex.android.request.SMSVerifyInfo;
import com.seldanex.android.request.UserBCChatRequest;
import com.seldanex.android.request.YesNoRequest;

import et.android.library.connection.Connectivity;
import et.android.library.connection.ETConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YesNoHelper implements YesNoRequest.Delegate, UserBCChatRequest.Delegate, RefreshApiHelper.Delegate {


    /**
     * Type and message from the most recent addYesNo call, stored before any right check. sendNext
     * passes these fields to every single-queue request, so an entry is sent with whatever values
     * the latest call left, not the ones it was added with.
     */
    private String SuperLikeType, SuperLikeMsg;

    public int AudioRightresultRedirectActionType;
    private Activity mActivity;
    /**
     * True while a single ClickYesNo request is in flight. sendNext sets it and the finished and
     * error callbacks clear it, which keeps the single queue to one request at a time.
     */
    private boolean mIsQueueRequesting;
    /**
     * Ensures scheduleSendYesNoList never has more than one delayed flush pending.
     */
    private boolean mHasScheduleSendYesNo = false;
    /**
     * Wall-clock millis of the first entry added to an empty list queue; 0 means no window is
     * running. sendYesNoListImmediately resets it to 0, so the next list entry starts a fresh
     * window.
     */
    private long mSendYesNoDate = 0L;
    private Context mContext;
    private YesNoRequest mYesNoRequest;
    private UserBCChatRequest mUserBCChatRequest;
    /**
     * Listeners notified in registration order; addDelegate keeps duplicates out.
     */
    private ArrayList<YesNoHelperDelegate> mDelegates;
    /**
     * Single queue. mMemberQueue and mSuperLikeQueue are parallel lists that are added to and
     * removed from at index 0 together, while mYesNoQueue and mFromQueue hold the per-member yes
     * flag and origin flag. The head entry stays here while its request is in flight and is
     * removed only by a callback.
     */
    private ArrayList<Member> mMemberQueue;
    /**
     * Pkey of every entry that passed the right check in addYesNo; this class appends to it and
     * never clears it.
     */
    public ArrayList<String> mAddedMembers;
    private Map<Member, Boolean> mYesNoQueue;
    private Map<Member, Boolean> mFromQueue;
    private ArrayList<Boolean> mSuperLikeQueue;
    /**
     * List queue: entries waiting to go out in one batch, with their yes and super-like flags in
     * the two maps keyed by member.
     */
    public ArrayList<Member> mMemberListQueue;
    public Map<Member, Boolean> mYesNoListQueue;
    /**
     * Copies of the batch currently in flight. They are kept until the list callback or error
     * handler clears them, so getClickedYesCount still counts those yeses and a failure can be
     * reported per member.
     */
    private ArrayList<Member> mSentMemberListQueue;
    private ArrayList<Boolean> mSentSuperLikeListQueue;
    private Map<Member, Boolean> mSentYesNoListQueue;
    public Map<Member, Boolean> mSuperLikeListQueue;
    /**
     * Created on the constructing thread's looper; it runs the one-second retries in addYesNo.
     */
    private Handler mHandle;

    /**
     * Outcome callbacks. YesNoHelperAddYesNoFail fires for rejected or failed entries, and
     * YesNoHelperAddYesNoFinished fires after a single request succeeds.
     */
    public interface YesNoHelperDelegate {
        public void YesNoHelperAddYesNo(String pkey);
        public void YesNoHelperAddYesNoFail(String pkey);
        /**
         * Default no-op, so implementers need to override only the two abstract methods.
         */
        default void YesNoHelperAddYesNoFinished(Boolean alreadyReceiveChatBefore, String pkey, Boolean isSuperLike, String ChatPkey) {}
    };

    /**
     * Result codes of getRightStatus. The super-like and reverse result constants below share the
     * values 0, 1 and 2, which is why addYesNo can compare getSuperLikeStatus results with
     * kCheckRightStatus_Granted and kCheckRightStatus_Decline.
     */
    public static final int kCheckRightStatus_Requesting = 0;
    public static final int kCheckRightStatus_Granted = 1;
    public static final int kCheckRightStatus_Decline = 2;
    /**
     * YesNo, SuperLike and ReplyYesNo are type selectors passed into getRightStatus and
     * getClickedYesCount, not results.
     */
    public static final int kCheckRightStatus_YesNo = 4;
    public static final int kCheckRightStatus_SuperLike = 5;
    public static final int kCheckRightStatus_SuperLike_Requesting = 0;
    public static final int kCheckRightStatus_SuperLike_Granted = 1;
    public static final int kCheckRightStatus_SuperLike_Decline = 2;
    public static final int kCheckRightStatus_Reverse_Requesting = 0;
    public static final int kCheckRightStatus_Reverse_Granted = 1;
    public static final int kCheckRightStatus_Reverse_Decline = 2;

    public static final int kCheckRightStatus_ReplyYesNo = 6;

    /**
     * One lazily created instance. The context of the first caller is kept, and later calls ignore
     * their argument.
     */
    private static YesNoHelper sYesNoHelper;
    public static YesNoHelper getSharedHelper(Context context) {
        if(sYesNoHelper == null) sYesNoHelper = new YesNoHelper(context);
        return sYesNoHelper;
    }

    /**
     * Makes this object the delegate of both request objects, so every server response for clicks,
     * rights and content popups comes back through the callbacks below.
     */
    public YesNoHelper (Context context) {
        super();
        this.mContext = context;
        mYesNoRequest = new YesNoRequest(mContext);
        mYesNoRequest.mDelegate = this;
        mUserBCChatRequest = new UserBCChatRequest(mContext);
        mUserBCChatRequest.mDelegate = this;

        mDelegates = new ArrayList();

        mMemberQueue = new ArrayList<>();
        mAddedMembers = new ArrayList<>();
        mYesNoQueue = new HashMap<>();
        mFromQueue = new HashMap<>();
        mSuperLikeQueue = new ArrayList<>();

        mMemberListQueue = new ArrayList<>();
        mYesNoListQueue = new HashMap<>();
        mSentMemberListQueue = new ArrayList<>();
        mSentSuperLikeListQueue = new ArrayList<>();
        mSentYesNoListQueue = new HashMap<>();
        mSuperLikeListQueue = new HashMap<>();
        mHandle = new Handler();

        // Registration lets RefreshApiHelper call onVIPStatusChange when the VIP status changes.
        RefreshApiHelper.getSharedHelper(mContext).addDelegate(this);
    }

    public void addDelegate(YesNoHelperDelegate delegate) {
        // Adding the same delegate twice is ignored, so each delegate is notified once per event.
        if(!mDelegates.contains(delegate)){
            mDelegates.add(delegate);
        }
    }

    public void removeDelegate(YesNoHelperDelegate delegate) {
        // Removing a delegate that was never added does nothing.
        if(mDelegates.contains(delegate)){
            mDelegates.remove(delegate);
        }
    }

    public void setCurrentActivity(Activity activity) {
        // The stored activity is used for right lookups, popups, payment screens, the chat screen
        // and the super-like dialog; it is not cleared here.
        mActivity = activity;
    }


    // Add Yes No
    public ArrayList<String> getAddedMemberPkeys() {
        // Collects pkeys still waiting: first the single queue (including the head request in
        // flight), then the unsent list queue. Members of a batch already sent are not included.
        ArrayList<String> arrList = new ArrayList<String>();
        for (Member member : mMemberQueue) {
            arrList.add(member.mPkey);
        }
        for (Member member : mMemberListQueue) {
            arrList.add(member.mPkey);
        }
        return arrList;
    }

    private  void sendNext() {
        // The single queue has priority. The list branch is reached when the single queue is empty
        // or a single request is already in flight, and the badge reload runs only when both
        // queues are empty, which happens after the last callback calls sendNext.
        if ((mIsQueueRequesting == false) && (mMemberQueue.size() > 0)) {
            mIsQueueRequesting = true;
            Member member = mMemberQueue.get(0);
            Boolean isYes = mYesNoQueue.get(member);
            Boolean isFromYesNo = mFromQueue.get(member);
            // Index 0 of the super-like list belongs to the same entry as the head member.
            Boolean isSuperLike = mSuperLikeQueue.get(0);

            mYesNoRequest.ClickYesNo(isYes, member.mPkey, isFromYesNo, isSuperLike, SuperLikeType, SuperLikeMsg);

        } else if ((mIsListQueueRequesting == false) && (mMemberListQueue.size() > 0)) {

            //Check to see if we have reach maximum send without wait
            long seconds = ((mSendYesNoDate - System.currentTimeMillis()) / 1000);
            // Keeps waiting only while the batch is below yesNoMaxInQueue (default 5) and the
            // interval has not run out; with 5 pending entries, or once the interval has elapsed,
            // the batch goes out at once.
            if ((mMemberListQueue.size() < AppBuildInType.SharedBuildType().getIntegerValue("yesNoMaxInQueue", 5))
                    && (seconds > -AppBuildInType.SharedBuildType().getIntegerValue("yesNoSendInterval", 5))) {
                scheduleSendYesNoList();
            } else {
                sendYesNoListImmediately();
            }
        } else if ((mMemberQueue.size() == 0) && (mMemberListQueue.size() == 0)) {
            // Both queues are drained, so the badge counts are refreshed.
            BadgeReloadHelper.SharedHelper().setReloadNow();
        }
    }

    /**
     * Joins the pending entries into three strings in the same order. For example, A (yes, not
     * super) and B (no, super-like) give pkeyList "A,B", isYesNoList "true,false" and
     * superLikeList "false,true". Unlike sendNext, this method does not read
     * mIsListQueueRequesting, so calling it directly starts a batch even while another is in
     * flight.
     */
    public void sendYesNoListImmediately() {
        //Send Yes No list
        if (mMemberListQueue.size() > 0) {
            mIsListQueueRequesting = true;
            String isYesNoList = "";
            String pkeyList = "";
            String superLikeList = "";
            for (int i = 0; i < mMemberListQueue.size(); i++) {
                // A comma is placed before every element except the first.
                pkeyList += (pkeyList=="" ? "" : ",") + mMemberListQueue.get(i).mPkey;
                isYesNoList += (isYesNoList=="" ? "" : ",") + mYesNoListQueue.get(mMemberListQueue.get(i)).toString();
                // Each entry is copied to the sent collections before the pending ones are
                // cleared, so its yes still counts in getClickedYesCount and the error handler can
                // fail each member.
                mSentMemberListQueue.add(mMemberListQueue.get(i));
                mSentYesNoListQueue.put(mMemberListQueue.get(i), mYesNoListQueue.get(mMemberListQueue.get(i)));
                superLikeList += (superLikeList=="" ? "" : ",") + mSuperLikeListQueue.get(mMemberListQueue.get(i)).toString();
                mSentSuperLikeListQueue.add(mSuperLikeListQueue.get(mMemberListQueue.get(i)));
            }
            mMemberListQueue.clear();
            mSuperLikeListQueue.clear();
            mYesNoListQueue.clear();
            // Closing the window here means the next list entry opens a new one in addYesNo.
            mSendYesNoDate = 0;

            mYesNoRequest.ClickYesNoList(isYesNoList, pkeyList, superLikeList);
        }
    }

    /**
     * A full batch is handed to sendNext, which then sends it at once because the size is no
     * longer below the maximum. Otherwise a single delayed sendNext is posted, and by the time it
     * runs the elapsed check in sendNext normally sends the batch.
     */
    private void scheduleSendYesNoList() {
        //Send Yes No list with time interval
        if (mMemberListQueue.size() >= AppBuildInType.SharedBuildType().getIntegerValue("yesNoMaxInQueue", 5)) {
            //Let's send
            sendNext();
        } else {
            //Schedule it for later
            if (mHasScheduleSendYesNo == false) {
                // Set before posting so later additions within the interval don't post more
                // runnables.
                mHasScheduleSendYesNo = true;
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    public void run() {
                        // Cleared before sendNext so that sendNext may post a new delay if the
                        // batch still has to wait.
                        mHasScheduleSendYesNo = false;
                        sendNext();
                    }
                };
                // The delay is yesNoSendInterval seconds in milliseconds, 5000 ms with the default
                // of 5.
                handler.postDelayed(runnable, (AppBuildInType.SharedBuildType().getIntegerValue("yesNoSendInterval", 5)*1000));
            }

        }
    }

    // Add Yes No (not merge, send one after one)
    private int mRedirectActionType;
    /**
     * At most one alert is shown at a time. The dismiss listener sets this back to null, and while
     * it is non-null showNoRightMessage opens no new alert.
     */
    public AppAlertView myalertview;
    private boolean mIsRightRequesting;
    /**
     * Read into fromBoost inside showNoRightMessage to choose payment origin 25; the branch for a
     * disabled super-like clears it.
     */
    public boolean isVoice;
    /**
     * True while a batch request is in flight; set in sendYesNoListImmediately and cleared by the
     * list callback or the list error branch.
     */
    private boolean mIsListQueueRequesting;
    /**
     * Plain yes/no through the single queue, with no super-like and empty type and message.
     */
    public void addYesNo(final Member member, final Boolean isYes, final Boolean fromYesNo) {
        this.addYesNo(member, isYes, fromYesNo, false,false,"","");
    }
    /**
     * Super-like-capable variant that always uses the single queue.
     */
    public void addYesNo(final Member member, final Boolean isYes, final Boolean fromYesNo, boolean isSuperLike, String SuperLikeType, String SuperLikeMsg) {
       addYesNo(member, isYes, fromYesNo,false, isSuperLike ,SuperLikeType,SuperLikeMsg);
    }

    /**
     * Rights from the last CheckYesNoRight response, null until one arrives. Click callbacks
     * replace its three sub-rights in place, and most right checks here dereference it.
     */
    public UserRight mUserRight ;

    public UserRight.YesNoRight mYesNoRight;
    public UserRight.YesNoRight mReplyYesNoRight;
    /**
     * True when the server's reply right result is non-zero; canClickLike uses it to gate likes on
     * reply-case or super-liked members.
     */
    public boolean mCanReplyYN;
    public UserRight.YesNoRight mSuperYesNoRight;
    public boolean mCanViewSuperMsg;

    /**
     * A super-like is always sent as a yes through the single queue.
     */
    public void addSuperLike(final Member member, String SuperLikeType, String SuperLikeMsg) {
        this.addYesNo(member, true, false, false, true ,SuperLikeType,SuperLikeMsg);
    }
    /**
     * Ignores null members and members already waiting in either queue. The checks run in order:
     * declined super-like, then a yes blocked by canClickLike, then Granted (enqueue), then
     * Decline (fail), and otherwise a retry. A member whose batch is already in flight is not in
     * either pending queue, so it can be added again.
     */
    public void addYesNo(final Member member, final Boolean isYes, final Boolean fromYesNo, final Boolean sendViaList, boolean isSuperLike, String SuperLikeType, String SuperLikeMsg) {

        if (member == null) return;

        if (mMemberQueue.contains(member)) return;
        if (mMemberListQueue.contains(member)) return;

        // The plain yes/no status is looked up under the super-like limits when isSuperLike is
        // set.
        int YesNoStatus ;
        if(isSuperLike){
            YesNoStatus = getRightStatus(YesNoHelper.kCheckRightStatus_SuperLike);
        }else {
            YesNoStatus = getRightStatus(YesNoHelper.kCheckRightStatus_YesNo);
        }
        // Computed even for a plain yes/no. Because the granted test below ORs both statuses, a
        // Granted super-like status lets an entry through when YesNoStatus is Decline.
        int superLikeStatus = getSuperLikeStatus(member);
        this.SuperLikeType = SuperLikeType;
        this.SuperLikeMsg = SuperLikeMsg;

        // Reply-case members bypass the quota result; for a yes they are still subject to
        // canClickLike below.
        if(member.mIsReplyCase){
            YesNoStatus = YesNoHelper.kCheckRightStatus_Granted;
        }

        // A super-like refused by the super-like rules fails at once for every delegate. The popup
        // is shown only when online, and otherwise a no-network alert is shown.
        if (isSuperLike == true  && superLikeStatus == YesNoHelper.kCheckRightStatus_Decline) {
            for (YesNoHelperDelegate delegate: mDelegates) {
                delegate.YesNoHelperAddYesNoFail(member.mPkey);
            }

            if (Connectivity.isNetworkConnected(mContext)){

                showNoRightMessage(true, isYes,member);
            }else{
                AppGlobal.showAlertConfirmOnly(mContext, mContext.getResources().getString(R.string.NoNetwork_Error), null);
            }

            return;
        }

        // Applies only to yes actions and only once rights have loaded. For example, with
        // mCanReplyYN false and member.mIsReplyCase true, canClickLike returns false and the yes
        // is rejected with a popup.
        if( mUserRight != null && canClickLike(member) == false && isYes == true){
            for (YesNoHelperDelegate delegate: mDelegates) {
                delegate.YesNoHelperAddYesNoFail(member.mPkey);
            }

            showNoRightMessage(isSuperLike,member, true, false);
            return;
        }

        if ((YesNoStatus == YesNoHelper.kCheckRightStatus_Granted) || (superLikeStatus == YesNoHelper.kCheckRightStatus_Granted)) {

            if(isYes == true){
                // Records in the "MyApp" preferences that a first like happened; the key is
                // written only once. This uses the application's current activity, not mActivity.
                SharedPreferences pref = MyApplication.getApplication().mCurrentActivity.getSharedPreferences("MyApp", 0);
                SharedPreferences.Editor mPrefs = pref.edit();

                if(!pref.contains("isFirstLike")) {

                    MyApplication.getApplication().mCurrentActivity.runOnUiThread(new Runnable() {
                        public void run() {
                        }
                    });

                    mPrefs.putBoolean("isFirstLike",true);
                    mPrefs.commit();
                }
            }

            mAddedMembers.add(member.mPkey);

            // Counts the super-like locally, capped at the daily quota, so getSuperLikeStatus sees
            // it before the server replies. The single-request error branch takes it back, and
            // this line relies on mUserRight being loaded.
            if(isSuperLike && mUserRight.checkYesNoRight.SuperYesNoRight.numAlreadySuperLikeToday < mUserRight.checkYesNoRight.SuperYesNoRight.maxDailySuperLikeQuota) {
                mUserRight.checkYesNoRight.SuperYesNoRight.numAlreadySuperLikeToday++;
            }


            // In the list path the timer starts with the first entry, and scheduleSendYesNoList
            // may flush at once if the batch is full.
            if (sendViaList) {
                mMemberListQueue.add(member);
                mSuperLikeListQueue.put(member, isSuperLike);
                mYesNoListQueue.put(member, isYes);
                if (mSendYesNoDate == 0) {
                    //First time we got one
                    mSendYesNoDate = System.currentTimeMillis();
                }
                this.scheduleSendYesNoList();
            } else {

                // All four single-queue collections are updated together so that index 0 and the
                // map lookups in sendNext describe the same entry.
                mMemberQueue.add(member);
                mSuperLikeQueue.add(isSuperLike);
                mYesNoQueue.put(member, isYes);
                mFromQueue.put(member, fromYesNo);

                // Starts this entry only if no single request is in flight; otherwise the finished
                // or error callback picks it up.
                this.sendNext();
            }
        }else if (YesNoStatus == YesNoHelper.kCheckRightStatus_Decline) {
            // Same failure handling as a declined super-like, with the plain yes/no popup.
            for (YesNoHelperDelegate delegate: mDelegates) {
                delegate.YesNoHelperAddYesNoFail(member.mPkey);
            }

            if (Connectivity.isNetworkConnected(mContext)){
                showNoRightMessage(false, isYes,member);
            }else{
                AppGlobal.showAlertConfirmOnly(mContext, mContext.getResources().getString(R.string.NoNetwork_Error), null);
            }

        }else {
            //Check right again
            this.checkYesNoRight();

            // Reached while the status is Requesting, meaning rights are missing or not yet
            // checked. The call is repeated with the same arguments every 1000 ms until the status
            // becomes Granted or Decline, and each retry repeats the null and duplicate checks.
            // checkYesNoRight may skip the request when RefreshApiHelper disallows it.
            Runnable runnable = new Runnable() {
                public void run() {
                    YesNoHelper.this.addYesNo(member, isYes, fromYesNo, sendViaList, isSuperLike, SuperLikeType, SuperLikeMsg);
                }
            };
            mHandle.postDelayed(runnable, 1000);
        }
    }

    public void clearAllYesNo() {
        // Clears only the single queue's members, yes flags and super-like flags. mFromQueue, the
        // list queues and the in-flight flag are left unchanged.
        mMemberQueue.clear();
        mYesNoQueue.clear();
        mSuperLikeQueue.clear();
    }

    //Check Delegate
    private int mCheckRightType;
    /**
     * False until the first CheckYesNoRight response and again after resetRightInfo; while false,
     * every status getter returns its Requesting value.
     */
    private boolean mIsCheckedRight;
    /**
     * Set from yesNoRight.result by the right check, set false after click responses with redirect
     * action 10, and set false by errors that carry rights JSON.
     */
    public boolean mIsUserHasRight;
    public void checkYesNoRight() {
        this.checkYesNoRight(false);
    }
    /**
     * checkNow skips the RefreshApiHelper.getCanCallApi test. Either way, a request that is made
     * is also recorded through callApiWithName.
     */
    public void checkYesNoRight(boolean checkNow) {
        if (checkNow || RefreshApiHelper.getSharedHelper(mContext).getCanCallApi(RefreshApiHelper.API_NAME.CheckYesNoRight)) {
            mYesNoRequest.requestCheckYesNoRight();
            RefreshApiHelper.getSharedHelper(mContext).callApiWithName(RefreshApiHelper.API_NAME.CheckYesNoRight);
        }
    }

    public  int getRightStatus(int checkYesnoType)  {
        // Reads mUserRight through the shared instance, which is this object when this is the
        // shared one. This dereferences mActivity, so setCurrentActivity must have been called.
        UserRight userRight = YesNoHelper.getSharedHelper(mActivity.getApplicationContext()).mUserRight;
        // Missing rights give Requesting, which sends addYesNo into its retry loop.
        if (userRight == null) return YesNoHelper.kCheckRightStatus_Requesting;
        int maxClickYN;
        int maxClickYNVIP;
        if(checkYesnoType == YesNoHelper.kCheckRightStatus_SuperLike){
            maxClickYN = userRight.checkYesNoRight.SuperYesNoRight.maxDailyLimitClickForNonVIP;
            maxClickYNVIP = userRight.checkYesNoRight.SuperYesNoRight.maxDailyLimitClickForVIP;
        }else if(checkYesnoType == YesNoHelper.kCheckRightStatus_ReplyYesNo){
            maxClickYN = userRight.checkYesNoRight.replyYesNoRight.maxDailyLimitClickForNonVIP;
            maxClickYNVIP = userRight.checkYesNoRight.replyYesNoRight.maxDailyLimitClickForVIP;
        }else {
            maxClickYN = userRight.checkYesNoRight.yesNoRight.maxDailyLimitClickForNonVIP;
            maxClickYNVIP = userRight.checkYesNoRight.yesNoRight.maxDailyLimitClickForVIP;
        }

        // VIP members get the VIP limit of the chosen right type, and everyone else gets the
        // non-VIP limit.
        int maxDailyClick = AppGlobal.mMember().isVip() ? maxClickYNVIP : maxClickYN;

        if (mIsCheckedRight == false) {
            return YesNoHelper.kCheckRightStatus_Requesting;
        } else if (mIsUserHasRight == true) {
            // A limit of -1 means unlimited.
            if (maxDailyClick == -1) return YesNoHelper.kCheckRightStatus_Granted;

            // The count includes local pending and sent yeses. For example, with a non-VIP limit
            // of 20, a server count of 18, one queued single yes and one yes in an unconfirmed
            // batch, the total is 20, which is not below 20, so the result is Decline. A reply
            // right with showPopUpType 0 is granted anyway.
            if( this.getClickedYesCount(checkYesnoType) < maxDailyClick ) {
                return YesNoHelper.kCheckRightStatus_Granted;
            } else if(checkYesnoType == YesNoHelper.kCheckRightStatus_ReplyYesNo && userRight.checkYesNoRight.replyYesNoRight.showPopUpType == 0 ){
                return YesNoHelper.kCheckRightStatus_Granted;
            } else {
                return YesNoHelper.kCheckRightStatus_Decline;
            }
        } else {
            return YesNoHelper.kCheckRightStatus_Decline;
        }
    }

    private boolean mCanUseSuperLike;
    /**
     * Granted needs checked rights, a user right, a non-zero super-like result, a count below the
     * super-like quota, and then one of two: the member is null or already liked, or the
     * super-like click count is below either yes/no limit. For example, with a quota of 1, none
     * used, an unliked member, a count of 3 and limits of 100 (VIP) and 20 (non-VIP), 3 < 100
     * gives Granted; whichever limit is larger decides, regardless of VIP status.
     */
    public int getSuperLikeStatus(Member m) {
        if (mUserRight == null) return YesNoHelper.kCheckRightStatus_SuperLike_Requesting;
        // The super-like enabled flag is recomputed from the server result on each call.
        if(mUserRight.checkYesNoRight.SuperYesNoRight.result==0){
            mCanUseSuperLike = false;
        }else{
            mCanUseSuperLike = true;
        }

        if (mIsCheckedRight == false) {
            return YesNoHelper.kCheckRightStatus_SuperLike_Requesting;
        } else if ((mIsUserHasRight == true) && mCanUseSuperLike) {
            if( mUserRight.checkYesNoRight.SuperYesNoRight.numAlreadySuperLikeToday < mUserRight.checkYesNoRight.SuperYesNoRight.maxDailySuperLikeQuota && ((m ==null || m.mIsLiked) ||  getClickedYesCount(kCheckRightStatus_SuperLike) < mUserRight.checkYesNoRight.yesNoRight.maxDailyLimitClickForVIP||  getClickedYesCount(kCheckRightStatus_SuperLike) < mUserRight.checkYesNoRight.yesNoRight.maxDailyLimitClickForNonVIP)) {
                return YesNoHelper.kCheckRightStatus_SuperLike_Granted;
            } else {
                return YesNoHelper.kCheckRightStatus_SuperLike_Decline;
            }
        } else {
            return YesNoHelper.kCheckRightStatus_SuperLike_Decline;
        }
    }

    public int getReverseStatus() {
        // Requesting until rights are checked; Granted only when both the user right and
        // mCanUseReverse are true.
        if (mIsCheckedRight == false) {
            return kCheckRightStatus_Reverse_Requesting;
        } else if ((mIsUserHasRight == true) && mCanUseReverse) {
            return kCheckRightStatus_Reverse_Granted;
        }else {
            return kCheckRightStatus_Reverse_Decline;
        }
    }

    private int mNumAlreadyClickToday;
    /**
     * Adds to the server's count for today every yes still waiting locally: single queue
     * (including the request in flight), unsent list and unconfirmed batch. These are counted
     * whatever the type, so queued super-likes, which are yeses, count too. For example, a server
     * count of 7 with single {A yes, B no}, list {C yes} and sent {D yes} gives 10. Any type other
     * than YesNo or SuperLike reads the reply count, and mUserRight must be loaded.
     */
    public int getClickedYesCount(int CheckYesNoType) {

        int count = 0;
        if(CheckYesNoType==kCheckRightStatus_YesNo){
            count = mUserRight.checkYesNoRight.yesNoRight.numAlreadyClickToday;
        }else if(CheckYesNoType==kCheckRightStatus_SuperLike){
            count = mUserRight.checkYesNoRight.SuperYesNoRight.numAlreadyClickToday;
        }else{
            count =  mUserRight.checkYesNoRight.replyYesNoRight.numAlreadyClickToday;
        }

        for (Member member: mMemberQueue) {
            if (mYesNoQueue.containsKey(member)) {
                Boolean isYes = mYesNoQueue.get(member);
                if (isYes.booleanValue()) {
                    count++;
                }
            }
        }
        for (Member member: mMemberListQueue) {
            if (mYesNoListQueue.containsKey(member)) {
                Boolean isYes = mYesNoListQueue.get(member);
                if (isYes.booleanValue()) {
                    count++;
                }
            }
        }
        // A batch already sent stays counted until its callback clears the sent collections.
        for (Member member: mSentMemberListQueue) {
            if (mSentYesNoListQueue.containsKey(member)) {
                Boolean isYes = mSentYesNoListQueue.get(member);
                if (isYes.booleanValue()) {
                    count++;
                }
            }
        }
        return count;
    }

    public boolean canClickLike(Member member) {

        boolean canLike;
        if (mCanReplyYN) {  //if canReply == 1 allow else dont allow

            canLike = true;
        } else if (mCanReplyYN == false && member.mIsReplyCase == false && member.mIsSuperLiked == false) {
            canLike = true;
        } else {
            canLike = false;
        }
        return canLike;
    }


    public void showNoRightMessage(boolean isSuperLike,boolean isYes ,Member member) {
        // Reorders the arguments; this path is never a reverse.
        showNoRightMessage(isSuperLike,member, isYes, false);
    }

    /**
     * Returns false when it opens a payment or photo screen, or when the generic alert is blocked
     * by an open one. It returns true when PopupOrRedirectHelper handles the first attempt, or
     * when an alert is shown or already open in the type-10 branch. Requires mUserRight to be
     * loaded.
     */
    public boolean showNoRightMessage(boolean isSuperLike ,Member member, boolean isYes,  boolean isReverse) {
        String message ="";


        boolean result = true;
        // Read before the branches; the become-VIP text may replace the composed message further
        // down.
        String becomeVipMessage = mUserRight.checkYesNoRight.yesNoRight.becomeVIPToUseUnlimitedYesNo;

        if(mUserRight.checkYesNoRight.SuperYesNoRight.result==0){
            mCanUseSuperLike = false;
        }else{
            mCanUseSuperLike = true;
        }


        // The popup type comes from the super-like right for super-likes, the reply right for
        // reply-case members, and the yes/no right otherwise.
        int showPopupType;
        if(!isSuperLike){
            if(member.mIsReplyCase){
                showPopupType = mUserRight.checkYesNoRight.replyYesNoRight.showPopUpType;
            }else {
                showPopupType = mUserRight.checkYesNoRight.yesNoRight.showPopUpType;
            }
        }else {
            showPopupType = mUserRight.checkYesNoRight.SuperYesNoRight.showPopUpType;
        }

        // PopupOrRedirectHelper gets the first chance with action 0; if it handles the type,
        // nothing else is shown and the result stays true.
        if (!com.seldanex.android.content.activity.Quota.PopupOrRedirectHelper.show(mActivity, 0, showPopupType, mOtherData, null)) {
            if(showPopupType==AppBuildInType.POPUP_UPLOAD_PHOTO_REMINDER){
                showPopUpWithType(mActivity, AppBuildInType.POPUP_UPLOAD_PHOTO_REMINDER);
                result = false;
            }else{

                // Captured before isVoice can be cleared below, because the alert button reads it
                // later on click.
                final boolean fromBoost = isVoice;

                if (!isSuperLike) {
                    // A missing server message falls back to the VIP quota text.
                    message = mUserRight.checkYesNoRight.yesNoRight.message;
                    if(TextUtils.isEmpty(message) ) {
                        message =mUserRight.checkYesNoRight.yesNoRight.vipExceedYesNoQuota;
                    }

                } else if (!mCanUseSuperLike) {
                    // For a disabled super-like the message is the empty literal, so this branch
                    // clears isVoice, opens payment origin 23 and returns false.
                    message = "";
                    if (TextUtils.isEmpty(message)) {
                        isVoice = false;
                        showPayment(message, 23);
                        return false;
                    }
                } else {
                    if (!TextUtils.isEmpty("")) {

                    } else{
                        // The super-like alert text is used only once today's super-like quota is
                        // used up.
                        if(mUserRight.checkYesNoRight.SuperYesNoRight.numAlreadySuperLikeToday >= mUserRight.checkYesNoRight.SuperYesNoRight.maxDailySuperLikeQuota){
                            message =mUserRight.checkYesNoRight.SuperYesNoRight.superLikeAlert ;
                        }else{
                            message = "";
                        }

                        // An unliked member whose yes count has reached the applicable limit gets
                        // the yes/no quota text instead.
                        if(member != null && !member.mIsLiked && getClickedYesCount(YesNoHelper.kCheckRightStatus_YesNo) >= (AppGlobal.mMember().isVip() ? mUserRight.checkYesNoRight.yesNoRight.maxDailyLimitClickForVIP : mUserRight.checkYesNoRight.yesNoRight.maxDailyLimitClickForNonVIP)) {
                            message = mUserRight.checkYesNoRight.yesNoRight.vipExceedYesNoQuota;
                        }
                    }
                }


                // Show the become-VIP text instead once the free daily yes quota is used up
                if(becomeVipMessage!=null && member != null) {
                    // Skips the swap when currentView is set to a view other than "yesno" and the
                    // action is a super-like or targets a liked member, unless it is a super-like
                    // on an unliked member in "profile". For example, "profile" with a super-like
                    // on an unliked member swaps the text, while the same view with a liked member
                    // keeps the previous message; an empty currentView always allows the swap.
                    if (becomeVipMessage.length() > 0 && getClickedYesCount(YesNoHelper.kCheckRightStatus_YesNo) >= mUserRight.checkYesNoRight.yesNoRight.maxDailyLimitClickForNonVIP && !(((!TextUtils.isEmpty(currentView) && !currentView.equalsIgnoreCase("yesno")) && (isSuperLike || member.mIsLiked) ) && !(currentView.equalsIgnoreCase("profile") &&isSuperLike && !member.mIsLiked))) {
                        message = becomeVipMessage;
                    }
                }

                // Type 10 chooses among payment screens and an alert with a become-VIP button.
                if(showPopupType==10) {

                    // A reply-case member when the user can't reply goes to the payment screen
                    // when the reply count is below the non-VIP yes limit or the action is a yes:
                    // origin 18 for a reverse, 24 otherwise.
                    if (member != null && member.mIsReplyCase && ((!mCanReplyYN && getClickedYesCount(kCheckRightStatus_ReplyYesNo) < mUserRight.checkYesNoRight.yesNoRight.maxDailyLimitClickForNonVIP) || isYes && !mCanReplyYN)) {
                        if(isReverse) {
                            showPayment("", 18);
                        }else {
                            showPayment("", 24);
                        }
                        result = false;

                    }else if (!TextUtils.isEmpty(message)) {
                        if(!isReverse) {

                            // A new alert is built only when none is open; an open alert leaves
                            // result true.
                            if (myalertview == null) {
                                myalertview = new AppAlertView(mActivity);

                                myalertview.setTitle(R.string.yes_no_check_right_alert_title);
                                myalertview.addMessage(message);
                                if (!AppGlobal.mMember().isVip()) {
                                    myalertview.addButton(R.string.yes_no_alert_become_vip_title, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Recomputed when the button is tapped. Liked members,
                                            // or super-likes still under the yes limit, can use
                                            // the boost origin 25 if fromBoost was set. Otherwise
                                            // the origin is 23 for super-likes and 2 for the rest.
                                            int maxClicked = AppGlobal.mMember().isVip() ? mUserRight.checkYesNoRight.yesNoRight.maxDailyLimitClickForVIP : mUserRight.checkYesNoRight.yesNoRight.maxDailyLimitClickForNonVIP;
                                            if (member.mIsLiked || (isSuperLike && getClickedYesCount(YesNoHelper.kCheckRightStatus_YesNo) < maxClicked)) {
                                                if (fromBoost) {
                                                    showPayment("", 25);
                                                } else if (isSuperLike) {
                                                    showPayment("", 23);
                                                } else {
                                                    showPayment("", 2);
                                                }
                                            } else {
                                                if (isSuperLike) {
                                                    showPayment("", 23);
                                                } else {
                                                    showPayment("", 2);
                                                }
                                            }
                                        }
                                    });
                                }
                                myalertview.addButton(R.string.general_cancel, null);
                                // Clearing the field on dismiss lets the next call show a new
                                // alert.
                                myalertview.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        myalertview = null;
                                    }
                                });
                                myalertview.show();
                            }
                        }else { //show noreply message
                            // A reverse with a message skips the alert and opens payment origin
                            // 18.
                            showPayment("", 18);
                            result = false;
                        }
                    }else {
                        // With no message, VIP members see nothing, and others get payment origin
                        // 18 for a reverse or 2 otherwise; the result is false in both cases.
                        if(!AppGlobal.mMember().isVip()){
                            if(isReverse) {
                                showPayment("", 18);
                            }else {
                                showPayment("", 2);
                            }
                        }
                        result = false;
                    }
                }else if (!com.seldanex.android.content.activity.Quota.PopupOrRedirectHelper.show(mActivity, mRedirectActionType, showPopupType, mOtherData, null)) {
                    if (myalertview == null) {
                        myalertview = new AppAlertView(mActivity);
                        myalertview.setTitle(R.string.yes_no_check_right_alert_title);
                        myalertview.addMessage(message);
                        myalertview.addButton(R.string.yes_no_check_right_alert_confirm, null);
                        myalertview.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                myalertview = null;
                            }
                        });
                        myalertview.show();
                    } else {
                        result = false;
                    }

                }
            }
        }

        return result;
    }

    public Member mLastDislikeMember = null;
    public Member mLastTempDislikeMember = null;
    public Member mLastLikeMember = null;


    public void addSuperLikeDialog(Member m, int mPosition) {

        // The result of this screen, under request code 1020, is delivered to mActivity, not to
        // this class.
        Intent intent = new Intent(mActivity, SuperStarMsgChoicePopupActivity.class);
        intent.putExtra("position", mPosition);
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the popup rather than stacking
        // a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("Member", m);
        mActivity.startActivityForResult(intent, 1020);
        AnimationHelper.intentDialogAnimation(mActivity);
    }

    private void showPayment( String message, int type) {
        // desc carries the message and comeFrom the numeric origin code chosen by the callers
        // above.
        Intent intent = new Intent(mActivity, PaymentPlanActivity.class);
        intent.putExtra("desc", message);
        intent.putExtra("comeFrom", type);
        mActivity.startActivity(intent);
        AnimationHelper.intentDialogAnimation(mActivity);
    }


    public void showPopUpWithType(Activity activity, int popupType) {
        // Only the upload-photo reminder is handled, and it is skipped when that screen is already
        // in front.
        if(popupType==AppBuildInType.POPUP_UPLOAD_PHOTO_REMINDER) {
            if (MyApplication.isCurrentActivitySameAs(UploadPhotoActivity.class)) {
                return;
            }

            Intent intent = new Intent(activity, UploadPhotoActivity.class);
            intent.putExtra("isPopup", true);

            activity.startActivity(intent);
            AnimationHelper.intentDialogAnimation(activity);
        }
    }

    public void resetRightInfo() {
        // After this call every status getter returns Requesting until the next CheckYesNoRight
        // response; mUserRight itself is kept.
        mNumAlreadyClickToday = 0;
        mIsCheckedRight = false;
        mIsUserHasRight = false;
        mIsRightRequesting = false;
    }


    //Server return value

    public String currentView = "";
    public boolean isRejectPhoto = false;

    @Override
    public void didYesNoRequest_GetListFinished(YesNoRequest request, ArrayList<Member> members, ArrayList<DatingEvent> datingEvents, int datingDisplayFrequencyInYesNo, String message, boolean showSearchButton, String blockChatAlert) {

    }

    /**
     * Set before the unread count is requested for redirect action 7; the unread-count callback
     * only clears it.
     */
    private boolean mShowChatRecommendPopup;
    @Override
    public void didYesNoRequest_UnreadCountFinished(int totalMatchedUser, int unreadILikeMe, int unreadMatchedUser, int totalUnreadCount) {

        if (mShowChatRecommendPopup) {
            mShowChatRecommendPopup = false;
        }
    }

    private boolean mCanUseReverse;
    private Map<String, Object> mOtherData;

    @Override
    public void didYesNoRequest_ClickYesNoFinished(boolean matched, int redirectActionType, int totalUnreadMatchedUser, ArrayList<Member> arrEventList, boolean canSentMsg, Map<String, Object> otherData, String mMatchedUsersPhoto, JSONObject muserRight) {
        int chatType;
        if(muserRight != null){

                // Unlike the list and error callbacks, this one also writes canViewSuperMsg into
                // mUserRight, which must be loaded.
                mCanViewSuperMsg = muserRight.optBoolean("canViewSuperMsg", false);
                mUserRight.checkYesNoRight.canViewSuperMsg = mCanViewSuperMsg;

            try {
                // optJSONObject yields null for a missing key. If a constructor throws, fields
                // assigned before it keep their new values while mUserRight keeps the old
                // sub-rights.
                mYesNoRight = new UserRight.YesNoRight(muserRight.optJSONObject("yesNo"));
                mReplyYesNoRight = new UserRight.YesNoRight(muserRight.optJSONObject("replyYesNo"));
                mSuperYesNoRight =  new UserRight.YesNoRight(muserRight.optJSONObject("superLike"));

                mUserRight.checkYesNoRight.replyYesNoRight = mReplyYesNoRight;
                mUserRight.checkYesNoRight.SuperYesNoRight = mSuperYesNoRight;
                mUserRight.checkYesNoRight.yesNoRight = mYesNoRight;


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Member member = mMemberQueue.get(0);

        if (matched) {

            // A profile screen opened from a chat detail is finished instead of a new
            // ChatDetailActivity being started.
            if(mActivity instanceof MemberProfileActivity && ((MemberProfileActivity)mActivity).comeFrom.equalsIgnoreCase("ChatDetailActivity")){
                ((MemberProfileActivity)  mActivity).finishFragmentOrActivity();

            }else{
                Intent intent = new Intent(mActivity, ChatDetailActivity.class);
                intent.putExtra("randomKey", member.mRandomKey);
                intent.putExtra("fromYesNo", true);

                intent.putExtra("memberKey", member.mPkey);
                intent.putExtra("randomKey", member.mRandomKey);
                intent.putExtra("memberPhoto", member.mPhoto);
                intent.putExtra("memberName", member.mName);
                intent.putExtra("memberAge", member.mAge);
                intent.putExtra("memberLocation", member.mLocation);
                intent.putExtra("memberIndustry", member.mIndustry);
                intent.putExtra("isBlocked", member.mIsBlocked);

                mActivity.startActivity(intent);
            }


        } else {
            // Stores the sent yes/no on the member, so sending a no clears mIsLiked.
            member.mIsLiked = mYesNoQueue.get(member);
            // Action 6 requests the content popup, whose result arrives in
            // didUserBCChatRequest_FillContentPopUpFinished. Action 7 fetches the unread count,
            // and any other action goes to PopupOrRedirectHelper.
            if (redirectActionType == 6) {
                chatType=UserBCChat.FROM_YESNO;
                mUserBCChatRequest.fillContentPopUp(String.valueOf(chatType));
            }else if(redirectActionType == 7){
                mShowChatRecommendPopup = true;
                mYesNoRequest.getUnreadCount();
            }else {
                com.seldanex.android.content.activity.Quota.PopupOrRedirectHelper.show(mActivity, 0, redirectActionType, otherData, null);
            }
        }
        // Any response whose redirect action is not 10 marks the user as still having the right.
        mIsUserHasRight = redirectActionType == 10 ? false:true;
        // New unread matches reload the matched-user data and flag the chat listing; otherwise the
        // liked-members listing is flagged.
        if (totalUnreadMatchedUser > 0) {
            //Refresh Chat Listing
            DataLoader.SharedLoader(mContext).reloadDataWithKey(mContext, "YesNoMatchedUser");
            DataObject chatListing = DataLoader.SharedLoader(mContext).getDataWithKey("ChatListing_AllMember");
            if (chatListing != null) {
                chatListing.mReloadNow = true;
            }
        } else {
            //Refresh ILikedMemberListing
            DataObject data = DataLoader.SharedLoader(mContext).getDataWithKey("ILikedMemberListing");
            if (data != null) {
                data.mReloadNow = true;
            }
        }

        for (YesNoHelperDelegate delegate: mDelegates) {
            // Runs before the queue is popped, so index 0 of mSuperLikeQueue still belongs to this
            // member.
            delegate.YesNoHelperAddYesNoFinished(matched, member.mPkey,  mSuperLikeQueue.get(0), mMatchedUsersPhoto);
        }

        //Refresh if updated
        if (mSuperLikeQueue.size() > 0 && mSuperLikeQueue.get(0)) {
            DataObject chatListing = DataLoader.SharedLoader(mContext).getDataWithKey("ChatListing_AllMember");
            if (chatListing != null) {
                chatListing.mReloadNow = true;
            }
        }

        //Update queue
        if (mYesNoQueue.containsKey(member)) {
            mNumAlreadyClickToday++;
        }
        // The head is removed from the yes map and both lists together, and the in-flight flag is
        // cleared so that sendNext can start the next entry.
        mYesNoQueue.remove(member);
        mMemberQueue.remove(0);
        mSuperLikeQueue.remove(0);
        mIsQueueRequesting = false;
        this.sendNext();
    }

    @Override
    public void didYesNoRequest_ClickYesNoListFinished(boolean matched, int redirectActionType, int totalUnreadMatchedUser, ArrayList<Member> arrEventList, boolean canSentMsg, Map<String, Object> otherData, JSONObject muserRight) {

        if(muserRight != null){

            mCanViewSuperMsg = muserRight.optBoolean("canViewSuperMsg", false);

            try {
                mYesNoRight = new UserRight.YesNoRight(muserRight.optJSONObject("yesNo"));
                mReplyYesNoRight = new UserRight.YesNoRight(muserRight.optJSONObject("replyYesNo"));
                mSuperYesNoRight = new UserRight.YesNoRight(muserRight.optJSONObject("superLike"));

                mUserRight.checkYesNoRight.replyYesNoRight = mReplyYesNoRight;
                mUserRight.checkYesNoRight.SuperYesNoRight = mSuperYesNoRight;
                mUserRight.checkYesNoRight.yesNoRight = mYesNoRight;


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if(redirectActionType == 6){
            mUserBCChatRequest.fillContentPopUp(String.valueOf(UserBCChat.FROM_YESNO));
        }else if(redirectActionType == 7){
            mShowChatRecommendPopup = true;
            mYesNoRequest.getUnreadCount();
        }else {
            com.seldanex.android.content.activity.Quota.PopupOrRedirectHelper.show(mActivity, 0, redirectActionType, otherData, null);
        }

        if (totalUnreadMatchedUser > 0) {
            //Refresh Chat Listing
            DataLoader.SharedLoader(mContext).reloadDataWithKey(mContext, "YesNoMatchedUser");
            DataObject chatListing = DataLoader.SharedLoader(mContext).getDataWithKey("ChatListing_AllMember");;
            if (chatListing != null) {
                chatListing.mReloadNow = true;
            }
        } else {
            //Refresh ILikedMemberListing
            DataObject data = DataLoader.SharedLoader(mContext).getDataWithKey("ILikedMemberListing");
            if (data != null) {
                data.mReloadNow = true;
            }
        }

        //Update queue
        for (Member member: mSentMemberListQueue) {

            if (mSentYesNoListQueue.containsKey(member)) {
                Boolean isYes = mSentYesNoListQueue.get(member);
                if (isYes.booleanValue()) {
                    mNumAlreadyClickToday++;
                }
            }
        }

        // Logs the redirect action under a testing tag.
        Log.i("testing:showPopUpType", String.valueOf(redirectActionType) );

        mIsUserHasRight =  redirectActionType == 10 ? false:true;
        mSentMemberListQueue.clear();
        mSentYesNoListQueue.clear();
        mSentSuperLikeListQueue.clear();

        mIsListQueueRequesting = false;
        // checkNow bypasses getCanCallApi so the server's updated counts replace the ones just
        // cleared locally.
        this.checkYesNoRight(true);
    }

    public void sendListType(int listingType) {
        // Forwards the listing type to the server; no local state changes.
        mYesNoRequest.requestSaveListingType(listingType);
    }


    @Override
    public void didYesNoRequest_CheckYesNoRight(String currentServerTime, UserRight checkYesNoRight) {

        mIsRightRequesting = false;
        mIsCheckedRight = true;
        mIsUserHasRight = true;
        mUserRight = checkYesNoRight;

        mYesNoRight = checkYesNoRight.checkYesNoRight.yesNoRight;
        mReplyYesNoRight = checkYesNoRight.checkYesNoRight.replyYesNoRight;
        mSuperYesNoRight = checkYesNoRight.checkYesNoRight.SuperYesNoRight;
        mCanViewSuperMsg = checkYesNoRight.checkYesNoRight.canViewSuperMsg;

        if(checkYesNoRight.checkYesNoRight.replyYesNoRight.result==0){
            mCanReplyYN = false;
        }else{
            mCanReplyYN = true;
        }

        if(checkYesNoRight.checkYesNoRight.yesNoRight.result==1){
            mIsUserHasRight = true;
        }else{
            mIsUserHasRight = false;
        }

    }

    @Override
    public void didYesNoRequest_Error(YesNoRequest request, int requestType, String errorMessage, int redirectActionType, int showPopUpType, ETConnection.ConnectionErrorType errorType, int connectionResponseCode, Map<String, Object> otherData, JSONObject muserRight) {
        //Update right
        if(muserRight != null){

            mCanViewSuperMsg = muserRight.optBoolean("canViewSuperMsg", false);

            try {
                mYesNoRight = new UserRight.YesNoRight(muserRight.optJSONObject("yesNo"));
                mReplyYesNoRight = new UserRight.YesNoRight(muserRight.optJSONObject("replyYesNo"));
                mSuperYesNoRight = new UserRight.YesNoRight(muserRight.optJSONObject("superLike"));

                mUserRight.checkYesNoRight.replyYesNoRight = mReplyYesNoRight;
                mUserRight.checkYesNoRight.SuperYesNoRight = mSuperYesNoRight;
                mUserRight.checkYesNoRight.yesNoRight = mYesNoRight;

                mIsUserHasRight = false;

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        if(requestType == 5)return;


        if (requestType == 2) {
            //Failed
            Member member = mMemberQueue.get(0);
            for (YesNoHelperDelegate delegate: mDelegates) {
                delegate.YesNoHelperAddYesNoFail(member.mPkey);
            }

            // The count never drops below 0.
            if(mSuperLikeQueue.get(0) && mUserRight.checkYesNoRight.SuperYesNoRight.numAlreadySuperLikeToday > 0){
                mUserRight.checkYesNoRight.SuperYesNoRight.numAlreadySuperLikeToday--;
            }

            mYesNoQueue.remove(member);
            mMemberQueue.remove(0);
            mSuperLikeQueue.remove(0);
            mIsQueueRequesting = false;

            this.sendNext();

            //Show error
            if (!GeneralHelper.isForceReLogin(mActivity, errorType, connectionResponseCode) && showPopUpType != AppBuildInType.POPUP_UPLOAD_PHOTO_REMINDER)
                AppGlobal.showAlertConfirmOnly(mContext, AppGlobal.showErrorMeesageWithType(mContext, errorMessage, errorType, this, request, requestType, connectionResponseCode), null);

        } else if (requestType == 6) {
            //Failed
            for (Member sentMember : mSentMemberListQueue) {
                // Each member of the failed batch is reported to every delegate.
                for (YesNoHelperDelegate delegate: mDelegates) {
                    delegate.YesNoHelperAddYesNoFail(sentMember.mPkey);
                }
            }

            // Gives back one super-like no matter how many the batch held; for example, a batch
            // with two super-likes and a count of 3 leaves 2.
            if(mSentSuperLikeListQueue.contains(Boolean.TRUE) && mUserRight.checkYesNoRight.SuperYesNoRight.numAlreadySuperLikeToday > 0){
                mUserRight.checkYesNoRight.SuperYesNoRight.numAlreadySuperLikeToday--;
            }
            mSentMemberListQueue.clear();
            mSentYesNoListQueue.clear();
            mSentSuperLikeListQueue.clear();

            mIsListQueueRequesting = false;
            this.sendNext();
        }

        // Runs for every request type except 5, after the type-specific handling, with the
        // server's redirect and popup type.
        com.seldanex.android.content.activity.Quota.PopupOrRedirectHelper.show(mActivity, redirectActionType, showPopUpType, otherData, null);


    }

    @Override
    public void didUserBCChatRequest_FillContentPopUpFinished(UserBCChat mContentPopUp, boolean isSent, boolean FromPopUp) {
            // Opens the broadcast chat screen only when the result came from a popup and that
            // screen is not already shown.
            if (FromPopUp && !UserBCChatActivity.isActivityShown ) {
            Intent intent = new Intent(mContext, UserBCChatActivity.class);
            intent.putExtra("comeFrom", String.valueOf(UserBCChat.FROM_YESNO));
            mActivity.startActivity(intent);
        }
    }

    @Override
    public void didUserBCChatRequest_Error(UserBCChatRequest request, int requestType, String errorMessage, int redirectActionType, int showPopUpType, ETConnection.ConnectionErrorType errorType, int connectionResponseCode, Map<String, Object> otherData, SMSVerifyInfo smsInfo) {
            // Shows the error alert unless the error forces a re-login.
            if (!GeneralHelper.isForceReLogin(mActivity, errorType, connectionResponseCode)) {
            AppGlobal.showAlertConfirmOnly(mContext, AppGlobal.showErrorMeesageWithType(mContext, errorMessage, errorType, this, request, requestType, connectionResponseCode), null);


        }
    }

    @Override
    public void onVIPStatusChange() {
        // VIP changes alter the limits, so rights are re-checked through the getCanCallApi test.
        // The API call is then recorded even when that check skipped the request.
        this.checkYesNoRight();
        RefreshApiHelper.getSharedHelper(mContext).callApiWithName(RefreshApiHelper.API_NAME.CheckYesNoRight);
    }

    


}
