package et.android.library.helper.DeepLink;

import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads a deep link (an ACTION_VIEW intent carrying a URI) and its query parameters, for example
 * "scheme://host/path?type=EDM&amp;userKey=1&amp;Token=abc".
 */
public class DeepLink {

    public static boolean HasDeepLinkAction(Intent intent) {
        return intent != null && Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null;
    }

    public static String GetDeepLinkString(Intent intent) {
        if (intent == null) return null;
        return intent.getDataString();
    }

    /**
     * Query parameter names to their decoded values; a name given twice keeps the first value.
     * A link without a query, or one that is not hierarchical, gives an empty map.
     */
    public static Map<String, String> GetDeepLinkData(String deepLink) {
        Map<String, String> data = new HashMap<>();
        Uri uri = Uri.parse(deepLink);
        if (!uri.isHierarchical()) return data;

        for (String name : uri.getQueryParameterNames()) {
            String value = uri.getQueryParameter(name);
            data.put(name, value == null ? "" : value);
        }
        return data;
    }
}
