// Stands in for the app's API server: app status, domains and start-up configuration
// (GeneralRequest, PhoneVerificationRequest.getSmsInfo, GroupedApiRequest's reopen).
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import static stubserver.ApiServer.ok;
import static stubserver.Store.put;

public class GeneralController {

    /** The sign-in buttons the landing page shows, in its two rows. */
    static final String SIGN_IN_MAIN = "facebook,google";
    static final String SIGN_IN_SUB = "line,apple";

    public static void register(ApiServer server) {
        server.route("General/GetAppInfo", GeneralController::getAppInfo);
        server.route("General/GetAppConfig", GeneralController::getAppConfig);
        server.route("General/GetSignInInfo", GeneralController::getSignInInfo);
        server.memberRoute("General/ReOpen", GeneralController::reOpen);
    }

    /**
     * AppVersion, AppBundle, osType: the app status, and this server's own address (from the
     * Host header) as the API and web domains, so the app keeps talking to it.
     */
    static JSONObject getAppInfo(Request request) {
        JSONObject appUrl = ok();
        put(appUrl, "apiurl", request.baseUrl);
        put(appUrl, "webViewURL", request.baseUrl);

        JSONObject answer = ok();
        put(answer, "appStatus", appStatus());
        put(answer, "appUrl", appUrl);
        return answer;
    }

    /**
     * deviceToken, isLogout, memberPkey (without a token): culture, sign-in info, auto-login (a
     * login only for a valid token, and none right after a log-out) and the web view to show
     * (none).
     */
    static JSONObject getAppConfig(Request request) {
        if (request.member != null && request.has("deviceToken")) request.member.deviceToken = request.get("deviceToken");

        JSONObject signInInfo = ok();
        put(signInInfo, "signInMethod", SIGN_IN_MAIN + "," + SIGN_IN_SUB);
        put(signInInfo, "smsInfo", smsInfo(request));

        Store.Session session = request.get("isLogout").equals("true") ? null : request.session;
        JSONObject autoLogin = put(ok(), "checkHasLogin", AccountController.checkHasLogin(request, session));

        JSONObject showWebView = ApiServer.fail("");
        put(showWebView, "webViewTitle", "");
        put(showWebView, "webViewURL", "");

        JSONObject answer = ok();
        put(answer, "culture", put(ok(), "culture", culture(request)));
        put(answer, "signInInfo", signInInfo);
        put(answer, "autoLogin", autoLogin);
        put(answer, "showWebView", showWebView);
        return answer;
    }

    /** The sign-in methods of the landing page and the SMS sign-in info (SMS is not offered). */
    static JSONObject getSignInInfo(Request request) {
        JSONObject signInMethod = new JSONObject();
        put(signInMethod, "main", SIGN_IN_MAIN);
        put(signInMethod, "sub", SIGN_IN_SUB);

        JSONObject answer = ok();
        put(answer, "signInMethod", signInMethod);
        put(answer, "appleSignInUrl", "");
        put(answer, "smsInfo", smsInfo(request));
        return answer;
    }

    /**
     * GroupedApiRequest.doReOpenWithDeviceToken (action, deviceToken, enablePhoneNotification):
     * the app status and the daily popup.
     */
    static JSONObject reOpen(Request request) {
        if (request.has("deviceToken")) request.member.deviceToken = request.get("deviceToken");
        JSONObject answer = ok();
        put(answer, "appStatus", appStatus());
        put(answer, "showDailyPromote", AccountController.dailyPromote(request.member));
        return answer;
    }

    /** Running, no update needed, the app may be used. */
    static JSONObject appStatus() {
        JSONObject useAppRights = new JSONObject();
        put(useAppRights, "canUseApp", true);
        put(useAppRights, "reConnectInterval", "0");

        JSONObject appStatus = ok();
        put(appStatus, "maintenance", false);
        put(appStatus, "forceUpdate", "0");
        put(appStatus, "forceUpdateURL", "");
        put(appStatus, "useAppRights", useAppRights);
        return appStatus;
    }

    /** The app's Culture field ("en_US") as the language tag the app sets ("en-US"). */
    static String culture(Request request) {
        String culture = request.get("Culture").replace('_', '-');
        return culture.isEmpty() ? "en" : culture;
    }

    /** {"resultDict": ...} as the sign-in info nests it; the user's country from the culture. */
    private static JSONObject smsInfo(Request request) {
        String[] culture = culture(request).split("-");
        JSONObject info = SettingController.smsData(ok(), culture.length > 1 ? culture[1] : "");
        put(info, "showHaveCodeBtn", false);
        return put(new JSONObject(), "resultDict", info);
    }
}
