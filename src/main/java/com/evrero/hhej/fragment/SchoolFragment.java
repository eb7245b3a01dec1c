/*
 * Shows a province list and the schools for the selected province, paging the schools with the
 * list adapter's load-more. onCreateView finds the views; onActivityCreated then configures them,
 * sets up search and requests the provinces through HttpUtils, passing this fragment.
 * updateSchoolCity builds the province adapter and requests schools for the current position.
 * updateSchoolList creates a new school adapter on page 1 and appends on later pages. page is
 * shared state that a province tap resets and a load-more request increments.
 */
package com.evrero.hhej.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.CommonDetailsActivity;
import com.evrero.hhej.activity.MySearchActivity;
import com.evrero.hhej.adapter.SchoolCityAdapter;
import com.evrero.hhej.adapter.SchoolListAdapter;
import com.evrero.hhej.model.SchoolListData;
import com.evrero.hhej.model.SchoolProvData;
import com.evrero.hhej.network.HttpUtils;
import com.evrero.hhej.network.ResponseItem;
import com.evrero.hhej.track.Track;

public class SchoolFragment extends MyBaseFragment {

    private static final int PAGE_SIZE = 10;

    private int page = 1;

    private FrameLayout mSearchLayout;
    private TextView mSearchText;
    private RecyclerView mSchoolCity, mSchoolList;
    private SchoolCityAdapter mSchoolCityAdapter;
    private SchoolListAdapter mSchoolListAdapter;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static SchoolFragment newInstance() {
        Bundle bundle = new Bundle();
        SchoolFragment schoolFragment = new SchoolFragment();
        schoolFragment.setArguments(bundle);
        return schoolFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_school, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the views found in initView are already set.
        initData();

        Track.trackActionEvent(getContext(), "training_schoolsPV");
        Track.trackActionEventUV(getContext(), "training_schoolsUV");
    }

    private void initView(View view) {
        mSearchLayout = view.findViewById(R.id.lnl_search);
        mSearchText = view.findViewById(R.id.search_text);
        mSchoolCity = view.findViewById(R.id.city_rv);
        mSchoolList = view.findViewById(R.id.school_rv);
    }

    private void initData() {

        //搜索
        mSearchText.setText("搜索学校名称或课程");
        //相关学校
        mSchoolCity.setLayoutManager(new LinearLayoutManager(getContext()));
        mSchoolCity.setHasFixedSize(true);
        mSchoolList.setLayoutManager(new LinearLayoutManager(getContext()));

        mSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), MySearchActivity.class)
                        .putExtra("type", 1));

                Track.trackActionEvent(getContext(), "training_schools_search");
            }
        });

        requestSchoolCity();
    }

    private void requestSchoolCity() {
        HttpUtils.requestSchoolCity(this);
    }

    private void requestSchoolList(int provId) {
        // page is read at call time, so callers must set it before calling.
        HttpUtils.requestSchoolList(this, provId, PAGE_SIZE, page);
    }

    public void updateSchoolCity(final ResponseItem<SchoolProvData> response) {
        if(response.getData() != null) {
            mSchoolCityAdapter = new SchoolCityAdapter(R.layout.school_city_item,
                    response.getData().getProvData());
            mSchoolCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Records the tapped row as the current province, then restarts paging at page
                    // 1 so the response builds a fresh school adapter.
                    mSchoolCityAdapter.setLastPosition(position);
                    page = 1;
                    requestSchoolList(mSchoolCityAdapter.getData().get(position).getValue());
                }
            });
            mSchoolCity.setAdapter(mSchoolCityAdapter);
            // The first request uses the adapter's starting lastPosition; with an empty province
            // list no school list is requested.
            if (!mSchoolCityAdapter.getData().isEmpty()) {
                requestSchoolList(response.getData().getProvData().get(mSchoolCityAdapter.getLastPosition()).getValue());
            }
        }
    }

    public void updateSchoolList(final ResponseItem<SchoolListData> response, final int provId) {
        if(response.getData() != null) {
            // Page 1 means a new province or the first load, so a new adapter replaces the old
            // list and its load-more state.
            if (page == 1) {
                mSchoolListAdapter = new SchoolListAdapter(R.layout.school_list_item_view, response.getData().getList());
                mSchoolListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // total and provId come from the page 1 response captured here. With total
                        // 23, sizes of 10 and then 20 request pages 2 and 3; at 23 items the sizes
                        // match and loadMoreEnd stops further requests.
                        if (mSchoolListAdapter.getData().size() == response.getData().getTotal()) {
                            mSchoolListAdapter.loadMoreEnd(false);
                        } else {
                            page += 1;
                            requestSchoolList(provId);
                        }
                    }
                }, mSchoolList);
                mSchoolListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Reads the item from the adapter's current data, which includes the
                        // appended pages.
                        startActivity(new Intent(getActivity(), CommonDetailsActivity.class)
                                .putExtra("type", 1)
                                .putExtra("isCooperate", mSchoolListAdapter.getData().get(position).getIsCooperate())
                                .putExtra("name", mSchoolListAdapter.getData().get(position).getName())
                                .putExtra("phone", mSchoolListAdapter.getData().get(position).getPhone())
                                .putExtra("id", mSchoolListAdapter.getData().get(position).getId())
                                .putExtra("h5Ver", mSchoolListAdapter.getData().get(position).getH5Ver()));
                    }
                });
                mSchoolList.setAdapter(mSchoolListAdapter);
            } else {
                // Later pages are appended and the load-more spinner is released; this branch
                // relies on an adapter built by an earlier page 1 response.
                mSchoolListAdapter.addData(response.getData().getList());
                mSchoolListAdapter.loadMoreComplete();
            }
        }
    }

}
