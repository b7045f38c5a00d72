/*
 * Drives a notification and account settings screen for a host activity. `editNotificationType`
 * and `action` open selection or account screens, using each setting's constant as the request
 * code. The host must forward its results to `onActivityResult`, which is a plain public method
 * and not an override. For an accepted choice, the chosen value is held in a field and sent
 * through `MemberRequest`. The update callbacks then either copy the held values into the global
 * member and save the profile, or drop them. At most one interval update is in flight at a time,
 * while the two boolean settings are tracked on their own.
 */
package com.seldanex.android.content.activity.member.Notification;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.member.Component.edit.ChangeEmailActivity;
import com.seldanex.android.content.activity.member.Component.edit.TypeSelectionActivity;
import com.seldanex.android.content.activity.setting.PaymentRecordListActivity;
import com.seldanex.android.content.activity.setting.RemoveAccPopupActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.AccountHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.request.AccountRequest;
import com.seldanex.android.request.MemberRequest;

import et.android.library.connection.ETConnection;

/**
 * Serves as the delegate for both the member-detail request and the account request it creates.
 * Every server callback for this screen therefore lands in the methods below.
 */
public class NotificationInfoHandler implements MemberRequest.UpdateMemberDetailDelegate, AccountRequest.Delegate{
    /**
     * These constants are passed as request codes to `startActivityForResult` and come back as
     * `requestCode`. They must stay distinct and non-negative, because Android returns a result
     * only for request codes of 0 or more. Codes 204 to 206 have no case in `onActivityResult`.
     */
    public static final int CHANGE_YN_NOTIFICATION_REQUEST = 2,CHANGE_RECEIVE_NOTIFICATION_REQUEST = 0,CHANGE_CHAT_NOTIFICATION_REQUEST = 1,CHANGE_BLOG_LIKE_NOTIFICATION_REQUEST = 4,CHANGE_PHOTO_LIKE_NOTIFICATION_REQUEST = 5
            ,CHANGE_OTHER_NOTIFICATION_REQUEST = 6,CHANGE_BLOG_REPLY_NOTIFICATION_REQUEST = 7,CHANGE_LIKE_ME_NOTIFICATION_REQUEST = 8,CHANGE_EXCITING_NOTIFICATION_REQUEST = 9,CHANGE_MEMBER_BROWSE_NOTIFICATION_REQUEST = 3,
            CHANGE_ACCOUNT_EMAIL = 204,CHANGE_ACCOUNT_STATE = 205,View_ACCOUNT_PAYMENT_HISTORY = 206;

    /**
     * The host screen, which is used to start activities, read string resources, show alerts and
     * save the profile.
     */
    private AppCompatActivity activity;
    /**
     * Its update delegate is this handler, so each `updateMemberDetail` call ends in
     * `didMemberRequest_UpdateMemberDetailFinished` or
     * `didMemberRequest_UpdateMemberDetail_Error`.
     */
    private MemberRequest memberRequest;
    /**
     * Its delegate is this handler, so an account removal ends in a logout and an account error
     * ends in an alert.
     */
    private AccountRequest accountRequest;
    // -999 marks "no pending update" for each interval
    private int receiveEmailNotifyInterval = -999,receiveNotifyMsgInterval = -999,receiveBrowseNotifyInterval = -999,
            receiveLikemeNotifyInterval = -999, receiveYNNotifyInterval = -999,receiveBlogLikeNotifyInterval = -999
            ,receiveBlogReplyNotifyInterval = -999,receivePhotoLikeNotifyInterval = -999;

    /**
     * These hold the subscribe-EDM and exciting-audio choices until an update finishes. They start
     * as copies of the global member and are reset to it on error, so in every finish callback
     * they are written back whether or not they changed.
     */
    private boolean receiveEmail,receiveExcitingAudio;

    /**
     * Wires both request objects to this instance before any call is made, and snapshots the two
     * boolean settings from `AppGlobal.mMember()`.
     */
    public NotificationInfoHandler(AppCompatActivity activity){
        this.activity = activity;

        this.memberRequest = new MemberRequest(activity);
        this.memberRequest.mUpdateDelegate = this;

        this.accountRequest = new AccountRequest(activity);
        this.accountRequest.mDelegate = this;

        // If these were not seeded here, the first finished interval update would overwrite the
        // member's booleans with Java's default of false.
        this.receiveEmail = AppGlobal.mMember().mSubscribeEDM;
        this.receiveExcitingAudio = AppGlobal.mMember().receiveExcitingAudio;
    }

    /**
     * Only the three account codes start an activity. Any other value does nothing.
     */
    public void action(int type){
        if(type == CHANGE_ACCOUNT_EMAIL){
            Intent intent = new Intent(activity,ChangeEmailActivity.class);
            activity.startActivityForResult(intent,CHANGE_ACCOUNT_EMAIL);
        } else if(type == CHANGE_ACCOUNT_STATE){
            Intent intent = new Intent(activity,RemoveAccPopupActivity.class);
            activity.startActivityForResult(intent,CHANGE_ACCOUNT_STATE);
        }else if(type == View_ACCOUNT_PAYMENT_HISTORY){
            Intent intent = new Intent(activity,PaymentRecordListActivity.class);
            activity.startActivityForResult(intent,View_ACCOUNT_PAYMENT_HISTORY);
        }
    }

    /**
     * Builds the intent for `TypeSelectionActivity` with three extras: `typeName`, `typeKey` (the
     * member's current value as a string) and `typeTitle`.
     */
    public void editNotificationType(int notificationType){
        Intent intent = new Intent(activity,TypeSelectionActivity.class);
        // A type with no case here still launches `TypeSelectionActivity`, but without any extras.
        switch (notificationType){
            case CHANGE_CHAT_NOTIFICATION_REQUEST:{
                // All eight interval rows send the same `typeName`. They differ only in `typeKey`,
                // title and request code.
                intent.putExtra("typeName","appnotifymsginterval");
                // The chat row reads `mReceiveEmailNotifyInterval`, and its result is written back
                // through the `receiveEmailNotifyInterval` marker. Keep both sides paired if this
                // changes.
                intent.putExtra("typeKey",String.valueOf(AppGlobal.mMember().mReceiveEmailNotifyInterval));
                intent.putExtra("typeTitle",activity.getResources().getString(R.string.setting_chat_notification));
                break;
            }
            case CHANGE_RECEIVE_NOTIFICATION_REQUEST:{
                intent.putExtra("typeName","receiveemail");
                // `String.valueOf` on a boolean gives "true" or "false". The result is read back
                // with `Boolean.parseBoolean`.
                intent.putExtra("typeKey",String.valueOf(AppGlobal.mMember().mSubscribeEDM));
                intent.putExtra("typeTitle",activity.getResources().getString(R.string.setting_receive_email));
                break;
            }
            case CHANGE_YN_NOTIFICATION_REQUEST:{
                intent.putExtra("typeName","appnotifymsginterval");
                intent.putExtra("typeKey",String.valueOf(AppGlobal.mMember().mReceiveYNNotifyInterval));
                intent.putExtra("typeTitle",activity.getResources().getString(R.string.setting_matched_notification));
                break;
            }
            case CHANGE_MEMBER_BROWSE_NOTIFICATION_REQUEST:{
                intent.putExtra("typeName","appnotifymsginterval");
                intent.putExtra("typeKey",String.valueOf(AppGlobal.mMember().mReceiveBrowseNotifyInterval));
                intent.putExtra("typeTitle",activity.getResources().getString(R.string.setting_menu_content_1_3_1));
                break;
            }
            case CHANGE_BLOG_LIKE_NOTIFICATION_REQUEST:{
                intent.putExtra("typeName","appnotifymsginterval");
                intent.putExtra("typeKey",String.valueOf(AppGlobal.mMember().mReceiveBlogLikeNotifyInterval));
                intent.putExtra("typeTitle",activity.getResources().getString(R.string.setting_menu_content_1_3_2));
                break;
            }
            case CHANGE_PHOTO_LIKE_NOTIFICATION_REQUEST:{
                intent.putExtra("typeName","appnotifymsginterval");
                intent.putExtra("typeKey",String.valueOf(AppGlobal.mMember().mReceivePhotoLikeNotifyInterval));
                intent.putExtra("typeTitle",activity.getResources().getString(R.string.setting_menu_content_1_3_3));
                break;
            }
            case CHANGE_OTHER_NOTIFICATION_REQUEST:{
                intent.putExtra("typeName","appnotifymsginterval");
                intent.putExtra("typeKey",String.valueOf(AppGlobal.mMember().mReceiveNotifyMsgInterval));
                intent.putExtra("typeTitle",activity.getResources().getString(R.string.setting_other_notification));
                break;
            }
            case CHANGE_BLOG_REPLY_NOTIFICATION_REQUEST:{
                intent.putExtra("typeName","appnotifymsginterval");
                intent.putExtra("typeKey",String.valueOf(AppGlobal.mMember().mReceiveBlogReplyNotifyInterval));
                intent.putExtra("typeTitle",activity.getResources().getString(R.string.setting_menu_content_1_3_3));
                break;
            }
            case CHANGE_LIKE_ME_NOTIFICATION_REQUEST:{
                intent.putExtra("typeName","appnotifymsginterval");
                intent.putExtra("typeKey",String.valueOf(AppGlobal.mMember().mReceiveLikemeNotifyInterval));
                intent.putExtra("typeTitle",activity.getResources().getString(R.string.setting_menu_content_1_3_5));
                break;
            }
            case CHANGE_EXCITING_NOTIFICATION_REQUEST:{
                // Exciting audio uses its own `typeName` and, like the receive-email row, carries
                // a boolean rather than an interval.
                intent.putExtra("typeName","ReceiveExcitingAudio");
                intent.putExtra("typeKey",String.valueOf(AppGlobal.mMember().receiveExcitingAudio));
                intent.putExtra("typeTitle",activity.getResources().getString(R.string.setting_menu_content_1_5));
                break;
            }
        }
        // The request code is the type itself, so `onActivityResult` can tell which setting the
        // returned value belongs to.
        activity.startActivityForResult(intent,notificationType);
    }

    /**
     * The host activity must call this from its own `onActivityResult`. Only `RESULT_OK` results
     * are handled. Cancelled or failed picks change nothing and show nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if(resultCode == Activity.RESULT_OK){
            // Set only when an interval pick is refused because another interval update is still
            // pending.
            boolean showFailAlert = false;
            // Request codes from `action` (204 to 206) and any unlisted code match no case, so
            // their results are ignored here.
            switch (requestCode){
                case CHANGE_CHAT_NOTIFICATION_REQUEST:{
                    // The update is sent only when both `typeVal` and `typeKey` are present and
                    // non-empty. Otherwise the pick is silently dropped and no flag is raised.
                    // Only `typeKey` is used afterwards.
                    if(data.hasExtra("typeVal") && data.hasExtra("typeKey") && !data.getStringExtra("typeVal").isEmpty() && !data.getStringExtra("typeKey").isEmpty()){
                        // A new interval update is refused while any interval is still pending.
                        // The finish callback applies only one
                        // pending value per response, so a second update must not overwrite a
                        // marker that is still in use.
                        if(receiveEmailNotifyInterval > -999 || receiveNotifyMsgInterval > -999 || receiveBrowseNotifyInterval > -999 || receiveLikemeNotifyInterval > -999 || receiveYNNotifyInterval > -999 || receiveBlogLikeNotifyInterval > -999 || receiveBlogReplyNotifyInterval > -999 || receivePhotoLikeNotifyInterval > -999){
                            showFailAlert = true;
                        } else {
                            // `typeKey` must be a decimal integer string, or `parseInt` throws.
                            // For example, "30" stores 30 here and sends "30" to the server. A
                            // value of -999 or lower would never count as pending, so the finish
                            // callback would not copy it.
                            receiveEmailNotifyInterval = Integer.parseInt(data.getStringExtra("typeKey"));
                            // The marker is set before the request is sent, so the finish callback
                            // can find which interval it is completing.
                            memberRequest.updateMemberDetail("receiveEmailNotifyInterval",data.getStringExtra("typeKey"));
                        }
                    }
                    break;
                }
                // Boolean settings skip the pending check. They are held in their own fields,
                // which the finish callback writes back on every response.
                case CHANGE_RECEIVE_NOTIFICATION_REQUEST:{
                    if(data.hasExtra("typeVal") && data.hasExtra("typeKey") && !data.getStringExtra("typeVal").isEmpty() && !data.getStringExtra("typeKey").isEmpty()){
                        // Only "true", ignoring case, parses to true. Any other non-empty key
                        // becomes false.
                        this.receiveEmail = Boolean.parseBoolean(data.getStringExtra("typeKey"));
                        memberRequest.updateMemberDetail("subscribeEDM",data.getStringExtra("typeKey"));
                    }
                    break;
                }
                case CHANGE_YN_NOTIFICATION_REQUEST:{
                    if(data.hasExtra("typeVal") && data.hasExtra("typeKey") && !data.getStringExtra("typeVal").isEmpty() && !data.getStringExtra("typeKey").isEmpty()){
                        // This is the same single-pending guard as the chat case. With, say,
                        // `receiveBrowseNotifyInterval` still at 15, this pick is refused and the
                        // alert below appears.
                        if(receiveEmailNotifyInterval > -999 || receiveNotifyMsgInterval > -999 || receiveBrowseNotifyInterval > -999 || receiveLikemeNotifyInterval > -999 || receiveYNNotifyInterval > -999 || receiveBlogLikeNotifyInterval > -999 || receiveBlogReplyNotifyInterval > -999 || receivePhotoLikeNotifyInterval > -999){
                            showFailAlert = true;
                        } else {
                            // The YN marker is taken from `typeKey`, for example "60" becomes 60,
                            // and the same string is sent as `receiveYNNotifyInterval`.
                            receiveYNNotifyInterval = Integer.parseInt(data.getStringExtra("typeKey"));
                            memberRequest.updateMemberDetail("receiveYNNotifyInterval",data.getStringExtra("typeKey"));
                        }
                    }
                    break;
                }
                case CHANGE_MEMBER_BROWSE_NOTIFICATION_REQUEST:{
                    if(data.hasExtra("typeVal") && data.hasExtra("typeKey") && !data.getStringExtra("typeVal").isEmpty() && !data.getStringExtra("typeKey").isEmpty()){
                        if(receiveEmailNotifyInterval > -999 || receiveNotifyMsgInterval > -999 || receiveBrowseNotifyInterval > -999 || receiveLikemeNotifyInterval > -999 || receiveYNNotifyInterval > -999 || receiveBlogLikeNotifyInterval > -999 || receiveBlogReplyNotifyInterval > -999 || receivePhotoLikeNotifyInterval > -999){
                            showFailAlert = true;
                        } else {
                            receiveBrowseNotifyInterval = Integer.parseInt(data.getStringExtra("typeKey"));
                            memberRequest.updateMemberDetail("receiveBrowseNotifyInterval",data.getStringExtra("typeKey"));
                        }
                    }
                    break;
                }
                case CHANGE_BLOG_LIKE_NOTIFICATION_REQUEST:{
                    if(data.hasExtra("typeVal") && data.hasExtra("typeKey") && !data.getStringExtra("typeVal").isEmpty() && !data.getStringExtra("typeKey").isEmpty()){
                        if(receiveEmailNotifyInterval > -999 || receiveNotifyMsgInterval > -999 || receiveBrowseNotifyInterval > -999 || receiveLikemeNotifyInterval > -999 || receiveYNNotifyInterval > -999 || receiveBlogLikeNotifyInterval > -999 || receiveBlogReplyNotifyInterval > -999 || receivePhotoLikeNotifyInterval > -999){
                            showFailAlert = true;
                        } else {
                            receiveBlogLikeNotifyInterval = Integer.parseInt(data.getStringExtra("typeKey"));
                            memberRequest.updateMemberDetail("receiveBlogLikeNotifyInterval",data.getStringExtra("typeKey"));
                        }
                    }
                    break;
                }
                case CHANGE_PHOTO_LIKE_NOTIFICATION_REQUEST:{
                    if(data.hasExtra("typeVal") && data.hasExtra("typeKey") && !data.getStringExtra("typeVal").isEmpty() && !data.getStringExtra("typeKey").isEmpty()){
                        if(receiveEmailNotifyInterval > -999 || receiveNotifyMsgInterval > -999 || receiveBrowseNotifyInterval > -999 || receiveLikemeNotifyInterval > -999 || receiveYNNotifyInterval > -999 || receiveBlogLikeNotifyInterval > -999 || receiveBlogReplyNotifyInterval > -999 || receivePhotoLikeNotifyInterval > -999){
                            showFailAlert = true;
                        } else {
                            receivePhotoLikeNotifyInterval = Integer.parseInt(data.getStringExtra("typeKey"));
                            memberRequest.updateMemberDetail("receivePhotoLikeNotifyInterval",data.getStringExtra("typeKey"));
                        }
                    }
                    break;
                }
                case CHANGE_OTHER_NOTIFICATION_REQUEST:{
                    if(data.hasExtra("typeVal") && data.hasExtra("typeKey") && !data.getStringExtra("typeVal").isEmpty() && !data.getStringExtra("typeKey").isEmpty()){
                        if(receiveEmailNotifyInterval > -999 || receiveNotifyMsgInterval > -999 || receiveBrowseNotifyInterval > -999 || receiveLikemeNotifyInterval > -999 || receiveYNNotifyInterval > -999 || receiveBlogLikeNotifyInterval > -999 || receiveBlogReplyNotifyInterval > -999 || receivePhotoLikeNotifyInterval > -999){
                            showFailAlert = true;
                        } else {
                            receiveNotifyMsgInterval = Integer.parseInt(data.getStringExtra("typeKey"));
                            memberRequest.updateMemberDetail("receiveNotifyMsgInterval",data.getStringExtra("typeKey"));
                        }
                    }
                    break;
                }
                case CHANGE_BLOG_REPLY_NOTIFICATION_REQUEST:{
                    if(data.hasExtra("typeVal") && data.hasExtra("typeKey") && !data.getStringExtra("typeVal").isEmpty() && !data.getStringExtra("typeKey").isEmpty()){
                        if(receiveEmailNotifyInterval > -999 || receiveNotifyMsgInterval > -999 || receiveBrowseNotifyInterval > -999 || receiveLikemeNotifyInterval > -999 || receiveYNNotifyInterval > -999 || receiveBlogLikeNotifyInterval > -999 || receiveBlogReplyNotifyInterval > -999 || receivePhotoLikeNotifyInterval > -999){
                            showFailAlert = true;
                        } else {
                            receiveBlogReplyNotifyInterval = Integer.parseInt(data.getStringExtra("typeKey"));
                            memberRequest.updateMemberDetail("receiveBlogReplyNotifyInterval",data.getStringExtra("typeKey"));
                        }
                    }
                    break;
                }
                case CHANGE_LIKE_ME_NOTIFICATION_REQUEST:{
                    if(data.hasExtra("typeVal") && data.hasExtra("typeKey") && !data.getStringExtra("typeVal").isEmpty() && !data.getStringExtra("typeKey").isEmpty()){
                        if(receiveEmailNotifyInterval > -999 || receiveNotifyMsgInterval > -999 || receiveBrowseNotifyInterval > -999 || receiveLikemeNotifyInterval > -999 || receiveYNNotifyInterval > -999 || receiveBlogLikeNotifyInterval > -999 || receiveBlogReplyNotifyInterval > -999 || receivePhotoLikeNotifyInterval > -999){
                            showFailAlert = true;
                        } else {
                            receiveLikemeNotifyInterval = Integer.parseInt(data.getStringExtra("typeKey"));
                            // The detail key sent here is spelled `receiveLikedMeNotifyInterval`,
                            // unlike the marker field `receiveLikemeNotifyInterval`. Only the
                            // marker name is used by the callbacks.
                            memberRequest.updateMemberDetail("receiveLikedMeNotifyInterval",data.getStringExtra("typeKey"));
                        }
                    }
                    break;
                }
                case CHANGE_EXCITING_NOTIFICATION_REQUEST:{
                    if(data.hasExtra("typeVal") && data.hasExtra("typeKey") && !data.getStringExtra("typeVal").isEmpty() && !data.getStringExtra("typeKey").isEmpty()){
                        // As with receive-email, the new value waits in the field until the update
                        // finishes or fails.
                        receiveExcitingAudio = Boolean.parseBoolean(data.getStringExtra("typeKey"));
                        memberRequest.updateMemberDetail("receiveExcitingAudio",data.getStringExtra("typeKey"));
                    }
                    break;
                }
            }

            // The alert uses the generic try-later connection message, although the request was
            // never sent.
            if(showFailAlert){
                new AppAlertView(activity)
                        .setTitle(R.string.Activity_Msg_Alert_Title)
                        .addMessage(R.string.Connection_Fail_Message_TryLater)
                        .addButton(R.string.general_confirm,null)
                        .show();
            }
        }
    }

    /**
     * Commits the first pending interval, in this fixed order, to the global member and resets its
     * marker to -999. Because the guard allows only one pending interval, that is the one just
     * sent. For example, a pending `receiveYNNotifyInterval` of 60 sets `mReceiveYNNotifyInterval`
     * to 60.
     */
    @Override
    public void didMemberRequest_UpdateMemberDetailFinished() {
        if(receiveEmailNotifyInterval > -999){
            AppGlobal.mMember().mReceiveEmailNotifyInterval = receiveEmailNotifyInterval;
            receiveEmailNotifyInterval = -999;
        } else if(receiveNotifyMsgInterval > -999){
            AppGlobal.mMember().mReceiveNotifyMsgInterval = receiveNotifyMsgInterval;
            receiveNotifyMsgInterval = -999;
        } else if(receiveBrowseNotifyInterval > -999){
            AppGlobal.mMember().mReceiveBrowseNotifyInterval = receiveBrowseNotifyInterval;
            receiveBrowseNotifyInterval = -999;
        }  else if(receiveYNNotifyInterval > -999){
            AppGlobal.mMember().mReceiveYNNotifyInterval = receiveYNNotifyInterval;
            receiveYNNotifyInterval = -999;
        }  else if(receiveLikemeNotifyInterval > -999){
            AppGlobal.mMember().mReceiveLikemeNotifyInterval = receiveLikemeNotifyInterval;
            receiveLikemeNotifyInterval = -999;
        }  else if(receiveBlogLikeNotifyInterval > -999){
            AppGlobal.mMember().mReceiveBlogLikeNotifyInterval = receiveBlogLikeNotifyInterval;
            receiveBlogLikeNotifyInterval = -999;
        } else if(receiveBlogReplyNotifyInterval > -999){
            AppGlobal.mMember().mReceiveBlogReplyNotifyInterval = receiveBlogReplyNotifyInterval;
            receiveBlogReplyNotifyInterval = -999;
        } else if(receivePhotoLikeNotifyInterval > -999){
            AppGlobal.mMember().mReceivePhotoLikeNotifyInterval = receivePhotoLikeNotifyInterval;
            receivePhotoLikeNotifyInterval = -999;
        }

        // These two are written on every finished update. Unless a boolean update changed them,
        // they still equal the member's own values, so they change nothing.
        AppGlobal.mMember().mSubscribeEDM = this.receiveEmail;
        AppGlobal.mMember().receiveExcitingAudio = this.receiveExcitingAudio;
        // The profile is saved after every finished update, so stored settings match the global
        // member.
        Member.SaveProfile(activity,AppGlobal.mMember());
    }

    /**
     * Clears the first pending interval marker without touching the global member, so the old
     * interval remains. It also restores both boolean fields from the member, which discards an
     * unsaved boolean choice.
     */
    @Override
    public void didMemberRequest_UpdateMemberDetail_Error(MemberRequest request, int requestType, String error, ETConnection.ConnectionErrorType errorType, int connectionResponseCode) {
        if(receiveEmailNotifyInterval > -999){
            receiveEmailNotifyInterval = -999;
        } else if(receiveNotifyMsgInterval > -999){
            receiveNotifyMsgInterval = -999;
        } else if(receiveBrowseNotifyInterval > -999){
            receiveBrowseNotifyInterval = -999;
        } else if(receiveLikemeNotifyInterval > -999){
            receiveLikemeNotifyInterval = -999;
        } else if(receiveYNNotifyInterval > -999){
            receiveYNNotifyInterval = -999;
        } else if(receiveBlogLikeNotifyInterval > -999){
            receiveBlogLikeNotifyInterval = -999;
        } else if(receiveBlogReplyNotifyInterval > -999){
            receiveBlogReplyNotifyInterval = -999;
        } else if(receivePhotoLikeNotifyInterval > -999){
            receivePhotoLikeNotifyInterval = -999;
        }
        // Resetting here keeps a failed boolean choice from being written back by the next
        // successful update.
        this.receiveEmail = AppGlobal.mMember().mSubscribeEDM;
        this.receiveExcitingAudio = AppGlobal.mMember().receiveExcitingAudio;
        // When `isForceReLogin` returns true, no alert is shown here. Otherwise the message built
        // from the error details is shown in a confirm-only alert.
        if(!GeneralHelper.isForceReLogin(activity,errorType,connectionResponseCode)){
            String message = AppGlobal.showErrorMeesageWithType(activity,error,errorType,this,request,requestType,connectionResponseCode);
            AppGlobal.showAlertConfirmOnly(activity,message,null);
        }
    }

    /**
     * A finished account removal logs the user out through `AccountHelper`. The returned message
     * is not used.
     */
    @Override
    public void didAccountRequest_RemoveAccFinished(String message) {
        AccountHelper.SharedHelper(activity).doLogout(activity);
    }

    /**
     * Uses the same error path as the member update, but has no pending state to clear.
     */
    @Override
    public void didAccountRequest_Error(AccountRequest request, int requestType, String error, ETConnection.ConnectionErrorType errorType, int connectionResponseCode) {
        if(!GeneralHelper.isForceReLogin(activity,errorType,connectionResponseCode)){
            String message = AppGlobal.showErrorMeesageWithType(activity,error,errorType,this,request,requestType,connectionResponseCode);
            AppGlobal.showAlertConfirmOnly(activity,message,null);
        }
    }
}
