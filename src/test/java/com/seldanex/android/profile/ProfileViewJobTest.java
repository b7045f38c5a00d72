/*
 * Robolectric tests for another member's profile and for the actions that reach that member
 * through the stub server: viewing the profile, reporting it, and asking for and exchanging a
 * contact. A profile is opened by an intent carrying the member's keys. The report test sends its
 * reason through a picker, and the exchange test taps icons in ContactExchangePopup. Switching the
 * selected token in TokenHelper makes the app act as the other member, so one test can play both
 * sides of an exchange. answer and backTo are shared with ProfileEditJobTest to deliver picker
 * results and to set which screen is in front.
 */
package com.seldanex.android.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.seldanex.android.AppDriver;
import com.seldanex.android.Popups;
import com.seldanex.android.R;
import com.seldanex.android.content.MyApplication;
import com.seldanex.android.content.activity.bottomview.MainContentActivity;
import com.seldanex.android.content.activity.contactInfo.ContactExchangePopup;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.content.activity.member.Component.edit.TypeSelectionActivity;
import com.seldanex.android.content.activity.member.ViewProfile.MemberProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import et.android.library.connection.authorization.TokenHelper;
import et.android.library.connection.authorization.TokenInfo;

import java.util.ArrayList;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import stubserver.ManageController;
import stubserver.Store;

/** Another member's profile: what it shows, and reporting that member. */
@RunWith(RobolectricTestRunner.class)
public class ProfileViewJobTest {

    /** Opens the member's profile from the main screen, as the listings open it. */
    private MemberProfileActivity openProfile(Store.Member other) throws Exception {
        MainContentActivity main = AppDriver.start(MainContentActivity.class);
        Intent intent = new Intent(main, MemberProfileActivity.class);
        // Both keys of the member are passed, as the screen expects them from the listings.
        intent.putExtra("userKey", other.pkey);
        intent.putExtra("randomKey", other.randomKey);
        main.startActivity(intent);
        return AppDriver.follow(MemberProfileActivity.class);
    }

    private static Store.Member amy() throws Exception {
        Store.Member amy = AppDriver.server().store.addMember("amy@example.com", "secret1");
        amy.set("name", "Amy");
        amy.set("birthday", "1995-06-01");
        amy.set("displayLocation", "Kowloon");
        amy.set("displayInfo", "Kowloon");
        amy.set("occupation", "Finance");
        // One photo, served by the stub server, so the profile's photo pager has exactly one page.
        amy.set("photo", AppDriver.server().baseUrl() + "/files/amy_s1.jpg");
        return amy;
    }

    @Test
    public void anotherMembersProfileShowsWhatTheServerHolds() throws Exception {
        AppDriver.loggedIn("viewer@example.com");
        Store.Member amy = amy();
        MemberProfileActivity profile = openProfile(amy);

        // The age comes from the server's own public data, so the expected name does not depend on
        // today's date.
        String age = amy.publicData().getString("age");
        TextView name = profile.findViewById(R.id.tvName);
        AppDriver.waitUntil("name", () -> name.getText().toString().equals("Amy, " + age));
        assertEquals("Finance", ((TextView) profile.findViewById(R.id.tvOccupation)).getText().toString());
        assertEquals("Kowloon", ((TextView) profile.findViewById(R.id.tvLocation)).getText().toString());
        assertEquals(1, ((ViewPager) profile.findViewById(R.id.VPMemberPhoto)).getAdapter().getCount());
    }

    /** Hands the result the picker finished with back to the screen that started it. */
    static void answer(android.app.Activity from, android.app.Activity picker) {
        // receiveResult hands the picker's result code and data to the starting screen as a normal
        // return would, keyed by the intent the picker was started with.
        shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        backTo(from);
    }

    /** The screen is in front again (the app's alerts show on the one in front). */
    static void backTo(android.app.Activity screen) {
        // Both the test driver's pointer and the application's field are set so they agree on the
        // front screen.
        AppDriver.current = screen;
        MyApplication.getApplication().mCurrentActivity = screen;
    }

    @Test
    public void reportingAMemberReachesTheServer() throws Exception {
        Store.Member me = AppDriver.loggedIn("reporter@example.com");
        Store.Member bob = AppDriver.server().store.addMember("bob@example.com", "secret1");
        bob.set("name", "Bob");
        MemberProfileActivity profile = openProfile(bob);
        AppDriver.waitUntil("profile", () -> ((TextView) profile.findViewById(R.id.tvName)).getText().toString().startsWith("Bob"));

        profile.findViewById(R.id.tvReportMsg).performClick();
        TypeSelectionActivity reasons = AppDriver.follow(TypeSelectionActivity.class);
        // Position 1 in the reasons list reaches the server as reason "2".
        reasons.onItemClicked(1);
        reasons.findViewById(R.id.btnSubmit).performClick();
        // The reasons were asked for through ActivityResultHelper's fragment, which gets the result.
        profile.getFragmentManager().findFragmentByTag("ActivityResultHelper")
                .onActivityResult(0, shadowOf(reasons).getResultCode(), shadowOf(reasons).getResultIntent());
        // The result went straight to the helper fragment here, so only the front screen needs
        // resetting instead of calling answer.
        backTo(profile);

        AppDriver.waitUntil("report answer", () -> Popups.alertText().contains("received your report about Bob"));
        // Exactly one report is stored, naming Bob as reported and the logged-in member as
        // reporter.
        assertEquals(1, ManageController.REPORTS.size());
        assertEquals(bob.pkey, ManageController.REPORTS.get(0).getString("reported"));
        assertEquals(me.pkey, ManageController.REPORTS.get(0).getString("reporter"));
        assertEquals("2", ManageController.REPORTS.get(0).getString("reason"));
    }

    /** Opens the exchange popup for other, as the contact listing opens it from its row. */
    private static ContactExchangePopup openExchange(Store.Member viewer, Store.Member other) throws Exception {
        // The popup gets a one-row list built from the server's contact data as the viewer sees
        // the other member, and position 0 selects that row.
        ArrayList<Member> row = new ArrayList<>();
        row.add(new Member(ManageController.contactData(viewer, other)));
        Intent intent = new Intent(AppDriver.current, ContactExchangePopup.class);
        intent.putParcelableArrayListExtra("memberList", row);
        intent.putExtra("position", 0);
        return Robolectric.buildActivity(ContactExchangePopup.class, intent).setup().get();
    }

    /** Taps the icon of the contact type (Constant.contactArr order) and waits for the answer. */
    private static void tapContact(ContactExchangePopup popup, int index, String answer) throws Exception {
        ViewGroup icons = popup.findViewById(R.id.contactInfoContainer);
        // The index is the icon's position among the container's children.
        icons.getChildAt(index).findViewById(R.id.ivContactIcon).performClick();
        AppDriver.waitUntil(answer, () -> Popups.alertText().contains(answer));
        // The popup window is dismissed after its alert matched, so a later tap starts with no
        // window open.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
    }

    @Test
    public void aContactRequestAndItsAnswerReachTheOtherMember() throws Exception {
        Store.Member asker = AppDriver.loggedIn("asker@example.com");
        asker.set("name", "Ann");
        Store.Member cara = AppDriver.server().store.addMember("cara@example.com", "secret1");
        cara.set("name", "Cara");
        // Cara's line handle is stored on the server so it can be shown once the exchange is done.
        ManageController.CONTACTS.put(cara.pkey, new JSONObject().put("line", "cara.line"));
        AppDriver.start(MainContentActivity.class);

        ContactExchangePopup popup = openExchange(asker, cara);
        tapContact(popup, LINE, popup.getString(R.string.contact_exchange_request_success));
        // After Ann's request, the record from Cara's side towards Ann holds "3" for line.
        assertEquals("3", ManageController.contactData(cara, asker).getString("line"));

        // Cara, on her device, says yes by asking back for the same.
        TokenHelper.setSelected_TokenInfo(token(cara));
        // With Cara's token selected, the app acts as Cara, and her asking back for the same type
        // completes the exchange.
        tapContact(openExchange(cara, asker), LINE, "You and Ann have exchanged contacts.");

        // Switching back to Ann's token makes the reopened popup load as Ann again.
        TokenHelper.setSelected_TokenInfo(token(asker));
        ContactExchangePopup again = openExchange(asker, cara);
        // From Ann's side the record now reads "4", and tapping the icon shows Cara's handle.
        assertEquals("4", ManageController.contactData(asker, cara).getString("line"));
        tapContact(again, LINE, "Cara's line: cara.line");
    }

    /**
     * The child index of the line icon in the popup's icon container.
     */
    private static final int LINE = 3;

    private static TokenInfo token(Store.Member member) throws Exception {
        // Opens a new server session for the member, and putTokens writes its tokens into the
        // given JSON.
        JSONObject tokens = AppDriver.server().store.newSession(member).putTokens(new JSONObject());
        TokenInfo token = new TokenInfo();
        token.mAccessToken = tokens.getString("access_token");
        token.mRefreshToken = tokens.getString("refresh_token");
        token.mTokenType = "Bearer";
        // The expiry is kept as the string the server gave.
        token.mAccessToken_expires = tokens.getString("expires_in");
        return token;
    }
}
