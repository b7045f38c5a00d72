// Stands in for the app's API server: members' profiles (MemberRequest, GroupedApiRequest's
// profile page).
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import static stubserver.ApiServer.fail;
import static stubserver.ApiServer.ok;
import static stubserver.Store.put;

public class MemberController {

    public static void register(ApiServer server) {
        server.memberRoute("Member/Get", MemberController::get);
        server.memberRoute("Member/GetProfile", MemberController::getProfile);
    }

    /**
     * MemberRequest.getMemberDetail (randomKey, viewmode): memberData of that member; an empty
     * randomKey means the caller.
     */
    static JSONObject get(Request request) {
        Store.Member member = memberOf(request);
        if (member == null) return fail("This member can't be found.");
        return put(ok(), "memberData", data(request, member));
    }

    /**
     * GroupedApiRequest.doGetMemberProfile (randomKey): the profile to view, and to edit when it
     * is the caller's own, the photos, the member's latest blog and dating event; the contact part
     * comes with its job.
     */
    static JSONObject getProfile(Request request) {
        Store.Member member = memberOf(request);
        if (member == null) return fail("This member can't be found.");
        YesNoController.viewed(request.member, member);
        JSONObject answer = ok();
        put(answer, "memberProfileView", put(ok(), "memberData", data(request, member)));
        if (member == request.member) {
            put(answer, "memberProfileEdit", put(ok(), "memberData", ManageController.editData(member)));
        }
        put(answer, "photoListing", put(ok(), "photoDatas", PhotoController.photos(request.member, member)));
        JSONObject blog = BlogController.latestJson(member, request.member);
        if (blog != null) put(answer, "latestBlog", put(ok(), "blogData", blog));
        JSONObject dating = DatingController.latestJson(member, request.member);
        if (dating != null) put(answer, "latestDating", put(ok(), "datingData", dating));
        return answer;
    }

    /** The member's photos: the main photo of the profile, when there is one. */
    static JSONArray photos(Store.Member member) {
        JSONArray photos = new JSONArray();
        String photo = member.profile.optString("photo", "");
        if (!photo.isEmpty()) {
            JSONObject main = put(new JSONObject(), "pkey", member.pkey + "-main");
            put(main, "photo", photo);
            put(main, "approvalStatus", "1");
            put(main, "mainPhoto", true);
            photos.put(main);
        }
        return photos;
    }

    private static Store.Member memberOf(Request request) {
        String randomKey = request.get("randomKey");
        return randomKey.isEmpty() ? request.member : request.store.memberByRandomKey(randomKey);
    }

    private static JSONObject data(Request request, Store.Member member) {
        return approvedName(member == request.member ? member.ownData() : ChatController.chatRights(request.member, member, member.publicData()));
    }

    /** A name that was never edited (the one given at sign-up) counts as approved. */
    static JSONObject approvedName(JSONObject data) {
        if (!data.has("nameApproved")) {
            put(data, "nameApproved", "true");
            put(data, "tempName", data.optString("name"));
        }
        return data;
    }
}
