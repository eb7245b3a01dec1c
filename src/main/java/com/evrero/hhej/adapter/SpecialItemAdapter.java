/*
 * Binds a home-page special topic option whose look follows the item's selected flag. Selected
 * rows mark the row view and its line as selected, check the checkbox, and show the name and price
 * in bold orange. Unselected rows reverse all of these with grey text at normal weight. A
 * certificate tag appears when is_cert is 1, and the price shows with a yuan suffix.
 */
package com.evrero.hhej.adapter;

import android.graphics.Color;
import android.graphics.Typeface;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;
import com.evrero.hhej.model.TrainV2Bean;

import java.util.List;

/**
 * 首页专题item的adapter
 *
 */

public class SpecialItemAdapter extends BaseQuickAdapter<TrainV2Bean.ItemSpecialArrBean, BaseViewHolder> {

    public SpecialItemAdapter(int layoutResId, @Nullable List<TrainV2Bean.ItemSpecialArrBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TrainV2Bean.ItemSpecialArrBean item) {
        if (item.isSelected()) {
            // Sets the selected state on the row and on the line view, so backgrounds that depend
            // on view state switch with it.
            holder.itemView.setSelected(true);
            holder.getView(R.id.item_line).setSelected(true);
            holder.setChecked(R.id.item_checked, true);
            holder.setTextColor(R.id.item_money, Color.parseColor("#FF6600"));
            holder.setTextColor(R.id.item_name, Color.parseColor("#FF6600"));
            // Applies one typeface to both the name and the price views in a single call.
            holder.setTypeface(Typeface.DEFAULT_BOLD, R.id.item_name, R.id.item_money);
        } else {
            holder.itemView.setSelected(false);
            holder.getView(R.id.item_line).setSelected(false);
            holder.setChecked(R.id.item_checked, false);
            holder.setTextColor(R.id.item_money, Color.parseColor("#5B5B5B"));
            holder.setTextColor(R.id.item_name, Color.parseColor("#353535"));
            holder.setTypeface(Typeface.DEFAULT, R.id.item_name, R.id.item_money);
        }
        holder.setText(R.id.item_name, item.getName());
        // Only an is_cert value of 1 shows the certificate tag. Any other value removes it as
        // GONE.
        if (item.getIs_cert()==1){
            holder.setGone(R.id.zs_tag_layout, true);
        }else {
            holder.setGone(R.id.zs_tag_layout, false);
        }
        // A show_money of 99 displays as "99元".
        holder.setText(R.id.item_money, item.getShow_money()+"元");
    }
}
