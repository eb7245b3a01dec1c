/*
 * Shows a list of provinces next to a paged list of hospitals for the selected province, and opens
 * a detail screen when a hospital is tapped. initData, run from onActivityCreated after initView,
 * asks HttpUtils for the province list, passing this fragment. updateHospitalCity builds the
 * province list, then requests page 1 of hospitals for the selected entry. updateHospitalList
 * either rebuilds or extends the hospital list, depending on the shared page field. A province tap
 * resets page to 1, and a load-more increments it before the next request.
 */
package com.evrero.hhej.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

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

public class HospitalFragment extends MyBaseFragment {

    //Param
    private FrameLayout mSearchLayout;
    private TextView mSearchText;
    private RecyclerView mSchoolCity;
    private RecyclerView mSchoolList;
    private SchoolCityAdapter mSchoolCityAdapter;
    private SchoolListAdapter mSchoolListAdapter;
    private final static int PAGE_SIZE = 10;
    /**
     * One-based page number. updateHospitalList rebuilds the list when it is 1 and appends for any
     * higher value.
     */
    private int page = 1;

    public HospitalFragment() {
    }

    /**
     * Arguments are set to an empty Bundle, so the fragment reads no parameters.
     */
    public static HospitalFragment newInstance() {
        Bundle args = new Bundle();
        HospitalFragment fragment = new HospitalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_school, container, false);

        //init View
        initView(view);

        return view;
    }

    /**
     * Runs after onCreateView, so the views found by initView already exist when initData
     * configures them.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //init data
        initData();
    }

    private void initView(View view) {
        mSearchLayout = view.findViewById(R.id.lnl_search);
        mSearchText = view.findViewById(R.id.search_text);
        mSchoolCity = view.findViewById(R.id.city_rv);
        mSchoolList = view.findViewById(R.id.school_rv);

    }

    private void initData() {

        //init search
        mSearchText.setText("搜索医院名称");
        //init school city recycler view
        mSchoolCity.setLayoutManager(new LinearLayoutManager(getContext()));
        mSchoolCity.setHasFixedSize(true);
        //init school recycler view
        mSchoolList.setLayoutManager(new LinearLayoutManager(getContext()));

        //search layout listener
        mSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search screen with type 2, the same type value the hospital detail
                // screen receives below.
                startActivity(new Intent(getActivity(), MySearchActivity.class).putExtra("type", 2));
            }
        });

        //school city data
        requestHospitalCity();

    }

    //city
    private void requestHospitalCity() {
        HttpUtils.requestHospitalCity(this);
    }

    //hospital list
    private void requestHospitalList(int provId) {
        // Sends the fixed page size of 10 with the current page, for example page 3 with size 10
        // after two load-mores.
        HttpUtils.requestHospitalList(this, provId, PAGE_SIZE, page);
    }

    /**
     * A response with null data is ignored, leaving the province list unset. Otherwise a new
     * province adapter is built, and the hospital list for the adapter's last position is
     * requested straight away.
     */
    public void updateHospitalCity(ResponseItem<SchoolProvData> schoolCityResponse) {
        if (schoolCityResponse.getData() != null) {
            mSchoolCityAdapter = new SchoolCityAdapter(R.layout.school_city_item, schoolCityResponse.getData().getProvData());
            mSchoolCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped position is stored before the request, so the adapter's selection
                    // matches the province being loaded.
                    mSchoolCityAdapter.setLastPosition(position);
                    // Resetting to page 1 makes the next response replace the hospital list
                    // instead of appending to the previous province's rows.
                    page = 1;
                    requestHospitalList(mSchoolCityAdapter.getData().get(position).getValue());
                }
            });
            mSchoolCity.setAdapter(mSchoolCityAdapter);
            requestHospitalList(schoolCityResponse.getData().getProvData().get(mSchoolCityAdapter.getLastPosition()).getValue());
        }
    }

    /**
     * provId is captured by the load-more listener, so later pages are requested for the same
     * province as the first.
     */
    public void updateHospitalList(ResponseItem<SchoolListData> schoolListResponse, int provId) {
        if (schoolListResponse.getData() != null) {
            if (page == 1) {
                mSchoolListAdapter = new SchoolListAdapter(R.layout.school_list_item_view, schoolListResponse.getData().getList());
                mSchoolListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // Compares the loaded row count with the total from the page-1 response.
                        // With total 23, pages 1–3 load 10, 20 and then 23 rows; at 23 loading
                        // ends instead of asking for page 4.
                        if (mSchoolListAdapter.getData().size() == schoolListResponse.getData().getTotal()) {
                            mSchoolListAdapter.loadMoreEnd(true);
                        } else {
                            // The page is incremented before the request, so the response falls
                            // into the append branch below.
                            page++;
                            requestHospitalList(provId);
                        }
                    }
                }, mSchoolList);
                //item click listener
                mSchoolListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Passes the tapped hospital's fields and type 2 to the detail screen,
                        // reading them from the adapter's current data.
                        startActivity(new Intent(getActivity(), CommonDetailsActivity.class)
                                .putExtra("type", 2)
                                .putExtra("isCooperate", mSchoolListAdapter.getData().get(position).getIsCooperate())
                                .putExtra("name", mSchoolListAdapter.getData().get(position).getName())
                                .putExtra("phone", mSchoolListAdapter.getData().get(position).getPhone())
                                .putExtra("id", mSchoolListAdapter.getData().get(position).getId())
                                .putExtra("h5Ver", mSchoolListAdapter.getData().get(position).getH5Ver()));
                    }
                });
                // Setting a fresh adapter drops the previous province's rows and listeners.
                mSchoolList.setAdapter(mSchoolListAdapter);
            } else {
                mSchoolListAdapter.addData(schoolListResponse.getData().getList());
                // Marks this load finished so the adapter can request the next page when the user
                // scrolls again.
                mSchoolListAdapter.loadMoreComplete();
            }
        }
    }

}
