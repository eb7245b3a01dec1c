/*
 * Hosts two tabs in a ViewPager, a job-hunting list and the circle feed, under a toolbar whose
 * controls change with the selected tab. initView creates both child fragments in a fixed order,
 * binds them to the pager and tab strip, and on each page change swaps the filter checkbox for the
 * publish and avatar buttons, pointing them at login for user type "0". The job filter opens a
 * selector with request code 10, and onActivityResult forwards the chosen code to the job tab and
 * shows the chosen name on the checkbox. A static flag in MainActivity makes the next visibility
 * change jump to the circle tab.
 */
package com.evrero.hhej.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.MainActivity;
import com.evrero.hhej.activity.SelectedActivity;
import com.evrero.hhej.activity.circle.MyCircleActivity;
import com.evrero.hhej.activity.circle.PublishCircleActivity;
import com.evrero.hhej.activity.selector.JobSelectorActivity;
import com.evrero.hhej.activity.user.LoginActivity;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.util.ToastUtils;
import com.evrero.hhej.view.PagerSlidingTabStrip;
import com.evrero.hhej.view.RoundedImageView;
import com.umeng.analytics.MobclickAgent;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class GroupFragment extends BaseFragment {

    /**
     * Index 0 must stay the job-hunting fragment because onActivityResult casts it; the pager
     * adapter replaces entries with the instances it actually attaches.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * The tab count and titles come from this array, so its length must match the number of
     * fragments added in initView.
     */
    public static final String[] tabTitlesa = {"招聘求职", "海员生活"};
    private PagerSlidingTabStrip pagerTitle;
    private ViewPager mViewPager;
    private ImageView img_search;
    private RoundedImageView iv_avatar;
    private SelectedActivity showJobSelector = new SelectedActivity();
    private CheckBox cb_default1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        cb_default1 = view.findViewById(R.id.cb_default1);
        cb_default1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // User type "2" and all other types send different analytics event names for the
                // same filter tap.
                if ("2".equals(UserInfoSPCache.getInstance().getUserType())) {
                    MobclickAgent.onEvent(getContext(), "job_page_b_click_filter");
                } else {
                    MobclickAgent.onEvent(getContext(), "job_page_c_click_filter");
                }
                // Request code 10 routes the selector's result to onActivityResult here.
                startActivityForResult(new Intent(getActivity(), JobSelectorActivity.class).putExtra("type", 1), 10);
            }
        });
        img_search = view.findViewById(R.id.img_search);
        iv_avatar = view.findViewById(R.id.iv_avatar);
        pagerTitle = view.findViewById(R.id.topic_viewpager_title);
        mViewPager = view.findViewById(R.id.viewpagera);
        fragments.add(new JobHuntingFragment());
        fragments.add(new CircleFragment());
        // Starts in the job tab's toolbar state, matching the pager's initial page 0.
        iv_avatar.setVisibility(View.GONE);
        cb_default1.setVisibility(View.VISIBLE);
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After recreation the manager can return a restored fragment instead of the one
                // from getItem, so the list is updated to keep later lookups pointing at the
                // attached instance.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragments.set(position, fragment);
                return fragment;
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
            public void onPageScrolled(int i, float v, int i1) {


            }

            @Override
            public void onPageSelected(int i) {
                // Stops video playback on every tab switch.
                JCVideoPlayer.releaseAllVideos();
                System.out.println("滑动======" + i);
                if (i == 0) {
                    img_search.setVisibility(View.INVISIBLE);
                    iv_avatar.setVisibility(View.GONE);
                    cb_default1.setVisibility(View.VISIBLE);
                } else {
                    img_search.setVisibility(View.VISIBLE);

                    // Listeners are reassigned on each switch to the circle tab, so they follow
                    // the current user type: type "0" sends both buttons to login, any other type
                    // opens the publish popup or the user's own circle page and loads their
                    // avatar.
                    if ("0".equals(UserInfoSPCache.getInstance().getUserType())) {
                        //未登录
                        img_search.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getContext(), LoginActivity.class));
                            }
                        });
                        iv_avatar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MobclickAgent.onEvent(getContext(), "social_life_page_click_me");
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                            }
                        });

                    } else {
                        img_search.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                System.out.println("fabu");
                                initPopupWindows();
                            }
                        });
                        iv_avatar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MobclickAgent.onEvent(getContext(), "social_life_page_click_me");
                                startActivity(new Intent(getActivity(), MyCircleActivity.class));
                            }
                        });
                        Glide.with(getContext()).load(UserInfoSPCache.getInstance().getAvatar()).into(iv_avatar);
                    }
                    img_search.setVisibility(View.VISIBLE);
                    iv_avatar.setVisibility(View.VISIBLE);
                    cb_default1.setVisibility(View.GONE);
                    // The publish icon is set again on every switch to the circle tab.
                    img_search.setImageDrawable(getResources().getDrawable(R.mipmap.moment_issue));

                }


            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        pagerTitle.setViewPager(mViewPager);

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        System.out.println("放假啊来得及发了====" + MainActivity.isGotoCircle);
        // Jumps to the circle tab when the flag is set; the flag is cleared either way so later
        // visibility changes do not jump again.
        if (MainActivity.isGotoCircle) {
            mViewPager.setCurrentItem(1);
        }
        MainActivity.isGotoCircle = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the selector started with code 10 is handled; the job tab reloads with the returned
        // code and the checkbox shows the returned name.
        if (data != null && requestCode == 10) {
            ((JobHuntingFragment) fragments.get(0)).uplist(data.getStringExtra("code"));
            cb_default1.setText(data.getStringExtra("name"));
        }
    }

    private PopupWindow selectPopupWindow = null;

    /**
     * Builds the bottom publish popup; with no saved token it opens login and returns before the
     * popup is shown.
     */
    private void initPopupWindows() {
        View root = ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0);
        View content = getActivity().getLayoutInflater().inflate(R.layout.pop_tongyong, null);
        selectPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        selectPopupWindow.setOutsideTouchable(true);
        selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        ListView listView;
        listView = content.findViewById(R.id.lv_select);
        List<String> data = new ArrayList<>();
        if (!UserInfoSPCache.getInstance().isTokenExist()) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        data.add("发布图片动态");
        data.add("发布视频动态");
        content.findViewById(R.id.tv_black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPopupWindow.dismiss();
            }
        });
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, data) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                return view;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(getContext(), "social_life_page_click_add");
                // Position 0 opens the publish screen and closes the popup; position 1 shows a
                // toast.
                if (position == 0) {
                    //发布
                    startActivity(new Intent(getActivity(), PublishCircleActivity.class));
                    selectPopupWindow.dismiss();
                } else if (position == 1) {
                    ToastUtils.makeText("暂未开通,敬请期待");

                }
            }
        });
        // Tapping the content area outside the list closes the popup, as does the tv_black view
        // wired above.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPopupWindow.dismiss();
            }
        });
        // The color resource replaces the empty BitmapDrawable set earlier as the window
        // background.
        selectPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.bantoiming_chx));
        selectPopupWindow.showAtLocation(root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

}
