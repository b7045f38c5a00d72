// Stands in for the app's API server, which can't be had: see ApiServer. Settings' own calls:
// phone verification by SMS (PhoneVerificationRequest), the FAQ (FAQRequest), user comments
// (UserCommentRequest), the sticker packs to export (ChatRequest.getSticker), and the web pages
// the app's web screens load (GET /pages/<name>).
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.ApiServer.fail;
import static stubserver.ApiServer.ok;
import static stubserver.Store.put;

public class SettingController {

    /** The SMS provider whose codes this server sends and checks (the app's SMS_PROVIDER_SERVER). */
    static final String SMS_PROVIDER = "Server";
    /** What the app's phone screen says the number is for. */
    static final String SMS_DESC = "Verify your phone number to keep your account safe. We text you a six-digit code.";
    /** PhoneVerificationRequest's errorState codes. */
    static final int SMS_ERROR_MISSING_INFO = 2;
    static final int SMS_ERROR_PHONE_USED = 3;
    /** SmsCodeFragment's errorState for a wrong code. */
    static final int SMS_ERROR_CODE_INVALID = 0;

    /** The codes sent and not yet used, by the member's pkey ("" for a caller without a token). */
    static final Map<String, JSONObject> pendingSms = new HashMap<>();
    /** Every comment sent, oldest first: {member (pkey, "" without a token), comment, isRating}. */
    public static final List<JSONObject> comments = new ArrayList<>();
    /** FAQ answers by question key; the questions are in FAQ_CATEGORIES. */
    static final Map<String, String> faqAnswers = new LinkedHashMap<>();
    /** {categoryID, category, categorySeq, questions: [{pkey, seq, question}]} */
    static final JSONArray FAQ_CATEGORIES = new JSONArray();
    /** The web pages by name: title, text. */
    static final Map<String, String[]> PAGES = new LinkedHashMap<>();
    /** The sticker packs members may export, by identifier: the pack JSON of the messaging app. */
    static final Map<String, JSONObject> stickerPacks = new LinkedHashMap<>();

    /** A 1x1 PNG, the images of the packs. */
    private static final byte[] PNG_1X1 = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    static {
        addFaq("1", "Account", "q1", "How do I hide my account?",
                "Open Settings, then Other, then Delete my account, and choose to hide your account. Members can no longer find you until you show it again.");
        addFaq("1", "Account", "q2", "How do I delete my account?",
                "Open Settings, then Other, then Delete my account. Your profile, photos and messages are removed and you can no longer log in.");
        addFaq("2", "Notifications", "q3", "How do I stop notifications?",
                "Open Settings, then Notifications, and choose Off for the notifications you do not want.");
        PAGES.put("terms", new String[]{"Terms of use", "By using the app you agree to treat other members with respect."});
        PAGES.put("privacy", new String[]{"Privacy policy", "We keep your data only to run the service and never sell it."});
        addStickerPack("seldanex_hearts", "Hearts", 2);
    }

    public static void register(ApiServer server) {
        server.route("PhoneVerification/SendSMS", SettingController::sendSms);
        server.route("PhoneVerification/VerifyCode", SettingController::verifyCode);
        server.memberRoute("FAQ/GetQuestion", SettingController::getQuestion);
        server.memberRoute("FAQ/GetAnswer", SettingController::getAnswer);
        server.route("UserComment/Add", SettingController::addComment);
        server.memberRoute("Chat/GetSticker", SettingController::getSticker);
        // The choices of the notification settings: -1 turns a notification off (Member).
        JSONArray selections = server.store.selections;
        selections.put(selection("appnotifymsginterval", "0", "At once"));
        selections.put(selection("appnotifymsginterval", "60", "Once an hour"));
        selections.put(selection("appnotifymsginterval", "-1", "Off"));
    }

    private static JSONObject selection(String type, String id, String description) {
        JSONObject entry = new JSONObject();
        put(entry, "type", type);
        put(entry, "id", id);
        return put(entry, "description", description);
    }

    /**
     * The numbers a code can be sent to; the app's country code picker shows them. The
     * description is the dialling code.
     */
    static JSONArray countryCodeList() {
        JSONArray list = new JSONArray();
        String[][] codes = {{"US", "1"}, {"GB", "44"}, {"HK", "852"}, {"TW", "886"}};
        for (int i = 0; i < codes.length; i++) {
            JSONObject code = new JSONObject();
            put(code, "id", String.valueOf(i + 1));
            put(code, "country", codes[i][0]);
            put(code, "description", codes[i][1]);
            list.put(code);
        }
        return list;
    }

    /**
     * phoneNo, CountryCode, Function, alreadyHadCode, Provider: texts a new six-digit code to the
     * number (printed and kept in the outbox). alreadyHadCode=true sends none: the code sent
     * before is entered.
     */
    static JSONObject sendSms(Request request) {
        String key = request.member == null ? "" : request.member.pkey;
        JSONObject pending = pendingSms.get(key);
        if (request.get("alreadyHadCode").equals("true")) {
            if (pending == null) return smsFail("No code has been sent to you yet.", SMS_ERROR_MISSING_INFO);
            return smsSent(pending);
        }
        String phone = request.get("phoneNo").trim();
        String countryCode = request.get("CountryCode").trim();
        if (phone.isEmpty() || countryCode.isEmpty()) return smsFail("Please enter your phone number.", SMS_ERROR_MISSING_INFO);
        if (!phone.matches("[0-9]{6,15}")) return smsFail("Please enter a valid phone number.", SMS_ERROR_MISSING_INFO);
        String number = "+" + countryCode + phone;
        for (Store.Member member : request.store.members) {
            if (member != request.member && number.equals(member.profile.optString("phone"))) {
                return smsFail("This phone number is used by another account.", SMS_ERROR_PHONE_USED);
            }
        }
        pending = new JSONObject();
        put(pending, "phone", number);
        put(pending, "function", request.get("Function"));
        put(pending, "code", request.store.newCode());
        pendingSms.put(key, pending);
        request.store.sendMail(number, "SMS verification code", "Your verification code: " + pending.optString("code"));
        return smsSent(pending);
    }

    private static JSONObject smsSent(JSONObject pending) {
        JSONObject answer = ok();
        put(answer, "provider", SMS_PROVIDER);
        put(answer, "reminder", "We have sent a code to " + pending.optString("phone") + ".");
        put(answer, "content", pending.optString("phone"));
        put(answer, "canResendSMSCode", true);
        return put(answer, "resendSMSCodeSec", 60);
    }

    /** Set by a verified code (verifyCode). */
    static boolean phoneVerified(Store.Member member) {
        return member.profile.optBoolean("phoneVerified", false);
    }

    /**
     * The answer that sends the member to verify the phone first (redirectActionType 3), with what
     * the app's SMS screen shows: the country codes, the member's country and the description.
     */
    static JSONObject verifyPhoneFirst(Request request, String message) {
        return smsData(put(fail(message), "redirectActionType", 3), request.member.profile.optString("country", ""));
    }

    /** What the app's SMS screen shows, put into answer: the country codes, the country given, the description, the provider. */
    static JSONObject smsData(JSONObject answer, String country) {
        put(answer, "countryCodeList", countryCodeList());
        put(answer, "userCountry", country);
        put(answer, "content", SMS_DESC);
        return put(answer, "smsProvider", SMS_PROVIDER);
    }

    private static JSONObject smsFail(String message, int errorState) {
        return put(fail(message), "errorState", errorState);
    }

    /**
     * code (Provider): must be the code sent last to this caller. A member's number is then
     * verified and kept as the profile's phone.
     */
    static JSONObject verifyCode(Request request) {
        String key = request.member == null ? "" : request.member.pkey;
        JSONObject pending = pendingSms.get(key);
        if (pending == null || !pending.optString("code").equals(request.get("code").trim())) {
            return smsFail("The code is incorrect. Please check the SMS and try again.", SMS_ERROR_CODE_INVALID);
        }
        pendingSms.remove(key);
        if (request.member != null) {
            request.member.set("phone", pending.optString("phone"));
            put(request.member.profile, "phoneVerified", true);
        }
        return put(ok(), "message", "Your phone number has been verified.");
    }

    private static void addFaq(String categoryId, String category, String key, String question, String answer) {
        JSONObject entry = null;
        for (int i = 0; i < FAQ_CATEGORIES.length(); i++) {
            if (FAQ_CATEGORIES.optJSONObject(i).optString("categoryID").equals(categoryId)) entry = FAQ_CATEGORIES.optJSONObject(i);
        }
        if (entry == null) {
            entry = new JSONObject();
            put(entry, "categoryID", categoryId);
            put(entry, "category", category);
            put(entry, "categorySeq", categoryId);
            put(entry, "questions", new JSONArray());
            FAQ_CATEGORIES.put(entry);
        }
        JSONArray questions = entry.optJSONArray("questions");
        JSONObject item = new JSONObject();
        put(item, "pkey", key);
        put(item, "seq", String.valueOf(questions.length() + 1));
        put(item, "question", question);
        questions.put(item);
        faqAnswers.put(key, answer);
    }

    static JSONObject getQuestion(Request request) {
        return put(ok(), "faqDatas", FAQ_CATEGORIES);
    }

    /** questionKey: the answer to that question. */
    static JSONObject getAnswer(Request request) {
        String answer = faqAnswers.get(request.get("questionKey"));
        if (answer == null) return fail("This question is no longer available.");
        return put(ok(), "answer", answer);
    }

    /** comment, isRating (1 from the rating popup): kept; an empty comment is refused. */
    static JSONObject addComment(Request request) {
        String text = request.get("comment").trim();
        if (text.isEmpty()) return fail("Please enter your comment.");
        JSONObject comment = new JSONObject();
        put(comment, "member", request.member == null ? "" : request.member.pkey);
        put(comment, "comment", text);
        put(comment, "isRating", request.get("isRating").equals("1"));
        comments.add(comment);
        return put(ok(), "message", "Thank you, we have received your comment.");
    }

    /**
     * The web page GET /pages/&lt;name&gt; serves: the HTML of a page, or the JSON of a sticker
     * pack (&lt;identifier&gt;.json) the export screen downloads; null when there is none.
     */
    static String page(String name) {
        if (name.endsWith(".json")) {
            JSONObject pack = stickerPacks.get(name.substring(0, name.length() - ".json".length()));
            return pack == null ? null : pack.toString();
        }
        String[] page = PAGES.get(name);
        if (page == null) return null;
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page[0] + "</title></head>"
                + "<body><h1>" + page[0] + "</h1><p>" + page[1] + "</p></body></html>";
    }

    /** The address the app loads the page of that name from. */
    public static String pageUrl(Request request, String name) {
        return request.baseUrl + "/pages/" + name;
    }

    /**
     * A pack of the messaging app's form: identifier, name, publisher, tray_image (base64 PNG)
     * and stickers of base64 images with their emojis.
     */
    private static void addStickerPack(String identifier, String name, int count) {
        JSONObject pack = new JSONObject();
        put(pack, "identifier", identifier);
        put(pack, "name", name);
        put(pack, "publisher", "Seldanex");
        put(pack, "tray_image", Base64.getEncoder().encodeToString(PNG_1X1));
        JSONArray stickers = new JSONArray();
        for (int i = 0; i < count; i++) {
            JSONObject sticker = new JSONObject();
            put(sticker, "image_data", Base64.getEncoder().encodeToString(PNG_1X1));
            put(sticker, "emojis", new JSONArray().put("\u2764"));
            stickers.put(sticker);
        }
        put(pack, "stickers", stickers);
        stickerPacks.put(identifier, pack);
    }

    /**
     * The packs ChatRequest.getSticker lists for export: pkey, title, whatsAppJson (the pack's
     * JSON), signalURL, image, identifier and its stickers as content.
     */
    static JSONObject getSticker(Request request) {
        JSONArray list = new JSONArray();
        int seq = 0;
        for (JSONObject pack : stickerPacks.values()) {
            String identifier = pack.optString("identifier");
            JSONObject entry = new JSONObject();
            put(entry, "pkey", identifier);
            put(entry, "title", pack.optString("name"));
            put(entry, "seq", ++seq);
            put(entry, "whatsAppJson", pageUrl(request, identifier + ".json"));
            put(entry, "signalURL", "https://signal.art/addstickers/#pack_id=" + identifier);
            put(entry, "image", "");
            put(entry, "identifier", identifier);
            JSONArray content = new JSONArray();
            JSONArray stickers = pack.optJSONArray("stickers");
            for (int i = 0; i < stickers.length(); i++) {
                JSONObject sticker = new JSONObject();
                put(sticker, "pkey", identifier + "_" + (i + 1));
                put(sticker, "category", pack.optString("name"));
                put(sticker, "seq", i + 1);
                put(sticker, "image", "");
                content.put(sticker);
            }
            put(entry, "content", content);
            list.put(entry);
        }
        return put(ok(), "stickers", list);
    }
}
