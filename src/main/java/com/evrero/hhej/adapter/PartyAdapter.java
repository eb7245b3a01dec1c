/*
 * Fills a ListView with PartyModel rows: the name, a short intro and a view count. Rows are
 * inflated once and then reused through a holder stored as the row's tag. The caller owns the
 * list, which must not be null.
 */
package com.evrero.hhej.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrero.hhej.R;
import com.evrero.hhej.model.PartyModel;

import java.util.List;

/**
 * Activity rows: name, short intro and view count. The list is the caller's own, so the caller
 * changes it and calls notifyDataSetChanged().
 */
public class PartyAdapter extends BaseAdapter {
    private Context context;
    private List<PartyModel> data;

    public PartyAdapter(Context context, List<PartyModel> data) {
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
        // The child views are looked up only when a row is first inflated; recycled rows take them
        // from the tag.
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating against parent without attaching keeps the list's layout params; the
            // ListView adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_party, parent, false);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_intro = (TextView) convertView.findViewById(R.id.tv_intro);
            viewHolder.tv_view_num = (TextView) convertView.findViewById(R.id.tv_view_num);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The model is read again on every bind, so a recycled row always shows the current
        // position's data.
        PartyModel model = data.get(position);
        viewHolder.tv_name.setText(model.getName());
        viewHolder.tv_intro.setText(model.getIntro());
        // A view_num of 40 is shown as "40人浏览" (40 people viewed).
        viewHolder.tv_view_num.setText(model.getView_num() + "人浏览");
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        TextView tv_intro;
        TextView tv_view_num;
    }
}
