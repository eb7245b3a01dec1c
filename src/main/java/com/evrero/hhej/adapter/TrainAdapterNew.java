/*
 * Binds training courses to item_train_new rows through a ViewHolder cache. It sizes the price
 * text to the screen width and picks status and deposit labels from the course flags. Category 9
 * courses get a width-based price fit plus the deposit tag, and other courses show a deposit label
 * only when is_front is "1". Each view whose visibility can change is set again on every bind.
 * is_wlr rows hide the place count, start time, deposit labels and tag list at the end, and a
 * recycled row would otherwise carry that state to the next course.
 */
package com.evrero.hhej.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrero.hhej.R;
import com.evrero.hhej.model.TrainModel;
import com.evrero.hhej.util.ScreenUtils;
import com.evrero.hhej.util.Utils;
import com.evrero.hhej.view.NoTouchRecyclerViewX;

import java.util.List;

public class TrainAdapterNew extends BaseAdapter {

    private Context context;
    private int type;
    private List<TrainModel> data;

    public TrainAdapterNew(Context context, List<TrainModel> data, int type) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_train_new, null);
            viewHolder = new ViewHolder();
            viewHolder.train_name_tv = (TextView) convertView.findViewById(R.id.train_name_tv);
            viewHolder.school_name_tv = (TextView) convertView.findViewById(R.id.school_name_tv);
            viewHolder.school_begin_time = (TextView) convertView.findViewById(R.id.school_begin_time);
            viewHolder.price_tv = (TextView) convertView.findViewById(R.id.price_tv);
            viewHolder.full_tv = (TextView) convertView.findViewById(R.id.full_tv);
            viewHolder.fdjzme_tv = (TextView) convertView.findViewById(R.id.fdjzme_tv);
            viewHolder.mRvTrain = (NoTouchRecyclerViewX) convertView.findViewById(R.id.rv_train);
            viewHolder.right_tag_lay = (LinearLayout) convertView.findViewById(R.id.right_tag_lay);
            viewHolder.price_tag_img=(TextView)convertView.findViewById(R.id.price_tag_img);
            viewHolder.price_layout = (LinearLayout) convertView.findViewById(R.id.price_layout);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //意向金班金额紧凑，做了适配
        if(data.get(position).getTrain_cat()== 9){
            int width;
            // Screen width in pixels falls into three buckets: up to 720, 721 to 1080, and above
            // 1080. For example, a 1080-pixel screen takes the middle bucket, giving a 260dp
            // target width and a 20dp price text size converted to pixels.
            if(ScreenUtils.widthPixels(context)<=720){
                width=Utils.dp2px(context,230f);
                viewHolder.price_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,Utils.dp2px(context,17f));
            }else if(ScreenUtils.widthPixels(context)>720&&ScreenUtils.widthPixels(context)<=1080){
                width=Utils.dp2px(context,260f);
                viewHolder.price_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,Utils.dp2px(context,20f));
            }else {
                width=Utils.dp2px(context,300f);
                viewHolder.price_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,Utils.dp2px(context,22f));
            }
            // The bucket width and the price string go to Utils.adjustTvTextSize only after the
            // bucket's base size has been set on the view.
            Utils.adjustTvTextSize(viewHolder.price_tv,width,data.get(position).getShow_original_price());
        }else {
            // Other categories get only the bucket text size. It is still set on every bind, so a
            // recycled row does not keep a size chosen for a category 9 course.
            if(ScreenUtils.widthPixels(context)<=720){
                viewHolder.price_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,Utils.dp2px(context,17f));
            }else if(ScreenUtils.widthPixels(context)>720&&ScreenUtils.widthPixels(context)<=1080){
                viewHolder.price_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,Utils.dp2px(context,20f));
            }else {
                viewHolder.price_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,Utils.dp2px(context,22f));
            }
        }
        // The price text is set here for every category, after the size handling above.
        viewHolder.price_tv.setText(data.get(position).getShow_original_price());
        viewHolder.train_name_tv.setText(data.get(position).getName());

        viewHolder.school_name_tv.setText(data.get(position).getSchool_name());

        // Visibility is reset to visible before the is_wlr check at the end can hide these views
        // again.
        viewHolder.school_begin_time.setVisibility(View.VISIBLE);
        viewHolder.school_begin_time.setText(data.get(position).getStart_time());
        viewHolder.school_begin_time.setTextColor(Color.parseColor("#989898"));

        viewHolder.full_tv.setVisibility(View.VISIBLE);
        // A full course shows an orange full label. Otherwise VIP courses show an unlimited label
        // and the rest show the remaining quota in grey; a null quota prints as "null".
        if (TextUtils.equals("1", data.get(position).getIs_full())) {
            viewHolder.full_tv.setText("已满员");
            viewHolder.full_tv.setTextColor(Color.parseColor("#FF9A16"));
        } else {
            if(TextUtils.equals(data.get(position).getIs_vip(),"1")){
                viewHolder.full_tv.setText("不限名额");
            } else {
                viewHolder.full_tv.setText(String.format("剩%s个名额",data.get(position).getQuota()));
            }
            viewHolder.full_tv.setTextColor(Color.parseColor("#989898"));
        }

        // The tag list is a NoTouchRecyclerViewX that gets a new horizontal LinearLayoutManager
        // and TrainTagAdapter on each bind; with no tags it is hidden so a recycled row drops the
        // old tags.
        if (data.get(position).getRecommend_tags_name() != null && data.get(position).getRecommend_tags_name().size() > 0) {
            viewHolder.mRvTrain.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewHolder.mRvTrain.setLayoutManager(layoutManager);
            viewHolder.mRvTrain.setHasFixedSize(true);
            TrainTagAdapter mAdapter = new TrainTagAdapter(R.layout.train_tag_item, data.get(position).getRecommend_tags_name());
            viewHolder.mRvTrain.setAdapter(mAdapter);
        } else {
            viewHolder.mRvTrain.setVisibility(View.GONE);
        }
        //意向金班
        if (data.get(position).getTrain_cat() == 9) {
            // Category 9 always shows the deposit label, the right tag area and the price tag,
            // whatever is_front says.
            viewHolder.fdjzme_tv.setVisibility(View.VISIBLE);
            viewHolder.right_tag_lay.setVisibility(View.VISIBLE);
            viewHolder.price_tag_img.setVisibility(View.VISIBLE);
            viewHolder.price_tag_img.setText("意向金");
            viewHolder.fdjzme_tv.setText("意向金班");
        } else {
            // The price tag is hidden here, and front_can_refund picks between two label strings
            // that differ by a single character.
            if (TextUtils.equals(data.get(position).getIs_front(), "1")) {  //是否存在意向金，可能是意向金班也可能不是
                viewHolder.fdjzme_tv.setVisibility(View.VISIBLE);
                viewHolder.right_tag_lay.setVisibility(View.VISIBLE);
                viewHolder.price_tag_img.setVisibility(View.GONE);
                if(TextUtils.equals(data.get(position).getFront_can_refund(),"1")){//是否可退款
                    viewHolder.fdjzme_tv.setText("付订金占名额");
                }else {
                    viewHolder.fdjzme_tv.setText("付定金占名额");
                }
            } else {
                //不是不显示
                viewHolder.fdjzme_tv.setVisibility(View.GONE);
                viewHolder.price_tag_img.setVisibility(View.GONE);
                viewHolder.right_tag_lay.setVisibility(View.GONE);
            }
        }
        // Runs last so it overrides the visibilities set above for is_wlr rows; the price text and
        // price_tag_img keep what was set for them.
        if(data.get(position).isIs_wlr()){
            viewHolder.full_tv.setVisibility(View.GONE);
            viewHolder.school_begin_time.setVisibility(View.GONE);
            viewHolder.fdjzme_tv.setVisibility(View.GONE);
            viewHolder.right_tag_lay.setVisibility(View.GONE);
            viewHolder.mRvTrain.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {   // 为Item上的控件声明域
        TextView train_name_tv, school_name_tv, school_begin_time, price_tv,full_tv,fdjzme_tv;
        LinearLayout right_tag_lay,price_layout;
        TextView price_tag_img;
        NoTouchRecyclerViewX mRvTrain;
    }
}
