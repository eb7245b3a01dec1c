/*
 * Follows one touch sequence. The down event records the raw finger position and the current
 * translation. A move past the touch slop switches to dragging, and the view then follows the
 * finger through its translation, clamped to the parent. The up event fires a click only if no
 * drag happened. Because translation is used, the layout position stays fixed, and each drag
 * starts from where the previous one ended.
 */
package com.evrero.hhej.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A floating image button that the finger can drag around inside its parent. A touch that does not
 * move beyond the touch slop stays a click.
 */
public class DragFloatActionButton extends AppCompatImageView {

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mStartTranslationX;
    private float mStartTranslationY;
    private boolean mDragging;

    public DragFloatActionButton(Context context) {
        this(context, null);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves, which would shift
                // view-local coordinates under the finger.
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                mStartTranslationX = getTranslationX();
                mStartTranslationY = getTranslationY();
                mDragging = false;
                // Returning true on the down event is what delivers the rest of the gesture here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Once dragging has started, it continues even if the finger comes back within the
                // slop.
                if (mDragging || Math.abs(ev.getRawX() - mDownX) > mTouchSlop || Math.abs(ev.getRawY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                    // New translation is the start translation plus the finger's travel. For
                    // example, a start of 20, a down at x 100 and the finger now at 150 give 70.
                    moveTo(mStartTranslationX + ev.getRawX() - mDownX, mStartTranslationY + ev.getRawY() - mDownY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    // Every event is consumed above, so the click has to be raised here.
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

    /** Moves the button, keeping it inside its parent. */
    private void moveTo(float translationX, float translationY) {
        if (getParent() instanceof View) {
            View parent = (View) getParent();
            // The translation is held between -left, which puts the view at the parent's left
            // edge, and parentWidth - right, which puts it at the right edge. For example, left
            // 100, right 200 and parent width 500 give a range of -100 to 300.
            translationX = Math.max(-getLeft(), Math.min(parent.getWidth() - getRight(), translationX));
            translationY = Math.max(-getTop(), Math.min(parent.getHeight() - getBottom(), translationY));
        }
        setTranslationX(translationX);
        setTranslationY(translationY);
    }
}
