/*
 * Robolectric tests that drive the account screens end to end against the stub server, and read or
 * change its Store directly to check or set what the server holds. Each test first puts the app on
 * a screen with AppDriver.start, or first marks a member as logged in with AppDriver.loggedIn. It
 * then clicks real views and uses AppDriver.follow to get each next activity by class. The helpers
 * chain. openLogin expects the landing page to be the current screen, signUp builds on openLogin
 * and ends on the main screen, and logOut returns to the landing page, so a later openLogin can
 * run again. Popups reads and clicks the alert windows the app shows, and AppDriver.waitUntil
 * holds each step until the server's answer has arrived.
 */
package com.seldanex.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.seldanex.android.AppDriver;
import com.seldanex.android.Popups;
import com.seldanex.android.R;
import com.facebook.FacebookActivity;
import com.seldanex.android.content.activity.bottomview.MainContentActivity;
import com.seldanex.android.content.activity.linkupAcc.LinkUpAccountActivity;
import com.seldanex.android.content.activity.main.ForgotPasswordActivity;
import com.seldanex.android.content.activity.main.LandingActivity;
import com.seldanex.android.content.activity.main.LoginActivity;
import com.seldanex.android.content.activity.main.SignupActivity;
import com.seldanex.android.content.activity.member.Component.edit.TypeSelectionActivity;
import com.seldanex.android.content.activity.member.infoManage.RegistrationInfoActivity;
import com.seldanex.android.content.activity.member.photoManage.RegistrationPhotoActivity;
import com.seldanex.android.content.activity.setting.SettingsActivity;
import com.seldanex.android.content.dialog.EmailConfirmationReminderActivity;
import com.seldanex.android.content.global.AppGlobal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Sign-up, log-out, log-in, forgot password and the social buttons, from the landing page; linking accounts. */
@RunWith(RobolectricTestRunner.class)
// Tall enough for the side menu below its (generated) header.
@Config(qualifiers = "h1500dp")
public class AccountJobTest {

    /**
     * Two members sign up in turn, so the second sign-up starts from the landing page that the
     * first logOut leaves. The restart at the end proves the session survived.
     */
    @Test
    public void twoNewMembersSignUpLogOutAndOneLogsInAgainThenARestartLogsInByItself() throws Exception {
        // The store is the stub server's own state: the outbox holds sent mails and members are
        // looked up by e-mail.
        Store store = AppDriver.server().store;
        AppDriver.start(LandingActivity.class);
        MainContentActivity main = signUp("ann@example.com", "annpass1", "Student");
        // The server asks an unconfirmed member to confirm the e-mail; she asks for the mail again.
        AppDriver.follow(EmailConfirmationReminderActivity.class).findViewById(R.id.btnResendEmail).performClick();
        // Two mails: one sent by the sign-up itself and one by the resend.
        AppDriver.waitUntil("second confirmation mail", () -> store.outbox.size() == 2);
        // Once she has confirmed it from the mail, the server refuses another resend, and she is told why.
        store.memberByEmail("ann@example.com").emailConfirmed = true;
        // The reminder screen is still current, so the same button now gets the refusal.
        AppDriver.current.findViewById(R.id.btnResendEmail).performClick();
        AppDriver.waitUntil("the server's refusal", () -> Popups.text().contains("Your e-mail has already been confirmed."));
        // The popup must be dismissed before the close button of the reminder can be used.
        Popups.click(Popups.popup(), "OK");
        AppDriver.current.findViewById(R.id.btnClose).performClick();
        logOut(main);
        // Bob's sign-up and log-out run back to back through the same helpers, leaving the app on
        // the landing page again.
        logOut(signUp("bob@example.com", "bobpass1", "Finance"));

        Store.Member ann = store.memberByEmail("ann@example.com");
        Store.Member bob = store.memberByEmail("bob@example.com");
        // The two accounts must get distinct server keys.
        assertNotEquals(ann.pkey, bob.pkey);
        // The occupation picked during Ann's registration was stored on the server profile.
        assertEquals("Student", ann.profile.optString("occupation"));

        // Log-in screen reached from the landing page that logOut returned to.
        LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.email)).setText("ann@example.com");
        ((EditText) login.findViewById(R.id.password)).setText("wrong");
        // A wrong password leaves the app on the log-in screen with the server's message, not on
        // the main screen.
        login.findViewById(R.id.login_button).performClick();
        AppDriver.waitUntil("the server's message", () -> Popups.text().contains("The e-mail or password is incorrect."));
        assertSame(login, AppDriver.current);
        // Dismiss the error so the retry below reaches the form.
        Popups.click(Popups.popup(), "OK");

        ((EditText) login.findViewById(R.id.password)).setText("annpass1");
        // The retry with the right password reuses the same log-in screen instance.
        login.findViewById(R.id.login_button).performClick();
        AppDriver.follow(MainContentActivity.class);
        // The app's global member now carries Ann's key, not Bob's.
        assertEquals(ann.pkey, AppGlobal.mMember().mPkey);

        // The app is started again: the saved token logs Ann in without the landing page.
        AppDriver.start(MainContentActivity.class);
        // The restarted app loaded Ann as its member from the saved login alone.
        assertEquals("ann@example.com", AppGlobal.mMember().mEmail);
    }

    /**
     * Three submissions on one forgot-password form: empty, unknown and registered e-mail.
     */
    @Test
    public void forgotPasswordMailsARegisteredEmailAndShowsTheServersMessageForAnUnknownOne() throws Exception {
        Store store = AppDriver.server().store;
        // Cat exists only on the server; the app never signed her up.
        store.addMember("cat@example.com", "catpass1");
        AppDriver.start(LandingActivity.class);
        openLogin().findViewById(R.id.tvForgotPassword).performClick();
        ForgotPasswordActivity forgot = AppDriver.follow(ForgotPasswordActivity.class);
        EditText email = forgot.findViewById(R.id.txtEmail);

        // An empty field is caught on the device: the error is set on the field and no request is
        // needed.
        forgot.findViewById(R.id.btnForgotPassword).performClick();
        assertEquals(forgot.getString(R.string.error_field_required), String.valueOf(email.getError()));

        email.setText("nobody@example.com");
        forgot.findViewById(R.id.btnForgotPassword).performClick();
        // The unknown address reaches the server, whose text is shown in a popup.
        AppDriver.waitUntil("the server's message", () -> Popups.text().contains("This e-mail is not registered."));
        // Close the popup so the next submission can be made.
        Popups.click(Popups.popup(), "OK");

        email.setText("cat@example.com");
        forgot.findViewById(R.id.btnForgotPassword).performClick();
        AppDriver.waitUntil("mail sent", () -> Popups.text().contains("We have sent an e-mail to cat@example.com"));
        // The newest mail in the outbox must carry the reset code the server stored for Cat, so
        // the mail and the member record agree.
        assertTrue(store.outbox.get(store.outbox.size() - 1).getString("text").contains(store.memberByEmail("cat@example.com").passwordResetCode));
    }

    /**
     * Sign-up checks the password locally, then sends and shows the server's duplicate-address
     * refusal.
     */
    @Test
    public void signUpRefusesAnEmptyPasswordAndShowsTheServersMessageForATakenEmail() throws Exception {
        // Dan is already registered, so his address is taken.
        AppDriver.server().store.addMember("dan@example.com", "danpass1");
        AppDriver.start(LandingActivity.class);
        // On the log-in screen the btnLogin view is the one that opens sign-up, as in signUp
        // below.
        openLogin().findViewById(R.id.btnLogin).performClick();
        SignupActivity signup = AppDriver.follow(SignupActivity.class);
        ((EditText) signup.findViewById(R.id.email)).setText("dan@example.com");
        // With only the e-mail filled in, the password field gets the required-field error.
        signup.findViewById(R.id.login_button).performClick();
        assertEquals(signup.getString(R.string.error_field_required), String.valueOf(((EditText) signup.findViewById(R.id.password)).getError()));

        ((EditText) signup.findViewById(R.id.password)).setText("another1");
        signup.findViewById(R.id.login_button).performClick();
        AppDriver.waitUntil("the server's message", () -> Popups.text().contains("This e-mail is already registered."));
        // After the refusal the app stays on the sign-up screen.
        assertSame(signup, AppDriver.current);
    }

    /**
     * Both social buttons start a sign-in screen for a result; a cancelled result must bring the
     * landing form back without leaving the page.
     */
    @Test
    public void cancelledGoogleAndFacebookSignInsEndAsFailedOnTheLandingPage() throws Exception {
        LandingActivity landing = AppDriver.start(LandingActivity.class);
        landing.findViewById(R.id.llLoginWithGoogleMain).performClick();
        // Robolectric records the started activity instead of running it, so the test delivers its
        // result by hand.
        ShadowActivity.IntentForResult signIn = shadowOf(landing).getNextStartedActivityForResult();
        // The landing page started the Google sign-in under request code 1002; receiveResult sends
        // the cancel back under the same code.
        assertEquals(1002, signIn.requestCode);
        shadowOf(landing).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        // The form becomes visible again once the cancel is handled.
        AppDriver.waitUntil("the form back", () -> landing.findViewById(R.id.landing_form).getVisibility() == View.VISIBLE);
        // Some toast was shown for the failed Google sign-in; its text is not checked.
        assertTrue(ShadowToast.getLatestToast() != null);
        assertSame(landing, AppDriver.current);

        // Same pattern for Facebook, through the shared helper.
        landing.findViewById(R.id.llLoginWithFacebookMain).performClick();
        cancelFacebookSignIn(landing);
        AppDriver.waitUntil("the form back", () -> landing.findViewById(R.id.landing_form).getVisibility() == View.VISIBLE);
        assertSame(landing, AppDriver.current);
    }

    /**
     * A logged-in member reaches the link screen from the side menu; a cancelled Facebook sign-in
     * there keeps the screen open.
     */
    @Test
    public void aMemberWithNoLinkedAccountOpensLinkAccountsFromTheSideMenuAndACancelledFacebookSignInStaysThere() throws Exception {
        AppDriver.loggedIn("lin@example.com");
        MainContentActivity main = AppDriver.start(MainContentActivity.class);
        main.findViewById(R.id.ivMenu).performClick();
        // The lambda repeats the click until the side menu's item is found and clicked, since the
        // menu appears only after the tap on ivMenu.
        AppDriver.waitUntil("side menu", () -> Popups.click(main.getWindow().getDecorView(), main.getString(R.string.side_menu_linkup_acc)));
        LinkUpAccountActivity link = AppDriver.follow(LinkUpAccountActivity.class);
        ViewGroup methods = link.findViewById(R.id.layout_linkup_method);
        // The link screen offers three methods, with Facebook first.
        assertEquals(3, methods.getChildCount());
        assertSame(link.findViewById(R.id.layout_linkup_facebook), methods.getChildAt(0));

        link.findViewById(R.id.layout_linkup_facebook).performClick();
        cancelFacebookSignIn(link);
        // After the cancel, the progress overlay must be gone rather than left spinning.
        AppDriver.waitUntil("the loading hidden", () -> link.findViewById(R.id.progress_layout).getVisibility() == View.GONE);
        assertSame(link, AppDriver.current);
        // The link screen was not closed by the cancel.
        assertFalse(link.isFinishing());
    }

    /** The Facebook log-in screen started for its result, left with back: a cancel. */
    private static void cancelFacebookSignIn(Activity from) {
        // Takes the activity the screen just started for a result; it must be the Facebook SDK's
        // log-in activity.
        ShadowActivity.IntentForResult signIn = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), signIn.intent.getComponent().getClassName());
        // RESULT_CANCELED with no data stands for the user backing out.
        shadowOf(from).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
    }

    /** From the landing page: Log in, Sign up, the registration screens, to the main screen. */
    private static MainContentActivity signUp(String email, String password, String occupation) throws Exception {
        // Expects the landing page to be current, because openLogin follows LandingActivity first.
        openLogin().findViewById(R.id.btnLogin).performClick();
        SignupActivity signup = AppDriver.follow(SignupActivity.class);
        ((EditText) signup.findViewById(R.id.email)).setText(email);
        ((EditText) signup.findViewById(R.id.password)).setText(password);
        // A new address with a password goes on to the registration photo screen.
        signup.findViewById(R.id.login_button).performClick();
        // The photo step is skipped with Next.
        AppDriver.follow(RegistrationPhotoActivity.class).findViewById(R.id.btnNext).performClick();
        RegistrationInfoActivity info = AppDriver.follow(RegistrationInfoActivity.class);
        // Tapping the occupation row opens a picker screen.
        Popups.click(info.getWindow().getDecorView(), info.getString(R.string.profile_occupation));
        Activity picker = AppDriver.follow(TypeSelectionActivity.class);
        Popups.click(picker.getWindow().getDecorView(), occupation);
        picker.findViewById(R.id.btnSubmit).performClick();
        // Robolectric does not pass a finished activity's result back to its caller, so the
        // picker's result code and data are delivered to the info screen by hand.
        shadowOf(info).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Store.Member member = AppDriver.server().store.memberByEmail(email);
        // Waits for the server profile to hold the chosen occupation before going on, so Next does
        // not race the save.
        AppDriver.waitUntil("occupation saved", () -> occupation.equals(member.profile.optString("occupation")));
        info.findViewById(R.id.btnNext).performClick();
        MainContentActivity main = AppDriver.follow(MainContentActivity.class);
        // The app's current member is the one just created on the server.
        assertEquals(member.pkey, AppGlobal.mMember().mPkey);
        return main;
    }

    /** The landing page's action bar item. */
    private static LoginActivity openLogin() throws Exception {
        // The landing page must be the screen AppDriver is on.
        Activity landing = AppDriver.follow(LandingActivity.class);
        // The sign-in action is found by its string text in the action bar and clicked.
        Popups.click(landing.getWindow().getDecorView(), landing.getString(R.string.action_sign_in));
        return AppDriver.follow(LoginActivity.class);
    }

    /** Side menu, Settings, Log out and its confirmation, back to the landing page. */
    private static void logOut(Activity main) throws Exception {
        // Opens the side menu on the given main screen.
        main.findViewById(R.id.ivMenu).performClick();
        // Retried until the Settings item shows in the menu and is clicked.
        AppDriver.waitUntil("side menu", () -> Popups.click(main.getWindow().getDecorView(), main.getString(R.string.side_menu_setting)));
        AppDriver.follow(SettingsActivity.class).findViewById(R.id.btnLogout).performClick();
        // The confirmation popup's button carries the general log-out text.
        Popups.click(Popups.popup(), main.getString(R.string.general_logout));
        // Log-out ends on the landing page, ready for openLogin or signUp.
        AppDriver.follow(LandingActivity.class);
    }
}
