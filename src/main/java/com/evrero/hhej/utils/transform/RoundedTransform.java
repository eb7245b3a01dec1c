/*
 * Draws the source through a shader into a rounded rectangle on a new bitmap of the same size, so
 * pixels outside the rectangle stay transparent. The key carries both settings, so Picasso's cache
 * keeps differently rounded results apart.
 */
package com.evrero.hhej.utils.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that rounds the corners by radius pixels, inset by margin pixels.
 */
public class RoundedTransform implements Transformation {

    private final int radius;
    /**
     * Both values are in pixels, and margin is cut from every side.
     */
    private final int margin;

    public RoundedTransform(int radius) {
        this(radius, 0);
    }

    public RoundedTransform(int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // With margin 10 on a 100x80 image, the rectangle runs from 10,10 to 90,70, and the strip
        // outside it stays transparent.
        new Canvas(result).drawRoundRect(new RectF(margin, margin, source.getWidth() - margin,
                source.getHeight() - margin), radius, radius, paint);
        // Recycled only after drawing, because the shader reads the source's pixels during
        // drawRoundRect.
        if (source != result) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        // Two instances with equal settings give the same key and so share cached results.
        return "rounded(radius=" + radius + ", margin=" + margin + ")";
    }
}
