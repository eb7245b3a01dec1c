/*
 * Shrinks, shifts and fades pages as they move away from the centre. Scale falls linearly with
 * distance but never below 0.85, the shift pulls the smaller page back toward the centre, and
 * alpha is scale mapped onto 0.9 to 1, e.g. scale 0.9 gives about 0.933.
 */
package com.evrero.hhej.ui.widget.banner.transform;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class ZoomOutSlideTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.9f;

    @Override
    public void transformPage(View view, float position) {

        if (position >= -1 || position <= 1) {

            // Modify the default slide transition to shrink the page as well

            float height = view.getHeight();
            float width = view.getWidth();
            // E.g. position 0.1 gives 0.9, and any position of 0.15 or more in either direction
            // gives the floor of 0.85.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));

            float vertMargin = height * (1 - scaleFactor) / 2;
            float horzMargin = width * (1 - scaleFactor) / 2;

            ViewHelper.setPivotY(view, 0.5f * height);

            if (position < 0) {
                // Left pages move right and right pages move left by the horizontal margin minus
                // half the vertical one, e.g. a 1000x800 page at scale 0.85 has margins 75 and 60,
                // so it shifts by 45.
                ViewHelper.setTranslationX(view, horzMargin - vertMargin / 2);
            } else {
                ViewHelper.setTranslationX(view, -horzMargin + vertMargin / 2);
            }

            // Scale the page down (between MIN_SCALE and 1)
            ViewHelper.setScaleX(view, scaleFactor);
            // Both axes use the same factor, so the page keeps its aspect ratio.
            ViewHelper.setScaleY(view, scaleFactor);

            // Fade the page relative to its size.
            ViewHelper.setAlpha(view, MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
        }
    }
}
