/*
 * Rotates each page about the middle of its bottom edge, in proportion to how far it sits from the
 * centre.
 */
package com.evrero.hhej.ui.widget.banner.transform;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class RotateDownTransformer implements ViewPager.PageTransformer {
    private static final float ROT_MOD = -15f;

    @Override
    public void transformPage(View page, float position) {
        final float width = page.getWidth();
        final float height = page.getHeight();
        // ROT_MOD times -1.25 gives 18.75 degrees per unit of position, e.g. position -1 gives
        // -18.75 and position 1 gives 18.75.
        final float rotation = ROT_MOD * position * -1.25f;

        ViewHelper.setPivotX(page, width * 0.5f);
        ViewHelper.setPivotY(page, height);
        ViewHelper.setRotation(page, rotation);
    }
}
