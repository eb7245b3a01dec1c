// Stand-in for EasyPhotos (not served here): receives the picked photos, or the cancel.
package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public abstract class SelectCallback {

    public abstract void onResult(ArrayList<Photo> photos, boolean isOriginal);

    /** Nothing was picked (backed out, or no app could pick). */
    public abstract void onCancel();
}
