// Stand-in for GalleryFinal's picking screens (not served here): a window-less activity that runs the system gallery or camera and hands the picked files to GalleryFinal's callback.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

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
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            if (mode == GalleryFinal.MODE_MULTI && function.mutiSelectMaxSize > 1) {
                pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            launch = pick;
            Intent camera = function.enableCamera ? cameraIntent(core) : null;
            if (camera != null) {
                launch = Intent.createChooser(pick, null);
                launch.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
            }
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
            List<String> paths = new ArrayList<>();
            for (Uri uri : pickedUris(data)) {
                paths.add(copy(uri, core, paths.size()));
            }
            if (paths.isEmpty() && cameraFile != null && cameraFile.length() > 0) {
                paths.add(cameraFile.getPath());
            }
            int limit = mode == GalleryFinal.MODE_MULTI ? Math.max(1, function.mutiSelectMaxSize) : 1;
            for (int i = 0; i < paths.size() && i < limit; i++) {
                String path = paths.get(i);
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
        File dir = core.takePhotoFolder;
        if (dir == null) {
            dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        if (dir == null) {
            dir = new File(getFilesDir(), "Pictures");
        }
        File file = newFile(dir, "IMG_", 0);
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            return null;
        }
        cameraFile = file;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.setClipData(ClipData.newRawUri("", uri));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    private static List<Uri> pickedUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** The picked photo as a file of its own: file URIs as they are, content copied to the edit folder. */
    private String copy(Uri uri, CoreConfig core, int index) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File out = newFile(editFolder(core), "pick_", index);
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot read " + uri);
        }
        OutputStream os = new FileOutputStream(out);
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
        } finally {
            os.close();
            in.close();
        }
        return out.getPath();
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
        if (core.editPhotoCacheFolder != null) {
            return core.editPhotoCacheFolder;
        }
        File dir = getExternalCacheDir();
        return dir != null ? dir : getCacheDir();
    }

    private static File newFile(File dir, String prefix, int index) {
        dir.mkdirs();
        return new File(dir, prefix + System.currentTimeMillis() + "_" + index + ".jpg");
    }
}
