/*
 * Binds HomeCenterItemModel entries to fixed-width RecyclerView tiles, showing each icon_name and
 * an icon fetched with Glide. Tiles are inflated and sized once per holder and filled per
 * position. The URL choice depends on the "isNight" string in ACache: "1" selects
 * icon_oss_url_black, and anything else selects icon_oss_url. A tap reports the tile's position to
 * an optional MyOnItemClickListener.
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

public class HomeCenterGridAdater2 extends RecyclerView.Adapter<HomeCenterGridAdater2.HomeViewHolder> {
    private MyOnItemClickListener mMyOnItemClickListener;
    private List<HomeCenterItemModel> homeList2 = new ArrayList<>();
    private Context mContext;
    public HomeCenterGridAdater2(Context mContext, List<HomeCenterItemModel> homeList2) {
        this.mContext = mContext;
        // Only the reference is stored, so edits to the caller's list need a notify call before
        // rows change, and null input fails on the first getItemCount.
        this.homeList2 = homeList2;
    }

    public void setMyOnItemClickListener(MyOnItemClickListener mMyOnItemClickListener) {
        this.mMyOnItemClickListener = mMyOnItemClickListener;
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The tile is inflated without a parent, so its layout params are replaced below with a 62
        // dp width in pixels and wrap_content height.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homecenteritemview, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(AndroidUtils.dip2px(mContext,62), ViewGroup.LayoutParams.WRAP_CONTENT));
        HomeViewHolder holder = new HomeViewHolder(view, this);
        return holder;
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, int position) {
        holder.title.setText(homeList2.get(position).getIcon_name());
        // The cached flag is read again for each bind; a missing value falls through to the final
        // branch, the same as "0".
        if ("0".equals(ACache.get(mContext).getAsString("isNight"))) {
            Glide.with(mContext).load(homeList2.get(position).getIcon_oss_url()).into(holder.imgid);
        } else if ("1".equals(ACache.get(mContext).getAsString("isNight"))) {
            Glide.with(mContext).load(homeList2.get(position).getIcon_oss_url_black()).into(holder.imgid);
        } else {
            Glide.with(mContext).load(homeList2.get(position).getIcon_oss_url()).into(holder.imgid);
        }
        // The click reads this tag back, so it reports the position set at the last bind, not one
        // looked up at click time.
        holder.item_layout.setTag(position);
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No listener set means the tap does nothing.
                if (mMyOnItemClickListener != null) {
                    mMyOnItemClickListener.onItemClick((Integer) view.getTag());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return homeList2.size();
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
