/*
 * Hosts the job section as five ViewPager pages whose layout and behavior depend on the cached
 * user type. Type "2" users get a fixed page with tabs hidden and swiping blocked, a wsjl_tx entry
 * gated by audit status, and no interest badge. Other users get swipeable tabs, a different
 * wsjl_tx entry and the interest-count badge. A toggleable menu behind the title's right text
 * holds these entries, and using any entry hides the menu again. The start page depends on the
 * user type, a "page" value in the JSON "params" extra overrides it, and the badge count is
 * refetched on every resume.
 */
package com.evrero.hhej.activity.Job;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.activity.h5.AppToWebActivity;
import com.evrero.hhej.activity.shippingtools.ToolsDescActivity;
import com.evrero.hhej.adapter.CommonFragmentAdapter;
import com.evrero.hhej.cache.acache.ACache;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.fragment.BaseFragment;
import com.evrero.hhej.fragment.JobHuntingBoatmanFragment;
import com.evrero.hhej.fragment.JobHuntingCompanyFragmentNew;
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

public class JobHuntingActivity extends StatusBarActivity {

    /**
     * The five titles match the five fragments added in created, in the same order.
     */
    public static final String[] tabTitles = {"新手工作", "精选工作", "海员工作", "陆地工作", "求职简历"};
    /**
     * Static, so the pager built by the latest created call can be reached through the class.
     */
    public static ViewPager mViewPager;
    private TitleView title;
    private PagerSlidingTabStripNew mTab;
    /**
     * Start page index: 1 for user type "2", 0 otherwise, unless the params extra overrides it.
     */
    private int mItemIndex;
    private TextView mTitleRight;

    /**
     * Tracks whether more_layout_btn and the more_layout_other overlay are showing. Every path
     * that hides them also resets this flag.
     */
    private boolean isshowmore=false;
    private LinearLayout more_layout_btn;
    private LinearLayout more_layout_other;
    private LinearLayout more_line;
    private TextView wsjl_tx;
    private TextView love_tx;
    private TextView right_red_point;
    private TextView lovenum_tx;
    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_job_hunting);
        title = (TitleView) findViewById(R.id.tilte);
        mTitleRight = findViewById(R.id.title_right);
        right_red_point = findViewById(R.id.right_red_point);
        mTab = findViewById(R.id.tab);
        mViewPager = findViewById(R.id.viewPager);
        // The listener is attached before the menu views are looked up. This works because the
        // fields are read only when a click happens, after created has finished.
        mTitleRight .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isshowmore) {
                    more_layout_btn.setVisibility(View.GONE);
                    more_layout_other.setVisibility(View.GONE);
                    isshowmore = false;
                } else {
                    more_layout_btn.setVisibility(View.VISIBLE);
                    more_layout_other.setVisibility(View.VISIBLE);
                    isshowmore = true;
                }
            }
        });
        more_layout_btn=findViewById(R.id.more_layout_btn);
        more_layout_other=findViewById(R.id.more_layout_other);
        // Tapping the overlay only closes the menu and never opens it.
        more_layout_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isshowmore){
                    more_layout_btn.setVisibility(View.GONE);
                    more_layout_other.setVisibility(View.GONE);
                    isshowmore=false;
                }
            }
        });
        wsjl_tx =findViewById(R.id.wsjl_tx);
        more_line=findViewById(R.id.more_line);
        love_tx=findViewById(R.id.love_tx);
        lovenum_tx=findViewById(R.id.lovenum_tx);
        love_tx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "2" users and other users get different pages, both resolved by key through
                // AndroidUtils.
                if("2".equals(UserInfoSPCache.getInstance().getUserType())){
                    startActivity(new Intent(JobHuntingActivity.this, ToolsDescActivity.class)
                            .putExtra("url", AndroidUtils.getStringByKey(JobHuntingActivity.this, "company_zhaopin_modules_like")));
                }else {
                    startActivity(new Intent(JobHuntingActivity.this, ToolsDescActivity.class)
                            .putExtra("url", AndroidUtils.getStringByKey(JobHuntingActivity.this, "person_zhaopin_modules_like")));
                }
                more_layout_btn.setVisibility(View.GONE);
                more_layout_other.setVisibility(View.GONE);
                isshowmore=false;
            }
        });
        wsjl_tx .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("2".equals(UserInfoSPCache.getInstance().getUserType())){
                    // Audit status "1" opens the cached memberJobPublishH5Url, while "0" and "2"
                    // show a toast and any other value shows nothing. Calling equals assumes the
                    // status is not null.
                    if(UserInfoSPCache.getInstance().getuserAuditStatus().equals("1")){
                        startActivity(new Intent(JobHuntingActivity.this, AppToWebActivity.class)
                                .putExtra("url", ACache.get(JobHuntingActivity.this).getAsString("memberJobPublishH5Url"))
                        );
                    }else if(UserInfoSPCache.getInstance().getuserAuditStatus().equals("0")){
                        ToastUtils.makeText("审核中");
                    }else if(UserInfoSPCache.getInstance().getuserAuditStatus().equals("2")){
                        ToastUtils.makeText("审核未通过");
                    }
                    // For type "2" users, each tap logs both this event and the job_cv_click
                    // below.
                    Track.trackActionEvent(JobHuntingActivity.this, "job_posting_click");
                }else {
                    startActivity(new Intent(JobHuntingActivity.this, AppToWebActivity.class)
                            .putExtra("url", ACache.get(JobHuntingActivity.this).getAsString("memberCvH5Url"))
                    );
                }
                Track.trackActionEvent(JobHuntingActivity.this, "job_cv_click");
                more_layout_btn.setVisibility(View.GONE);
                more_layout_other.setVisibility(View.GONE);
                isshowmore=false;
            }
        });
        mTitleRight.setText("更多");
        if ("2".equals(UserInfoSPCache.getInstance().getUserType())) {
            wsjl_tx.setText("职位发布");
            mItemIndex = 1;
        } else {
            wsjl_tx.setText("完善简历");
            mItemIndex = 0;
        }
        // Example: params {"page":"3"} opens the fourth page. A non-numeric value makes parseInt
        // throw NumberFormatException.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("params"))){
            JSONObject params = JSON.parseObject(getIntent().getStringExtra("params"));
            if(!TextUtils.isEmpty(params.getString("page"))){
                mItemIndex=Integer.parseInt(params.getString("page"));
            }
        }
        List<BaseFragment> mDatas = new ArrayList<>();
        // The first page is a web view loaded from the begin-project-page key, which is passed
        // through the fragment arguments.
        webViewFragment = new WebViewFragment();
        String url = AndroidUtils.getStringByKey(JobHuntingActivity.this, "begin-project-page");
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        webViewFragment.setArguments(bundle);


        mDatas.add(webViewFragment);
        mDatas.add(JobHuntingBoatmanFragment.newInstance(1, 1));
        mDatas.add(JobHuntingBoatmanFragment.newInstance(0, 1));
        mDatas.add(JobHuntingBoatmanFragment.newInstance(2, 0));
        mDatas.add(JobHuntingCompanyFragmentNew.newInstance());


        mViewPager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), mDatas, tabTitles));
        mTab.setViewPager(mViewPager);
        // Set after the adapter is attached, since the pager has no pages before that.
        mViewPager.setCurrentItem(mItemIndex);
        if ("2".equals(UserInfoSPCache.getInstance().getUserType())) {
            more_line.setVisibility(View.GONE);
            love_tx.setVisibility(View.GONE);
            mTab.setVisibility(View.GONE);
            title.setTitleText("人才招聘");
            // Returning true consumes every touch, so type "2" users cannot swipe and stay on
            // mItemIndex.
            mViewPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });

        } else {
            more_line.setVisibility(View.VISIBLE);
            love_tx.setVisibility(View.VISIBLE);
            mTab.setVisibility(View.VISIBLE);
            title.setTitleText("找工作");
            // Returning false leaves touch handling to the pager, so swiping works.
            mViewPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        }

    }
    @Override
    public void onResume() {
        super.onResume();
        // Refetched on each resume, so the badge is updated whenever the screen returns to the
        // front.
        getlovenum();
    }

    private void getlovenum() {
        HashMap<String, Object> params = new HashMap<>();
        BaseRetrofitHttpClient client = new BaseRetrofitHttpClient(false) {
            @Override
            protected void onRequestSuccess(JSONObject jsonObject) {
                // A count above 0 shows the badge only for non-type-2 users; a count of zero or
                // less hides both views.
                if (jsonObject.getJSONObject("data").getIntValue("count") > 0) {
                    if ("2".equals(UserInfoSPCache.getInstance().getUserType())) {
                        right_red_point.setVisibility(View.GONE);
                        lovenum_tx.setVisibility(View.GONE);
                    } else {
                        right_red_point.setVisibility(View.VISIBLE);
                        lovenum_tx.setVisibility(View.VISIBLE);
                        // Above 99 the number gets a "+" suffix: 150 shows "150+", and 42 shows
                        // "42".
                        if (jsonObject.getJSONObject("data").getIntValue("count") > 99) {
                            lovenum_tx.setText(jsonObject.getJSONObject("data").getIntValue("count") + "+");
                        } else {
                            lovenum_tx.setText(jsonObject.getJSONObject("data").getIntValue("count") + "");
                        }
                    }

                } else {
                    lovenum_tx.setVisibility(View.GONE);
                    right_red_point.setVisibility(View.GONE);
                }
            }
        };
        client.get("v1/job/v3/publish/interested_count", params, true);
    }

    /**
     * Assigned in created as the first pager page.
     */
    private WebViewFragment webViewFragment;
}
