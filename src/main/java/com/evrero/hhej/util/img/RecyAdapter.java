/*
 * Shows a list of PhotoInfo entries in a RecyclerView. Glide loads each photo path into a rounded
 * image, and a delete icon appears on every item whose type is not 2. Every delete icon shares the
 * one click listener passed in, and each icon carries its adapter position as a tag, so the
 * listener can tell which item was tapped. The list is held by reference and returned by
 * getDataList, so changes made to it show only after the matching RecyclerView notify call.
 */
package com.evrero.hhej.util.img;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evrero.hhej.R;
import com.evrero.hhej.view.RoundedImageView;

import java.util.List;

public class RecyAdapter extends RecyclerView.Adapter<RecyAdapter.ViewHolder> {

	private List<PhotoInfo> mDataList;
	private View.OnClickListener onClickListener;

	private Context context;
	private int item_layout;

	/**
	 * Leaves context and onClickListener null; only the four-argument constructor sets them.
	 */
	public RecyAdapter(int item_layout, List<PhotoInfo> mDataList) {
		this.item_layout = item_layout;
		this.mDataList = mDataList;
	}

	public RecyAdapter(int item_layout, List<PhotoInfo> mDataList, Context context, View.OnClickListener onClickListener) {
		this(item_layout, mDataList);
		this.context = context;
		this.onClickListener = onClickListener;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the view itself, while the parent still
		// supplies the layout params.
		View view = LayoutInflater.from(parent.getContext()).inflate(item_layout, parent, false);
		ViewHolder viewHolder = new ViewHolder(view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		String url = mDataList.get(position).getPhotoPath();
		String img = url;
		Glide.with(context).load(img).into(holder.iv_item);

		// Type 2 entries hide the delete icon, and every other type shows it.
		if (mDataList.get(position).getType() == 2) {
			holder.iv_delete.setVisibility(View.GONE);
		} else {
			holder.iv_delete.setVisibility(View.VISIBLE);
		}

		// The tag holds the position as of this bind, so it stays correct only while items are
		// rebound after the list changes.
		holder.iv_delete.setTag(position);
		holder.iv_delete.setOnClickListener(onClickListener);
	}

	@Override
	public int getItemCount() {
		// A null list shows zero items instead of throwing.
		return mDataList == null ? 0 : mDataList.size();
	}

	public List<PhotoInfo> getDataList() {
		return mDataList;
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		RoundedImageView iv_item;
		ImageView iv_delete;

		ViewHolder(View view) {
			super(view);
			iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
			iv_item = (RoundedImageView) view.findViewById(R.id.iv_item);
		}
	}
}
