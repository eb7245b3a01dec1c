/*
 * A prompt that can't be cancelled, with a primary button and a cancel button, each with its own
 * listener and tracking event. Every showDialog overload funnels into the three-argument form.
 * There, null or empty text keeps the layout's message and labels, and the string hide removes the
 * cancel button. Clicks work only after showDialog, which wires both buttons.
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
import com.evrero.hhej.track.Track;

public class PerfectInfoDialog extends Dialog implements View.OnClickListener {

    private OnPerfectClickListener mOnPerfectClickListener;
    private OnCancelClickListener mOnCancelClickListener;


    public PerfectInfoDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_baseinfo_view);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void setOnPerfectClickListener(OnPerfectClickListener onPerfectClickListener){
        this.mOnPerfectClickListener = onPerfectClickListener;
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener){
        this.mOnCancelClickListener = onCancelClickListener;
    }

    public void showDialog(){
        // Keeps every text from the layout.
        showDialog(null,null);
    }

    public void showDialog(String message,String perfectBtnText){
        showDialog(message,perfectBtnText,null);
    }

    public void showDialog(String message,String perfectBtnText,String cancelBtnText){
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.progress_dialog_anim);
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        this.show();
        findViewById(R.id.go_perfect).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);

        if(!TextUtils.isEmpty(perfectBtnText)){
            TextView goPerfect = findViewById(R.id.go_perfect);
            goPerfect.setText(perfectBtnText);
        }

        if(!TextUtils.isEmpty(cancelBtnText)){
            TextView cancelBtn = findViewById(R.id.cancel);
            // Only an exact match counts. "hide" removes the button with GONE, while any other
            // non-empty text relabels it and forces it visible.
            if(TextUtils.equals(cancelBtnText,"hide")){
                cancelBtn.setVisibility(View.GONE);
            }else{
                cancelBtn.setVisibility(View.VISIBLE);
                cancelBtn.setText(cancelBtnText);
            }
        }

        // A null or empty message keeps the layout text.
        if(!TextUtils.isEmpty(message)){
            TextView content = findViewById(R.id.content);
            content.setText(message);
        }

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.go_perfect:
                // With no primary listener the tap returns early, so no tracking event is sent and
                // the dialog stays open.
                if(mOnPerfectClickListener == null){
                    return;
                }
                mOnPerfectClickListener.onClick(v);
                // Tracked after the listener runs, so it is sent only when a listener exists.
                Track.trackActionEvent(this.getContext(), "job_cv_click_tocomplete");
                dismiss();
                break;
            case R.id.cancel:
                // Cancel is always tracked first, then the optional listener runs and the dialog
                // closes.
                Track.trackActionEvent(this.getContext(), "job_cv_click_cancel");
                if(mOnCancelClickListener!=null){
                    mOnCancelClickListener.onClick(v);
                }
                dismiss();
                break;
        }

    }



    public interface OnPerfectClickListener{
        void onClick(View view);
    }

    public interface OnCancelClickListener{
        void onClick(View view);
    }
}
