/*
 * Contract for a detector: takes touch events, registers a listener, reports scaling.
 */
package com.evrero.hhej.view;

import android.view.MotionEvent;

public interface GestureDetector {
    boolean onTouchEvent(MotionEvent mEvent);

    void setOnGestureListener(OnGestureListener l);

    boolean isScaling();
}
