/*
 * Drives the app's main screen under Robolectric against the server AppDriver provides. Each test
 * seeds members and their actions in that server's Store, then starts MainContentActivity. It
 * polls with AppDriver.waitUntil until the screen reflects them, since the app learns of them only
 * by loading. Bottom tabs are reached through the bar's first child view, and a tab counts as
 * badged when it holds more than one child. Other members act through plain HTTP posts with fresh
 * session tokens. The push and mail-link tests open the app from outside and pick up the started
 * activity with AppDriver.follow.
 */
package com.seldanex.android.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.seldanex.android.RemoteNotification.MyFcmListenerService;

import com.seldanex.android.AppDriver;
import com.seldanex.android.Popups;
import com.seldanex.android.R;
import com.seldanex.android.content.activity.bottomview.MainContentActivity;
import com.seldanex.android.content.activity.chat.ChatSelectFragment;
import com.seldanex.android.content.activity.dating.DatingListingViewFragment;
import com.seldanex.android.content.activity.likeme.LikeMeListFragment;
import com.seldanex.android.content.activity.main.AboutUsActivity;
import com.seldanex.android.content.activity.member.ViewProfile.MemberProfileActivity;
import com.seldanex.android.content.activity.member.ViewProfile.SelfProfileActivity;
import com.seldanex.android.content.activity.photoVerification.PhotoVerificationActivity;
import com.seldanex.android.content.activity.sayhi.SayHiFragment;
import com.seldanex.android.content.activity.sayhihistory.SayHiHistoryListingMainFragment;
import com.seldanex.android.content.activity.scene.SceneMainListingFragment;
import com.seldanex.android.content.activity.linkupAcc.LinkUpAccountActivity;
import com.seldanex.android.content.activity.setting.SettingsActivity;
import com.seldanex.android.content.activity.story.StoryListingFragment;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.BadgeReloadHelper;
import com.seldanex.android.request.DataLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import stubserver.NoticeController;
import stubserver.Store;

/** The main screen: its tabs, its side menu, the unread badges, notices, pushes and deep links. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobTest {

    /**
     * Taps the bottom tabs in a fixed order, checking the page shown and the selected index each
     * time, then taps every side-menu row and checks the activity each one starts.
     */
    @Test
    public void eachTabAndSideMenuEntryOpensItsScreen() throws Exception {
        AppDriver.loggedIn("tabs@example.com").set("gender", "male");
        MainContentActivity main = AppDriver.start(MainContentActivity.class);

        List<Class<?>> pages = Arrays.asList(SayHiHistoryListingMainFragment.class, StoryListingFragment.class,
                SceneMainListingFragment.class, ChatSelectFragment.class, SayHiFragment.class);
        // Bar position of each page listed above, paired by index: tab 1 shows the say-hi history,
        // and tab 0, tapped last, shows the say-hi page.
        int[] tabs = {1, 2, 3, 4, 0};
        for (int i = 0; i < tabs.length; i++) {
            // The tab views are the five children of the bar's first child, so the count is
            // asserted before a child is tapped by index.
            ViewGroup bar = (ViewGroup) main.mBottomNavigation.getChildAt(0);
            assertEquals(5, bar.getChildCount());
            bar.getChildAt(tabs[i]).performClick();
            assertEquals(pages.get(i), main.mCurrentFragment.getClass());
            assertEquals(tabs[i], main.mBottomNavigation.getCurrentItem());
        }
        // The say-hi history page's two headings: the hi received and the hi sent.
        String history = Popups.texts(main.mAdapter.getItem(MainContentActivity.Function_Type_SayHiHistory).getView());
        assertTrue(history, history.contains("Hi received\n") && history.contains("Hi sent\n"));

        // Expected target of each menu row in order; the first two rows both open the member's own
        // profile screen.
        List<Class<?>> entries = Arrays.asList(SelfProfileActivity.class, SelfProfileActivity.class,
                PhotoVerificationActivity.class, SettingsActivity.class, LinkUpAccountActivity.class, AboutUsActivity.class);
        main.findViewById(R.id.ivMenu).performClick();
        RecyclerView menu = main.findViewById(R.id.leftMenuRecyclerView);
        assertEquals(entries.size(), menu.getAdapter().getItemCount());
        for (int i = 0; i < entries.size(); i++) {
            // Each row is created with view type 0 and bound by hand, so the click works without
            // laying out the list. getNextStartedActivity takes the started intent off
            // Robolectric's queue, so each click is matched with its own intent.
            RecyclerView.ViewHolder row = menu.getAdapter().createViewHolder(menu, 0);
            menu.getAdapter().bindViewHolder(row, i);
            row.itemView.performClick();
            assertEquals(entries.get(i).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * A message Ann posts through the server badges the chat tab at position 4, while tabs 0, 1
     * and 3 stay unbadged. Confirming the chat page's read-all entry then clears the badge.
     */
    @Test
    public void aChatMessageFromAnotherMemberShowsOnTheChatTabUntilRead() throws Exception {
        Store.Member tom = AppDriver.loggedIn("tom@example.com");
        tom.set("gender", "male");
        Store.Member ann = AppDriver.server().store.addMember("ann@example.com", "secret1");
        ann.set("name", "Ann");
        ann.set("gender", "female");
        // Sent with Ann's own token, so the server records it as from Ann to Tom's random key.
        post(ann, "Chat/Add", "randomKey=" + tom.randomKey + "&message=Hello");
        // The listings other tests loaded in this JVM are gone, as on a fresh start of the app.
        DataLoader.SharedLoader(RuntimeEnvironment.getApplication()).clearAllData();
        MainContentActivity main = AppDriver.start(MainContentActivity.class);
        // Badges follow the app's own loads, so the test polls instead of asserting at once.
        AppDriver.waitUntil("the chat badge", () -> hasBadge(main, 4));
        assertTrue(!hasBadge(main, 0) && !hasBadge(main, 1) && !hasBadge(main, 3));

        // Reading it clears it: the chat tab's read-all entry, confirmed.
        tab(main, 4).performClick();
        // Polled until the chat page has made the entry visible; the tap then goes to its action
        // view, which the toolbar shows in its place.
        AppDriver.waitUntil("the read-all entry", () -> readAll(main).isVisible());
        readAll(main).getActionView().performClick();
        // Read-all asks for confirmation first; the assertion fails if the confirm button cannot
        // be tapped.
        assertTrue(Popups.click(Popups.popup(), main.getString(R.string.general_confirm)));
        AppDriver.waitUntil("the badge cleared", () -> !hasBadge(main, 4));
    }

    /**
     * Eva's say-hi badges tab 1. Her like is checked through BadgeReloadHelper's count instead,
     * and opening tab 1 clears the say-hi badge.
     */
    @Test
    public void aSayHiAndALikeFromAnotherMemberAreCounted() throws Exception {
        Store.Member max = AppDriver.loggedIn("max@example.com");
        max.set("gender", "male");
        Store.Member eva = AppDriver.server().store.addMember("eva@example.com", "secret1");
        eva.set("gender", "female");
        // A say-hi sent as a click, aimed at Max by his pkey.
        post(eva, "Chat/SayHi", "ClickSayHi=true&toUser=" + max.pkey);
        // A yes vote for Max that is not a super like.
        post(eva, "YesNo/ClickYesNo", "memberPkey=" + max.pkey + "&isYes=true&isSuperLike=false");
        MainContentActivity main = AppDriver.start(MainContentActivity.class);
        AppDriver.waitUntil("the say-hi badge", () -> hasBadge(main, 1));
        // The like reaches the app's counts, though no screen of the app shows that count.
        assertEquals(1, BadgeReloadHelper.SharedHelper().mLikeMeCount);

        tab(main, 1).performClick();
        AppDriver.waitUntil("the say-hi badge cleared", () -> !hasBadge(main, 1));
    }

    /**
     * Once a page's view is destroyed, the badge helper must no longer list that page among those
     * it hands counts to.
     */
    @Test
    public void aPageWhoseViewIsGoneIsNoLongerHandedTheBadgeCounts() throws Exception {
        AppDriver.loggedIn("leo@example.com").set("gender", "male");
        // The like-me page, as the LikedMe notification opens it, is empty; its button takes him to the
        // say-hi tab, too many pages away for the like-me page to keep its view.
        AppGlobal.notificationAction = "LikedMe";
        MainContentActivity main = AppDriver.start(MainContentActivity.class);
        // isShown needs the empty view and all its ancestors visible. The wait therefore lasts
        // until the page has loaded, found no likes and shown its empty state.
        AppDriver.waitUntil("the empty like-me page", () -> main.mCurrentFragment instanceof LikeMeListFragment
                && main.mCurrentFragment.getView() != null && main.mCurrentFragment.getView().findViewById(R.id.rlEmptyView).isShown());
        Fragment likeMe = main.mCurrentFragment;
        AppDriver.tap(likeMe.getView().findViewById(R.id.rlEmptyButton));
        // Both conditions matter: the say-hi page must be current, and the pager must have dropped
        // the like-me page's view, the state under test.
        AppDriver.waitUntil("the say-hi tab", () -> main.mCurrentFragment instanceof SayHiFragment && likeMe.getView() == null);
        // Compared by identity against the helper's private listener list, read through
        // reflection.
        assertFalse(badgeListeners().contains(likeMe));
    }

    /**
     * The push url "Chat?ShowType=3" must land on the chat page at bottom position 4.
     * NoticeController's log must also hold an entry whose notificationType is chat.
     */
    @Test
    public void aPushMessageShowsANotificationThatOpensTheChatTab() throws Exception {
        MainContentActivity main = openFromPush("New message", "chat", "Chat?ShowType=3");
        AppDriver.waitUntil("the chat tab", () -> main.mCurrentFragment instanceof ChatSelectFragment);
        assertEquals(4, main.mBottomNavigation.getCurrentItem());
        assertTrue(NoticeController.ACCESS_LOG.stream().anyMatch(entry -> entry.optString("notificationType").equals("chat")));
    }

    @Test
    public void aDatingPushOpensTheDatingPage() throws Exception {
        // Here the url "Dating" routes the opened app to the dating listing page.
        MainContentActivity main = openFromPush("New dating", "dating", "Dating");
        AppDriver.waitUntil("the dating page", () -> main.mCurrentFragment instanceof DatingListingViewFragment);
    }

    /** A push the app receives while in the background: its notification, tapped, opens the app. */
    private static MainContentActivity openFromPush(String title, String type, String url) throws Exception {
        // The email is built from the push type, so each push test signs in a different member.
        AppDriver.loggedIn(type + "@example.com").set("gender", "male");
        AppDriver.server();
        Application app = RuntimeEnvironment.getApplication();
        // Without this runtime permission the app cannot post notifications on recent platform
        // levels, and the manager would list none.
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        // The data payload the listener service reads: title, body text, notification type and the
        // url the opened app follows.
        RemoteMessage message = new RemoteMessage.Builder("app@fcm").addData("title", title)
                .addData("message", "Ann wrote to you").addData("notificationType", type).addData("url", url).build();
        // Robolectric creates the service, and the message is delivered straight to its handler,
        // as in the background.
        Robolectric.setupService(MyFcmListenerService.class).onMessageReceived(message);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits for exactly one notification, so a doubled post makes the wait fail.
        AppDriver.waitUntil("the notification", () -> shadowOf(manager).getAllNotifications().size() == 1);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(title, notification.extras.getString(Notification.EXTRA_TITLE));

        // No test activity is current when the notification is tapped, so follow returns the main
        // screen that the pending intent starts.
        AppDriver.current = null;
        notification.contentIntent.send();
        return AppDriver.follow(MainContentActivity.class);
    }

    /**
     * A mail link carrying Kim's random key and a fresh token logs her in and opens Lee's profile,
     * named by the link's return path.
     */
    @Test
    public void aMailLinkLogsInAndOpensTheProfileItNames() throws Exception {
        Store store = AppDriver.server().store;
        Store.Member kim = store.addMember("kim@example.com", "secret1");
        Store.Member lee = store.addMember("lee@example.com", "secret1");
        // Names Lee by pkey and random key. It is URL-encoded below, so its own ? and & stay
        // inside the returnUrl parameter instead of splitting the link's query.
        String returnUrl = "Member/UserProfile?id=" + lee.pkey + "&rkey=" + lee.randomKey;
        // The query gives the link type, the member to log in as, a session token the store issues
        // for Kim, and the encoded return path.
        Uri link = Uri.parse("https://www.datingapp.example/Mail?type=EDM&userKey=" + kim.randomKey + "&Token="
                + store.newSession(kim).accessToken + "&returnUrl=" + URLEncoder.encode(returnUrl, "UTF-8"));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        // The browser hands the link to the activity whose intent filter takes it.
        Intent view = new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE);
        // resolveActivity picks the activity whose manifest filter accepts a browsable VIEW of
        // this link. NEW_TASK is needed because an application context, not an activity, starts
        // it.
        app.startActivity(view.setComponent(view.resolveActivity(app.getPackageManager())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        MemberProfileActivity profile = AppDriver.follow(MemberProfileActivity.class);
        // The profile opened is Lee's, as its randomKey extra shows.
        assertEquals(lee.randomKey, profile.getIntent().getStringExtra("randomKey"));
    }

    /** The chat page's read-all entry in the toolbar (each menu rebuild makes new items). */
    private static MenuItem readAll(MainContentActivity main) {
        return ((Toolbar) main.findViewById(R.id.my_toolbar)).getMenu().findItem(R.id.action_readall);
    }

    private static View tab(MainContentActivity main, int position) {
        // Tabs are indexed from 0 in the bar's order, matching the positions used in the tests
        // above.
        return ((ViewGroup) main.mBottomNavigation.getChildAt(0)).getChildAt(position);
    }

    /** Those the badge helper hands the unread counts to. */
    private static List<?> badgeListeners() throws Exception {
        // mDelegates is private, so reflection reads it from the shared helper instance.
        Field delegates = BadgeReloadHelper.class.getDeclaredField("mDelegates");
        delegates.setAccessible(true);
        return (List<?>) delegates.get(BadgeReloadHelper.SharedHelper());
    }

    /** The stand-in bar adds a badge view beside the tab's icon and title. */
    private static boolean hasBadge(MainContentActivity main, int position) {
        // An unbadged tab is taken to hold a single child, so any second child counts as a badge.
        return ((ViewGroup) tab(main, position)).getChildCount() > 1;
    }

    /** A call the other member's app makes: the fields form-encoded, with that member's token. */
    private static void post(Store.Member member, String path, String form) throws Exception {
        // Goes straight to the server's /api/ path outside the app, so only server state changes
        // until the app loads it.
        HttpURLConnection connection = (HttpURLConnection) new URL(AppDriver.server().baseUrl() + "/api/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // A new session is made for each call, so the request needs no login of its own.
        connection.setRequestProperty("Authorization", "Bearer " + AppDriver.server().store.newSession(member).accessToken);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Needs both HTTP 200 and a result of "1" in the reply. The body check is a plain
        // substring match, so it relies on the compact JSON form with no spaces.
        assertEquals(200, connection.getResponseCode());
        assertTrue(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"result\":\"1\""));
    }
}
