/*
 * Hosts a tab strip above a ViewPager and binds both to a list of fragments and titles. The
 * constructor only stores the context as an AppCompatActivity, and nothing is inflated until init
 * runs. init inflates the layout, sizes the strip's indicator from the titles, builds a pager
 * adapter over the fragment list and then links the strip to the pager.
 */
package com.evrero.hhej.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evrero.hhej.R;

import java.util.List;

public class MyTopTabView extends FrameLayout {

    private AppCompatActivity mActivity;
    private PagerSlidingTabStrip mTopNavigationBar;
    private ViewPager mPageContent;
    private List<Fragment> mFragments;
    public String[] mTabTitles;

    public MyTopTabView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast throws ClassCastException unless this view is created with an AppCompatActivity
        // context, and init later relies on that activity's support fragment manager.
        mActivity = (AppCompatActivity) context;

    }

    public void init(List<Fragment> mFragments, String[] mTabTitles) {
        this.mFragments = mFragments;
        this.mTabTitles = mTabTitles;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.my_top_tab_view, this);
        mTopNavigationBar = view.findViewById(R.id.top_navigation_bar);
        mPageContent = view.findViewById(R.id.page_content);
        // 适配 PagerSlidingTabStrip 下划线样式
        int tabCount = mTabTitles.length;
        // Only the first title is read, so an empty array throws here; its character count is the
        // length handed to the strip along with the tab count.
        int tabTitleLen = mTabTitles[0].length();
        mTopNavigationBar.setIndicatorPadding(mActivity, tabCount, tabTitleLen);

        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(mActivity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return MyTopTabView.this.mFragments.get(position);
            }

            @Override
            public int getCount() {
                return MyTopTabView.this.mFragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                // The page count comes from the fragment list, so the titles array needs at least
                // as many entries or this index runs past its end.
                return MyTopTabView.this.mTabTitles[position];
            }
        };
        mPageContent.setAdapter(fragmentPagerAdapter);
        mTopNavigationBar.setViewPager(mPageContent);
    }

}
