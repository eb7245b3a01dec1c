/*
 * Small UI helpers: a dp to px conversion, a tap counter kept in static state, and a text fitter.
 */
package com.evrero.hhej.util;

import android.content.Context;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

public class Utils {
    /**
     * How many quick repeat taps in a row isFastClick() has counted; callers set it back to 0
     * once they have reacted.
     */
    public static int num = 0;

    private static final long FAST_CLICK_INTERVAL = 1000;
    /**
     * Shared by every caller, so taps on different buttons count against each other.
     */
    private static long lastClickTime;

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 +
        // 0.5, which gives 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * True when this tap follows the previous one within a second.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Taps at 0, 400 and 900 ms give num 0, 1 and 2; a tap at 2000 ms resets num to 0 and
        // returns false.
        if (now - lastClickTime < FAST_CLICK_INTERVAL) {
            num++;
        } else {
            num = 0;
        }
        lastClickTime = now;
        return num > 0;
    }

    /**
     * Shows the text, shrinking the text size until it fits into maxWidth pixels.
     */
    public static void adjustTvTextSize(TextView tv, int maxWidth, String text) {
        int avail = maxWidth - tv.getPaddingLeft() - tv.getPaddingRight();
        if (text != null && avail > 0) {
            TextPaint paint = new TextPaint(tv.getPaint());
            float size = tv.getTextSize();
            paint.setTextSize(size);
            // Shrinks one pixel at a time and stops at 1 px, so very long text may still overflow.
            while (size > 1 && paint.measureText(text) > avail) {
                size--;
                paint.setTextSize(size);
            }
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        tv.setText(text);
    }
}
