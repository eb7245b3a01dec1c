/*
 * Runs the home-screen fragment. One GET request on "v3/config/member" fills four icon sections,
 * several ad slots, the top and bottom banners, the training and job lists, the search keywords
 * and an unfinished-order prompt. Its success handler ends by calling initnewdata, which fetches
 * the feed categories and builds the tabbed ViewPager from the lists the first request filled, so
 * the two requests must run in that order. Click listeners registered once in initView read fields
 * that later loads overwrite, so each click acts on the most recently loaded values.
 * Pull-to-refresh repeats the same chain with isRefresh set, which makes initnewdata update the
 * existing pager adapter instead of attaching a new one.
 */
package com.evrero.hhej.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.evrero.hhej.MyApplication;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.MainActivity;
import com.evrero.hhej.activity.order.OrderDetailActivity;
import com.evrero.hhej.activity.order.OrderLogWebNewActivity;
import com.evrero.hhej.activity.pay.CheckPayActivityGeneral;
import com.evrero.hhej.activity.pay.TrainPayActivity;
import com.evrero.hhej.activity.shippingtools.ToolsDescActivity;
import com.evrero.hhej.activity.shippingtools.ToolsDescActivityNew;
import com.evrero.hhej.activity.traincertigicate.TrainSearchActivity;
import com.evrero.hhej.activity.traincertigicate.TrainingCertificateActivity;
import com.evrero.hhej.adapter.HomeCenterGridAdater;
import com.evrero.hhej.adapter.HomeCenterGridAdater2;
import com.evrero.hhej.adapter.HomeCenterGridAdater3;
import com.evrero.hhej.adapter.HomeCenterGridAdater4;
import com.evrero.hhej.adapter.NoScrollViewPagerAdapter;
import com.evrero.hhej.adapter.WelfareAdapter;
import com.evrero.hhej.cache.CacheMemory;
import com.evrero.hhej.cache.acache.ACache;
import com.evrero.hhej.cache.spcache.SystemSPCache;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.dialog.AlineImgDialog;
import com.evrero.hhej.dialog.IconMoreDialog;
import com.evrero.hhej.dialog.PerfectInfoDialog;
import com.evrero.hhej.dialog.VipImgDialog;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.BannerModel;
import com.evrero.hhej.model.HomeJobModel;
import com.evrero.hhej.model.SupplementsOrderBean;
import com.evrero.hhej.model.TrainModel;
import com.evrero.hhej.model.basicdata.HomeCenterItemModel;
import com.evrero.hhej.network.HttpUtils;
import com.evrero.hhej.network.ResponseItem;
import com.evrero.hhej.track.Track;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.AppUtils;
import com.evrero.hhej.util.Constants;
import com.evrero.hhej.util.GotoYZFUtil;
import com.evrero.hhej.util.Random32Utils;
import com.evrero.hhej.util.ScreenUtils;
import com.evrero.hhej.util.TimeUtils;
import com.evrero.hhej.util.ToastUtils;
import com.evrero.hhej.view.CustomProgressDialog;
import com.evrero.hhej.widget.DragFloatActionButton;
import com.evrero.hhej.widget.SuperSwipeRefreshLayout;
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

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Most fields are written by the network callbacks in initData and initnewdata and read later by
 * listeners registered in initView. A listener built before any data arrives still sees current
 * values when it fires, because it reads the fields at click time rather than capturing them.
 */
public class HomeFragmentNew1 extends MyBaseFragment{
    /**
     * Only onActivityResult compares these codes: 0x100 (256) switches MainActivity's pager to
     * page 2 and 0x101 (257) switches it to page 1, and only when the result is RESULT_OK.
     */
    private static final int REQUEST_CODE_TRAIN = 0x100;
    private static final int REQUEST_CODE_JOB = 0x101;
    /**
     * Static, so every instance of this fragment shares it. onResume assigns a fresh UUID each
     * time, and every analytics point sent until the next resume carries that same id. Clicks
     * within one visit are therefore grouped, and onPause closes the visit with the same value.
     */
    public static String action_rand_id;
    /**
     * The top banner shows the single index_top_image picture. index_bottom shows the single
     * index_bottom picture and is hidden when the response has none.
     */
    private Banner banner;
    private Banner index_bottom;

    private LinearLayout home_search_ll;

    private ImageView image_view_home_train;

    /**
     * Horizontal list of search keywords. Each successful load sets a new WelfareAdapter on it, so
     * earlier keyword adapters are dropped.
     */
    private RecyclerView mRecyclerView;
    /**
     * Built in initView as non-cancellable. Only the network callbacks dismiss it, so the user
     * cannot close it while a load is running.
     */
    private CustomProgressDialog mProgressDialog;
    private SuperSwipeRefreshLayout mSwipeRefreshLayout;
    private ImageView adleft;
    private ImageView adcenter;
    private ImageView adright;
    private LinearLayout top_line;
    private TextView tv_tab;
    private AppBarLayout appbarlayout;
    private TabLayout tabLayout;

    private ViewPager viewPager;

    private LinearLayout center_lay1;
    private LinearLayout center_lay2;
    private LinearLayout center_lay3;
    private LinearLayout center_lay4;

    /**
     * Each of the four adapters is built over the matching iconcenterdataN list. The load callback
     * refills that same list object in place and then notifies the adapter.
     */
    private HomeCenterGridAdater homeCenterGridAdater1;
    private HomeCenterGridAdater2 homeCenterGridAdater2;
    private HomeCenterGridAdater3 homeCenterGridAdater3;
    private HomeCenterGridAdater4 homeCenterGridAdater4;
    private RecyclerView home_center1;
    private RecyclerView home_center2;
    private RecyclerView home_center3;
    private RecyclerView home_center4;
    /**
     * Each overlay sits at the right edge of one icon row. It stays visible while the row can
     * still scroll further right and is hidden once the last item is fully on screen.
     */
    private LinearLayout cover_lay_right1;
    private LinearLayout cover_lay_right2;
    private LinearLayout cover_lay_right3;
    private LinearLayout cover_lay_right4;

    /**
     * Raw list holding the one top-banner image URL. initTopBanner replaces it each time it runs.
     */
    private List bannerImgList;
    /**
     * Replaced with a new empty list at the start of every initData and filled from
     * adverList.index_banner. It is then handed to the pager adapter, so each refresh passes a
     * fresh list rather than appending to the old one.
     */
    private List<BannerModel> data1 = new ArrayList<>();
    /**
     * Top-level icon sections parsed from indexIconV2. Only indexes 0 to 3 are shown, and each of
     * those supplies its children_list to iconcenterdata1 through iconcenterdata4.
     */
    private List<HomeCenterItemModel> iconcenterdata = new ArrayList<>();
    /**
     * Children of section 0. It is cleared and refilled only when the response contains at least
     * one section, so with an empty indexIconV2 the previous icons remain on screen.
     */
    private List<HomeCenterItemModel> iconcenterdata1 = new ArrayList<>();
    private List<HomeCenterItemModel> iconcenterdata2 = new ArrayList<>();
    private List<HomeCenterItemModel> iconcenterdata3 = new ArrayList<>();
    private List<HomeCenterItemModel> iconcenterdata4 = new ArrayList<>();

    private ImageView img_advertisement;

    private ImageView center_img1;
    private ImageView center_img2;
    private ImageView center_img3;
    private ImageView center_img4;

    private LinearLayout member_layout;
    private TextView member_info;

    /**
     * Stays 0 until a prompt is shown. The member_layout click handles 1 as the supplement-payment
     * path and sends any other value, including 0 and 2, to the sign_require page with
     * further_token.
     */
    private int showtype=0;//1：补款提示，2：其他未完成订单提示
    /**
     * Set only when incomplete_scene is 3. It is passed to the sign_require page when the prompt
     * is tapped.
     */
    private String further_token;
    /**
     * After a supplement prompt is built, this list holds exactly one bean, because it is cleared
     * before the add. The member_layout click reads only element 0.
     */
    private List<SupplementsOrderBean> supplementsOrderBeanList=new ArrayList<>();
    private int isnexttoendpay=0;//0:支付订单,1:尾款支付订单
    private boolean isshoworderpay=true;//是否显示订单提示
    /**
     * Starts true and becomes false once a response reports can_supplement "0". No shown code sets
     * it back to true. While false, tapping the prompt shows an information dialog instead of any
     * payment screen.
     */
    private boolean iscan_supplement=true;
    /**
     * Copied from has_order_goods. A value of 1 selects the order-log web page or the general pay
     * screen; any other value selects the order detail screen or the training pay screen.
     */
    private int hasordergoods;
    /**
     * Web page that the supplement prompt opens when hasordergoods is 1 and isnexttoendpay is 0.
     */
    private String goh5url;

    /**
     * Each ad slot keeps three values taken from element 0 of its adverList array: the target URL,
     * the id used in h5position strings, and the go_type kept in leftgotype, centergotype or
     * rightgotype. When a response omits the array, the slot keeps the values from the previous
     * load.
     */
    private String ad_left_url;
    private String ad_left_url_id;

    private String ad_center_url;
    private String ad_center_url_id;

    private String ad_right_url;
    private String ad_right_url_id;

    /**
     * Written only when index_top_image has a non-empty url. If it is still null, tapping the top
     * banner does nothing.
     */
    private String ad_top_url;
    private String ad_top_url_id;

    /**
     * Created once, on the first successful category load. Later loads reuse it and push new data
     * through setNewFragments.
     */
    private NoScrollViewPagerAdapter pagerAdapter;

    /**
     * Set by the pull-to-refresh handler and cleared in initnewdata's success handler. While true,
     * the first request also caches bottomIcon and the pager is updated instead of being attached
     * again.
     */
    private boolean isRefresh=false;
    /**
     * Flips on every pull, so only alternate pulls reload. Pull 1 reloads and sets it true; pull 2
     * only shows a toast and resets it; pull 3 reloads again.
     */
    private boolean isfirstRefresh=false;
    /**
     * go_type of each middle ad. A value of 6 means the URL is first exchanged for a login URL;
     * any other value opens the URL directly in ToolsDescActivity.
     */
    private int leftgotype;
    private int centergotype;
    private int rightgotype;

    private TextView order_day_num;
    private TextView train_num_tv;
    private TextView zc_tv;
    private TextView bz_tv;
    private TextView ztj_tv;
    private TextView spx_tv;

    /**
     * True when the last load parsed at least one job. It is passed to the pager adapter together
     * with the job list.
     */
    private boolean hasjob=true;

    /**
     * These are set only when remain_train_count or remain_job_count is greater than 0. Otherwise
     * they keep the previous value, which is null before the first positive count.
     */
    private String train_all_num;
    private String job_all_num;

    /**
     * Both animations are built on first use and then kept in these fields. See enterAnimation and
     * exitAnimation for what a second call does.
     */
    private Animation mEnterAnim;
    private Animation mExitAnim;

    private static final long ONE_DAYS = 24 * 60 * 60 * 1000;

    private static final long TWO_DAYS = 2 * 24 * 60 * 60 * 1000;

    private static final long SEVEN_DAYS = 7 * 24 * 60 * 60 * 1000;

    /**
     * Training and job lists are cleared and refilled in place on each load, then passed to the
     * pager adapter.
     */
    private List<TrainModel> tringdata=new ArrayList<>();
    private List<HomeJobModel> tempdata=new ArrayList<>();

    /**
     * Parallel lists: index i of categoryarray holds the id, as a string, of the category whose
     * title is at index i of titlearray. updateTabView depends on that alignment to turn a tab
     * title into its id.
     */
    List<String> titlearray = new ArrayList<>();
    List<String> categoryarray = new ArrayList<>();

    /**
     * initView must run before initData, because initData immediately uses mSwipeRefreshLayout and
     * mProgressDialog, which only initView assigns.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.collapsingtoolbarlayout_new, container, false);
        initView(itemView);
        initData();
        return itemView;
    }

    /**
     * 页面统计
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Sends a page-view event and a unique-visitor event each time the host reports this page
        // as visible to the user.
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            Track.trackActionEvent(getContext(),"homepage_pv");
            Track.trackActionEventUV(getContext(),"homepage_UV");
        }
    }

    /**
     * Reports whether the last item is completely visible. With no items,
     * findLastCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION (-1) and
     * getItemCount() - 1 is also -1, so an empty or not yet laid-out row counts as being at the
     * end. Example: 6 items with item 5 fully shown gives 5 == 5, so the result is true.
     */
    protected boolean isSlideToBottom(LinearLayoutManager recyclerView) {
        int totalItemCount = recyclerView.getChildCount(); //当前可见的子view个数
        int totalCount = recyclerView.getItemCount(); //总item个数
        int lastVisibleItem = recyclerView.findLastCompletelyVisibleItemPosition(); //最后一个完全可见的item位置
        return lastVisibleItem == totalCount -1;
    }


    /**
     * Looks up every view and wires all listeners once per created view. Data arrives later
     * through initData, so every listener here reads fields at click time rather than values
     * captured now.
     */
    private void initView(View itemView) {
        // Touching outside the dialog and pressing back cannot dismiss it. It closes only when a
        // request finishes.
        mProgressDialog = new CustomProgressDialog(getContext(), R.style.progressdialog, R.layout.progress_dialog);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);
        mSwipeRefreshLayout = (SuperSwipeRefreshLayout) itemView.findViewById(R.id.swipeRefreshLayout);
        // Pull-to-refresh alternates between reloading and a no-op. See isfirstRefresh for the
        // sequence. The reload sets isRefresh so that the load callbacks update the existing pager
        // instead of rebuilding it.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // On the no-op pull the spinner is stopped here, because no request will be made
                // to stop it.
                if (isfirstRefresh) {
                    ToastUtils.makeText("刷新已完成");
                    mSwipeRefreshLayout.setRefreshing(false);
                    isfirstRefresh = false;
                } else {
                    isfirstRefresh = true;
                    isRefresh = true;
                    initData();
                }

                // Posted so it runs after layout, when the CoordinatorLayout params already carry
                // the AppBarLayout behavior. The callback lets the app bar be dragged by touch at
                // all times. appbarlayout is assigned further down, but this code runs only when a
                // refresh fires, by which time the field is set.
                appbarlayout.post(new Runnable() {
                    @Override
                    public void run() {
                        CoordinatorLayout.LayoutParams
                                params =
                                (CoordinatorLayout.LayoutParams) appbarlayout.getLayoutParams();
                        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
                        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                            @Override
                            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                                return true;
                            }
                        });
                    }
                });

            }
        });
        // These lookups come after the refresh listener is registered. That order works because
        // the listener reads appbarlayout only when a refresh fires.
        appbarlayout = itemView.findViewById(R.id.appbarlayout);
        tabLayout = itemView.findViewById(R.id.community_container_tab_layout);
        viewPager = itemView.findViewById(R.id.vp);
        top_line = itemView.findViewById(R.id.top_line);

        // Links pull-to-refresh to the app bar position: refreshing is allowed only when the bar
        // is fully expanded, so a pull does not compete with collapsing the bar.
        appbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means fully expanded. The next branch treats abs(offset) >= total
                // scroll range as fully collapsed; for example, with a range of 300 px, an offset
                // of -300 shows top_line. Any offset in between disables refresh and hides
                // top_line.
                if (verticalOffset == 0) {
                    top_line.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setEnabled(true);
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    //折叠状态
                    top_line.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setEnabled(false);
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    //中间状态
                    top_line.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setEnabled(false);
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        banner = itemView.findViewById(R.id.main_banner);

        index_bottom = itemView.findViewById(R.id.index_bottom);


        img_advertisement = itemView.findViewById(R.id.img_advertisement);

        center_lay1 = itemView.findViewById(R.id.center_lay1);
        center_lay2 = itemView.findViewById(R.id.center_lay2);
        center_lay3 = itemView.findViewById(R.id.center_lay3);
        center_lay4 = itemView.findViewById(R.id.center_lay4);

        center_img1 = itemView.findViewById(R.id.center_img1);
        center_img2 = itemView.findViewById(R.id.center_img2);
        center_img3 = itemView.findViewById(R.id.center_img3);
        center_img4 = itemView.findViewById(R.id.center_img4);

        home_center1 = itemView.findViewById(R.id.home_center1);
        home_center2 = itemView.findViewById(R.id.home_center2);
        home_center3 = itemView.findViewById(R.id.home_center3);
        home_center4 = itemView.findViewById(R.id.home_center4);

        cover_lay_right1 = itemView.findViewById(R.id.cover_lay_right1);
        cover_lay_right2 = itemView.findViewById(R.id.cover_lay_right2);
        cover_lay_right3 = itemView.findViewById(R.id.cover_lay_right3);
        cover_lay_right4 = itemView.findViewById(R.id.cover_lay_right4);

        // The first of four icon rows, all set up the same way: a horizontal LinearLayoutManager
        // and an adapter over the matching iconcenterdataN list, filled later by initData.
        home_center1.setHasFixedSize(true);
        LinearLayoutManager centerlay1=new LinearLayoutManager(getContext());
        centerlay1.setOrientation(RecyclerView.HORIZONTAL);
        home_center1.setLayoutManager(centerlay1);
        homeCenterGridAdater1 = new HomeCenterGridAdater(getContext(), iconcenterdata1);
        home_center1.setAdapter(homeCenterGridAdater1);


        // A tap first sends an analytics point with the icon id. A parent icon (has_children == 1)
        // opens IconMoreDialog with its children. A leaf icon is routed directly, through gettitck
        // when its path needs a ticket, otherwise straight to gotonextwebview.
        homeCenterGridAdater1.setMyOnItemClickListener(new HomeCenterGridAdater.MyOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // fastjson serializes the map to a JSON object holding the icon id, which is sent
                // as the point's payload.
                Map<String, Object> map=new HashMap<>();
                map.put("id",iconcenterdata1.get(position).getId());
                String jsonaction= JSON.toJSONString(map);
                HttpUtils.putPoint("tj_index_icon_click","首页-功能区-icon-点击","nav_001",action_rand_id,"hyej_click",jsonaction);
                if (iconcenterdata1.get(position).getHas_children() == 1) {
                    List<HomeCenterItemModel> moreiconlist = iconcenterdata1.get(position).getChildren_list();
                    // getdelta2 supplies the horizontal spacing for the dialog's grid, and the
                    // icon name is passed as the dialog's title text.
                    IconMoreDialog iconMoreDialog = new IconMoreDialog(getContext(), iconcenterdata1.get(position).getChildren_list(), getdelta2(), iconcenterdata1.get(position).getIcon_name());
                    iconMoreDialog.setOnClickListener(new IconMoreDialog.OnClickListener() {
                        @Override
                        public void onClick(int positionindex) {
                            String go_path;
                            // A null or empty go_path becomes "" so that the contains check below
                            // cannot fail on null.
                            if (!TextUtils.isEmpty(moreiconlist.get(positionindex).getGo_conf().getGo_path())) {
                                go_path = moreiconlist.get(positionindex).getGo_conf().getGo_path();
                            } else {
                                go_path = "";
                            }
                            // A path with the literal "{ticket}" placeholder needs a ticket from
                            // the server first. gettitck fetches it and then calls gotonextwebview
                            // with it; other paths go straight through with an empty ticket.
                            if (go_path.contains("{ticket}")) {
                                gettitck(moreiconlist, positionindex);
                            } else {
                                gotonextwebview(moreiconlist, positionindex, "");
                            }
                        }
                    });
                    iconMoreDialog.showDialog();

                } else {
                    String go_path;
                    // Leaf icon: the same null-to-empty and ticket check as in the dialog branch,
                    // applied to this row's list at the tapped position.
                    if (!TextUtils.isEmpty(iconcenterdata1.get(position).getGo_conf().getGo_path())) {
                        go_path = iconcenterdata1.get(position).getGo_conf().getGo_path();
                    } else {
                        go_path = "";
                    }
                    if (go_path.contains("{ticket}")) {
                        gettitck(iconcenterdata1, position);
                    } else {
                        gotonextwebview(iconcenterdata1, position, "");
                    }
                }
            }
        });

        // Second row. It mirrors row 1 exactly, but uses iconcenterdata2 and
        // HomeCenterGridAdater2.
        home_center2.setHasFixedSize(true);
        LinearLayoutManager centerlay2=new LinearLayoutManager(getContext());
        centerlay2.setOrientation(RecyclerView.HORIZONTAL);
        home_center2.setLayoutManager(centerlay2);
        homeCenterGridAdater2 = new HomeCenterGridAdater2(getContext(), iconcenterdata2);
        home_center2.setAdapter(homeCenterGridAdater2);


        // Same tap flow as row 1: analytics, then dialog for parents and routing for leaves, with
        // every lookup reading iconcenterdata2.
        homeCenterGridAdater2.setMyOnItemClickListener(new HomeCenterGridAdater2.MyOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Map<String, Object> map=new HashMap<>();
                map.put("id",iconcenterdata2.get(position).getId());
                String jsonaction= JSON.toJSONString(map);
                HttpUtils.putPoint("tj_index_icon_click","首页-功能区-icon-点击","nav_001",action_rand_id,"hyej_click",jsonaction);

                if (iconcenterdata2.get(position).getHas_children() == 1) {
                    List<HomeCenterItemModel> moreiconlist = iconcenterdata2.get(position).getChildren_list();
                    IconMoreDialog iconMoreDialog = new IconMoreDialog(getContext(), iconcenterdata2.get(position).getChildren_list(), getdelta2(), iconcenterdata2.get(position).getIcon_name());
                    iconMoreDialog.setOnClickListener(new IconMoreDialog.OnClickListener() {
                        @Override
                        public void onClick(int positionindex) {
                            String go_path;
                            if (!TextUtils.isEmpty(moreiconlist.get(positionindex).getGo_conf().getGo_path())) {
                                go_path = moreiconlist.get(positionindex).getGo_conf().getGo_path();
                            } else {
                                go_path = "";
                            }
                            if (go_path.contains("{ticket}")) {
                                gettitck(moreiconlist, positionindex);
                            } else {
                                gotonextwebview(moreiconlist, positionindex, "");
                            }
                        }
                    });
                    iconMoreDialog.showDialog();

                } else {
                    String go_path;
                    if (!TextUtils.isEmpty(iconcenterdata2.get(position).getGo_conf().getGo_path())) {
                        go_path = iconcenterdata2.get(position).getGo_conf().getGo_path();
                    } else {
                        go_path = "";
                    }
                    if (go_path.contains("{ticket}")) {
                        gettitck(iconcenterdata2, position);
                    } else {
                        gotonextwebview(iconcenterdata2, position, "");
                    }
                }
            }
        });


        // Third row. It mirrors row 1, using iconcenterdata3 and HomeCenterGridAdater3.
        home_center3.setHasFixedSize(true);
        LinearLayoutManager centerlay3=new LinearLayoutManager(getContext());
        centerlay3.setOrientation(RecyclerView.HORIZONTAL);
        home_center3.setLayoutManager(centerlay3);
        homeCenterGridAdater3 = new HomeCenterGridAdater3(getContext(), iconcenterdata3);
        home_center3.setAdapter(homeCenterGridAdater3);


        // Same tap flow as row 1, with every lookup reading iconcenterdata3.
        homeCenterGridAdater3.setMyOnItemClickListener(new HomeCenterGridAdater3.MyOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Map<String, Object> map=new HashMap<>();
                map.put("id",iconcenterdata3.get(position).getId());
                String jsonaction= JSON.toJSONString(map);
                HttpUtils.putPoint("tj_index_icon_click","首页-功能区-icon-点击","nav_001",action_rand_id,"hyej_click",jsonaction);
                if (iconcenterdata3.get(position).getHas_children() == 1) {
                    List<HomeCenterItemModel> moreiconlist = iconcenterdata3.get(position).getChildren_list();
                    IconMoreDialog iconMoreDialog = new IconMoreDialog(getContext(), iconcenterdata3.get(position).getChildren_list(), getdelta2(), iconcenterdata3.get(position).getIcon_name());
                    iconMoreDialog.setOnClickListener(new IconMoreDialog.OnClickListener() {
                        @Override
                        public void onClick(int positionindex) {
                            String go_path;
                            if (!TextUtils.isEmpty(moreiconlist.get(positionindex).getGo_conf().getGo_path())) {
                                go_path = moreiconlist.get(positionindex).getGo_conf().getGo_path();
                            } else {
                                go_path = "";
                            }
                            if (go_path.contains("{ticket}")) {
                                gettitck(moreiconlist, positionindex);
                            } else {
                                gotonextwebview(moreiconlist, positionindex, "");
                            }
                        }
                    });
                    iconMoreDialog.showDialog();

                } else {
                    String go_path;
                    if (!TextUtils.isEmpty(iconcenterdata3.get(position).getGo_conf().getGo_path())) {
                        go_path = iconcenterdata3.get(position).getGo_conf().getGo_path();
                    } else {
                        go_path = "";
                    }
                    if (go_path.contains("{ticket}")) {
                        gettitck(iconcenterdata3, position);
                    } else {
                        gotonextwebview(iconcenterdata3, position, "");
                    }
                }
            }
        });


        // Fourth row. It mirrors row 1, using iconcenterdata4 and HomeCenterGridAdater4.
        home_center4.setHasFixedSize(true);
        LinearLayoutManager centerlay4=new LinearLayoutManager(getContext());
        centerlay4.setOrientation(RecyclerView.HORIZONTAL);
        home_center4.setLayoutManager(centerlay4);
        homeCenterGridAdater4 = new HomeCenterGridAdater4(getContext(), iconcenterdata4);
        home_center4.setAdapter(homeCenterGridAdater4);


        // Same tap flow as row 1, with every lookup reading iconcenterdata4.
        homeCenterGridAdater4.setMyOnItemClickListener(new HomeCenterGridAdater4.MyOnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                Map<String, Object> map=new HashMap<>();
                map.put("id",iconcenterdata4.get(position).getId());
                String jsonaction= JSON.toJSONString(map);
                HttpUtils.putPoint("tj_index_icon_click","首页-功能区-icon-点击","nav_001",action_rand_id,"hyej_click",jsonaction);

                if (iconcenterdata4.get(position).getHas_children() == 1) {
                    List<HomeCenterItemModel> moreiconlist = iconcenterdata4.get(position).getChildren_list();
                    IconMoreDialog iconMoreDialog = new IconMoreDialog(getContext(), iconcenterdata4.get(position).getChildren_list(), getdelta2(), iconcenterdata4.get(position).getIcon_name());
                    iconMoreDialog.setOnClickListener(new IconMoreDialog.OnClickListener() {
                        @Override
                        public void onClick(int positionindex) {
                            String go_path;
                            if (!TextUtils.isEmpty(moreiconlist.get(positionindex).getGo_conf().getGo_path())) {
                                go_path = moreiconlist.get(positionindex).getGo_conf().getGo_path();
                            } else {
                                go_path = "";
                            }
                            if (go_path.contains("{ticket}")) {
                                gettitck(moreiconlist, positionindex);
                            } else {
                                gotonextwebview(moreiconlist, positionindex, "");
                            }
                        }
                    });
                    iconMoreDialog.showDialog();

                } else {
                    String go_path;
                    if (!TextUtils.isEmpty(iconcenterdata4.get(position).getGo_conf().getGo_path())) {
                        go_path = iconcenterdata4.get(position).getGo_conf().getGo_path();
                    } else {
                        go_path = "";
                    }
                    if (go_path.contains("{ticket}")) {
                        gettitck(iconcenterdata4, position);
                    } else {
                        gotonextwebview(iconcenterdata4, position, "");
                    }
                }

            }
        });


        // At this point the rows are empty and not laid out, so isSlideToBottom returns true (-1
        // == -1) and all four overlays start hidden. The scroll listeners below update them once
        // the user scrolls.
        if (isSlideToBottom(centerlay1)) {//无滚动已经在底部，隐藏
            cover_lay_right1.setVisibility(View.GONE);
        } else {//有滚动未在底部
            cover_lay_right1.setVisibility(View.VISIBLE);
        }

        if (isSlideToBottom(centerlay2)) {//无滚动已经在底部，隐藏
            cover_lay_right2.setVisibility(View.GONE);
        } else {//有滚动未在底部
            cover_lay_right2.setVisibility(View.VISIBLE);
        }
        if (isSlideToBottom(centerlay3)) {//无滚动已经在底部，隐藏
            cover_lay_right3.setVisibility(View.GONE);
        } else {//有滚动未在底部
            cover_lay_right3.setVisibility(View.VISIBLE);
        }
        if (isSlideToBottom(centerlay4)) {//无滚动已经在底部，隐藏
            cover_lay_right4.setVisibility(View.GONE);
        } else {//有滚动未在底部
            cover_lay_right4.setVisibility(View.VISIBLE);
        }

        // Re-evaluates the overlay on every scroll step. While more items lie to the right, the
        // overlay stays visible; once the last item is fully shown, it is hidden.
        home_center1.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isSlideToBottom(centerlay1)) {//无滚动已经在底部，隐藏
                    cover_lay_right1.setVisibility(View.GONE);
                } else {//有滚动未在底部
                    cover_lay_right1.setVisibility(View.VISIBLE);
                }
            }
        });

        // Same overlay update for row 2.
        home_center2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isSlideToBottom(centerlay2)) {//无滚动已经在底部，隐藏
                    cover_lay_right2.setVisibility(View.GONE);
                } else {//有滚动未在底部
                    cover_lay_right2.setVisibility(View.VISIBLE);
                }
            }
        });

        // Same overlay update for row 3.
        home_center3.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isSlideToBottom(centerlay3)) {//无滚动已经在底部，隐藏
                    cover_lay_right3.setVisibility(View.GONE);
                } else {//有滚动未在底部
                    cover_lay_right3.setVisibility(View.VISIBLE);
                }
            }
        });

        // Same overlay update for row 4.
        home_center4.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isSlideToBottom(centerlay4)) {//无滚动已经在底部，隐藏
                    cover_lay_right4.setVisibility(View.GONE);
                } else {//有滚动未在底部
                    cover_lay_right4.setVisibility(View.VISIBLE);
                }
            }
        });


        order_day_num = itemView.findViewById(R.id.order_day_num);
        mRecyclerView = itemView.findViewById(R.id.recycler_view);
        train_num_tv = itemView.findViewById(R.id.train_num_tv);
        zc_tv = itemView.findViewById(R.id.zc_tv);
        bz_tv = itemView.findViewById(R.id.bz_tv);
        ztj_tv = itemView.findViewById(R.id.ztj_tv);
        spx_tv = itemView.findViewById(R.id.spx_tv);
        home_search_ll = itemView.findViewById(R.id.home_search_ll);

        // Left middle ad. Its URL, id and go_type come from the latest load. An empty URL means no
        // ad data has loaded yet, and the user sees a "server is processing, try again later"
        // toast instead.
        adleft = itemView.findViewById(R.id.ad_left);
        adleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(ad_left_url)) {
                    // go_type 6: the ad URL is posted as redirect_uri to "v1/xet/login/url", and
                    // the login_url from the response is opened with iszb set after placeholders
                    // are filled by formatBannerUrl. Nothing opens if login_url is empty.
                    if (leftgotype == 6) {
                        Map<String, Object> newmap = new HashMap<>();
                        newmap.put("redirect_uri", ad_left_url);
                        BaseRetrofitHttpClient baseRetrofitHttpClientnew = new BaseRetrofitHttpClient() {
                            @Override
                            protected void onRequestSuccess(com.alibaba.fastjson.JSONObject data) {
                                super.onRequestSuccess(data);
                                if (!TextUtils.isEmpty(data.getJSONObject("data").getString("login_url"))) {
                                    startActivity(new Intent(getActivity(), ToolsDescActivity.class).putExtra("url", formatBannerUrl(data.getJSONObject("data").getString("login_url"))).putExtra("iszb", true));
                                }
                            }
                        };
                        baseRetrofitHttpClientnew.post("v1/xet/login/url", newmap, true);
                    } else {
                        // h5position packs the event name, ad id and slot name joined by "||".
                        // Example: id "12" gives "tj_index_banner_click||12||index_middle_left".
                        String h5position="tj_index_banner_click||"+ad_left_url_id+"||index_middle_left";
                        startActivity(new Intent(getActivity(), ToolsDescActivity.class).putExtra("url", ad_left_url).putExtra("gohome","1").putExtra("h5position",h5position));
                    }
                } else {
                    ToastUtils.makeText("服务器处理中,稍后再试");
                }

                // The analytics point is sent on every tap, including the empty-URL case. Its name
                // is fixed text for this slot, whatever ad is loaded.
                Map<String, Object> map=new HashMap<>();
                map.put("name","新人如何快速上船");
                String jsonaction= JSON.toJSONString(map);
                HttpUtils.putPoint("tj_index_banner_click","首页-banner-点击","nav_001",action_rand_id,"hyej_click",jsonaction);
            }
        });
        // Center middle ad. Same flow as the left ad, using the center fields and slot name
        // index_middle_middle.
        adcenter = itemView.findViewById(R.id.ad_center);
        adcenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(ad_center_url)) {
                    if (centergotype == 6) {
                        Map<String, Object> newmap = new HashMap<>();
                        newmap.put("redirect_uri", ad_center_url);
                        BaseRetrofitHttpClient baseRetrofitHttpClientnew = new BaseRetrofitHttpClient() {
                            @Override
                            protected void onRequestSuccess(com.alibaba.fastjson.JSONObject data) {
                                super.onRequestSuccess(data);
                                if (!TextUtils.isEmpty(data.getJSONObject("data").getString("login_url"))) {
                                    startActivity(new Intent(getActivity(), ToolsDescActivity.class).putExtra("url", formatBannerUrl(data.getJSONObject("data").getString("login_url"))).putExtra("iszb", true));
                                }
                            }
                        };
                        baseRetrofitHttpClientnew.post("v1/xet/login/url", newmap, true);
                    } else {
                        String h5position="tj_index_banner_click||"+ad_center_url_id+"||index_middle_middle";
                        startActivity(new Intent(getActivity(), ToolsDescActivity.class).putExtra("url", ad_center_url).putExtra("gohome","1").putExtra("h5position",h5position));
                    }
                } else {
                    ToastUtils.makeText("服务器处理中,稍后再试");
                }

                Map<String, Object> map=new HashMap<>();
                map.put("name","帮我找培训");
                String jsonaction= JSON.toJSONString(map);
                HttpUtils.putPoint("tj_index_banner_click","首页-banner-点击","nav_001",action_rand_id,"hyej_click",jsonaction);

            }
        });
        // Right middle ad. Same flow as the left ad, using the right fields and slot name
        // index_middle_right.
        adright = itemView.findViewById(R.id.ad_right);
        adright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(ad_right_url)) {
                    if (rightgotype == 6) {
                        Map<String, Object> newmap = new HashMap<>();
                        newmap.put("redirect_uri", ad_right_url);
                        BaseRetrofitHttpClient baseRetrofitHttpClientnew = new BaseRetrofitHttpClient() {
                            @Override
                            protected void onRequestSuccess(com.alibaba.fastjson.JSONObject data) {
                                super.onRequestSuccess(data);
                                if (!TextUtils.isEmpty(data.getJSONObject("data").getString("login_url"))) {
                                    startActivity(new Intent(getActivity(), ToolsDescActivity.class).putExtra("url", formatBannerUrl(data.getJSONObject("data").getString("login_url"))).putExtra("iszb", true));
                                }
                            }
                        };
                        baseRetrofitHttpClientnew.post("v1/xet/login/url", newmap, true);
                    } else {
                        String h5position="tj_index_banner_click||"+ad_right_url_id+"||index_middle_right";
                        startActivity(new Intent(getActivity(), ToolsDescActivity.class).putExtra("url", ad_right_url).putExtra("gohome","1").putExtra("h5position",h5position));
                    }
                } else {
                    ToastUtils.makeText("服务器处理中,稍后再试");
                }

                Map<String, Object> map=new HashMap<>();
                map.put("name","帮我找船");
                String jsonaction= JSON.toJSONString(map);
                HttpUtils.putPoint("tj_index_banner_click","首页-banner-点击","nav_001",action_rand_id,"hyej_click",jsonaction);

            }
        });


        member_info = itemView.findViewById(R.id.member_info);
        member_layout = itemView.findViewById(R.id.member_layout);
        // The tap target depends on which prompt initData last built. For showtype 1,
        // iscan_supplement, isnexttoendpay and hasordergoods pick one of four payment or order
        // screens, or show an information dialog. Any other showtype opens the sign_require page
        // with further_token.
        member_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showtype == 1) {
                    if (iscan_supplement) {
                        // isnexttoendpay 0 means the response had no pay id and pay number, so the
                        // user is sent to the order itself rather than to a pay screen.
                        if (isnexttoendpay == 0) {
                            if (hasordergoods == 1) {
                                getContext().startActivity(new Intent(getContext(), OrderLogWebNewActivity.class).putExtra("url", goh5url));
                            } else {
                                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                                // main_order_id is stored as a string and must be a decimal
                                // integer for Integer.parseInt, because OrderDetailActivity
                                // receives it as an int extra.
                                intent.putExtra("order_id", Integer.parseInt(supplementsOrderBeanList.get(0).getMain_order_id()));
                                startActivity(intent);
                            }
                        } else if (isnexttoendpay == 1) {
                            if (hasordergoods == 1) {
                                // isnexttoendpay 1 is set only when both order_sub_pay_id and
                                // order_sub_pay_num were non-empty, so both extras carry values
                                // here.
                                startActivity(new Intent(getActivity(), CheckPayActivityGeneral.class).putExtra("order_sub_pay_id", supplementsOrderBeanList.get(0).getOrder_sub_pay_id()).putExtra("order_sub_pay_num", supplementsOrderBeanList.get(0).getOrder_sub_pay_num()));
                            } else {
                                TrainPayActivity.actionStart(getActivity(), supplementsOrderBeanList.get(0).getOrder_sub_pay_id(), supplementsOrderBeanList.get(0).getOrder_sub_pay_num());
                            }
                        }
                    } else {
                        // Supplement is not allowed: the dialog tells the user to contact customer
                        // service for a payment link. Its button listener is empty, so tapping it
                        // only has the dialog's own effect.
                        PerfectInfoDialog perfectInfoDialog = new PerfectInfoDialog(getContext());
                        perfectInfoDialog.setOnPerfectClickListener(new PerfectInfoDialog.OnPerfectClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        perfectInfoDialog.showDialog("支付补款请联系客服获取支付链接", "确定", "hide");
                    }
                } else {
                    // The sign_require URL is looked up by AndroidUtils.getStringByKey, and its
                    // placeholders are filled by formatBannerUrl before the page opens.
                    getContext().startActivity(new Intent(getContext(), ToolsDescActivityNew.class).putExtra("url", formatBannerUrl(AndroidUtils.getStringByKey(getContext(), "sign_require"))).putExtra("further_token",further_token));

                }
            }
        });
        // Opens the training certificate screen directly and sends an event to MobclickAgent.
        image_view_home_train=itemView.findViewById(R.id.image_view_home_train);
        image_view_home_train.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getContext(), "home_icon_training_click");
                startActivity(new Intent(getActivity(), TrainingCertificateActivity.class));
            }
        });

        // The callback is registered on MainActivity before skipToFragment is called. MainActivity
        // receives the pager and fragment list through it. This one ignores both and starts
        // TrainingCertificateActivity with item 0 and FLAG_ACTIVITY_CLEAR_TOP.
        spx_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).setFragmentSkipInterface(new MainActivity.FragmentSkipInterface() {
                    @Override
                    public void gotoFragment(ViewPager2 viewPager2, ArrayList<Fragment> fragments) {
                        getContext().startActivity(new Intent(getContext(), TrainingCertificateActivity.class).putExtra("item", 0).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    }
                });
                ((MainActivity) getActivity()).skipToFragment();
            }
        });
        // Sends a top-tab analytics point, then registers a callback that moves MainActivity's
        // ViewPager2 to page 1 and triggers it with skipToFragment.
        zc_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Map<String, Object> map=new HashMap<>();
                map.put("tabName","找工作");
                String jsonaction= JSON.toJSONString(map);
                HttpUtils.putPoint("tj_index_toptab_click","首页-顶部tab-tab-点击","nav_001",action_rand_id,"hyej_click",jsonaction);

                ((MainActivity) getActivity()).setFragmentSkipInterface(new MainActivity.FragmentSkipInterface() {
                    @Override
                    public void gotoFragment(ViewPager2 viewPager2, ArrayList<Fragment> fragments) {
                        viewPager2.setCurrentItem(1);
                    }
                });
                ((MainActivity) getActivity()).skipToFragment();
            }
        });
        // Same pattern as spx_tv, but TrainingCertificateActivity receives item 2. An analytics
        // point is sent first.
        bz_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Map<String, Object> map=new HashMap<>();
                map.put("tabName","办证");
                String jsonaction= JSON.toJSONString(map);
                HttpUtils.putPoint("tj_index_toptab_click","首页-顶部tab-tab-点击","nav_001",action_rand_id,"hyej_click",jsonaction);


                ((MainActivity) getActivity()).setFragmentSkipInterface(new MainActivity.FragmentSkipInterface() {
                    @Override
                    public void gotoFragment(ViewPager2 viewPager2, ArrayList<Fragment> fragments) {
                        getContext().startActivity(new Intent(getContext(), TrainingCertificateActivity.class).putExtra("item", 2).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    }
                });
                ((MainActivity) getActivity()).skipToFragment();
            }
        });
        // After an analytics point, opens the physical-exam list page by its key, with
        // placeholders filled and both the isphysical and isztj flags set.
        ztj_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Map<String, Object> map=new HashMap<>();
                map.put("tabName","找体检");
                String jsonaction= JSON.toJSONString(map);
                HttpUtils.putPoint("tj_index_toptab_click","首页-顶部tab-tab-点击","nav_001",action_rand_id,"hyej_click",jsonaction);


                getContext().startActivity(new Intent(getContext(), ToolsDescActivityNew.class).putExtra("url", formatBannerUrl(AndroidUtils.getStringByKey(getContext(), "physical-list-v3"))).putExtra("isphysical", true).putExtra("isztj", true));
            }
        });
        // Opens the training search page by its key, with notitle "1" and placeholders filled by
        // formatBannerUrl.
        home_search_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), ToolsDescActivityNew.class).putExtra("notitle","1").putExtra("url", formatBannerUrl(AndroidUtils.getStringByKey(getContext(), "train-search-page"))));
            }
        });
        // Layout for the keyword list. initData sets its adapter on each successful load.
        LinearLayoutManager manager4 = new LinearLayoutManager(getContext());
        manager4.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager4);
        mRecyclerView.setHasFixedSize(true);

        // Runs once per created view. showVipDialog returns early unless the user qualifies and is
        // not already a VIP.
        showVipDialog();//会员弹窗

    }


    /**
     * A 5-second timer created once with the fragment. onTick does nothing; only onFinish matters,
     * and it slides the order prompt out. Each prompt calls start() again, which restarts the
     * 5-second count.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            exitAnimation();
        }
    };

    /**
     * 初始化数据
     */
    private void initData() {
        // The spinner and progress dialog are shown here and dismissed in initnewdata()'s
        // callbacks, or in this first request's failure and error handlers below.
        mSwipeRefreshLayout.setRefreshing(true);
        // The check avoids calling show() on a dialog that is already visible, for example when a
        // refresh begins while a load is still running.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        // A fresh list for this load. The pager adapter receives this new object, so banners from
        // the previous load are not appended to.
        data1 = new ArrayList<>();
        Map<String, Object> map=new HashMap<>();
        // source is sent as the only query parameter.
        map.put("source","android");
        // The request is sent at the end of this method with the get call below. Everything in
        // onRequestSuccess runs only after the response arrives.
        BaseRetrofitHttpClient baseRetrofitHttpClient=new BaseRetrofitHttpClient(false) {
            @Override
            protected void onRequestSuccess(com.alibaba.fastjson.JSONObject data) {
                if (data == null) return;

                // Cleared before parsing so that a reload replaces the sections instead of adding
                // to them.
                if (iconcenterdata!=null&&iconcenterdata.size()>0) {
                    iconcenterdata.clear();
                }
                // Each indexIconV2 entry is converted to a JSON string and parsed into
                // HomeCenterItemModel, keeping the order the server sends.
                for (int i = 0; i < data.getJSONObject("data").getJSONArray("indexIconV2").size(); i++) {
                    HomeCenterItemModel homecenteritemmodel = JSON.parseObject(data.getJSONObject("data").getJSONArray("indexIconV2").getJSONObject(i).toJSONString(), HomeCenterItemModel.class);
                    iconcenterdata.add(homecenteritemmodel);
                }

                // Positions 0 to 3 map to the four fixed sections; any entry beyond index 3 is
                // ignored. If fewer than four sections arrive, the rows without a matching index
                // keep their previous icons and colors.
                for (int i = 0; i < iconcenterdata.size(); i++) {
                    if (i==0){
                        // When ACache holds "1" under isNight, the dark color and black icon are
                        // used; otherwise the normal ones. The color strings must be in a form
                        // Color.parseColor accepts, such as "#RRGGBB".
                        if ("1".equals(ACache.get(getActivity()).getAsString("isNight"))){
                            center_lay1.setBackgroundColor(Color.parseColor(iconcenterdata.get(i).getDark_main_color()));
                            Glide.with(getActivity()).load(iconcenterdata.get(i).getIcon_oss_url_black()).into(center_img1);
                        }else{
                            center_lay1.setBackgroundColor(Color.parseColor(iconcenterdata.get(i).getMain_color()));
                            Glide.with(getActivity()).load(iconcenterdata.get(i).getIcon_oss_url()).into(center_img1);
                        }

                        // The child list is cleared and refilled in place, so the field still
                        // refers to the list object this row's adapter was built with.
                        iconcenterdata1.clear();
                        iconcenterdata1.addAll(iconcenterdata.get(i).getChildren_list());
                    }else if (i==1){
                        if ("1".equals(ACache.get(getActivity()).getAsString("isNight"))){
                            center_lay2.setBackgroundColor(Color.parseColor(iconcenterdata.get(i).getDark_main_color()));
                            Glide.with(getActivity()).load(iconcenterdata.get(i).getIcon_oss_url_black()).into(center_img2);
                        }else{
                            center_lay2.setBackgroundColor(Color.parseColor(iconcenterdata.get(i).getMain_color()));
                            Glide.with(getActivity()).load(iconcenterdata.get(i).getIcon_oss_url()).into(center_img2);
                        }

                        iconcenterdata2.clear();
                        iconcenterdata2.addAll(iconcenterdata.get(i).getChildren_list());
                    }else if (i==2){
                        if ("1".equals(ACache.get(getActivity()).getAsString("isNight"))){
                            center_lay3.setBackgroundColor(Color.parseColor(iconcenterdata.get(i).getDark_main_color()));
                            Glide.with(getActivity()).load(iconcenterdata.get(i).getIcon_oss_url_black()).into(center_img3);
                        }else{
                            center_lay3.setBackgroundColor(Color.parseColor(iconcenterdata.get(i).getMain_color()));
                            Glide.with(getActivity()).load(iconcenterdata.get(i).getIcon_oss_url()).into(center_img3);
                        }

                        iconcenterdata3.clear();
                        iconcenterdata3.addAll(iconcenterdata.get(i).getChildren_list());
                    }else if (i==3){
                        if ("1".equals(ACache.get(getActivity()).getAsString("isNight"))){
                            center_lay4.setBackgroundColor(Color.parseColor(iconcenterdata.get(i).getDark_main_color()));
                            Glide.with(getActivity()).load(iconcenterdata.get(i).getIcon_oss_url_black()).into(center_img4);
                        }else{
                            center_lay4.setBackgroundColor(Color.parseColor(iconcenterdata.get(i).getMain_color()));
                            Glide.with(getActivity()).load(iconcenterdata.get(i).getIcon_oss_url()).into(center_img4);
                        }

                        iconcenterdata4.clear();
                        iconcenterdata4.addAll(iconcenterdata.get(i).getChildren_list());
                    }
                }

                // All four adapters are notified after every section is refilled, so each row
                // redraws with its new children.
                if (homeCenterGridAdater1!=null){
                    homeCenterGridAdater1.notifyDataSetChanged();
                }
                if (homeCenterGridAdater2!=null){
                    homeCenterGridAdater2.notifyDataSetChanged();
                }
                if (homeCenterGridAdater3!=null){
                    homeCenterGridAdater3.notifyDataSetChanged();
                }
                if (homeCenterGridAdater4!=null){
                    homeCenterGridAdater4.notifyDataSetChanged();
                }

                // The training list is refilled in place from the train array and later passed to
                // the pager adapter.
                if (tringdata!=null&&tringdata.size()>0){
                    tringdata.clear();
                }
                for (int i = 0; i < data.getJSONObject("data").getJSONArray("train").size(); i++){
                    TrainModel trainModel = JSON.parseObject(data.getJSONObject("data").getJSONArray("train").getJSONObject(i).toJSONString(), TrainModel.class);
                    tringdata.add(trainModel);
                }


                // Only the first indexAD entry is used. It sets the advertisement image and its
                // click target.
                if (data.getJSONObject("data").getJSONArray("indexAD").size()>0){
                    initAdvertisement(data.getJSONObject("data").getJSONArray("indexAD").getJSONObject(0));
                }

                // The first float_image entry is saved in SystemSPCache and shown on the
                // activity's draggable button. Its click goes through clickAd, so the host
                // activity's layout must contain R.id.circle_button.
                JSONArray active_fix_picArray =  data.getJSONObject("data").getJSONObject("adverList").getJSONArray("float_image");
                    if(active_fix_picArray != null && active_fix_picArray.size() > 0) {
                        SystemSPCache.getInstance().setActivityImg(active_fix_picArray.getJSONObject(0).getString("img"));
                        SystemSPCache.getInstance().setActivityUrl(active_fix_picArray.getJSONObject(0).getString("url"));

                        DragFloatActionButton dragFloatActionButton = getActivity().findViewById(R.id.circle_button);
                        Glide.with(getActivity()).load(active_fix_picArray.getJSONObject(0).getString("img")).into(dragFloatActionButton);
                        dragFloatActionButton.setVisibility(View.VISIBLE);
                        dragFloatActionButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                clickAd(active_fix_picArray.getJSONObject(0));
                            }
                        });
                    }

                // The first index_alien_alert entry goes to timeTrigger, which shows the pop-up ad
                // at most once per calendar day.
                JSONArray jsonArray1= data.getJSONObject("data").getJSONObject("adverList").getJSONArray("index_alien_alert");
                if(jsonArray1 != null && jsonArray1.size() > 0) {
                    timeTrigger(jsonArray1.getJSONObject(0));
                }

                // Middle ads: each slot takes element 0 of its array. If the array is missing or
                // empty, the slot keeps its earlier image and values.
                if (data.getJSONObject("data").getJSONObject("adverList").getJSONArray("index_middle_left") != null
                        && data.getJSONObject("data").getJSONObject("adverList").getJSONArray("index_middle_left").size() > 0) {
                    Glide.with(getActivity()).load(data.getJSONObject("data").getJSONObject("adverList").getJSONArray("index_middle_left").getJSONObject(0).getString("img")).into(adleft);
                    ad_left_url=data.getJSONObject("data").getJSONObject("adverList").getJSONArray("index_middle_left").getJSONObject(0).getString("url");
                    ad_left_url_id=data.getJSONObject("data").getJSONObject("adverList").getJSONArray("index_middle_left").getJSONObject(0).getString("id");
                    leftgotype = data.getJSONObject("data").getJSONObject("adverList").getJSONArray("index_middle_left").getJSONObject(0).getIntValue("go_type");
                }
                if (data.getJSONObject("data").getJSONObject("adverList").getJSONArray("index_middle_middle") != null
                        && data.getJSONObject("data").getJSONObject("adverList").getJSONArray("index_middle_middle").size() > 0) {
                    Glide.with(getActivity()).load(data.getJSONObject("data").getJSONObject("adverList").getJSONArray("index_middle_middle").getJSONObject(0).getString("img")).into(adcenter);
                    ad_center_url=data.getJSONObject("data").getJSONObject("adverList").getJSONArray("index_middle_middle").getJSONObject(0).getString("url");
                    ad_center_url_id=data.getJSONObject("data").getJSONObject("adverList").getJSONArray("index_middle_middle").getJSONObject(0).getString("id");
                    centergotype = data.getJSONObject("data").getJSONObject("adverList").getJSONArray("index_middle_middle").getJSONObject(0).getIntValue("go_type");
                }
                if (data.getJSONObject("data").getJSONObject("adverList").getJSONArray("index_middle_right") != null
                        && data.getJSONObject("data").getJSONObject("adverList").getJSONArray("index_middle_right").size() > 0) {
                    Glide.with(getActivity()).load(data.getJSONObject("data").getJSONObject("adverList").getJSONArray("index_middle_right").getJSONObject(0).getString("img")).into(adright);
                    ad_right_url=data.getJSONObject("data").getJSONObject("adverList").getJSONArray("index_middle_right").getJSONObject(0).getString("url");
                    ad_right_url_id=data.getJSONObject("data").getJSONObject("adverList").getJSONArray("index_middle_right").getJSONObject(0).getString("id");
                    rightgotype = data.getJSONObject("data").getJSONObject("adverList").getJSONArray("index_middle_right").getJSONObject(0).getIntValue("go_type");

                    // The right ad's URL is also stored in ACache under "ad_right_url", so it
                    // remains available after this fragment is gone.
                    ACache.get(getContext()).put("ad_right_url",ad_right_url);
                }

                // The banner image is set whenever the array has an entry. The URL and id are
                // updated only when url is non-empty, so an empty url leaves the previous click
                // target in place.
                if (data.getJSONObject("data").getJSONObject("adverList").getJSONArray("index_top_image")!=null
                        &&data.getJSONObject("data").getJSONObject("adverList").getJSONArray("index_top_image").size()>0) {

                    if (!TextUtils.isEmpty(data.getJSONObject("data").getJSONObject("adverList").getJSONArray("index_top_image").getJSONObject(0).getString("url"))) {
                        ad_top_url = data.getJSONObject("data").getJSONObject("adverList").getJSONArray("index_top_image").getJSONObject(0).getString("url");
                        ad_top_url_id = data.getJSONObject("data").getJSONObject("adverList").getJSONArray("index_top_image").getJSONObject(0).getString("id");
                    }

                    initTopBanner(data.getJSONObject("data").getJSONObject("adverList").getJSONArray("index_top_image").getJSONObject(0).getString("img"));
                }

                // The bottom banner is shown and configured when index_bottom has an entry and
                // hidden otherwise. Image size, go_type, parameter and the mini-program name are
                // all read from element 0.
                if (data.getJSONObject("data").getJSONObject("adverList").getJSONArray("index_bottom")!=null
                        &&data.getJSONObject("data").getJSONObject("adverList").getJSONArray("index_bottom").size()>0) {

                    String indexbottomimgage=data.getJSONObject("data").getJSONObject("adverList").getJSONArray("index_bottom").getJSONObject(0).getString("img");
                    String indexbottomimgurl=data.getJSONObject("data").getJSONObject("adverList").getJSONArray("index_bottom").getJSONObject(0).getString("url");
                    String indexbottomimgid=data.getJSONObject("data").getJSONObject("adverList").getJSONArray("index_bottom").getJSONObject(0).getString("id");
                    int img_width = data.getJSONObject("data").getJSONObject("adverList").getJSONArray("index_bottom").getJSONObject(0).getIntValue("img_width");
                    int img_height = data.getJSONObject("data").getJSONObject("adverList").getJSONArray("index_bottom").getJSONObject(0).getIntValue("img_height");
                    int gotype = data.getJSONObject("data").getJSONObject("adverList").getJSONArray("index_bottom").getJSONObject(0).getIntValue("go_type");
                    String goparameter=data.getJSONObject("data").getJSONObject("adverList").getJSONArray("index_bottom").getJSONObject(0).getString("parameter");
                    String miniappename=data.getJSONObject("data").getJSONObject("adverList").getJSONArray("index_bottom").getJSONObject(0).getString("miniapp_ename");
                    index_bottom.setVisibility(View.VISIBLE);
                    initIndexBottomBanner(indexbottomimgage,indexbottomimgurl,img_width,img_height,indexbottomimgid,gotype,goparameter,miniappename);
                }else{
                    index_bottom.setVisibility(View.GONE);
                }

                // The first myPagePictureData entry is stored in CacheMemory. An empty or missing
                // array stores null, which clears the earlier value.
                if (data.getJSONObject("data").getJSONArray("myPagePictureData") != null&&data.getJSONObject("data").getJSONArray("myPagePictureData").size()>0){
                    JSONObject dataplane=data.getJSONObject("data").getJSONArray("myPagePictureData").getJSONObject(0);
                    CacheMemory.getInstance().setPagePictureData(dataplane);
                }else{
                    CacheMemory.getInstance().setPagePictureData(null);
                }

                // Every index_banner entry is appended to data1, which this load just reset to an
                // empty list.
                if (data.getJSONObject("data").getJSONObject("adverList").getJSONArray("index_banner") != null&&data.getJSONObject("data").getJSONObject("adverList").getJSONArray("index_banner").size()>0){
                    for (int i = 0; i < data.getJSONObject("data").getJSONObject("adverList").getJSONArray("index_banner").size(); i++){
                        BannerModel bannerModel = JSON.parseObject(data.getJSONObject("data").getJSONObject("adverList").getJSONArray("index_banner").getJSONObject(i).toJSONString(), BannerModel.class);
                        data1.add(bannerModel);
                    }
                }

                // The unfinished-order prompt is built at most once per fragment instance: both
                // branches set isshoworderpay to false, so later loads skip this whole block. An
                // empty incompleteSubOrderInfo hides the prompt instead.
                if(isshoworderpay) {
                    if (!data.getJSONObject("data").getJSONObject("incompleteSubOrderInfo").isEmpty()) {

                        hasordergoods = data.getJSONObject("data").getJSONObject("incompleteSubOrderInfo").getIntValue("has_order_goods");
                        goh5url = data.getJSONObject("data").getJSONObject("incompleteSubOrderInfo").getString("go_h5_url");
                        // incomplete_scene 3 selects the further-token prompt (showtype 2). Any
                        // other scene selects the supplement-payment prompt (showtype 1) built
                        // from supplement_sub_order_info.
                        if (data.getJSONObject("data").getJSONObject("incompleteSubOrderInfo").getIntValue("incomplete_scene") == 3) {
                            further_token=data.getJSONObject("data").getJSONObject("incompleteSubOrderInfo").getString("further_token");
                            String comment=data.getJSONObject("data").getJSONObject("incompleteSubOrderInfo").getString("incomplete_prompt_content");
                            int hours = data.getJSONObject("data").getJSONObject("incompleteSubOrderInfo").getIntValue("remains_report_school_times");
                            String formatTime = TimeUtils.getDurationInString1(hours);
                            // The {remains_report_school_times} placeholder in the server text
                            // becomes the formatted duration when hours is positive. For 0 or a
                            // negative value it becomes "today" instead.
                            if (hours > 0) {
                                String resultstr=comment.replace("{remains_report_school_times}", formatTime);
                                member_info.setText(resultstr);
                            } else {
                                String resultstr=comment.replace("{remains_report_school_times}", "今日");
                                member_info.setText(resultstr);
                            }
                            // Shows the prompt, slides it in, and starts the 5-second timer whose
                            // onFinish slides it out again.
                            member_layout.setVisibility(View.VISIBLE);
                            showtype = 2;
                            enterAnimation();
                            countDownTimer.start();
                            isshoworderpay = false;
                        } else {
                            // can_supplement is compared as the string "0". Any other value,
                            // including a missing one, leaves iscan_supplement unchanged.
                            if ("0".equals(data.getJSONObject("data").getJSONObject("incompleteSubOrderInfo").getJSONObject("supplement_sub_order_info").getString("can_supplement"))) {
                                iscan_supplement = false;
                            }

                            SupplementsOrderBean supplementsOrderBeannew = new SupplementsOrderBean();
                            supplementsOrderBeannew.setIs_front_order(data.getJSONObject("data").getJSONObject("incompleteSubOrderInfo").getJSONObject("supplement_sub_order_info").getString("is_front_order"));
                            supplementsOrderBeannew.setMain_order_id(data.getJSONObject("data").getJSONObject("incompleteSubOrderInfo").getJSONObject("supplement_sub_order_info").getString("main_order_id"));
                            supplementsOrderBeannew.setFront_validity_day(data.getJSONObject("data").getJSONObject("incompleteSubOrderInfo").getJSONObject("supplement_sub_order_info").getString("front_validity_day"));

                            String comment=data.getJSONObject("data").getJSONObject("incompleteSubOrderInfo").getString("incomplete_prompt_content");
                            int hours = data.getJSONObject("data").getJSONObject("incompleteSubOrderInfo").getIntValue("remains_report_school_times");
                            String formatTime = TimeUtils.getDurationInString1(hours);

                            // Both the pay id and the pay number must be non-empty to choose the
                            // final-payment path (isnexttoendpay 1). If either is missing, the
                            // prompt sends the user to the order instead.
                            if (!TextUtils.isEmpty(data.getJSONObject("data").getJSONObject("incompleteSubOrderInfo").getJSONObject("supplement_sub_order_info").getString("order_sub_pay_id"))
                                    && !TextUtils.isEmpty(data.getJSONObject("data").getJSONObject("incompleteSubOrderInfo").getJSONObject("supplement_sub_order_info").getString("order_sub_pay_num"))) {
                                isnexttoendpay = 1;
                                supplementsOrderBeannew.setOrder_sub_pay_id(data.getJSONObject("data").getJSONObject("incompleteSubOrderInfo").getJSONObject("supplement_sub_order_info").getString("order_sub_pay_id"));
                                supplementsOrderBeannew.setOrder_sub_pay_num(data.getJSONObject("data").getJSONObject("incompleteSubOrderInfo").getJSONObject("supplement_sub_order_info").getString("order_sub_pay_num"));
                            } else {
                                isnexttoendpay = 0;
                            }
                            // Cleared first so that the list holds exactly this one bean, which
                            // the member_layout click reads as element 0.
                            supplementsOrderBeanList.clear();
                            supplementsOrderBeanList.add(supplementsOrderBeannew);

                            if (hours > 0) {
                                String resultstr = comment.replace("{remains_report_school_times}", formatTime);
                                member_info.setText(resultstr);
                            } else {
                                String resultstr = comment.replace("{remains_report_school_times}", "今日");
                                member_info.setText(resultstr);
                            }
                            member_layout.setVisibility(View.VISIBLE);
                            showtype = 1;
                            enterAnimation();
                            countDownTimer.start();
                            isshoworderpay = false;
                        }

                    } else {
                        member_layout.setVisibility(View.GONE);
                    }
                }
                // The job list is rebuilt in place. Entries whose JSON text is empty are skipped,
                // and hasjob records whether at least one job was parsed.
                if (tempdata!=null&&tempdata.size()>0){
                    tempdata.clear();
                }
                if(data.getJSONObject("data").getJSONArray("job") != null&&data.getJSONObject("data").getJSONArray("job").size()>0){
                    for (int i = 0; i < data.getJSONObject("data").getJSONArray("job").size(); i++){
                        if (!TextUtils.isEmpty(data.getJSONObject("data").getJSONArray("job").getJSONObject(i).toJSONString())){
                            HomeJobModel homeJobModel = JSON.parseObject(data.getJSONObject("data").getJSONArray("job").getJSONObject(i).toJSONString(), HomeJobModel.class);
                            tempdata.add(homeJobModel);
                        }
                    }
                }

                if (tempdata.size()>0){
                    hasjob=true;
                }else{
                    hasjob=false;
                }
                // trainCount is shown as text. A missing key reads as 0 through getIntValue.
                String strtrainnum=""+data.getJSONObject("data").getIntValue("trainCount");
                train_num_tv.setText(strtrainnum);
                // The remaining counts are stored only when greater than 0. See train_all_num for
                // what happens otherwise.
                if (data.getJSONObject("data").getIntValue("remain_train_count")>0){
                    train_all_num=""+data.getJSONObject("data").getIntValue("remain_train_count");
                }
                if (data.getJSONObject("data").getIntValue("remain_job_count")>0){
                    job_all_num=""+data.getJSONObject("data").getIntValue("remain_job_count");
                }
                // A new adapter is built from keyWords parsed as a list of strings. A tap searches
                // trainings for that keyword and sends an analytics point containing it.
                WelfareAdapter welfareAdapter = new WelfareAdapter(R.layout.home_search_item_view, JSONArray.parseArray(data.getJSONObject("data").getJSONArray("keyWords").toJSONString(), String.class));
                welfareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                        TrainSearchActivity.actionStart(getActivity(), (String) adapter.getData().get(position),"","");

                        Map<String, Object> map=new HashMap<>();
                        map.put("kword", (String) adapter.getData().get(position));
                        String jsonaction= JSON.toJSONString(map);
                        HttpUtils.putPoint("tj_index_train_recommend_click","首页-搜索-推荐培训-点击","nav_001",action_rand_id,"hyej_click",jsonaction);
                    }
                });
                mRecyclerView.setAdapter(welfareAdapter);

                // Only on refresh: bottomIcon is converted to an org.json.JSONObject through its
                // Map constructor (fastjson's JSONObject is a Map), cached in ACache, and
                // MainActivity.ChangeFragment is called.
                if (isRefresh) {
                    org.json.JSONObject  jsonObject = new org.json.JSONObject(data.getJSONObject("data").getJSONObject("bottomIcon"));
                    ACache.get(MyApplication.getContext()).put("bottomIcon", jsonObject);
                    ((MainActivity) getActivity()).ChangeFragment();
                }
                // Called last, so that data1, tringdata, tempdata, hasjob and both counts are
                // already filled when the pager adapter receives them. This call also takes over
                // dismissing the spinner and progress dialog.
                initnewdata();
            }

            @Override
            protected void onRequestFailure(Call<ResponseBody> call, Throwable t) {
                super.onRequestFailure(call, t);
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }

            @Override
            protected void onRequestError(int code, String errorMsg) {
                super.onRequestError(code, errorMsg);
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        };
        baseRetrofitHttpClient.get("v3/config/member",map,true);
    }

    /**
     * Second step of a load, started only from initData's success handler. It fetches the feed
     * categories, fills titlearray and categoryarray, and then either attaches the pager and tabs
     * on the first load or pushes fresh data into the existing adapter on a refresh.
     */
    public void initnewdata() {
        BaseRetrofitHttpClient baseRetrofitHttpClient = new BaseRetrofitHttpClient(false) {
            @Override
            protected void onRequestSuccess(com.alibaba.fastjson.JSONObject data) {
                if (data == null) return;
                // Both lists are cleared together and refilled in the same loop, so index i refers
                // to the same category in both.
                titlearray.clear();
                categoryarray.clear();
                for (int i = 0; i < data.getJSONObject("data").getJSONArray("category").size(); i++) {
                    // Ids are stored as strings; for example, id 5 becomes "5". The category names
                    // go into titlearray at the same index.
                    categoryarray.add("" + data.getJSONObject("data").getJSONArray("category").getJSONObject(i).getIntValue("id"));
                    titlearray.add(data.getJSONObject("data").getJSONArray("category").getJSONObject(i).getString("category_name"));
                }
                // Created only once. It receives the lists that initData filled just before
                // calling this method.
                if (pagerAdapter == null) {
                    pagerAdapter = new NoScrollViewPagerAdapter(getChildFragmentManager(), titlearray, categoryarray, data1,tringdata,tempdata,hasjob,train_all_num,job_all_num);
                }
                // Refresh path: the existing adapter receives the new lists and counts, and
                // isRefresh is cleared so that the next load is treated normally.
                if (isRefresh) {
                    pagerAdapter.setNewFragments(data1,tringdata,tempdata,hasjob,train_all_num,job_all_num);
                    isRefresh = false;
                } else {
                    // First-load path: attaches the adapter, keeps one page on each side of the
                    // current page alive, and adds the tab listener before setupWithViewPager so
                    // that tab changes reach updateTabView.
                    viewPager.setAdapter(pagerAdapter);
                    viewPager.setOffscreenPageLimit(1);
                    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            updateTabView(tab, true);
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {
                            updateTabView(tab, false);
                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {

                        }
                    });

                    tabLayout.setupWithViewPager(viewPager);

                }

                // End of a successful load chain: the spinner and the progress dialog opened in
                // initData are closed here.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }

            @Override
            protected void onRequestFailure(Call<ResponseBody> call, Throwable t) {
                super.onRequestFailure(call, t);
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }

            @Override
            protected void onRequestError(int code, String errorMsg) {
                super.onRequestError(code, errorMsg);
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        };
        baseRetrofitHttpClient.get("v1/information/comment", null, true);
    }


    /**
     * 顶部tab的状态
     *
     * @param tab
     * @param isSelect
     */
    private void updateTabView(TabLayout.Tab tab, boolean isSelect) {
        // Each tab gets its custom view inflated once. Later calls reuse it, restyling the same
        // TextView and background image.
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.home_new_tab_itemlay);
        }
        tv_tab = tab.getCustomView().findViewById(R.id.tab_text);
        ImageView tuijian_bg = tab.getCustomView().findViewById(R.id.tuijian_bg);
        // A selected tab is shown bold at the xmdp24 size in the first text color. The
        // "recommended" tab also shows tuijian_bg, but only when isNight is exactly "0"; for other
        // values the background is left as it was.
        if (isSelect) {
            tv_tab.setSelected(true);
            if (tab.getText().equals("推荐")) {
                if ("0".equals(ACache.get(getContext()).getAsString("isNight"))) {
                    tuijian_bg.setVisibility(View.VISIBLE);
                }
                tv_tab.setTextSize(TypedValue.COMPLEX_UNIT_PX,getContext().getResources().getDimensionPixelSize(R.dimen.xmdp24));
            } else {
                tuijian_bg.setVisibility(View.GONE);
                tv_tab.setTextSize(TypedValue.COMPLEX_UNIT_PX,getContext().getResources().getDimensionPixelSize(R.dimen.xmdp24));
            }
            tv_tab.setText(tab.getText());
            tv_tab.setTypeface(Typeface.DEFAULT_BOLD);
            tv_tab.setTextColor(getResources().getColor(R.color.home_top_textColor1));

            // The analytics id is found by matching the tab text against titlearray and keeping
            // the last match. If nothing matches, index 0 is used. Example: titles ["A","B","C"]
            // and a tab "C" give selectnum 2, so categoryarray.get(2) is sent.
            int selectnum=0;
            for (int i = 0; i < titlearray.size(); i++) {
                if (tab.getText().equals(titlearray.get(i))) {
                    selectnum = i;
                }
            }

            Map<String, Object> map=new HashMap<>();
            map.put("id",categoryarray.get(selectnum));
            String jsonaction= JSON.toJSONString(map);
            HttpUtils.putPoint("tj_index_infoflow_tab_click","首页-信息流-tab("+tab.getText()+")-点击","nav_001",action_rand_id,"hyej_click",jsonaction);
        } else {
            // An unselected tab goes back to the xmdp18 size, normal weight and the second text
            // color, and its background image is hidden.
            tv_tab.setSelected(false);
            tuijian_bg.setVisibility(View.GONE);
            tv_tab.setTextSize(TypedValue.COMPLEX_UNIT_PX,getContext().getResources().getDimensionPixelSize(R.dimen.xmdp18));
            tv_tab.setText(tab.getText());
            tv_tab.setTypeface(Typeface.DEFAULT);
            tv_tab.setTextColor(getResources().getColor(R.color.home_top_textColor2));
        }

    }

    /**
     * Shows the pop-up ad at most once per calendar day. Dates are compared at day precision
     * because both are formatted as yyyy-MM-dd and parsed back. If the stored date cannot be
     * parsed, the exception is swallowed and no pop-up appears.
     */
    private void timeTrigger(JSONObject ad) {
        String nowDate, compareDate;
        Boolean isTrigger;
        try {
            //获取当前日期
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date currentTime = new Date(System.currentTimeMillis());
            nowDate = formatter.format(currentTime);
            Date basenowDate = new SimpleDateFormat("yyyy-MM-dd").parse(nowDate);

            // With no stored date, this is the first showing: the pop-up is shown and today is
            // stored.
            if (TextUtils.isEmpty(SystemSPCache.getInstance().getActicityShowTime())) { //首次展示
                initPopupAd(ad);
                SystemSPCache.getInstance().setActicityShowTime(nowDate);//首次时间
            } else {
                // With a stored date, the pop-up is shown only when today is strictly after it. A
                // stored yesterday shows it; a stored today does not. Today is stored again after
                // showing.
                compareDate = SystemSPCache.getInstance().getActicityShowTime();
                Date basecompareDate = new SimpleDateFormat("yyyy-MM-dd").parse(compareDate);
                isTrigger = isEffectiveDate(basenowDate,basecompareDate);
                if (isTrigger) {
                    initPopupAd(ad);
                    SystemSPCache.getInstance().setActicityShowTime(nowDate);
                }
            }
        } catch (ParseException e) {
        }
    }

    /**
     * 判断是否大于指定的日期
     * dayThen小于dayNow,返回true
     * dayThen等于dayNow,返回false
     * dayThen大于dayNow,返回false
     * @param dayNow 指定的时间
     * @param dayThen  做判断的日期
     * @return boolean
     */
    public static boolean isEffectiveDate(Date dayNow, Date dayThen) {
        // Both dates are wrapped in Calendars and compared with after(), which is a strict
        // comparison on the exact instant. timeTrigger passes midnight-truncated dates, so the
        // result depends only on the day.
        Calendar cal = Calendar.getInstance();
        cal.setTime(dayNow);
        Calendar call = Calendar.getInstance();
        call.setTime(dayThen);
        if(cal.after(call)){
            return true;
        }
        return false;
    }

    /**
     * The top banner always holds a single image. Its round corner is set to 1f, and a tap opens
     * ad_top_url with placeholders filled, unless the URL is still empty.
     */
    private void initTopBanner(String img) {
        bannerImgList = new ArrayList<>();
        bannerImgList.add(img);
        // onBindView loads each list item into the holder's ImageView with Glide. With one image,
        // it binds that one URL.
        banner.setAdapter(new BannerImageAdapter<String>(bannerImgList) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                Glide.with(getContext())
                        .load(data)
                        .into(holder.imageView);
            }


        }).setIndicator(new CircleIndicator(getContext())).setBannerRound(1f).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                if (!TextUtils.isEmpty(ad_top_url)) {
                    String h5position="tj_index_banner_click||"+ad_top_url_id+"||index_top_image";
                    startActivity(new Intent(getActivity(), ToolsDescActivity.class).putExtra("url", formatBannerUrl(ad_top_url)).putExtra("h5position",h5position));
                }
            }
        });
    }

    /**
     * Sizes the bottom banner to the screen width minus 16dp on each side, keeping the image's
     * aspect ratio. Example: a screen 1080 px wide at density 3 gives 1080 - 2*48 = 984 px; a
     * 750x300 image then gives (984/750)*300 = 393.6, truncated to 393. img_width must be positive
     * for a real height.
     */
    private void initIndexBottomBanner(String img,String url,int img_width,int img_height,String id,int gotype, String goparameter,String miniappename) {
        LinearLayout.LayoutParams invest_lay_params = (LinearLayout.LayoutParams) index_bottom.getLayoutParams();
        int margin16 = AndroidUtils.dip2px(getContext(), 16.0f);
        int imageWidth = ScreenUtils.widthPixels(getContext())-margin16*2;
        invest_lay_params.width = imageWidth;
        invest_lay_params.height = (int) (((float) imageWidth / (float) img_width) * img_height);
        List indeximgList = new ArrayList<>();
        indeximgList.add(img);
        // Single-image banner with a 30f corner radius. The values passed in, such as url, id,
        // gotype, goparameter and miniappename, are captured by the click listener below.
        index_bottom.setAdapter(new BannerImageAdapter<String>(indeximgList) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                Glide.with(getContext())
                        .load(data)
                        .into(holder.imageView);
            }
        }).setIndicator(new CircleIndicator(getContext())).setBannerRound(30f).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {

                // go_type 6: the URL is exchanged for a login URL and opened in ToolsDescActivity
                // with iszb set and an h5position for the index_bottom slot. Nothing happens if
                // url is empty.
                if (gotype == 6) {//先获取登录链接再打开
                    if (!TextUtils.isEmpty(url)) {
                        Map<String, Object> newmap = new HashMap<>();
                        newmap.put("redirect_uri", url);
                        BaseRetrofitHttpClient baseRetrofitHttpClient = new BaseRetrofitHttpClient() {
                            @Override
                            protected void onRequestSuccess(com.alibaba.fastjson.JSONObject data) {
                                super.onRequestSuccess(data);
                                if (!TextUtils.isEmpty(data.getJSONObject("data").getString("login_url"))) {
                                    String h5position="tj_index_banner_click||"+id+"||index_bottom";
                                    startActivity(new Intent(getActivity(), ToolsDescActivity.class).putExtra("url", formatBannerUrl(data.getJSONObject("data").getString("login_url"))).putExtra("h5position",h5position).putExtra("iszb",true));
                                }
                            }
                        };
                        baseRetrofitHttpClient.post("v1/xet/login/url", newmap, true);
                    }
                } else if (gotype == 4) {//小程序跳转
                    // go_type 4: a URL containing "{ticket}" is first filled with a ticket from
                    // "v1/member/getticket". The parameter, when present, is passed with a leading
                    // "&"; for example, "a=1" becomes "&a=1".
                    if (url.contains("{ticket}")) {
                        HashMap<String, Object> map = new HashMap<>();
                        BaseRetrofitHttpClient baseRetrofitHttpClient = new BaseRetrofitHttpClient() {
                            @Override
                            protected void onRequestSuccess(com.alibaba.fastjson.JSONObject data) {
                                super.onRequestSuccess(data);
                                if (!TextUtils.isEmpty(data.getJSONObject("data").getString("ticket_no"))) {
                                    String ticket_no = data.getJSONObject("data").getString("ticket_no");
                                    String go_path = url.replace("{ticket}", ticket_no);
                                    if (!TextUtils.isEmpty(goparameter)) {
                                        String go_parameterstr = "&" + goparameter;
                                        GotoYZFUtil.goothermini(getContext(), miniappename, go_path, go_parameterstr,"");
                                    } else {
                                        GotoYZFUtil.goothermini(getContext(), miniappename, go_path, "","");
                                    }
                                }

                            }
                        };
                        baseRetrofitHttpClient.get("v1/member/getticket", map, true);
                    } else {
                        if (!TextUtils.isEmpty(url)) {
                            if (!TextUtils.isEmpty(goparameter)) {
                                String go_parameterstr = "&" + goparameter;
                                GotoYZFUtil.goothermini(getContext(), miniappename, url, go_parameterstr,"");
                            } else {
                                GotoYZFUtil.goothermini(getContext(), miniappename, url, "","");
                            }
                        }
                    }
                } else if (gotype == 3) {//跳转外部浏览器
                    // go_type 3 opens the system browser with ACTION_VIEW. A "{ticket}" URL is
                    // filled with a fetched ticket first, and every URL goes through
                    // formatBannerUrl.
                    if (url.contains("{ticket}")) {
                        HashMap<String, Object> map = new HashMap<>();
                        BaseRetrofitHttpClient baseRetrofitHttpClient = new BaseRetrofitHttpClient() {
                            @Override
                            protected void onRequestSuccess(com.alibaba.fastjson.JSONObject data) {
                                super.onRequestSuccess(data);
                                if (!TextUtils.isEmpty(data.getJSONObject("data").getString("ticket_no"))) {
                                    String ticket_no = data.getJSONObject("data").getString("ticket_no");
                                    String go_path = url.replace("{ticket}", ticket_no);

                                    Uri uri = Uri.parse(formatBannerUrl(go_path));
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                }
                            }
                        };
                        baseRetrofitHttpClient.get("v1/member/getticket", map, true);
                    } else {
                        if (!TextUtils.isEmpty(url)) {
                            Uri uri = Uri.parse(formatBannerUrl(url));
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    }

                } else if (gotype == 2) {//跳转内置webview
                    if (!TextUtils.isEmpty(url)) {
                        String h5position="tj_index_banner_click||"+id+"||index_bottom";
                        startActivity(new Intent(getActivity(), ToolsDescActivity.class).putExtra("url", formatBannerUrl(url)).putExtra("h5position",h5position));
                    }
                } else if (gotype == 1) {//跳转原生页面
                    if (!TextUtils.isEmpty(url)) {
                        AndroidUtils.statactivity(formatBannerUrl(url), getActivity(), goparameter,false,"");
                    }
                }
            }
        });
    }


    /**
     * Fills the user placeholders from UserInfoSPCache. String.replace substitutes every
     * occurrence, so "x={member_uid}&y={member_uid}" gets the uid in both places. Placeholders
     * that are not present leave the URL unchanged. url must be non-null, because contains is
     * called on it directly.
     */
    private String formatBannerUrl(String url) {
        if (url.contains("{web_token}")) {
            url = url.replace("{web_token}", UserInfoSPCache.getInstance().getWebToken());
        }
        if (url.contains("{member_phone}")) {
            url = url.replace("{member_phone}", UserInfoSPCache.getInstance().getPhone());
        }
        if (url.contains("{member_uid}")) {
            url = url.replace("{member_uid}", UserInfoSPCache.getInstance().getUid());
        }
        return url;
    }

    /**
     * Shared tap handler for the float button, the advertisement image and the pop-up ad. go_type
     * is compared as a string with values "1", "2", "3" and "6"; any other value does nothing, and
     * a missing go_type fails at equals.
     */
    private void clickAd(JSONObject data){

        // "1" opens a native page through AndroidUtils.statactivity with the ad's parameter. "2"
        // opens the URL in ToolsDescActivity, tagged for the index_alien_alert slot, without
        // filling placeholders.
        if (data.getString("go_type").equals("1")) {//原生
            AndroidUtils.statactivity(data.getString("url"), getActivity(),  data.getString("parameter"),false,"");
        } else if (data.getString("go_type").equals("2")) {
            String h5positionnew="tj_index_banner_click||"+ data.getString("id")+"||index_alien_alert";
            startActivity(new Intent(getActivity(), ToolsDescActivity.class).putExtra("url", data.getString("url")).putExtra("h5position",h5positionnew));
        } else if (data.getString("go_type").equals("3")) {
            // "3" opens the browser. Only the "{ticket}" path runs through formatBannerUrl; a URL
            // without that placeholder is opened exactly as received.
            if (data.getString("url").contains("{ticket}")) {
                HashMap<String, Object> map = new HashMap<>();
                BaseRetrofitHttpClient baseRetrofitHttpClientticket = new BaseRetrofitHttpClient() {
                    @Override
                    protected void onRequestSuccess(com.alibaba.fastjson.JSONObject response) {
                        super.onRequestSuccess(response);
                        if(!TextUtils.isEmpty(response.getJSONObject("data").getString("ticket_no"))) {
                            String ticket_no= response.getJSONObject("data").getString("ticket_no");
                            String url =  data.getString("url").replace("{ticket}",ticket_no);
                            Uri uri = Uri.parse(formatBannerUrl(url));
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    }
                };
                baseRetrofitHttpClientticket.get("v1/member/getticket",map,true);
            } else {
                Uri uri = Uri.parse(data.getString("url"));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        } else if (data.getString("go_type").equals("6")) {
            // "6" posts the ad URL as redirect_uri and opens the returned login_url with iszb set.
            HashMap<String, Object> mapnew = new HashMap<>();
            mapnew.put("redirect_uri", data.getString("url"));
            BaseRetrofitHttpClient baseRetrofitHttpClienttwo = new BaseRetrofitHttpClient() {
                @Override
                protected void onRequestSuccess(com.alibaba.fastjson.JSONObject response) {
                    super.onRequestSuccess(response);
                    if(!TextUtils.isEmpty(response.getJSONObject("data").getString("login_url"))) {
                        startActivity(new Intent(getActivity(), ToolsDescActivity.class).putExtra("url", formatBannerUrl(response.getJSONObject("data").getString("login_url"))).putExtra("iszb", true));
                    }
                }
            };
            baseRetrofitHttpClienttwo.post("v1/xet/login/url", mapnew, true);
        }
    }

    /**
     * Slides member_layout up from one full height below its resting place over 1 second. Because
     * the start call is inside the null check, only the first call builds and starts the
     * animation.
     */
    private void enterAnimation() {

        if (mEnterAnim == null) {
            mEnterAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            mEnterAnim.setDuration(1000);
            member_layout.startAnimation(mEnterAnim);
        }
    }

    /**
     * Slides member_layout down by its own height over 1 second and sets it to GONE when the
     * animation ends. Like enterAnimation, only the first call builds and starts it.
     */
    private void exitAnimation() {

        if (mExitAnim == null) {
            mExitAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
            mExitAnim.setDuration(1000);
            mExitAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    member_layout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            member_layout.startAnimation(mExitAnim);
        }

    }

    /**
     * Loads the indexAD image and routes its taps through clickAd with the same JSON entry, after
     * sending a tracking event.
     */
    private void initAdvertisement(final JSONObject jsonObject) {
        Glide.with(getContext()).load(jsonObject.getString("img")).into(img_advertisement);
        img_advertisement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Track.trackActionEvent(getContext(),"homepage_hyzxbanner_click");
                clickAd(jsonObject);
            }
        });
    }

    /**
     * A new dialog is built for each call. The ad image is loaded into the dialog's image view
     * before it is shown, and a tap sends an event and routes through clickAd.
     */
    private void initPopupAd(final JSONObject jsonObject) {
        final AlineImgDialog alineImgDialog = new AlineImgDialog(getActivity());
        alineImgDialog.setOnClickAdListener(new AlineImgDialog.OnClickAdListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getContext(), "home_alineimg_click");
                clickAd(jsonObject);
            }
        });
        Glide.with(getActivity()).load(jsonObject.getString("img")).into(alineImgDialog.getAdImageView());
        alineImgDialog.showDialog();
    }

    /**
     * Shows the VIP offer only to a logged-in user with type "2", audit status "1" and a VIP
     * status of 0. Tapping the offer asks HttpUtils to claim the gift, passing this fragment and
     * the value 100.
     */
    private void showVipDialog() {
        if (!canShowVipDialog() || checkIsVip()) {
            return;
        }

        final VipImgDialog vipDialog = new VipImgDialog(getContext());
        vipDialog.setOnClickListener(new VipImgDialog.OnClickListener() {
            @Override
            public void onClick(View view) {
                //领取会员赠送
                HttpUtils.requestVipLargess(HomeFragmentNew1.this, 100);
            }
        });
        vipDialog.showDialog();

    }

    /**
     * 判断是否可以显示会员弹窗
     * 已登录、用户类型为2且审核状态为1时可显示
     *
     * @return
     */
    private boolean canShowVipDialog() {
        // All three values come from UserInfoSPCache. The user type and audit status are compared
        // as strings with TextUtils.equals, which also handles null.
        return UserInfoSPCache.getInstance().isTokenExist() &&
                TextUtils.equals("2", UserInfoSPCache.getInstance().getUserType()) &&
                TextUtils.equals(UserInfoSPCache.getInstance().getuserAuditStatus(), "1");
    }

    /**
     * 判断是否是VIP
     * vip状态不为0即视为vip
     *
     * @return
     */
    private boolean checkIsVip() {
        return UserInfoSPCache.getInstance().getVipStatus() != 0;
    }

    /**
     * 同一张广告图片：首次显示且显示次数小于3时可弹；新的广告图片则重置记录并可弹
     */
    private boolean canShowAlineAdDialog(JSONObject jsonObject) {
        if (TextUtils.equals(SystemSPCache.getInstance().getAlinieAdImgUrl(), jsonObject.getString("img"))) {
            return SystemSPCache.getInstance().isFirstShowAlinieAd() && SystemSPCache.getInstance().getShowAlineAdNum() < 3;
        } else {//新的广告，记录下当前的广告图片
            SystemSPCache.getInstance().setFirstShowAlinieAd(true);
            SystemSPCache.getInstance().setShowAlineAdNum(0);
            SystemSPCache.getInstance().setAlinieAdImgUrl(jsonObject.getString("img"));
            return true;
        }
    }

    /**
     * Starts a new visit: a new action_rand_id is generated and logged with state "1". If
     * usage-time tracking applies, the time since CacheMemory's start stamp is added to the stored
     * total and the stamp is reset. Example: a stamp 30000 ms old adds 30000 ms.
     */
    @Override
    public void onResume() {
        super.onResume();
        HttpUtils.putPointTouch("","","nav_001",action_rand_id = Random32Utils.getUUID(),"hyej_visit","","1");
        if (AppUtils.canShowCustomRegular() && CacheMemory.getInstance().getStartTime() > 0) {
            SystemSPCache.getInstance().setCountUseTime(SystemSPCache.getInstance().getCountUseTime() + System.currentTimeMillis() - CacheMemory.getInstance().getStartTime());
            CacheMemory.getInstance().setStartTime(System.currentTimeMillis());
            Log.i("home_tag", "onResume: " + SystemSPCache.getInstance().getCountUseTime());
        }

        // Constants.isgotowxmini works as a one-shot flag: it is reset to 0 before the hint dialog
        // naming Constants.mininame is shown, so the dialog appears once per time the flag is set.
        if (Constants.isgotowxmini == 1) {
            Constants.isgotowxmini = 0;
            new androidx.appcompat.app.AlertDialog.Builder(getContext())
                    .setTitle("")
                    .setMessage("您可打开微信，搜索“" + Constants.mininame+ "”，或尝试升级手机系统版本后，再次体验。")
                    .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).create().show();
        }
    }

    /**
     * Closes the visit opened in onResume, sending the same action_rand_id with state "0".
     */
    @Override
    public void onPause() {
        super.onPause();
        HttpUtils.putPointTouch("","","nav_001",action_rand_id,"hyej_visit","","0");
    }

    /**
     * Shows the response's info text, then asks HttpUtils to reload the company VIP config.
     * getActivity() is cast, so the host must be MainActivity.
     */
    public void updateVip(ResponseItem<List<JsonObject>> vipConfig) {
        showToast(vipConfig.getInfo());
        HttpUtils.requestCompanyVipConfig((MainActivity) getActivity());
    }

    /**
     * Both branches register a MainActivity callback before calling skipToFragment. The training
     * code moves the ViewPager2 to page 2 and the job code to page 1. Any other code or a non-OK
     * result does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_TRAIN && resultCode == Activity.RESULT_OK) {
            ((MainActivity) getActivity()).setFragmentSkipInterface(new MainActivity.FragmentSkipInterface() {
                @Override
                public void gotoFragment(ViewPager2 viewPager2, ArrayList<Fragment> fragments) {
                    viewPager2.setCurrentItem(2);
                }
            });
            ((MainActivity) getActivity()).skipToFragment();
        }else if (requestCode == REQUEST_CODE_JOB && resultCode == Activity.RESULT_OK){
            ((MainActivity) getActivity()).setFragmentSkipInterface(new MainActivity.FragmentSkipInterface() {
                @Override
                public void gotoFragment(ViewPager2 viewPager2, ArrayList<Fragment> fragments) {
                    viewPager2.setCurrentItem(1);
                }
            });
            ((MainActivity) getActivity()).skipToFragment();
        }
    }

    /**
     * Fetches a ticket from "v1/member/getticket" with no parameters, then routes the item. An
     * empty ticket_no still routes, but with "" in place of a ticket, so the path keeps its
     * placeholder.
     */
    public void gettitck(List<HomeCenterItemModel> moreiconlist, int positionindex) {
        HashMap<String, Object> map = new HashMap<>();
        BaseRetrofitHttpClient baseRetrofitHttpClient = new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(com.alibaba.fastjson.JSONObject data) {
                super.onRequestSuccess(data);
                if (!TextUtils.isEmpty(data.getJSONObject("data").getString("ticket_no"))) {
                    String ticket_no = data.getJSONObject("data").getString("ticket_no");

                    gotonextwebview(moreiconlist, positionindex, ticket_no);
                } else {
                    gotonextwebview(moreiconlist, positionindex, "");
                }
            }
        };
        baseRetrofitHttpClient.get("v1/member/getticket", map, true);
    }

    /**
     * Routes one icon item by go_type: 1 native page, 2 in-app web page, 3 system browser, 4
     * mini-program. Other values do nothing. Null path, parameter and app-name values are
     * normalised to "" first.
     */
    public void gotonextwebview(List<HomeCenterItemModel> moreiconlist, int positionindex, String ticket_no) {
        int gotype = moreiconlist.get(positionindex).getGo_conf().getGo_type();
        String go_path;
        if (!TextUtils.isEmpty(moreiconlist.get(positionindex).getGo_conf().getGo_path())) {
            go_path = moreiconlist.get(positionindex).getGo_conf().getGo_path();
        } else {
            go_path = "";
        }
        // Example: the path "p?t={ticket}" with ticket "abc" becomes "p?t=abc". With an empty
        // ticket, the placeholder is left in place.
        if (!TextUtils.isEmpty(ticket_no)) {
            go_path = go_path.replace("{ticket}", ticket_no);
        }

        String go_parameter;
        if (!TextUtils.isEmpty(moreiconlist.get(positionindex).getGo_conf().getGo_parameter())) {
            go_parameter = moreiconlist.get(positionindex).getGo_conf().getGo_parameter();
        } else {
            go_parameter = "";
        }

        String miniapp_ename;
        if (!TextUtils.isEmpty(moreiconlist.get(positionindex).getGo_conf().getMiniapp_ename())) {
            miniapp_ename = moreiconlist.get(positionindex).getGo_conf().getMiniapp_ename();
        } else {
            miniapp_ename = "";
        }

        String json_params;
        // json_params is passed as its toString form, or as "" when it is null or its text is
        // empty.
        if (moreiconlist.get(positionindex).getJson_params() != null && !TextUtils.isEmpty(moreiconlist.get(positionindex).getJson_params().toString())) {
            json_params = moreiconlist.get(positionindex).getJson_params().toString();
        } else {
            json_params = "";
        }
        if (gotype == 1) { //原生
            // getContext() is cast to Activity, so the fragment must be attached to an Activity
            // context.
            AndroidUtils.statactivity(go_path, (Activity) getContext(), go_parameter, false, json_params);

        } else if (gotype == 2) { //内置h5
            // The h5position here has two parts, event name and icon id, with no slot name.
            String h5position="tj_index_icon_click||"+ moreiconlist.get(positionindex).getId();
            getContext().startActivity(new Intent(getContext(), ToolsDescActivity.class).putExtra("url", formatBannerUrl(go_path)).putExtra("h5position",h5position));
        } else if (gotype == 3) {//外部浏览器
            Uri uri = Uri.parse(formatBannerUrl(go_path));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            getContext().startActivity(intent);
        }  else if (gotype == 4) {//小程序
            // A non-empty parameter gets a leading "&", so "k=v" becomes "&k=v"; otherwise an
            // empty string is passed.
            String go_parameterstr = "";
            if (!TextUtils.isEmpty(go_parameter)) {
                go_parameterstr = "&" + go_parameter;
            }
            GotoYZFUtil.goothermini(getContext(), miniapp_ename, go_path, go_parameterstr,"");
        }
    }

    /**
     * Spacing for a four-item row of 100dp items with a further 100 px reserved, split into five
     * gaps. Example: at density 2 on a 1080 px screen, (1080 - 800 - 100)/5 = 36 px. Narrow
     * screens produce a negative value.
     */
    public int getdelta() {//首页图标间距
        //获取手机屏幕宽度
        WindowManager wm = getActivity().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int screenWidth = outMetrics.widthPixels;
        int itemwidth = dp2px(getContext(), 100);
        int deltawidth = (screenWidth - 4 * itemwidth - 100) / 5;
        return deltawidth;
    }

    /**
     * Spacing for four 80dp items split into five gaps. Example: at density 3 on a 1080 px screen,
     * items are 240 px and (1080 - 960)/5 = 24 px.
     */
    public int getdelta1() {//首页图标间距
        //获取手机屏幕宽度
        WindowManager wm = getActivity().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int screenWidth = outMetrics.widthPixels;
        int itemwidth = dp2px(getContext(), 80);
        int deltawidth = (screenWidth - 4 * itemwidth) / 5;
        return deltawidth;
    }

    /**
     * Spacing for three 100dp items split into four gaps, passed to IconMoreDialog. Example: at
     * density 3 on a 1080 px screen, (1080 - 900)/4 = 45 px.
     */
    public int getdelta2() {//首页图标间距
        //获取手机屏幕宽度
        WindowManager wm = getActivity().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int screenWidth = outMetrics.widthPixels;
        int itemwidth = dp2px(getContext(), 100);
        int deltawidth = (screenWidth - 3 * itemwidth) / 4;
        return deltawidth;
    }

    /**
     * applyDimension multiplies dp by the display density, and the cast truncates. At density
     * 2.75, 100dp gives 275 px.
     */
    public int dp2px(Context cxt, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, cxt.getResources().getDisplayMetrics());
    }


    /**
     * The inverse of dp2px, without rounding: 300 px at density 3 gives 100.0.
     */
    public float px2dp(Context cxt, float px) {
        final float scale = cxt.getResources().getDisplayMetrics().density;
        return px / scale;
    }

    /**
     * Spaces grid items so that each pair of neighbouring columns is separated by exactly spacing.
     * With includeEdge, the outer edges also get a full spacing.
     */
    class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(@NonNull final Rect outRect, @NonNull final View view, @NonNull final RecyclerView parent, @NonNull final RecyclerView.State state) {

            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With 4 columns and spacing 40: column 0 gets left 40 and right 10, column 1 gets
                // left 30 and right 20, and column 3 gets left 10 and right 40. Column c's right
                // plus column c+1's left always totals 40. Integer division truncates when spacing
                // is not a multiple of spanCount.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top inset. Top and bottom are spacing/2 - 10, so
                // spacing 40 gives 10 px, and spacing below 20 gives a negative inset.
                if (position < spanCount) { // top edge
                    outRect.top = spacing / 2 - 10;
                }
                outRect.bottom = spacing / 2 - 10; // item bottom
            } else {
                // Without edges, the outer columns get 0 on their outer side. With 4 columns and
                // spacing 40: column 0 gets left 0 and right 30, and column 3 gets left 30 and
                // right 0. Rows after the first get a full spacing on top.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }


}
