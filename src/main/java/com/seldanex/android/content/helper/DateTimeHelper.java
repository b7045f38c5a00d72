/*
 * Turns epoch-millisecond timestamps into display text relative to the current day and converts
 * between date strings and timestamps. Day checks compare the Calendar year and day-of-year in the
 * default time zone, so two times minutes apart on either side of local midnight count as
 * different days.
 */
package com.seldanex.android.content.helper;

import android.content.Context;
import android.text.format.DateUtils;

import com.seldanex.android.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeHelper {

    private static final int FULL_DATE_FLAGS =
            DateUtils.FORMAT_SHOW_DATE |
                    DateUtils.FORMAT_SHOW_YEAR |
                    DateUtils.FORMAT_NUMERIC_DATE;

    /**
     * Used when the year is hidden: day and abbreviated month, with no year.
     */
    private static final int SHORT_DATE_FLAGS =
            DateUtils.FORMAT_SHOW_DATE |
                    DateUtils.FORMAT_NO_YEAR |
                    DateUtils.FORMAT_ABBREV_ALL;

    public static String readableTimeDifference(Context context, String prefix, long timestamp, boolean showYear){

        // 0 stands for the current moment; getLongFromDateStringY_M_D___H_M_S_S returns 0 on a
        // parse failure, so such strings show as just now.
        if (timestamp==0){
            return context.getString(R.string.general_just_now);
        }

        Date date = new Date(timestamp);

        if ((today(date))){
            // For a time earlier today the caller's prefix is returned unchanged, not a formatted
            // time.
            return prefix;
        } else if (yesterday(date)){
            return context.getString(R.string.general_yesterday);
        }

        if (showYear){
            return longToSlashD_M_Y(timestamp);
        } else {
            return DateUtils.formatDateTime(context, date.getTime(), SHORT_DATE_FLAGS);
        }

    }

    private static boolean today(Date date){
        return sameDay(date, new Date(System.currentTimeMillis()));
    }

    public static boolean sameDay(long s1, long s2){
        Date date1=new Date(s1);
        Date date2 =new Date(s2);

        return sameDay(date1, date2);
    }

    private static boolean sameDay(Date date1, Date date2){
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();

        cal1.setTime(date1);
        cal2.setTime(date2);

        boolean sameDay = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);

        return sameDay;
    }

    private static boolean yesterday(Date date){
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(date);
        cal2.setTime(new Date(System.currentTimeMillis()));
        // Calendar.add crosses year boundaries: on the first day of a year it moves to the last
        // day of the previous year, so both fields still match for that day.
        cal2.add(Calendar.DAY_OF_YEAR, -1);
        boolean sameDay = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);

        return sameDay;
    }

    public static long getLongFromDateStringY_M_D___H_M_S_S(String date){
        try {
            // Parsing uses the default time zone; text not matching the pattern is logged and
            // yields 0.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
            return sdf.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String longToSlashD_M_Y(long time){
        // Zero or negative times give an empty string.
        if (time > 0){
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            return sdf.format(time);
        }
        return "";
    }
}
