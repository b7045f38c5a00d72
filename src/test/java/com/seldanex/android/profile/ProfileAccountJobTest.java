/*
 * Robolectric tests that drive the account screens against the in-process stub server and then
 * check the server's own records. The first test changes the e-mail and then the password, each
 * time sending a refused value before an accepted one. It finally confirms the new password by a
 * raw log-in request that bypasses the app. The second test reaches the emergency-contact form
 * through the side menu and the settings list, then reopens that form to see the saved values read
 * back. Both tests share state through AppDriver's current screen, the stub server's Store and the
 * static maps in ManageController.
 */
package com.seldanex.android.profile;

import static com.seldanex.android.Popups.alertText;
import static com.seldanex.android.Popups.texts;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.seldanex.android.AppDriver;
import com.seldanex.android.R;
import com.seldanex.android.content.activity.bottomview.LeftMenuRecyclerView;
import com.seldanex.android.content.activity.bottomview.MainContentActivity;
import com.seldanex.android.content.activity.emergencyContact.EmergencyContactActivity;
import com.seldanex.android.content.activity.member.Component.edit.ChangeEmailActivity;
import com.seldanex.android.content.activity.member.Component.edit.ChangePasswordActivity;
import com.seldanex.android.content.activity.setting.SettingsActivity;
import com.seldanex.android.content.module.DrawerItem;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ManageController;
import stubserver.Store;

/** The account screens: e-mail, password and the emergency contact. */
@RunWith(RobolectricTestRunner.class)
public class ProfileAccountJobTest {

    /** Clicks the child of list whose texts contain text. */
    private static void clickRow(ViewGroup list, String text) throws Exception {
        // The check returns what performClick returns, so waitUntil keeps waiting until a child
        // whose texts contain the label exists and its click is handled.
        AppDriver.waitUntil(text, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i).performClick();
            }
            return false;
        });
    }

    /** The server's answer to a log-in with these details, as the log-in screen sends it. */
    private static boolean logsIn(String email, String password) throws Exception {
        // Posts straight to the stub server's log-in endpoint, so the answer reflects the stored
        // password and not anything the app caches.
        HttpURLConnection http = (HttpURLConnection) new URL(AppDriver.server().baseUrl() + "/api/Login").openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = http.getOutputStream()) {
            // The form body is built by plain concatenation, so the e-mail and password are sent
            // exactly as given.
            out.write(("Email=" + email + "&Password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        String body = new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Only a resultDict.result of "1" counts as a successful log-in; any other value gives
        // false, and a missing key throws.
        return new JSONObject(body).getJSONObject("resultDict").getString("result").equals("1");
    }

    /** The screen as it opens; nothing in the app starts it yet (see the report). */
    private static <T extends Activity> T open(Class<T> screen) {
        // setup() takes the activity through create, start and resume, so the returned screen has
        // its views laid out; the current screen serves as the intent's context.
        return Robolectric.buildActivity(screen, new Intent(AppDriver.current, screen)).setup().get();
    }

    /**
     * Logs the member in and fills in the name and birthday and marks the e-mail confirmed before
     * any screen starts.
     */
    private static Store.Member member(String email) throws Exception {
        Store.Member me = AppDriver.loggedIn(email);
        me.set("name", "Dana");
        me.set("birthday", "1992-03-04");
        me.emailConfirmed = true;
        return me;
    }

    @Test
    public void changingTheEmailAndThePassword() throws Exception {
        Store.Member me = member("dana@example.com");
        // A second member already holds this address, which is what the first e-mail change must
        // be refused for.
        AppDriver.server().store.addMember("taken@example.com", "secret1");
        AppDriver.start(MainContentActivity.class);

        // The screen is built directly rather than reached by a tap in the app.
        ChangeEmailActivity email = open(ChangeEmailActivity.class);
        EditText address = email.findViewById(R.id.txtEmail);
        address.setText("taken@example.com");
        email.findViewById(R.id.btnSubmit).performClick();
        AppDriver.waitUntil("refusal", () -> alertText().contains("already registered"));
        address.setText("dana.new@example.com");
        email.findViewById(R.id.btnSubmit).performClick();
        AppDriver.waitUntil("e-mail changed", () -> alertText().contains("confirmation e-mail to dana.new@example.com"));
        // The change is checked on the server's member record itself, which now carries the new
        // address.
        assertEquals("dana.new@example.com", me.email);

        ChangePasswordActivity password = open(ChangePasswordActivity.class);
        ((EditText) password.findViewById(R.id.txtOldPassword)).setText("wrong1");
        ((EditText) password.findViewById(R.id.txtNewPassword)).setText("brandnew2");
        password.findViewById(R.id.btnSubmit).performClick();
        AppDriver.waitUntil("refusal", () -> alertText().contains("current password is incorrect"));
        ((EditText) password.findViewById(R.id.txtOldPassword)).setText("secret1");
        password.findViewById(R.id.btnSubmit).performClick();
        AppDriver.waitUntil("password changed", () -> alertText().contains("Your password has been changed."));

        // Checks through the server, not the UI: the old password no longer logs in under the new
        // address, and the new one does.
        assertEquals(false, logsIn("dana.new@example.com", "secret1"));
        assertEquals(true, logsIn("dana.new@example.com", "brandnew2"));
    }

    @Test
    public void anEmergencyContactIsStoredAndShown() throws Exception {
        Store.Member me = member("vip@example.com");
        // The VIP expiry is set before the app starts, so the main screen reads it on its first
        // load.
        me.set("vipExpireDate", "2099-01-01 00:00");
        MainContentActivity main = AppDriver.start(MainContentActivity.class);

        LeftMenuRecyclerView menu = main.findViewById(R.id.leftMenuRecyclerView);
        // Fires the listener directly for the drawer entry whose id is 3, with a null view.
        for (DrawerItem item : menu.drawerItems) {
            if (item.id == 3) menu.onItemClickListener.onItemInfoClicked(null, item);
        }
        SettingsActivity settings = AppDriver.follow(SettingsActivity.class);
        // The settings row is found by its title text from the string resources, so the match
        // follows the active locale.
        clickRow(settings.findViewById(R.id.parentLayout), settings.getString(R.string.setting_menu_content_0_3));
        EmergencyContactActivity contact = AppDriver.follow(EmergencyContactActivity.class);
        EditText email = contact.findViewById(R.id.etEmail);
        // The form fields stay disabled until the form is ready, so typing earlier would be lost.
        AppDriver.waitUntil("form", email::isEnabled);

        email.setText("mum@");
        ((EditText) contact.findViewById(R.id.etPhone)).setText("91234567");
        contact.findViewById(R.id.btnConfirm).performClick();
        AppDriver.waitUntil("refusal", () -> alertText().contains("valid e-mail"));
        email.setText("mum@example.com");
        contact.findViewById(R.id.btnConfirm).performClick();
        AppDriver.waitUntil("saved", () -> alertText().contains(contact.getString(R.string.emergency_success)));
        JSONObject stored = ManageController.EMERGENCY_CONTACTS.get(me.pkey);
        // Joining the three fields into one string lets a single assertion report them all. The
        // country code 852 was never typed, so it is the value the form sends by default.
        assertEquals("mum@example.com 91234567 852", stored.getString("email") + " " + stored.getString("phone") + " " + stored.getString("countryCode"));

        // Opened again as the settings row opens it.
        EmergencyContactActivity again = Robolectric.buildActivity(EmergencyContactActivity.class,
                new Intent(settings, EmergencyContactActivity.class).putExtra("comeFrom", "setting")).setup().get();
        // The reopened form fills itself after it opens, so the test waits for the phone field
        // before reading the others. The stored 852 is shown as "Hong Kong (+852)".
        AppDriver.waitUntil("shown", () -> ((TextView) again.findViewById(R.id.etPhone)).getText().toString().equals("91234567"));
        assertEquals("mum@example.com", ((TextView) again.findViewById(R.id.etEmail)).getText().toString());
        assertEquals("Hong Kong (+852)", ((TextView) again.findViewById(R.id.etCountryCode)).getText().toString());
    }
}
