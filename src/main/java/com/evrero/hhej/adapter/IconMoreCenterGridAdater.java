/*
 * Lists HomeCenterItemModel entries in a RecyclerView, showing each icon_name and the icon_oss_url
 * image loaded with Glide. Tile size comes from the inflated layout, and no theme flag is
 * consulted. Only a tap on the image is reported, as the item's position, to an optional
 * MyOnItemClickListener.
 */
package com.evrero.hhej.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evrero.hhej.R;
import com.evrero.hhej.model.basicdata.HomeCenterItemModel;

import java.util.ArrayList;
import java.util.List;

public class IconMoreCenterGridAdater extends RecyclerView.Adapter<IconMoreCenterGridAdater.HomeViewHolder> {
    private MyOnItemClickListener mMyOnItemClickListener;
    private List<HomeCenterItemModel> homeList = new ArrayList<>();
    private Context mContext;
    public IconMoreCenterGridAdater(Context mContext, List<HomeCenterItemModel> homeList) {
        this.mContext = mContext;
        // The caller's list is stored as is; edits to it need a notify call, and a null list makes
        // getItemCount throw.
        this.homeList = homeList;
    }

    public void setMyOnItemClickListener(MyOnItemClickListener mMyOnItemClickListener) {
        this.mMyOnItemClickListener = mMyOnItemClickListener;
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No width is forced here, so with a null root the tile's size comes from the default
        // params the layout manager assigns.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.iconmoreitemview, null);
        HomeViewHolder holder = new HomeViewHolder(view, this);
        return holder;
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, int position) {
        holder.title.setText(homeList.get(position).getIcon_name());

        // This always loads icon_oss_url; there is no dark variant in this list.
        Glide.with(mContext).load(homeList.get(position).getIcon_oss_url()).into(holder.imgid);

        // The tag and the listener sit on the image, not the whole row, so taps on the title are
        // not reported; the position comes from the last bind.
        holder.imgid.setTag(position);
        holder.imgid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, image taps are ignored.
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
        private RecyclerView.Adapter adapter;

        public HomeViewHolder(View view, RecyclerView.Adapter adapter) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            imgid = (ImageView) view.findViewById(R.id.imgid);
            this.adapter = adapter;
        }
    }

    public interface MyOnItemClickListener {
        public void onItemClick(int postion);
    }

}
