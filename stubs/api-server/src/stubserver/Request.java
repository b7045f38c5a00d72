// Stands in for the app's API server: one call as the handlers see it.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The fields the app sent (form-urlencoded body, multipart body and query string; the first value
 * of a key counts), the uploaded files, and the member of the bearer token.
 */
public class Request {

    public final Store store;
    /** The session of the bearer token; null when the call carried none. */
    public final Store.Session session;
    /** The member of the bearer token; null when the call carried none. */
    public final Store.Member member;
    /** http://&lt;Host header&gt;, the address the app reached this server at. */
    public final String baseUrl;
    /** The answer body; the server puts resultDict into it. */
    public final JSONObject answer = new JSONObject();

    private final Map<String, String> mFields = new LinkedHashMap<>();
    private final Map<String, String> mFiles = new LinkedHashMap<>();

    Request(ApiServer server, HttpExchange exchange, byte[] body, Store.Session session) throws IOException {
        this.store = server.store;
        this.session = session;
        this.member = session == null ? null : session.member;
        String host = exchange.getRequestHeaders().getFirst("Host");
        this.baseUrl = host != null ? "http://" + host : server.baseUrl();

        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            parseMultipart(body, boundary(type), server.filesDir);
        } else {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
        }
        parseUrlEncoded(exchange.getRequestURI().getRawQuery());
    }

    /** The value sent under key, "" when none was sent. */
    public String get(String key) {
        String value = mFields.get(key);
        return value == null ? "" : value;
    }

    public boolean has(String key) {
        return mFields.containsKey(key);
    }

    public int getInt(String key, int defaultValue) {
        try {
            return Integer.parseInt(get(key).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** The stored name of the file uploaded under key, null when none was. */
    public String file(String key) {
        return mFiles.get(key);
    }

    /** The address the app loads a stored file from. */
    public String fileUrl(String storedName) {
        return baseUrl + "/files/" + storedName;
    }

    private void parseUrlEncoded(String text) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int equals = pair.indexOf('=');
            String key = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8);
            String value = equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8);
            mFields.putIfAbsent(key, value);
        }
    }

    private static String boundary(String contentType) {
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.startsWith("boundary=")) {
                String boundary = part.substring("boundary=".length());
                return boundary.startsWith("\"") ? boundary.substring(1, boundary.length() - 1) : boundary;
            }
        }
        throw new IllegalArgumentException("multipart without boundary");
    }

    /**
     * Each part: headers, an empty line, the content, then CRLF and the next delimiter. File
     * parts are saved under a new name (keeping the extension) in filesDir.
     */
    private void parseMultipart(byte[] body, String boundary, File filesDir) throws IOException {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int position = indexOf(body, delimiter, 0);
        while (position >= 0) {
            int partStart = position + delimiter.length;
            // "--" after the delimiter closes the body.
            if (partStart + 2 <= body.length && body[partStart] == '-' && body[partStart + 1] == '-') break;
            partStart += 2; // CRLF
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) break;
            int headersEnd = indexOf(body, headerEnd, partStart);
            if (headersEnd < 0 || headersEnd > next) break;
            String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
            int contentStart = headersEnd + headerEnd.length;
            int contentEnd = Math.max(contentStart, next - 2); // CRLF before the delimiter
            String name = headerParameter(headers, "name");
            String fileName = headerParameter(headers, "filename");
            if (name != null) {
                if (fileName != null) {
                    int dot = fileName.lastIndexOf('.');
                    String stored = UUID.randomUUID().toString().replace("-", "") + (dot >= 0 ? fileName.substring(dot).replaceAll("[^.A-Za-z0-9]", "") : "");
                    Files.write(new File(filesDir, stored).toPath(), java.util.Arrays.copyOfRange(body, contentStart, contentEnd));
                    mFiles.putIfAbsent(name, stored);
                } else {
                    mFields.putIfAbsent(name, new String(body, contentStart, contentEnd - contentStart, StandardCharsets.UTF_8));
                }
            }
            position = next;
        }
    }

    /** The quoted value of name="..." in a Content-Disposition header, null when absent. */
    private static String headerParameter(String headers, String parameter) {
        String key = " " + parameter + "=\"";
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) continue;
            int start = line.indexOf(key);
            if (start < 0) start = line.indexOf(";" + key.substring(1));
            if (start < 0) return null;
            start = line.indexOf('"', start) + 1;
            int end = line.indexOf('"', start);
            return end < 0 ? null : line.substring(start, end);
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
