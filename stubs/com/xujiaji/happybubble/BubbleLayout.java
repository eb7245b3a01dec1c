// Stand-in for happy-bubble's BubbleLayout (com.github.xujiaji:happy-bubble is not served by the Maven registry), written from this app's callers.
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout drawn as a speech bubble: a rounded body with a border and a drop shadow, and an
 * arrow ("look") on its top or bottom edge. The children are padded so that they sit inside the
 * body. The arrow's base corners can be rounded (arrowTop* for an arrow on the top edge,
 * arrowDown* for one on the bottom edge).
 */
public class BubbleLayout extends FrameLayout {

    /**
     * Only the top and bottom edges are offered here; happy-bubble's Look also has LEFT and RIGHT,
     * which put the arrow on a side edge.
     */
    public enum Look {
        TOP, BOTTOM
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    private Look mLook = Look.BOTTOM;
    private int mLookPosition = -1;
    private int mLookWidth;
    private int mLookLength;
    private int mBubbleColor = Color.WHITE;
    private int mBubbleRadius;
    private int mBorderSize;
    private int mBorderColor = Color.WHITE;
    private int mShadowColor = Color.GRAY;
    private int mShadowRadius;
    private int mShadowY;
    private int mArrowTopLeftRadius;
    private int mArrowTopRightRadius;
    private int mArrowDownLeftRadius;
    private int mArrowDownRightRadius;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        // The attributes go to FrameLayout only; happy-bubble's BubbleLayout also reads its own
        // XML attributes for the arrow, colours, radius and shadow, so a layout file that sets
        // them changes nothing here.
        super(context, attrs);
        setWillNotDraw(false);
        // Shadow layers on paths are drawn in software only.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mLookWidth = Util.dpToPx(context, 17);
        mLookLength = Util.dpToPx(context, 8);
        mBubbleRadius = Util.dpToPx(context, 8);
        updatePadding();
    }

    public void setLook(Look look) {
        mLook = look;
        updatePadding();
    }

    /** x of the arrow's tip inside this layout; below 0 centres it. */
    void setLookPosition(int lookPosition) {
        mLookPosition = lookPosition;
        invalidate();
    }

    public void setLookWidth(int lookWidth) {
        mLookWidth = lookWidth;
        invalidate();
    }

    public void setLookLength(int lookLength) {
        mLookLength = lookLength;
        updatePadding();
    }

    public void setBubbleColor(int bubbleColor) {
        mBubbleColor = bubbleColor;
        invalidate();
    }

    public void setBubbleRadius(int bubbleRadius) {
        mBubbleRadius = bubbleRadius;
        invalidate();
    }

    public void setBubbleBorderSize(int bubbleBorderSize) {
        mBorderSize = bubbleBorderSize;
        updatePadding();
    }

    public void setBubbleBorderColor(int bubbleBorderColor) {
        mBorderColor = bubbleBorderColor;
        invalidate();
    }

    public void setShadowColor(int shadowColor) {
        mShadowColor = shadowColor;
        invalidate();
    }

    public void setShadowRadius(int shadowRadius) {
        mShadowRadius = shadowRadius;
        updatePadding();
    }

    public void setShadowY(int shadowY) {
        mShadowY = shadowY;
        updatePadding();
    }

    public void setArrowTopLeftRadius(int radius) {
        mArrowTopLeftRadius = radius;
        invalidate();
    }

    public void setArrowTopRightRadius(int radius) {
        mArrowTopRightRadius = radius;
        invalidate();
    }

    public void setArrowDownLeftRadius(int radius) {
        mArrowDownLeftRadius = radius;
        invalidate();
    }

    public void setArrowDownRightRadius(int radius) {
        mArrowDownRightRadius = radius;
        invalidate();
    }

    private int padTop() {
        return mShadowRadius + Math.max(0, -mShadowY) + (mLook == Look.TOP ? mLookLength : 0);
    }

    private int padBottom() {
        return mShadowRadius + Math.max(0, mShadowY) + (mLook == Look.BOTTOM ? mLookLength : 0);
    }

    private void updatePadding() {
        setPadding(mShadowRadius + mBorderSize, padTop() + mBorderSize,
                mShadowRadius + mBorderSize, padBottom() + mBorderSize);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = mShadowRadius;
        float top = padTop();
        float right = getWidth() - mShadowRadius;
        float bottom = getHeight() - padBottom();
        if (right <= left || bottom <= top) {
            return;
        }
        float radius = Math.min(mBubbleRadius, Math.min((right - left) / 2, (bottom - top) / 2));
        float half = mLookWidth / 2f;
        float tipX = mLookPosition < 0 ? (left + right) / 2 : mLookPosition;
        tipX = Math.max(left + radius + half, Math.min(right - radius - half, tipX));

        mPath.reset();
        mPath.moveTo(left + radius, top);
        if (mLook == Look.TOP) {
            arrow(tipX - half, top, tipX, top - mLookLength, tipX + half, top,
                    mArrowTopLeftRadius, mArrowTopRightRadius, 1);
        }
        mPath.lineTo(right - radius, top);
        mPath.arcTo(new RectF(right - 2 * radius, top, right, top + 2 * radius), 270, 90);
        mPath.lineTo(right, bottom - radius);
        mPath.arcTo(new RectF(right - 2 * radius, bottom - 2 * radius, right, bottom), 0, 90);
        if (mLook == Look.BOTTOM) {
            arrow(tipX + half, bottom, tipX, bottom + mLookLength, tipX - half, bottom,
                    mArrowDownRightRadius, mArrowDownLeftRadius, -1);
        }
        mPath.lineTo(left + radius, bottom);
        mPath.arcTo(new RectF(left, bottom - 2 * radius, left + 2 * radius, bottom), 90, 90);
        mPath.lineTo(left, top + radius);
        mPath.arcTo(new RectF(left, top, left + 2 * radius, top + 2 * radius), 180, 90);
        mPath.close();

        mPaint.setColor(mBubbleColor);
        mPaint.setShadowLayer(mShadowRadius, 0, mShadowY, mShadowColor);
        canvas.drawPath(mPath, mPaint);
        if (mBorderSize > 0) {
            mBorderPaint.setStrokeWidth(mBorderSize);
            mBorderPaint.setColor(mBorderColor);
            canvas.drawPath(mPath, mBorderPaint);
        }
    }

    /**
     * Adds the arrow to the path along an edge walked in direction dir (1 = left to right):
     * first base corner (x1, edge), tip, second base corner (x2, edge), each base corner rounded.
     */
    private void arrow(float x1, float edge, float tipX, float tipY, float x2, float edge2,
                       float r1, float r2, int dir) {
        float[] u1 = unit(tipX - x1, tipY - edge);
        float[] u2 = unit(tipX - x2, tipY - edge2);
        mPath.lineTo(x1 - dir * r1, edge);
        mPath.quadTo(x1, edge, x1 + u1[0] * r1, edge + u1[1] * r1);
        mPath.lineTo(tipX, tipY);
        mPath.lineTo(x2 + u2[0] * r2, edge2 + u2[1] * r2);
        mPath.quadTo(x2, edge2, x2 + dir * r2, edge2);
    }

    private static float[] unit(float dx, float dy) {
        float len = (float) Math.sqrt(dx * dx + dy * dy);
        return len == 0 ? new float[]{0, 0} : new float[]{dx / len, dy / len};
    }
}
