/*
 * Finds the views of one recommended-company cell once, at creation, so a recycled cell is
 * refilled through these fields. container is the LinearLayout the binding code puts star views
 * into, and it keeps any views already added when the cell is reused.
 */
package com.evrero.hhej.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.evrero.hhej.R;

/**
 * Caches one cell of the recommended-company grid; stars are added to container.
 */
public class RecommendCorpViewHolder extends ViewHolderAdapter.ViewHolder {

    public ImageView iv_photo;
    public TextView tv_name;
    public TextView tv_city;
    public TextView tv_info;
    public LinearLayout container;

    public RecommendCorpViewHolder(View itemView) {
        super(itemView);
        iv_photo = itemView.findViewById(R.id.iv_photo);
        tv_name = itemView.findViewById(R.id.tv_name);
        tv_city = itemView.findViewById(R.id.tv_city);
        tv_info = itemView.findViewById(R.id.tv_info);
        container = itemView.findViewById(R.id.container);
    }
}
