package com.seldanex.android.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldanex.android.AppDriver;
import com.seldanex.android.R;
import com.seldanex.android.content.activity.EnableNotificationActivity;
import com.seldanex.android.content.activity.GiveScoreActivity;
import com.seldanex.android.content.activity.bottomview.LeftMenuRecyclerView;
import com.seldanex.android.content.activity.bottomview.MainContentActivity;
import com.seldanex.android.content.activity.ilike.ILikeRemainderActivity;
import com.seldanex.android.content.activity.main.LandingActivity;
import com.seldanex.android.content.activity.photoVerification.CustomCameraActivity;
import com.seldanex.android.content.activity.photoVerification.PhotoVerificationActivity;
import com.seldanex.android.content.dialog.AppleLoginDialog;
import com.seldanex.android.content.module.DrawerItem;

import java.util.ArrayList;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import stubserver.Store;

/**
 * The screens no job test opens, each from where the app starts it. The logged-out case runs
 * first: the log-in of the others stays in the app's statics.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ScreensTest {

    @Test
    public void a_theLandingAppleButtonOpensTheAppleSignIn() throws Exception {
        LandingActivity landing = AppDriver.start(LandingActivity.class);
        // The address lies under the stub server's base URL, so the dialog's WebView is pointed at
        // the stub.
        String url = AppDriver.server().baseUrl() + "/apple/auth";
        // The address GetSignInInfo stores (the stub server offers none).
        landing.getSharedPreferences("MyApp", Context.MODE_PRIVATE).edit().putString("signInWithAppleUrl", url).commit();
        landing.findViewById(R.id.btnLoginWithAppleSub).performClick();
        AppleLoginDialog apple = AppDriver.follow(AppleLoginDialog.class);
        // The shadow WebView records the last URL it was asked to load, which must be exactly the
        // stored address.
        assertEquals(url, shadowOf((WebView) apple.findViewById(R.id.webView)).getLastLoadedUrl());
        apple.findViewById(R.id.ivClose).performClick();
        assertTrue(apple.isFinishing());
    }

    @Test
    public void b_theNotificationPromptAndTheSelfieCameraOpenFromTheMainScreen() throws Exception {
        Store.Member member = AppDriver.loggedIn("screens@example.com");
        member.set("gender", "male");
        member.emailConfirmed = true;
        MainContentActivity main = AppDriver.start(MainContentActivity.class);

        // The daily promote 18 with the device's notifications off.
        shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        // Calls the main screen's callback directly instead of waiting for the server: type 18,
        // with empty strings, empty lists or null for the rest. With notifications switched off on
        // the line above, EnableNotificationActivity must open.
        main.didMemberRequest_ShowDailyPromoteFinished(18, null, "", "", "", false, "", "", "", 0, "", "", new ArrayList<>(), "", "", null, null);
        EnableNotificationActivity prompt = AppDriver.follow(EnableNotificationActivity.class);
        assertNotNull(prompt.findViewById(R.id.btnConfirm));
        prompt.findViewById(R.id.ivClose).performClick();
        assertTrue(prompt.isFinishing());

        // A device with a front camera the user lets the app use.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Camera id 0 is registered as front-facing and the camera permission is granted. The
        // camera screen then builds its preview, and the last assertion expects exactly one child
        // in camera_preview.
        ShadowCamera.addCameraInfo(0, front);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        LeftMenuRecyclerView menu = main.findViewById(R.id.leftMenuRecyclerView);
        for (DrawerItem item : menu.drawerItems) {
            // The drawer item with id 6 is clicked through the menu's listener, with a null view,
            // instead of by touch; the screen it opens must be PhotoVerificationActivity.
            if (item.id == 6) menu.onItemClickListener.onItemInfoClicked(null, item);
        }
        PhotoVerificationActivity verification = AppDriver.follow(PhotoVerificationActivity.class);
        // The verification control is clicked only once ryMainContent shows.
        AppDriver.waitUntil("the content", () -> verification.findViewById(R.id.ryMainContent).getVisibility() == View.VISIBLE);
        verification.findViewById(R.id.clVerfication).performClick();
        CustomCameraActivity camera = AppDriver.follow(CustomCameraActivity.class);
        assertEquals("Verify your photo", ((TextView) camera.findViewById(R.id.tvTips)).getText().toString());
        assertEquals(1, ((ViewGroup) camera.findViewById(R.id.camera_preview)).getChildCount());
    }

    /** Nothing in the app starts these: opened with the intent they read (none). */
    @Test
    public void c_screensNothingStartsOpen() throws Exception {
        AppDriver.loggedIn("nostart@example.com").set("gender", "female");
        AppDriver.start(MainContentActivity.class);
        // setup() drives the activity through its start-up calls to a visible state; no intent is
        // given.
        Activity reminder = Robolectric.buildActivity(ILikeRemainderActivity.class).setup().get();
        // Glide puts the icon in once it has decoded it.
        AppDriver.waitUntil("the icon", () -> ((ImageView) reminder.findViewById(R.id.ivIcon)).getDrawable() != null);
        // GiveScoreActivity must still be open after setup with no intent extras.
        assertFalse(Robolectric.buildActivity(GiveScoreActivity.class).setup().get().isFinishing());
    }
}
