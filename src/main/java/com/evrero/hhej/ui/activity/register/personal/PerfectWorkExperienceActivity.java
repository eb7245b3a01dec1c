/*
 * Shows the user's work experiences as a list and lets them add or edit entries before
 * registration continues. The list is rebuilt from AppConfig.workInfos on every onResume, so
 * whatever is stored there appears when the user comes back from ModifyWorkExperienceActivity. A
 * footer row opens the add form, and each entry opens the edit form with that entry attached. The
 * caller's intent action hides the next button in action.mod.personal.info mode and is forwarded
 * unchanged to the certificate step.
 */
package com.evrero.hhej.ui.activity.register.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.evrero.hhej.AppConfig;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseAppCompatActivity;
import com.evrero.hhej.http.bean.personalInfo.WorkInfoEntity;
import com.evrero.hhej.ui.activity.personal.ModifyWorkExperienceActivity;
import com.evrero.hhej.utils.ToastUtils;
import com.evrero.hhej.utils.Tools;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 个人完善个人信息工作经验
 */


public class PerfectWorkExperienceActivity extends BaseAppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Action of the starting intent, read in initView and reused by next.
     */
    private String action;
    private ViewHolderAdapter<MyViewHolder,WorkInfoEntity> workExperienceAdapter;

    @Override protected int getLayoutId() {
        return R.layout.activity_perfect_work_experience;
    }

    @Override protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        initData();
        initView();
    }

    private void initData() {
        // The adapter starts with an empty list; onResume fills it.
        workExperienceAdapter = new ViewHolderAdapter<MyViewHolder,WorkInfoEntity>(this, new ArrayList<WorkInfoEntity>()) {

            @Override public MyViewHolder onCreateViewHolder(ViewGroup parent, int position) {
                return new MyViewHolder((LinearLayout) inflate(R.layout.item_personal_experience_update,
                        parent));
            }

            @Override public void onBindViewHolder(MyViewHolder holder, int position) {
                LinearLayout layout = holder.view;
                // Row views are looked up on every bind, since the holder keeps only the root
                // layout.
                TextView tv_time = (TextView) layout.findViewById(R.id.tv_time);
                TextView tv_position = (TextView) layout.findViewById(R.id.tv_position);
                TextView tv_ship_type = (TextView) layout.findViewById(R.id.tv_ship_type);
                TextView tv_route_area = (TextView) layout.findViewById(R.id.tv_route_area);
                TextView tv_company = (TextView) layout.findViewById(R.id.tv_company);
                LinearLayout ll_ship_type = (LinearLayout) layout.findViewById(R.id.ll_ship_type);
                LinearLayout ll_route_area = (LinearLayout) layout.findViewById(R.id.ll_route_area);
                WorkInfoEntity workExperience = getDatas().get(position);
                String job = workExperience.position;
                tv_time.setText(workExperience.time);
                tv_company.setText(workExperience.company);
                // Position, ship type and route are stored as keys and shown through AppConfig
                // lookups.
                tv_position.setText(AppConfig.getAppConfig().getPositionForMapKey(workExperience.position));
                // Ship type and route rows appear only for CREW positions and are hidden for
                // OTHER; any other type leaves their visibility unchanged.
                switch (AppConfig.getAppConfig().getPositionType(job)) {
                    case CREW:
                        ll_route_area.setVisibility(View.VISIBLE);
                        ll_ship_type.setVisibility(View.VISIBLE);
                        tv_ship_type.setText(
                                AppConfig.getAppConfig().getShipTypeForMapKey(workExperience.shipType));
                        tv_route_area.setText(AppConfig.getAppConfig()
                                .getShipRouteForMapKey(workExperience.shipRoute));
                        break;
                    case OTHER:
                        ll_route_area.setVisibility(View.GONE);
                        ll_ship_type.setVisibility(View.GONE);
                        break;
                }
            }
        };
    }

    private void initView() {
        Button btn_next = (Button) findViewById(R.id.btn_next);
        ListView lv_main = (ListView) findViewById(R.id.lv_work_info);
        View footView = View.inflate(this, R.layout.item_add_resume, null);
        // The footer is added before setAdapter, which ListView on older Android versions
        // requires.
        lv_main.addFooterView(footView);
        lv_main.setAdapter(workExperienceAdapter);
        lv_main.setOnItemClickListener(this);
        findViewById(R.id.fl_back).setOnClickListener(this);
        btn_next.setOnClickListener(this);
        action = getIntent().getAction();
        // In this mode the screen only manages entries, so the step forward is hidden.
        if (action.equals("action.mod.personal.info")) {
            btn_next.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first keeps entries from doubling on each resume; a null or empty workInfos
        // leaves the list empty.
        workExperienceAdapter.getDatas().clear();
        if (AppConfig.getAppConfig().workInfos!=null&&AppConfig.getAppConfig().workInfos.size() > 0) {
            workExperienceAdapter.getDatas().addAll(AppConfig.getAppConfig().workInfos);
        }
        workExperienceAdapter.notifyDataSetChanged();
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!Tools.isFastDoubleClick()) {
            // the footer view sits at index == item count and opens the "add" form
            if (workExperienceAdapter.getCount() == position) {
                startBaseActivity(
                        new Intent(this, ModifyWorkExperienceActivity.class).setAction("action.add.workExperience"));
            } else {
                // The entry goes out as a Serializable extra, and this list is refilled from
                // AppConfig.workInfos on the next onResume.
                startBaseActivity(new Intent(this, ModifyWorkExperienceActivity.class)
                        .putExtra("workInfo", (Serializable) workExperienceAdapter.getDatas().get(position))
                        .setAction("action.mod.workExperience"));
            }
        }
    }

    @Override public void onClick(View v) {
        if (!Tools.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.btn_next:
                    next();
                    break;
                case R.id.fl_back:
                    finishActivity();
                    break;
            }
        }
    }

    private void next() {
        // This activity is not finished, so back returns here; the same action is passed on to the
        // certificate step.
        startBaseActivity(new Intent(PerfectWorkExperienceActivity.this,PerfectCertificateActivity.class).setAction(action));
        ToastUtils.toastLong(getString(R.string.str_no_crew_cert));
    }

    class MyViewHolder extends ViewHolderAdapter.ViewHolder{

        /**
         * Root row layout, kept so onBindViewHolder can find the child views.
         */
        LinearLayout view;
        public MyViewHolder(LinearLayout view){
            super(view);
            this.view= view;
        }
    }
}
