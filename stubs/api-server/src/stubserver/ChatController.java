// Stands in for the app's API server, which can't be had: see ApiServer.
package stubserver;

/** The server side of the app's Chat calls. */
public class ChatController {
    public static void register(ApiServer server) {
    }
}
