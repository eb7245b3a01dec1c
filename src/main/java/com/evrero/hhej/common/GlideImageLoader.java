package com.evrero.hhej.common;

import com.lzy.imagepicker.loader.ImageLoader;

/**
 * The image loader handed to ImagePicker; the picker asks nothing of it.
 */
public class GlideImageLoader implements ImageLoader {
}
