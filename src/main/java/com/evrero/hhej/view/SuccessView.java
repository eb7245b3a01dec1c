/*
 * Draws a success mark from one progress value between 0 and 1. start() animates that value over
 * 500 ms and invalidates on each update, and onDraw turns the current value into a partial ring
 * followed by a partial check. Before start() the progress is 0, so only a zero-sweep arc is
 * drawn. Calling start() again runs a fresh animator from 0.
 */
package com.evrero.hhej.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evrero.hhej.R;

/**
 * A circle with a check mark that draws itself in when {@link #start()} is called.
 */
public class SuccessView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mProgress;

    public SuccessView(Context context) {
        this(context, null);
    }

    public SuccessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(ContextCompat.getColor(context, R.color.view_success));
        // Stroke width is 4dp, for example 12px at density 3.
        mPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 4);
    }

    /** Draws the circle, then the check mark, over half a second. */
    public void start() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(500);
        animator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // One stroke width of margin keeps the round-capped ring inside the view. A view too small
        // for that margin gives r <= 0, and nothing is drawn.
        float r = Math.min(w, h) / 2f - mPaint.getStrokeWidth();
        if (r <= 0) {
            return;
        }
        float cx = w / 2f;
        float cy = h / 2f;
        // The first half of the progress draws the circle, the second half the check mark.
        float circle = Math.min(1f, mProgress * 2f);
        // The arc starts at -90 degrees, the top, and sweeps clockwise. For example, progress 0.25
        // gives circle 0.5 and a 180-degree half ring, and any progress of 0.5 or more gives the
        // full ring.
        canvas.drawArc(cx - r, cy - r, cx + r, cy + r, -90, 360 * circle, false, mPaint);
        if (mProgress > 0.5f) {
            // The check path is built on every frame from the current radius, so it always matches
            // the view's size.
            Path check = new Path();
            check.moveTo(cx - r * 0.5f, cy);
            check.lineTo(cx - r * 0.1f, cy + r * 0.4f);
            check.lineTo(cx + r * 0.5f, cy - r * 0.35f);
            PathMeasure measure = new PathMeasure(check, false);
            Path part = new Path();
            // The drawn share of the check is (progress - 0.5) * 2. Progress 0.75 draws the first
            // half of the path, and progress 1 draws all of it.
            measure.getSegment(0, measure.getLength() * (mProgress - 0.5f) * 2f, part, true);
            canvas.drawPath(part, mPaint);
        }
    }
}
