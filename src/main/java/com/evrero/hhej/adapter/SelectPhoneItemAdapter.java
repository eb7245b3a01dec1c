/*
 * Shows each phone number in a list, with the tag label visible only on the entry whose id is 0.
 */
package com.evrero.hhej.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;
import com.evrero.hhej.model.SelectPhoneModel;

import java.util.List;

public class SelectPhoneItemAdapter extends BaseQuickAdapter<SelectPhoneModel, BaseViewHolder> {

    public SelectPhoneItemAdapter(int layoutResId, @Nullable List<SelectPhoneModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectPhoneModel item) {
        TextView phone = helper.getView(R.id.phone);
        TextView tag = helper.getView(R.id.tag);

        // Both branches set the tag's visibility, because a recycled row may still show the tag
        // from an earlier id-0 entry.
        if (item.getId() == 0) {
            tag.setVisibility(View.VISIBLE);
        } else {
            tag.setVisibility(View.GONE);
        }
        phone.setText(item.getPhone());
    }
}
