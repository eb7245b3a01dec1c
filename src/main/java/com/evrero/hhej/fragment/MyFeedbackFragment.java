/*
 * Shows the user's feedback entries in a RecyclerView, loading them page by page. After the
 * activity is created, it sets the layout manager and asks the network helper for the current
 * page. The reply comes back through updateFeedbackList. Page 1 builds the adapter, its load-more
 * listener and its empty view. Later pages are appended to that adapter.
 */
package com.evrero.hhej.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrero.hhej.R;
import com.evrero.hhej.adapter.MyFeedbackAdapter;
import com.evrero.hhej.model.MyFeedbackBean;
import com.evrero.hhej.network.HttpUtils;
import com.evrero.hhej.network.ResponseItem;

/**
 * 我的反馈列表界面
 */
public class MyFeedbackFragment extends MyBaseFragment {

    /**
     * Number of entries requested per page.
     */
    private static final int PAGE_SIZE = 10;

    private RecyclerView mRecyclerView;

    private MyFeedbackAdapter mAdapter;
    /**
     * One-based page counter; the load-more listener advances it before each further request.
     */
    private int page = 1;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static MyFeedbackFragment newInstance() {
        Bundle bundle = new Bundle();
        MyFeedbackFragment myFeedbackFragment = new MyFeedbackFragment();
        myFeedbackFragment.setArguments(bundle);
        return myFeedbackFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_feedback, container, false);
        initView(view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so mRecyclerView is already bound when initData uses it.
        initData();
    }

    private void initView(View view) {
        mRecyclerView = view.findViewById(R.id.feedback_rv);
    }


    private void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        requestMyFeedback();
    }

    private void requestMyFeedback() {
        HttpUtils.requestMyFeedback(this, PAGE_SIZE, page);
    }

    /**
     * A reply whose list is null is ignored, so neither the adapter nor the page changes.
     */
    public void updateFeedbackList(final ResponseItem<MyFeedbackBean> response) {
        if (response.getData().getList() != null) {
            if (page == 1) {
                // A fresh adapter is created for page 1, replacing any earlier one.
                mAdapter = new MyFeedbackAdapter(R.layout.feedback_item_view, response.getData().getList());
                mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // Compares the rows shown with the total from the page 1 reply held by
                        // this listener. With a total of 25, 20 rows lead to a request for page 3,
                        // and 25 rows end loading.
                        if (mAdapter.getData().size() == response.getData().getTotal()) {
                            mAdapter.loadMoreEnd(true);
                        } else {
                            page++;
                            requestMyFeedback();
                        }
                    }
                }, mRecyclerView);
                mAdapter.setEmptyView(R.layout.empty_layout, mRecyclerView);
                mRecyclerView.setAdapter(mAdapter);
            } else {
                // Appends the later page and clears the loading state so the next scroll can ask
                // again.
                mAdapter.addData(response.getData().getList());
                mAdapter.loadMoreComplete();
            }
        }
    }
}
