// Stand-in for ImmersionBar (com.gyf.barlibrary, not served by the Maven registry), written from this app's callers.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Per-activity window helper. setOnKeyboardListener watches the activity's window: when the
 * visible part of the window shrinks by more than a quarter of its height, the soft keyboard is
 * taken to be up, and the listener hears each change between up and down.
 */
public class ImmersionBar {

    private final Activity mActivity;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        // Each call makes a new helper, so every setOnKeyboardListener call adds one more layout
        // listener. ImmersionBar instead keeps one instance per activity and returns it on later
        // calls.
        return new ImmersionBar(activity);
    }

    public ImmersionBar setOnKeyboardListener(final OnKeyboardListener onKeyboardListener) {
        final View decorView = mActivity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean mKeyboardUp;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                decorView.getWindowVisibleDisplayFrame(visible);
                int windowHeight = decorView.getHeight();
                if (windowHeight == 0) {
                    return;
                }
                int keyboardHeight = Math.max(0, windowHeight - visible.bottom);
                boolean up = keyboardHeight > windowHeight / 4;
                if (up != mKeyboardUp) {
                    mKeyboardUp = up;
                    onKeyboardListener.onKeyboardChange(up, up ? keyboardHeight : 0);
                }
            }
        });
        return this;
    }
}
