/*
 * Binds a tip row with its name and, when a display amount exists, a money section holding that
 * amount.
 */
package com.evrero.hhej.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;
import com.evrero.hhej.model.TrainNewPayListBean;

import java.util.List;

public class TrainTipsItemAdapter extends BaseQuickAdapter<TrainNewPayListBean.Tipsbean, BaseViewHolder> {
    public TrainTipsItemAdapter(int layoutResId, @Nullable List<TrainNewPayListBean.Tipsbean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, TrainNewPayListBean.Tipsbean item) {
        helper.setText(R.id.train_name_tv, item.getName());
        LinearLayout moneyLay = helper.getView(R.id.money_layout);
        // Both branches set the layout's visibility, so a recycled row that hid the money section
        // shows it again when an amount is present.
        if(TextUtils.isEmpty(item.getShow_money())){
            moneyLay.setVisibility(View.GONE);
        }else {
            moneyLay.setVisibility(View.VISIBLE);
            helper.setText(R.id.money_num,item.getShow_money());
        }
    }
}
