/*
 * Opens the security center's permission editor for this app, so the user can grant it the
 * floating-window permission.
 */
package et.android.library.helper.OtherPermission.rom;

import android.content.Context;
import android.content.Intent;

/**
 * MIUI keeps the floating-window permission in its security center's permission editor.
 */
public class MiuiUtils {

    public static void applyMiuiPermission(Context context, String message) {
        Intent editor = new Intent("miui.intent.action.APP_PERM_EDITOR");
        editor.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
        editor.putExtra("extra_pkgname", context.getPackageName());

        // This carries the same action and package extra as editor but names a second editor
        // activity; it is tried only when editor cannot be started.
        Intent oldEditor = new Intent("miui.intent.action.APP_PERM_EDITOR");
        oldEditor.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
        oldEditor.putExtra("extra_pkgname", context.getPackageName());

        // When neither opens, RomUtils falls back to the app's details screen, then to a toast of
        // message.
        RomUtils.openPermissionScreen(context, message, editor, oldEditor);
    }
}
