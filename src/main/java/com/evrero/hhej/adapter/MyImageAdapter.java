/*
 * Shows Imgmodel thumbnails in an AdapterView and opens PhotoLookGesturesActivity when one is
 * tapped. Each thumbnail is loaded through Glide from getSmallPic. The viewer instead receives the
 * getPic URL of every item plus the tapped index, so thumbnails and full pictures share positions.
 * The adapter holds the caller's list, and getCount, getItem and the click handler all read from
 * it.
 */
package com.evrero.hhej.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.PhotoLookGesturesActivity;
import com.evrero.hhej.model.Imgmodel;

import java.util.ArrayList;
import java.util.List;

public class MyImageAdapter extends BaseAdapter {
    private Context context;
    private List<Imgmodel> photoInfos = new ArrayList<>();
    private ArrayList<String> picUrls = new ArrayList<>();

    public MyImageAdapter(Context context,
                          List<Imgmodel> photoInfos) {
        this.context = context;
        this.photoInfos = photoInfos;
    }

    public int maxCount;

    @Override
    public int getCount() {
        return photoInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return photoInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_img, parent, false);
        ImageView imageItem = (ImageView) view.findViewById(R.id.iv_item);
        setImage(photoInfos, position, imageItem);

        imageItem.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL list is rebuilt at tap time from the current photoInfos, so it matches
                // the backing list as it is then. The position goes over as a string, e.g. the
                // fourth thumbnail sends "3" under "photo_itme".
                picUrls = new ArrayList<>();
                for (int i = 0; i < photoInfos.size(); i++) {
                    picUrls.add(photoInfos.get(i).getPic());
                }
                Intent intent = new Intent(context, PhotoLookGesturesActivity.class);
                intent.putStringArrayListExtra("array_photo", picUrls);
                intent.putExtra("photo_itme", position+"");
                context.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Returns the backing list itself rather than a copy, so edits made through it appear once the
     * adapter is told the data changed.
     */
    public List<Imgmodel> getItems(){
        return photoInfos;
    }

    /**
     * Reads the small picture of item i from photoInfos and lets Glide load it into the row's
     * ImageView, tied to the adapter's context.
     */
    private void setImage(List<Imgmodel> picUrls, int i, ImageView imageItem) {
        Glide.with(context).load(photoInfos.get(i).getSmallPic()).into(imageItem);
    }
}
