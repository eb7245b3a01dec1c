/*
 * A centred ad dialog with a tappable image and a close button. Touching outside does not cancel
 * it. showDialog styles the window, shows the dialog, wires both images to onClick and adds one to
 * a display counter stored in SystemSPCache. onClick passes ad taps to the OnClickAdListener and
 * clears the stored first-show flag.
 */
package com.evrero.hhej.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.evrero.hhej.R;
import com.evrero.hhej.cache.spcache.SystemSPCache;

public class AlineImgDialog extends Dialog implements View.OnClickListener {

    private OnClickAdListener mOnClickAdListener;

    public AlineImgDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_aline_view);
        setCanceledOnTouchOutside(false);
    }

    public void setOnClickAdListener(OnClickAdListener onClickAdListener) {
        this.mOnClickAdListener = onClickAdListener;
    }


    public void showDialog(){

        Window window = this.getWindow();
        window.setWindowAnimations(R.style.progress_dialog_anim);
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        this.show();
        findViewById(R.id.aline_img).setOnClickListener(this);
        findViewById(R.id.close_img).setOnClickListener(this);
        // Adds one to the stored show count on every call, so a stored 2 becomes 3.
        SystemSPCache.getInstance().setShowAlineAdNum(SystemSPCache.getInstance().getShowAlineAdNum()+1);
    }

    /**
     * Lets callers load the ad picture into the image view that the constructor's layout supplies.
     */
    public ImageView getAdImageView(){
        return findViewById(R.id.aline_img);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.aline_img:
                // With no listener set, an ad tap returns here, so the dialog stays open and the
                // first-show flag below is not changed.
                if(mOnClickAdListener == null) return;
                mOnClickAdListener.onClick(v);
                dismiss();
                break;
            case R.id.close_img:
                dismiss();
                break;
        }

        // Reached after a close tap, or after an ad tap when a listener is set.
        SystemSPCache.getInstance().setFirstShowAlinieAd(false);
    }

    public interface OnClickAdListener {
        void onClick(View view);
    }
}
