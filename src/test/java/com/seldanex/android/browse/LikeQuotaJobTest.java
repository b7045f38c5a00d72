package com.seldanex.android.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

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

import stubserver.Store;

/** The daily likes of a member without VIP, and the popup that sells one more for points. */
@RunWith(RobolectricTestRunner.class)
public class LikeQuotaJobTest {

    @Test
    public void pastTheDailyLikesThePopupSpendsPointsAndTheLikeGoesThrough() throws Exception {
        Store store = AppDriver.server().store;
        store.dailyLikes = 1;
        Store.Member me = BrowseJobTest.member(AppDriver.loggedIn("ann@example.com"), "Ann", "1995-01-01");
        me.set("remainingPoint", "10");
        Store.Member bob = BrowseJobTest.member(store.addMember("bob@example.com", "x"), "Bob", "1990-01-01");
        Store.Member cid = BrowseJobTest.member(store.addMember("cid@example.com", "x"), "Cid", "1992-01-01");
        AppGlobal.notificationAction = "YesNo";
        MainContentActivity main = AppDriver.start(MainContentActivity.class);
        AppDriver.waitUntil("the cards", () -> main.mCurrentFragment instanceof YesNoFragment && cards().equals(List.of("Bob", "Cid")));

        // Her one like of the day: Bob.
        AppDriver.tap(main.mCurrentFragment.getView().findViewById(R.id.right));
        AppDriver.waitUntil("Bob liked", () -> BrowseJobTest.names(BrowseJobTest.call(bob, "YesNo/GetLikedMeUserList", "page", "1")).equals(List.of("Ann")));

        // She leaves the app and comes back: the right check finds her likes used, with the quota popup.
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(main);
        system.callActivityOnResume(main);
        PurchaseQuotaPopup popup = AppDriver.follow(PurchaseQuotaPopup.class);
        system.callActivityOnPause(main);
        RecyclerView actions = popup.findViewById(R.id.popup_recycler_view);
        AppDriver.waitUntil("the popup's actions", () -> {
            actions.measure(0, 0);
            actions.layout(0, 0, 1080, 5000);
            return Popups.texts(actions).contains("Upgrade to VIP\n");
        });
        assertTrue(Popups.texts(popup.getWindow().getDecorView()).contains("Today's quota is used up\n"));

        // Upgrading opens the plans.
        assertTrue(Popups.click(actions, "Upgrade to VIP"));
        PaymentPlanActivity plans = AppDriver.follow(PaymentPlanActivity.class);
        assertEquals(2, plans.getIntent().getIntExtra("comeFrom", 0));
        plans.finish();
        AppDriver.current = popup;

        // She spends 10 points instead; back on the cards, her like of Cid goes through.
        assertTrue(Popups.click(actions, "Use 10 points"));
        AppDriver.waitUntil("points spent", popup::isFinishing);
        assertEquals("0", me.profile.getString("remainingPoint"));
        system.callActivityOnResume(main);
        AppDriver.current = main;
        AppDriver.waitUntil("the right checked again", () -> YesNoHelper.getSharedHelper(main).mIsUserHasRight);
        AppDriver.tap(main.mCurrentFragment.getView().findViewById(R.id.right));
        AppDriver.waitUntil("Cid liked", () -> BrowseJobTest.names(BrowseJobTest.call(cid, "YesNo/GetLikedMeUserList", "page", "1")).equals(List.of("Ann")));
    }

    private static List<String> cards() {
        List<String> names = new ArrayList<>();
        if (YesNoFragment.mCardAdapter != null) for (Member member : YesNoFragment.mCardAdapter.memberList) names.add(member.mName);
        return names;
    }
}
