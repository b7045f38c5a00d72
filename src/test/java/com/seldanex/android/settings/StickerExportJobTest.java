/*
 * Checks both sides of a sticker export. On the app side, tapping the messaging-app button on the
 * only pack row must start an enable-pack intent naming the pack id and the provider authority. On
 * the receiver side, the content provider under that same authority must answer the metadata,
 * sticker-list and asset queries for that pack. The messaging app's package is installed in
 * Robolectric's package manager before the export screen opens, and the member is logged in
 * through the stub server that supplies the pack.
 */
package com.seldanex.android.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.samplestickerapp.BuildConfig;
import com.example.samplestickerapp.StickerContentProvider;
import com.seldanex.android.AppDriver;
import com.seldanex.android.R;
import com.seldanex.android.content.activity.bottomview.MainContentActivity;
import com.seldanex.android.content.activity.exportSticker.ExportStickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sticker export: a pack goes to the messaging app, which reads it from the sticker provider. */
@RunWith(RobolectricTestRunner.class)
public class StickerExportJobTest {

    @Test
    public void anExportedPackIsServedByTheStickerProviderWithItsStickers() throws Exception {
        // The messaging app is installed.
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        AppDriver.loggedIn("sticker@example.com");
        MainContentActivity main = AppDriver.start(MainContentActivity.class);

        ExportStickerActivity export = Robolectric.buildActivity(ExportStickerActivity.class, new Intent(main, ExportStickerActivity.class)).setup().get();
        RecyclerView list = export.findViewById(R.id.recycler_view);
        // The pack list fills asynchronously; the wait ends once the adapter holds exactly one
        // pack, the row tapped below.
        AppDriver.waitUntil("the packs", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Robolectric does no real layout pass, so the list is measured and laid out by hand at
        // 1080x3000; without it getChildAt(0) would have no row to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        list.getChildAt(0).findViewById(R.id.rlWhatsApp).performClick();

        // A one-element array lets the lambda hand the matched intent out to the asserts after the
        // wait.
        Intent[] sent = new Intent[1];
        AppDriver.waitUntil("the intent to the messaging app", () -> {
            // Each poll takes the next started activity off Robolectric's queue, so any other
            // intent started first is skipped until the enable-pack action turns up.
            sent[0] = shadowOf(export).getNextStartedActivity();
            return sent[0] != null && "com.whatsapp.intent.action.ENABLE_STICKER_PACK".equals(sent[0].getAction());
        });
        assertEquals("com.whatsapp", sent[0].getPackage());
        assertEquals("seldanex_hearts", sent[0].getStringExtra("sticker_pack_id"));
        assertEquals(BuildConfig.CONTENT_PROVIDER_AUTHORITY, sent[0].getStringExtra("sticker_pack_authority"));

        // What the messaging app reads through the provider the intent names.
        Robolectric.setupContentProvider(StickerContentProvider.class, BuildConfig.CONTENT_PROVIDER_AUTHORITY);
        ContentResolver resolver = main.getContentResolver();
        // Built from the same authority the intent carried, so the queries reach the provider the
        // receiving app would use.
        Uri base = Uri.parse("content://" + BuildConfig.CONTENT_PROVIDER_AUTHORITY);
        // The metadata query must return the exported pack in its first row, with its id, name and
        // tray icon file.
        try (Cursor packs = resolver.query(Uri.withAppendedPath(base, "metadata"), null, null, null, null)) {
            assertTrue(packs.moveToFirst());
            assertEquals("seldanex_hearts", packs.getString(packs.getColumnIndexOrThrow(StickerContentProvider.STICKER_PACK_IDENTIFIER_IN_QUERY)));
            assertEquals("Hearts", packs.getString(packs.getColumnIndexOrThrow(StickerContentProvider.STICKER_PACK_NAME_IN_QUERY)));
            assertEquals("1.png", packs.getString(packs.getColumnIndexOrThrow(StickerContentProvider.STICKER_PACK_ICON_IN_QUERY)));
        }
        // The path ends in the pack id; the pack holds two stickers, and the last row's file name
        // is checked.
        try (Cursor stickers = resolver.query(Uri.withAppendedPath(base, "stickers/seldanex_hearts"), null, null, null, null)) {
            assertEquals(2, stickers.getCount());
            stickers.moveToLast();
            assertEquals("2.webp", stickers.getString(stickers.getColumnIndexOrThrow(StickerContentProvider.STICKER_FILE_NAME_IN_QUERY)));
        }
        // (Left open: closing a descriptor needs java.io opened to Robolectric on this JDK.)
        AssetFileDescriptor file = resolver.openAssetFileDescriptor(Uri.withAppendedPath(base, "stickers_asset/seldanex_hearts/2.webp"), "r");
        // A positive stat size shows the provider served a non-empty file for that sticker.
        assertTrue(file.getParcelFileDescriptor().getStatSize() > 0);
    }
}
