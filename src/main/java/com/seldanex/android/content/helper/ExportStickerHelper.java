/*
 * Exports sticker packs to two other apps, each found by its package name. One app gets a link
 * opened through an intent. The other gets a local pack folder handed to AddStickerPackHelper. For
 * that second path, exportStickerToWhatsApp checks install state, then either downloads the pack's
 * JSON through fetchDataViaServer or reuses a saved copy. Both routes end in loadAndReadContent
 * and readContentFile, which turn base64 images into numbered files under PARENT_PATH, cache the
 * parsed pack, update AddStickerPackHelper's shared list and register content URIs. Disk and
 * network work runs on single-thread executors, and the final hand-off is posted to the main
 * looper.
 */
package com.seldanex.android.content.helper;

import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.widget.PopupWindow;

import com.seldanex.android.R;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppBuildInType;
import com.seldanex.android.content.module.ExportSticker;
import com.example.samplestickerapp.AddStickerPackHelper;
import com.example.samplestickerapp.ContentFileParser;
import com.example.samplestickerapp.Sticker;
import com.example.samplestickerapp.StickerPackV2;
import com.example.samplestickerapp.WhitelistCheck;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExportStickerHelper {
    /**
     * Epoch milliseconds of the last reload, as set by callers; while it stays 0, canRefresh
     * returns false.
     */
    public long mReloadTime = 0;
    public AppAlertView appAlertView;
    /**
     * Static but reassigned by every constructor call, so the last instance built decides the
     * folder for all of them; it resolves to the app files dir plus "/stickers_asset".
     */
    private static String PARENT_PATH;
    private List<StickerPackV2> stickerPackList;
    private Context mContext;

    /**
     * Per-identifier cache of parsed packs; once an identifier is present, readContentFile reuses
     * this entry instead of parsing the JSON again.
     */
    private Map<String, StickerPackV2> stickerPackV2List;
    /**
     * Shared by all instances and only ever added to, by loadData; the codes below tag which kind
     * of file a pattern stands for.
     */
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    private static final int METADATA_CODE = 1;
    private static final int METADATA_CODE_FOR_SINGLE_PACK = 2;
    private static final int STICKERS_CODE = 3;
    private static final int STICKERS_ASSET_CODE = 4;
    private static final String METADATA = "metadata";

    private static final int STICKER_PACK_TRAY_ICON_CODE = 5;
    private static ExportStickerHelper instance = null;
    private static final String CONTENT_FILE_NAME = "contents";
    static final String STICKERS = "stickers";
    static final String STICKERS_ASSET = "stickers_asset";

    /**
     * Lazily creates one shared instance from the first context passed; contexts given on later
     * calls are ignored.
     */
    public static ExportStickerHelper getSharedHelper(final Context pContext) {
        if (instance == null) {
            instance = new ExportStickerHelper(pContext);
        }
        return instance;
    }

    public ExportStickerHelper(final Context pcontext) {
        mContext = pcontext;
        PARENT_PATH = mContext.getFilesDir() + "/" + "stickers_asset";
        stickerPackV2List = new HashMap<>();
    }

    public boolean canRefresh() {
        // Threshold in seconds comes from the build config, with 120 passed as the fallback.
        int second = AppBuildInType.SharedBuildType().getIntegerValue("refreshListingDataManually", 120);
        if (mReloadTime > 0) {
            // Negative once mReloadTime is in the past; integer division truncates toward zero.
            // Example: a reload 600000 ms ago gives -600, and -600 < -120 returns true; 120500 ms
            // ago gives -120, which is not below -120, so false.
            long timeFind = (mReloadTime - System.currentTimeMillis()) / 1000;
            return timeFind < -second;
        }
        return false;
    }

    /**
     * Opens the link with ACTION_VIEW when the checked package is installed, otherwise shows an
     * alert; this branch replaces any current appAlertView without checking it first.
     */
    public void exportStickerToSignal(final String link) {
        if (isInstalledSignal()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            mContext.startActivity(intent);
        } else {
            appAlertView = new AppAlertView(mContext);
            appAlertView.setTitle(mContext.getResources().getString(R.string.Activity_Msg_Alert_Title));
            appAlertView.addMessage(mContext.getResources().getString(R.string.export_sticker_signal_not_found));
            appAlertView.setCanFocusable(false);
            appAlertView.addButton(R.string.general_confirm, null);
            appAlertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    appAlertView = null;
                }
            });
            appAlertView.show();
        }
    }

    /**
     * Returns true only when the export branch starts, meaning the app is installed and the pack
     * is not yet whitelisted. It returns before the background work finishes, so true says nothing
     * about success. A missing app or an already added pack both show an alert and return false.
     */
    public synchronized boolean exportStickerToWhatsApp(ExportSticker stickerPack) {
        boolean isError = false;
        boolean isInstalledWA = ExportStickerHelper.getSharedHelper(mContext).isInstalledWhatsApp();
        if (isInstalledWA) {
            if (!ExportStickerHelper.getSharedHelper(mContext).isInstalledPack(stickerPack.identifier)) {
                isError = true;
                // The saved JSON lives at PARENT_PATH/contents_<identifier>.json; whether it
                // exists decides between downloading and reusing it.
                File fileTemplate = new File(PARENT_PATH + "/" + CONTENT_FILE_NAME + "_" + stickerPack.identifier + ".json");
                File filePack = new File(PARENT_PATH + "/" + stickerPack.identifier);
                if (!fileTemplate.exists()) { // load template
                    // Downloads the JSON to that path, then reads it and adds the pack on its own
                    // thread; the title passed here has no prefix, while the reuse branch below
                    // adds one.
                    fetchDataViaServer(stickerPack.identifier, stickerPack.title, stickerPack.whatsAppJson, PARENT_PATH, CONTENT_FILE_NAME + "_" + stickerPack.identifier + ".json", true, false);
                } else {
                    // File work runs off the main thread; read failures are only printed, and the
                    // hand-off below is posted either way.
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(() -> {
                        if (stickerPackV2List.containsKey(stickerPack.identifier) && filePack.exists()) {
                            try {
                                loadAndReadContent(stickerPack.identifier);
                            } catch (FileNotFoundException | RuntimeException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                loadAndReadContent(stickerPack.identifier);
                            } catch (FileNotFoundException | RuntimeException e) {
                                e.printStackTrace();
                            }
                        }
                        Handler handler = new Handler(Looper.getMainLooper());
                        // AddStickerPackHelper is called on the main looper after a 50 ms delay,
                        // with the title prefixed by "BiBi ".
                        handler.postDelayed(() -> {
                            AddStickerPackHelper.getSharedPack(mContext).addStickerPackToWhatsApp(stickerPack.identifier, "BiBi " + stickerPack.title, mContext.getPackageManager());
                        }, 50);
                    });
                    // shutdown lets the queued task finish and then ends the thread.
                    executor.shutdown();
                }

            } else {
                // show alert already exported
                if (appAlertView == null) {
                    // The null check keeps a second alert from stacking over one still open; the
                    // dismiss listener clears the field so the next call can show one again.
                    appAlertView = new AppAlertView(mContext);
                    appAlertView.setTitle(mContext.getResources().getString(R.string.Activity_Msg_Alert_Title));
                    appAlertView.addMessage(mContext.getResources().getString(R.string.export_sticker_whatsapp_already_exported));
                    appAlertView.setCanFocusable(false);
                    appAlertView.addButton(R.string.general_confirm, null);
                    appAlertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            appAlertView = null;
                        }
                    });
                    appAlertView.show();
                }
            }
        } else {
            appAlertView = new AppAlertView(mContext);
            appAlertView.setTitle(mContext.getResources().getString(R.string.Activity_Msg_Alert_Title));
            appAlertView.addMessage(mContext.getResources().getString(R.string.export_sticker_whatsapp_not_found));
            appAlertView.setCanFocusable(false);
            appAlertView.addButton(R.string.general_confirm, null);
            appAlertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    appAlertView = null;
                }
            });
            appAlertView.show();
        }
        return isError;
    }

    public boolean isInstalledPack(final String packageId) {
        // Delegates to WhitelistCheck with the pack identifier; a true result sends
        // exportStickerToWhatsApp to the already-exported alert.
        return WhitelistCheck.isWhitelisted(mContext, packageId);
    }

    public boolean isInstalledWhatsApp() {
        return WhitelistCheck.isPackageInstalled("com.whatsapp", mContext.getPackageManager());
    }

    private boolean isInstalledSignal() {
        return WhitelistCheck.isPackageInstalled("org.thoughtcrime.securesms", mContext.getPackageManager());
    }

    private void loadAndReadContent(String identifier) throws FileNotFoundException {
        // A missing file reaches the caller as FileNotFoundException; the finally closes the
        // stream even when parsing throws.
        InputStream inputStream = new FileInputStream(PARENT_PATH + "/" + CONTENT_FILE_NAME + "_" + identifier + ".json");
        try {
            readContentFile(Objects.requireNonNull(mContext), inputStream, identifier);
        } finally {
            closeQuietly(inputStream);
        }
    }

    /**
     * Synchronized on the instance, so calls from the download and reuse executors run one at a
     * time. The stream is ignored when the identifier is already cached.
     */
    private synchronized void readContentFile(Context context, InputStream contentsInputStream, String identifier) {
        try {
            StickerPackV2 stickerPack;
            if (!stickerPackV2List.containsKey(identifier)) {
                stickerPack = ContentFileParser.parseStickerPacks(contentsInputStream);
            } else {
                stickerPack = stickerPackV2List.get(identifier);
            }
            // Rejects an identifier whose folder would resolve outside PARENT_PATH, such as one
            // containing "../"; the IOException becomes the RuntimeException below.
            if (!isInside(new File(PARENT_PATH), new File(PARENT_PATH, stickerPack.identifier))) {
                throw new IOException("Invalid sticker pack identifier: " + stickerPack.identifier);
            }
            // The tray is 1.png and the stickers are 1.webp, 2.webp and so on in list order, so
            // the extensions keep the tray apart from the first sticker; existing files are kept,
            // not rewritten.
            File trayFile = new File(PARENT_PATH + "/" + stickerPack.identifier, 1 + ".png");
            if (!trayFile.exists()) {
                toImage(toBitmap(stickerPack.tray_image), Bitmap.CompressFormat.PNG, PARENT_PATH + "/" + stickerPack.identifier, 1 + ".png");
            }
            stickerPack.trayImageFile = "1.png";
            int index = 1;
            // File names are set on every sticker even when its file already exists, so a cached
            // pack still carries them.
            for (Sticker sticker : stickerPack.getStickers()) {
                File stickerFile = new File(PARENT_PATH + "/" + stickerPack.identifier, index + ".webp");
                if (!stickerFile.exists()) {
                    toImage(toBitmap(sticker.image_data), Bitmap.CompressFormat.WEBP, PARENT_PATH + "/" + stickerPack.identifier, index + ".webp");
                }
                sticker.imageFileName = index + ".webp";
                index++;
            }
            stickerPackV2List.put(stickerPack.identifier, stickerPack);
            // This local list shadows the field of the same name; it holds the packs stored in
            // AddStickerPackHelper under "sticker_pack", or a new empty list.
            ArrayList<StickerPackV2> stickerPackV2List = new ArrayList<>();
            if (AddStickerPackHelper.stickerPackV2List.containsKey("sticker_pack")) {
                stickerPackV2List = AddStickerPackHelper.stickerPackV2List.get("sticker_pack");
            }
            // Get index for remove old data
            int findIndex = -1;
            // Identifiers match case-insensitively; the old entry is removed and the new one
            // appended, so the refreshed pack moves to the end.
            for (int i = 0; i < stickerPackV2List.size(); i++) {
                StickerPackV2 stickerPackFind = stickerPackV2List.get(i);
                if (stickerPack.identifier.equalsIgnoreCase(stickerPackFind.identifier)) {
                    findIndex = i;
                    break;
                }
            }
            if (findIndex != -1) stickerPackV2List.remove(findIndex);
            stickerPackV2List.add(stickerPack);
            loadData(stickerPack);
            // Stored back so the list is kept under the key even when the key was absent and the
            // list was created here.
            AddStickerPackHelper.stickerPackV2List.put("sticker_pack", stickerPackV2List);
        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
            // Wrapped as unchecked, which is what the executor callers catch as RuntimeException.
            throw new RuntimeException("contents file has some issues: " + e.getMessage(), e);
        }
    }

    private List<StickerPackV2> getStickerPackList() {
        return AddStickerPackHelper.stickerPackV2List.get("sticker_pack");
    }

    public Map<String, StickerPackV2> getStickerPackV2List() {
        // Returns the live cache map, so changes made by callers affect readContentFile.
        return stickerPackV2List;
    }

    private void loadData(StickerPackV2 stickerPackV2) {
        // Adds one pattern for the tray and one per sticker, matching the file names from
        // readContentFile; patterns are added on every call, including repeat calls for the same
        // pack.
        MATCHER.addURI("com.seldanex.android.stickercontentprovider", PARENT_PATH + "/" + stickerPackV2.identifier + "/1.png", STICKER_PACK_TRAY_ICON_CODE);
        int index = 1;
        for (Sticker sticker : stickerPackV2.getStickers()) {
            MATCHER.addURI("com.seldanex.android.stickercontentprovider", PARENT_PATH + "/" + stickerPackV2.identifier + "/" + index + ".webp", STICKERS_ASSET_CODE);
            index++;
        }
    }

    /**
     * Runs on its own single-thread executor and returns at once. It streams the URL to
     * folder/fileName in 1 KB chunks, parses the file with loadAndReadContent, then posts the
     * hand-off with a 50 ms delay.
     */
    private void fetchDataViaServer(String identifier, String title, String link, String folder, String fileName, boolean needDownloadNext, boolean isSinglePackMode) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executorService.execute(() -> {
            InputStream input = null;
            OutputStream output = null;
            File target = null;
            try {
                URL url = new URL(link);
                URLConnection connection = url.openConnection();
                connection.connect();
                int lenghtOfFile = connection.getContentLength();
                input = new BufferedInputStream(url.openStream(), 8192);
                File filePath = new File(folder);
                filePath.mkdirs();
                // Refuses a fileName that would land outside folder once canonical paths are
                // resolved.
                if (!isInside(filePath, new File(folder, fileName))) {
                    throw new IOException("Invalid file name: " + fileName);
                }
                output = new FileOutputStream(folder + "/" + fileName);
                // target is set only after the output file opens, so the catch deletes only a file
                // this call created.
                target = new File(folder, fileName);
                byte[] data = new byte[1024];
                int count;
                while ((count = input.read(data)) != -1) { // Write data
                    output.write(data, 0, count);
                }
                output.flush();
                // Reads by identifier, so fileName must be contents_<identifier>.json for this to
                // find the download; the flush above makes the full content visible to the reader.
                loadAndReadContent(identifier);
                // Close streams
                output.close();
                Handler handler2 = new Handler(Looper.getMainLooper());
                handler2.postDelayed(() -> {
                    AddStickerPackHelper.getSharedPack(mContext).addStickerPackToWhatsApp(identifier, title, mContext.getPackageManager());
                }, 50);
            } catch (Exception e) {
                // Any failure, including a parse error thrown by loadAndReadContent, deletes the
                // downloaded file, so the next export downloads it again.
                e.printStackTrace();
                closeQuietly(output);
                if (target != null) {
                    target.delete();
                }
            } finally {
                // Closing output again after the success path is harmless; closeQuietly ignores
                // null and swallows IOException.
                closeQuietly(input);
                closeQuietly(output);
            }
        });
        executorService.shutdown();
    }

    private static boolean isInside(File base, File file) throws IOException {
        // The appended separator means a sibling such as stickers_asset2 is not inside
        // stickers_asset, and the base folder itself does not count as inside either.
        String basePath = base.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(basePath);
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    private Bitmap toBitmap(String base64) {
        // Decodes with DEFAULT flags; BitmapFactory returns null when the bytes are not a
        // decodable image.
        byte[] decodedString = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
    }

    /**
     * Creates the folder as needed and writes the bitmap at quality 50; PNG ignores the quality
     * value, while WebP uses it. Errors are printed, not thrown, so callers can't tell that a
     * write failed.
     */
    private void toImage(Bitmap bitmap, Bitmap.CompressFormat format, String path, String fileName) {
        FileOutputStream out = null;
        try {
            File f = new File(path);
            f.mkdirs();
            out = new FileOutputStream(path + "/" + fileName);
            bitmap.compress(format, 50, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(out);
        }
    }
}
