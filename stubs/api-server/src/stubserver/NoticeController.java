// Stands in for the app's API server, which can't be had: see ApiServer.
package stubserver;

/** The server side of the app's Notice calls. */
public class NoticeController {
    public static void register(ApiServer server) {
    }
}
