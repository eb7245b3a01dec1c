/*
 * Takes the first two runs of digits in the text as the year and the month, and compares them with
 * the device clock.
 */
package com.evrero.hhej.utils;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Age from a birth date such as "1985-06-01 00:00:00" or "1985年06月".
 */
public class AgeUtils {

    /**
     * Full years since the birth year and month; 0 when no year can be read.
     */
    public static int getAge(String birthdate) {
        if (birthdate == null) {
            return 0;
        }
        Matcher m = Pattern.compile("\\d+").matcher(birthdate);
        if (!m.find()) {
            return 0;
        }
        int year = Integer.parseInt(m.group());
        // Without a second number, the month counts as January, so the birthday counts as passed.
        int month = m.find() ? Integer.parseInt(m.group()) : 1;
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - year;
        // Calendar months start at 0, hence the + 1; for example, if the birth month is 6 and the
        // month now is 3, the year difference drops by one.
        if (now.get(Calendar.MONTH) + 1 < month) {
            age--;
        }
        // A birth year in the future gives 0 rather than a negative age.
        return Math.max(age, 0);
    }
}
