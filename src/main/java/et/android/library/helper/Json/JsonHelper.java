package et.android.library.helper.Json;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Flat maps to and from JSON object text.
 */
public class JsonHelper {
    private static final String TAG = "JsonHelper";

    /**
     * Each top-level key with the string form of its value; nested objects and arrays give their
     * JSON text. Text that is not a JSON object gives an empty map.
     */
    public static Map<String, String> toMap(String json) {
        Map<String, String> map = new LinkedHashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, String.valueOf(jsonObject.get(key)));
            }
        } catch (JSONException e) {
            Log.e(TAG, "toMap: " + e.getMessage());
        }
        return map;
    }

    public static String toString(Map<String, Object> map) {
        return new JSONObject(map).toString();
    }
}
