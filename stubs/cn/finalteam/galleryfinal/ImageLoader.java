// Stand-in for GalleryFinal (not served here): the image loader the app hands over; this stand-in shows no thumbnails, so it asks nothing of it.
package cn.finalteam.galleryfinal;

/**
 * Empty here, unlike GalleryFinal's ImageLoader, which declares displayImage and clearMemoryCache.
 */
public interface ImageLoader {
}
