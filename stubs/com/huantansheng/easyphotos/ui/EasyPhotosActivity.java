// Stand-in for EasyPhotos' album screen (not served here): a window-less activity that runs the system gallery or camera and returns the picked photos.
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lzy.imagepicker.util.SystemPicker;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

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
        Intent camera = getIntent().getBooleanExtra(EXTRA_CAMERA, false) ? cameraIntent() : null;
        Intent launch = SystemPicker.galleryIntent(getIntent().getIntExtra(EXTRA_COUNT, 1) > 1, camera);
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
            for (Uri uri : SystemPicker.pickedUris(data)) {
                photos.add(new Photo(SystemPicker.copy(this, uri, null, photos.size()), uri));
            }
        } catch (IOException e) {
            end(null);
            return;
        }
        if (photos.isEmpty() && cameraFile != null && cameraFile.length() > 0) {
            photos.add(new Photo(cameraFile.getPath(), cameraUri));
        }
        // The system picker sets no maximum, so picks beyond count are cut from the end of the
        // list. EasyPhotos' own album instead refuses to select more than count.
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
                // isOriginal is always false in this stub. EasyPhotos passes whether the user
                // ticked its original-image option.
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
        File file = new File(SystemPicker.picturesDir(this), "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = SystemPicker.cameraIntent(this, authority, file);
        if (intent != null) {
            cameraFile = file;
            cameraUri = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        }
        return intent;
    }
}
