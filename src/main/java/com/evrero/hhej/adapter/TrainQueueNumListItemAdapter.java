/*
 * Lists queue entries, each showing its queue code and a name, and highlights the current member's
 * own entry. When is_current_member is the string "1", the row uses highlight colours and shows
 * "我" as the name. Otherwise it uses default colours and the entry's user name.
 */
package com.evrero.hhej.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;
import com.evrero.hhej.model.QueueBuyListBean;
import com.evrero.hhej.model.QueueNumModel;

import java.util.List;

public class TrainQueueNumListItemAdapter extends BaseQuickAdapter<QueueNumModel, BaseViewHolder> {
    private MyOnItemClickListener mMyOnItemClickListener;

    public interface MyOnItemClickListener {
        void onItemRemoveClick(QueueBuyListBean.PCListBean.QueueTrainBean item);
    }

    public void setMyOnItemClickListener(MyOnItemClickListener mMyOnItemClickListener) {
        this.mMyOnItemClickListener = mMyOnItemClickListener;
    }

    public TrainQueueNumListItemAdapter(int layout, List<QueueNumModel> mlist) {
        super(layout, mlist);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueueNumModel item) {
        LinearLayout queueNumItemLay = helper.getView(R.id.queue_num_item_lay);
        TextView queueCodeTv = helper.getView(R.id.queue_code);
        TextView queueNameTv = helper.getView(R.id.queue_name);
        queueCodeTv.setText(item.getQueue_code());
        // This is a string comparison, so only "1" matches. Null or any other value falls to the
        // default branch without throwing.
        if ("1".equals(item.getIs_current_member())) {
            // Both branches set the same row background, code background, both text colours and
            // the name, so a recycled row never keeps another entry's highlight.
            queueNumItemLay.setBackgroundColor(mContext.getResources().getColor(R.color.queue_num_list_item_bg));
            queueCodeTv.setBackgroundColor(mContext.getResources().getColor(R.color.queue_num_list_item_bg));
            queueCodeTv.setTextColor(mContext.getResources().getColor(R.color.home_top_textColor1));
            queueNameTv.setTextColor(mContext.getResources().getColor(R.color.home_top_textColor1));
            queueNameTv.setText("我");
        } else {
            queueNumItemLay.setBackgroundColor(mContext.getResources().getColor(R.color.defualt_bg));
            queueCodeTv.setBackgroundColor(mContext.getResources().getColor(R.color.pay_success_bg));
            queueCodeTv.setTextColor(mContext.getResources().getColor(R.color.home_top_textColor2));
            queueNameTv.setTextColor(mContext.getResources().getColor(R.color.home_top_textColor2));
            queueNameTv.setText(item.getUser_name());
        }
    }

}
