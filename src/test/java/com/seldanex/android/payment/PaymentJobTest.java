/*
 * Robolectric tests that drive the app's payment screens against the in-process stub server, then
 * check both what the screen shows and what the server stored in PaymentController's static
 * collections and Store members. Each test logs a member in through AppDriver, starts
 * MainContentActivity and reaches a screen by a click or a helper call. It picks up each newly
 * started activity with AppDriver.follow and waits for asynchronous answers with
 * AppDriver.waitUntil. Screen text is read through Popups helpers and matched as substrings.
 * screenText and row are package-visible so that PromotePopupJobTest can reuse them.
 */
package com.seldanex.android.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.seldanex.android.AppDriver;
import com.seldanex.android.Popups;
import com.seldanex.android.InAppPurchase.google.ETIabHelperV2;
import com.seldanex.android.R;
import com.seldanex.android.content.activity.Quota.PopupOrRedirectHelper;
import com.seldanex.android.content.activity.Quota.PurchaseQuotaPopup;
import com.seldanex.android.content.activity.Quota.PurchaseQuotaPopupData;
import com.seldanex.android.content.activity.bottomview.MainContentActivity;
import com.seldanex.android.content.activity.coupon.CouponActivity;
import com.seldanex.android.content.activity.member.Notification.NotificationInfoHandler;
import com.seldanex.android.content.activity.payment.CancelRecurringActivity;
import com.seldanex.android.content.activity.payment.PaymentCoins.PaymentCoinsActivity;
import com.seldanex.android.content.activity.payment.PaymentPlanActivity;
import com.seldanex.android.content.activity.setting.PaymentRecordListActivity;
import com.seldanex.android.content.customView.WebViewActivity;
import com.seldanex.android.content.global.AppGlobal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.PaymentController;
import stubserver.Store;

/** Plans, coins and points, quota popups, coupons, payment records and a (test-paid) purchase. */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobTest {

    /**
     * Collects the text under the window's decor view, so a check sees the whole screen and not
     * one view; callers test it with contains, never for equality.
     */
    static String screenText(Activity activity) {
        return Popups.texts(activity.getWindow().getDecorView());
    }

    /**
     * Robolectric does not lay out the list by itself, so each poll measures it and lays it out in
     * a 1080 by 5000 box, which lets rows bind until the holder for the position exists. The
     * lookup is repeated after the wait because the condition only returns a boolean.
     */
    static View row(RecyclerView list, int position) throws Exception {
        AppDriver.waitUntil("row " + position, () -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 5000);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The phone is set on the server before the app starts, and the SMS coupon test relies on that
     * to get the phone form. The wait for the HK$708 text marks the server's plan list as loaded,
     * since that plan is listed first.
     */
    private static PaymentPlanActivity openPlans(String email, String phone) throws Exception {
        Store.Member member = AppDriver.loggedIn(email);
        if (phone != null) member.set("phone", phone);
        MainContentActivity main = AppDriver.start(MainContentActivity.class);
        main.findViewById(R.id.llVIPSection).performClick();
        PaymentPlanActivity plans = AppDriver.follow(PaymentPlanActivity.class);
        AppDriver.waitUntil("plans", () -> screenText(plans).contains("HK$708"));
        return plans;
    }

    @Test
    public void planScreenListsTheServersPlansAndChoosingOneEndsUnpaid() throws Exception {
        PaymentPlanActivity plans = openPlans("plans@example.com", null);
        Store.Member member = AppDriver.server().store.memberByEmail("plans@example.com");
        assertTrue(screenText(plans).contains("See who likes you"));
        RecyclerView list = plans.findViewById(R.id.payment_plan_recycler_view);
        // Row order as the server sends it: 0 is the HK$708 best-price plan, 1 is HK$468 and 2 is
        // HK$198.
        assertTrue(Popups.texts(row(list, 1)).contains("HK$468") && Popups.texts(row(list, 2)).contains("HK$198"));
        // The server's popular plan (HK$468) and best-price plan (HK$708, listed first) each carry their own label.
        assertTrue(Popups.texts(row(list, 1)).contains(plans.getString(R.string.payment_popular_plan)));
        assertTrue(Popups.texts(row(list, 0)).contains(plans.getString(R.string.payment_best_price_msg)));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the screen takes taps after 0.5 s
        row(list, 1).findViewById(R.id.paymentPlanCardView).performClick();
        // Choosing a plan is expected to end on the "Google need login" message, because no
        // purchase is completed here.
        String unpaid = plans.getString(R.string.payment_status_GoogleNeedLogin);
        AppDriver.waitUntil("the unpaid message", () -> Popups.alertText().contains(unpaid));
        // The member must have no payment record afterwards, which shows the click charged
        // nothing.
        assertTrue(!PaymentController.records.containsKey(member.pkey));
    }

    @Test
    public void thePlanScreensTermsLinkOpensTheServersPage() throws Exception {
        PaymentPlanActivity plans = openPlans("terms@example.com", null);
        TextView link = plans.findViewById(R.id.tvGotoTerm);
        ((Spanned) link.getText()).getSpans(0, 1, ClickableSpan.class)[0].onClick(link);
        WebViewActivity web = AppDriver.follow(WebViewActivity.class);
        // The address comes from the web view's Robolectric shadow, which records the last URL it
        // was asked to load.
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(AppDriver.server().baseUrl() + "/pages/terms", url);
        // The test fetches the page from the stub server as well, so it checks that the address
        // serves the terms page and not only that it is formed correctly.
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>Terms of use</h1>"));
        }
    }

    @Test
    public void coinsScreenListsThePacksAndSpendingPointsLowersTheBalanceOrIsRefused() throws Exception {
        Store.Member member = AppDriver.loggedIn("points@example.com");
        // 50 points against a 30-point action gives the two outcomes below: the first spend leaves
        // 20, and the second is refused because 20 is less than 30.
        member.set("remainingPoint", "50");
        MainContentActivity main = AppDriver.start(MainContentActivity.class);
        // The 0 and 13 arguments with an empty data map lead to the coin screen, as the follow on
        // the next line checks.
        PopupOrRedirectHelper.show(main, 0, 13, new HashMap<>(), null);
        PaymentCoinsActivity coins = AppDriver.follow(PaymentCoinsActivity.class);
        AppDriver.waitUntil("coin packs", () -> screenText(coins).contains("HK$78"));
        assertTrue(screenText(coins).contains("300"));
        // Finishing the coin screen puts the main screen back in front before the quota popup is
        // shown from it.
        coins.finish();

        // The quota popup a point function's answer opens: it offers its actions.
        Map<String, Object> data = new HashMap<>();
        // The popup's data is built from the server's quota-dialog answer for "SuperMessage" and
        // passed under the extra key the popup reads.
        data.put("EXTRA_PurchaseQuotaPopupData", new PurchaseQuotaPopupData(PaymentController.quotaDialog("SuperMessage")));
        PopupOrRedirectHelper.show(main, 0, 14, data, null);
        PurchaseQuotaPopup popup = AppDriver.follow(PurchaseQuotaPopup.class);
        RecyclerView actions = popup.findViewById(R.id.popup_recycler_view);
        // Both rows are joined so that one assertion covers both offers and reports the actual
        // text when it fails.
        String offered = Popups.texts(row(actions, 0)) + Popups.texts(row(actions, 1));
        assertTrue(offered, offered.contains("Use 30 points") && offered.contains("Upgrade to VIP"));

        // Row 0 is the points offer, and clicking it makes the server spend the points.
        row(actions, 0).performClick();
        AppDriver.waitUntil("points spent", popup::isFinishing);
        // The 50 - 30 = 20 balance must show both in the server's profile and in the app's global
        // member copy.
        assertEquals("20", member.profile.optString("remainingPoint"));
        assertEquals("20", AppGlobal.mMember().remainingPoint);

        // The second show is made only after the popup's static isShowing flag has cleared.
        AppDriver.waitUntil("the first popup gone", () -> !PurchaseQuotaPopup.isShowing);
        // AppDriver's current activity is pointed back at the main screen, because the finished
        // popup was the last activity followed.
        AppDriver.current = main;
        PopupOrRedirectHelper.show(main, 0, 14, data, null);
        PurchaseQuotaPopup again = AppDriver.follow(PurchaseQuotaPopup.class);
        row(again.findViewById(R.id.popup_recycler_view), 0).performClick();
        // The same action now fails (20 < 30) with the server's message, and the balance stays at
        // 20.
        AppDriver.waitUntil("refusal", () -> Popups.alertText().contains("Not enough points: 30 needed, you have 20."));
        assertEquals("20", member.profile.optString("remainingPoint"));
    }

    @Test
    public void aCouponGoesToTheEnteredEmailAndAnEmptyOneIsRefused() throws Exception {
        PaymentPlanActivity plans = openPlans("coupon@example.com", null);
        plans.findViewById(R.id.btnGetCoupon).performClick();
        CouponActivity coupon = AppDriver.follow(CouponActivity.class);
        coupon.findViewById(R.id.btnSubmit).performClick();
        // The missing-email alert is checked right after the click, with no wait, so the empty
        // field is refused before any request is answered.
        assertTrue(Popups.alertText().contains(coupon.getString(R.string.coupon_email_missing)));

        ((EditText) coupon.findViewById(R.id.etEmail)).setText("friend@example.com");
        coupon.findViewById(R.id.btnSubmit).performClick();
        AppDriver.waitUntil("sent", () -> Popups.alertText().contains("The coupon has been sent to friend@example.com."));
        // Only the last coupon the server recorded is checked, so coupons that earlier tests left
        // in the shared static list don't matter.
        assertEquals("friend@example.com", PaymentController.coupons.get(PaymentController.coupons.size() - 1).optString("to"));
    }

    @Test
    public void aCouponGoesByPhoneToAMemberWithAPhone() throws Exception {
        PaymentPlanActivity plans = openPlans("sms@example.com", "91234567");
        plans.findViewById(R.id.btnGetCoupon).performClick();
        CouponActivity coupon = AppDriver.follow(CouponActivity.class);
        // The phone form appears because the member has a phone, which openPlans set before
        // startup.
        AppDriver.waitUntil("phone form", () -> coupon.findViewById(R.id.phoneContainer).getVisibility() == View.VISIBLE);
        ((EditText) coupon.findViewById(R.id.etPhone)).setText("61234567");
        coupon.findViewById(R.id.btnSubmit).performClick();
        // The local number typed in is expected back with the +852 prefix, both in the alert and
        // in the coupon the server stored.
        AppDriver.waitUntil("sent", () -> Popups.alertText().contains("+852 61234567"));
        assertEquals("+852 61234567", PaymentController.coupons.get(PaymentController.coupons.size() - 1).optString("to"));
    }

    @Test
    public void thePaymentRecordListsTheServersRecordsAndCancelsTheRecurringPlan() throws Exception {
        Store.Member member = AppDriver.loggedIn("records@example.com");
        // A record with the fields the list rows show: item, currency, amount, platform and
        // settled date.
        JSONObject record = new JSONObject().put("item", "3 month VIP").put("currency", "HK$").put("amount", "468").put("platform", "Credit card").put("settledDate", "2026-01-02");
        // The record and the recurring plan are put on the server before the app starts, so the
        // first load of the list already returns them.
        PaymentController.records.put(member.pkey, new ArrayList<>(List.of(record)));
        PaymentController.recurring.put(member.pkey, "1 month VIP");
        MainContentActivity main = AppDriver.start(MainContentActivity.class);
        // The history screen is opened through NotificationInfoHandler's payment-history action
        // rather than through a menu.
        new NotificationInfoHandler(main).action(NotificationInfoHandler.View_ACCOUNT_PAYMENT_HISTORY);
        PaymentRecordListActivity list = AppDriver.follow(PaymentRecordListActivity.class);
        RecyclerView rows = list.findViewById(R.id.payment_record_recycler_view);
        assertTrue(Popups.texts(row(rows, 0)).contains("HK$468"));
        // Row 1 carries the recurring plan's line, and its ClickableSpan, looked up over the whole
        // text, opens the cancel screen.
        TextView cancelLine = row(rows, 1).findViewById(R.id.tvOther);
        ((Spanned) cancelLine.getText()).getSpans(0, cancelLine.length(), ClickableSpan.class)[0].onClick(cancelLine);

        CancelRecurringActivity cancel = AppDriver.follow(CancelRecurringActivity.class);
        cancel.findViewById(R.id.tvPaydollar_2).performClick();
        AppDriver.waitUntil("cancelled", () -> Popups.alertText().contains("Your recurring payment is cancelled"));
        assertTrue(PaymentController.cancelledRecurring.containsKey(member.pkey));
        // After cancelling, tvPaydollar_2 must become GONE, since the wait's label says the screen
        // shows the cancel date in its place.
        AppDriver.waitUntil("cancel date shown", () -> cancel.findViewById(R.id.tvPaydollar_2).getVisibility() == View.GONE);
    }

    /**
     * Billing never pays here; the test alone plays Google Play: it hands a paid purchase to the
     * helper's PurchasesUpdatedListener and lists its token as paid on the server.
     */
    @Test
    public void aPaidPurchaseIsVerifiedByTheServerAndRecorded() throws Exception {
        PaymentPlanActivity plans = openPlans("paid@example.com", null);
        Store.Member member = AppDriver.server().store.memberByEmail("paid@example.com");
        // Listing token-1 as paid lets the server's verification accept the purchase handed in
        // below.
        PaymentController.playPaidTokens.add("token-1");
        String json = "{\"orderId\":\"GPA.1\",\"productId\":\"vip_3m\",\"purchaseState\":1,\"purchaseToken\":\"token-1\",\"acknowledged\":true}";
        // The helper's PurchasesUpdatedListener is called directly with an OK result and the
        // single purchase, which is the path a finished billing flow takes into the app.
        ETIabHelperV2.getInstance(plans).onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                List.of(new Purchase(json, "signature")));
        // The order number shown is "GP" + the member key + "-1"; for key 42 the test looks for
        // GP42-1.
        AppDriver.waitUntil("verified", () -> Popups.alertText().contains("GP" + member.pkey + "-1"));
        assertEquals("3 month VIP", PaymentController.records.get(member.pkey).get(0).optString("item"));
        // A non-empty VIP expiry date in the server profile shows that the verification granted
        // VIP.
        assertTrue(member.profile.optString("vipExpireDate").length() > 0);
    }
}
