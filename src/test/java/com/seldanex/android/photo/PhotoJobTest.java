/*
 * Robolectric tests of the photo screens: gallery upload, cropping, setting the main photo,
 * removing, review marks, another member's view, the image browser, hiding, camera verification
 * and refused files. Static helpers drive the UI. tap and click find a view by its exact text in
 * the latest popup window and click it or its nearest clickable parent. cells and choose find the
 * photo cards in a grid and open their menus, and uploadFromGallery answers the album picker
 * itself with ClipData. The server side is read from PhotoController.PHOTOS through of and
 * compared with the grid's photoDatas. withPhotos and viewedBy let a test upload as one member and
 * then look as another on the same device.
 */
package com.seldanex.android.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.seldanex.android.AppDriver;
import com.seldanex.android.Popups;
import com.seldanex.android.R;
import com.seldanex.android.content.activity.bottomview.LeftMenuRecyclerView;
import com.seldanex.android.content.activity.bottomview.MainContentActivity;
import com.seldanex.android.content.activity.imageBrowser.ImageBrowserActivity;
import com.seldanex.android.content.activity.managephoto.CropPhotoActivity;
import com.seldanex.android.content.activity.member.ViewProfile.MemberProfileActivity;
import com.seldanex.android.content.activity.member.ViewProfile.SelfProfileActivity;
import com.seldanex.android.content.activity.member.photoManage.MemberPhotoRecyclerView;
import com.seldanex.android.content.activity.photoVerification.CustomCameraActivity;
import com.seldanex.android.content.activity.photoVerification.PhotoVerificationActivity;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.module.DrawerItem;
import com.seldanex.android.content.module.Photo;
import com.seldanex.android.content.module.PopupOrRedirectData;
import com.seldanex.android.request.PhotoRequest;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import et.android.library.connection.ETConnection;
import stubserver.PhotoController;
import stubserver.Store;

/** Uploading, cropping and managing one's photos; the image browser; photo verification. */
@RunWith(RobolectricTestRunner.class)
public class PhotoJobTest {

    /** Clicks the view showing text in the popup the app showed last (or a parent that reacts). */
    static void tap(String text) throws Exception {
        // Each poll takes the application's latest PopupWindow. Having no popup, having one that
        // isn't showing, or not finding the text all return false, so the wait tries again.
        AppDriver.waitUntil("popup with " + text, () -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing() && click(popup.getContentView(), text);
        });
    }

    /** Clicks the view showing text (or the parent that takes its clicks); false when none shows it. */
    static boolean click(View view, String text) {
        // A TextView matches only when its entire text equals the string, not a part of it. The
        // search is depth-first and stops at the first view whose click went through.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return clickable(view).performClick();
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
        // Starting at the view itself, it climbs through parents until one has a click listener,
        // because rows often put the listener on a container around the label.
        return view;
    }

    /** The grid cells showing a photo, in the grid's order. */
    static List<View> cells(View view, List<View> found) {
        // A cell counts only when it is a visible CardView with a click listener whose rlMainPhoto
        // is visible, which leaves out cards that show no photo.
        if (view instanceof androidx.cardview.widget.CardView && view.getVisibility() == View.VISIBLE
                && view.findViewById(R.id.rlMainPhoto).getVisibility() == View.VISIBLE && view.hasOnClickListeners()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            // The search goes on into children even after a match, so cards are collected
            // depth-first in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) cells(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    /** Taps the index-th photo of the grid and the option of the menu it opens. */
    static void choose(Activity activity, int index, int option) throws Exception {
        // The grid binds the photos of the last answer at its next layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The wait needs more than index cells. The cells are then collected again for the click,
        // because the list from the last poll isn't kept.
        AppDriver.waitUntil("grid laid out", () -> cells(grid(activity), new ArrayList<>()).size() > index);
        cells(grid(activity), new ArrayList<>()).get(index).performClick();
        // option is a string resource id, and the menu entry is found by that string's text.
        tap(activity.getString(option));
    }

    /** The member's photos on the server, oldest first. */
    static List<PhotoController.Photo> of(Store.Member member) {
        // Owners are compared by identity, and the server's list order is kept, so index 0 is the
        // earliest upload.
        List<PhotoController.Photo> photos = new ArrayList<>();
        for (PhotoController.Photo photo : PhotoController.PHOTOS) {
            if (photo.owner == member) photos.add(photo);
        }
        return photos;
    }

    /** A member as sign-up leaves one, logged in on this device. */
    static Store.Member me(String email) throws Exception {
        Store.Member me = AppDriver.loggedIn(email);
        // viewedBy waits for the profile name to start with the name set here, and it later
        // changes the viewer's gender from the value set here.
        me.set("name", "Mia");
        me.set("gender", "F");
        me.set("birthday", "1995-03-04");
        return me;
    }

    /** Starts the app at the main screen and taps the side menu's item of the given id. */
    static void sideMenu(int id) throws Exception {
        // Every call starts a new main screen. The handler is invoked with a null view for each
        // drawer item whose id matches.
        LeftMenuRecyclerView menu = AppDriver.start(MainContentActivity.class).findViewById(R.id.leftMenuRecyclerView);
        for (DrawerItem item : menu.drawerItems) {
            if (item.id == id) menu.onItemClickListener.onItemInfoClicked(null, item);
        }
    }

    /** "My photos" from the side menu of the main screen, its list loaded. */
    static SelfProfileActivity openMyPhotos() throws Exception {
        // Side-menu id 2 leads to SelfProfileActivity, as the follow on the next line checks.
        sideMenu(2);
        SelfProfileActivity photos = AppDriver.follow(SelfProfileActivity.class);
        // The loading cover hides once the profile's photo list is in.
        AppDriver.waitUntil("photo list", () -> photos.findViewById(R.id.progress_layout).getVisibility() == View.GONE);
        return photos;
    }

    /** The photo grid of the own or another member's profile. */
    static MemberPhotoRecyclerView grid(Activity activity) {
        return activity.findViewById(R.id.memberPhotoRecyclerView);
    }

    /** A JPEG of the given size, as the gallery's file. */
    static Uri image(String name, int width, int height) throws Exception {
        // The file goes into the app's cache directory under the caller's name, so reusing a name
        // writes over the earlier file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // One opaque colour fills the bitmap, which is then written as a JPEG at quality 90, so
        // the file is a real decodable image of the requested size.
        bitmap.eraseColor(0xff336699);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * Taps the upload cell, chooses the album and answers with the files picked there; waits
     * until the grid shows the given number more.
     */
    static void uploadFromGallery(SelfProfileActivity photos, int added, Uri... picked) throws Exception {
        // The count before the upload is the base for the wait at the end.
        int before = grid(photos).photoDatas.size();
        View upload = grid(photos).findViewById(R.id.rlUploadPhoto);
        // The upload cell's own view may have no listener, so the click goes to the nearest parent
        // that has one.
        clickable(upload).performClick();
        // The upload asks for confirmation first and then offers a source; the album choice is the
        // one taken here.
        tap(photos.getString(R.string.general_confirm));
        tap(photos.getString(R.string.general_album));
        // The album choice starts an activity for a result. The test checks that it is an
        // ACTION_GET_CONTENT request and answers it itself.
        Intent gallery = shadowOf(photos).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        Intent answer = new Intent();
        // The first URI creates the ClipData and the rest are added as items, so at least one URI
        // must be passed.
        ClipData clip = ClipData.newRawUri("", picked[0]);
        for (int i = 1; i < picked.length; i++) clip.addItem(new ClipData.Item(picked[i]));
        answer.setClipData(clip);
        // The result is delivered as RESULT_OK with the clip, the way a picker with multiple
        // selection would return it.
        shadowOf(photos).receiveResult(gallery, Activity.RESULT_OK, answer);
        // With added at 0 there is nothing to wait for, because the refused-file test checks its
        // toast instead.
        if (added > 0) AppDriver.waitUntil("photos in the grid", () -> grid(photos).photoDatas.size() == before + added);
    }

    @Test
    public void twoPhotosFromTheGalleryUploadAndShowInTheGrid() throws Exception {
        Store.Member me = me("upload@example.com");
        SelfProfileActivity photos = openMyPhotos();
        uploadFromGallery(photos, 2, image("a.jpg", 640, 480), image("b.jpg", 300, 500));

        assertEquals(2, of(me).size());
        for (int i = 0; i < 2; i++) {
            Photo shown = grid(photos).photoDatas.get(i);
            // Grid order matches the server's upload order, and each address is fetched to prove
            // the stub server serves more than 100 bytes of image.
            assertEquals(of(me).get(i).url, shown.mPhotoURL);
            try (InputStream in = new URL(shown.mPhotoURL).openStream()) {
                assertTrue(in.readAllBytes().length > 100);
            }
        }
        // The first photo became the profile photo.
        assertEquals(of(me).get(0).url, me.profile.getString("photo"));
    }

    /** Opens the crop screen of the first photo, its image and saved rectangle loaded. */
    static CropPhotoActivity openCrop(SelfProfileActivity photos) throws Exception {
        choose(photos, 0, R.string.photo_manage_option_crop);
        CropPhotoActivity crop = AppDriver.follow(CropPhotoActivity.class);
        // The dim cover becoming GONE marks the image and its saved rectangle as loaded.
        AppDriver.waitUntil("image to crop", () -> crop.findViewById(R.id.layoutDimView).getVisibility() == View.GONE);
        return crop;
    }

    /** Saves the crop and hands its result back to the photo screen. */
    static void save(SelfProfileActivity photos, CropPhotoActivity crop) throws Exception {
        crop.findViewById(R.id.btnSave).performClick();
        AppDriver.waitUntil("crop saved", crop::isFinishing);
        // The finished crop screen's result is not passed back automatically. The test hands it to
        // the photo screen with the crop screen's own starting intent, result code and data.
        shadowOf(photos).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // Back in front of the finished crop screen.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(photos);
        AppDriver.current = photos;
    }

    @Test
    public void croppingStoresTheRectangleAndShowsIt() throws Exception {
        Store.Member me = me("crop@example.com");
        SelfProfileActivity photos = openMyPhotos();
        uploadFromGallery(photos, 1, image("c.jpg", 640, 480));

        CropPhotoActivity crop = openCrop(photos);
        // The user drags the square window to (100, 50) - (400, 350).
        ((CropImageView) crop.findViewById(R.id.cropImageView)).setCropRect(new Rect(100, 50, 400, 350));
        save(photos, crop);
        PhotoController.Photo stored = of(me).get(0);
        assertEquals("100,50,300,300", stored.crop.getString("crop_x") + "," + stored.crop.getString("crop_y") + ","
                + stored.crop.getString("crop_w") + "," + stored.crop.getString("crop_h"));
        // The grid's photo now carries the crop's origin, which the profile's pages crop by.
        AppDriver.waitUntil("cropped photo listed", () -> grid(photos).photoDatas.get(0).mPhotoURL.endsWith("?x=100&y=50"));

        // Opened again, the crop screen shows the stored window: saved unchanged, it stays.
        save(photos, openCrop(photos));
        assertEquals("100", of(me).get(0).crop.getString("crop_x"));
        assertEquals("50", of(me).get(0).crop.getString("crop_y"));
    }

    @Test
    public void theSecondPhotoSetAsMainBecomesTheProfilePhoto() throws Exception {
        Store.Member me = me("main@example.com");
        SelfProfileActivity photos = openMyPhotos();
        uploadFromGallery(photos, 2, image("d.jpg", 400, 400), image("e.jpg", 400, 400));

        // Index 1 is the second upload, so the change can be seen against the first upload, which
        // became main automatically.
        choose(photos, 1, R.string.photo_manage_option_set_as_main);
        tap(photos.getString(R.string.general_confirm));
        String second = of(me).get(1).url;
        // The app's global member photo, the server profile and the grid's main flag must all
        // point at the second photo.
        AppDriver.waitUntil("main photo", () -> second.equals(AppGlobal.mMember().mPhoto));
        assertEquals(second, me.profile.getString("photo"));
        assertTrue(grid(photos).photoDatas.get(1).mMainPhoto);
    }

    @Test
    public void aRemovedPhotoLeavesTheGridAndTheServer() throws Exception {
        Store.Member me = me("remove@example.com");
        SelfProfileActivity photos = openMyPhotos();
        uploadFromGallery(photos, 2, image("f.jpg", 400, 400), image("g.jpg", 400, 400));
        // The second photo's address should be the only one left after the first photo is removed.
        String kept = of(me).get(1).url;

        choose(photos, 0, R.string.photo_manage_option_delete);
        tap(photos.getString(R.string.general_confirm));
        AppDriver.waitUntil("photo removed", () -> of(me).size() == 1);
        // The server must drop the photo first, and then the reloaded grid must hold exactly the
        // kept photo.
        AppDriver.waitUntil("grid reloaded", () -> grid(photos).photoDatas.size() == 1 && grid(photos).photoDatas.get(0).mPhotoURL.equals(kept));
    }

    @Test
    public void photosUnderReviewShowOnlyTheirOwnMark() throws Exception {
        Store.Member me = withPhotos("reviewed@example.com", 2);
        // Reviewed meanwhile: the first still waits, the second was turned down.
        of(me).get(0).approvalStatus = "";
        of(me).get(1).approvalStatus = "0";
        SelfProfileActivity photos = openMyPhotos();
        // The wait ends only when the grid holds the turned-down status, and the short idle then
        // lets the cards bind before they are read.
        AppDriver.waitUntil("review listed", () -> grid(photos).photoDatas.size() == 2 && "0".equals(grid(photos).photoDatas.get(1).mApprovalStatus));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        List<View> shown = cells(grid(photos), new ArrayList<>());
        // Each card shows exactly one mark: the waiting mark for "" and the unapproved mark for
        // "0".
        assertEquals(View.VISIBLE, shown.get(0).findViewById(R.id.rlWaitingForApprove).getVisibility());
        assertEquals(View.GONE, shown.get(0).findViewById(R.id.rlUnApprovePhoto).getVisibility());
        assertEquals(View.VISIBLE, shown.get(1).findViewById(R.id.rlUnApprovePhoto).getVisibility());
        assertEquals(View.GONE, shown.get(1).findViewById(R.id.rlWaitingForApprove).getVisibility());
    }

    /** A member who uploaded n photos through the app. */
    static Store.Member withPhotos(String email, int n) throws Exception {
        Store.Member owner = me(email);
        SelfProfileActivity photos = openMyPhotos();
        Uri[] picked = new Uri[n];
        // File names are built from the email and the index, so different members' images don't
        // write over each other in the cache.
        for (int i = 0; i < n; i++) picked[i] = image(email + i + ".jpg", 300, 300);
        uploadFromGallery(photos, n, picked);
        return owner;
    }

    /** Another member, on this device, opens the owner's profile as the listings open it. */
    static MemberProfileActivity viewedBy(String email, Store.Member owner) throws Exception {
        // The viewer logs in as a new member, and the gender set by me is switched to M.
        me(email).set("gender", "M");
        MainContentActivity main = AppDriver.start(MainContentActivity.class);
        Intent intent = new Intent(main, MemberProfileActivity.class);
        // The profile is opened by the owner's key and random key, the two extras this screen is
        // started with here.
        intent.putExtra("userKey", owner.pkey);
        intent.putExtra("randomKey", owner.randomKey);
        main.startActivity(intent);
        MemberProfileActivity profile = AppDriver.follow(MemberProfileActivity.class);
        // The wait ends when the name starts with the one me gave the owner, which marks the
        // owner's profile as loaded.
        AppDriver.waitUntil("profile", () -> ((TextView) profile.findViewById(R.id.tvName)).getText().toString().startsWith("Mia"));
        return profile;
    }

    @Test
    public void theImageBrowserPagesThroughAMembersPhotos() throws Exception {
        Store.Member owner = withPhotos("browsed@example.com", 2);
        MemberProfileActivity profile = viewedBy("browser@example.com", owner);
        AppDriver.waitUntil("photos", () -> grid(profile).photoDatas.size() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        cells(grid(profile), new ArrayList<>()).get(0).performClick();

        ImageBrowserActivity browser = AppDriver.follow(ImageBrowserActivity.class);
        ViewPager pager = browser.findViewById(R.id.vp_image);
        // The browser's adapter has one page per photo.
        assertEquals(2, pager.getAdapter().getCount());
        for (int page = 0; page < 2; page++) {
            // Each page is selected and the looper is idled so that its fragment is created before
            // its address is read and compared with the server's photo in the same position.
            pager.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(of(owner).get(page).url, shownPage(browser, page));
        }
    }

    @Test
    public void anotherMembersGridOffersNoUpload() throws Exception {
        Store.Member owner = withPhotos("noupload@example.com", 2);
        MemberProfileActivity profile = viewedBy("visitor@example.com", owner);
        AppDriver.waitUntil("photos", () -> grid(profile).photoDatas.size() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(2, cells(grid(profile), new ArrayList<>()).size());
        // Nothing can be uploaded to another member's photos: the first slot stays empty.
        assertFalse(grid(profile).findViewById(R.id.rlUploadPhoto).isShown());
    }

    /** The photo address of the browser's page at position. */
    static String shownPage(ImageBrowserActivity browser, int position) {
        for (Fragment fragment : browser.getSupportFragmentManager().getFragments()) {
            // Only fragments that have a view are considered, and the one whose position argument
            // matches is used; null means no page for that position has been created yet.
            if (fragment.getView() != null && fragment.requireArguments().getInt("position") == position) {
                return fragment.requireArguments().getString("photoURL");
            }
        }
        return null;
    }

    @Test
    public void hiddenPhotosLeaveOtherMembersView() throws Exception {
        Store.Member owner = withPhotos("hider@example.com", 1);
        // Nothing on the app's screens sends this call; the app's request class does.
        boolean[] done = {false};
        // The request is built on AppDriver.current, the activity that withPhotos left in front.
        PhotoRequest request = new PhotoRequest(AppDriver.current);
        request.mDelegate = new PhotoRequest.Delegate() {
            @Override
            public void didPhotoRequest_SetHideOrShowPhotoFinished(String message) {
                // A one-element array lets the anonymous delegate set the flag the wait reads. The
                // empty error callback leaves it false, so an error makes the wait fail.
                done[0] = true;
            }

            @Override
            public void didPhotoRequest_Error(PhotoRequest r, int type, String message, ETConnection.ConnectionErrorType error, int code, PopupOrRedirectData data, int position, String key) {
            }
        };
        // Passing false asks the server to hide the member's photos.
        request.setHideOrShowPhoto(false);
        AppDriver.waitUntil("hidden", () -> done[0]);

        MemberProfileActivity profile = viewedBy("seeker@example.com", owner);
        // The owner's photo, cached when she opened her photos, shows until the server's answer replaces it.
        AppDriver.waitUntil("no photo shown", () -> profile.findViewById(R.id.ivMemberPhotoEmpty).getVisibility() == View.VISIBLE);
        assertEquals(0, grid(profile).photoDatas.size());
        // The server still keeps the one photo, so hiding removed it from other members' view
        // without deleting it.
        assertEquals(1, of(owner).size());
    }

    @Test
    public void photoVerificationSendsTheCamerasPicture() throws Exception {
        me("verify@example.com");
        // A front-facing camera is registered at index 0 and the CAMERA permission is granted, so
        // the custom camera screen can open without a permission prompt.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Side-menu id 6 leads to PhotoVerificationActivity, as the follow on the next line
        // checks.
        sideMenu(6);
        PhotoVerificationActivity verification = AppDriver.follow(PhotoVerificationActivity.class);
        View start = verification.findViewById(R.id.clVerfication);
        AppDriver.waitUntil("verification content", () -> start.getVisibility() == View.VISIBLE);
        start.performClick();

        CustomCameraActivity camera = AppDriver.follow(CustomCameraActivity.class);
        camera.findViewById(R.id.btnCapture).performClick();
        // The confirm button is shown once a picture has been captured, and pressing it sends the
        // picture and finishes the camera screen.
        AppDriver.waitUntil("picture taken", () -> camera.findViewById(R.id.btnConfirm).isShown());
        camera.findViewById(R.id.btnConfirm).performClick();
        AppDriver.waitUntil("picture sent", camera::isFinishing);
        assertEquals(1, PhotoController.VERIFICATIONS.size());
        // The sent photo is expected to be an http address under /files/ whose name is made of
        // word characters and ends in .jpg.
        assertTrue(PhotoController.VERIFICATIONS.get(0).getString("photo").matches("http://.*/files/\\w+\\.jpg"));
    }

    @Test
    public void aFileThatIsNoImageIsNotSent() throws Exception {
        Store.Member me = me("notimage@example.com");
        SelfProfileActivity photos = openMyPhotos();
        File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
        // A plain-text file is offered as the gallery's pick, and passing 0 to uploadFromGallery
        // skips the wait for new photos.
        Files.writeString(text.toPath(), "not a photo");
        uploadFromGallery(photos, 0, Uri.fromFile(text));

        AppDriver.waitUntil("refusal shown", () -> String.valueOf(ShadowToast.getTextOfLatestToast())
                .contains(photos.getString(R.string.photo_upload_failure_reason_file_wrong_format)));
        // The wrong-format toast must appear and the server must hold no photo for the member.
        assertEquals(0, of(me).size());
    }

    @Test
    public void removingAPhotoGoneFromTheServerShowsTheServersAnswer() throws Exception {
        Store.Member me = me("gone@example.com");
        SelfProfileActivity photos = openMyPhotos();
        uploadFromGallery(photos, 1, image("h.jpg", 300, 300));
        // Removed meanwhile on another device.
        PhotoController.PHOTOS.remove(of(me).get(0));

        choose(photos, 0, R.string.photo_manage_option_delete);
        tap(photos.getString(R.string.general_confirm));
        // The check looks for a shown popup that carries the server's not-found message.
        AppDriver.waitUntil("error shown", () -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup.isShowing() && Popups.texts(popup.getContentView()).contains("This photo can't be found.");
        });
    }
}
