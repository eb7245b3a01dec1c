/*
 * Renders the member's training queues as groups using BaseQuickAdapter. Each group row has a
 * header with its name, count and queue fee, a nested list of the queued trainings, and a "more"
 * footer when the group holds more than three. The header is hidden when misonequeue is true.
 * Clicks travel outward: remove taps in the nested TrainQueueListItemAdapter are forwarded to
 * onItemClickRemove, footer taps go to onItemMore, and the question-mark icon opens a bubble tip
 * dialog built inline. mContext comes from BaseQuickAdapter; the constructor's context parameter
 * is not passed on.
 */
package com.evrero.hhej.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.binaryfork.spanny.Spanny;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;
import com.evrero.hhej.model.QueueBuyListBean;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;
import com.xujiaji.happybubble.Util;

import java.util.List;

public class TrainQueueListAdapter extends BaseQuickAdapter<QueueBuyListBean.PCListBean, BaseViewHolder> {
    private MyOnItemClickListener mMyOnItemClickListener;
    /**
     * Decides whether each group's header, fee and question-mark icon are shown at all.
     */
    private boolean misonequeue;

    public void setMyOnItemClickListener(MyOnItemClickListener mMyOnItemClickListener) {
        this.mMyOnItemClickListener = mMyOnItemClickListener;
    }

    public interface MyOnItemClickListener {
        void onItemMore(QueueBuyListBean.PCListBean item);

        void onItemClickRemove(QueueBuyListBean.PCListBean.QueueTrainBean item);

        void onWenhaoClicik(QueueBuyListBean.PCListBean item);

    }

    public TrainQueueListAdapter(Context context, int layout, List<QueueBuyListBean.PCListBean> mlist, boolean misonequeue) {
        super(layout, mlist);
        //是不是只有1个专业
        this.misonequeue = misonequeue;
    }

    /**
     * One dialog field is shared by all rows. Each question-mark tap replaces it with a new
     * dialog, and close icons dismiss whichever dialog was assigned last.
     */
    private BubbleDialog mCurrentDialog;

    @Override
    protected void convert(BaseViewHolder helper, QueueBuyListBean.PCListBean item) {
        LinearLayout topLay = helper.getView(R.id.top_lay);
        TextView pcNameTv = helper.getView(R.id.pc_name_tv);
        TextView queueMoney = helper.getView(R.id.pc_queue_money);
        ImageView queue_list_wenhao_img = helper.getView(R.id.queue_list_wenhao_img);
        if (!misonequeue) {
            topLay.setVisibility(View.VISIBLE);
            // The icon is hidden only when the group holds exactly one training; any other total,
            // including 0, shows it.
            if (item.getMember_train_queue_data().getTotal() == 1) {
                queue_list_wenhao_img.setVisibility(View.GONE);
            } else {
                queue_list_wenhao_img.setVisibility(View.VISIBLE);
            }
            // For example a group named "Math" with 3 queued trainings shows "Math(3)".
            pcNameTv.setText(item.getBread_crumbs() + "(" + item.getMember_train_queue_data().getTotal() + ")");
            // Only the fee itself is coloured #FF9A16; the surrounding "排队费 " and " 元" keep the
            // default text colour.
            Spanny spanny = new Spanny("排队费 ").append(item.getQueue_money(), new ForegroundColorSpan(Color.parseColor("#FF9A16"))).append(" 元");
            queueMoney.setText(spanny);


            //问号
            queue_list_wenhao_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 1.设置一个气泡样式布局提供属性控制
                    BubbleLayout bubbleLayout = new BubbleLayout(mContext);
                    bubbleLayout.setBubbleColor(mContext.getResources().getColor(R.color.queue_tips_bg));
                    bubbleLayout.setShadowColor(mContext.getResources().getColor(R.color.queue_tips_bg_yy));
                    bubbleLayout.setBubbleBorderSize(Util.dpToPx(mContext, 1.5f));
                    bubbleLayout.setLook(BubbleLayout.Look.TOP);
                    bubbleLayout.setBubbleBorderColor(mContext.getResources().getColor(R.color.queue_tips_bg_line));
                    bubbleLayout.setShadowY(Util.dpToPx(mContext, 10f));
                    bubbleLayout.setShadowRadius(Util.dpToPx(mContext, 10f));
                    bubbleLayout.setBubbleRadius(Util.dpToPx(mContext, 10f));
                    bubbleLayout.setLookLength(Util.dpToPx(mContext, 8f));
                    bubbleLayout.setLookWidth(Util.dpToPx(mContext, 17f));

                    bubbleLayout.setArrowTopLeftRadius(Util.dpToPx(mContext, 0f));
                    bubbleLayout.setArrowTopRightRadius(Util.dpToPx(mContext, 0f));
                    bubbleLayout.setArrowDownLeftRadius(Util.dpToPx(mContext, 0f));
                    bubbleLayout.setArrowDownRightRadius(Util.dpToPx(mContext, 0f));

                    View tipsView = LayoutInflater.from(mContext).inflate(R.layout.queue_tips_lay, null);

                    TextView queue_tips_title = tipsView.findViewById(R.id.queue_tips_title);
                    TextView queue_tips_content = tipsView.findViewById(R.id.queue_tips_content);
                    ImageView close_img = tipsView.findViewById(R.id.close_img);
                    close_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Dismisses through the shared field. Because the dialog is shown
                            // right after it is assigned, this is the dialog holding this icon
                            // unless another tip has been opened since.
                            mCurrentDialog.dismiss();
                        }
                    });
                    // Title and content are read at tap time from the item captured at bind, so
                    // getMsg_data and getQueue_fee_desc_msg must be non-null by then.
                    queue_tips_title.setText(item.getMsg_data().getQueue_fee_desc_msg().getTitle());
                    queue_tips_content.setText(item.getMsg_data().getQueue_fee_desc_msg().getContent());

                    // 2.自定义xml布局
                    mCurrentDialog = new BubbleDialog(mContext)
                            .setBubbleContentView(tipsView)
                            .setClickedView(queue_list_wenhao_img)
                            .setPosition(BubbleDialog.Position.BOTTOM)
                            .setOffsetY(-10)
                            .setBubbleLayout(bubbleLayout)
                            .setThroughEvent(false, true);

                    mCurrentDialog.show();
                }

            });
        } else {
            //只有1个排队
            topLay.setVisibility(View.GONE);
        }

        TextView footerBtn = helper.getView(R.id.footer_btn);
        // The footer shows only for more than three, so 4 shows it and 3 hides it. Its click
        // listener is set either way.
        if (item.getMember_train_queue_data().getTotal() > 3) {
            footerBtn.setVisibility(View.VISIBLE);
        } else {
            footerBtn.setVisibility(View.GONE);
        }
        footerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMyOnItemClickListener != null) {
                    mMyOnItemClickListener.onItemMore(item);
                }
            }
        });
        RecyclerView recycler_view = helper.getView(R.id.recycler_view);
        // A new layout manager and nested adapter are created on every bind, so a recycled row
        // always shows the current item's list rather than the previous one.
        recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
        recycler_view.setHasFixedSize(true);

        // The nested adapter gets the group's list directly, and its remove callback forwards the
        // QueueTrainBean unchanged to this adapter's listener.
        final TrainQueueListItemAdapter mAdapter = new TrainQueueListItemAdapter(R.layout.item_queue_buylist_train, item.getMember_train_queue_data().getList());
        mAdapter.setMyOnItemClickListener(new TrainQueueListItemAdapter.MyOnItemClickListener() {
            @Override
            public void onItemRemoveClick(QueueBuyListBean.PCListBean.QueueTrainBean queueTrainBean) {
                if (mMyOnItemClickListener != null) {
                    mMyOnItemClickListener.onItemClickRemove(queueTrainBean);
                }
            }
        });
        recycler_view.setAdapter(mAdapter);

        //解决滑动冲突
        recycler_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return helper.itemView.onTouchEvent(event);
            }
        });
    }
}
