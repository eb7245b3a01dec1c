/*
 * Adds a centered TextView at the banner's bottom right and keeps its text on "page/total". The
 * ViewPager listener updates it on each page change, and onSourceSet resets it to page one
 * whenever a new list is set.
 */
package com.evrero.hhej.ui.widget.banner.widget.Banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evrero.hhej.ui.widget.banner.widget.Banner.base.BaseBanner;

/**
 * Banner with a page indicator ("1/3") at its bottom right; onTitleSlect is told of each page shown.
 */
public abstract class BaseIndicatorBanner<E, T extends BaseIndicatorBanner<E, T>> extends BaseBanner<E, T> {
    private final TextView mIndicator;

    public BaseIndicatorBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mIndicator = new TextView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(ALIGN_PARENT_RIGHT);
        mIndicator.setGravity(Gravity.CENTER);
        addView(mIndicator, lp);
        getViewPager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
    }

    /**
     * Called after the indicator text is set, with the indicator view and the 0-based page, so a
     * subclass can restyle it or replace its text. It is never called for an empty list.
     */
    public abstract void onTitleSlect(TextView tv, int position);

    @Override
    protected void onSourceSet() {
        showPosition(0);
    }

    private void showPosition(int position) {
        // The position is 0-based, so the second of three pages shows "2/3"; an empty list blanks
        // the text.
        mIndicator.setText(mDatas.isEmpty() ? "" : (position + 1) + "/" + mDatas.size());
        if (!mDatas.isEmpty()) {
            onTitleSlect(mIndicator, position);
        }
    }
}
