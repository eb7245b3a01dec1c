/*
 * Finds the views of one job-invitation row once, when the row is created, so the adapter refills
 * a recycled row straight through these fields. Unlike the application row it has no tv_photo
 * text, and tv_unread is held as a plain View.
 */
package com.evrero.hhej.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.evrero.hhej.R;

/**
 * Caches one row of the job-invitation list.
 */
public class InvitationViewHolder extends ViewHolderAdapter.ViewHolder {

    public ImageView iv_photo;
    public View tv_unread;
    public TextView tv_name;
    public TextView tv_date;
    public TextView tv_content;
    public TextView tv_tag;

    public InvitationViewHolder(View itemView) {
        super(itemView);
        iv_photo = itemView.findViewById(R.id.iv_photo);
        tv_unread = itemView.findViewById(R.id.tv_unread);
        tv_name = itemView.findViewById(R.id.tv_name);
        tv_date = itemView.findViewById(R.id.tv_date);
        tv_content = itemView.findViewById(R.id.tv_content);
        tv_tag = itemView.findViewById(R.id.tv_tag);
    }
}
