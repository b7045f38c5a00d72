/*
 * Parses the app start-up JSON into an AppStatus and an AppUrls object and reduces the status
 * fields to one status code through getStatusType. The constructors return early on a null object,
 * leaving their fields at the declared defaults. Field initializers placed after the constructors
 * still run before the constructor bodies, so the values assigned in those bodies are the ones
 * kept.
 */
package com.seldanex.android.content.module;

import org.json.JSONObject;

public class AppInfo extends AppResultBase {

    public AppInfo(JSONObject resultDict) {
        super(resultDict);
        if (resultDict == null) {
            return;
        }

        try {
            appStatus = new AppStatus(resultDict.optJSONObject("appStatus"));
            appUrls = new AppUrls(resultDict.optJSONObject("appUrl"));
        } catch (Exception e) {

        }
    }

    public AppStatus appStatus = null;
    public AppUrls appUrls = null;

    public class AppUrls extends AppResultBase {
        public AppUrls(JSONObject resultDict) {
            super(resultDict);
            if (resultDict == null) {
                return;
            }

            try {
                apiurl = resultDict.optString("apiurl", "");
                webViewURL = resultDict.optString("webViewURL", "");
            } catch (Exception e) {

            }
        }

        public String apiurl = "";
        public String webViewURL = "";
    }

    public class AppStatus extends AppResultBase {
        public static final int App_Status_NotReady = -1;
        public static final int App_Status_Ready = 0;
        public static final int App_Status_ForceUpdate = 1;
        public static final int App_Status_CanUpdate = 2;
        public static final int App_Status_Maintenance = 3;
        public static final int App_Status_Error = 4;
        public static final int App_Status_CannotUseApp = 5;

        public AppStatus(JSONObject resultDict) {
            super(resultDict);
            if (resultDict == null) {
                return;
            }

            try {
                maintenance = resultDict.optBoolean("maintenance", false);
                forceUpdate = resultDict.optString("forceUpdate", "");
                forceUpdateURL = resultDict.optString("forceUpdateURL", "");
                // UseAppRights has no exception handling of its own; when "useAppRights" is
                // missing, its constructor throws NullPointerException, which this catch absorbs,
                // leaving useAppRights null while the fields read above stay set.
                useAppRights = new UseAppRights(resultDict.optJSONObject("useAppRights"));
            } catch (Exception e) {

            }
        }

        public boolean maintenance = false;
        public String forceUpdate = "";
        public String forceUpdateURL = "";
        public UseAppRights useAppRights = null;

        public class UseAppRights {
            public UseAppRights(JSONObject jsonObject) {
                // For a missing key optBoolean gives false and optString gives an empty string,
                // replacing the initial true and "0".
                this.canUseApp = jsonObject.optBoolean("canUseApp");
                this.reConnectInterval = jsonObject.optString("reConnectInterval");
            }

            public boolean canUseApp = true;
            public String reConnectInterval = "0";
        }

        /**
         * Checks in order: result must be "1", then maintenance, then forceUpdate "1" for a forced
         * and "2" for an optional update; for example result "1", maintenance false and
         * forceUpdate "2" give App_Status_CanUpdate. It never returns App_Status_Error or
         * App_Status_CannotUseApp and does not consult useAppRights.
         */
        public int getStatusType() {
            if (!this.result.equals("1"))
                return App_Status_NotReady;

            if (this.maintenance)
                return App_Status_Maintenance;

            if (this.forceUpdate.equals("1")) {
                return App_Status_ForceUpdate;
            } else if (this.forceUpdate.equals("2")) {
                return App_Status_CanUpdate;
            }

            return App_Status_Ready;
        }
    }

}
