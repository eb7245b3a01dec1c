/*
 * Shows a centered, non-cancelable dialog with a get-VIP button and a close image; the caller
 * registers a listener with setOnClickListener and then calls showDialog. Close only dismisses,
 * while get-VIP passes the click to the listener and then dismisses.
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

public class VipImgDialog extends Dialog implements View.OnClickListener {
    /**
     * Caller-supplied handler for the get-VIP tap; when it is null that tap does nothing and the
     * dialog stays open.
     */
    private OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public VipImgDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_vip_img_view);

        // With both disabled, neither an outside touch nor the back key closes the dialog, so the
        // two buttons are the only ways out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void showDialog(){
        Window window = getWindow();
        window.setWindowAnimations(R.style.progress_dialog_anim);
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
        show();

        findViewById(R.id.get_vip).setOnClickListener(this);
        findViewById(R.id.close_img).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.close_img:{
                dismiss();
                break;
            }
            case R.id.get_vip:{
                if(mOnClickListener == null)return;
                mOnClickListener.onClick(v);
                dismiss();
                break;
            }
        }
    }

    public interface OnClickListener{
        void onClick(View view);
    }
}
