/*
 * Binds the third level of the payment goods tree, using the same name and price-or-info logic as
 * the level above. The name turns bold when the entry has children, and those children are shown
 * in an inner list driven by TrainNewPayListItemAdapter2.
 */
package com.evrero.hhej.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;
import com.evrero.hhej.model.TrainNewPayListBean;

import java.util.List;

public class TrainNewPayListItemAdapter1 extends BaseQuickAdapter<TrainNewPayListBean.GoodsListBean.ItemBeanX.ItemBean, BaseViewHolder> {

    public TrainNewPayListItemAdapter1(int layoutResId, List<TrainNewPayListBean.GoodsListBean.ItemBeanX.ItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainNewPayListBean.GoodsListBean.ItemBeanX.ItemBean item) {

        TextView trainNameTv = helper.getView(R.id.train_name_tv);
        trainNameTv.setText(item.getName());
        // is_show_money must equal 1 for the price to appear; otherwise a non-empty info text is
        // shown instead.
        if (item.getIs_show_money() == 1){
            helper.setText(R.id.money_num,item.getShow_money()+" 元");
        }else if (!TextUtils.isEmpty(item.getInfo())){
            helper.setText(R.id.money_num,item.getInfo());
        }

        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // Having children makes the name bold, and the else branch restores the normal face.
        // Because both branches set the typeface, a recycled row cannot keep the wrong weight.
        if (item.getItem() != null && item.getItem().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);

            trainNameTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setHasFixedSize(true);
            TrainNewPayListItemAdapter2 adapter = new TrainNewPayListItemAdapter2(R.layout.item_train_buylist_train2, item.getItem());

            recyclerView.setAdapter(adapter);
            // Touch events on the child list are handed to this row's item view, and its return
            // value decides whether the event is consumed.
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return helper.itemView.onTouchEvent(event);
                }
            });
        }else{
            recyclerView.setVisibility(View.GONE);
            trainNameTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        }

    }

}
