// Stands in for the app's API server, which can't be had: see ApiServer.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.ApiServer.fail;
import static stubserver.ApiServer.ok;
import static stubserver.Store.put;

/**
 * The server side of the app's Chat calls (ChatRequest) and of the broadcast chat
 * (UserBCChatRequest): conversations between two members, kept in memory.
 */
public class ChatController {

    /** Messages per page of a conversation. */
    static final int PAGE_SIZE = 20;
    /** Chat members per page of the listing when the app names none. */
    static final int LISTING_PAGE_SIZE = 20;

    static class Message {
        String pkey;
        Store.Member from;
        Store.Member to;
        String type;
        String message;
        boolean superMsg;
        boolean readFlag;
        boolean byUserBC;
        String comeFrom;
        /** yyyy-MM-dd HH:mm:ss.SSS, unique and rising: the paging cursor. */
        String date;
        /** A dating join ("JoinDating") with its event as DatingEvent reads it; replyAnswer once answered. */
        String msgFunction = "";
        JSONObject datingInfo;
        String replyAnswer = "";
        /** A voice message's length in seconds, from its recording's header (0 when unreadable). */
        int audioDuration;
    }

    /** Every message sent, oldest first. */
    static final List<Message> MESSAGES = new ArrayList<>();
    /** Per member, the members whose conversation that member removed (until a new message). */
    static final Map<Store.Member, Set<Store.Member>> REMOVED = new HashMap<>();
    /** Per member, the broadcast chat setting: customMessage, templateKey, usedBy... */
    static final Map<Store.Member, JSONObject> BC_SETTINGS = new HashMap<>();
    /** The broadcast templates, pkey to message. */
    static final Map<String, String> TEMPLATES = new LinkedHashMap<>();
    /** Per uploaded voice recording (the address UploadAudio answered), its length in seconds. */
    static final Map<String, Integer> AUDIO_DURATIONS = new HashMap<>();
    /** Members who have turned the super message on for their next message. */
    static final Set<Store.Member> SUPER_MSG_ON = new HashSet<>();
    private static long sLastTime = 0;
    private static int sLastPkey = 0;

    static {
        TEMPLATES.put("1", "Hi! Nice to meet you.");
        TEMPLATES.put("2", "Hello, how is your day going?");
        TEMPLATES.put("3", "Would you like to chat?");
    }

    public static void register(ApiServer server) {
        server.memberRoute("Chat/Listing", ChatController::listing);
        server.memberRoute("Chat/LoadPreviousMsg", ChatController::loadPreviousMsg);
        server.memberRoute("Chat/MemberListing", ChatController::memberListing);
        server.memberRoute("Chat/RemoveMember", ChatController::removeMember);
        server.memberRoute("Chat/Add", ChatController::add);
        server.memberRoute("Chat/GetUnreadCount", ChatController::getUnreadCount);
        server.memberRoute("Chat/ReadAllMsg", ChatController::readAllMsg);
        server.memberRoute("Chat/UploadPhotoWithDegree", ChatController::uploadPhoto);
        server.memberRoute("Chat/UploadAudio", request -> uploadAudio(request, server.filesDir));
        server.memberRoute("Chat/CheckUploadPhotoRight", ChatController::checkUploadPhotoRight);
        server.memberRoute("Chat/CheckRight", ChatController::checkRight);
        server.memberRoute("Chat/UseSuperMsg", ChatController::useSuperMsg);
        server.memberRoute("Chat/ReadSuperMsg", ChatController::readSuperMsg);
        server.memberRoute("Chat/GetMessageByPkey", ChatController::getMessageByPkey);
        server.memberRoute("UserBCChat/GetSetting", ChatController::bcGetSetting);
        server.memberRoute("UserBCChat/GetTemplates", ChatController::bcGetTemplates);
        server.memberRoute("UserBCChat/UpdateDetail", ChatController::bcUpdateDetail);
        server.memberRoute("UserBCChat/FillContentPopUp", ChatController::bcFillContentPopUp);
        server.memberRoute("UserBCChat/CheckHasRight", ChatController::bcCheckHasRight);
    }

    // region conversation

    /**
     * getChatDetailConversation (randomKey, isGetLatest, date): the newest page, or with
     * isGetLatest "true" the messages after date. Reading marks the other member's messages read.
     */
    static JSONObject listing(Request request) {
        Store.Member other = request.store.memberByRandomKey(request.get("randomKey"));
        if (other == null) return fail("This member can't be found.");
        Store.Member me = request.member;
        List<Message> messages = conversation(me, other);
        List<Message> page = new ArrayList<>();
        boolean lastPage;
        if ("true".equals(request.get("isGetLatest"))) {
            String after = request.get("date");
            for (Message message : messages) {
                if (message.date.compareTo(after) > 0) page.add(message);
            }
            lastPage = true;
        } else {
            page.addAll(messages.subList(Math.max(0, messages.size() - PAGE_SIZE), messages.size()));
            lastPage = messages.size() <= PAGE_SIZE;
        }
        boolean restricted = restricted(me, other, messages);
        JSONArray chatDatas = new JSONArray();
        for (Message message : page) {
            if (!restricted && message.to == me) message.readFlag = true;
            chatDatas.put(data(message, me));
        }
        JSONObject answer = put(ok(), "chatDatas", chatDatas);
        put(answer, "lastPage", lastPage);
        put(answer, "memberProfile", memberData(me, other));
        put(answer, "canSeeReadFlag", true);
        put(answer, "showStickerIcon", true);
        put(answer, "showSuperMsg", true);
        put(answer, "restrictedView", restricted);
        put(answer, "checkUploadPhotoRight", ok());
        put(answer, "checkStickerRight", stickerRight(request));
        return answer;
    }

    /** getChatPreviousConversation (randomKey, lastMsgTime): the page before lastMsgTime. */
    static JSONObject loadPreviousMsg(Request request) {
        Store.Member other = request.store.memberByRandomKey(request.get("randomKey"));
        if (other == null) return fail("This member can't be found.");
        List<Message> older = new ArrayList<>();
        for (Message message : conversation(request.member, other)) {
            if (message.date.compareTo(request.get("lastMsgTime")) < 0) older.add(message);
        }
        List<Message> page = older.subList(Math.max(0, older.size() - PAGE_SIZE), older.size());
        JSONArray chatDatas = new JSONArray();
        for (Message message : page) chatDatas.put(data(message, request.member));
        return put(put(ok(), "chatDatas", chatDatas), "lastPage", older.size() <= PAGE_SIZE);
    }

    /**
     * addMsg (randomKey, localKey, type, IsSuperMsg, message or SystemMsg, comeFrom): stores the
     * message for both members; the receiver sees the conversation again if they removed it.
     */
    static JSONObject add(Request request) {
        Store.Member other = request.store.memberByRandomKey(request.get("randomKey"));
        if (other == null || other == request.member) return fail("This member can't be found.");
        String text = request.has("message") ? request.get("message") : request.get("SystemMsg");
        if (text.trim().isEmpty()) return fail("Please enter a message.");
        boolean superMsg = "True".equalsIgnoreCase(request.get("IsSuperMsg"));
        if (superMsg && !SUPER_MSG_ON.remove(request.member)) return fail("Please turn on the super message first.");
        Message message = send(request.member, other, request.get("type").isEmpty() ? "text" : request.get("type"), text.trim());
        message.superMsg = superMsg;
        message.comeFrom = request.get("comeFrom");
        if (message.type.equals("audio")) message.audioDuration = AUDIO_DURATIONS.getOrDefault(message.message, 0);
        return put(ok(), "pkey", message.pkey);
    }

    /** AddPhoto: the photo part "type"; message is the address the chat message then carries. */
    static JSONObject uploadPhoto(Request request) {
        String stored = request.file("type");
        if (stored == null) return fail("Please choose a photo.");
        return put(ok(), "message", request.fileUrl(stored));
    }

    /** AddAudio: the voice part "audio"; message is its address. Its length is read from the recording. */
    static JSONObject uploadAudio(Request request, File filesDir) {
        String stored = request.file("audio");
        if (stored == null) return fail("The voice message could not be uploaded.");
        AUDIO_DURATIONS.put(request.fileUrl(stored), mp4Seconds(new File(filesDir, stored)));
        return put(ok(), "message", request.fileUrl(stored));
    }

    /**
     * The length in whole seconds (rounded) of an MP4 recording (the app's recorder writes
     * MPEG-4/AAC), from the movie header moov/mvhd: duration over timescale, in version 0 (32-bit
     * times) or 1 (64-bit). 0 when the file has no readable header.
     */
    static int mp4Seconds(File file) {
        try {
            ByteBuffer moov = box(ByteBuffer.wrap(Files.readAllBytes(file.toPath())), "moov");
            ByteBuffer mvhd = moov == null ? null : box(moov, "mvhd");
            if (mvhd == null) return 0;
            int version = mvhd.get();
            // after version and flags, the creation and modification times
            mvhd.position(version == 1 ? 20 : 12);
            long timescale = mvhd.getInt() & 0xffffffffL;
            long duration = version == 1 ? mvhd.getLong() : mvhd.getInt() & 0xffffffffL;
            // all ones: the length is unknown
            boolean unknown = duration == (version == 1 ? -1L : 0xffffffffL);
            return timescale == 0 || unknown ? 0 : (int) Math.round((double) duration / timescale);
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    /** The content of the first box of type among the boxes from boxes' position, or null. */
    private static ByteBuffer box(ByteBuffer boxes, String type) {
        while (boxes.remaining() >= 8) {
            int start = boxes.position();
            long size = boxes.getInt() & 0xffffffffL;
            byte[] name = new byte[4];
            boxes.get(name);
            int header = 8;
            if (size == 1) {
                size = boxes.getLong();
                header = 16;
            } else if (size == 0) {
                size = boxes.limit() - start;
            }
            if (size < header || size > boxes.limit() - start) return null;
            if (new String(name, StandardCharsets.ISO_8859_1).equals(type)) {
                ByteBuffer content = boxes.duplicate();
                content.limit(start + (int) size).position(start + header);
                return content.slice();
            }
            boxes.position(start + (int) size);
        }
        return null;
    }

    /** removeConversation (userKey, the member's pkey): the conversation leaves the caller's list. */
    static JSONObject removeMember(Request request) {
        Store.Member other = null;
        for (Store.Member member : request.store.members) {
            if (member.pkey.equals(request.get("userKey"))) other = member;
        }
        if (other == null) return fail("This member can't be found.");
        REMOVED.computeIfAbsent(request.member, k -> new HashSet<>()).add(other);
        for (Message message : MESSAGES) {
            if (message.to == request.member && message.from == other) message.readFlag = true;
        }
        return ok();
    }

    // endregion

    // region listing and counts

    /** getChatList (showType, firstShowTime, page, recordPerPage): the caller's conversations, newest first. */
    static JSONObject memberListing(Request request) {
        Store.Member me = request.member;
        Map<Store.Member, Message> latest = new LinkedHashMap<>();
        for (int i = MESSAGES.size() - 1; i >= 0; i--) {
            Message message = MESSAGES.get(i);
            if (message.from != me && message.to != me) continue;
            Store.Member other = message.from == me ? message.to : message.from;
            if (!request.store.members.contains(other) || latest.containsKey(other) || isRemoved(me, other)) continue;
            latest.put(other, message);
        }
        int perPage = request.getInt("recordPerPage", LISTING_PAGE_SIZE);
        if (perPage <= 0) perPage = LISTING_PAGE_SIZE;
        int page = Math.max(1, request.getInt("page", 1));
        List<Store.Member> others = new ArrayList<>(latest.keySet());
        int from = Math.min(others.size(), (page - 1) * perPage);
        int to = Math.min(others.size(), from + perPage);
        JSONArray memberDatas = new JSONArray();
        for (Store.Member other : others.subList(from, to)) {
            Message message = latest.get(other);
            JSONObject data = memberData(me, other);
            put(data, "message", summary(message));
            put(data, "type", message.type);
            put(data, "date", message.date.substring(0, 16));
            put(data, "isSuperMsg", message.superMsg);
            put(data, "messageKey", message.pkey);
            put(data, "audioDuration", message.audioDuration);
            put(data, "unReadEmail", unread(me, other));
            memberDatas.put(data);
        }
        JSONObject answer = put(ok(), "memberDatas", memberDatas);
        put(answer, "lastPage", to >= others.size());
        put(answer, "firstShowTime", request.get("firstShowTime").isEmpty() ? now() : request.get("firstShowTime"));
        put(answer, "isEmptyMemberList", others.isEmpty());
        put(answer, "showReadAllBtn", unread(me, null) > 0);
        return answer;
    }

    static JSONObject getUnreadCount(Request request) {
        return put(ok(), "totalUnreadCount", unread(request.member, null));
    }

    static JSONObject readAllMsg(Request request) {
        for (Message message : MESSAGES) {
            if (message.to == request.member) message.readFlag = true;
        }
        return ok();
    }

    /** readSuperMsg (messageKey): the super message is read. */
    static JSONObject readSuperMsg(Request request) {
        for (Message message : MESSAGES) {
            if (message.pkey.equals(request.get("messageKey")) && message.to == request.member) {
                message.readFlag = true;
                return ok();
            }
        }
        return fail("This message can't be found.");
    }

    /** getMessageByPkey (randomKey, msgKey): the sender's data with that message. */
    static JSONObject getMessageByPkey(Request request) {
        JSONArray chatDatas = new JSONArray();
        for (Message message : MESSAGES) {
            if (message.pkey.equals(request.get("msgKey")) && (message.to == request.member || message.from == request.member)) {
                JSONObject data = memberData(request.member, message.from == request.member ? message.to : message.from);
                put(data, "message", summary(message));
                put(data, "type", message.type);
                put(data, "messageKey", message.pkey);
                put(data, "audioDuration", message.audioDuration);
                chatDatas.put(data);
            }
        }
        return put(ok(), "chatDatas", chatDatas);
    }

    // endregion

    // region rights

    static JSONObject checkUploadPhotoRight(Request request) {
        return ok();
    }

    /** The member's chat rights, each an object the app's UserRight reads: all granted. */
    static JSONObject checkRight(Request request) {
        JSONObject answer = ok();
        put(answer, "checkUploadPhotoRight", ok());
        put(answer, "checkUploadAudioRight", ok());
        put(answer, "checkSendMsgRight", ok());
        put(answer, "checkSayHiRight", YesNoController.sayHiRight(request.member));
        put(answer, "checkStickerRight", stickerRight(request));
        return answer;
    }

    /** useSuperMsg: the caller's next message goes as a super message. */
    static JSONObject useSuperMsg(Request request) {
        SUPER_MSG_ON.add(request.member);
        return ok();
    }

    private static JSONArray sStickers;

    private static JSONObject stickerRight(Request request) {
        JSONObject right = put(ok(), "hasRight", true);
        put(right, "isShowCategory", true);
        return put(right, "stickers", stickerCategories(request.baseUrl));
    }

    /** The sticker list: one free category of four stickers, served from /files. */
    private static JSONArray stickerCategories(String baseUrl) {
        if (sStickers == null) {
            JSONArray content = new JSONArray();
            for (int i = 1; i <= 4; i++) {
                JSONObject sticker = put(new JSONObject(), "pkey", "s" + i);
                put(sticker, "category", "c1");
                put(sticker, "seq", i);
                put(sticker, "image", baseUrl + "/files/sticker" + i + ".png");
                content.put(sticker);
            }
            JSONObject category = put(new JSONObject(), "pkey", "c1");
            put(category, "title", "Hello");
            put(category, "seq", 1);
            put(category, "image", baseUrl + "/files/sticker1.png");
            put(category, "type", 1);
            put(category, "content", content);
            sStickers = new JSONArray().put(category);
        }
        return sStickers;
    }

    // endregion

    // region broadcast chat

    static JSONObject bcGetSetting(Request request) {
        JSONObject setting = bcSetting(request.member);
        JSONObject answer = ok();
        for (String key : new String[]{"customMessage", "templateKey", "usedByUserBCChat", "usedByYesNo", "approvalStatus", "notShowSelectMessage"}) {
            put(answer, key, setting.opt(key));
        }
        return answer;
    }

    static JSONObject bcGetTemplates(Request request) {
        JSONArray templates = new JSONArray();
        for (Map.Entry<String, String> template : TEMPLATES.entrySet()) {
            templates.put(put(put(new JSONObject(), "pkey", template.getKey()), "message", template.getValue()));
        }
        return put(ok(), "templates", templates);
    }

    /**
     * updateDetail (comeFrom, customMessage, templateKey, usedByYesNo, usedByUserBCChat,
     * showSelectMessage): saves the setting; with usedByUserBCChat the chosen template goes out at
     * once to each member the caller has no conversation with yet.
     */
    static JSONObject bcUpdateDetail(Request request) {
        String templateKey = request.get("templateKey");
        if (!templateKey.equals("null") && !templateKey.equals("0") && !TEMPLATES.containsKey(templateKey)) {
            return fail("Please choose a message.");
        }
        JSONObject setting = bcSetting(request.member);
        put(setting, "customMessage", request.get("customMessage"));
        put(setting, "templateKey", templateKey);
        put(setting, "usedByYesNo", "true".equals(request.get("usedByYesNo")));
        put(setting, "usedByUserBCChat", "true".equals(request.get("usedByUserBCChat")));
        put(setting, "notShowSelectMessage", !"true".equals(request.get("showSelectMessage")));
        if (setting.optBoolean("usedByUserBCChat") && TEMPLATES.containsKey(templateKey)) {
            for (Store.Member other : new ArrayList<>(request.store.members)) {
                if (other == request.member || !conversation(request.member, other).isEmpty()) continue;
                send(request.member, other, "text", TEMPLATES.get(templateKey)).byUserBC = true;
            }
        }
        return ok();
    }

    static JSONObject bcFillContentPopUp(Request request) {
        JSONObject answer = bcGetSetting(request);
        put(answer, "showFillContentPopUp", bcSetting(request.member).optString("templateKey").isEmpty());
        return answer;
    }

    static JSONObject bcCheckHasRight(Request request) {
        return put(ok(), "hasRight", true);
    }

    private static JSONObject bcSetting(Store.Member member) {
        return BC_SETTINGS.computeIfAbsent(member, k -> {
            JSONObject setting = put(new JSONObject(), "customMessage", "");
            put(setting, "templateKey", "null");
            put(setting, "usedByUserBCChat", false);
            put(setting, "usedByYesNo", false);
            put(setting, "approvalStatus", "1");
            return put(setting, "notShowSelectMessage", false);
        });
    }

    // endregion

    // region helpers

    private static Message send(Store.Member from, Store.Member to, String type, String text) {
        Message message = new Message();
        message.pkey = String.valueOf(++sLastPkey);
        message.from = from;
        message.to = to;
        message.type = type;
        message.message = text;
        message.comeFrom = "";
        long time = Math.max(System.currentTimeMillis(), sLastTime + 1);
        sLastTime = time;
        message.date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(time));
        MESSAGES.add(message);
        Set<Store.Member> removed = REMOVED.get(to);
        if (removed != null) removed.remove(from);
        return message;
    }

    private static List<Message> conversation(Store.Member me, Store.Member other) {
        List<Message> messages = new ArrayList<>();
        for (Message message : MESSAGES) {
            if ((message.from == me && message.to == other) || (message.from == other && message.to == me)) messages.add(message);
        }
        return messages;
    }

    private static boolean isRemoved(Store.Member me, Store.Member other) {
        Set<Store.Member> removed = REMOVED.get(me);
        return removed != null && removed.contains(other);
    }

    /** Unread messages to me, from other (all senders when null), in conversations I keep. */
    private static int unread(Store.Member me, Store.Member other) {
        int count = 0;
        for (Message message : MESSAGES) {
            if (message.to == me && !message.readFlag && (other == null || message.from == other) && !isRemoved(me, message.from)) count++;
        }
        return count;
    }

    /**
     * A man without VIP reads a woman's messages only once he has written to her: until then
     * the conversation answers restrictedView.
     */
    private static boolean restricted(Store.Member me, Store.Member other, List<Message> messages) {
        if (!"male".equalsIgnoreCase(me.profile.optString("gender")) || !me.profile.optString("vipExpireDate").isEmpty()) return false;
        boolean received = false;
        for (Message message : messages) {
            if (message.from == me) return false;
            received = true;
        }
        return received;
    }

    /**
     * Puts what viewer may do in a chat with other into other's data (Member/Get reads it too):
     * every member may chat and send voice; chatBefore once they have a conversation.
     */
    public static JSONObject chatRights(Store.Member viewer, Store.Member other, JSONObject data) {
        put(data, "canViewChat", true);
        put(data, "canSendAudio", true);
        put(data, "chatBefore", !conversation(viewer, other).isEmpty());
        return data;
    }

    private static JSONObject memberData(Store.Member viewer, Store.Member member) {
        return chatRights(viewer, member, member.publicData());
    }

    /** A message as the app's Chat(JSONObject) reads it; sender 1 is the caller. */
    private static JSONObject data(Message message, Store.Member me) {
        JSONObject data = put(new JSONObject(), "pkey", message.pkey);
        put(data, "message", message.message);
        put(data, "sender", message.from == me ? 1 : 2);
        put(data, "date", message.date);
        put(data, "createdDate", message.date);
        put(data, "displayDate", message.date);
        put(data, "now", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()));
        put(data, "canSent", true);
        put(data, "type", message.type);
        put(data, "audioDuration", message.audioDuration);
        put(data, "isSuperMsg", message.superMsg);
        put(data, "readFlag", message.readFlag);
        put(data, "byUserBC", message.byUserBC);
        put(data, "comeFrom", message.comeFrom);
        put(data, "randomKey", (message.from == me ? message.to : message.from).randomKey);
        put(data, "dateText", message.date.substring(0, 10));
        put(data, "timeText", message.date.substring(11, 16));
        put(data, "msgFunction", message.msgFunction);
        put(data, "datingInfo", message.datingInfo);
        boolean needReply = !message.msgFunction.isEmpty() && message.to == me && message.replyAnswer.isEmpty();
        put(data, "needReply", needReply);
        put(data, "replyTitle", needReply ? "Do you accept this dating request?" : "");
        put(data, "replyAnswer", message.replyAnswer);
        return data;
    }

    /** What the chat list shows of a message: its text, its kind, or a voice message's length (mm:ss, as the app writes it). */
    private static String summary(Message message) {
        switch (message.type) {
            case "image": return "[Photo]";
            case "sticker": return "[Sticker]";
            case "audio": return String.format("%02d:%02d", message.audioDuration / 60 % 60, message.audioDuration % 60);
            default: return message.message;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // endregion
}
