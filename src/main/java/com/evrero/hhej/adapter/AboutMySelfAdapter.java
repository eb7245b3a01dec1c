/*
 * Binds a list of image URLs into a BaseQuickAdapter grid, one cell per URL, and loads each URL
 * into the cell's image view with Glide.
 */
package com.evrero.hhej.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;

import java.util.List;

/**
 * Grid of the images from the "about myself" part of a CV, one URL per cell.
 */
public class AboutMySelfAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AboutMySelfAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_item);
        // Glide loads off the main thread and sets the image when it arrives; when a recycled cell
        // gets a new URL, the newer request replaces the older one for that view.
        Glide.with(mContext).load(item).into(imageView);
    }
}
