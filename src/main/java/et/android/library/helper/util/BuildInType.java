package et.android.library.helper.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Settings and selection tables held in memory under a type name. A value is whatever was added:
 * a String, a Map (for example id to label), an ArrayList, a JSONObject. The typed getters hand
 * back the given default when the type is missing or holds another kind of value.
 */
public class BuildInType {

    private final Map<String, Object> mTypes = new HashMap<>();

    /**
     * Stores value under type, replacing what was there. A null type or value is rejected with
     * IllegalArgumentException.
     */
    public synchronized void addType(String type, Object value) {
        if (type == null || value == null) {
            throw new IllegalArgumentException("BuildInType.addType: null type or value for " + type);
        }
        mTypes.put(type, value);
    }

    public synchronized boolean hasValue(String type) {
        return mTypes.containsKey(type);
    }

    /**
     * The stored value as it was added, or null.
     */
    public synchronized Object getValue(String type) {
        return mTypes.get(type);
    }

    /**
     * The string form of the stored value, or defaultValue when the type is missing.
     */
    public String getStringValue(String type, String defaultValue) {
        Object value = getValue(type);
        return value == null ? defaultValue : String.valueOf(value);
    }

    /**
     * The stored value as a whole number: a number, or text such as "120" or "120.0". Missing or
     * unreadable gives defaultValue.
     */
    public int getIntegerValue(String type, int defaultValue) {
        Object value = getValue(type);
        if (value instanceof Number) return ((Number) value).intValue();
        if (value == null) return defaultValue;
        String text = String.valueOf(value).trim();
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(text);
            } catch (NumberFormatException e2) {
                return defaultValue;
            }
        }
    }

    /**
     * The stored Map itself (not a copy), or defaultValue when the type is missing or not a Map.
     */
    @SuppressWarnings("unchecked")
    public <K, V> Map<K, V> getMapValue(String type, Map<K, V> defaultValue) {
        Object value = getValue(type);
        return value instanceof Map ? (Map<K, V>) value : defaultValue;
    }

    /**
     * The stored ArrayList itself, or defaultValue when the type is missing or not an ArrayList.
     */
    @SuppressWarnings("unchecked")
    public <T> ArrayList<T> getArrayListValue(String type, ArrayList<T> defaultValue) {
        Object value = getValue(type);
        return value instanceof ArrayList ? (ArrayList<T>) value : defaultValue;
    }

    /**
     * The entry for key in the Map stored under type, for example the label of an id; "" when the
     * type or key is missing.
     */
    public String getStringValueByKeyWithType(String type, String key) {
        Map<Object, Object> map = getMapValue(type, null);
        if (map == null || !map.containsKey(key)) return "";
        Object value = map.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * The entries for keys in the Map stored under type, in the order of keys and joined by
     * separator; keys not in the map are left out. For example keys {"3", "7"} with ", " give
     * "label3, label7".
     */
    public String getStringValueByKeyArrayWithType(String type, String[] keys, String separator) {
        Map<Object, Object> map = getMapValue(type, null);
        StringBuilder builder = new StringBuilder();
        if (map == null || keys == null) return "";
        for (String key : keys) {
            if (!map.containsKey(key)) continue;
            if (builder.length() > 0) builder.append(separator);
            builder.append(map.get(key));
        }
        return builder.toString();
    }

    /**
     * A copy ordered by key: numeric keys by their value first ("2" before "10"), then the other
     * keys alphabetically.
     */
    public static Map<String, String> SortingMap(Map<String, String> map) {
        List<Map.Entry<String, String>> entries = new ArrayList<>(map.entrySet());
        Collections.sort(entries, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> a, Map.Entry<String, String> b) {
                Long numberA = toNumber(a.getKey());
                Long numberB = toNumber(b.getKey());
                if (numberA != null && numberB != null) return numberA.compareTo(numberB);
                if (numberA != null) return -1;
                if (numberB != null) return 1;
                return a.getKey().compareTo(b.getKey());
            }
        });

        Map<String, String> sorted = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : entries) {
            sorted.put(entry.getKey(), entry.getValue());
        }
        return sorted;
    }

    private static Long toNumber(String key) {
        try {
            return Long.parseLong(key.trim());
        } catch (Exception e) {
            return null;
        }
    }
}
