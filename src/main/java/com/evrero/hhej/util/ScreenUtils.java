/*
 * Reads the screen size from the context's resources, and re-encodes bitmaps as JPEG to lower
 * their quality.
 */
package com.evrero.hhej.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;

/**
 * Screen size and bitmap size helpers.
 */
public class ScreenUtils {

    public static DisplayMetrics displayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /** Screen width in px. */
    public static int widthPixels(Context context) {
        return displayMetrics(context).widthPixels;
    }

    /** The bitmap re-encoded as JPEG at the given quality (0-100); null stays null. */
    public static Bitmap compressImage(Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG has no alpha channel, so transparent areas come back opaque.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        byte[] bytes = out.toByteArray();
        // The result is a new bitmap with the same width and height, decoded from the JPEG bytes;
        // the input bitmap is left as it was.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
