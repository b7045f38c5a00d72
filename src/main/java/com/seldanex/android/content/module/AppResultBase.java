/*
 * Base for parsed server results: keeps the raw JSON and reads its "result" and "message" strings,
 * which stay empty when the object is null.
 */
package com.seldanex.android.content.module;

import org.json.JSONObject;

public class AppResultBase {
    public JSONObject originResult;

    public AppResultBase(JSONObject resultDict) {
        originResult = resultDict;

        try {
            result = resultDict.optString("result", "");
            message = resultDict.optString("message", "");
        } catch (Exception e) {
        }
    }

    public String result = "";
    public String message = "";
}
