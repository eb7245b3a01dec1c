/*
 * Shows each line of a training order straight from its fastjson JSONObject, putting the "name"
 * and "show_money" strings into the row's two text views.
 */
package com.evrero.hhej.adapter;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;

import java.util.List;

/**
 * Items of a training order from raw JSON keys: the item name and the amount shown.
 */
public class TrainOrderItemAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public TrainOrderItemAdapter(int layoutResId, List<JSONObject> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        // fastjson's getString gives null for a missing key, and the text view is then set with
        // that null.
        helper.setText(R.id.item_name, item.getString("name"));
        helper.setText(R.id.item_money, item.getString("show_money"));
    }
}
