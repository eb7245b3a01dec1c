/*
 * Exit animation that animates alpha from 1 to 1, so the view looks unchanged, on the inherited
 * animator set with mDuration preset to 200.
 */
package com.evrero.hhej.ui.widget.banner.anim.unselect;

import android.view.View;

import com.evrero.hhej.ui.widget.banner.anim.BaseAnimator;
import com.nineoldandroids.animation.ObjectAnimator;

public class NoAnimExist extends BaseAnimator {

  {
    mDuration = 200;
  }

  @Override public void setAnimation(View target) {
    mAnimatorSet.playTogether((ObjectAnimator.ofFloat(target, "alpha", 1,1)));

  }
}
