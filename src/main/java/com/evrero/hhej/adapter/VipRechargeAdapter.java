/*
 * Binds recharge plans, each showing its name with its day count and its price. The row at
 * mLastPosition gets the pressed background and all others the normal one. mLastPosition starts at
 * 0, so the first plan is highlighted until setLastPosition changes it.
 */
package com.evrero.hhej.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;
import com.evrero.hhej.model.VipRechargeModel;

import java.util.List;

public class VipRechargeAdapter extends BaseQuickAdapter<VipRechargeModel,BaseViewHolder> {
    private int mLastPosition = 0;

    public VipRechargeAdapter(int layoutResId, @Nullable List<VipRechargeModel> data){
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipRechargeModel item) {
        // The layout position counts header views, so mLastPosition must be given in the same
        // terms.
        if (helper.getLayoutPosition() == mLastPosition){
            helper.itemView.setBackgroundResource(R.drawable.shape_vr_item_press);
        }else{
            helper.itemView.setBackgroundResource(R.drawable.shape_vr_item_normal);
        }

        // A plan named "A" with day 30 reads "A（30天）", using full-width brackets.
        helper.setText(R.id.item_name, String.format("%s（%s天）", item.getName(), item.getDay()));
        helper.setText(R.id.item_price, item.getPrice());
    }

    /**
     * Rebinding every row clears the previous highlight when the selection moves.
     */
    public void setLastPosition(int lastPosition) {
        this.mLastPosition = lastPosition;
        notifyDataSetChanged();
    }

    public int getLastPosition() {
        return mLastPosition;
    }
}
