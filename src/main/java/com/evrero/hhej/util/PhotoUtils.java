/*
 * Moves images between base64 text, the network and the phone's gallery as Android Bitmaps. The
 * download blocks its caller. The gallery save hands its result message to the main thread, so a
 * background caller can still show the toast.
 */
package com.evrero.hhej.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PhotoUtils {

    /**
     * Decodes base64 image data (without the "data:...," prefix); null if it is no image.
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        // Base64.decode throws IllegalArgumentException on malformed base64, so null comes only
        // from bytes that decode but are not an image.
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Downloads an image; blocks, so it must not run on the main thread. Null if it fails.
     */
    public static Bitmap netToLoacalBitmap(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Ten-second limits make a stalled server end in an IOException and null instead of
            // hanging the thread.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            try (InputStream in = conn.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                // Disconnecting in finally releases the connection whether decoding worked,
                // returned null or threw.
                conn.disconnect();
            }
        }
    }

    /**
     * Saves the bitmap to the photo gallery and tells the user whether it worked. May be called
     * from any thread.
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        String uri = null;
        if (bitmap != null) {
            // insertImage returns the new item's content URI as text, or null when it cannot store
            // the image; that null picks the failure message.
            uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                    "img_" + System.currentTimeMillis(), null);
        }
        final String message = uri != null ? "保存成功" : "保存失败";
        // Toasts have to be shown from the main looper, so the message is posted there.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.makeText(message);
            }
        });
    }
}
