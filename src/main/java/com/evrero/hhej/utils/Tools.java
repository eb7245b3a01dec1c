/*
 * All helpers are stateless except the click clock. Sizes come from the system display metrics
 * rather than from a Context. The initial lookup maps a character through its GB2312 code onto the
 * parallel GB_BLOCKS and GB_LETTERS tables.
 */
package com.evrero.hhej.utils;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

import java.nio.charset.Charset;

/**
 * Small helpers of the older screens: sizes, double-click guard, name initials, version compare.
 */
public class Tools {

    /**
     * Separate from the clock in AppUtils; only isFastDoubleClick here reads and writes it.
     */
    private static long lastClickTime;

    /** Start of each initial's block in GB2312 (high byte * 256 + low byte); the last entry ends Z. */
    private static final int[] GB_BLOCKS = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614, 48119, 49062,
            49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698, 52980, 53689, 54481, 55290};
    /**
     * One letter per block, with no block for I, U or V; GB_BLOCKS has one entry more, so index i
     * + 1 stays in range.
     */
    private static final char[] GB_LETTERS = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'O',
            'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z'};

    public static int dip2px(float dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, which is 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenW() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * True when called again within half a second of the last call.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static void showShortInfo(Context context, String info) {
        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
    }

    /**
     * True when both versions are the same, so nothing needs updating.
     */
    public static boolean equalsVersion(String local, String remote) {
        // A null local always gives false, and so does a null remote when local is set.
        return local != null && local.equals(remote);
    }

    /**
     * The upper-case initial of the first character: a Latin letter itself, a common Chinese
     * character the initial of its reading; any other character is returned as it is.
     */
    public static String getFirstLetter(String name) {
        if (name == null || name.trim().length() == 0) {
            return "";
        }
        // Leading spaces are skipped before the first character is taken.
        char c = name.trim().charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(Character.toUpperCase(c));
        }
        // Any other character is encoded in GB2312; only a two-byte result can fall into a block.
        byte[] bytes = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        if (bytes.length == 2) {
            // Java bytes are signed, so & 0xff restores 0..255 before the two bytes form the code.
            int code = (bytes[0] & 0xff) * 256 + (bytes[1] & 0xff);
            for (int i = 0; i < GB_LETTERS.length; i++) {
                // Finds the block that holds the code; a code below the first start or at or past
                // the last entry falls through and the character itself is returned.
                if (code >= GB_BLOCKS[i] && code < GB_BLOCKS[i + 1]) {
                    return String.valueOf(GB_LETTERS[i]);
                }
            }
        }
        return String.valueOf(c);
    }
}
