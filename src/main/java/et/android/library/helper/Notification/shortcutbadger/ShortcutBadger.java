package et.android.library.helper.Notification.shortcutbadger;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Sets the unread count shown on the app's launcher icon, through the badge broadcast that
 * badge-capable launchers listen for. Launchers without badge support ignore it; a count of 0
 * clears the badge.
 */
public class ShortcutBadger {
    private static final String TAG = "ShortcutBadger";
    private static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    private final Context mContext;

    private ShortcutBadger(Context context) {
        mContext = context;
    }

    public static ShortcutBadger with(Context context) {
        return new ShortcutBadger(context);
    }

    public void count(int badgeCount) {
        setBadge(mContext, badgeCount);
    }

    /**
     * A negative count is sent as 0. Does nothing when the package has no launcher activity.
     */
    public static void setBadge(Context context, int badgeCount) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent == null || launchIntent.getComponent() == null) {
            Log.d(TAG, "no launcher activity, badge not set");
            return;
        }
        ComponentName component = launchIntent.getComponent();

        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", Math.max(badgeCount, 0));
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
    }
}
