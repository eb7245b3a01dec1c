/*
 * Binds the top level of a nested goods list for payment. Each goods row shows an optional gift
 * tag, a name and an optional subtitle. When the row has sub-items, it builds an inner
 * RecyclerView with a TrainNewPayListItemAdapter, which in turn nests TrainNewPayListItemAdapter1
 * and then TrainNewPayListItemAdapter2, giving up to four levels of lists. Touches on each inner
 * list are sent to the enclosing row.
 */
package com.evrero.hhej.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;
import com.evrero.hhej.model.QueuePayListBean;
import com.evrero.hhej.model.TrainNewPayListBean;
import com.xujiaji.happybubble.BubbleDialog;

import java.util.List;

public class TrainNewPayListAdapter extends BaseQuickAdapter<TrainNewPayListBean.GoodsListBean, BaseViewHolder> {

    private BubbleDialog mCurrentDialog;


    /**
     * 添加Item点击事件的业务；
     *
     */
    public interface MyOnItemClickListener{
        void onItemMore(QueuePayListBean.PCListBean item);
    }

    private MyOnItemClickListener mMyOnItemClickListener;

    public void setMyOnItemClickListener(MyOnItemClickListener mMyOnItemClickListener){
        this.mMyOnItemClickListener=mMyOnItemClickListener;
    }

    public TrainNewPayListAdapter(Context context, int layoutResId, List<TrainNewPayListBean.GoodsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainNewPayListBean.GoodsListBean item) {

        // The gift tag appears only when is_gift equals 1; any other value hides it.
        TextView get = helper.getView(R.id.zp_tag);
        if (item.getIs_gift() == 1) {//是否赠品，0不是、1是
            get.setVisibility(View.VISIBLE);
        } else {
            get.setVisibility(View.GONE);
        }
        TextView pcNameTv = helper.getView(R.id.pc_name_tv);
        TextView pcinfotv = helper.getView(R.id.name_info);

        pcNameTv.setText(item.getGoods_name()); // 名字

        String name_info = item.getSub_title();
        // A null or empty subtitle hides the info line completely, so it takes no space.
        if (!TextUtils.isEmpty(item.getSub_title())) {
            pcinfotv.setVisibility(View.VISIBLE);
            pcinfotv.setText(name_info);
        }else {
            pcinfotv.setVisibility(View.GONE);
        }


        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // A null or empty sub-item list hides the inner list. Otherwise a new layout manager and a
        // new child adapter are created on every bind, replacing whatever a recycled row held.
        if (item.getItem() != null && item.getItem().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setHasFixedSize(true);
            TrainNewPayListItemAdapter adapter = new TrainNewPayListItemAdapter(R.layout.item_train_buylist_train, item.getItem());

            recyclerView.setAdapter(adapter);
            // Each touch event on the inner list is passed to the outer row's item view. The row
            // therefore gets the press, and its result decides whether the inner list treats the
            // event as consumed.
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
