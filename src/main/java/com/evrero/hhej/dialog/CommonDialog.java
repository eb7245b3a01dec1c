/*
 * A confirm dialog that back presses and outside touches can't close. It has a required message,
 * an optional second line and an OK button whose label can be changed. The buttons respond only
 * after showDialog, which wires OK and cancel to onClick. OK notifies the optional listener, and
 * both buttons dismiss the dialog.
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

import com.evrero.hhej.R;

public class CommonDialog extends Dialog implements View.OnClickListener {

    private OnClickListener mOnClickListener;

    public CommonDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_common);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void setOnClickListener(OnClickListener onClickListener){
        this.mOnClickListener = onClickListener;
    }

    /**
     * Single-message form: no second line, and the OK label stays as the layout has it.
     */
    public void showDialog(String content1){
        showDialog(content1,null,null);
    }

    public void showDialog(String content1,String content2,String ok){

        Window window = this.getWindow();
        window.setWindowAnimations(R.style.progress_dialog_anim);
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        this.show();
        TextView content1_tv=findViewById(R.id.content1);
        content1_tv.setText(content1);

        // An empty or null content2 leaves the second text view with whatever visibility the
        // layout gives it.
        if (!TextUtils.isEmpty(content2)){
            TextView cont2=findViewById(R.id.content2);
            cont2.setText(content2);
            cont2.setVisibility(View.VISIBLE);
        }


        TextView ok_tv=findViewById(R.id.ok);
        ok_tv.setOnClickListener(this);

        // The OK label follows the same rule: an empty or null value keeps the layout text.
        if (!TextUtils.isEmpty(ok)){
            ok_tv.setText(ok);
        }

        findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cancel:
                dismiss();
                break;
            case R.id.ok:
                // The listener is optional, and the dialog dismisses either way.
                if(mOnClickListener != null) {
                    mOnClickListener.onClick();
                }
                dismiss();
                break;
        }
    }

    public interface OnClickListener{
        void onClick();
    }
}
