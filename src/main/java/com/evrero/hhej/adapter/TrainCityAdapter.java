/*
 * Shows a list of city entries, writing each entry's name in a plain, non-bold face with the
 * normal colour resource.
 */
package com.evrero.hhej.adapter;

import android.graphics.Typeface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;
import com.evrero.hhej.model.TrainProvCityBean;

import java.util.List;

/**
 * 校区 城市适配器
 *
 */

public class TrainCityAdapter extends BaseQuickAdapter<TrainProvCityBean.ProvCityBean, BaseViewHolder> {
    public TrainCityAdapter(int layoutResId, List<TrainProvCityBean.ProvCityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainProvCityBean.ProvCityBean item) {
        helper.setText(R.id.item_text, item.getName());
        // Colour and typeface are set on every bind, so a recycled row always shows the normal
        // style whatever it held before.
        helper.setTextColor(R.id.item_text, mContext.getResources().getColor(R.color.prov_city_normal));

        helper.setTypeface(R.id.item_text, Typeface.defaultFromStyle(Typeface.NORMAL));

    }
}
