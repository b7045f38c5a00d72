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
import com.seldanex.android.content.activity.setting.RemoveAccPopupActivity;
import com.seldanex.android.content.activity.setting.SettingsActivity;
import com.seldanex.android.content.activity.setting.SuspendAccountPopupActivity;
import com.seldanex.android.content.activity.bottomview.LeftMenuRecyclerView;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.module.DrawerItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/** Settings: its entries, a notification setting, suspending and deleting the account. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {
    /** The sub-page a test ended on: left with back, as the user does, so the next test opens Settings at the top. */
    private static SettingsActivity lastPage;

    @After
    public void leaveSettings() {
        if (lastPage != null) lastPage.onBackPressed();
    }

    @Test
    public void aNotificationSwitchedOffIsSavedOnTheServerAndShowsOffAfterARestart() throws Exception {
        Store.Member member = AppDriver.loggedIn("noti@example.com");
        SettingsActivity top = openSettings();
        row(top, 1).performClick();
        SettingsActivity notifications = nextPage();
        row(notifications, 1).performClick();
        TypeSelectionActivity choice = AppDriver.follow(TypeSelectionActivity.class);
        MultiSelectRecyclerViewAdapter adapter = adapter(choice);
        assertEquals("0", adapter.mDataset.get(adapter.getSelectedItems().get(0)).key);
        choice.onItemClicked(position(adapter, "-1"));
        choice.findViewById(R.id.btnSubmit).performClick();
        shadowOf(notifications).receiveResult(choice.getIntent(), Activity.RESULT_OK, shadowOf(choice).getResultIntent());
        AppDriver.waitUntil("the setting saved", () -> AppGlobal.mMember().mReceiveEmailNotifyInterval == -1);
        assertEquals("-1", member.profile.optString("receiveEmailNotifyInterval"));

        // Started again, the app shows the setting as the server keeps it.
        openSettings();
        row(AppDriver.current, 1).performClick();
        SettingsActivity page = lastPage = nextPage();
        row(page, 1).performClick();
        adapter = adapter(AppDriver.follow(TypeSelectionActivity.class));
        assertEquals("Off", String.valueOf(adapter.mDataset.get(adapter.getSelectedItems().get(0)).value));
        // The page's other entry opens the other notifications' setting.
        AppDriver.current = page;
        row(page, 6).performClick();
        TextView title = AppDriver.follow(TypeSelectionActivity.class).findViewById(R.id.tvTitle);
        assertEquals(page.getString(R.string.setting_other_notification), title.getText().toString());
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
        row(openSettings(), 4).performClick();
        row(lastPage = nextPage(), 205).performClick();
        return AppDriver.follow(RemoveAccPopupActivity.class);
    }

    /** Starts the app at the main screen and opens Settings from the side menu. */
    static SettingsActivity openSettings() throws Exception {
        return (SettingsActivity) openFromSideMenu(3, SettingsActivity.class);
    }

    static Activity openFromSideMenu(int id, Class<? extends Activity> screen) throws Exception {
        MainContentActivity main = AppDriver.start(MainContentActivity.class);
        LeftMenuRecyclerView menu = main.findViewById(R.id.leftMenuRecyclerView);
        for (DrawerItem item : menu.drawerItems) {
            if (item.id == id) menu.onItemClickListener.onItemInfoClicked(null, item);
        }
        return AppDriver.follow(screen);
    }

    /** The settings page a row opened: another SettingsActivity, which AppDriver.follow takes for the one in front. */
    private static SettingsActivity nextPage() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AppDriver.current = Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
        return (SettingsActivity) AppDriver.current;
    }

    /** The settings row of that tag. */
    private static View row(Activity settings, int tag) {
        ViewGroup rows = settings.findViewById(R.id.parentLayout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Integer.valueOf(tag).equals(rows.getChildAt(i).getTag())) return rows.getChildAt(i);
        }
        throw new AssertionError("no settings row " + tag);
    }

    private static MultiSelectRecyclerViewAdapter adapter(Activity choice) {
        return (MultiSelectRecyclerViewAdapter) ((RecyclerView) choice.findViewById(R.id.type_recycler_view)).getAdapter();
    }

    private static int position(MultiSelectRecyclerViewAdapter adapter, String key) {
        for (int i = 0; i < adapter.mDataset.size(); i++) {
            if (adapter.mDataset.get(i).key.equals(key)) return i;
        }
        throw new AssertionError("no choice " + key);
    }

}
