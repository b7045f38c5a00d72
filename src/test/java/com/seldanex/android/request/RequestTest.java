/*
 * Drives the app's request classes against the stub server and checks the values their callbacks
 * deliver. The test class itself is the delegate for GeneralRequest and AccountRequest, so those
 * callbacks write into mAppInfo, mToken and mError. Each test then polls those fields with
 * AppDriver.waitUntil until a result or an error lands. MemberRequest gets an anonymous delegate
 * that collects member keys into a local list. The DataLoader test reads the shared loader's
 * entries by key rather than through a delegate.
 */
package com.seldanex.android.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.seldanex.android.AppDriver;
import com.seldanex.android.browse.BrowseJobTest;
import com.seldanex.android.content.module.AppInfo;
import com.seldanex.android.content.module.Member;

import et.android.library.connection.ETConnection;
import et.android.library.connection.authorization.TokenInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/** GeneralRequest, AccountRequest, MemberRequest and DataLoader against the stub server hand their delegates parsed values. */
@RunWith(RobolectricTestRunner.class)
public class RequestTest implements GeneralRequest.GeneralRequestDelegate, AccountRequest.Delegate {
    /**
     * Set by didGetAppInfo and null until the app-info reply arrives, which is what the wait in
     * the first test polls.
     */
    private AppInfo mAppInfo;
    /**
     * Set by didAccountRequest_LoginFinished; the log-in test clears it between its two attempts.
     */
    private TokenInfo mToken;
    /**
     * Written by all three error callbacks (general, account and member), so a wait on it ends on
     * an error from whichever request the test started.
     */
    private String mError;

    @Test
    public void appInfoGivesTheAppStatusAndTheServersDomains() throws Exception {
        // Read before the request so the reply's API address can be compared with the stub
        // server's own base URL.
        String server = AppDriver.server().baseUrl();
        GeneralRequest request = new GeneralRequest(RuntimeEnvironment.getApplication());
        request.mDelegate = this;
        request.requestGetAppInfo();
        AppDriver.waitUntil("app info", () -> mAppInfo != null);
        assertEquals("1", mAppInfo.appStatus.result);
        assertFalse(mAppInfo.appStatus.maintenance);
        assertEquals(server, mAppInfo.appUrls.apiurl);
    }

    @Test
    public void logInGivesTokensForTheRightPasswordAndTheServersMessageForAWrongOne() throws Exception {
        AppDriver.server().store.addMember("login@example.com", "right");
        AccountRequest request = new AccountRequest(RuntimeEnvironment.getApplication());
        request.mDelegate = this;
        request.doLogin("login@example.com", "right");
        AppDriver.waitUntil("tokens", () -> mToken != null);
        assertEquals("Bearer", mToken.mTokenType);
        assertFalse(mToken.mRefreshToken.isEmpty());

        // Clearing the first token makes the assertNull below prove that the wrong password
        // produced no token, rather than the earlier one lingering.
        mToken = null;
        request.doLogin("login@example.com", "wrong");
        // JUnit makes a fresh instance for each test and nothing earlier in this test sets mError,
        // so only the refusal can end this wait.
        AppDriver.waitUntil("the refusal", () -> mError != null);
        assertEquals("The e-mail or password is incorrect.", mError);
        assertNull(mToken);
    }

    @Test
    public void theListingOfMembersNotYetBrowsedHandsItsMembersToTheDelegate() throws Exception {
        // The member added after logging in has never been browsed by the logged-in one, so it
        // should appear in the listing of members not yet browsed.
        AppDriver.loggedIn("browser@example.com");
        Store.Member other = AppDriver.server().store.addMember("unseen@example.com", "x");
        List<String> pkeys = new ArrayList<>();
        MemberRequest request = new MemberRequest(RuntimeEnvironment.getApplication());
        request.mDelegate = new MemberRequest.Delegate() {
            @Override
            public void didMemberRequest_Error(MemberRequest theMemberRequest, int type, String message, ETConnection.ConnectionErrorType errorType, int statusCode) {
                mError = message;
            }

            @Override
            public void didMemberRequest_GetMemberListFinished(MemberRequest theMemberRequest, ArrayList<Member> members, String firstShowTime, String total,
                                                               boolean lastPage, String message, String resultCode, String listingViewType, boolean isEmptyMember,
                                                               boolean showSearchButton, boolean restrictedView, String blockChatAlert, String emptyMessage) {
                for (Member member : members) pkeys.add(member.mPkey);
            }
        };
        request.getNoBrowseRecordListing();
        // The wait ends on members or on an error, so a failed request does not hang the test; the
        // assertNull that follows then reports the server's message.
        AppDriver.waitUntil("the members", () -> !pkeys.isEmpty() || mError != null);
        assertNull(mError);
        assertTrue(pkeys.contains(other.pkey));
    }

    @Test
    public void reloadingTheLikeListAsksAgainForTheSameBlog() throws Exception {
        Store.Member author = AppDriver.loggedIn("liked@example.com");
        // Builds one blog with exactly one like: the author adds it, its pkey is read back from
        // getLatestBlog, and a second member likes it.
        BrowseJobTest.call(author, "Blog/Add", "BlogContent", "Snow at dawn", "image1", "", "stickerPkey", "", "isPrivate", "False");
        String pkey = BrowseJobTest.call(author, "Blog/getLatestBlog", "randomKey", author.randomKey).getJSONObject("blogData").getString("pkey");
        BrowseJobTest.call(AppDriver.server().store.addMember("liker@example.com", "x"), "BlogLike/Add", "blogPkey", pkey);
        DataLoader loader = DataLoader.SharedLoader(RuntimeEnvironment.getApplication());
        String key = DataLoader.kType_BlogListing_Member_Like;
        loader.requestBlogLikeMemberListingWithKey(key, pkey);
        // The entry must be loaded before the reload; the final size of 1 means reloading did not
        // append a second copy of the single like.
        AppDriver.waitUntil("the likes", () -> loader.getDataWithKey(key).mIsLoaded);
        loader.reloadDataWithKey(RuntimeEnvironment.getApplication(), key);
        AppDriver.waitUntil("the likes again", () -> loader.getDataWithKey(key).mIsLoaded);
        assertEquals(1, loader.getDataWithKey(key).mListingData.size());
    }

    @Override
    public void didGetAppInfo(GeneralRequest request, ETConnection connection, AppInfo result) {
        mAppInfo = result;
    }

    /**
     * Left empty: no test here checks the app status callback.
     */
    @Override
    public void didRequestAppStatus(GeneralRequest request, int status, String message, String url) {
    }

    @Override
    public void didGeneralRequest_Error(GeneralRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int connectionResponseCode) {
        mError = message;
    }

    @Override
    public void didAccountRequest_LoginFinished(TokenInfo tokenInfo) {
        mToken = tokenInfo;
    }

    @Override
    public void didAccountRequest_Error(AccountRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int connectionResponseCode) {
        mError = message;
    }
}
