/*
 * Checks which screen the app reaches from a cold start under Robolectric, with and without a
 * saved login.
 */
package com.seldanex.android;

import static org.junit.Assert.assertTrue;

import com.seldanex.android.content.activity.bottomview.MainContentActivity;
import com.seldanex.android.content.activity.main.LandingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: SplashActivity runs the app's chain against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void withNoSavedLoginTheAppOpensTheLandingPage() throws Exception {
        // With no prior login call, the start is expected to stop on the landing page.
        assertTrue(AppDriver.start(LandingActivity.class) instanceof LandingActivity);
    }

    @Test
    public void withASavedLoginTheAppGoesOnToTheMainScreen() throws Exception {
        // Registers a logged-in member before the start, so the app skips the landing page.
        AppDriver.loggedIn("start@example.com");
        assertTrue(AppDriver.start(MainContentActivity.class) instanceof MainContentActivity);
    }
}
