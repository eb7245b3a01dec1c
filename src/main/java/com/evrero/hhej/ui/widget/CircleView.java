/*
 * Draws a filled circle, centred and as large as fits inside the view, in a colour read from XML
 * attributes with red as the fallback. The paint is built once at construction and reused on every
 * draw.
 */
package com.evrero.hhej.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evrero.hhej.R;

public class CircleView extends View {

    private final Paint paint; // 正常状态下的画笔
    private int mBorderColor; // 画笔色

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        paint = new Paint();
        paint.setAntiAlias(true);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.circleview, defStyle, 0);
        // Reads the first attribute of the circleview styleable; recycle must follow so the
        // TypedArray goes back to the pool.
        mBorderColor = typedArray.getColor(0, Color.RED);
        typedArray.recycle();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onDraw(Canvas canvas) {
        int radius = getHeight() / 2;
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;

        // The radius is the smaller half-side: a 40×100 view gives cy 50 and cx 20, so the radius
        // becomes 20, and integer division turns a width of 41 into 20.
        if (radius > cx) {
            radius = cx;
        }

        paint.setColor(mBorderColor);
        paint.setStrokeWidth(2.0f);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy, radius, paint);

        super.onDraw(canvas);
    }
}
