/*
 * Fills order-list rows from a JSON array and handles their cancel, pay and delete buttons.
 * JSONAdapter calls findItemView to build a ViewHolder and setView to bind one order. setView
 * picks the status label and buttons from pay_status and do_status. Cancel and delete each confirm
 * through the owning OrderListActivity, post the order number to the server and then call getData
 * on the activity to reload the list. Pay opens PayActivity with the order id instead.
 */
package com.evrero.hhej.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.order.OrderListActivity;
import com.evrero.hhej.activity.pay.PayActivity;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class OrderListAdapter extends JSONAdapter {

   private OrderListActivity mActivity;

    public OrderListAdapter(OrderListActivity activity, JSONArray jsonArray, int layout_item_order) {
        super(activity, jsonArray, layout_item_order);
        mActivity = activity;
    }

    /**
     * Looks up every view a row needs once, so setView can bind by field instead of searching the
     * view tree.
     */
    @Override
    protected Object findItemView(View view) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.mTvCreatedAt = view.findViewById(R.id.tv_created_at);
        viewHolder.mTvPayStatus = view.findViewById(R.id.tv_pay_status);
        viewHolder.mTvTitle = view.findViewById(R.id.tv_title_left);
        viewHolder.mTvMoney = view.findViewById(R.id.tv_money);
        viewHolder.mTvContent = view.findViewById(R.id.tv_content);
        viewHolder.mTvProgress = view.findViewById(R.id.tv_progress);
        viewHolder.mRlBottom = view.findViewById(R.id.rl_bottom);
        viewHolder.mTvCancel = view.findViewById(R.id.tv_cancel);
        viewHolder.mTvPay = view.findViewById(R.id.tv_pay);
        viewHolder.mTvDelete = view.findViewById(R.id.tv_delete);
        viewHolder.mOrderNumber = view.findViewById(R.id.tv_order_number);
        return viewHolder;
    }

    @Override
    protected void setView(int position, Object viewItem, JSONArray jsonArray) {
        ViewHolder viewHolder = (ViewHolder) viewItem;
        JSONObject jsonObject = jsonArray.getJSONObject(position);
        viewHolder.mOrderNumber.setText("订单编号"+jsonObject.getString("order_number"));
        viewHolder.mTvCreatedAt.setText(jsonObject.getString("created_at"));
        viewHolder.mTvTitle.setText(jsonObject.getString("title"));
        viewHolder.mTvMoney.setText(jsonObject.getString("money"));
        viewHolder.mTvContent.setText(jsonObject.getString("content"));
        viewHolder.mTvProgress.setText(jsonObject.getString("progress"));
        // All three buttons are hidden first, because views are reused and a row must show only
        // the buttons its own status allows.
        viewHolder.mTvCancel.setVisibility(View.GONE);
        viewHolder.mTvPay.setVisibility(View.GONE);
        viewHolder.mTvDelete.setVisibility(View.GONE);
        // pay_status 1 is unpaid. do_status 1 reads "awaiting payment", and any other do_status
        // reads "closed".
        Integer payStatus = jsonObject.getInteger("pay_status");
        if (payStatus == 1) {
            Integer do_status = jsonObject.getInteger("do_status");
            if (do_status == 1) {
                viewHolder.mTvPayStatus.setText("待支付");
            } else {
                viewHolder.mTvPayStatus.setText("已关闭");
            }

            // do_status 0 offers only delete. Any other value offers cancel and pay, so for
            // example do_status 2 shows the "closed" label together with the cancel and pay
            // buttons.
            if (jsonObject.getInteger("do_status")==0){
                viewHolder.mTvDelete.setVisibility(View.VISIBLE);
                viewHolder.mTvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listeners capture this row's jsonObject, so each button acts on the
                        // order it was bound to, even after the row is reused.
                        doDelete(jsonObject.getString("order_number"));
                    }
                });
            }else {
                viewHolder.mTvCancel.setVisibility(View.VISIBLE);
                viewHolder.mTvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doCancel(jsonObject.getString("order_number"));
                    }
                });
                viewHolder.mTvPay.setVisibility(View.VISIBLE);
                viewHolder.mTvPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Payment goes by the order's "id", while cancel and delete use its
                        // "order_number".
                        doPay(jsonObject.getString("id"));
                    }
                });
            }

        } else if (payStatus == 2) {
            // pay_status 2 is paid and gets no buttons.
            viewHolder.mTvPayStatus.setText("已支付");
        }
    }
    /**
     * Asks for confirmation, and only on confirm logs the analytics event and posts the number
     * under "order_num". A successful response reloads the activity's list, after the base
     * client's own success handling has run.
     */
    private void doCancel(final String orderNum) {
        mActivity.showDialogConfirm("确定取消吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MobclickAgent.onEvent(mActivity,"my_myorder_cancel_click");
                Map<String, Object> map = new HashMap<>();
                map.put("order_num", orderNum);
                new BaseRetrofitHttpClient() {
                    @Override
                    protected void onRequestSuccess(JSONObject jsonObject) {
                        super.onRequestSuccess(jsonObject);
                        mActivity.getData();
                    }
                }.post("v1/member/order/cancel", map, true);
            }
        });
    }

    /**
     * Logs the pay click and opens PayActivity with the order id under the "id" extra, with no
     * confirmation step.
     */
    private void doPay(String id) {
        MobclickAgent.onEvent(mActivity,"my_myorder_pay_click");
        Intent intent = new Intent(mActivity, PayActivity.class);
        intent.putExtra("id", id);
        mActivity.startActivity(intent);
    }


    /**
     * Unlike cancel, the analytics event is logged before the dialog, so it counts taps even when
     * the user declines. Confirming posts "order_num" to the delete endpoint and reloads the list
     * on success.
     */
    private void doDelete(final String orderNum) {
        MobclickAgent.onEvent(mActivity,"my_myorder_delete_click");
        mActivity.showDialogDeleteConfirm(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Map<String, Object> map = new HashMap<>();
                map.put("order_num", orderNum);
                new BaseRetrofitHttpClient() {
                    @Override
                    protected void onRequestSuccess(JSONObject jsonObject) {
                        super.onRequestSuccess(jsonObject);
                        mActivity.getData();
                    }
                }.post("v1/member/order/delete", map, true);
            }
        }, "确定删除订单吗？");
    }

    /**
     * Holds the views of one row, built by findItemView and read by setView.
     */
    private class ViewHolder {
        private TextView mOrderNumber;
        private TextView mTvTitle;
        private TextView mTvPayStatus;
        private TextView mTvCreatedAt;
        private TextView mTvMoney;
        private TextView mTvContent;
        private TextView mTvProgress;
        private LinearLayout mRlBottom;
        private TextView mTvCancel;
        private TextView mTvPay;
        private TextView mTvDelete;

    }
}
