package et.android.library.helper.OtherPermission.rom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.lang.reflect.Method;

/**
 * Tells which vendor ROM the device runs, for the ROMs that keep the floating-window permission
 * on their own settings screen.
 */
public class RomUtils {
    private static final String TAG = "RomUtils";

    public static boolean checkIsMiuiRom() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    public static boolean checkIsMeizuRom() {
        String display = getSystemProperty("ro.build.display.id");
        if (TextUtils.isEmpty(display)) display = Build.DISPLAY;
        return display != null && display.toLowerCase().contains("flyme");
    }

    public static boolean checkIsHuaweiRom() {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toUpperCase().contains("HUAWEI");
    }

    public static boolean checkIs360Rom() {
        return Build.MANUFACTURER != null && (Build.MANUFACTURER.toUpperCase().contains("QIKU") || Build.MANUFACTURER.contains("360"));
    }

    public static boolean checkIsOppoRom() {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toUpperCase().contains("OPPO");
    }

    /**
     * A system property through the hidden SystemProperties class; "" when unset or unreadable.
     */
    static String getSystemProperty(String name) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            Object value = get.invoke(null, name);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Opens the first of the given screens that exists. When none does, the app's details screen
     * is tried, and when that fails too the message is shown as a toast.
     */
    static void openPermissionScreen(Context context, String message, Intent... intents) {
        for (Intent intent : intents) {
            if (startActivity(context, intent)) return;
        }
        Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        if (!startActivity(context, details)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    private static boolean startActivity(Context context, Intent intent) {
        try {
            // Needed because the context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Log.d(TAG, "cannot open " + intent + ": " + e.getMessage());
            return false;
        }
    }
}
