/*
 * Lists job types and highlights one selected row with a different background, marker colour and
 * bold text, while all other rows are shown plain. The selection is held as an adapter position
 * that callers change through setLastPosition, which redraws the whole list.
 */
package com.evrero.hhej.adapter;

import android.graphics.Typeface;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;
import com.evrero.hhej.model.basicdata.JobTypeModel;

import java.util.List;

public class JobTypeNewAdapter extends BaseQuickAdapter<JobTypeModel, BaseViewHolder>{
	/**
	 * Starts at 0, so the first row is highlighted until another position is set.
	 */
	private int lastPosition = 0;
	public JobTypeNewAdapter(int layoutResId, @Nullable List<JobTypeModel> data) {
		super(layoutResId, data);
	}
	
	@Override
	protected void convert(BaseViewHolder helper, JobTypeModel item) {
		helper.setText(R.id.item_text,item.getJob_type_name());

		// Compares the holder's current adapter position with the stored selection on each bind,
		// so recycled rows switch between the two styles correctly.
		if (helper.getAdapterPosition() == lastPosition) {
			helper.setBackgroundColor(R.id.tarin_left_lyout,mContext.getResources().getColor(R.color.defualt_bg));
			helper.setBackgroundColor(R.id.tag,mContext.getResources().getColor(R.color.prov_city_selected));
			helper.setTypeface(R.id.item_text,Typeface.defaultFromStyle(Typeface.BOLD));
		}else {
			helper.setBackgroundColor(R.id.tarin_left_lyout,mContext.getResources().getColor(R.color.defualt_grey_bg));
			helper.setBackgroundColor(R.id.tag,mContext.getResources().getColor(R.color.pay_success_bg));
			helper.setTypeface(R.id.item_text,Typeface.defaultFromStyle(Typeface.NORMAL));
		}

	}

	/**
	 * notifyDataSetChanged rebinds every row, so both the old and the new selection are redrawn; a
	 * position outside the list highlights nothing.
	 */
	public void setLastPosition(int lastPosition) {
		this.lastPosition = lastPosition;
		notifyDataSetChanged();
	}

	public int getLastPosition() {
		return lastPosition;
	}
}
