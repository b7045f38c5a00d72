/*
 * Runs PointRequest's purchase call through the connection layer against an in-process HTTP server
 * on a loopback port, with the test as the request's delegate. The handler logs every path. It
 * answers the login path with a new token pair only for refresh token r1, refuses any other call
 * with 401 unless it bears "Bearer a2", and otherwise returns whatever JSON the test put in
 * mPurchaseAnswer. purchase() installs a token pair, clears the outcome fields, fires the call and
 * pumps the main looper until a delegate callback sets one of them.
 */
package et.android.library.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.request.PointRequest;
import com.sun.net.httpserver.HttpServer;

import et.android.library.connection.ETConnection.ConnectionErrorType;
import et.android.library.connection.authorization.TokenHelper;
import et.android.library.connection.authorization.TokenInfo;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The connection layer through a real request class, PointRequest, against a local server. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionTest implements PointRequest.Delegate {
    private HttpServer mServer;
    /**
     * Synchronized because the server's handler thread appends while the test thread reads the
     * list.
     */
    private final List<String> mCalls = Collections.synchronizedList(new ArrayList<>());
    private String mPurchaseAnswer;
    private String mFinished, mErrorMessage;
    private ConnectionErrorType mError;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, read back below to build the API base URL.
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            mCalls.add(path);
            int code = 200;
            String answer;
            if (path.equals("/api/Login")) {
                // Only refresh token r1 earns the pair a2/r2; any other login answers result 0,
                // which the failed-refresh case relies on.
                answer = body.contains("refresh_token=r1")
                        ? "{\"resultDict\":{\"result\":\"1\",\"access_token\":\"a2\",\"token_type\":\"Bearer\",\"expires_in\":\"3600\",\"refresh_token\":\"r2\"}}"
                        : "{\"resultDict\":{\"result\":\"0\"}}";
            } else if (!"Bearer a2".equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                code = 401;
                answer = "";
            } else {
                answer = mPurchaseAnswer;
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // With HttpServer a length of -1 means no body, used for the empty 401 answer; 0 would
            // instead mean a chunked body.
            exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        mServer.start();
        // Points the app's global API base at this server; it must be set before the token helper
        // is given its login URL below.
        AppGlobal.Server_Api = "http://127.0.0.1:" + mServer.getAddress().getPort();
        // The token helper is a shared singleton, so its login URL is reset each test to this
        // run's port.
        TokenHelper.sharedHelper().init(RuntimeEnvironment.getApplication(), AppGlobal.Server_Api + "/api/Login");
    }

    @After
    public void stopServer() {
        mServer.stop(0);
    }

    private void purchase(String accessToken, String refreshToken) throws InterruptedException {
        TokenInfo token = new TokenInfo();
        token.mAccessToken = accessToken;
        token.mRefreshToken = refreshToken;
        token.mTokenType = "Bearer";
        token.mAccessToken_expires = "3600";
        TokenHelper.setSelected_TokenInfo(token);
        mFinished = null;
        mError = null;
        PointRequest request = new PointRequest(RuntimeEnvironment.getApplication());
        request.mDelegate = this;
        request.pointPurchase("7");
        // Polls up to 1000 times at 10 ms, about ten seconds, idling the main looper each time so
        // callbacks posted to it run; it stops as soon as either delegate call has fired.
        for (int i = 0; i < 1000 && mFinished == null && mError == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void successAndErrorAnswersReachTheirDelegateCalls() throws Exception {
        mPurchaseAnswer = "{\"resultDict\":{\"result\":\"1\",\"message\":\"Bought\"}}";
        purchase("a2", "r2");
        assertEquals("Bought", mFinished);

        mPurchaseAnswer = "{\"resultDict\":{\"result\":\"0\",\"message\":\"Not enough points\"}}";
        purchase("a2", "r2");
        // A result of "0" must reach the error callback as DataReturnZero with the server's
        // message, never the finished callback.
        assertNull(mFinished);
        assertEquals(ConnectionErrorType.DataReturnZero, mError);
        assertEquals("Not enough points", mErrorMessage);
    }

    @Test
    public void aRefusedTokenIsRefreshedOnceAndTheCallSentAgain() throws Exception {
        mPurchaseAnswer = "{\"resultDict\":{\"result\":\"1\",\"message\":\"Bought\"}}";
        purchase("a1", "r1");
        assertEquals("Bought", mFinished);
        // Access token a1 is refused with 401, the layer logs in with r1, receives a2, and repeats
        // the purchase: exactly three calls in this order.
        assertEquals(Arrays.asList("/api/Point/Purchase", "/api/Login", "/api/Point/Purchase"), mCalls);
        assertEquals("a2", TokenHelper.getSelected_TokenInfo().mAccessToken);

        // With r9 the login answers result 0, so the call ends as TokenRefreshError instead of
        // retrying again.
        purchase("a1", "r9");
        assertEquals(ConnectionErrorType.TokenRefreshError, mError);
    }

    @Test
    public void withNoServerTheCallFailsAsNoNetwork() throws Exception {
        // Stopping the server first leaves nothing listening on the port, which the layer reports
        // as NoNetwork.
        mServer.stop(0);
        purchase("a2", "r2");
        assertEquals(ConnectionErrorType.NoNetwork, mError);
    }

    @Override
    public void didPointRequest_PointPurchaseFinished(String messageString, String callBackRecordPkey) {
        // Setting this field ends the wait loop in purchase().
        mFinished = messageString;
    }

    @Override
    public void didPointRequest_Error(PointRequest pointRequest, int errorCode, String resultString, int redirectActionType, int showPopUpType, ConnectionErrorType errorType, int connectionResponseCode) {
        // Setting mError ends the wait loop in purchase().
        mError = errorType;
        mErrorMessage = resultString;
    }
}
