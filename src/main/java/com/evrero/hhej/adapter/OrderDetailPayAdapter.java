/*
 * Binds an order's sub-orders, both payments and refunds, into rows of title, amount, status and
 * time. A row shows either a pay button or a status label, never both. The pay button's clicks go
 * to the adapter's item-child click listener.
 */
package com.evrero.hhej.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;
import com.evrero.hhej.model.OrderDetailBean;

import java.util.List;

public class OrderDetailPayAdapter extends BaseQuickAdapter<OrderDetailBean.SubOrderListBean, BaseViewHolder> {


    public OrderDetailPayAdapter(int layoutResId, List<OrderDetailBean.SubOrderListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.SubOrderListBean item) {
        helper.setText(R.id.item_title,item.getSub_order_type_name());

        // The pay button appears only when pay_status and do_status are both 1. It is registered
        // with addOnClickListener so the owning screen handles the tap, and the status label is
        // hidden in that case.
        if (item.getPay_status()==1&&item.getDo_status()==1){
            helper.setGone(R.id.item_pay,true);
            helper.addOnClickListener(R.id.item_pay);
            helper.setGone(R.id.item_status,false);
        }else {
            helper.setGone(R.id.item_pay,false);
            helper.setGone(R.id.item_status,true);
        }
        // Rows whose type equals "refund" show the refund status and a red amount with a leading
        // plus, e.g. "+20.00元". All other rows show the pay status and a black amount without a
        // sign.
        if (TextUtils.equals(item.getType(),"refund")){
            helper.setText(R.id.item_status,item.getRefund_status_name());
            helper.setText(R.id.item_money,"+"+item.getShow_real_money()+"元");
            helper.setTextColor(R.id.item_money, Color.parseColor("#f95540"));
        }else {
            helper.setText(R.id.item_status,item.getPay_status_name());
            helper.setText(R.id.item_money,item.getShow_real_money()+"元");
            helper.setTextColor(R.id.item_money, Color.parseColor("#000000"));
        }
        helper.setText(R.id.item_time,item.getCreated_at());
    }
}
