/*
 * Receives Firebase Cloud Messaging data pushes and turns each into either an in-app banner or a
 * system notification. onMessageReceived copies the data map into a Bundle and reads the sound and
 * vibration settings from the "MyApp" preferences. When the app is in the foreground it hands the
 * bundle to InAppNotificationHelper. Otherwise it updates a received-push counter that arms a
 * prompt flag, notifies the static listeners, and posts a SendNotification task to the main
 * thread. That task fetches three variants of the push image off the main thread and posts a
 * custom or big-text notification on a channel the push may name, using the static niCount as its
 * ID.
 */
package com.seldanex.android.RemoteNotification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.seldanex.android.R;
import com.seldanex.android.content.MyApplication;
import com.seldanex.android.content.activity.main.SplashActivity;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.GeneralHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import et.android.library.helper.Notification.shortcutbadger.ShortcutBadger;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.Set;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

@SuppressLint("Registered")
public class MyFcmListenerService extends FirebaseMessagingService {

    /**
     * Preference keys in the "MyApp" file; the sound and vibration flags default to false when
     * unset.
     */
    public static final String fLagOfEnableNotificationSound = "EnableNotificationSound";
    public static final String fLagOfEnableNotificationVibrate = "EnableNotificationVibrate";
    public static final String fLagOfIsUseWebApp = "IsUseWebApp";

    /**
     * Counter and flags for a prompt: the count grows once per background push until the tenth,
     * which sets the show-on-next flag instead.
     */
    public static final String flagOfReceiveCount = "ReceiveNotificationCount";
    public static final String flagOfShowPromptView = "ReceiveNotificationPromptViewShown";
    public static final String flagOfShowPromptViewOnNext = "ReceiveNotificationPromptViewShowOnNext";

    private final static String TAG = "PlayServiceGCMReceiver";

    /**
     * Implemented by code that wants the raw data bundle of each background push; it is called
     * from onMessageReceived before the notification task is posted.
     */
    public interface PlayServiceGCMReceiverListener {
        void didPlayServiceReceiverReceiveMessage(Bundle informationBundle);
    }

    /**
     * Plain static list with no duplicate check or locking; registering the same listener twice
     * makes it receive each push twice.
     */
    private static ArrayList<PlayServiceGCMReceiverListener> listeners = new ArrayList<>();

    public static void addListener(PlayServiceGCMReceiverListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(PlayServiceGCMReceiverListener listener) {
        listeners.remove(listener);
    }

    /**
     * Logs the token fetched from FirebaseInstanceId and subscribes this install to the "mytopic"
     * topic on each token refresh.
     */
    @Override
    public void onNewToken(String refreshedToken) {
        Log.d(TAG, "Refreshed token: " + FirebaseInstanceId.getInstance().getToken());
        FirebaseMessaging.getInstance().subscribeToTopic("mytopic");
    }

    /**
     * Next notification ID, starting at 100 and raised by one per posted notification so new ones
     * are added instead of replacing earlier ones; it restarts at 100 with the process.
     */
    private static int niCount = 100;

    @Override
    public void onMessageReceived(RemoteMessage message){
        String from = message.getFrom();
        Map<String, String> dataMap =  message.getData();
        // Only the data payload is copied, and each value is stored as a String, so later readers
        // must use getString or string conversion.
        final Bundle data = new Bundle();
        for (Map.Entry<String, String> entry : dataMap.entrySet()) {
            data.putString(entry.getKey(), entry.getValue());
        }

        SharedPreferences preferences = getSharedPreferences("MyApp", MODE_PRIVATE);
        // Both settings default to off and gate sound and vibration for the banner and the system
        // notification alike.
        final Boolean isPlaySound = preferences.getBoolean(fLagOfEnableNotificationSound, false);
        //진동을 사용할 수 있는가?
        final Boolean isVibrate = preferences.getBoolean(fLagOfEnableNotificationVibrate, false);

        // Remote Notification when using foreground
        // Check App is Foreground
        if(MyApplication.getApplication(this).isForeground()) {
            // App was foreground
            InAppNotificationHelper.show(getApplicationContext(), data, isPlaySound, isVibrate);
            // In the foreground the push goes only to the banner helper; listeners, the prompt
            // counter and the system notification are all skipped.
            return;
        }

        /// Check Prompt View status
        Boolean isPromptViewShown      = preferences.getBoolean(flagOfShowPromptView, false);
        // Once flagOfShowPromptView or the show-on-next flag is true, the counter stops changing.
        // Otherwise the stored count rises by one per background push: a stored 9 becomes 10,
        // which is not below 10, so the show-on-next flag is saved and the stored count stays at
        // 9.
        Boolean isPromptViewShownNext  = preferences.getBoolean(flagOfShowPromptViewOnNext, false);
        int     count                  = preferences.getInt(flagOfReceiveCount, 0);
        count++; // Increase for count received notification

        // If Not Shown
        if(!isPromptViewShown) {
            // FOR NEXT
            if(isPromptViewShownNext) {
                // Already Shown Next Time
            } else {
                // Not Shown Next Time, check count
                if(count < 10) {
                    // Not enough, Save New Count
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt(flagOfReceiveCount, count);
                    editor.apply();
                } else {
                    // Show next Time
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean(flagOfShowPromptViewOnNext, true);
                    editor.apply();
                }
            }
        } else {
            // Already Shown Prompt View
        }

        // Notify Listeners
        for (PlayServiceGCMReceiverListener listener : listeners) {
            // Listeners get the same Bundle instance the notification task reads later, so changes
            // they make to it reach the notification.
            listener.didPlayServiceReceiverReceiveMessage(data);
        }

        //Check is Running ?
        if(MyApplication.getApplication(this).isForeground()) {
            // INFO : Do not Handling Any Event on This State
            return;
        }

        // Make Call : to Avoid Multi-Threading
        Handler mainHandler = new Handler( getMainLooper() );
        // AsyncTask must be created and executed on the main thread, so the task is posted to the
        // main looper instead of started on the messaging thread; the second foreground check
        // above ends the call without a notification if the app is now in the foreground.
        mainHandler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        SendNotification sendNotification = new SendNotification(MyFcmListenerService.this, isPlaySound, isVibrate);
                        sendNotification.setBundle(data);
                        sendNotification.execute();
                    }
                }
        );
    }

    /**
     * Plays the default notification ringtone once, printing and ignoring any failure.
     */
    private void playNotificationSound() {
        try {
            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), alarmSound);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Builds a plain system notification without a channel ID, with DEFAULT_ALL and the icon
     * resource as large icon. A tap opens SplashActivity when the "app_icon" preference is 0, or
     * SplashActivitySecond by class name otherwise.
     */
    private void sendNotification(Bundle informationBundle) {

        SharedPreferences preferences = getSharedPreferences("MyApp", MODE_PRIVATE);
        boolean isWebApp = preferences.getBoolean(fLagOfIsUseWebApp, false);

        String title  = informationBundle.getString("title");
        String content    = informationBundle.getString("message");
        Set<String> keys = informationBundle.keySet();

        Intent intent = null;
        int icon_ver = getApplicationContext().getSharedPreferences("MyApp", Context.MODE_PRIVATE).getInt("app_icon", 0);
        if (icon_ver == 0) {
            intent = new Intent(getApplicationContext(),SplashActivity.class);
        }else{
            intent = new Intent();
            intent.setClassName("com.seldanex.android", "com.seldanex.android.content.activity.main.SplashActivitySecond");
        }

        // Every bundle entry becomes a string extra via "" + value, so a null value becomes the
        // text "null".
        for (String key : keys) {
            intent.putExtra(key, "" + informationBundle.get(key));
        }

        // A unique action keeps these intents from matching under Intent.filterEquals, which
        // ignores extras; with request code 0, matching intents would share one PendingIntent and
        // its older extras.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pendingIntent;

        // FLAG_IMMUTABLE exists from API 23, so it is added only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_ONE_SHOT);
        }

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(content);
        //This makes the notification grow on long text
        mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(content));
        mBuilder.setAutoCancel(true);
        mBuilder.setSound(defaultSoundUri);
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setDefaults(Notification.DEFAULT_ALL);
        mBuilder.setPriority(Notification.PRIORITY_MAX);
        mBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);


        // Android 5.0(롤리팝) 이상버전은 SmallIcon 때 alpha 단색으로 표시해야 한다.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setSmallIcon(R.mipmap.ic_small_logo);    // <- 이미지를 alpha 단색으로 해줘야 함
        } else {
            // Android 5.0 미만 버전은 아래것 사용
            mBuilder.setSmallIcon(R.mipmap.ic_small_logo);
        }

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
        mBuilder.setLargeIcon(bitmap);

        // For chat pushes the launcher badge is set from the "badge" entry; a missing or
        // non-numeric badge throws inside the try and leaves the badge unchanged.
        if(keys.contains("isChatNotification")){
            try {
                String badge_count = informationBundle.get("badge").toString();
                int count = Integer.valueOf(badge_count);
                ShortcutBadger.with(getApplicationContext()).count(count);
            }catch (Exception e){

            }
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(niCount++ /* ID of notification */, mBuilder.build());
    }

    /**
     * Fetches the push image on a worker thread, then builds and posts the notification on the
     * main thread. Call setBundle before execute, since both steps read mBundle; as an inner class
     * it uses the service's resources, package name and notification manager.
     */
    @SuppressLint("StaticFieldLeak")
    private class SendNotification extends AsyncTask<String, Void, ArrayList<Bitmap>> {
        private Context mContext;
        private Bundle mBundle;
        private Boolean mIsPlaySound, mIsVibrate;
        private Bitmap mBitmap;


        public SendNotification(Context pContext, Boolean isPlaySound, Boolean isVibrate) {
            mContext = pContext;
            mIsPlaySound = isPlaySound;
            mIsVibrate = isVibrate;
        }

        public void setBundle(Bundle pBundle) {
            mBundle = pBundle;
        }

        private static final String Flag_Title      = "title";
        private static final String Flag_Message    = "message";
        private static final String Flag_NotificationType = "notificationType";
        private static final String Flag_ImageURL   = "image";
        private static final String Flag_IsChatNotification = "isChatNotification";


        @Override
        protected ArrayList<Bitmap> doInBackground(String... params) {
            if(mBundle.containsKey(Flag_ImageURL)) {
                try {
                    String photoUrl = mBundle.getString(Flag_ImageURL);
                    ArrayList<Bitmap> result = new ArrayList<>();

                    // Together the two replacements map both "_s1" and "_s2" to "_s2": "a_s2.jpg"
                    // becomes "a_s1.jpg" and then "a_s2.jpg" again, and "a_s1.jpg" ends as
                    // "a_s2.jpg".
                    photoUrl = photoUrl.replace("_s2", "_s1");
                    photoUrl = photoUrl.replace("_s1", "_s2");

                    // All three requests are submitted before any get call, so they can load in
                    // parallel.
                    FutureTarget<Bitmap> photoTargetS2 = Glide.with(mContext)
                            .asBitmap()
                            .load(AppGlobal.getPhotoUrl(photoUrl))
                            .transform(new RoundedCornersTransformation(GeneralHelper.convertDp2Px(mContext, 10.0), 0))
                            .submit();

                    FutureTarget<Bitmap> photoTargetS3 = Glide.with(mContext)
                            .asBitmap()
                            .load(AppGlobal.getPhotoUrl(photoUrl))
                            .transform(new BlurTransformation())
                            .submit();

                    FutureTarget<Bitmap> photoTargetS4 = Glide.with(mContext)
                            .asBitmap()
                            .load(AppGlobal.getPhotoUrl(photoUrl))
                            .submit();

                    Bitmap bitmapS2 = photoTargetS2.get();
                    Bitmap bitmapS3 = photoTargetS3.get();
                    Bitmap bitmapS4 = photoTargetS4.get();

                    // Add to Result
                    result.add(bitmapS2);
                    result.add(bitmapS3);
                    result.add(bitmapS4);
                    return result;
                }catch (Exception e){
                    e.printStackTrace();
                    return null;
                }
            } else {
                return null;
            }
        }

        @Override
        protected void onPostExecute(ArrayList<Bitmap> bitmapResults) {
            super.onPostExecute(bitmapResults);
            Bitmap s2Bitmap = null;
            Bitmap s3Bitmap = null;
            Bitmap s4Bitmap = null;
            try {
                s2Bitmap = bitmapResults.get(0);
                s3Bitmap = bitmapResults.get(1);
                s4Bitmap = bitmapResults.get(2);

            } catch (Exception e) {
                e.printStackTrace();
                s2Bitmap = null;
                s3Bitmap = null;
                s4Bitmap = null;
            }
            final Boolean isPlaySound = mIsPlaySound;
            final Boolean isVibrate = mIsVibrate;
            // Basic Content
            String title  = mBundle.getString(Flag_Title);
            String content = mBundle.getString(Flag_Message);
            String notificationType = mBundle.getString(Flag_NotificationType);
            Set<String> keys = mBundle.keySet();

            // This intent targets SplashActivity whatever the "app_icon" preference; the unique
            // action below has the same role as in sendNotification(Bundle).
            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
            for (String key : keys) {
                intent.putExtra(key, "" + mBundle.get(key));
            }

            intent.setAction(Long.toString(System.currentTimeMillis()));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            PendingIntent PIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PIntent = PendingIntent.getActivity(mContext, 0, intent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT);
            } else {
                PIntent = PendingIntent.getActivity(mContext, 0, intent,
                        PendingIntent.FLAG_ONE_SHOT);
            }


            // Create Important
            int notificationPriorty = Notification.PRIORITY_MAX;
            // Only the defaults bit mask of this Notification is used: the sound and vibrate bits
            // follow the user settings and are passed to the builder.
            Notification notificationParam = new Notification();
            notificationParam.defaults = 0;
            if(isPlaySound) {
                notificationParam.defaults |= Notification.DEFAULT_SOUND;
            }
            if(isVibrate) {
                notificationParam.defaults |= Notification.DEFAULT_VIBRATE;
            }

            // Notification Channel
            String channelDescription = "Notification";
            String channelName = "Notification";
            String channelID = "channelID";

            // The defaults stay unless the push carries all three of chlName, chlDesc and chlID; a
            // subset is ignored.
            if(mBundle != null) {
                if(mBundle.containsKey("chlName") && mBundle.containsKey("chlDesc") && mBundle.containsKey("chlID")) {
                    channelName = mBundle.getString("chlName");
                    channelDescription = mBundle.getString("chlDesc");
                    channelID = mBundle.getString("chlID");
                }
            }

            // Created before the builder is given the ID, so on API 26+ the channel exists when
            // the notification is posted.
            createNotificationChannel(channelID, channelName, channelDescription);

            // Default Sound
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(mContext, channelID);
            mBuilder.setContentTitle(title);
            mBuilder.setContentText(content);
            // The custom layouts are used only when all three bitmaps exist: the small view shows
            // the rounded image, the content and an HH:mm time such as "09:30", and the big view
            // shows the blurred image behind the plain one with the content.
            if(s2Bitmap != null && s3Bitmap != null && s4Bitmap != null) {
                java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("HH:mm");
                Date curDateTime = new Date();
                String dateTime = sdf.format(curDateTime);
                RemoteViews customNotification = new RemoteViews(getPackageName(), R.layout.custom_push_small);
                RemoteViews bigCustomNotification = new RemoteViews(getPackageName(), R.layout.custom_push_big);

                customNotification.setImageViewBitmap(R.id.ivPushImage, s2Bitmap);
                customNotification.setTextViewText(R.id.content, content);
                customNotification.setTextViewText(R.id.tvDateTime, dateTime);

                bigCustomNotification.setImageViewBitmap(R.id.ivBigBg, s3Bitmap);
                bigCustomNotification.setImageViewBitmap(R.id.ivBig, s4Bitmap);
                bigCustomNotification.setTextViewText(R.id.tvBigContent, content);

                mBuilder.setCustomContentView(customNotification);
                mBuilder.setCustomBigContentView(bigCustomNotification);
            } else {
                //This makes the notification grow on long text
                mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(content));
            }

            mBuilder.setAutoCancel(true);
            // On API 26+ the channel's settings decide sound and vibration, so these builder
            // values matter only on older versions.
            if(isPlaySound) {
                mBuilder.setSound(defaultSoundUri);
            }
            mBuilder.setContentIntent(PIntent);
            mBuilder.setDefaults(notificationParam.defaults);
            mBuilder.setPriority(notificationPriorty);
            mBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

            mBuilder.setSmallIcon(R.mipmap.ic_small_logo);

            // Set Large Icon
            if(s2Bitmap != null) {
                // The rounded image is the large icon when present, else the notification_icon
                // resource.
                mBuilder.setLargeIcon(s2Bitmap);
            } else {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.notification_icon);
                mBuilder.setLargeIcon(bitmap);
            }

            // Same badge handling as in sendNotification(Bundle).
            if(keys.contains("isChatNotification")){
                try {
                    String badge_count = mBundle.get("badge").toString();
                    int count = Integer.valueOf(badge_count);
                    ShortcutBadger.with(getApplicationContext()).count(count);
                }catch (Exception e){

                }
            }

            // Send Notification
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Shares the static niCount with sendNotification(Bundle), so IDs stay distinct across
            // both paths.
            notificationManager.notify(niCount++ /* ID of notification */, mBuilder.build());
        }

        /**
         * Works on API 26+ only; importance is raised to IMPORTANCE_HIGH before registration, with
         * vibration on and launcher badges off. Calling it again for an existing ID updates only
         * its name and description, so the importance stays as first registered.
         */
        private void createNotificationChannel(String channelId, String channelName, String description) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
                channel.setDescription(description);
                channel.enableVibration(true);
                channel.setShowBadge(false);
                channel.setImportance(NotificationManager.IMPORTANCE_HIGH);
                // Register the channel with the system; you can't change the importance
                // or other notification behaviors after this
                NotificationManager notificationManager = getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(channel);
            }
        }
        /**
         * Deletes the channel with this ID on API 26+; older versions have no channels, so nothing
         * happens there.
         */
        private void removeNotificationChannel(String channelId) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.deleteNotificationChannel(channelId);
            }
        }
        /**
         * Opens the system settings page for one notification channel of this app, identified by
         * package name and channel ID.
         */
        private void gotoSettingPage(String channelId){
            Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId);
            startActivity(intent);
        }

        private void sendNotification() {}
    }
}
