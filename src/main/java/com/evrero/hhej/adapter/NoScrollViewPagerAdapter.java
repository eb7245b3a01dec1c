/*
 * Builds one ListFragment per home-page category from the caller's title and category-id lists,
 * which stay parallel by index. Every page gets the same banner, training and job data.
 * setNewFragments rebuilds every page and notifies the pager. getItemPosition then forces the
 * pager to drop its old pages and fetch new ones through getItem.
 */
package com.evrero.hhej.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evrero.hhej.fragment.ListFragment;
import com.evrero.hhej.model.BannerModel;
import com.evrero.hhej.model.HomeJobModel;
import com.evrero.hhej.model.TrainModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The category tabs of the home page: one ListFragment per category. The title and category
 * lists stay the caller's, so a refresh that refills them is picked up by setNewFragments().
 */
public class NoScrollViewPagerAdapter extends FragmentStatePagerAdapter {
    private final List<String> titles;
    private final List<String> categoryIds;
    /**
     * Owned by the adapter; it is emptied and refilled on each build, so its size always equals
     * categoryIds.size() after a build.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    public NoScrollViewPagerAdapter(FragmentManager fm, List<String> titles, List<String> categoryIds,
                                    List<BannerModel> data1, List<TrainModel> tringdata, List<HomeJobModel> tempdata,
                                    boolean hasjob, String train_all_num, String job_all_num) {
        super(fm);
        this.titles = titles;
        this.categoryIds = categoryIds;
        buildFragments(data1, tringdata, tempdata, hasjob, train_all_num, job_all_num);
    }

    /**
     * Replaces every page with a new one built from the given data.
     */
    public void setNewFragments(List<BannerModel> data1, List<TrainModel> tringdata, List<HomeJobModel> tempdata,
                                boolean hasjob, String train_all_num, String job_all_num) {
        buildFragments(data1, tringdata, tempdata, hasjob, train_all_num, job_all_num);
        // Together with getItemPosition returning POSITION_NONE, this makes the pager discard
        // every current page and ask getItem again.
        notifyDataSetChanged();
    }

    private void buildFragments(List<BannerModel> data1, List<TrainModel> tringdata, List<HomeJobModel> tempdata,
                                boolean hasjob, String train_all_num, String job_all_num) {
        // Clearing first keeps the new build from adding to the old pages.
        fragments.clear();
        // The loop runs over categoryIds, so titles must have at least as many entries, or
        // titles.get(i) throws.
        for (int i = 0; i < categoryIds.size(); i++) {
            // The "推荐" (recommended) tab is the one that also shows banners, trainings and jobs.
            boolean istui = "推荐".equals(titles.get(i));
            // Each category id must be a decimal string: "3" gives 3, while a non-numeric id
            // throws NumberFormatException and stops the whole build.
            fragments.add(ListFragment.newInstance(Integer.parseInt(categoryIds.get(i)), istui,
                    data1, tringdata, tempdata, hasjob, train_all_num, job_all_num));
        }
    }

    @NonNull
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
        return titles.get(position);
    }

    /**
     * Pages are rebuilt on refresh, so none keeps its position.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // With FragmentStatePagerAdapter, every existing page is destroyed on notifyDataSetChanged
        // and rebuilt from the new fragments list.
        return POSITION_NONE;
    }
}
