package com.evrero.hhej.utils;

import cn.finalteam.galleryfinal.ImageLoader;

/**
 * The image loader handed to GalleryFinal; the picker asks nothing of it.
 */
public class PicassoImageLoader implements ImageLoader {
}
