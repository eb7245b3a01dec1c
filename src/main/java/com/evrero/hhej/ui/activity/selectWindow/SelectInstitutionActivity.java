/*
 * Two checkbox lists, one of training areas and one of projects, with a radio group choosing which
 * list is visible. Each list gets its CheckBoxAdapter only inside its callback from
 * TrainingInstitutionModel, so the adapter fields stay null until then. Submit returns the ticked
 * entries of both lists with RESULT_OK, and back finishes without a result.
 */
package com.evrero.hhej.ui.activity.selectWindow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseAppCompatActivity;
import com.evrero.hhej.entity.SelectBean;
import com.evrero.hhej.model.TrainingInstitutionModel;
import com.evrero.hhej.ui.adapter.CheckBoxAdapter;
import com.evrero.hhej.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：选择培训机构，专业
 */

public class SelectInstitutionActivity extends BaseAppCompatActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    private ListView lv_area;
    private ListView lv_project;
    private RadioGroup rg_area_project;
    private CheckBoxAdapter areaAdapter;
    private CheckBoxAdapter projectAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_institution;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        initView();
    }

    private void initView() {
        lv_area = (ListView) UIHelper.find(this, R.id.lv_area);
        lv_project = (ListView) UIHelper.find(this, R.id.lv_project);
        rg_area_project = (RadioGroup) UIHelper.find(this, R.id.rg_area_project);

        TrainingInstitutionModel.newInstance().getAreaList(this, new TrainingInstitutionModel.AreaListCallBack() {
            @Override
            public void getAreaList(List<SelectBean> areaList) {
                // The model's list is copied before the adapter gets it, so changes to the
                // adapter's data leave the model's list unchanged.
                lv_area.setAdapter(areaAdapter = new CheckBoxAdapter(SelectInstitutionActivity.this, new ArrayList<>(areaList)));
            }
        });

        TrainingInstitutionModel.newInstance().getProjectList(this, new TrainingInstitutionModel.ProjectListCallBack() {
            @Override
            public void getProjectList(List<SelectBean> projectList) {
                lv_project.setAdapter(projectAdapter = new CheckBoxAdapter(SelectInstitutionActivity.this, new ArrayList<>(projectList)));
            }

        });

        rg_area_project.setOnCheckedChangeListener(this);

        // Routes both buttons to onClick below.
        UIHelper.setOnClickListener(this, R.id.tv_submit, R.id.rl_back);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Passes true only for the list that matches the checked button, so the two lists switch
        // together, and any other id passes false for both.
        UIHelper.setVisibility(lv_area, checkedId == R.id.rg_area);
        UIHelper.setVisibility(lv_project, checkedId == R.id.rg_project);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finishActivity();
                break;
            // A list whose callback has not run yet is returned as an empty selection.
            // Areas go under "datas" and projects under "datas1".
            case R.id.tv_submit:
                Intent intent = new Intent();
                intent.putStringArrayListExtra("datas", areaAdapter != null ? areaAdapter.getSelectDatas() : new ArrayList<String>());
                intent.putStringArrayListExtra("datas1", projectAdapter != null ? projectAdapter.getSelectDatas() : new ArrayList<String>());
                setResult(RESULT_OK, intent);
                finishActivity();
                break;

        }
    }

    /**
     * Clears whichever adapters have been created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (areaAdapter != null) {
            areaAdapter.clear();
        }
        if (projectAdapter != null) {
            projectAdapter.clear();
        }
    }
}
