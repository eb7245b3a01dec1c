/*
 * Shows a centered modal that can only be left through one of its two buttons, and passes the
 * choice to a listener as an int. showDialog styles and shows the window, then makes the dialog
 * the click handler for both buttons. onClick closes the dialog and maps the tapped view id to
 * that code.
 */
package com.evrero.hhej.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.evrero.hhej.R;

/**
 * Tells that the password was changed; the listener gets 0 for "log in again" and 1 for "stay".
 * Back press and outside touch are disabled.
 */
public class UpPwdSuccesDialog extends Dialog implements View.OnClickListener {

    private OnClickPAListener mOnClickPAListener;

    public UpPwdSuccesDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_up_pwd_success);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void setOnClickPAListener(OnClickPAListener onClickPAListener) {
        this.mOnClickPAListener = onClickPAListener;
    }

    public void showDialog() {
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.progress_dialog_anim);
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        this.show();
        findViewById(R.id.ok).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any tapped view other than ok maps to 1. Dismissing first means the listener runs with
        // the dialog already closed; with no listener set, a tap only closes it.
        dismiss();
        if (mOnClickPAListener != null) {
            mOnClickPAListener.onClick(view.getId() == R.id.ok ? 0 : 1);
        }
    }

    public interface OnClickPAListener {
        void onClick(int port);
    }
}
