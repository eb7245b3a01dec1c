/*
 * ListView adapter that turns JobListItemModel entries into job rows with logo, city, company,
 * position, salary, certificate level, contract period and a date. Row views are inflated once and
 * their children cached in a ViewHolder tag. For each bind, the job's sea flag from CacheMemory
 * decides whether two MyTextView slots show ship tonnage and type or education and working life.
 * Glide loads the company image.
 */
package com.evrero.hhej.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evrero.hhej.R;
import com.evrero.hhej.cache.CacheMemory;
import com.evrero.hhej.model.JobListItemModel;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.view.MyTextView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class JobAdapter extends BaseAdapter {
    private List<JobListItemModel> data = new ArrayList<>();
    private Context context;
    public JobAdapter(Context context, List<JobListItemModel> data) {
        this.context = context;
        // The list is held by reference; the caller must call notifyDataSetChanged after editing
        // it, and a null list fails in getCount.
        this.data = data;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated with a null root, so the row's root layout params are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_job_home,null);
            holder = new ViewHolder();
            holder.img_logo = (ImageView) convertView.findViewById(R.id.img_logo);
            holder.tv_city = (TextView) convertView.findViewById(R.id.tv_city);
            holder.tv_contract_period = convertView.findViewById(R.id.tv_contract_period);
            holder.tv_corp_name = convertView.findViewById(R.id.tv_corp_name);
            holder.tv_position = convertView.findViewById(R.id.tv_position);
            holder.tv_salary = (TextView) convertView.findViewById(R.id.tv_salary);
            // Field names differ from view ids here: tv_ship_route holds tv_company_name2,
            // tv_ship_tonnage holds tv_tonnage_name and tv_ship_type holds tv_ship_type_name.
            holder.tv_ship_route = (MyTextView) convertView.findViewById(R.id.tv_company_name2);
            holder.tv_ship_tonnage = (MyTextView) convertView.findViewById(R.id.tv_tonnage_name);
            holder.tv_ship_type = (MyTextView) convertView.findViewById(R.id.tv_ship_type_name);
            holder.tv_cert_level = convertView.findViewById(R.id.tv_cert_level);
            holder.lnl_sea = (LinearLayout) convertView.findViewById(R.id.lnl_sea);
            holder.tv_data = (TextView) convertView.findViewById(R.id.tv_data);
            holder.v = convertView.findViewById(R.id.v);
            holder.xian_2 = convertView.findViewById(R.id.xian_2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The job's Job_ename is looked up in the cached code-to-sea map; only the value "1" takes
        // the sea branch, and a missing key gives null, which TextUtils.equals treats as not
        // equal.
        if (TextUtils.equals ((CharSequence) CacheMemory.getInstance().getJobCacheInfo().getCode2IsSea().get(data.get(position).getJob_ename()), "1")) {
            holder.xian_2.setVisibility(View.VISIBLE);
            holder.tv_ship_route.setVisibility(View.VISIBLE);
            holder.tv_ship_route.getTextView().setText(data.get(position).getShip_route_name());
            holder.tv_ship_tonnage.getTextView().setText(data.get(position).getTonnage_name());
            holder.tv_ship_type.getTextView().setText(data.get(position).getShip_type_name());
        } else {
            holder.xian_2.setVisibility(View.GONE);
            holder.tv_ship_route.setVisibility(View.GONE);
            holder.tv_ship_type.getTextView().setText(data.get(position).getWorking_life_name());
            holder.tv_ship_tonnage.getTextView().setText( data.get(position).getEducation_name());
        }
        holder.tv_city.setText(data.get(position).getArea_code_name());
        // 0 means no limit; any other value is shown in months, for example 12 becomes 合同期12个月.
        if (data.get(position).getContract_period() == 0) {
            holder.tv_contract_period.setText("合同期不限");
        } else {
            holder.tv_contract_period.setText("合同期" + data.get(position).getContract_period() + "个月");
        }
        holder.tv_corp_name.setText(data.get(position).getCompany_name());
        holder.tv_position.setText(data.get(position).getJob_name());
        holder.tv_salary.setText(data.get(position).getSalary_range_name());
        holder.tv_cert_level.setText(data.get(position).getCertificate_level_name());
        // If the create date cannot be parsed, the stack trace is printed and tv_data keeps
        // whatever text the recycled row had.
        try {
            holder.tv_data.setText(AndroidUtils.GetDateAdd(data.get(position).getCreate_date()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Glide.with(context).load(data.get(position).getCompany_image()).into(holder.img_logo);
        return convertView;
    }

    /**
     * Holds the row's child views, found once at inflate time and reused for every later bind of
     * the same view.
     */
    static class ViewHolder {
        ImageView img_logo;
        TextView tv_city;
        TextView tv_contract_period;
        TextView tv_corp_name;
        TextView tv_position;
        TextView tv_salary;
        TextView tv_cert_level;
        MyTextView tv_ship_tonnage;
        MyTextView tv_ship_type;
        MyTextView tv_ship_route;
        LinearLayout lnl_sea;
        TextView tv_data;
        View v;
        View xian_2;
    }
}
