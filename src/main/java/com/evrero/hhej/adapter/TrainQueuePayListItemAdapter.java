/*
 * Binds one queued training as a read-only row with its training and school names. The queue line,
 * queue number and delete button are hidden on every bind.
 */
package com.evrero.hhej.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;
import com.evrero.hhej.model.QueuePayListBean;

import java.util.List;

public class TrainQueuePayListItemAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<QueuePayListBean.PCListBean.QueueTrainBean, com.chad.library.adapter.base.BaseViewHolder> {
    @SuppressLint("UseCompatLoadingForDrawables")
    public TrainQueuePayListItemAdapter(int layoutResId, @Nullable List<QueuePayListBean.PCListBean.QueueTrainBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, QueuePayListBean.PCListBean.QueueTrainBean item) {
        helper.setText(R.id.train_name_tv, item.getTrain_name());
        helper.setText(R.id.school_name_tv, item.getSchool_name());
        LinearLayout queueLine = helper.getView(R.id.queue_line);
        TextView queueNum = helper.getView(R.id.queue_num);
        // Hiding these views on each bind keeps a recycled row from showing a queue number or
        // delete control left over from earlier use.
        queueLine.setVisibility(View.GONE);
        queueNum.setVisibility(View.GONE);
        helper.setText(R.id.train_name_tv, item.getTrain_name());
        TextView delete = helper.getView(R.id.delete_train_queue);
        delete.setVisibility(View.GONE);
    }
}
