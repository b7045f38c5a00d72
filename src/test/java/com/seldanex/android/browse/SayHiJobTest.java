package com.seldanex.android.browse;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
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

import stubserver.Store;

/** A say-hi from the say-hi cards reaches the other member and shows in both histories. */
@RunWith(RobolectricTestRunner.class)
public class SayHiJobTest {

    @Test
    public void aSayHiShowsInBothHistories() throws Exception {
        BrowseJobTest.member(AppDriver.loggedIn("ann@example.com"), "Ann", "1995-01-01");
        Store.Member bob = BrowseJobTest.member(AppDriver.server().store.addMember("bob@example.com", "x"), "Bob", "1990-01-01");
        MainContentActivity main = AppDriver.start(MainContentActivity.class);
        AppDriver.waitUntil("Bob's say-hi card", () -> main.mCurrentFragment instanceof SayHiFragment
                && BrowseJobTest.listed(main, DataLoader.kType_SayHiListng).equals(List.of("Bob")));
        AppDriver.tap(main.mCurrentFragment.getView().findViewById(R.id.right));
        AppDriver.waitUntil("the hi sent", () -> BrowseJobTest.names(BrowseJobTest.call(bob, "Member/SayHiHistoryListing", "showType", "1")).equals(List.of("Ann")));

        DataLoader.SharedLoader(main).reloadDataWithKey(main, DataLoader.kType_MemberListing_SentSayHiListing);
        AppDriver.waitUntil("Ann's sent history", () -> BrowseJobTest.listed(main, DataLoader.kType_MemberListing_SentSayHiListing).equals(List.of("Bob")));
        assertEquals(List.of(), BrowseJobTest.names(BrowseJobTest.call(bob, "Member/SayHiHistoryListing", "showType", "2")));
    }

    @Test
    public void aHiFromAMembersProfileReachesThem() throws Exception {
        BrowseJobTest.member(AppDriver.loggedIn("ann@example.com"), "Ann", "1995-01-01");
        Store.Member bob = BrowseJobTest.member(AppDriver.server().store.addMember("bob@example.com", "x"), "Bob", "1990-01-01");
        MainContentActivity main = AppDriver.start(MainContentActivity.class);
        // Bob's profile, as the listings open it.
        Intent intent = new Intent(main, MemberProfileActivity.class);
        intent.putExtra("userKey", bob.pkey);
        intent.putExtra("randomKey", bob.randomKey);
        main.startActivity(intent);
        MemberProfileActivity profile = AppDriver.follow(MemberProfileActivity.class);
        AppDriver.waitUntil("Bob's profile", () -> ((TextView) profile.findViewById(R.id.tvName)).getText().toString().startsWith("Bob"));

        AppDriver.tap(profile.findViewById(R.id.ivLike));
        AppDriver.waitUntil("the hi sent", () -> BrowseJobTest.names(BrowseJobTest.call(bob, "Member/SayHiHistoryListing", "showType", "1")).equals(List.of("Ann")));
    }
}
