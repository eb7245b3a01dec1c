/*
 * Binds the deepest level of the payment goods tree. Each entry shows its name and a single money
 * column, and this level has no nested list.
 */
package com.evrero.hhej.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;
import com.evrero.hhej.model.TrainNewPayListBean;

import java.util.List;

public class TrainNewPayListItemAdapter2 extends BaseQuickAdapter<TrainNewPayListBean.GoodsListBean.ItemBeanX.ItemBean , BaseViewHolder> {

    public TrainNewPayListItemAdapter2(int layoutResId, List<TrainNewPayListBean.GoodsListBean.ItemBeanX.ItemBean > data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainNewPayListBean.GoodsListBean.ItemBeanX.ItemBean item) {

        TextView trainNameTv = helper.getView(R.id.train_name_tv);
        trainNameTv.setText(item.getName());
        // The money column shows the price when is_show_money equals 1, otherwise any non-empty
        // info text, and is cleared when there is neither.
        if (item.getIs_show_money() == 1){
            helper.setText(R.id.money_num,item.getShow_money()+" 元");
        }else if (!TextUtils.isEmpty(item.getInfo())){
            helper.setText(R.id.money_num,item.getInfo());
        }else {
            // Clearing the text stops a recycled row from showing a value left over from a
            // previous item.
            helper.setText(R.id.money_num,"");
        }

    }

}
