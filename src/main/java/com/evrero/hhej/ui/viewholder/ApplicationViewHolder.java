/*
 * Finds every view of one job-application row once, in the constructor, so an adapter can rebind a
 * recycled row through these public fields without another findViewById. Each field holds whatever
 * the row layout has under that id, and is null if the layout lacks it. tv_unread is typed as a
 * plain View.
 */
package com.evrero.hhej.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.evrero.hhej.R;

/**
 * Caches one row of the job-application list.
 */
public class ApplicationViewHolder extends ViewHolderAdapter.ViewHolder {

    public ImageView iv_photo;
    public TextView tv_photo;
    public View tv_unread;
    public TextView tv_name;
    public TextView tv_date;
    public TextView tv_tag;
    public TextView tv_content;

    public ApplicationViewHolder(View itemView) {
        super(itemView);
        iv_photo = itemView.findViewById(R.id.iv_photo);
        tv_photo = itemView.findViewById(R.id.tv_photo);
        tv_unread = itemView.findViewById(R.id.tv_unread);
        tv_name = itemView.findViewById(R.id.tv_name);
        tv_date = itemView.findViewById(R.id.tv_date);
        tv_tag = itemView.findViewById(R.id.tv_tag);
        tv_content = itemView.findViewById(R.id.tv_content);
    }
}
