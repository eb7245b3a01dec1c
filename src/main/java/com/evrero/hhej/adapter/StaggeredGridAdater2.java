/*
 * A minimal RecyclerView adapter that shows each string of the given list in the tv_name view of
 * rv_train_item_view_new_home. It has no click handling and no selection state.
 */
package com.evrero.hhej.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrero.hhej.R;

import java.util.ArrayList;
import java.util.List;

public class StaggeredGridAdater2 extends RecyclerView.Adapter<StaggeredGridAdater2.HomeViewHolder> {

    private Context mContext;
    /**
     * The constructor replaces this default with the caller's list as given. That list must not be
     * null, because getItemCount calls size on it.
     */
    private List<String> homeList= new ArrayList<>();

    public StaggeredGridAdater2(Context context, List<String> list) {
        this.mContext = context;
        this.homeList = list;
    }


    public class HomeViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        private RecyclerView.Adapter adapter;
        public HomeViewHolder(View view, RecyclerView.Adapter adapter){
            super(view);
            this.tv_name = view.findViewById(R.id.tv_name);
            this.adapter = adapter;
        }
    }
    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent and attached by RecyclerView later.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_train_item_view_new_home, null);
        HomeViewHolder holder = new HomeViewHolder(view, this);
        return holder;
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, int position) {
        // Each position shows the string at the same index, read at bind time, so changes the
        // caller makes to the list appear after a notify call.
        holder.tv_name.setText(homeList.get(position));

    }

    @Override
    public int getItemCount() {
        return homeList.size();
    }


}
