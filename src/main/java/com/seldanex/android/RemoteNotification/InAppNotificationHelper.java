/*
 * Shows an in-app banner for chat pushes that arrive while the app is in the foreground, and lets
 * screens listen for those pushes and mute them per member. show() reads the push bundle and
 * notifies the registered delegates. It then checks the static ignore list: a "-1" entry mutes all
 * chat banners, and a listed or missing member key gives at most a short vibration. Any other chat
 * push plays sound, vibrates and builds a banner on the current activity. The static
 * isNotificationShown flag blocks new pushes until 5000 ms after a banner is queued, and the sound
 * and vibration helpers use the context saved by the latest show() call.
 */
package com.seldanex.android.RemoteNotification;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.seldanex.android.R;
import com.seldanex.android.content.MyApplication;
import com.seldanex.android.content.activity.chat.ChatDetailActivity;
import com.seldanex.android.content.helper.GeneralHelper;
import com.bumptech.glide.Glide;
import com.shasin.notificationbanner.Banner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class InAppNotificationHelper extends PopupWindow {
    /**
     * Milliseconds after a banner is queued before isNotificationShown is cleared and another push
     * can be handled.
     */
    private final static int showDuration = 5000;
    @SuppressLint("StaticFieldLeak")
    private static Context sApplicationContext;
    private static final String Flag_Title      = "title";
    private static final String Flag_Message    = "message";
    /**
     * Member keys whose chat pushes get no banner; the "-1" entry held in Flag_IgnoreAllPkey mutes
     * every chat banner, and setIgnorePkey keeps duplicates out.
     */
    private static ArrayList<String>sIgnorePkys = new ArrayList<>();
    private static final String Flag_IgnoreAllPkey  = "-1";

    // Remote Notification when using foreground
    private static boolean isNotificationShown = false;
    /**
     * Guarded by its own monitor in addDelegate, removeDelegate and the snapshot taken in show().
     */
    private static ArrayList<InAppNotificationDelegate> mDelegates = new ArrayList<>();
    /**
     * onNotificationReceived gets the push's randomkey, or null when absent, for each push that
     * passes the show guard, whether or not a banner appears; onBannerClicked has an empty default
     * and gets the member key after a banner click opens the chat screen.
     */
    public interface InAppNotificationDelegate {
        void onNotificationReceived(String randomkey);
        default void onBannerClicked(String memberkey) {};
    }
    /**
     * Registers a delegate once; adding one already present, judged by equals, does nothing.
     */
    public static void addDelegate(InAppNotificationDelegate delegate) {
        synchronized (mDelegates) {
            if(!mDelegates.contains(delegate))
                mDelegates.add(delegate);
        }
    }
    public static void removeDelegate(InAppNotificationDelegate delegate) {
        synchronized (mDelegates) {
            if(mDelegates.contains(delegate))
                mDelegates.remove(delegate);
        }
    }

    /**
     * Entry point for a foreground push, called from MyFcmListenerService. The bundle must hold a
     * "message" string, since it is trimmed without a null check, and each key matched below must
     * map to a String or the cast fails.
     */
    @SuppressLint("ResourceAsColor")
    public static void show(Context applicationContext, Bundle informationBundle, boolean isPlaySound, boolean isVibrate) {

        sApplicationContext = applicationContext;
        // Pushes during the 5000 ms window are dropped entirely, including the delegate callbacks,
        // rather than queued.
        if(isNotificationShown) return;

        String title                = informationBundle.getString(Flag_Title);
        String message              = informationBundle.getString(Flag_Message);
        String inAppTitle           = "";
        String inAppMessage         = "";
        message = message.trim();

        // Using on Chat Notification
        Boolean isChatNotification  = false;
        String  randomKey           = null;
        String  memberKey           = null;
        String  photo               = "";
        String  name                = "";
        String  age                 = "";

        // Iterate over data stored in the bundle
        String notificationType;
        Object bundleValue;
        // Keys are matched case-insensitively, so "RandomKey" and "randomkey" both fill randomKey;
        // the mere presence of isChatNotification marks a chat push, whatever its value. The
        // banner text comes from inAppTitle and inAppMessage, which stay empty when absent.
        for(String key : informationBundle.keySet()){
            bundleValue = informationBundle.get(key);
            if(key.equalsIgnoreCase("isChatNotification")) {
                isChatNotification = true;
            } else if(key.equalsIgnoreCase(("skey"))) {
                memberKey = (String) bundleValue;
            } else if(key.equalsIgnoreCase(("image"))) {
                photo = (String) bundleValue;
            } else if(key.equalsIgnoreCase(("randomkey"))) {
                randomKey = (String) bundleValue;
            } else if(key.equalsIgnoreCase(("age"))) {
                age = (String) bundleValue;
            } else if(key.equalsIgnoreCase(("name"))) {
                name = (String) bundleValue;
            } else if (key.equalsIgnoreCase(("inAppTitle"))) {
                inAppTitle = (String) bundleValue;
            } else if (key.equalsIgnoreCase(("inAppMessage"))) {
                inAppMessage = (String) bundleValue;
            } else if (key.equalsIgnoreCase("type")) {
                notificationType = (String) bundleValue;
            }
        }

        // Delegates are called on a copy so one can add or remove delegates inside its callback
        // without a ConcurrentModificationException and without the lock being held.
        ArrayList<InAppNotificationDelegate> delegates;
        synchronized (mDelegates) {
            delegates = new ArrayList<>(mDelegates);
        }
        for(InAppNotificationDelegate delegate : delegates) {
            delegate.onNotificationReceived(randomKey);
        }

        if(sIgnorePkys == null) {
            sIgnorePkys = new ArrayList<>();
        }

        // A push without the isChatNotification key stops here after the delegate callbacks: no
        // sound, vibration or banner.
        if(isChatNotification) {
            if(sIgnorePkys.contains(Flag_IgnoreAllPkey)) {
                // Ignore All
            } else {
                // A chat push from a muted member, or one with no "skey", gets only a 499 ms
                // vibration when vibration is on, and does not set the show guard.
                if(memberKey == null || sIgnorePkys.contains(memberKey)) {
                    // Ignore this message
                    if(isVibrate) {
                        vibrateDevice(499);
                    }
                } else {
                    // Remote Notification when using foreground
                    if(isVibrate) {
                        vibrateDevice(500); // Vibrate
                    }
                    if(isPlaySound) {
                        playNotificationSound();
                    }
                    // Set before the banner is built, so a push arriving meanwhile returns early;
                    // the delayed task at the end clears it.
                    isNotificationShown = true;
                    // Requires MyApplication to hold a non-null current activity; the banner is
                    // attached to that activity's content view using the notification_inapptopbar
                    // layout.
                    final Activity mCurrentActivity = MyApplication.getApplication().mCurrentActivity;
                    Banner.make(mCurrentActivity.findViewById(android.R.id.content), mCurrentActivity, Banner.TOP, R.layout.notification_inapptopbar);
                    // Init Title
                    ((TextView)Banner.getInstance().getBannerView().findViewById(R.id.tvName)).setText(
                            inAppTitle
                    );

                    // Set Message
                    ((TextView)Banner.getInstance().getBannerView().findViewById(R.id.tvMessage)).setText(
                            inAppMessage
                    );

                    // Hours are 24-hour while the marker is an English AM/PM, so 14:05 shows as
                    // "14:05 PM".
                    final SimpleDateFormat df = new SimpleDateFormat("HH:mm aa", Locale.ENGLISH);
                    String formattedDate = df.format(new Date());

                    // Set current time
                    ((TextView)Banner.getInstance().getBannerView().findViewById(R.id.tvDateTime)).setText(formattedDate);

                    final ImageView tempImageView = ((ImageView)Banner.getInstance().getBannerView().findViewById(R.id.ivPhoto));
                    // Only pushes with a randomkey are clickable: a click opens ChatDetailActivity
                    // for that chat with request code 1001 and comeFrom "matched". Without one the
                    // photo is hidden and no click listener is set.
                    if(!TextUtils.isEmpty(randomKey)) {
                        // Final copies for the lambda, since the loop above reassigns the
                        // originals.
                        final String _randomKey  = randomKey;
                        final String _memberKey  = memberKey;
                        final String _memberImg  = photo;
                        final String _memberName = name;
                        final String _memberAge  = age;
                        // Set OnclickListener
                        Banner.getInstance().getBannerView().setOnClickListener(v -> {
                            Intent intent = new Intent(mCurrentActivity, ChatDetailActivity.class);
                            intent.putExtra("randomKey", _randomKey);
                            intent.putExtra("memberKey", _memberKey);
                            intent.putExtra("memberPhoto", _memberImg);
                            intent.putExtra("memberName", _memberName);
                            intent.putExtra("memberAge", _memberAge);
                            intent.putExtra("comeFrom", "matched");

                            // Start Activity
                            mCurrentActivity.startActivityForResult(intent, 1001);
                            // Iterates the live delegate list rather than a copy like the one used
                            // above.
                            for(InAppNotificationDelegate delegate : mDelegates) {
                                delegate.onBannerClicked(_memberKey);
                            }
                        });
                    } else {
                        // Set Image View Gone
                        tempImageView.setVisibility(View.GONE);
                        // Not allow Clicked
                    }

                    // Set Animation and Show
                    Banner.getInstance().setCustomAnimationStyle(R.style.NotificationAnimationTop);
                    Banner.getInstance().setDuration(5000);

                    // Glide loading and Banner show() are posted to the main looper. Glide is
                    // skipped when the activity is no longer valid for it, but the banner is still
                    // shown. With a photo URL the image loads with the empty-profile drawable as
                    // placeholder and error image; without one that drawable is loaded directly.
                    Handler mainHandler = new Handler( Looper.getMainLooper() );
                    if(photo != null && photo.length() > 0) {
                        final String photo1 = photo;
                        mainHandler.post(() -> {
                            if(GeneralHelper.isValidContextForGlide(mCurrentActivity)) {
                                Glide.with(mCurrentActivity)
                                        .load(photo1)
                                        .placeholder(GeneralHelper.getEmptyRectProfileResInv()) // Place Holder
                                        .error(GeneralHelper.getEmptyRectProfileResInv()) // Error Holder
                                        .into(tempImageView); // Image View
                            }
                            Banner.getInstance().show();
                        });
                    } else {
                        mainHandler.post(() -> {
                            if(GeneralHelper.isValidContextForGlide(mCurrentActivity)) {
                                Glide.with(mCurrentActivity)
                                        .load(GeneralHelper.getEmptyRectProfileResInv())
                                        .placeholder(GeneralHelper.getEmptyRectProfileResInv()) // Place Holder
                                        .error(GeneralHelper.getEmptyRectProfileResInv()) // Error Holder
                                        .into(tempImageView); // Image View
                            }
                            Banner.getInstance().show();
                        });
                    }
                    // Avoid showing multiple notifications
                    mainHandler.postDelayed(() -> {
                        // Runs on the main looper 5000 ms after posting, reopening show() to new
                        // pushes whatever happened to the banner itself.
                        isNotificationShown = false;
                    }, showDuration);
                }
            }
        }
    }
    /**
     * Plays the default notification ringtone once; a null ringtone or any other failure is
     * printed and ignored.
     */
    private static void playNotificationSound() {
        if(sApplicationContext == null) return;
        try {
            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(sApplicationContext, alarmSound);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // vibrate device duration ms
    private static void vibrateDevice(int duration) {
        // Vibrates for duration ms, skipped when no context was saved or no vibrator service is
        // returned; API 26+ uses a one-shot VibrationEffect at default amplitude, older versions
        // the plain millisecond call.
        if(sApplicationContext == null) return;
        Vibrator v = (Vibrator) sApplicationContext.getSystemService(Context.VIBRATOR_SERVICE);
        if(v == null) return;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(duration,VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(duration);
        }
    }

    /**
     * Adds the "-1" marker so every chat push is muted until removeIgnoreAll is called; member
     * keys already listed stay listed.
     */
    public static void setIgnoreAll() {
        setIgnorePkey(Flag_IgnoreAllPkey);
    }
    /**
     * Mutes banners for one member key; adding it twice keeps a single entry.
     */
    public static void setIgnorePkey(String pkey) {
        if(sIgnorePkys == null) {
            sIgnorePkys = new ArrayList<>();
        }
        if(!sIgnorePkys.contains(pkey)) {
            sIgnorePkys.add(pkey);
        }
    }
    public static void removeIgnoreAll() {
        removeIgnorePkey(Flag_IgnoreAllPkey);
    }
    /**
     * Removes the key if present and ignores unknown keys; removing a member key does not lift a
     * "-1" mute.
     */
    public static void removeIgnorePkey(String pkey) {
        if(sIgnorePkys == null) {
            sIgnorePkys = new ArrayList<>();
        }
        sIgnorePkys.remove(pkey);
    }
}
