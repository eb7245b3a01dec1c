/*
 * Caches the views of one posted-position row: position info, ship name, tonnage, route, post
 * date, salary, a send-job button, and spacers above and below. The adapter binds them per row and
 * can resize or hide the spacers to change the row's outer gaps.
 */
package com.evrero.hhej.ui.viewholder;

import androidx.legacy.widget.Space;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.evrero.hhej.R;

public class PostPositionListViewHolder extends ViewHolderAdapter.ViewHolder {

    public TextView tv_position_info;
    public TextView tv_ship_name;
    public TextView tv_ship_tonnage;
    public TextView tv_ship_route;
    public Button btn_send_job;
    public TextView tv_post_date;
    public TextView tv_salary;
    public Space space_bottom;
    public Space space_top;

    public PostPositionListViewHolder(View itemView) {
        super(itemView);
        tv_position_info = itemView.findViewById(R.id.tv_position_info);
        tv_ship_name = itemView.findViewById(R.id.tv_ship_name);
        tv_ship_tonnage = itemView.findViewById(R.id.tv_ship_tonnage);
        tv_ship_route = itemView.findViewById(R.id.tv_ship_route);
        btn_send_job = itemView.findViewById(R.id.btn_send_job);
        tv_post_date = itemView.findViewById(R.id.tv_post_date);
        tv_salary = itemView.findViewById(R.id.tv_salary);
        // Both spacers are androidx.legacy Space views, which draw nothing, so only their layout
        // parameters set the gap.
        space_bottom = itemView.findViewById(R.id.space_bottom);
        space_top = itemView.findViewById(R.id.space_top);
    }
}
