/*
 * Stores and loads bitmaps whose encoded bytes are masked by EncryptOutputStream and
 * DecrpytInputStream. save compresses through the masking stream; the decodeBitmap overloads open
 * a file or content URI, unmask while decoding, and close the stream afterwards.
 */
package com.evrero.hhej.util.encrypt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EncrpytBitmapUtils {

    public static boolean save(Bitmap bmp, Bitmap.CompressFormat fmt,
                               int quality, OutputStream out) {
        // 加密
        EncryptOutputStream eos = new EncryptOutputStream(out);
        // Returns compress's result; the stream is neither flushed nor closed here, which stays
        // the caller's job.
        return bmp.compress(fmt, quality, eos);
    }

    /**
     * 解密图片Bitmap
     */
    public static Bitmap decodeBitmap(InputStream is, boolean close) {
        // 解密
        DecrpytInputStream dis = new DecrpytInputStream(is);
        try {
            return BitmapFactory.decodeStream(dis);
        } finally {
            if (close) {
                // Closing the wrapper also closes the underlying stream.
                close(dis);
            }
        }
    }
    public static Bitmap decodeBitmap(File file) {
        try {
            // Any exception while opening or decoding yields null.
            return decodeBitmap(new FileInputStream(file), true);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    public static Bitmap decodeBitmap(Context ct, Uri uri) {
        try {
            // Only a missing resource is caught and turned into null.
            return decodeBitmap(ct.getContentResolver().openInputStream(uri), true);
            //通过内容提供者解析uri图片
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 关闭资源
     */
    public static void close(Closeable closeable) {
        // Null is ignored and close failures are only printed.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
