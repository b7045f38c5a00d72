/*
 * Drives phone verification end to end against the stub server. The test logs a member in and
 * opens the SMS screen with the country list, description and provider that the main activity
 * stored in shared preferences. It then steps from the phone fragment to the code fragment. The
 * stub store's outbox holds the sent text, and the code is read from the end of it. A wrong code
 * must leave the member's phone empty. The right one must store the full international number and
 * let the confirm button finish the screen.
 */
package com.seldanex.android.settings;

import com.seldanex.android.Popups;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.seldanex.android.AppDriver;
import com.seldanex.android.R;
import com.seldanex.android.content.activity.bottomview.MainContentActivity;
import com.seldanex.android.content.activity.sms.SmsBasicActivity;
import com.seldanex.android.content.activity.sms.SmsCodeFragment;
import com.seldanex.android.content.activity.sms.SmsPhoneFragment;
import com.seldanex.android.content.module.PhoneCountryCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/** SMS verification: the server texts a code to the number and checks the code entered. */
@RunWith(RobolectricTestRunner.class)
public class SmsJobTest {

    @Test
    public void aCodeIsSentToThePhoneAndOnlyTheRightCodeIsAccepted() throws Exception {
        Store store = AppDriver.server().store;
        Store.Member member = AppDriver.loggedIn("sms@example.com");
        MainContentActivity main = AppDriver.start(MainContentActivity.class);

        // The verify-phone screen as the app opens it, with the server's SMS info.
        SharedPreferences sms = main.getSharedPreferences("MyApp", Context.MODE_PRIVATE);
        // The extras mirror how the app opens this screen; the HK country choice pairs with the
        // +852 prefix asserted on the sent SMS.
        Intent intent = new Intent(main, SmsBasicActivity.class)
                .putParcelableArrayListExtra("countryCodeArrayList", PhoneCountryCode.convertFromJsonString(sms.getString("countryCodeList", "")))
                .putExtra("userCountry", "HK")
                .putExtra("desc", sms.getString("smsDesc", ""))
                .putExtra("function", "VerifyPhone")
                .putExtra("provider", sms.getString("smsProvider", ""));
        SmsBasicActivity screen = Robolectric.buildActivity(SmsBasicActivity.class, intent).setup().get();
        SmsPhoneFragment phone = fragment(screen, SmsPhoneFragment.class);

        // Tapping Next with an empty field must raise the blank-number error popup.
        phone.getView().findViewById(R.id.btnNext).performClick();
        assertTrue(Popups.text().contains(screen.getString(R.string.sms_phone_error_blank)));
        phone.etPhone.setText("91234567");
        phone.getView().findViewById(R.id.btnNext).performClick();
        // Sending the SMS goes through the server asynchronously, so the test polls until the code
        // fragment is attached instead of checking right after the click.
        AppDriver.waitUntil("the code screen", () -> fragment(screen, SmsCodeFragment.class) != null);
        // The newest outbox entry is the one just sent, and the code is taken as its last six
        // characters, so the message text must end with the code.
        String text = store.outbox.get(store.outbox.size() - 1).optString("text");
        assertEquals("+85291234567", store.outbox.get(store.outbox.size() - 1).optString("to"));
        String code = text.substring(text.length() - 6);

        EditText input = fragment(screen, SmsCodeFragment.class).getView().findViewById(R.id.etCodeInput);
        // Picks a wrong code that can never equal the real one: a code starting with "1" gets
        // "200000", any other gets "100000"; e.g. 123456 gives 200000.
        input.setText(code.startsWith("1") ? "200000" : "100000");
        AppDriver.waitUntil("the refusal", () -> Popups.text().contains("The code is incorrect."));
        // A refused code must leave the stored phone untouched.
        assertEquals("", member.profile.optString("phone"));

        input.setText(code);
        AppDriver.waitUntil("the verification", () -> Popups.text().contains("Your phone number has been verified."));
        assertEquals("+85291234567", member.profile.optString("phone"));
        // Confirming the success popup is what closes the screen.
        Popups.click(Popups.popup(), screen.getString(R.string.general_confirm));
        assertTrue(screen.isFinishing());
    }

    /**
     * Returns the first attached fragment of the given type, or null while none is attached, which
     * is what the wait for the code screen relies on.
     */
    private static <T extends Fragment> T fragment(SmsBasicActivity screen, Class<T> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        return null;
    }
}
