/*
 * Shows the resumes sent in, as a list that loads ten rows per page and can be filtered by job and
 * by status. Every request goes through HttpUtils with the current page and both filter values,
 * and the responses come back into updateSendPage and updateJobList. The fields page, mJobEname
 * and mSendStatus are shared by every path. A pull-to-refresh, a return to the screen or a new
 * filter choice first sets page to 1, so the next response rebuilds the list instead of adding to
 * it.
 */
package com.evrero.hhej.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.activity.h5.AppToWebActivity;
import com.evrero.hhej.adapter.ListPopupAdapter;
import com.evrero.hhej.adapter.SendCvAdapter;
import com.evrero.hhej.dialog.ListPopup;
import com.evrero.hhej.model.JobItemBean;
import com.evrero.hhej.model.SendCvModel;
import com.evrero.hhej.network.HttpUtils;
import com.evrero.hhej.network.ResponseItem;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 简历管理
 */
public class ResumeManagementActivity extends StatusBarActivity {
    private TitleView title;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView mCbJob, mCbStatus;
    private SendCvAdapter mAdapter;
    /**
     * Number of rows asked for in each page request.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * The page to request, counted from 1. updateSendPage reads it to choose between building a
     * new adapter (page 1) and appending to the one it has.
     */
    private int page = 1;
    /**
     * Filter values sent with every page request. They stay null until a popup choice is made, and
     * choosing an "all" entry sets them to an empty string.
     */
    private String mJobEname, mSendStatus;

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_job_collection);
        initView();
        initData();
    }

    private void initView() {
        title = findViewById(R.id.tilte);
        title.setTitleText("简历管理");
        mRecyclerView = findViewById(R.id.recycler_view);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        mCbJob = findViewById(R.id.cb_job);
        mCbStatus = findViewById(R.id.cb_status);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset before the request so that updateSendPage takes its page-1 branch and
                // replaces the list.
                page = 1;
                requestSendPage();
            }
        });
        mCbJob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The job popup is not built here; it opens only when the job list arrives in
                // updateJobList.
                requestJobNameList();
            }
        });
        mCbStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status choices are built locally. Each code from "1" to "4" is stored in the
                // jobEname field next to its label, so the popup click handler can read it the
                // same way it reads a job code.
                List<JobItemBean> beans = new ArrayList<>();
                for (int i = 1; i <= 4; i++) {
                    JobItemBean jobItemBean = new JobItemBean();
                    jobItemBean.setJobEname(String.valueOf(i));
                    switch (i) {
                        case 1:
                            jobItemBean.setJobName("待处理");
                            break;
                        case 2:
                            jobItemBean.setJobName("正在处理");
                            break;
                        case 3:
                            jobItemBean.setJobName("简历通过");
                            break;
                        case 4:
                            jobItemBean.setJobName("简历不匹配");
                            break;
                    }
                    beans.add(jobItemBean);
                }
                // An "all statuses" entry with an empty code goes in at index 0, so the list
                // becomes [all, 1, 2, 3, 4]. Picking position 0 sets mSendStatus to "".
                JobItemBean jobItemBean = new JobItemBean();
                jobItemBean.setJobEname("");
                jobItemBean.setJobName("全部状态");
                beans.add(0, jobItemBean);
                showPopup(beans, mCbStatus);
            }
        });
    }

    /**
     * The first page is fetched again when the user comes back from a detail screen. page is
     * reset to 1 here, so this reload replaces the list.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        page = 1;
        requestSendPage();
    }

    private void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        requestSendPage();
    }

    private void requestSendPage() {
        // Sends the current job and status filters together with the page size and page number.
        HttpUtils.requestSendPage(this, mJobEname, mSendStatus, PAGE_SIZE, page);
    }

    private void requestJobNameList() {
        HttpUtils.requesJobNameList(this, 100);
    }

    public void updateJobList(ResponseItem<List<JobItemBean>> jobName) {
        // The "all jobs" entry is inserted straight into the list from the response, at position
        // 0, in front of the returned jobs.
        List<JobItemBean> beans = jobName.getData();
        JobItemBean jobItemBean = new JobItemBean();
        jobItemBean.setJobEname("");
        jobItemBean.setJobName("全部职位");
        beans.add(0, jobItemBean);
        showPopup(beans, mCbJob);
    }

    private void showPopup(List<JobItemBean> jobList, TextView tv) {
        // The anchor is marked as selected while the popup is open. The dismiss listener clears
        // the mark, and both the cancel button and an item click end in dismiss.
        tv.setSelected(true);
        ListPopup listPopup = new ListPopup(this);
        listPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv.setSelected(false);
            }
        });
        listPopup.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listPopup.dismiss();
            }
        });
        RecyclerView recyclerView = listPopup.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ListPopupAdapter listPopupAdapter = new ListPopupAdapter(R.layout.popup_item_view, jobList);
        listPopupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The anchor view's id decides which filter field gets the chosen code.
                if (tv.getId() == R.id.cb_job) {
                    mJobEname = ((ListPopupAdapter) adapter).getData().get(position).getJobEname();
                } else if (tv.getId() == R.id.cb_status) {
                    mSendStatus = ((ListPopupAdapter) adapter).getData().get(position).getJobEname();
                }
                tv.setText(((ListPopupAdapter) adapter).getData().get(position).getJobName());
                // A new filter starts again from the first page, which replaces the list that is
                // shown.
                page = 1;
                requestSendPage();
                listPopup.dismiss();
            }
        });
        recyclerView.setAdapter(listPopupAdapter);
        // The popup is capped at a third of the screen height.
        listPopup.setMaxHeight(listPopup.getScreenHeight() / 3);
        listPopup.showPopupWindow();
    }

    public void updateSendPage(ResponseItem<SendCvModel> sendPage) {
        // On page 1 a new adapter replaces the old one and its listeners are bound again. Every
        // later page is appended to the adapter that already exists.
        if (page == 1) {
            mAdapter = new SendCvAdapter(R.layout.send_cv_item_view, sendPage.getData().getList());
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // sendPage here is the page-1 response, so its total is the one captured when
                    // the adapter was built. With a total of 23 and 10 rows per page, the adapter
                    // holds 23 rows after page 3, and the next request calls loadMoreEnd.
                    int total = mAdapter.getData().size();
                    if (total == sendPage.getData().getTotal()) {
                        mAdapter.loadMoreEnd(true);
                        return;
                    } else {
                        // page is raised before the request, so the response takes the append
                        // branch.
                        page++;
                        requestSendPage();
                    }
                }
            }, mRecyclerView);
            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.cv_ll://跳转简历详情
                            // The resume detail screen gets this row's send id and send status.
                            startActivity(new Intent(ResumeManagementActivity.this, DetailPersonalHomeForCompanyActivity.class)
                                    .putExtra("id", mAdapter.getData().get(position).getSendId())
                                    .putExtra("send_status",mAdapter.getData().get(position).getSendStatus()));
                            break;
                        case R.id.position_tv://跳转h5职位详情
                            // The web job detail gets the row's uid and job publish id as strings,
                            // the URL stored under the key "job_detail", and from set to 1.
                            startActivity(new Intent(ResumeManagementActivity.this, AppToWebActivity.class)
                                    .putExtra("uid", String.valueOf(mAdapter.getData().get(position).getUid()))
                                    .putExtra("url", AndroidUtils.getStringByKey(ResumeManagementActivity.this, "job_detail"))
                                    .putExtra("from", 1)
                                    .putExtra("id", String.valueOf(mAdapter.getData().get(position).getJobPublishId()))
                            );
                            break;
                    }
                }
            });
            // This layout is shown when the first page returns no rows.
            mAdapter.setEmptyView(R.layout.empty_layout, mRecyclerView);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.addData(sendPage.getData().getList());
            // Tells the adapter the load has finished so it can ask for the next page later.
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void start(int port) {
        super.start(port);
        // The refresh spinner is only turned on for the first page, so loading more pages does not
        // show it.
        if (page == 1) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void end(int port) {
        super.end(port);
        if (page == 1) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
