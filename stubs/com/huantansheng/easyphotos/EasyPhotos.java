// Stand-in for EasyPhotos (not served here): entry point that sets up a picking run (see builder.AlbumBuilder).
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotos {

    /** Result extra of start(requestCode): ArrayList<Photo>. */
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";

    /**
     * @param isShowCamera offer the camera beside the gallery
     * @param useWidth     has no effect here
     */
    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        // The image engine is dropped here, while EasyPhotos draws its album thumbnails with it.
        return new AlbumBuilder(activity, isShowCamera);
    }
}
