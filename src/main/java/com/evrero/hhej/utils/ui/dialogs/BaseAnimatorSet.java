/*
 * Subclasses fill animatorSet in setAnimation; playOn then applies the duration, 500 ms unless a
 * subclass changes it, and starts the set. The set is created once per instance and reused by
 * every playOn on that instance.
 */
package com.evrero.hhej.utils.ui.dialogs;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * An animation of a dialog's view: subclasses put their animators into animatorSet.
 */
public abstract class BaseAnimatorSet {

    protected long duration = 500;
    protected AnimatorSet animatorSet = new AnimatorSet();

    public abstract void setAnimation(View view);

    public void playOn(View view) {
        setAnimation(view);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }
}
