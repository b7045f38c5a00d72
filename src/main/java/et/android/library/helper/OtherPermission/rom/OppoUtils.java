package et.android.library.helper.OtherPermission.rom;

import android.content.Context;
import android.content.Intent;

/**
 * ColorOS keeps the floating-window permission in its security center's list.
 */
public class OppoUtils {

    public static void applyOppoPermission(Context context, String message) {
        Intent intent = new Intent();
        intent.setClassName("com.coloros.safecenter", "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity");
        RomUtils.openPermissionScreen(context, message, intent);
    }
}
