/*
 * Owns one untitled Dialog whose content is a FrameLayout. Each show() empties that frame, inserts
 * a fresh view from makeContentView(), and then sets the window's gravity and size before showing.
 * As a result, changes made through the setters between shows take effect on the next show.
 */
package com.evrero.hhej.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Popup at the bottom of the screen, as wide as the screen; subclasses give its content through
 * makeContentView(), which is built each time show() is called.
 */
public abstract class BasicPopup<V extends View> {

    protected Activity activity;
    private Dialog dialog;
    private FrameLayout contentLayout;
    private int height = WindowManager.LayoutParams.WRAP_CONTENT;

    public BasicPopup(Activity activity) {
        this.activity = activity;
        contentLayout = new FrameLayout(activity);
        contentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog = new Dialog(activity);
        // Taps outside do not close the popup unless setCanceledOnTouchOutside(true) is called.
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentLayout);
    }

    protected abstract V makeContentView();

    /**
     * Height of the popup in px, or a WindowManager.LayoutParams constant.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void show() {
        // Clearing first stops repeated show() calls from stacking old content views in the frame.
        contentLayout.removeAllViews();
        contentLayout.addView(makeContentView());
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The width is read from the display metrics at each show, so a rotation between shows is
        // picked up.
        window.setLayout(activity.getResources().getDisplayMetrics().widthPixels, height);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
