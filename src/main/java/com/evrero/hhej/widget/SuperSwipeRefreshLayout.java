/*
 * Adds no behaviour of its own: both constructors pass straight to SwipeRefreshLayout, so layouts
 * can use this class name and get the library's refresh handling.
 */
package com.evrero.hhej.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The pull-to-refresh layout of the home, company and web screens; it behaves as SwipeRefreshLayout.
 */
public class SuperSwipeRefreshLayout extends SwipeRefreshLayout {

    public SuperSwipeRefreshLayout(Context context) {
        super(context);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
