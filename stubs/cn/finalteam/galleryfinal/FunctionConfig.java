// Stand-in for GalleryFinal (not served here): what one picking run allows (camera, crop, how many photos).
package cn.finalteam.galleryfinal;

public class FunctionConfig {

    final boolean enableEdit;
    final boolean enableCrop;
    final boolean enableRotate;
    final boolean enableCamera;
    final boolean cropSquare;
    final boolean cropReplaceSource;
    final boolean forceCrop;
    final boolean forceCropEdit;
    final boolean enablePreview;
    final int mutiSelectMaxSize;

    private FunctionConfig(Builder b) {
        enableEdit = b.enableEdit;
        enableCrop = b.enableCrop;
        enableRotate = b.enableRotate;
        enableCamera = b.enableCamera;
        cropSquare = b.cropSquare;
        cropReplaceSource = b.cropReplaceSource;
        forceCrop = b.forceCrop;
        forceCropEdit = b.forceCropEdit;
        enablePreview = b.enablePreview;
        mutiSelectMaxSize = b.mutiSelectMaxSize;
    }

    /** Every picked photo is cut to its centre square before it is returned. */
    boolean cropsToSquare() {
        return enableCrop && forceCrop && cropSquare;
    }

    public static class Builder {
        private boolean enableEdit;
        private boolean enableCrop;
        private boolean enableRotate;
        private boolean enableCamera;
        private boolean cropSquare;
        private boolean cropReplaceSource;
        private boolean forceCrop;
        private boolean forceCropEdit;
        private boolean enablePreview;
        private int mutiSelectMaxSize = 9;

        public Builder setEnableEdit(boolean enable) {
            enableEdit = enable;
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            enableCrop = enable;
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            enableRotate = enable;
            return this;
        }

        /** Offer the camera beside the gallery. */
        public Builder setEnableCamera(boolean enable) {
            enableCamera = enable;
            return this;
        }

        public Builder setCropSquare(boolean square) {
            cropSquare = square;
            return this;
        }

        /** The crop overwrites the picked file instead of going to the edit cache folder. */
        public Builder setCropReplaceSource(boolean replace) {
            cropReplaceSource = replace;
            return this;
        }

        public Builder setForceCrop(boolean force) {
            forceCrop = force;
            return this;
        }

        public Builder setForceCropEdit(boolean force) {
            forceCropEdit = force;
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            enablePreview = enable;
            return this;
        }

        public Builder setMutiSelectMaxSize(int max) {
            mutiSelectMaxSize = max;
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
