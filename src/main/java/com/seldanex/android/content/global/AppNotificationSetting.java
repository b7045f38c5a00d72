/*
 * Decides whether to ask the user to turn notifications on and, if so, opens
 * EnableNotificationActivity for a result from the current activity. A prompt needs the configured
 * minutes to have passed since the last one and the stored prompt count to be below the configured
 * maximum, both kept in the preferences file named after the app. Static flags carry state between
 * calls: IsAlertShown blocks new prompts while one is pending or open, and IsAllDisable lets
 * onActivityResume recheck after both settings were off.
 */
package com.seldanex.android.content.global;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;

import com.seldanex.android.R;
import com.seldanex.android.content.MyApplication;
import com.seldanex.android.content.activity.EnableNotificationActivity;
import com.seldanex.android.content.activity.setting.SettingsActivity;
import com.seldanex.android.content.dialog.BaseDialog;
import com.seldanex.android.content.helper.ActivityResultHelper;
import com.seldanex.android.content.module.Member;

import et.android.library.helper.util.NotificationsUtils;

import java.util.Calendar;

public class AppNotificationSetting {

    private static final String FlagOfShowNotificationTime = "FlagOfShowNotificationTime";
    private static final String FlagOfShowNotificationAlert = "FlagOfShowNotificationAlert";
    private static boolean IsAlertShown = false;
    private static boolean IsAllDisable = false;

    public static int getShowNotificationAlertMaxCount() {
        return AppBuildInType.SharedBuildType().getIntegerValue(AppBuildInType.NotificationSetting_ShowAlertCount, 5);
    }

    /**
     * Gap between prompts in minutes, default 5; showEnableNotificationAlert multiplies it by 60
     * 000 to get milliseconds.
     */
    public static int getShowNotificationALertIgnoreTime() {
        return AppBuildInType.SharedBuildType().getIntegerValue(AppBuildInType.NotificationSetting_ShowAlertInterval, 5);
    }

    public static void showEnableNotificationAlert() {
        if (IsAlertShown)
            return;

        Activity mActivity = MyApplication.getApplication().mCurrentActivity;

        String androidAppName = mActivity.getResources().getString(R.string.app_name);
        SharedPreferences GlobalSharedPref = mActivity.getSharedPreferences(androidAppName, Context.MODE_PRIVATE);
        long currentTimeInMillis = Calendar.getInstance().getTimeInMillis();
        // Example with a 5 minute interval and now at 1 000 000 ms: requiredShownTime is 700 000,
        // so a last prompt at 800 000 returns here and one at 600 000 goes on. With no stored time
        // this check is skipped.
        if (GlobalSharedPref.contains(FlagOfShowNotificationTime)) {
            long LastShownTime = GlobalSharedPref.getLong(FlagOfShowNotificationTime, currentTimeInMillis);
            long requiredShownTime = currentTimeInMillis  - (getShowNotificationALertIgnoreTime() * 60 * 1000);
            if (requiredShownTime <= LastShownTime)
                return;
        }

        int LastTimeShowAlertCount = GlobalSharedPref.getInt(FlagOfShowNotificationAlert, 0);
        if (LastTimeShowAlertCount >= getShowNotificationAlertMaxCount()) {
            return;
        }

        Member sharedInstance = AppGlobal.mMember();

        Boolean isDeviceDisable = !NotificationsUtils.isNotificationEnabled(mActivity);
        Boolean isUserDisable = sharedInstance.isDisableNotification();

        // Time and count are written before the prompt is attempted, so a prompt later skipped
        // because another dialog is open still counts and restarts the interval.
        if (isDeviceDisable || isUserDisable) {
            SharedPreferences.Editor editor = GlobalSharedPref.edit();

            editor.putLong(FlagOfShowNotificationTime, currentTimeInMillis);
            editor.putInt(FlagOfShowNotificationAlert, LastTimeShowAlertCount + 1);
            editor.apply();

            // The first argument is true whenever the device setting is off and false only when
            // just the account setting is off; IsAllDisable is set only when both are off. Any
            // gender other than "female", compared in lower case, is passed as male.
            IsAllDisable = false;
            if (isDeviceDisable && isUserDisable) {
                IsAllDisable = true;
                ShowNotificationAlert(true, !sharedInstance.mGender.toLowerCase().equals("female"));
            } else if (isUserDisable) {
                ShowNotificationAlert(false, !sharedInstance.mGender.toLowerCase().equals("female"));
            } else {
                ShowNotificationAlert(true, !sharedInstance.mGender.toLowerCase().equals("female"));
            }
        }
    }

    public static void pushToAppNotificationSetting(Activity activity) {
        Intent nextActivity = new Intent(activity, SettingsActivity.class);
        nextActivity.putExtra("NotificationSetting", true);
        nextActivity.putExtra("comeFrom", "1");
        activity.startActivity(nextActivity);
    }

    public static void UpdateAppNotificationSetting(final Activity activity) {
    }

    public static void ShowNotificationAlert(final boolean isDeviceDisable, final boolean isMale) {
        // Without a usable current activity (null, finishing, or destroyed on API 17+) this
        // re-posts itself every 500 ms until one appears; IsAlertShown stays unset while waiting.
        if (MyApplication.getApplication().mCurrentActivity == null
                || MyApplication.getApplication().mCurrentActivity.isFinishing()
                || (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && MyApplication.getApplication().mCurrentActivity.isDestroyed())) {
            //wait for app ready ...
            Handler updateHandler = new Handler();
            updateHandler.postDelayed(new Runnable() {
                public void run() {
                    ShowNotificationAlert(isDeviceDisable, isMale);
                }
            }, 500);

            return;
        }

        // Set before the 1 second delay so calls in between return early; only the skip below or
        // the result callback clears it.
        IsAlertShown = true;

        Handler updateHandler = new Handler();
        updateHandler.postDelayed(() -> {

            // If another dialog is showing, the prompt is skipped and IsAlertShown is cleared.
            if (BaseDialog.isDialogShown()) {
                IsAlertShown = false;
                return;
            }

            Intent intent = new Intent(MyApplication.getApplication(), EnableNotificationActivity.class);
            intent.putExtra("IsDevice", isDeviceDisable);

            // The current activity is read again here, so it may differ from the one checked
            // above.
            ActivityResultHelper.init(MyApplication.getApplication().mCurrentActivity).startForResult(intent, 0, new ActivityResultHelper.Callback() {
                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    IsAlertShown = false;
                }
            });
        }, 1000);
    }

    /**
     * Acts only after a prompt with both settings off; once the device reports notifications
     * enabled, the flag is cleared so this runs once, then UpdateAppNotificationSetting is called.
     */
    public static void onActivityResume() {
        if (IsAllDisable) {
            Activity mActivity = MyApplication.getApplication().mCurrentActivity;

            if (NotificationsUtils.isNotificationEnabled(mActivity)) {
                IsAllDisable = false;
                UpdateAppNotificationSetting(mActivity);
            }
        }
    }

    /**
     * Removes both throttle keys from the preferences file named "MyApp", written asynchronously
     * by apply.
     */
    public static void clearSharedPreferences() {
        Activity mActivity = MyApplication.getApplication().mCurrentActivity;
        SharedPreferences.Editor editor = MyApplication.getApplication().getSharedPreferences("MyApp", 0).edit();

        editor.remove(FlagOfShowNotificationTime);
        editor.remove(FlagOfShowNotificationAlert);
        editor.apply();
    }
}
