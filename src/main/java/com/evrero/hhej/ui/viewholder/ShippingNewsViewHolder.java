/*
 * Finds the photo, tv_title, tv_soure and tv_date views of one shipping-news row once, at
 * creation, so a recycled row is rebound through these fields without another lookup.
 */
package com.evrero.hhej.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.evrero.hhej.R;

/**
 * Caches one row of the shipping-news list.
 */
public class ShippingNewsViewHolder extends ViewHolderAdapter.ViewHolder {

    public ImageView iv_photo;
    public TextView tv_title;
    public TextView tv_soure;
    public TextView tv_date;

    public ShippingNewsViewHolder(View itemView) {
        super(itemView);
        iv_photo = itemView.findViewById(R.id.iv_photo);
        tv_title = itemView.findViewById(R.id.tv_title);
        tv_soure = itemView.findViewById(R.id.tv_soure);
        tv_date = itemView.findViewById(R.id.tv_date);
    }
}
