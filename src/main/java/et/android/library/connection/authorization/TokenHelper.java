package et.android.library.connection.authorization;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the selected token of the logged-in user and keeps it in the app's SharedPreferences.
 * setSelected_TokenInfo only changes the token in memory; SaveSelectedToken stores it.
 */
public class TokenHelper {

    private static final String PREFERENCES_NAME = "MyApp";
    private static final String KEY_SELECTED_TOKEN = "SelectedTokenInfo";

    private static TokenHelper sHelper;
    private static volatile TokenInfo sSelectedTokenInfo;
    // Whether the stored token was read, or a token set, since the process started.
    private static volatile boolean sLoaded = false;
    private static Context sContext;

    public static String sLoginUrl;

    public static synchronized TokenHelper sharedHelper() {
        if (sHelper == null) {
            sHelper = new TokenHelper();
        }
        return sHelper;
    }

    /**
     * Keeps the application context, which the connection uses to store a refreshed token, and
     * the login url, where a refused token is refreshed.
     */
    public void init(Context context, String loginUrl) {
        sContext = context.getApplicationContext();
        sLoginUrl = loginUrl;
    }

    /**
     * The token in memory, null when none is selected.
     */
    public static TokenInfo getSelected_TokenInfo() {
        return sSelectedTokenInfo;
    }

    /**
     * As getSelected_TokenInfo(), reading the stored token first if none was read or set yet.
     */
    public static synchronized TokenInfo getSelected_TokenInfo(Context context) {
        if (!sLoaded && context != null) {
            LoadSelectedToken(context);
        }
        return sSelectedTokenInfo;
    }

    public static synchronized void setSelected_TokenInfo(TokenInfo tokenInfo) {
        sSelectedTokenInfo = tokenInfo;
        sLoaded = true;
    }

    /**
     * Stores the selected token; with none selected the stored one is removed.
     */
    public static synchronized void SaveSelectedToken(Context context) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (sSelectedTokenInfo == null) {
            editor.remove(KEY_SELECTED_TOKEN);
        } else {
            editor.putString(KEY_SELECTED_TOKEN, sSelectedTokenInfo.toJSONString());
        }
        editor.apply();
    }

    /**
     * Selects the stored token, or none when nothing is stored.
     */
    public static synchronized void LoadSelectedToken(Context context) {
        String text = preferences(context).getString(KEY_SELECTED_TOKEN, null);
        sSelectedTokenInfo = text == null ? null : TokenInfo.fromJSONString(text);
        sLoaded = true;
    }

    /**
     * Removes the stored token and selects none.
     */
    public static synchronized void ClearSavedToken(Context context) {
        preferences(context).edit().remove(KEY_SELECTED_TOKEN).apply();
        sSelectedTokenInfo = null;
        sLoaded = true;
    }

    /**
     * Stores a refreshed token: selects it, and saves it when a context is known.
     */
    public static synchronized void refreshedToken(TokenInfo tokenInfo) {
        setSelected_TokenInfo(tokenInfo);
        if (sContext != null) {
            SaveSelectedToken(sContext);
        }
    }

    private static SharedPreferences preferences(Context context) {
        if (sContext == null) {
            sContext = context.getApplicationContext();
        }
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
