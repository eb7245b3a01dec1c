/*
 * Binds training courses to item_train_new2 rows that show name, school, start time and price,
 * plus two buttons. Rows are reused through a ViewHolder kept in the view's tag. The first button
 * opens DetailsActivity for the course, and the second opens OrderDetailActivity for the course's
 * order. Both listeners are set on every bind and read the captured position, so a recycled row
 * acts on the course it currently shows.
 */
package com.evrero.hhej.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrero.hhej.R;
import com.evrero.hhej.activity.order.OrderDetailActivity;
import com.evrero.hhej.activity.traincertigicate.DetailsActivity;
import com.evrero.hhej.model.TrainModel;

import java.util.List;

public class TrainAdapterNew2 extends BaseAdapter {

    private Context context;
    private int type;
    private List<TrainModel> data ;

    public TrainAdapterNew2(Context context, List<TrainModel> data, int type) {
        this.context = context;
        this.data = data;
        this.type = type;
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
        // The id is the position, so it is stable only while the list order is unchanged.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // First use of a row: inflate it once and cache its six views in the holder for later
        // binds.
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_train_new2,null);
            viewHolder=new ViewHolder();
            viewHolder.train_name_tv = (TextView) convertView.findViewById(R.id.train_name_tv);
            viewHolder.school_name_tv = (TextView) convertView.findViewById(R.id.school_name_tv);
            viewHolder.school_begin_time = (TextView) convertView.findViewById(R.id.school_begin_time);
            viewHolder.price_tv = (TextView) convertView.findViewById(R.id.price_tv);
            viewHolder.tv_bt1 = (TextView) convertView.findViewById(R.id.tv_bt1);
            viewHolder.tv_bt2 = (TextView) convertView.findViewById(R.id.tv_bt2);

            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }

        viewHolder.train_name_tv.setText(data.get(position).getName());

        viewHolder.school_name_tv.setText(data.get(position).getSchool_name());

        viewHolder.school_begin_time.setText(data.get(position).getStart_time());
        // The grey start-time color is applied on every bind along with the text.
        viewHolder.school_begin_time.setTextColor(Color.parseColor("#989898"));
        viewHolder.price_tv.setText(data.get(position).getShow_original_price());

        viewHolder.tv_bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends type 0 and the course id, the same extras TrainAdapter's mode-1 detail
                // button sends for courses that are not is_wlr.
                context.startActivity(new Intent(context,DetailsActivity.class)
                        .putExtra("type",0)
                        .putExtra("id",data.get(position).getTrain_id()));
                    }
                });
        viewHolder.tv_bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                // order_id must be a numeric string, since Integer.parseInt throws
                // NumberFormatException on null or non-numeric input when the button is tapped;
                // order_num is sent empty.
                intent.putExtra("order_id", Integer.parseInt(data.get(position).getOrder_id()));
                intent.putExtra("order_num", "");
                context.startActivity(intent);
            }
        });
        return convertView;
    }
    static class ViewHolder {   // 为Item上的控件声明域
        TextView train_name_tv, school_name_tv, school_begin_time, price_tv;
        TextView tv_bt1, tv_bt2;
    }
}
