/*
 * Shows a full-width, non-cancellable dialog listing the name, contact, ID card and emergency
 * contact fields of a BeforeSureOrderBean.Info, with confirm and cancel buttons. Confirm notifies
 * the optional listener and then dismisses. Cancel only dismisses, so the listener is never told
 * about a cancel.
 */
package com.evrero.hhej.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evrero.hhej.R;
import com.evrero.hhej.model.BeforeSureOrderBean;

public class QueueInfoDialog extends Dialog implements View.OnClickListener {

    private BeforeSureOrderBean.Info minfo;

    /**
     * The info is stored here but not read; its getters are first called in showDialog, so it must
     * be non-null by then.
     */
    public QueueInfoDialog(@NonNull Context context, BeforeSureOrderBean.Info info) {
        super(context);
        this.minfo = info;
        setContentView(R.layout.dialog_queue_info);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    private OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }


    public void showDialog() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.progress_dialog_anim);
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        // MATCH_PARENT width stretches the window across the screen, while WRAP_CONTENT height
        // keeps it sized to the four fields and the buttons.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        show();

        ((TextView) find(R.id.name)).setText(minfo.getNeed_name());
        ((TextView) find(R.id.phone)).setText(minfo.getNeed_contact());
        ((TextView) find(R.id.card)).setText(minfo.getNeed_id_card());
        ((TextView) find(R.id.contact)).setText(minfo.getNeed_emergency_contact());

        ((TextView) find(R.id.confirm_btn)).setOnClickListener(this);
        find(R.id.cancel_btn).setOnClickListener(this);

    }


    private View find(int id) {
        return findViewById(id);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.cancel_btn: {
                dismiss();
            }
            break;
            case R.id.confirm_btn: {

                // The listener is optional; without one, confirm still dismisses and behaves like
                // cancel.
                if (mOnClickListener != null)
                    mOnClickListener.onClick();

                dismiss();

            }
            break;
        }

    }

    public interface OnClickListener {
        void onClick();
    }

}
