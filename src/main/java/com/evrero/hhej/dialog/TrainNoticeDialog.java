/*
 * Shows a notice dialog built from a list of notice models. The constructor stores the list and
 * the force flags and sets the layout. showDialog styles the window, shows it, then fills the
 * notice area and wires the buttons, so calling plain show leaves the notices unfilled and the
 * buttons without this class's handler. Cancel only cancels the dialog. Confirm dismisses it and
 * then calls the listener, if one is set.
 */
package com.evrero.hhej.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrero.hhej.R;
import com.evrero.hhej.model.TrainNoticeModel;

import java.util.List;

/**
 * Shows the training notices, one title and content each. With force_sure 1 the confirm button
 * stays off until the box carrying force_sure_msg is ticked; confirm then tells the listener.
 */
public class TrainNoticeDialog extends Dialog implements View.OnClickListener {

    /**
     * The dialog's own nested listener type, not View.OnClickListener; only the confirm button
     * reaches it.
     */
    private OnClickListener mOnClickListener;
    private List<TrainNoticeModel> mList;
    /**
     * A value of 1 turns on the required tick box; any other value hides the box.
     */
    private int mForceSure;
    private String mForceSureMsg;

    public TrainNoticeDialog(Context context, List<TrainNoticeModel> list, int force_sure, String force_sure_msg) {
        super(context);
        this.mList = list;
        this.mForceSure = force_sure;
        this.mForceSureMsg = force_sure_msg;
        setContentView(R.layout.dialog_train_notice);
        // Touching outside does not close the dialog. Cancelable is left at Dialog's default, so
        // the back key still cancels it.
        setCanceledOnTouchOutside(false);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void showDialog() {
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.progress_dialog_anim);
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        this.show();

        LinearLayout noticeLayout = findViewById(R.id.notice_layout);
        // Clearing first means a second showDialog call rebuilds the list instead of appending a
        // second copy.
        noticeLayout.removeAllViews();
        for (TrainNoticeModel model : mList) {
            TextView title = new TextView(getContext());
            title.setText(model.getTitle());
            // Only the titles get this color; the content views keep the default TextView styling.
            title.setTextColor(getContext().getResources().getColor(R.color.train_type_black_new));
            noticeLayout.addView(title);
            TextView content = new TextView(getContext());
            content.setText(model.getContent());
            noticeLayout.addView(content);
        }

        final TextView ok = findViewById(R.id.ok);
        CheckBox sureBox = findViewById(R.id.force_sure_box);
        if (mForceSure == 1) {
            sureBox.setVisibility(View.VISIBLE);
            sureBox.setText(mForceSureMsg);
            // The initial state follows the box, so a box that is already ticked from an earlier
            // showing leaves confirm enabled.
            ok.setEnabled(sureBox.isChecked());
            sureBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    ok.setEnabled(isChecked);
                }
            });
        } else {
            // Without force_sure 1, the confirm button keeps whatever enabled state it already
            // has.
            sureBox.setVisibility(View.GONE);
        }
        ok.setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                // cancel() also fires any cancel listener set on the Dialog, but mOnClickListener
                // is not told.
                cancel();
                break;
            case R.id.ok:
                // The dialog is dismissed before the callback runs, so the listener may open
                // another screen or dialog without this one still showing.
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
