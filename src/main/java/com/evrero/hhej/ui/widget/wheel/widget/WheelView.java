/*
 * Bare View with only the XML-inflation constructor; it adds no drawing, measuring or touch
 * handling of its own.
 */
package com.evrero.hhej.ui.widget.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The wheel view the wheel listeners are told about; nothing in the app shows one.
 */
public class WheelView extends View {
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
