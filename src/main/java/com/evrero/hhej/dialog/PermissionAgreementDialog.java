/*
 * Shows a centred, non-cancellable consent dialog and reports the choice to OnClickPAListener as
 * code 0 for the agree view or 3 for the refuse view. The caller builds it, sets the listener,
 * then calls showDialog, which styles and shows the window before wiring both clicks; each tap
 * notifies the listener and then dismisses.
 */
package com.evrero.hhej.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.evrero.hhej.R;

public class PermissionAgreementDialog extends Dialog implements View.OnClickListener {

    private Context mycontext;
    private OnClickPAListener mOnClickPAListener;

    public PermissionAgreementDialog(@NonNull Context context) {
        super(context);
        mycontext = context;
        setContentView(R.layout.dialog_permission_agreement);
        // With both flags off, back presses and outside taps cannot close it; only onClick
        // dismisses it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void setOnClickPAListener(OnClickPAListener onClickListener) {
        this.mOnClickPAListener = onClickListener;
    }

    public void showDialog() {
        // Window animation, transparent background and centre gravity are applied before show, so
        // the dialog appears with them already in place.
        Window window = getWindow();
        window.setWindowAnimations(R.style.progress_dialog_anim);
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        show();

        find(R.id.agreement_tv).setOnClickListener(this);
        find(R.id.un_agreement_tv).setOnClickListener(this);
    }

    private View find(int id) {
        return findViewById(id);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.agreement_tv: {

                // No listener means an early return with no dismiss, so the dialog stays on
                // screen.
                if (mOnClickPAListener == null) {
                    return;
                }
                mOnClickPAListener.onClick(0);
                dismiss();
            }
            break;
            case R.id.un_agreement_tv: {

                if (mOnClickPAListener == null) {
                    return;
                }
                mOnClickPAListener.onClick(3);
                dismiss();

            }
            break;
        }

    }

    public interface OnClickPAListener {

        //0同意  3拒绝
        void onClick(int type);
    }

}
