/*
 * Runs dating-event actions (opening the create-dating options, inviting, checking before a join,
 * joining and replying) through one shared DatingEventRequest, and turns its results into screens,
 * alerts and delegate callbacks. A request method sends only while isRequesting is false and then
 * sets it. The before-join, join, reply, invite and error callbacks clear it, so one of those
 * actions runs at a time. Results use the context last passed to SharedHelper, and appAlertView
 * holds this helper's alert until it is dismissed. Listeners added through addDelegate hear about
 * completed joins, replies and invites.
 */
package com.seldanex.android.content.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.createdatingpopup.CreateDatingPopupActivity;
import com.seldanex.android.content.activity.payment.PaymentPlanActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppBuildInType;
import com.seldanex.android.content.module.DatingEvent;
import com.seldanex.android.content.module.PopupOrRedirectData;
import com.seldanex.android.request.DatingEventRequest;

import et.android.library.connection.ETConnection;
import et.android.library.helper.Notification.NotificationCenter;

import java.util.ArrayList;
import java.util.HashMap;

public class DatingEventHelper implements DatingEventRequest.Delegate {

    /**
     * Process-wide instance, created lazily by SharedHelper.
     */
    public static DatingEventHelper sDatingEventHelper;
    /**
     * Static and overwritten on every SharedHelper call, so started screens, alerts and the cast
     * in didDatingReply use whichever context asked last.
     */
    private static Context mContext;

    /**
     * Listeners are called in insertion order; addDelegate keeps this list free of duplicates.
     */
    private ArrayList<DatingEventHelperDelegate> mDelegates;

    /**
     * Every method has an empty default, so a listener overrides only the events it cares about.
     */
    public interface DatingEventHelperDelegate {

        default void didDatingJoined(String randomKey){}
        default void didDatingReplied(int position){}
        default void didDatingInvited(String userPkey){}
    }

    /**
     * While true, further request calls are ignored rather than queued.
     */
    public boolean isRequesting = false;
    private DatingEventRequest mDatingEventRequest;
    private AppAlertView appAlertView;

    public DatingEventHelper(Context context){

        // The request is built once with the first caller's context; later SharedHelper calls only
        // change mContext.
        mDatingEventRequest = new DatingEventRequest(context);
        mDatingEventRequest.mDelegate = this;
        mDelegates = new ArrayList<>();

    }

    public static DatingEventHelper SharedHelper(Context context){

        // On later calls the argument is used only to replace mContext, so callers should pass the
        // activity that will host the resulting screens and alerts.
        if (sDatingEventHelper==null){
            sDatingEventHelper=new DatingEventHelper(context);
        }
        mContext=context;
        return sDatingEventHelper;
    }

    public void addDelegate(DatingEventHelperDelegate delegate){
        if (!mDelegates.contains(delegate)){
            mDelegates.add(delegate);
        }
    }

    public void removeDelegate(DatingEventHelperDelegate delegate){
        if (mDelegates.contains(delegate)){
            mDelegates.remove(delegate);
        }
    }

    private void callbackJoinedAction(String randomKey){
        // A delegate must not add or remove listeners from inside a callback, because the for-each
        // over the ArrayList would throw ConcurrentModificationException; the same holds for the
        // other two broadcast methods.
        for (DatingEventHelperDelegate delegate : mDelegates){
            if (delegate != null){
                delegate.didDatingJoined(randomKey);
            }
        }
    }

    private void callbackRepliedAction(int position){
        for (DatingEventHelperDelegate delegate : mDelegates){
            if (delegate != null){
                delegate.didDatingReplied(position);
            }
        }
    }

    private void callbackInvitedAction(String userPkey){
        for (DatingEventHelperDelegate delegate : mDelegates){
            if (delegate != null){
                delegate.didDatingInvited(userPkey);
            }
        }
    }

    /**
     * Photo and user key from the latest listing or invite call. didGetCreateOption hands them to
     * the create-dating screen, and the create-dating error path reuses them to request the
     * listing again.
     */
    private String mPhotoUrl;
    private String mUserPkey;

    public void requestDatingTypeListing(String photoUrl, String userPkey){

        if (!isRequesting){
            isRequesting = true;
            mDatingEventRequest.requestGetCreateOption();
            // Stored only when the request is actually sent, so an ignored call leaves the
            // previous values in place.
            mPhotoUrl=photoUrl;
            mUserPkey=userPkey;
        }
    }

    public void reqeuestDatingInvite(String photoUrl, String userPkey){

        if (!isRequesting){
            isRequesting = true;
            mDatingEventRequest.requestDatingInvite(userPkey,"");
            // Kept so that an error asking for the create-dating popup can reopen the listing for
            // this same user.
            mPhotoUrl=photoUrl;
            mUserPkey=userPkey;
        }
    }

    public void requestBeforeJoinDating(DatingEvent datingEvent){
        if (!isRequesting){
            isRequesting = true;
            // The answer arrives in didBeforeJoinEvent, which either joins directly or asks for
            // confirmation first.
            mDatingEventRequest.requestBeforeJoinEvent(datingEvent.userPkey, datingEvent.datingPkey, datingEvent.mRandomKey);
        }
    }

    public void requestJoinDating(String randomKey, String datingPkey){

        if (!isRequesting){
            isRequesting = true;
            mDatingEventRequest.requestJoinDatingEvent(randomKey,datingPkey);
        }
    }

    public void requestReplyDating(String randomKey, String id, String questionId, int position){

        if (!isRequesting){
            isRequesting = true;
            // questionId must be a decimal integer string, since Integer.parseInt throws
            // NumberFormatException otherwise.
            mDatingEventRequest.requestDatingReply(Integer.parseInt(questionId), randomKey, id, position);
        }
    }

    private void showVipPromptView(int vipSource){
        // Opens the payment plan screen with vipSource as its comeFrom extra. The error path
        // passes 10 for a redirect, and 21 when the dialog's dict has no positive vipSource.
        Intent intentPaymentPlanActivity = new Intent(mContext, PaymentPlanActivity.class);
        intentPaymentPlanActivity.putExtra("comeFrom", vipSource);
        mContext.startActivity(intentPaymentPlanActivity);
        AnimationHelper.intentDialogAnimation(mContext);
    }

    @Override
    public void didGetCreateOption(DatingEventRequest request, HashMap<String, Object> dict) {

        // The three lists are cast to ArrayList, so a value of another type in dict fails here
        // with ClassCastException.
        Intent intentCreateDatingPopupActivity = new Intent(mContext, CreateDatingPopupActivity.class);
        intentCreateDatingPopupActivity.putExtra("alreadyHaveDating",(Boolean)dict.get("alreadyHaveDating"));

        intentCreateDatingPopupActivity.putExtra("datingEventList",(ArrayList<String>)dict.get("datingEventList"));
        intentCreateDatingPopupActivity.putExtra("datingTimeList",(ArrayList<String>)dict.get("datingTimeList"));
        intentCreateDatingPopupActivity.putExtra("datingLocationList",(ArrayList<String>)dict.get("datingLocationList"));

        // Photo and user key are attached only when non-empty; otherwise those extras are absent
        // rather than empty strings.
        if (!TextUtils.isEmpty(mPhotoUrl))
            intentCreateDatingPopupActivity.putExtra("photoUrl",mPhotoUrl);

        if (!TextUtils.isEmpty(mUserPkey))
            intentCreateDatingPopupActivity.putExtra("userPkey",mUserPkey);

        mContext.startActivity(intentCreateDatingPopupActivity);
        AnimationHelper.intentDialogAnimation(mContext);
    }

    @Override
    public void didBeforeJoinEvent(DatingEventRequest mDatingEventRequest, String datingPkey, String randomKey, boolean isExceed, DatingEvent.DatingBeforeJoinInfo mBeforeJoinInfo) {
        isRequesting = false;

        // A null info object ends the flow with neither a join nor an alert.
        if (mBeforeJoinInfo != null){

            // Confirmation is asked only when the server requests it, no alert from this helper is
            // open and a message exists. In every other non-null case the join is sent at once.
            if (mBeforeJoinInfo.showConfirmPopUp) {

                if (appAlertView == null) {

                    if (!TextUtils.isEmpty(mBeforeJoinInfo.message)) {

                        // The SHOWN notification is paired with CLOSE in the dismiss listener, so
                        // observers can track how long the alert is up.
                        NotificationCenter.singelton().postNotification(null, NotificationCenter.NotificationID.BEFORE_JOIN_DATING_ALERT_SHOWN, null);

                        appAlertView = new AppAlertView(mContext);
                        appAlertView.setTitle(mContext.getResources().getString(R.string.Activity_Msg_Alert_Title));
                        appAlertView.addMessage(mBeforeJoinInfo.message);
                        appAlertView.addButton(R.string.general_confirm, v -> {
                            // isRequesting was cleared at the top, so this tap can start the join.
                            requestJoinDating(randomKey, datingPkey);
                        });
                        appAlertView.addButton(R.string.general_cancel, null);
                        appAlertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                // Clearing the field lets the next result show its own alert.
                                appAlertView = null;
                                NotificationCenter.singelton().postNotification(null, NotificationCenter.NotificationID.BEFORE_JOIN_DATING_ALERT_CLOSE, null);
                            }
                        });
                        appAlertView.show();
                    }else {
                        requestJoinDating(randomKey, datingPkey);
                    }
                }else {
                    requestJoinDating(randomKey, datingPkey);
                }
            }else {
                requestJoinDating(randomKey, datingPkey);
            }
        }
    }

    @Override
    public void didJoinDatingEvent(DatingEventRequest mDatingEventRequest, String key, boolean isExceed) {
        isRequesting = false;
        // The key from the response goes to every delegate's didDatingJoined.
        callbackJoinedAction(key);
    }

    @Override
    public void didDatingReply(DatingEventRequest request, String message, int position, int showPopupType, PopupOrRedirectData mPopupOrRedirectData) {
        isRequesting = false;

        // When PopupOrRedirectHelper.show returns true, no delegate is notified and no alert is
        // shown. mContext must be an AppCompatActivity here or the cast throws.
        if (!PopupOrRedirectHelper.show((AppCompatActivity) mContext, mPopupOrRedirectData, null)) {
            callbackRepliedAction(position);

            // The server message is shown only if no other alert from this helper is open;
            // delegates were notified either way.
            if (appAlertView == null && !TextUtils.isEmpty(message)) {
                appAlertView = new AppAlertView(mContext);
                appAlertView.setTitle(mContext.getResources().getString(R.string.Activity_Msg_Alert_Title));
                appAlertView.addMessage(message);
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

    @Override
    public void didRequestDatingInvite(DatingEventRequest request, String resultCode, String message, int showPopupType, int redirectActionType, String userPkey) {
        isRequesting = false;

        // Delegates hear about the invite before any message alert, and also when the message is
        // empty.
        callbackInvitedAction(userPkey);

        if (appAlertView == null && !TextUtils.isEmpty(message)) {
            appAlertView = new AppAlertView(mContext);
            appAlertView.setTitle(mContext.getResources().getString(R.string.Activity_Msg_Alert_Title));
            appAlertView.addMessage(message);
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

    @Override
    public void didDatingEventError(DatingEventRequest mDatingEventRequest, int requestType, String errorMessage, ETConnection.ConnectionErrorType errorType, int responseCode, PopupOrRedirectData mPopupOrRedirectData,  int position, HashMap<String, Object> dict) {
        isRequesting = false;

        if (mPopupOrRedirectData != null){
            // Any popup or redirect data is tagged with payment source 10 before it is acted on.
            mPopupOrRedirectData.paymentComeFrom=10;
        }

        // Priority: a redirect action of 1 opens the payment plan, a create-dating popup type
        // restarts the option listing with the stored photo and user key, and only otherwise is
        // errorMessage shown; errorMessage must not be null.
        if (mPopupOrRedirectData != null && mPopupOrRedirectData.redirectActionType == 1){
            showVipPromptView(10);
        }else if(mPopupOrRedirectData != null && mPopupOrRedirectData.showPopupType == AppBuildInType.POPUP_CreateDating){
            requestDatingTypeListing(mPhotoUrl, mUserPkey);
        } else if (errorMessage.length() > 0) {

            if (appAlertView == null){
                appAlertView = new AppAlertView(mContext);
                appAlertView.setTitle(mContext.getResources().getString(R.string.Activity_Msg_Alert_Title));
                appAlertView.addMessage(errorMessage);

                // An empty dict gives a single confirm button. Otherwise the button labels and
                // actions come from dict, which must then hold a button2 entry because toString is
                // called on it. The second button is added only when that text is non-empty.
                if (dict.size() == 0) {
                    appAlertView.addButton(R.string.general_confirm, null);
                } else {
                    appAlertView.addButton((String) dict.get("button1"), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Action 1 opens the payment plan with dict's vipSource when that is
                            // above 0, else with 21. For example, button1Action=1 with vipSource=0
                            // opens it with 21.
                            if ((Integer) dict.get("button1Action") == 1) {

                                if (dict.containsKey("vipSource") && ((Integer) dict.get("vipSource")) > 0) {
                                    showVipPromptView((Integer) dict.get("vipSource"));
                                } else {
                                    showVipPromptView(21);
                                }
                            }
                        }
                    });

                    if (!TextUtils.isEmpty(dict.get("button2").toString())) {
                        appAlertView.addButton((String) dict.get("button2"), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Same rule as the first button, keyed by button2Action.
                                if ((Integer) dict.get("button2Action") == 1) {

                                    if (dict.containsKey("vipSource") && ((Integer) dict.get("vipSource")) > 0) {
                                        showVipPromptView((Integer) dict.get("vipSource"));
                                    } else {
                                        showVipPromptView(21);
                                    }
                                }
                            }
                        });
                    }
                }
                appAlertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Releases the slot so later results can show their own alert.
                        appAlertView = null;
                    }
                });
                appAlertView.show();
            }
        }
    }
}
