/*
 * Multi-select list of job benefits read from the ACache entry "jobBenefitsData". initView turns
 * each cached JSON object into a WelfareBean, pre-checking those whose value appears in the
 * "selectList" extra, and binds the beans to the list. A row tap flips the row's check box and
 * copies the new state into the bean. The title's 确定 button collects the checked beans in list
 * order and returns them as "welfare_data" with result code 2.
 */
package com.evrero.hhej.activity.selector;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.MyApplication;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.SelectedActivity;
import com.evrero.hhej.adapter.MyAdapter;
import com.evrero.hhej.cache.acache.ACache;
import com.evrero.hhej.model.WelfareBean;
import com.evrero.hhej.widget.SmoothCheckBox;

import java.util.ArrayList;
import java.util.List;

/**
 * 福利多选: lists the job benefits cached as "jobBenefitsData", pre-checks the values passed in
 * "selectList" and returns the checked ones as "welfare_data".
 */
public class WelfareSelectorActivity extends SelectedActivity {

    private ListView lv_selector;
    /**
     * Initialised empty so the adapter and the confirm button still work when the cache entry is
     * missing.
     */
    private List<WelfareBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_selector);
        initView();
    }

    private void initView() {
        lv_selector = (ListView) findViewById(R.id.lv_selector);
        // May be null when the caller passes nothing; then no item starts checked.
        ArrayList<String> selectList = getIntent().getStringArrayListExtra("selectList");
        JSONArray jsonArray = (JSONArray) ACache.get(MyApplication.getContext()).getAsObject("jobBenefitsData");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                WelfareBean bean = new WelfareBean();
                bean.setName(jsonObject.getString("name"));
                bean.setValue(jsonObject.getIntValue("value"));
                // Values are compared as strings: a benefit with value 3 starts checked only if
                // selectList contains "3".
                bean.setSelected(selectList != null && selectList.contains(String.valueOf(bean.getValue())));
                list.add(bean);
            }
        }

        initTitle("选择福利", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only beans still marked selected are returned; the list is empty when none are
                // checked.
                ArrayList<WelfareBean> selected = new ArrayList<>();
                for (WelfareBean bean : list) {
                    if (bean.isSelected()) {
                        selected.add(bean);
                    }
                }
                // The launching intent is reused, so its extras, including selectList, go back
                // with the result.
                Intent i = getIntent();
                i.putExtra("welfare_data", selected);
                setResult(2, i);
                finish();
            }
        });

        lv_selector.setAdapter(new MyAdapter<WelfareBean>(WelfareSelectorActivity.this, list, R.layout.item_simple_text) {

            @Override
            protected Object findItemView(View convertView) {
                // The whole row is the holder, since setView needs both the text and the check box
                // inside it.
                return convertView;
            }

            @Override
            protected void setView(int position, Object vh, List<WelfareBean> L) {
                View inflate = (View) vh;
                ((TextView) inflate.findViewById(R.id.tv_text)).setText(L.get(position).getName());
                SmoothCheckBox smooth_check = (SmoothCheckBox) inflate.findViewById(R.id.smooth_check);
                // Made visible on each bind, with its state reset from the bean, so a recycled row
                // never keeps another item's check.
                smooth_check.setVisibility(View.VISIBLE);
                smooth_check.setChecked(L.get(position).isSelected());
            }
        });

        lv_selector.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SmoothCheckBox smoothCheckBox = (SmoothCheckBox) view.findViewById(R.id.smooth_check);
                smoothCheckBox.toggle(true);
                // The bean is updated from the box after the toggle, so rebinding and the confirm
                // button see the same state.
                list.get(position).setSelected(smoothCheckBox.isChecked());
            }
        });
    }
}
