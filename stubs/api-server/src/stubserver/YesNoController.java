// Stands in for the app's API server, which can't be had: see ApiServer.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import static stubserver.ApiServer.fail;
import static stubserver.ApiServer.ok;
import static stubserver.Store.put;

/**
 * The server side of the app's YesNo calls (cards, likes, matches, like-me and I-like lists),
 * browse records, the member search listing and say hi (the bookmarks are ManageController's).
 */
public class YesNoController {
    /** Say-hi a member may send a day. */
    static final int DAILY_HI_LIMIT = 20;
    static final int PAGE_SIZE = 20;

    /** One member's answer about another. */
    static class Click {
        final Store.Member from, to;
        final boolean yes, superLike;
        final Date date = new Date();
        /** The liked member has not seen it in "like me" yet. */
        boolean unread = true;
        /** Read flags of the match, per side, while both said yes. */
        boolean matchUnreadFrom = true, matchUnreadTo = true;

        Click(Store.Member from, Store.Member to, boolean yes, boolean superLike) {
            this.from = from;
            this.to = to;
            this.yes = yes;
            this.superLike = superLike;
        }
    }

    /** A profile view or a say-hi, from one member to another. */
    static class Visit {
        final int pkey;
        final Store.Member from, to;
        final Date date = new Date();
        boolean unread = true;

        Visit(int pkey, Store.Member from, Store.Member to) {
            this.pkey = pkey;
            this.from = from;
            this.to = to;
        }
    }

    /** Each member's latest answer about another: key from.pkey + ">" + to.pkey. */
    static final Map<String, Click> clicks = new LinkedHashMap<>();
    static final List<Visit> browseRecords = new ArrayList<>();
    static final List<Visit> sayHis = new ArrayList<>();
    static int lastPkey = 0;
    /** Likes bought with points, by member pkey and day ("pkey yyyy-MM-dd"). */
    static final Map<String, Integer> boughtLikes = new HashMap<>();

    public static void register(ApiServer server) {
        server.memberRoute("YesNo/Listing", YesNoController::listing);
        server.memberRoute("YesNo/CheckRight", YesNoController::checkRight);
        server.memberRoute("YesNo/ClickYesNo", YesNoController::clickYesNo);
        server.memberRoute("YesNo/ClickYesNoList", YesNoController::clickYesNoList);
        server.memberRoute("YesNo/GetLikedMeUserList", YesNoController::likedMe);
        server.memberRoute("YesNo/GetILikedUserList", YesNoController::iLiked);
        server.memberRoute("YesNo/GetMatchedUserList", YesNoController::matched);
        server.memberRoute("YesNo/GetUnreadCount", YesNoController::unreadCount);
        server.memberRoute("YesNo/SaveListingType", request -> ok());
        server.memberRoute("YesNo/RemoveMatchedRecord", YesNoController::removeMatched);
        server.memberRoute("YesNo/CheckSearchRight", YesNoController::checkSearchRight);
        server.memberRoute("Member/Listing", YesNoController::memberListing);
        server.memberRoute("BrowseRecord/Listing", YesNoController::browseRecordListing);
        server.memberRoute("BrowseRecord/GetUnreadCount", YesNoController::browseRecordUnread);
        server.memberRoute("BrowseRecord/UpdateReadFlag", YesNoController::browseRecordRead);
        server.memberRoute("Member/NoBrowseRecordListing", YesNoController::noBrowseRecordListing);
        server.memberRoute("Member/SayHiListing", YesNoController::sayHiListing);
        server.memberRoute("Chat/SayHi", YesNoController::sayHi);
        server.memberRoute("Member/SayHiHistoryListing", YesNoController::sayHiHistory);
        server.memberRoute("Member/UpdateSayHiReadFlag", YesNoController::sayHiRead);
    }

    // ---- yes/no ----

    /** The cards: members other than the caller that the caller has not answered, meeting the criteria sent. */
    static JSONObject listing(Request request) {
        JSONArray cards = new JSONArray();
        for (Store.Member other : request.store.members) {
            if (other == request.member || clicks.containsKey(key(request.member, other)) || !meets(other, request)) continue;
            JSONObject data = memberData(request.member, other);
            // A card of a member who liked the caller is a reply: a yes makes a match.
            put(data, "isReplyCase", liked(other, request.member));
            cards.put(data);
            if (cards.length() == PAGE_SIZE) break;
        }
        JSONObject answer = put(ok(), "memberDatas", cards);
        put(answer, "showSearchButton", true);
        return putRight(answer, request);
    }

    static JSONObject clickYesNo(Request request) {
        Store.Member other = memberByPkey(request, request.get("memberPkey"));
        if (other == null || other == request.member) return putRight(fail("This member can't be found."), request);
        boolean yes = Boolean.parseBoolean(request.get("isYes"));
        if (yes && !hasYesLeft(request)) return quotaRefusal();
        boolean matched = click(request.member, other, yes, Boolean.parseBoolean(request.get("isSuperLike")));
        JSONObject answer = ok();
        put(answer, "matched", matched);
        put(answer, "canSentMsg", matched);
        put(answer, "totalUnreadMatchedUser", unreadMatches(request.member));
        JSONArray members = new JSONArray();
        if (matched) members.put(memberData(request.member, other));
        put(answer, "memberDatas", members);
        put(answer, "matchedUsersPhoto", matched ? other.profile.optString("photo", "") : "");
        return putRight(answer, request);
    }

    static JSONObject clickYesNoList(Request request) {
        String[] pkeys = request.get("memberPkeyList").split(",");
        String[] yeses = request.get("isYesList").split(",");
        String[] supers = request.get("isSuperLikeList").split(",");
        if (pkeys.length != yeses.length || pkeys.length != supers.length) return putRight(fail("The lists don't match."), request);
        boolean matched = false;
        for (int i = 0; i < pkeys.length; i++) {
            Store.Member other = memberByPkey(request, pkeys[i].trim());
            boolean yes = Boolean.parseBoolean(yeses[i].trim());
            if (other == null || other == request.member) continue;
            if (yes && !hasYesLeft(request)) return quotaRefusal();
            matched |= click(request.member, other, yes, Boolean.parseBoolean(supers[i].trim()));
        }
        JSONObject answer = ok();
        put(answer, "matched", matched);
        put(answer, "canSentMsg", matched);
        put(answer, "totalUnreadMatchedUser", unreadMatches(request.member));
        return putRight(answer, request);
    }

    /** Stores the answer; true when it makes a match. */
    static boolean click(Store.Member from, Store.Member to, boolean yes, boolean superLike) {
        clicks.put(key(from, to), new Click(from, to, yes, superLike));
        return yes && liked(to, from);
    }

    /** The members who said yes to the caller, newest first. */
    static JSONObject likedMe(Request request) {
        List<JSONObject> list = new ArrayList<>();
        for (Click click : clicks.values()) {
            if (click.to != request.member || !click.yes) continue;
            JSONObject data = memberData(request.member, click.from);
            put(data, "isReplyCase", !clicks.containsKey(key(request.member, click.from)));
            put(data, "isUnreadRecord", click.unread);
            click.unread = false;
            list.add(0, data);
        }
        return page(ok(), list, request);
    }

    /** The members the caller said yes to, newest first. */
    static JSONObject iLiked(Request request) {
        List<JSONObject> list = new ArrayList<>();
        for (Click click : clicks.values()) {
            if (click.from == request.member && click.yes) list.add(0, memberData(request.member, click.to));
        }
        return page(ok(), list, request);
    }

    /** Members with a yes both ways. */
    static JSONObject matched(Request request) {
        JSONArray list = new JSONArray();
        for (Click click : clicks.values()) {
            if (click.from != request.member || !click.yes || !liked(click.to, request.member)) continue;
            JSONObject data = memberData(request.member, click.to);
            Click back = clicks.get(key(click.to, request.member));
            put(data, "matchDate", format(click.date.after(back.date) ? click.date : back.date));
            put(data, "isbothLikeUnread", click.matchUnreadFrom);
            click.matchUnreadFrom = false;
            list.put(data);
        }
        JSONObject answer = put(ok(), "memberDatas", list);
        put(answer, "lastPage", true);
        return answer;
    }

    static JSONObject unreadCount(Request request) {
        int matches = 0, unreadLikeMe = 0;
        for (Click click : clicks.values()) {
            if (click.from == request.member && click.yes && liked(click.to, request.member)) matches++;
            if (click.to == request.member && click.yes && click.unread) unreadLikeMe++;
        }
        int unreadMatches = unreadMatches(request.member);
        JSONObject answer = ok();
        put(answer, "totalMatchedCount", matches);
        put(answer, "unreadLikeMeCount", unreadLikeMe);
        put(answer, "unreadMatchedCount", unreadMatches);
        put(answer, "totalUnreadCount", unreadLikeMe + unreadMatches);
        return putRight(answer, request);
    }

    /** Ends a match by taking back the caller's yes. */
    static JSONObject removeMatched(Request request) {
        Store.Member other = memberByPkey(request, request.get("memberPkey"));
        if (other == null || clicks.remove(key(request.member, other)) == null) return putRight(fail("This record can't be found."), request);
        return putRight(ok(), request);
    }

    /**
     * A like past the daily likes: refused with the purchase quota popup (spend points on a like,
     * or upgrade). No rights go with it, so the app keeps letting her try, and each try meets the
     * popup.
     */
    static JSONObject quotaRefusal() {
        return put(put(fail("You have used today's likes."), "showPopUpType", 14), "dialog", PaymentController.quotaDialog("YesNo"));
    }

    /**
     * The caller's rights: the app reads the whole answer as a UserRight, which needs every one
     * of its parts; the yes/no one is what counts here.
     */
    static JSONObject checkRight(Request request) {
        JSONObject answer = putRight(ok(), request);
        for (String right : new String[]{"checkUploadPhotoRight", "checkStickerRight", "checkUploadAudioRight", "checkSendMsgRight"}) put(answer, right, ok());
        return put(answer, "checkSayHiRight", sayHiRight(request.member));
    }

    /** The advanced (VIP) search criteria are for VIPs. */
    static JSONObject checkSearchRight(Request request) {
        if (isVip(request.member)) return put(ok(), "hasRight", true);
        return putRight(fail("Become a VIP to search by these criteria."), request);
    }

    /**
     * The caller's yes/no rights, under checkYesNoRight (the app reads all three parts). Likes
     * past the daily ones are sold one by one, so the app is given no limit of its own: the
     * server refuses each like past them with the popup (quotaRefusal), which the app shows only
     * from a refused request.
     */
    static JSONObject putRight(JSONObject answer, Request request) {
        int clickedToday = likesToday(request.member);
        JSONObject yesNo = right(clickedToday, -1);
        put(yesNo, "becomeVIPToUseUnlimitedYesNo", "Become a VIP to like without limit.");
        JSONObject superLike = right(0, 0);
        // Super likes are not on sale here: none a day.
        put(superLike, "result", 0);
        put(superLike, "maxDailySuperLikeQuota", 0);
        JSONObject right = new JSONObject();
        put(right, "yesNo", yesNo);
        put(right, "replyYesNo", right(clickedToday, likeLimit(request)));
        put(right, "superLike", superLike);
        return put(answer, "checkYesNoRight", right);
    }

    private static JSONObject right(int clickedToday, int limit) {
        JSONObject right = new JSONObject();
        put(right, "result", 1);
        put(right, "numAlreadyClickToday", clickedToday);
        put(right, "maxDailyLimitClickForNonVIP", limit);
        put(right, "maxDailyLimitClickForVIP", -1);
        return right;
    }

    /** VIPs have no limit; others have the server's daily likes and the likes they bought today. */
    static boolean hasYesLeft(Request request) {
        return isVip(request.member) || likesToday(request.member) < likeLimit(request);
    }

    static int likeLimit(Request request) {
        return request.store.dailyLikes + boughtLikes.getOrDefault(request.member.pkey + " " + today(), 0);
    }

    /** PaymentController: points spent on the YesNo function buy one more like today. */
    static void buyLike(Store.Member member) {
        boughtLikes.merge(member.pkey + " " + today(), 1, Integer::sum);
    }

    static int likesToday(Store.Member member) {
        int count = 0;
        for (Click click : clicks.values()) {
            if (click.from == member && click.yes && format(click.date).startsWith(today())) count++;
        }
        return count;
    }

    static String today() {
        return format(new Date()).substring(0, 10);
    }

    static boolean liked(Store.Member from, Store.Member to) {
        Click click = clicks.get(key(from, to));
        return click != null && click.yes;
    }

    static int unreadMatches(Store.Member member) {
        int count = 0;
        for (Click click : clicks.values()) {
            if (click.from == member && click.yes && click.matchUnreadFrom && liked(click.to, member)) count++;
        }
        return count;
    }

    // ---- search ----

    /** Member/Listing: the other members meeting the search criteria sent. */
    static JSONObject memberListing(Request request) {
        List<JSONObject> list = new ArrayList<>();
        for (Store.Member other : request.store.members) {
            if (other != request.member && meets(other, request)) list.add(memberData(request.member, other));
        }
        JSONObject answer = page(ok(), list, request);
        put(answer, "total", String.valueOf(list.size()));
        put(answer, "isEmptyMemberList", list.isEmpty());
        return answer;
    }

    /** The profile edit's choice field (ManageController.CHOICES) of each list criterion SearchMember sends. */
    private static final Map<String, String> CRITERIA = new LinkedHashMap<>();
    static {
        for (String key : Arrays.asList("location", "occupation", "horoscope", "personality", "smoke", "religion", "interest", "relationship")) CRITERIA.put(key, key);
        CRITERIA.put("educationlevel", "educationLevel");
        CRITERIA.put("bloodtype", "bloodType");
    }

    /**
     * Whether the member meets the age and height ranges and the "|"-joined keys sent, against
     * the ids the member's profile edit picked; the empty choice ("0") among them means any.
     */
    static boolean meets(Store.Member member, Request request) {
        if (!inRange(Store.age(member.profile.optString("birthday", "")), request, "age")) return false;
        if (!inRange(member.profile.optString("height", ""), request, "height")) return false;
        for (Map.Entry<String, String> criterion : CRITERIA.entrySet()) {
            if (!request.has(criterion.getKey()) || request.get(criterion.getKey()).isEmpty()) continue;
            Set<String> wanted = new HashSet<>(Arrays.asList(request.get(criterion.getKey()).split("\\|")));
            boolean any = wanted.contains("0");
            for (String value : ManageController.CHOICES.getOrDefault(member.pkey, new JSONObject()).optString(criterion.getValue(), "").split("\\|")) any |= wanted.contains(value.trim());
            if (!any) return false;
        }
        return true;
    }

    /** value is a number, or a height as the profile edit stores it ("180 cm"). */
    private static boolean inRange(String value, Request request, String key) {
        if (!request.has(key + "From") && !request.has(key + "To")) return true;
        int number;
        try {
            number = Integer.parseInt(value.trim().split(" ")[0]);
        } catch (NumberFormatException e) {
            return false;
        }
        return number >= request.getInt(key + "From", Integer.MIN_VALUE) && number <= request.getInt(key + "To", Integer.MAX_VALUE);
    }

    // ---- browse records ----

    /** Member/GetProfile calls this when a member views another's profile. */
    public static void viewed(Store.Member viewer, Store.Member viewed) {
        if (viewer == null || viewed == null || viewer == viewed) return;
        browseRecords.removeIf(visit -> visit.from == viewer && visit.to == viewed);
        browseRecords.add(new Visit(++lastPkey, viewer, viewed));
    }

    /** The members who viewed the caller's profile, newest first. */
    static JSONObject browseRecordListing(Request request) {
        List<JSONObject> list = new ArrayList<>();
        for (Visit visit : browseRecords) {
            if (visit.to != request.member) continue;
            JSONObject data = memberData(request.member, visit.from);
            put(data, "browseRecordPkey", String.valueOf(visit.pkey));
            put(data, "isUnreadRecord", visit.unread);
            put(data, "date", format(visit.date));
            list.add(0, data);
        }
        return put(page(ok(), list, request), "total", String.valueOf(list.size()));
    }

    static JSONObject browseRecordUnread(Request request) {
        int count = 0;
        for (Visit visit : browseRecords) if (visit.to == request.member && visit.unread) count++;
        return put(ok(), "totalUnreadCount", count);
    }

    /** pkey: a JSON list of {pkey: the viewer's member pkey}, the records the caller has seen. */
    static JSONObject browseRecordRead(Request request) {
        JSONArray seen;
        try {
            seen = new JSONArray(request.get("pkey"));
        } catch (JSONException e) {
            return fail("This record can't be found.");
        }
        for (int i = 0; i < seen.length(); i++) {
            Store.Member viewer = memberByPkey(request, seen.optJSONObject(i).optString("pkey"));
            for (Visit visit : browseRecords) if (visit.to == request.member && visit.from == viewer) visit.unread = false;
        }
        return ok();
    }

    /** Shown when nobody viewed the caller yet: members the caller may like to view. */
    static JSONObject noBrowseRecordListing(Request request) {
        JSONArray list = new JSONArray();
        for (Store.Member other : request.store.members) {
            if (other != request.member && list.length() < PAGE_SIZE) list.put(memberData(request.member, other));
        }
        return put(put(ok(), "memberDatas", list), "lastPage", true);
    }

    // ---- say hi ----

    /** Members the caller has not said hi to yet. */
    static JSONObject sayHiListing(Request request) {
        JSONArray list = new JSONArray();
        for (Store.Member other : request.store.members) {
            if (other == request.member || saidHi(request.member, other) || list.length() == PAGE_SIZE) continue;
            list.put(memberData(request.member, other));
        }
        JSONObject answer = put(ok(), "memberDatas", list);
        put(answer, "lastPage", true);
        put(answer, "isEmptyMemberList", list.length() == 0);
        return answer;
    }

    /** The caller's say-hi right, as Chat/CheckRight carries it under checkSayHiRight. */
    public static JSONObject sayHiRight(Store.Member member) {
        JSONObject right = new JSONObject();
        put(right, "result", "1");
        put(right, "numAlreadyHiToday", hiToday(member));
        put(right, "maxDailyLimitHi", DAILY_HI_LIMIT);
        return right;
    }

    /** ClickSayHi "true,false" for the pkeys in toUser: each true is a hi sent. */
    static JSONObject sayHi(Request request) {
        String[] values = request.get("ClickSayHi").split(",");
        String[] pkeys = request.get("toUser").split(",");
        if (values.length != pkeys.length || request.get("toUser").isEmpty()) return fail("Nobody to say hi to.");
        for (int i = 0; i < pkeys.length; i++) {
            Store.Member other = memberByPkey(request, pkeys[i].trim());
            if (other == null || other == request.member || !Boolean.parseBoolean(values[i].trim()) || saidHi(request.member, other)) continue;
            if (hiToday(request.member) >= DAILY_HI_LIMIT) return put(fail("You have said hi to enough members today."), "checkSayHiRight", sayHiRight(request.member));
            sayHis.add(new Visit(++lastPkey, request.member, other));
        }
        return put(ok(), "checkSayHiRight", sayHiRight(request.member));
    }

    /** showType 1: the hi the caller received; 2: the hi the caller sent. Newest first. */
    static JSONObject sayHiHistory(Request request) {
        boolean received = request.getInt("showType", 1) == 1;
        JSONArray list = new JSONArray();
        for (int i = sayHis.size() - 1; i >= 0; i--) {
            Visit hi = sayHis.get(i);
            if ((received ? hi.to : hi.from) != request.member) continue;
            JSONObject data = memberData(request.member, received ? hi.from : hi.to);
            put(data, "date", format(hi.date));
            put(data, "isRead", !hi.unread);
            list.put(data);
        }
        return put(put(ok(), "memberDatas", list), "lastPage", true);
    }

    static JSONObject sayHiRead(Request request) {
        for (Visit hi : sayHis) if (hi.to == request.member) hi.unread = false;
        return ok();
    }

    static boolean saidHi(Store.Member from, Store.Member to) {
        for (Visit hi : sayHis) if (hi.from == from && hi.to == to) return true;
        return false;
    }

    static int hiToday(Store.Member member) {
        int count = 0;
        String today = format(new Date()).substring(0, 10);
        for (Visit hi : sayHis) if (hi.from == member && format(hi.date).startsWith(today)) count++;
        return count;
    }

    // ---- shared ----

    /** Another member as a list shows them, with the caller's relations to them. */
    static JSONObject memberData(Store.Member caller, Store.Member other) {
        JSONObject data = other.publicData();
        put(data, "islikedRecord", liked(caller, other));
        put(data, "islikedMe", liked(other, caller));
        put(data, "isMatchedRecord", liked(caller, other) && liked(other, caller));
        put(data, "sayHiBefore", saidHi(caller, other));
        return data;
    }

    /** One page ("page", from 1) of the list, with lastPage. */
    static JSONObject page(JSONObject answer, List<JSONObject> list, Request request) {
        int page = Math.max(1, request.getInt("page", 1));
        JSONArray members = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++) members.put(list.get(i));
        put(answer, "memberDatas", members);
        put(answer, "lastPage", page * PAGE_SIZE >= list.size());
        return answer;
    }

    static Store.Member memberByPkey(Request request, String pkey) {
        for (Store.Member member : request.store.members) if (member.pkey.equals(pkey)) return member;
        return null;
    }

    static String key(Store.Member from, Store.Member to) {
        return from.pkey + ">" + to.pkey;
    }

    /** yyyy-MM-dd HH:mm:ss in GMT+8, the app's server time. */
    static String format(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return format.format(date);
    }

    /** A VIP has a vipExpireDate ("yyyy-MM-dd HH:mm", GMT+8) still to come. */
    static boolean isVip(Store.Member member) {
        String expiry = member.profile.optString("vipExpireDate", "").trim();
        if (expiry.isEmpty()) return false;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            return format.parse(expiry).after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
