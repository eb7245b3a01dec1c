/*
 * Binds each queue group into a row that shows its bread-crumb title with the queue total, a
 * footer "more" button, and a nested vertical list of the group's queued trainings drawn by
 * TrainQueuePayListItemAdapter. A click on the footer goes to the registered MyOnItemClickListener
 * as onItemMore with the bound group. Touches on the nested list are passed to the outer row so
 * the row still reacts to them.
 */
package com.evrero.hhej.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;
import com.evrero.hhej.model.QueuePayListBean;
import com.xujiaji.happybubble.BubbleDialog;

import java.util.List;

public class TrainQueuePayListAdapter extends BaseQuickAdapter<QueuePayListBean.PCListBean, BaseViewHolder> {

    private MyOnItemClickListener mMyOnItemClickListener;
    private BubbleDialog mCurrentDialog;

    public void setMyOnItemClickListener(MyOnItemClickListener mMyOnItemClickListener) {
        this.mMyOnItemClickListener = mMyOnItemClickListener;
    }

    /**
     * The context argument is not kept; convert uses the base class's inherited mContext instead.
     */
    public TrainQueuePayListAdapter(Context context, int layoutResId, @Nullable List<QueuePayListBean.PCListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueuePayListBean.PCListBean item) {
        LinearLayout topLay = helper.getView(R.id.top_lay);
        TextView pcName = helper.getView(R.id.pc_name_tv);
        TextView pcMoney = helper.getView(R.id.pc_queue_money);
        ImageView ivImg = helper.getView(R.id.queue_list_wenhao_img);
        // The help icon and money text are hidden and the top layout shown on every bind, so a
        // recycled row never keeps another state.
        ivImg.setVisibility(View.GONE);
        pcMoney.setVisibility(View.GONE);
        topLay.setVisibility(View.VISIBLE);
        // The title reads as bread crumbs followed by the total in brackets, e.g. a group with
        // total 5 gets "(5)" appended.
        pcName.setText(item.getBread_crumbs() + "(" + item.getMember_train_queue_data().getTotal() + ")");
        TextView footerBtn = helper.getView(R.id.footer_btn);
        // The footer appears only above three entries: a total of 4 shows it, a total of 3 hides
        // it.
        if (item.getMember_train_queue_data().getTotal() > 3) {
            footerBtn.setVisibility(View.VISIBLE);
        } else {
            footerBtn.setVisibility(View.GONE);
        }
        // The listener is set again on each bind, so it always refers to the item currently shown
        // in this row.
        footerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMyOnItemClickListener != null) {
                    mMyOnItemClickListener.onItemMore(item);
                }
            }
        });

        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        //加载布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        recyclerView.setHasFixedSize(true);
        // A new inner adapter is built on every bind from the group's list, so the nested rows
        // always match the bound item.
        TrainQueuePayListItemAdapter adapter = new TrainQueuePayListItemAdapter(R.layout.item_queue_buylist_train, item.getMember_train_queue_data().getList());
        recyclerView.setAdapter(adapter);
        // The nested list hands each touch event to the outer row's itemView and returns that
        // view's result as its own.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return helper.itemView.onTouchEvent(event);
            }
        });
    }

    /**
     * Callback for the footer button, receiving the whole group that was bound to the row.
     */
    public interface MyOnItemClickListener {
        void onItemMore(QueuePayListBean.PCListBean item);
    }
}
