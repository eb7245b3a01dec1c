/*
 * A draggable layout that still lets its children receive taps. onInterceptTouchEvent records the
 * down event and passes it on, and it takes over the gesture only once a move passes the touch
 * slop. From then on, onTouchEvent drags the layout through its translation, clamped to the
 * parent. A touch that no child takes comes straight to onTouchEvent, which records its own down
 * event and raises a click when the finger lifts without dragging. Both paths share startTouch, so
 * the start values are the same either way.
 */
package com.evrero.hhej.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A floating layout that the finger can drag around inside its parent. A touch that does not move
 * beyond the touch slop stays a click.
 */
public class DragLineLayout extends LinearLayout {

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mStartTranslationX;
    private float mStartTranslationY;
    private boolean mDragging;

    public DragLineLayout(Context context) {
        this(context, null);
    }

    public DragLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                // The down event is not intercepted, so a child under the finger gets it and can
                // still be clicked.
                return false;
            case MotionEvent.ACTION_MOVE:
                // Once this returns true, the child receives a cancel and the following moves come
                // to onTouchEvent.
                return movedBeyondSlop(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the down event.
                startTouch(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                // After interception, the first event here is a move rather than a down. The start
                // values come from the startTouch call in onInterceptTouchEvent, and because that
                // move is already past the slop, the drag begins at once.
                if (mDragging || movedBeyondSlop(ev)) {
                    mDragging = true;
                    moveTo(mStartTranslationX + ev.getRawX() - mDownX, mStartTranslationY + ev.getRawY() - mDownY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    // Every event is consumed here, so the click has to be raised by hand.
                    performClick();
                }
                mDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void startTouch(MotionEvent ev) {
        mDownX = ev.getRawX();
        mDownY = ev.getRawY();
        mStartTranslationX = getTranslationX();
        mStartTranslationY = getTranslationY();
        mDragging = false;
    }

    private boolean movedBeyondSlop(MotionEvent ev) {
        // Either axis alone counts. For example, with a slop of 8, a move of 9px in x and 0 in y
        // is past the slop.
        return Math.abs(ev.getRawX() - mDownX) > mTouchSlop || Math.abs(ev.getRawY() - mDownY) > mTouchSlop;
    }

    /** Moves the layout, keeping it inside its parent. */
    private void moveTo(float translationX, float translationY) {
        if (getParent() instanceof View) {
            View parent = (View) getParent();
            // Clamped so the layout stays inside the parent: between -left and parentWidth -
            // right, and between -top and parentHeight - bottom.
            translationX = Math.max(-getLeft(), Math.min(parent.getWidth() - getRight(), translationX));
            translationY = Math.max(-getTop(), Math.min(parent.getHeight() - getBottom(), translationY));
        }
        setTranslationX(translationX);
        setTranslationY(translationY);
    }
}
