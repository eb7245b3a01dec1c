/*
 * Shows a paged list of job postings fetched from the server and lets the user narrow it with four
 * filter checkboxes: one opens a two-level category panel, the other three open single-column
 * picker dialogs. Every filter writes its value into the shared request map, resets page to 1 and
 * calls initData, which posts the map and either replaces (page 1) or appends to mCorpJobData, the
 * JSON array the list adapter reads. Swipe-to-refresh and the load-more container drive paging
 * through onRefresh and onLoadMore. The is_well_choose argument sets job_type, which header row is
 * shown and which load-more footer is used. The arguments must be present, since onCreateView and
 * initData read them without a null check.
 */
package com.evrero.hhej.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.Job.JobHuntingActivity;
import com.evrero.hhej.activity.Job.RecommendJobActivity;
import com.evrero.hhej.activity.circle.SearchActivity;
import com.evrero.hhej.activity.h5.AppToWebActivity;
import com.evrero.hhej.adapter.GroupCropJobAdapter;
import com.evrero.hhej.adapter.JobTypeNewAdapter;
import com.evrero.hhej.adapter.JobitemGridAdater;
import com.evrero.hhej.cache.CacheMemory;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.JobHuntingModel;
import com.evrero.hhej.model.basicdata.JobModel;
import com.evrero.hhej.model.basicdata.JobTypeModel;
import com.evrero.hhej.track.Track;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.GotoYZFUtil;
import com.evrero.hhej.util.StringUtils;
import com.evrero.hhej.view.loadmore.LoadMoreContainer;
import com.evrero.hhej.view.loadmore.LoadMoreContainerBase;
import com.evrero.hhej.view.loadmore.LoadMoreHandler;
import com.evrero.hhej.view.loadmore.LoadMoreListViewContainer;
import com.evrero.hhej.view.loadmore.LoadMoreOtherFooterView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JobHuntingBoatmanFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadMoreHandler {
    /**
     * Request code for RecommendJobActivity; a RESULT_OK reply with this code resets every filter
     * and reloads in onActivityResult.
     */
    private static final int REQUEST_CODE = 0x101;
    private ListView lv_rush_info;
    private List<JobHuntingModel> data = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadMoreListViewContainer loadMore;
    /**
     * Rows shown by lv_rush_info. The adapter is built over this same array, so it is cleared and
     * appended in place and never reassigned; the adapter only shows changes after
     * notifyDataSetChanged.
     */
    private JSONArray mCorpJobData = new JSONArray();
    private GroupCropJobAdapter mGroupCropJobAdapter;
    /**
     * Request parameters reused for every post. Filter keys persist between requests, so changing
     * one picker keeps the others; only requestAllData blanks all four.
     */
    private Map<String, Object> map = new HashMap<>();
    private List<String> lv = new ArrayList<String>();
    /**
     * One-based page number; with the fixed page size of 10, page 3 asks for rows 21 to 30.
     */
    private int page = 1;
    /**
     * Left column of job categories; recyclerView below holds the grid of jobs for the chosen
     * category.
     */
    private RecyclerView Rv;
    private RecyclerView recyclerView;
    private JobitemGridAdater jobitemGridAdater;
    private CheckBox cb_default1, cb_default2, cb_default3, cb_default4;
    private LinearLayout selectlayout;
    /**
     * Index 0 is a placeholder category holding one entry, followed by the categories from the job
     * cache. Selection flags live on the JobModel objects themselves, so clearing them means
     * walking every category's list.
     */
    private List<JobTypeModel> jobTypeModelList;
    /**
     * True while the category panel opened from cb_default1 is visible.
     */
    private boolean cb_default1_isshow = false;
    private JobTypeNewAdapter jobTypeNewAdapter;
    private LinearLayout hend_lnl;
    private LinearLayout line_layout;
    private LinearLayout mEmptyJob;
    private boolean isshowEmpty = false;
    private FrameLayout mRjFl;
    private TextView mRjLookTv;
    private ImageView mCloseImg;

    /**
     * @param is_well_choose 1、精选，2、精准
     */
    public static JobHuntingBoatmanFragment newInstance(int is_well_choose, int is_from) {
        // is_well_choose is later read as 2 for job_type 2 and anything else for job_type 1, and
        // is sent to the server unchanged; is_from only picks the footer variant and is passed to
        // it.
        Bundle bundle = new Bundle();
        bundle.putInt("is_well_choose", is_well_choose);//1、精选，2、精准
        bundle.putInt("is_from", is_from);
        JobHuntingBoatmanFragment jobHuntingFragment = new JobHuntingBoatmanFragment();
        jobHuntingFragment.setArguments(bundle);
        return jobHuntingFragment;
    }

    private boolean isgotoall = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_job_hunting, container, false);

        // A value of 2 gives job_type 2; any other value, including a missing key read as 0, gives
        // 1. This must happen before initView, which reads job_type to choose the header and to
        // build the list adapter.
        if (getArguments().getInt("is_well_choose", 0) == 2) {
            job_type = 2;//精准
        } else {
            job_type = 1;//精选
        }
        // initView runs before initData because the request callback touches loadMore, the
        // checkbox labels and mGroupCropJobAdapter.
        initView(view);
        initData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isfirst) {
            lv_rush_info.requestFocusFromTouch();
            lv_rush_info.setSelection(0);
            // page must be 1 before requestAllData, since initData reads it to build the request.
            page = 1;
            requestAllData();
            selectlayout.setVisibility(View.GONE);
            jobTypeNewAdapter.setLastPosition(0);
            setlayout1(jobTypeNewAdapter, 0);
            for (int i = 0; i < jobTypeModelList.size(); i++) {
                for (int j = 0; j < jobTypeModelList.get(i).getList().size(); j++) {
                    if (jobTypeModelList.get(i).getList().get(j) != null) {
                        jobTypeModelList.get(i).getList().get(j).setIsselected(false);
                    }
                }
            }
            // jobitemGridAdater here is the grid adapter that setlayout1 has just built for
            // category 0.
            jobitemGridAdater.notifyDataSetChanged();
        }
    }

    /**
     * Set true only at the end of initView, once every view and adapter used by setUserVisibleHint
     * exists.
     */
    private boolean isfirst = false;
    /**
     * 1 or 2; sent as job_type in each request and passed to GroupCropJobAdapter.
     */
    private int job_type = 1;


    private void initView(View view) {
        cb_default1 = view.findViewById(R.id.cb_default1);
        cb_default2 = view.findViewById(R.id.cb_default2);
        cb_default3 = view.findViewById(R.id.cb_default3);
        cb_default4 = view.findViewById(R.id.cb_default4);
        cb_default1.setText("职位");
        cb_default2.setText("航区");
        cb_default3.setText("证书等级");
        cb_default4.setText("船舶类型");
        lv_rush_info = view.findViewById(R.id.lv_rush_info);
        mRjFl = view.findViewById(R.id.rj_fl);
        mRjLookTv = view.findViewById(R.id.rj_look_tv);
        mCloseImg = view.findViewById(R.id.close_img);
        Rv = view.findViewById(R.id.prov_rv);
        Rv.setHasFixedSize(true);
        Rv.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView = view.findViewById(R.id.home_recycler);
        recyclerView.addItemDecoration(new MyDecoration());
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        selectlayout = view.findViewById(R.id.selectlayout);
        hend_lnl = view.findViewById(R.id.hend_lnl);
        line_layout = view.findViewById(R.id.line_layout);

        // Mode 2 hides the search header and shows line_layout; mode 1 does the reverse.
        if (job_type == 2) {//精准
            hend_lnl.setVisibility(View.GONE);
            line_layout.setVisibility(View.VISIBLE);
        } else {//精选
            hend_lnl.setVisibility(View.VISIBLE);
            line_layout.setVisibility(View.GONE);

        }
        // Needs recyclerView and Rv already looked up, because setlayout1 attaches the grid
        // adapter to recyclerView; the listeners below also rely on jobTypeNewAdapter built here.
        initselectlayout();
        mEmptyJob = view.findViewById(R.id.empty_layout_job);
        // Clears every filter, reloads, resets the category panel to index 0 with nothing marked,
        // then moves the activity's static pager to tab 2 whichever is_from was given.
        mEmptyJob.findViewById(R.id.look_other_job_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAllData();
                jobTypeNewAdapter.setLastPosition(0);
                setlayout1(jobTypeNewAdapter, 0);
                for (int i = 0; i < jobTypeModelList.size(); i++) {
                    for (int j = 0; j < jobTypeModelList.get(i).getList().size(); j++) {
                        if (jobTypeModelList.get(i).getList().get(j) != null) {
                            jobTypeModelList.get(i).getList().get(j).setIsselected(false);
                        }
                    }
                }
                jobTypeNewAdapter.notifyDataSetChanged();
                if (getArguments().getInt("is_from", 0) == 1) {
                    JobHuntingActivity.mViewPager.setCurrentItem(2);
                } else {
                    JobHuntingActivity.mViewPager.setCurrentItem(2);
                }
            }
        });
        mEmptyJob.findViewById(R.id.customer_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the fixed key "nav_100" to GotoYZFUtil to open its target screen.
                GotoYZFUtil.genneralgoto(getContext(), "nav_100", "");
            }
        });

        loadMore = (LoadMoreListViewContainer) view.findViewById(R.id.loadMore);
        // The container reports whether the list is empty, and the empty-result layout is shown or
        // hidden to match.
        loadMore.setOnEmptyListener(new LoadMoreContainerBase.OnEmptyListener() {
            @Override
            public void showEmpty(boolean isShow) {
                if (isShow) {
                    isshowEmpty = true;
                    mEmptyJob.setVisibility(View.VISIBLE);
                } else {
                    isshowEmpty = false;
                    mEmptyJob.setVisibility(View.GONE);
                }
            }
        });
        // Mode 1 gets a footer built with is_from; every other mode uses the container's default
        // footer.
        if (getArguments().getInt("is_well_choose", 0) == 1) {
            LoadMoreOtherFooterView loadMoreFooterView = new LoadMoreOtherFooterView(getContext(), getArguments().getInt("is_from", 0));
            loadMore.useDefaultFooterOther(loadMoreFooterView);
        } else {
            loadMore.useDefaultFooter();
        }

        loadMore.setCanRefresh(swipeRefreshLayout);
        loadMore.setLoadMoreHandler(this);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Toggles the category panel open or closed; whichever branch runs, the checkbox ends the
        // click checked.
        cb_default1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_default1_isshow) {
                    hidecb_default1();
                } else {
                    selectlayout.setVisibility(View.VISIBLE);
                    cb_default1_isshow = true;
                }
                cb_default1.setChecked(true);
            }
        });
        cb_default2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checked state here only mirrors whether the label is still the default; the
                // picker's own callback sets it to checked when an option is confirmed.
                showhqPickerView();
                if (cb_default2.getText().equals("航区")) {
                    cb_default2.setChecked(false);
                } else {
                    cb_default2.setChecked(true);
                }
            }
        });
        cb_default3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showzsPickerView();
                if (cb_default3.getText().equals("证书等级")) {
                    cb_default3.setChecked(false);
                } else {
                    cb_default3.setChecked(true);
                }

            }
        });
        cb_default4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showcbPickerView();
                if (cb_default4.getText().equals("船舶类型")) {
                    cb_default4.setChecked(false);
                } else {
                    cb_default4.setChecked(true);
                }

            }
        });

        // Built over mCorpJobData by reference, so filling that array feeds the list.
        mGroupCropJobAdapter = new GroupCropJobAdapter(getActivity(), mCorpJobData, job_type);

        view.findViewById(R.id.lnl_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs an analytics event, then opens the search screen with type "2".
                MobclickAgent.onEvent(getContext(), "job_page_c_click_search");
                startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("type", "2"));
            }
        });


        lv_rush_info.setAdapter(mGroupCropJobAdapter);
        // Stores the tapped index so a result with request code 3 can drop that same row, then
        // opens the detail page with the row's uid and id and the URL stored under "job_detail".
        lv_rush_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPosition = position;
                startActivityForResult(new Intent(getContext(), AppToWebActivity.class)
                        .putExtra("uid", mCorpJobData.getJSONObject(position).getString("uid"))
                        .putExtra("url", AndroidUtils.getStringByKey(getContext(), "job_detail"))
                        .putExtra("from", 1)
                        .putExtra("id", "" + mCorpJobData.getJSONObject(position).getString("id"))
                        .putExtra("show_firm_dialog", 1), 3);
                Track.trackActionEvent(getContext(), "job_wanting_click");
            }
        });
        // The recommend banner is hidden for user type "2", and otherwise hidden when the cache
        // flag read here is false.
        if (TextUtils.equals(UserInfoSPCache.getInstance().getUserType(), "2")) {
            mRjFl.setVisibility(View.GONE);
        } else if (!CacheMemory.getInstance().isShowRecommendTrain()) {
            mRjFl.setVisibility(View.GONE);
        }
        mRjLookTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the recommendation screen clears the cache flag and hides the banner,
                // just as closing it does.
                startActivityForResult(new Intent(getContext(), RecommendJobActivity.class), REQUEST_CODE);
                CacheMemory.getInstance().setShowRecommendJob(false);
                mRjFl.setVisibility(View.GONE);
            }
        });
        mCloseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CacheMemory.getInstance().setShowRecommendJob(false);
                mRjFl.setVisibility(View.GONE);
            }
        });
        // From here on setUserVisibleHint may safely reset the views.
        isfirst = true;
    }

    /**
     * Index into mCorpJobData of the last row opened; valid only while the array is unchanged
     * since that tap.
     */
    private int mPosition;

    /**
     * Leaves the checkbox checked only when a job has been chosen, that is when the label no
     * longer reads the default "职位", then closes the panel.
     */
    public void hidecb_default1() {
        if (cb_default1.getText().equals("职位")) {
            cb_default1.setChecked(false);
        } else {
            cb_default1.setChecked(true);
        }
        selectlayout.setVisibility(View.GONE);
        cb_default1_isshow = false;
    }

    /**
     * Blanks all four filter keys and puts back the default labels and unchecked states, then
     * reloads. It does not change page; setUserVisibleHint sets page to 1 before calling it.
     */
    private void requestAllData() {
        map.put("current_position", "");//全职岗位
        map.put("cert_ship_route", "");//航区
        map.put("ship_type", "");//船舶类型
        map.put("cert_level", "");//证书等级
        cb_default1.setText("职位");
        cb_default2.setText("航区");
        cb_default3.setText("证书等级");
        cb_default4.setText("船舶类型");

        cb_default1.setChecked(false);
        if (!TextUtils.equals("职位", cb_default1.getText())) {
            cb_default1.setSelected(true);
        }
        cb_default2.setChecked(false);
        if (!TextUtils.equals("航区", cb_default2.getText())) {
            cb_default2.setSelected(true);
        }
        cb_default3.setChecked(false);
        if (!TextUtils.equals("证书等级", cb_default3.getText())) {
            cb_default3.setSelected(true);
        }
        cb_default4.setChecked(false);
        if (!TextUtils.equals("船舶类型", cb_default4.getText())) {
            cb_default4.setSelected(true);
        }
        initData();
    }

    /**
     * Adds the fixed parameters and the current page to the shared map and posts it. Results for
     * page 1 replace the list; later pages are appended. With total 23, page 2 reports more rows
     * (23 > 20) and page 3 reports none (23 > 30 is false).
     */
    private void initData() {
        map.put("job_type", job_type);//1 普通竞聘职位，2精准招工
        map.put("is_well_choose", getArguments().getInt("is_well_choose", 0));//1、精选，2、精准
        // Must stay in step with the 10 used in the has-more tests below.
        map.put("page_size", "10");
        map.put("page", page);
        map.put("do_status", 1);//1审核通过的职位

        new BaseRetrofitHttpClient(false) {
            @Override
            protected void onRequestSuccess(JSONObject response) {
                // The old rows are cleared only when the reply arrives, so they stay visible while
                // page 1 loads.
                if (page == 1) {
                    mCorpJobData.clear();
                    if (mGroupCropJobAdapter != null) {
                        mGroupCropJobAdapter.notifyDataSetChanged();
                    }
                }
                // A null response changes nothing and leaves the load-more state as it was.
                if (response != null) {
                    isshowEmpty = false;
                    // Expects a data object holding both total and list.
                    int total = response.getJSONObject("data").getIntValue("total");
                    mCorpJobData.addAll(response.getJSONObject("data").getJSONArray("list"));
                    // In mode 1 the last argument is true only when every checkbox label is still
                    // its default or "不限", meaning no filter is active. If cb_default2 reads "不限"
                    // and the others are default, the else branch passes true.
                    if (getArguments().getInt("is_well_choose", 0) == 1) {
                        if (!"职位".equals(cb_default1.getText().toString()) && !"不限".equals(cb_default1.getText().toString())) {
                            loadMore.loadMoreFinishNoBottom(mCorpJobData.isEmpty(), total > (page * 10), false);
                        } else if (!"航区".equals(cb_default2.getText().toString()) && !"不限".equals(cb_default2.getText().toString())) {
                            loadMore.loadMoreFinishNoBottom(mCorpJobData.isEmpty(), total > (page * 10), false);
                        } else if (!"证书等级".equals(cb_default3.getText().toString()) && !"不限".equals(cb_default3.getText().toString())) {
                            loadMore.loadMoreFinishNoBottom(mCorpJobData.isEmpty(), total > (page * 10), false);
                        } else if (!"船舶类型".equals(cb_default4.getText().toString()) && !"不限".equals(cb_default4.getText().toString())) {
                            loadMore.loadMoreFinishNoBottom(mCorpJobData.isEmpty(), total > (page * 10), false);
                        } else {
                            //不管是什么情况，只要没有下一页了就提示
                            loadMore.loadMoreFinishNoBottom(mCorpJobData.isEmpty(), total > (page * 10), true);
                        }

                    } else {
                        // Other modes use the plain finish, with only the empty and has-more
                        // flags.
                        loadMore.loadMoreFinish(mCorpJobData.isEmpty(), total > (page * 10));

                    }
                    mGroupCropJobAdapter.notifyDataSetChanged();
                }

            }
        }.post("v1/job/v4/publish/page", map, true);
    }

    @Override
    public void onRefresh() {
        page = 1;
        swipeRefreshLayout.setRefreshing(false);
        initData();
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        page += 1;
        initData();
    }


    /**
     * Builds the left column with the placeholder category at index 0 ahead of the cached
     * categories, shows category 0's jobs in the grid and attaches the column adapter to Rv.
     */
    private void initselectlayout() {
        List<JobModel> jobModelList = new ArrayList<>();
        jobModelList.add(new JobModel("-1", "", "不限"));
        jobTypeModelList = new ArrayList<>();
        jobTypeModelList.add(0, new JobTypeModel("全部类", "all", jobModelList));
        jobTypeModelList.addAll(CacheMemory.getInstance().getJobCacheInfo().getJobDataModel().getList());

        jobTypeNewAdapter = new JobTypeNewAdapter(R.layout.train_left_item_view, jobTypeModelList);
        jobTypeNewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Records the tapped index in the column adapter, then rebuilds the grid for that
                // category.
                jobTypeNewAdapter.setLastPosition(position);
                setlayout1(jobTypeNewAdapter, position);

            }

        });
        setlayout1(jobTypeNewAdapter, 0);

        Rv.setAdapter(jobTypeNewAdapter);

    }

    /**
     * Picks the grid width from the names: one column if any job name in the category is longer
     * than 9 characters, otherwise two. Names of length 4 and 12 give one column; lengths 4 and 6
     * give two. A new grid adapter is made on every call, so jobitemGridAdater always points at
     * the grid now shown.
     */
    private void setlayout1(JobTypeNewAdapter jobTypeNewAdapter, final int position) {
        boolean is_same = false;
        if (jobTypeNewAdapter.getData().get(position).getList() != null) {
            for (int i = 0; i < jobTypeNewAdapter.getData().get(position).getList().size(); i++) {
                if (jobTypeNewAdapter.getData().get(position).getList().get(i).getJob_name().length() > 9) {
                    is_same = true;
                }
            }
        }
        int lineNum;
        if (is_same) {
            lineNum = 1;
        } else {
            lineNum = 2;
        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(lineNum, StaggeredGridLayoutManager.VERTICAL));
        jobitemGridAdater = new JobitemGridAdater(getContext(), jobTypeNewAdapter.getData().get(position).getList());
        recyclerView.setAdapter(jobitemGridAdater);
        // A tapped job becomes the cb_default1 label; its English name, or "" when that name is
        // empty, becomes current_position, and page 1 is reloaded. The panel then closes and only
        // the tapped entry stays marked.
        jobitemGridAdater.setMyOnItemClickListener(new JobitemGridAdater.MyOnItemClickListener() {
            @Override
            public void onItemClick(JobModel jobModel, int i) {
                cb_default1.setText(jobModel.getJob_name());
                cb_default1_isshow = false;
                map.put("current_position", StringUtils.isEmpty(jobModel.getJob_ename()) ? "" : jobModel.getJob_ename());//全职岗位
                page = 1;
                initData();
                cb_default1.setChecked(true);
                selectlayout.setVisibility(View.GONE);

                for (int i1 = 0; i1 < jobTypeModelList.size(); i1++) {
                    for (int j = 0; j < jobTypeModelList.get(i1).getList().size(); j++) {
                        if (jobTypeModelList.get(i1).getList().get(j) != null) {
                            jobTypeModelList.get(i1).getList().get(j).setIsselected(false);
                        }
                    }
                }
                // position is the category index captured when this grid was built, and i is the
                // item index within it; both index jobTypeModelList, the list the column adapter
                // was built from.
                jobTypeModelList.get(position).getList().get(i).setIsselected(true);
                jobitemGridAdater.notifyDataSetChanged();
            }
        });

    }


    /**
     * Shows the route picker. Index 0 is "不限" and cached entries follow, so picker index n maps to
     * cache entry n - 1. Choosing index 3 sends the id of cache entry 2; choosing 0 clears the
     * key.
     */
    public void showhqPickerView() {//航区
        final List<String> options1Items = new ArrayList<>();
        options1Items.add("不限");
        for (int i = 0; i < CacheMemory.getInstance().toList(CacheMemory.getInstance().getCertShipRoute()).size(); i++) {
            options1Items.add(CacheMemory.getInstance().toList(CacheMemory.getInstance().getCertShipRoute()).get(i).getSelect_name());
        }

        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                cb_default2.setText(options1Items.get(options1));
                cb_default2.setChecked(true);
                if (options1 == 0) {
                    map.put("cert_ship_route", "");
                } else {
                    map.put("cert_ship_route", CacheMemory.getInstance().toList(CacheMemory.getInstance().getCertShipRoute()).get(options1 - 1).getId());
                }

                page = 1;
                initData();

                // A confirmed choice also closes the category panel if it was open.
                if (cb_default1_isshow) {
                    hidecb_default1();
                }

            }
        })
                .setTitleText("航区选择")
                .setContentTextSize(20)
                .setDividerColor(0xff4474f5)
                .setSelectOptions(0, 1)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.GRAY)
                .setCancelColor(Color.GRAY)
                .setSubmitColor(0xff4474f5)
                .setTextColorCenter(0xffcccccc)
                .isRestoreItem(true)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")
                .setOutSideColor(0xb0000000)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .build();
        // Starts the wheel at index 0, the "不限" entry added first.
        optionsPickerView.setSelectOptions(0, 0);
        optionsPickerView.setPicker(options1Items);
        optionsPickerView.show();
    }

    /**
     * Same flow as the route picker, reading ship types straight from the ship type cache list and
     * writing ship_type.
     */
    public void showcbPickerView() {//船舶类型
        final List<String> options1Items = new ArrayList<>();
        options1Items.add("不限");
        for (int i = 0; i < CacheMemory.getInstance().getShipTypeCacheInfo().getDataModel().getList().size(); i++) {
            options1Items.add(CacheMemory.getInstance().getShipTypeCacheInfo().getDataModel().getList().get(i).getSelect_name());
        }
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                cb_default4.setText(options1Items.get(options1));
                cb_default4.setChecked(true);
                if (options1 == 0) {
                    map.put("ship_type", "");
                } else {
                    map.put("ship_type", CacheMemory.getInstance().getShipTypeCacheInfo().getDataModel().getList().get(options1 - 1).getId());
                }
                page = 1;
                initData();
                if (cb_default1_isshow) {
                    hidecb_default1();
                }
            }
        })
                .setTitleText("船舶类型选择")
                .setContentTextSize(20)
                .setDividerColor(0xff4474f5)
                .setSelectOptions(0, 1)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.GRAY)
                .setCancelColor(Color.GRAY)
                .setSubmitColor(0xff4474f5)
                .setTextColorCenter(0xffcccccc)
                .isRestoreItem(true)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")
                .setOutSideColor(0xb0000000)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .build();

        // Starts the wheel at index 0, the "不限" entry.
        optionsPickerView.setSelectOptions(0, 0);
        optionsPickerView.setPicker(options1Items);
        optionsPickerView.show();
    }

    /**
     * Same flow as the route picker, for certificate levels and the cert_level key.
     */
    public void showzsPickerView() {//证书
        final List<String> options1Items = new ArrayList<>();
        options1Items.add("不限");
        for (int i = 0; i < CacheMemory.getInstance().toList(CacheMemory.getInstance().getCertLevel()).size(); i++) {
            options1Items.add(CacheMemory.getInstance().toList(CacheMemory.getInstance().getCertLevel()).get(i).getSelect_name());
        }

        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                cb_default3.setText(options1Items.get(options1));
                cb_default3.setChecked(true);
                if (options1 == 0) {
                    map.put("cert_level", "");
                } else {
                    map.put("cert_level", CacheMemory.getInstance().toList(CacheMemory.getInstance().getCertLevel()).get(options1 - 1).getId());
                }
                page = 1;
                initData();
                if (cb_default1_isshow) {
                    hidecb_default1();
                }
            }
        })
                .setTitleText("证书等级选择")
                .setContentTextSize(20)
                .setDividerColor(0xff4474f5)
                .setSelectOptions(0, 1)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.GRAY)
                .setCancelColor(Color.GRAY)
                .setSubmitColor(0xff4474f5)
                .setTextColorCenter(0xffcccccc)
                .isRestoreItem(true)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")
                .setOutSideColor(0xb0000000)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .build();
        // Starts the wheel at index 0, the "不限" entry.
        optionsPickerView.setSelectOptions(0, 0);
        optionsPickerView.setPicker(options1Items);
        optionsPickerView.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3 && resultCode == 6) {
            // 手动刷新数据
            mCorpJobData.remove(mPosition);
            mGroupCropJobAdapter.notifyDataSetChanged();
        }else if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            requestAllData();
        }
    }

    /**
     * Pads every grid cell by the same xmdp6 size on all four sides, so two neighbouring cells end
     * up twice that distance apart.
     */
    class MyDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Resolved again on each call through the fragment's context, so it only works while
            // the fragment is attached.
            int space = getContext().getResources().getDimensionPixelSize(R.dimen.xmdp6);
            outRect.set(space, space, space, space);
        }
    }
}
