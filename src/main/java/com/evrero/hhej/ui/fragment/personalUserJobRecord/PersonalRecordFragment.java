/*
 * Shows one kind of personal job record as a list with pull-to-refresh and load-more paging. The
 * fragment does no fetching itself. It asks the hosting PersonalUserJobRecordActivity to refresh,
 * or to load the next page, for its type, and each loaded page comes back through complete. The
 * isLoadMore flag is set just before each request, and it tells complete whether to replace the
 * rows or append to them. The timeLine from the last response is the key sent when asking for the
 * next page. Tapping a row opens the job detail screen.
 */
package com.evrero.hhej.ui.fragment.personalUserJobRecord;

import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseFragment;
import com.evrero.hhej.http.bean.personalInfo.PersonalUserJobRecodeBean;
import com.evrero.hhej.ui.activity.company.JobDetailActivity;
import com.evrero.hhej.ui.activity.personal.PersonalUserJobRecordActivity;
import com.evrero.hhej.ui.adapter.PersonalJobRecordAdapter;
import com.evrero.hhej.view.loadmore.LoadMoreContainer;
import com.evrero.hhej.view.loadmore.LoadMoreHandler;
import com.evrero.hhej.view.loadmore.LoadMoreListViewContainer;
import com.evrero.hhej.utils.UIHelper;

import java.util.ArrayList;

/**
 * 个人招聘记录 数据界面Fragment
 */
public class PersonalRecordFragment extends BaseFragment implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadMoreListViewContainer loadMore;
    private PersonalJobRecordAdapter adapter;

    private String timeLine;

    private boolean isLoadMore;

    private String type;

    /**
     * The type goes into the arguments bundle under "extra.type", so it survives re-creation of
     * the fragment; create reads it back.
     */
    public static PersonalRecordFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("extra.type", type);
        PersonalRecordFragment fragment = new PersonalRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_job_record;
    }

    @Override
    protected void create(Bundle savedInstanceState) {
        super.create(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments, type stays null and is passed to the host as null.
            type = arguments.getString("extra.type");
        }
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        ListView lv_info = (ListView) rootView.findViewById(R.id.lv_info);
        // The adapter starts with an empty list, and only complete fills it.
        lv_info.setAdapter(adapter = new PersonalJobRecordAdapter(getContext(), new ArrayList<>()));
        lv_info.setOnItemClickListener(this);

        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        UIHelper.setSwipeRefreshStyles(swipeRefreshLayout, this);
        loadMore = (LoadMoreListViewContainer) rootView.findViewById(R.id.loadMore);
        loadMore.useDefaultFooter();
        loadMore.setCanRefresh(swipeRefreshLayout);
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Reaching the list end routes to the host's load-more call with the current
                // timeLine.
                loadMoreStart();
            }
        });
        // 首次加载界面数据
        ((PersonalUserJobRecordActivity) getActivity()).refreshFragmentData(type);
    }

    private void loadMoreStart() {
        // Set before the request so the next complete appends instead of clearing.
        isLoadMore = true;
        ((PersonalUserJobRecordActivity) getActivity()).loadMoreFragmentData(type, timeLine);
    }

    // 刷新方法， 重新获取数据并更新界面
    private void refreshStart() {
        // Clearing the flag makes complete replace the rows; timeLine is not reset here because
        // the refreshed response overwrites it.
        isLoadMore = false;
        ((PersonalUserJobRecordActivity) getActivity()).refreshFragmentData(type);
    }

    /**
     * 加载完成。填充界面
     *
     */
    public void complete(PersonalUserJobRecodeBean corpUserJobRecodeBean) {
        // Overwritten by every response, even when it is null, so the next load-more always uses
        // the key of the latest page.
        timeLine = corpUserJobRecodeBean.timeLine;

        // Example: a refresh returning 10 jobs shows 10, a load-more of 10 more shows 20, and a
        // later pull-to-refresh of 10 shows 10 again.
        if (!isLoadMore) {
            adapter.getDatas().clear();
        }
        adapter.getDatas().addAll(corpUserJobRecodeBean.jobs);
        adapter.notifyDataSetChanged();

        // 完成刷新
        swipeRefreshLayout.setRefreshing(false);

        loadMore.loadMoreFinish(
                corpUserJobRecodeBean.isEmpty(),     // 显示加载完成控件
                "0".equals(corpUserJobRecodeBean.end));    // 显示没有更多数据控件
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked record's jid is handed to JobDetailActivity as "extra.jobid".
        PersonalUserJobRecodeBean.JobRecode item = adapter.getItem(position);
        startActivityToFragment(getActivity(),
                new Intent(getContext(), JobDetailActivity.class)
                .putExtra("extra.jobid", item.jid));
    }

    @Override
    public void onRefresh() {
        // The swipe gesture takes the same path as any other refresh, so isLoadMore is cleared
        // first.
        refreshStart();
    }
}
