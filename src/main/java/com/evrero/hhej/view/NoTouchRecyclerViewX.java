/*
 * Both touch hooks return false, so the list neither scrolls by finger nor handles taps on its
 * items.
 */
package com.evrero.hhej.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView inside a list row that takes no touch, so that a tap reaches the row around it.
 */
public class NoTouchRecyclerViewX extends RecyclerView {

    public NoTouchRecyclerViewX(Context context) {
        super(context);
    }

    public NoTouchRecyclerViewX(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Never intercepts, so a touch is not taken away from the children.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false for the down event gives the whole gesture back to the row around the
        // list.
        return false;
    }
}
