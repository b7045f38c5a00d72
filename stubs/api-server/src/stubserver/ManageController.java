// Stands in for the app's API server, which can't be had: see ApiServer.
package stubserver;

/** The server side of the app's Manage calls. */
public class ManageController {
    public static void register(ApiServer server) {
    }
}
