/*
 * One Robolectric test hands MainContentActivity two daily-promote answers by calling its request
 * callback directly, then answers the popup each one opens and checks what the stub server stored.
 * The free VIP answer leads through FreeVipPopupActivity to ShareCommentActivity, whose send is
 * refused without a name and accepted with one. The rating answer opens RatingPopupActivity, and
 * tapping a star sends that rating. The second promote is delivered only after the first flow has
 * finished.
 */
package com.seldanex.android.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.seldanex.android.AppDriver;
import com.seldanex.android.Popups;
import com.seldanex.android.R;
import com.seldanex.android.content.activity.bottomview.MainContentActivity;
import com.seldanex.android.content.activity.freevip.FreeVipPopupActivity;
import com.seldanex.android.content.activity.freevip.ShareCommentActivity;
import com.seldanex.android.content.activity.rating.RatingPopupActivity;
import com.seldanex.android.content.module.FreeVip;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.PaymentController;
import stubserver.Store;

/**
 * The popups MainContentActivity shows for the server's daily promote: free VIP (a store review)
 * and the rating. Its own JVM: a dialog screen finished without close() keeps later promotes away.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotePopupJobTest {
    @Test
    public void theFreeVipAndRatingPopupsSendTheirAnswers() throws Exception {
        Store.Member member = AppDriver.loggedIn("rating@example.com");
        MainContentActivity main = AppDriver.start(MainContentActivity.class);
        // The free VIP data has a header and one button, and that button's redirect type 4 leads
        // to ShareCommentActivity, as the follows below check.
        JSONObject freeVip = new JSONObject().put("header", "Free VIP").put("buttonList",
                new JSONArray().put(new JSONObject().put("title", "Review us").put("redirectActionType", 4)));
        // The callback gets 31 as its first value and the FreeVip object as its last; every other
        // argument is left empty, zero, false or null.
        main.didMemberRequest_ShowDailyPromoteFinished(31, null, "", "", "", false, "", "", "", 0, "", "", new ArrayList<>(), "", "", null, new FreeVip(freeVip));
        FreeVipPopupActivity popup = AppDriver.follow(FreeVipPopupActivity.class);
        popup.findViewById(R.id.llButton1).performClick();
        ShareCommentActivity share = AppDriver.follow(ShareCommentActivity.class);
        AppDriver.waitUntil("content", () -> PaymentJobTest.screenText(share).contains("Review us and get 3 days of VIP"));
        share.findViewById(R.id.tvRow2Button).performClick();
        // The missing-name alert is checked at once and then dismissed through the latest popup
        // window, so the later alert check sees the thank-you message instead.
        assertTrue(Popups.alertText().contains(share.getString(R.string.share_comment_missing_name_message)));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        ((EditText) share.findViewById(R.id.etName)).setText("Ann Lee");
        share.findViewById(R.id.tvRow2Button).performClick();
        AppDriver.waitUntil("name sent", () -> Popups.alertText().contains("Thank you! Your free VIP is added"));
        // The server keeps the submitted name under the member's key, which shows the second send
        // reached it.
        assertEquals("Ann Lee", PaymentController.storeCommentNames.get(member.pkey));

        // A single action entry for a 5-star rating, carrying action 0 and a thank-you message.
        JSONArray actions = new JSONArray().put(new JSONObject().put("rating", 5).put("action", 0).put("message", "Thank you!"));
        // The same callback, now with 26, a title, a question and the actions array, and with null
        // where the FreeVip went.
        main.didMemberRequest_ShowDailyPromoteFinished(26, null, "Rate us", "Do you like the app?", "", false, "", "", "", 0, "", "", new ArrayList<>(), "", "", actions, null);
        RatingPopupActivity rating = AppDriver.follow(RatingPopupActivity.class);
        // The fifth child of the star row is the five-star view.
        View star5 = ((ViewGroup) rating.findViewById(R.id.llStar)).getChildAt(4);
        // The star is tapped by dispatching a down event and then an up event at (0, 0) rather
        // than by performClick.
        star5.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        star5.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        AppDriver.waitUntil("rating sent", () -> PaymentController.ratings.get(member.pkey) != null);
        // The stored rating is an Integer and is unboxed so that it compares with the int 5.
        assertEquals(5, (int) PaymentController.ratings.get(member.pkey));
    }
}
