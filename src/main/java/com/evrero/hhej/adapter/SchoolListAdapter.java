/*
 * Fills each school row with a picture loaded by Glide into a rounded image view, plus the name
 * and the address. The hot badge is shown only for schools marked as cooperating.
 */
package com.evrero.hhej.adapter;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;
import com.evrero.hhej.model.SchoolListData;
import com.evrero.hhej.view.RoundedImageView;

import java.util.List;

/**
 * 院校列表适配器
 */

public class SchoolListAdapter extends BaseQuickAdapter<SchoolListData.ListBean, BaseViewHolder> {
    public SchoolListAdapter(int layoutResId, @Nullable List<SchoolListData.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolListData.ListBean item) {
        RoundedImageView riv = helper.getView(R.id.item_image);
        // Glide ties the request to this view, so a recycled row gets the new item's image rather
        // than the old one.
        Glide.with(mContext).load(item.getImg()).into(riv);
        helper.setText(R.id.item_name, item.getName());
        helper.setText(R.id.item_address, item.getAddress());
        // Only an isCooperate value of exactly 1 shows the badge. Any other value hides it as
        // INVISIBLE, so it still takes up its space.
        if (item.getIsCooperate() == 1) {
            helper.setVisible(R.id.item_hot, true);
        } else {
            helper.setVisible(R.id.item_hot, false);
        }
    }
}
