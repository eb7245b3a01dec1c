/*
 * ListView adapter that fills item_train rows with training certificates: image, name, people
 * served, current price and a struck-through original price. The type given at construction
 * controls the two action buttons. Type 1 wires one button to DetailsActivity for the row's
 * certificate and the other to OrderActivity for its order. Rows are recycled through a ViewHolder
 * kept as the view's tag. The list is the caller's own object, so changes to it show up after a
 * refresh.
 */
package com.evrero.hhej.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.order.OrderActivity;
import com.evrero.hhej.activity.traincertigicate.DetailsActivity;
import com.evrero.hhej.model.TrainModel;

import java.util.ArrayList;
import java.util.List;

public class CertificateAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor always replaces this empty initial list with the caller's list, which is
     * kept by reference, not copied.
     */
    private List<TrainModel> data = new ArrayList<>();
    /**
     * Button mode: 0 hides both buttons and 1 shows and wires them. Any other value leaves the
     * buttons as the layout or a recycled row last left them.
     */
    private int type;

    public CertificateAdapter(Context context, List<TrainModel> data, int type) {
        this.context = context;
        this.data = data;
        this.type = type;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(final int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a new row is inflated and has its child views looked up. A recycled row takes the
        // holder back from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_train, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_photo = (ImageView) convertView.findViewById(R.id.iv_photo);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            viewHolder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            viewHolder.tv_oldmoney = (TextView) convertView.findViewById(R.id.tv_oldmoney);
            viewHolder.tv_bt1 = (TextView) convertView.findViewById(R.id.tv_bt1);
            viewHolder.tv_bt2 = (TextView) convertView.findViewById(R.id.tv_bt2);
            viewHolder.tv_money_unit = (TextView) convertView.findViewById(R.id.tv_money_unit);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Glide.with(context).load(data.get(position).getImg()).into(viewHolder.iv_photo);
        viewHolder.tv_name.setText(data.get(position).getName());
        viewHolder.tv_name.setMaxLines(2);
        // The service count is wrapped in fixed text, e.g. ser_num 12 gives "已服务12人".
        viewHolder.tv_time.setText("已服务" + data.get(position).getSer_num() + "人");
        // The address slot of the shared item_train layout is cleared and hidden on every bind.
        viewHolder.tv_address.setText("");
        viewHolder.tv_address.setVisibility(View.GONE);
        viewHolder.tv_money.setText(data.get(position).getShow_price());
        // Only the original price gets 元 appended, e.g. "300" becomes "300元".
        viewHolder.tv_oldmoney.setText(data.get(position).getShow_original_price() +"元");
        // setFlags sets the paint's flags to just the strike-through flag, drawing a line through
        // the old price.
        viewHolder.tv_oldmoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        if (type == 0) {
            viewHolder.tv_bt1.setVisibility(View.GONE);
            viewHolder.tv_bt2.setVisibility(View.GONE);
        } else if (type == 1) {
            viewHolder.tv_bt1.setVisibility(View.VISIBLE);
            viewHolder.tv_bt2.setVisibility(View.VISIBLE);
            viewHolder.tv_bt1.setText("办证详情");
            // Listeners are attached again on every bind, so a recycled row's buttons act on the
            // position it now shows. The detail screen receives type 1 and the certificate id.
            viewHolder.tv_bt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, DetailsActivity.class).
                            putExtra("type", 1).putExtra("id", data.get(position).getCert_id()));
                }
            });
            viewHolder.tv_bt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the order screen for the row's order id, passing an empty order_num.
                    Intent intent = new Intent(context, OrderActivity.class);
                    intent.putExtra("id", data.get(position).getOrder_id());
                    intent.putExtra("order_num", "");
                    context.startActivity(intent);
                }
            });
        }

        return convertView;
    }

    /**
     * Holds one row's child views so getView does not repeat findViewById when a row is recycled.
     */
    static class ViewHolder {
        ImageView iv_photo;
        TextView tv_name;
        TextView tv_time;
        TextView tv_address;
        TextView tv_money;
        TextView tv_money_unit;
        TextView tv_oldmoney;
        TextView tv_bt1;
        TextView tv_bt2;
    }
}
