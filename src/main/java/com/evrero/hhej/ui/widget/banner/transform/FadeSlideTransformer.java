package com.evrero.hhej.ui.widget.banner.transform;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class FadeSlideTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {

        // Translation is forced to 0 so pages keep the pager's normal slide and only alpha
        // changes.
        ViewHelper.setTranslationX(view, 0);

        // Alpha falls linearly with distance from the centre: position -0.25 gives 0.75, and -1, 1
        // or beyond gives 0.
        if (position <= -1.0F || position >= 1.0F) {
            // This page is way off-screen.
            ViewHelper.setAlpha(view, 0);
        } else if (position == 0.0F) {
            // This page is centered.
            ViewHelper.setAlpha(view, 1);
        } else {
            // position is between -1 to 0 OR 0 to 1.
            ViewHelper.setAlpha(view, 1 - Math.abs(position));
        }
    }
}
