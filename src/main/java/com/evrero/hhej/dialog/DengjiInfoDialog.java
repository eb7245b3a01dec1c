/*
 * A confirmation dialog that can't be cancelled, showing five fields of a BeforeSureOrderBean.Info
 * in text views. The Info is stored at construction but read only when showDialog runs, so it must
 * be non-null by then. Yes notifies the optional listener and closes the dialog, and no just
 * closes it.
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
import com.evrero.hhej.model.BeforeSureOrderBean;

public class DengjiInfoDialog extends Dialog implements View.OnClickListener {

    private OnClickListener mOnClickListener;
    /**
     * Kept as given and read field by field each time showDialog runs.
     */
    private BeforeSureOrderBean.Info minfo;

    public DengjiInfoDialog(Context context, BeforeSureOrderBean.Info info) {
        super(context);
        minfo=info;
        setContentView(R.layout.dialog_dengji_info);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void setOnClickListener(OnClickListener onClickListener){
        this.mOnClickListener = onClickListener;
    }



    public void showDialog(){


        Window window = this.getWindow();
        window.setWindowAnimations(R.style.progress_dialog_anim);
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        this.show();

        ((TextView)findViewById(R.id.name)).setText(minfo.getNeed_name());
        ((TextView)findViewById(R.id.phone)).setText(minfo.getNeed_contact());
        ((TextView)findViewById(R.id.card)).setText(minfo.getNeed_id_card());
        ((TextView)findViewById(R.id.contact)).setText(minfo.getNeed_emergency_contact());
        ((TextView)findViewById(R.id.password)).setText(minfo.getNeed_hspwd());

        ((TextView)findViewById(R.id.yesbtn)).setOnClickListener(this);
        // Both buttons are wired after show(), so they respond only once showDialog has run.
        findViewById(R.id.nobtn).setOnClickListener(this);
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.nobtn:
                dismiss();
                break;
            case R.id.yesbtn:
                // The listener is optional, and dismiss runs regardless.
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
