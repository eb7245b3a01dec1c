/*
 * A plain RecyclerView adapter that shows each TrainModelNewItem's full name in a text view, with
 * a background chosen by the item's isIsseleted flag. Taps go to an optional MyOnItemClickListener
 * together with the item and its position. The adapter never changes the selection itself, so the
 * caller has to update the flags and notify the adapter to see a new background.
 */
package com.evrero.hhej.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrero.hhej.R;
import com.evrero.hhej.model.basicdata.TrainModelNewItem;

import java.util.ArrayList;
import java.util.List;

/**
 * @tet 学习页任性选库存
 */
public class StaggeredGridAdater extends RecyclerView.Adapter<StaggeredGridAdater.HomeViewHolder> {

    private Context mContext;
    /**
     * The constructor replaces this empty list with the caller's list reference. Later changes the
     * caller makes to that list appear after a notify call.
     */
    private List<TrainModelNewItem> homeList = new ArrayList<>();

    public StaggeredGridAdater(Context context, List<TrainModelNewItem> list) {
        this.mContext = context;
        this.homeList = list;
    }


    public class HomeViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        private RecyclerView.Adapter adapter;
        public HomeViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView);
            this.tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            this.adapter = adapter;
        }
    }

    private MyOnItemClickListener mMyOnItemClickListener;

    /**
     * Taps are ignored while no listener is set.
     */
    public void setMyOnItemClickListener(MyOnItemClickListener listener) {
        this.mMyOnItemClickListener = listener;
    }

    public interface MyOnItemClickListener {
        void onItemClick(TrainModelNewItem data, int postion);
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent. RecyclerView attaches it to the list afterwards.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.textview, null);
        HomeViewHolder holder = new HomeViewHolder(view, this);
        return holder;
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, int position) {

        holder.tv_name.setText(homeList.get(position).getItem_full_name());

        // The position goes into the view's tag and is read back in the click handler. The
        // listener therefore gets the position from the latest bind, e.g. a row bound at 3 reports
        // homeList.get(3) and 3.
        holder.tv_name.setTag(position);
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMyOnItemClickListener != null) {
                    mMyOnItemClickListener.onItemClick(homeList.get((Integer) view.getTag()), (Integer) view.getTag());
                }
            }
        });

        // Selected items get the train_right_bg background and the rest get bg_item_job. Both
        // cases are set because views are recycled.
        if(homeList.get(position).isIsseleted()) {
            //选中背景
            holder.tv_name.setBackgroundResource(R.drawable.train_right_bg);
        }else{
            //未选择背景
            holder.tv_name.setBackgroundResource(R.drawable.bg_item_job);
        }


    }

    @Override
    public int getItemCount() {
        // The row count follows the live size of the caller's list.
        return homeList.size();
    }


}
