// Stand-in for pl.aprilapps.easyphotopicker.DefaultCallback (EasyImage is not served by the registry here).
// Written from the app's calls: the picker opens the gallery or the camera and hands the picked
// files back through handleActivityResult to a DefaultCallback.
package pl.aprilapps.easyphotopicker;

import androidx.annotation.NonNull;

/**
 * Receives the outcome of one pick: the files, an error, or a cancel. Error and cancel do nothing
 * unless overridden.
 */
public abstract class DefaultCallback {

    public abstract void onMediaFilesPicked(@NonNull MediaFile[] imageFiles, @NonNull MediaSource source);

    public void onImagePickerError(@NonNull Throwable error, @NonNull MediaSource source) {
    }

    public void onCanceled(@NonNull MediaSource source) {
    }
}
