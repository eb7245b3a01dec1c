/*
 * A single-list job picker over the cached job data, shown through JobSelectAdapter. When launched
 * with type 1, the title bar shows an extra action; tapping the title bar returns an "all" choice
 * with result code 2 and closes the page.
 */
package com.evrero.hhej.activity.selector;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.evrero.hhej.R;
import com.evrero.hhej.activity.SelectedActivity;
import com.evrero.hhej.adapter.JobSelectAdapter;
import com.evrero.hhej.cache.CacheMemory;
import com.evrero.hhej.view.TitleView;

public class JobSelectorActivity extends SelectedActivity {

    private TitleView tilte;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_selector);
        initView();
    }

    private void initView() {

        tilte = (TitleView) findViewById(R.id.tilte);
        // The action text is only shown for type 1, but the click handler below is registered in
        // every case.
        if (getIntent().getIntExtra("type", 0) == 1) {
            tilte.setOperateText("全部");
        }

        tilte.onClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a fresh Intent with empty code and isSea and the name 全部, which means no
                // specific job was chosen.
                Intent i = new Intent();
                i.putExtra("code", "");
                i.putExtra("name", "全部");
                i.putExtra("isSea", "");
                setResult(2, i);
                finish();
            }
        });

        initTitle("选择职位");

        ListView lv = (ListView) findViewById(R.id.lv);
        lv.setAdapter(new JobSelectAdapter(this, CacheMemory.getInstance().getJobCacheInfo().getJobDataModel().getList()));
    }
}
