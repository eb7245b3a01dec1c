/*
 * Shows a paged list of records fetched from "v1/member/cv/v3/getpage" and narrows it with four
 * filters: position, navigation area, certificate level and ship type. The request parameters live
 * in one shared map that every filter writes into. Each filter change, the empty-state button and
 * swipe-to-refresh reset page to 1 and call initData, while load-more advances page first.
 * initData posts the map and, on page 1, replaces the backing list; on later pages it appends to
 * it, then reports to the load-more container whether the list is empty and whether more pages
 * remain. The position filter is a two-level category panel, and the other three use wheel pickers
 * built from cached basic data.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.h5.AppToWebActivity;
import com.evrero.hhej.activity.user.DetailPersonalHomeActivity;
import com.evrero.hhej.adapter.GroupCropJobAdapter;
import com.evrero.hhej.adapter.JobHuntingAdapter;
import com.evrero.hhej.adapter.JobTypeNewAdapter;
import com.evrero.hhej.adapter.JobitemGridAdater;
import com.evrero.hhej.cache.CacheMemory;
import com.evrero.hhej.cache.acache.ACache;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.JobHuntingModel;
import com.evrero.hhej.model.basicdata.JobModel;
import com.evrero.hhej.model.basicdata.JobTypeModel;
import com.evrero.hhej.track.Track;
import com.evrero.hhej.util.GotoYZFUtil;
import com.evrero.hhej.util.StringUtils;
import com.evrero.hhej.view.loadmore.LoadMoreContainer;
import com.evrero.hhej.view.loadmore.LoadMoreContainerBase;
import com.evrero.hhej.view.loadmore.LoadMoreHandler;
import com.evrero.hhej.view.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 职位界面
 */
public class JobHuntingCompanyFragmentNew extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadMoreHandler {
    /**
     * Backing list handed to JobHuntingAdapter. initData changes it in place and never replaces
     * it, so the adapter keeps seeing the current rows. The item-click handler indexes into it by
     * list position.
     */
    private List<JobHuntingModel> data = new ArrayList<>();
    private JobHuntingAdapter adapter;
    private ListView lv_rush_info;

    //职位    航区    证书等级    船舶类型

    private CheckBox cb_default1;
    private CheckBox cb_default2;
    private CheckBox cb_default3;
    private CheckBox cb_default4;


    /**
     * Panel holding the two-level position chooser. cb_default1 shows and hides it, and
     * cb_default1_isshow records whether it is visible.
     */
    private LinearLayout selectlayout;
    /**
     * First-level position categories. Index 0 is a synthetic "全部类" category whose only entry is
     * "不限" with id "-1" and an empty ename, so picking it clears the position filter. The rest
     * come from the job cache, and every entry's selection flag is reset through this list.
     */
    private List<JobTypeModel> jobTypeModelList;


    private JSONArray mCorpJobData = new JSONArray();

    private GroupCropJobAdapter mGroupCropJobAdapter;

    /**
     * Index removed from mCorpJobData in onActivityResult when request 3 returns result code 6.
     */
    private int mPosition;

    private FrameLayout mRjFl;
    private TextView mRjLookTv;
    private ImageView mCloseImg;


    /**
     * Second-level grid of positions. setlayout1 gives it a new layout manager and adapter each
     * time a category is chosen.
     */
    private RecyclerView recyclerView;


    /**
     * First-level category list, filled by initselectlayout.
     */
    private RecyclerView Rv;

    /**
     * Request parameters posted by initData, reused across calls so filters persist while paging.
     * Keys are page_size, page, current_position, cert_ship_route, ship_type and cert_level. An
     * empty string means no filter, which is what both the "不限" choices and requestAllData write.
     */
    private Map<String, Object> map = new HashMap<>();

    private List<String> lv = new ArrayList<>();

    /**
     * One-based page number. Filter changes, refresh and requestAllData reset it to 1, and
     * onLoadMore increments it. Page 1 makes initData clear the list before adding rows.
     */
    private int page = 1;

    /**
     * Load-more container around the list. Its empty callback toggles mEmptyJob, and its handler
     * is this fragment.
     */
    private LoadMoreListViewContainer loadMore;

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Arguments bundle is empty; the fragment reads no arguments.
     */
    public static JobHuntingCompanyFragmentNew newInstance() {
        Bundle args = new Bundle();
        JobHuntingCompanyFragmentNew fragment = new JobHuntingCompanyFragmentNew();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View _View = inflater.inflate(R.layout.fragment_job_hunting, container, false);
        // initView must run first: initData's success callback uses loadMore and adapter, and only
        // initView assigns them.
        initView(_View);
        initData();
        return _View;
    }

    /**
     * Empty-state layout, made visible only when loadMore reports an empty list. Its button resets
     * every filter.
     */
    private LinearLayout mEmptyJob;

    /**
     * Looks up views, builds the position panel and wires listeners. Every tap handler relies on
     * these fields being set here before it fires.
     */
    private void initView(View _View) {
        cb_default1 = _View.findViewById(R.id.cb_default1);
        cb_default2 = _View.findViewById(R.id.cb_default2);
        cb_default3 = _View.findViewById(R.id.cb_default3);
        cb_default4 = _View.findViewById(R.id.cb_default4);

        // These default labels also serve as the "no filter" marker: hidecb_default1 and the
        // picker tap handlers compare the label text to these exact strings to decide the checked
        // state.
        cb_default1.setText("职位");
        cb_default2.setText("航区");
        cb_default3.setText("证书等级");
        cb_default4.setText("船舶类型");

        lv_rush_info = _View.findViewById(R.id.lv_rush_info);

        mRjFl = _View.findViewById(R.id.rj_fl);
        mRjLookTv = _View.findViewById(R.id.rj_look_tv);
        mCloseImg = _View.findViewById(R.id.close_img);


        Rv = _View.findViewById(R.id.prov_rv);
        Rv.setHasFixedSize(true);
        Rv.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerView = _View.findViewById(R.id.home_recycler);
        // Gives every grid cell the same inset on all sides.
        recyclerView.addItemDecoration(new MyDecoration());

        swipeRefreshLayout = _View.findViewById(R.id.swipeRefreshLayout);

        selectlayout = _View.findViewById(R.id.selectlayout);

        // Builds the category list and shows category 0's grid before the user ever opens the
        // panel.
        initselectlayout();

        mEmptyJob = _View.findViewById(R.id.empty_layout_job);

        // Clears all four filters and reloads from page 1.
        mEmptyJob.findViewById(R.id.look_other_job_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestAllData();
            }
        });

        mEmptyJob.findViewById(R.id.customer_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GotoYZFUtil.genneralgoto(getContext(), "nav_100", "");
            }
        });

        loadMore = _View.findViewById(R.id.loadMore);
        // toEmpty true shows the empty-state layout over the list; false hides it.
        loadMore.setOnEmptyListener(new LoadMoreContainerBase.OnEmptyListener() {
            @Override
            public void showEmpty(boolean toEmpty) {
                if (toEmpty) {
                    mEmptyJob.setVisibility(View.VISIBLE);
                } else {
                    mEmptyJob.setVisibility(View.GONE);
                }
            }
        });
        loadMore.useDefaultFooter();
        // Links the swipe layout to the load-more container.
        loadMore.setCanRefresh(swipeRefreshLayout);
        // Makes the container call onLoadMore when it needs the next page.
        loadMore.setLoadMoreHandler(this);

        swipeRefreshLayout.setOnRefreshListener(this);

        // First tap shows the panel; the next tap hides it through hidecb_default1, which also
        // sets the box's checked state from its label.
        cb_default1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_default1_isshow) {
                    hidecb_default1();
                } else {
                    selectlayout.setVisibility(View.VISIBLE);
                    cb_default1_isshow = true;
                }
            }
        });
        // A CheckBox flips its own checked state on every tap, so this handler overrides it: the
        // box stays checked only while the label is not the default "航区". The picker opens
        // asynchronously, and its select callback later sets the box checked.
        cb_default2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showhqPickerView();
                if (cb_default2.getText().equals("航区")) {
                    cb_default2.setChecked(false);
                } else {
                    cb_default2.setChecked(true);
                }

            }
        });
        // Same pattern as the navigation-area box: checked only while the label differs from
        // "证书等级".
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
        // Same pattern, with "船舶类型" as the default label.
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

        adapter = new JobHuntingAdapter(getActivity(), data);
        lv_rush_info.setAdapter(adapter);
        lv_rush_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // If the tapped row's uid matches the logged-in user's uid, this opens the web
                // activity with the URL cached under "memberCvH5Url". Otherwise it opens the
                // detail activity with the row's id. Either way the click is tracked as
                // "job_application_click".
                if (TextUtils.equals(UserInfoSPCache.getInstance().getUid(), String.valueOf(data.get(i).getUid()))) {
                    startActivity(new Intent(getContext(), AppToWebActivity.class).putExtra("url", ACache.get(getContext()).getAsString("memberCvH5Url")));
                } else {
                    startActivity(new Intent(getActivity(), DetailPersonalHomeActivity.class).putExtra("id", data.get(i).getId()));
                }
                Track.trackActionEvent(getContext(), "job_application_click");

            }
        });

    }

    /**
     * Clears all four filters and their button labels, then reloads from the first page.
     */
    private void requestAllData() {
        // Empty strings clear each filter on the server side, the same way the "不限" choices do.
        map.put("current_position", "");
        map.put("cert_ship_route", "");
        map.put("ship_type", "");
        map.put("cert_level", "");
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
        // Page 1 makes initData clear the current rows instead of appending.
        page = 1;
        initData();
    }



    /**
     * Posts the shared map for the current page, with page_size fixed at ten. The success callback
     * merges the returned rows into data.
     */
    private void initData() {
        map.put("page_size", "10");
        map.put("page", page);
        new BaseRetrofitHttpClient(false) {
            @Override
            protected void onRequestSuccess(JSONObject data) {
                // On the first page, existing rows are dropped and the adapter notified before
                // anything is added. This way a refresh or a filter change replaces the list
                // instead of extending it.
                if (page == 1) {
                    JobHuntingCompanyFragmentNew.this.data.clear();
                    if (null != adapter) {
                        adapter.notifyDataSetChanged();
                    }
                }

                // When the response body is null, nothing is added and loadMoreFinish is not
                // called.
                if (data != null) {
                    // Each element of data.list is serialized back to a string and parsed into a
                    // JobHuntingModel.
                    for (int i = 0; i < data.getJSONObject("data").getJSONArray("list").size(); i++) {
                        JobHuntingCompanyFragmentNew.this.data.add(JSON.parseObject(data.getJSONObject("data").getJSONArray("list").getJSONObject(i).toJSONString(), JobHuntingModel.class));
                    }

                    // The first argument reports an empty list, which drives the empty layout. The
                    // second says whether more pages exist: total > page*10, where 10 matches
                    // page_size. With total 25, page 2 gives 25 > 20, so there are more pages;
                    // page 3 gives 25 > 30, so there are none.
                    loadMore.loadMoreFinish(JobHuntingCompanyFragmentNew.this.data.isEmpty(), data.getJSONObject("data").getIntValue("total") > page * 10);

                    adapter.notifyDataSetChanged();
                }

            }

        }.post("v1/member/cv/v3/getpage", map, true);

    }

    @Override
    public void onRefresh() {
        page = 1;
        swipeRefreshLayout.setRefreshing(false);
        initData();
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        // Advancing page before the request makes initData ask for the next page and append its
        // rows, since page is no longer 1.
        page++;
        initData();
    }


    /**
     * Prepends the synthetic "all" category to the cached categories and binds them to the
     * first-level list. Tapping a category highlights it and rebuilds the second-level grid.
     */
    private void initselectlayout() {
        //类型
        List<JobModel> list = new ArrayList<>();
        list.add(new JobModel("-1", "", "不限"));
        jobTypeModelList = new ArrayList<>();
        jobTypeModelList.add(0, new JobTypeModel("全部类", "all", list));
        jobTypeModelList.addAll(CacheMemory.getInstance().getJobCacheInfo().getJobDataModel().getList());

        final JobTypeNewAdapter jobTypeNewAdapter = new JobTypeNewAdapter(R.layout.train_left_item_view, jobTypeModelList);
        jobTypeNewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the tapped category as the highlighted one before its grid is rebuilt.
                jobTypeNewAdapter.setLastPosition(position);
                setlayout1(jobTypeNewAdapter, position);
            }
        });

        setlayout1(jobTypeNewAdapter, 0);

        Rv.setAdapter(jobTypeNewAdapter);
    }


    /**
     * Rebuilds the second-level grid for the category at position. It uses one column if any job
     * name in that category is longer than 9 characters, and two columns otherwise. For example, a
     * single 10-character name switches the whole grid to one column; a null job list leaves two
     * columns.
     */
    private void setlayout1(JobTypeNewAdapter jobTypeNewAdapter, int position) {
        //职位
        //   position是一级的position
        int grid_row;
        boolean isNumber = false;
        if (jobTypeNewAdapter.getData().get(position).getList() != null) {
            for (int i = 0; i < jobTypeNewAdapter.getData().get(position).getList().size(); i++) {
                if (jobTypeNewAdapter.getData().get(position).getList().get(i).getJob_name().length() > 9) {
                    isNumber = true;
                }
            }
        }
        if (isNumber) {
            grid_row = 1;
        } else {
            grid_row = 2;
        }

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(grid_row, StaggeredGridLayoutManager.VERTICAL));
        final JobitemGridAdater jobitemGridAdater = new JobitemGridAdater(getContext(), jobTypeNewAdapter.getData().get(position).getList());
        recyclerView.setAdapter(jobitemGridAdater);
        jobitemGridAdater.setMyOnItemClickListener(new JobitemGridAdater.MyOnItemClickListener() {
            @Override
            public void onItemClick(JobModel jobModel, int position1) {
                // Choosing a position puts its name on the box, sends its ename (or "" when empty)
                // as current_position, and reloads from page 1.
                cb_default1.setText(jobModel.getJob_name());
                cb_default1_isshow = false;
                // 请求接口
                map.put("current_position", StringUtils.isEmpty(jobModel.getJob_ename()) ? "" : jobModel.getJob_ename());
                page = 1;
                initData();

                cb_default1.setChecked(true);
                // Closes the panel once a choice is made.
                selectlayout.setVisibility(View.GONE);
                // Clears the selection flag on every non-null job in every category, so only one
                // position is marked selected across all categories.
                for (int i = 0; i < jobTypeModelList.size(); i++) {
                    for (int f = 0; f < jobTypeModelList.get(i).getList().size(); f++) {
                        if (jobTypeModelList.get(i).getList().get(f) != null) {
                            jobTypeModelList.get(i).getList().get(f).setIsselected(false);
                        }
                    }
                }
                // position is the first-level index captured when this grid was built, and
                // position1 is the tapped cell inside it.
                jobTypeModelList.get(position).getList().get(position1).setIsselected(true);
                jobitemGridAdater.notifyDataSetChanged();
            }
        });


    }


    /**
     * Tracks whether the position panel is visible. The picker callbacks check it so they close
     * the panel after a choice.
     */
    private boolean cb_default1_isshow = false;

    /**
     * Hides the panel. The box stays checked only while its label differs from the default "职位".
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


    //航区
    public void showhqPickerView() {

        // Option 0 is "不限", followed by one entry per cached navigation-area item. Option i above
        // 0 therefore maps to cache item i-1.
        final ArrayList<String> options1Items = new ArrayList<>();
        options1Items.add("不限");
        for (int i = 0; i < CacheMemory.getInstance().toList(CacheMemory.getInstance().getCertShipRoute()).size(); i++) {
            options1Items.add(CacheMemory.getInstance().toList(CacheMemory.getInstance().getCertShipRoute()).get(i).getSelect_name());
        }

        OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                cb_default2.setText(options1Items.get(options1));
                cb_default2.setChecked(true);
                if (options1 == 0) {
                    map.put("cert_ship_route", "");
                } else {
                    // The minus one undoes the "不限" offset: picking option 3 sends the id of cache
                    // item 2.
                    map.put("cert_ship_route", CacheMemory.getInstance().toList(CacheMemory.getInstance().getCertShipRoute()).get(options1 - 1).getId());

                }

                // A new filter value invalidates loaded pages, so the list reloads from page 1.
                page = 1;
                initData();

                // Closes the position panel if it is open, so only one chooser is showing.
                if (cb_default1_isshow) {
                    hidecb_default1();
                }
            }
        })
                .setTitleText("航区选择")
                .setContentTextSize(20)//设置滚轮文字大小
                .setDividerColor(0xff4474f5)//设置分割线的颜色
                .setSelectOptions(0, 1)//默认选中项
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.GRAY)
                .setCancelColor(Color.GRAY)
                .setSubmitColor(0xff4474f5)
                .setTextColorCenter(0xffcccccc)
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")
                .setOutSideColor(0xb0000000) //设置外部遮罩颜色
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .build();
        // Opens the wheel on option 0, "不限", each time, whatever the current filter is.
        pvOptions.setSelectOptions(0, 0);
        pvOptions.setPicker(options1Items);
        pvOptions.show();

    }

    //船舶
    public void showcbPickerView() {

        // Built like the navigation-area options, but the items come from the ship-type cache
        // list.
        final ArrayList<String> options1Items = new ArrayList<>();
        options1Items.add("不限");
        for (int i = 0; i < CacheMemory.getInstance().getShipTypeCacheInfo().getDataModel().getList().size(); i++) {
            options1Items.add(CacheMemory.getInstance().getShipTypeCacheInfo().getDataModel().getList().get(i).getSelect_name());
        }

        OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                cb_default4.setText(options1Items.get(options1));
                cb_default4.setChecked(true);
                if (options1 == 0) {
                    map.put("ship_type", "");
                } else {
                    // Same offset as the other pickers: option n sends the id of ship-type item
                    // n-1.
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
                .setContentTextSize(20)//设置滚轮文字大小
                .setDividerColor(0xff4474f5)//设置分割线的颜色
                .setSelectOptions(0, 1)//默认选中项
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.GRAY)
                .setCancelColor(Color.GRAY)
                .setSubmitColor(0xff4474f5)
                .setTextColorCenter(0xffcccccc)
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")
                .setOutSideColor(0xb0000000) //设置外部遮罩颜色
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .build();
        pvOptions.setSelectOptions(0, 0);
        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }

    //证书
    public void showzsPickerView() {

        // Built like the navigation-area options, but from the cached certificate levels.
        final ArrayList<String> options1Items = new ArrayList<>();
        options1Items.add("不限");
        for (int i = 0; i < CacheMemory.getInstance().toList(CacheMemory.getInstance().getCertLevel()).size(); i++) {
            options1Items.add(CacheMemory.getInstance().toList(CacheMemory.getInstance().getCertLevel()).get(i).getSelect_name());
        }

        OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                cb_default3.setText(options1Items.get(options1));
                cb_default3.setChecked(true);
                if (options1 == 0) {
                    map.put("cert_level", "");
                } else {
                    // Option n sends the id of certificate level n-1, since option 0 is "不限".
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
                .setContentTextSize(20)//设置滚轮文字大小
                .setDividerColor(0xff4474f5)//设置分割线的颜色
                .setSelectOptions(0, 1)//默认选中项
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.GRAY)
                .setCancelColor(Color.GRAY)
                .setSubmitColor(0xff4474f5)
                .setTextColorCenter(0xffcccccc)
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")
                .setOutSideColor(0xb0000000) //设置外部遮罩颜色
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .build();
        pvOptions.setSelectOptions(0, 0);
        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }

    /**
     * Item decoration for the position grid.
     */
    class MyDecoration extends RecyclerView.ItemDecoration {



        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int space = getContext().getResources().getDimensionPixelSize(R.dimen.xmdp6);
            // Equal inset on all four sides, so two neighbouring cells end up twice that distance
            // apart.
            outRect.set(space, space, space, space);


        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 3 with result code 6 removes the row at mPosition from mCorpJobData and
        // refreshes its adapter. REQUEST_CODE with RESULT_OK resets all filters and reloads.
        if (requestCode == 3 && resultCode == 6) {
            mCorpJobData.remove(mPosition);
            mGroupCropJobAdapter.notifyDataSetChanged();
        } else if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            requestAllData();
        }
    }

    /**
     * Binary literal, 257 in decimal. It is read only by the request-code check in
     * onActivityResult.
     */
    private static final int REQUEST_CODE = 0B100000001;


}
