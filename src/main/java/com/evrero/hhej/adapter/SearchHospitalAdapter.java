/*
 * Binds one hospital search result: photo, name, booking count, address, current price and
 * struck-through original price. The count view is always hidden, and isPay decides whether the
 * three price views are shown.
 */
package com.evrero.hhej.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;
import com.evrero.hhej.model.SearchHospitalBean;

import java.util.List;

/**
 * 搜索医院结果
 *
 */

public class SearchHospitalAdapter extends BaseQuickAdapter<SearchHospitalBean.ListBean, BaseViewHolder> {

    public SearchHospitalAdapter(int layoutResId, @Nullable List<SearchHospitalBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHospitalBean.ListBean item) {
        ImageView mIv = helper.getView(R.id.iv_photo);
        Glide.with(mContext).load(item.getImg()).into(mIv);
        helper.setText(R.id.tv_name, item.getName());
        // The reservation count comes before the booked suffix, so 12 gives "12人已预订".
        helper.setText(R.id.tv_time, item.getReserveNum() + "人已预订");
        helper.setText(R.id.tv_address, item.getAddress());
        helper.setText(R.id.tv_money, item.getPrice());
        // The original price gets a yuan suffix, so 200 shows as "200元".
        helper.setText(R.id.tv_oldmoney, item.getOriginalPrice() + "元");
        TextView tv_oldmoney = helper.getView(R.id.tv_oldmoney);
        // Strikes through the original price so it reads as the price before the current one.
        tv_oldmoney.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG );
        // setGone(id, false) hides the view as GONE, taking no space, and true makes it visible.
        helper.setGone(R.id.tv_count, false);
        // An isPay of 0 hides the price, its unit and the original price together. Any other value
        // shows all three.
        if (item.getIsPay() == 0) {
            helper.setGone(R.id.tv_money, false);
            helper.setGone(R.id.tv_money_unit, false);
            helper.setGone(R.id.tv_oldmoney, false);
        } else {
            helper.setGone(R.id.tv_money, true);
            helper.setGone(R.id.tv_money_unit, true);
            helper.setGone(R.id.tv_oldmoney, true);
        }
    }
}
