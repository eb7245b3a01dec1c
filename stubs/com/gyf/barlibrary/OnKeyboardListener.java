// Stand-in for ImmersionBar's OnKeyboardListener (com.gyf.barlibrary, not served by the Maven registry), written from this app's callers.
package com.gyf.barlibrary;

/**
 * Soft keyboard shown/hidden events.
 */
public interface OnKeyboardListener {

    /** isPopup: the keyboard is up; keyboardHeight: its height in pixels (0 when hidden). */
    void onKeyboardChange(boolean isPopup, int keyboardHeight);
}
