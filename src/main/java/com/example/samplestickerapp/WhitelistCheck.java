package com.example.samplestickerapp;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

/**
 * Asks the messaging app whether a sticker pack of this app is already added. The messaging app
 * answers through its whitelist-check content provider; without the app the answer is false.
 */
public class WhitelistCheck {
    private static final String CONSUMER_WHATSAPP_PACKAGE_NAME = "com.whatsapp";
    private static final String STICKER_APP_AUTHORITY = ".provider.sticker_whitelist_check";
    private static final String QUERY_PATH = "is_whitelisted";
    private static final String QUERY_RESULT_COLUMN_NAME = "result";
    private static final String AUTHORITY_QUERY_PARAM = "authority";
    private static final String IDENTIFIER_QUERY_PARAM = "identifier";

    public static boolean isWhitelisted(Context context, String identifier) {
        try {
            if (!isPackageInstalled(CONSUMER_WHATSAPP_PACKAGE_NAME, context.getPackageManager())) {
                return false;
            }
            Uri queryUri = new Uri.Builder()
                    .scheme(ContentResolver.SCHEME_CONTENT)
                    .authority(CONSUMER_WHATSAPP_PACKAGE_NAME + STICKER_APP_AUTHORITY)
                    .appendPath(QUERY_PATH)
                    .appendQueryParameter(AUTHORITY_QUERY_PARAM, BuildConfig.CONTENT_PROVIDER_AUTHORITY)
                    .appendQueryParameter(IDENTIFIER_QUERY_PARAM, identifier)
                    .build();
            try (Cursor cursor = context.getContentResolver().query(queryUri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getInt(cursor.getColumnIndexOrThrow(QUERY_RESULT_COLUMN_NAME)) == 1;
                }
            }
        } catch (Exception e) {
            // A missing or refusing provider counts as not added.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * True when the package is installed and enabled.
     */
    public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            return packageManager.getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
