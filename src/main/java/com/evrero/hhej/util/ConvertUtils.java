/*
 * Converts dp to pixels using the screen density; adding 0.5 makes the int cast round to the
 * nearest pixel.
 */
package com.evrero.hhej.util;

import android.content.Context;

public class ConvertUtils {

    public static int toPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
