/*
 * Callbacks for scale, drag and fling gestures, given as float coordinates and velocities.
 */
package com.evrero.hhej.view;

public interface OnGestureListener {
    void onScale(float distanceX, float focusX, float focusY);

    void onDrag(float deltaX, float deltaY);

    void onFling(float startX, float startY, float velocityX, float velocityY);
}
