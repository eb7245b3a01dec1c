/*
 * Lists the user's trainings or certificates in a ListView that supports pull-to-refresh and
 * load-more. initView reads the type extra once to choose the title, adapter and endpoint: "2"
 * means certificates, and any other value means trainings. initData posts the current page with a
 * page size of 10 and appends the parsed TrainModel items to the data list the adapter reads.
 * onRefresh resets to page 1 and clears that list, while onLoadMore moves to the next page.
 */
package com.evrero.hhej.activity.traincertigicate;

import android.os.Bundle;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.adapter.CertificateAdapter;
import com.evrero.hhej.adapter.TrainAdapterNew2;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.TrainModel;
import com.evrero.hhej.view.TitleView;
import com.evrero.hhej.view.loadmore.LoadMoreContainer;
import com.evrero.hhej.view.loadmore.LoadMoreHandler;
import com.evrero.hhej.view.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的培训 / 我的办证
 */
public class MyTrainCertificateActivity extends StatusBarActivity implements
        SwipeRefreshLayout.OnRefreshListener, LoadMoreHandler {

    private SwipeRefreshLayout swipeRefreshLayout;
    private TrainAdapterNew2 adapter;
    private CertificateAdapter adapter2;
    /**
     * The single backing list given to whichever adapter is created; requests append to it and
     * refresh clears it.
     */
    private List<TrainModel> data = new ArrayList<>();
    private LoadMoreListViewContainer loadMore;
    /**
     * 1-based page number sent with each request; onRefresh resets it and onLoadMore advances it.
     */
    private int page = 1;

    private TitleView title;

    private ListView lv_rush_info;

    private String url = "";

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_my_train_certificate);
        initView();
        initData();
    }

    private void initView() {
        title = (TitleView) findViewById(R.id.tilte);
        lv_rush_info = (ListView) findViewById(R.id.lv_rush_info);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        loadMore = (LoadMoreListViewContainer) findViewById(R.id.loadMore);
        loadMore.useDefaultFooter();
        loadMore.setCanRefresh(swipeRefreshLayout);
        loadMore.setLoadMoreHandler(this);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Calling equals on the extra throws if type is absent, so every caller must pass it.
        if (getIntent().getStringExtra("type").equals("2")) {
            title.setTitleText("我的办证");
            adapter2 = new CertificateAdapter(this, data, 1);
            lv_rush_info.setAdapter(adapter2);
            url = "v1/cert/my";
        } else {
            title.setTitleText("我的培训");
            adapter = new TrainAdapterNew2(this, data, 1);
            lv_rush_info.setAdapter(adapter);
            url = "v1/train/my";
        }

    }


    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("page_size", "10");
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject jsonObj) {
                if (jsonObj != null) {
                    for (int i = 0; i < jsonObj.getJSONObject("data").getJSONArray("list").size(); i++) {
                        data.add(JSON.parseObject(jsonObj.getJSONObject("data").getJSONArray("list")
                                .getJSONObject(i).toJSONString(), TrainModel.class));
                    }
                    // The second argument says whether more pages remain: true when total exceeds
                    // page times 10. Example: with total 25, page 2 gives 25 > 20, so another load
                    // is allowed. Page 3 gives 25 > 30, which is false, so loading stops.
                    loadMore.loadMoreFinish(data.isEmpty(), jsonObj.getJSONObject("data")
                            .getIntValue("total") > page * 10 ? true : false);
                    if (getIntent().getStringExtra("type").equals("2")) {
                        adapter2.notifyDataSetChanged();
                    } else {
                        adapter.notifyDataSetChanged();
                    }

                }
            }
        }.post(url, map, true);
    }

    @Override
    public void onRefresh() {
        // Hides the spinner at once, then clears the list and redraws before fetching page 1
        // again, so the old rows are gone while the request runs.
        page = 1;
        swipeRefreshLayout.setRefreshing(false);
        data.clear();
        if (getIntent().getStringExtra("type").equals("2")) {
            adapter2.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
        }
        initData();
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Advances the page before fetching. Results are appended, so earlier pages stay in the
        // list.
        page++;
        initData();
    }
}
