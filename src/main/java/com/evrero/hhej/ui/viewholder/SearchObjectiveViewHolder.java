/*
 * Holds the views of one search result row: a photo image and photo text, name, position, position
 * info, ship type, tonnage, date, salary, city and route. All are resolved once in the
 * constructor, so the adapter's bind step only assigns content.
 */
package com.evrero.hhej.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.evrero.hhej.R;

public class SearchObjectiveViewHolder extends ViewHolderAdapter.ViewHolder{

    public ImageView iv_photo;
    public TextView tv_photo;
    public TextView tv_name;
    public TextView tv_position;
    public TextView tv_position_info;
    public TextView tv_ship_type;
    public TextView tv_ship_tonnage;
    public TextView tv_date;
    public TextView tv_salary;
    public TextView tv_city;
    public TextView tv_ship_route;

    public SearchObjectiveViewHolder(View itemView) {
        super(itemView);

        iv_photo = itemView.findViewById(R.id.iv_photo);
        // Both an image and a text view carry the photo prefix, so a binder may fill either one;
        // any id missing from the layout leaves its field null.
        tv_photo = itemView.findViewById(R.id.tv_photo);
        tv_name = itemView.findViewById(R.id.tv_name);
        tv_position = itemView.findViewById(R.id.tv_position);
        tv_position_info = itemView.findViewById(R.id.tv_position_info);
        tv_ship_type = itemView.findViewById(R.id.tv_ship_type);
        tv_ship_tonnage = itemView.findViewById(R.id.tv_ship_tonnage);
        tv_date = itemView.findViewById(R.id.tv_date);
        tv_salary = itemView.findViewById(R.id.tv_salary);
        tv_city = itemView.findViewById(R.id.tv_city);
        tv_ship_route = itemView.findViewById(R.id.tv_ship_route);
    }
}
