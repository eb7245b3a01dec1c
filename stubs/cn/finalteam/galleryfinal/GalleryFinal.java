// Stand-in for GalleryFinal (not served here): opens the system gallery or camera through GalleryPickActivity and reports the picked photos to the callback.
package cn.finalteam.galleryfinal;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

/**
 * Photos here come only from the system gallery or camera app; GalleryFinal draws its own
 * selection screens instead, loading thumbnails through the app's ImageLoader.
 */
public class GalleryFinal {

    static final int MODE_SINGLE = 1;
    static final int MODE_MULTI = 2;
    static final int MODE_CAMERA = 3;

    private static CoreConfig coreConfig;

    /** The run in progress; only one at a time. */
    private static int requestCode;
    private static FunctionConfig functionConfig;
    private static OnHanlderResultCallback callback;

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(MODE_SINGLE, requestCode, config, callback);
    }

    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(MODE_MULTI, requestCode, config, callback);
    }

    public static void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(MODE_CAMERA, requestCode, config, callback);
    }

    private static void open(int mode, int code, FunctionConfig config, OnHanlderResultCallback cb) {
        requestCode = code;
        callback = cb;
        if (coreConfig == null) {
            fail("GalleryFinal.init was not called");
            return;
        }
        functionConfig = config != null ? config : coreConfig.functionConfig != null
                ? coreConfig.functionConfig : new FunctionConfig.Builder().build();
        Intent intent = new Intent(coreConfig.context, GalleryPickActivity.class)
                .putExtra(GalleryPickActivity.EXTRA_MODE, mode)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            coreConfig.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            fail("the picking screen is not available");
        }
    }

    static CoreConfig getCoreConfig() {
        return coreConfig;
    }

    static FunctionConfig getFunctionConfig() {
        return functionConfig;
    }

    static void succeed(List<PhotoInfo> photos) {
        OnHanlderResultCallback cb = callback;
        callback = null;
        if (cb != null) {
            cb.onHanlderSuccess(requestCode, photos);
        }
    }

    static void fail(String message) {
        OnHanlderResultCallback cb = callback;
        callback = null;
        if (cb != null) {
            cb.onHanlderFailure(requestCode, message);
        }
    }

    /** The user backed out: the run ends without a report. */
    static void cancel() {
        callback = null;
    }
}
