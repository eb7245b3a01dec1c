/*
 * Base activity that adds a keyboard-visibility helper to MyBaseActivity, using ImmersionBar's
 * keyboard listener.
 */
package com.evrero.hhej.activity;

import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;

/**
 * Base of the screens of the app: MyBaseActivity plus the status-bar helper (ImmersionBar).
 */
public class StatusBarActivity extends MyBaseActivity {

    /**
     * Hides the given view while the soft keyboard is up and shows it again when the keyboard
     * closes, so a bottom button does not ride on top of the keyboard.
     */
    protected void keyboardUpHideView(final View view) {
        ImmersionBar.with(this).setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                // GONE rather than INVISIBLE, so the view gives up its space while the keyboard is
                // up.
                view.setVisibility(isPopup ? View.GONE : View.VISIBLE);
            }
        });
    }
}
