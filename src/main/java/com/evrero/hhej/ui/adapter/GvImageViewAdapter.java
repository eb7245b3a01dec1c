/*
 * Backs a photo-picker grid in which each PhotoInfo is a thumbnail tile with a delete button.
 * While fewer than maxCount photos are held, one extra tile showing the add drawable trails them.
 * getCount, getItem and getView all key off getPhotoInfoCount, so the position equal to that count
 * is the add tile.
 */
package com.evrero.hhej.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.evrero.hhej.R;
import com.evrero.hhej.utils.ImageLoaderUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GvImageViewAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<PhotoInfo> photoInfos = new ArrayList<>();
    public int maxCount;

    public GvImageViewAdapter(Context context, int maxCount) {
        inflater = LayoutInflater.from(context);
        this.maxCount = maxCount;
    }

    @Override
    public int getCount() {
        // Example: maxCount 3 with 2 photos gives 3 cells, the last being the add tile; with 3
        // photos it gives 3 cells and no add tile.
        return getPhotoInfoCount() < maxCount ? getPhotoInfoCount() + 1 : getPhotoInfoCount();
    }

    @Override
    public Object getItem(int position) {
        // Returns the photo path String for photo positions and the drawable id Integer for the
        // add tile; getView casts using the same position test.
        return position < getPhotoInfoCount() ? photoInfos.get(position).getPhotoPath() : R.drawable.iv_big_add;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored, so no image or listener
        // from another position carries over.
        View view = inflater.inflate(R.layout.item_gv_image_view, parent, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_item);
        ImageView ivDelete = (ImageView) view.findViewById(R.id.iv_delete);
        if (position == getPhotoInfoCount()) {
            imageView.setImageResource((Integer) getItem(position));
            if (ivDelete.getVisibility() != View.GONE) {
                ivDelete.setVisibility(View.GONE);
            }
        } else {
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position captured when this tile was bound.
                    // notifyDataSetChanged rebuilds every tile, so the remaining listeners capture
                    // the shifted positions.
                    photoInfos.remove(position);
                    notifyDataSetChanged();
                }
            });
            ImageLoaderUtils.putSquareImageView(new File((String) getItem(position)), imageView);
            if (ivDelete.getVisibility() != View.VISIBLE) {
                ivDelete.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    /**
     * Returns the backing list itself, so changes made through it show in the grid on the next
     * redraw.
     */
    public List<PhotoInfo> getItems() {
        return photoInfos;
    }

    public int getPhotoInfoCount() {
        return photoInfos.size();
    }

    /**
     * Adds without a limit check or a redraw; keeping the list within maxCount and refreshing the
     * grid are left to the caller.
     */
    public void addPhoto(PhotoInfo photoInfo) {
        photoInfos.add(photoInfo);
    }


    public boolean isCanAdd() {
        return getPhotoInfoCount() < maxCount;
    }


}
