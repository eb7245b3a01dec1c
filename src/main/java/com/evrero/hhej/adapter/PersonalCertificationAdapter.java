/*
 * Draws a JSONArray of personal certificates through JSONAdapter into item_certification rows.
 * findItemView looks up a row's child views once into a Holder, and setView fills that holder for
 * a given index. Each row shows the name and certificate number, then either the validity period
 * or a nested list of sub-entries drawn by CertItemPersonalAdapter.
 */
package com.evrero.hhej.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PersonalCertificationAdapter extends JSONAdapter {

    private Boolean mIsEdit;
    private BaseActivity mActivity;

    /**
     * isEdit is stored in mIsEdit; the activity is kept for the nested list's layout manager.
     */
    public PersonalCertificationAdapter(BaseActivity activity, JSONArray ja, boolean isEdit) {
        super(activity, ja, R.layout.item_certification);
        this.mActivity = activity;
        this.mIsEdit = isEdit;
    }


    /**
     * Called with an inflated row view; the returned Holder is what setView later receives as
     * viewHolder.
     */
    @Override
    protected Object findItemView(View convertView) {
        Holder holder = new Holder();
        holder.cert_name = convertView.findViewById(R.id.cert_name);
        holder.cert_num = convertView.findViewById(R.id.cert_num);
        holder.cert_time = convertView.findViewById(R.id.cert_time);
        holder.mRecyclerView = convertView.findViewById(R.id.recycler_view);
        holder.time_ll = convertView.findViewById(R.id.time_ll);
        return holder;
    }

    @Override
    protected void setView(int index, Object viewHolder, JSONArray sourceJa) {
        // Keys read from each object: name, cert_no, subList, issu_date and expiry_date.
        JSONObject jo = sourceJa.getJSONObject(index);
        Holder holder = (PersonalCertificationAdapter.Holder) viewHolder;
        //类型
        holder.cert_name.setText(jo.getString("name"));
        //证书号
        holder.cert_num.setText(jo.getString("cert_no"));
        JSONArray subList = jo.getJSONArray("subList");
        // A missing or empty subList shows the period line instead; issu_date "A" and expiry_date
        // "B" show as "A - B".
        if(subList == null || subList.isEmpty() || subList.size() == 0){
            holder.mRecyclerView.setVisibility(View.GONE);//隐藏子列表
            holder.time_ll.setVisibility(View.VISIBLE);//显示时间
            //有效期
            holder.cert_time.setText(String.format("%s - %s",jo.getString("issu_date"),jo.getString("expiry_date")));
        }else{
            // Visibility is set in both branches, so a reused row never shows both the period and
            // the sub-list.
            holder.mRecyclerView.setVisibility(View.VISIBLE);
            holder.time_ll.setVisibility(View.GONE);
            //RecyclerView
            holder.mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            holder.mRecyclerView.setHasFixedSize(true);
            // Each element is copied into a List<JSONObject> because that is what
            // CertItemPersonalAdapter takes.
            List<JSONObject> data = new ArrayList<JSONObject>();
            for (int i=0; i<subList.size(); i++){
                data.add(subList.getJSONObject(i));
            }
            CertItemPersonalAdapter mAdapter = new CertItemPersonalAdapter(R.layout.cert_sublist_item_view,data);
            holder.mRecyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * Child views of one certificate row, filled by findItemView.
     */
    class Holder {
        TextView cert_name;
        TextView cert_num;
        TextView cert_time;
        RecyclerView mRecyclerView;
        LinearLayout time_ll;
    }
}
