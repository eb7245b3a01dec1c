/*
 * Single-method callback interface for being told that an animation has ended.
 */
package com.evrero.hhej.ui.widget.badgeview.interfaces;

/**
 * 动画监听器
 */

public interface IAnimationListener {
    void onAnimationEnd();
}
