/*
 * Binds the main training-type list, highlighting the row at lastPosition with the default
 * background, a coloured tag and bold text. Other rows get a grey background, another tag colour
 * and normal text. lastPosition starts at 0, so the first row is highlighted until setLastPosition
 * moves the highlight and rebinds all rows.
 */
package com.evrero.hhej.adapter;

import android.graphics.Typeface;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;
import com.evrero.hhej.model.basicdata.TrainTypeModelNew;

import java.util.List;

public class TrainTypeNewAdapter extends BaseQuickAdapter<TrainTypeModelNew, BaseViewHolder> {

    private int lastPosition = 0;

    public TrainTypeNewAdapter(int layoutResId, @Nullable List<TrainTypeModelNew> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainTypeModelNew item) {
        helper.setText(R.id.item_text, item.getMain_type_name());
        // getAdapterPosition counts any header views, so lastPosition must use the same adapter
        // positions.
        if (helper.getAdapterPosition() == lastPosition) {
            helper.setBackgroundColor(R.id.tarin_left_lyout, mContext.getResources().getColor(R.color.defualt_bg));
            helper.setBackgroundColor(R.id.tag, mContext.getResources().getColor(R.color.prov_city_selected));
            helper.setTypeface(R.id.item_text, Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            // All three properties are reset in this branch so a recycled row that was highlighted
            // returns to normal.
            helper.setBackgroundColor(R.id.tarin_left_lyout, mContext.getResources().getColor(R.color.defualt_grey_bg));
            helper.setBackgroundColor(R.id.tag, mContext.getResources().getColor(R.color.pay_success_bg));
            helper.setTypeface(R.id.item_text, Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }


    /**
     * A full notifyDataSetChanged rebinds the old and new selected rows alike.
     */
    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
        notifyDataSetChanged();
    }

    public int getLastPosition() {
        return lastPosition;
    }
}
