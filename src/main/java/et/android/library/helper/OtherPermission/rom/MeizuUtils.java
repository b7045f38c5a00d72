/*
 * Opens the security app's per-app screen for this package, so the user can change its permissions
 * there.
 */
package et.android.library.helper.OtherPermission.rom;

import android.content.Context;
import android.content.Intent;

/**
 * Flyme keeps app permissions on its security app's per-app screen.
 */
public class MeizuUtils {

    public static void applyPermission(Context context, String message) {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity");
        // This extra tells that screen which app to show.
        intent.putExtra("packageName", context.getPackageName());
        RomUtils.openPermissionScreen(context, message, intent);
    }
}
