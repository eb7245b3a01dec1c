/*
 * Shows a paged list whose content depends on the stored user type. For type "2" it loads CV
 * entries from "v1/company/cv/list" into JobHuntingModel objects; otherwise it loads raw job
 * records from "/v1/job/getjobpublishpage" into a JSONArray. initData builds each request from the
 * shared map of query parameters and the current page, and its callbacks either replace (page 1)
 * or append to the backing list before notifying the adapter. Swipe refresh, load-more, the four
 * filter popups and uplist all change map or page and then call initData again, so filters chosen
 * earlier go with every later request. onActivityResult patches the collection state of one job
 * row without reloading.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.circle.SearchActivity;
import com.evrero.hhej.activity.h5.AppToWebActivity;
import com.evrero.hhej.adapter.GroupCropJobAdapter;
import com.evrero.hhej.adapter.JobHuntingAdapter;
import com.evrero.hhej.cache.CacheMemory;
import com.evrero.hhej.cache.acache.ACache;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.JobHuntingModel;
import com.evrero.hhej.model.basicdata.BaseDataChildModel;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.view.loadmore.LoadMoreContainer;
import com.evrero.hhej.view.loadmore.LoadMoreHandler;
import com.evrero.hhej.view.loadmore.LoadMoreListViewContainer;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 找工作
 */

public class JobHuntingFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadMoreHandler {

    private ListView lv_rush_info;
    private CheckBox cb_default1, cb_default2, cb_default3, cb_default4;
    private JobHuntingAdapter adapter;
    /**
     * Backing list for JobHuntingAdapter, filled only in the user type "2" branch of initData.
     */
    private List<JobHuntingModel> data = new ArrayList<>();
    private PopupWindow selectPopupWindow = null;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadMoreListViewContainer loadMore;
    private RecyclerView Rv;
    /**
     * Raw job rows for GroupCropJobAdapter; ListView positions index this array directly in the
     * item click handler and in onActivityResult.
     */
    private JSONArray mCorpJobData = new JSONArray();
    /**
     * Query parameters shared by every request. Entries are only added or overwritten, never
     * removed, so each filter stays in effect until it is replaced.
     */
    private Map<String, Object> map = new HashMap<>();
    private GroupCropJobAdapter mGroupCropJobAdapter;
    /**
     * Labels of the popup being built; index 0 is always "不限", so label k corresponds to cache
     * entry k-1.
     */
    private List<String> lv = new ArrayList<>();
    /**
     * 1-based page number sent with each request; reset to 1 whenever a refresh or a filter change
     * starts a new list.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before initData, because initData's callbacks use loadMore and the
        // adapters created in initView.
        View v = inflater.inflate(R.layout.fragment_job_hunting, container, false);
        initView(v);
        initData();
        return v;
    }

    /**
     * Static flag read in onResume: while it is true and the user is type "2" with a stored token,
     * the list is reloaded from page 1; initData's type "2" branch sets it back to false, so each
     * raise of the flag causes one reload.
     */
    public static boolean shuxing;


    @Override
    public void onResume() {
        super.onResume();
        System.out.println("用户类型===="+UserInfoSPCache.getInstance().getUserType());
        if (shuxing&&"2".equals(UserInfoSPCache.getInstance().getUserType())&&UserInfoSPCache.getInstance().isTokenExist()){
            page =1;
            data.clear();
            // Reattaching the adapter after clearing data resets the ListView before the new first
            // page arrives.
            lv_rush_info.setAdapter(adapter);
            initData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        System.out.println();
        // Sends a different analytics event for type "2" and for other users, only when the
        // fragment becomes visible.
        if (isVisibleToUser){
            if ("2".equals(UserInfoSPCache.getInstance().getUserType())){
                MobclickAgent.onEvent(getContext(),"job_page_b_show");
            }else{
                MobclickAgent.onEvent(getContext(),"job_page_c_show");
            }

        }
    }


    private void initView(View v) {
        cb_default1 = v.findViewById(R.id.cb_default1);
        cb_default2 = v.findViewById(R.id.cb_default2);
        cb_default3 = v.findViewById(R.id.cb_default3);
        cb_default4 = v.findViewById(R.id.cb_default4);

        cb_default1.setText("职位");
        cb_default2.setText("航区");
        cb_default3.setText("船舶类型");
        cb_default4.setText("证书等级");

        lv_rush_info = v.findViewById(R.id.lv_rush_info);

        Rv = v.findViewById(R.id.prov_rv);
        Rv.setHasFixedSize(true);
        Rv.setLayoutManager(new LinearLayoutManager(getContext()));

        swipeRefreshLayout = v.findViewById(R.id.swipeRefreshLayout);
        loadMore = v.findViewById(R.id.loadMore);
        // Links the load-more container to the swipe layout and routes end-of-list events to
        // onLoadMore in this fragment.
        loadMore.useDefaultFooter();
        loadMore.setCanRefresh(swipeRefreshLayout);
        loadMore.setLoadMoreHandler(this);
        swipeRefreshLayout.setOnRefreshListener(this);


        // Each filter checkbox unchecks the other three, rebuilds the popup for its own category
        // (1 to 4) and shows it anchored to the clicked view; the popup's dismiss listener later
        // unchecks all four.
        cb_default1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_default2.setChecked(false);
                cb_default3.setChecked(false);
                cb_default4.setChecked(false);
                initPopupWindow(1);
                AndroidUtils.showPopwindow(getContext(), selectPopupWindow, v);


            }
        });

        cb_default2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_default1.setChecked(false);
                cb_default3.setChecked(false);
                cb_default4.setChecked(false);
                initPopupWindow(2);
                AndroidUtils.showPopwindow(getContext(), selectPopupWindow, v);
            }
        });

        cb_default3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cb_default2.setChecked(false);
                cb_default1.setChecked(false);
                cb_default4.setChecked(false);
                initPopupWindow(3);
                AndroidUtils.showPopwindow(getContext(), selectPopupWindow, v);
            }
        });

        cb_default4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cb_default2.setChecked(false);
                cb_default3.setChecked(false);
                cb_default1.setChecked(false);

                initPopupWindow(4);
                AndroidUtils.showPopwindow(getContext(), selectPopupWindow, v);
            }
        });

        // Both adapters are created, but only one is attached, chosen by user type below.
        adapter = new JobHuntingAdapter(getActivity(),data);
        mGroupCropJobAdapter = new GroupCropJobAdapter(getActivity(),mCorpJobData);

        // Type "2" hides the search entry and shows the CV list; other users get a search entry
        // that opens SearchActivity with type "2" and see the job list.
        if ("2".equals(UserInfoSPCache.getInstance().getUserType())){

            v.findViewById(R.id.lnl_search).setVisibility(View.GONE);
            lv_rush_info.setAdapter(adapter);

        }else {

            v.findViewById(R.id.lnl_search).setVisibility(View.VISIBLE);
            v.findViewById(R.id.lnl_search).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MobclickAgent.onEvent(getContext(),"job_page_c_click_search");

                    startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("type", "2"));
                }
            });

            lv_rush_info.setAdapter(mGroupCropJobAdapter);
        }


        lv_rush_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The user type is checked again at click time. Type "2" opens the same cached H5
                // address for every row, so the position is unused. Otherwise position i selects
                // the job id from mCorpJobData, which relies on list rows matching array order.
                if ("2".equals(UserInfoSPCache.getInstance().getUserType())){

                    startActivity(new Intent(getContext(), AppToWebActivity.class).putExtra("url", ACache.get(getContext()).getAsString("memberCvH5Url")));

                }else {
                    startActivity(new Intent(getContext(), AppToWebActivity.class)
                            .putExtra("url", AndroidUtils.getStringByKey(getContext(),"job_detail"))
                            .putExtra("from", 1)
                            .putExtra("id", "" + mCorpJobData.getJSONObject(i).getString("id")));
                }
            }
        });


    }

    private void initData() {

        // Page size is fixed at 10, and the has-more checks in both callbacks use the same 10.
        map.put("page_size", "10");
        map.put("page", page);

        if ("2".equals(UserInfoSPCache.getInstance().getUserType())){
            shuxing = false;

            new BaseRetrofitHttpClient(false){

                @Override
                protected void onRequestSuccess(JSONObject json) {
                    // The list is cleared when the page 1 response arrives, not when it is
                    // requested, so after a filter change the old rows stay visible until the new
                    // ones come in.
                    if (page == 1){
                        data.clear();
                    }
                    if (json != null){

                        // Each list element is re-serialized to a string and parsed into a
                        // JobHuntingModel.
                        for (int i = 0; i < json.getJSONObject("data").getJSONArray("list").size(); i++) {
                            data.add(JSON.parseObject(json.getJSONObject("data").getJSONArray("list").getJSONObject(i).toJSONString(), JobHuntingModel.class));


                        }
                        // The second argument is whether more pages exist. For example, with total
                        // 25: page 2 gives 25 <= 20 false, so more remain; page 3 gives 25 <= 30
                        // true, so loading stops.
                        loadMore.loadMoreFinish(data.isEmpty(), json.getJSONObject("data").getIntValue("total") <= page * 10 ? false : true);
                        adapter.notifyDataSetChanged();
                    }
                }
            }.post("v1/company/cv/list",map,true);
        }else {


            // do_status is set only in this branch; because map is shared, it stays in map for
            // later requests.
            map.put("do_status", 1);

            new BaseRetrofitHttpClient(false){

                @Override
                protected void onRequestSuccess(JSONObject json) {
                    if (page == 1){
                        mCorpJobData.clear();
                    }
                    if (json != null){
                        // Rows are appended as JSON objects without conversion; the has-more test
                        // below follows the same arithmetic as the CV branch.
                        mCorpJobData.addAll(json.getJSONObject("data").getJSONArray("list"));
                        loadMore.loadMoreFinish(mCorpJobData.isEmpty(), json.getJSONObject("data").getIntValue("total") <= page * 10 ? false : true);
                        mGroupCropJobAdapter.notifyDataSetChanged();
                    }
                }
            }.post("/v1/job/getjobpublishpage",map,true);
        }

    }


    @Override
    public void onRefresh() {
        // The spinner is hidden at once rather than when the response arrives. data is cleared
        // here, while mCorpJobData is cleared by the page 1 callback.
        page =1;
        swipeRefreshLayout.setRefreshing(false);
        data.clear();
        initData();
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Advances the page before requesting, so the callback appends rather than replaces.
        page ++;
        initData();
    }


    private void initPopupWindow(final int i) {
        // A new full-screen, focusable popup is built on every call; outside touches dismiss it.
        View popupView = getActivity().getLayoutInflater().inflate(
                R.layout.plane_ticket_pop, null);
        selectPopupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        selectPopupWindow.setOutsideTouchable(true);
        selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        ListView lv_select = (ListView) popupView.findViewById(R.id.lv_select);

        // The shared label list is rebuilt for the requested category each time.
        lv.clear();
        lv.add("不限");
        if (i == 1) {//船舶路线
            for (int i1 = 0; i1 < CacheMemory.getInstance().getShipRouteCacheInfo().getDataModel().getList().size(); i1++) {
                lv.add(CacheMemory.getInstance().getShipRouteCacheInfo().getDataModel().getList().get(i1).getSelect_name());
            }
            if(lv!=null&&lv.size()>0) {
                lv_select.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, lv));
                lv_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1,
                                            int arg2, long arg3) {
                        cb_default1.setText(lv.get(arg2));
                        // Index 0 sends "-1" for no restriction. Any other index k maps to cache
                        // entry k-1; for example, tapping the fourth label (arg2 3) sends the id
                        // of ship route entry 2.
                        if (arg2 == 0) {
                            map.put("ship_route", "-1");
                        } else {
                            map.put("ship_route", CacheMemory.getInstance().getShipRouteCacheInfo().getDataModel().getList().get(arg2 - 1).getId());
                        }

                        // Resetting page makes the callback replace the list with the newly
                        // filtered first page.
                        page = 1;
                        initData();
                        selectPopupWindow.dismiss();
                    }
                });
            }

        } else if (i == 2) {//证书航区
            // Certificate ship routes come from the cache's toList conversion, which is evaluated
            // again on each loop pass.
            for (int i1 = 0; i1 < CacheMemory.getInstance().toList(CacheMemory.getInstance().getCertShipRoute()).size(); i1++) {
                lv.add(CacheMemory.getInstance().toList(CacheMemory.getInstance().getCertShipRoute()).get(i1).getSelect_name());
            }
            if(lv!=null&&lv.size()>0) {
                lv_select.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, lv));
                lv_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                            long arg3) {
                        cb_default2.setText(lv.get(arg2));
                        // Same mapping as the other categories: 0 sends "-1", k sends the id of
                        // entry k-1.
                        if (arg2 == 0) {
                            map.put("cert_ship_route", "-1");
                        } else {
                            map.put("cert_ship_route", CacheMemory.getInstance().toList(CacheMemory.getInstance().getCertShipRoute()).get(arg2 - 1).getId());
                        }

                        page = 1;
                        initData();
                        selectPopupWindow.dismiss();
                    }
                });
            }
        } else if (i == 3) {//船舶类型
            // Ship type labels come from the ship type cache list, in the same order used for the
            // id lookup below.
            for (int i1 = 0; i1 < CacheMemory.getInstance().getShipTypeCacheInfo().getDataModel().getList().size(); i1++) {
                lv.add(CacheMemory.getInstance().getShipTypeCacheInfo().getDataModel().getList().get(i1).getSelect_name());
            }
            if(lv!=null&&lv.size()>0) {
                lv_select.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, lv));
                lv_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                            long arg3) {
                        cb_default3.setText(lv.get(arg2));
                        if (arg2 == 0) {
                            map.put("ship_type", "-1");
                        } else {
                            map.put("ship_type", CacheMemory.getInstance().getShipTypeCacheInfo().getDataModel().getList().get(arg2 - 1).getId());
                        }

                        page = 1;
                        initData();
                        selectPopupWindow.dismiss();
                    }
                });
            }
        } else if (i == 4) {//证书等级
            // Certificate levels come from the cache's toList conversion, as with the certificate
            // ship routes.
            for (int i1 = 0; i1 < CacheMemory.getInstance().toList(CacheMemory.getInstance().getCertLevel()).size(); i1++) {
                lv.add(CacheMemory.getInstance().toList(CacheMemory.getInstance().getCertLevel()).get(i1).getSelect_name());
            }
            if(lv!=null&&lv.size()>0) {
                lv_select.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, lv));
                lv_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                            long arg3) {
                        cb_default4.setText(lv.get(arg2));
                        if (arg2 == 0) {
                            map.put("cert_level", "-1");
                        } else {
                            map.put("cert_level", CacheMemory.getInstance().toList(CacheMemory.getInstance().getCertLevel()).get(arg2 - 1).getId());
                        }

                        page = 1;
                        initData();
                        selectPopupWindow.dismiss();
                    }
                });
            }
        }


        // Tapping the popup root, outside the inner list, dismisses the popup.
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPopupWindow.dismiss();
            }
        });


        // Every dismissal path (item choice, root tap, outside touch) ends here, so all four
        // checkboxes always return to unchecked.
        selectPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                cb_default1.setChecked(false);
                cb_default2.setChecked(false);
                cb_default3.setChecked(false);
                cb_default4.setChecked(false);
            }
        });

        // This color background replaces the BitmapDrawable set earlier, since only the last call
        // takes effect.
        selectPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.bantoiming_chx));
    }



    /**
     * Sets the expected_position filter from the caller and restarts at page 1; other filters
     * already in map are kept.
     */
    public void uplist(String selectId) {
        map.put("expected_position", selectId);
        page = 1;
        initData();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to request code 3 with result code 6 and a non-null intent; "items" gives
        // the row index, defaulting to 0.
        if (requestCode == 3 && resultCode == 6 && data != null) {
            try {
                // Changes the row only when the returned "collect" differs from the stored
                // "is_collection" as a string. "0" decrements collection_nums and sets
                // is_collection to 0; any other value increments it and sets 1. For example, count
                // 5 with is_collection "0" and collect "1" becomes 6 and 1.
                if (!TextUtils.equals(data.getStringExtra("collect"), mCorpJobData.getJSONObject(data.getIntExtra("items", 0)).getString("is_collection"))) {
                    if (TextUtils.equals(data.getStringExtra("collect"), "0")) {
                        mCorpJobData.getJSONObject(data.getIntExtra("items", 0)).put("collection_nums", mCorpJobData.getJSONObject(data.getIntExtra("items", 0)).getIntValue("collection_nums") - 1);
                        mCorpJobData.getJSONObject(data.getIntExtra("items", 0)).put("is_collection", 0);
                    } else {
                        mCorpJobData.getJSONObject(data.getIntExtra("items", 0)).put("collection_nums", mCorpJobData.getJSONObject(data.getIntExtra("items", 0)).getIntValue("collection_nums") + 1);
                        mCorpJobData.getJSONObject(data.getIntExtra("items", 0)).put("is_collection", 1);
                    }
                    mGroupCropJobAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {

            }
        }
    }


}
