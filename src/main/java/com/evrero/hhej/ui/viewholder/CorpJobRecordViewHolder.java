/*
 * Holds the views of one job-record row: a photo frame with its image and text, plus name,
 * position, card level and a job container. All are looked up once from the row's inflated layout,
 * so an adapter can fill them directly.
 */
package com.evrero.hhej.ui.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.evrero.hhej.R;

public class CorpJobRecordViewHolder extends ViewHolderAdapter.ViewHolder {

    public FrameLayout fl_photo;
    public ImageView iv_photo;
    public TextView tv_photo;
    public TextView tv_name;
    public TextView tv_position;
    public TextView tv_card_level;
    public TextView shijian;
    public LinearLayout ll_job;

    public CorpJobRecordViewHolder(View itemView) {
        super(itemView);
        // Each field stays null when the layout has no view with that id, so a binder using a
        // different layout must check before use.
        fl_photo = itemView.findViewById(R.id.fl_photo);
        iv_photo = itemView.findViewById(R.id.iv_photo);
        tv_photo = itemView.findViewById(R.id.tv_photo);
        tv_name = itemView.findViewById(R.id.tv_name);
        tv_position = itemView.findViewById(R.id.tv_position);
        tv_card_level = itemView.findViewById(R.id.tv_card_level);
        shijian = itemView.findViewById(R.id.shijian);
        ll_job = itemView.findViewById(R.id.ll_job);
    }
}
