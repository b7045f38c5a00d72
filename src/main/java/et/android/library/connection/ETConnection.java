package et.android.library.connection;

import android.graphics.Bitmap;

import org.json.JSONObject;

/**
 * A request to the server. The listener hears on the main thread either the parsed answer
 * (didConnectionFinished) or why there is none (didConnectionFailed).
 */
public abstract class ETConnection {

    public enum ConnectionErrorType {
        /** No connection to the server could be made. */
        NoNetwork,
        /** The server did not answer in time. */
        TimeOut,
        /** The server answered with an HTTP status other than 200 (see connectionResponseCode). */
        ErrorResponse,
        /** The answer was not a JSON object. */
        JSONParseError,
        /** The answer said "result": "0" (set by the request classes, not by the connection). */
        DataReturnZero,
        /** An authorised call with no selected token. */
        TokenMissing,
        /** The server refused to refresh the token. */
        TokenRefreshError
    }

    public interface ETConnectionListener {
        void didConnectionFinished(ETConnection connection, JSONObject resultDictionary);

        void didConnectionFailed(ETConnection connection, ConnectionErrorType errorType);

        /**
         * For an answer that is an image. The POST requests here always answer JSON, so this is
         * never called by them.
         */
        default void didConnectionFinished(ETConnection connection, Bitmap resultImage) {
        }
    }

    public ETConnectionListener listener;

    /**
     * HTTP status of the last answer, 0 when none came.
     */
    public int connectionResponseCode = 0;

    /**
     * The number shown to the user in error messages: 1 for NoNetwork, 2 for TimeOut and so on.
     */
    public static int getErrorCode(ConnectionErrorType errorType) {
        return errorType == null ? 0 : errorType.ordinal() + 1;
    }
}
