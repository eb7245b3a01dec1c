/*
 * Shows a paged job list for the current user; the "type" intent extra picks the title and the
 * endpoint. Types "0" and "1" post to their url with no parameters. Type "2" sends explicit paging
 * fields, and a tapped row is returned to the caller instead of opening a detail page. initView
 * must run before initData, because the request callbacks write into data, adapter and loadMore.
 * Pull-to-refresh resets page to 1 and load-more increments it, and both re-enter initData. Its
 * callback clears data only on page 1 and otherwise appends.
 */
package com.evrero.hhej.activity.Job;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.activity.h5.AppToWebActivity;
import com.evrero.hhej.adapter.JobAdapter;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.JobListItemModel;
import com.evrero.hhej.model.JobListModel;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.view.TitleView;
import com.evrero.hhej.view.loadmore.LoadMoreContainer;
import com.evrero.hhej.view.loadmore.LoadMoreHandler;
import com.evrero.hhej.view.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionJobActivity extends StatusBarActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreHandler {

    private TitleView title;
    private ListView lv_rush_info;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadMoreListViewContainer loadMore;

    private JobAdapter adapter;
    /**
     * Backing list shared with the adapter. It is changed in place and never reassigned, so
     * notifyDataSetChanged is enough to redraw the rows.
     */
    private List<JobListItemModel> data = new ArrayList<>();
    /**
     * 1-based page number, used in the has-more check and, for type "2", sent to the server. Page
     * 1 means replace rather than append.
     */
    private int page = 1;
    /**
     * Endpoint chosen in initView. It stays empty if the type matches none of the three cases.
     */
    private String url = "";
    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_job_collection);
        initView();
        initData();
    }

    private void initView() {
        title =(TitleView) findViewById(R.id.tilte);
        // The "type" extra must be present: calling equals on a null extra throws
        // NullPointerException, here, in the click listener and in initData.
        if(getIntent().getStringExtra("type").equals("0")){
            title.setTitleText("我的收藏");
            url = "v1/job/getcollectionjobbyuid";

        }else if(getIntent().getStringExtra("type").equals("1")){
            title.setTitleText("求职记录");
            url = "v1/job/getsendcvbyuid";
        }else if(getIntent().getStringExtra("type").equals("2")){
            title.setTitleText("选择职位");
            url = "v1/job/getjobpublishpage";
        }
        lv_rush_info = (ListView) findViewById(R.id.lv_rush_info);
        lv_rush_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In type "2" the tapped row goes back to the caller under "model" with result
                // code 3, and the screen closes.
                if(getIntent().getStringExtra("type").equals("2")){
                    Intent intent = new Intent();
                    intent.putExtra("model",data.get(position));
                    CollectionJobActivity.this.setResult(3, intent);
                    CollectionJobActivity.this.finish();
                }else {
                    // Other types open the web detail page, passing the row's publish id as a
                    // string and from=1.
                    startActivity(new Intent(CollectionJobActivity.this, AppToWebActivity.class)
                            .putExtra("url", AndroidUtils.getStringByKey(CollectionJobActivity.this, "job_detail"))
                            .putExtra("id","" + data.get(position).getJob_publish_id())
                            .putExtra("from",1)
                    );
                }
            }
        });
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        loadMore = (LoadMoreListViewContainer) findViewById(R.id.loadMore);
        // The footer, refresh coupling and handler are wired in initView, which runs before the
        // first request, so the callback finds loadMore ready.
        loadMore.useDefaultFooter();
        loadMore.setCanRefresh(swipeRefreshLayout);
        loadMore.setLoadMoreHandler(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter = new JobAdapter(this, data);
        lv_rush_info.setAdapter(adapter);
    }
    private void  initData(){
        // Type "2" sends page_size 10, the current page, the cached uid and do_status "1".
        if(getIntent().getStringExtra("type").equals("2")){
            Map<String, Object> params = new HashMap<>();
            params.put("page_size", "" + 10);
            params.put("page", "" + page);
            params.put("uid", UserInfoSPCache.getInstance().getUid());
            params.put("do_status", "1");
            new BaseRetrofitHttpClient() {
                @Override
                protected void onRequestSuccess(JSONObject jsonObject) {
                    // Page 1 replaces the list; later pages append to it.
                    if (page == 1) {
                        data.clear();
                    }
                    JobListModel cur_data = (JSONObject.parseObject(jsonObject.getJSONObject("data").toJSONString(),
                            JobListModel.class));
                    if (jsonObject != null) {
                        data.addAll(cur_data.getList());
                        // The second flag reports that more rows remain when total exceeds 10
                        // times page. With total 25, page 2 gives 25 > 20 (more remain) and page 3
                        // gives 25 > 30 (done).
                        loadMore.loadMoreFinish(cur_data.getList().isEmpty(), jsonObject.getJSONObject("data").getIntValue("total") > 10 * page);
                        adapter.notifyDataSetChanged();
                    }
                }
            }.post("v1/job/getjobpublishpage", params, true);
        }else {
            new BaseRetrofitHttpClient() {

                @Override
                protected void onRequestSuccess(JSONObject jsonObject) {
                    if (page == 1) {
                        data.clear();
                    }
                    JobListModel cur_data = (JSONObject.parseObject(jsonObject.getJSONObject("data").toJSONString(),
                            JobListModel.class));
                    if (jsonObject != null) {
                        data.addAll(cur_data.getList());
                        // Same has-more rule as the type "2" branch, assuming 10 rows per page.
                        loadMore.loadMoreFinish(cur_data.getList().isEmpty(), jsonObject.getJSONObject("data").getIntValue("total") > 10 * page);
                        adapter.notifyDataSetChanged();
                    }

                }
            }.post(url, null, true);
        }

    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the callback clear data before adding the fresh first page.
        page = 1;
        initData();
        // The spinner is cleared right after the request is started, not in the response callback.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        // Advancing the page before the request makes the callback append rather than replace.
        page++;
        initData();
    }
}
