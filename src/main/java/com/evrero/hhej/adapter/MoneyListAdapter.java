/*
 * Binds each money entry of a training item into a row, showing the item's name next to its
 * display amount.
 */
package com.evrero.hhej.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;
import com.evrero.hhej.model.TrainV2Bean;

import java.util.List;

public class MoneyListAdapter extends BaseQuickAdapter<TrainV2Bean.AdditiveArrBean.MoneyListBean, BaseViewHolder> {


    public MoneyListAdapter(int layoutResId, List<TrainV2Bean.AdditiveArrBean.MoneyListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, TrainV2Bean.AdditiveArrBean.MoneyListBean item) {
        helper.setText(R.id.item_name,item.getTrain_item_name());
        // The amount string is shown as the model supplies it; only a space and the yuan sign are
        // appended, so "99" becomes "99 元".
        helper.setText(R.id.item_money,item.getShow_money()+" 元");
    }

}
