/*
 * Matches each request URI against four patterns, then either builds an in-memory cursor from the
 * pack list held by AddStickerPackHelper or opens one of the pack's image files read-only. Every
 * lookup goes through getStickerPackList and findPack, so a pack can be reached only while it sits
 * in that shared map, and nothing is cached here between calls. Query results register the request
 * URI for change notifications. Insert, delete and update always throw, so the provider can only
 * be read.
 */
package com.example.samplestickerapp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves the exported sticker packs to the messaging app: the packs' metadata, each pack's
 * stickers, and the tray and sticker image files. The packs are those ExportStickerHelper published
 * in AddStickerPackHelper.stickerPackV2List under "sticker_pack"; their images are the files it
 * wrote to files/stickers_asset/&lt;identifier&gt;/.
 */
public class StickerContentProvider extends ContentProvider {

    /**
     * Column names of the pack metadata cursor; packCursor adds each row's values in this same
     * order.
     */
    public static final String STICKER_PACK_IDENTIFIER_IN_QUERY = "sticker_pack_identifier";
    public static final String STICKER_PACK_NAME_IN_QUERY = "sticker_pack_name";
    public static final String STICKER_PACK_PUBLISHER_IN_QUERY = "sticker_pack_publisher";
    public static final String STICKER_PACK_ICON_IN_QUERY = "sticker_pack_icon";
    public static final String ANDROID_APP_DOWNLOAD_LINK_IN_QUERY = "android_play_store_link";
    public static final String IOS_APP_DOWNLOAD_LINK_IN_QUERY = "ios_app_download_link";
    public static final String PUBLISHER_EMAIL = "sticker_pack_publisher_email";
    public static final String PUBLISHER_WEBSITE = "sticker_pack_publisher_website";
    public static final String PRIVACY_POLICY_WEBSITE = "sticker_pack_privacy_policy_website";
    public static final String LICENSE_AGREENMENT_WEBSITE = "sticker_pack_license_agreement_website";
    public static final String IMAGE_DATA_VERSION = "image_data_version";
    public static final String AVOID_CACHE = "whatsapp_will_not_cache_stickers";
    public static final String ANIMATED_STICKER_PACK = "animated_sticker_pack";

    /**
     * Column names of the per-pack sticker cursor built by stickerCursor.
     */
    public static final String STICKER_FILE_NAME_IN_QUERY = "sticker_file_name";
    public static final String STICKER_FILE_EMOJI_IN_QUERY = "sticker_emoji";

    /**
     * Path roots of the URIs; STICKERS_ASSET is also the folder under the app's files directory
     * that openAssetFile reads images from.
     */
    static final String METADATA = "metadata";
    static final String STICKERS = "stickers";
    static final String STICKERS_ASSET = "stickers_asset";

    /**
     * Codes returned by MATCHER; query, getType and openAssetFile switch on them, and a URI
     * matching none gives NO_MATCH, which lands in their default branch.
     */
    private static final int METADATA_CODE = 1;
    private static final int METADATA_CODE_FOR_SINGLE_PACK = 2;
    private static final int STICKERS_CODE = 3;
    private static final int STICKERS_ASSET_CODE = 4;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        String authority = BuildConfig.CONTENT_PROVIDER_AUTHORITY;
        MATCHER.addURI(authority, METADATA, METADATA_CODE);
        // "*" matches exactly one path segment, so "metadata/pack1" gives code 2 with "pack1" as
        // the identifier, while stickers_asset needs two segments: identifier, then file name.
        MATCHER.addURI(authority, METADATA + "/*", METADATA_CODE_FOR_SINGLE_PACK);
        MATCHER.addURI(authority, STICKERS + "/*", STICKERS_CODE);
        MATCHER.addURI(authority, STICKERS_ASSET + "/*/*", STICKERS_ASSET_CODE);
    }

    @Override
    public boolean onCreate() {
        // Nothing to set up, since pack data is read from the static map on every call.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        switch (MATCHER.match(uri)) {
            case METADATA_CODE:
                return packCursor(uri, getStickerPackList());
            case METADATA_CODE_FOR_SINGLE_PACK: {
                List<StickerPackV2> packs = new ArrayList<>();
                // An unknown identifier leaves the list empty, so the caller gets a cursor with
                // the columns but no rows instead of an error.
                StickerPackV2 pack = findPack(uri.getLastPathSegment());
                if (pack != null) packs.add(pack);
                return packCursor(uri, packs);
            }
            case STICKERS_CODE:
                // findPack may return null here; stickerCursor then returns an empty cursor.
                return stickerCursor(uri, findPack(uri.getLastPathSegment()));
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        if (MATCHER.match(uri) != STICKERS_ASSET_CODE) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        List<String> segments = uri.getPathSegments();
        // The identifier is the second-to-last segment and the file name the last, matching the
        // two wildcards of the STICKERS_ASSET pattern.
        String identifier = segments.get(segments.size() - 2);
        String fileName = segments.get(segments.size() - 1);
        StickerPackV2 pack = findPack(identifier);
        // Only the pack's own tray and sticker files are served.
        if (pack == null || !packFileNames(pack).contains(fileName)) {
            throw new FileNotFoundException("No sticker file " + fileName + " in pack " + identifier);
        }
        // Resolves files/stickers_asset/<identifier>/<fileName>; because the name was checked
        // against the pack's own list, only file names taken from the pack are joined here.
        File file = new File(new File(new File(getContext().getFilesDir(), STICKERS_ASSET), identifier), fileName);
        // Offset 0 with UNKNOWN_LENGTH hands out the whole file; ParcelFileDescriptor.open throws
        // FileNotFoundException when the file does not exist on disk.
        return new AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0, AssetFileDescriptor.UNKNOWN_LENGTH);
    }

    @Override
    public String getType(Uri uri) {
        String authority = BuildConfig.CONTENT_PROVIDER_AUTHORITY;
        switch (MATCHER.match(uri)) {
            case METADATA_CODE:
                // Cursor MIME types: "dir" for the multi-row metadata and sticker lists, "item"
                // for the single-pack metadata.
                return "vnd.android.cursor.dir/vnd." + authority + "." + METADATA;
            case METADATA_CODE_FOR_SINGLE_PACK:
                return "vnd.android.cursor.item/vnd." + authority + "." + METADATA;
            case STICKERS_CODE:
                return "vnd.android.cursor.dir/vnd." + authority + "." + STICKERS;
            case STICKERS_ASSET_CODE:
                // Chosen by extension only: a name ending in ".png" is PNG, any other name is
                // reported as WebP.
                return uri.getLastPathSegment().endsWith(".png") ? "image/png" : "image/webp";
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    private List<StickerPackV2> getStickerPackList() {
        // Returns the shared list itself, not a copy; when the key is absent, a fresh empty list
        // is returned, so callers never see null.
        List<StickerPackV2> packs = AddStickerPackHelper.stickerPackV2List.get("sticker_pack");
        return packs == null ? new ArrayList<>() : packs;
    }

    private StickerPackV2 findPack(String identifier) {
        for (StickerPackV2 pack : getStickerPackList()) {
            // Linear scan; the first pack whose identifier matches wins.
            if (pack.identifier.equals(identifier)) return pack;
        }
        return null;
    }

    /**
     * The tray image name comes first, then each sticker's file name; openAssetFile uses this list
     * only through contains, so duplicates do no harm.
     */
    private static List<String> packFileNames(StickerPackV2 pack) {
        List<String> names = new ArrayList<>();
        names.add(pack.trayImageFile);
        for (Sticker sticker : pack.getStickers()) {
            names.add(sticker.imageFileName);
        }
        return names;
    }

    private Cursor packCursor(Uri uri, List<StickerPackV2> packs) {
        // Thirteen columns; the thirteen values added per row below must keep this order.
        MatrixCursor cursor = new MatrixCursor(new String[]{
                STICKER_PACK_IDENTIFIER_IN_QUERY, STICKER_PACK_NAME_IN_QUERY, STICKER_PACK_PUBLISHER_IN_QUERY,
                STICKER_PACK_ICON_IN_QUERY, ANDROID_APP_DOWNLOAD_LINK_IN_QUERY, IOS_APP_DOWNLOAD_LINK_IN_QUERY,
                PUBLISHER_EMAIL, PUBLISHER_WEBSITE, PRIVACY_POLICY_WEBSITE, LICENSE_AGREENMENT_WEBSITE,
                IMAGE_DATA_VERSION, AVOID_CACHE, ANIMATED_STICKER_PACK});
        for (StickerPackV2 pack : packs) {
            cursor.newRow()
                    .add(pack.identifier)
                    .add(pack.name)
                    .add(pack.publisher)
                    .add(pack.trayImageFile)
                    .add("https://play.google.com/store/apps/details?id=" + getContext().getPackageName())
                    .add("")
                    .add("")
                    .add("")
                    .add("")
                    .add("")
                    .add("1")
                    .add(0)
                    .add(0);
        }
        // Lets observers registered on this URI be told when the content changes.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    private Cursor stickerCursor(Uri uri, StickerPackV2 pack) {
        MatrixCursor cursor = new MatrixCursor(new String[]{STICKER_FILE_NAME_IN_QUERY, STICKER_FILE_EMOJI_IN_QUERY});
        if (pack != null) {
            for (Sticker sticker : pack.getStickers()) {
                // Emojis are joined with commas, so ["a", "b"] becomes "a,b"; a null list is sent
                // as "".
                cursor.addRow(new Object[]{sticker.imageFileName, sticker.emojis == null ? "" : TextUtils.join(",", sticker.emojis)});
            }
        }
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The provider only serves data; any write is refused.
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }
}
