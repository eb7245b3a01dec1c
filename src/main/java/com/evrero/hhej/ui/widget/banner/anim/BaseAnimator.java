/*
 * Base for banner animations: a subclass puts its animators for a target view into the shared
 * mAnimatorSet, which starts empty, with mDuration defaulting to 200.
 */
package com.evrero.hhej.ui.widget.banner.anim;

import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;

/**
 * Base of the banner indicator animations: a subclass fills mAnimatorSet for a view.
 */
public abstract class BaseAnimator {
    protected long mDuration = 200;
    protected AnimatorSet mAnimatorSet = new AnimatorSet();

    public abstract void setAnimation(View target);
}
