/*
 * Adds one lazily made, non-cancellable-by-touch loading dialog to a BaseActivity screen. Repeated
 * shows do not stack, and it is dismissed before the screen is destroyed.
 */
package com.evrero.hhej.base;

import com.evrero.hhej.R;
import com.evrero.hhej.view.CustomProgressDialog;

/**
 * A popup-like screen of the older version that shows a blocking loading dialog while it waits.
 */
public abstract class BaseLoadingActivity extends BaseActivity {

    private CustomProgressDialog mProgressDialog;

    public void showProgressDialog() {
        // A finishing activity cannot show a dialog, so the call does nothing then.
        if (isFinishing()) {
            return;
        }
        // Created on first use and reused afterwards, so all callers share one dialog.
        if (mProgressDialog == null) {
            mProgressDialog = new CustomProgressDialog(this, R.style.progressdialog, R.layout.progress_dialog);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        // Showing twice while visible has no extra effect; a single dismiss hides it.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window does not outlive the activity's.
        dismissProgressDialog();
        super.onDestroy();
    }
}
