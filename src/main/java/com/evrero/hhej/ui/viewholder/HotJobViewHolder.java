/*
 * Wraps the single text view of a hot-job list row, found once so the adapter can set its label
 * directly.
 */
package com.evrero.hhej.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.evrero.hhej.R;

public class HotJobViewHolder extends ViewHolderAdapter.ViewHolder {

    public TextView tv_item;

    public HotJobViewHolder(View itemView) {
        super(itemView);
        tv_item = itemView.findViewById(R.id.tv_item);
    }
}
