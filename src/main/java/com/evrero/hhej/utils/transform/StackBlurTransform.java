/*
 * Picasso transformation that shrinks the loaded bitmap by an integer ratio and then blurs the
 * smaller copy through FastBlurUtil.doBlur with process.
 */
package com.evrero.hhej.utils.transform;

import android.graphics.Bitmap;

import com.evrero.hhej.utils.FastBlurUtil;
import com.squareup.picasso.Transformation;

public class StackBlurTransform implements Transformation {

    private int process;

    private int scaleRatio;

    public StackBlurTransform(int process, int scaleRatio) {
        this.process = process;
        this.scaleRatio = scaleRatio;
    }


    @Override
    public Bitmap transform(Bitmap source) {
        // Integer division: a 1000x600 source with scaleRatio 4 becomes 250x150, and a scaleRatio
        // of zero throws.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(source, source.getWidth() / scaleRatio, source.getHeight() / scaleRatio, false);
        // Picasso expects a transformation that returns a new bitmap to recycle its input.
        source.recycle();
        return FastBlurUtil.doBlur(scaledBitmap, process, true);
    }

    @Override
    public String key() {
        return "stackBlur";
    }
}
