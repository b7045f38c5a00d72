/*
 * Works with server times written as "yyyy-MM-dd HH:mm" in GMT+8. One method tells whether such an
 * expiry time is still ahead of now; the other moves such a time onto the device's offset for
 * display.
 */
package com.seldanex.android.content.helper;

import com.seldanex.android.content.module.Member;

import et.android.library.helper.util.GMT;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class MemberHelper {
    public ArrayList <Member> mMembers;

    public static boolean isVIP(String isVIPpre){
        try {
            if(isVIPpre == null || isVIPpre.trim().isEmpty())
                return false;

            TimeZone aTime = TimeZone.getTimeZone("GMT+8");
            SimpleDateFormat sdfTime = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            sdfTime.setTimeZone(aTime);

            Calendar  cal = new GregorianCalendar();
            cal.setTimeZone(aTime);
            // getTime gives an absolute instant, so the calendar's zone has no effect here. The
            // result is true only while now is strictly before the parsed expiry, and an
            // unparsable string gives false.
            if(cal.getTime().before(sdfTime.parse(isVIPpre.trim())))
                return true;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String toCurrentTimeZoneDate(String dateString) {
        if(dateString == null || dateString.trim().isEmpty())
            return "";
        try {
            long userMinute = GMT.getGMTOffsetMinute();
            int serverUTC = 8;
            long serverMinute = GMT.getGMTOffsetMinute(serverUTC);
            // The shift is the device offset minus the server offset, in minutes; if the GMT
            // helper reports 0 and 480, the shift is -480, so 10:00 becomes 02:00.
            long diffMinute = userMinute - serverMinute;
            if(diffMinute == 0)
                return dateString;

            String serverTimezone = "GMT+" + serverUTC;
            TimeZone serverTimeZone = TimeZone.getTimeZone(serverTimezone);

            SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            serverFormat.setTimeZone(serverTimeZone);

            Date  receivedDate = serverFormat.parse(dateString.trim());
            Calendar  cal = new GregorianCalendar();
            cal.setTimeZone(serverTimeZone);
            cal.setTime(receivedDate);
            cal.add(Calendar.MINUTE,(int) diffMinute);
            // Formatting in the server zone after adding the shift yields the device's wall-clock
            // time; a parse failure falls through to an empty string.
            return serverFormat.format(cal.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }
}
