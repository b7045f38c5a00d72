package com.seldanex.android.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.AppDriver;
import com.seldanex.android.Popups;
import com.seldanex.android.R;
import com.seldanex.android.content.activity.bottomview.MainContentActivity;
import com.seldanex.android.content.activity.browserecord.BrowserRecordListActivity;
import com.seldanex.android.content.activity.member.ViewProfile.MemberProfileActivity;
import com.seldanex.android.request.DataLoader;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.Store;

/** Profile views leave browse records: the side menu shows who came, and their list opens from it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VisitJobTest {

    @Test
    public void theSideMenuShowsWhoViewedTheProfileAndOpensTheirList() throws Exception {
        Store.Member me = BrowseJobTest.member(AppDriver.loggedIn("ann@example.com"), "Ann", "1995-01-01");
        Store store = AppDriver.server().store;
        Store.Member bob = BrowseJobTest.member(store.addMember("bob@example.com", "x"), "Bob", "1990-01-01");
        Store.Member cid = BrowseJobTest.member(store.addMember("cid@example.com", "x"), "Cid", "1992-01-01");
        // Bob's app, then Cid's, opens Ann's profile.
        BrowseJobTest.call(bob, "Member/GetProfile", "randomKey", me.randomKey);
        BrowseJobTest.call(cid, "Member/GetProfile", "randomKey", me.randomKey);

        // Ann's side menu header has a place for each of the two, the newest first; the third stays empty.
        MainContentActivity main = AppDriver.start(MainContentActivity.class);
        AppDriver.waitUntil("the header's browse records", () -> main.findViewById(R.id.browseRecord3).getVisibility() == View.GONE);
        assertEquals(List.of("Cid", "Bob"), BrowseJobTest.listed(main, DataLoader.kType_MemberListing_MenuBrowseRecord));
        assertEquals("2", BrowseJobTest.call(me, "BrowseRecord/GetUnreadCount").optString("totalUnreadCount"));

        // She taps the menu icon: the drawer shows the two visitors, each drawn with a photo, its ring and new mark.
        AppDriver.tap(main.findViewById(R.id.ivMenu));
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        View window = main.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // The screen's frames, drawn with native graphics, move the drawer on as it slides in.
        AppDriver.waitUntil("the drawer open", () -> {
            window.draw(new Canvas(screen));
            return drawer.isDrawerOpen(GravityCompat.START);
        });
        window.draw(new Canvas(screen));
        int mark = main.findViewById(R.id.ivNewIcon1).getWidth() / 2;
        for (int id : new int[]{R.id.browseRecord1, R.id.browseRecord2}) {
            View slot = main.findViewById(id);
            assertTrue(slot.isShown() && slot.getWidth() > 0 && slot.getHeight() > 0);
            int[] at = new int[2];
            slot.getLocationInWindow(at);
            assertEquals("ring", main.getColor(R.color.colorPrimary), screen.getPixel(at[0] + slot.getWidth() / 2, at[1] + 1));
            assertEquals("new mark", main.getColor(R.color.badge_bg), screen.getPixel(at[0] + slot.getWidth() - mark, at[1] + mark));
            int photo = screen.getPixel(at[0] + slot.getWidth() / 2, at[1] + slot.getHeight() / 2);
            assertTrue("photo", Color.alpha(photo) > 0 && photo != main.getColor(R.color.colorPrimary));
        }
        // The drawer open, the server has them as read.
        AppDriver.waitUntil("read on the server", () -> BrowseJobTest.call(me, "BrowseRecord/GetUnreadCount").optString("totalUnreadCount").equals("0"));

        // A finger on the visitors opens their list: both, and only they.
        View first = main.findViewById(R.id.browseRecord1);
        int[] at = new int[2];
        first.getLocationInWindow(at);
        AppDriver.tap(window, at[0] + first.getWidth() / 2f, at[1] + first.getHeight() / 2f);
        BrowserRecordListActivity records = AppDriver.follow(BrowserRecordListActivity.class);
        AppDriver.waitUntil("Ann's browse records", () -> BrowseJobTest.listed(main, DataLoader.kType_MemberListing_BrowseRecord).equals(List.of("Cid", "Bob")));

        // She opens Bob's profile from the list: Bob's own browse records have her, unread.
        RecyclerView list = records.findViewById(R.id.fragment_recycler_view);
        AppDriver.waitUntil("Bob in the list", () -> {
            // The list's generated layout leaves it no height under Robolectric: give it one.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            return list.findViewHolderForAdapterPosition(1) != null;
        });
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        MemberProfileActivity profile = AppDriver.follow(MemberProfileActivity.class);
        assertEquals(bob.randomKey, profile.getIntent().getStringExtra("randomKey"));
        AppDriver.waitUntil("Bob's browse record", () -> BrowseJobTest.names(BrowseJobTest.call(bob, "BrowseRecord/Listing", "page", "1")).equals(List.of("Ann")));
        assertEquals("1", BrowseJobTest.call(bob, "BrowseRecord/GetUnreadCount").optString("totalUnreadCount"));
    }
}
