/*
 * Binds one queued training per row: the training name, the school name and "前面还有 N 人", plus a
 * delete link. TrainQueueListAdapter creates it as the nested list of each group and sets its
 * listener, so delete taps reach that adapter's caller.
 */
package com.evrero.hhej.adapter;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.binaryfork.spanny.Spanny;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;
import com.evrero.hhej.model.QueueBuyListBean;

import java.util.List;

public class TrainQueueListItemAdapter extends BaseQuickAdapter<QueueBuyListBean.PCListBean.QueueTrainBean, BaseViewHolder> {
    private MyOnItemClickListener mMyOnItemClickListener;

    public interface MyOnItemClickListener {
        void onItemRemoveClick(QueueBuyListBean.PCListBean.QueueTrainBean item);
    }

    public void setMyOnItemClickListener(MyOnItemClickListener mMyOnItemClickListener) {
        this.mMyOnItemClickListener = mMyOnItemClickListener;
    }

    public TrainQueueListItemAdapter(int layout, List<QueueBuyListBean.PCListBean.QueueTrainBean> mlist) {
        super(layout, mlist);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueueBuyListBean.PCListBean.QueueTrainBean item) {
        helper.setText(R.id.train_name_tv, item.getTrain_name());
        helper.setText(R.id.school_name_tv, item.getSchool_name());
        //queue_num
        TextView queueNum = helper.getView(R.id.queue_num);
        // For example a queue number of 12 gives "前面还有 12 人" with only "12" coloured #FF9A16.
        Spanny queue_num_spa = new Spanny("前面还有 ").append(item.getQueue_num(), new ForegroundColorSpan(Color.parseColor("#FF9A16"))).append(" 人");
        queueNum.setText(queue_num_spa);
        helper.setText(R.id.train_name_tv, item.getTrain_name());

        TextView deleteTrain = helper.getView(R.id.delete_train_queue);
        // The click captures the bound bean rather than a position, so the listener always
        // receives this row's item. The tap does nothing while no listener is set.
        deleteTrain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMyOnItemClickListener != null) {
                    mMyOnItemClickListener.onItemRemoveClick(item);
                }
            }
        });
    }

}
