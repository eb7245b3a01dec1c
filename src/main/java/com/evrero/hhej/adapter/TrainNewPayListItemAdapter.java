/*
 * Binds the second level of the payment goods tree. Each sub-item shows its name and either a
 * price or an info text. If it has children, it gets its own inner list driven by
 * TrainNewPayListItemAdapter1, and touches on that list go to this row.
 */
package com.evrero.hhej.adapter;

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

public class TrainNewPayListItemAdapter extends BaseQuickAdapter<TrainNewPayListBean.GoodsListBean.ItemBeanX, BaseViewHolder> {

    public TrainNewPayListItemAdapter(int layoutResId, List<TrainNewPayListBean.GoodsListBean.ItemBeanX> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainNewPayListBean.GoodsListBean.ItemBeanX item) {

        TextView trainNameTv = helper.getView(R.id.train_name_tv);
        trainNameTv.setText(item.getName());
        // A price is shown only when is_show_money equals 1, written with a spaced unit, for
        // example "50 元". Otherwise the info text is used, but only if it is non-empty.
        if (item.getIs_show_money() == 1){
            helper.setText(R.id.money_num,item.getShow_money()+" 元");
        }else if (!TextUtils.isEmpty(item.getInfo())){
            helper.setText(R.id.money_num,item.getInfo());
        }

        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // As at the level above, the child list is rebuilt with a fresh layout manager and adapter
        // on each bind, and it is hidden when there are no children.
        if (item.getItem() != null && item.getItem().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setHasFixedSize(true);
            TrainNewPayListItemAdapter1 adapter = new TrainNewPayListItemAdapter1(R.layout.item_train_buylist_train1, item.getItem());

            recyclerView.setAdapter(adapter);
            // Forwards touches on the nested list to this row's item view, so presses anywhere in
            // the row reach it.
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return helper.itemView.onTouchEvent(event);
                }
            });
        }else{
            recyclerView.setVisibility(View.GONE);
        }

    }

}
