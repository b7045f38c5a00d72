package com.seldanex.android.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.AppDriver;
import com.seldanex.android.Popups;
import com.seldanex.android.R;
import com.seldanex.android.content.activity.Quota.PurchaseQuotaPopup;
import com.seldanex.android.content.activity.bottomview.MainContentActivity;
import com.seldanex.android.content.activity.payment.PaymentPlanActivity;
import com.seldanex.android.content.activity.yesno.YesNoFragment;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.YesNoHelper;
import com.seldanex.android.content.module.Member;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/** The daily likes of a member without VIP, and the popup that sells one more for points. */
@RunWith(RobolectricTestRunner.class)
public class LikeQuotaJobTest {

    @Test
    public void pastTheDailyLikesALikeMeetsThePopupWhosePointsBuyTheNextLike() throws Exception {
        Store store = AppDriver.server().store;
        store.dailyLikes = 1;
        Store.Member me = BrowseJobTest.member(AppDriver.loggedIn("ann@example.com"), "Ann", "1995-01-01");
        me.set("remainingPoint", "10");
        Store.Member bob = BrowseJobTest.member(store.addMember("bob@example.com", "x"), "Bob", "1990-01-01");
        Store.Member cid = BrowseJobTest.member(store.addMember("cid@example.com", "x"), "Cid", "1992-01-01");
        Store.Member dee = BrowseJobTest.member(store.addMember("dee@example.com", "x"), "Dee", "1993-01-01");
        Store.Member eve = BrowseJobTest.member(store.addMember("eve@example.com", "x"), "Eve", "1994-01-01");
        // Her like of the day, Bob, went out before this start of the app.
        BrowseJobTest.call(me, "YesNo/ClickYesNo", "memberPkey", bob.pkey, "isYes", "true", "isSuperLike", "false");
        AppGlobal.notificationAction = "YesNo";
        MainContentActivity main = AppDriver.start(MainContentActivity.class);
        AppDriver.waitUntil("the cards and her rights", () -> main.mCurrentFragment instanceof YesNoFragment && cards().equals(List.of("Cid", "Dee", "Eve"))
                && YesNoHelper.getSharedHelper(main).mUserRight != null);
        assertNull("nothing opens by itself", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // Her like of Cid meets the quota popup, and Cid isn't liked.
        PurchaseQuotaPopup popup = likeMeetsThePopup(main);
        assertEquals(List.of(), BrowseJobTest.names(BrowseJobTest.call(cid, "YesNo/GetLikedMeUserList", "page", "1")));

        // Upgrading opens the plans.
        RecyclerView actions = popup.findViewById(R.id.popup_recycler_view);
        assertTrue(Popups.click(actions, "Upgrade to VIP"));
        PaymentPlanActivity plans = AppDriver.follow(PaymentPlanActivity.class);
        assertEquals(2, plans.getIntent().getIntExtra("comeFrom", 0));
        plans.finish();
        AppDriver.current = popup;

        // She spends 10 points instead; back on the cards, her next like, Dee, goes through.
        assertTrue(Popups.click(actions, "Use 10 points"));
        AppDriver.waitUntil("points spent", popup::isFinishing);
        assertEquals("0", me.profile.getString("remainingPoint"));
        AppDriver.current = main;
        AppDriver.tap(main.mCurrentFragment.getView().findViewById(R.id.right));
        AppDriver.waitUntil("Dee liked", () -> BrowseJobTest.names(BrowseJobTest.call(dee, "YesNo/GetLikedMeUserList", "page", "1")).equals(List.of("Ann")));

        // That like used up, the quota has run out in this session: her like of Eve meets the popup again.
        likeMeetsThePopup(main);
        assertEquals(List.of(), BrowseJobTest.names(BrowseJobTest.call(eve, "YesNo/GetLikedMeUserList", "page", "1")));
    }

    /** A finger on the like button of the top card: the purchase quota popup, with its offer. */
    private static PurchaseQuotaPopup likeMeetsThePopup(MainContentActivity main) throws Exception {
        AppDriver.tap(main.mCurrentFragment.getView().findViewById(R.id.right));
        PurchaseQuotaPopup popup = AppDriver.follow(PurchaseQuotaPopup.class);
        RecyclerView actions = popup.findViewById(R.id.popup_recycler_view);
        AppDriver.waitUntil("the popup's actions", () -> {
            actions.measure(0, 0);
            actions.layout(0, 0, 1080, 5000);
            return Popups.texts(actions).contains("Use 10 points\n") && Popups.texts(actions).contains("Upgrade to VIP\n");
        });
        assertTrue(Popups.texts(popup.getWindow().getDecorView()).contains("Today's quota is used up\n"));
        return popup;
    }

    private static List<String> cards() {
        List<String> names = new ArrayList<>();
        if (YesNoFragment.mCardAdapter != null) for (Member member : YesNoFragment.mCardAdapter.memberList) names.add(member.mName);
        return names;
    }
}
