package et.android.library.helper.OtherPermission.rom;

import android.content.Context;
import android.content.Intent;

/**
 * 360 ROMs keep the floating-window permission on a settings page of their own, or in the 360
 * security app.
 */
public class QikuUtils {

    public static void applyPermission(Context context, String message) {
        Intent settings = new Intent();
        settings.setClassName("com.android.settings", "com.android.settings.Settings$OverlaySettingsActivity");
        Intent safe = new Intent();
        safe.setClassName("com.qihoo360.mobilesafe", "com.qihoo360.mobilesafe.ui.index.AppEnterActivity");
        RomUtils.openPermissionScreen(context, message, settings, safe);
    }
}
