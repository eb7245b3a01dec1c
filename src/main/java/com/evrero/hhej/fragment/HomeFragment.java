/*
 * Builds the app's home screen from one request and wires every entry point on it to a screen or
 * analytics event. onCreateView finds the views and sets their click handlers in initView, then
 * calls initData, whose response fills the training list, the news ad, the pop-up ad, the banner,
 * the job or résumé list and up to four topic labels. Pull-to-refresh reruns initData. Several
 * handlers switch the host pager by first registering a FragmentSkipInterface callback on
 * MainActivity and then calling skipToFragment. Daily and per-image display limits for the pop-ups
 * are kept in SystemSPCache, so they persist across launches.
 */
package com.evrero.hhej.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.Job.JobHuntingActivity;
import com.evrero.hhej.activity.Job.RecommendJobActivity;
import com.evrero.hhej.activity.MainActivity;
import com.evrero.hhej.activity.PartyActivity;
import com.evrero.hhej.activity.PartyDetailsActivity;
import com.evrero.hhej.activity.circle.CircleTopicActivity;
import com.evrero.hhej.activity.h5.AppToWebActivity;
import com.evrero.hhej.activity.learning.OnlineLearningActivity;
import com.evrero.hhej.activity.pay.VipRechargeActivity;
import com.evrero.hhej.activity.shippingtools.ShippingToolsActivity;
import com.evrero.hhej.activity.shippingtools.ToolsDescActivity;
import com.evrero.hhej.activity.shippingtools.ToolsDescActivityNew;
import com.evrero.hhej.activity.traincertigicate.DetailsActivity;
import com.evrero.hhej.activity.traincertigicate.RecommendTrainActivity;
import com.evrero.hhej.activity.traincertigicate.TrainingCertificateActivity;
import com.evrero.hhej.activity.user.DetailPersonalHomeActivity;
import com.evrero.hhej.adapter.JobHuntingAdapter;
import com.evrero.hhej.adapter.MyAdapter;
import com.evrero.hhej.adapter.TrainAdapter;
import com.evrero.hhej.adapter.WelfareAdapter;
import com.evrero.hhej.cache.CacheMemory;
import com.evrero.hhej.cache.acache.ACache;
import com.evrero.hhej.cache.spcache.SystemSPCache;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.dialog.AlineImgDialog;
import com.evrero.hhej.dialog.PrivacyAgreementDialog;
import com.evrero.hhej.dialog.VipImgDialog;
import com.evrero.hhej.dialog.VipWarnDialog;
import com.evrero.hhej.fragment.job.JobHuntingActivityFragment;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.BannerModel;
import com.evrero.hhej.model.HomeJobModel;
import com.evrero.hhej.model.JobHuntingModel;
import com.evrero.hhej.model.PartyModel;
import com.evrero.hhej.model.TrainModel;
import com.evrero.hhej.network.HttpUtils;
import com.evrero.hhej.network.ResponseItem;
import com.evrero.hhej.track.Track;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.AppUtils;
import com.evrero.hhej.util.DateUtils;
import com.evrero.hhej.util.GotoYZFUtil;
import com.evrero.hhej.util.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Assumes its host activity is MainActivity: the tab-switching handlers and onActivityResult cast
 * getActivity() to it without a check.
 */
public class HomeFragment extends MyBaseFragment implements View.OnClickListener {
    private TextView tv_1, tv_1_num;
    private TextView tv_2, tv_2_num;
    private TextView tv_3, tv_3_num;
    private TextView tv_4, tv_4_num;
    private LinearLayout mThemContain;
    private TextView tv_zhiwei;
    private TextView tv_more_name;
    private ImageView img_advertisement;
    private Banner banner;
    private ListView lv_party;
    private FrameLayout firm_dialog_layout;
    private TextView firm_dialog_info;
    private ImageView close_firm_dialog;
    private ListView lv_job;
    private ImageView image_view_home_train;
    private LinearLayout lnl_discount;
    private ImageView mTrainBtn, mEmployBtn;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Reset to a new empty list at the start of each initData call.
     */
    private List<PartyModel> data = new ArrayList<>();
    private List<Map<String, String>> lvJobListData;
    /**
     * Banner entries from the latest response; initBanner takes its image URLs from here, and the
     * banner click handler indexes into it by position, so it must match the order of the images
     * given to the banner adapter.
     */
    private List<BannerModel> data1 = new ArrayList<>();
    private List bannerImgList;
    /**
     * Distinct request codes let onActivityResult tell a result from the recommended-training
     * screen (256) apart from one from the recommended-job screen (257).
     */
    private static final int REQUEST_CODE_TRAIN = 0x100;
    private static final int REQUEST_CODE_JOB = 0x101;
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms; TWO_DAYS is 172,800,000 ms and SEVEN_DAYS is
     * 604,800,000 ms. All are compared against differences taken from System.currentTimeMillis().
     */
    private static final long ONE_DAYS = 24 * 60 * 60 * 1000;
    private static final long TWO_DAYS = ONE_DAYS * 2;
    private static final long SEVEN_DAYS = ONE_DAYS * 7;
    /**
     * Per-instance guard: once the firm banner has been shown, a second pass through that branch
     * in the same fragment instance does not show it again.
     */
    private boolean isshowfrimdialog = true;

    /**
     * Counts down 5,000 ms in 1,000 ms ticks, ignores the ticks and only acts at the end, by
     * sliding the firm banner out.
     */
    private CountDownTimer countDownTimer1 = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            exitAnimation1();
        }
    };

    /**
     * Order matters: initView must run before initData, because the response handler writes into
     * the views that initView looks up.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        initView(view);
        initData();
        // 设置 ScrollView 默认滚动位置
        ScrollView scrollView = view.findViewById(R.id.sc);
        // Scrolls to a 20 px offset rather than to the top.
        scrollView.smoothScrollTo(0, 20);
        return view;
    }

    /**
     * Logs a page view and a unique-visitor event each time the fragment is reported visible;
     * nothing is logged when it becomes hidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Track.trackActionEvent(getContext(), "homepage_pv");
            Track.trackActionEventUV(getContext(), "homepage_UV");
        }
    }

    /**
     * Looks up every view, attaches the click handlers, decides whether the firm banner shows, and
     * picks icons by user type. The network data is filled in later by initData.
     */
    private void initView(View view) {
        banner = view.findViewById(R.id.main_banner);
        img_advertisement = view.findViewById(R.id.img_advertisement);
        lv_party = view.findViewById(R.id.lv_party);
        lv_job = view.findViewById(R.id.lv_job);
        tv_1 = view.findViewById(R.id.them_1);
        tv_2 = view.findViewById(R.id.them_2);
        tv_3 = view.findViewById(R.id.them_3);
        tv_4 = view.findViewById(R.id.them_4);
        tv_1_num = view.findViewById(R.id.them_1_num);
        tv_2_num = view.findViewById(R.id.them_2_num);
        tv_3_num = view.findViewById(R.id.them_3_num);
        tv_4_num = view.findViewById(R.id.them_4_num);
        mThemContain = view.findViewById(R.id.them_contain);
        tv_zhiwei = view.findViewById(R.id.tv_zhiwei);
        tv_more_name = view.findViewById(R.id.tv_more_name);
        mTrainBtn = view.findViewById(R.id.train_btn);
        mEmployBtn = view.findViewById(R.id.employ_btn);
        firm_dialog_layout = view.findViewById(R.id.firm_dialog_layout);
        firm_dialog_info = view.findViewById(R.id.firm_dialog_info);
        close_firm_dialog = view.findViewById(R.id.close_firm_dialog);
        // Hides the firm banner without touching the stored date, so it stays hidden for the rest
        // of the day that was already recorded.
        close_firm_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firm_dialog_layout.setVisibility(View.GONE);
            }
        });
        // Three conditions must all hold for the firm banner to appear: a cached "qingzhoulian"
        // object, timeTrigger allowing today, and the instance flag still set. If the object
        // exists but the date check fails, the layout keeps whatever visibility the layout file
        // gave it.
        if (ACache.get(getContext()).getAsJSONObject("qingzhoulian") != null) {
            if (timeTrigger()) {
                if (isshowfrimdialog) {
                    // Saves today's day-only date before showing the banner, so later timeTrigger
                    // calls on the same day compare equal and return false.
                    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
                    String firmDialogClick = sf.format(new Date(System.currentTimeMillis()));
                    SystemSPCache.getInstance().setFirmDiaologTime(firmDialogClick);
                    firm_dialog_layout.setVisibility(View.VISIBLE);
                    isshowfrimdialog = false;
                    // The cached object is read a second time here, and the final reference is
                    // captured by the click handler below, which reads "ename" from it when
                    // tapped.
                    final JSONObject qingzhoulian = ACache.get(getContext()).getAsJSONObject("qingzhoulian");
                    firm_dialog_info.setText(qingzhoulian.optString("message"));
                    // 跳转到小程序
                    firm_dialog_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Passes the cached "ename" value, with three empty strings, to the
                            // mini-program launcher.
                            GotoYZFUtil.goothermini(getContext(), qingzhoulian.optString("ename"), "", "", "");
                        }
                    });
                }
            }
        } else {
            // Without the cached object there is nothing to display, so the banner is removed from
            // layout.
            firm_dialog_layout.setVisibility(View.GONE);
        }

        image_view_home_train = view.findViewById(R.id.image_view_home_train);
        lnl_discount = view.findViewById(R.id.lnl_discount);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        // A pull reloads all sections through the same request that first filled the screen.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped as soon as initData returns, not when the response
                // handler runs.
                initData();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        image_view_home_train.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getContext(), "home_icon_training_click");
                startActivity(new Intent(getActivity(), TrainingCertificateActivity.class));
            }
        });

        // Online learning opens a URL built from the "learn-list" resource key with the user's web
        // token appended as the query parameter web_token.
        view.findViewById(R.id.lnl_online).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Track.trackActionEvent(getContext(), "homepage_zxxx_click");
                Track.trackActionEventUV(getContext(), "homepage_zxxx_clickUV");
                startActivity(new Intent(getActivity(), OnlineLearningActivity.class)
                        .putExtra("url", AndroidUtils.getStringByKey(getContext(), "learn-list") + "?web_token=" + UserInfoSPCache.getInstance().getWebToken()));
            }
        });
        view.findViewById(R.id.lnl_chaxun).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Track.trackActionEvent(getContext(), "homepage_czcf_click");
                Track.trackActionEventUV(getContext(), "homepage_czcf_clickUV");
                // Same pattern as online learning, using the "inquire" key; it also passes type 1
                // to the detail screen.
                startActivity(new Intent(getActivity(), PartyDetailsActivity.class).putExtra("url", AndroidUtils.getStringByKey(getContext(), "inquire") + "?web_token=" + UserInfoSPCache.getInstance().getWebToken()).putExtra("type", 1));
            }
        });
        view.findViewById(R.id.lnl_tool).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Track.trackActionEvent(getContext(), "hompage_hygj_click");
                Track.trackActionEventUV(getContext(), "homepage_hygj_clickUV");
                startActivity(new Intent(getActivity(), ShippingToolsActivity.class));
            }
        });
        view.findViewById(R.id.lnl_party).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Track.trackActionEvent(getContext(), "hompage_hyzx_click");
                Track.trackActionEventUV(getContext(), "hompage_hyzx_clickUV");
                startActivity(new Intent(getActivity(), PartyActivity.class).putExtra("type", 0));
            }
        });
        view.findViewById(R.id.rl_train).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Track.trackActionEvent(getContext(), "homepage_qgpx_click");
                Track.trackActionEventUV(getContext(), "homepage_qgpx_clickUV");

                startActivity(new Intent(getActivity(), TrainingCertificateActivity.class));
            }
        });
        // 自定义体检
        view.findViewById(R.id.lnl_discount).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Track.trackActionEvent(getContext(), "homepage_tijian_click");
                Track.trackActionEventUV(getContext(), "homepage_tijian_clickUV");
                // The physical-check URL goes through formatBannerUrl, so a {member_phone} or
                // {member_uid} placeholder in the configured string is filled in before launch.
                getContext().startActivity(new Intent(getContext(), ToolsDescActivityNew.class)
                        .putExtra("url", formatBannerUrl(AndroidUtils.getStringByKey(getContext(), "physical-list-v3")))
                        .putExtra("isphysical", true)
                        .putExtra("isztj", true));
            }
        });
        //跳转求职
        view.findViewById(R.id.home_job).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getContext(), "home_icon_job_click");
                startActivity(new Intent(getActivity(), JobHuntingActivity.class));
            }
        });
        //跳转职位
        view.findViewById(R.id.rl_jobs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "2" users log only the résumé event; everyone else logs the all-jobs page
                // view and unique-visitor events.
                if (TextUtils.equals(UserInfoSPCache.getInstance().getUserType(), "2")) {

                    Track.trackActionEvent(getContext(), "homepage_tjjl_click");
                } else {

                    Track.trackActionEvent(getContext(), "homepage_qbzw_click");
                    Track.trackActionEventUV(getContext(), "homepage_qbzw_clickUV");
                }

                ((MainActivity) getActivity()).setFragmentSkipInterface(new MainActivity.FragmentSkipInterface() {
                    @Override
                    public void gotoFragment(ViewPager2 viewPager2, ArrayList<Fragment> MainFragments) {
                        // Moves to tab 1 first, then sets the inner page of pager page 1 to 0
                        // when that page is a JobHuntingActivityFragment. The page is taken from
                        // the pager's own list, since its tags are "f" plus a hashCode, not "f1".
                        viewPager2.setCurrentItem(1);
                        // The size check guards against a pager list with fewer than two pages;
                        // the instanceof test also handles a null here.
                        Fragment jobPage = MainFragments.size() > 1 ? MainFragments.get(1) : null;
                        if (jobPage instanceof JobHuntingActivityFragment) {
                            ((JobHuntingActivityFragment) jobPage).setCurrentItem(0);
                        }
                    }
                });
                ((MainActivity) getActivity()).skipToFragment();
            }
        });
        //跳转话题
        view.findViewById(R.id.rl_huati).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Track.trackActionEvent(getContext(), "homepage_gogogo_click");
                Track.trackActionEventUV(getContext(), "homepage_gogogo_clickUV");

                MainActivity mainActivity =
                        ((MainActivity) getActivity());
                // Sets this flag on MainActivity before the switch so it is already set when tab 3
                // is selected.
                mainActivity.isGotoCircle = true;

                // Registered before skipToFragment, the call that is meant to carry out the
                // switch; the callback only selects pager page 3.
                mainActivity.setFragmentSkipInterface(new MainActivity.FragmentSkipInterface() {
                    @Override
                    public void gotoFragment(ViewPager2 viewPager2, ArrayList<Fragment> MainFragments) {
                        viewPager2.setCurrentItem(3);
                    }
                });
                mainActivity.skipToFragment();
            }
        });
        // The two quick-action buttons use different artwork for type "2" users. Their click
        // handlers below branch on the same test, so the artwork matches the action.
        if (TextUtils.equals(UserInfoSPCache.getInstance().getUserType(), "2")) {
            mTrainBtn.setImageResource(R.mipmap.train_btn);
            mEmployBtn.setImageResource(R.mipmap.employ_btn);
        } else {
            mTrainBtn.setImageResource(R.mipmap.b_train);
            mEmployBtn.setImageResource(R.mipmap.b_job);
        }
        mTrainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user type is read again at click time rather than taken from the icon
                // choice, so a change in the cached type between drawing and clicking is honoured.
                if (TextUtils.equals(UserInfoSPCache.getInstance().getUserType(), "2")) {
                    ((MainActivity) getActivity()).setFragmentSkipInterface(new MainActivity.FragmentSkipInterface() {
                        @Override
                        public void gotoFragment(ViewPager2 viewPager2, ArrayList<Fragment> MainFragments) {
                            // For type "2" users the callback ignores the pager and opens the
                            // training screen with item 0 and FLAG_ACTIVITY_CLEAR_TOP.
                            getContext().startActivity(new Intent(getContext(), TrainingCertificateActivity.class).putExtra("item", 0).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        }
                    });
                    ((MainActivity) getActivity()).skipToFragment();
                } else {
                    // Started for a result: a RESULT_OK return makes onActivityResult move the
                    // pager to page 2.
                    startActivityForResult(new Intent(getContext(), RecommendTrainActivity.class), REQUEST_CODE_TRAIN);
                    Track.trackActionEvent(getContext(), "homepage_AItjpx_click");
                    Track.trackActionEventUV(getContext(), "homepage_AItjpx_clickUV");
                }

            }
        });

        mEmployBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "2" users jump straight to pager page 1; others go through the
                // recommendation screen first.
                if (TextUtils.equals(UserInfoSPCache.getInstance().getUserType(), "2")) {
                    ((MainActivity) getActivity()).setFragmentSkipInterface(new MainActivity.FragmentSkipInterface() {
                        @Override
                        public void gotoFragment(ViewPager2 viewPager2, ArrayList<Fragment> MainFragments) {
                            viewPager2.setCurrentItem(1);
                        }
                    });
                    ((MainActivity) getActivity()).skipToFragment();
                } else {
                    // A RESULT_OK return from this screen makes onActivityResult move the pager to
                    // page 1.
                    startActivityForResult(new Intent(getContext(), RecommendJobActivity.class), REQUEST_CODE_JOB);
                    Track.trackActionEvent(getContext(), "homepage_AItjzw_click");
                    Track.trackActionEventUV(getContext(), "homepage_AItjzw_clickUV");
                }
            }
        });

        // When custom-regular mode is on, the training image switches to its alternate artwork and
        // the discount/physical-check entry is hidden; otherwise the entry is shown.
        if (AppUtils.canShowCustomRegular()) {
            image_view_home_train.setImageResource(R.mipmap.home_train_new);
            lnl_discount.setVisibility(View.GONE);
        } else {
            image_view_home_train.setImageResource(R.mipmap.home_train);
            lnl_discount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 触发时间
     */
    private boolean timeTrigger() {
        // Returns true when no date is stored or the stored day is earlier than today. Both sides
        // are day-only dates parsed from "yyyy-MM-dd", so a date stored today compares equal and
        // gives false. A parse failure also gives false.
        boolean flag = false;
        try {
            //获取当前系统时间
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
            // Formatting and re-parsing trims the current time to midnight of today, so the
            // comparison ignores the hour.
            Date date = sf.parse(sf.format(new Date(System.currentTimeMillis())));
            // An empty stored value means the banner has never been shown, which allows it right
            // away.
            if (TextUtils.isEmpty(SystemSPCache.getInstance().getFirmDiaologTime())) {
                return true;
            } else {
                SimpleDateFormat sf1 = new SimpleDateFormat("yyyy-MM-dd");
                // The stored string was written with the same pattern in initView, so it parses
                // back to that day's midnight.
                Date date1 = sf1.parse(SystemSPCache.getInstance().getFirmDiaologTime());
                if (isEffectiveDate(date, date1)) {
                    return true;
                }
            }
        } catch (ParseException e) {

        }
        // Reached only when the stored date is today or later, or parsing failed.
        return flag;
    }

    /**
     * 判断当前时间是否晚于指定时间
     * true:是 false:否
     *
     * @param nowTime     当前系统时间
     * @param specialTime 指定时间
     */
    public static boolean isEffectiveDate(Date nowTime, Date specialTime) {

        // Wraps both dates in Calendar objects and uses Calendar.after, which is a strict test:
        // equal instants return false. For example, two midnights of the same day give false,
        // while today's midnight against yesterday's gives true.
        Calendar date = Calendar.getInstance();
        date.setTime(nowTime);

        Calendar begin = Calendar.getInstance();
        begin.setTime(specialTime);

        if (date.after(begin)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 进入动画
     */
    private Animation mEnterAnim1;
    /**
     * Created on the first call to exitAnimation1 and kept afterwards, so that method's null check
     * lets the slide-out play at most once per fragment instance.
     */
    private Animation mExitAnim1;

    /**
     * Slides the firm banner up from one full height below its place (Y from 1 to 0 of its own
     * size) over 1,000 ms. Like the exit animation, it is built and started only on the first
     * call.
     */
    private void enterAnimation1() {
        if (mEnterAnim1 == null) {
            mEnterAnim1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                    1f, Animation.RELATIVE_TO_SELF, 0f);
            mEnterAnim1.setDuration(1000);
            firm_dialog_layout.startAnimation(mEnterAnim1);
        }
    }

    /**
     * 退出动画
     */
    private void exitAnimation1() {
        // Slides the firm banner down by one full height over 1,000 ms and then sets it to GONE,
        // so it does not snap back when the animation ends.
        if (mExitAnim1 == null) {
            mExitAnim1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                    0f, Animation.RELATIVE_TO_SELF, 1f);
            mExitAnim1.setDuration(1000);
            mExitAnim1.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Without this the view would reappear in place when the animation ends, since
                    // a TranslateAnimation does not move the view itself.
                    firm_dialog_layout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            firm_dialog_layout.startAnimation(mExitAnim1);
        }
    }

    /**
     * 请求首页接口数据
     */
    private void initData() {
        // Fresh lists on every load, so a refresh does not append banners to the ones from the
        // previous response.
        data = new ArrayList<>();
        data1 = new ArrayList<>();
        // Each section below is read from the "data" object of the response to "v3/config/member".
        // The sections are filled in a fixed order: training, news ad, pop-up ad, page picture,
        // banner, jobs or résumés, then topics.
        new BaseRetrofitHttpClient(false) {
            @Override
            protected void onRequestSuccess(com.alibaba.fastjson.JSONObject obj) {
                com.alibaba.fastjson.JSONObject object = obj;
                // Each training entry is converted to its JSON text and parsed again as a
                // TrainModel before the list is handed to initTring.
                if (object != null) {
                    //初始化培训数据
                    List<TrainModel> datas = new ArrayList<>();
                    for (int i = 0; i < object.getJSONObject("data").getJSONArray("train").size(); i++) {
                        datas.add(JSON.parseObject(object.getJSONObject("data").getJSONArray("train").getJSONObject(i).toJSONString(), TrainModel.class));
                    }
                    initTring(datas);
                }
                // Only the first "indexAD" entry is used, and only when the array is not empty.
                if (object.getJSONObject("data").getJSONArray("indexAD").size() > 0) {
                    initAdvertisement(object.getJSONObject("data").getJSONArray("indexAD").getJSONObject(0));
                }
                // Only the first "alienPicture" entry is considered; canShowAlineAdDialog decides
                // from stored counters whether it pops up this time.
                JSONArray jsonArray = object.getJSONObject("data").getJSONArray("alienPicture");
                if (jsonArray.size() > 0) {
                    com.alibaba.fastjson.JSONObject aline = jsonArray.getJSONObject(0);
                    // The check runs before the dialog is built, so a refused ad loads no image.
                    if (canShowAlineAdDialog(aline)) {
                        initPopupAd(aline);
                    }
                }
                // The first page picture is stored in the in-memory cache; an empty array clears
                // it to null, so no picture from a previous load is left behind.
                if (object.getJSONObject("data").getJSONArray("myPagePictureData").size() > 0) {
                    com.alibaba.fastjson.JSONObject pagePicture = object.getJSONObject("data").getJSONArray("myPagePictureData").getJSONObject(0);
                    CacheMemory.getInstance().setPagePictureData(pagePicture);
                } else {
                    CacheMemory.getInstance().setPagePictureData(null);
                }
                // Every banner entry is appended to data1, which was reset at the top of initData,
                // before initBanner reads it.
                for (int i = 0; i < object.getJSONObject("data").getJSONObject("adverList").getJSONArray("index_banner").size(); i++) {
                    data1.add(JSON.parseObject(object.getJSONObject("data").getJSONObject("adverList").getJSONArray("index_banner").getJSONObject(i).toJSONString(), BannerModel.class));
                }
                // 初始化Banner图
                initBanner();
                //初始化职位或简历数据
                if (object.getJSONObject("data").getString("type").equals("2")) {
                    // A response "type" of "2" swaps the section to a daily résumé pick with a
                    // "find people" link; any other value shows the hot-jobs section.
                    tv_zhiwei.setText("每日简历精选");
                    tv_more_name.setText("去找人");
                    List<JobHuntingModel> cvdata = new ArrayList<>();
                    if (object != null) {
                        for (int i = 0; i < object.getJSONObject("data").getJSONArray("cv").size(); i++) {
                            cvdata.add(JSON.parseObject(object.getJSONObject("data").getJSONArray("cv").getJSONObject(i).toJSONString(), JobHuntingModel.class));
                        }
                        initcv(cvdata);
                    }
                } else {
                    tv_zhiwei.setText("热门职位精选");
                    tv_more_name.setText("全部职位");
                    List<HomeJobModel> jobdatas = new ArrayList<>();
                    if (object != null) {
                        // The job list is only bound when at least one job parsed; with an empty
                        // array the list keeps whatever adapter it had before.
                        for (int i = 0; i < object.getJSONObject("data").getJSONArray("job").size(); i++) {
                            jobdatas.add(JSON.parseObject(object.getJSONObject("data").getJSONArray("job").getJSONObject(i).toJSONString(), HomeJobModel.class));
                        }
                        if (jobdatas.size() > 0) {
                            initJob(jobdatas);
                        }
                    }
                }
                if (object != null) {
                    // Up to four topics are written into the four fixed label pairs; entries after
                    // the fourth are ignored. Each name is wrapped in '#', and the click handler
                    // relies on that to recover the name.
                    int len = object.getJSONObject("data").getJSONArray("theme").size();
                    for (int i = 0; i < len; i++) {
                        // Labels that get no topic keep their earlier text and have no listener
                        // attached here.
                        if (i == 0) {
                            tv_1.setText("#" + object.getJSONObject("data").getJSONArray("theme").getJSONObject(i).getString("name") + "#");
                            tv_1_num.setText(String.format("%s人参与", object.getJSONObject("data").getJSONArray("theme").getJSONObject(i).getString("showNum")));
                            tv_1.setOnClickListener(HomeFragment.this);
                        } else if (i == 1) {
                            tv_2.setText("#" + object.getJSONObject("data").getJSONArray("theme").getJSONObject(i).getString("name") + "#");
                            tv_2_num.setText(String.format("%s人参与", object.getJSONObject("data").getJSONArray("theme").getJSONObject(i).getString("showNum")));
                            tv_2.setOnClickListener(HomeFragment.this);
                        } else if (i == 2) {
                            tv_3.setText("#" + object.getJSONObject("data").getJSONArray("theme").getJSONObject(i).getString("name") + "#");
                            tv_3_num.setText(String.format("%s人参与", object.getJSONObject("data").getJSONArray("theme").getJSONObject(i).getString("showNum")));
                            tv_3.setOnClickListener(HomeFragment.this);
                        } else if (i == 3) {
                            tv_4.setText("#" + object.getJSONObject("data").getJSONArray("theme").getJSONObject(i).getString("name") + "#");
                            tv_4_num.setText(String.format("%s人参与", object.getJSONObject("data").getJSONArray("theme").getJSONObject(i).getString("showNum")));
                            tv_4.setOnClickListener(HomeFragment.this);
                        }
                    }
                    // The topic block is shown only for three or more topics. For example, two
                    // topics fill tv_1 and tv_2 but the whole block stays hidden.
                    if (len > 2) {
                        mThemContain.setVisibility(View.VISIBLE);
                    } else {
                        mThemContain.setVisibility(View.GONE);
                    }
                }
            }
        }.get("v3/config/member", null, true);
    }

    /**
     * 初始化Banner图
     */
    private void initBanner() {
        // 图片资源
        bannerImgList = new ArrayList<>();
        // Takes each banner's image URL in data1 order, so banner position i matches data1 entry i
        // in the click handler.
        for (int i = 0; i < data1.size(); i++) {
            bannerImgList.add(data1.get(i).getImg());
        }
        // Images are loaded with Glide into each holder's ImageView; the indicator and click
        // listener are chained onto the same banner.
        banner.setAdapter(new BannerImageAdapter<String>(bannerImgList) {
            @Override
            public void onBindView(final BannerImageHolder holder, String data, int position, int size) {
                Glide.with(getContext()).load(data)//传递参数
                        .into(holder.imageView);
            }

        }).setIndicator(new CircleIndicator(getContext())).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The bounds check skips clicks whose position is outside the current data1, such
                // as after a refresh that returned fewer banners.
                if (data1 != null && data1.size() > position) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("bannerId", data1.get(position).getId());
                    Track.trackActionEventObject(getContext(), "homepage_banner_click", map);
                    Track.trackActionEventUV(getContext(), "homepage_banner_clickUV");

                    // go_type "1" opens an in-app screen from url and parameter, "2" an in-app web
                    // page, and "3" the system browser through ACTION_VIEW; any other value only
                    // logs the click. Types 2 and 3 pass the URL through formatBannerUrl.
                    if (data1.get(position).getGo_type().equals("1")) {
                        AndroidUtils.statactivity(data1.get(position).getUrl(), getActivity(), data1.get(position).getParameter(), false, "");
                    } else if (data1.get(position).getGo_type().equals("2")) {
                        startActivity(new Intent(getActivity(), ToolsDescActivity.class).putExtra("url", formatBannerUrl(data1.get(position).getUrl())));
                    } else if (data1.get(position).getGo_type().equals("3")) {
                        // Throws an ActivityNotFoundException if no installed app handles the URL.
                        Uri uri = Uri.parse(formatBannerUrl(data1.get(position).getUrl()));
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Replaces at most one kind of placeholder: {member_phone} takes priority, so a URL holding
     * both keeps {member_uid} as written. Each replace call covers every occurrence of the chosen
     * placeholder. For example, "a?p={member_phone}&u={member_uid}" becomes
     * "a?p=<phone>&u={member_uid}".
     */
    private String formatBannerUrl(String url) {
        // Assumes url is non-null; contains on a null string would throw.
        if (url.contains("{member_phone}")) {
            url = url.replace("{member_phone}", UserInfoSPCache.getInstance().getPhone());
        } else if (url.contains("{member_uid}")) {
            url = url.replace("{member_uid}", UserInfoSPCache.getInstance().getUid());
        }
        return url;
    }

    /**
     * Routes on go_type the same way as banner clicks, but the URL is used as received, with no
     * placeholder replacement. Values other than "1", "2" and "3" do nothing.
     */
    private void clickAd(com.alibaba.fastjson.JSONObject obj) {
        // go_type must be present; getString returns null for a missing key and equals would then
        // throw.
        if (obj.getString("go_type").equals("1")) {
            AndroidUtils.statactivity(obj.getString("url"), getActivity(), obj.getString("parameter"), false, "");
        } else if (obj.getString("go_type").equals("2")) {
            startActivity(new Intent(getActivity(), ToolsDescActivity.class).putExtra("url", obj.getString("url")));
        } else if (obj.getString("go_type").equals("3")) {
            Uri uri = Uri.parse(obj.getString("url"));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * 资讯广告
     */
    private void initAdvertisement(final com.alibaba.fastjson.JSONObject obj) {
        // The tap handler keeps the same JSON object, so a later refresh replaces it by setting a
        // new listener.
        Glide.with(getContext()).load(obj.getString("img")).into(img_advertisement);
        img_advertisement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Track.trackActionEvent(getContext(), "homepage_hyzxbanner_click");
                clickAd(obj);
            }
        });
    }

    /**
     * 弹窗广告
     */
    private void initPopupAd(com.alibaba.fastjson.JSONObject aline) {
        // Builds the dialog, attaches the tap handler and loads the image into the dialog's
        // ImageView before showing it.
        AlineImgDialog dialog = new AlineImgDialog(getActivity());
        dialog.setOnClickAdListener(new AlineImgDialog.OnClickAdListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getContext(),"home_alineimg_click");
                clickAd(aline);
            }
        });
        // Loads with the activity rather than the context, so the Glide request follows the
        // activity's lifecycle.
        Glide.with(getActivity()).load(aline.getString("img")).into(dialog.getAdImageView());
        dialog.showDialog();
    }

    /**
     * 显示VIP弹窗
     */
    private void showVipDialog() {
        //有token且用户为企业且已认证
        if (canShowVipDialog()) {
            // For VIPs, at most one warning shows per call: the expired warning is tested first,
            // and the expiring-soon warning only in the else branch. Non-VIPs get the promotion
            // dialog whenever canShowVipDialog passes.
            if (checkIsVip()) { // 是vip
                // Without a stored end time there is nothing to compare, so no warning appears.
                if (TextUtils.isEmpty(UserInfoSPCache.getInstance().getVipEndTime())) {
                    return;
                }
                // The parse result is used directly, so the stored string must be in a form
                // DateUtils.parseDate accepts.
                Date vipEndDate = DateUtils.parseDate(UserInfoSPCache.getInstance().getVipEndTime());
                // Expired warning: the end time has passed, fewer than 3 such warnings have been
                // counted, and more than 86,400,000 ms have passed since the last one. The
                // counters are read here but not updated in this method.
                if (vipEndDate.getTime() < System.currentTimeMillis() && SystemSPCache.getInstance().getVipExpireNum() < 3 && System.currentTimeMillis() - SystemSPCache.getInstance().getVipExpireTime() > ONE_DAYS) {
                    VipWarnDialog dialog = new VipWarnDialog(getContext());
                    dialog.setOnClickListener(new VipWarnDialog.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(getContext(), VipRechargeActivity.class));
                        }
                    });
                    dialog.showDialog(UserInfoSPCache.getInstance().getVipEndTime(), "30", false);
                } else if (vipEndDate.getTime() - System.currentTimeMillis() > 0 && vipEndDate.getTime() - System.currentTimeMillis() <= SEVEN_DAYS && SystemSPCache.getInstance().getVipEndtiemNum() < 3 && System.currentTimeMillis() - SystemSPCache.getInstance().getVipEndtiemTime() > TWO_DAYS) {
                    // Expiring-soon warning: between 1 ms and 604,800,000 ms left, fewer than 3
                    // shown, and more than 172,800,000 ms since the last. For example, an end time
                    // 3 days away (259,200,000 ms) qualifies when the counters allow; one 8 days
                    // away does not.
                    VipWarnDialog dialog = new VipWarnDialog(getContext());
                    dialog.setOnClickListener(new VipWarnDialog.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(getContext(), VipRechargeActivity.class));
                        }
                    });
                    dialog.showDialog(UserInfoSPCache.getInstance().getVipEndTime(), "30", true);
                }
            } else {    // 推广VIP弹窗
                // The promotion dialog is not rate-limited here; tapping it asks the server for
                // the VIP gift, passing this fragment and 100.
                VipImgDialog dialog = new VipImgDialog(getContext());
                dialog.setOnClickListener(new VipImgDialog.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HttpUtils.requestVipLargess(HomeFragment.this, 100);
                    }
                });
                dialog.showDialog();
            }

        }
    }

    /**
     * 能否显示VIP弹窗（登录、已认证、企业用户）
     *
     * @return 能或否
     */
    private boolean canShowVipDialog() {
        // All three must hold: a stored token, user type "2" and audit status "1".
        // TextUtils.equals accepts nulls, so missing values just fail the test.
        return UserInfoSPCache.getInstance().isTokenExist() && TextUtils.equals("2", UserInfoSPCache.getInstance().getUserType()) && TextUtils
                .equals(UserInfoSPCache.getInstance().getuserAuditStatus(), "1");
    }

    /**
     * 是否是VIP
     *
     * @return 是或否
     */
    private boolean checkIsVip() {
        // Any non-zero status counts as VIP.
        return UserInfoSPCache.getInstance().getVipStatus() != 0;
    }

    /**
     * 显示隐私权弹窗
     */
    private void showPrivacyAgreementDialog() {
        // Shown only to users with a stored token whose confirmation flag is still 0.
        if (UserInfoSPCache.getInstance().isTokenExist() && SystemSPCache.getInstance().getCheckConfirmation() == 0) {
            PrivacyAgreementDialog dialog = new PrivacyAgreementDialog(getActivity());
            dialog.setOnClickPAListener(new PrivacyAgreementDialog.OnClickPAListener() {
                @Override
                public void onClick(int pos) {
                    // Button 0 confirms agreement to the server; 1 and 2 open the user agreement
                    // and the privacy policy in the in-app web screen with fixed titles; any other
                    // index does nothing.
                    switch (pos) {
                        case 0:
                            HttpUtils.requestConfirmation();
                            break;
                        case 1:
                            startActivity(new Intent(getContext(), ToolsDescActivity.class)
                                    .putExtra("url", String.format("%s%s", "https://webh5.app.example/", "apph5/pages/agreement_reg.html")).putExtra("title", "用户协议"));
                            break;
                        case 2:
                            startActivity(new Intent(getContext(), ToolsDescActivity.class)
                                    .putExtra("url", String.format("%s%s", "https://webh5.app.example/", "apph5/pages/agreement/android_pri.html")).putExtra("title", "隐私政策"));
                            break;
                    }
                }
            });
            dialog.showDialog();
        }
    }

    /**
     * 是否该显示异形图弹窗
     *
     * @param aline 异形图json数据
     * @return 能或否
     */
    private boolean canShowAlineAdDialog(com.alibaba.fastjson.JSONObject aline) {
        // The stored image URL identifies the current pop-up ad. The same image is allowed while
        // the first-show flag is set and fewer than 3 showings are counted; a new image resets the
        // flag to true and the count to 0, records itself, and is allowed. Neither the flag nor
        // the count is changed on the same-image path here.
        if (TextUtils.equals(SystemSPCache.getInstance().getAlinieAdImgUrl(), aline.getString("img"))) {
            if (SystemSPCache.getInstance().isFirstShowAlinieAd() && SystemSPCache.getInstance().getShowAlineAdNum() < 3) {
                return true;
            } else {
                return false;
            }
        } else {
            // Resetting before storing the new URL means the next call sees the same image with
            // fresh counters.
            SystemSPCache.getInstance().setFirstShowAlinieAd(true);
            SystemSPCache.getInstance().setShowAlineAdNum(0);
            SystemSPCache.getInstance().setAlinieAdImgUrl(aline.getString("img"));
            return true;
        }
    }

    /**
     * 初始化培训数据
     */
    private void initTring(final List<TrainModel> tringdta) {
        // Training rows go into the list view named lv_party; the adapter is given mode 0.
        TrainAdapter adapter = new TrainAdapter(getActivity(), tringdta, 0);
        lv_party.setAdapter(adapter);
        lv_party.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map<String, Object> objectMap = new HashMap<>();
                // Clicks read from the list captured here, so a later load with a new list must
                // also replace this listener, which initTring does.
                objectMap.put("trainId", tringdta.get(position).getId());
                Track.trackActionEventObject(getContext(), "homepage_rmpx_click_item", objectMap);
                startActivity(new Intent(getActivity(), DetailsActivity.class).putExtra("type", 0).putExtra("school", tringdta.get(position).getSchool_name()).putExtra("date", tringdta.get(position).getStart_time()).putExtra("h5Ver", tringdta.get(position).getH5Ver()).putExtra("id", tringdta.get(position).getId()));
            }
        });
    }


    /**
     * 初始化职位  继承(父类,适配器)
     */
    private void initJob(final List<HomeJobModel> jobdatas) {
        // MyAdapter inflates item_group_corp_job and splits the work between findItemView and
        // setView. The Holder is what passes view references from one to the other.
        MyAdapter<HomeJobModel> mAdapter = new MyAdapter<HomeJobModel>(getActivity(), jobdatas, R.layout.item_group_corp_job) {
            @Override
            protected Object findItemView(View view) {
                // The object returned here is what setView receives as itemView and casts to
                // Holder, so both methods must use the same Holder type.
                Holder holder = new Holder();
                holder.mJobInfo1 = (TextView) view.findViewById(R.id.job_info1);
                holder.mJobInfo2 = (TextView) view.findViewById(R.id.job_info2);
                holder.mTvCompanyName = (TextView) view.findViewById(R.id.job_company);
                holder.mTvCreateDate = (TextView) view.findViewById(R.id.job_update_time);
                holder.mTvSalaryRangeName = (TextView) view.findViewById(R.id.jab_salary);
                holder.mTvAuditStatus = (TextView) view.findViewById(R.id.tv_audit_status);
                holder.mShowNums = (TextView) view.findViewById(R.id.show_nums);
                holder.mRvWelfare = (RecyclerView) view.findViewById(R.id.rv_welfare);
                return holder;
            }

            @Override
            protected void setView(int position, Object itemView, List<HomeJobModel> mList) {
                // Gets the model by position from the list the adapter was built with.
                Holder holder = (Holder) itemView;
                HomeJobModel jobModel = mList.get(position);

                // The position code is turned into a display name through the cached code-to-name
                // map; an empty code gives an empty line.
                holder.mJobInfo1.setText(String.format("%s", StringUtils.isEmpty(jobModel.getCurrent_position()) ? "" :
                        CacheMemory.getInstance().getJobCacheInfo().getCode2name().get(jobModel.getCurrent_position())));
                // Joins route, certificate level and ship type, each followed by " | ", then the
                // tonnage. An empty field drops its part along with its separator. For example,
                // route "R", empty level, type "S" and tonnage "T" give "R | S | T"; with an empty
                // tonnage the text ends in "S | ".
                holder.mJobInfo2.setText(String.format("%s%s%s%s", StringUtils.isEmpty(jobModel.getCert_ship_route()) ? "" :
                                String.format("%s | ", CacheMemory.getInstance().getCertShipRoute().get(jobModel.getCert_ship_route())),
                        StringUtils.isEmpty(jobModel.getCert_level()) ? "" :
                                String.format("%s | ", CacheMemory.getInstance().getCertLevel().get(jobModel.getCert_level())),
                        StringUtils.isEmpty(jobModel.getShip_type()) ? "" :
                                String.format("%s | ", CacheMemory.getInstance().getShipTypeCacheInfo().getCode2name().get(jobModel.getShip_type())),
                        StringUtils.isEmpty(jobModel.getTonnage_name()) ? "" : jobModel.getTonnage_name()));
                holder.mTvSalaryRangeName.setText(!StringUtils.isEmpty(jobModel.getSalary_range_name()) ? jobModel.getSalary_range_name() : "");
                holder.mTvCompanyName.setText(jobModel.getCompany_name());
                if (!StringUtils.isEmpty(jobModel.getUpdated_at())) {
                    holder.mTvCreateDate.setText(jobModel.getUpdated_at());
                }
                //浏览次数
                holder.mShowNums.setText(String.format("浏览次数：%s", TextUtils.isEmpty(jobModel.getShow_nums()) ? "0" : jobModel.getShow_nums()));

                //根据审核状态显示标识
                if (jobModel.getAudit_status() == 1) {
                    // Audit status 1 shows the badge; any other value hides it, which also clears
                    // a badge left on a recycled row.
                    holder.mTvAuditStatus.setVisibility(View.VISIBLE);
                }else {
                    holder.mTvAuditStatus.setVisibility(View.GONE);
                }

                // Each bind gives the row's welfare list a new horizontal layout manager and a new
                // adapter built from this job's benefit names.
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.mRvWelfare.setLayoutManager(layoutManager);
                holder.mRvWelfare.setHasFixedSize(true);
                WelfareAdapter welfareAdapter = new WelfareAdapter(R.layout.welfare_item_view, jobModel.getJob_benefits_name());
                holder.mRvWelfare.setAdapter(welfareAdapter);
            }

            // Holds the view references that findItemView looks up once per row, so setView does
            // not search the row again.
            class Holder {
                private TextView mJobInfo1;
                private TextView mJobInfo2;
                private TextView mTvCreateDate;
                private TextView mTvSalaryRangeName;
                private TextView mTvCompanyName;
                private TextView mTvAuditStatus;
                private TextView mShowNums;
                private RecyclerView mRvWelfare;
            }
        };
        // lv_job is shared with initcv, so whichever of the two runs last owns its adapter and
        // click listener.
        lv_job.setAdapter(mAdapter);
        lv_job.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("zwPosition", position);
                // Logs the row position and job id, then opens the web job page from the
                // "job_detail" key with uid and id sent as strings, from 1 and show_firm_dialog 1.
                params.put("zwId", jobdatas.get(position).getId());
                Track.trackActionEventObject(getContext(), "homepage_tjzw_click_item", params);
                startActivity(new Intent(getContext(), AppToWebActivity.class)
                        .putExtra("uid", "" + jobdatas.get(position).getUid())
                        .putExtra("url", AndroidUtils.getStringByKey(getContext(), "job_detail"))
                        .putExtra("from", 1)
                        .putExtra("id", "" + jobdatas.get(position).getId())
                        .putExtra("show_firm_dialog", 1));
            }
        });
    }

    /**
     * 初始化人才数据
     */
    private void initcv(final List<JobHuntingModel> datacv) {
        // Replaces the job adapter on the same list with résumé rows when the response type is
        // "2".
        JobHuntingAdapter adapt = new JobHuntingAdapter(getActivity(), datacv);
        // Unlike the job branch, this runs even for an empty résumé list, leaving the section with
        // no rows.
        lv_job.setAdapter(adapt);
        lv_job.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("jlPosition", position);
                params.put("jlId", datacv.get(position).getId());
                Track.trackActionEventObject(getContext(), "homepage_tjjl_click_item", params);
                startActivity(new Intent(getActivity(), DetailPersonalHomeActivity.class).putExtra("id", datacv.get(position).getId()));
            }
        });

    }

    @Override
    public void onClick(View view) {
        // The four topic labels share one path that only differs in which label's text is read.
        switch (view.getId()) {
            case R.id.them_1:
            case R.id.them_2:
            case R.id.them_3:
            case R.id.them_4:
                String theme = "";
                if (view.getId() == R.id.them_1) {
                    // Labels hold "#name#", so split("#") gives an empty first element and the
                    // name second. For example, "#Sailing#" becomes ["", "Sailing"], and index 1
                    // is "Sailing".
                    theme = tv_1.getText().toString().split("#")[1];
                } else if (view.getId() == R.id.them_2) {
                    theme = tv_2.getText().toString().split("#")[1];
                } else if (view.getId() == R.id.them_3) {
                    theme = tv_3.getText().toString().split("#")[1];
                } else if (view.getId() == R.id.them_4) {
                    theme = tv_4.getText().toString().split("#")[1];
                }
                // The recovered topic name is logged and then passed to the topic screen as
                // "theme".
                HashMap<String, Object> param = new HashMap<>();
                param.put("rmhtName", theme);
                Track.trackActionEventObject(getContext(), "homepage_rmht_click_item", param);
                Intent intent = new Intent(getActivity(), CircleTopicActivity.class);
                intent.putExtra("theme", theme);
                startActivity(intent);
                break;
            case R.id.cb_good:  //点赞
                int position = (int) view.getTag();
                break;
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Adds the time since the stored start mark to the persisted total use time, only in
        // custom-regular mode and only once a start mark exists (greater than 0).
        if (AppUtils.canShowCustomRegular() && CacheMemory.getInstance().getStartTime() > 0) {
            SystemSPCache.getInstance().setCountUseTime(SystemSPCache.getInstance().getCountUseTime() + (System.currentTimeMillis() - CacheMemory.getInstance().getStartTime()));
            // Moving the mark to now makes the next resume add only the new interval. For example,
            // a mark 10,000 ms old adds 10,000 ms, and an immediate second resume adds about 0.
            CacheMemory.getInstance().setStartTime(System.currentTimeMillis());
            Log.i("wwj", "onResume: " + SystemSPCache.getInstance().getCountUseTime());
        }

    }

    /**
     * Shows the server's message as a toast, then asks for the company VIP configuration again
     * through MainActivity.
     */
    public void updateVip(ResponseItem<List<JsonObject>> response) {
        showToast(response.getInfo());
        HttpUtils.requestCompanyVipConfig((MainActivity) getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK returns switch tabs: the training recommendation leads to pager page 2
        // and the job recommendation to page 1. Other results and codes fall through with no
        // change.
        if (requestCode == REQUEST_CODE_TRAIN && resultCode == Activity.RESULT_OK) {
            ((MainActivity) getActivity()).setFragmentSkipInterface(new MainActivity.FragmentSkipInterface() {
                @Override
                public void gotoFragment(ViewPager2 viewPager2, ArrayList<Fragment> MainFragments) {
                    // As in the click handlers, the callback is registered first and
                    // skipToFragment is called after it.
                    viewPager2.setCurrentItem(2);
                }
            });
            ((MainActivity) getActivity()).skipToFragment();
        } else if (requestCode == REQUEST_CODE_JOB && resultCode == Activity.RESULT_OK) {
            ((MainActivity) getActivity()).setFragmentSkipInterface(new MainActivity.FragmentSkipInterface() {
                @Override
                public void gotoFragment(ViewPager2 viewPager2, ArrayList<Fragment> MainFragments) {
                    // The job result goes to page 1, the same page the type "2" job button selects
                    // directly.
                    viewPager2.setCurrentItem(1);
                }
            });
            ((MainActivity) getActivity()).skipToFragment();
        }

    }
}
