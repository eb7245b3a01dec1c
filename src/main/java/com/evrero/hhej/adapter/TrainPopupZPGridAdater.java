/*
 * Shows gift items in a popup grid, each with its name, its state text and, only when
 * is_show_money equals 1, a "价值…元" value label. There is no click handling; the adapter only reads
 * the list passed to the constructor, which replaces the empty default.
 */
package com.evrero.hhej.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrero.hhej.R;
import com.evrero.hhej.model.TrainV2Bean;

import java.util.ArrayList;
import java.util.List;

public class TrainPopupZPGridAdater extends RecyclerView.Adapter<TrainPopupZPGridAdater.HomeViewHolder> {

    private Context mContext;
    private List<TrainV2Bean.Gift_Info_Bean> homeList = new ArrayList<>();

    public TrainPopupZPGridAdater(Context context, List<TrainV2Bean.Gift_Info_Bean> list) {
        mContext = context;
        homeList = list;
    }


    @Override
    public TrainPopupZPGridAdater.HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_train_zp_item, null);
        return new TrainPopupZPGridAdater.HomeViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeViewHolder holder, int position) {
        holder.type_name.setText(homeList.get(position).getName());
        // Visibility is set in both branches so a reused holder never keeps the label of an
        // earlier item. Any value other than 1 hides the label.
        if (homeList.get(position).getIs_show_money() == 1) {
            holder.type_price.setVisibility(View.VISIBLE);
            // The amount is concatenated exactly as getMoney returns it, for example 50 gives
            // "价值50元".
            holder.type_price.setText("价值" + homeList.get(position).getMoney() + "元");
        } else {
            holder.type_price.setVisibility(View.GONE);
        }
        holder.item_info.setText(homeList.get(position).getState());

    }

    @Override
    public int getItemCount() {
        return homeList.size();
    }

    /**
     * Holds the row views found once per inflated item.
     */
    public class HomeViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView.Adapter adapter;

        TextView type_price;
        TextView type_name;
        TextView tag_tx, item_info;

        public HomeViewHolder(@NonNull View itemView, RecyclerView.Adapter adapter) {
            super(itemView);
            type_price = itemView.findViewById(R.id.type_price);
            type_name = itemView.findViewById(R.id.type_name);
            item_info = itemView.findViewById(R.id.item_info);
            tag_tx = itemView.findViewById(R.id.tag_tx);
            this.adapter = adapter;
        }
    }

}
