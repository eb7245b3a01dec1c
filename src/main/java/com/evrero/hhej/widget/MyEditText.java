/*
 * Lets a screen react to cut, copy and paste from the text menu. The superclass handles the menu
 * item first; then the listener is told which of the three ids it was, and the superclass result
 * is returned unchanged.
 */
package com.evrero.hhej.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText that reports cut, copy and paste from its text menu.
 */
public class MyEditText extends AppCompatEditText {

    public interface UpdateListener {
        void onCut();

        void onCopy();

        void onPaste();
    }

    private UpdateListener mUpdateListener;

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUpdateListener(UpdateListener listener) {
        mUpdateListener = listener;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Runs before the listener, so the listener is called after the superclass has handled the
        // item.
        boolean consumed = super.onTextContextMenuItem(id);
        // The listener is told whatever the superclass returned, even false. Other menu ids are
        // ignored.
        if (mUpdateListener != null) {
            if (id == android.R.id.cut) {
                mUpdateListener.onCut();
            } else if (id == android.R.id.copy) {
                mUpdateListener.onCopy();
            } else if (id == android.R.id.paste) {
                mUpdateListener.onPaste();
            }
        }
        return consumed;
    }
}
