/*
 * Checks and requests single runtime permissions through ContextCompat and the AndroidX
 * activity-result API. The notification permission gets a shortcut that skips the request when it
 * is already granted.
 */
package com.seldanex.android.content.helper;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public class PermissionHelper {
    public static boolean hasPermission(Activity activity, String permission) {
        int checkSelfPermission = ContextCompat.checkSelfPermission(activity, permission);
        return checkSelfPermission == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(AppCompatActivity activity, String permission, PermissionHelperCallback callback) {
        // Registers a new launcher on every call; AndroidX requires registration before the
        // activity reaches STARTED, so calling this later throws IllegalStateException.
        ActivityResultLauncher<String> requestPermissionLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                (isGranted) -> {
                    // A null callback still launches the request but ignores the answer.
                    if(callback != null) {
                        callback.didRequestPermissionResult(isGranted);
                    }
                });
        requestPermissionLauncher.launch(permission);
    }

    public static boolean hasNotificationPermission(Activity activity){
        return PermissionHelper.hasPermission(activity, Manifest.permission.POST_NOTIFICATIONS);
    }

    public static void requestNotificationPermission(AppCompatActivity activity, PermissionHelperCallback callback){
        if(PermissionHelper.hasNotificationPermission(activity)){
            if(callback != null) {
                // When the permission is already granted, the callback fires synchronously and no
                // launcher is registered.
                callback.didRequestPermissionResult(true);
            }
        } else {
            requestPermission(activity, Manifest.permission.POST_NOTIFICATIONS, callback);
        }
    }

    public interface PermissionHelperCallback {
        void didRequestPermissionResult(boolean isGranted);
    }
}
