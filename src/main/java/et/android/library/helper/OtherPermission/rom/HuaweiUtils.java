/*
 * Sends the user to a screen of the system manager where this app may be allowed to draw over
 * other apps, with its notification management screen as a second choice.
 */
package et.android.library.helper.OtherPermission.rom;

import android.content.Context;
import android.content.Intent;

/**
 * EMUI keeps the floating-window permission in its system manager's overlay list.
 */
public class HuaweiUtils {

    public static void applyPermission(Context context, String message) {
        Intent intent = new Intent();
        intent.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity");
        Intent notificationManagerIntent = new Intent();
        notificationManagerIntent.setClassName("com.huawei.systemmanager", "com.huawei.notificationmanager.ui.NotificationManagmentActivity");
        // The intents are tried in the order given; when neither opens, RomUtils falls back to the
        // app's details screen, then to a toast of message.
        RomUtils.openPermissionScreen(context, message, intent, notificationManagerIntent);
    }
}
