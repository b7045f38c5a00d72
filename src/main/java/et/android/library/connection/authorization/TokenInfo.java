package et.android.library.connection.authorization;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An access token as the server hands it out: access_token, token_type, expires_in (seconds from
 * the moment this object was made) and refresh_token.
 */
public class TokenInfo {

    public String mAccessToken;
    public String mTokenType;
    /** expires_in of the server, in seconds from mIssuedTime. */
    public String mAccessToken_expires;
    public String mRefreshToken;
    /** When the token was received, in ms since the epoch. */
    public long mIssuedTime = System.currentTimeMillis();

    /**
     * True once expires_in seconds have passed since the token was received. A token without a
     * readable expires_in does not expire here; the server refuses it when it has.
     */
    public boolean isExpire() {
        try {
            long seconds = Long.parseLong(mAccessToken_expires.trim());
            return System.currentTimeMillis() >= mIssuedTime + seconds * 1000L;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public String toJSONString() {
        JSONObject json = new JSONObject();
        try {
            json.put("access_token", mAccessToken);
            json.put("token_type", mTokenType);
            json.put("expires_in", mAccessToken_expires);
            json.put("refresh_token", mRefreshToken);
            json.put("issued_time", mIssuedTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Reads the form written by toJSONString. Returns null for text that is not such an object.
     */
    static TokenInfo fromJSONString(String text) {
        try {
            JSONObject json = new JSONObject(text);
            TokenInfo info = new TokenInfo();
            info.mAccessToken = json.optString("access_token", "");
            info.mTokenType = json.optString("token_type", "");
            info.mAccessToken_expires = json.optString("expires_in", "");
            info.mRefreshToken = json.optString("refresh_token", "");
            info.mIssuedTime = json.optLong("issued_time", info.mIssuedTime);
            return info;
        } catch (JSONException e) {
            return null;
        }
    }
}
