/*
 * Shows a list of province/city names in which the row at lastPosition is drawn as selected, with
 * its indicator line shown, bold text in the selected color and the default background. Every
 * other row gets normal-weight text and a transparent background. Callers move the selection with
 * setLastPosition, which redraws every row, and read it back with getLastPosition.
 */
package com.evrero.hhej.adapter;

import android.graphics.Typeface;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;
import com.evrero.hhej.model.SchoolProvData;

import java.util.List;

/**
 * 院校页城市适配器
 */

public class SchoolCityAdapter extends BaseQuickAdapter<SchoolProvData.ProvDataBean, BaseViewHolder> {

    /**
     * Index of the highlighted row. It starts at 0, so the first row looks selected before
     * setLastPosition is ever called.
     */
    private int lastPosition = 0;

    public SchoolCityAdapter(int layoutResId, @Nullable List<SchoolProvData.ProvDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolProvData.ProvDataBean item) {
        helper.setText(R.id.item_text, item.getName());
        // Both branches set every styled property, because a recycled view still carries the look
        // of the row it showed before.
        if (helper.getAdapterPosition() == lastPosition) {
            helper.setVisible(R.id.item_line, true);
            helper.setTextColor(R.id.item_text, mContext.getResources().getColor(R.color.school_city_selected));
            helper.setTypeface(R.id.item_text, Typeface.defaultFromStyle(Typeface.BOLD));
            helper.setBackgroundColor(R.id.item_layout, mContext.getResources().getColor(R.color.defualt_bg));
        } else {
            helper.setVisible(R.id.item_line, false);
            helper.setTextColor(R.id.item_text, mContext.getResources().getColor(R.color.school_city_normal));
            helper.setTypeface(R.id.item_text, Typeface.defaultFromStyle(Typeface.NORMAL));
            helper.setBackgroundColor(R.id.item_layout, mContext.getResources().getColor(R.color.transparent));
        }
    }

    public void setLastPosition (int lastPosition) {
        this.lastPosition = lastPosition;
        // The whole list is refreshed because both the old and the new selected rows need to be
        // rebound.
        notifyDataSetChanged();
    }

    public int getLastPosition () {
        return lastPosition;
    }
}
