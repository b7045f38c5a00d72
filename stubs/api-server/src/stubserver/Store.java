// Stands in for the app's API server: its data, kept in memory while the server runs.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Members, their passwords and sessions (access and refresh tokens with expiry), and the mails the
 * server sent. Starts empty. The server calls the controllers while holding this object's lock;
 * the methods are synchronized too, for callers outside a request (tests).
 */
public class Store {

    /** Lifetime of an access token, seconds; -Dstubserver.access_seconds=N changes it. */
    public int accessSeconds = Integer.getInteger("stubserver.access_seconds", 3600);
    /** Lifetime of a refresh token, seconds. */
    public int refreshSeconds = 30 * 24 * 3600;
    /** Likes (yes clicks) a member without VIP has a day, before buying more with points. */
    public int dailyLikes = 10;

    public final List<Member> members = new ArrayList<>();
    /** Choice lists handed to the app as localizedSelection: {type, id, description} entries. */
    public final JSONArray selections = new JSONArray();
    /** Every mail sent, oldest first: {to, subject, text}. */
    public final List<JSONObject> outbox = new ArrayList<>();

    private final Map<String, Session> mByAccessToken = new HashMap<>();
    private final Map<String, Session> mByRefreshToken = new HashMap<>();
    private final SecureRandom mRandom = new SecureRandom();
    private int mLastPkey = 0;

    public static class Member {
        public final String pkey;
        /** The key the app names other members by. */
        public final String randomKey;
        public String email;
        public String password;
        public boolean emailConfirmed = false;
        /** Whether the member is shown the others as a grid instead of cards. */
        public boolean useGridView = false;
        /** Code of the last confirmation mail, null when none is open. */
        public String emailCode;
        /** Code of the last password-reset mail, null when none is open. */
        public String passwordResetCode;
        public String deviceToken = "";
        /** The day (yyyy-MM-dd) the daily reminder was last handed out. */
        public String lastReminderDay = "";
        /** Profile fields under the names the app reads them by (name, gender, birthday ...). */
        public final JSONObject profile = new JSONObject();
        /** The sign-in methods (facebook, google, line) linked to the account; none at sign-up by e-mail. */
        public final List<String> linkedAccounts = new ArrayList<>();

        Member(String pkey, String randomKey) {
            this.pkey = pkey;
            this.randomKey = randomKey;
        }

        /** Stores a profile field, trimmed (null as ""). */
        public void set(String key, String value) {
            put(profile, key, value == null ? "" : value.trim());
        }

        /**
         * The member's own profile as the app's Member(JSONObject) reads it: the profile fields,
         * keys, e-mail and the age worked out from the birthday.
         */
        public JSONObject ownData() {
            JSONObject data = publicData();
            put(data, "email", email);
            put(data, "emailConfirmed", emailConfirmed);
            return data;
        }

        /** The profile as other members see it: no e-mail. */
        public JSONObject publicData() {
            JSONObject data = new JSONObject();
            for (Iterator<String> keys = profile.keys(); keys.hasNext(); ) {
                String key = keys.next();
                put(data, key, profile.opt(key));
            }
            put(data, "pkey", pkey);
            put(data, "randomKey", randomKey);
            String age = age(profile.optString("birthday", ""));
            if (!age.isEmpty()) put(data, "age", age);
            return data;
        }
    }

    public static class Session {
        public final Member member;
        public final String accessToken;
        public final String refreshToken;
        final long accessExpiry;
        final long refreshExpiry;

        Session(Member member, String accessToken, String refreshToken, long accessExpiry, long refreshExpiry) {
            this.member = member;
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
            this.accessExpiry = accessExpiry;
            this.refreshExpiry = refreshExpiry;
        }

        /**
         * Puts access_token, token_type, expires_in (seconds left, as a string) and
         * refresh_token into dict, as log-in style answers carry them; returns dict.
         */
        public JSONObject putTokens(JSONObject dict) {
            long secondsLeft = Math.max(0, (accessExpiry - System.currentTimeMillis() + 999) / 1000);
            put(dict, "access_token", accessToken);
            put(dict, "token_type", "Bearer");
            put(dict, "expires_in", String.valueOf(secondsLeft));
            put(dict, "refresh_token", refreshToken);
            return dict;
        }
    }

    public synchronized Member addMember(String email, String password) {
        Member member = new Member(String.valueOf(++mLastPkey), newToken().substring(0, 16));
        member.email = email;
        member.password = password;
        // No photo yet; the app's Member keeps "" for that.
        member.set("photo", "");
        // The account starts shown to others (accActive false: suspended by the member).
        put(member.profile, "accActive", true);
        members.add(member);
        return member;
    }

    /** Ends the member's sessions as well. */
    public synchronized void removeMember(Member member) {
        members.remove(member);
        endSessions(member);
    }

    /** E-mail addresses match ignoring case and surrounding spaces. */
    public synchronized Member memberByEmail(String email) {
        for (Member member : members) {
            if (member.email.equalsIgnoreCase(email.trim())) return member;
        }
        return null;
    }

    public synchronized Member memberByRandomKey(String randomKey) {
        for (Member member : members) {
            if (member.randomKey.equals(randomKey)) return member;
        }
        return null;
    }

    public synchronized Session newSession(Member member) {
        long now = System.currentTimeMillis();
        Session session = new Session(member, newToken(), newToken(), now + accessSeconds * 1000L, now + refreshSeconds * 1000L);
        mByAccessToken.put(session.accessToken, session);
        mByRefreshToken.put(session.refreshToken, session);
        return session;
    }

    /** Null for an unknown or expired access token. */
    public synchronized Session sessionForAccessToken(String accessToken) {
        Session session = mByAccessToken.get(accessToken);
        return session == null || session.accessExpiry <= System.currentTimeMillis() ? null : session;
    }

    /** Null for an unknown or expired refresh token. */
    public synchronized Session sessionForRefreshToken(String refreshToken) {
        Session session = mByRefreshToken.get(refreshToken);
        return session == null || session.refreshExpiry <= System.currentTimeMillis() ? null : session;
    }

    /** Replaces the session of the refresh token with a new one; null when the token is unknown or expired. */
    public synchronized Session refresh(String refreshToken) {
        Session old = sessionForRefreshToken(refreshToken);
        if (old == null) return null;
        endSession(old);
        return newSession(old.member);
    }

    public synchronized void endSession(Session session) {
        mByAccessToken.remove(session.accessToken);
        mByRefreshToken.remove(session.refreshToken);
    }

    public synchronized void endSessions(Member member) {
        mByAccessToken.values().removeIf(session -> session.member == member);
        mByRefreshToken.values().removeIf(session -> session.member == member);
    }

    /** The server's stand-in for sending mail: kept in the outbox and printed. */
    public synchronized void sendMail(String to, String subject, String text) {
        JSONObject mail = new JSONObject();
        put(mail, "to", to);
        put(mail, "subject", subject);
        put(mail, "text", text);
        outbox.add(mail);
        System.out.println("[stubserver mail] to " + to + ": " + subject + "\n" + text);
    }

    /** A six-digit code for mails. */
    public synchronized String newCode() {
        return String.format("%06d", mRandom.nextInt(1000000));
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "");
    }

    /** Whole years since a yyyy-MM-dd birthday (a time part is ignored); "" when unreadable. */
    static String age(String birthday) {
        if (birthday.length() < 10) return "";
        try {
            LocalDate date = LocalDate.parse(birthday.substring(0, 10).replace('/', '-'));
            return String.valueOf(Period.between(date, LocalDate.now()).getYears());
        } catch (DateTimeParseException e) {
            return "";
        }
    }

    /** JSONObject.put without the checked exception (it throws only for non-finite numbers). */
    public static JSONObject put(JSONObject object, String key, Object value) {
        try {
            return object.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
