/*
 * Lists job items in a popup, showing only each item's job name.
 */
package com.evrero.hhej.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;
import com.evrero.hhej.model.JobItemBean;

import java.util.List;

public class ListPopupAdapter extends BaseQuickAdapter<JobItemBean, BaseViewHolder> {


    public ListPopupAdapter(int layoutResId, @Nullable List<JobItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobItemBean item) {
        // The layout passed to the constructor must contain an item_name text view.
        helper.setText(R.id.item_name,item.getJobName());
    }
}
