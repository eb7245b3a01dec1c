/*
 * Shows job management as two swipeable tabs backed by PublishJobFragment instances and titled by
 * tabTitles. An analytics event is logged each time the screen is created; then the pager is
 * filled and the tab strip is bound to it.
 */
package com.evrero.hhej.activity.Job;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.fragment.job.PublishJobFragment;
import com.evrero.hhej.view.PagerSlidingTabStrip;
import com.evrero.hhej.view.TitleView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class JobManagementActivity extends StatusBarActivity {
    private PagerSlidingTabStrip pagerTitle;
    private ViewPager mViewPager;
    private TitleView title;

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        // Reuses the activity_train_certinficate layout; initView expects its
        // topic_viewpager_title and viewpager ids.
        setContentView(R.layout.activity_train_certinficate);
        MobclickAgent.onEvent(this, "job_manage_page_show");
        title = (TitleView) findViewById(R.id.tilte);
        title.setTitleText("职位管理");
        initView();
    }
    /**
     * Pages in tab order. getItem and getCount read this list, and initView fills it before the
     * adapter is set.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    public static final String[] tabTitles = {"在招职位", "停招职位"};
    private void initView() {
        pagerTitle = (PagerSlidingTabStrip) findViewById(R.id.topic_viewpager_title);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);

        // Argument 1 goes to the first tab and 0 to the second, matching the order of tabTitles.
        fragments.add(PublishJobFragment.newInstance(1));
        fragments.add(PublishJobFragment.newInstance(0));

        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            /**
             * 指定页面header标题
             */
            @Override
            public CharSequence getPageTitle(int position) {
                // Indexes tabTitles directly, so it needs at least as many entries as fragments
                // holds.
                return tabTitles[position];
            }
        });

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only prints the selected index to standard output; no other state changes.
                System.out.println("滑动======"+position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Bound last, once the adapter exists, so the strip can read the page titles.
        pagerTitle.setViewPager(mViewPager);
    }
}
