/*
 * A TitleView on the titlebarnotop layout, which must still hold every id the base constructor
 * looks up.
 */
package com.evrero.hhej.view;

import android.content.Context;
import android.util.AttributeSet;

import com.evrero.hhej.R;

public class TitleViewNoTop extends TitleView{

    public TitleViewNoTop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayout() {
        return R.layout.titlebarnotop;
    }

}
