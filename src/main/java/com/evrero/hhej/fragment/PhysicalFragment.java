/*
 * Lists checkup packages from a paged hospital endpoint, with pull-to-refresh, load-more and three
 * popup filters. initView wires the views and fetches the filter options once into tdata0, tdata1
 * and tdata2 (city, price and order). initData then posts the shared map, which holds the current
 * filters plus page and page_size, and either rebuilds or extends data. Choosing a filter writes
 * its value into map, resets page to 1 and reloads, so later load-more pages keep that filter.
 * Tapping a row logs an analytics event and opens the details screen with that row's fields.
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
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.MySearchActivity;
import com.evrero.hhej.activity.discount.DiscountDetailsActivity;
import com.evrero.hhej.adapter.HotelAdapter;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.HotelModel;
import com.evrero.hhej.model.TrainTypeModel;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.view.loadmore.LoadMoreContainer;
import com.evrero.hhej.view.loadmore.LoadMoreHandler;
import com.evrero.hhej.view.loadmore.LoadMoreListViewContainer;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhysicalFragment extends MyBaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadMoreHandler {
    private ListView lv_rush_info;
    /**
     * Backing list handed to HotelAdapter; it is cleared and refilled in place rather than
     * reassigned, so the adapter keeps seeing the same list.
     */
    private List<HotelModel> data = new ArrayList<>();
    private HotelAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadMoreListViewContainer loadMore;
    private CheckBox cb_default1, cb_default2, cb_default3;
    private PopupWindow selectPopupWindow = null;
    /**
     * Request parameters shared by every list request; filter keys persist between calls, while
     * page and page_size are overwritten each time.
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * Filter options from the common-data request, index-aligned with the popup rows: tdata0 for
     * city, tdata1 for price, tdata2 for order.
     */
    private ArrayList<TrainTypeModel> tdata0 = new ArrayList<>();
    private ArrayList<TrainTypeModel> tdata1 = new ArrayList<>();
    private ArrayList<TrainTypeModel> tdata2 = new ArrayList<>();
    /**
     * 1-based page number; refresh and filter changes set it back to 1, and load-more increments
     * it before requesting.
     */
    private int page = 1;
    private FrameLayout mSearchLayout;
    private TextView mSearchText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_physical_list, container, false);
        initView(view);
        // The first page is requested as soon as the view exists; initView must run first because
        // the response handler uses loadMore and adapter.
        initData(true);
        return view;
    }

    private void initView(View view) {

        //搜索
        mSearchLayout = view.findViewById(R.id.lnl_search);
        mSearchText = view.findViewById(R.id.search_text);
        mSearchText.setText("搜索医院或体检名称");
        mSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), MySearchActivity.class)
                        .putExtra("type", 4));
            }
        });

        // Default price filter sent with the first list requests, before any price option is
        // chosen.
        map.put("price", "0");
        cb_default1 = view.findViewById(R.id.cb_default1);
        cb_default2 = view.findViewById(R.id.cb_default2);
        cb_default3 = view.findViewById(R.id.cb_default3);
        lv_rush_info = view.findViewById(R.id.lv_rush_info);
        lv_rush_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Map<String, String> mapEvent = new HashMap<>();
                // position indexes data directly, which lines up because the adapter is built on
                // this same list.
                mapEvent.put("id", data.get(position).getId() + "");
                MobclickAgent.onEvent(getContext(), "groupbuy_examination_click", mapEvent);


                startActivity(new Intent(getActivity(), DiscountDetailsActivity.class)
                        .putExtra("url", "https://mp.weixin.qq.com/s/mVZbMw7oWA0jqDHY9emhDQ")
                        .putExtra("type", 1)
                        .putExtra("id", data.get(position).getId() + "")
                        .putExtra("price", data.get(position).getShow_price())
                        .putExtra("reserve_num", data.get(position).getReserve_num())
                        .putExtra("is_play", data.get(position).getIs_pay())
                );
            }
        });
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        loadMore = view.findViewById(R.id.loadMore);
        loadMore.useDefaultFooter();
        // Links the load-more container to the swipe layout; this fragment is the handler for both
        // refresh and load-more.
        loadMore.setCanRefresh(swipeRefreshLayout);
        loadMore.setLoadMoreHandler(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        cb_default1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap rebuilds the popup for that filter, so selectPopupWindow always refers
                // to the filter opened last.
                initPopupWindow(0, tdata0);
                AndroidUtils.showPopwindow(getContext(), selectPopupWindow, v);
            }
        });
        cb_default2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPopupWindow(1, tdata1);
                AndroidUtils.showPopwindow(getContext(), selectPopupWindow, v);
            }
        });
        cb_default3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPopupWindow(2, tdata2);
                AndroidUtils.showPopwindow(getContext(), selectPopupWindow, v);
            }
        });
        adapter = new HotelAdapter(getActivity(), data);
        lv_rush_info.setAdapter(adapter);


        // Fetches the three option lists once per view creation; until it succeeds, the popups
        // have no rows. The response's data object must hold cityData, priceData and orderData
        // arrays of value/name pairs.
        BaseRetrofitHttpClient baseRetrofitHttpClient = new BaseRetrofitHttpClient(false) {
            @Override
            protected void onRequestSuccess(JSONObject response) {
                if (response != null) {
                    System.out.println("==er==" + response.toJSONString());
                    for (int i = 0; i < response.getJSONObject("data").getJSONArray("cityData").size(); i++) {
                        tdata0.add(new TrainTypeModel(response.getJSONObject("data").getJSONArray("cityData").getJSONObject(i).getString("value"),
                                response.getJSONObject("data").getJSONArray("cityData").getJSONObject(i).getString("name")));
                    }
                    for (int i = 0; i < response.getJSONObject("data").getJSONArray("priceData").size(); i++) {
                        tdata1.add(new TrainTypeModel(response.getJSONObject("data").getJSONArray("priceData").getJSONObject(i).getString("value"),
                                response.getJSONObject("data").getJSONArray("priceData").getJSONObject(i).getString("name")));
                    }
                    for (int i = 0; i < response.getJSONObject("data").getJSONArray("orderData").size(); i++) {
                        tdata2.add(new TrainTypeModel(response.getJSONObject("data").getJSONArray("orderData").getJSONObject(i).getString("value"),
                                response.getJSONObject("data").getJSONArray("orderData").getJSONObject(i).getString("name")));
                    }
                }
            }
        };
        baseRetrofitHttpClient.post("v1/hospital/common/data", null);

    }

    private void initData(Boolean b) {
        // The page size of 10 must match the 10 used in the has-more check below.
        map.put("page_size", String.valueOf(10));
        map.put("page", String.valueOf(page));

        BaseRetrofitHttpClient baseRetrofitHttpClient = new BaseRetrofitHttpClient(false) {
            @Override
            protected void onRequestSuccess(JSONObject response) {
                // A first-page response replaces the list instead of appending to it.
                if (page == 1) {
                    data.clear();
                }
                if (response != null) {
                    for (int i = 0; i < response.getJSONObject("data").getJSONArray("list").size(); i++) {
                        data.add(JSON.parseObject(response.getJSONObject("data").getJSONArray("list").getJSONObject(i).toJSONString(), HotelModel.class));
                    }
                    // More pages exist while total exceeds page * 10. With total 25, page 2 gives
                    // 25 <= 20 false, so has-more is true; page 3 gives 25 <= 30, so loading
                    // stops. The first argument is whether the whole accumulated list is empty.
                    loadMore.loadMoreFinish(data.isEmpty(), response.getJSONObject("data").getIntValue("total") <= page * 10 ? false : true);

                    adapter.notifyDataSetChanged();
                }
            }
        };
        baseRetrofitHttpClient.post("v1/hospital/list", map);
    }

    @Override
    public void onRefresh() {
        page = 1;
        // The spinner is hidden at once, so it does not track the request.
        swipeRefreshLayout.setRefreshing(false);
        initData(true);
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        page++;
        initData(false);
    }

    //type :    0城市选择   1价格   2排序
    private void initPopupWindow(int type, ArrayList<TrainTypeModel> temp) {
        // Builds a full-screen popup listing temp's names. A row tap stores that option's value
        // under city_id, price or order according to type, updates the matching checkbox label,
        // reloads from page 1 and dismisses. If temp is empty, no adapter is set and the popup
        // only closes on tap.
        View view = getActivity().getLayoutInflater().inflate(R.layout.plane_ticket_pop, null);
        // A width and height of -1 mean MATCH_PARENT, and true makes the popup focusable.
        selectPopupWindow = new PopupWindow(view, -1, -1, true);
        //设置区域外点击消失
        selectPopupWindow.setOutsideTouchable(true);
        //设置一个空的背景Drawable
        selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        ListView lv_select = view.findViewById(R.id.lv_select);
        // Names are kept in the same order as temp, so a row position also indexes temp for its
        // value.
        List lv = new ArrayList<>();
        for (int i = 0; i < temp.size(); i++) {
            lv.add(temp.get(i).getName());
        }

        if (lv.size() > 0) {
            ArrayAdapter adapter = new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, lv);
            lv_select.setAdapter(adapter);
            lv_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (type == 0) {
                        cb_default1.setText(lv.get(position).toString());
                        map.put("city_id", temp.get(position).getValue());
                    } else if (type == 1) {
                        cb_default2.setText(lv.get(position).toString());
                        map.put("price", temp.get(position).getValue());
                    } else if (type == 2) {
                        cb_default3.setText(lv.get(position).toString());
                        map.put("order", temp.get(position).getValue());
                    }
                    // The filter changed, so paging restarts and the first-page response replaces
                    // the list.
                    page = 1;
                    initData(true);
                    selectPopupWindow.dismiss();
                }
            });
        }

        // Tapping the popup's root view outside the list closes it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPopupWindow.dismiss();
            }
        });
        //关闭时取消勾选，非默认文字时设为选中
        selectPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismiss unchecks all three boxes and marks a box selected when its label
                // differs from its default text, so active filters stay highlighted.
                cb_default1.setChecked(false);
                if (!TextUtils.equals("全部城市", cb_default1.getText())) {
                    cb_default1.setSelected(true);
                }
                cb_default2.setChecked(false);
                if (!TextUtils.equals("价格不限", cb_default2.getText())) {
                    cb_default2.setSelected(true);
                }
                cb_default3.setChecked(false);
                if (!TextUtils.equals("默认排序", cb_default3.getText())) {
                    cb_default3.setSelected(true);
                }
            }
        });
        // This color replaces the empty drawable set above as the popup's background.
        selectPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.bantoiming_chx));
    }
}
