/*
 * Shows a list of JobBean items as single text cells in item_gv_text, each cell's text being the
 * job's position key turned into display text through AppConfig.
 */
package com.evrero.hhej.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.evrero.hhej.AppConfig;
import com.evrero.hhej.R;
import com.evrero.hhej.http.bean.CompanyInfo.JobBean;

import java.util.ArrayList;

public class HotJobAdapter extends ViewHolderAdapter<HotJobAdapter.HotJobHolder, JobBean> {

    public HotJobAdapter(Context context, ArrayList<JobBean> objects) {
        super(context, objects);
    }

    @Override
    public HotJobHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HotJobHolder(inflate(R.layout.item_gv_text, parent));
    }

    @Override
    public void onBindViewHolder(HotJobHolder holder, int position) {
        JobBean info = getItem(position);
        // info.position is a key, not display text; getPositionForMapKey looks it up in the
        // app-wide position map.
        holder.tv_item.setText(AppConfig.getAppConfig().getPositionForMapKey(info.position));
    }


    /**
     * Holds the single text view, found once per inflated cell.
     */
    class HotJobHolder extends ViewHolder {
        public TextView tv_item;

        public HotJobHolder(View itemView) {
            super(itemView);
            tv_item = (TextView) itemView.findViewById(R.id.tv_item);
        }
    }
}
