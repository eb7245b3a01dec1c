/*
 * Page transformer that tilts each page about its Y axis by -30 degrees per unit of position, e.g.
 * position 0.5 gives -15.
 */
package com.evrero.hhej.ui.widget.banner.transform;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class FlowTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {

        ViewHelper.setRotationY(page, position * -30);
    }
}
