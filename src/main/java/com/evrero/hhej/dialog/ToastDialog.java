/*
 * Shows a non-cancellable message dialog with an ok button and an optional cancel button; it
 * passes whichever was tapped to the caller's listener and then dismisses. All three showDialog
 * overloads end in the three-argument one, which writes each non-empty text over the layout
 * defaults.
 */
package com.evrero.hhej.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evrero.hhej.R;

public class ToastDialog extends Dialog implements View.OnClickListener {

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    private OnClickListener mOnClickListener;

    public ToastDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_toast_view);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }


    public void showDialog() {

        showDialog(null,null,null);
    }

    public void showDialog(String text, String text1) {

        showDialog(text,text1,null);
    }
    /**
     * For example, showDialog("msg", "OK") passes text2 as null, so the cancel view becomes GONE
     * and only ok remains. A null content or ok text keeps the layout's own wording.
     */
    public void showDialog(String text, String text1,String text2) {
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.progress_dialog_anim);
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        show();

        if (!TextUtils.isEmpty(text)){
            ((TextView) findViewById(R.id.content)).setText(text);
        }
        if (!TextUtils.isEmpty(text1)){
            ((TextView) findViewById(R.id.ok)).setText(text1);
        }

        TextView cancel = findViewById(R.id.cancel);

        if (!TextUtils.isEmpty(text2)){
            cancel.setVisibility(View.VISIBLE);
            cancel.setText(text2);
        }else {
            cancel.setVisibility(View.GONE);
        }

        findViewById(R.id.ok).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (mOnClickListener!=null){
            mOnClickListener.onClick(v);
        }
        dismiss();

    }

    public interface OnClickListener {

        void onClick(View v);
    }
}
