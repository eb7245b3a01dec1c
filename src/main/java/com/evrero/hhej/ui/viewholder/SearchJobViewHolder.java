/*
 * Caches the views of one job search result row: photo, position, card level, company, ship type,
 * tonnage, route, date, salary and city. It uses the same view ids as the personal job-record
 * holder, minus that holder's container.
 */
package com.evrero.hhej.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.evrero.hhej.R;

public class SearchJobViewHolder extends ViewHolderAdapter.ViewHolder {

    public ImageView iv_photo;
    public TextView tv_position;
    public TextView tv_card_level;
    public TextView tv_company_name;
    public TextView tv_ship_type;
    public TextView tv_ship_tonnage;
    public TextView tv_ship_route;
    public TextView tv_date;
    public TextView tv_salary;
    public TextView tv_city;

    public SearchJobViewHolder(View itemView) {
        super(itemView);

        // Lookups happen only here, so binding a recycled row reads these fields instead of
        // searching the view tree again.
        iv_photo = itemView.findViewById(R.id.iv_photo);
        tv_position = itemView.findViewById(R.id.tv_position);
        tv_card_level = itemView.findViewById(R.id.tv_card_level);
        tv_company_name = itemView.findViewById(R.id.tv_company_name);
        tv_ship_type = itemView.findViewById(R.id.tv_ship_type);
        tv_ship_tonnage = itemView.findViewById(R.id.tv_ship_tonnage);
        tv_ship_route = itemView.findViewById(R.id.tv_ship_route);
        tv_date = itemView.findViewById(R.id.tv_date);
        tv_salary = itemView.findViewById(R.id.tv_salary);
        tv_city = itemView.findViewById(R.id.tv_city);
    }
}
