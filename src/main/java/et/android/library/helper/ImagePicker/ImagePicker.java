package et.android.library.helper.ImagePicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import pl.aprilapps.easyphotopicker.EasyImage;
import pl.aprilapps.easyphotopicker.MediaFile;

/**
 * Picks photos from the camera or the gallery and hands them back as local files.
 * <p>
 * The gallery is opened with request code {@link #RequestCode_Album}; its result is read with
 * {@link #onActivityResult}, which copies the picked photos into the cache folder "ImagePicker",
 * named with the extension of their MIME type (.jpg, .png, .gif, ...). The camera goes through
 * EasyImage with its own request codes ({@link #isPickerResult}); that result is read with
 * getPicker(..).handleActivityResult(..). Results come back to the fragment when one is given,
 * else to the activity.
 */
public class ImagePicker {
    private static final String TAG = "ImagePicker";
    public static final int RequestCode_Album = 4001;
    /** Local broadcast sent each time a picker screen is opened. */
    public static final String Action_LogImagePickerEvent = "LogImagePickerEvent";

    private static final String FOLDER = "ImagePicker";

    /**
     * How many photos one gallery pick may return; above 1 the gallery allows multiple selection.
     * The files are not cut to this number: callers check it.
     */
    public int canSelectFileCount = 1;

    public void openCamera(Activity activity, Fragment fragment) {
        if (activity == null) return;
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(Action_LogImagePickerEvent));
        EasyImage easyImage = getPicker(EasyImage.REQUEST_CAMERA, activity);
        try {
            if (fragment != null) {
                easyImage.openCameraForImage(fragment);
            } else {
                easyImage.openCameraForImage(activity);
            }
        } catch (Exception e) {
            Log.e(TAG, "cannot open camera: " + e.getMessage());
        }
    }

    public void openAlbum(Activity activity, Fragment fragment) {
        if (activity == null) return;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, canSelectFileCount > 1);
        startPicker(activity, fragment, intent, RequestCode_Album);
    }

    /**
     * The gallery pick of request code {@link #RequestCode_Album}, copied to local files in the
     * order picked. Another code, a cancelled pick or no data gives an empty list; a picked item
     * that cannot be read is left out.
     */
    public ArrayList<File> onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ArrayList<File> files = new ArrayList<>();
        if (requestCode != RequestCode_Album || resultCode != Activity.RESULT_OK || data == null) return files;

        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                if (clipData.getItemAt(i).getUri() != null) uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }

        for (Uri uri : uris) {
            try {
                files.add(copyToFile(activity, uri));
            } catch (IOException e) {
                Log.e(TAG, "cannot read " + uri + ": " + e.getMessage());
            }
        }
        return files;
    }

    /**
     * Whether the request code is one of the camera or gallery codes EasyImage answers.
     */
    public static boolean isPickerResult(int requestCode) {
        return requestCode == EasyImage.REQUEST_CAMERA || requestCode == EasyImage.REQUEST_GALLERY;
    }

    public EasyImage getPicker(int requestCode, Activity activity) {
        return new EasyImage.Builder(activity).allowMultiple(canSelectFileCount > 1).build();
    }

    public ArrayList<File> getPhotoFiles(MediaFile[] mediaFiles) {
        ArrayList<File> files = new ArrayList<>();
        if (mediaFiles == null) return files;
        for (MediaFile mediaFile : mediaFiles) {
            files.add(mediaFile.getFile());
        }
        return files;
    }

    /**
     * The photo decoded at no more than maxSize pixels (width x height), keeping its proportions,
     * so its JPEG stays well under maxSize bytes. Null when the file is not an image that can be
     * decoded.
     */
    public static Bitmap resizeImageWithSize(File file, int maxSize) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null;

            // The largest power-of-two step that still leaves at least maxSize pixels.
            int sampleSize = 1;
            while ((long) (bounds.outWidth / (sampleSize * 2)) * (bounds.outHeight / (sampleSize * 2)) >= maxSize) {
                sampleSize *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            if (bitmap == null) return null;

            long pixels = (long) bitmap.getWidth() * bitmap.getHeight();
            if (pixels <= maxSize) return bitmap;

            double scale = Math.sqrt((double) maxSize / pixels);
            int width = Math.max(1, (int) (bitmap.getWidth() * scale));
            int height = Math.max(1, (int) (bitmap.getHeight() * scale));
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
            if (scaled != bitmap) bitmap.recycle();
            return scaled;
        } catch (OutOfMemoryError e) {
            Log.e(TAG, "resizeImageWithSize: out of memory");
            return null;
        }
    }

    /**
     * The clockwise rotation (0, 90, 180 or 270) the photo's EXIF orientation asks for; 0 when
     * there is none or the photo cannot be read. A Uri without scheme is read as a file path.
     */
    public static int getRotationFromFile(Context context, Uri uri) {
        try {
            if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                return new ExifInterface(uri.getPath()).getRotationDegrees();
            }
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                if (in == null) return 0;
                return new ExifInterface(in).getRotationDegrees();
            }
        } catch (Exception e) {
            Log.d(TAG, "getRotationFromFile: " + e.getMessage());
            return 0;
        }
    }

    private void startPicker(Activity activity, Fragment fragment, Intent intent, int requestCode) {
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(Action_LogImagePickerEvent));
        try {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        } catch (Exception e) {
            Log.e(TAG, "cannot open picker: " + e.getMessage());
        }
    }

    private static File newImageFile(Context context, String extension) throws IOException {
        File folder = new File(context.getCacheDir(), FOLDER);
        if (!folder.exists() && !folder.mkdirs()) throw new IOException("cannot create " + folder);
        return File.createTempFile("IMG_", extension, folder);
    }

    private static File copyToFile(Context context, Uri uri) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        String mimeType = resolver.getType(uri);
        String extension = mimeType == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        if (extension == null) extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        if ("jpeg".equalsIgnoreCase(extension)) extension = "jpg";

        File file = newImageFile(context, TextUtils.isEmpty(extension) ? "" : "." + extension);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) throw new IOException("no data");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            file.delete();
            throw e;
        }
        return file;
    }
}
