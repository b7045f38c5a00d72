/*
 * Sends the user to a system screen where the app can be allowed to draw over other apps.
 * gotToSetting chooses a path by API level. Below Android 6.0 it hands off to a vendor helper
 * selected by ROM checks. From 6.0 on it uses one ROM's own helper or the generic
 * overlay-permission settings screen for this package. When launching that screen fails, the
 * message is shown as a short toast; below 6.0, on a ROM none of the checks recognize, nothing
 * happens.
 */
package et.android.library.helper.OtherPermission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import et.android.library.helper.OtherPermission.rom.HuaweiUtils;
import et.android.library.helper.OtherPermission.rom.MeizuUtils;
import et.android.library.helper.OtherPermission.rom.MiuiUtils;
import et.android.library.helper.OtherPermission.rom.OppoUtils;
import et.android.library.helper.OtherPermission.rom.QikuUtils;
import et.android.library.helper.OtherPermission.rom.RomUtils;

import java.lang.reflect.Field;

public class FloatWindowManager {
    private static final String TAG = "FloatWindowManager";
    private static volatile FloatWindowManager instance;

    /**
     * Double-checked locking: volatile makes the fully constructed instance visible to other
     * threads that skip the synchronized block.
     */
    public static FloatWindowManager getInstance() {
        if (instance == null) {
            synchronized (FloatWindowManager.class) {
                if (instance == null) {
                    instance = new FloatWindowManager();
                }
            }
        }
        return instance;
    }



    public void gotToSetting(Context context, String message) {
        applyPermission(context,message);
    }

    private void applyPermission(Context context, String message) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {//6.0才用动态权限
            // The checks run in this order and the first match wins; a ROM that matches none gets
            // no prompt at all.
            if (RomUtils.checkIsMiuiRom()) {
                MiuiUtils.applyMiuiPermission(context, message);
            } else if (RomUtils.checkIsMeizuRom()) {
                MeizuUtils.applyPermission(context, message);
            } else if (RomUtils.checkIsHuaweiRom()) {
                HuaweiUtils.applyPermission(context, message);
            } else if (RomUtils.checkIs360Rom()) {
                QikuUtils.applyPermission(context, message);
            } else if (RomUtils.checkIsOppoRom()) {
                OppoUtils.applyOppoPermission(context, message);
            }
        } else {
            commonROMPermissionApply(context, message);
        }
    }

    private void commonROMPermissionApply(Context context, String message) {
        // This ROM keeps its own helper even on 6.0+, bypassing the generic settings intent.
        if (RomUtils.checkIsMeizuRom()) {
            MeizuUtils.applyPermission(context, message);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    commonROMPermissionApplyInternal(context);
                } catch (Exception e) {
                    // Any failure, such as a missing field or no activity able to handle the
                    // intent, falls back to showing the message as a toast.
                    Log.e(TAG, Log.getStackTraceString(e));
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        }
    }


    public static void commonROMPermissionApplyInternal(Context context) throws NoSuchFieldException, IllegalAccessException {
        // The action name is read reflectively as a static field, hence get(null); it throws
        // NoSuchFieldException if Settings lacks the field.
        Field field = Settings.class.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
        Intent intent = new Intent(field.get(null).toString());
        // NEW_TASK allows starting the activity from a non-Activity Context such as the
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The "package:" URI scopes the settings screen to this app.
        Uri uri = Uri.parse("package:" + context.getPackageName());
        intent.setData(uri);
        context.startActivity(intent);
    }
}
