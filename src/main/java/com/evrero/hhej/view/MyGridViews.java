/*
 * Replaces the height spec and passes the width spec on unchanged.
 */
package com.evrero.hhej.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that is as tall as all its rows, for use inside a ScrollView or a list row.
 */
public class MyGridViews extends GridView {

    public MyGridViews(Context context) {
        super(context);
    }

    public MyGridViews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A huge AT_MOST height makes GridView measure all rows and take their sum; shifting right
        // by two leaves room for the mode bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
