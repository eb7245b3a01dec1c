/*
 * Lists the names of the goods items bought, one name per row from the layout passed in; no other
 * field of an item is bound.
 */
package com.evrero.hhej.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;
import com.evrero.hhej.model.TrainNewPayListBean;

import java.util.List;

public class PaySuccessItemAdapter extends BaseQuickAdapter<TrainNewPayListBean.GoodsListBean.ItemBeanX.ItemBean, BaseViewHolder> {
    /**
     * data may be null, in which case the list starts empty.
     */
    public PaySuccessItemAdapter(int layoutResId, @Nullable List<TrainNewPayListBean.GoodsListBean.ItemBeanX.ItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TrainNewPayListBean.GoodsListBean.ItemBeanX.ItemBean item) {
        holder.setText(R.id.name, item.getName());
    }
}
