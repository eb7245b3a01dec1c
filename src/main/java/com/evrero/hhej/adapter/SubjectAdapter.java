/*
 * Shows a checkable list of subjects, one row per SubjectModel, and writes state back into the
 * models while binding. getView inflates a new item_subject row on each call. It forces required
 * subjects to checked and greys unchecked mutually exclusive subjects while the adapter's
 * exclusion flag is on. It also copies each model's numeric is_exclusion into its boolean
 * exclusion field. The flag is changed from outside through setExclusion, and a row only reflects
 * the change when it is bound again.
 */
package com.evrero.hhej.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evrero.hhej.R;
import com.evrero.hhej.model.SubjectModel;

import java.util.ArrayList;

public class SubjectAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<SubjectModel> data;
    private Boolean isExclusion=false;

    public SubjectAdapter(Context context, ArrayList<SubjectModel> data) {
        this.data=data;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = View.inflate(mContext, R.layout.item_subject, null);
        CheckBox ch_kemu = (CheckBox) v.findViewById(R.id.ch_kemu);
        TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
        // A non-zero is_require marks the model itself as checked, so the required state stays in
        // the shared list and is what getIsdown reads just below.
        if (data.get(position).getIs_require() != 0) {
            data.get(position).setIsdown(true);
        }
        // Only unchecked rows get an explicit background; checked rows keep the layout's default,
        // which holds because every call inflates a new view instead of reusing convertView.
        if (data.get(position).getIsdown()) {
            ch_kemu.setChecked(true);
        } else {
            ch_kemu.setChecked(false);
            //变更颜色
            if (isExclusion && data.get(position).getIs_exclusion() == 1) {
                //互斥科目置灰
                v.setBackgroundColor(Color.parseColor("#dbdbdb"));
            } else {
                v.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
        }

        // Syncs the boolean exclusion field from is_exclusion on every bind: 1 gives true, any
        // other value gives false.
        if (data.get(position).getIs_exclusion() == 1) {
            //科目互斥
            data.get(position).setExclusion(true);
        } else {
            data.get(position).setExclusion(false);
        }

        // Required rows also get the selected checkbox icon and grey name text, on top of being
        // checked above.
        if (data.get(position).getIs_require() != 0) {
            ch_kemu.setButtonDrawable(R.mipmap.icon_checkbox_selected);
            tv_name.setTextColor(Color.parseColor("#808080"));
        }

        tv_name.setText(data.get(position).getName());
        TextView tv_num = (TextView) v.findViewById(R.id.tv_num);
        tv_num.setText(data.get(position).getMoney());
        return v;
    }

    //互斥标识
    public void setExclusion(Boolean isExclusion) {
        this.isExclusion=isExclusion;
    }

    //获取互斥标识
    public Boolean getExclusion() {
        return isExclusion;
    }
}
