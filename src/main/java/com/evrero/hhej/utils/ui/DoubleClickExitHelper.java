/*
 * Each helper holds one flag. The first back press sets it and schedules a reset after 2000 ms; a
 * press while it is set cancels that reset, hides the hint and finishes the activity. The owning
 * activity must route its onKeyDown through this helper and return its result.
 */
package com.evrero.hhej.utils.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

import com.evrero.hhej.R;

/**
 * Back pressed once shows a hint; pressed again within two seconds it closes the activity.
 */
public class DoubleClickExitHelper {

    private final Activity mActivity;
    /**
     * Bound to the main looper, so the reset runs on the same thread that delivers key events.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean isOnKeyBacking;
    private Toast mBackToast;

    private final Runnable onBackTimeRunnable = new Runnable() {
        @Override
        public void run() {
            isOnKeyBacking = false;
            if (mBackToast != null) {
                mBackToast.cancel();
            }
        }
    };

    public DoubleClickExitHelper(Activity activity) {
        mActivity = activity;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys return false, so the activity's default handling still runs.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (isOnKeyBacking) {
            // Drops the pending reset so that it does not run after the activity has been
            // finished.
            mHandler.removeCallbacks(onBackTimeRunnable);
            if (mBackToast != null) {
                mBackToast.cancel();
            }
            mActivity.finish();
        } else {
            isOnKeyBacking = true;
            mBackToast = Toast.makeText(mActivity, R.string.old_base_back_exit_tips, Toast.LENGTH_SHORT);
            mBackToast.show();
            // The hint toast is short, while the window lasts 2000 ms; the runnable cancels the
            // toast in case it is still showing.
            mHandler.postDelayed(onBackTimeRunnable, 2000);
        }
        return true;
    }
}
