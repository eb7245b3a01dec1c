/*
 * Entrance animation: the view grows from 10% to full size and fades in while unwinding three full
 * turns to rest, all played together on the inherited animator set.
 */
package com.evrero.hhej.utils.ui.dialogs;

import android.animation.ObjectAnimator;
import android.view.View;

public class NewsPaperEnter extends BaseAnimatorSet {

    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 0.1f, 0.5f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.1f, 0.5f, 1f),
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(view, "rotation", 1080, 720,360,0)
        );
    }
}
