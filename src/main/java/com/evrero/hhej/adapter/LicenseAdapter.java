/*
 * Shows license entries as an image and a type name, where each entry is a JSON object with a
 * "list" array of images and a "type_name" string. Only the first image's "url" is loaded.
 */
package com.evrero.hhej.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;

import java.util.List;

public class LicenseAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

	public LicenseAdapter(int layoutResId, @Nullable List<JSONObject> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, JSONObject item) {
		// The entry must contain a "list" array, because its size is read right away.
		JSONArray jsonArray = item.getJSONArray("list");

		// With an empty list the image is cleared, so a recycled view does not show an earlier
		// image.
		ImageView itemImage = helper.getView(R.id.item_image);
		if(jsonArray.size()>0){
			// Only the first element's "url" is displayed, even when the array holds several
			// images.
			Glide.with(mContext).load(jsonArray.getJSONObject(0).getString("url")).into(itemImage);
		} else {
			Glide.with(mContext).clear(itemImage);
		}

		helper.setText(R.id.item_name, item.getString("type_name"));
	}
}
