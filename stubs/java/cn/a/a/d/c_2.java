/*
 * Stand-in for the date helper of the wheel picker library (not served by any registry): the
 * members the app calls, under the names it calls them by. Dates as ints are yyyyMMdd.
 */
package cn.a.a.d;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class c_2 {

    private static final long DAY = 24L * 60 * 60 * 1000;

    /** Today as yyyyMMdd. */
    public static int c() {
        return b(new Date());
    }

    /** The date as yyyyMMdd. */
    public static int b(Date date) {
        return Integer.parseInt(a(date, "yyyyMMdd"));
    }

    /** Whole days from one yyyyMMdd date to another. */
    public static int a(int from, int to) {
        Date start = a(String.valueOf(from), "yyyyMMdd");
        Date end = a(String.valueOf(to), "yyyyMMdd");
        return (int) Math.round((end.getTime() - start.getTime()) / (double) DAY);
    }

    /** The date moved by a number of days. */
    public static Date a(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    public static String a(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** The text read with the pattern; null when it doesn't match. */
    public static Date a(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Calendar b(String date, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(a(date, pattern));
        return calendar;
    }
}
