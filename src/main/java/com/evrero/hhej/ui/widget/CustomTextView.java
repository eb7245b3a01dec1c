/*
 * A plain TextView subclass with only the Context constructor, for creation from code.
 */
package com.evrero.hhej.ui.widget;

import android.content.Context;
import android.widget.TextView;

public class CustomTextView extends TextView {
    public CustomTextView(Context context) {
        super(context);
    }
}
