/*
 * A grid adapter for picked images, followed by an "add" cell until the limit imgCount is reached.
 * Image cells show their url through the activity and have a delete button that removes that entry
 * and refreshes the grid. The add cell opens the activity's photo selector, asking only for the
 * slots still free. getRelativePath joins the relative paths of the kept images for sending
 * elsewhere.
 */
package com.evrero.hhej.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evrero.hhej.R;
import com.evrero.hhej.activity.PhontoActivity;

import java.util.LinkedList;

public class UploadImgAdapter extends BaseAdapter {

    private LinkedList<UploadImgBen> imgList;
    private LayoutInflater inflater;
    private PhontoActivity activity;
    private boolean otherback;

    /**
     * Maximum number of images; once the list reaches it, no add cell is shown.
     */
    private int imgCount;

    public UploadImgAdapter(LinkedList<UploadImgBen> list, int imgCount, PhontoActivity activity,boolean otherback) {
        this.imgList = list;
        this.activity = activity;
        this.imgCount = imgCount;
        inflater = LayoutInflater.from(activity);
        this.otherback = otherback;
    }

    @Override
    public int getCount() {
        // With imgCount 9 and 3 images this gives 4 cells (3 images plus the add cell); with 9
        // images it gives 9 cells and no add cell.
        return imgList.size() == imgCount ? imgCount : imgList.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        return imgList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call, so listeners never carry over from another
        // position.
        convertView = inflater.inflate(R.layout.item_grod_img, parent, false);
        ImageView ivItem = convertView.findViewById(R.id.iv_item);
        ImageView ivDelete = convertView.findViewById(R.id.iv_delete);

        // The captured position removes that entry, and notifyDataSetChanged rebuilds all cells so
        // later positions shift down by one.
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UploadImgAdapter.this.imgList.remove(position);
                notifyDataSetChanged();
            }
        });

        // Positions below the list size are image cells; the position equal to the size is the
        // trailing add cell.
        if (position != imgList.size()) {
            activity.setImageView(ivItem, imgList.get(position).url);
        } else{
            // trailing "add" cell while the limit is not reached
            if(position != imgCount){
                ivItem.setImageResource(R.mipmap.add_image);
                ivItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The remaining slots are imgCount minus the current count, e.g. 9 - 3 =
                        // 6; otherback picks the overload with an extra true argument.
                        if(otherback){
                            activity.showPhotoSelector(false, false, true, imgCount - imgList.size(), true);
                        }else {
                            activity.showPhotoSelector(false, false, true, imgCount - imgList.size());
                        }
                    }
                });
                // The add cell hides its delete button, so the remove listener set above cannot
                // fire there.
                ivDelete.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Returns "" for a null or empty list, otherwise the relative paths in list order joined by
     * commas with no trailing comma, e.g. "a,b,c".
     */
    public String getRelativePath(){
        if(imgList == null || imgList.isEmpty()){
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < imgList.size(); i++) {
            sb.append(imgList.get(i).relativePath);
            if(i != imgList.size() - 1){
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * url is what the cell displays; relativePath is what getRelativePath joins.
     */
    public static class UploadImgBen {
        public String url;
        public String relativePath;
    }
}
