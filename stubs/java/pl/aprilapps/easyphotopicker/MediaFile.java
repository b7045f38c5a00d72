// Stand-in for pl.aprilapps.easyphotopicker.MediaFile (EasyImage is not served by the registry here).
// Written from the app's calls: the picker opens the gallery or the camera and hands the picked
// files back through handleActivityResult to a DefaultCallback.
package pl.aprilapps.easyphotopicker;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.File;

/** One picked image: the uri it was picked under and a local file holding its bytes. */
public class MediaFile {
    private final Uri mUri;
    private final File mFile;

    public MediaFile(@NonNull Uri uri, @NonNull File file) {
        mUri = uri;
        mFile = file;
    }

    @NonNull
    public Uri getUri() {
        return mUri;
    }

    @NonNull
    public File getFile() {
        return mFile;
    }
}
