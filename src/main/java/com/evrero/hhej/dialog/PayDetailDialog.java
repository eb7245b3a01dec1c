/*
 * Shows a full-width dialog at the bottom of the screen, built from dialog_pay_detail. It fills in
 * the title and a vertical RecyclerView of TrainNewPayListBean.Tipsbean rows through
 * TrainTipsItemAdapter, and the close view dismisses it. The window is styled and shown first, and
 * the views are filled in after that.
 */
package com.evrero.hhej.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrero.hhej.R;
import com.evrero.hhej.adapter.TrainTipsItemAdapter;
import com.evrero.hhej.model.TrainNewPayListBean;

import java.util.List;

/**
 * Lists the deposit items (name and amount) under the given title; the close button dismisses it.
 */
public class PayDetailDialog extends Dialog {

    private String mTitle;
    private List<TrainNewPayListBean.Tipsbean> mList;

    public PayDetailDialog(Context context, String title, List<TrainNewPayListBean.Tipsbean> list) {
        super(context);
        this.mTitle = title;
        this.mList = list;
        setContentView(R.layout.dialog_pay_detail);
    }

    public void showDialog() {
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.progress_dialog_anim);
        // A transparent window background lets the layout's own background and shape show at the
        // edges instead of the default dialog frame.
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        this.show();
        ((TextView) findViewById(R.id.title)).setText(mTitle);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new adapter is built on every showDialog call, so calling showDialog again shows the
        // list's current contents.
        recyclerView.setAdapter(new TrainTipsItemAdapter(R.layout.item_train_tipslay, mList));
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
