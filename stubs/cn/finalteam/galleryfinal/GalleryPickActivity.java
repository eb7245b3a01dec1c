// Stand-in for GalleryFinal's picking screens (not served here): a window-less activity that runs the system gallery or camera and hands the picked files to GalleryFinal's callback.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.lzy.imagepicker.util.SystemPicker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * This screen never draws a window. The user chooses in the system picker or camera app, not in a
 * GalleryFinal grid of thumbnails with its own edit screen.
 */
public class GalleryPickActivity extends Activity {

    static final String EXTRA_MODE = "mode";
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
        CoreConfig core = GalleryFinal.getCoreConfig();
        FunctionConfig function = GalleryFinal.getFunctionConfig();
        if (core == null || function == null) {
            finish();
            return;
        }
        if (core.noAnimation) {
            overridePendingTransition(0, 0);
        }
        int mode = getIntent().getIntExtra(EXTRA_MODE, GalleryFinal.MODE_SINGLE);
        if (core.debug) {
            Log.d("GalleryFinal", "open mode " + mode);
        }
        Intent launch;
        if (mode == GalleryFinal.MODE_CAMERA) {
            launch = cameraIntent(core);
            if (launch == null) {
                end(null, "the camera photo cannot be shared with a camera app");
                return;
            }
        } else {
            launch = SystemPicker.galleryIntent(mode == GalleryFinal.MODE_MULTI && function.mutiSelectMaxSize > 1,
                    function.enableCamera ? cameraIntent(core) : null);
        }
        try {
            startActivityForResult(launch, REQUEST_PICK);
        } catch (ActivityNotFoundException | SecurityException e) {
            end(null, "no app can pick a photo here");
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
        CoreConfig core = GalleryFinal.getCoreConfig();
        FunctionConfig function = GalleryFinal.getFunctionConfig();
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || core == null || function == null) {
            GalleryFinal.cancel();
            finish();
            return;
        }
        int mode = getIntent().getIntExtra(EXTRA_MODE, GalleryFinal.MODE_SINGLE);
        List<PhotoInfo> photos = new ArrayList<>();
        try {
            List<String> paths = SystemPicker.pickedFiles(this, data, core.editPhotoCacheFolder, cameraFile);
            // Picks beyond mutiSelectMaxSize are dropped without notice. GalleryFinal's own grid
            // instead stops the user from selecting more than that.
            int limit = mode == GalleryFinal.MODE_MULTI ? Math.max(1, function.mutiSelectMaxSize) : 1;
            for (int i = 0; i < paths.size() && i < limit; i++) {
                String path = paths.get(i);
                // The square is always cut from the centre without asking the user. GalleryFinal
                // opens its edit screen instead, where the user places the crop box.
                if (function.cropsToSquare()) {
                    path = cropSquare(path, function.cropReplaceSource ? new File(path) : newFile(editFolder(core), "crop_", i));
                }
                photos.add(new PhotoInfo(path));
            }
        } catch (IOException e) {
            end(null, e.getMessage());
            return;
        }
        end(photos, "no photo was picked");
    }

    @Override
    public void finish() {
        super.finish();
        CoreConfig core = GalleryFinal.getCoreConfig();
        if (core != null && core.noAnimation) {
            overridePendingTransition(0, 0);
        }
    }

    /** Reports the photos, or the failure when there are none, and closes. */
    private void end(List<PhotoInfo> photos, String failure) {
        finish();
        if (photos != null && !photos.isEmpty()) {
            GalleryFinal.succeed(photos);
        } else {
            GalleryFinal.fail(failure);
        }
    }

    /** A capture intent writing into the take-photo folder, or null when the app's file provider cannot share it. */
    private Intent cameraIntent(CoreConfig core) {
        File file = newFile(core.takePhotoFolder != null ? core.takePhotoFolder : SystemPicker.picturesDir(this), "IMG_", 0);
        Intent intent = SystemPicker.cameraIntent(this, getPackageName() + ".fileprovider", file);
        if (intent != null) {
            cameraFile = file;
        }
        return intent;
    }

    /** Writes the centre square of the photo to target as a JPEG. */
    private static String cropSquare(String path, File target) throws IOException {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int sample = 1;
        while (Math.min(opts.outWidth, opts.outHeight) / (sample * 2) >= 1024) {
            sample *= 2;
        }
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap src = BitmapFactory.decodeFile(path, opts);
        if (src == null) {
            throw new IOException("not a readable image: " + path);
        }
        int side = Math.min(src.getWidth(), src.getHeight());
        Bitmap square = Bitmap.createBitmap(src, (src.getWidth() - side) / 2, (src.getHeight() - side) / 2, side, side);
        OutputStream os = new FileOutputStream(target);
        try {
            square.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } finally {
            os.close();
        }
        return target.getPath();
    }

    private File editFolder(CoreConfig core) {
        return core.editPhotoCacheFolder != null ? core.editPhotoCacheFolder : SystemPicker.cacheDir(this);
    }

    private static File newFile(File dir, String prefix, int index) {
        dir.mkdirs();
        return new File(dir, prefix + System.currentTimeMillis() + "_" + index + ".jpg");
    }
}
