/*
 * Shows a paged list of job postings filtered by a status taken from the fragment arguments,
 * fetched by HttpUtils.requestPublishJob with this fragment passed in, while the start, end and
 * error hooks react to each request. The field page is the shared state that drives everything:
 * page 1 rebuilds the adapter, listeners and empty view in updateUI, and higher pages only append
 * rows. A swipe refresh resets page to 1, and the adapter's load-more callback increments it.
 * Tapping a row opens a web detail screen for a result, and a matching result removes that row.
 */
package com.evrero.hhej.fragment.job;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.h5.AppToWebActivity;
import com.evrero.hhej.activity.user.CorpHomeActivity;
import com.evrero.hhej.adapter.PublistJobAdapter;
import com.evrero.hhej.cache.acache.ACache;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.fragment.MyBaseFragment;
import com.evrero.hhej.model.PublishJobBean;
import com.evrero.hhej.network.ApiException;
import com.evrero.hhej.network.HttpUtils;
import com.evrero.hhej.network.ResponseItem;
import com.evrero.hhej.util.AndroidUtils;

import java.util.ArrayList;

public class PublishJobFragment extends MyBaseFragment {
    /**
     * Sent as the page size with every request; updateUI's load-more check compares the loaded row
     * count with the server total to decide when to stop.
     */
    private static final int PAGE_SIZE = 10;
    private static final String DO_STATUS = "do_status";
    /**
     * Stays 0 when there are no arguments; besides filtering the request, it picks the empty-view
     * text and shows the empty-view button only when it is 1.
     */
    private int mDoStatus;

    private PublistJobAdapter mAdapter;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;

    /**
     * Index of the last tapped row, remembered so onActivityResult can remove that row from the
     * adapter.
     */
    private int mPosition;
    /**
     * One-based number of the page being requested; start and end toggle the pull spinner only
     * when it is 1, so load-more pages do not show it.
     */
    private int page = 1;

    public static PublishJobFragment newInstance(int doStatus) {
        Bundle args = new Bundle();
        args.putInt(DO_STATUS, doStatus);
        PublishJobFragment fragment = new PublishJobFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mDoStatus = arguments.getInt(DO_STATUS);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_publish_job, container, false);
        initView(view);
        return view;
    }

    /**
     * initData runs here, after onCreateView has bound mRecyclerView and mSwipeRefreshLayout,
     * because it uses both.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initView(View view) {
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
    }

    private void initData() {
        //初始化RecyclerView
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //设置刷新数据的监听
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Resetting to 1 before the request makes updateUI build a fresh adapter
                        // instead of appending to the old rows.
                        page = 1;
                        requestData();
                    }
                });

        //开始请求数据
        requestData();
    }

    private void requestData() {
        HttpUtils.requestPublishJob(this,mDoStatus,PAGE_SIZE,page);
    }

    /**
     * Handles both a real response and the empty one built in error; a first page replaces the
     * adapter entirely, and any other page is appended.
     */
    public void updateUI(final ResponseItem<PublishJobBean> responseItem) {
        if (page == 1) {
            // Rows from the previous adapter are discarded here, so a refresh never duplicates
            // data.
            mAdapter = new PublistJobAdapter(R.layout.item_group_corp_job, responseItem.getData().getList(),""+mDoStatus);
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // The total comes from the first-page response captured by this listener; with
                    // total 23 and page size 10, pages 1 to 3 bring the size to 23 and loading
                    // ends, otherwise page advances and the next page is requested.
                    if (mAdapter.getData().size() == responseItem.getData().getTotal()) {
                        mAdapter.loadMoreEnd(true);
                    } else {
                        page++;
                        requestData();
                    }
                }
            }, mRecyclerView);

            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Saved before launching so the row can be removed when the detail screen
                    // returns.
                    mPosition = position;
                    // Request code 3 must match the check in onActivityResult; uid and id are
                    // passed as strings.
                    startActivityForResult(new Intent(getContext(),AppToWebActivity.class).putExtra("uid",String.valueOf(mAdapter.getData().get(position).getUid()))
                            .putExtra("url",AndroidUtils.getStringByKey(getContext(),"job_detail"))
                            .putExtra("from",1)
                            .putExtra("id",String.valueOf(mAdapter.getData().get(position).getId())), 3);
                }
            });

            View emptyView = LayoutInflater.from(mRecyclerView.getContext()).inflate(R.layout.empty_layout_job_manager, mRecyclerView,false);
            TextView content_tv = (TextView) emptyView.findViewById(R.id.content_tv);
            TextView btn_tv = (TextView) emptyView.findViewById(R.id.btn_tv);
            // Audit status "1" selects the publish branch, and any other value selects the
            // verification branch; in both, the button is visible only for status 1.
            boolean b = TextUtils.equals(UserInfoSPCache.getInstance().getuserAuditStatus(), "1");
            if (b){
                content_tv.setText(mDoStatus==1?"很遗憾，您没有在招职位哦~":"当前暂无数据");
                btn_tv.setText("去发布");
                btn_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The publish page URL is read from the ACache entry under
                        // memberJobPublishH5Url.
                        startActivity(new Intent(getContext(),AppToWebActivity.class)
                                .putExtra("url",ACache.get(getContext()).getAsString("memberJobPublishH5Url")));

                    }
                });
                if (mDoStatus==1){
                    btn_tv.setVisibility(View.VISIBLE);
                }else {
                    btn_tv.setVisibility(View.GONE);
                }
            }else {
                content_tv.setText(mDoStatus==1?"很遗憾，您没有在招职位哦。认证后可获得发布职位权益。":"当前暂无数据");
                btn_tv.setText("去认证");
                btn_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(getContext(), CorpHomeActivity.class));
                    }
                });
                if (mDoStatus==1){
                    btn_tv.setVisibility(View.VISIBLE);
                }else {
                    btn_tv.setVisibility(View.GONE);
                }
            }
            // The adapter shows this view when the list is empty, which includes the synthetic
            // response from error.
            mAdapter.setEmptyView(emptyView);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            // Later pages append and tell the adapter the load-more round is finished so it can
            // trigger again.
            mAdapter.addData(responseItem.getData().getList());
            mAdapter.loadMoreComplete();
        }
    }


    @Override
    public void start(int requestType) {
        super.start(requestType);
        if (page == 1) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void error(Throwable e, int requestType, String responseDataString, String method) {
        if (e instanceof ApiException) {
            int code = ((ApiException) e).getErrorCode();
            // Code 4101 is turned into an empty-list response, so updateUI shows the empty view
            // instead of the base error handling.
            if (code == 4101) {  //无职位
                ResponseItem<PublishJobBean> item = new ResponseItem<>();
                PublishJobBean bean = new PublishJobBean();
                bean.setList(new ArrayList<PublishJobBean.ListBean>());
                item.setData(bean);
                item.setStatus(200);
                updateUI(item);
            } else {
                super.error(e, requestType, responseDataString, method);
            }
        } else {
            super.error(e, requestType, responseDataString, method);
        }
    }

    @Override
    public void end(int requestType) {
        super.end(requestType);
        if (page == 1) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3 together with result code 6 removes the row at mPosition.
        if (requestCode == 3 && resultCode == 6) {
            mAdapter.remove(mPosition);
        }
    }
}
