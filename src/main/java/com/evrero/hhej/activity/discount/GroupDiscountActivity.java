/*
 * Shows the group-buy lists as two tabs, examination then hotel, in a ViewPager and opens on the
 * tab given by the item extra. Each page change logs an analytics event for the tab chosen.
 */
package com.evrero.hhej.activity.discount;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.fragment.HotelFragment;
import com.evrero.hhej.fragment.PhysicalFragment;
import com.evrero.hhej.view.PagerSlidingTabStrip;
import com.evrero.hhej.view.TitleView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 团购优惠
 */

public class GroupDiscountActivity extends StatusBarActivity {
    private PagerSlidingTabStrip pagerTitle;
    private ViewPager mViewPager;
    /**
     * Indexed by the same position as fragments in getPageTitle, so both arrays must keep the same
     * order.
     */
    public static final String[] tabTitles = {"体检", "酒店"};
    private TitleView title;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_train_certinficate);
        title = (TitleView) findViewById(R.id.tilte);
        title.setTitleText("团购优惠");
        initView();
    }

    private void initView() {
        findViewById(R.id.v_paty).setVisibility(View.VISIBLE);
        pagerTitle = (PagerSlidingTabStrip) findViewById(R.id.topic_viewpager_title);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);

        // Order matters: position 0 is the examination list, which onPageSelected and the item
        // extra both assume.
        fragments.add(new PhysicalFragment());
        fragments.add(new HotelFragment());
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                System.out.println("滑动======" + position);
                // Position 0 logs the examination tab; any other position logs the hotel tab.
                if (position == 0) {
                    MobclickAgent.onEvent(GroupDiscountActivity.this, "groupbuy_tab_examination_click");
                } else {
                    MobclickAgent.onEvent(GroupDiscountActivity.this, "groupbuy_tab_hotel_click");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The strip is bound before setCurrentItem so its selection follows the starting page.
        pagerTitle.setViewPager(mViewPager);
        // item 0 opens examinations and 1 opens hotels; a missing extra defaults to 0.
        mViewPager.setCurrentItem(getIntent().getIntExtra("item", 0));
    }




}
