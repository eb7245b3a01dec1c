/*
 * Shows the job records of one type as a list with pull-to-refresh and paging, but fetches nothing
 * itself. Refresh and load-more requests go to the hosting CorpUserJobRecordActivity along with
 * this fragment's type. The activity hands each response back through complete. The isLoadMore
 * flag, set just before each request, tells complete whether to replace the rows or append to
 * them. The timeLine from the latest response is sent with the next load-more request. Tapping a
 * row opens the applicant's personal detail, and the adapter's child click opens the job detail.
 */
package com.evrero.hhej.ui.fragment.corpUserJobRecord;

import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseFragment;
import com.evrero.hhej.http.bean.CompanyInfo.CorpUserJobRecodeBean;
import com.evrero.hhej.ui.activity.company.CorpUserJobRecordActivity;
import com.evrero.hhej.ui.activity.company.JobDetailActivity;
import com.evrero.hhej.ui.activity.personal.PersonalDetailActivity;
import com.evrero.hhej.ui.adapter.CorpJobRecordAdapter;
import com.evrero.hhej.view.loadmore.LoadMoreContainer;
import com.evrero.hhej.view.loadmore.LoadMoreHandler;
import com.evrero.hhej.view.loadmore.LoadMoreListViewContainer;
import com.evrero.hhej.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class CorpJobRecordFragment extends BaseFragment implements AdapterView.OnItemClickListener, CorpJobRecordAdapter.onItemChildClickListener, SwipeRefreshLayout.OnRefreshListener {
    private CorpJobRecordAdapter adapter;
    /**
     * Paging cursor copied from every response, refresh responses included, and passed back to the
     * activity on the next load more.
     */
    private String timeLine;
    private String type, typest;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadMoreListViewContainer loadMore;
    private boolean isLoadMore;

    /**
     * The index travels under "extra.type". onCreate reads it back, and it then goes to the
     * adapter and to every request made to the activity.
     */
    public static CorpJobRecordFragment newInstance(String index) {
        Bundle bundle = new Bundle();
        bundle.putString("extra.type", index);
        CorpJobRecordFragment fragment = new CorpJobRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("extra.type");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_job_record;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        ListView lvInfo = (ListView) rootView.findViewById(R.id.lv_info);
        // The adapter starts with an empty list; rows arrive only through complete.
        adapter = new CorpJobRecordAdapter(getContext(), new ArrayList<CorpUserJobRecodeBean.JobRecode>(), type);
        lvInfo.setAdapter(adapter);
        lvInfo.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        UIHelper.setSwipeRefreshStyles(swipeRefreshLayout, this);

        loadMore = (LoadMoreListViewContainer) rootView.findViewById(R.id.loadMore);
        loadMore.useDefaultFooter();
        loadMore.setCanRefresh(swipeRefreshLayout);
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                loadMoreStart();
            }
        });
        ((CorpUserJobRecordActivity) getActivity()).refreshFragmentData(type);
    }

    private void loadMoreStart() {
        // Set before the request so that the matching complete appends rows instead of clearing
        // them.
        isLoadMore = true;
        ((CorpUserJobRecordActivity) getActivity()).loadMoreFragmentData(type, timeLine);
    }

    private void refreshStart() {
        // Cleared before the request so that the matching complete drops the old rows first.
        isLoadMore = false;
        ((CorpUserJobRecordActivity) getActivity()).refreshFragmentData(type);
    }

    public void complete(CorpUserJobRecodeBean corpUserJobRecodeBean) {
        timeLine = corpUserJobRecodeBean.timeLine;
        // With 10 rows shown and 5 returned, a refresh leaves 5 rows and a load more leaves 15.
        if (!isLoadMore)
            adapter.getDatas().clear();

        List<CorpUserJobRecodeBean.JobRecode> jobRecodeList = corpUserJobRecodeBean.list;

        adapter.getDatas().addAll(jobRecodeList);
        adapter.notifyDataSetChanged();
        // The refresh spinner is stopped for both refresh and load-more responses.
        swipeRefreshLayout.setRefreshing(false);
        // The second flag is true only when end equals "0"; a null end gives false.
        loadMore.loadMoreFinish(corpUserJobRecodeBean.isEmpty(), "0".equals(corpUserJobRecodeBean.end));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CorpUserJobRecodeBean.JobRecode item = adapter.getItem(position);
        CorpUserJobRecodeBean.JobRecode.UserInfo userInfo = item.userInfo;
        // A record without userInfo ignores the tap.
        if (userInfo != null) {
            Intent intent = new Intent(getContext(), PersonalDetailActivity.class);
            intent.putExtra("extra.userid", userInfo.userid);
            // Opens the personal detail by user id, with 1 stored under
            // "extra.look.personal.resume".
            intent.putExtra("extra.look.personal.resume", 1);
            startActivityToFragment(getActivity(), intent);
        }
    }

    @Override
    public void childClick(String jobId) {
        startActivityToFragment(getActivity(), new Intent(getContext(), JobDetailActivity.class).putExtra("extra.jobid", jobId));
    }

    @Override
    public void onRefresh() {
        // A swipe gesture takes the same path as refreshStart and resets the load-more flag.
        refreshStart();
    }
}
