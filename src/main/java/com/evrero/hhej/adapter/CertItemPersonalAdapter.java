/*
 * Lists a person's certificates from fastjson objects, showing each certificate's name and its
 * validity span.
 */
package com.evrero.hhej.adapter;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;

import java.util.List;

public class CertItemPersonalAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public CertItemPersonalAdapter(int layoutResId, List<JSONObject> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {

        helper.setText(R.id.sublist_item_name, item.getString("name"));

        // Joins issu_date and expiry_date with a dash, e.g. "X" and "Y" give "X - Y". A missing
        // key gives null from getString, which String.format prints as "null".
        helper.setText(R.id.sublist_item_time, String.format("%s - %s", item.getString("issu_date"), item.getString("expiry_date")));

    }
}
