/*
 * Stand-in for the date helper library (not served by any registry): the members the app calls.
 */
package cn.common.util.date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** Whether the time (milliseconds) falls on today. */
    public static boolean isToday(long millis) {
        return format(new Date(millis), "yyyyMMdd").equals(format(Calendar.getInstance().getTime(), "yyyyMMdd"));
    }
}
