/*
 * Caches the views of one job-management row: position, card level, ship type, tonnage, route,
 * post time, salary, a post-state image, a top divider and three buttons. An adapter fills the
 * text and attaches click listeners to the buttons for each row.
 */
package com.evrero.hhej.ui.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.evrero.hhej.R;

public class JobManageViewHolder extends ViewHolderAdapter.ViewHolder {

    public TextView tv_position;
    public TextView tv_card_level;
    public TextView tv_ship_type;
    public TextView tv_ship_tonnage;
    public TextView tv_ship_route;
    public TextView tv_post_time;
    public TextView tv_salary;
    public Button btn_control_publish;
    public Button btn_mod;
    public Button btn_delete;
    public ImageView iv_post_state;
    /**
     * Typed as a plain View, so the layout may use any view class for this id.
     */
    public View divider_top;

    public JobManageViewHolder(View itemView) {
        super(itemView);

        tv_position = itemView.findViewById(R.id.tv_position);
        tv_card_level = itemView.findViewById(R.id.tv_card_level);
        tv_ship_type = itemView.findViewById(R.id.tv_ship_type);
        tv_ship_tonnage = itemView.findViewById(R.id.tv_ship_tonnage);
        tv_ship_route = itemView.findViewById(R.id.tv_ship_route);
        tv_post_time = itemView.findViewById(R.id.tv_post_time);
        tv_salary = itemView.findViewById(R.id.tv_salary);
        // The buttons are public, so the binding code, not this holder, decides what each click
        // does.
        btn_control_publish = itemView.findViewById(R.id.btn_control_publish);
        btn_mod = itemView.findViewById(R.id.btn_mod);
        btn_delete = itemView.findViewById(R.id.btn_delete);
        iv_post_state = itemView.findViewById(R.id.iv_post_state);
        divider_top  = itemView.findViewById(R.id.divider_top);

    }
}
