// Stand-in for ImagePicker's picking screen (not served here): picks through the system gallery or camera, applies the ImagePicker settings, returns the file paths.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.util.SystemPicker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Started for a result. With the boolean extra "TAKE" it opens the camera at once, otherwise the
 * gallery (with the camera offered too when ImagePicker.isShowCamera()). On success the result
 * carries {@link ImagePicker#EXTRA_RESULT_ITEMS}; when nothing is picked or no app can pick, the
 * result is RESULT_CANCELED.
 */
public class ImageGridActivity extends Activity {

    private static final int REQUEST_PICK = 1;
    private static final String STATE_CAMERA_FILE = "cameraFile";

    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString(STATE_CAMERA_FILE);
            cameraFile = path == null ? null : new File(path);
            return;
        }
        // Unlike ImagePicker, whose screen shows its own grid of images, this hands the picking to
        // the system gallery or camera.
        ImagePicker picker = ImagePicker.getInstance();
        boolean take = getIntent().getBooleanExtra("TAKE", false);
        Intent camera = take || picker.isShowCamera() ? cameraIntent() : null;
        Intent launch = take ? camera : SystemPicker.galleryIntent(picker.isMultiMode() && picker.getSelectLimit() > 1, camera);
        if (launch == null) {
            finishWith(null);
            return;
        }
        try {
            startActivityForResult(launch, REQUEST_PICK);
        } catch (ActivityNotFoundException | SecurityException e) {
            finishWith(null);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString(STATE_CAMERA_FILE, cameraFile.getPath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK) {
            finishWith(null);
            return;
        }
        ImagePicker picker = ImagePicker.getInstance();
        ArrayList<String> paths;
        try {
            paths = SystemPicker.pickedFiles(this, data, null, cameraFile);
            int limit = picker.isMultiMode() ? Math.max(1, picker.getSelectLimit()) : 1;
            // The gallery does not stop at the select limit, so extra picks are dropped from the
            // end; ImagePicker's grid refuses them as they are tapped.
            while (paths.size() > limit) {
                paths.remove(paths.size() - 1);
            }
            if (!picker.isMultiMode() && picker.isCrop() && !paths.isEmpty()) {
                // Crops the centre at once with no crop screen, where ImagePicker opens one that
                // lets the user move the frame.
                paths.set(0, crop(paths.get(0), picker));
            }
        } catch (IOException e) {
            paths = new ArrayList<>();
        }
        finishWith(paths.isEmpty() ? null : paths);
    }

    private void finishWith(ArrayList<String> paths) {
        if (paths == null) {
            setResult(RESULT_CANCELED);
        } else {
            // Returns plain path strings with RESULT_OK, where ImagePicker returns ImageItem
            // objects with its RESULT_CODE_ITEMS code.
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImagePicker.EXTRA_RESULT_ITEMS, paths));
        }
        finish();
    }

    /** A capture intent writing to a new file, or null when the app's file provider cannot share it. */
    private Intent cameraIntent() {
        File file = new File(SystemPicker.picturesDir(this), "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = SystemPicker.cameraIntent(this, getPackageName() + ".fileprovider", file);
        if (intent != null) {
            cameraFile = file;
        }
        return intent;
    }

    /** Centre part in the focus frame's proportions, scaled to the output size, as a new JPEG. */
    private String crop(String path, ImagePicker picker) throws IOException {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int sample = 1;
        while (Math.max(opts.outWidth, opts.outHeight) / (sample * 2) >= 2048) {
            sample *= 2;
        }
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap src = BitmapFactory.decodeFile(path, opts);
        if (src == null) {
            throw new IOException("not a readable image: " + path);
        }
        int ratioW = Math.max(1, picker.getFocusWidth());
        int ratioH = Math.max(1, picker.getFocusHeight());
        int w = src.getWidth();
        int h = src.getHeight();
        int cw = w;
        int ch = (int) ((long) w * ratioH / ratioW);
        if (ch > h) {
            ch = h;
            cw = (int) ((long) h * ratioW / ratioH);
        }
        cw = Math.max(1, cw);
        ch = Math.max(1, ch);
        Matrix scale = new Matrix();
        if (picker.getOutPutX() > 0 && picker.getOutPutY() > 0) {
            scale.postScale(picker.getOutPutX() / (float) cw, picker.getOutPutY() / (float) ch);
        }
        Bitmap cropped = Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, cw, ch, scale, true);
        File out = new File(SystemPicker.cacheDir(this), "crop_" + System.currentTimeMillis() + ".jpg");
        OutputStream os = new FileOutputStream(out);
        try {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } finally {
            os.close();
        }
        return out.getPath();
    }
}
