/*
 * Checks that the member grid pages through everyone. Gia's stored member has useGridView set and
 * there are 25 other members on the server, so the card screen shows a grid whose first page holds
 * 20. Swiping up until the adapter's dataset reaches 25 loads the rest. A set of names then shows
 * that no member appears twice.
 */
package com.seldanex.android.browse;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.AppDriver;
import com.seldanex.android.R;
import com.seldanex.android.content.activity.bottomview.MainContentActivity;
import com.seldanex.android.content.activity.yesno.YesNoFragment;
import com.seldanex.android.content.activity.yesno.YesNoGridAdapter;
import com.seldanex.android.content.module.Member;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/** The members as a grid, for a member whom the server shows them that way. */
@RunWith(RobolectricTestRunner.class)
public class MemberGridJobTest {

    @Test
    public void scrollingDownTheGridBringsTheNextPageOfMembers() throws Exception {
        Store.Member me = BrowseJobTest.member(AppDriver.loggedIn("gia@example.com"), "Gia", "1995-01-01");
        me.useGridView = true;
        // The names Member 1 to Member 25 are all different, so any duplicate in the grid would
        // shrink the set below.
        for (int i = 1; i <= 25; i++) {
            BrowseJobTest.member(AppDriver.server().store.addMember("m" + i + "@example.com", "x"), "Member " + i, "1990-01-01");
        }
        MainContentActivity main = AppDriver.start(MainContentActivity.class);
        AppDriver.waitUntil("the first page", () -> main.mCurrentFragment instanceof YesNoFragment && grid(main).getAdapter() != null
                && grid(main).getAdapter().getItemCount() == 20);

        // Each of the 25 members shows once, as she scrolls down to the last.
        AppDriver.waitUntil("the next page", () -> {
            // Each poll swipes once more, so the test doesn't depend on how many swipes are needed
            // to reach the next page.
            AppDriver.swipeUp(grid(main));
            return ((YesNoGridAdapter) grid(main).getAdapter()).mDataset.size() == 25;
        });
        Set<String> names = new HashSet<>();
        for (Member member : ((YesNoGridAdapter) grid(main).getAdapter()).mDataset) names.add(member.mName);
        // The dataset already has 25 entries, so a set of 25 means each member appears exactly
        // once.
        assertEquals(25, names.size());
    }

    private static RecyclerView grid(MainContentActivity main) {
        return main.mCurrentFragment.getView().findViewById(R.id.fragment_recycler_view);
    }
}
