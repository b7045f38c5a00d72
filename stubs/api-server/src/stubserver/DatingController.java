// Stands in for the app's API server, which can't be had: see ApiServer.
package stubserver;

/** The server side of the app's Dating calls. */
public class DatingController {
    public static void register(ApiServer server) {
    }
}
