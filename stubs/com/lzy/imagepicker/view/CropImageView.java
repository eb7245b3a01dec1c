// Stand-in for ImagePicker (not served here): only the crop frame shapes the app names.
package com.lzy.imagepicker.view;

/**
 * Not a view here, unlike ImagePicker, where it is the image view of the crop screen.
 */
public class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }
}
