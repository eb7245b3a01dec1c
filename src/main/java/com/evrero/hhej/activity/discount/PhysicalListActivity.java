/*
 * Shows PhysicalFragment and HospitalFragment, in that order, in a tabbed pager with swiping
 * turned off. The "item" extra chooses the starting page, and page 1 also hides the tab strip.
 */
package com.evrero.hhej.activity.discount;

import android.os.Bundle;
import android.view.View;

import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.adapter.CommonFragmentAdapter;
import com.evrero.hhej.fragment.BaseFragment;
import com.evrero.hhej.fragment.HospitalFragment;
import com.evrero.hhej.fragment.PhysicalFragment;
import com.evrero.hhej.view.CustomViewPager;
import com.evrero.hhej.view.PagerSlidingTabStrip;
import com.evrero.hhej.view.TitleViewNew;

import java.util.ArrayList;
import java.util.List;

public class PhysicalListActivity extends StatusBarActivity {

    /**
     * One title per fragment, passed to the adapter alongside the fragment list.
     */
    public static final String[] tabTitles = {"", ""};
    private TitleViewNew title;

    private PagerSlidingTabStrip mTab;
    private CustomViewPager mViewPager;

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_physical_list);

        initView();
        initData();
    }

    @Override
    protected boolean isShowFloatCs() {
        return true;
    }

    private void initView() {
        title = (TitleViewNew) findViewById(R.id.tilte);
        mTab = (PagerSlidingTabStrip) findViewById(R.id.tab);
        mViewPager = (CustomViewPager) findViewById(R.id.viewPager);
    }

    private void initData() {
        title.setTitleText("全部医院");
        List<BaseFragment> subFragments = new ArrayList<>();
        subFragments.add(new PhysicalFragment());
        subFragments.add(HospitalFragment.newInstance());
        mViewPager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), subFragments, tabTitles));
        mTab.setViewPager(mViewPager);

        // With the tab strip hidden and swiping disabled, the hospital page cannot be left from
        // inside this screen.
        if (getIntent().getIntExtra("item", 0) == 1) {//隐藏
            mTab.setVisibility(View.GONE);
        }
        // Without the extra this opens page 0, the PhysicalFragment.
        mViewPager.setCurrentItem(getIntent().getIntExtra("item", 0));
        mViewPager.setScanScroll(false);
    }
}
