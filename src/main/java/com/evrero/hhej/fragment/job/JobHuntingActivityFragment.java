/*
 * Runs the job-hunting screen: a ViewPager of five pages with a tab strip, a title bar with a "更多"
 * button that toggles a pop-up menu, and a badge showing how many people are interested.
 * getlovenum fetches that count when the view is created, each time the page becomes visible, and
 * in onResume after the user has left through a menu entry. The menu's visibility lives in two
 * layouts plus isshowmore, and every handler updates all three together. When the user type is
 * "2", the title, the menu label and target, and the starting page all change. mViewPager is
 * static, so setCurrentItem works on the pager of the most recently created view.
 */
package com.evrero.hhej.fragment.job;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.h5.AppToWebActivity;
import com.evrero.hhej.activity.shippingtools.ToolsDescActivity;
import com.evrero.hhej.adapter.CommonFragmentAdapter;
import com.evrero.hhej.cache.acache.ACache;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.fragment.BaseFragment;
import com.evrero.hhej.fragment.JobHuntingBoatmanFragment;
import com.evrero.hhej.fragment.JobHuntingCompanyFragmentNew;
import com.evrero.hhej.fragment.MyBaseFragment;
import com.evrero.hhej.fragment.WebViewFragment;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.track.Track;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.ToastUtils;
import com.evrero.hhej.view.PagerSlidingTabStripNew;
import com.evrero.hhej.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 找工作 Fragment not Activity
 */
public class JobHuntingActivityFragment extends MyBaseFragment {
    /**
     * The order here must match the order of the fragments list built in initView: five titles for
     * five pages.
     */
    public static final String[] tabTitles = {"新手工作", "精选工作", "海员工作", "陆地工作", "求职简历"};
    private TitleView title;
    private PagerSlidingTabStripNew mTab;
    private TextView mTitleRight;
    /**
     * Static, so every instance shares it, and it holds the pager from the last view that was
     * inflated.
     */
    public static ViewPager mViewPager;
    private LinearLayout more_layout_btn;
    private LinearLayout more_layout_other;
    private TextView wsjl_tx;
    private TextView love_tx;
    private TextView lovenum_tx;
    /**
     * Shown next to the "更多" button whenever the interested count is above zero, and hidden
     * otherwise.
     */
    private TextView right_red_point;
    /**
     * Used only for users whose type is not "2". The other branch jumps straight to page 4.
     */
    private int mItemIndex;
    private WebViewFragment webViewFragment;
    /**
     * True while the menu layouts are visible. Every handler that shows or hides them also sets
     * this flag.
     */
    private boolean isshowmore = false;
    /**
     * Set by either menu entry and never cleared, so after the first such click every later
     * onResume fetches the count again.
     */
    private boolean isfromgoto = false;

    public static JobHuntingActivityFragment newInstance() {
        Bundle args = new Bundle();
        JobHuntingActivityFragment fragment = new JobHuntingActivityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_job_hunting, container, false);
        initView(view);
        // lovenum_tx and right_red_point are assigned in initView before this call, so the async
        // callback can update them.
        getlovenum();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isfromgoto) {
            getlovenum();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes the count and collapses the "more" menu each time this page becomes visible.
        // Skipped until initView has assigned both layouts.
        if (isVisibleToUser && more_layout_btn != null && more_layout_other != null) {
            getlovenum();
            more_layout_btn.setVisibility(View.GONE);
            more_layout_other.setVisibility(View.GONE);
            isshowmore = false;
        }
    }

    private void initView(View contentView) {
        title = contentView.findViewById(R.id.tilte);
        mTitleRight = contentView.findViewById(R.id.title_right);
        right_red_point = contentView.findViewById(R.id.right_red_point);
        mTab = contentView.findViewById(R.id.tab);
        mViewPager = contentView.findViewById(R.id.viewPager);

        // TextUtils.equals tolerates a null user type, which then takes the "找工作" branch.
        if (TextUtils.equals(UserInfoSPCache.getInstance().getUserType(), "2")) {//如果是企业号，改为求职招聘
            title.setTitleText("求职招聘");
        } else {
            title.setTitleText("找工作");
        }
        title.getBack().setVisibility(View.GONE);

        // This listener is set before more_layout_btn and more_layout_other are assigned. That is
        // fine because it only reads them at click time, after initView has finished.
        mTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isshowmore) {//显示，点击隐藏
                    more_layout_btn.setVisibility(View.GONE);
                    more_layout_other.setVisibility(View.GONE);
                    isshowmore = false;

                } else {//隐藏，点击显示
                    more_layout_btn.setVisibility(View.VISIBLE);
                    more_layout_other.setVisibility(View.VISIBLE);
                    isshowmore = true;
                }
            }

        });

        more_layout_btn = contentView.findViewById(R.id.more_layout_btn);
        more_layout_other = contentView.findViewById(R.id.more_layout_other);
        // A tap on the covering layout only closes the menu and does nothing while the menu is
        // hidden.
        more_layout_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isshowmore) {//显示，点击隐藏
                    more_layout_btn.setVisibility(View.GONE);
                    more_layout_other.setVisibility(View.GONE);
                    isshowmore = false;
                }
            }
        });
        wsjl_tx = contentView.findViewById(R.id.wsjl_tx);
        love_tx = contentView.findViewById(R.id.love_tx);//谁关注了我
        lovenum_tx = contentView.findViewById(R.id.lovenum_tx);//关注数
        love_tx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //谁关注了我
                if ("2".equals(UserInfoSPCache.getInstance().getUserType())) {
                    startActivity(new Intent(getActivity(), ToolsDescActivity.class).putExtra("url", AndroidUtils.getStringByKey(getActivity(), "company_zhaopin_modules_like")));

                } else {
                    startActivity(new Intent(getActivity(), ToolsDescActivity.class).putExtra("url", AndroidUtils.getStringByKey(getActivity(), "person_zhaopin_modules_like")));

                }
                // The menu is closed before leaving, and isfromgoto makes onResume refresh the
                // count when the user comes back.
                more_layout_btn.setVisibility(View.GONE);
                more_layout_other.setVisibility(View.GONE);
                isshowmore = false;
                isfromgoto = true;
            }
        });
        wsjl_tx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("2".equals(UserInfoSPCache.getInstance().getUserType())) {

                    //跳转到职位发布
                    if (UserInfoSPCache.getInstance().getuserAuditStatus().equals("1")) {
                        startActivity(new Intent(getActivity(), AppToWebActivity.class).putExtra("url", ACache.get(getContext()).getAsString("memberJobPublishH5Url")));

                    } else if (UserInfoSPCache.getInstance().getuserAuditStatus().equals("0")) {
                        ToastUtils.makeText("审核中");
                    } else if (UserInfoSPCache.getInstance().getuserAuditStatus().equals("2")) {
                        ToastUtils.makeText("审核未通过");
                    }

                    //职位发布点击次数
                    Track.trackActionEvent(getContext(), "job_posting_click");
                } else {
                    // Users of other types open the resume web page whose URL is cached in ACache
                    // under "memberCvH5Url".
                    startActivity(new Intent(getActivity(), AppToWebActivity.class).putExtra("url", ACache.get(getContext()).getAsString("memberCvH5Url")));

                }
                // 页面点击量
                Track.trackActionEvent(getContext(), "job_cv_click");
                more_layout_btn.setVisibility(View.GONE);
                more_layout_other.setVisibility(View.GONE);
                isshowmore = false;
                isfromgoto = true;
            }
        });


        mTitleRight.setText("更多");
        if ("2".equals(UserInfoSPCache.getInstance().getUserType())) {
            wsjl_tx.setText("职位发布");
        } else {
            wsjl_tx.setText("完善简历");
        }
        if ("2".equals(UserInfoSPCache.getInstance().getUserType())) { //企业
            mItemIndex = 1;
        } else {
            mItemIndex = 0;
        }

        List<BaseFragment> fragments = new ArrayList<>();

        // Page 0 is a web page whose URL, read from the "begin-project-page" key, is passed in the
        // "url" argument.
        webViewFragment = new WebViewFragment();
        String tempUrl = AndroidUtils.getStringByKey(getContext(), "begin-project-page");
        Bundle bundle = new Bundle();
        bundle.putString("url", tempUrl);
        webViewFragment.setArguments(bundle);
        fragments.add(webViewFragment);
        // Pages 1 to 3 reuse one fragment class. Only the first argument differs, with 1, 0 and 2
        // matching the tabs "精选工作", "海员工作" and "陆地工作".
        fragments.add(JobHuntingBoatmanFragment.newInstance(1, 0));
        fragments.add(JobHuntingBoatmanFragment.newInstance(0, 0));
        fragments.add(JobHuntingBoatmanFragment.newInstance(2, 0));
        fragments.add(JobHuntingCompanyFragmentNew.newInstance());
        // Uses this fragment's child manager rather than the activity's fragment manager.
        mViewPager.setAdapter(new CommonFragmentAdapter(getChildFragmentManager(), fragments, tabTitles));
        mTab.setViewPager(mViewPager);

        if (TextUtils.equals(UserInfoSPCache.getInstance().getUserType(), "2")) {//如果是企业号，默认企业招聘板块
            // Page 4 is the "求职简历" tab, the last entry in tabTitles.
            mViewPager.setCurrentItem(4);
        } else {
            mViewPager.setCurrentItem(mItemIndex);
        }

    }

    public void setCurrentItem(int index) {
        // mViewPager stays null until some instance has run initView, so early calls are ignored.
        if (mViewPager == null) {
            return;
        }
        mViewPager.setCurrentItem(index);
    }

    /**
     * 获取关注我的人员信息
     */
    private void getlovenum() {
        // The map is empty, so the request carries no parameters.
        HashMap<String, Object> map = new HashMap<String, Object>();
        new BaseRetrofitHttpClient(false) {

            @Override
            protected void onRequestSuccess(JSONObject jsonObject) {
                // fastjson's getIntValue gives 0 for a missing count, which hides the badge. A
                // count of 5 shows "5", and any count above 99 shows the full number with a plus,
                // so 150 shows "150+".
                if (jsonObject.getJSONObject("data").getIntValue("count") > 0) {
                    lovenum_tx.setVisibility(View.VISIBLE);
                    if (jsonObject.getJSONObject("data").getIntValue("count") > 99) {
                        lovenum_tx.setText(jsonObject.getJSONObject("data").getIntValue("count") + "+");
                    } else {
                        lovenum_tx.setText(jsonObject.getJSONObject("data").getIntValue("count") + "");

                    }
                    right_red_point.setVisibility(View.VISIBLE);
                } else {
                    lovenum_tx.setVisibility(View.GONE);
                    right_red_point.setVisibility(View.GONE);
                }
            }

        }.get("v1/job/v3/publish/interested_count", map, true);

    }

}
