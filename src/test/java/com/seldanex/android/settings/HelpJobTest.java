package com.seldanex.android.settings;

import com.seldanex.android.Popups;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.AppDriver;
import com.seldanex.android.R;
import com.seldanex.android.content.activity.faq.FAQActivity;
import com.seldanex.android.content.activity.faq.FAQAnsActivity;
import com.seldanex.android.content.activity.faq.UserCommentActivity;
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

import stubserver.SettingController;

/** Help: the FAQ and its answers, comments from the FAQ and from About us, the web pages. */
@RunWith(RobolectricTestRunner.class)
public class HelpJobTest {

    @Test
    public void theFaqListsTheServersQuestionsOpensAnAnswerAndSendsAComment() throws Exception {
        AppDriver.loggedIn("faq@example.com");
        FAQActivity faq = (FAQActivity) SettingsJobTest.openFromSideMenu(4, FAQActivity.class);
        RecyclerView list = faq.findViewById(R.id.faq_recycler_view);
        AppDriver.waitUntil("the questions", () -> list.getAdapter().getItemCount() > 0);
        // Two categories, three questions and the comment row.
        assertEquals(6, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        assertTrue(Popups.click(list, "How do I delete my account?"));
        FAQAnsActivity answer = AppDriver.follow(FAQAnsActivity.class);
        TextView text = answer.findViewById(R.id.tvAnswer);
        AppDriver.waitUntil("the answer", () -> text.getText().toString().contains("you can no longer log in"));

        AppDriver.current = faq;
        assertTrue(Popups.click(list, "User comment"));
        UserCommentActivity comment = AppDriver.follow(UserCommentActivity.class);
        comment.findViewById(R.id.btnSubmit).performClick();
        EditText box = comment.findViewById(R.id.txtContent);
        assertNotNull(box.getError());
        box.setText("  Please add a dark theme.  ");
        comment.findViewById(R.id.btnSubmit).performClick();
        AppDriver.waitUntil("the comment sent", comment::isFinishing);
        assertEquals("Please add a dark theme.", SettingController.comments.get(SettingController.comments.size() - 1).optString("comment"));
    }

    @Test
    public void aCommentFromAboutUsReachesTheServerAndAnEmptyOneIsNotSent() throws Exception {
        LandingActivity landing = AppDriver.start(LandingActivity.class);
        landing.findViewById(R.id.tvContactUs).performClick();
        AboutUsActivity about = AppDriver.follow(AboutUsActivity.class);
        EditText input = about.findViewById(R.id.etInput);
        int sent = SettingController.comments.size();
        input.setText("   ");
        about.findViewById(R.id.btnSubmit).performClick();
        assertTrue(about.findViewById(R.id.btnSubmit).isEnabled());
        assertEquals(sent, SettingController.comments.size());

        input.setText("Nice app");
        about.findViewById(R.id.btnSubmit).performClick();
        AppDriver.waitUntil("the comment sent", () -> about.findViewById(R.id.btnSubmit).isEnabled());
        assertEquals("", input.getText().toString());
        assertEquals("Nice app", SettingController.comments.get(sent).optString("comment"));
    }

    @Test
    public void theWebScreenLoadsTheServersPage() throws Exception {
        String url = AppDriver.server().baseUrl() + "/pages/terms";
        Intent intent = new Intent(AppDriver.start(LandingActivity.class), WebViewActivity.class).putExtra("url", url);
        Activity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>Terms of use</h1>"));
        }
    }
}
