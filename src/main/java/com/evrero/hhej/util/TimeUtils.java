/*
 * Formats a count of seconds as a duration string, picking the largest unit reached: seconds,
 * minutes, hours or days. The three methods share the thresholds 60, 3600 and 86400 but differ in
 * whether seconds show for days and whether unit words or colons are used.
 */
package com.evrero.hhej.util;

public class TimeUtils {
    public static String getDurationInString(int dur) {
        // Negative values also land here and are printed unchanged.
        if (dur < 60) {
            return dur + "秒";
        } else if (dur < 60 * 60) {
            int hour = dur/60;
            int minutes = dur%60;
            return hour + "分钟" + minutes + "秒";
        } else if (dur < 24*60*60) {
            // Despite its name, day holds whole hours; 3725 gives 1 with remainder 125, then 2
            // minutes and 5 seconds, so "1小时2分钟5秒".
            int day = dur/3600;
            int d = dur%3600;
            int minutes = d/60;
            int sec = d%60;
            return day + "小时" + minutes + "分钟" + sec + "秒";
        }
        int days = dur/(24*60*60);
        int hour = dur%(24*60*60)/3600;
        // Since 86400 is a multiple of 3600, dur%3600 is the leftover within the hour; 90061 gives
        // "1天1小时1分钟1秒".
        int d = dur%3600;
        int minutes = d/60;
        int sec = d%60;
        return days + "天" + hour + "小时" + minutes + "分钟" + sec + "秒";
    }
    /**
     * Same as getDurationInString except that the day branch drops the seconds.
     */
    public static String getDurationInString1(int dur) {
        if (dur < 60) {
            return dur + "秒";
        } else if (dur < 60 * 60) {
            int hour = dur/60;
            int minutes = dur%60;
            return hour + "分钟" + minutes + "秒";
        } else if (dur < 24*60*60) {
            int day = dur/3600;
            int d = dur%3600;
            int minutes = d/60;
            int sec = d%60;
            return day + "小时" + minutes + "分钟" + sec + "秒";
        }
        int days = dur/(24*60*60);
        int hour = dur%(24*60*60)/3600;
        int d = dur%3600;
        int minutes = d/60;
        return days + "天" + hour + "小时" + minutes + "分钟";
    }
    // 00:00:00
    public static String getDurationInString2(int dur) {
        // Under a minute only seconds are returned, zero-padded to two digits, so 5 gives "05".
        if (dur < 60) {
            if (dur < 10) {
                return "0" + dur;
            } else {
                return dur + "";
            }
        } else if (dur < 60 * 60) {
            // hour holds minutes and minutes holds seconds here; 125 gives "02:05".
            int hour = dur/60;
            int minutes = dur%60;
            String minutesPrefix = "";
            String secPrefix = "";
            if (hour < 10) {
                minutesPrefix = "0";
            }
            if (minutes < 10) {
                secPrefix = "0";
            }
            return  minutesPrefix + hour + ":" + secPrefix + minutes;
        } else if (dur < 24*60*60) {
            //小时
            int day = dur/3600;
            int d = dur%3600;
            int minutes = d/60;
            int sec = d%60;
            // Unlike the shorter range, these parts are not zero-padded: 3725 gives "1:2:5".
            return day + ":" + minutes + ":" + sec;
        }
        int days = dur/(24*60*60);
        int hour = dur%(24*60*60)/3600;
        int d = dur%3600;
        int minutes = d/60;
        return days + "天" + hour + "小时" + minutes + "分钟" ;
    }
}
