/*
 * Builds the home tab: an image carousel, a scrolling headline strip, a marquee notice and a grid
 * of recommended companies under a shared header, with a title bar that fades in as the header
 * scrolls away. created runs initData, initView, initListener and welcome in that order. initData
 * creates the inflater and model that initView needs, and starts the async carousel request whose
 * callback later drives the banner through setData. The model's results arrive through
 * showRecommendCorp and showShippingHeadlines. Pull-to-refresh reloads only the company list.
 */
package com.evrero.hhej.ui.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.evrero.hhej.AppConfig;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseFragment;
import com.evrero.hhej.event.HomeCarousel;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.http.JsonUtils;
import com.evrero.hhej.http.bean.RecommendCorpBean;
import com.evrero.hhej.http.bean.ShippingNews;
import com.evrero.hhej.model.RecommendCorpModel;
import com.evrero.hhej.ui.activity.EventDetailActivity;
import com.evrero.hhej.ui.activity.ShippingNewsDetailActivity;
import com.evrero.hhej.ui.activity.company.CompanyDetailInfoActivity;
import com.evrero.hhej.ui.activity.home.EventDetailsActivity;
import com.evrero.hhej.ui.activity.home.MallActivity;
import com.evrero.hhej.ui.activity.home.PracticalQueryActivity;
import com.evrero.hhej.ui.activity.home.SearchActivity;
import com.evrero.hhej.ui.activity.home.SearchJobActivity;
import com.evrero.hhej.ui.activity.home.SearchObjectiveActivity;
import com.evrero.hhej.ui.activity.home.ShippingNewsActivity;
import com.evrero.hhej.ui.activity.home.TravelSecretaryActivity;
import com.evrero.hhej.ui.activity.onlineclass.OnlineFirstActivity;
import com.evrero.hhej.ui.activity.trainingandcertificate.CrewServiceActivity;
import com.evrero.hhej.ui.adapter.HomeImageBanner;
import com.evrero.hhej.ui.adapter.RecommendCorpAdapter;
import com.evrero.hhej.ui.adapter.ShippingHeadAdapter;
import com.evrero.hhej.ui.widget.VerticalBannerView.VerticalBannerView;
import com.evrero.hhej.ui.widget.banner.widget.Banner.base.BaseBanner;
import com.evrero.hhej.utils.SharedPreferenceUtils;
import com.evrero.hhej.utils.Tools;
import com.evrero.hhej.utils.UIHelper;
import com.evrero.hhej.utils.ui.dialogs.CustomBaseDialog;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements AdapterView.OnItemClickListener, ShippingHeadAdapter.OnChildClickListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AbsListView.OnScrollListener {
    //滚动图片链接
    private HomeImageBanner bannerAdver;
    private LayoutInflater inflater;
    private LinearLayout headerView;
    private GridViewWithHeaderAndFooter mGvRecommend;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RelativeLayout titleRl;
    /**
     * Carousel entries kept index-aligned with advertData, so a banner position maps straight to
     * its entry.
     */
    private ArrayList<HomeCarousel> hcData;
    private RecommendCorpModel mode;
    private RecommendCorpAdapter adapter;
    private TextView tvTravelsecretary;
    private TextView tv_announcement;
    private VerticalBannerView banner_shippinghead;
    private List<String> advertData;

    /**
     * Estimated header banner height in pixels, set once in initData and used as the fade distance
     * in onScroll and interpolate.
     */
    private int height;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void created(Bundle save) {
        super.created(save);

        initData();
        initView();
        initListener();
        // The steps run in this order because initView reads inflater and mode, which initData
        // creates, and initListener reads views that initView finds.
        welcome();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Only visitors trigger the start-count request; on success the returned text is shown in a
     * modal dialog, and errors are ignored.
     */
    private void welcome() {
        if (AppConfig.getAppConfig().getUserType() == AppConfig.UserType.VISITOR) {
            BaseHttpRequest.getAppStartCount getAppStartCount = new BaseHttpRequest.getAppStartCount();
            getAppStartCount.post(new BaseHttpCallback.getAppStartCountCallback() {
                @Override
                protected void error(String errorMange) {

                }

                @Override
                protected void success(String str) {
                    diaod(str);
                }
            });
        }
    }



    /**
     * Mode 1 means the source came from the server and each item gets a click handler; any other
     * mode only shows the images, so the empty hcData is never indexed.
     */
    private void setData(int i) {
        // The banner is handed the refresh layout, which it can use to coordinate horizontal
        // swipes with pull-to-refresh.
        bannerAdver.setSwipeRefreshLayout(swipeRefreshLayout);
        if (i == 1) {
            bannerAdver.setSource(advertData).startScroll();
            bannerAdver.setOnItemClickL(new BaseBanner.OnItemClickL() {
                @Override
                public void onItemClick(int position) {
                    // Operation 2 opens the in-app event detail with the entry's fields as extras,
                    // and operation 1 opens the URL page; any other value makes the click do
                    // nothing.
                    if (hcData.get(position).getOperation() == 2) {
                        Intent intent = new Intent(getActivity(), EventDetailActivity.class);
                        intent.putExtra("title", hcData.get(position).getType());
                        intent.putExtra("titles", hcData.get(position).getTitle());
                        intent.putExtra("time", hcData.get(position).getReportTime());
                        intent.putExtra("id", hcData.get(position).getId());
                        intent.putExtra("extra.type", "0");
                        intent.putExtra("hme", 801);
                        startActivity(intent);
                    } else if (hcData.get(position).getOperation() == 1) {
                        Intent intent = new Intent(getActivity(), EventDetailsActivity.class);
                        intent.putExtra("url", hcData.get(position).getUrl());
                        startActivity(intent);
                    }
                }
            });
        }else {
            bannerAdver.setSource(advertData).startScroll();
        }


    }

    private void initData() {
        BaseHttpRequest.HomeCarousels homeCarousels = new BaseHttpRequest.HomeCarousels();
        homeCarousels.post(new BaseHttpCallback.HomeCarouselCallback() {
            @Override
            protected void error(String errorMange) {

            }

            @Override
            protected void success(JSONArray ja) {
                // Both lists are rebuilt on every success, so a reload replaces rather than
                // appends.
                hcData = new ArrayList<>();
                advertData = new ArrayList<>();
                if (ja!=null) {
                    for (int i = 0; i < ja.size(); i++) {
                        HomeCarousel hca = new HomeCarousel(ja.getJSONObject(i));
                        advertData.add(hca.getImg());
                        hcData.add(hca);
                    }
                    setData(1);
                }else {
                    advertData = new ArrayList<>();
                    advertData.add("2130837577");
                    advertData.add("2130837578");
                    setData(2);
                }
            }
        });
        mode = new RecommendCorpModel();

        // The height is a fixed fraction of the screen width; for example, a 1080-pixel-wide
        // screen gives 1080 × 0.4287 = 462.99, truncated to 462.
        height = (int) (((double) Tools.getScreenW()) * 0.4287d);
        inflater = LayoutInflater.from(getContext());
    }

    private void initView() {
        titleRl = (RelativeLayout) UIHelper.find(rootView, R.id.title);
        mGvRecommend = (GridViewWithHeaderAndFooter) UIHelper.find(rootView, R.id.mGridView_recommend);
        headerView = (LinearLayout) UIHelper.find(inflater,R.layout.layout_home_header);
        // This second inflation replaces the header found just above, so the header added to the
        // grid comes from here, inflated without being attached to a parent.
        headerView = (LinearLayout) inflater.inflate(R.layout.layout_home_header,new LinearLayout(getContext()),false);
        mGvRecommend.addHeaderView(headerView);
        mGvRecommend.setAdapter(adapter = new RecommendCorpAdapter(getContext(), JsonUtils.getRecommendCorpList()));
        bannerAdver = (HomeImageBanner) UIHelper.find(headerView, R.id.hib_advert);
        banner_shippinghead = (VerticalBannerView) headerView.findViewById(R.id.banner_shippinghead);

        tv_announcement = (TextView) headerView.findViewById(R.id.tv_announcement);
        // Focus and selection are what let a single-line TextView run its marquee, so the notice
        // scrolls without being touched.
        tv_announcement.requestFocus();
        tv_announcement.setSelected(true);
        // The notice text is read from stored preferences under "paoma", with a fixed default when
        // nothing is saved.
        tv_announcement.setText(SharedPreferenceUtils.readString("paoma","航运e家携手武汉理工大学航运学院、武汉船舶职业技术学院、武汉海事职业学院校企合作，提供招聘求职、设备购销、培训办证、在线视频、保险等服务"));
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        UIHelper.setSwipeRefreshStyles(swipeRefreshLayout, this);
        // The spinner is turned on before the model requests data, and showRecommendCorp switches
        // it off when the list arrives.
        swipeRefreshLayout.setRefreshing(true);
        mode.getRecommendCorpData();
        mode.getShippingHeadlines();
        tvTravelsecretary = (TextView) headerView.findViewById(R.id.homeinfo_travelsecretary_tv);
    }

    private void initListener() {
        mGvRecommend.setOnItemClickListener(this);
        UIHelper.setOnClickListener(this, rootView.findViewById(R.id.fgt_search_home),
                headerView.findViewById(R.id.homeinfo_crewjob_tv),
                headerView.findViewById(R.id.homeinfo_enterpriserecruitment_tv), tvTravelsecretary,
                headerView.findViewById(R.id.homeinfo_trainingcertificate_tv),
                headerView.findViewById(R.id.homeinfo_insuranceagent_tv),
                headerView.findViewById(R.id.homeinfo_dhippingculture_tv),
                headerView.findViewById(R.id.homeinfo_ejmember_tv), headerView.findViewById(R.id.homeinfo_mall_tv));
        mGvRecommend.setOnScrollListener(this);
    }

    /**
     * The grid's data is replaced only when the result is non-empty, so a failed or empty reload
     * keeps the old companies. The spinner is stopped in every case.
     */
    public void showRecommendCorp(int requestCode, List<RecommendCorpBean> recommendCorpBeens) {
        if (recommendCorpBeens != null && recommendCorpBeens.size() > 0) {
            adapter.getDatas().clear();
            adapter.getDatas().addAll(recommendCorpBeens);
            adapter.notifyDataSetChanged();
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * A new adapter is built for each result, and the vertical banner starts scrolling only when
     * it has at least one headline.
     */
    public void showShippingHeadlines(List<ShippingNews> shippingHeadlineBeanList) {
        ShippingHeadAdapter shippingHeadAdapter = new ShippingHeadAdapter(shippingHeadlineBeanList, this);
        banner_shippinghead.setAdapter(shippingHeadAdapter);
        if (shippingHeadAdapter.getCount() > 0) {
            banner_shippinghead.start();
        }
    }

    /**
     * The grid's header view is added before the adapter, and i is passed to the adapter's getItem
     * unchanged.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        RecommendCorpBean item = adapter.getItem(i);
        startActivityToFragment(new Intent(getContext(), CompanyDetailInfoActivity.class).putExtra("extra.userid", item.id));
    }

    public void onChildClick(ShippingNews shippingNews) {
        startActivityToFragment(getActivity(), new Intent(getContext(), ShippingNewsDetailActivity.class)
                .putExtra("extra.shipping.news", shippingNews).putExtra("extra.type", "0"));
    }

    /**
     * Only the company list is reloaded here; the carousel and the headlines keep what they last
     * loaded.
     */
    public void onRefresh() {
        mode.getRecommendCorpData();
    }


    /**
     * Each view registered in initListener maps to one activity, and clicks on ids not listed here
     * are ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fgt_search_home:
                startActivityToFragment(getActivity(), new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.homeinfo_enterpriserecruitment_tv:
                startActivityToFragment(getActivity(), new Intent(getActivity(), SearchJobActivity.class));
                break;
            case R.id.homeinfo_crewjob_tv:
                startActivityToFragment(getActivity(), new Intent(getActivity(), SearchObjectiveActivity.class));
                break;
            case R.id.homeinfo_travelsecretary_tv:
                startActivityToFragment(getActivity(), new Intent(getActivity(), OnlineFirstActivity.class));
                break;
            case R.id.homeinfo_trainingcertificate_tv:
                startActivityToFragment(getActivity(), new Intent(getActivity(), CrewServiceActivity.class));
                break;
            case R.id.homeinfo_dhippingculture_tv:
                startActivityToFragment(getActivity(), new Intent(getActivity(), ShippingNewsActivity.class));
                break;
            case R.id.homeinfo_mall_tv:
                startActivityToFragment(getActivity(), new Intent(getActivity(), MallActivity.class));
                break;
            case R.id.homeinfo_insuranceagent_tv:
                startActivityToFragment(getActivity(), new Intent(getActivity(), PracticalQueryActivity.class));
                break;
            case R.id.homeinfo_ejmember_tv:
                startActivityToFragment(getActivity(), new Intent(getActivity(), TravelSecretaryActivity.class));
                break;
        }
    }

    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    /**
     * The fade only updates while the header is the first visible row. Once it scrolls fully past,
     * the alpha stays at its last value.
     */
    public void onScroll(AbsListView absListView, int firstVisibleItem, int i1, int i2) {
        int i = 0;
        if (firstVisibleItem <= 0) {
            View v = absListView.getChildAt(0);
            if (v != null) {
                // At rest the header's top is 0, so i equals height and the bar is transparent; as
                // the header moves up, its top goes negative and i drops toward 0.
                i = v.getTop() + height;
            }
            // mutate() gives this view its own drawable state, so changing the alpha does not
            // touch other views that share the same background resource.
            titleRl.getBackground().mutate().setAlpha(interpolate(i));
        }
    }

    // 根据头部可见高度计算标题栏透明度
    private int interpolate(int m) {
        // Maps the header's visible height to a background alpha: above height the bar is
        // transparent, and at or below 0 it is opaque. Between those, alpha falls linearly; for
        // example, with height 462 and m 231 it is (1 − 0.5) × 255 = 127.
        if (m > height) {
            return 0;
        }
        if (m <= 0) {
            return 255;
        }
        return (int) ((1.0f - (((float) m) / ((float) height))) * 255.0f);
    }

    /**
     * The dialog can only be closed from inside, because touches outside it are turned off.
     */
    private void diaod(String sts) {
        CustomBaseDialog dialog = new CustomBaseDialog(getActivity(), sts);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }

}
