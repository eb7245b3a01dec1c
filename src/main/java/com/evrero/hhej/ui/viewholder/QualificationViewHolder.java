/*
 * Keeps the single image view of a qualification item, found once at construction by its layout
 * id.
 */
package com.evrero.hhej.ui.viewholder;

import android.view.View;
import android.widget.ImageView;

import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.evrero.hhej.R;

public class QualificationViewHolder extends ViewHolderAdapter.ViewHolder{

    public ImageView iv_qualification;

    public QualificationViewHolder(View itemView) {
        super(itemView);

        iv_qualification =  itemView.findViewById(R.id.iv_enterprise_pualification);
    }
}
