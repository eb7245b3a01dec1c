/*
 * Draws one horizontal dashed line across the full width of the view, centred vertically, with a
 * paint configured once in the constructor.
 */
package com.evrero.hhej.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evrero.hhej.R;

public class DashLineView extends View {


    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);


    public DashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mPaint.setColor(getResources().getColor(R.color.dash_line));
        mPaint.setStrokeWidth(3);
        // Dashes and gaps alternate at 5 pixels each, starting with a dash at phase 0.
        mPaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));
    }


    @Override
    protected void onDraw(Canvas canvas) {
        float x, y;
        // Integer division, so a height of 7 puts the line on row 3.
        x = getHeight() / 2;
        y = getWidth();
        // 画虚线
        canvas.drawLine(0, x, y, x, mPaint);
    }
}
