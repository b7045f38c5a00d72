/*
 * Sends one POST on a shared background thread pool and hands the outcome to the listener on the
 * main thread. start() queues the work. send() checks the token and refreshes it when needed,
 * calls post() once or twice, then requires HTTP 200 and a JSON object. post() builds either a
 * multipart or a form-urlencoded body, stores the status in connectionResponseCode, and turns
 * network exceptions into a Failure that carries the error type back to start(). Token refreshes
 * from all connections go one at a time through refreshToken, and every request reads the static
 * additional post data under that map's own lock.
 */
package et.android.library.connection;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import et.android.library.connection.authorization.TokenHelper;
import et.android.library.connection.authorization.TokenInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One HTTP POST of keyPairValues to url. It runs on a background thread and reports to the
 * listener on the main thread. connectionType and keyPairValues stay on the object, so the
 * listener can tell the requests apart and read back what it sent.
 *
 * The body is form-urlencoded (UTF-8), plus the additional post data; when a value is a File or a
 * Bitmap it is multipart/form-data instead, without the additional post data (callers put those in
 * the url, see getMorePostValueWithUrlFormat). An authorised request carries
 * "Authorization: Bearer <access token>" of the selected token; an expired or refused token is
 * refreshed once at the login url given to TokenHelper.init, and the request then sent again
 * unless retry is off.
 */
public class ETUrlConnection extends ETConnection {

    private static final String TAG = "ETUrlConnection";
    /**
     * Milliseconds: 15 s to open the connection and 60 s between reads of the answer. Running past
     * either raises SocketTimeoutException, which is reported as TimeOut.
     */
    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 60000;

    /** 0 logs nothing, 1 logs url and HTTP status, 2 also the bodies. */
    public static int LogState_Level = 0;

    /**
     * Shared by all connections and written from any thread, so every read and write synchronises
     * on the map itself. LinkedHashMap keeps insertion order, so the extra values go out in the
     * order they were put in.
     */
    private static final Map<String, Object> sAdditionalPostData = new LinkedHashMap<>();
    /**
     * A cached pool reuses an idle thread or creates a new one for each start(), so requests run
     * in parallel with no fixed limit.
     */
    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();
    /**
     * One lock for every connection, so only one token refresh runs at a time and requests waiting
     * on it can pick up its result.
     */
    private static final Object sRefreshLock = new Object();

    public String url;
    public int connectionType;
    public ETKeyValuePairList keyPairValues;
    /**
     * withAuth makes send() require and attach the selected token. retry only matters together
     * with withAuth: it decides whether a request refused with 401 is posted again after the
     * refresh.
     */
    public boolean withAuth;
    public boolean retry;

    /**
     * Thrown inside run() to end the request with an error type.
     */
    private static class Failure extends Exception {
        /**
         * The error type that start() passes to didConnectionFailed.
         */
        final ConnectionErrorType type;

        Failure(ConnectionErrorType type) {
            this.type = type;
        }
    }

    /**
     * The caller sets url, connectionType, keyPairValues, withAuth and retry, then calls start().
     */
    public ETUrlConnection(ETConnectionListener listener) {
        this.listener = listener;
    }

    /**
     * Values sent with every form-urlencoded request (app version, device, locale ...), after the
     * request's own values; a key the request sends itself is not sent twice.
     */
    public static void setAdditionalPostData(Context context, Map<String, Object> data) {
        // Replaces the whole set, and a null map simply empties it. Holding the lock keeps a
        // request that is building its body from seeing a half-filled map.
        synchronized (sAdditionalPostData) {
            sAdditionalPostData.clear();
            if (data != null) {
                sAdditionalPostData.putAll(data);
            }
        }
    }

    /**
     * The additional post data as "key=value&key=value", url-encoded, for a query string.
     */
    public static String getMorePostValueWithUrlFormat() {
        // Copies the entries under the lock, then encodes them outside it. For example, {ver=1.2,
        // lang=en us} gives ver=1.2&lang=en+us.
        ETKeyValuePairList list = new ETKeyValuePairList();
        synchronized (sAdditionalPostData) {
            for (Map.Entry<String, Object> entry : sAdditionalPostData.entrySet()) {
                list.add(entry.getKey(), entry.getValue());
            }
        }
        return urlEncoded(list);
    }

    public void start() {
        // A null list becomes empty, so post() and the listener can iterate keyPairValues without
        // a null check.
        if (keyPairValues == null) keyPairValues = new ETKeyValuePairList();
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final JSONObject result = send();
                    // send() blocks on the network, so it runs here off the main thread. Only the
                    // callback is posted to the main looper.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // listener is read when the callback runs, not when the request ended,
                            // so clearing it in the meantime drops the answer.
                            if (listener != null) listener.didConnectionFinished(ETUrlConnection.this, result);
                        }
                    });
                } catch (final Failure failure) {
                    // connectionResponseCode is still 0 here when no answer came, for example on a
                    // timeout.
                    if (LogState_Level > 0) Log.d(TAG, url + " failed: " + failure.type + " (" + connectionResponseCode + ")");
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.didConnectionFailed(ETUrlConnection.this, failure.type);
                        }
                    });
                }
            }
        });
    }

    private JSONObject send() throws Failure {
        TokenInfo token = null;
        // Records that this request has already used its one refresh, so a 401 after an early
        // refresh does not trigger a second one.
        boolean refreshed = false;
        if (withAuth) {
            token = TokenHelper.getSelected_TokenInfo();
            // A null or empty access token fails at once, before any network call.
            if (token == null || token.mAccessToken == null || token.mAccessToken.length() == 0) {
                throw new Failure(ConnectionErrorType.TokenMissing);
            }
            // An expired token is refreshed before sending, so the first post already carries the
            // new one.
            if (token.isExpire()) {
                token = refreshToken(token);
                refreshed = true;
            }
        }

        // true adds the additional post data. token stays null when withAuth is off, so no
        // Authorization header is sent.
        String body = post(url, keyPairValues, true, token);
        // For example, a valid-looking token is answered with 401: it is refreshed, and with retry
        // on the post repeats using the new token. With retry off, connectionResponseCode stays
        // 401 and the check below throws ErrorResponse.
        if (connectionResponseCode == HttpURLConnection.HTTP_UNAUTHORIZED && withAuth && !refreshed) {
            token = refreshToken(token);
            if (retry) {
                body = post(url, keyPairValues, true, token);
            }
        }
        // Any status other than 200, including other 2xx codes, fails here. An error body that was
        // read is dropped.
        if (connectionResponseCode != HttpURLConnection.HTTP_OK) {
            throw new Failure(ConnectionErrorType.ErrorResponse);
        }
        try {
            // An empty body, or one that is JSON but not an object (such as an array), also ends
            // as JSONParseError.
            return new JSONObject(body);
        } catch (JSONException e) {
            throw new Failure(ConnectionErrorType.JSONParseError);
        }
    }

    /**
     * Refreshes the selected token with its refresh token and selects and saves the new one. When
     * another request already refreshed the used token, the selected one is used as it is.
     */
    private TokenInfo refreshToken(TokenInfo used) throws Failure {
        // A second request that hits 401 waits here while the first one refreshes.
        synchronized (sRefreshLock) {
            TokenInfo selected = TokenHelper.getSelected_TokenInfo();
            if (selected == null) {
                // Logged out meanwhile: the refusal stands (HTTP 401), no second log-out is asked for.
                throw new Failure(ConnectionErrorType.ErrorResponse);
            }
            // This is a reference comparison. A different selected object that has not expired
            // means another request refreshed meanwhile, so it is reused without posting. If
            // selected is still the used object, it is refreshed even when it has not expired, as
            // after a 401.
            if (selected != used && !selected.isExpire()) {
                return selected;
            }
            // Without a refresh token the refresh fails without a network call.
            if (selected.mRefreshToken == null || selected.mRefreshToken.length() == 0) {
                throw new Failure(ConnectionErrorType.TokenRefreshError);
            }
            String refreshUrl = TokenHelper.sLoginUrl;
            ETKeyValuePairList values = new ETKeyValuePairList();
            // The refresh grant is posted form-urlencoded, without additional post data and
            // without an Authorization header.
            values.add("grant_type", "refresh_token");
            values.add("refresh_token", selected.mRefreshToken);

            // post() overwrites connectionResponseCode, so the request's own status is saved and
            // restored. After a 401 it still reads 401 when retry is off, and the refresh status
            // lives only in refreshCode.
            int requestCode = connectionResponseCode;
            String body = post(refreshUrl, values, false, null);
            int refreshCode = connectionResponseCode;
            connectionResponseCode = requestCode;
            if (refreshCode != HttpURLConnection.HTTP_OK) {
                throw new Failure(ConnectionErrorType.TokenRefreshError);
            }
            try {
                // The new token sits under resultDict. A missing resultDict, or a body that is not
                // an object, ends as TokenRefreshError through the catch below.
                JSONObject result = new JSONObject(body).getJSONObject("resultDict");
                TokenInfo token = new TokenInfo();
                token.mAccessToken = result.optString("access_token", "");
                // Missing fields fall back: the type to Bearer, the expiry to empty, and the
                // refresh token to the old one when the server sends no new one.
                token.mTokenType = result.optString("token_type", "Bearer");
                token.mAccessToken_expires = result.optString("expires_in", "");
                token.mRefreshToken = result.optString("refresh_token", selected.mRefreshToken);
                // The refresh is accepted only when result is "1" and an access token came. For
                // example, {"result":"1","access_token":""} is refused.
                if (!result.optString("result", "0").equals("1") || token.mAccessToken.length() == 0) {
                    throw new Failure(ConnectionErrorType.TokenRefreshError);
                }
                // Once the new token is selected, requests waiting on the lock take the shortcut
                // above instead of refreshing again.
                TokenHelper.refreshedToken(token);
                return token;
            } catch (JSONException e) {
                throw new Failure(ConnectionErrorType.TokenRefreshError);
            }
        }
    }

    /**
     * POSTs the values and returns the answer body; connectionResponseCode holds the status.
     */
    private String post(String target, ETKeyValuePairList values, boolean additional, TokenInfo token) throws Failure {
        HttpURLConnection connection = null;
        // Reset first so that a failure before any answer leaves 0.
        connectionResponseCode = 0;
        try {
            // A malformed url throws MalformedURLException, an IOException, and so ends as
            // ErrorResponse.
            connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            if (token != null) {
                // The scheme is always Bearer, whatever mTokenType holds.
                connection.setRequestProperty("Authorization", "Bearer " + token.mAccessToken);
            }

            if (hasFile(values)) {
                // A random boundary built from a UUID without dashes is unlikely to appear inside
                // file bytes.
                String boundary = "----ETBoundary" + UUID.randomUUID().toString().replace("-", "");
                connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                // The length of file and JPEG data is not known in advance, so the body is
                // chunked. 0 asks for the default chunk size.
                connection.setChunkedStreamingMode(0);
                OutputStream out = connection.getOutputStream();
                writeMultipart(out, values, boundary);
                out.close();
            } else {
                ETKeyValuePairList sent = values;
                if (additional) {
                    // Works on a copy so the caller's keyPairValues, which the listener reads
                    // back, stays as sent. If the request has lang=de and the additional data has
                    // lang=en, only lang=de goes out.
                    sent = new ETKeyValuePairList();
                    sent.addAll(values);
                    synchronized (sAdditionalPostData) {
                        for (Map.Entry<String, Object> entry : sAdditionalPostData.entrySet()) {
                            if (!values.contains(entry.getKey())) sent.add(entry.getKey(), entry.getValue());
                        }
                    }
                }
                byte[] body = urlEncoded(sent).getBytes("UTF-8");
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                // A fixed length sends the body without buffering. The encoded form is ASCII, so
                // its byte count equals its character count.
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
                if (LogState_Level > 1) Log.d(TAG, target + " <- " + sent.toJSONString());
            }

            connectionResponseCode = connection.getResponseCode();
            // At status 400 and above, getInputStream throws, so the error stream is read instead.
            // It can be null, which gives an empty body.
            InputStream in = connectionResponseCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String answer = in == null ? "" : readAll(in);
            if (LogState_Level > 0) Log.d(TAG, target + " -> " + connectionResponseCode);
            if (LogState_Level > 1) Log.d(TAG, answer);
            return answer;
        } catch (SocketTimeoutException e) {
            throw new Failure(ConnectionErrorType.TimeOut);
        } catch (UnknownHostException | SocketException e) {
            throw new Failure(ConnectionErrorType.NoNetwork);
        } catch (IOException e) {
            if (LogState_Level > 0) Log.d(TAG, target, e);
            throw new Failure(ConnectionErrorType.ErrorResponse);
        } finally {
            // Runs after the answer has been fully read, and also on every failure.
            if (connection != null) connection.disconnect();
        }
    }

    /**
     * A single File or Bitmap anywhere in the list switches the whole body to multipart.
     */
    private static boolean hasFile(ETKeyValuePairList values) {
        for (ETKeyValuePair pair : values) {
            if (pair.value instanceof File || pair.value instanceof Bitmap) return true;
        }
        return false;
    }

    /**
     * Each part opens with --boundary and ends with CRLF. The last line, --boundary--, closes the
     * body.
     */
    private static void writeMultipart(OutputStream out, ETKeyValuePairList values, String boundary) throws IOException {
        for (ETKeyValuePair pair : values) {
            out.write(("--" + boundary + "\r\n").getBytes("UTF-8"));
            if (pair.value instanceof File) {
                File file = (File) pair.value;
                // The type is guessed from the extension, so photo.png gives image/png. An unknown
                // extension falls back to application/octet-stream.
                String type = URLConnection.guessContentTypeFromName(file.getName());
                writePartHeader(out, pair.key, file.getName(), type == null ? "application/octet-stream" : type);
                // A missing file throws FileNotFoundException here, which post() reports as
                // ErrorResponse.
                InputStream in = new FileInputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) != -1) out.write(buffer, 0, count);
                } finally {
                    in.close();
                }
            } else if (pair.value instanceof Bitmap) {
                // A Bitmap goes out as JPEG at quality 90, named after its key, so key avatar
                // becomes avatar.jpg.
                writePartHeader(out, pair.key, pair.key + ".jpg", "image/jpeg");
                ((Bitmap) pair.value).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                // Any other value is a plain text part with no Content-Type, written as
                // String.valueOf, so null becomes "null".
                out.write(("Content-Disposition: form-data; name=\"" + pair.key + "\"\r\n\r\n").getBytes("UTF-8"));
                out.write(String.valueOf(pair.value).getBytes("UTF-8"));
            }
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
    }

    private static void writePartHeader(OutputStream out, String name, String fileName, String type) throws IOException {
        out.write(("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + fileName + "\"\r\n"
                + "Content-Type: " + type + "\r\n\r\n").getBytes("UTF-8"));
    }

    /**
     * Keys and values are percent-encoded as UTF-8, with a space as '+'. For example, (name, "a
     * b&c") gives name=a+b%26c, and pairs are joined with '&'.
     */
    private static String urlEncoded(ETKeyValuePairList values) {
        StringBuilder builder = new StringBuilder();
        try {
            for (ETKeyValuePair pair : values) {
                if (builder.length() > 0) builder.append('&');
                builder.append(URLEncoder.encode(pair.key, "UTF-8")).append('=').append(URLEncoder.encode(String.valueOf(pair.value), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this line is not reached.
            throw new RuntimeException(e);
        }
        return builder.toString();
    }

    /**
     * Decodes the whole answer as UTF-8, whatever charset the server names, and always closes the
     * stream.
     */
    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) out.write(buffer, 0, count);
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
