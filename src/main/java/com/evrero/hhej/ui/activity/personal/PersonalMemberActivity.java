/*
 * Shows a paged list of members that is refreshed by pulling down and extended by scrolling to the
 * end, and opens a member's detail screen on tap. Paging uses a timeLine cursor returned with each
 * page: a refresh clears it and replaces the list, while a load-more sends it and appends. Both
 * paths go through getData, whose success callback hands the page to complete.
 */
package com.evrero.hhej.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.bean.personalInfo.PersonalMemberListBean;
import com.evrero.hhej.model.MemberModel;
import com.evrero.hhej.ui.adapter.PersonalMemberAdapter;
import com.evrero.hhej.view.loadmore.LoadMoreContainer;
import com.evrero.hhej.view.loadmore.LoadMoreHandler;
import com.evrero.hhej.view.loadmore.LoadMoreListViewContainer;
import com.evrero.hhej.utils.ToastUtils;
import com.evrero.hhej.utils.UIHelper;

import java.util.ArrayList;

// 人员管理
public class PersonalMemberActivity extends BaseLoadingAppCompatActivity implements AdapterView.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadMoreListViewContainer loadMore;
    private PersonalMemberAdapter adapter;
    /**
     * Cursor for the next page, taken from the last response; null requests the first page.
     */
    private String timeLine;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_member;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);

        ListView lv_info = (ListView) rootView.findViewById(R.id.lv_info);
        adapter = new PersonalMemberAdapter(this, new ArrayList<>());
        lv_info.setAdapter(adapter);
        lv_info.setOnItemClickListener(this);

        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        UIHelper.setSwipeRefreshStyles(swipeRefreshLayout, this);

        loadMore = (LoadMoreListViewContainer) rootView.findViewById(R.id.loadMore);
        loadMore.useDefaultFooter();
        loadMore.setCanRefresh(swipeRefreshLayout);
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                getData(true);
            }
        });

        // Only the first load shows the blocking dialog; a pull-to-refresh relies on the refresh
        // spinner.
        showProgressDialog();
        getData(false);
    }

    private void getData(final boolean isLoadMore) {
        // Resetting the cursor here is what makes a refresh start again from the first page.
        if (!isLoadMore) {
            timeLine = null;
        }
        MemberModel.newInstance().showPersonalMember(timeLine, new BaseHttpCallback.ShowPersonalMemberCallback() {
            @Override
            protected void success(PersonalMemberListBean personalMember) {
                // The dialog is dismissed on both outcomes. On error the list is left as it was.
                complete(personalMember, isLoadMore);
                dismissProgressDialog();
            }

            @Override
            protected void error(String errorMange) {
                ToastUtils.toast(R.string.str_loading_fail);
                swipeRefreshLayout.setRefreshing(false);
                if (isLoadMore) {
                    // Only a load-more tells the footer it finished, passing false and true; a
                    // failed refresh just stops the spinner.
                    loadMore.loadMoreFinish(false, true);
                }
                dismissProgressDialog();
            }
        });
    }

    /**
     * Replaces the list on refresh or appends on load-more, after storing the new cursor. The
     * footer gets whether this page was empty and whether getEnd equals "0"; a null end compares
     * as false rather than throwing.
     */
    private void complete(PersonalMemberListBean personalMember, boolean isLoadMore) {
        timeLine = personalMember.getTimeLine();
        if (!isLoadMore) {
            adapter.getDatas().clear();
        }

        adapter.getDatas().addAll(personalMember.getList());
        adapter.notifyDataSetChanged();
        swipeRefreshLayout.setRefreshing(false);
        loadMore.loadMoreFinish(personalMember.isEmpty(), "0".equals(personalMember.getEnd()));
    }

    public void back(View view) {
        finishActivity();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the detail screen for the tapped member with its id and is.private set to true.
        startBaseActivity(new Intent(this, PersonalDetailActivity.class) //
                .putExtra("extra.userid", adapter.getItem(position).getId()) //
                .putExtra("is.private", true));
    }

    @Override
    public void onRefresh() {
        getData(false);
    }
}
