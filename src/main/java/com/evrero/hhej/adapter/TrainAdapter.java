/*
 * Binds training courses to item_train rows and reuses rows through a ViewHolder stored as the
 * view's tag. Each bind loads the cover image with Glide and fills name, start time, school and
 * price. It then shows either the VIP badge with an unlimited-places label or the remaining quota,
 * and toggles the full marker. The constructor's type sets the row mode for the whole adapter: 0
 * hides both action buttons, and 1 shows them and wires them to the course page and to the order
 * detail screen. Rows with recommended tags get a horizontal nested list backed by WelfareAdapter.
 */
package com.evrero.hhej.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.order.OrderDetailActivity;
import com.evrero.hhej.activity.shippingtools.ToolsDescActivityNew;
import com.evrero.hhej.activity.traincertigicate.DetailsActivity;
import com.evrero.hhej.model.TrainModel;
import com.evrero.hhej.util.AndroidUtils;

import java.util.List;

public class TrainAdapter extends BaseAdapter {

    private Context context;
    /**
     * Row mode is fixed at construction, so every row takes the same switch branch; only 0 and 1
     * change the buttons, and any other value leaves them as the layout defines.
     */
    private int type;
    private List<TrainModel> data ;

    public TrainAdapter(Context context, List<TrainModel> data, int type) {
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
        // The id is just the position, so it changes when the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // First use of a row: inflate it once and cache each child view in the holder, so later
        // binds of a recycled row skip findViewById.
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_train,null);
            viewHolder=new ViewHolder();
            viewHolder.iv_photo = (ImageView) convertView.findViewById(R.id.iv_photo);
            viewHolder.vip_image= (ImageView) convertView.findViewById(R.id.vip_image);

            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            viewHolder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            viewHolder.tv_oldmoney = (TextView) convertView.findViewById(R.id.tv_oldmoney);
            viewHolder.tv_bt1 = (TextView) convertView.findViewById(R.id.tv_bt1);
            viewHolder.tv_bt2 = (TextView) convertView.findViewById(R.id.tv_bt2);
            viewHolder.tv_is_full = (TextView) convertView.findViewById(R.id.tv_is_full);
            viewHolder.mRvTrain = (RecyclerView) convertView.findViewById(R.id.rv_train);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }

        Glide.with(context).load(data.get(position).getImg()).into(viewHolder.iv_photo);

        // is_vip is compared as the string "1"; TextUtils.equals returns false for null instead of
        // throwing, so a missing flag falls into the quota branch.
        if (TextUtils.equals(data.get(position).getIs_vip(),"1")){
            viewHolder.vip_image.setVisibility(View.VISIBLE);
            viewHolder.tv_oldmoney.setText("不限名额");
        }else {
            viewHolder.vip_image.setVisibility(View.GONE);
            // The quota goes through %s, so a null quota is printed as "null".
            viewHolder.tv_oldmoney.setText(String.format("剩余名额%s人",data.get(position).getQuota()));
        }
        viewHolder.tv_name.setText(data.get(position).getName());
        viewHolder.tv_time.setText("开课时间   "+data.get(position).getStart_time());
        viewHolder.tv_address.setText(data.get(position).getSchool_name());
        viewHolder.tv_money.setText(data.get(position).getShow_original_price());

        switch (type){
            case 0:
                viewHolder.tv_bt1.setVisibility(View.GONE);
                viewHolder.tv_bt2.setVisibility(View.GONE);
                break;
            case 1:
                // In mode 1 the quota or unlimited text set above is hidden but still takes up its
                // space.
                viewHolder.tv_oldmoney.setVisibility(View.INVISIBLE);
                viewHolder.tv_bt1.setVisibility(View.VISIBLE);
                viewHolder.tv_bt2.setVisibility(View.VISIBLE);
                viewHolder.tv_bt1.setText("培训详情");
                // Listeners are attached again on every bind, so a recycled row always acts on the
                // course at its current position.
                viewHolder.tv_bt1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // is_wlr rows open ToolsDescActivityNew with a URL looked up by the key
                        // "train-noprofit" and the course id as newid; other rows open
                        // DetailsActivity with type 0 and the course id.
                        if (data.get(position).isIs_wlr()){
                            //无利润
                            context.startActivity(new Intent(context, ToolsDescActivityNew.class)
                                    .putExtra("url", AndroidUtils.getStringByKey(context, "train-noprofit"))
                                    .putExtra("newid", data.get(position).getTrain_id()));
                        }else {
                            context.startActivity(new Intent(context,DetailsActivity.class)
                                    .putExtra("type",0)
                                    .putExtra("id",data.get(position).getTrain_id()));
                        }

                    }
                });
                viewHolder.tv_bt2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, OrderDetailActivity.class);
                        // order_id is parsed to int when tapped; a null or non-numeric value
                        // throws NumberFormatException. order_num is sent as an empty string.
                        intent.putExtra("order_id", Integer.parseInt(data.get(position).getOrder_id()));
                        intent.putExtra("order_num", "");
                        context.startActivity(intent);
                    }
                });
                break;
        }
        // The full marker is set both ways on each bind, so a recycled row never keeps the
        // previous course's marker.
        if (TextUtils.equals("1",data.get(position).getIs_full())){
            viewHolder.tv_is_full.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tv_is_full.setVisibility(View.GONE);
        }

        // A new horizontal LinearLayoutManager and adapter are built on every bind; hiding the
        // list when there are no tags clears whatever a recycled row showed before.
        if(data.get(position).getRecommend_tags_name() != null && data.get(position).getRecommend_tags_name().size() > 0){
            viewHolder.mRvTrain.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewHolder.mRvTrain.setLayoutManager(layoutManager);
            viewHolder.mRvTrain.setHasFixedSize(true);
            WelfareAdapter mAdapter = new WelfareAdapter(R.layout.rv_train_item_view, data.get(position).getRecommend_tags_name());
            viewHolder.mRvTrain.setAdapter(mAdapter);
        }else {
            viewHolder.mRvTrain.setVisibility(View.GONE);
        }
        return convertView;
    }
    static class ViewHolder {   // 为Item上的控件声明域
        ImageView iv_photo,vip_image;
        TextView tv_name,tv_time,tv_address,tv_money,tv_bt1,tv_bt2,tv_oldmoney,tv_is_full;
        RecyclerView mRvTrain;
    }
}
