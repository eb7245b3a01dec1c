/*
 * Lets the user pick a job-hunting status from the job status cache's code-to-name map. initData
 * copies the map into two parallel lists and shows the names as a single-choice list. It
 * pre-checks the entry whose code equals the "statics" extra. A tap returns the name as "static"
 * and the code as "type" with result code 3.
 */
package com.evrero.hhej.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.cache.CacheMemory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 求职状态选择：传入当前状态 "statics"，选中后以 resultCode 3 返回 "static"（名称）和 "type"（状态码）
 */
public class HuntingStatusActivity extends StatusBarActivity {
    private ListView mLvStatus;
    /**
     * mCodes and mNames are filled in the same loop, so index i in one always pairs with index i
     * in the other.
     */
    private final List<String> mCodes = new ArrayList<>();
    private final List<String> mNames = new ArrayList<>();

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_hunting_status);
        initTitle("求职状态");
        mLvStatus = (ListView) findViewById(R.id.lv_status);
        initData();
    }

    private void initData() {
        for (Map.Entry<String, String> entry : CacheMemory.getInstance().getJobStatusCacheInfo().getCode2name().entrySet()) {
            mCodes.add(entry.getKey());
            mNames.add(entry.getValue());
        }
        mLvStatus.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mLvStatus.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, mNames));
        // indexOf gives -1 when the extra is absent or is not a known code, and then no row is
        // pre-checked.
        int index = mCodes.indexOf(getIntent().getStringExtra("statics"));
        if (index >= 0) {
            mLvStatus.setItemChecked(index, true);
        }
        mLvStatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("static", mNames.get(position));
                intent.putExtra("type", mCodes.get(position));
                setResult(3, intent);
                finish();
            }
        });
    }
}
