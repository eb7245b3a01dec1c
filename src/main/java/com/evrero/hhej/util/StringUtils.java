/*
 * Offers a blank-text test, an unescaper for backslash-u sequences, and a joiner that splits a map
 * into two matching comma lists.
 */
package com.evrero.hhej.util;

import java.util.Map;

public class StringUtils {

    /**
     * Null, "" and blank text are empty.
     */
    public static boolean isEmpty(String str) {
        // trim removes only characters up to U+0020, so a full-width space still counts as text.
        return str == null || str.trim().length() == 0;
    }

    /**
     * Turns each backslash-u escape (four hex digits) into its character; the rest of the text is
     * kept as it is.
     */
    public static String decodeUnicode(String str) {
        if (str == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(str.length());
        int i = 0;
        while (i < str.length()) {
            char c = str.charAt(i);
            // i + 5 < length ensures all four digits exist before isHex reads them; a too-short
            // escape at the end is copied unchanged.
            if (c == '\\' && i + 5 < str.length() && str.charAt(i + 1) == 'u' && isHex(str, i + 2)) {
                sb.append((char) Integer.parseInt(str.substring(i + 2, i + 6), 16));
                i += 6;
            } else {
                sb.append(c);
                i++;
            }
        }
        return sb.toString();
    }

    private static boolean isHex(String str, int start) {
        for (int i = start; i < start + 4; i++) {
            if (Character.digit(str.charAt(i), 16) < 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * The keys joined by "," at index 0 and the values joined the same way at index 1.
     */
    public static String[] parseMapKeyAndValue(Map<String, String> map) {
        StringBuilder keys = new StringBuilder();
        StringBuilder values = new StringBuilder();
        // Both lists follow the map's own iteration order, so entry n of one matches entry n of
        // the other. An empty map gives two empty strings, a null prints as "null", and commas
        // inside keys or values are kept as they are.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (keys.length() > 0) {
                keys.append(",");
                values.append(",");
            }
            keys.append(entry.getKey());
            values.append(entry.getValue());
        }
        return new String[]{keys.toString(), values.toString()};
    }
}
