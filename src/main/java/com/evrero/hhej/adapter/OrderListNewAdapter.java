/*
 * Binds each order into a card showing its number, its money lines, a pay/member button pair, a
 * deposit countdown and a nested list of log entries drawn by OrderListNewItemAdapter. Which
 * buttons and rows appear is chosen first by the sub-order's incomplete_scene and, when that is
 * not 1 to 3, by can_pay. Scenes 1 to 3 start a CountDownTimer that rewrites a prompt template
 * once per second. Timers live in countDownCounters, keyed by the view holder's hash, so rebinding
 * a recycled holder cancels its old timer before a new one starts. Timers run until cancelled, and
 * cancelAllTimers stops every stored one.
 */
package com.evrero.hhej.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;
import com.evrero.hhej.model.OrderListBean;
import com.evrero.hhej.util.TimeUtils;

import java.util.List;

public class OrderListNewAdapter extends BaseQuickAdapter<OrderListBean.ListBean, BaseViewHolder> {
    /**
     * Context passed in by the caller; convert builds the nested list with the inherited mContext
     * instead.
     */
    private Context mycontext;
    /**
     * Receives the pay and member taps; while it is null the buttons do nothing.
     */
    private MyOnItemClickListener mMyOnItemClickListener;
    // 预置支付的倒计时
    private SparseArray<CountDownTimer> countDownCounters;

    /**
     * The click handlers read this field at tap time, so setting it later also applies to rows
     * that are already bound.
     */
    public void setMyOnItemClickListener(MyOnItemClickListener listener) {
        mMyOnItemClickListener = listener;
    }

    /**
     * data may be null; the inherited adapter then starts with an empty list.
     */
    public OrderListNewAdapter(Context mContext, int layoutResId, @Nullable List<OrderListBean.ListBean> data) {
        super(layoutResId, data);
        mycontext = mContext;
        countDownCounters = new SparseArray<>();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OrderListBean.ListBean item) {
        helper.setText(R.id.item_order_num, item.getOrder_number());
        final LinearLayout frontMoneyLayout = helper.getView(R.id.show_front_money_info);
        final TextView front_validity_day = helper.getView(R.id.front_validity_day);
        final TextView payButton = helper.getView(R.id.item_pay);
        final TextView memberButton = helper.getView(R.id.meber_btn);
        final TextView payPrice = helper.getView(R.id.pay_price);
        final LinearLayout payBtnLayout = helper.getView(R.id.paybtn_layout);

        // Listeners are reattached on every bind so that a recycled holder reports its current
        // item, not the one it showed before.
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMyOnItemClickListener != null) mMyOnItemClickListener.onItemClick(item);
            }
        });
        memberButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMyOnItemClickListener != null) mMyOnItemClickListener.onItemMember(item);
            }
        });

        // 显示订单总价
        TextView show_money = ((TextView) helper.getView(R.id.show_money));
        // Only an empty value or the exact string "0" hides the line, so a value such as "0.00" is
        // still shown.
        if (TextUtils.isEmpty(item.getShow_money()) || "0".equals(item.getShow_money())) {
            show_money.setVisibility(View.GONE);
        } else {
            show_money.setVisibility(View.VISIBLE);
            show_money.setText("总价 " + item.getShow_money() + "元");
        }
        // 已支付金额
        TextView front_money = ((TextView) helper.getView(R.id.front_money));
        if (TextUtils.isEmpty(item.getShow_front_money()) || "0".equals(item.getShow_front_money())) {
            front_money.setVisibility(View.GONE);
        } else {
            front_money.setVisibility(View.VISIBLE);
            // A front_can_refund of "1" picks the first wording and any other value picks the
            // second; the two labels differ only in the deposit character.
            if ("1".equals(item.getFront_can_refund())) {
                front_money.setText("已付订金 " + item.getShow_front_money() + "元");
            } else {
                front_money.setText("已付定金 " + item.getShow_front_money() + "元");
            }
        }
        // 显示优惠
        TextView show_discount_money = ((TextView) helper.getView(R.id.show_discount_money));
        if (TextUtils.isEmpty(item.getShow_discount_money()) || "0".equals(item.getShow_discount_money())) {
            show_discount_money.setVisibility(View.GONE);
        } else {
            show_discount_money.setVisibility(View.VISIBLE);
            show_discount_money.setText("优惠 " + item.getShow_discount_money() + "元");
        }
        // 实付款
        TextView real_money = ((TextView) helper.getView(R.id.real_money));

        // Unlike the other money lines, the paid amount is shown even when it is "0".
        if (TextUtils.isEmpty(item.getShow_real_money())) {
            real_money.setVisibility(View.GONE);
        } else {
            real_money.setVisibility(View.VISIBLE);
            real_money.setText("实付款 " + item.getShow_real_money() + "元");
        }
        // 已退款
        TextView refund_money = ((TextView) helper.getView(R.id.refund_money));
        // With no refund the paid amount is bold; when a refund line appears next to it, it drops
        // back to normal weight.
        if (TextUtils.isEmpty(item.getShow_refund_money()) || "0".equals(item.getShow_refund_money())) {
            refund_money.setVisibility(View.GONE);
            real_money.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            refund_money.setVisibility(View.VISIBLE);
            refund_money.setText("已退款 " + item.getShow_refund_money() + "元");
            real_money.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // 判断费用是否显示
        boolean hasMoneyShow = false;
        // Reset to visible on each bind because scene 3 hides it and holders are reused.
        payButton.setVisibility(View.VISIBLE);
        // 查看是否有补全信息和支付费用
        if (item.getIncompleteSubOrderInfo().getIncomplete_scene() == 1) {
            hasMoneyShow = true;
            frontMoneyLayout.setVisibility(View.VISIBLE);
            payBtnLayout.setVisibility(View.VISIBLE);
            payButton.setText("立付尾款");
            payPrice.setText("应付尾款 " + item.getShow_final_pay_money() + "元");

            memberButton.setVisibility(View.VISIBLE);
        } else if (item.getIncompleteSubOrderInfo().getIncomplete_scene() == 2) {
            hasMoneyShow = true;
            memberButton.setVisibility(View.GONE);
            frontMoneyLayout.setVisibility(View.VISIBLE);
            payBtnLayout.setVisibility(View.VISIBLE);
            payButton.setText("立付尾款");
            payPrice.setText("应付尾款 " + item.getShow_final_pay_money() + "元");
        } else if (item.getIncompleteSubOrderInfo().getIncomplete_scene() == 3) {
            // 不用支付，隐藏支付按钮
            hasMoneyShow = true;
            payButton.setVisibility(View.GONE);
            memberButton.setVisibility(View.VISIBLE);
            frontMoneyLayout.setVisibility(View.VISIBLE);
        } else {
            // 判断订单是否可以支付  全款  支付
            if (item.getCan_pay() == 1) {
                payBtnLayout.setVisibility(View.VISIBLE);
                memberButton.setVisibility(View.GONE);
                frontMoneyLayout.setVisibility(View.GONE);
                payButton.setText("立即支付");
                payPrice.setText("应付款 " + item.getShow_final_pay_money() + "元");
            } else {
                payBtnLayout.setVisibility(View.GONE);
                frontMoneyLayout.setVisibility(View.GONE);
            }
        }

        // Only scenes 1 to 3 set this flag, so only they touch the countdown.
        if (hasMoneyShow) {
            // Cancelled before a new timer starts, so rebinding the same holder never leaves two
            // timers writing into one TextView.
            CountDownTimer countDownTimer = countDownCounters.get(helper.hashCode());
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // Remaining time in seconds, turned into milliseconds for the timer; for example 90
            // gives 90000 ms with a tick every 1000 ms.
            long endTimer = item.getIncompleteSubOrderInfo().getRemains_report_school_times();
            if (endTimer > 0) {
                CountDownTimer newCountDownTimer = new CountDownTimer(endTimer * 1000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // Integer division drops the fraction, so 89400 ms left shows as 89
                        // seconds.
                        int seconds = (int) (millisUntilFinished / 1000);
                        String endTimerStr = TimeUtils.getDurationInString(seconds);
                        // The placeholder {remains_report_school_times} in the server's prompt is
                        // replaced by the formatted remaining duration on each tick.
                        String tvDate = item.getIncompleteSubOrderInfo().getIncomplete_prompt_content().replace("{remains_report_school_times}", endTimerStr);
                        front_validity_day.setText(tvDate + "");
                    }

                    // When time runs out, the placeholder becomes the fixed word for today, the
                    // same text used below when no time remains at bind.
                    public void onFinish() {
                        String tvDate = item.getIncompleteSubOrderInfo().getIncomplete_prompt_content().replace("{remains_report_school_times}", "今日");
                        front_validity_day.setText(tvDate + "");

                    }
                }.start();
                // Stored under the same key so the next bind of this holder, or cancelAllTimers,
                // can cancel it.
                countDownCounters.put(helper.hashCode(), newCountDownTimer);
            } else {
                String tvDate = item.getIncompleteSubOrderInfo().getIncomplete_prompt_content().replace("{remains_report_school_times}", "今日");
                front_validity_day.setText(tvDate + "");
            }
        }

        RecyclerView mRecyclerView = helper.getView(R.id.item_rv);
        // A new layout manager and adapter are built on each bind, so the nested list always
        // reflects the current item's getLogArr().
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setHasFixedSize(true);
        OrderListNewItemAdapter orderListNewItemAdapter = new OrderListNewItemAdapter(R.layout.order_list_item_item_view, item.getLogArr());
        mRecyclerView.setAdapter(orderListNewItemAdapter);
        // Touches on the nested list are handed to the card's own view, so pressing inside the log
        // list acts on the card; the row's result decides whether the event is consumed.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return helper.itemView.onTouchEvent(event);
            }
        });
    }

    /**
     * Cancels each stored timer and skips null entries; the map keeps its entries, and cancelling
     * an already cancelled timer has no effect.
     */
    public void cancelAllTimers() {
        if (countDownCounters == null) return;
        int size = countDownCounters.size();
        for (int i = 0; i < size; ++i) {
            CountDownTimer timer = countDownCounters.get(countDownCounters.keyAt(i));
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    /**
     * onItemClick fires from the pay button and onItemMember from the member button, each with the
     * item bound at that moment.
     */
    public interface MyOnItemClickListener {
        void onItemClick(OrderListBean.ListBean item);

        void onItemMember(OrderListBean.ListBean item);
    }

}
