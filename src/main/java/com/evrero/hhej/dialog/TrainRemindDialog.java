/*
 * Shows a centered notice dialog with ok and cancel buttons, and reports only an ok tap to a
 * listener that takes no arguments. The constructor sets the layout, so showDialog can style the
 * window, show it, fill in the text and wire both buttons. The dialog itself handles both clicks
 * and tells them apart by view id.
 */
package com.evrero.hhej.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evrero.hhej.R;

/**
 * Shows a notice before going on; only ok tells the listener, cancel just closes.
 */
public class TrainRemindDialog extends Dialog implements View.OnClickListener {

    /**
     * This is the nested interface declared below, not View.OnClickListener. When it is null, ok
     * only closes the dialog.
     */
    private OnClickListener mOnClickListener;

    public TrainRemindDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_train_remind);
        // Only outside touches are disabled. Back still cancels, because setCancelable keeps its
        // default, and cancelling that way never reaches the listener.
        setCanceledOnTouchOutside(false);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void showDialog(String notice) {
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.progress_dialog_anim);
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        this.show();
        ((TextView) findViewById(R.id.content)).setText(notice);
        findViewById(R.id.ok).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.ok:
                // The dialog is dismissed before the callback, so the listener can open another
                // screen without this dialog on top.
                dismiss();
                if (mOnClickListener != null) {
                    mOnClickListener.onClick();
                }
                break;
        }
    }

    public interface OnClickListener {
        void onClick();
    }
}
