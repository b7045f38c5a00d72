/*
 * Gathers static helpers for the Android app: dp/sp conversion, forced logout on token errors,
 * launching dialog-style activities, a timed popular-member popup, app-status alerts, loading
 * overlays, clipboard copying and placeholder drawable ids. Most launchers first read
 * MyApplication's mCurrentActivity and return quietly when a listed activity is on top, then start
 * an intent and apply AnimationHelper's dialog animation. canUseApp and isPassAppStatusChecking
 * share static state: the stored block time, the alert-shown flag and the force-update skip
 * deadline. The popular popup keeps a main-thread Handler, a repeating Runnable and a tick counter
 * in static fields, so calls from anywhere share one schedule.
 */
package com.seldanex.android.content.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.seldanex.android.R;
import com.seldanex.android.content.MyApplication;
import com.seldanex.android.content.activity.EnableNotificationActivity;
import com.seldanex.android.content.activity.Quota.PurchaseQuotaPopup;
import com.seldanex.android.content.activity.SummaryPopup.SummaryPopupActivity;
import com.seldanex.android.content.activity.bottomview.MainContentActivity;
import com.seldanex.android.content.activity.chat.ChatDetailActivity;
import com.seldanex.android.content.activity.coupon.CouponActivity;
import com.seldanex.android.content.activity.freevip.FreeVipPopupActivity;
import com.seldanex.android.content.activity.freevip.ShareCommentActivity;
import com.seldanex.android.content.activity.ilike.ILikeRemainderActivity;
import com.seldanex.android.content.activity.linkupAcc.LinkUpAccountActivity;
import com.seldanex.android.content.activity.main.SplashActivity;
import com.seldanex.android.content.activity.managephoto.UploadPhotoActivity;
import com.seldanex.android.content.activity.member.ViewProfile.MemberProfileActivity;
import com.seldanex.android.content.activity.member.ViewProfile.SelfProfileActivity;
import com.seldanex.android.content.activity.payment.PaymentCoins.PaymentCoinsActivity;
import com.seldanex.android.content.activity.payment.PaymentPlanActivity;
import com.seldanex.android.content.activity.photoVerification.CustomCameraActivity;
import com.seldanex.android.content.activity.photoVerification.PhotoVerificationActivity;
import com.seldanex.android.content.activity.popular.PopularPopupActivity;
import com.seldanex.android.content.activity.rating.RatingPopupActivity;
import com.seldanex.android.content.activity.rating.ToPlayStoreRatingPopupActivity;
import com.seldanex.android.content.activity.superstar.SuperStarMsgChoicePopupActivity;
import com.seldanex.android.content.activity.superstar.SuperStarMsgPopupActivity;
import com.seldanex.android.content.activity.superstar.SuperStarMsgStickerPopupActivity;
import com.seldanex.android.content.activity.superstar.SuperStarUserMsgPopupActivity;
import com.seldanex.android.content.activity.superstar.SuperStarVoiceMsgPopupActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.dialog.ContactFillInReminderActivity;
import com.seldanex.android.content.dialog.CouponDialog;
import com.seldanex.android.content.dialog.EmailConfirmationReminderActivity;
import com.seldanex.android.content.dialog.PhotoVerificationDialog;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.module.FreeVip;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.content.module.Summary;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import et.android.library.connection.ETConnection;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;

public class GeneralHelper {

    /**
     * Length, in seconds, of the pause after the skip button on a status 2 alert; 86400 seconds is
     * 24 hours, added to the current time to form forceUpdateIgroneTime.
     */
    private static final int Force_Update_Igrone_Second = 86400;
    /**
     * Single shared listener told when a status 2 alert is skipped; setListener replaces any
     * earlier one, and it may be null, which is checked before use.
     */
    private static AppStatusAlertListener appStatusAlertListener;

    /**
     * Site-setting value cached by setMaxAudioDuration; it stays 0 until that method runs, and
     * also when the setting lacks the key.
     */
    public static int maxAudioDuration;

    /**
     * Reads maxAudioDuration from the after-login site-setting JSON, falling back to 0 when the
     * key is missing or not a number, and stores it in the static field for later readers.
     */
    public static void setMaxAudioDuration(Context pContext){
        maxAudioDuration = AccountHelper.SharedHelper(pContext).getAfterLoginData(AccountHelper.Type_SiteSetting).optInt("maxAudioDuration", 0);
    }


    /**
     * Rounds to the nearest pixel for positive values by adding 0.5 before the int cast truncates;
     * e.g. 3 dp at density 2.625 gives 7.875 + 0.5 = 8.375, cast to 8.
     */
    public static int convertDp2Px(Context context, double dp){
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Unlike convertDp2Px this truncates without rounding, so 10 sp at scaledDensity 2.625 gives
     * 26.25, cast to 26.
     */
    public static int convertSp2Px(float sp, Context context){
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity);
    }


    /**
     * The response code is not consulted; the call delegates with forceReLogin false, so only the
     * error type decides, with the same toast and logout side effects.
     */
    public static boolean isForceReLogin(Context context, ETConnection.ConnectionErrorType connectionErrorType, int connectionResponseCode)
    {
        return isForceReLogin(context, connectionErrorType, false);
    }

    /**
     * Returns true and logs out when forceReLogin is set or the error type is TokenMissing or
     * TokenRefreshError; a null type without the force flag, or any other type, returns false with
     * no side effects.
     */
    public static boolean isForceReLogin(Context context, ETConnection.ConnectionErrorType connectionErrorType, boolean forceReLogin)
    {
        boolean isReLogin;
        if (!forceReLogin && (connectionErrorType == null || (connectionErrorType != ETConnection.ConnectionErrorType.TokenMissing && connectionErrorType != ETConnection.ConnectionErrorType.TokenRefreshError))) {
            isReLogin = false;
        } else {
            isReLogin = true;
            // On every true result the user first sees the relogin toast, then AccountHelper's
            // doLogout runs.
            Toast.makeText(context, context.getResources().getString(R.string.Connection_Fail_Message_ReLogin), Toast.LENGTH_LONG).show();

            AccountHelper.SharedHelper(context).doLogout();
        }

        return isReLogin;
    }

    public static void showEmailConfirmationPopIp(Context pContext){
        // Returns when the reminder is already the top activity, so repeated calls do not stack
        // copies of it.
        if (MyApplication.getApplication().mCurrentActivity instanceof EmailConfirmationReminderActivity) return;

        Intent i = new Intent(pContext, EmailConfirmationReminderActivity.class);
        // CLEAR_TOP brings an existing instance in the task forward and finishes the activities
        // above it instead of adding another.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        pContext.startActivity(i);
        AnimationHelper.intentDialogAnimation(pContext);
    }


    public static void showContactFillInPopUp(Context pContext){
        // Same guard and launch pattern as the email reminder, keyed on the contact reminder
        // activity.
        if (MyApplication.getApplication().mCurrentActivity instanceof ContactFillInReminderActivity) return;

        Intent i = new Intent(pContext, ContactFillInReminderActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        pContext.startActivity(i);
        AnimationHelper.intentDialogAnimation(pContext);
    }

    public static void showGetCouponPopUp(Context pContext, String pTitle, String pDesc, String pIconURL, String pButton) {
        // mCurrentActivity is read without a null check, so this needs a tracked current activity
        // to exist.
        Activity curAct = MyApplication.getApplication().mCurrentActivity;

        //Check if current activity theme is dialog
        Resources.Theme curTheme = curAct.getTheme();
        TypedValue resolvedAttr = new TypedValue();
        // With resolveRefs true, resolvedAttr is filled from the app's themeName attribute; a
        // theme that lacks it leaves string null, which the next check treats as not a dialog.
        curTheme.resolveAttribute(com.seldanex.android.R.attr.themeName, resolvedAttr, true);
        // A top activity themed as "dialogTheme" is itself a dialog-style screen, so the coupon
        // popup is skipped rather than stacked on it.
        if(resolvedAttr.string != null && "dialogTheme".contentEquals(resolvedAttr.string)){
            return;
        }

        if (curAct instanceof CouponActivity) {
            return;
        }

        Intent i = new Intent(pContext, CouponDialog.class);

        // The icon key is "iconURLL" exactly as written; showPhotoVerification uses the same key.
        i.putExtra("title", pTitle);
        i.putExtra("desc", pDesc);
        i.putExtra("iconURLL", pIconURL);
        i.putExtra("button", pButton);

        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        pContext.startActivity(i);
        AnimationHelper.intentDialogAnimation(pContext);
    }

    public static void showLinkupAcc(Context pContext, String header, String title, String desc, String btnTitle, boolean lockPopUp) {
        // Skips the popup while any payment, quota or coupon screen is on top, the same four
        // checks that open most launchers below.
        Activity currentTopActivity = MyApplication.getApplication().mCurrentActivity;
        if (currentTopActivity instanceof PaymentPlanActivity) return;
        if (currentTopActivity instanceof PaymentCoinsActivity) return;
        if (currentTopActivity instanceof PurchaseQuotaPopup) return;
        if (currentTopActivity instanceof CouponDialog) return;

        Intent i = new Intent(pContext, LinkUpAccountActivity.class);
        // Extras go in under keys that do not match the parameter names: header as title, title as
        // desc, desc as image and btnTitle as signInMethod.
        i.putExtra("title", header);
        i.putExtra("desc", title);
        i.putExtra("image", desc);
        i.putExtra("signInMethod", btnTitle);
        // lockPopUp is passed through unchanged under the "lockPopup" key.
        i.putExtra("lockPopup", lockPopUp);

        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        pContext.startActivity(i);
        AnimationHelper.intentDialogAnimation(pContext);
    }

    public static void showPhotoVerification(Context pContext, String header, String iconURL, String title, String desc, String btnTitle) {
        // Returns on fourteen possible top activities, covering payment, camera and photo
        // verification, chat, the SuperStar message popups, the like reminder, and this dialog
        // itself so it never opens twice.
        Activity currentTopActivity = MyApplication.getApplication().mCurrentActivity;
        if (currentTopActivity instanceof PaymentPlanActivity) return;
        if (currentTopActivity instanceof PaymentCoinsActivity) return;
        if (currentTopActivity instanceof PurchaseQuotaPopup) return;
        if (currentTopActivity instanceof CouponDialog) return;
        if (currentTopActivity instanceof PhotoVerificationActivity) return;
        if (currentTopActivity instanceof CustomCameraActivity) return;
        if (currentTopActivity instanceof SuperStarVoiceMsgPopupActivity) return;
        if (currentTopActivity instanceof ChatDetailActivity) return;
        if (currentTopActivity instanceof SuperStarMsgChoicePopupActivity) return;
        if (currentTopActivity instanceof SuperStarUserMsgPopupActivity) return;
        if (currentTopActivity instanceof SuperStarMsgPopupActivity) return;
        if (currentTopActivity instanceof SuperStarMsgStickerPopupActivity) return;
        if (currentTopActivity instanceof ILikeRemainderActivity) return;
        if (currentTopActivity instanceof PhotoVerificationDialog) return;

        // No CLEAR_TOP flag is added here, unlike the reminder and coupon launchers, so the
        // activity starts with default flags.
        Intent i = new Intent(pContext, PhotoVerificationDialog.class);
        i.putExtra("header", header);
        i.putExtra("title", title);
        i.putExtra("desc", desc);
        i.putExtra("iconURLL", iconURL);
        i.putExtra("button", btnTitle);

        pContext.startActivity(i);
        AnimationHelper.intentDialogAnimation(pContext);
    }

    public static void showRating(Context pContext, String title, String content, String btnTitle, JSONArray actionArray) {
        // Besides the shared payment and coupon checks it yields to the notification prompt and to
        // both rating screens, so only one rating screen shows at a time.
        Activity currentTopActivity = MyApplication.getApplication().mCurrentActivity;
        if (currentTopActivity instanceof PaymentPlanActivity) return;
        if (currentTopActivity instanceof PaymentCoinsActivity) return;
        if (currentTopActivity instanceof PurchaseQuotaPopup) return;
        if (currentTopActivity instanceof CouponDialog) return;
        if (currentTopActivity instanceof EnableNotificationActivity) return;
        if (currentTopActivity instanceof RatingPopupActivity) return;
        if (currentTopActivity instanceof ToPlayStoreRatingPopupActivity) return;

        Intent i = new Intent(pContext, RatingPopupActivity.class);
        i.putExtra("title", title);
        i.putExtra("content", content);
        // btnTitle is stored under the "iconUrl" key.
        i.putExtra("iconUrl", btnTitle);
        // actionArray is serialised to a JSON string so it travels as a plain string extra; it
        // must not be null, since toString is called on it.
        i.putExtra("actionArray", actionArray.toString());

        pContext.startActivity(i);
        AnimationHelper.intentDialogAnimation(pContext);
    }

    public static void showFreeVip(Context pContext, FreeVip freeVip) {
        // Guard list matches showRating's but swaps the rating screens for the free-VIP popup and
        // ShareCommentActivity.
        Activity currentTopActivity = MyApplication.getApplication().mCurrentActivity;
        if (currentTopActivity instanceof PaymentPlanActivity) return;
        if (currentTopActivity instanceof PaymentCoinsActivity) return;
        if (currentTopActivity instanceof PurchaseQuotaPopup) return;
        if (currentTopActivity instanceof CouponDialog) return;
        if (currentTopActivity instanceof EnableNotificationActivity) return;
        if (currentTopActivity instanceof FreeVipPopupActivity) return;
        if (currentTopActivity instanceof ShareCommentActivity) return;

        Intent i = new Intent(pContext, FreeVipPopupActivity.class);
        // This putExtra overload compiles only because FreeVip is Serializable or Parcelable; the
        // object is marshalled into the intent.
        i.putExtra("freevip", freeVip);

        pContext.startActivity(i);
        AnimationHelper.intentDialogAnimation(pContext);
    }

    public static void showSummary(Context pContext, String header, String title, String desc, ArrayList<Summary> summaryArrayList) {
        Activity currentTopActivity = MyApplication.getApplication().mCurrentActivity;
        if (currentTopActivity instanceof PaymentPlanActivity) return;
        if (currentTopActivity instanceof PaymentCoinsActivity) return;
        if (currentTopActivity instanceof PurchaseQuotaPopup) return;
        if (currentTopActivity instanceof CouponDialog) return;
        // The summary opens only over MainContentActivity; a null current activity also fails this
        // instanceof and returns.
        if (!(currentTopActivity instanceof MainContentActivity)) return;

        Intent i = new Intent(pContext, SummaryPopupActivity.class);

        i.putExtra("header", header);
        i.putExtra("title", title);
        i.putExtra("desc", desc);
        // putParcelableArrayListExtra requires Summary to implement Parcelable; the list is
        // written into the intent as given.
        i.putParcelableArrayListExtra("list", summaryArrayList);

        pContext.startActivity(i);
        AnimationHelper.intentDialogAnimation(pContext);
    }

    /**
     * Main-looper handler created lazily on the first showPopular call and kept in a static field;
     * every tick of the popular runnable is posted on it.
     */
    private static Handler popularHandler;
    /**
     * Current repeating tick; replaced whenever showPopular starts a new cycle.
     */
    private static Runnable popularOneSecondRunnable;
    /**
     * Ticks since the current cycle began, each about one second apart; reset to 0 when it reaches
     * 60 times the interval.
     */
    private static int timer;
    /**
     * True when a new popup may open; cleared when the popup opens and set again when the cycle
     * ends, so at most one popular popup opens per cycle.
     */
    private static boolean canShow = true;

    /**
     * Set to true when the popular popup opens; nothing in this class sets it back to false.
     */
    public static boolean isShownPopularPopup;

    /**
     * Opens PopularPopupActivity for a popular member at most once per cooldown. The runnable
     * ticks each second on the main looper; on its first passing tick it opens the popup and
     * clears canShow, then keeps counting until timer reaches 60 × showPopularDialogInterval.
     * Example: interval 5 gives 300 ticks, about five minutes, after which timer resets, canShow
     * returns to true and the tick is removed, so a later call can show again. Calls made during a
     * cycle find canShow false and a non-null runnable, so they do nothing.
     */
    public static void showPopular(Context pContext, Member member, boolean isYesNo) {
        // Kept final so the runnable launches from the activity on top at call time, even if the
        // top activity changes before the tick runs; it must not be null, as
        // startActivityForResult is called on it.
        final Activity currentTopActivity = MyApplication.getApplication().mCurrentActivity;
        if (currentTopActivity instanceof PaymentPlanActivity) return;
        if (currentTopActivity instanceof PaymentCoinsActivity) return;
        if (currentTopActivity instanceof PurchaseQuotaPopup) return;
        if (currentTopActivity instanceof CouponDialog) return;
        if (currentTopActivity instanceof SummaryPopupActivity) return;
        if (currentTopActivity instanceof PopularPopupActivity) return;
        // A member that is null or not popular is dropped here.
        if (member == null || !member.isPopular) return;

        // Created once and reused, so every runnable shares one queue and the removeCallbacks
        // below finds the posted repeat.
        if(popularHandler == null){
            popularHandler = new Handler(Looper.getMainLooper());
        }

        // Each unit of this setting is worth 60 one-second ticks; a missing setting gives 0, so
        // the first tick reaches the limit, resets the cycle and lets the next call show again.
        final long showInterval = AccountHelper.SharedHelper(pContext).getAfterLoginData(AccountHelper.Type_SiteSetting).optInt("showPopularDialogInterval", 0);

        // A new runnable is built only when none exists or the previous cycle has ended; while a
        // cycle runs, canShow is false and the call returns here without scheduling anything.
        if(popularOneSecondRunnable == null || canShow) {
            popularOneSecondRunnable = new Runnable() {

                @Override
                public void run() {
                    timer++;
                    // The member is rechecked at tick time; a reply case or a member no longer
                    // popular leaves canShow true, so later ticks keep retrying until one passes
                    // or the cycle ends.
                    if (canShow && !member.mIsReplyCase && member.isPopular) {
                        canShow = false;

                        Intent i = new Intent(currentTopActivity, PopularPopupActivity.class);
                        i.putExtra("member", member);
                        i.putExtra("fromYesNo", isYesNo);
                        // Request code 1002 lets the launching activity tell this result apart in
                        // onActivityResult.
                        currentTopActivity.startActivityForResult(i, 1002);
                        AnimationHelper.intentDialogAnimation(currentTopActivity);
                        // Raised after the launch and animation, on the main thread where the tick
                        // runs.
                        isShownPopularPopup = true;

                    }

                    // Reposting before the limit check keeps the tick running; when the limit is
                    // reached, the removeCallbacks below cancels this just-posted repeat.
                    popularHandler.postDelayed(popularOneSecondRunnable, 1000);

                    // showInterval is long, so the product is computed in long; with interval 2
                    // the cycle ends on tick 120.
                    if (timer >= 60 * showInterval) {
                        timer = 0;
                        canShow = true;
                        // removeCallbacks drops every pending post of this runnable, stopping the
                        // loop until showPopular is called again.
                        popularHandler.removeCallbacks(popularOneSecondRunnable);
                    }
                }

            };
            // With canShow true the first tick runs at once; the one-second delay applies only
            // when the first runnable is built while canShow is false.
            popularHandler.postDelayed(popularOneSecondRunnable, canShow ? 0 : 1000);
        }
    }

    public static void showEnableNotificationSetting(Context pContext, int iSetting) {
        Activity currentTopActivity = MyApplication.getApplication().mCurrentActivity;
        if (currentTopActivity instanceof PaymentPlanActivity) return;
        if (currentTopActivity instanceof PaymentCoinsActivity) return;
        if (currentTopActivity instanceof PurchaseQuotaPopup) return;
        if (currentTopActivity instanceof CouponDialog) return;
        if (currentTopActivity instanceof EnableNotificationActivity) return;

        Intent i = new Intent(pContext, EnableNotificationActivity.class);
        // Any iSetting other than 1 sends IsDevice false.
        i.putExtra("IsDevice",iSetting == 1);

        pContext.startActivity(i);
        AnimationHelper.intentDialogAnimation(pContext);
    }

    /**
     * Shows a full-screen PopupWindow from the upload-photo layout; its button opens
     * UploadPhotoActivity in a new task, while the close button, a tap on the background and the
     * back key all dismiss it.
     */
    @Deprecated
    public static void showUploadPhotoReminderPopUp(final Context pContext, View anchorView)
    {
        LayoutInflater layoutInflater = (LayoutInflater)pContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // inflate layout
        View popupView = layoutInflater.inflate(R.layout.popup_upload_photo_reminder_2date, null, false);

        // create popup window
        int width = LinearLayout.LayoutParams.FILL_PARENT;
        int height = LinearLayout.LayoutParams.FILL_PARENT;
        boolean focusable = true;
        // focusable true lets the window take key events, which the back-key listener below relies
        // on.
        final PopupWindow popupWindow = new PopupWindow(popupView, width, height, focusable);

        // showAtLocation takes its window token from this view; without an anchor the inflated
        // popup view is passed in its place.
        popupWindow.showAtLocation(anchorView != null ? anchorView : popupView, Gravity.CENTER, 0, 0); // offset to put into center

        // find widgets
        Button btnUploadPhoto = (Button)popupView.findViewById(R.id.btnUploadPhoto);
        btnUploadPhoto.setFocusable(true);

        //upload photo button
        btnUploadPhoto.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent i = new Intent(v.getContext(), UploadPhotoActivity.class);
                // NEW_TASK lets the click start an activity even when the view's context is not an
                // Activity.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().startActivity(i);
                popupWindow.dismiss();
            }
        });

        ImageButton btnClose = (ImageButton)popupView.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                popupWindow.dismiss();
            }
        });

        LinearLayout container = (LinearLayout)popupView.findViewById(R.id.popup_bg);
        container.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                popupWindow.dismiss();
            }
        });

        LinearLayout container_parent = (LinearLayout)popupView.findViewById(R.id.popup_parent);
        // Setting even a null listener marks popup_parent clickable, so taps on the panel are
        // consumed there and do not reach the dismissing background.
        container_parent.setOnClickListener(null);

        // The content view must be focusable in touch mode to receive key events at all.
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {

                if(keyCode == KeyEvent.KEYCODE_BACK){
                    popupWindow.dismiss();
                }
                // Returning true consumes every key, not only back; for back, dismiss is called on
                // both its down and up events.
                return true;
            }
        });
    }

    /**
     * Shows up to four avatars of pending members and a become-VIP button in a full-screen popup;
     * pendingMembers must not be null, and an empty list leaves every avatar view in its layout
     * state.
     */
    @Deprecated
    public static void showPendingChatMsgReminderPopUp(final Context pContext, View anchorView, ArrayList<Member> pendingMembers)
    {

        LayoutInflater layoutInflater = (LayoutInflater)pContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // inflate layout
        View popupView = layoutInflater.inflate(R.layout.popup_pending_chat_message_reminder, null, false);

        // create popup window
        int width = LinearLayout.LayoutParams.FILL_PARENT;
        int height = LinearLayout.LayoutParams.FILL_PARENT;
        boolean focusable = true;
        final PopupWindow popupWindow = new PopupWindow(popupView, width, height, focusable);

        popupWindow.showAtLocation(anchorView != null ? anchorView : popupView, Gravity.CENTER, 0, 0); // offset to put into center

        // find widgets
        //content
        TextView tvContent = (TextView)popupView.findViewById(R.id.tvContent);
        // A trimmed, lower-cased gender of "female" selects general_he; a null or any other gender
        // selects general_she, and the chosen word fills the content string.
        tvContent.setText(pContext.getResources().getString(R.string.pending_msg_popup_content1
                ,(AppGlobal.mMember().mGender != null && AppGlobal.mMember().mGender.trim().toLowerCase().equals("female") ? pContext.getResources().getString(R.string.general_he) : pContext.getResources().getString(R.string.general_she))));

        //show head pic
        for(int index = 0; index < pendingMembers.size(); index++)
        {
            // Only indexes 0 to 3 fill a slot; index 3 breaks out, so members after the fourth are
            // ignored. Each avatar is circle-cropped, with the circle placeholder while loading
            // and on error.
            if(index == 0)
            {
                Glide.with(pContext).load(AppGlobal.getPhotoUrl(pendingMembers.get(index).mPhoto)).transform(new CircleCrop()).placeholder(GeneralHelper.getEmptyCircleProfileResInv()).error(GeneralHelper.getEmptyCircleProfileResInv()).into((ImageView)popupView.findViewById(R.id.ivUserProfilePic1));
                ((ImageView)popupView.findViewById(R.id.ivUserProfilePic1)).setVisibility(View.VISIBLE);
            }
            else if(index == 1)
            {
                Glide.with(pContext).load(AppGlobal.getPhotoUrl(pendingMembers.get(index).mPhoto)).transform(new CircleCrop()).placeholder(GeneralHelper.getEmptyCircleProfileResInv()).error(GeneralHelper.getEmptyCircleProfileResInv()).into((ImageView)popupView.findViewById(R.id.ivUserProfilePic2));
                ((ImageView)popupView.findViewById(R.id.ivUserProfilePic2)).setVisibility(View.VISIBLE);
            }
            else if(index == 2)
            {
                Glide.with(pContext).load(AppGlobal.getPhotoUrl(pendingMembers.get(index).mPhoto)).transform(new CircleCrop()).placeholder(GeneralHelper.getEmptyCircleProfileResInv()).error(GeneralHelper.getEmptyCircleProfileResInv()).into((ImageView)popupView.findViewById(R.id.ivUserProfilePic3));
                ((ImageView)popupView.findViewById(R.id.ivUserProfilePic3)).setVisibility(View.VISIBLE);
            }
            else if(index == 3)
            {
                Glide.with(pContext).load(AppGlobal.getPhotoUrl(pendingMembers.get(index).mPhoto)).transform(new CircleCrop()).placeholder(GeneralHelper.getEmptyCircleProfileResInv()).error(GeneralHelper.getEmptyCircleProfileResInv()).into((ImageView)popupView.findViewById(R.id.ivUserProfilePic4));
                ((ImageView)popupView.findViewById(R.id.ivUserProfilePic4)).setVisibility(View.VISIBLE);
                break;
            }
        }


        Button btnBecomeVIP = (Button)popupView.findViewById(R.id.btnBecomeVIP);
        btnBecomeVIP.setFocusable(true);

        //become VIP button
        btnBecomeVIP.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The VIP button opens PaymentPlanActivity in a new task with the dialog
                // animation, then dismisses the popup.
                Intent i = new Intent(v.getContext(), PaymentPlanActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().startActivity(i);
                AnimationHelper.intentDialogAnimation(v.getContext());
                popupWindow.dismiss();
            }
        });

        ImageButton btnClose = (ImageButton)popupView.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                popupWindow.dismiss();
            }
        });


        LinearLayout container = (LinearLayout)popupView.findViewById(R.id.popup_bg);
        container.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                popupWindow.dismiss();
            }
        });

        LinearLayout container_parent = (LinearLayout)popupView.findViewById(R.id.popup_parent);
        container_parent.setOnClickListener(null);

        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {

                if(keyCode == KeyEvent.KEYCODE_BACK){
                    popupWindow.dismiss();
                }
                return true;
            }
        });
    }

    /**
     * Full-screen reminder whose button opens the signed-in member's own profile; close,
     * background tap and back all dismiss it.
     */
    @Deprecated
    public static void showFillinProfileReminderPopUp(final Context pContext, View anchorView)
    {
        LayoutInflater layoutInflater = (LayoutInflater)pContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // inflate layout
        View popupView = layoutInflater.inflate(R.layout.popup_fill_in_profile_reminder, null, false);

        // create popup window
        int width = LinearLayout.LayoutParams.FILL_PARENT;
        int height = LinearLayout.LayoutParams.FILL_PARENT;
        boolean focusable = true;
        final PopupWindow popupWindow = new PopupWindow(popupView, width, height, focusable);

        popupWindow.showAtLocation(anchorView != null ? anchorView : popupView, Gravity.CENTER, 0, 0); // offset to put into center

        // find widgets
        Button btnEnterInformation = (Button)popupView.findViewById(R.id.btnEnterInformation);
        btnEnterInformation.setFocusable(true);

        //enter information button
        btnEnterInformation.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Stores the signed-in member in MemberProfileActivity's static slot before
                // SelfProfileActivity starts; the intent also carries that member's random key and
                // user key.
                MemberProfileActivity.setTempMemberData(AppGlobal.mMember());

                Intent i = new Intent(v.getContext(), SelfProfileActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("randomKey", AppGlobal.mMember().mRandomKey);
                i.putExtra("userKey", AppGlobal.mMember().mPkey);

                v.getContext().startActivity(i);

                popupWindow.dismiss();
            }
        });

        ImageButton btnClose = (ImageButton)popupView.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                popupWindow.dismiss();
            }
        });


        LinearLayout container = (LinearLayout)popupView.findViewById(R.id.popup_bg);
        container.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                popupWindow.dismiss();
            }
        });

        LinearLayout container_parent = (LinearLayout)popupView.findViewById(R.id.popup_parent);
        container_parent.setOnClickListener(null);

        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {

                if(keyCode == KeyEvent.KEYCODE_BACK){
                    popupWindow.dismiss();
                }
                return true;
            }
        });
    }

    /**
     * Shows one image full screen, loaded through AppGlobal.getPhotoUrl with empty_photo as
     * placeholder and error image; only the background tap and the back key close it, as this
     * layout gets no close button.
     */
    @Deprecated
    public static void showPhotoPopUp(final Context pContext, View anchorView, final String pImage)
    {
        LayoutInflater layoutInflater = (LayoutInflater)pContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // inflate layout
        View popupView = layoutInflater.inflate(R.layout.photo_popup, null, false);

        // create popup window
        int width = LinearLayout.LayoutParams.FILL_PARENT;
        int height = LinearLayout.LayoutParams.FILL_PARENT;
        boolean focusable = true;
        final PopupWindow popupWindow = new PopupWindow(popupView, width, height, focusable);

        popupWindow.showAtLocation(anchorView != null ? anchorView : popupView, Gravity.CENTER, 0, 0); // offset to put into center

        Glide.with(pContext).load(AppGlobal.getPhotoUrl(pImage)).placeholder(R.drawable.empty_photo).error(R.drawable.empty_photo).into((ImageView)popupView.findViewById(R.id.ivImage));

        LinearLayout container = (LinearLayout)popupView.findViewById(R.id.popup_bg);
        container.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                popupWindow.dismiss();
            }
        });

        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {

                if(keyCode == KeyEvent.KEYCODE_BACK){
                    popupWindow.dismiss();
                }
                return true;
            }
        });
    }

    /**
     * Keeps only one listener; passing null stops the skip callbacks.
     */
    public static void setListener(AppStatusAlertListener pListener){
        appStatusAlertListener = pListener;
    }

    /**
     * Deadline before which status 2 alerts are passed without showing; null until the first skip,
     * and it lives only in memory, so a new process shows the alert again.
     */
    private static Calendar forceUpdateIgroneTime;

    /**
     * Returns false while a stored block is active and shows the status 5 alert; once the block
     * has passed it clears the stored time and returns true. Example with interval 30: 10 s after
     * the block time diffSec is -10, greater than -30, so use stays blocked; at 40 s it is -40 and
     * the block is cleared.
     */
    public static boolean canUseApp(final Context context){

        String timeStr = AppGlobal.getSharedAppStatus(context, AppGlobal.AppStatus_StartBlockUseTime);

        //Block app
        if(!timeStr.isEmpty() ){
            // Read in seconds, since it is compared with diffSec; an empty value is replaced by
            // "0" below.
            String intervalSec = AppGlobal.getSharedAppStatus(context, AppGlobal.AppStatus_ReConnectInterval);

            long currentMillis = System.currentTimeMillis();

            // The block time is parsed as milliseconds; a non-numeric stored value throws
            // NumberFormatException.
            Long blockTimeMillis = Long.parseLong(AppGlobal.getSharedAppStatus(context, AppGlobal.AppStatus_StartBlockUseTime));

            intervalSec = (intervalSec.isEmpty() ? "0" : intervalSec);

            int interval = Integer.parseInt(intervalSec);

            // Integer division drops the sub-second part; with interval 0, a block time 0.5 s ago
            // gives 0, which is not above 0, so use is allowed.
            long diffSec = (blockTimeMillis - currentMillis) / 1000;

            if (diffSec > -interval) {

                // The empty message makes isPassAppStatusChecking fall back to its busy text; its
                // return value is ignored because this path always returns false.
                isPassAppStatusChecking(context, 5, "" ,"" );

                return false;
            }
            else{
                // Clearing the stored time makes later calls skip the block check until a new time
                // is stored.
                AppGlobal.setSharedAppStatus(context, AppGlobal.AppStatus_StartBlockUseTime, "");
            }
        }

        return true;
    }

    /**
     * Stops a second status alert while one is up; within this class only the skip button of a
     * status 2 alert sets it back to false.
     */
    public static boolean isAppStatusAlertShown = false;

    /**
     * Status codes as handled below: 0 passes, 1 and 2 ask for an update (2 adds a skip button and
     * honours the skip deadline), 3 shows maintenance, 5 shows the busy text; any other value
     * keeps the confirm label and the given message. Each non-passing path returns false, except a
     * status 2 inside its skip window, which returns true.
     */
    public static boolean isPassAppStatusChecking(final Context _context, final int status, String msg, final String url)
    {
        //正常
        if(status == 0){
            return true;
        }
        else{

            if(isAppStatusAlertShown){
                return false;
            }

            Activity mActivity;

            // With no tracked activity the passed context is cast, so it must then be an
            // AppCompatActivity; the alert is built on whichever activity is chosen here.
            if(MyApplication.getApplication().mCurrentActivity == null){
                mActivity  = (AppCompatActivity) _context;
            }
            else{
                mActivity = MyApplication.getApplication().mCurrentActivity;
            }

            final Activity mAct = mActivity;
            final Context context = _context;

            // Default labels; each status branch below may replace ok, and cancel is used only for
            // the status 2 skip button.
            String ok = context.getResources().getString(R.string.general_confirm);
            String cancel = context.getResources().getString(R.string.general_skip);

            //For needs update
            if( (status == 1) || (status == 2) ){

                //僅有forceUpdate需要，normUpdate與maintaining下次一定顯示
                if(status == 2){
                    // The skip window applies only to status 2 and is compared with the current
                    // time, so it ends 24 hours after the skip.
                    if(forceUpdateIgroneTime != null && forceUpdateIgroneTime.getTimeInMillis() > Calendar.getInstance().getTimeInMillis()){
                        return true;
                    }
                }

                ok = context.getResources().getString(R.string.alert_update_confirm_now);
            }
            //顯示close的alert
            else if(status == 3){
                ok = context.getResources().getString(R.string.general_close);

                // A null or empty message gets the maintenance text, formatted with the app name.
                if(msg == null || msg.length() == 0){
                    String appName = mAct.getResources().getString(R.string.app_name);
                    msg = mAct.getResources().getString(R.string.Alert_Message_Maintenance, appName);
                }
            }
            else if(status == 5){
                ok = context.getResources().getString(R.string.general_close);

                if(msg == null || msg.length() == 0){
                    msg = context.getResources().getString(R.string.DataLoader_Retry_Busy);
                }
            }

            AppAlertView alert = new AppAlertView(mAct);
            alert.setTitle(mAct.getResources().getString(R.string.Activity_Msg_Alert_Title));
            alert.addMessage(msg);

            //有forceUpdate才需要顯示skip
            if(status == 2){
                // The skip handler resets the shown flag, starts a fresh 24-hour skip window and
                // then notifies the listener, if one is set.
                alert.addButton(cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isAppStatusAlertShown = false;
                        forceUpdateIgroneTime = Calendar.getInstance();
                        forceUpdateIgroneTime.add(Calendar.SECOND, Force_Update_Igrone_Second);

                        if(appStatusAlertListener != null){
                            appStatusAlertListener.didAppStatusAlertCancel();
                        }
                    }
                });
            }

            alert.addButton(ok, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Update statuses open a store page: the market URI targets the app's own
                    // package unless the caller gave a non-blank url, which then replaces it; url
                    // must not be null, as trim is called on it.
                    if(status == 1 || status == 2)
                    {
                        //to Update
                        final Intent intent = new Intent(Intent.ACTION_VIEW);
                        final String appPackageName = mAct.getPackageName();

                        String finalUrl = "market://details?id=" + appPackageName;

                        if(url.trim().length() > 0){
                            finalUrl = url;
                        }

                        intent.setData(Uri.parse(finalUrl));
                        mAct.startActivity(intent);
                    }
                    else{
                        //Android本身沒辦法結束app，只能殺app;
                        System.exit(1);
                        Intent mStartActivity = new Intent(mAct, SplashActivity.class);
                        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mStartActivity.putExtra("isQuitApp", "true");
                        mAct.startActivity(mStartActivity);
                    }
                }
            });

            // Not cancelable, so only the buttons close the alert.
            alert.setCancelable(false);
            alert.show();

            // Set after show, so later calls return false early while this alert is up.
            isAppStatusAlertShown = true;

            return false;
        }
    }

    /**
     * Rejects null, blank and the literal "null"; the "null" check is made on the untrimmed text,
     * so " null " counts as valid.
     */
    public static boolean isValidString(String string){
        return string != null && !string.trim().isEmpty() && !string.equals("null");
    }

    /**
     * Accepts an optional minus, digits and an optional fraction with digits after the point:
     * "-3.5" and "42" match, while "3.", ".5", "+3" and "1e5" do not. strNum must not be null.
     */
    public static boolean isNumeric(String strNum) {
        return strNum.matches("-?\\d+(\\.\\d+)?");
    }

    /**
     * toggleSoftInput flips the keyboard state, so calling this while the keyboard is already
     * shown can hide it.
     */
    public static void showKeyboard(Context con){
        InputMethodManager imm = (InputMethodManager) con.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
        }
    }

    /**
     * Both short forms pass white_color as the background argument.
     */
    public static void showLoading(Context pContext){
        showLoading(pContext, "", R.color.white_color);
    }
    public static void showLoading(Context pContext, String loadingTextString){
        showLoading(pContext, loadingTextString, R.color.white_color);
    }
    public static void showLoading(Context pContext, String loadingTextString, int background){
        // The context is cast to AppCompatActivity, and its content must hold progress_layout,
        // ivLoading, tvLoading and tvLoadingOutline, or the lookups return null and the calls
        // below throw.
        final AppCompatActivity mActivity = (AppCompatActivity) pContext;

        LinearLayout progress_layout = (LinearLayout)mActivity.findViewById(R.id.progress_layout);
        ImageView ivLoading = (ImageView) mActivity.findViewById(R.id.ivLoading);
        final TextView tvProgress = (TextView)mActivity.findViewById(R.id.tvLoading);
        TextView tvLoadingOutline = (TextView)mActivity.findViewById(R.id.tvLoadingOutline);
        progress_layout.setVisibility(View.VISIBLE);

        // Text changes only when non-empty, so an empty call keeps whatever the labels showed
        // before; the label and its outline copy always get the same text.
        if(!TextUtils.isEmpty(loadingTextString)) {
            tvProgress.setText(loadingTextString);
            tvLoadingOutline.setText(loadingTextString);
        }

        // Glide is skipped for a finishing or destroyed activity; the label then becomes visible
        // only through the 50 ms fallback below.
        if(isValidContextForGlide(pContext)){
            Glide.with(pContext)
                    .load(R.drawable.ic_loading)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The label is revealed once the loading drawable is ready; returning
                            // false lets Glide still set the drawable into ivLoading.
                            tvProgress.setVisibility(View.VISIBLE);
                            return false;
                        }
                    })
                    .into(ivLoading);

        }

        // new Handler() binds to the calling thread's looper, so this must run on a looper thread
        // such as the main thread; after 50 ms it shows the label if it is still GONE, covering a
        // slow or skipped image load, and leaves INVISIBLE alone.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(tvProgress.getVisibility() == View.GONE){
                    tvProgress.setVisibility(View.VISIBLE);
                }
            }
        }, 50);
    }

    /**
     * Same overlay as showLoading but shown in plan_progress instead of progress_layout.
     */
    public static void showPaymentLoading(Context pContext, String loadingTextString){
        showPaymentLoading(pContext, R.id.plan_progress, loadingTextString);
    }

    public static void showPaymentLoading(Context pContext, int progressId, String loadingTextString){
        final AppCompatActivity mActivity = (AppCompatActivity) pContext;

        // progressId must name a LinearLayout in the activity.
        LinearLayout progress_layout = (LinearLayout)mActivity.findViewById(progressId);
        // The container is made transparent on each call; ivLoading and the labels are still
        // looked up by fixed ids across the whole activity, not inside progressId.
        progress_layout.setBackgroundColor(ContextCompat.getColor(pContext, R.color.colorTransparent));
        ImageView ivLoading = (ImageView) mActivity.findViewById(R.id.ivLoading);
        final TextView tvProgress = (TextView)mActivity.findViewById(R.id.tvLoading);
        TextView tvLoadingOutline = (TextView)mActivity.findViewById(R.id.tvLoadingOutline);
        progress_layout.setVisibility(View.VISIBLE);

        if(!TextUtils.isEmpty(loadingTextString)) {
            tvProgress.setText(loadingTextString);
            tvLoadingOutline.setText(loadingTextString);
        }

        if(isValidContextForGlide(pContext)){
            Glide.with(pContext)
                    .load(R.drawable.ic_loading)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            tvProgress.setVisibility(View.VISIBLE);
                            return false;
                        }
                    })
                    .into(ivLoading);

        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(tvProgress.getVisibility() == View.GONE){
                    tvProgress.setVisibility(View.VISIBLE);
                }
            }
        }, 50);
    }

    /**
     * Hides only progress_layout; a container shown through showPaymentLoading under another id
     * stays visible.
     */
    public static void hideLoading(Context pContext){
        final AppCompatActivity mActivity = (AppCompatActivity) pContext;

        LinearLayout progress_layout = (LinearLayout)mActivity.findViewById(R.id.progress_layout);
        progress_layout.setVisibility(View.GONE);
    }

    /**
     * The instanceof test is false when the view has no progress_layout, so the call then does
     * nothing; otherwise it follows the activity version but searches within pView.
     */
    public static void showLoading(View pView){

        if(pView.findViewById(R.id.progress_layout) instanceof LinearLayout){

            LinearLayout progress_layout = (LinearLayout)pView.findViewById(R.id.progress_layout);
            ImageView ivLoading = (ImageView) pView.findViewById(R.id.ivLoading);
            final TextView tvProgress = (TextView)pView.findViewById(R.id.tvLoading);
            TextView tvLoadingOutline = (TextView)pView.findViewById(R.id.tvLoadingOutline);
            progress_layout.setVisibility(View.VISIBLE);

            if(isValidContextForGlide(pView.getContext())) {
                Glide.with(pView.getContext())
                        .load(R.drawable.ic_loading)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                tvProgress.setVisibility(View.VISIBLE);
                                return false;
                            }
                        })
                        .into(ivLoading);
            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tvProgress.getVisibility() == View.GONE) {
                        tvProgress.setVisibility(View.VISIBLE);
                    }
                }
            }, 50);
        }
    }

    /**
     * Same guard as the View form of showLoading, so a view without progress_layout is left as is.
     */
    public static void hideLoading(View pView){
        if(pView.findViewById(R.id.progress_layout) instanceof LinearLayout) {
            LinearLayout progress_layout = (LinearLayout)pView.findViewById(R.id.progress_layout);
            progress_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Non-Activity contexts, such as the application context, always pass; an Activity passes only
     * while it is neither finishing nor destroyed.
     */
    public static boolean isValidContextForGlide(final Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }

    public static void copyString(Context pContext, String str){
        //Api< 11 使用ClipboardManager
        if(Build.VERSION.SDK_INT < 11) {
            ClipboardManager cm = (ClipboardManager) pContext.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(str);
        }
        //API >= 11 使用ClipboardManager
        else{
            android.content.ClipboardManager cm = (android.content.ClipboardManager) pContext.getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", str);
            cm.setPrimaryClip(clip);
        }
    }

    //Empty image
    public static int getEmptyCircleProfileResInv() {
        return R.drawable.image_placeholder_circle;
    }
    /**
     * Card, grid and plain profile placeholders all return ic_grid_placeholder, so changing that
     * drawable changes all three.
     */
    public static int getEmptyCardProfileResInv() { return R.drawable.ic_grid_placeholder; }
    public static int getEmptyGridProfileResInv() {
        return R.drawable.ic_grid_placeholder;
    }
    public static int getEmptyRectProfileResInv() {
        return R.drawable.ic_profile_placeholder2;
    }
    public static int getEmptyProfileResInv() {
        return R.drawable.ic_grid_placeholder;
    }
    public static int getMemberBlogResInv() {
        return R.drawable.ic_member_blog_placeholder;
    }
    public static int getTransparentHolder() {
        return R.drawable.ic_transparent_holder;
    }

    /**
     * Callback for a skipped status 2 alert; didAppStatusAlertCancel runs after the skip deadline
     * has been set and the shown flag cleared.
     */
    public interface AppStatusAlertListener{
        void didAppStatusAlertCancel();
    }
}
