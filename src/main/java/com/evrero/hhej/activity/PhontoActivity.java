/*
 * Base activity that lets subclasses pick images, compress them, optionally crop them to a square,
 * and receive the resulting file paths. A subclass calls one of the showPhotoSelector overloads
 * and overrides onImagesSelected(List<String>) or onImagesOtherSelected(List<String>), both empty
 * here. When the camera and storage permissions are not all held, an explaining dialog shows
 * first, and the album opens only from its positive button. The five-argument overload always
 * delivers through a callback to onImagesOtherSelected. The four-argument one uses a callback for
 * multi-select, but for single select it returns through onActivityResult with request code 101,
 * where the iscrop field chooses between cropping and direct delivery.
 */
package com.evrero.hhej.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.evrero.hhej.util.Constants;
import com.evrero.hhej.view.GlideEngine;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;

/*图片选取基类*/
public class PhontoActivity extends StatusBarActivity  {


    /**
     * Fits an XML onClick attribute: it opens a single-photo picker whose result is cropped to a
     * square and arrives through onActivityResult.
     */
    public void showPhotoSelector(View view) {

        showPhotoSelector(true, true, false, 1);
    }

    /**
     * Main-looper handler that the permission dialog uses to post the multi-select album launch.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * iscrop is kept in a field because the crop decision is made later, in onActivityResult,
     * after the single-select picker returns. imgCount limits only the multi-select path.
     */
    public void showPhotoSelector(final boolean agreement, final boolean iscrop, final boolean isMutiSelect, final int imgCount) {
        this.iscrop = iscrop;
        // The album opens directly only when all three permissions are held, as
        // checkReadPermissionNew reports. If any one is missing, the explaining dialog comes
        // first.
        if (checkReadPermissionNew(Manifest.permission.WRITE_EXTERNAL_STORAGE) && checkReadPermissionNew(Manifest.permission.READ_EXTERNAL_STORAGE) && checkReadPermissionNew(Manifest.permission.CAMERA)) {
            if (isMutiSelect) {
                EasyPhotos.createAlbum(PhontoActivity.this, true, false, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.evrero.hhej.fileprovider")
                        .setCount(imgCount)
                        .start(new SelectCallback() {
                            @Override
                            public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                // Compression runs before delivery and rewrites each Photo.path in
                                // place, so the subclass receives compressed paths. If compression
                                // fails, the original paths are delivered.
                                imagesCompress(photos);
                                onImagesSelected(photos);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            } else {
                // start(101) returns through onActivityResult, which reads the
                // "keyOfEasyPhotosResult" extra. Only there is iscrop honoured, and multi-select
                // never crops.
                EasyPhotos.createAlbum(PhontoActivity.this, true, false, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.evrero.hhej.fileprovider")
                        .start(101);
            }
        } else {
            new AlertDialog.Builder(this).setTitle("即将申请权限").setMessage("为了上传头像，将申请“相机、存储”权限，需您同意").setCancelable(false).setPositiveButton("同意", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (isMutiSelect) {
                        // Posted to the main-looper handler, so it runs on the main thread after
                        // the click handler has returned, not on a new thread.
                        class MyThread implements Runnable {
                            @Override
                            public void run() {

                                EasyPhotos.createAlbum(PhontoActivity.this, true, false, GlideEngine.getInstance())
                                        .setFileProviderAuthority("com.evrero.hhej.fileprovider")
                                        .setCount(imgCount)
                                        .start(new SelectCallback() {
                                            @Override
                                            public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                                imagesCompress(photos);
                                                onImagesSelected(photos);
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                            }
                        }
                           handler.post(new MyThread());
                    } else {
                        EasyPhotos.createAlbum(PhontoActivity.this, true, false, GlideEngine.getInstance())
                                .setFileProviderAuthority("com.evrero.hhej.fileprovider")
                                .start(101);
                    }
                }
            }).setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                // Declining does nothing, so no album opens and no hook is called.
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }).create().show();
        }

    }

    /**
     * Set by both showPhotoSelector overloads and read only in onActivityResult for request 101.
     */
    private boolean iscrop;
    public static final int REQUEST_CODE_IMG = 11;

    /**
     * Every picker path here uses a SelectCallback that delivers to onImagesOtherSelected and
     * never crops, so these results reach a different hook than those of the four-argument
     * overload.
     */
    public void showPhotoSelector(final boolean agreement, final boolean iscrop, final boolean isMutiSelect, final int imgCount, final boolean ismain) {
        this.iscrop = iscrop;
        if (checkReadPermissionNew(Manifest.permission.WRITE_EXTERNAL_STORAGE) && checkReadPermissionNew(Manifest.permission.READ_EXTERNAL_STORAGE) && checkReadPermissionNew(Manifest.permission.CAMERA)) {
            if (isMutiSelect) {
                EasyPhotos.createAlbum(PhontoActivity.this, true, false, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.evrero.hhej.fileprovider")
                        .setCount(imgCount)
                        .start(new SelectCallback() {
                            @Override
                            public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                imagesCompress(photos);
                                onImagesOtherSelected(photos);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            } else {
                EasyPhotos.createAlbum(PhontoActivity.this, true, false, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.evrero.hhej.fileprovider")
                        .start(new SelectCallback() {
                            @Override
                            public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                imagesCompress(photos);
                                onImagesOtherSelected(photos);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }
        } else {
            new AlertDialog.Builder(this).setTitle("即将申请权限").setMessage("为了上传头像，将申请“相机、存储”权限，需您同意").setCancelable(false).setPositiveButton("同意", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Unlike the four-argument overload, this opens the album directly inside the
                    // click handler instead of posting through handler.
                    if (isMutiSelect) {
                        EasyPhotos.createAlbum(PhontoActivity.this, true, false, GlideEngine.getInstance())
                                .setFileProviderAuthority("com.evrero.hhej.fileprovider")
                                .setCount(imgCount)
                                .start(new SelectCallback() {
                                    @Override
                                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                        imagesCompress(photos);
                                        onImagesOtherSelected(photos);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    } else {
                        EasyPhotos.createAlbum(PhontoActivity.this, true, false, GlideEngine.getInstance())
                                .setFileProviderAuthority("com.evrero.hhej.fileprovider")
                                .start(new SelectCallback() {
                                    @Override
                                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                        imagesCompress(photos);
                                        onImagesOtherSelected(photos);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    }
                }
            }).setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }).create().show();
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for both the picker and the crop request codes.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 101) {
                ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                // Cropping starts from the first selected photo's uri, and its output comes back
                // below as UCrop.REQUEST_CROP.
                if (iscrop) {
                    imagesCompress(photos);
                    startCrop(photos.get(0).uri);
                } else {
                    imagesCompress(photos);
                    onImagesSelected(photos);
                }
            } else if (UCrop.REQUEST_CROP == requestCode) {
                // UCrop.getOutput gives the destination chosen in startCrop. Its path goes as a
                // one-element list straight to the List<String> hook.
                Uri uri = UCrop.getOutput(data);
                List<String> photos = new ArrayList<>();
                photos.add(uri.getPath());
                onImagesSelected(photos);
            }
        }
    }

    /**
     * Replaces each Photo.path in place by index with Luban's output path. This assumes get()
     * returns one file per input, in input order: for two photos, resultFiles[0] replaces
     * photos[0].path and resultFiles[1] replaces photos[1].path. Luban's get() compresses
     * synchronously on the calling thread. If it throws IOException, no path is changed and a
     * toast reports the failure.
     */
    private void imagesCompress(final ArrayList<Photo> photos) {
        try {
            List<File> fileList = new ArrayList<>();
            for (int i = 0; i < photos.size(); i++) {
                fileList.add(new File(photos.get(i).path));
            }
            List<File> resultFiles = Luban.with(this)
                    .load(fileList)
                    .get();
            for (int i = 0; i < photos.size(); i++) {
                if (Constants.IS_DEBUG) {
                    // Integer division by 1024 gives whole kilobytes, so a 153,600-byte file logs
                    // as 150k.
                    Log.i("img-compress", "压缩图片大小:" + resultFiles.get(i).length() / 1024 + "k");
                }
                photos.get(i).path = resultFiles.get(i).getPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
            toast("图片压缩失败");
        }
    }

    /**
     * Turns Photo objects into their path strings, which are the compressed paths once
     * imagesCompress has run, and forwards them to the List<String> overload.
     */
    public void onImagesSelected(ArrayList<Photo> photos) {
        if (Constants.IS_DEBUG) {
            Log.i("selector-img:", String.valueOf(photos.size()));
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < photos.size(); i++) {
            list.add(photos.get(i).path);
        }
        onImagesSelected(list);
    }

    /**
     * Hook that a subclass must override. Here results are dropped.
     */
    public void onImagesSelected(List<String> paths) {

    }

    /**
     * Same path extraction as onImagesSelected, but routed to the separate onImagesOtherSelected
     * hook.
     */
    public void onImagesOtherSelected(ArrayList<Photo> photos) {
        if (Constants.IS_DEBUG) {
            Log.i("selector-img:", String.valueOf(photos.size()));
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < photos.size(); i++) {
            list.add(photos.get(i).path);
        }
        onImagesOtherSelected(list);
    }

    public void onImagesOtherSelected(List<String> paths) {

    }

    /**
     * Writes the crop to a new file in the external cache dir, named by the current milliseconds
     * plus "uCrop.jpg", so each crop gets its own file. The 1:1 ratio makes the output square.
     */
    private void startCrop(final Uri uri) {
        UCrop.Options options = new UCrop.Options();
        long currentTimeMillis = System.currentTimeMillis();
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getExternalCacheDir(), currentTimeMillis + "uCrop.jpg")));
        // 设置宽高比
        uCrop = uCrop.withAspectRatio(1, 1);

        // The arguments set gestures per UCrop tab (scale, rotate, aspect ratio), and 0 turns off
        // gestures on the rotate tab.
        options.setAllowedGestures(UCropActivity.ALL,0,UCropActivity.ALL );
        options.setToolbarTitle("移动和缩放");
        options.setCropGridStrokeWidth(2);
        options.setCropFrameStrokeWidth(10);
        options.setMaxScaleMultiplier(3);
        options.setHideBottomControls(true);
        options.setShowCropGrid(false);
        // The circular dimmed layer, with the frame and grid hidden, shows a round preview. The
        // saved image is still the square 1:1 crop.
        options.setCircleDimmedLayer(true);
        options.setShowCropFrame(false);

        options.setToolbarWidgetColor(Color.parseColor("#ffffff"));
        options.setDimmedLayerColor(Color.parseColor("#AA000000"));
        options.setToolbarColor(Color.parseColor("#000000"));
        options.setStatusBarColor(Color.parseColor("#000000"));
        options.setCropGridColor(Color.parseColor("#ffffff"));
        options.setCropFrameColor(Color.parseColor("#ffffff"));
        uCrop.withOptions(options);
        // Launches the crop screen for a result, which comes back to onActivityResult under
        // UCrop.REQUEST_CROP.
        uCrop.start(this);
    }

}
