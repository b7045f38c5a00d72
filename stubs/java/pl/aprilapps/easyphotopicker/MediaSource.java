// Stand-in for pl.aprilapps.easyphotopicker.MediaSource (EasyImage is not served by the registry here).
// Written from the app's calls: the picker opens the gallery or the camera and hands the picked
// files back through handleActivityResult to a DefaultCallback.
package pl.aprilapps.easyphotopicker;

/** Where the picked files came from. */
public enum MediaSource {
    GALLERY,
    CAMERA_IMAGE
}
