/*
 * Shows plain strings as tag rows by setting each string on the row's root view, which the cast
 * requires to be a TextView.
 */
package com.evrero.hhej.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Tag rows (benefits, training tags, search words); each row's root view must itself be a
 * TextView.
 */
public class WelfareAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public WelfareAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    /**
     * The cast on itemView throws ClassCastException at bind time if the layout's root is any
     * other view, such as a layout wrapping a TextView.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ((TextView) helper.itemView).setText(item);
    }
}
