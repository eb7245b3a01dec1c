/*
 * Binds the additive charges of an order-confirmation payload to rows. Each row shows the charge
 * name and a money cell, and the money cell's text, colour and weight depend on whether the
 * charge's money string is "0".
 */
package com.evrero.hhej.adapter;

import android.graphics.Color;
import android.graphics.Typeface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;
import com.evrero.hhej.model.BeforeSureOrderBean;

import java.util.List;

public class AdditiveAdapter extends BaseQuickAdapter<BeforeSureOrderBean.PayMoneyArrBean.AdditiveArrBean, BaseViewHolder> {

    public AdditiveAdapter(int layoutResId, List<BeforeSureOrderBean.PayMoneyArrBean.AdditiveArrBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeforeSureOrderBean.PayMoneyArrBean.AdditiveArrBean item) {
        helper.setText(R.id.item_name,item.getName());
        // The check compares strings, so only exactly "0" counts as free. A free row shows the
        // item's message in the normal colour and weight. A value such as "0.00" takes the charged
        // branch instead.
        if (item.getMoney().equals("0"))
        {
            helper.setTextColor(R.id.item_money,mContext.getResources().getColor(R.color.sure_order_item_tx));
            helper.setTypeface(Typeface.DEFAULT,R.id.item_money);
            helper.setText(R.id.item_money,item.getMessage());
        }
        else
        {
            // Charged rows use a fixed hex colour, bold type, and show_money with 元 appended, e.g.
            // "120" renders as "120元".
            helper.setTextColor(R.id.item_money, Color.parseColor("#e7624c"));
            helper.setTypeface(Typeface.DEFAULT_BOLD,R.id.item_money);
            helper.setText(R.id.item_money,item.getShow_money()+"元");
        }
    }
}
