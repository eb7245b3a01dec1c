/*
 * Caches the picture, text and bottom-spacer views of one article list row, so an adapter binding
 * the row can set them without repeated lookups.
 */
package com.evrero.hhej.ui.viewholder;

import androidx.legacy.widget.Space;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.evrero.hhej.R;

public class ArticleViewHolder extends ViewHolderAdapter.ViewHolder {

    public ImageView iv_picture;
    public TextView tv_content;
    public Space space_bottom;

    public ArticleViewHolder(View itemView) {
        super(itemView);
        // Each lookup yields null if the inflated layout has no view with that id.
        iv_picture = itemView.findViewById(R.id.iv_picture);
        tv_content = itemView.findViewById(R.id.tv_content);
        space_bottom = itemView.findViewById(R.id.space_bottom);
    }

}
