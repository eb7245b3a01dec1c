/*
 * Holds the views of one job-record row: a container, photo, card level, position, company, ship
 * type, tonnage, route, date, salary and city. The constructor resolves every id once against the
 * inflated row, and an adapter later writes into these public fields when binding.
 */
package com.evrero.hhej.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.evrero.hhej.R;

public class PersonalJobRecordViewHolder extends ViewHolderAdapter.ViewHolder {

    public LinearLayout container;
    public ImageView iv_photo;
    public TextView tv_card_level;
    public TextView tv_position;
    public TextView tv_company_name;
    public TextView tv_ship_type;
    public TextView tv_ship_tonnage;
    public TextView tv_ship_route;
    public TextView tv_date;
    public TextView tv_salary;
    public TextView tv_city;

    public PersonalJobRecordViewHolder(View itemView) {
        super(itemView);
        // The container is kept as a LinearLayout, so binders can reach its layout-specific
        // methods or attach a row-wide click listener.
        container = itemView.findViewById(R.id.container);
        iv_photo = itemView.findViewById(R.id.iv_photo);
        tv_card_level = itemView.findViewById(R.id.tv_card_level);
        tv_position = itemView.findViewById(R.id.tv_position);
        tv_company_name = itemView.findViewById(R.id.tv_company_name);
        tv_ship_type = itemView.findViewById(R.id.tv_ship_type);
        tv_ship_tonnage = itemView.findViewById(R.id.tv_ship_tonnage);
        tv_ship_route = itemView.findViewById(R.id.tv_ship_route);
        tv_date = itemView.findViewById(R.id.tv_date);
        tv_salary = itemView.findViewById(R.id.tv_salary);
        tv_city = itemView.findViewById(R.id.tv_city);
    }
}
