/*
 * Tints an ImageView with a solid color darkened by a black overlay. A worker thread paints a
 * width-by-height ARGB bitmap with colorId, draws black at the stored alpha over it, and posts the
 * bitmap to the UI thread of the activity given at construction.
 */
package com.evrero.hhej.utils.transform;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.ImageView;

public class StackBlurColorTransform {

    private  int process;

    private  int alpha;

    private Activity context;



    public StackBlurColorTransform(int process,int alpha,Context context) {
        this.process = process;
        this.alpha=alpha;
        // The context must be an Activity, or this cast throws; transform() needs it for
        // runOnUiThread.
        this.context=(Activity) context;

    }

    public void transform(final int colorId, final int width, final int height, final ImageView imageView) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap colorBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas cv = new Canvas(colorBitmap);
                cv.drawColor(colorId);
                cv.drawARGB(alpha, 0, 0, 0);
                // The ImageView may only be touched on the UI thread, so the bitmap is handed back
                // there.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(colorBitmap);
                    }
                });
            }
        }).start();
    }
}
