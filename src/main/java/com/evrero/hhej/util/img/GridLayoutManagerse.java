/*
 * Adds a switch that can turn off vertical scrolling, while still deferring to the grid's own
 * orientation check.
 */
package com.evrero.hhej.util.img;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * GridLayoutManager whose vertical scrolling can be switched off (for a grid inside a scrolling page).
 */
public class GridLayoutManagerse extends GridLayoutManager {

    private boolean isScrollEnabled = true;

    public GridLayoutManagerse(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // When the switch is off, the grid ignores vertical drags; horizontal scrolling is
        // untouched.
        return isScrollEnabled && super.canScrollVertically();
    }
}
