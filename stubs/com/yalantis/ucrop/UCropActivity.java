// Stand-in for uCrop's crop screen (see UCrop): a window-less activity that writes the centre of the picture, cut to the
// asked aspect ratio, to the output as a JPEG and returns it; nothing is returned when the picture cannot be read.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    /** Gesture sets of Options.setAllowedGestures. */
    public static final int NONE = 0;
    public static final int ALL = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri output = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            crop(getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI), output,
                    getIntent().getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), getIntent().getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0));
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (IOException | RuntimeException e) {
            // A picture that cannot be read ends as RESULT_CANCELED with no error attached;
            // uCrop's own screen answers a failure with UCrop.RESULT_ERROR and a Throwable that
            // UCrop.getError returns.
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private void crop(Uri input, Uri output, float x, float y) throws IOException {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        decode(input, opts);
        int sample = 1;
        while (Math.min(opts.outWidth, opts.outHeight) / (sample * 2) >= 1024) {
            sample *= 2;
        }
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap src = decode(input, opts);
        if (src == null) {
            throw new IOException("not a readable image: " + input);
        }
        int w = src.getWidth();
        int h = src.getHeight();
        if (x > 0 && y > 0) {
            if (w * y > h * x) {
                w = Math.max(1, Math.round(h * x / y));
            } else {
                h = Math.max(1, Math.round(w * y / x));
            }
        }
        Bitmap cut = Bitmap.createBitmap(src, (src.getWidth() - w) / 2, (src.getHeight() - h) / 2, w, h);
        // the output is a file URI, as uCrop requires
        try (OutputStream os = new FileOutputStream(output.getPath())) {
            cut.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
    }

    private Bitmap decode(Uri input, BitmapFactory.Options opts) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(input)) {
            if (in == null) {
                throw new IOException("cannot read " + input);
            }
            return BitmapFactory.decodeStream(in, null, opts);
        }
    }
}
