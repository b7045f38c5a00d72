package com.example.samplestickerapp;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.seldanex.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Hands a sticker pack to the messaging app. The packs ready to be served are kept in
 * stickerPackV2List under "sticker_pack".
 */
public class AddStickerPackHelper {
    private static final String ACTION_ENABLE_STICKER_PACK = "com.whatsapp.intent.action.ENABLE_STICKER_PACK";
    private static final String CONSUMER_WHATSAPP_PACKAGE_NAME = "com.whatsapp";

    public static Map<String, ArrayList<StickerPackV2>> stickerPackV2List = new HashMap<>();

    private static AddStickerPackHelper sAddStickerPackHelper;
    private Context mContext;

    /**
     * Keeps the latest context, which starts the messaging app's add screen.
     */
    public static AddStickerPackHelper getSharedPack(Context context) {
        if (sAddStickerPackHelper == null) {
            sAddStickerPackHelper = new AddStickerPackHelper();
        }
        if (context != null) {
            sAddStickerPackHelper.mContext = context;
        }
        return sAddStickerPackHelper;
    }

    /**
     * Opens the messaging app's screen that adds the pack served by this app's sticker provider.
     * Without the app a toast says so.
     */
    public void addStickerPackToWhatsApp(String identifier, String stickerPackName, PackageManager packageManager) {
        if (!WhitelistCheck.isPackageInstalled(CONSUMER_WHATSAPP_PACKAGE_NAME, packageManager)) {
            Toast.makeText(mContext, R.string.export_sticker_whatsapp_not_found, Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent();
        intent.setAction(ACTION_ENABLE_STICKER_PACK);
        intent.setPackage(CONSUMER_WHATSAPP_PACKAGE_NAME);
        intent.putExtra(Constants.EXTRA_STICKER_PACK_ID, identifier);
        intent.putExtra(Constants.EXTRA_STICKER_PACK_AUTHORITY, BuildConfig.CONTENT_PROVIDER_AUTHORITY);
        intent.putExtra(Constants.EXTRA_STICKER_PACK_NAME, stickerPackName);
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mContext, R.string.export_sticker_whatsapp_not_found, Toast.LENGTH_LONG).show();
        }
    }
}
