/*
 * Shows the user's job-application records in four swipeable pages, each a JobSearchRecordFragment
 * built with a status number from 1 to 4. created inflates the layout, binds the tab strip and
 * pager, then fills them in initData. The TabLayout is tied to the ViewPager so that tapping a tab
 * and swiping a page stay in step.
 */
package com.evrero.hhej.activity.Job;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.adapter.CommonFragmentAdapter;
import com.evrero.hhej.fragment.BaseFragment;
import com.evrero.hhej.fragment.job.JobSearchRecordFragment;

import java.util.ArrayList;
import java.util.List;

public class JobSearchRecordActivity extends StatusBarActivity {


    private TabLayout mTab;
    private ViewPager mViewPager;

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_job_search_record);
        initView();
        applyEvent();
        initData();
    }

    private void initView() {
        mTab = (TabLayout) findViewById(R.id.tab);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    private void initData() {
        initTitle("求职记录");

        mTab.addTab(mTab.newTab().setText("待处理"));
        mTab.addTab(mTab.newTab().setText("处理中"));
        mTab.addTab(mTab.newTab().setText("通过"));
        mTab.addTab(mTab.newTab().setText("不匹配"));

        // The list order must match the title order passed to the adapter: the page at index i
        // (status i + 1) is shown under the i-th title.
        List<BaseFragment> list = new ArrayList<>();
        list.add(JobSearchRecordFragment.newInstance(1));
        list.add(JobSearchRecordFragment.newInstance(2));
        list.add(JobSearchRecordFragment.newInstance(3));
        list.add(JobSearchRecordFragment.newInstance(4));
        mViewPager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(),list,"待处理","处理中","通过","不匹配") );
        // Links the tab strip to the pager, so selecting a tab moves the page and swiping a page
        // selects its tab.
        mTab.setupWithViewPager(mViewPager);

    }

    private void applyEvent() {
    }
}
