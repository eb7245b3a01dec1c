/*
 * Binds label objects whose row view is itself a TextView, showing the "name" field as text and
 * setting its selected state from "isSelected".
 */
package com.evrero.hhej.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.json.JSONObject;

public class WelfareLabelAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    public WelfareLabelAdapter(int layoutResId, @Nullable List<JSONObject> data) {
        super(layoutResId, data);
    }

    /**
     * optString gives "" when "name" is missing, and a missing "isSelected" counts as false; the
     * selected state lets a state-list drawable restyle the label.
     */
    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        ((TextView) helper.itemView).setText(item.optString("name"));
        ((TextView) helper.itemView).setSelected(item.optBoolean("isSelected", false));

    }
}
