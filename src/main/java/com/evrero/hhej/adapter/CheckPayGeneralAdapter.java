/*
 * Binds payment check items to rows: the name goes to the title, and the message string goes to
 * the money slot as is, with no currency suffix.
 */
package com.evrero.hhej.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;
import com.evrero.hhej.model.CheckPayItemModel;

import java.util.List;

public class CheckPayGeneralAdapter extends BaseQuickAdapter<CheckPayItemModel, BaseViewHolder> {

    public CheckPayGeneralAdapter(int layoutResId, List<CheckPayItemModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckPayItemModel item) {
        helper.setText(R.id.item_title, item.getName());
        helper.setText(R.id.item_money, item.getMessage());
    }
}
