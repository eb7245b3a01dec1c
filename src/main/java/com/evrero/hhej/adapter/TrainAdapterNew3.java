/*
 * Binds each TrainModel to one training-course row, showing its name, school and price, plus
 * either a remaining-quota figure or a status label. The price string picks between two price
 * layouts, and the is_full and is_vip flags pick what appears in the status area. Every
 * visibility, text and colour is set on each bind so that a recycled row carries nothing over from
 * an earlier item.
 */
package com.evrero.hhej.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;
import com.evrero.hhej.model.OrderListBean;
import com.evrero.hhej.model.TrainModel;

import java.util.List;

/**
 * The context passed to the constructor is kept so the inner decoration can read a dimension
 * resource.
 */
public class TrainAdapterNew3 extends BaseQuickAdapter<TrainModel,BaseViewHolder> {
    private MyOnItemClickListener mMyOnItemClickListener;
    private Context mycontext;

    public interface MyOnItemClickListener {
        void onItemClick(OrderListBean.ListBean model);
    }

    public void setMyOnItemClickListener(MyOnItemClickListener mMyOnItemClickListener) {
        this.mMyOnItemClickListener = mMyOnItemClickListener;
    }

    public TrainAdapterNew3(Context context, int layoutResId, List<TrainModel> data) {
        super( layoutResId, data);
        this.mycontext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, TrainModel item) {

        helper.setText(R.id.train_name_tv, item.getName());
        helper.setText(R.id.school_name_tv, item.getSchool_name());
        // A price containing "~" is treated as a range and goes in the long layout, so "100~200"
        // goes there and "150" goes in the short one. getShow_original_price must be non-null
        // because contains is called on it directly.
        if(item.getShow_original_price().contains("~") == true){
            helper.setGone(R.id.long_price_layout,true);
            helper.setGone(R.id.price_layout,false);
            helper.setText(R.id.long_price_tv, item.getShow_original_price());
        }else{
            helper.setGone(R.id.long_price_layout,false);
            helper.setGone(R.id.price_layout,true);
            helper.setText(R.id.price_tv, item.getShow_original_price());
        }
        //0是未满员，1是已满员
        if(TextUtils.equals("1", item.getIs_full())) {
            helper.setGone(R.id.sylayout,false);
            helper.setGone(R.id.full_tv,true);
            helper.setText(R.id.full_tv, "已满员");
            helper.setTextColor(R.id.full_tv, Color.parseColor("#FF9A16"));
        }else {
            // Within the not-full branch, a VIP item hides the quota layout and shows a fixed
            // label instead of the quota number.
            if (TextUtils.equals(item.getIs_vip(), "1")) {
                helper.setGone(R.id.sylayout,false);
                helper.setGone(R.id.full_tv,true);
                helper.setText(R.id.full_tv, "不限名额");
            } else {
                helper.setGone(R.id.sylayout,true);
                helper.setGone(R.id.full_tv,false);
                helper.setText(R.id.synum, item.getQuota());
            }
            // The full branch sets this text orange, so both non-full branches reset it to dark to
            // stop a recycled row keeping the orange.
            helper.setTextColor(R.id.full_tv, Color.parseColor("#1B1B1B"));
        }

    }

    class MyDecoration extends RecyclerView.ItemDecoration{

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Pixel size comes from the dimension resource, and the same value is used on all four
            // sides of each item.
            int space = mycontext.getResources().getDimensionPixelSize(R.dimen.xmdp4);
            outRect.set(space,space,space,space);
        }
    }
}
