// Stand-in for GalleryFinal (not served here): app-wide settings given to GalleryFinal.init.
package cn.finalteam.galleryfinal;

import android.content.Context;

import java.io.File;

public class CoreConfig {

    final Context context;
    final ImageLoader imageLoader;
    final ThemeConfig themeConfig;
    final boolean debug;
    final FunctionConfig functionConfig;
    final PauseOnScrollListener pauseOnScrollListener;
    final boolean noAnimation;
    final File takePhotoFolder;
    final File editPhotoCacheFolder;

    /**
     * A folder left unset stays null in this stub, unlike GalleryFinal, which falls back to
     * folders of its own on external storage.
     */
    private CoreConfig(Builder b) {
        context = b.context;
        imageLoader = b.imageLoader;
        themeConfig = b.themeConfig;
        debug = b.debug;
        functionConfig = b.functionConfig;
        pauseOnScrollListener = b.pauseOnScrollListener;
        noAnimation = b.noAnimation;
        takePhotoFolder = b.takePhotoFolder;
        editPhotoCacheFolder = b.editPhotoCacheFolder;
    }

    public static class Builder {
        private final Context context;
        private final ImageLoader imageLoader;
        private final ThemeConfig themeConfig;
        private boolean debug;
        private FunctionConfig functionConfig;
        private PauseOnScrollListener pauseOnScrollListener;
        private boolean noAnimation;
        private File takePhotoFolder;
        private File editPhotoCacheFolder;

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            this.imageLoader = imageLoader;
            this.themeConfig = themeConfig;
        }

        /** Logs each picking run. */
        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /** Used when an open call passes no FunctionConfig. */
        public Builder setFunctionConfig(FunctionConfig config) {
            this.functionConfig = config;
            return this;
        }

        public Builder setPauseOnScrollListener(PauseOnScrollListener listener) {
            this.pauseOnScrollListener = listener;
            return this;
        }

        /** No transition animation when the picker opens and closes. */
        public Builder setNoAnimcation(boolean noAnimation) {
            this.noAnimation = noAnimation;
            return this;
        }

        /** Where camera photos are written. */
        public Builder setTakePhotoFolder(File folder) {
            this.takePhotoFolder = folder;
            return this;
        }

        /** Where picked and cropped copies are written. */
        public Builder setEditPhotoCacheFolder(File folder) {
            this.editPhotoCacheFolder = folder;
            return this;
        }

        public CoreConfig build() {
            return new CoreConfig(this);
        }
    }
}
