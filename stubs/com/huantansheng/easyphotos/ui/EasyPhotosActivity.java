// Stand-in for EasyPhotos' album screen (not served here): a window-less activity that runs the system gallery or camera and returns the picked photos.
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Delivers to the pending SelectCallback when the run was started with one, otherwise sets its
 * result (EasyPhotos.RESULT_PHOTOS) for the activity that started it for a result.
 */
public class EasyPhotosActivity extends Activity {

    private static final String EXTRA_COUNT = "count";
    private static final String EXTRA_CAMERA = "camera";
    private static final String EXTRA_AUTHORITY = "authority";
    private static final int REQUEST_PICK = 1;
    private static final String STATE_CAMERA = "cameraFile";
    private static final String STATE_CAMERA_URI = "cameraUri";

    private static SelectCallback pendingCallback;

    private File cameraFile;
    private Uri cameraUri;

    public static void start(Activity from, int count, boolean showCamera, String authority, SelectCallback callback, int requestCode) {
        pendingCallback = callback;
        Intent intent = new Intent(from, EasyPhotosActivity.class)
                .putExtra(EXTRA_COUNT, count)
                .putExtra(EXTRA_CAMERA, showCamera)
                .putExtra(EXTRA_AUTHORITY, authority);
        if (callback != null) {
            from.startActivity(intent);
        } else {
            from.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString(STATE_CAMERA);
            cameraFile = path == null ? null : new File(path);
            cameraUri = savedInstanceState.getParcelable(STATE_CAMERA_URI);
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        if (getIntent().getIntExtra(EXTRA_COUNT, 1) > 1) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        Intent launch = pick;
        Intent camera = getIntent().getBooleanExtra(EXTRA_CAMERA, false) ? cameraIntent() : null;
        if (camera != null) {
            launch = Intent.createChooser(pick, null);
            launch.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        try {
            startActivityForResult(launch, REQUEST_PICK);
        } catch (ActivityNotFoundException | SecurityException e) {
            end(null);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString(STATE_CAMERA, cameraFile.getPath());
            outState.putParcelable(STATE_CAMERA_URI, cameraUri);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK) {
            end(null);
            return;
        }
        ArrayList<Photo> photos = new ArrayList<>();
        try {
            for (Uri uri : pickedUris(data)) {
                photos.add(new Photo(copy(uri, photos.size()), uri));
            }
        } catch (IOException e) {
            end(null);
            return;
        }
        if (photos.isEmpty() && cameraFile != null && cameraFile.length() > 0) {
            photos.add(new Photo(cameraFile.getPath(), cameraUri));
        }
        int limit = Math.max(1, getIntent().getIntExtra(EXTRA_COUNT, 1));
        while (photos.size() > limit) {
            photos.remove(photos.size() - 1);
        }
        end(photos.isEmpty() ? null : photos);
    }

    private void end(ArrayList<Photo> photos) {
        SelectCallback callback = pendingCallback;
        pendingCallback = null;
        if (photos == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));
        }
        finish();
        if (callback != null) {
            if (photos == null) {
                callback.onCancel();
            } else {
                callback.onResult(photos, false);
            }
        }
    }

    /** A capture intent writing to a new file, or null when the file provider cannot share it. */
    private Intent cameraIntent() {
        String authority = getIntent().getStringExtra(EXTRA_AUTHORITY);
        if (authority == null) {
            authority = getPackageName() + ".fileprovider";
        }
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(getFilesDir(), "Pictures");
        }
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(this, authority, file);
        } catch (IllegalArgumentException e) {
            return null;
        }
        cameraFile = file;
        cameraUri = uri;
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

    /** The picked photo as a file of its own: file URIs as they are, content copied to the cache. */
    private String copy(Uri uri, int index) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File dir = getExternalCacheDir();
        if (dir == null) {
            dir = getCacheDir();
        }
        File out = new File(dir, "pick_" + System.currentTimeMillis() + "_" + index + ".jpg");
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
}
