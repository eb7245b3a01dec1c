/*
 * Lists certificate orders from fastjson objects. Each row shows the cert_name, a progress line
 * built from log_status_name, and the cert_img image loaded through Glide.
 */
package com.evrero.hhej.adapter;

import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;

import java.util.List;

public class CertOrderItemAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public CertOrderItemAdapter(int layoutResId, List<JSONObject> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        helper.setText(R.id.item_name, item.getString("cert_name"));
        helper.setText(R.id.item_status, String.format("处理进度：%s", item.getString("log_status_name")));

        ImageView imageView = helper.getView(R.id.item_img);

        // dontAnimate makes Glide set the image without a crossfade, so rows that are reused
        // switch images without a fade.
        Glide.with(mContext).load(item.getString("cert_img")).dontAnimate().into(imageView);
    }
}
