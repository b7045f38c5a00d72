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
     * is the caller's own; the photos, blog, dating and contact parts come with their jobs.
     */
    static JSONObject getProfile(Request request) {
        Store.Member member = memberOf(request);
        if (member == null) return fail("This member can't be found.");
        JSONObject answer = ok();
        put(answer, "memberProfileView", put(ok(), "memberData", data(request, member)));
        if (member == request.member) {
            put(answer, "memberProfileEdit", put(ok(), "memberData", member.ownData()));
        }
        put(answer, "photoListing", put(ok(), "photoDatas", new JSONArray()));
        return answer;
    }

    private static Store.Member memberOf(Request request) {
        String randomKey = request.get("randomKey");
        return randomKey.isEmpty() ? request.member : request.store.memberByRandomKey(randomKey);
    }

    private static JSONObject data(Request request, Store.Member member) {
        return member == request.member ? member.ownData() : member.publicData();
    }
}
