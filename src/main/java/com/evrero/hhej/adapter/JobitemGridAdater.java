/*
 * RecyclerView adapter that shows job names as selectable text tiles and reports taps to an
 * optional listener. Each bind sets the tile's text and stores its position in the view's tag. It
 * also sets a click handler that reads the position back from that tag, and picks a background
 * from the job's selected flag. Callers change that flag and rebind to move the highlight.
 */
package com.evrero.hhej.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrero.hhej.R;
import com.evrero.hhej.model.basicdata.JobModel;

import java.util.ArrayList;
import java.util.List;

public class JobitemGridAdater  extends RecyclerView.Adapter<JobitemGridAdater.HomeViewHolder> {

    /**
     * The constructor replaces this default with the caller's list, so the flags set by the caller
     * are the ones read when binding.
     */
    private List<JobModel> homeList = new ArrayList<>();
    private Context mContext;
    public JobitemGridAdater(Context context, List<JobModel> list) {
        this.mContext = context;
        this.homeList = list;
    }

    public void setMyOnItemClickListener(MyOnItemClickListener myOnItemClickListener) {
        mMyOnItemClickListener = myOnItemClickListener;
    }

    private MyOnItemClickListener mMyOnItemClickListener;

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout's root params from the XML are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.textview, null);
        return new HomeViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, int position) {
        holder.tv_name.setText(homeList.get(position).getJob_name());
        // The position is stored in the tag so the click handler can read it back without
        // capturing the bind-time variable.
        holder.tv_name.setTag(position);
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, taps do nothing.
                if(mMyOnItemClickListener!=null){
                    mMyOnItemClickListener.onItemClick(homeList.get((int)view.getTag()),(int)view.getTag());
                }
            }
        });
        // Selected jobs use the train_right_bg drawable and the others use bg_item_job; the choice
        // is made on every bind so recycled tiles pick up the current flag.
        if(homeList.get(position).isIsselected()){
            holder.tv_name.setBackgroundResource(R.drawable.train_right_bg);
        }else {
            holder.tv_name.setBackgroundResource(R.drawable.bg_item_job);
        }
    }


    @Override
    public int getItemCount() {
        return homeList.size();
    }


    public class HomeViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        /**
         * The owning adapter is handed in at creation and kept with the holder.
         */
        private RecyclerView.Adapter adapter;

        public HomeViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            this.adapter = adapter;
        }
    }

    public interface MyOnItemClickListener{
        void onItemClick(JobModel model, int position);
    }


}
