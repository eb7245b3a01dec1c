/*
 * Builds the training screen: a search bar whose rotating hot-search texts come from a cached JSON
 * array, plus a tab strip over a ViewPager of two or three child pages. The third page is added
 * only when AppUtils.canShowCustomRegular() is false. newInstance hands out one static instance
 * until that instance is destroyed. The starting tab comes from the arguments, and setCurrentItem
 * switches tabs later. Auto-scroll of the search text follows onResume and onPause, and only runs
 * when hot texts were loaded.
 */
package com.evrero.hhej.fragment.train;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.evrero.hhej.MyApplication;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.shippingtools.ToolsDescActivityNew;
import com.evrero.hhej.activity.traincertigicate.TrainSearchActivity;
import com.evrero.hhej.cache.acache.ACache;
import com.evrero.hhej.fragment.CertificateFragment;
import com.evrero.hhej.fragment.MyBaseFragment;
import com.evrero.hhej.fragment.SchoolFragment;
import com.evrero.hhej.fragment.TrainFragment;
import com.evrero.hhej.track.Track;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.AppUtils;
import com.evrero.hhej.view.PagerSlidingTabStrip;
import com.evrero.hhej.widget.VerticalTextview;

import java.util.ArrayList;

/**
 * 培训证书
 * A simple {@link Fragment} subclass.
 * Use the {@link TrainingCertificateActivityFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TrainingCertificateActivityFragment extends MyBaseFragment {

    private static final String ITEM = "item";

    private VerticalTextview mSearchText;
    private FrameLayout mSearchLayout;
    private TextView search_btn;

    private PagerSlidingTabStrip pagerTitle;
    private ViewPager mViewPager;
    /**
     * Page titles by index; getPageTitle reads from here, and with two pages only the first two
     * entries are requested.
     */
    public static final String[] tabTitles = new String[]{"在线报名", "全部院校", "证书办理"};
    /**
     * Refilled on each initView after a clear, so recreating the view never duplicates pages.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Starting tab index taken from the arguments; 0 when none are set.
     */
    private int mItem = 0;

    /**
     * Hot search texts; when empty, the rotating text is never configured or scrolled.
     */
    private ArrayList<String> trainSearchHotList = new ArrayList<>();
    /**
     * One cached instance shared by all callers of newInstance, until it is destroyed.
     */
    private static TrainingCertificateActivityFragment fragment;

    public TrainingCertificateActivityFragment() {
    }

    /**
     * The item argument is applied only when a new instance is created; while one is cached, later
     * calls return it unchanged and ignore the passed item.
     */
    public static TrainingCertificateActivityFragment newInstance(int item){
        if(fragment == null){
            Bundle bundle = new Bundle();
            bundle.putInt(ITEM,item);
            fragment = new TrainingCertificateActivityFragment();
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null){
            mItem = arguments.getInt(ITEM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_train_certinficate_new, container, false);
        initView(view);
        return view;
    }


    private void initView(View view) {
        mSearchLayout = (FrameLayout)view.findViewById(R.id.lnl_search);
        mSearchText = (VerticalTextview) view.findViewById(R.id.search_text);
        search_btn = (TextView) view. findViewById(R.id.search_btn);
        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The text currently shown by the rotating view is passed as the search keyword,
                // along with two empty strings.
                TrainSearchActivity.actionStart(getActivity(), mSearchText.getText(), "", "");

            }
        });
        // Cleared first because initView runs again whenever the view is recreated.
        trainSearchHotList.clear();
        // A missing cache entry gives null and leaves the list empty; each element is stored
        // through toString.
        JSONArray trainSearchJo = (JSONArray) ACache.get(MyApplication.getContext()).getAsObject("trainSearchHotData");
        if (trainSearchJo!=null){
            for (int i = 0; i < trainSearchJo.size(); i++) {
                trainSearchHotList.add(trainSearchJo.get(i).toString());
            }
        }
        // Each text stays for 4000 ms, with a 300 ms transition between texts.
        if (trainSearchHotList.size()>0){
            mSearchText.setTextList(trainSearchHotList);
            mSearchText.setTextStillTime(4000);
            mSearchText.setAnimTime(300);
        }
        // A tap on the search area opens the search web page without a title bar and records two
        // tracking events.
        mSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getContext().startActivity(new Intent(getContext(), ToolsDescActivityNew.class).putExtra("notitle", "1")
                        .putExtra("url", AndroidUtils.getStringByKey(getContext(),"train-search-page")));
                Track.trackActionEvent(getContext(), "training_registration_search");
                Track.trackActionEventUV(getContext(), "training_registration_searchUV");
            }
        });
        mSearchText.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the same page as the search area, but records no tracking events.
                getContext().startActivity(new Intent(getContext(), ToolsDescActivityNew.class).putExtra("notitle", "1")
                        .putExtra("url", AndroidUtils.getStringByKey(getContext(),"train-search-page")));
            }
        });

        pagerTitle = (PagerSlidingTabStrip) view.findViewById(R.id.topic_viewpager_title);
        mViewPager = (ViewPager) view.findViewById(R.id.viewpager);


        fragments.clear();
        fragments.add(new TrainFragment());
        fragments.add(SchoolFragment.newInstance());
        // With only two pages, getCount returns 2, so the third title is never shown.
        if (!AppUtils.canShowCustomRegular()) {
            fragments.add(new CertificateFragment());
        }
        // The adapter uses the child fragment manager, so the pages are owned by this fragment.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instances from fragments rather than creating new ones.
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
        pagerTitle.setViewPager(mViewPager);
        // A limit of 3 keeps all pages (at most three) alive while switching tabs.
        mViewPager.setOffscreenPageLimit(3);
        // ViewPager clamps an index beyond the last page, so an item of 2 with only two pages
        // opens the second page.
        mViewPager.setCurrentItem(mItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (trainSearchHotList.size()>0){
            mSearchText.startAutoScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (trainSearchHotList.size()>0){
            mSearchText.stopAutoScroll();
        }
    }

    /**
     * A home page built later (after a login) gets a new fragment instead of this destroyed one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check clears the static only if it still points to this instance, so a
        // newer cached instance is not dropped.
        if (fragment == this) {
            fragment = null;
        }
    }

    public void setCurrentItem(int position) {
        // Calls made before onCreateView has bound the pager are ignored.
        if (mViewPager == null) return;
        mViewPager.setCurrentItem(position);
    }

}
