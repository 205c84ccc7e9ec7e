/*
 * Formats the current time and turns server date strings, millisecond and second timestamps, and
 * durations into display text. Incoming strings go through parse, which tries several patterns in
 * turn. reformat, and the getters built on it, fall back to the original text when no pattern
 * matches. All formatting uses the Chinese locale and the device's default time zone.
 */
package com.pridarel.swlx.android.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具；服务器时间格式为 yyyy-MM-dd HH:mm:ss
 */
public class DateUtils {
    /**
     * Tried in this order; the full date-time comes first because parsing accepts a matching
     * prefix, so "yyyy-MM-dd" would also take "2020-01-02 03:04:05" and drop the time.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"};
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static Date getNow() {
        return new Date();
    }

    /**
     * A new SimpleDateFormat is made per call, so no formatter instance is shared between threads.
     */
    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 解析服务器时间，无法解析时返回 null
     */
    private static Date parse(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        for (String pattern : PATTERNS) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
                // Strict parsing rejects out-of-range fields such as month 13 instead of rolling
                // them over.
                sdf.setLenient(false);
                // The first pattern that parses wins; "2020-01-02 03:04" fails the first pattern
                // and succeeds with the second.
                return sdf.parse(date.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    private static String reformat(String date, String pattern) {
        Date d = parse(date);
        // Unparseable text comes back unchanged, and null becomes "".
        return d == null ? (date == null ? "" : date) : format(pattern, d);
    }

    public static String getNowDateStr(String pattern) {
        return format(pattern, getNow());
    }

    public static String getNowYear() {
        return format("yyyy", getNow());
    }

    public static String getNowMonth() {
        return format("MM", getNow());
    }

    public static String getNowDay() {
        return format("dd", getNow());
    }

    public static String getNowMonthDay() {
        return format("MM-dd", getNow());
    }

    public static String getNowYearMonthDay() {
        return format("yyyy-MM-dd", getNow());
    }

    /**
     * 时间字符串转毫秒时间戳，无法解析时为 0
     */
    public static long getTimestamp(String date) {
        Date d = parse(date);
        return d == null ? 0 : d.getTime();
    }

    /**
     * 毫秒时间戳转 yyyy-MM-dd HH:mm
     */
    public static String getTimestampToTime(long timestamp) {
        return format("yyyy-MM-dd HH:mm", new Date(timestamp));
    }

    public static String getYearMonthDay(String date) {
        return reformat(date, "yyyy-MM-dd");
    }

    public static String getYearMonthDayHour(String date) {
        return reformat(date, "yyyy-MM-dd HH:mm");
    }

    public static String getMonthDayHour(String date) {
        return reformat(date, "MM-dd HH:mm");
    }

    /**
     * 日期对应的星期，如 "星期一"
     */
    public static String getWeek(String date) {
        Date d = parse(date);
        if (d == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes WEEKS starting at 星期日.
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 秒级时间戳转 HH:mm，非正数返回空字符串
     */
    public static String getHourMinute(long seconds) {
        if (seconds <= 0) {
            return "";
        }
        // Multiplying seconds by 1000 gives the milliseconds that Date expects.
        return format("HH:mm", new Date(seconds * 1000));
    }

    /**
     * "HH:mm:ss" 或 "mm:ss" 转秒数
     */
    public static long getSeconds(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        long seconds = 0;
        for (String part : time.trim().split(":")) {
            // Each field shifts the running total by 60: "01:02:03" gives (1*60+2)*60+3 = 3723,
            // and "02:05" gives 125. A non-numeric field makes Long.parseLong throw
            // NumberFormatException.
            seconds = seconds * 60 + Long.parseLong(part.trim());
        }
        return seconds;
    }

    /**
     * 秒数转时长，如 3725 → "1小时2分5秒"
     */
    public static String getDurationDHMS(long seconds) {
        long day = seconds / 86400;
        long hour = seconds % 86400 / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        StringBuilder sb = new StringBuilder();
        if (day > 0) {
            sb.append(day).append("天");
        }
        // Once a larger unit is shown, smaller ones appear even when zero: 3605 gives "1小时0分5秒",
        // while 5 gives just "5秒".
        if (day > 0 || hour > 0) {
            sb.append(hour).append("小时");
        }
        if (day > 0 || hour > 0 || minute > 0) {
            sb.append(minute).append("分");
        }
        sb.append(second).append("秒");
        return sb.toString();
    }

    /**
     * 秒数转 mm:ss，满一小时为 HH:mm:ss
     */
    public static String calcHourMinuteSecnds(long seconds) {
        long hour = seconds / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        // E.g. 3725 gives "01:02:05" and 125 gives "02:05"; hours above 99 simply print more
        // digits.
        if (hour > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minute, second);
    }

    /**
     * 秒数转 HH:mm:ss
     */
    public static String calcDefaultHourMinuteSecnds(long seconds) {
        long hour = seconds / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        // Always three fields, e.g. 59 gives "00:00:59".
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
    }
}
