package com.seldanex.android.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.seldanex.android.AppDriver;
import com.seldanex.android.R;
import com.seldanex.android.content.activity.bottomview.MainContentActivity;
import com.seldanex.android.content.activity.managephoto.CropPhotoActivity;
import com.seldanex.android.content.activity.member.ViewProfile.SelfProfileActivity;
import com.seldanex.android.content.activity.member.photoManage.MemberPhotoRecyclerView;
import com.seldanex.android.content.activity.bottomview.LeftMenuRecyclerView;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.module.DrawerItem;
import com.seldanex.android.content.module.Photo;

import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import stubserver.PhotoController;
import stubserver.Store;

/** Uploading, cropping and managing one's photos; the image browser; photo verification. */
@RunWith(RobolectricTestRunner.class)
public class PhotoJobTest {

    /** Clicks the view showing text in the popup the app showed last (or a parent that reacts). */
    static void tap(String text) throws Exception {
        AppDriver.waitUntil("popup with " + text, () -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing() && click(popup.getContentView(), text);
        });
    }

    static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) return v.performClick();
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The view itself or the parent that takes its clicks. */
    static View clickable(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
    }

    /** The grid cells showing a photo, in the grid's order. */
    static java.util.List<View> cells(View view, java.util.List<View> found) {
        if (view instanceof androidx.cardview.widget.CardView && view.getVisibility() == View.VISIBLE
                && view.findViewById(R.id.rlMainPhoto).getVisibility() == View.VISIBLE && view.hasOnClickListeners()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) cells(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    /** Taps the index-th photo of the grid and the option of the menu it opens. */
    static void choose(Activity activity, int index, int option) throws Exception {
        AppDriver.waitUntil("grid laid out", () -> cells(grid(activity), new java.util.ArrayList<>()).size() > index);
        cells(grid(activity), new java.util.ArrayList<>()).get(index).performClick();
        tap(activity.getString(option));
    }

    /** A member as sign-up leaves one, logged in on this device. */
    static Store.Member me(String email) throws Exception {
        Store.Member me = AppDriver.loggedIn(email);
        me.set("name", "Mia");
        me.set("gender", "F");
        me.set("birthday", "1995-03-04");
        return me;
    }

    /** "My photos" from the side menu of the main screen, its list loaded. */
    static SelfProfileActivity openMyPhotos() throws Exception {
        MainContentActivity main = AppDriver.start(MainContentActivity.class);
        LeftMenuRecyclerView menu = main.findViewById(R.id.leftMenuRecyclerView);
        for (DrawerItem item : menu.drawerItems) {
            if (item.id == 2) menu.onItemClickListener.onItemInfoClicked(null, item);
        }
        SelfProfileActivity photos = AppDriver.follow(SelfProfileActivity.class);
        AppDriver.waitUntil("photo list", () -> photos.findViewById(R.id.rlPhotoContent).getVisibility() == View.VISIBLE);
        return photos;
    }

    static MemberPhotoRecyclerView grid(Activity activity) {
        return activity.findViewById(R.id.memberPhotoRecyclerView);
    }

    /** A JPEG of the given size, as the gallery's file. */
    static Uri image(String name, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff336699);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    /** Taps the upload cell, chooses the album and answers with the images picked there. */
    static void uploadFromGallery(SelfProfileActivity photos, Uri... picked) throws Exception {
        int before = grid(photos).photoDatas.size();
        View upload = grid(photos).findViewById(R.id.rlUploadPhoto);
        clickable(upload).performClick();
        tap(photos.getString(R.string.general_confirm));
        tap(photos.getString(R.string.general_album));
        Intent gallery = shadowOf(photos).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        Intent answer = new Intent();
        ClipData clip = ClipData.newRawUri("", picked[0]);
        for (int i = 1; i < picked.length; i++) clip.addItem(new ClipData.Item(picked[i]));
        answer.setClipData(clip);
        shadowOf(photos).receiveResult(gallery, Activity.RESULT_OK, answer);
        AppDriver.waitUntil("photos in the grid", () -> grid(photos).photoDatas.size() == before + picked.length);
    }

    @Test
    public void twoPhotosFromTheGalleryUploadAndShowInTheGrid() throws Exception {
        Store.Member me = me("upload@example.com");
        SelfProfileActivity photos = openMyPhotos();
        uploadFromGallery(photos, image("a.jpg", 640, 480), image("b.jpg", 300, 500));

        assertEquals(2, PhotoController.PHOTOS.size());
        for (int i = 0; i < 2; i++) {
            Photo shown = grid(photos).photoDatas.get(i);
            assertEquals(PhotoController.PHOTOS.get(i).url, shown.mPhotoURL);
            try (InputStream in = new URL(shown.mPhotoURL).openStream()) {
                assertTrue(in.readAllBytes().length > 100);
            }
        }
        // The first photo became the profile photo.
        assertEquals(PhotoController.PHOTOS.get(0).url, me.profile.getString("photo"));
    }

    /** Opens the crop screen of the first photo, its image and saved rectangle loaded. */
    static CropPhotoActivity openCrop(SelfProfileActivity photos) throws Exception {
        choose(photos, 0, R.string.photo_manage_option_crop);
        CropPhotoActivity crop = AppDriver.follow(CropPhotoActivity.class);
        AppDriver.waitUntil("image to crop", () -> crop.findViewById(R.id.layoutDimView).getVisibility() == View.GONE);
        return crop;
    }

    /** Saves the crop and hands its result back to the photo screen. */
    static void save(SelfProfileActivity photos, CropPhotoActivity crop) throws Exception {
        crop.findViewById(R.id.btnSave).performClick();
        AppDriver.waitUntil("crop saved", crop::isFinishing);
        shadowOf(photos).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        AppDriver.current = photos;
    }

    @Test
    public void croppingStoresTheRectangleAndShowsIt() throws Exception {
        me("crop@example.com");
        SelfProfileActivity photos = openMyPhotos();
        uploadFromGallery(photos, image("c.jpg", 640, 480));

        CropPhotoActivity crop = openCrop(photos);
        // The user drags the square window to (100, 50) - (400, 350).
        ((CropImageView) crop.findViewById(R.id.cropImageView)).setCropRect(new Rect(100, 50, 400, 350));
        save(photos, crop);
        PhotoController.Photo stored = PhotoController.PHOTOS.get(0);
        assertEquals("100,50,300,300", stored.crop.getString("crop_x") + "," + stored.crop.getString("crop_y") + ","
                + stored.crop.getString("crop_w") + "," + stored.crop.getString("crop_h"));
        // The grid's photo now carries the crop's origin, which the profile's pages crop by.
        AppDriver.waitUntil("cropped photo listed", () -> grid(photos).photoDatas.get(0).mPhotoURL.endsWith("?x=100&y=50"));

        // Opened again, the crop screen shows the stored window: saved unchanged, it stays.
        save(photos, openCrop(photos));
        assertEquals("100", PhotoController.PHOTOS.get(0).crop.getString("crop_x"));
        assertEquals("50", PhotoController.PHOTOS.get(0).crop.getString("crop_y"));
    }

    @Test
    public void theSecondPhotoSetAsMainBecomesTheProfilePhoto() throws Exception {
        Store.Member me = me("main@example.com");
        SelfProfileActivity photos = openMyPhotos();
        uploadFromGallery(photos, image("d.jpg", 400, 400), image("e.jpg", 400, 400));

        choose(photos, 1, R.string.photo_manage_option_set_as_main);
        tap(photos.getString(R.string.general_confirm));
        String second = PhotoController.PHOTOS.get(1).url;
        AppDriver.waitUntil("main photo", () -> second.equals(me.profile.optString("photo")));
        assertEquals(second, AppGlobal.mMember().mPhoto);
        assertTrue(grid(photos).photoDatas.get(1).mMainPhoto);
    }

    @Test
    public void aRemovedPhotoLeavesTheGridAndTheServer() throws Exception {
        me("remove@example.com");
        SelfProfileActivity photos = openMyPhotos();
        uploadFromGallery(photos, image("f.jpg", 400, 400), image("g.jpg", 400, 400));
        String kept = PhotoController.PHOTOS.get(1).url;

        choose(photos, 0, R.string.photo_manage_option_delete);
        tap(photos.getString(R.string.general_confirm));
        AppDriver.waitUntil("photo removed", () -> PhotoController.PHOTOS.size() == 1);
        AppDriver.waitUntil("grid reloaded", () -> grid(photos).photoDatas.size() == 1 && grid(photos).photoDatas.get(0).mPhotoURL.equals(kept));
    }
}
