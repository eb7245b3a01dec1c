// Stand-in for happy-bubble's Util (com.github.xujiaji:happy-bubble is not served by the Maven registry), written from this app's callers.
package com.xujiaji.happybubble;

import android.content.Context;

/**
 * Unit conversion for bubble sizes.
 */
public class Util {

    /** dp to whole pixels for this context's display. */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
