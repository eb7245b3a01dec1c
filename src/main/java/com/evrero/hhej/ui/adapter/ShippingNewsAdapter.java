/*
 * Binds each ShippingNews item to a list row with its picture, title, source and a formatted
 * release time.
 */
package com.evrero.hhej.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.evrero.hhej.R;
import com.evrero.hhej.http.bean.ShippingNews;
import com.evrero.hhej.ui.viewholder.ShippingNewsViewHolder;
import com.evrero.hhej.utils.ImageLoaderUtils;
import com.evrero.hhej.utils.MDateUtils;

import java.util.List;

/**
 * 航运news列表适配器
 * */
public class ShippingNewsAdapter extends ViewHolderAdapter<ShippingNewsViewHolder,ShippingNews> {

    public ShippingNewsAdapter(Context context, List<ShippingNews> datas) {
        super(context, datas);
    }

    @Override
    public ShippingNewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShippingNewsViewHolder(inflate(R.layout.item_shipping_news,parent));
    }

    @Override
    public void onBindViewHolder(ShippingNewsViewHolder holder, int position) {
        ShippingNews shippingNews = getItem(position);
        // getP() supplies the image URL and the loader fills iv_photo.
        ImageLoaderUtils.putShippingNewsImageView(shippingNews.getP(),holder.iv_photo);
        holder.tv_title.setText(shippingNews.getT());
        holder.tv_soure.setText(shippingNews.getS());
        // The raw getRt() value goes to MDateUtils.formatSimpleString along with the pattern
        // "yyyy-MM-dd HH:mm:ss" and mode 2, and the returned string is what the row shows.
        holder.tv_date.setText(MDateUtils.formatSimpleString(shippingNews.getRt() , "yyyy-MM-dd HH:mm:ss" , 2));
    }
}
