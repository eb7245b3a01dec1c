/*
 * Shows certificate options as tiles whose background and icon follow each model's isCheck flag.
 * The adapter only reads that flag and never changes it.
 */
package com.evrero.hhej.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;
import com.evrero.hhej.model.CertItemModel;

import java.util.List;

public class CertItemAdapter extends BaseQuickAdapter<CertItemModel, BaseViewHolder> {

    public CertItemAdapter(int layoutResId, List<CertItemModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CertItemModel item) {

        helper.setText(R.id.item_name, item.getName());

        if (item.isCheck()) {

            // Selected tiles get the selected shape, and setGone(true) hides the icon. Unselected
            // tiles get the normal shape and show the icon.
            helper.setBackgroundRes(R.id.item_fl, R.drawable.shape_cert_item_selected);

            helper.setGone(R.id.item_icon, true);

        } else {

            helper.setBackgroundRes(R.id.item_fl, R.drawable.shape_cert_item_normal);

            helper.setGone(R.id.item_icon, false);

        }
    }
}
