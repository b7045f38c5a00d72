// Stands in for the app's API server, which can't be had: see ApiServer. Profile edits
// (MemberRequest.updateMemberDetail), the choice lists the edit screens pick from, reports
// (ReportUserRequest), the emergency contact (EmergencyContactRequest), contact exchange
// (ContactInfoRequest) and bookmarks (BookMarkRequest).
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.ApiServer.fail;
import static stubserver.ApiServer.ok;
import static stubserver.Store.put;

/** The server side of the app's Manage, ReportUser, emergency contact, ContactInfo and BookMark calls. */
public class ManageController {

    /** What Manage/Edit sends for a cleared value. */
    static final String EMPTY = "[EMPTY]";
    /** EmergencyContactActivity.Popup_Emergency_Contact_Type. */
    static final int POPUP_EMERGENCY_CONTACT = 22;
    /** The contact kinds of the app's Constant.contactArr. */
    static final String[] CONTACT_TYPES = {"facebook", "whatsApp", "weChat", "line", "phone", "instagram", "email"};

    /**
     * Profile fields picked from a choice list: the field's name (as Manage/Edit sends it and the
     * app reads it) and the list's type. loverCriteria is picked from "lovercriteria", the name
     * TypeSelectionActivity gets from LoverCriteriaActivity.
     */
    static final Map<String, String> TYPE_FIELDS = new LinkedHashMap<>();
    static {
        for (String field : new String[]{"location", "occupation", "educationLevel", "height", "bloodType", "smoke",
                "religion", "race", "personality", "interest", "ageFrom", "ageTo", "heightFrom", "heightTo"}) {
            TYPE_FIELDS.put(field, field);
        }
        TYPE_FIELDS.put("loverCriteria", "lovercriteria");
    }
    /** Fields stored as sent (member settings the app reads back under the same name). */
    static final String[] PLAIN_FIELDS = {"profile", "receiveExcitingAudio", "accActive", "subscribeEDM",
            "receiveEmailNotifyInterval", "receiveNotifyMsgInterval", "receiveBrowseNotifyInterval",
            "receiveYNNotifyInterval", "receiveBlogLikeNotifyInterval", "receiveBlogReplyNotifyInterval",
            "receivePhotoLikeNotifyInterval", "receiveLikedMeNotifyInterval"};

    /** Per member pkey: the ids picked for each choice field (the edit form reads these). */
    public static final Map<String, JSONObject> CHOICES = new HashMap<>();
    /** Reports: {reporter, reported, reason}. */
    public static final List<JSONObject> REPORTS = new ArrayList<>();
    /** Per member pkey: {email, phone, countryCode}. */
    public static final Map<String, JSONObject> EMERGENCY_CONTACTS = new HashMap<>();
    /** Per member pkey: the member's own contact details, by contact type. */
    public static final Map<String, JSONObject> CONTACTS = new HashMap<>();
    /** Contact requests: {id, from, to, type, state: "asked" | "exchanged" | "declined"}. */
    public static final List<JSONObject> CONTACT_REQUESTS = new ArrayList<>();
    /** Per member pkey: the randomKeys bookmarked, oldest first. */
    public static final Map<String, List<String>> BOOKMARKS = new HashMap<>();

    public static void register(ApiServer server) {
        addSelections(server.store.selections);
        server.memberRoute("Manage/Edit", ManageController::edit);
        server.memberRoute("ReportUser/Add", ManageController::addReport);
        server.memberRoute("ReportUser/Remove", ManageController::removeReport);
        server.memberRoute("Member/FillEmergencyContact", ManageController::fillEmergencyContact);
        server.memberRoute("Member/UpdateEmergencyContact", ManageController::updateEmergencyContact);
        server.memberRoute("ContactInfo/Edit", ManageController::editContactInfo);
        server.memberRoute("ContactInfo/Get", ManageController::getContactInfo);
        server.memberRoute("ContactInfo/Listing", ManageController::contactListing);
        server.memberRoute("ContactInfo/RequestContact", ManageController::requestContact);
        server.memberRoute("ContactInfo/ReplyContact", ManageController::replyContact);
        server.memberRoute("BookMark/Add", ManageController::addBookmark);
        server.memberRoute("BookMark/Remove", ManageController::removeBookmark);
        server.memberRoute("BookMark/Listing", ManageController::bookmarkListing);
    }

    /** The choice lists handed out as localizedSelection: {type, id, description}. */
    static void addSelections(JSONArray selections) {
        // The dating search (DatingSearchActivity) picks from these three, under the events' ids;
        // members pick their place from the same "location" list.
        select(selections, "location", DatingController.LOCATIONS);
        select(selections, "DatingEvent", DatingController.EVENTS);
        select(selections, "DatingTime", DatingController.TIMES);
        select(selections, "occupation", "Student", "Engineering", "Finance", "Medical", "Education", "Arts", "Sales", "Other");
        select(selections, "educationLevel", "Secondary school", "Diploma", "Bachelor", "Master", "Doctorate");
        select(selections, "bloodType", "A", "B", "AB", "O");
        select(selections, "smoke", "Never", "Sometimes", "Often");
        select(selections, "religion", "None", "Christian", "Catholic", "Buddhist", "Taoist", "Muslim", "Other");
        select(selections, "race", "Asian", "Caucasian", "African", "Latino", "Mixed", "Other");
        select(selections, "personality", "Outgoing", "Quiet", "Humorous", "Gentle", "Romantic", "Independent");
        select(selections, "interest", "Travel", "Music", "Movies", "Sports", "Cooking", "Reading", "Photography");
        select(selections, "lovercriteria", "Non-smoker", "Good sense of humour", "Stable job", "Likes travel", "Family-minded");
        for (String type : new String[]{"height", "heightFrom", "heightTo"}) {
            for (int cm = 140; cm <= 200; cm += 5) selection(selections, type, String.valueOf(cm), cm + " cm");
        }
        for (String type : new String[]{"ageFrom", "ageTo"}) {
            for (int age = 18; age <= 70; age++) selection(selections, type, String.valueOf(age), String.valueOf(age));
        }
        // MemberProfileActivity asks for the lower-case name, the chat screens for the other.
        for (String type : new String[]{"reportuserreason", "reportUserReason"}) {
            select(selections, type, "Fake profile", "Harassment", "Spam or advertising", "Inappropriate photos", "Other");
        }
    }

    private static void select(JSONArray selections, String type, String... descriptions) {
        for (int i = 0; i < descriptions.length; i++) selection(selections, type, String.valueOf(i + 1), descriptions[i]);
    }

    private static void select(JSONArray selections, String type, Map<String, String> values) {
        for (Map.Entry<String, String> value : values.entrySet()) selection(selections, type, value.getKey(), value.getValue());
    }

    private static void selection(JSONArray selections, String type, String id, String description) {
        JSONObject entry = new JSONObject();
        put(entry, "type", type);
        put(entry, "id", id);
        put(entry, "description", description);
        selections.put(entry);
    }

    /** The description of id in the list type, null when the list has no such id. */
    static String description(Store store, String type, String id) {
        for (int i = 0; i < store.selections.length(); i++) {
            JSONObject entry = store.selections.optJSONObject(i);
            if (entry != null && entry.optString("type").equals(type) && entry.optString("id").equals(id)) {
                return entry.optString("description");
            }
        }
        return null;
    }

    /**
     * MemberRequest.updateMemberDetail: each field sent is checked, then all are stored (none
     * when one is refused). A choice field takes ids of its list ("|" between several), kept for
     * the edit form, and the profile shows their descriptions (", " between). "[EMPTY]" clears.
     */
    static JSONObject edit(Request request) {
        Store.Member member = request.member;
        JSONObject profile = new JSONObject();
        JSONObject choices = new JSONObject();
        if (request.has("name")) {
            String name = value(request, "name");
            if (name.isEmpty()) return fail("Please enter your nickname.");
            if (name.length() > 20) return fail("Your nickname can have at most 20 characters.");
            // Names are approved at once here.
            put(profile, "name", name);
            put(profile, "tempName", name);
            put(profile, "nameApproved", "true");
        }
        if (request.has("birthday")) {
            String birthday = value(request, "birthday");
            try {
                if (LocalDate.parse(birthday).plusYears(18).isAfter(LocalDate.now())) {
                    return fail("You must be at least 18 years old.");
                }
            } catch (DateTimeParseException e) {
                return fail("Please choose your birthday.");
            }
            put(profile, "birthday", birthday);
        }
        for (Map.Entry<String, String> field : TYPE_FIELDS.entrySet()) {
            if (!request.has(field.getKey())) continue;
            String ids = value(request, field.getKey());
            StringBuilder shown = new StringBuilder();
            for (String id : ids.isEmpty() ? new String[0] : ids.split("\\|")) {
                String description = description(request.store, field.getValue(), id);
                if (description == null) return fail("Please choose from the list.");
                shown.append(shown.length() > 0 ? ", " : "").append(description);
            }
            put(choices, field.getKey(), ids);
            if (field.getKey().equals("location")) {
                // The profile shows the place under displayLocation and in its summary line.
                put(profile, "displayLocation", shown.toString());
                put(profile, "displayInfo", shown.toString());
            } else {
                put(profile, field.getKey(), shown.toString());
            }
        }
        for (String[] range : new String[][]{{"ageFrom", "ageTo"}, {"heightFrom", "heightTo"}}) {
            String from = choices.has(range[0]) ? choices.optString(range[0]) : choicesOf(member).optString(range[0]);
            String to = choices.has(range[1]) ? choices.optString(range[1]) : choicesOf(member).optString(range[1]);
            if (!from.isEmpty() && !to.isEmpty() && Integer.parseInt(from) > Integer.parseInt(to)) {
                return fail("The lower limit can't be above the upper one.");
            }
        }
        for (String field : PLAIN_FIELDS) {
            if (request.has(field)) put(profile, field, value(request, field));
        }
        if (profile.length() == 0 && choices.length() == 0) return fail("Nothing to change.");

        for (Iterator<String> keys = profile.keys(); keys.hasNext(); ) {
            String key = keys.next();
            member.set(key, profile.optString(key));
        }
        JSONObject all = choicesOf(member);
        for (Iterator<String> keys = choices.keys(); keys.hasNext(); ) {
            String key = keys.next();
            put(all, key, choices.optString(key));
        }
        return ok();
    }

    private static String value(Request request, String key) {
        String value = request.get(key).trim();
        return value.equals(EMPTY) ? "" : value;
    }

    private static JSONObject choicesOf(Store.Member member) {
        return CHOICES.computeIfAbsent(member.pkey, key -> new JSONObject());
    }

    /**
     * The member's own data as the edit form (Member(JSONObject, true)) reads it: the picked ids
     * under the choice fields' names (the location's under displayLocation).
     */
    static JSONObject editData(Store.Member member) {
        JSONObject data = MemberController.approvedName(member.ownData());
        JSONObject choices = choicesOf(member);
        for (String field : TYPE_FIELDS.keySet()) {
            put(data, field.equals("location") ? "displayLocation" : field, choices.optString(field, ""));
        }
        return data;
    }

    /** ReportUserRequest.addReportUser: reportUserPkey and reason ("999": not suitable). */
    static JSONObject addReport(Request request) {
        Store.Member reported = memberByPkey(request.store, request.get("reportUserPkey"));
        if (reported == null) return fail("This member can't be found.");
        if (reported == request.member) return fail("You can't report yourself.");
        String reason = request.get("reason");
        if (!reason.equals("999") && description(request.store, "reportuserreason", reason) == null) {
            return fail("Please choose a reason.");
        }
        JSONObject report = new JSONObject();
        put(report, "reporter", request.member.pkey);
        put(report, "reported", reported.pkey);
        put(report, "reason", reason);
        REPORTS.add(report);
        return reason.equals("999") ? ok() : put(ok(), "message", "Thank you. We have received your report about " + reported.profile.optString("name") + ".");
    }

    static JSONObject removeReport(Request request) {
        boolean removed = REPORTS.removeIf(report -> report.optString("reporter").equals(request.member.pkey)
                && report.optString("reported").equals(request.get("reportUserPkey")));
        return removed ? ok() : fail("You haven't reported this member.");
    }

    /**
     * EmergencyContactRequest.fillEmergencyContact: the stored contact, with the country codes to
     * pick from; countryCode carries the country's name, which the screen preselects.
     */
    static JSONObject fillEmergencyContact(Request request) {
        JSONObject contact = EMERGENCY_CONTACTS.getOrDefault(request.member.pkey, new JSONObject());
        JSONArray codes = countryCodes();
        String country = "";
        for (int i = 0; i < codes.length(); i++) {
            if (codes.optJSONObject(i).optString("description").equals(contact.optString("countryCode"))) {
                country = codes.optJSONObject(i).optString("country");
            }
        }
        JSONObject answer = put(ok(), "showPopUpType", POPUP_EMERGENCY_CONTACT);
        put(answer, "email", contact.optString("email"));
        put(answer, "phone", contact.optString("phone"));
        put(answer, "countryCode", country);
        put(answer, "countryCodeList", codes);
        return answer;
    }

    static JSONArray countryCodes() {
        String[][] codes = {{"Hong Kong", "852"}, {"Macau", "853"}, {"Taiwan", "886"}, {"Singapore", "65"}, {"United Kingdom", "44"}};
        JSONArray list = new JSONArray();
        for (int i = 0; i < codes.length; i++) {
            JSONObject code = new JSONObject();
            put(code, "id", String.valueOf(i + 1));
            put(code, "country", codes[i][0]);
            put(code, "description", codes[i][1]);
            list.put(code);
        }
        return list;
    }

    /** EmergencyContactRequest.updateEmergencyContact: email and/or phone (with countryCode). */
    static JSONObject updateEmergencyContact(Request request) {
        String email = request.get("email").trim();
        String phone = request.get("phone").trim();
        if (email.isEmpty() && phone.isEmpty()) return fail("Please enter an e-mail or a phone number.");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("Please enter a valid e-mail address.");
        if (!phone.isEmpty() && !phone.matches("[0-9 ]{6,15}")) return fail("Please enter a valid phone number.");
        if (!phone.isEmpty() && request.get("countryCode").isEmpty()) return fail("Please choose a country code.");
        JSONObject contact = new JSONObject();
        put(contact, "email", email);
        put(contact, "phone", phone);
        put(contact, "countryCode", phone.isEmpty() ? "" : request.get("countryCode"));
        EMERGENCY_CONTACTS.put(request.member.pkey, contact);
        return ok();
    }

    /** ContactInfoRequest.UpdateContactInfo: the member's own contact details. */
    static JSONObject editContactInfo(Request request) {
        JSONObject contact = new JSONObject();
        for (String type : CONTACT_TYPES) put(contact, type, request.get(type).trim());
        put(contact, "countryCode", request.get("countryCode").trim());
        put(contact, "email", request.member.email);
        CONTACTS.put(request.member.pkey, contact);
        return put(ok(), "message", "Your contact details have been saved.");
    }

    static JSONObject getContactInfo(Request request) {
        return put(ok(), "contactData", CONTACTS.getOrDefault(request.member.pkey, new JSONObject()));
    }

    /**
     * ContactInfoRequest.getList: the other members, each with a status per contact type as the
     * caller sees it: "1" none, "2" asked by the caller, "3" asked of the caller, "4" exchanged.
     */
    static JSONObject contactListing(Request request) {
        JSONArray members = new JSONArray();
        for (Store.Member other : request.store.members) {
            if (other == request.member) continue;
            members.put(contactData(request.member, other));
        }
        JSONObject answer = put(ok(), "memberDatas", members);
        put(answer, "lastPage", true);
        if (members.length() == 0) put(answer, "message", "There is no one to exchange contacts with yet.");
        return answer;
    }

    /** A member of the contact listing: the profile and the status of each contact type. */
    public static JSONObject contactData(Store.Member viewer, Store.Member other) {
        JSONObject data = other.publicData();
        for (String type : CONTACT_TYPES) put(data, type, contactStatus(viewer, other, type));
        return data;
    }

    static String contactStatus(Store.Member viewer, Store.Member other, String type) {
        JSONObject asked = contactRequest(viewer, other, type);
        JSONObject askedOfMe = contactRequest(other, viewer, type);
        if (isState(asked, "exchanged") || isState(askedOfMe, "exchanged")) return "4";
        if (isState(askedOfMe, "asked")) return "3";
        if (isState(asked, "asked")) return "2";
        return "1";
    }

    private static boolean isState(JSONObject contactRequest, String state) {
        return contactRequest != null && contactRequest.optString("state").equals(state);
    }

    private static JSONObject contactRequest(Store.Member from, Store.Member to, String type) {
        for (JSONObject contactRequest : CONTACT_REQUESTS) {
            if (contactRequest.optString("from").equals(from.pkey) && contactRequest.optString("to").equals(to.pkey)
                    && contactRequest.optString("type").equalsIgnoreCase(type)) {
                return contactRequest;
            }
        }
        return null;
    }

    /**
     * ContactInfoRequest.requestContact (randomKey, type): asks that member for a contact. When
     * that member has asked the caller for the same, this is the caller's yes and the two have
     * exchanged; once exchanged, the answer carries the other's detail.
     */
    static JSONObject requestContact(Request request) {
        Store.Member other = request.store.memberByRandomKey(request.get("randomKey"));
        String type = contactType(request.get("type"));
        if (other == null || other == request.member) return fail("This member can't be found.");
        if (type == null) return fail("Please choose a contact type.");
        String status = contactStatus(request.member, other, type);
        String name = other.profile.optString("name");
        switch (status) {
            case "4": {
                String detail = CONTACTS.getOrDefault(other.pkey, new JSONObject()).optString(type);
                return put(ok(), "message", detail.isEmpty() ? name + " hasn't filled in this contact yet." : name + "'s " + type + ": " + detail);
            }
            case "3":
                put(contactRequest(other, request.member, type), "state", "exchanged");
                return put(ok(), "message", "You and " + name + " have exchanged contacts.");
            case "2":
                return fail("You have already asked " + name + ". Please wait for the answer.");
            default: {
                JSONObject asked = contactRequest(request.member, other, type);
                if (asked == null) {
                    asked = new JSONObject();
                    put(asked, "id", "contact" + (CONTACT_REQUESTS.size() + 1));
                    put(asked, "from", request.member.pkey);
                    put(asked, "to", other.pkey);
                    put(asked, "type", type);
                    CONTACT_REQUESTS.add(asked);
                }
                put(asked, "state", "asked");
                return ok();
            }
        }
    }

    /**
     * ContactInfoRequest.replyContact: Answer 1 (yes), 2 (no) or 3 (later) to the request
     * ReplyPkey made of the caller; a yes may bring the caller's detail in contactInfo.
     */
    static JSONObject replyContact(Request request) {
        JSONObject asked = null;
        for (JSONObject contactRequest : CONTACT_REQUESTS) {
            if (contactRequest.optString("id").equals(request.get("ReplyPkey")) && contactRequest.optString("to").equals(request.member.pkey)) {
                asked = contactRequest;
            }
        }
        if (asked == null || !asked.optString("state").equals("asked")) return fail("This request can't be found.");
        int answer = request.getInt("Answer", 0);
        if (answer == 1) {
            if (!request.get("contactInfo").trim().isEmpty()) {
                JSONObject contact = CONTACTS.computeIfAbsent(request.member.pkey, key -> new JSONObject());
                put(contact, asked.optString("type"), request.get("contactInfo").trim());
                if (!request.get("CountryCode").isEmpty()) put(contact, "countryCode", request.get("CountryCode"));
            }
            put(asked, "state", "exchanged");
        } else if (answer == 2) {
            put(asked, "state", "declined");
        } else if (answer != 3) {
            return fail("Please choose an answer.");
        }
        return ok();
    }

    private static String contactType(String type) {
        for (String known : CONTACT_TYPES) {
            if (known.equalsIgnoreCase(type)) return known;
        }
        return null;
    }

    /** BookMarkRequest.addBookMark (randomKey). */
    static JSONObject addBookmark(Request request) {
        Store.Member other = request.store.memberByRandomKey(request.get("randomKey"));
        if (other == null || other == request.member) return fail("This member can't be found.");
        List<String> bookmarks = BOOKMARKS.computeIfAbsent(request.member.pkey, key -> new ArrayList<>());
        if (!bookmarks.contains(other.randomKey)) bookmarks.add(other.randomKey);
        return ok();
    }

    static JSONObject removeBookmark(Request request) {
        List<String> bookmarks = BOOKMARKS.getOrDefault(request.member.pkey, new ArrayList<>());
        return bookmarks.remove(request.get("randomKey")) ? ok() : fail("This member isn't in your favourites.");
    }

    /** BookMarkRequest.getBookMarkList: the bookmarked members still there, newest first. */
    static JSONObject bookmarkListing(Request request) {
        JSONArray members = new JSONArray();
        List<String> bookmarks = BOOKMARKS.getOrDefault(request.member.pkey, new ArrayList<>());
        for (int i = bookmarks.size() - 1; i >= 0; i--) {
            Store.Member other = request.store.memberByRandomKey(bookmarks.get(i));
            if (other != null) members.put(put(other.publicData(), "isBookmarkedRecord", true));
        }
        return put(put(ok(), "memberDatas", members), "lastPage", true);
    }

    static Store.Member memberByPkey(Store store, String pkey) {
        for (Store.Member member : store.members) {
            if (member.pkey.equals(pkey)) return member;
        }
        return null;
    }
}
