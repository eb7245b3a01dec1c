/*
 * Lists the current user's job postings whose do_status is "0", ten per page, with pull-to-refresh
 * and load-more. Each onResume reloads from page 1, so the list is fetched again whenever the
 * screen returns. initData builds fresh parameters per call and either replaces data (page 1) or
 * appends to it. A row tap opens a web page for that job's id.
 */
package com.evrero.hhej.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.h5.AppToWebActivity;
import com.evrero.hhej.adapter.JobAdapter;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.JobListItemModel;
import com.evrero.hhej.model.JobListModel;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.view.loadmore.LoadMoreContainer;
import com.evrero.hhej.view.loadmore.LoadMoreHandler;
import com.evrero.hhej.view.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StopJobFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadMoreHandler {
    private ListView lv_rush_info;
    private List<JobListItemModel> data = new ArrayList<>();
    private JobAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadMoreListViewContainer loadMore;


    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_job_management, container, false);
        initView(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets paging so the resumed screen shows the first page again rather than appending to
        // the old list.
        page = 1;
        initData();
    }

    private void initView(View view) {
        lv_rush_info = view.findViewById(R.id.lv_rush_info);
        lv_rush_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The page address comes from the "job_detail" string looked up through
                // AndroidUtils; uid and id are sent as strings.
                startActivity(new Intent(getContext(), AppToWebActivity.class)
                        .putExtra("uid", UserInfoSPCache.getInstance().getUid() + "")
                        .putExtra("url", AndroidUtils.getStringByKey(getContext(), "job_detail"))
                        .putExtra("from", 1)
                        .putExtra("id", data.get(position).getId() + ""));
            }
        });
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        loadMore = view.findViewById(R.id.loadMore);
        loadMore.useDefaultFooter();
        loadMore.setCanRefresh(swipeRefreshLayout);
        loadMore.setLoadMoreHandler(this);
        swipeRefreshLayout.setOnRefreshListener(this);

        adapter = new JobAdapter(getActivity(), data);
        lv_rush_info.setAdapter(adapter);

    }

    private void initData() {
        // A new map is built on each call, so only page changes between requests.
        Map<String, Object> map = new HashMap<>();
        map.put("page_size", "10");
        map.put("page", page + "");
        map.put("uid", UserInfoSPCache.getInstance().getUid());
        map.put("do_status", "0");

        BaseRetrofitHttpClient baseRetrofitHttpClient = new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject response) {
                // Page 1 responses replace the list; later pages append to it.
                if (page == 1) {
                    data.clear();
                }
                if (response != null) {
                    JobListModel jobListModel = JSON.parseObject(response.getJSONObject("data").toJSONString(), JobListModel.class);
                    data.addAll(jobListModel.getList());
                    // The first argument says whether this page came back empty. Has-more holds
                    // while total exceeds page * 10: with total 15, page 1 gives 15 <= 10 false,
                    // so more is loaded, and page 2 gives 15 <= 20, which stops it.
                    loadMore.loadMoreFinish(jobListModel.getList().isEmpty(), response.getJSONObject("data").getIntValue("total") <= page * 10 ? false : true);

                    adapter.notifyDataSetChanged();
                }
            }
        };
        baseRetrofitHttpClient.post("v1/job/getjobpublishpage", map, true);
    }

    @Override
    public void onRefresh() {
        page = 1;
        initData();
        // The spinner is hidden right after the request is sent, not when it returns.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        page++;
        initData();
        System.out.println("加载更多");
    }
}
