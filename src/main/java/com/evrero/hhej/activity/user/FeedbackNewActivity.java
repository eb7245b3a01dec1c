/*
 * Shows two feedback pages in a ViewPager with a tab strip: a page for submitting feedback and a
 * list of the user's own feedback. An intent extra chooses which page opens first.
 */
package com.evrero.hhej.activity.user;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.adapter.CommonFragmentAdapter;
import com.evrero.hhej.fragment.BaseFragment;
import com.evrero.hhej.fragment.MyFeedbackFragment;
import com.evrero.hhej.fragment.SubmitFeedbackFragment;
import com.evrero.hhej.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class FeedbackNewActivity extends StatusBarActivity {

    /**
     * Titles are in the same order as the fragments added in initData, and the adapter pairs them
     * by position.
     */
    public static final String[] tabTitles = {"提交反馈", "我的反馈"};

    private PagerSlidingTabStrip mTab;
    private ViewPager mViewPager;

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_feedback_new);
        initView();
        initData();
    }

    private void initView(){
        mTab = (PagerSlidingTabStrip) findViewById(R.id.tab);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    private void initData(){
        initTitle("意见反馈");
        List<BaseFragment> baseFragments = new ArrayList<>();
        baseFragments.add(SubmitFeedbackFragment.newInstance());
        baseFragments.add(MyFeedbackFragment.newInstance());
        CommonFragmentAdapter adapter = new CommonFragmentAdapter(getSupportFragmentManager(),baseFragments,tabTitles);
        mViewPager.setAdapter(adapter);
        mTab.setViewPager(mViewPager);
        // "item" defaults to 0, the submit page. A value of 1 opens the feedback list.
        int item = getIntent().getIntExtra("item",0);
        mViewPager.setCurrentItem(item);
    }
}
