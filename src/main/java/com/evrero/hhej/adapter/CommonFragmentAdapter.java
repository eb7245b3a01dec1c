/*
 * Backs a tabbed ViewPager with a fixed list of fragments, and gives each page the title at the
 * same index of the titles varargs.
 */
package com.evrero.hhej.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment, titled from titles in the same order (for the tab strips).
 */
public class CommonFragmentAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> mFragments;
    /**
     * Must have at least as many entries as mFragments, because the page count comes only from the
     * fragments.
     */
    private String[] mTitles;

    public CommonFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments, String... titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position past the end of mTitles throws ArrayIndexOutOfBoundsException, so one
        // fragment without a title breaks the tab strip.
        return mTitles[position];
    }
}
