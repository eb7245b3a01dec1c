/*
 * Converts dp to pixels through the context's display metrics, returning 0 for zero or negative
 * input.
 */
package com.evrero.hhej.ui.widget.badgeview.utils;

import android.content.Context;
import android.util.TypedValue;

public class ViewUtils {
    public static float dpToPx(Context context, float dp) {
        if (!(dp <= 0)) {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        } else {
            return 0;
        }
    }
}
