/*
 * Parsing is strict and goes through parseDate(String, String), which the multi-pattern parser,
 * the day-range builder, the weekday lookup and the display formatter all share. Every method
 * returns a neutral value ("", null, 0 or an empty list) instead of throwing when a string cannot
 * be read. Calendar arithmetic uses the device's default time zone, and formatting always uses
 * Locale.CHINA.
 */
package com.evrero.hhej.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date formatting and arithmetic on the app's "yyyy-MM-dd[ HH:mm:ss]" date strings.
 */
public class DateUtils {

    /**
     * The longest pattern is listed first because parse reads from the start and ignores trailing
     * text. If "yyyy-MM-dd" came first, it would accept a string that has a time and silently drop
     * the time.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
    private static final String[] WEEK_NAMES = {"一", "二", "三", "四", "五", "六", "日"};

    public static String formatDate(Date date, String pattern) {
        // A new SimpleDateFormat is made on every call because SimpleDateFormat keeps internal
        // state and must not be shared between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** Reformats a date string (see {@link #parseDate(String)}); "" when it cannot be read. */
    public static String formatDate(String date, String pattern) {
        Date d = parseDate(date);
        return d == null ? "" : formatDate(d, pattern);
    }

    /** Reads "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd"; null when none fits. */
    public static Date parseDate(String date) {
        for (String pattern : PATTERNS) {
            Date d = parseDate(date, pattern);
            if (d != null) {
                return d;
            }
        }
        return null;
    }

    /** null when the string is empty or does not fit the pattern. */
    public static Date parseDate(String date, String pattern) {
        // Blank input returns null directly, and other input is trimmed, so surrounding spaces do
        // not make parsing fail.
        if (date == null || date.trim().isEmpty()) {
            return null;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            // Strict mode rejects out-of-range fields, such as month 13 or day 32, instead of
            // rolling them over into the following month or year.
            format.setLenient(false);
            return format.parse(date.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * end minus start, in the given unit: 1 minutes, 2 hours, 3 days, any other value milliseconds.
     * 0 when either date is missing.
     */
    public static long calculateDifference(Date start, Date end, int unit) {
        if (start == null || end == null) {
            return 0;
        }
        // Integer division truncates toward zero: a difference of 90 minutes with unit 2 gives 1
        // hour. When end comes before start, the result is negative, so -90 minutes gives -1.
        long diff = end.getTime() - start.getTime();
        switch (unit) {
            case 1:
                return diff / (60 * 1000L);
            case 2:
                return diff / (60 * 60 * 1000L);
            case 3:
                return diff / (24 * 60 * 60 * 1000L);
            default:
                return diff;
        }
    }

    /** Every day from start to end, both included, as "yyyy-MM-dd". */
    public static List<String> dateParse(String start, String end) {
        List<String> days = new ArrayList<>();
        Date from = parseDate(start, "yyyy-MM-dd");
        Date to = parseDate(end, "yyyy-MM-dd");
        if (from == null || to == null) {
            return days;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(from);
        // The loop uses "not after" so that the end day is included. Both bounds are parsed at
        // midnight, and a start later than the end gives an empty list.
        while (!c.getTime().after(to)) {
            days.add(formatDate(c.getTime(), "yyyy-MM-dd"));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /** Day of the week of a "yyyy-M-d" date: 1 Monday ... 7 Sunday; 0 when it cannot be read. */
    public static int getDayOfWeek(String date) {
        // "M" and "d" accept both one- and two-digit fields, so padded and unpadded dates both
        // parse.
        Date d = parseDate(date, "yyyy-M-d");
        if (d == null) {
            return 0;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        int day = c.get(Calendar.DAY_OF_WEEK);
        // Calendar counts Sunday as 1 and Saturday as 7. Subtracting 1 turns Monday (2) into 1 and
        // Saturday (7) into 6, and Sunday is moved to 7.
        return day == Calendar.SUNDAY ? 7 : day - 1;
    }

    /** The Chinese name of a weekday numbered as in {@link #getDayOfWeek}: 1 gives "一", 7 gives "日". */
    public static String getWeekStr(int day) {
        // Any number outside 1 to 7, including the 0 that getDayOfWeek returns on failure, gives
        // "".
        return day >= 1 && day <= 7 ? WEEK_NAMES[day - 1] : "";
    }

    /** "yyyy-MM-dd" shown as "yyyy年MM月dd日", "yyyy-MM" as "yyyy年MM月"; anything else as it is. */
    public static String getShowDate(String date) {
        Date d = parseDate(date, "yyyy-MM-dd");
        if (d != null) {
            return formatDate(d, "yyyy年MM月dd日");
        }
        // The month-only pattern is tried second because it would also accept a full date,
        // ignoring the day that follows.
        d = parseDate(date, "yyyy-MM");
        if (d != null) {
            return formatDate(d, "yyyy年MM月");
        }
        return date;
    }

    /** Today plus the given number of days (minus when negative), as "yyyy-MM-dd". */
    public static String plusOrMinusCurrentDate(int days) {
        Calendar c = Calendar.getInstance();
        // Calendar.add carries across month and year ends, so adding 1 on the last day of a month
        // gives the first day of the next month.
        c.add(Calendar.DAY_OF_MONTH, days);
        return formatDate(c.getTime(), "yyyy-MM-dd");
    }
}
