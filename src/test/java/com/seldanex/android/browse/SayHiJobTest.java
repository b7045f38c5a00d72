/*
 * Two tests check that a say-hi from Ann reaches Bob on the stub server. In the first she taps the
 * right button on his say-hi card; in the second she taps the card itself to open his profile and
 * taps its like icon there. In both, Bob's say-hi history with showType 1 must then list Ann. The
 * first test also reloads Ann's cached sent history to find Bob in it, and checks that Bob's
 * history with showType 2 stays empty.
 */
package com.seldanex.android.browse;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.seldanex.android.AppDriver;
import com.seldanex.android.R;
import com.seldanex.android.content.activity.bottomview.MainContentActivity;
import com.seldanex.android.content.activity.member.ViewProfile.MemberProfileActivity;
import com.seldanex.android.content.activity.sayhi.SayHiFragment;
import com.seldanex.android.request.DataLoader;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import et.android.library.customview.tindercard.SwipeFlingAdapterView;

import stubserver.Store;

/** A say-hi from the say-hi cards reaches the other member and shows in both histories. */
@RunWith(RobolectricTestRunner.class)
// Tall enough for the card stack below the say-hi screen's other views.
@Config(qualifiers = "h1500dp")
public class SayHiJobTest {

    @Test
    public void aSayHiShowsInBothHistories() throws Exception {
        BrowseJobTest.member(AppDriver.loggedIn("ann@example.com"), "Ann", "1995-01-01");
        Store.Member bob = BrowseJobTest.member(AppDriver.server().store.addMember("bob@example.com", "x"), "Bob", "1990-01-01");
        MainContentActivity main = AppDriver.start(MainContentActivity.class);
        // No notificationAction is set here, and the wait holds until the current fragment is the
        // say-hi one and its listing holds only Bob.
        AppDriver.waitUntil("Bob's say-hi card", () -> main.mCurrentFragment instanceof SayHiFragment
                && BrowseJobTest.listed(main, DataLoader.kType_SayHiListng).equals(List.of("Bob")));
        AppDriver.tap(main.mCurrentFragment.getView().findViewById(R.id.right));
        // The tap's request isn't awaited, so Bob's history is polled until Ann is in it.
        AppDriver.waitUntil("the hi sent", () -> BrowseJobTest.names(BrowseJobTest.call(bob, "Member/SayHiHistoryListing", "showType", "1")).equals(List.of("Ann")));

        // The sent listing is reloaded so that the cached data includes the hi just sent.
        DataLoader.SharedLoader(main).reloadDataWithKey(main, DataLoader.kType_MemberListing_SentSayHiListing);
        AppDriver.waitUntil("Ann's sent history", () -> BrowseJobTest.listed(main, DataLoader.kType_MemberListing_SentSayHiListing).equals(List.of("Bob")));
        // The hi appears only under showType 1 for Bob, not under 2.
        assertEquals(List.of(), BrowseJobTest.names(BrowseJobTest.call(bob, "Member/SayHiHistoryListing", "showType", "2")));
    }

    @Test
    public void aHiFromAMembersProfileReachesThem() throws Exception {
        // The JVM keeps the server and the app's cached listings of the class's earlier test: its members
        // leave the server, and the listings go, as at a log-out.
        for (Store.Member earlier : List.copyOf(AppDriver.server().store.members)) AppDriver.server().store.removeMember(earlier);
        // Cached listings are cleared before the new activity starts, so the say-hi listing is
        // loaded from the emptied server.
        DataLoader.SharedLoader(RuntimeEnvironment.getApplication()).clearAllData();
        BrowseJobTest.member(AppDriver.loggedIn("ann@example.com"), "Ann", "1995-01-01");
        Store.Member bob = BrowseJobTest.member(AppDriver.server().store.addMember("bob@example.com", "x"), "Bob", "1990-01-01");
        MainContentActivity main = AppDriver.start(MainContentActivity.class);
        // A finger tap on the middle of Bob's say-hi card opens his profile.
        AppDriver.waitUntil("Bob's say-hi card", () -> main.mCurrentFragment instanceof SayHiFragment
                && BrowseJobTest.listed(main, DataLoader.kType_SayHiListng).equals(List.of("Bob")));
        SwipeFlingAdapterView cards = main.mCurrentFragment.getView().findViewById(R.id.frame);
        // The center is taken only once the card has a height, because before layout all its edges
        // would still be 0.
        AppDriver.waitUntil("the card laid out", () -> cards.getSelectedView() != null && cards.getSelectedView().getHeight() > 0);
        View card = cards.getSelectedView();
        // The tap goes to the middle of the card in the card view's own coordinates; a card from
        // left 0 to right 400 and top 100 to bottom 700 is tapped at (200, 400).
        AppDriver.tap(cards, (card.getLeft() + card.getRight()) / 2f, (card.getTop() + card.getBottom()) / 2f);
        MemberProfileActivity profile = AppDriver.follow(MemberProfileActivity.class);
        // Only the start of the name view's text is compared with Bob's name.
        AppDriver.waitUntil("Bob's profile", () -> ((TextView) profile.findViewById(R.id.tvName)).getText().toString().startsWith("Bob"));

        AppDriver.tap(profile.findViewById(R.id.ivLike));
        // The like icon on the profile sends a say-hi, which shows in Bob's history exactly like
        // the one sent from the card.
        AppDriver.waitUntil("the hi sent", () -> BrowseJobTest.names(BrowseJobTest.call(bob, "Member/SayHiHistoryListing", "showType", "1")).equals(List.of("Ann")));
    }
}
