/*
 * One-second swing: the view rocks 10, 6, then 3 degrees each way before settling at zero, while
 * alpha stays at full.
 */
package com.evrero.hhej.utils.ui.dialogs;

import android.animation.ObjectAnimator;
import android.view.View;

public class Swing extends BaseAnimatorSet {

    {
        duration = 1000;
    }

    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 1f, 1, 1, 1, 1, 1, 1, 1),
                ObjectAnimator.ofFloat(view, "rotation", 0, 10, -10, 6, -6, 3, -3, 0)
        );
    }

}
