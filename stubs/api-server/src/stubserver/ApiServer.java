// Stands in for the app's API server (which can't be had): a small in-memory replacement that
// speaks the wire format of et.android.library.connection (see ETUrlConnection).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * HTTP server on the loopback address. POST /api/&lt;Controller&gt;/&lt;Action&gt; (and POST /api/Login,
 * the token endpoint) goes to the handler a controller registered for that path; the answer is
 * {"resultDict": {...}} with HTTP 200. GET /files/&lt;name&gt; serves the files uploaded in
 * multipart requests, GET /pages/&lt;name&gt; the web pages of SettingController. Anything else: 404.
 *
 * Standalone: java -cp &lt;classes&gt;:&lt;android-all jar, for org.json&gt; stubserver.ApiServer &lt;port&gt;
 * (the jar: ~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/).
 */
public class ApiServer {

    /**
     * The controllers; each registers its paths with a static register(ApiServer). A new
     * controller file is added to this list.
     */
    private static final List<Consumer<ApiServer>> CONTROLLERS = List.of(
            AccountController::register,
            GeneralController::register,
            DeviceController::register,
            MemberController::register,
            NoticeController::register,
            YesNoController::register,
            ManageController::register,
            PhotoController::register,
            ChatController::register,
            BlogController::register,
            DatingController::register,
            PaymentController::register,
            SettingController::register);

    /**
     * Answers one call: returns its resultDict (see ok() and fail()). Fields that the app reads
     * beside resultDict go into request.answer.
     */
    public interface Handler {
        JSONObject handle(Request request) throws Exception;
    }

    private static class Route {
        final Handler handler;
        final boolean needsMember;

        Route(Handler handler, boolean needsMember) {
            this.handler = handler;
            this.needsMember = needsMember;
        }
    }

    public final Store store = new Store();
    private final Map<String, Route> mRoutes = new HashMap<>();
    private final HttpServer mServer;
    private final ExecutorService mExecutor;
    final File filesDir;

    /**
     * Starts serving at once on the loopback address; port 0 takes any free port.
     */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    private ApiServer(int port) throws IOException {
        filesDir = Files.createTempDirectory("stubserver-files").toFile();
        for (Consumer<ApiServer> controller : CONTROLLERS) {
            controller.accept(this);
        }
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::serve);
        mExecutor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stubserver");
            thread.setDaemon(true);
            return thread;
        });
        mServer.setExecutor(mExecutor);
        mServer.start();
    }

    public int port() {
        return mServer.getAddress().getPort();
    }

    /**
     * What the app's Server_Api setting is given: http://127.0.0.1:&lt;port&gt;
     */
    public String baseUrl() {
        return "http://" + mServer.getAddress().getAddress().getHostAddress() + ":" + port();
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    /**
     * A path any caller may use, e.g. "Account/Login"; a bearer token, when sent, must be valid.
     */
    public void route(String path, Handler handler) {
        mRoutes.put(path.toLowerCase(Locale.ROOT), new Route(handler, false));
    }

    /**
     * A path that needs a logged-in member: without a valid bearer token the answer is 401.
     */
    public void memberRoute(String path, Handler handler) {
        mRoutes.put(path.toLowerCase(Locale.ROOT), new Route(handler, true));
    }

    /**
     * A resultDict with result "1" and an empty message.
     */
    public static JSONObject ok() {
        return result("1", "");
    }

    /**
     * A resultDict with result "0" and the message the app shows.
     */
    public static JSONObject fail(String message) {
        return result("0", message);
    }

    private static JSONObject result(String result, String message) {
        JSONObject dict = new JSONObject();
        try {
            dict.put("result", result);
            dict.put("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return dict;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            if (method.equals("POST") && path.startsWith("/api/")) {
                serveApi(exchange, path.substring("/api/".length()), body);
            } else if (method.equals("GET") && path.startsWith("/files/")) {
                serveFile(exchange, path.substring("/files/".length()));
            } else if (method.equals("GET") && path.startsWith("/pages/")) {
                // The web pages the app's web screens load (SettingController.page).
                String page = SettingController.page(path.substring("/pages/".length()));
                if (page == null) send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(exchange, 200, path.endsWith(".json") ? "application/json; charset=utf-8" : "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void serveApi(HttpExchange exchange, String path, byte[] requestBody) throws Exception {
        Route route = mRoutes.get(path.toLowerCase(Locale.ROOT));
        if (route == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JSONObject body;
        synchronized (store) {
            Store.Session session = null;
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            if (authorization != null) {
                String token = authorization.startsWith("Bearer ") ? authorization.substring("Bearer ".length()).trim() : "";
                session = store.sessionForAccessToken(token);
            }
            if ((authorization != null && session == null) || (route.needsMember && session == null)) {
                sendJson(exchange, 401, new JSONObject().put("resultDict", fail("Unauthorized")));
                return;
            }
            Request request = new Request(this, exchange, requestBody, session);
            JSONObject resultDict = route.handler.handle(request);
            body = request.answer.put("resultDict", resultDict);
        }
        sendJson(exchange, 200, body);
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        File file = new File(filesDir, name);
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".") || !file.isFile()) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = java.net.URLConnection.guessContentTypeFromName(name);
        send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
    }

    private static void sendJson(HttpExchange exchange, int status, JSONObject body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub API server at " + server.baseUrl());
        // Serves until the process is ended.
        Thread.currentThread().join();
    }
}
