/*
 * Shows a list of HomeCenterItemModel entries as fixed-width tiles in a RecyclerView, each with a
 * name and an icon loaded by Glide. onCreateViewHolder inflates a tile and sets its width,
 * onBindViewHolder fills it for a position and wires the tap, and getItemCount limits positions to
 * the list size. The icon URL is picked on each bind from the string cached under "isNight" in
 * ACache. Taps go to the optional MyOnItemClickListener as list positions.
 */
package com.evrero.hhej.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evrero.hhej.R;
import com.evrero.hhej.cache.acache.ACache;
import com.evrero.hhej.model.basicdata.HomeCenterItemModel;
import com.evrero.hhej.util.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeCenterGridAdater extends RecyclerView.Adapter<HomeCenterGridAdater.HomeViewHolder> {
    private MyOnItemClickListener mMyOnItemClickListener;
    private List<HomeCenterItemModel> homeList = new ArrayList<>();
    private Context mContext;
    public HomeCenterGridAdater(Context mContext, List<HomeCenterItemModel> homeList2) {
        this.mContext = mContext;
        // The caller's list is kept by reference, not copied, so the caller must notify the
        // adapter after changing it; a null list makes getItemCount throw.
        this.homeList = homeList2;
    }

    public void setMyOnItemClickListener(MyOnItemClickListener mMyOnItemClickListener) {
        this.mMyOnItemClickListener = mMyOnItemClickListener;
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null root means the layout's own root params are not applied, so the next line sets
        // them: 62 dp converted to pixels wide, wrap_content tall.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homecenteritemview, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(AndroidUtils.dip2px(mContext,62), ViewGroup.LayoutParams.WRAP_CONTENT));
        HomeViewHolder holder = new HomeViewHolder(view, this);
        return holder;
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, int position) {
        holder.title.setText(homeList.get(position).getIcon_name());
        // The cache is read on every bind, so a changed value shows only on rows bound afterwards;
        // any value other than "1", including none, gets the regular icon URL.
        if ("0".equals(ACache.get(mContext).getAsString("isNight"))) {
            // 浅色主题，加载 icon_oss_url
            Glide.with(mContext).load(homeList.get(position).getIcon_oss_url()).into(holder.imgid);
        } else if ("1".equals(ACache.get(mContext).getAsString("isNight"))) {
            // 暗色主题，加载 icon_oss_url_black
            Glide.with(mContext).load(homeList.get(position).getIcon_oss_url_black()).into(holder.imgid);
        } else {
            // 默认情况，加载 icon_oss_url
            Glide.with(mContext).load(homeList.get(position).getIcon_oss_url()).into(holder.imgid);
        }
        // The position is stored as an Integer tag and read back on click, so the listener gets
        // the index from this row's latest bind.
        holder.item_layout.setTag(position);
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until setMyOnItemClickListener has been called.
                if (mMyOnItemClickListener != null) {
                    mMyOnItemClickListener.onItemClick((Integer) view.getTag());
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
        private RecyclerView.Adapter adapter;

        public HomeViewHolder(View view, RecyclerView.Adapter adapter) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            imgid = (ImageView) view.findViewById(R.id.imgid);
            item_layout = (LinearLayout) view.findViewById(R.id.item_layout);
            this.adapter = adapter;
        }
    }

    public interface MyOnItemClickListener {
        public void onItemClick(int postion);
    }

}
