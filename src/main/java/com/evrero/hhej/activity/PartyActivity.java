/*
 * Shows a paged list of activities, either the user's collected ones or the general list depending
 * on the "type" extra. Swipe refresh resets page to 1 and load-more raises it, and both call
 * initData. initData posts the request and, on success, clears or appends to the shared data list
 * before updating the footer and adapter. Tapping a row opens the detail screen, reports a view to
 * the server and records the position. onStop later uses that position to add one to the row's
 * displayed view count.
 */
package com.evrero.hhej.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;
import com.evrero.hhej.adapter.PartyAdapter;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.PartyModel;
import com.evrero.hhej.network.HttpUtils;
import com.evrero.hhej.view.TitleView;
import com.evrero.hhej.view.loadmore.LoadMoreContainer;
import com.evrero.hhej.view.loadmore.LoadMoreContainerBase;
import com.evrero.hhej.view.loadmore.LoadMoreHandler;
import com.evrero.hhej.view.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PartyActivity extends StatusBarActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreHandler {
    private ListView lv_rush_info;
    private PartyAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadMoreListViewContainer loadMore;
    private TitleView title;
    /**
     * 1-based page number; the page size of 10 is fixed both in the request map and in the
     * has-more check.
     */
    private int page = 1;
    // -1 means no item was opened since the last view count update
    private int mPosition = -1;

    /**
     * The adapter is given this list, and the requests clear and append to it in place so
     * notifyDataSetChanged reflects the new rows.
     */
    private List<PartyModel> data = new ArrayList<>();


    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_party_list);
        initView();
        initData();

    }

    private void initView() {
        lv_rush_info = findViewById(R.id.lv_rush_info);
        title = findViewById(R.id.titles);
        title.setTitleText(getResources().getString(R.string.home_activity));
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        loadMore = findViewById(R.id.loadMore);
        // The load-more container reports whether the list is empty, and the empty layout is shown
        // or hidden to match.
        loadMore.setOnEmptyListener(new LoadMoreContainerBase.OnEmptyListener() {
            @Override
            public void showEmpty(boolean isEmpty) {
                if (isEmpty) {
                    findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.empty_layout).setVisibility(View.GONE);
                }
            }
        });
        loadMore.useDefaultFooter();
        loadMore.setCanRefresh(swipeRefreshLayout);
        loadMore.setLoadMoreHandler(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter = new PartyAdapter(this, data);
        lv_rush_info.setAdapter(adapter);
        lv_rush_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored while no data is loaded.
                if (data.size() == 0) {
                    return;
                }
                // Remembered so onStop, which runs once the detail screen covers this one, can
                // update that row.
                mPosition = position;
                Intent intent = new Intent(PartyActivity.this, PartyDetailsActivity.class)
                        .putExtra("url", data.get(position).getUrl())
                        .putExtra("type", 0)
                        .putExtra("id", data.get(position).getId())
                        .putExtra("titles", data.get(position).getName())
                        .putExtra("conte", data.get(position).getIntro())
                        .putExtra("is_collect", data.get(position).getIs_collect());
                startActivity(intent);
                // The server-side view count is requested right after the detail screen is
                // started.
                requestAddViewNum(data.get(position).getId());
            }
        });


    }

    @Override
    protected void onStop() {
        super.onStop();

        // Nothing was opened, as when the app is simply sent to the background, so there is
        // nothing to count.
        if (mPosition < 0) {
            return;
        }
        try {
            // view_num is a string. Empty becomes "1", and "7" becomes "8". A non-numeric value,
            // or a position beyond a list shrunk by a refresh, throws into the empty catch and
            // leaves the row unchanged.
            if (!TextUtils.isEmpty(data.get(mPosition).getView_num())) {
                data.get(mPosition).setView_num((Integer.parseInt(data.get(mPosition).getView_num()) + 1) + "");
            } else {
                data.get(mPosition).setView_num("1");
            }

            adapter.notifyDataSetChanged();


        } catch (Exception e) {
        }
        // Reset so a later stop without a new tap does not count the same row again.
        mPosition = -1;


    }

    /**
     * 增加阅读量
     *
     * @param activity_id
     */
    private void requestAddViewNum(String activity_id) {
        HttpUtils.requestAddViewNum(activity_id);
    }

    private void initData() {
        Map<String, Object> mMap = new HashMap<>();
        // Both values are sent as strings.
        mMap.put("page_size", "10");
        mMap.put("page", page + "");
        // Type 1 posts to the collected-activities endpoint with an extra true argument; any other
        // value loads the general activity list.
        if (getIntent().getIntExtra("type", 0) == 1) {
            new BaseRetrofitHttpClient() {

                @Override
                protected void onRequestSuccess(JSONObject data1) {
                    if (data1 != null) {
                        System.out.println("====6666=====" + data1);
                        // Page 1 replaces the list, while later pages are appended after the rows
                        // already shown.
                        if (page == 1) {
                            PartyActivity.this.data.clear();
                        }
                        for (int i = 0; i < data1.getJSONObject("data").getJSONArray("list").size(); i++) {
                            PartyActivity.this.data.add(JSON.parseObject(data1.getJSONObject("data").getJSONArray("list").getJSONObject(i).toJSONString(), PartyModel.class));
                        }
                        // hasMore is total > page * 10. For example, with a total of 25, page 2
                        // gives 25 > 20, so more remain, and page 3 gives 25 > 30, which is false
                        // and ends loading.
                        loadMore.loadMoreFinish(PartyActivity.this.data.isEmpty(), data1.getJSONObject("data").getIntValue("total") > page * 10);
                        adapter.notifyDataSetChanged();
                    }
                }
            }.post("v1/activity/my/collect", mMap, true);

        } else {
            new BaseRetrofitHttpClient() {

                @Override
                protected void onRequestSuccess(JSONObject data) {
                    if (data != null) {
                        System.out.println("====6666=====" + data);
                        if (page == 1) {
                            PartyActivity.this.data.clear();
                        }
                        for (int i = 0; i < data.getJSONObject("data").getJSONArray("list").size(); i++) {
                            PartyActivity.this.data.add(JSON.parseObject(data.getJSONObject("data").getJSONArray("list").getJSONObject(i).toJSONString(), PartyModel.class));
                        }
                        // Same handling as the collected branch, including the has-more check
                        // against page * 10.
                        loadMore.loadMoreFinish(PartyActivity.this.data.isEmpty(), data.getJSONObject("data").getIntValue("total") > page * 10);
                        adapter.notifyDataSetChanged();
                    }
                }
            }.post("v1/activity/list", mMap);
        }

    }


    @Override
    public void onRefresh() {
        page = 1;
        initData();
        // The spinner is hidden as soon as the request is sent, not when its response arrives.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // page is raised before initData so the request map asks for the next page and the
        // response is appended.
        page++;
        initData();
    }
}
