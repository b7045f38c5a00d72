package et.android.library.connection;

/**
 * Base of the request classes. Each request class is its own ETConnectionListener; a request is
 * one ETUrlConnection, told apart in the callbacks by its connectionType.
 */
public abstract class ConnectionBase {

    /**
     * Without authorisation.
     */
    public ETUrlConnection postRequest(String url, ETKeyValuePairList keyPairValues, int connectionType) {
        return start(url, keyPairValues, connectionType, false, false);
    }

    /**
     * With the selected token; an expired or refused token is refreshed once and the request sent
     * again. TokenMissing without a selected token, TokenRefreshError when the refresh is refused.
     */
    public ETUrlConnection postRequestWithAuth(String url, ETKeyValuePairList keyPairValues, int connectionType) {
        return start(url, keyPairValues, connectionType, true, true);
    }

    /**
     * As postRequestWithAuth, but a refused request is not sent again: the token is refreshed for
     * later requests and this one fails with ErrorResponse (HTTP 401).
     */
    public ETUrlConnection postRequestWithAuthAndNoRetry(String url, ETKeyValuePairList keyPairValues, int connectionType) {
        return start(url, keyPairValues, connectionType, true, false);
    }

    private ETUrlConnection start(String url, ETKeyValuePairList keyPairValues, int connectionType, boolean withAuth, boolean retry) {
        ETUrlConnection connection = new ETUrlConnection((ETConnection.ETConnectionListener) this);
        connection.url = url;
        connection.keyPairValues = keyPairValues;
        connection.connectionType = connectionType;
        connection.withAuth = withAuth;
        connection.retry = retry;
        connection.start();
        return connection;
    }
}
