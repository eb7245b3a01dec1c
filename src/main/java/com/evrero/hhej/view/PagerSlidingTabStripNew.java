/*
 * Tab strip that adds nothing of its own: both constructors pass their arguments unchanged to the
 * matching PagerSlidingTabStrip constructor.
 */
package com.evrero.hhej.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab strip of the job-hunting screens; it behaves as {@link PagerSlidingTabStrip}.
 */
public class PagerSlidingTabStripNew extends PagerSlidingTabStrip {

    public PagerSlidingTabStripNew(Context context) {
        super(context);
    }

    public PagerSlidingTabStripNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
