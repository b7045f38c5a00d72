package com.seldanex.android.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.seldanex.android.AppDriver;
import com.seldanex.android.content.module.AppInfo;

import et.android.library.connection.ETConnection;
import et.android.library.connection.authorization.TokenInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GeneralRequest and AccountRequest against the stub server hand their delegates parsed values. */
@RunWith(RobolectricTestRunner.class)
public class RequestTest implements GeneralRequest.GeneralRequestDelegate, AccountRequest.Delegate {
    private AppInfo mAppInfo;
    private TokenInfo mToken;
    private String mError;

    @Test
    public void appInfoGivesTheAppStatusAndTheServersDomains() throws Exception {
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

        mToken = null;
        request.doLogin("login@example.com", "wrong");
        AppDriver.waitUntil("the refusal", () -> mError != null);
        assertEquals("The e-mail or password is incorrect.", mError);
        assertNull(mToken);
    }

    @Override
    public void didGetAppInfo(GeneralRequest request, ETConnection connection, AppInfo result) {
        mAppInfo = result;
    }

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
