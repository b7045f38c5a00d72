// Stands in for the app's API server: the device's push token (DeviceRequest).
package stubserver;

import org.json.JSONObject;

import static stubserver.ApiServer.ok;

public class DeviceController {

    public static void register(ApiServer server) {
        server.route("Device/UpdateUserDeviceToken", DeviceController::updateUserDeviceToken);
    }

    /**
     * deviceToken, versionCode, versionName, vendorID, osType, osVersion, deviceModel (and
     * memberPkey without a token): the token is kept for the member of the bearer token.
     */
    static JSONObject updateUserDeviceToken(Request request) {
        if (request.member != null) request.member.deviceToken = request.get("deviceToken");
        return ok();
    }
}
