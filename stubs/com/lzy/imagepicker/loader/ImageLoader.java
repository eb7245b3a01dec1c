// Stand-in for ImagePicker (not served here): the image loader the app hands to the picker; this picker shows no thumbnails, so it asks nothing of it.
package com.lzy.imagepicker.loader;

/**
 * No methods here, unlike ImagePicker's ImageLoader, which declares displayImage and
 * clearMemoryCache.
 */
public interface ImageLoader {
}
