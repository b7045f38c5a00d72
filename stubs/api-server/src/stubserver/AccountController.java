// Stands in for the app's API server: accounts, log-in, tokens (AccountRequest, EDMRequest,
// GroupedApiRequest's after-login and auto-login checks).
package stubserver;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import static stubserver.ApiServer.fail;
import static stubserver.ApiServer.ok;
import static stubserver.Store.put;

public class AccountController {

    /** AppBuildInType.POPUP_EMAIL_CONFIRMATION_REMINDER of the app. */
    static final int POPUP_EMAIL_CONFIRMATION_REMINDER = 5;
    /**
     * The sign-in methods an account can be linked with: the landing page's, but Apple, for which
     * this server has no sign-in page (GeneralController's appleSignInUrl is empty).
     */
    static final String LINK_UP_METHODS = "facebook,google,line";
    private static final String EMAIL_PATTERN = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";

    public static void register(ApiServer server) {
        server.route("Login", AccountController::login);
        server.route("Account/SignUp", AccountController::signUp);
        server.route("Account/Logoff", AccountController::logoff);
        server.route("Account/ForgotPassword", AccountController::forgotPassword);
        server.route("Account/CheckAutoLogin", AccountController::checkAutoLogin);
        server.route("Account/ConfirmEmail", AccountController::confirmEmail);
        server.route("Account/ResetPassword", AccountController::resetPassword);
        server.memberRoute("Account/ValidateUserToken", AccountController::validateUserToken);
        server.memberRoute("Account/AfterLogin", AccountController::afterLogin);
        server.memberRoute("Account/UpdateLoginRecord", AccountController::updateLoginRecord);
        server.memberRoute("Account/ResendEmailConfirmation", AccountController::resendEmailConfirmation);
        server.memberRoute("Account/RemoveAccount", AccountController::removeAccount);
        server.memberRoute("Account/ChangePassword", AccountController::changePassword);
        server.memberRoute("Account/ChangeEmail", AccountController::changeEmail);
    }

    /**
     * The token endpoint (TokenHelper's login URL): grant_type=refresh_token with refresh_token
     * gives a new token pair; otherwise Email and Password log in (AccountRequest.doLogin).
     */
    static JSONObject login(Request request) {
        if (request.get("grant_type").equals("refresh_token")) {
            Store.Session session = request.store.refresh(request.get("refresh_token"));
            if (session == null) return fail("Your login has expired. Please log in again.");
            return session.putTokens(ok());
        }
        Store.Member member = request.store.memberByEmail(request.get("Email"));
        if (member == null || !member.password.equals(request.get("Password"))) {
            return fail("The e-mail or password is incorrect.");
        }
        return request.store.newSession(member).putTokens(ok());
    }

    /**
     * Email and Password are needed; Name, Gender and Birthday are kept when given. A confirmation
     * mail goes out. The app logs in afterwards with the same e-mail and password.
     */
    static JSONObject signUp(Request request) {
        String email = request.get("Email").trim();
        String password = request.get("Password");
        if (email.isEmpty()) return fail("Please enter your e-mail.");
        if (!email.matches(EMAIL_PATTERN)) return fail("Please enter a valid e-mail address.");
        if (password.isEmpty()) return fail("Please enter a password.");
        if (request.store.memberByEmail(email) != null) return fail("This e-mail is already registered.");

        Store.Member member = request.store.addMember(email, password);
        member.set("name", request.get("Name"));
        member.set("gender", request.get("Gender"));
        member.set("birthday", request.get("Birthday"));
        sendConfirmationMail(request, member);
        return ok();
    }

    /** Ends the session of refresh_token. */
    static JSONObject logoff(Request request) {
        Store.Session session = request.store.sessionForRefreshToken(request.get("refresh_token"));
        if (session == null) return fail("You are not logged in.");
        request.store.endSession(session);
        return ok();
    }

    /** Mails a code that Account/ResetPassword takes with a new password. */
    static JSONObject forgotPassword(Request request) {
        String email = request.get("Email").trim();
        if (email.isEmpty()) return fail("Please enter your e-mail.");
        Store.Member member = request.store.memberByEmail(email);
        if (member == null) return fail("This e-mail is not registered.");
        member.passwordResetCode = request.store.newCode();
        request.store.sendMail(member.email, "Reset your password",
                "Your password reset code: " + member.passwordResetCode);
        return put(ok(), "message", "We have sent an e-mail to " + member.email + " to reset your password.");
    }

    /** EDMRequest.requestResetPassword: Email, code of the reset mail, Password. Logs in. */
    static JSONObject resetPassword(Request request) {
        Store.Member member = request.store.memberByEmail(request.get("Email"));
        if (member == null || member.passwordResetCode == null || !member.passwordResetCode.equals(request.get("code"))) {
            return fail("This password reset link is invalid or has expired.");
        }
        if (request.get("Password").isEmpty()) return fail("Please enter a password.");
        member.password = request.get("Password");
        member.passwordResetCode = null;
        request.store.endSessions(member);
        return put(request.store.newSession(member).putTokens(ok()), "message", "Your password has been changed.");
    }

    /**
     * EDMRequest.requestConfirmEmail: Email (the userId of the mail's link, the e-mail address)
     * and code of the confirmation mail. Confirms and logs in.
     */
    static JSONObject confirmEmail(Request request) {
        Store.Member member = request.store.memberByEmail(request.get("Email"));
        if (member == null || member.emailCode == null || !member.emailCode.equals(request.get("code"))) {
            return fail("This confirmation link is invalid or has expired.");
        }
        member.emailConfirmed = true;
        member.emailCode = null;
        return put(request.store.newSession(member).putTokens(ok()), "message", "Your e-mail has been confirmed.");
    }

    static JSONObject resendEmailConfirmation(Request request) {
        if (request.member.emailConfirmed) return fail("Your e-mail has already been confirmed.");
        sendConfirmationMail(request, request.member);
        return put(ok(), "message", "We have sent a confirmation e-mail to " + request.member.email + ".");
    }

    private static void sendConfirmationMail(Request request, Store.Member member) {
        member.emailCode = request.store.newCode();
        request.store.sendMail(member.email, "Confirm your e-mail",
                request.baseUrl + "/ConfirmEmail?type=ConfirmEmail&userId="
                        + URLEncoder.encode(member.email, StandardCharsets.UTF_8) + "&code=" + member.emailCode);
    }

    /**
     * EDMRequest.requestEDMToken: called with the access token of a mail link; userKey must be
     * that member's key. needNewAccessToken=true hands out a new token pair, else the link's.
     */
    static JSONObject validateUserToken(Request request) {
        if (!request.get("userKey").equals(request.member.randomKey)) return fail("This link is not for your account.");
        Store.Session session = request.get("needNewAccessToken").equals("true") ? request.store.newSession(request.member) : request.session;
        return session.putTokens(ok());
    }

    /** OldPassword must be the member's; NewPassword replaces it. */
    static JSONObject changePassword(Request request) {
        if (!request.member.password.equals(request.get("OldPassword"))) return fail("The current password is incorrect.");
        if (request.get("NewPassword").isEmpty()) return fail("Please enter a new password.");
        request.member.password = request.get("NewPassword");
        return put(ok(), "message", "Your password has been changed.");
    }

    /**
     * Email becomes the member's log-in e-mail, unconfirmed, and a confirmation mail goes to it.
     * The tokens stay valid, so the answer carries none.
     */
    static JSONObject changeEmail(Request request) {
        String email = request.get("Email").trim();
        if (!email.matches(EMAIL_PATTERN)) return fail("Please enter a valid e-mail address.");
        Store.Member owner = request.store.memberByEmail(email);
        if (owner == request.member) return fail("This is already your e-mail.");
        if (owner != null) return fail("This e-mail is already registered.");
        request.member.email = email;
        request.member.emailConfirmed = false;
        sendConfirmationMail(request, request.member);
        return put(ok(), "message", "We have sent a confirmation e-mail to " + email + ".");
    }

    static JSONObject removeAccount(Request request) {
        request.store.removeMember(request.member);
        return put(ok(), "message", "Your account has been deleted.");
    }

    /**
     * GroupedApiRequest.doCheckAutoLogin: checkHasLogin carries hasLogin and, when the call
     * carried a valid token, that session's tokens.
     */
    static JSONObject checkAutoLogin(Request request) {
        if (request.member != null) request.member.deviceToken = request.get("deviceToken");
        return put(ok(), "checkHasLogin", checkHasLogin(request, request.session));
    }

    /** The checkHasLogin part of the auto-login and app-config answers. */
    static JSONObject checkHasLogin(Request request, Store.Session session) {
        JSONObject checkHasLogin = put(ok(), "hasLogin", session != null);
        return session == null ? checkHasLogin : session.putTokens(checkHasLogin);
    }

    /**
     * GroupedApiRequest.requestAfterLoginWithDeviceToken (action, isAutoLogin, deviceToken,
     * enablePhoneNotification): what AccountHelper.didGroupedApiRequestAfterLoginFinished reads.
     */
    static JSONObject afterLogin(Request request) {
        Store.Member member = request.member;
        if (request.has("deviceToken")) member.deviceToken = request.get("deviceToken");

        JSONObject showListing = new JSONObject();
        put(showListing, "yesNo", true);
        // No member-listing tab: MainContentActivity takes its bar positions for its pager's
        // Function_Type pages (badges, chat view, web prompts), which only the five tabs match.
        put(showListing, "member", false);
        put(showListing, "story", true);

        JSONObject appTypeList = put(ok(), "localizedSelection", request.store.selections);
        put(appTypeList, "pointItem", PaymentController.pointItems());

        JSONObject loginResult = put(ok(), "memberData", member.ownData());

        JSONObject answer = ok();
        put(answer, "showListing", showListing);
        put(answer, "appStatus", GeneralController.appStatus());
        put(answer, "getCulture", put(ok(), "culture", GeneralController.culture(request)));
        put(answer, "appTypeList", appTypeList);
        put(answer, "loginResult", loginResult);
        put(answer, "showDailyPromote", dailyPromote(member));
        put(answer, "siteSetting", siteSetting());
        put(answer, "useGridView", member.useGridView);
        if (member.linkedAccounts.isEmpty()) put(answer, "linkUpAccount", linkUpAccount());
        return answer;
    }

    /**
     * What AccountHelper.updateLinkUpAcc reads: the side menu's Link accounts row and its screen,
     * offering the sign-in methods of LINK_UP_METHODS.
     */
    static JSONObject linkUpAccount() {
        JSONObject linkUp = new JSONObject();
        put(linkUp, "header", "Link your account");
        put(linkUp, "content", "Link a Facebook, Google or LINE account to log in with it as well.");
        put(linkUp, "image", "");
        put(linkUp, "signInMethod", LINK_UP_METHODS);
        put(linkUp, "showInSideMenu", true);
        put(linkUp, "lockPopup", false);
        return linkUp;
    }

    /**
     * The server's settings the app reads after log-in: the longest voice message (seconds), how
     * often the popular and new-message popups may show (seconds; 0 = no popular popup).
     */
    static JSONObject siteSetting() {
        JSONObject setting = new JSONObject();
        put(setting, "maxAudioDuration", 60);
        put(setting, "showPopularDialogInterval", 0);
        put(setting, "chatNotiPopupInitialInterval", 20);
        put(setting, "chatNotiPopupInterval", 30);
        put(setting, "notiPopupIntervalSlot", "");
        return setting;
    }

    /** AccountRequest.doUpdateLoginRecord (isLogin): the member's data. */
    static JSONObject updateLoginRecord(Request request) {
        return put(ok(), "memberData", request.member.ownData());
    }

    /**
     * The popup MainContentActivity.checkDailyPromote shows: the e-mail confirmation reminder,
     * once a day while the e-mail is unconfirmed; else none (showPopUpType 0).
     */
    static JSONObject dailyPromote(Store.Member member) {
        int popUpType = 0;
        String today = LocalDate.now().toString();
        if (!member.emailConfirmed && !today.equals(member.lastReminderDay)) {
            member.lastReminderDay = today;
            popUpType = POPUP_EMAIL_CONFIRMATION_REMINDER;
        }
        return put(ok(), "showPopUpType", popUpType);
    }
}
