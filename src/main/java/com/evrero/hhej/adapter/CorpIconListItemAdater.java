/*
 * Supplies the child icons for one grid section; each cell shows the icon name, an image loaded
 * with Glide, and a tag label that appears for one fixed icon name only. A tap is reported to the
 * optional MyOnItemClickListener as the bound position, which the parent adapter uses to index the
 * same child list.
 */
package com.evrero.hhej.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evrero.hhej.R;
import com.evrero.hhej.cache.acache.ACache;
import com.evrero.hhej.model.basicdata.HomeCenterItemModel;

import java.util.ArrayList;
import java.util.List;

public class CorpIconListItemAdater extends RecyclerView.Adapter<CorpIconListItemAdater.HomeViewHolder> {
    private List<HomeCenterItemModel> homeList = new ArrayList<>();
    private Context mContext;
    private MyOnItemClickListener mMyOnItemClickListener;

    public CorpIconListItemAdater(Context mContext, List<HomeCenterItemModel> orderList) {
        this.mContext = mContext;
        // The given list is kept by reference, and the initializer's list is replaced.
        this.homeList = orderList;
    }

    public void setMyOnItemClickListener(MyOnItemClickListener listener) {
        this.mMyOnItemClickListener = listener;
    }

    @Override
    public HomeViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_corp_new_iconlist_item, null);
        return new HomeViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull final HomeViewHolder holder, final int position) {
        holder.title.setText(homeList.get(position).getIcon_name());
        // Both branches set the visibility, so a recycled cell does not keep the label from
        // another item.
        if ("企业资料".equals(homeList.get(position).getIcon_name())) {
            holder.tag.setVisibility(View.VISIBLE);
        } else {
            holder.tag.setVisibility(View.GONE);
        }
        //0 日间 1 夜间
        if ("0".equals(ACache.get(mContext).getAsString("isNight"))) {
            Glide.with(mContext).load(homeList.get(position).getIcon_oss_url()).into(holder.imgid);
        } else if ("1".equals(ACache.get(mContext).getAsString("isNight"))) {
            // Only an exact cached "1" selects the dark-variant URL; "0", any other value, or no
            // cached value at all loads the normal URL.
            Glide.with(mContext).load(homeList.get(position).getIcon_oss_url_black()).into(holder.imgid);
        } else {
            Glide.with(mContext).load(homeList.get(position).getIcon_oss_url()).into(holder.imgid);
        }
        // The position is stored on the view and read back on click, so a tap reports the position
        // from the most recent bind; while no listener is set, taps are ignored.
        holder.item_layout.setTag(position);
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMyOnItemClickListener != null) {
                    // The cast relies on the tag set above always being an Integer.
                    mMyOnItemClickListener.onItemClick((Integer) v.getTag());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return homeList.size();
    }

    public class HomeViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView imgid;
        LinearLayout item_layout;
        TextView tag;
        /**
         * Holds the owning adapter, which onCreateViewHolder passes in.
         */
        private RecyclerView.Adapter adapter;


        public HomeViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            imgid = (ImageView) itemView.findViewById(R.id.imgid);
            item_layout = (LinearLayout) itemView.findViewById(R.id.item_layout);
            tag = (TextView) itemView.findViewById(R.id.tag);
            this.adapter = adapter;

        }

    }

    public interface MyOnItemClickListener {
        void onItemClick(int position);
    }
}
