/*
 * Lists a company's job posts together with their publish state. The adapter is normally built in
 * newInstance from the given context. addData or created rebuild it from getActivity when it is
 * missing. addData replaces all rows at once. Binding turns the bean's coded fields into display
 * text through AppConfig lookups, and the position type decides which fields fill the shared text
 * views. The status sets the state icon and the publish button text. Each row's buttons carry the
 * row position as a tag, so getJobDetailBean can map a button back to its bean.
 */
package com.evrero.hhej.ui.fragment.jobmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.evrero.hhej.AppConfig;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseFragment;
import com.evrero.hhej.http.bean.CompanyInfo.JobDetailBean;
import com.evrero.hhej.interfaces.IPositionMessage;
import com.evrero.hhej.ui.activity.company.JobDetailActivity;
import com.evrero.hhej.ui.viewholder.JobManageViewHolder;
import com.evrero.hhej.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class JobManagerAllFragment extends BaseFragment implements IPositionMessage, AdapterView.OnItemClickListener {
    /**
     * The only store of the rows; binding, addData, getJobDetailBean and item clicks all read it.
     */
    private ViewHolderAdapter<JobManageViewHolder, JobDetailBean> adapter;

    public static JobManagerAllFragment newInstance(Context context) {
        JobManagerAllFragment instance = new JobManagerAllFragment();
        instance.setAdapter(context);
        return instance;
    }

    private void setAdapter(Context context) {
        adapter = new ViewHolderAdapter<JobManageViewHolder, JobDetailBean>(context, new ArrayList()) {
            @Override
            public JobManageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new JobManageViewHolder(inflate(R.layout.lv_item_positon_manage, parent));
            }

            @Override
            public void onBindViewHolder(JobManageViewHolder holder, int position) {
                // Rows are recycled, so the divider must be reset on every bind: it is shown on
                // the first row and hidden on all the others.
                if (position == 0) {
                    holder.divider_top.setVisibility(View.VISIBLE);
                } else {
                    holder.divider_top.setVisibility(View.GONE);
                }
                JobDetailBean bean = getItem(position);
                String mapKey = bean.p;
                holder.tv_position.setText(AppConfig.getAppConfig().getPositionForMapKey(mapKey));
                holder.tv_post_time.setText(bean.rt);
                UIHelper.setSalary(holder.tv_salary, bean.s);

                // CREW rows fill four views with card level, ship type, tonnage and route. OTHER
                // rows reuse three of those views for degree, work age and city, and blank the
                // card level. A card level name "A" is shown as "/A".
                switch (AppConfig.getAppConfig().getPositionType(mapKey)) {
                    case CREW:
                        holder.tv_card_level.setText(String.format("/%s", AppConfig.getAppConfig().cardLevels.getNameNoRegular(bean.ct)));
                        holder.tv_ship_type.setText(AppConfig.getAppConfig().getShipTypeForMapKey(bean.st));
                        holder.tv_ship_tonnage.setText(AppConfig.getAppConfig().getTonnageForMapKey(bean.t));
                        holder.tv_ship_route.setText(AppConfig.getAppConfig().getShipRouteForMapKey(bean.sr));
                        break;
                    case OTHER:
                        holder.tv_card_level.setText("");
                        holder.tv_ship_type.setText(AppConfig.getAppConfig().degrees.getNameNoRegular(bean.de));
                        holder.tv_ship_tonnage.setText(AppConfig.getAppConfig().workAges.getNameOfRegular(bean.wy));
                        holder.tv_ship_route.setText(AppConfig.getAppConfig().getShortCityForMapKey(bean.dp));
                        break;
                }
                String status = bean.sta;
                Button btn_control_publish = holder.btn_control_publish;
                // Status "1" selects the state icon and labels the button "stop publishing".
                // Status "2" deselects it and labels the button "republish". Any other value
                // leaves both as the recycled row had them.
                switch (status) {
                    case "1":
                        holder.iv_post_state.setSelected(true);
                        btn_control_publish.setText("停止发布");
                        break;
                    case "2":
                        holder.iv_post_state.setSelected(false);
                        btn_control_publish.setText("重新发布");
                        break;
                }
                // These tags hold the adapter position and match getJobDetailBean only until
                // addData replaces the list.
                btn_control_publish.setTag(position);
                holder.btn_delete.setTag(position);
                holder.btn_mod.setTag(position);
            }
        };
    }

    /**
     * 添加已解析的实体数据到列表中
     *
     * @param jobDetailBean
     */
    @Override
    public void addData(List<JobDetailBean> jobDetailBean) {
        // Covers an instance that newInstance did not build, using the current activity as the
        // context.
        if (adapter == null) setAdapter(getActivity());
        // Replaces the rows rather than appending. A null or empty list leaves the adapter empty,
        // so 3 old rows and null input give 0 rows.
        adapter.getDatas().clear();
        if (jobDetailBean != null && jobDetailBean.size() > 0)
            adapter.getDatas().addAll(jobDetailBean);
        adapter.notifyDataSetChanged();
    }

    @Override
    public JobDetailBean getJobDetailBean(int position) {
        return adapter.getItem(position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_job_manager;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        if (adapter == null) setAdapter(getActivity());
        ListView lvJobManage = (ListView) rootView.findViewById(R.id.lv_job_manage);
        lvJobManage.setAdapter(adapter);
        lvJobManage.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A click opens the job detail with the post's jid stored under "extra.jobid".
        startActivityToFragment(getActivity(), new Intent(getContext(), JobDetailActivity.class).putExtra("extra.jobid", adapter.getItem(position).jid));
    }
}
