// Stand-in for EasyPhotos (not served here): the settings of one picking run, and its start.
package com.huantansheng.easyphotos.builder;

import android.app.Activity;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

public class AlbumBuilder {

    private final Activity activity;
    private final boolean showCamera;
    private String fileProviderAuthority;
    private int count = 1;

    public AlbumBuilder(Activity activity, boolean showCamera) {
        this.activity = activity;
        this.showCamera = showCamera;
    }

    /** Authority of the app's FileProvider, through which the camera writes its photo. */
    public AlbumBuilder setFileProviderAuthority(String authority) {
        this.fileProviderAuthority = authority;
        return this;
    }

    /** Most photos returned. */
    public AlbumBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    /** The photos go to the callback. */
    public void start(SelectCallback callback) {
        EasyPhotosActivity.start(activity, count, showCamera, fileProviderAuthority, callback, -1);
    }

    /** The photos come back to the activity's onActivityResult under EasyPhotos.RESULT_PHOTOS. */
    public void start(int requestCode) {
        EasyPhotosActivity.start(activity, count, showCamera, fileProviderAuthority, null, requestCode);
    }
}
