package et.android.library.connection;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Ordered key-value pairs: the post values of a request, and a plain list of choices. Keys may
 * repeat; get(key) and contains(key) see the first pair with that key.
 */
public class ETKeyValuePairList extends ArrayList<ETKeyValuePair> {

    public void add(String key, Object value) {
        add(new ETKeyValuePair(key, value));
    }

    public void add(String key, Object value, int index) {
        add(index, new ETKeyValuePair(key, value));
    }

    public Boolean contains(String key) {
        return get(key) != null;
    }

    /**
     * Returns null when no pair has the key.
     */
    public ETKeyValuePair get(String key) {
        for (ETKeyValuePair pair : this) {
            if (pair.key != null && pair.key.equals(key)) {
                return pair;
            }
        }
        return null;
    }

    /**
     * For logging: the pairs as one JSON object of the strings sent (a later pair with the same
     * key wins).
     */
    public String toJSONString() {
        JSONObject json = new JSONObject();
        for (ETKeyValuePair pair : this) {
            try {
                json.put(pair.key, String.valueOf(pair.value));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json.toString();
    }
}
