/*
 * Enter animation that rotates the target view from 0 to 180 degrees on the inherited animator
 * set, with mDuration preset to 200.
 */
package com.evrero.hhej.ui.widget.banner.anim.select;

import android.view.View;

import com.evrero.hhej.ui.widget.banner.anim.BaseAnimator;
import com.nineoldandroids.animation.ObjectAnimator;

public class RotateEnter extends BaseAnimator {

  {
    mDuration = 200;
  }

  @Override public void setAnimation(View target) {
    mAnimatorSet.playTogether(ObjectAnimator.ofFloat(target, "rotation",0,180));
  }
}
