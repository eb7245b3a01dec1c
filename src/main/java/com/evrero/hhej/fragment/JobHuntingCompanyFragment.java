/*
 * Shows a paged list of job-seeker records fetched from the server, with four checkbox headers
 * that each open a filter popup. Filter choices live in the shared map field, and the page number
 * lives in the page field. Every popup choice writes its key into map, resets page to 1 and calls
 * initData, which posts map and fills the data list backing the adapter. Pull-to-refresh also
 * resets page to 1, while the load-more footer increments it so that results append. Tapping a row
 * opens either a web page or a detail screen, chosen by comparing the row's uid with the stored
 * uid.
 */
package com.evrero.hhej.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.h5.AppToWebActivity;
import com.evrero.hhej.activity.user.DetailPersonalHomeActivity;
import com.evrero.hhej.adapter.JobHuntingAdapter;
import com.evrero.hhej.adapter.JobSelectAdapter;
import com.evrero.hhej.cache.CacheMemory;
import com.evrero.hhej.cache.acache.ACache;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.JobHuntingModel;
import com.evrero.hhej.model.basicdata.BaseDataChildModel;
import com.evrero.hhej.model.basicdata.JobModel;
import com.evrero.hhej.model.basicdata.JobTypeModel;
import com.evrero.hhej.track.Track;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.StringUtils;
import com.evrero.hhej.view.loadmore.LoadMoreContainer;
import com.evrero.hhej.view.loadmore.LoadMoreHandler;
import com.evrero.hhej.view.loadmore.LoadMoreListViewContainer;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//求职信息
public class JobHuntingCompanyFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, LoadMoreHandler {
    /**
     * Filter headers. Each click unchecks the other three before opening its popup, and the
     * dismiss listener in initPopupWindow unchecks all four again.
     */
    private CheckBox cb_default1, cb_default2, cb_default3, cb_default4;

    /**
     * Shared with the adapter by reference, so initData changes this list in place and then
     * notifies the adapter rather than replacing the list.
     */
    private List<JobHuntingModel> data = new ArrayList<>();
    private JobHuntingAdapter adapter;

    /**
     * Rebuilt on every header click by initPopupWindow. The item and dismiss listeners read this
     * field, so they act on the most recently built window.
     */
    private PopupWindow selectPopupWindow = null;
    private LoadMoreListViewContainer loadMore;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView lv_rush_info;

    private JSONArray mCorpJobData = new JSONArray();
    /**
     * Request parameters kept across calls. The page key is rewritten on each initData, while the
     * keys current_position, cert_ship_route, ship_type and cert_level persist until a popup
     * choice overwrites them, with an empty string for the no-filter choice.
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * Labels for the simple-list popups. The list is cleared and refilled on each build with a
     * leading no-filter entry at index 0, so row i maps to cache entry i - 1.
     */
    private List<String> lv = new ArrayList<>();
    /**
     * One-based page index sent with each request. It is reset to 1 whenever the list should be
     * replaced rather than extended.
     */
    private int page = 1;

    /**
     * Attaches an empty argument bundle; no arguments are read back in this class.
     */
    public static JobHuntingCompanyFragment newInstance() {
        Bundle args = new Bundle();

        JobHuntingCompanyFragment fragment = new JobHuntingCompanyFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_job_hunting, container, false);
        // initView runs first so the adapter, the load-more container and the listeners exist when
        // the response callback of initData uses them.
        initView(view);
        initData();
        return view;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Records an analytics event each time the fragment becomes visible to the user.
        if (isVisibleToUser) {

            MobclickAgent.onEvent(getContext(), "job_page_b_show");
        }
    }


    private void initView(View view) {
        cb_default1 = view.findViewById(R.id.cb_default1);
        cb_default2 = view.findViewById(R.id.cb_default2);
        cb_default3 = view.findViewById(R.id.cb_default3);
        cb_default4 = view.findViewById(R.id.cb_default4);
        cb_default1.setText("职位");
        cb_default2.setText("航区");
        cb_default3.setText("船舶类型");
        cb_default4.setText("证书等级");
        lv_rush_info = view.findViewById(R.id.lv_rush_info);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        loadMore = view.findViewById(R.id.loadMore);
        // Links the load-more footer to the swipe layout and registers this fragment as handler
        // for both gestures, which drive onLoadMore and onRefresh.
        loadMore.useDefaultFooter();
        loadMore.setCanRefresh(swipeRefreshLayout);
        loadMore.setLoadMoreHandler(this);
        swipeRefreshLayout.setOnRefreshListener(this);

        cb_default1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cb_default2.setChecked(false);
                cb_default3.setChecked(false);
                cb_default4.setChecked(false);
                initPopupWindow(1);
                AndroidUtils.showPopwindow(getContext(), selectPopupWindow, view);
            }
        });
        cb_default2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cb_default1.setChecked(false);
                cb_default3.setChecked(false);
                cb_default4.setChecked(false);
                initPopupWindow(2);
                AndroidUtils.showPopwindow(getContext(), selectPopupWindow, view);
            }
        });
        cb_default3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cb_default2.setChecked(false);
                cb_default1.setChecked(false);
                cb_default4.setChecked(false);
                initPopupWindow(3);
                AndroidUtils.showPopwindow(getContext(), selectPopupWindow, view);
            }
        });
        cb_default4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cb_default2.setChecked(false);
                cb_default3.setChecked(false);
                cb_default1.setChecked(false);
                initPopupWindow(4);
                AndroidUtils.showPopwindow(getContext(), selectPopupWindow, view);
            }
        });

        adapter = new JobHuntingAdapter(getActivity(), data);
        lv_rush_info.setAdapter(adapter);
        lv_rush_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row's uid is converted to a string before it is compared with the stored
                // uid. On a match, the web activity is opened with the URL cached under
                // memberCvH5Url; otherwise the detail screen is opened with the row id.
                if (TextUtils.equals (UserInfoSPCache.getInstance().getUid(),String.valueOf(data.get(i).getUid()))){
                    startActivity(new Intent(getContext(), AppToWebActivity.class).putExtra("url", ACache.get(getContext()).getAsString("memberCvH5Url")));
                }else {
                    startActivity(new Intent(getActivity(), DetailPersonalHomeActivity.class).putExtra("id", data.get(i).getId()));
                }
                // The tracking event fires after either branch.
                Track.trackActionEvent(getContext(), "job_application_click");

            }
        });
    }

    /**
     * Sends the current map to the paging endpoint and merges the response into data. The callback
     * reads the page field as it stands when the response arrives.
     */
    private void initData() {
        map.put("page_size", "10");
        map.put("page", page);
        new BaseRetrofitHttpClient(false) {
            @Override
            protected void onRequestSuccess(JSONObject jsonObject) {
                // Page 1 means a fresh query after a refresh or a filter change, so the old rows
                // are dropped before the new ones are appended.
                if (page == 1) {
                    data.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                if (jsonObject != null) {
                    // Each entry of data.list is serialised again, parsed into a JobHuntingModel
                    // and appended, so later pages extend the earlier rows.
                    for (int i = 0; i < jsonObject.getJSONObject("data").getJSONArray("list").size(); i++) {
                        data.add(JSON.parseObject(jsonObject.getJSONObject("data").getJSONArray("list").getJSONObject(i).toJSONString(), JobHuntingModel.class));
                    }
                    // The second argument tells the footer whether more pages exist by comparing
                    // total with the rows covered so far at ten per page. With a total of 25, page
                    // 2 gives 25 > 20, so more is offered; page 3 gives 25 > 30, which is false,
                    // so loading stops.
                    loadMore.loadMoreFinish(data.isEmpty(), jsonObject.getJSONObject("data").getIntValue("total") > page * 10);
                    adapter.notifyDataSetChanged();
                }
            }
        }.post("/v1/member/cv/v3/getpage", map, true);
    }

    @Override
    public void onRefresh() {
        page = 1;
        // The spinner is hidden right away, before the request is sent.
        swipeRefreshLayout.setRefreshing(false);
        initData();
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Advancing page before the request makes the callback skip the clear branch, so the new
        // rows are appended.
        page++;
        initData();
    }

    /**
     * Builds a fresh full-screen popup for header number type, from 1 to 4, matching cb_default1
     * to cb_default4. Any other value leaves the list without an adapter.
     */
    private void initPopupWindow(int type) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.plane_ticket_pop, null);
        // Focusable and full-screen, so taps outside the list land on the inflated root view,
        // whose click listener below dismisses the popup.
        selectPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        selectPopupWindow.setOutsideTouchable(true);
        selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        ListView listView = view.findViewById(R.id.lv_select);
        // lv is shared between builds, so it is cleared before the no-filter label is added as row
        // 0.
        lv.clear();
        lv.add("不限");
        if (type == 1) {
            List<JobModel> jobs = new ArrayList<>();
            // A single job with id -1 and an empty English name, so picking it puts an empty
            // current_position into the map.
            jobs.add(new JobModel("-1", "", "不限"));
            List<JobTypeModel> mJobType = new ArrayList<>();
            // This synthetic group is inserted at index 0, ahead of the cached job types.
            mJobType.add(0, new JobTypeModel("全部类", "all", jobs));
            mJobType.addAll(CacheMemory.getInstance().getJobCacheInfo().getJobDataModel().getList());
            JobSelectAdapter adapter = new JobSelectAdapter(getActivity(), mJobType);
            adapter.setMyOnItemClickListener(new JobSelectAdapter.MyOnItemClickListener() {
                @Override
                public void onItemClick(JobModel model) {
                    cb_default1.setText(model.getJob_name());
                    // A null or empty English job name is stored as an empty string, so the key is
                    // always present in the map after a pick.
                    map.put("current_position", StringUtils.isEmpty(model.getJob_ename()) ? "" : model.getJob_ename());
                    page = 1;
                    initData();
                    selectPopupWindow.dismiss();
                }
            });
            listView.setAdapter(adapter);
        } else if (type == 2) {
            // Fills lv from the cached route list after the no-filter row. toList is called again
            // for every index.
            for (int i = 0; i < CacheMemory.getInstance().toList(CacheMemory.getInstance().getCertShipRoute()).size(); i++) {
                lv.add(CacheMemory.getInstance().toList(CacheMemory.getInstance().getCertShipRoute()).get(i).getSelect_name());
            }
            if (lv != null && lv.size() > 0) {
                listView.setAdapter(new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, lv));
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        cb_default2.setText(lv.get(i));
                        // Row 0 is the prepended no-filter entry and clears the key. Any other row
                        // i looks up cache entry i - 1; for example, row 3 sends the id of the
                        // third cached route.
                        if (i == 0) {
                            map.put("cert_ship_route", "");
                        } else {
                            map.put("cert_ship_route", CacheMemory.getInstance().toList(CacheMemory.getInstance().getCertShipRoute()).get(i - 1).getId());
                        }
                        page = 1;
                        initData();
                        selectPopupWindow.dismiss();
                    }
                });
            }
        } else if (type == 3) {
            for (int i = 0; i < CacheMemory.getInstance().getShipTypeCacheInfo().getDataModel().getList().size(); i++) {
                lv.add(CacheMemory.getInstance().getShipTypeCacheInfo().getDataModel().getList().get(i).getSelect_name());
            }
            if (lv != null && lv.size() > 0) {
                listView.setAdapter(new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, lv));
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        cb_default3.setText(lv.get(i));
                        if (i == 0) {
                            map.put("ship_type", "");
                        } else {
                            // Same offset as the route popup: row i reads ship type i - 1 from the
                            // cache.
                            map.put("ship_type", CacheMemory.getInstance().getShipTypeCacheInfo().getDataModel().getList().get(i - 1).getId());
                        }
                        page = 1;
                        initData();
                        selectPopupWindow.dismiss();
                    }
                });
            }
        } else if (type == 4) {
            for (int i = 0; i < CacheMemory.getInstance().toList(CacheMemory.getInstance().getCertLevel()).size(); i++) {
                lv.add(CacheMemory.getInstance().toList(CacheMemory.getInstance().getCertLevel()).get(i).getSelect_name());
            }
            if (lv != null && lv.size() > 0) {
                listView.setAdapter(new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, lv));
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        cb_default4.setText(lv.get(i));
                        if (i == 0) {
                            map.put("cert_level", "");
                        } else {
                            // Same offset again: row i reads certificate level i - 1.
                            map.put("cert_level", CacheMemory.getInstance().toList(CacheMemory.getInstance().getCertLevel()).get(i - 1).getId());
                        }
                        page = 1;
                        initData();
                        selectPopupWindow.dismiss();
                    }
                });
            }
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPopupWindow.dismiss();
            }
        });
        // However the popup closes, all four headers are unchecked. A header whose text no longer
        // equals its default label from initView is marked selected, so a chosen filter stays
        // highlighted.
        selectPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                cb_default1.setChecked(false);
                if (!TextUtils.equals("职位", cb_default1.getText())) {
                    cb_default1.setSelected(true);
                }
                cb_default2.setChecked(false);
                if (!TextUtils.equals("航区", cb_default2.getText())) {
                    cb_default2.setSelected(true);
                }
                cb_default3.setChecked(false);
                if (!TextUtils.equals("船舶类型", cb_default3.getText())) {
                    cb_default3.setSelected(true);
                }
                cb_default4.setChecked(false);
                if (!TextUtils.equals("证书等级", cb_default4.getText())) {
                    cb_default4.setSelected(true);
                }
            }
        });
        // Set last, this colour replaces the BitmapDrawable background given when the popup was
        // created.
        selectPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.bantoiming_chx));
    }
}
