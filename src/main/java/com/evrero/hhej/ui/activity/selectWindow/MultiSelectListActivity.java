/*
 * Lets the user tick any number of strings from a list passed in under "datas" and returns the
 * ticked ones. initData wraps each incoming string in an unchecked SelectBean, and initView hands
 * that list to a CheckBoxAdapter. The submit button sends adapter.getSelectDatas() back under the
 * same "datas" key with RESULT_OK, and the back button finishes without setting a result.
 */
package com.evrero.hhej.ui.activity.selectWindow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseAppCompatActivity;
import com.evrero.hhej.entity.SelectBean;
import com.evrero.hhej.ui.adapter.CheckBoxAdapter;
import com.evrero.hhej.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：多选（选择地点那种）
 */

public class MultiSelectListActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private List<SelectBean> datas = new ArrayList<>();
    private CheckBoxAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_multi_select_list;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        // initData must run first, because initView builds the adapter from the filled list.
        initData();
        initView();
    }

    private void initData() {
        // Expects the launching intent to carry a string list under "datas", and each entry starts
        // unchecked.
        List<String> datas = getIntent().getStringArrayListExtra("datas");
        for (String data : datas) {
            this.datas.add(new SelectBean(data, false));
        }
    }

    private void initView() {
        ListView lvInfo = (ListView) findViewById(R.id.lv_info);
        adapter = new CheckBoxAdapter(this, datas);
        lvInfo.setAdapter(adapter);

        UIHelper.setOnClickListener(this, UIHelper.find(this, R.id.tv_submit), UIHelper.find(this, R.id.rl_back));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finishActivity();
                break;
            case R.id.tv_submit:
                Intent intent = new Intent();
                intent.putStringArrayListExtra("datas", adapter.getSelectDatas());
                setResult(RESULT_OK, intent);
                finishActivity();
                break;

        }
    }
}
