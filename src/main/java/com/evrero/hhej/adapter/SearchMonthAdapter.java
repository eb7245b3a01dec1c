/*
 * Draws the month cells of an exam calendar. Each month number is zero-padded to two digits, cells
 * flagged showyear also show a year label, and the cell at lastPosition is drawn as selected.
 * Unselected months are dark with a marker image when they have training entries and pale grey
 * otherwise. While rows are bound, the position of the item flagged near is recorded for callers
 * to read through getNearPosition.
 */
package com.evrero.hhej.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;
import com.evrero.hhej.model.MonthData;

import java.util.List;

/**
 * 考试-日历-月-天适配器
 */

public class SearchMonthAdapter extends BaseQuickAdapter<MonthData, BaseViewHolder> {

    /**
     * Selected cell position. The value -1 matches no layout position, so no cell is drawn as
     * selected until setLastPosition is called.
     */
    private int lastPosition = -1;
    /**
     * Stays -1 until convert has bound a row whose item is flagged near.
     */
    private int nearPosition = -1;

    public SearchMonthAdapter(int layoutResId, @Nullable List<MonthData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MonthData item) {
        // The month text must be numeric, otherwise parseInt throws. For example "3" becomes "03"
        // and "11" stays "11".
        if (Integer.parseInt(item.getMonth())<10){
            helper.setText(R.id.item_tv, "0"+item.getMonth());
        }else {
            helper.setText(R.id.item_tv, item.getMonth());
        }

        if (item.isShowyear()){
            helper.setVisible(R.id.yeartx, true);
            helper.setText(R.id.yeartx, item.getYear()+"年");
            // On the selected cell the year divider is hidden. On other cells that start a year it
            // is shown.
            if (lastPosition==helper.getLayoutPosition()) {
                helper.setGone(R.id.yearline,false);
            }else {
                helper.setGone(R.id.yearline,true);
            }
        }else {
            helper.setVisible(R.id.yeartx, false);
            helper.setGone(R.id.yearline,false);
        }

        if (lastPosition==helper.getLayoutPosition()){
            helper.setTextColor(R.id.item_tv, Color.parseColor("#FFFFFF"));
            helper.setBackgroundRes(R.id.item_tv, R.mipmap.bg_today);
            helper.setGone(R.id.item_img,false);
        }else {
            helper.setBackgroundColor(R.id.item_tv, Color.parseColor("#FFFFFF"));
            // A trainnum above 0 marks a month with training entries and shows the marker image.
            // Zero or negative values give grey text with no marker.
            if (item.getTrainnum()>0){
                helper.setTextColor(R.id.item_tv, Color.parseColor("#1B1B1B"));
                helper.setGone(R.id.item_img,true);
            }else {
                helper.setTextColor(R.id.item_tv, Color.parseColor("#DDDDDD"));
                helper.setGone(R.id.item_img,false);
            }
        }

        // Once set, nearPosition is only overwritten when a later near item is bound. It is never
        // reset to -1.
        if (item.isNear()){
            nearPosition=helper.getLayoutPosition();
        }
    }

    public int getNearPosition() {
        return nearPosition;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
        notifyDataSetChanged();
    }
}
