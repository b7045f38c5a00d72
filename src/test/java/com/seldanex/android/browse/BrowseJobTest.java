/*
 * Runs the app under Robolectric against a stub server whose store is seeded with members, while
 * other members' actions are posted straight to the server's API under their own sessions. The
 * test then checks both the server's answers and the listings the app's DataLoader caches. Its one
 * test walks through the card deck, a like and a pass, the matched, I-like and like-me lists, and
 * a favourite added and then removed. The static helpers member, call, names and listed are also
 * used by the other tests of this package.
 */
package com.seldanex.android.browse;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.seldanex.android.AppDriver;
import com.seldanex.android.R;
import com.seldanex.android.content.activity.bottomview.MainContentActivity;
import com.seldanex.android.content.activity.likeme.LikeMeListFragment;
import com.seldanex.android.content.activity.yesno.YesNoFragment;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.request.BookMarkRequest;
import com.seldanex.android.request.DataLoader;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/** Browsing members and liking them, as a member who signed in with others on the server. */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobTest {

    @Test
    public void cardsLikesMatchesLikeListsAndFavourites() throws Exception {
        // Ann is the signed-in member, and the other three exist only on the server; member()
        // gives each one the same gender, a name, a birthday and a confirmed e-mail.
        Store.Member me = member(AppDriver.loggedIn("ann@example.com"), "Ann", "1995-01-01");
        Store.Member bob = member(AppDriver.server().store.addMember("bob@example.com", "x"), "Bob", "1990-01-01");
        Store.Member cid = member(AppDriver.server().store.addMember("cid@example.com", "x"), "Cid", "1992-01-01");
        Store.Member dan = member(AppDriver.server().store.addMember("dan@example.com", "x"), "Dan", "1993-01-01");
        // Bob likes Ann before the app starts, so Ann's like of him below makes a like both ways.
        call(bob, "YesNo/ClickYesNo", "memberPkey", me.pkey, "isYes", "true", "fromYesNo", "true", "isSuperLike", "false");

        // The app opened from a "YesNo" notification shows the cards.
        AppGlobal.notificationAction = "YesNo";
        MainContentActivity main = AppDriver.start(MainContentActivity.class);
        // The wait also needs the static card adapter to hold exactly the three others, so Ann
        // never gets her own card.
        AppDriver.waitUntil("cards", () -> main.mCurrentFragment instanceof YesNoFragment && YesNoFragment.mCardAdapter != null && YesNoFragment.mCardAdapter.getCount() == 3);
        // The taps below act on the top card, so this order decides that Bob is liked and Cid is
        // passed.
        assertEquals(List.of("Bob", "Cid", "Dan"), List.of(name(0), name(1), name(2)));

        // The fragment's view is taken once, and both buttons are looked up on it.
        View page = main.mCurrentFragment.getView();
        AppDriver.tap(page.findViewById(R.id.right));   // like Bob, who liked Ann
        // Waiting for the count to drop to 2 keeps the left tap from landing on Bob's card before
        // it has gone.
        AppDriver.waitUntil("Bob's card gone", () -> YesNoFragment.mCardAdapter.getCount() == 2);
        AppDriver.tap(page.findViewById(R.id.left));    // pass Cid
        // The pass stores no like for Cid, and answered cards leave Ann's listing, which keeps
        // only Dan.
        AppDriver.waitUntil("both answers stored", () -> names(call(me, "YesNo/GetILikedUserList", "page", "1")).equals(List.of("Bob"))
                && names(call(cid, "YesNo/GetLikedMeUserList", "page", "1")).isEmpty()
                && names(call(me, "YesNo/Listing")).equals(List.of("Dan")));
        // The same like, seen from Bob's side, is in his liked-me list and his matched list.
        assertEquals(List.of("Ann"), names(call(bob, "YesNo/GetLikedMeUserList", "page", "1")));
        assertEquals(List.of("Ann"), names(call(bob, "YesNo/GetMatchedUserList")));
        // The like both ways is in Ann's matched list; her I-like list has Bob.
        AppDriver.waitUntil("matched list", () -> listed(main, DataLoader.kType_ChatListing_MatchedMember).equals(List.of("Bob")));
        // listed reads only the loader's cached data, so the key is reloaded first to pick up the
        // like just stored.
        DataLoader.SharedLoader(main).reloadDataWithKey(main, DataLoader.kType_YesNoListing_ILike);
        AppDriver.waitUntil("I like", () -> listed(main, DataLoader.kType_YesNoListing_ILike).equals(List.of("Bob")));

        // Dan likes Ann; her "like me" page (as the LikedMe notification opens it) shows him, newest first.
        call(dan, "YesNo/ClickYesNo", "memberPkey", me.pkey, "isYes", "true", "fromYesNo", "true", "isSuperLike", "false");
        // Dan liked Ann after Bob did, so newest first gives Dan, then Bob.
        main.gotoLikeme();
        AppDriver.waitUntil("like me", () -> main.mCurrentFragment instanceof LikeMeListFragment
                && listed(main, DataLoader.kType_YesNoListing_LikeMe).equals(List.of("Dan", "Bob")));

        // A favourite (no screen of this app adds one; its request and listing do) shows, and goes when removed.
        new BookMarkRequest(main).addBookMark(cid.randomKey);
        // The request isn't awaited, so the server's bookmark listing is polled until Cid is in
        // it.
        AppDriver.waitUntil("favourite stored", () -> names(call(me, "BookMark/Listing", "page", "1")).equals(List.of("Cid")));
        DataLoader.SharedLoader(main).reloadDataWithKey(main, DataLoader.kType_MemberListing_Favourite);
        AppDriver.waitUntil("favourites", () -> listed(main, DataLoader.kType_MemberListing_Favourite).equals(List.of("Cid")));
        // Removal is checked the same way, on the server first and then in the app's reloaded
        // listing.
        new BookMarkRequest(main).removeBookMark(cid.randomKey);
        AppDriver.waitUntil("favourite removed", () -> names(call(me, "BookMark/Listing", "page", "1")).isEmpty());
        DataLoader.SharedLoader(main).reloadDataWithKey(main, DataLoader.kType_MemberListing_Favourite);
        // The wait is on mIsLoaded and not on an empty list, so the assertion below reads the
        // listing only once loading has finished.
        AppDriver.waitUntil("no favourites", () -> DataLoader.SharedLoader(main).getDataWithKey(DataLoader.kType_MemberListing_Favourite).mIsLoaded);
        assertEquals(List.of(), listed(main, DataLoader.kType_MemberListing_Favourite));
    }

    /**
     * Returns the names of the cached listing for key, in its order; each entry is cast to Member.
     */
    static List<String> listed(MainContentActivity main, String key) {
        List<String> names = new ArrayList<>();
        for (Object member : DataLoader.SharedLoader(main).getDataWithKey(key).mListingData) names.add(((Member) member).mName);
        return names;
    }

    /**
     * Reads the static card adapter directly, so it fails if no adapter has been set yet.
     */
    private static String name(int position) {
        return YesNoFragment.mCardAdapter.memberList.get(position).mName;
    }

    /**
     * Changes the stored member in place and returns that same object, so it can wrap loggedIn or
     * addMember in one expression.
     */
    static Store.Member member(Store.Member member, String name, String birthday) {
        member.set("name", name);
        member.set("gender", "F");
        member.set("birthday", birthday);
        member.emailConfirmed = true;
        return member;
    }

    /** What another member's app asks the server: the resultDict of the call. */
    public static JSONObject call(Store.Member member, String path, String... fields) {
        // Checked exceptions become AssertionError so that call can run inside the lambdas given
        // to waitUntil.
        try {
            return post(member, path, fields);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Posts a form-encoded request to the stub server's /api/ path and returns the resultDict
     * object of the JSON reply.
     */
    private static JSONObject post(Store.Member member, String path, String... fields) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(AppDriver.server().baseUrl() + "/api/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // A new session is opened for each call, and its bearer token makes the request act as
        // that member.
        connection.setRequestProperty("Authorization", "Bearer " + AppDriver.server().store.newSession(member).accessToken);
        StringBuilder body = new StringBuilder();
        // fields holds name, value pairs, and only the values are URL-encoded; for example "page",
        // "1", "showType", "2" gives page=1&showType=2.
        for (int i = 0; i < fields.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // resultDict must be in the reply, or getJSONObject throws.
        return new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("resultDict");
    }

    /**
     * A reply without memberDatas gives an empty list, and an entry without a name gives an empty
     * string.
     */
    static List<String> names(JSONObject resultDict) {
        List<String> names = new ArrayList<>();
        JSONArray members = resultDict.optJSONArray("memberDatas");
        for (int i = 0; members != null && i < members.length(); i++) names.add(members.optJSONObject(i).optString("name"));
        return names;
    }
}
