/*
 * Lists the user's collected jobs in a RecyclerView with pull-to-refresh and adapter-driven
 * load-more. requestData asks HttpUtils for the current page. updateUI takes a page response: on
 * page 1 it builds a fresh adapter with its listeners and empty view, and on later pages it
 * appends to the existing adapter. end, overriding the base activity, stops the refresh spinner
 * only for page 1.
 */
package com.evrero.hhej.activity.Job;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.activity.h5.AppToWebActivity;
import com.evrero.hhej.adapter.PublistJobAdapter;
import com.evrero.hhej.model.PublishJobBean;
import com.evrero.hhej.network.HttpUtils;
import com.evrero.hhej.network.ResponseItem;
import com.evrero.hhej.util.AndroidUtils;

public class CollectionJobActivityNew extends StatusBarActivity {

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;

    private PublistJobAdapter mAdapter;
    /**
     * 1-based page; page 1 makes updateUI rebuild the adapter.
     */
    private int page = 1;
    /**
     * Rows per request. A later page with fewer rows than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 10;

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_job_collection_new);
        initView();
        initData();
    }

    private void initView() {
        initTitle("我的收藏");
        mRecyclerView = findViewById(R.id.recycler_view);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
    }

    private void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Refresh only resets page; updateUI then replaces the adapter with the new first page.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestData();
            }
        });
        requestData();
    }

    private void requestData(){
        HttpUtils.requestCollectionJobData(this,PAGE_SIZE,page);
    }

    /**
     * A page-1 response must come before any later one, since the else branch uses the mAdapter
     * created here.
     */
    public void updateUI(ResponseItem<PublishJobBean> response){
        if(page == 1){
            mAdapter = new PublistJobAdapter(R.layout.item_group_corp_job, response.getData().getList(),1);
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // The total checked here comes from the first-page response captured by this
                    // listener. With total 10 and 10 rows loaded, paging ends without another
                    // request.
                    if(mAdapter.getData().size() == response.getData().getTotal()) {
                        mAdapter.loadMoreEnd(true);
                        return;
                    }
                    page++;
                    requestData();
                }
            }, mRecyclerView);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    startActivity(new Intent(CollectionJobActivityNew.this, AppToWebActivity.class )
                            .putExtra("url", AndroidUtils.getStringByKey(CollectionJobActivityNew.this, "job_detail"))
                            .putExtra("from", 1)
                            .putExtra("uid",String.valueOf(mAdapter.getData().get(position).getUid()))
                            .putExtra("id",String.valueOf(mAdapter.getData().get(position).getJobPublishId())));
                }
            });
            mAdapter.setEmptyView(R.layout.empty_layout, mRecyclerView);
            mRecyclerView.setAdapter(mAdapter);
        }else {
            mAdapter.addData(response.getData().getList());
            // Example: page 3 returning 7 rows (fewer than 10) ends loading, while a full 10 rows
            // keeps it open.
            if (response.getData().getList().size() < PAGE_SIZE) {
                mAdapter.loadMoreEnd(true);
            } else {
                mAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void end(int code) {
        super.end(code);
        // Later pages finish through the adapter's load-more state instead.
        if(page == 1){
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
