/*
 * Shows a paged hotel list that can be filtered by four dropdowns (city, room type, price, sort
 * order), refreshed by pulling down and extended by scrolling. initView loads the filter options
 * once into tdata0–tdata3. Each dropdown builds a popup from its option list. A selection writes
 * that option's value into the shared request map, resets to page 1 and reloads. initData posts
 * the map with the current page, and its callback clears the list on page 1 or appends otherwise.
 * Because the map persists, chosen filters stay in effect across refreshes and later pages.
 */
package com.evrero.hhej.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;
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

public class HotelFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadMoreHandler {

	private ListView lv_rush_info;
	private SwipeRefreshLayout swipeRefreshLayout;
	private LoadMoreListViewContainer loadMore;
	private HotelAdapter adapter;
	/**
	 * Backing list handed to the adapter. It is changed in place and followed by
	 * notifyDataSetChanged, so the adapter always shows this same instance.
	 */
	private List<HotelModel> data = new ArrayList<>();
	private CheckBox cb_default1,cb_default2,cb_default3,cb_default4;
	/**
	 * Rebuilt on every dropdown tap, so it always reflects the latest option lists.
	 */
	private PopupWindow selectPopupWindow = null;

	/**
	 * Request parameters reused by every list request. Filter keys stay set once chosen, while
	 * page and page_size are rewritten on each call.
	 */
	private Map<String, Object> map = new HashMap<>();

	/**
	 * Option lists for the four dropdowns, in the order city, room type, price, sort. Each list's
	 * index matches the popup type 0–3 and the checkboxes cb_default1–4. They stay empty until the
	 * options response arrives.
	 */
	private ArrayList<TrainTypeModel> tdata0 = new ArrayList<>();
	private ArrayList<TrainTypeModel> tdata1 = new ArrayList<>();
	private ArrayList<TrainTypeModel> tdata2 = new ArrayList<>();
	private ArrayList<TrainTypeModel> tdata3 = new ArrayList<>();

	private int page = 1;
	
	public HotelFragment() {
		super();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_train_list, container, false);
		initView(view);
		// Resets paging because the field keeps its value when the fragment's view is created
		// again. initView must run first, since the request callback uses adapter and loadMore.
		page = 1;
		initData(true);
		return view;
	}

	private void initView(View view){
		cb_default1 = (CheckBox) view.findViewById(R.id.cb_default1);
		cb_default2 = (CheckBox) view.findViewById(R.id.cb_default2);
		cb_default3 = (CheckBox) view.findViewById(R.id.cb_default3);
		cb_default4 = (CheckBox) view.findViewById(R.id.cb_default4);
		cb_default1.setText("全部城市");
		cb_default2.setText("全部房型");
		cb_default3.setText("价格不限");
		cb_default4.setText("按人气排");
		lv_rush_info = (ListView) view.findViewById(R.id.lv_rush_info);
		lv_rush_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A local map, separate from the request map field, carrying only the tapped
				// hotel's id for the click analytics event.
				HashMap<String,String> map = new HashMap<>();
				map.put("id",""+data.get(position).getId());
				MobclickAgent.onEvent(getContext(),"groupbuy_hotel_click",map);
				// Passes the tapped hotel's id, price, reservation count, room count and name,
				// read from the shared data list by position.
				startActivity(new Intent(getActivity(),DiscountDetailsActivity.class).putExtra("url", "https://mp.weixin.qq.com/s/mVZbMw7oWA0jqDHY9emhDQ")
						.putExtra("type",0).putExtra("id", "" + data.get(position).getId()).putExtra("price", data.get(position).getPrice()).putExtra("reserve_num", data.get(position).getReserve_num())
				.putExtra("room_num",data.get(position).getRoom_num()).putExtra("name", data.get(position).getName()));
			}
		});
		swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
		loadMore = (LoadMoreListViewContainer) view.findViewById(R.id.loadMore);
		//1.'loadMoreFinish(isEmpty,hasMore)'必须执行，否则不能加载更多
		loadMore.useDefaultFooter();
		//2.下拉刷新和上拉加载更多是互斥的
		loadMore.setCanRefresh(swipeRefreshLayout);
		//3.加载更多的准备工作
		loadMore.setLoadMoreHandler(this);
		swipeRefreshLayout.setOnRefreshListener(this);
		// Each dropdown rebuilds the popup from its own option list before showing it, anchored to
		// the tapped checkbox.
		cb_default1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initPopupWindow(0,tdata0);
				AndroidUtils.showPopwindow(getContext(), selectPopupWindow, v);
			}
		});
		cb_default2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initPopupWindow(1,tdata1);
				AndroidUtils.showPopwindow(getContext(), selectPopupWindow, v);
			}
		});
		cb_default3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initPopupWindow(2,tdata2);
				AndroidUtils.showPopwindow(getContext(), selectPopupWindow, v);
			}
		});
		cb_default4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initPopupWindow(3,tdata3);
				AndroidUtils.showPopwindow(getContext(), selectPopupWindow, v);
			}
		});
		adapter = new HotelAdapter(getActivity(),data);
		lv_rush_info.setAdapter(adapter);
		//初始化查询条件
		BaseRetrofitHttpClient baseRetrofitHttpClient = new BaseRetrofitHttpClient() {
			@Override
			protected void onRequestSuccess(JSONObject response) {
				System.out.println("==er=="+response.toJSONString());
				if (response != null) {
					// Each of the four arrays is turned into TrainTypeModel entries built from
					// value then name, in server order. The name is shown in the popup and the
					// value is sent as the filter.
					for (int i = 0;i<response.getJSONObject("data").getJSONArray("cityData").size();i++){
						tdata0.add(new TrainTypeModel(response.getJSONObject("data").getJSONArray("cityData").getJSONObject(i).getString("value"),response.getJSONObject("data").getJSONArray("cityData").getJSONObject(i).getString("name")));
					}
					for (int i = 0;i<response.getJSONObject("data").getJSONArray("roomTypeData").size();i++){
						tdata1.add(new TrainTypeModel(response.getJSONObject("data").getJSONArray("roomTypeData").getJSONObject(i).getString("value"),response.getJSONObject("data").getJSONArray("roomTypeData").getJSONObject(i).getString("name")));
					}
					for (int i = 0;i<response.getJSONObject("data").getJSONArray("priceData").size();i++){
						tdata2.add(new TrainTypeModel(response.getJSONObject("data").getJSONArray("priceData").getJSONObject(i).getString("value"),response.getJSONObject("data").getJSONArray("priceData").getJSONObject(i).getString("name")));
					}
					for (int i = 0;i<response.getJSONObject("data").getJSONArray("orderData").size();i++){
						tdata3.add(new TrainTypeModel(response.getJSONObject("data").getJSONArray("orderData").getJSONObject(i).getString("value"),response.getJSONObject("data").getJSONArray("orderData").getJSONObject(i).getString("name")));
					}
				}
			}
		};
		baseRetrofitHttpClient.post("v1/hotel/common/data",null);
	}


	/**
	 * page_size is the string "10". The hasMore test in the callback assumes the same size of 10.
	 */
	private void initData(Boolean isRefresh){
		map.put("page_size","10");
		map.put("page",""+page);
		BaseRetrofitHttpClient baseRetrofitHttpClient = new BaseRetrofitHttpClient() {
			@Override
			protected void onRequestSuccess(JSONObject response) {
				// The list is cleared only when page 1 arrives, so old rows stay on screen until
				// the replacement is ready.
				if (page==1){
					data.clear();
				}
				if (response != null) {
					for (int i = 0;i<response.getJSONObject("data").getJSONArray("list").size();i++){
						HotelModel model  = JSON.parseObject(response.getJSONObject("data").getJSONArray("list").getJSONObject(i).toJSONString(),HotelModel.class);
						data.add(model);
					}
					// hasMore is total > page × 10. For example, with total 25, page 2 gives 25 >
					// 20 and loading continues, while page 3 gives 25 > 30 and loading stops.
					// isEmpty reflects the whole accumulated list.
					loadMore.loadMoreFinish(data.isEmpty(),response.getJSONObject("data").getIntValue("total")> (page * 10));
					adapter.notifyDataSetChanged();
				}
			}
		};
		baseRetrofitHttpClient.post("v1/hotel/list",map);
	}

	@Override
	public void onRefresh() {
		page = 1;
		// The refresh spinner is hidden immediately, before the new data comes back.
		swipeRefreshLayout.setRefreshing(false);
		initData(true);
	}
	@Override
	public void onLoadMore(LoadMoreContainer loadMoreContainer) {
		// The page advances before the request, so the callback appends because page is no longer
		// 1.
		page +=1;
		initData(false);
	}

	//初始化PopupWindow
	private void initPopupWindow(int type,ArrayList<TrainTypeModel> temp) {
		View contentView = getActivity().getLayoutInflater().inflate(R.layout.plane_ticket_pop, null);
		selectPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true);
		selectPopupWindow.setOutsideTouchable(true);
		selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());//要为popWindow设置一个背景才有效
		ListView lv_select = (ListView) contentView.findViewById(R.id.lv_select);
		final List<String> lv = new ArrayList<>();
		for (int i=0;i<temp.size();i++){
			lv.add(temp.get(i).getName());
		}
		// With no options loaded yet, no adapter or click handling is attached, and the popup
		// shows an empty list.
		if (lv.size() > 0) {
			lv_select.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, lv));
			lv_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if (type ==0){
						cb_default1.setText(lv.get(position));
						map.put("city_id",temp.get(position).getValue());
					}
					if (type ==1){
						cb_default2.setText(lv.get(position));
						map.put("room_type",temp.get(position).getValue());
					}
					if (type ==2){
						cb_default3.setText(lv.get(position));
						System.out.println(position+"=====ii==="+"d===="+temp.get(position).getValue());
						map.put("price",temp.get(position).getValue());
					}
					if (type ==3){
						cb_default4.setText(lv.get(position));
						map.put("order",temp.get(position).getValue());
					}
					// The list is cleared and redrawn before the request, so rows from the old
					// filter disappear at once rather than when the response arrives.
					page = 1;
					data.clear();
					adapter.notifyDataSetChanged();
					initData(true);
					selectPopupWindow.dismiss();

				}
			});
		}
		// Tapping the popup's content area outside a list row closes the popup.
		contentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectPopupWindow.dismiss();
			}
		});
		selectPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				cb_default1.setChecked(false);
				cb_default2.setChecked(false);
				cb_default3.setChecked(false);
				cb_default4.setChecked(false);
			}
		});
		// Replaces the earlier empty BitmapDrawable, so the popup's final background is this color
		// resource.
		selectPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.bantoiming_chx));
	}

}
