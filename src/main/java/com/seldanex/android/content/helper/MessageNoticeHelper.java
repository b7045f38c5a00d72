/*
 * Keeps one shared instance that drives a poll-and-show cycle for chat notices. The wait before
 * each request comes from a comma-separated list of seconds read from the site settings. The head
 * of that list is reused after each empty reply or error, and it is dropped only when a shown
 * popup is closed. Showing a popup sets isShownPopup and arms no timer, so polling resumes only
 * from the close notification, onResume or reset. onPause sets isPaused and cancels the timer,
 * which also makes any reply still in flight do nothing.
 */
package com.seldanex.android.content.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.seldanex.android.content.MyApplication;
import com.seldanex.android.content.activity.noticepopup.PhoneCallNoticeDialog;
import com.seldanex.android.content.activity.noticepopup.SayHiNoticePopupActivity;
import com.seldanex.android.content.activity.sayhihistory.SayHiHistoryListingActivity;
import com.seldanex.android.content.dialog.BaseDialog;
import com.seldanex.android.content.global.AppBuildInType;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.content.module.PhoneCountryCode;
import com.seldanex.android.request.ChatRequest;

import et.android.library.connection.ETConnection;
import et.android.library.helper.Notification.NotificationCenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Polls the server for chat notice popups on a one-shot timer. Each response or error re-arms the
 * timer unless paused, and only one popup is shown until CLOSE_MESSAGE_POPUP arrives.
 */
public class MessageNoticeHelper implements ChatRequest.Delegate, NotificationCenter.Notifiable {
    private static MessageNoticeHelper sMessageNoticeHelper = null;

    private Context mContext;
    private ChatRequest mChatRequest;
    private Timer mTimer;

    private boolean isRequesting, isShownPopup, isPaused;
    private int initInterval, interval;
    private String notiPopupIntervalSlot, tmpNotiSlots[];
    private ArrayList<String> notiSlots;


    /**
     * The first caller's context is kept for the life of the process; the arguments of later calls
     * are ignored.
     */
    public static MessageNoticeHelper getSharedHelper(Context activity){
        if(sMessageNoticeHelper == null){
            sMessageNoticeHelper = new MessageNoticeHelper(activity);
        }
        return sMessageNoticeHelper;
    }

    public MessageNoticeHelper(Context context){
        this.mContext = context;
        this.mChatRequest = new ChatRequest(mContext);
        this.mChatRequest.mDelegate = this;
        // Registered once per instance and not removed in this class, so the instance keeps
        // receiving close notifications.
        NotificationCenter.singelton().addObserver(NotificationCenter.NotificationID.CLOSE_MESSAGE_POPUP, this);
    }

    private TimerTask getTask(){
        return new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread; the flag blocks a second request until a reply
                // or an error clears it.
                if(!isRequesting) {
                    isRequesting = true;
                    mChatRequest.notiMsgPopup();
                }
            }
        };
    }

    public void getInterval(){
        JSONObject settingObject = AccountHelper.SharedHelper(mContext).getAfterLoginData(AccountHelper.Type_SiteSetting);
        if(settingObject != null) {
            this.initInterval = settingObject.optInt("chatNotiPopupInitialInterval", 20);//default to 20s
            this.interval = settingObject.optInt("chatNotiPopupInterval", 30);//default to 30s
            this.notiPopupIntervalSlot = settingObject.optString("notiPopupIntervalSlot", "");
        }
        // Cleared so that the next start(boolean) splits the freshly read slot string again; if no
        // setting object exists, the previous values stay.
        notiSlots = null;
    }

    public void start(boolean isRemoveFirstInterval){
        // The list is built once after each getInterval, and later calls keep consuming that same
        // list.
        if(notiSlots == null && !TextUtils.isEmpty(notiPopupIntervalSlot)) {
            tmpNotiSlots = notiPopupIntervalSlot.split(",");
            if(tmpNotiSlots.length > 0) {
                notiSlots = new ArrayList<>(Arrays.asList(tmpNotiSlots));
            }
        }

        // -1 tells the two-argument start to take its delay from the slot list.
        start(-1,isRemoveFirstInterval);
    }

    public void start(int during, boolean isRemoveFirstInterval){
        // Any pending poll is cancelled first, so at most one timer is armed at a time.
        stop();

        // An explicit positive during bypasses the list entirely.
        if(notiSlots != null && notiSlots.size() > 0 && during == -1){
            if(isRemoveFirstInterval) {
                notiSlots.remove(0);
            }
            // Example: with slots "10,20,60", reset waits 10 seconds; after a popup is closed,
            // "10" is removed and the wait becomes 20 seconds. Each slot must be a plain integer,
            // because a value such as " 20" makes parseInt throw NumberFormatException.
            if(notiSlots.size() > 0 && !TextUtils.isEmpty(notiSlots.get(0)))
                during = Integer.parseInt(notiSlots.get(0));
        }

        // No slots, an emptied list or a zero slot leave the delay at 0 or below, and polling
        // stops until reset or onResume.
        if(during <= 0) {
            return;
        }

        if(mTimer == null) {
            mTimer = new Timer();
            // This is a one-shot schedule in milliseconds; the next poll is armed only by a later
            // start call.
            mTimer.schedule(getTask(), during * 1000);
        }

    }

    private void stop(){
        if(mTimer != null){
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void showSayHiNoticeDialog(Member memberData, boolean isReceived, int redirectActionType, int vipSource) {
        Intent sayHiPopupActivity = new Intent(mContext, SayHiNoticePopupActivity.class);
        sayHiPopupActivity.putExtra("memberData", memberData);
        sayHiPopupActivity.putExtra("isReceived", isReceived);
        sayHiPopupActivity.putExtra("redirectActionType", redirectActionType);
        sayHiPopupActivity.putExtra("vipSource", vipSource);
        Activity activity = MyApplication.getApplication().mCurrentActivity;
        // Started from whatever activity is current at this moment, which must not be null.
        activity.startActivity(sayHiPopupActivity);
        AnimationHelper.intentDialogAnimation(activity);
    }

    private void showSayHiHistoryListingDialog() {
        Intent sayHiHistoryListingActivity = new Intent(mContext, SayHiHistoryListingActivity.class);
        sayHiHistoryListingActivity.putExtra("isPopup", true);
        Activity activity = MyApplication.getApplication().mCurrentActivity;
        activity.startActivity(sayHiHistoryListingActivity);
        AnimationHelper.intentDialogAnimation(activity);
    }

    private void showPhoneCallDialog(Member memberData, int redirectActionType, int vipSource) {
        // Requires the current activity to be an AppCompatActivity, otherwise the cast throws.
        PhoneCallNoticeDialog.newInstance(memberData, redirectActionType, vipSource).show((((AppCompatActivity)MyApplication.getApplication().mCurrentActivity)).getSupportFragmentManager(), "");
    }

    // Delegate
    @Override
    public void didChatRequest_NotiMsgPopup(ChatRequest request, Member member, int redirectActionType, int showPopUpType, int vipSource) {
        isRequesting = false;
        if(isPaused) {
            return;
        }
        // check if another popup is opened
        if(BaseDialog.isDialogShown()){
            // Another dialog is up, so this reply is dropped and the same slot delay is waited
            // again.
            start(false);
            return;
        }
        // isShownPopup is set before each show and no timer is armed, so later polling waits for
        // CLOSE_MESSAGE_POPUP.
        if (member != null && !isShownPopup) {
            if(showPopUpType == AppBuildInType.POPUP_RECEIVED_SAYHI) {
                isShownPopup = true;
                showSayHiNoticeDialog(member, true, redirectActionType, vipSource);
            }
            else if(showPopUpType == AppBuildInType.POPUP_REPLIED_SAYHI) {
                isShownPopup = true;
                showSayHiNoticeDialog(member, false, redirectActionType, vipSource);
            }
            else if(showPopUpType == AppBuildInType.POPUP_RECEIVED_SAYHI_LISTING) {
                isShownPopup = true;
                showSayHiHistoryListingDialog();
            }
            else if(showPopUpType == AppBuildInType.POPUP_PHONECALL) {
                isShownPopup = true;
                showPhoneCallDialog(member, redirectActionType, vipSource);
            }
            else {
                // Unknown popup types are treated like an empty reply.
                start(false);
            }
        } else {
            start(false);
        }
    }

    @Override
    public void didChatRequest_Error(ChatRequest request, ETConnection connection, int requestType, String message, int redirectActionType, int showPopUpType, int vipSource, ETConnection.ConnectionErrorType errorType, int connectionResponseCode, ArrayList<PhoneCountryCode> phoneCountryCodeArrayList, String userCountry, String desc, String smsProvider, Map<String, Object> otherData, String iconURL, boolean showHaveCodeBtn) {
        isRequesting = false;
        if(isPaused) {
            return;
        }
        // Errors retry after the current head slot without removing it.
        start(false);
    }

    @Override
    public void onNotification(NotificationCenter.Notification notify) {
        if(notify.getId() == NotificationCenter.NotificationID.CLOSE_MESSAGE_POPUP) {
            isShownPopup = false;
            // true drops the slot used for the popup that was just closed, moving on to the next
            // delay.
            start(true);
        }
    }

    public void onPause(){
        isPaused = true;
        stop();
    }

    public void onResume(){
        isPaused = false;
        // Re-reading the settings rebuilds the slot list, so the schedule starts again from its
        // first entry.
        reset();
    }

    public void reset() {
        getInterval();
        start(false);

    }
}
