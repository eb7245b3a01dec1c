/*
 * GalleryFinal scroll listener that records, at construction, whether image loading pauses during
 * a normal scroll and during a fling; both choices are final.
 */
package com.evrero.hhej.ui.listener;

import cn.finalteam.galleryfinal.PauseOnScrollListener;

/**
 * GalleryFinal scroll listener for Picasso: says whether image loading pauses while the list scrolls or flings.
 */
public class PicassoPauseOnScrollListener extends PauseOnScrollListener {
    private final boolean pauseOnScroll;
    private final boolean pauseOnFling;

    public PicassoPauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
    }
}
