// Stands in for the app's API server, which can't be had: see ApiServer.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.ApiServer.fail;
import static stubserver.ApiServer.ok;
import static stubserver.Store.put;

/**
 * The server side of the app's Dating calls, and of the Scene and Story calls, which the app
 * builds on the same dating events (its scene create screen creates a dating event and its story
 * listing is the dating listing): one event per member, others join it with the joiner's template
 * message, which arrives in the creator's chat; the creator replies to a join. Also the phone
 * listings (members, those who receive exciting audio).
 */
public class DatingController {

    /** One member's dating event. */
    static class Event {
        String pkey;
        Store.Member owner;
        String eventId;
        String locationId;
        String timeId;
        String content = "";
        boolean privateDating = false;
        boolean systemInvite = true;
        /** Joins, oldest first. */
        final List<Join> joins = new ArrayList<>();
    }

    /** A member's join of an event; its key names the chat message the creator replies to. */
    static class Join {
        String pkey;
        Event event;
        Store.Member member;
        String message;
        /** "" until the creator replies; "1" accepted, other values declined. */
        String answer = "";
    }

    static final Map<String, String> TIMES = new LinkedHashMap<>();
    static final Map<String, String> LOCATIONS = new LinkedHashMap<>();
    static final Map<String, String> EVENTS = new LinkedHashMap<>();
    /** Messages a joiner may send with a join, pkey to text. */
    static final Map<String, String> TEMPLATES = new LinkedHashMap<>();
    /** Live events, oldest first. */
    static final List<Event> EVENT_LIST = new ArrayList<>();
    /** Each member's chosen template key. */
    static final Map<Store.Member, String> CHOSEN_TEMPLATE = new LinkedHashMap<>();
    private static int sLastPkey = 0;

    static {
        TIMES.put("1", "Weekday evening");
        TIMES.put("2", "Weekend");
        TIMES.put("3", "Any time");
        // The members' places too (ManageController hands out this list as "location").
        LOCATIONS.put("1", "Hong Kong Island");
        LOCATIONS.put("2", "Kowloon");
        LOCATIONS.put("3", "New Territories");
        LOCATIONS.put("4", "Macau");
        LOCATIONS.put("5", "Taipei");
        LOCATIONS.put("6", "Singapore");
        EVENTS.put("1", "Dinner");
        EVENTS.put("2", "Movie");
        EVENTS.put("3", "Coffee");
        TEMPLATES.put("1", "I'd love to join you!");
        TEMPLATES.put("2", "Count me in, when suits you?");
    }

    public static void register(ApiServer server) {
        server.memberRoute("Dating/GetDatingTypeList", DatingController::typeList);
        server.memberRoute("Dating/Create", DatingController::create);
        server.memberRoute("Dating/Edit", DatingController::edit);
        server.memberRoute("Dating/Delete", DatingController::delete);
        server.memberRoute("Dating/Listing", DatingController::listing);
        server.memberRoute("Dating/GetMyDating", DatingController::myDating);
        server.memberRoute("Dating/BeforeJoin", DatingController::beforeJoin);
        server.memberRoute("Dating/Join", DatingController::join);
        server.memberRoute("Dating/GetTemplateMsg", DatingController::templateMsg);
        server.memberRoute("Dating/EditTemplateMsg", DatingController::editTemplateMsg);
        server.memberRoute("Dating/ClickNo", DatingController::clickNo);
        server.memberRoute("Dating/CheckHasRight", request -> put(ok(), "hasRight", true));
        server.memberRoute("Dating/CheckViewDatingRight", request -> ok());
        server.memberRoute("Dating/Invite", DatingController::invite);
        server.memberRoute("Dating/Reply", DatingController::reply);
        server.memberRoute("Scene/GetSceneTypeList", DatingController::sceneTypeList);
        server.memberRoute("Story/GetStoryTypeList", DatingController::sceneTypeList);
        server.memberRoute("Scene/Create", DatingController::sceneCreate);
        server.memberRoute("Story/Create", DatingController::sceneCreate);
        server.memberRoute("Scene/Edit", DatingController::sceneEdit);
        server.memberRoute("Scene/Delete", DatingController::sceneDelete);
        server.memberRoute("Scene/Listing", DatingController::sceneListing);
        server.memberRoute("Story/Listing", DatingController::storyListing);
        server.memberRoute("Member/PhoneListing", DatingController::phoneListing);
    }

    // region dating

    static JSONObject typeList(Request request) {
        JSONObject dict = ok();
        put(dict, "datingEventList", options(EVENTS, "icon"));
        put(dict, "datingTimeList", options(TIMES, null));
        put(dict, "datingLocationList", options(LOCATIONS, null));
        Event own = own(request.member);
        put(dict, "alreadyHaveDating", own != null);
        if (own != null) {
            JSONObject data = put(new JSONObject(), "datingPkey", own.pkey);
            put(data, "eventId", own.eventId);
            put(data, "location", own.locationId);
            put(data, "time", own.timeId);
            put(data, "privateDating", own.privateDating);
            put(data, "systemInvite", own.systemInvite);
            put(dict, "datingData", data);
        }
        return dict;
    }

    static JSONObject create(Request request) {
        String error = checkChoice(request.get("eventID"), request.get("location"), request.get("time"));
        if (error != null) return fail(error);
        if (own(request.member) != null) return fail("You already have a dating event.");
        Event event = new Event();
        event.pkey = String.valueOf(++sLastPkey);
        event.owner = request.member;
        event.eventId = request.get("eventID");
        event.locationId = request.get("location");
        event.timeId = request.get("time");
        EVENT_LIST.add(event);
        return put(ok(), "datingPkey", event.pkey);
    }

    static JSONObject edit(Request request) {
        Event event = event(request.get("datingPkey"));
        if (event == null || event.owner != request.member) return fail("This dating event no longer exists.");
        String error = checkChoice(request.get("eventID"), request.get("location"), request.get("time"));
        if (error != null) return fail(error);
        event.eventId = request.get("eventID");
        event.locationId = request.get("location");
        event.timeId = request.get("time");
        event.privateDating = "1".equals(request.get("PrivateDating"));
        event.systemInvite = "1".equals(request.get("systemInvite"));
        return ok();
    }

    static JSONObject delete(Request request) {
        Event event = event(request.get("datingPkey"));
        if (event == null || event.owner != request.member) return fail("This dating event no longer exists.");
        EVENT_LIST.remove(event);
        return ok();
    }

    /**
     * actionType 0: others' public events matching the filter (time, location, datingEvent:
     * comma-separated ids, "0" for all); 1: the events the caller joined. One page.
     */
    static JSONObject listing(Request request) {
        boolean joined = "1".equals(request.get("actionType"));
        JSONArray datas = new JSONArray();
        for (int i = EVENT_LIST.size() - 1; i >= 0; i--) {
            Event event = EVENT_LIST.get(i);
            if (joined) {
                if (joinOf(event, request.member) == null) continue;
            } else {
                if (event.owner == request.member || event.privateDating) continue;
                if (!matches(request.get("time"), event.timeId) || !matches(request.get("location"), event.locationId)
                        || !matches(request.get("datingEvent"), event.eventId)) continue;
            }
            datas.put(data(event, request.member));
        }
        return page(datas, joined ? "You haven't joined a dating event yet." : "No dating event matches your search.");
    }

    static JSONObject myDating(Request request) {
        JSONArray datas = new JSONArray();
        Event own = own(request.member);
        if (own != null) datas.put(data(own, request.member));
        return page(datas, "");
    }

    static JSONObject beforeJoin(Request request) {
        Event event = event(request.get("datingPkey"));
        if (event == null) return fail("This dating event no longer exists.");
        if (event.owner == request.member) return fail("You can't join your own dating event.");
        JSONObject dict = templates(request.member);
        put(dict, "showConfirmPopUp", false);
        return dict;
    }

    /** Sends the joiner's template message (the first one when none is chosen) to the creator. */
    static JSONObject join(Request request) {
        Event event = event(request.get("datingPkey"));
        if (event == null) return fail("This dating event no longer exists.");
        if (event.owner == request.member) return fail("You can't join your own dating event.");
        if (joinOf(event, request.member) != null) return fail("You have already joined this dating event.");
        String key = CHOSEN_TEMPLATE.getOrDefault(request.member, TEMPLATES.keySet().iterator().next());
        Join join = new Join();
        join.pkey = "j" + (++sLastPkey);
        join.event = event;
        join.member = request.member;
        join.message = TEMPLATES.get(key);
        event.joins.add(join);
        ChatController.Message message = chat(request.member, event.owner, join.pkey + "_1", join.message);
        message.msgFunction = "JoinDating";
        message.datingInfo = data(event, request.member);
        return ok();
    }

    static JSONObject templateMsg(Request request) {
        return templates(request.member);
    }

    static JSONObject editTemplateMsg(Request request) {
        String key = request.get("TemplateKey");
        if (!TEMPLATES.containsKey(key)) return fail("Please choose a message.");
        CHOSEN_TEMPLATE.put(request.member, key);
        return put(ok(), "message", "Your message has been saved.");
    }

    static JSONObject clickNo(Request request) {
        if (event(request.get("datingPkey")) == null) return fail("This dating event no longer exists.");
        return ok();
    }

    /** Invites toUser to the caller's event: a chat message to toUser. */
    static JSONObject invite(Request request) {
        Event own = own(request.member);
        if (own == null) return put(fail("Create a dating event first."), "showPopUpType", 21);
        Store.Member to = byPkey(request.store, request.get("toUser"));
        if (to == null || to == request.member) return fail("This member can't be invited.");
        chat(request.member, to, "i" + (++sLastPkey) + "_1", "Join my dating: " + EVENTS.get(own.eventId) + ", " + TIMES.get(own.timeId) + ", " + LOCATIONS.get(own.locationId));
        return put(ok(), "message", "Your invitation has been sent.");
    }

    /** The creator answers a join (chatPkey: the join's key): answer 1 accepts, others decline. */
    static JSONObject reply(Request request) {
        Join join = null;
        for (Event event : EVENT_LIST) {
            for (Join candidate : event.joins) {
                if (candidate.pkey.equals(request.get("chatPkey"))) join = candidate;
            }
        }
        if (join == null || join.event.owner != request.member) return fail("This dating request no longer exists.");
        if (!join.answer.isEmpty()) return fail("You have already replied.");
        join.answer = "1".equals(request.get("answer")) ? "1" : "2";
        for (ChatController.Message message : ChatController.MESSAGES) {
            if (message.pkey.equals(join.pkey + "_1")) message.replyAnswer = join.answer;
        }
        chat(request.member, join.member, join.pkey + "_2", "1".equals(join.answer) ? "Your dating request was accepted." : "Your dating request was declined.");
        return put(ok(), "message", "1".equals(join.answer) ? "You accepted the dating request." : "You declined the dating request.");
    }

    // endregion

    // region scenes and stories: the same events

    static JSONObject sceneTypeList(Request request) {
        JSONObject dict = ok();
        put(dict, "sceneTimeList", options(TIMES, "image"));
        put(dict, "sceneLocationList", options(LOCATIONS, "image"));
        put(dict, "sceneItemList", put(new JSONObject(), "other", options(EVENTS, "image")));
        Event own = own(request.member);
        put(dict, "alreadyHaveScene", own != null);
        if (own != null) {
            JSONObject data = put(new JSONObject(), "scenePkey", own.pkey);
            put(data, "time", own.timeId);
            put(data, "location", own.locationId);
            put(data, "items", own.eventId);
            put(data, "content", own.content);
            put(data, "contentApproved", 1);
            put(dict, "sceneData", data);
        }
        return dict;
    }

    static JSONObject sceneCreate(Request request) {
        String error = checkChoice(request.get("items"), request.get("location"), request.get("time"));
        if (error != null) return fail(error);
        if (own(request.member) != null) return fail("You already have a dating event.");
        Event event = new Event();
        event.pkey = String.valueOf(++sLastPkey);
        event.owner = request.member;
        event.eventId = request.get("items");
        event.locationId = request.get("location");
        event.timeId = request.get("time");
        event.content = request.get("content");
        EVENT_LIST.add(event);
        return ok();
    }

    static JSONObject sceneEdit(Request request) {
        Event event = event(request.get("scenePkey"));
        if (event == null || event.owner != request.member) return fail("This dating event no longer exists.");
        String error = checkChoice(request.get("items"), request.get("location"), request.get("time"));
        if (error != null) return fail(error);
        event.eventId = request.get("items");
        event.locationId = request.get("location");
        event.timeId = request.get("time");
        event.content = request.get("content");
        return ok();
    }

    static JSONObject sceneDelete(Request request) {
        Event event = event(request.get("scenePkey"));
        if (event == null || event.owner != request.member) return fail("This dating event no longer exists.");
        EVENT_LIST.remove(event);
        return ok();
    }

    /** Members with a public event, with its scene fields; "true": only those receiving exciting audio. */
    static JSONObject sceneListing(Request request) {
        JSONArray datas = new JSONArray();
        for (int i = EVENT_LIST.size() - 1; i >= 0; i--) {
            Event event = EVENT_LIST.get(i);
            if (event.privateDating) continue;
            if ("true".equals(request.get("receiveExcitingAudio")) && !excitingAudio(event.owner)) continue;
            JSONObject data = ChatController.chatRights(request.member, event.owner, event.owner.publicData());
            put(data, "scenePkey", event.pkey);
            put(data, "time", TIMES.get(event.timeId));
            put(data, "location", LOCATIONS.get(event.locationId));
            put(data, "items", EVENTS.get(event.eventId));
            put(data, "content", event.content);
            images(data);
            datas.put(data);
        }
        JSONObject dict = put(ok(), "sceneData", datas);
        put(dict, "lastPage", true);
        put(dict, "isEmptyMemberList", datas.length() == 0);
        return put(dict, "emptyMsg", "No scene yet.");
    }

    static JSONObject storyListing(Request request) {
        JSONArray datas = new JSONArray();
        for (int i = EVENT_LIST.size() - 1; i >= 0; i--) {
            Event event = EVENT_LIST.get(i);
            if (event.privateDating) continue;
            JSONObject data = ChatController.chatRights(request.member, event.owner, event.owner.publicData());
            put(data, "scenePkey", event.pkey);
            put(data, "title", EVENTS.get(event.eventId));
            put(data, "content", event.content);
            put(data, "time", TIMES.get(event.timeId));
            put(data, "location", LOCATIONS.get(event.locationId));
            put(data, "items", EVENTS.get(event.eventId));
            images(data);
            datas.put(data);
        }
        JSONObject dict = put(ok(), "storyData", datas);
        put(dict, "lastPage", true);
        put(dict, "isEmptyMemberList", datas.length() == 0);
        return put(dict, "emptyMsg", "No story yet.");
    }

    // endregion

    /** Other members; "true": only those who receive exciting audio. */
    static JSONObject phoneListing(Request request) {
        JSONArray datas = new JSONArray();
        for (Store.Member member : request.store.members) {
            if (member == request.member || !member.profile.optBoolean("accActive", true)) continue;
            if ("true".equals(request.get("receiveExcitingAudio")) && !excitingAudio(member)) continue;
            datas.put(ChatController.chatRights(request.member, member, member.publicData()));
        }
        JSONObject dict = put(ok(), "memberDatas", datas);
        put(dict, "lastPage", true);
        return put(dict, "emptyMsg", "No member yet.");
    }

    // region helpers

    private static boolean excitingAudio(Store.Member member) {
        return "true".equalsIgnoreCase(member.profile.optString("receiveExcitingAudio", ""));
    }

    private static String checkChoice(String eventId, String locationId, String timeId) {
        if (!TIMES.containsKey(timeId)) return "Please choose a time.";
        if (!LOCATIONS.containsKey(locationId)) return "Please choose a location.";
        if (!EVENTS.containsKey(eventId)) return "Please choose an event.";
        return null;
    }

    private static boolean matches(String filter, String id) {
        return filter.isEmpty() || "0".equals(filter) || Arrays.asList(filter.split(",")).contains(id);
    }

    private static JSONArray options(Map<String, String> values, String iconKey) {
        JSONArray list = new JSONArray();
        int seq = 0;
        for (Map.Entry<String, String> entry : values.entrySet()) {
            JSONObject option = put(new JSONObject(), "id", entry.getKey());
            put(option, "description", entry.getValue());
            put(option, "seq", String.valueOf(++seq));
            if (iconKey != null) put(option, iconKey, "");
            list.put(option);
        }
        return list;
    }

    /** A scene's images of its time, place and (one) item: the option lists' images, none served here. */
    private static void images(JSONObject data) {
        put(data, "timeImage", "");
        put(data, "locationImage", "");
        put(data, "itemsImage", new JSONArray().put(""));
    }

    private static JSONObject templates(Store.Member member) {
        JSONObject dict = ok();
        String key = CHOSEN_TEMPLATE.get(member);
        put(dict, "templateKey", key == null ? "" : key);
        put(dict, "messageTemplate", key == null ? "" : TEMPLATES.get(key));
        JSONArray datas = new JSONArray();
        for (Map.Entry<String, String> entry : TEMPLATES.entrySet()) {
            datas.put(put(put(new JSONObject(), "pkey", entry.getKey()), "message", entry.getValue()));
        }
        return put(dict, "templateDatas", datas);
    }

    private static JSONObject page(JSONArray datas, String emptyMsg) {
        JSONObject dict = put(ok(), "datingData", datas);
        put(dict, "firstShowTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        put(dict, "lastPage", true);
        put(dict, "total", datas.length());
        put(dict, "isEmptyMemberList", datas.length() == 0);
        put(dict, "emptyMsg", emptyMsg);
        return put(dict, "showBtn", true);
    }

    /** An event as the app's DatingEvent(JSONObject) reads it. */
    private static JSONObject data(Event event, Store.Member viewer) {
        JSONObject data = put(new JSONObject(), "datingPkey", event.pkey);
        JSONObject owner = event.owner.publicData();
        put(data, "userPkey", event.owner.pkey);
        put(data, "randomKey", event.owner.randomKey);
        put(data, "name", owner.optString("name", ""));
        put(data, "photo", owner.optString("photo", ""));
        put(data, "age", owner.optString("age", ""));
        put(data, "time", TIMES.get(event.timeId));
        put(data, "location", LOCATIONS.get(event.locationId));
        put(data, "eventName", EVENTS.get(event.eventId));
        put(data, "eventIcon", "");
        return put(data, "isJoinedDating", joinOf(event, viewer) != null);
    }

    /** The member's live event as the app's DatingEvent reads it, unless it is private and the viewer another; null when none. */
    static JSONObject latestJson(Store.Member member, Store.Member viewer) {
        Event event = own(member);
        return event == null || (event.privateDating && member != viewer) ? null : data(event, viewer);
    }

    private static Event own(Store.Member member) {
        for (Event event : EVENT_LIST) {
            if (event.owner == member) return event;
        }
        return null;
    }

    private static Event event(String pkey) {
        for (Event event : EVENT_LIST) {
            if (event.pkey.equals(pkey)) return event;
        }
        return null;
    }

    private static Join joinOf(Event event, Store.Member member) {
        for (Join join : event.joins) {
            if (join.member == member) return join;
        }
        return null;
    }

    private static Store.Member byPkey(Store store, String pkey) {
        for (Store.Member member : store.members) {
            if (member.pkey.equals(pkey)) return member;
        }
        return null;
    }

    /** A text message into the members' chat (ChatController keeps the conversations). */
    private static ChatController.Message chat(Store.Member from, Store.Member to, String pkey, String text) {
        ChatController.Message message = new ChatController.Message();
        message.pkey = pkey;
        message.from = from;
        message.to = to;
        message.type = "text";
        message.message = text;
        message.comeFrom = "";
        long time = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        if (!ChatController.MESSAGES.isEmpty()) {
            try {
                time = Math.max(time, format.parse(ChatController.MESSAGES.get(ChatController.MESSAGES.size() - 1).date).getTime() + 1);
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
        }
        message.date = format.format(new Date(time));
        ChatController.MESSAGES.add(message);
        return message;
    }

    // endregion
}
