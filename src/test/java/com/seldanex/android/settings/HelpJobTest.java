/*
 * Checks the help screens. About us, reached from the side menu and from the landing screen, sends
 * a comment to the stub server, and an all-blank comment is not sent. WebViewActivity loads the
 * URL passed in its url extra. SettingController.comments keeps comments across tests, so each
 * test reads its size first and inspects the entry at that index.
 */
package com.seldanex.android.settings;

import com.seldanex.android.Popups;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.seldanex.android.AppDriver;
import com.seldanex.android.R;
import com.seldanex.android.content.activity.main.AboutUsActivity;
import com.seldanex.android.content.activity.main.LandingActivity;
import com.seldanex.android.content.customView.WebViewActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.SettingController;
import stubserver.Store;

/** Help: About us from the side menu, comments from About us, the web pages. */
@RunWith(RobolectricTestRunner.class)
// Tall enough for the side menu below its (generated) header.
@Config(qualifiers = "h1500dp")
public class HelpJobTest {

    @Test
    public void theSideMenusHelpOpensAboutUsWhereTheMembersCommentReachesTheServer() throws Exception {
        Store.Member me = AppDriver.loggedIn("help@example.com");
        // Reuses SettingsJobTest's side-menu helper with drawer item id 4, which must open
        // AboutUsActivity.
        AboutUsActivity about = (AboutUsActivity) SettingsJobTest.openFromSideMenu(4, AboutUsActivity.class);
        int sent = SettingController.comments.size();
        ((EditText) about.findViewById(R.id.etInput)).setText("Please add a dark theme.");
        about.findViewById(R.id.btnSubmit).performClick();
        AppDriver.waitUntil("the comment sent", () -> SettingController.comments.size() > sent);
        // The comment's member field must carry the logged-in member's pkey.
        assertEquals(me.pkey, SettingController.comments.get(sent).optString("member"));
        assertEquals("Please add a dark theme.", SettingController.comments.get(sent).optString("comment"));
    }

    @Test
    public void aCommentFromAboutUsReachesTheServerAndAnEmptyOneIsNotSent() throws Exception {
        LandingActivity landing = AppDriver.start(LandingActivity.class);
        landing.findViewById(R.id.tvContactUs).performClick();
        AboutUsActivity about = AppDriver.follow(AboutUsActivity.class);
        EditText input = about.findViewById(R.id.etInput);
        int sent = SettingController.comments.size();
        // Spaces only: checked at once with no wait, the button stays enabled and no comment is
        // added.
        input.setText("   ");
        about.findViewById(R.id.btnSubmit).performClick();
        assertTrue(about.findViewById(R.id.btnSubmit).isEnabled());
        assertEquals(sent, SettingController.comments.size());

        input.setText("Nice app");
        about.findViewById(R.id.btnSubmit).performClick();
        // The button is enabled again once the send completes; the input is then cleared and the
        // comment stored.
        AppDriver.waitUntil("the comment sent", () -> about.findViewById(R.id.btnSubmit).isEnabled());
        assertEquals("", input.getText().toString());
        assertEquals("Nice app", SettingController.comments.get(sent).optString("comment"));
    }

    @Test
    public void theWebScreenLoadsTheServersPage() throws Exception {
        String url = AppDriver.server().baseUrl() + "/pages/terms";
        // The landing screen is started only to serve as the Context that builds the intent.
        Intent intent = new Intent(AppDriver.start(LandingActivity.class), WebViewActivity.class).putExtra("url", url);
        Activity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        // The page is also fetched straight from the stub server with URL.openStream, to check its
        // content carries the heading.
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>Terms of use</h1>"));
        }
    }
}
