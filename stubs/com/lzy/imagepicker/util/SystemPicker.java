// Shared by the picker stand-ins (GalleryFinal, EasyPhotos, ImagePicker): the system gallery and camera intents, and the picked photos as files.
package com.lzy.imagepicker.util;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class SystemPicker {

    private SystemPicker() {
    }

    /** The gallery's image picker, offered in a chooser next to the camera when camera is not null. */
    public static Intent galleryIntent(boolean multiple, Intent camera) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        if (multiple) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        if (camera == null) {
            return pick;
        }
        Intent launch = Intent.createChooser(pick, null);
        launch.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        return launch;
    }

    /** A capture intent writing into file, or null when the file provider of authority cannot share it. */
    public static Intent cameraIntent(Context context, String authority, File file) {
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(context, authority, file);
        } catch (IllegalArgumentException e) {
            return null;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.setClipData(ClipData.newRawUri("", uri));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /** The app's pictures folder, created. */
    public static File picturesDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "Pictures");
        }
        dir.mkdirs();
        return dir;
    }

    public static File cacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    public static List<Uri> pickedUris(Intent data) {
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

    /** The picked photos as files (see copy); when there are none, the camera's photo if one was taken. */
    public static ArrayList<String> pickedFiles(Context context, Intent data, File dir, File cameraFile) throws IOException {
        ArrayList<String> paths = new ArrayList<>();
        for (Uri uri : pickedUris(data)) {
            paths.add(copy(context, uri, dir, paths.size()));
        }
        if (paths.isEmpty() && cameraFile != null && cameraFile.length() > 0) {
            paths.add(cameraFile.getPath());
        }
        return paths;
    }

    /** The picked photo as a file of its own: file URIs as they are, content copied to dir (null: the cache). */
    public static String copy(Context context, Uri uri, File dir, int index) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (dir == null) {
            dir = cacheDir(context);
        }
        dir.mkdirs();
        File out = new File(dir, "pick_" + System.currentTimeMillis() + "_" + index + ".jpg");
        InputStream in = context.getContentResolver().openInputStream(uri);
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
