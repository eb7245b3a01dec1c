/*
 * Validates phone numbers and email addresses with precompiled regular expressions anchored at
 * both ends, so the whole string must match. A null input returns false instead of reaching the
 * matcher.
 */
package com.evrero.hhej.util;

import java.util.regex.Pattern;

public class CheckUtils {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * An optional area code of 3 or 4 digits starting with 0, with an optional dash; then 7 or 8
     * digits; then an optional dash followed by an extension of 1 to 6 digits.
     */
    private static final Pattern TELEPHONE = Pattern.compile("^(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?$");
    /**
     * The domain needs at least one dot-separated label after the first one, so a bare host name
     * is rejected.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobile(String str) {
        return str != null && MOBILE.matcher(str).matches();
    }

    /**
     * A fixed-line number, with or without area code and extension.
     */
    public static boolean isTelephone(String str) {
        return str != null && TELEPHONE.matcher(str).matches();
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str).matches();
    }
}
