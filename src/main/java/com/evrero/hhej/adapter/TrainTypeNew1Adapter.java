/*
 * A ListView adapter that lists training sub-types by name. Each row shows a selection mark from
 * the model's isselected flag. The row at lastPosition gets the selected text colour and all
 * others the default colour. setLastPosition changes that row and redraws the list, so the caller
 * drives the highlight. A new row view is inflated on every getView call.
 */
package com.evrero.hhej.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrero.hhej.R;
import com.evrero.hhej.model.basicdata.TrainModelNew;
import com.evrero.hhej.model.basicdata.TrainModelNewItem;

import java.util.ArrayList;
import java.util.List;

public class TrainTypeNew1Adapter extends BaseAdapter {
    private List<TrainModelNew> data = new ArrayList<>();
    private Activity context;
    /**
     * -1 matches no row, since positions start at 0, so nothing is highlighted until
     * setLastPosition is called.
     */
    private int lastPosition = -1;
    private TrainSelectAdapter.MyOnItemClickListener mMyOnItemClickListener;

    public void setMyOnItemClickListener(TrainSelectAdapter.MyOnItemClickListener mMyOnItemClickListener){
        this.mMyOnItemClickListener=mMyOnItemClickListener;
    }
    public TrainTypeNew1Adapter(Activity context, List<TrainModelNew> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("WrongConstant")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is ignored and a new view is inflated each time with no parent.
        View view = LayoutInflater.from(context).inflate(R.layout.train_right_item_view, null);

        TextView tv = view.findViewById(R.id.item_text);
        ImageView selectImg=view.findViewById(R.id.select_img);
        // The selection mark and the text colour are separate: one follows the data flag, the
        // other follows lastPosition.
        if (data.get(position).isIsselected()){
            selectImg.setVisibility(View.VISIBLE);
        }else{
            selectImg.setVisibility(View.GONE);
        }
        tv.setText(data.get(position).getSub_type_name());

        if (position == lastPosition) {
            tv.setTextColor(context.getResources().getColor(R.color.prov_city_selected));
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.text_default));
        }

        return view;
    }

    /**
     * notifyDataSetChanged makes getView run again for visible rows, which clears the old
     * highlight and applies the new one.
     */
    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
        notifyDataSetChanged();
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public interface MyOnItemClickListener{
        void onItemClick(TrainModelNewItem bean);
    }
}
