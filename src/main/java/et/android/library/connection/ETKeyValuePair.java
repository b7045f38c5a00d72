package et.android.library.connection;

/**
 * One key and its value. The value keeps the type it was added with (String, Integer, File,
 * Bitmap, JSONObject ...); the connection sends it as String.valueOf(value), or as a file part.
 */
public class ETKeyValuePair {

    public String key;
    public Object value;

    public ETKeyValuePair(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
