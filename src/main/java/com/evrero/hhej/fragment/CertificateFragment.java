/*
 * Shows a list of training certificates fetched from "v1/cert/list", with an optional banner text
 * and a help link both read from ACache. initData replaces the whole list on each successful
 * response. Pull-to-refresh and load-more both just call initData again, so neither pages nor
 * appends. Tapping a row logs an analytics event with the item id and opens DetailsActivity for
 * that id.
 */
package com.evrero.hhej.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.shippingtools.ToolsDescActivity;
import com.evrero.hhej.activity.traincertigicate.DetailsActivity;
import com.evrero.hhej.adapter.CertificateAdapter;
import com.evrero.hhej.cache.acache.ACache;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.TrainModel;
import com.evrero.hhej.view.loadmore.LoadMoreContainer;
import com.evrero.hhej.view.loadmore.LoadMoreHandler;
import com.evrero.hhej.view.loadmore.LoadMoreListViewContainer;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 培训证书列表页
 */
public class CertificateFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadMoreHandler {

    /**
     * Shared by the adapter and the row click listener, so ListView positions index straight into
     * it.
     */
    private List<TrainModel> data = new ArrayList<>();
    private CertificateAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadMoreListViewContainer loadMore;
    private ListView lv_rush_info;
    private LinearLayout bzlayout;
    private TextView btn_tv;
    private TextView auto_showtx;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_job_management, container, false);
        initView(layout);
        initData();
        return layout;
    }

    private void initView(View layout) {
        auto_showtx = (TextView) layout.findViewById(R.id.auto_showtx);
        // The banner text is replaced only when the cached "H5TrainPaperwork" value is non-empty;
        // otherwise the layout's own text stays.
        if(!TextUtils.isEmpty(ACache.get(getContext()).getAsString("H5TrainPaperwork"))) {
            auto_showtx.setText(ACache.get(getContext()).getAsString("H5TrainPaperwork"));
        }
        lv_rush_info = (ListView) layout.findViewById(R.id.lv_rush_info);
        bzlayout = (LinearLayout) layout.findViewById(R.id.bzlayout);
        btn_tv = (TextView) layout.findViewById(R.id.btn_tv);
        // setFlags replaces the paint's whole flag set with just the underline flag.
        btn_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        bzlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the cached "trainGoToSeeUrl" appended to a fixed H5 base when the cache
                // has one, and a fixed fallback page otherwise.
                if(!TextUtils.isEmpty(ACache.get(getContext()).getAsString("trainGoToSeeUrl"))) {
                    startActivity(new Intent(getActivity(), ToolsDescActivity.class)
                            .putExtra("url", "https://webh5.example/" + ACache.get(getContext()).getAsString("trainGoToSeeUrl")));
                }else {
                    startActivity(new Intent(getActivity(), ToolsDescActivity.class)
                            .putExtra("url", "https://webh5.example/apph5/pages/active/202200317.html"));
                }
            }
        });
        lv_rush_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HashMap<String, String> map = new HashMap<>();
                // The event map and the DetailsActivity extras both carry the row's id, and type
                // is passed as 1.
                map.put("id", data.get(position).getId());
                MobclickAgent.onEvent(getContext(), "training_certificate_click", map);
                startActivity(new Intent(getActivity(), DetailsActivity.class).putExtra("url", "https://mp.weixin.qq.com/s/mVZbMw7oWA0jqDHY9emhDQ").putExtra("type", 1).putExtra("id",data.get(position).getId()));
            }
        });
        swipeRefreshLayout = (SwipeRefreshLayout)layout.findViewById(R.id.swipeRefreshLayout);
        loadMore = (LoadMoreListViewContainer) layout.findViewById(R.id.loadMore);
        loadMore.useDefaultFooter();
        // Links load-more to the swipe layout and sends both kinds of event back to this fragment.
        loadMore.setCanRefresh(swipeRefreshLayout);
        loadMore.setLoadMoreHandler(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The adapter wraps the same list instance that initData fills, so notifyDataSetChanged is
        // enough to show new rows.
        adapter = new CertificateAdapter(getActivity(), data, 0);
        lv_rush_info.setAdapter(adapter);
    }

    private String formatBannerUrl(String bannerUrl) {
        if (bannerUrl.contains("{member_phone}")) {
            // 手机号处理
            bannerUrl = bannerUrl.replace("{member_phone}", UserInfoSPCache.getInstance().getPhone());
        }
        if (bannerUrl.contains("{member_uid}")) {
            // 用户id处理
            bannerUrl = bannerUrl.replace("{member_uid}", UserInfoSPCache.getInstance().getUid());
        }
        return bannerUrl;
    }

    private void initData() {
        new BaseRetrofitHttpClient(false) {
            @Override
            protected void onRequestSuccess(JSONObject data) {
                // The list is cleared and the adapter notified before the null check, so a null
                // payload leaves an empty list on screen.
                CertificateFragment.this.data.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (data != null) {
                    for (int i = 0; i < data.getJSONArray("data").size(); i++) {
                        CertificateFragment.this.data.add(JSON.parseObject(data.getJSONArray("data").getJSONObject(i).toJSONString(), TrainModel.class));
                    }
                    // After each full reload, loadMoreFinish gets whether the list is empty as its
                    // first flag and false as its second.
                    loadMore.loadMoreFinish(CertificateFragment.this.data.isEmpty(), false);
                    adapter.notifyDataSetChanged();
                }
            }
        }.post("v1/cert/list", null);
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once, before the request returns.
        swipeRefreshLayout.setRefreshing(false);
        initData();
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // No page or offset is sent, so this fetches the same list again and replaces it instead
        // of adding a page.
        initData();
    }
}
