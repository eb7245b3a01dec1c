/*
 * Binds job postings from a JSON array through JSONAdapter. For each row, setView looks up the
 * names of the type_tag codes in the cached "jobPublishTypeTagData" array and passes them to the
 * title view. It also builds a " | "-separated summary of certificate, route, capacity, tonnage
 * and ship type, fills a flex-wrapped welfare list, and sets the salary, company, update time,
 * replace info and view count. When my_job_type is 2 the summary block is hidden. The adapter
 * relies on JSONAdapter's mActivity for the cache and for setTextView.
 */
package com.evrero.hhej.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.evrero.hhej.R;
import com.evrero.hhej.cache.acache.ACache;
import com.evrero.hhej.util.StringUtils;
import com.evrero.hhej.view.NoTouchRecyclerViewX;
import com.evrero.hhej.widget.TagTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 职位列表
 */
public class GroupCropJobAdapter extends JSONAdapter<GroupCropJobAdapter.Holder> {

    /**
     * 列表类型，为2时不显示岗位信息
     */
    private int my_job_type = 1;
    /**
     * Used only to build the FlexboxLayoutManager for the welfare list.
     */
    private Context context;

    /**
     * Leaves my_job_type at 1, so the job summary block is shown.
     */
    public GroupCropJobAdapter(Context context, JSONArray data) {
        super(context, data, R.layout.item_group_corp_job_new);
        this.context = context;
    }

    /**
     * Passing 2 hides the job summary block on every row.
     */
    public GroupCropJobAdapter(Context context, JSONArray data, int my_job_type) {
        super(context, data, R.layout.item_group_corp_job_new);
        this.my_job_type = my_job_type;
        this.context = context;
    }

    @Override
    protected Holder findItemView(View view) {
        Holder holder = new Holder();
        holder.job_item_layout = view.findViewById(R.id.job_item_layout);   //职位布局
        holder.mJobInfo1 = view.findViewById(R.id.job_info1); //职位title和tag
        holder.mJobInfo2 = view.findViewById(R.id.job_info2);   //职位信息
        holder.mTvCompanyName = view.findViewById(R.id.job_company); //公司名称
        holder.mTvCreateDate = view.findViewById(R.id.job_update_time); //更新时间
        holder.mTvSalaryRangeName = view.findViewById(R.id.jab_salary); //薪资
        holder.mTvAuditStatus = view.findViewById(R.id.tv_audit_status);    //审核状态
        holder.mShowNums = view.findViewById(R.id.show_nums);
        holder.mRvWelfare = view.findViewById(R.id.rv_welfare);
        holder.show_daifatx = view.findViewById(R.id.show_daifatx);
        holder.jobinfo_layout = view.findViewById(R.id.jobinfo_layout);
        holder.job_info = view.findViewById(R.id.job_info); //about_job

        return holder;
    }

    @Override
    protected void setView(int i, Holder Holder, JSONArray data) {
        JSONObject jsons = data.getJSONObject(i);
        JSONArray type_tag = jsons.getJSONArray("type_tag");   //岗位类型,如实习--学生类型
        // Both loops below read this cached array and the row's type_tag array without null
        // checks, so each row needs type_tag and the cache must hold the array.
        JSONArray typearray = (JSONArray) ACache.get(mActivity).getAsObject("jobPublishTypeTagData");   //缓存中的岗位类型标签数据
        List<String> job_title_list = new ArrayList<String>();
        // Every tag code is compared with each cached entry's "value", and each match adds that
        // entry's name, so names follow type_tag order. For example, type_tag [3] with a cached
        // entry {value:3, name:"实习"} gives ["实习"].
        for(int j=0;j<type_tag.size();j++){
            for(int k=0;k<typearray.size();k++){
                JSONObject temp = typearray.getJSONObject(k);
                if(type_tag.getIntValue(j)==temp.getIntValue("value")){
                    job_title_list.add(temp.getString("name"));
                }
            }
        }
        Holder.job_info.setText(jsons.getString("about_job"));  //岗位的about_job
        String job_name = jsons.getString("job_name");
        // The title is shown together with the resolved tag names.
        Holder.mJobInfo1.setContentAndTag(job_name, job_title_list, Holder.mJobInfo1); //岗位title
        if (my_job_type == 2) {
            Holder.jobinfo_layout.setVisibility(View.GONE);
        } else {
            // Pieces are added in a fixed order, and " | " goes in only once job_tag is already
            // non-empty. For example, a cert "A", an empty route and a tonnage "5万吨" give "A |
            // 5万吨".
            String job_tag = "";
            if (!StringUtils.isEmpty(jsons.getString("cert_ship_route_name"))) {     //适任证
                job_tag += jsons.getString("cert_ship_route_name");
            }
            if (!StringUtils.isEmpty(jsons.getString("ship_route_name"))) {      //航线
                if (job_tag.length() > 0) {
                    job_tag += " | " + jsons.getString("ship_route_name");
                } else {
                    job_tag += jsons.getString("ship_route_name");
                }
            }
            // teu gets the TEU suffix only when ship_type is "10024" and the cubic-metre suffix
            // only when it is "10031"; for any other ship_type it is left out.
            if ("10024".equals(jsons.getString("ship_type")) && !StringUtils.isEmpty(jsons.getString("teu"))) {  //箱位(TEU)
                if (job_tag.length() > 0) {
                    job_tag += " | " + jsons.getString("teu") + "TEU";
                } else {
                    job_tag += jsons.getString("teu") + "TEU";
                }
            }
            if ("10031".equals(jsons.getString("ship_type")) && !StringUtils.isEmpty(jsons.getString("teu"))) {  //立方米
                if (job_tag.length() > 0) {
                    job_tag += " | " + jsons.getString("teu") + "立方米(m³)";
                } else {
                    job_tag += jsons.getString("teu") + "立方米(m³)";
                }
            }
            if (!StringUtils.isEmpty(jsons.getString("tonnage_name"))) {     //吨位
                if (job_tag.length() > 0) {
                    job_tag += " | " + jsons.getString("tonnage_name");
                } else {
                    job_tag += jsons.getString("tonnage_name");
                }
            }
            // ship_type_name is appended when it is non-empty and not equal to "10052".
            if (!StringUtils.isEmpty(jsons.getString("ship_type_name")) && !"10052".equals(jsons.getString("ship_type_name"))) { //船型
                if (job_tag.length() > 0) {
                    job_tag += " | " + jsons.getString("ship_type_name");
                } else {
                    job_tag += jsons.getString("ship_type_name");
                }
            }
            // Visibility is set on both paths, so a recycled row's summary is hidden or shown to
            // match the current item.
            if (TextUtils.isEmpty(job_tag)) {
                Holder.jobinfo_layout.setVisibility(View.GONE);
            } else {
                Holder.mJobInfo2.setText(job_tag);
                Holder.jobinfo_layout.setVisibility(View.VISIBLE);
            }
        }

        //福利待遇
        //job_benefits_name岗位福利待遇
        JSONArray job_benefits_name = jsons.getJSONArray("job_benefits_name");
        List<String> json_flow_list = new ArrayList<>();
        // The benefit names are copied as strings; a missing or empty array leaves the list empty.
        if (job_benefits_name != null && job_benefits_name.size() > 0) {
            for (int j = 0; j < job_benefits_name.size(); j++) {
                json_flow_list.add(job_benefits_name.getString(j));
            }
        }
        if (json_flow_list.size() > 0) {
            Holder.mRvWelfare.setVisibility(View.VISIBLE);
            // A new layout manager and WelfareAdapter are created on each bind. Items flow left to
            // right and wrap onto new lines when a line is full.
            FlexboxLayoutManager manager = new FlexboxLayoutManager(context);
            //方向 主轴为水平方向，起点在左端。
            manager.setFlexDirection(FlexDirection.ROW);
            //flex容器一行排不下，则增加新行
            manager.setFlexWrap(FlexWrap.WRAP);
            //Flex第一个字体左对齐的
            manager.setJustifyContent(JustifyContent.FLEX_START);
            Holder.mRvWelfare.setLayoutManager(manager);
            Holder.mRvWelfare.setHasFixedSize(true);
            //绑定adapter
            WelfareAdapter mAdapter = new WelfareAdapter(R.layout.rv_train_item_view_new, json_flow_list);
            Holder.mRvWelfare.setAdapter(mAdapter);
        } else {
            // With no benefits the welfare list is hidden, so a recycled row does not show another
            // job's benefits.
            Holder.mRvWelfare.setVisibility(View.GONE);
        }

        //工资===============
        mActivity.setTextView(Holder.mTvSalaryRangeName, !StringUtils.isEmpty(jsons.getString("salary_range_name")) ? jsons.getString("salary_range_name") : "");

        //公司名称
        mActivity.setTextView(Holder.mTvCompanyName, jsons.getString("company_name"));
        //更新时间
        if (!StringUtils.isEmpty(jsons.getString("updated_at"))) {
            // The update time is written only when updated_at is non-empty.
            String updatedAt = jsons.getString("updated_at");
            mActivity.setTextView(Holder.mTvCreateDate, updatedAt);
        }

        //is_replace 是否是代发天下，1是
        if (!(TextUtils.isEmpty(jsons.getString("replace_info")))) {
            // The replace info is shown only when replace_info is non-empty and is_replace is 1;
            // every other case hides it.
            if (jsons.getIntValue("is_replace") == 1) {
                Holder.show_daifatx.setVisibility(View.VISIBLE);
                mActivity.setTextView(Holder.show_daifatx, jsons.getString("replace_info")); //代发天下的描述
            } else {
                Holder.show_daifatx.setVisibility(View.GONE);
            }
        } else {
            Holder.show_daifatx.setVisibility(View.GONE);
        }
        // 展示次数
        mActivity.setTextView(Holder.mShowNums, String.format("%s 浏览", jsons.getString("show_nums")));
    }

    /**
     * 岗位列表
     * 职位名称取自job_name
     * 职位标签取自type_tag（要去缓存的jobPublishTypeTagData拿name）
     * 岗位信息：拼接 适任证(cert_ship_route_name) | 航线(ship_route_name) | 箱位 | 吨位(tonnage_name) | 船型(ship_type_name)
     * <p>
     * 岗位描述显示about_job
     * 公司名称取自company_name
     * 薪资取自salary_range_name
     * 更新时间取自updated_at
     */

    static class Holder {
        private LinearLayout job_item_layout;   //职位布局
        private TagTextView mJobInfo1;    //职位title和tag
        private TextView mJobInfo2;      //岗位信息
        private TextView mTvCompanyName;    //公司名称
        private TextView mTvCreateDate; //上次更新时间时间
        private TextView mTvSalaryRangeName;    //薪资范围
        private TextView mTvAuditStatus;    //审核状态
        private TextView mShowNums; //浏览次数
        private TextView show_daifatx;  ///代发天下
        /**
         * Nested list holding the welfare tags, laid out with a FlexboxLayoutManager.
         */
        private NoTouchRecyclerViewX mRvWelfare;
        /**
         * Container for the job summary; hidden when the summary is empty or my_job_type is 2.
         */
        private LinearLayout jobinfo_layout;
        /**
         * Shows about_job.
         */
        private TextView job_info;
    }
}
