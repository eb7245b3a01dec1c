/*
 * Keeps one checked flag and draws from it. setChecked and toggle change the flag and invalidate
 * only on a real change. onMeasure asks for 22dp, and onDraw paints either a ring or a filled disc
 * with a tick. There is no animation: toggle(boolean) flips the state at once whatever the flag.
 * Colours are read from resources once, at construction.
 */
package com.evrero.hhej.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import androidx.core.content.ContextCompat;

import com.evrero.hhej.R;

/**
 * A round check box: an empty ring when unchecked, a filled circle with a check mark when checked.
 * It takes no touch itself, so that a tap reaches the list row it sits in; the row toggles it.
 */
public class SmoothCheckBox extends View implements Checkable {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mCheckPath = new Path();
    private final int mCheckedColor;
    private final int mUncheckedColor;
    private final int mTickColor;
    private boolean mChecked;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCheckedColor = ContextCompat.getColor(context, R.color.view_check_checked);
        mUncheckedColor = ContextCompat.getColor(context, R.color.view_check_unchecked);
        mTickColor = ContextCompat.getColor(context, R.color.view_check_tick);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // Not clickable and not focusable, so taps and focus fall through to the enclosing row.
        setClickable(false);
        setFocusable(false);
    }

    @Override
    public void setChecked(boolean checked) {
        // An equal value is ignored, so it causes no redraw.
        if (mChecked != checked) {
            mChecked = checked;
            invalidate();
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    /** Flips the state; the animate flag is accepted for the callers, the change shows at once. */
    public void toggle(boolean animate) {
        toggle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 22dp, for example 66px at density 3. resolveSize uses the parent's size for an exact
        // spec and the smaller of the two for an at-most spec.
        int size = (int) (getResources().getDisplayMetrics().density * 22);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stroke width is 2dp.
        float stroke = getResources().getDisplayMetrics().density * 2;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // One stroke of margin keeps the stroke inside the view. For example, a 44px view at
        // density 2 has a stroke of 4 and r of 18.
        float r = Math.min(cx, cy) - stroke;
        if (mChecked) {
            // The paint is shared between shapes, so style, width and colour are set before each
            // one; the previous draw may have left other values.
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mCheckedColor);
            canvas.drawCircle(cx, cy, r, mPaint);
            mCheckPath.reset();
            // The tick runs from (cx - 0.5r, cy) down to (cx - 0.1r, cy + 0.4r) and then up to (cx
            // + 0.5r, cy - 0.35r), since y grows downward.
            mCheckPath.moveTo(cx - r * 0.5f, cy);
            mCheckPath.lineTo(cx - r * 0.1f, cy + r * 0.4f);
            mCheckPath.lineTo(cx + r * 0.5f, cy - r * 0.35f);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(stroke);
            mPaint.setColor(mTickColor);
            canvas.drawPath(mCheckPath, mPaint);
        } else {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(stroke);
            mPaint.setColor(mUncheckedColor);
            canvas.drawCircle(cx, cy, r, mPaint);
        }
    }
}
