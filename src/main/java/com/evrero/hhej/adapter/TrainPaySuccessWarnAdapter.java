/*
 * Lists the notices shown after a payment, each with its id in one text view and its info rendered
 * from HTML in another.
 */
package com.evrero.hhej.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;
import com.evrero.hhej.model.TrainPaySuccessWarnBean;

import java.util.List;

public class TrainPaySuccessWarnAdapter extends BaseQuickAdapter<TrainPaySuccessWarnBean, BaseViewHolder> {
    public TrainPaySuccessWarnAdapter(int layoutResId, List<TrainPaySuccessWarnBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainPaySuccessWarnBean item) {
        // Appending "" turns the id into a String before it is set as text.
        helper.setText(R.id.num_tx, item.getId() + "");
        // Html.fromHtml turns the info markup into styled text, so tags in it are rendered rather
        // than shown literally.
        helper.setText(R.id.warn_tx, Html.fromHtml(item.getInfo()));
    }
}
