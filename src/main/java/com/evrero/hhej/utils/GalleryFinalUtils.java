/*
 * Wraps the GalleryFinal picker so screens can pick one or several photos or take a picture with
 * preset options. Static fields build two function configs, a theme, a scroll listener and a
 * Picasso-based loader. They initialize in textual order before the static block, which combines
 * them into a CoreConfig and calls GalleryFinal.init. Because that runs on first use of the class,
 * the application context and the AppConfig path must already be available before any Open method
 * is called.
 */
package com.evrero.hhej.utils;

import android.graphics.Color;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;

import com.evrero.hhej.AppConfig;
import com.evrero.hhej.TApplication;
import com.evrero.hhej.ui.listener.PicassoPauseOnScrollListener;

public class GalleryFinalUtils {

    /**
     * Request codes handed to GalleryFinal with each open call; each entry point uses its own.
     */
    public final static int REQUEST_CODE_CAMERA = 1000;
    public final static int REQUEST_CODE_GALLERY_SINGLE = 1001;
    public final static int REQUEST_CODE_GALLERY_MULTI = 1002;

    /**
     * Single-pick and camera config: square crop forced together with editing, preview off.
     */
    private static FunctionConfig functionConfig_1 = new FunctionConfig.Builder()
            .setEnableEdit(true)
            .setEnableCrop(true)
            .setEnableRotate(true)
            .setEnableCamera(true)
            .setCropSquare(true)
            .setCropReplaceSource(false)
            .setForceCrop(true)
            .setForceCropEdit(true)
            .setEnablePreview(false)
            .build();

    /**
     * Used by OpenGallerySingleO and OpenGalleryMulti: up to 5 selections, crop optional and not
     * square, preview on.
     */
    private static FunctionConfig functionConfig_2 = new FunctionConfig.Builder()
            .setMutiSelectMaxSize(5)
            .setEnableEdit(true)
            .setEnableCrop(true)
            .setEnableRotate(true)
            .setEnableCamera(true)
            .setCropSquare(false)
            .setForceCrop(false)
            .setEnablePreview(true)
            .build();

    private static ThemeConfig themeConfig = new ThemeConfig.Builder()
            .setTitleBarTextColor(Color.WHITE)
            .setTitleBarBgColor(Color.parseColor("#02B4FE"))
                .build();

    private static PicassoPauseOnScrollListener pauseOnScrollListener = new PicassoPauseOnScrollListener(false, true);

    private static ImageLoader imageLoader = new PicassoImageLoader();

    static {
        // Both photo folders resolve to the same image/ directory under the app path, and
        // functionConfig_1 becomes the default config.
        CoreConfig coreConfig = new CoreConfig.Builder(TApplication.getContext(), imageLoader, themeConfig)
                .setDebug(false)
                .setFunctionConfig(functionConfig_1)
                .setPauseOnScrollListener(pauseOnScrollListener)
                .setNoAnimcation(true)
                .setTakePhotoFolder(FileUtil.notExistToCreateDir(AppConfig.getAppConfig().getPath() + "image/"))
                .setEditPhotoCacheFolder(FileUtil.notExistToCreateDir(AppConfig.getAppConfig().getPath() + "image/"))
                .build();
        GalleryFinal.init(coreConfig);
    }

    public static void OpenGallerySingle(GalleryFinal.OnHanlderResultCallback onHanlderResultCallback){
        GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY_SINGLE, functionConfig_1, onHanlderResultCallback);
    }

    public static void OpenGallerySingleO(GalleryFinal.OnHanlderResultCallback onHanlderResultCallback){
        GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY_SINGLE, functionConfig_2, onHanlderResultCallback);
    }

    public static void OpenGalleryMulti(GalleryFinal.OnHanlderResultCallback onHanlderResultCallback){
        GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY_MULTI, functionConfig_2, onHanlderResultCallback);
    }

    public static void OpenCamera(GalleryFinal.OnHanlderResultCallback onHanlderResultCallback){
        GalleryFinal.openCamera(REQUEST_CODE_CAMERA , functionConfig_1, onHanlderResultCallback);
    }

}
