/*
 * Hosts two swipeable tabs, each backed by a fragment, with a tab strip bound to the pager for the
 * current user's posts. Tab titles come from a fixed string array, and any playing video is
 * released on tab change, on pause, and given first claim on the back key.
 */
package com.evrero.hhej.activity.circle;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.fragment.MyCircleFragment;
import com.evrero.hhej.fragment.MyCircleFragment2;
import com.evrero.hhej.view.PagerSlidingTabStrip;
import com.evrero.hhej.view.TitleView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;

public class MyCircleActivity extends StatusBarActivity {

    private PagerSlidingTabStrip pagerTitle;
    private ViewPager mViewPager;
    private TitleView title;
    /**
     * Its length sets the pager's page count, so it must stay equal to the number of fragments
     * added in initView.
     */
    public static final String[] tabTitlesa = new String[]{"我发布的", "我收藏的"};
    /**
     * Fragments are created once here and handed to the pager by index, so index 0 matches the
     * first title and index 1 the second.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_my_circle);
        title = (TitleView) findViewById(R.id.tilte);
        title.setTitleText("我的圈子");
        initView();
    }


    private void initView() {
        pagerTitle = (PagerSlidingTabStrip) findViewById(R.id.topic_viewpager_title);
        mViewPager = (ViewPager) findViewById(R.id.viewpagera);
        fragments.add(new MyCircleFragment());
        fragments.add(new MyCircleFragment2());
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the pre-built instance rather than creating a new one, which keeps
                // position and list index in step.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return tabTitlesa.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitlesa[position];
            }
        });
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Releases any playing video whenever the user switches tabs, so playback does not
                // continue on a page that is no longer shown.
                JCVideoPlayer.releaseAllVideos();
                System.out.println("滑动======" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The strip is bound after the adapter is set, since it reads page titles and the page
        // count from it.
        pagerTitle.setViewPager(mViewPager);
    }

    @Override
    public void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // If the video player handles the back press, such as leaving full screen, the activity
        // stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
