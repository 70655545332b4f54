/*
 * Turns a server timestamp into a relative Chinese label chosen by age and calendar day, and
 * returns the input unchanged when it cannot be parsed.
 */
package com.dorvolio.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间的友好显示
 */
public class DateUtils {

    /**
     * "yyyy-MM-dd HH:mm:ss" 显示为 刚刚 / n分钟前 / n小时前 / 昨天 HH:mm / MM-dd HH:mm / yyyy-MM-dd；无法解析时原样返回
     */
    public static String formatTime(String time) {
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return time;
        }
        // Counts whole minutes since the time, truncated, so 59.9 minutes counts as 59.
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        String day = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(date);
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (day.equals(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()))) {
            return minutes / 60 + "小时前";
        } else if (day.equals(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(System.currentTimeMillis() - 86400000L)))) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        } else if (day.substring(0, 4).equals(new SimpleDateFormat("yyyy", Locale.CHINA).format(new Date()))) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
