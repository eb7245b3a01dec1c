/*
 * Detects a software navigation bar and its height by comparing the display's real size with the
 * size the app window is given. Both methods read fresh metrics on every call.
 */
package com.evrero.hhej.util;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class NavigationBarUtil {

    /**
     * True when the screen shows a software navigation bar: the real display is larger than the
     * part given to the app.
     */
    public static boolean hasSoftKeys(WindowManager windowManager) {
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        display.getRealMetrics(real);
        DisplayMetrics shown = new DisplayMetrics();
        display.getMetrics(shown);
        // A side bar in landscape shows up only as a width difference, so a difference in either
        // dimension counts.
        return real.widthPixels - shown.widthPixels > 0 || real.heightPixels - shown.heightPixels > 0;
    }

    /**
     * The height in pixels the navigation bar takes from the bottom of the screen.
     */
    public static int getNavigationBarHeight(WindowManager windowManager) {
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        display.getRealMetrics(real);
        DisplayMetrics shown = new DisplayMetrics();
        display.getMetrics(shown);
        // Only the height difference is used, so real 2340 and shown 2208 gives 132, and a side
        // bar in landscape gives 0.
        return Math.max(0, real.heightPixels - shown.heightPixels);
    }
}
