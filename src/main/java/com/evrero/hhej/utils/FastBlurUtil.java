/*
 * Works on an int array of all pixels. boxBlur runs row-wise into temp and then column-wise back
 * into pixels, and the result is written into the bitmap at the end. Running the same box twice
 * gives a smoother, tent-like falloff than one pass.
 */
package com.evrero.hhej.utils;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap: a box blur of the given radius, run twice across and twice down.
 */
public class FastBlurUtil {

    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        // The caller's bitmap is changed only when reuse is allowed and it is mutable; otherwise a
        // mutable ARGB copy is blurred and returned.
        Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable()
                ? sentBitmap : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] temp = new int[w * h];
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, temp, w, h, radius, 1, w);
            // Passing height as length, width as the line count, step w and lineStep 1 turns the
            // same routine into a column pass.
            boxBlur(temp, pixels, h, w, radius, w, 1);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Averages each pixel with its neighbours within radius along one direction. A line starts at
     * line * lineStep and its pixels lie step apart; the edge pixel is repeated past the ends.
     */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        int size = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            // Seeds the window sum for the first pixel; for example, radius 2 reads offsets -2..2,
            // which clamp to indices 0, 0, 0, 1, 2.
            for (int i = -radius; i <= radius; i++) {
                int p = in[base + clamp(i, length) * step];
                // Alpha is taken with >>> so that the sign bit of an opaque pixel does not make
                // the sum negative.
                a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                out[base + i * step] = ((a / size) << 24) | ((r / size) << 16) | ((g / size) << 8) | (b / size);
                // Slides the window by one: the pixel leaving at i - radius is dropped and the one
                // entering at i + radius + 1 is added, so each line costs length steps whatever
                // the radius.
                int pOut = in[base + clamp(i - radius, length) * step];
                int pIn = in[base + clamp(i + radius + 1, length) * step];
                a += (pIn >>> 24) - (pOut >>> 24);
                r += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }
}
