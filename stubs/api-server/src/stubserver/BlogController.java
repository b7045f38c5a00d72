// Stands in for the app's API server, which can't be had: see ApiServer.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The server side of the app's Blog calls: blogs (public or private), their replies and inner
 * replies, likes, and the notices these give the blog's author (and a reply's author).
 */
public class BlogController {
    private static final int PAGE_SIZE = 20;
    private static final String VERIFY_BEFORE_REPLY = "Please verify your phone number before you reply.";

    static class Blog {
        String pkey, content, image1, sticker, created;
        boolean isPrivate;
        Store.Member author;
        final List<Store.Member> likers = new ArrayList<>();
    }

    static class Reply {
        String pkey, content, created;
        Blog blog;
        /** Null for a reply to the blog, the outer reply for an inner one. */
        Reply outer;
        Store.Member author;
    }

    /** Told to one member: a like (pkey of the like), a reply or an inner reply (its pkey). */
    static class Notice {
        String pkey, type, text, created;
        Blog blog;
        Reply outer;
        Store.Member to, from;
        boolean read;
    }

    static final List<Blog> blogs = new ArrayList<>();
    static final List<Reply> replies = new ArrayList<>();
    static final List<Notice> notices = new ArrayList<>();
    private static int sLastPkey = 0;

    public static void register(ApiServer server) {
        server.memberRoute("Blog/Listing", BlogController::listing);
        server.memberRoute("Blog/getLatestBlog", BlogController::latest);
        server.memberRoute("Blog/Add", BlogController::add);
        server.memberRoute("Blog/UploadPhoto", BlogController::uploadPhoto);
        server.memberRoute("Blog/Remove", BlogController::remove);
        server.memberRoute("Blog/CheckBlogCreateRight", request -> ApiServer.ok());
        server.memberRoute("Blog/Get", BlogController::get);
        server.memberRoute("Blog/NoticeListing", BlogController::noticeListing);
        server.memberRoute("Blog/GetUnreadCount", request -> Store.put(ApiServer.ok(), "totalUnreadNoticeCount", unreadCount(request.member)));
        server.memberRoute("BlogLike/Add", BlogController::like);
        server.memberRoute("BlogLike/Listing", BlogController::likeListing);
        server.memberRoute("BlogLike/UpdateReadFlag", request -> readFlag(request, "blogLike"));
        server.memberRoute("BlogReply/Add", BlogController::reply);
        server.memberRoute("BlogReply/InnerAdd", BlogController::innerReply);
        server.memberRoute("BlogReply/Listing", BlogController::replyListing);
        server.memberRoute("BlogReply/InnerListing", BlogController::innerListing);
        server.memberRoute("BlogReply/CheckBlogReplyRight", BlogController::replyRight);
        server.memberRoute("BlogReply/UpdateReadFlag", request -> readFlag(request, "blogReply"));
        server.memberRoute("BlogReply/UpdateInnerReplyReadFlag", request -> readFlag(request, "blogInnerReply"));
    }

    /** The member's unread blog notices (also for General/GetAllUnreadCount's blogLikeNoticeUnreadCount). */
    public static int unreadCount(Store.Member member) {
        int count = 0;
        for (Notice notice : notices) {
            if (notice.to == member && !notice.read) count++;
        }
        return count;
    }

    private static String newPkey() {
        return String.valueOf(++sLastPkey);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Blog blog(String pkey) {
        for (Blog blog : blogs) {
            if (blog.pkey.equals(pkey)) return blog;
        }
        return null;
    }

    private static Reply reply(String pkey) {
        for (Reply reply : replies) {
            if (reply.pkey.equals(pkey)) return reply;
        }
        return null;
    }

    /** A private blog is seen by its author only. */
    private static boolean canSee(Blog blog, Store.Member member) {
        return blog != null && (!blog.isPrivate || blog.author == member);
    }

    /** The member fields the app's Blog, BlogReply, BlogLike and Notice read (name and age never null). */
    private static JSONObject withMember(JSONObject json, Store.Member member) {
        JSONObject data = member.publicData();
        Store.put(json, "name", data.optString("name", ""));
        Store.put(json, "age", data.optString("age", ""));
        Store.put(json, "gender", data.optString("gender", ""));
        Store.put(json, "photo", data.optString("photo", ""));
        Store.put(json, "randomKey", member.randomKey);
        Store.put(json, "userPkey", member.pkey);
        return json;
    }

    private static JSONObject blogJson(Blog blog, Store.Member viewer) {
        JSONObject json = withMember(new JSONObject(), blog.author);
        int replyNum = 0;
        for (Reply reply : replies) {
            if (reply.blog == blog && reply.outer == null) replyNum++;
        }
        Store.put(json, "pkey", blog.pkey);
        Store.put(json, "type", "1");
        Store.put(json, "blogContent", blog.content);
        Store.put(json, "createdDate", blog.created);
        Store.put(json, "image1", blog.image1);
        Store.put(json, "sticker", blog.sticker);
        Store.put(json, "likeNum", blog.likers.size());
        Store.put(json, "userLiked", blog.likers.contains(viewer) ? "1" : "0");
        Store.put(json, "approvalStatus", "1");
        Store.put(json, "isHide", false);
        Store.put(json, "isPrivate", blog.isPrivate);
        Store.put(json, "replyNum", String.valueOf(replyNum));
        return json;
    }

    private static JSONObject replyJson(Reply reply, Store.Member viewer) {
        JSONObject json = withMember(new JSONObject(), reply.author);
        int inner = 0;
        boolean unread = false;
        for (Reply other : replies) {
            if (other.outer == reply) inner++;
        }
        for (Notice notice : notices) {
            if (notice.to == viewer && !notice.read && notice.outer == reply) unread = true;
        }
        Store.put(json, "pkey", reply.pkey);
        Store.put(json, "replyContent", reply.content);
        Store.put(json, "numOfInnerReply", inner);
        Store.put(json, "hasUnreadReply", unread);
        return json;
    }

    /** The page (1-based) of items, with lastPage and firstShowTime. */
    private static JSONObject page(Request request, String arrayKey, List<JSONObject> items) {
        int page = Math.max(1, request.getInt("page", 1));
        JSONArray array = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(items.size(), page * PAGE_SIZE); i++) {
            array.put(items.get(i));
        }
        JSONObject answer = Store.put(ApiServer.ok(), arrayKey, array);
        Store.put(answer, "lastPage", page * PAGE_SIZE >= items.size());
        String firstShowTime = request.get("firstShowTime");
        return Store.put(answer, "firstShowTime", firstShowTime.isEmpty() ? now() : firstShowTime);
    }

    /** actionType 0 all, 1 public, 2 private; randomKey "" for every member's blogs. Newest first. */
    static JSONObject listing(Request request) {
        String randomKey = request.get("randomKey");
        int actionType = request.getInt("actionType", 0);
        Set<String> shown = new HashSet<>(List.of(request.get("keyList").split(",")));
        List<JSONObject> items = new ArrayList<>();
        StringBuilder keyList = new StringBuilder();
        for (int i = blogs.size() - 1; i >= 0; i--) {
            Blog blog = blogs.get(i);
            if (!randomKey.isEmpty() && !blog.author.randomKey.equals(randomKey)) continue;
            if ((actionType == 1 && blog.isPrivate) || (actionType == 2 && !blog.isPrivate)) continue;
            if (!canSee(blog, request.member) || shown.contains(blog.pkey)) continue;
            items.add(blogJson(blog, request.member));
        }
        // Pages after the first carry the blogs already sent (keyList), which are left out above.
        JSONArray array = new JSONArray();
        for (int i = 0; i < Math.min(items.size(), PAGE_SIZE); i++) {
            array.put(items.get(i));
            keyList.append(keyList.length() == 0 ? "" : ",").append(items.get(i).optString("pkey"));
        }
        JSONObject answer = Store.put(ApiServer.ok(), "blogDatas", array);
        Store.put(answer, "lastPage", PAGE_SIZE >= items.size());
        Store.put(answer, "keyList", keyList.toString());
        String firstShowTime = request.get("firstShowTime");
        return Store.put(answer, "firstShowTime", firstShowTime.isEmpty() ? now() : firstShowTime);
    }

    static JSONObject latest(Request request) {
        JSONObject blog = latestJson(request.store.memberByRandomKey(request.get("randomKey")), request.member);
        return blog == null ? ApiServer.fail("No blog found.") : Store.put(ApiServer.ok(), "blogData", blog);
    }

    /** The author's newest blog the viewer may see, as the app's Blog reads it; null when none. */
    static JSONObject latestJson(Store.Member author, Store.Member viewer) {
        for (int i = blogs.size() - 1; i >= 0; i--) {
            Blog blog = blogs.get(i);
            if (blog.author == author && canSee(blog, viewer)) return blogJson(blog, viewer);
        }
        return null;
    }

    static JSONObject add(Request request) {
        Blog blog = new Blog();
        blog.content = request.get("BlogContent").trim();
        blog.image1 = request.get("image1");
        blog.sticker = request.get("stickerPkey");
        if (blog.content.isEmpty() && blog.image1.isEmpty() && blog.sticker.isEmpty()) {
            return ApiServer.fail("Please write something for your blog.");
        }
        blog.isPrivate = request.get("isPrivate").equalsIgnoreCase("True");
        blog.author = request.member;
        blog.pkey = newPkey();
        blog.created = now();
        blogs.add(blog);
        return ApiServer.ok();
    }

    /** The message is the address of the stored photo, which the app sends as image1. */
    static JSONObject uploadPhoto(Request request) {
        String stored = request.file("type");
        if (stored == null) return ApiServer.fail("No photo was uploaded.");
        return Store.put(ApiServer.ok(), "message", request.fileUrl(stored));
    }

    static JSONObject remove(Request request) {
        Blog blog = blog(request.get("blogPkey"));
        if (blog == null || blog.author != request.member) return ApiServer.fail("This blog can't be removed.");
        blogs.remove(blog);
        replies.removeIf(reply -> reply.blog == blog);
        notices.removeIf(notice -> notice.blog == blog);
        return ApiServer.ok();
    }

    static JSONObject get(Request request) {
        Blog blog = blog(request.get("blogPkey"));
        if (!canSee(blog, request.member)) return ApiServer.fail("This blog no longer exists.");
        JSONArray likers = new JSONArray();
        for (Store.Member liker : blog.likers) {
            likers.put(liker.publicData());
        }
        JSONObject answer = Store.put(ApiServer.ok(), "blogData", blogJson(blog, request.member));
        return Store.put(answer, "blogLikeData", likers);
    }

    private static void notify(Store.Member to, Store.Member from, String type, String pkey, Blog blog, Reply outer, String text) {
        if (to == from) return;
        Notice notice = new Notice();
        notice.to = to;
        notice.from = from;
        notice.type = type;
        notice.pkey = pkey;
        notice.blog = blog;
        notice.outer = outer;
        notice.text = text;
        notice.created = now();
        notices.add(notice);
    }

    static JSONObject like(Request request) {
        Blog blog = blog(request.get("blogPkey"));
        if (!canSee(blog, request.member)) return ApiServer.fail("This blog no longer exists.");
        if (blog.author == request.member) return ApiServer.fail("You can't like your own blog.");
        if (blog.likers.contains(request.member)) return ApiServer.fail("You already like this blog.");
        blog.likers.add(request.member);
        notify(blog.author, request.member, "blogLike", newPkey(), blog, null, "liked your blog");
        return ApiServer.ok();
    }

    static JSONObject likeListing(Request request) {
        Blog blog = blog(request.get("blogPkey"));
        if (!canSee(blog, request.member)) return ApiServer.fail("This blog no longer exists.");
        JSONArray array = new JSONArray();
        for (Store.Member liker : blog.likers) {
            JSONObject json = withMember(new JSONObject(), liker);
            Store.put(json, "pkey", liker.pkey);
            for (Notice notice : notices) {
                if (notice.blog == blog && notice.from == liker && notice.type.equals("blogLike")) {
                    Store.put(json, "blogLikePkey", notice.pkey);
                    Store.put(json, "mReadFlag", notice.read);
                }
            }
            array.put(json);
        }
        return Store.put(ApiServer.ok(), "blogLikeData", array);
    }

    private static Reply addReply(Request request, Blog blog, Reply outer) {
        Reply reply = new Reply();
        reply.pkey = newPkey();
        reply.content = request.get("ReplyContent").trim();
        reply.blog = blog;
        reply.outer = outer;
        reply.author = request.member;
        reply.created = now();
        replies.add(reply);
        return reply;
    }

    static JSONObject reply(Request request) {
        Blog blog = blog(request.get("blogPkey"));
        if (!canSee(blog, request.member)) return ApiServer.fail("This blog no longer exists.");
        if (!SettingController.phoneVerified(request.member)) return SettingController.verifyPhoneFirst(request, VERIFY_BEFORE_REPLY);
        if (request.get("ReplyContent").trim().isEmpty()) return ApiServer.fail("Please write a reply.");
        Reply reply = addReply(request, blog, null);
        notify(blog.author, request.member, "blogReply", reply.pkey, blog, reply, reply.content);
        return ApiServer.ok();
    }

    /** Told to the outer reply's author and to the blog's author. */
    static JSONObject innerReply(Request request) {
        Reply outer = reply(request.get("blogReplyPkey"));
        if (outer == null || outer.outer != null || !canSee(outer.blog, request.member)) return ApiServer.fail("This reply no longer exists.");
        if (!SettingController.phoneVerified(request.member)) return SettingController.verifyPhoneFirst(request, VERIFY_BEFORE_REPLY);
        if (request.get("ReplyContent").trim().isEmpty()) return ApiServer.fail("Please write a reply.");
        Reply reply = addReply(request, outer.blog, outer);
        notify(outer.author, request.member, "blogInnerReply", reply.pkey, outer.blog, outer, reply.content);
        if (outer.blog.author != outer.author) {
            notify(outer.blog.author, request.member, "blogInnerReply", reply.pkey, outer.blog, outer, reply.content);
        }
        return ApiServer.ok();
    }

    static JSONObject replyListing(Request request) {
        Blog blog = blog(request.get("blogPkey"));
        if (!canSee(blog, request.member)) return ApiServer.fail("This blog no longer exists.");
        List<JSONObject> items = new ArrayList<>();
        for (Reply reply : replies) {
            if (reply.blog == blog && reply.outer == null) items.add(replyJson(reply, request.member));
        }
        JSONObject answer = page(request, "replyDatas", items);
        Store.put(answer, "total", items.size());
        return Store.put(answer, "canReply", true);
    }

    static JSONObject innerListing(Request request) {
        Reply outer = reply(request.get("blogReplyPkey"));
        if (outer == null || !canSee(outer.blog, request.member)) return ApiServer.fail("This reply no longer exists.");
        List<JSONObject> items = new ArrayList<>();
        for (Reply reply : replies) {
            if (reply.outer == outer) items.add(replyJson(reply, request.member));
        }
        JSONObject answer = page(request, "innerReplyDatas", items);
        JSONArray outerArray = new JSONArray();
        if (request.getInt("page", 1) <= 1) outerArray.put(replyJson(outer, request.member));
        Store.put(answer, "outerReplyDatas", outerArray);
        Store.put(answer, "total", items.size());
        return Store.put(answer, "canReply", true);
    }

    /**
     * Every member who can see the blog may reply to it, once the member's phone is verified:
     * before that the answer sends the member to SMS verification (redirect 3).
     */
    static JSONObject replyRight(Request request) {
        Blog blog = request.has("blogPkey") ? blog(request.get("blogPkey")) : null;
        if (blog == null && request.has("blogReplyPkey")) {
            Reply reply = reply(request.get("blogReplyPkey"));
            blog = reply == null ? null : reply.blog;
        }
        if (!canSee(blog, request.member)) return ApiServer.fail("This blog no longer exists.");
        return SettingController.phoneVerified(request.member) ? ApiServer.ok() : SettingController.verifyPhoneFirst(request, VERIFY_BEFORE_REPLY);
    }

    /** The member's notices, newest first. */
    static JSONObject noticeListing(Request request) {
        List<JSONObject> items = new ArrayList<>();
        for (int i = notices.size() - 1; i >= 0; i--) {
            Notice notice = notices.get(i);
            if (notice.to != request.member) continue;
            JSONObject json = withMember(new JSONObject(), notice.from);
            Store.put(json, "pkey", notice.pkey);
            Store.put(json, "type", notice.type);
            // The app colours the name at the start of "notice"; "description" is the reply or the blog.
            String name = json.optString("name");
            String what = notice.type.equals("blogLike") ? " liked your blog" : notice.type.equals("blogReply") ? " replied to your blog" : " replied to a reply";
            Store.put(json, "notice", name + what);
            Store.put(json, "description", notice.type.equals("blogLike") ? notice.blog.content : notice.text);
            Store.put(json, "readflag", notice.read);
            Store.put(json, "createdDate", notice.created);
            Store.put(json, "blogPkey", notice.blog.pkey);
            Store.put(json, "image", notice.blog.image1);
            if (notice.outer != null) Store.put(json, "blogReplyPkey", notice.outer.pkey);
            items.add(json);
        }
        return page(request, "blogNoticeDatas", items);
    }

    /** pkey: the notices' pkeys, a list like [{'pkey':'12'},{'pkey':'15'}] or "12,15". */
    static JSONObject readFlag(Request request, String type) throws Exception {
        Set<String> pkeys = new HashSet<>();
        String sent = request.get("pkey").trim();
        if (sent.startsWith("[")) {
            JSONArray array = new JSONArray(sent);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                pkeys.add(item != null ? item.optString("pkey") : array.optString(i));
            }
        } else {
            pkeys.addAll(List.of(sent.split(",")));
        }
        for (Notice notice : notices) {
            if (notice.to == request.member && notice.type.equals(type) && pkeys.contains(notice.pkey)) notice.read = true;
        }
        return ApiServer.ok();
    }
}
