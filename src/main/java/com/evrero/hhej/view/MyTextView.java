/*
 * Builds a centred TextView in code and adds it to the frame. The text comes from the layout tag
 * once and from setText afterwards. Colour, size and other styling are set by callers on the inner
 * view.
 */
package com.evrero.hhej.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A label: a frame around one TextView, which {@link #getTextView()} hands out for styling. The
 * android:text of the layout tag becomes its text.
 */
public class MyTextView extends FrameLayout {

    private final TextView mTextView;

    public MyTextView(Context context) {
        this(context, null);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        // Only android:text is read; other TextView attributes on the tag do not reach the inner
        // view.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        mTextView.setText(a.getText(0));
        a.recycle();
        // Wrap-content and centred, so the text sits in the middle of whatever size the frame is
        // given.
        addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public TextView getTextView() {
        return mTextView;
    }

    public void setText(CharSequence text) {
        mTextView.setText(text);
    }
}
