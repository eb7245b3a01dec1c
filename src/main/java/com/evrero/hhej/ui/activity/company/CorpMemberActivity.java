/*
 * Lists member companies in a pull-to-refresh list with a load-more footer, paged by a server
 * timeline cursor. A refresh or the first load clears the cursor and replaces the adapter's data.
 * A load-more sends the timeLine returned by the previous response and appends the new rows.
 * Tapping a row opens the company detail screen with that member's id under "extra.userid".
 */
package com.evrero.hhej.ui.activity.company;

import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.bean.CompanyInfo.CorpMemberListBean;
import com.evrero.hhej.model.MemberModel;
import com.evrero.hhej.ui.adapter.CorpMemberAdapter;
import com.evrero.hhej.view.loadmore.LoadMoreContainer;
import com.evrero.hhej.view.loadmore.LoadMoreHandler;
import com.evrero.hhej.view.loadmore.LoadMoreListViewContainer;
import com.evrero.hhej.utils.ToastUtils;
import com.evrero.hhej.utils.UIHelper;

import java.util.ArrayList;

/**
 * 入驻企业 或 团队
 */

public class CorpMemberActivity extends BaseLoadingAppCompatActivity implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private CorpMemberAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadMoreListViewContainer loadMore;
    /**
     * Paging cursor from the last response; null requests the first page.
     */
    private String timeLine;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_corp_member;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        ListView lv_info = (ListView) rootView.findViewById(R.id.lv_info);
        // The adapter starts empty and is filled by complete().
        lv_info.setAdapter(adapter = new CorpMemberAdapter(this, new ArrayList<>()));
        lv_info.setOnItemClickListener(this);

        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        UIHelper.setSwipeRefreshStyles(swipeRefreshLayout, this);
        loadMore = (LoadMoreListViewContainer) rootView.findViewById(R.id.loadMore);
        loadMore.useDefaultFooter();
        // Links the load-more container to the swipe layout so the two gestures are coordinated.
        loadMore.setCanRefresh(swipeRefreshLayout);
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                getData(true);
            }
        });
        // The first load shows a dialog; later refreshes rely on the swipe spinner instead.
        showProgressDialog();
        getData(false);
    }

    private void getData(final boolean isLoadMore) {
        if (!isLoadMore) {
            // Resetting the cursor makes the request fetch the first page again.
            timeLine = null;
        }
        MemberModel.newInstance().showCorpMember(timeLine, new BaseHttpCallback.ShowCorpMemberCallback() {
            @Override
            protected void success(CorpMemberListBean corpMemberListBean) {
                complete(corpMemberListBean, isLoadMore);
                dismissProgressDialog();
            }

            @Override
            protected void error(String errorMange) {
                ToastUtils.toast(R.string.str_loading_fail);
                swipeRefreshLayout.setRefreshing(false);
                // Only a load-more has an open footer to close; the swipe spinner is stopped in
                // either case.
                if (isLoadMore) {
                    loadMore.loadMoreFinish(false, true);
                }
                dismissProgressDialog();
            }
        });

    }

    private void complete(CorpMemberListBean corpMemberListBean, boolean isLoadMore) {
        // The new cursor is saved before rows are added, so the next load-more continues from this
        // page.
        timeLine = corpMemberListBean.getTimeLine();
        if (!isLoadMore) {
            // A full reload replaces the rows; a load-more keeps them and appends.
            adapter.getDatas().clear();
        }
        adapter.getDatas().addAll(corpMemberListBean.getList());
        adapter.notifyDataSetChanged();
        swipeRefreshLayout.setRefreshing(false);
        // The second flag is true only when the response's end field is exactly "0"; for example,
        // "1" or null gives false.
        loadMore.loadMoreFinish(corpMemberListBean.isEmpty(), "0".equals(corpMemberListBean.getEnd()));
    }

    /**
     * Takes a View so it can serve as a click handler; it simply closes the screen.
     */
    public void back(View view) {
        finishActivity();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The id is passed under "extra.userid", the key CompanyDetailInfoActivity reads for its
        // request.
        startBaseActivity(new Intent(this, CompanyDetailInfoActivity.class).putExtra("extra.userid", adapter.getItem(position).getId()));
    }

    @Override
    public void onRefresh() {
        getData(false);
    }
}
