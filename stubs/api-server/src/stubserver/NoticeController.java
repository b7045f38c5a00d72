// Stands in for the app's API server: the badges' unread counts (UnreadCountRequest), web prompts
// (WebPromptRequest) and the log of notifications opened (NotificationAccessLogRequest). The
// notices themselves (Blog/NoticeListing and their read flags) are BlogController's.
package stubserver;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.ToIntFunction;

import static stubserver.ApiServer.fail;
import static stubserver.ApiServer.ok;
import static stubserver.Store.put;

/** The server side of the app's Notice calls. */
public class NoticeController {

    /**
     * Unread counts that other jobs keep (likes, browse records, say-hi, dating chats), by the
     * field General/GetAllUnreadCount answers them under: likeMeCount, browseUnreadCount,
     * sayHiUnreadCount, chatUnreadDatingMsgCount. A controller adds its own with countUnread; a
     * field nobody counts answers 0. Chats and blog notices are counted here from their
     * controllers' state.
     */
    public static final Map<String, ToIntFunction<Store.Member>> UNREAD_COUNTS = new LinkedHashMap<>();

    /** The web prompt waiting for a member (by pkey), handed out once by General/ShowWebView. */
    public static final Map<String, JSONObject> WEB_PROMPTS = new HashMap<>();

    /** Each notification the app was opened from: {memberPkey ("" without log-in), notificationType}. */
    public static final List<JSONObject> ACCESS_LOG = new ArrayList<>();

    public static void register(ApiServer server) {
        server.memberRoute("General/GetAllUnreadCount", NoticeController::getAllUnreadCount);
        server.memberRoute("General/ShowWebView", NoticeController::showWebView);
        server.route("NotificationAccessLog/Add", NoticeController::addAccessLog);
        // YesNoController's likes, profile views and say-hi that the member has not seen yet.
        countUnread("likeMeCount", member -> (int) YesNoController.clicks.values().stream().filter(c -> c.to == member && c.yes && c.unread).count());
        countUnread("browseUnreadCount", member -> (int) YesNoController.browseRecords.stream().filter(v -> v.to == member && v.unread).count());
        countUnread("sayHiUnreadCount", member -> (int) YesNoController.sayHis.stream().filter(v -> v.to == member && v.unread).count());
    }

    /** Another job's controller counts a member's unread items for the field (see UNREAD_COUNTS). */
    public static synchronized void countUnread(String field, ToIntFunction<Store.Member> count) {
        UNREAD_COUNTS.put(field, count);
    }

    /**
     * UnreadCountRequest: the counts of the badges. chatUnreadCount is the conversations with
     * unread messages (the app takes one off per conversation it reads); blogLikeNoticeUnreadCount
     * the unread blog notices.
     */
    static JSONObject getAllUnreadCount(Request request) {
        JSONObject answer = ok();
        for (String field : new String[]{"browseUnreadCount", "likeMeCount", "chatUnreadDatingMsgCount", "sayHiUnreadCount"}) {
            ToIntFunction<Store.Member> count = UNREAD_COUNTS.get(field);
            put(answer, field, count == null ? 0 : count.applyAsInt(request.member));
        }
        put(answer, "chatUnreadCount", unreadConversations(request.member));
        put(answer, "blogLikeNoticeUnreadCount", BlogController.unreadCount(request.member));
        return answer;
    }

    /** The members with unread messages to me, in conversations I keep. */
    static int unreadConversations(Store.Member me) {
        Set<Store.Member> senders = new HashSet<>();
        Set<Store.Member> removed = ChatController.REMOVED.get(me);
        for (ChatController.Message message : ChatController.MESSAGES) {
            if (message.to == me && !message.readFlag && (removed == null || !removed.contains(message.from))) senders.add(message.from);
        }
        return senders.size();
    }

    /** WebPromptRequest (action): the member's waiting prompt, once; result "0" when none waits. */
    static JSONObject showWebView(Request request) {
        JSONObject prompt = WEB_PROMPTS.remove(request.member.pkey);
        if (prompt == null) return fail("");
        JSONObject answer = ok();
        put(answer, "webViewTitle", prompt.optString("webViewTitle", ""));
        put(answer, "webViewURL", prompt.optString("webViewURL", ""));
        return answer;
    }

    /** NotificationAccessLogRequest.Add (notificationType), with or without a log-in. */
    static JSONObject addAccessLog(Request request) {
        if (request.get("notificationType").isEmpty()) return fail("notificationType is missing.");
        JSONObject entry = new JSONObject();
        put(entry, "memberPkey", request.member == null ? "" : request.member.pkey);
        put(entry, "notificationType", request.get("notificationType"));
        ACCESS_LOG.add(entry);
        return ok();
    }
}
