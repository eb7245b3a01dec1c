/*
 * Binds one extra-charge line showing its name prefixed with "-" and its amount. When the money
 * field is empty or null, a fixed label is shown instead of an amount.
 */
package com.evrero.hhej.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;
import com.evrero.hhej.model.BeforeSureOrderBean;

import java.util.List;

public class TrainSpecialAdapter extends BaseQuickAdapter<BeforeSureOrderBean.PayMoneyArrBean.ItemArrBean, BaseViewHolder> {
    public TrainSpecialAdapter(int layoutResId, @Nullable List<BeforeSureOrderBean.PayMoneyArrBean.ItemArrBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeforeSureOrderBean.PayMoneyArrBean.ItemArrBean item) {
        helper.setText(R.id.item_name, String.format("-%s", item.getName()));
        // The test uses getMoney, while the amount shown comes from getShow_money followed by "元".
        if (TextUtils.isEmpty(item.getMoney())) {
            helper.setText(R.id.item_money, "无｜自行购买");
        } else {
            helper.setText(R.id.item_money, item.getShow_money() + "元");
        }
    }
}
