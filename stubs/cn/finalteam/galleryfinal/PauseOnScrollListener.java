// Stand-in for GalleryFinal (not served here): base of the app's scroll listener that pauses image loading; this stand-in has no scrolling list, so it asks nothing of it.
package cn.finalteam.galleryfinal;

/**
 * Empty here, unlike GalleryFinal's, which listens to list scrolling and calls resume and pause.
 */
public abstract class PauseOnScrollListener {
}
