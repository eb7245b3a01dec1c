/*
 * Fills a ListView with hotel or exam rows from HotelModel. Each row shows the name, the price
 * with a yuan sign, and the count of people who booked. Rows are inflated once and then reused
 * through a tag holder. The list must not be null.
 */
package com.evrero.hhej.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrero.hhej.R;
import com.evrero.hhej.model.HotelModel;

import java.util.List;

/**
 * Hotel and physical-exam rows: name, price shown and how many have booked. The list is the
 * caller's own, so the caller changes it and calls notifyDataSetChanged().
 */
public class HotelAdapter extends BaseAdapter {
    private Context context;
    private List<HotelModel> data;

    public HotelAdapter(Context context, List<HotelModel> data) {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Holder pattern: the three child views are found only when a row is first inflated, then
        // stored as the row's tag so scrolling does not search the view tree again.
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Passing parent with false gives the row its layout params from the list without
            // attaching it; the ListView adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hotel, parent, false);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.tv_reserve_num = (TextView) convertView.findViewById(R.id.tv_reserve_num);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HotelModel model = data.get(position);
        viewHolder.tv_name.setText(model.getName());
        // A show_price of "128" is displayed as "¥128"; the value is concatenated as it comes,
        // with no formatting.
        viewHolder.tv_price.setText("¥" + model.getShow_price());
        // A reserve_num of 12 becomes "12人已预约" (12 people have booked).
        viewHolder.tv_reserve_num.setText(model.getReserve_num() + "人已预约");
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        TextView tv_price;
        TextView tv_reserve_num;
    }
}
