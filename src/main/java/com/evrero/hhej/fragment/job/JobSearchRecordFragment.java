/*
 * Lists published jobs for the send status given in the fragment's arguments, ten at a time. A
 * pull-to-refresh resets page to 1 and requests again. The adapter's load-more listener increments
 * page before each later request. The shared page field drives everything: the start and end hooks
 * show the refresh spinner only for page 1, and updateUI builds a new adapter for page 1 but
 * appends the rows of any later page.
 */
package com.evrero.hhej.fragment.job;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.h5.AppToWebActivity;
import com.evrero.hhej.adapter.PublistJobAdapter;
import com.evrero.hhej.fragment.MyBaseFragment;
import com.evrero.hhej.model.PublishJobBean;
import com.evrero.hhej.network.HttpUtils;
import com.evrero.hhej.network.ResponseItem;
import com.evrero.hhej.util.AndroidUtils;

/**
 * 简历搜索记录
 */
public class JobSearchRecordFragment extends MyBaseFragment {

    private static final String KEY_SEND_STATUS = "send_status";

    /**
     * Sent to the server as the number of rows to return per request.
     */
    private static final int PAGE_SIZE = 10;

    public static JobSearchRecordFragment newInstance(int sendStatus) {
        Bundle args = new Bundle();
        args.putInt(KEY_SEND_STATUS, sendStatus);
        JobSearchRecordFragment fragment = new JobSearchRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private PublistJobAdapter mAdapter;
    private int mSendStatus;
    /**
     * Page numbers start at 1. Refresh sets this back to 1 and load-more increments it, both
     * before calling requestData.
     */
    private int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // With no arguments, mSendStatus stays 0 and that value is sent.
            mSendStatus = arguments.getInt(KEY_SEND_STATUS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_publish_job, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initData();
    }

    private void initView(View container) {
        mSwipeRefreshLayout = container.findViewById(R.id.swipeRefreshLayout);
        mRecyclerView = container.findViewById(R.id.recycler_view);
    }

    private void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes updateUI rebuild the adapter instead of appending to the
                // old rows.
                page = 1;
                requestData();
            }
        });

        requestData();
    }

    private void requestData() {
        HttpUtils.requestSendJobPage(this, mSendStatus, PAGE_SIZE, page);
    }

    @Override
    public void start(int apiId) {
        super.start(apiId);
        // Only the first page shows the pull-to-refresh spinner. Later pages rely on the adapter's
        // load-more footer.
        if (page == 1) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void end(int apiId) {
        super.end(apiId);
        if (page == 1) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    public void updateUI(final ResponseItem<PublishJobBean> response) {
        if (page == 1) {
            // Each page-1 response replaces the adapter, so a refresh drops all rows loaded
            // earlier. The constant 2 is passed through to PublistJobAdapter.
            mAdapter = new PublistJobAdapter(R.layout.item_group_corp_job, response.getData().getList(), 2);
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // The listener captures the first-page response, so its total is the one
                    // compared. For example, with a total of 23, the pages bring 10, 10 and then 3
                    // rows, and at 23 loaded rows loadMoreEnd stops further loading.
                    if (mAdapter.getData().size() == response.getData().getTotal()) {
                        mAdapter.loadMoreEnd(true);
                    } else {
                        // The page is incremented before the request, so start and end see a page
                        // above 1 and leave the spinner alone.
                        page++;
                        requestData();
                    }
                }
            }, mRecyclerView);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //已发布详情H5页
                    startActivity(new Intent(getContext(), AppToWebActivity.class).putExtra("uid", mAdapter.getData().get(position).getUid() + "").putExtra("url", AndroidUtils.getStringByKey(getContext(), "job_detail")).putExtra("from", 1).putExtra("id", mAdapter.getData().get(position).getJobPublishId() + ""));
                }
            });
            // Shown when the first page comes back with no rows.
            mAdapter.setEmptyView(R.layout.empty_layout, mRecyclerView);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.addData(response.getData().getList());
            // loadMoreComplete tells the adapter this page has finished, so scrolling to the end
            // can trigger the next page.
            mAdapter.loadMoreComplete();
        }
    }

}
