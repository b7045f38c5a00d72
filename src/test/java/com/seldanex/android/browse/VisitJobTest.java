package com.seldanex.android.browse;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.AppDriver;
import com.seldanex.android.R;
import com.seldanex.android.content.activity.bottomview.MainContentActivity;
import com.seldanex.android.content.activity.browserecord.BrowserRecordListActivity;
import com.seldanex.android.content.activity.member.ViewProfile.MemberProfileActivity;
import com.seldanex.android.request.DataLoader;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/** Profile views leave browse records both members see. */
@RunWith(RobolectricTestRunner.class)
public class VisitJobTest {

    @Test
    public void viewingAProfileLeavesABrowseRecordTheViewedMemberSees() throws Exception {
        Store.Member me = BrowseJobTest.member(AppDriver.loggedIn("ann@example.com"), "Ann", "1995-01-01");
        Store.Member bob = BrowseJobTest.member(AppDriver.server().store.addMember("bob@example.com", "x"), "Bob", "1990-01-01");
        // Bob's app opens Ann's profile.
        BrowseJobTest.call(bob, "Member/GetProfile", "randomKey", me.randomKey);

        // Bob likes Ann too; she opens his profile from her "like me" page.
        BrowseJobTest.call(bob, "YesNo/ClickYesNo", "memberPkey", me.pkey, "isYes", "true", "fromYesNo", "true", "isSuperLike", "false");
        MainContentActivity main = AppDriver.start(MainContentActivity.class);
        main.gotoLikeme();
        RecyclerView list = main.mCurrentFragment.getView().findViewById(R.id.fragment_recycler_view);
        AppDriver.waitUntil("Bob in like me", () -> {
            // The page's generated layout leaves the list no height under Robolectric: give it one.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            return list.findViewHolderForAdapterPosition(0) != null;
        });
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppDriver.follow(MemberProfileActivity.class);
        AppDriver.waitUntil("Bob's browse record", () -> BrowseJobTest.names(BrowseJobTest.call(bob, "BrowseRecord/Listing", "page", "1")).equals(List.of("Ann")));

        // Ann's browse record list, as the side menu opens it, shows Bob.
        main.startActivity(new Intent(main, BrowserRecordListActivity.class));
        AppDriver.follow(BrowserRecordListActivity.class);
        AppDriver.waitUntil("Ann's browse record", () -> BrowseJobTest.listed(main, DataLoader.kType_MemberListing_BrowseRecord).equals(List.of("Bob")));
        assertEquals("1", BrowseJobTest.call(bob, "BrowseRecord/GetUnreadCount").optString("totalUnreadCount"));
    }
}
