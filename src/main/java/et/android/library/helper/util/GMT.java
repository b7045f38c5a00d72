package et.android.library.helper.util;

import java.util.Locale;
import java.util.TimeZone;

/**
 * The device's offset from GMT, read from the default time zone at each call (daylight saving
 * included), so a zone change on the device shows at the next call.
 */
public class GMT {

    /**
     * Current offset in minutes, for example 480 for GMT+8 and -210 for GMT-3:30.
     */
    public static long getGMTOffsetMinute() {
        TimeZone timeZone = TimeZone.getDefault();
        return timeZone.getOffset(System.currentTimeMillis()) / 60000L;
    }

    /**
     * The offset in minutes of a whole-hour zone, for example 8 gives 480.
     */
    public static long getGMTOffsetMinute(int hours) {
        return hours * 60L;
    }

    /**
     * Current offset as text, for example "+08:00" or "-03:30".
     */
    public static String getGMTOffset() {
        long minutes = getGMTOffsetMinute();
        String sign = minutes < 0 ? "-" : "+";
        minutes = Math.abs(minutes);
        return String.format(Locale.US, "%s%02d:%02d", sign, minutes / 60, minutes % 60);
    }
}
