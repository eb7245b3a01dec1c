/*
 * Binds coupon entries, picking a background image from the is_have flag and filling in the
 * amount, usage label and validity range.
 */
package com.evrero.hhej.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;
import com.evrero.hhej.model.CouponBean;

import java.util.List;

public class TrainCouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {
    private int mLastPosition = 0;//当前选中的优惠券的位置

    public TrainCouponAdapter(int layoutResId, List<CouponBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {

        // Only a value of exactly 1 gets the "n" background; any other value gets the "y" one.
        if (item.getIs_have() == 1) {//无优惠券可用(不可选)
            helper.itemView.setBackgroundResource(R.mipmap.coupon_n_bg);

        }else {
            helper.itemView.setBackgroundResource(R.mipmap.coupon_y_bg);
        }

        helper.setText(R.id.item_money, item.getShow_money());
        helper.setText(R.id.item_msg, item.getUse_money_name());
        // The two times are joined with a hyphen, so a start of "A" and an expiry of "B" show as
        // "A-B".
        helper.setText(R.id.item_expire_time, String.format("%s-%s", item.getStartTime(), item.getExpireTime()));
    }


}
