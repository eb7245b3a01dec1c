/*
 * Rotates each page about the middle of its top edge by -15 degrees per unit of position, after
 * clearing any horizontal translation.
 */
package com.evrero.hhej.ui.widget.banner.transform;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class RotateUpTransformer implements ViewPager.PageTransformer {
    private static final float ROT_MOD = -15f;

    @Override
    public void transformPage(View page, float position) {
        final float width = page.getWidth();
        // E.g. position 1, a page just off to the right, gives -15 degrees, and position -0.5
        // gives 7.5.
        final float rotation = ROT_MOD * position;

        ViewHelper.setPivotX(page, width * 0.5f);
        ViewHelper.setPivotY(page, 0f);
        ViewHelper.setTranslationX(page, 0f);
        ViewHelper.setRotation(page, rotation);
    }
}
