/*
 * Drives the Settings screens opened from the main screen's side menu, checks what reaches the
 * stub server, and checks what each row's label says. Settings sub-pages are further
 * SettingsActivity instances: nextPage builds each from the last started intent and makes it
 * AppDriver.current. row, label and text find rows by their Integer tag inside parentLayout. A
 * test that ends on a sub-page stores it in lastPage, so the @After method presses back on it.
 * openSettings and openFromSideMenu are package-visible and reused by HelpJobTest.
 */
package com.seldanex.android.settings;

import com.seldanex.android.Popups;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.AppDriver;
import com.seldanex.android.R;
import com.seldanex.android.content.activity.bottomview.MainContentActivity;
import com.seldanex.android.content.activity.main.LandingActivity;
import com.seldanex.android.content.activity.main.LoginActivity;
import com.seldanex.android.content.activity.member.Component.edit.MultiSelectRecyclerViewAdapter;
import com.seldanex.android.content.activity.member.Component.edit.TypeSelectionActivity;
import com.seldanex.android.content.activity.setting.DeleteAccountActivity;
import com.seldanex.android.content.activity.setting.PaymentRecordListActivity;
import com.seldanex.android.content.activity.setting.RemoveAccPopupActivity;
import com.seldanex.android.content.activity.setting.SettingsActivity;
import com.seldanex.android.content.activity.setting.SuspendAccountPopupActivity;
import com.seldanex.android.content.activity.bottomview.LeftMenuRecyclerView;
import com.seldanex.android.content.activity.userbcchat.UserBCChatActivity;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.module.DrawerItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import stubserver.PaymentController;
import stubserver.Store;

/** Settings: its entries and what their labels name, a notification setting, suspending and deleting the account. */
@RunWith(RobolectricTestRunner.class)
// Tall enough for the side menu below its (generated) header.
@Config(qualifiers = "h1500dp")
public class SettingsJobTest {
    /** The sub-page a test ended on: left with back, as the user does, so the next test opens Settings at the top. */
    private static SettingsActivity lastPage;

    @After
    public void leaveSettings() {
        // Nothing happens when no test has set lastPage.
        if (lastPage != null) lastPage.onBackPressed();
    }

    @Test
    public void aNotificationSwitchedOffIsSavedOnTheServerAndShowsOffAfterARestart() throws Exception {
        Store.Member member = AppDriver.loggedIn("noti@example.com");
        // Set beforehand so that after the save the test can show this other setting is unchanged.
        member.set("receiveExcitingAudio", "true");
        SettingsActivity top = openSettings();
        // Row 1 of the top page opens the notifications page, and row 1 there opens a
        // TypeSelectionActivity picker.
        row(top, 1).performClick();
        SettingsActivity notifications = nextPage();
        row(notifications, 1).performClick();
        TypeSelectionActivity choice = AppDriver.follow(TypeSelectionActivity.class);
        MultiSelectRecyclerViewAdapter adapter = adapter(choice);
        // The picker starts with the choice keyed "0" selected; the one keyed "-1" is then clicked
        // and submitted.
        assertEquals("0", adapter.mDataset.get(adapter.getSelectedItems().get(0)).key);
        choice.onItemClicked(position(adapter, "-1"));
        choice.findViewById(R.id.btnSubmit).performClick();
        // Hands the picker's result intent back to the notifications page with RESULT_OK through
        // the shadow, as finishing the picker would.
        shadowOf(notifications).receiveResult(choice.getIntent(), Activity.RESULT_OK, shadowOf(choice).getResultIntent());
        // Waits until the app's member holds -1, then checks that the stub's stored profile has
        // the string "-1".
        AppDriver.waitUntil("the setting saved", () -> AppGlobal.mMember().mReceiveEmailNotifyInterval == -1);
        assertEquals("-1", member.profile.optString("receiveEmailNotifyInterval"));
        // The member's other settings stay as they were.
        assertTrue(AppGlobal.mMember().receiveExcitingAudio);

        // Started again, the app shows the setting as the server keeps it.
        openSettings();
        row(AppDriver.current, 1).performClick();
        SettingsActivity page = lastPage = nextPage();
        row(page, 1).performClick();
        adapter = adapter(AppDriver.follow(TypeSelectionActivity.class));
        // After the restart, the selected choice, the one saved as -1, is expected to read Off.
        assertEquals("Off", String.valueOf(adapter.mDataset.get(adapter.getSelectedItems().get(0)).value));
    }

    @Test
    public void eachRowsLabelNamesWhatItOpens() throws Exception {
        Store.Member member = AppDriver.loggedIn("rows@example.com");
        // A payment on record, so that the Other page lists the payment records.
        JSONObject record = new JSONObject().put("item", "1 month VIP").put("currency", "HK$").put("amount", "198").put("platform", "Credit card").put("settledDate", "2026-01-02");
        // A mutable ArrayList wraps the immutable List.of before it is stored under the member's
        // pkey.
        PaymentController.records.put(member.pkey, new ArrayList<>(List.of(record)));
        SettingsActivity top = openSettings();
        // The page redraws itself when its payment list and its greeting right arrive: both first.
        java.lang.reflect.Field paymentListFound = SettingsActivity.class.getDeclaredField("paymentResultFound");
        // The field is private and static, so setAccessible is needed and getBoolean takes null
        // for the instance.
        paymentListFound.setAccessible(true);
        AppDriver.waitUntil("the page loaded", () -> {
            try {
                // The greeting row, tag 3, is the sign that the greeting right has arrived.
                return paymentListFound.getBoolean(null) && top.findViewById(R.id.parentLayout).findViewWithTag(3) != null;
            } catch (IllegalAccessException e) {
                // The catch turns the checked exception into a test failure inside the lambda.
                throw new AssertionError(e);
            }
        });

        // A row that opens a settings page or a picker reads as the title of what it opens.
        row(top, 1).performClick();
        SettingsActivity notifications = nextPage();
        assertEquals(label(top, 1), text(notifications, R.id.my_toolbar_title));
        // Tags 1 and 6 each open a picker whose tvTitle must equal the row's label; current is set
        // to the notifications page before each so follow starts from it.
        for (int tag : new int[] {1, 6}) {
            AppDriver.current = notifications;
            row(notifications, tag).performClick();
            assertEquals(label(notifications, tag), text(AppDriver.follow(TypeSelectionActivity.class), R.id.tvTitle));
        }
        // Back to the top page before its other rows are used.
        notifications.onBackPressed();

        // Other screens have no title: the label says what they are for.
        assertEquals("Greeting message", label(top, 3));
        AppDriver.current = top;
        row(top, 3).performClick();
        AppDriver.follow(UserBCChatActivity.class);

        AppDriver.current = top;
        row(top, 4).performClick();
        SettingsActivity other = lastPage = nextPage();
        assertEquals(label(top, 4), text(other, R.id.my_toolbar_title));
        // Row 206 is added only once the payment records arrive, so it is waited for.
        AppDriver.waitUntil("the payment records row", () -> other.findViewById(R.id.parentLayout).findViewWithTag(206) != null);
        assertEquals("Payment records", label(other, 206));
        // Row 205 opens the screen that hides or deletes the account (openRemoveAccount).
        assertEquals("Delete my account", label(other, 205));
        row(other, 206).performClick();
        AppDriver.follow(PaymentRecordListActivity.class);
    }

    @Test
    public void hidingTheAccountReachesTheServer() throws Exception {
        Store.Member member = AppDriver.loggedIn("hide@example.com");
        RemoveAccPopupActivity remove = openRemoveAccount();
        remove.findViewById(R.id.rlSuspend).performClick();
        SuspendAccountPopupActivity suspend = AppDriver.follow(SuspendAccountPopupActivity.class);
        suspend.findViewById(R.id.rlConfirm).performClick();
        AppDriver.waitUntil("the account hidden", suspend::isFinishing);
        assertEquals("false", member.profile.optString("accActive"));
        assertTrue(!AppGlobal.mMember().mAccActive);
    }

    @Test
    public void aDeletedAccountIsGoneAndNoLongerLogsIn() throws Exception {
        AppDriver.loggedIn("gone@example.com");
        openRemoveAccount().findViewById(R.id.rlDelete).performClick();
        AppDriver.follow(DeleteAccountActivity.class).findViewById(R.id.rlDelete).performClick();
        Activity landing = AppDriver.follow(LandingActivity.class);
        assertNull(AppDriver.server().store.memberByEmail("gone@example.com"));

        Popups.click(landing.getWindow().getDecorView(), landing.getString(R.string.action_sign_in));
        LoginActivity login = AppDriver.follow(LoginActivity.class);
        ((EditText) login.findViewById(R.id.email)).setText("gone@example.com");
        ((EditText) login.findViewById(R.id.password)).setText("secret1");
        login.findViewById(R.id.login_button).performClick();
        AppDriver.waitUntil("the refusal", () -> Popups.text().contains("The e-mail or password is incorrect."));
        assertTrue(AppDriver.current instanceof LoginActivity);
    }

    /** Side menu, Settings, Other, Delete my account: the screen that offers hiding and deleting. */
    private static RemoveAccPopupActivity openRemoveAccount() throws Exception {
        // Tag 4 on the top page opens the Other page, kept in lastPage for the @After method; tag
        // 205 there opens the remove-account screen.
        row(openSettings(), 4).performClick();
        row(lastPage = nextPage(), 205).performClick();
        return AppDriver.follow(RemoveAccPopupActivity.class);
    }

    /** Starts the app at the main screen and opens Settings from the side menu. */
    static SettingsActivity openSettings() throws Exception {
        return (SettingsActivity) openFromSideMenu(3, SettingsActivity.class);
    }

    static Activity openFromSideMenu(int id, Class<? extends Activity> screen) throws Exception {
        // Each call starts the main screen afresh. waitUntil repeats Popups.click on the item's
        // title until it returns true, and an id with no item clicks nothing.
        MainContentActivity main = AppDriver.start(MainContentActivity.class);
        LeftMenuRecyclerView menu = main.findViewById(R.id.leftMenuRecyclerView);
        main.findViewById(R.id.ivMenu).performClick();
        for (DrawerItem item : menu.drawerItems) {
            if (item.id == id) AppDriver.waitUntil("side menu", () -> Popups.click(menu, item.title));
        }
        return AppDriver.follow(screen);
    }

    /** The settings page a row opened: another SettingsActivity, which AppDriver.follow takes for the one in front. */
    private static SettingsActivity nextPage() {
        // getNextStartedActivity takes the intent off the shadow application's queue; the page is
        // then built from it by hand with setup().
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AppDriver.current = Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
        return (SettingsActivity) AppDriver.current;
    }

    /** The settings row of that tag. */
    private static View row(Activity settings, int tag) {
        ViewGroup rows = settings.findViewById(R.id.parentLayout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Integer.valueOf(tag).equals never matches a null or non-Integer tag; a missing row
            // fails the test with its tag.
            if (Integer.valueOf(tag).equals(rows.getChildAt(i).getTag())) return rows.getChildAt(i);
        }
        throw new AssertionError("no settings row " + tag);
    }

    /** The label of the settings row of that tag. */
    private static String label(Activity settings, int tag) {
        return text(row(settings, tag), R.id.tvItemSetting);
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        // The view with that id under view must be a TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static MultiSelectRecyclerViewAdapter adapter(Activity choice) {
        return (MultiSelectRecyclerViewAdapter) ((RecyclerView) choice.findViewById(R.id.type_recycler_view)).getAdapter();
    }

    private static int position(MultiSelectRecyclerViewAdapter adapter, String key) {
        for (int i = 0; i < adapter.mDataset.size(); i++) {
            // A linear search by key where the first match wins; no match fails the test.
            if (adapter.mDataset.get(i).key.equals(key)) return i;
        }
        throw new AssertionError("no choice " + key);
    }

}
