/*
 * Shows a paged list of jobs fetched for the cached user id with do_status 1. Tapping a job opens
 * a web screen with the job's id and a URL read by the key "job_detail". onResume and
 * pull-to-refresh reload from page 1, and load-more appends the next page. The shared page field
 * decides in the callback whether the list is cleared before new rows are added.
 */
package com.evrero.hhej.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.h5.AppToWebActivity;
import com.evrero.hhej.adapter.JobAdapter;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.JobListItemModel;
import com.evrero.hhej.model.JobListModel;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.view.loadmore.LoadMoreContainer;
import com.evrero.hhej.view.loadmore.LoadMoreHandler;
import com.evrero.hhej.view.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvitingJobFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadMoreHandler {

	private ListView lv_rush_info;
	private SwipeRefreshLayout swipeRefreshLayout;
	private LoadMoreListViewContainer loadMore;
	private JobAdapter adapter;
	private List<JobListItemModel> data = new ArrayList<>();
	private int page = 1;
	
	public InvitingJobFragment() {
		super();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_job_management, container, false);
		initView(view);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading from page 1 on every resume drops any appended pages, for example after
		// returning from the job detail screen.
		page = 1;
		initData();
	}

	private void initView(View view){
		lv_rush_info = (ListView) view.findViewById(R.id.lv_rush_info);
		lv_rush_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(new Intent(getContext(),AppToWebActivity.class).putExtra("url", AndroidUtils.getStringByKey(getContext(),"job_detail"))
						.putExtra("from",1).putExtra("id",""+data.get(position).getId()));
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

		adapter = new JobAdapter(getActivity(),data);
		lv_rush_info.setAdapter(adapter);
	}


	private void initData(){
		Map<String, Object> map = new HashMap<>();
		map.put("page_size","10");
		map.put("page",""+page);
		// The user id comes from the cached user info and is sent with every page request.
		map.put("uid", UserInfoSPCache.getInstance().getUid());
		map.put("do_status","1");
		BaseRetrofitHttpClient baseRetrofitHttpClient = new BaseRetrofitHttpClient() {
			@Override
			protected void onRequestSuccess(JSONObject response) {
				// The list is cleared inside the callback, so existing rows stay visible until
				// page 1's response arrives.
				if (page==1){
					data.clear();
				}
				// The response and its data object are checked before they are parsed.
				JSONObject dataObject = response != null ? response.getJSONObject("data") : null;
				if (dataObject != null) {
					JobListModel model = JSON.parseObject(dataObject.toJSONString(),JobListModel.class);
					data.addAll(model.getList());
					// isEmpty refers to this page's rows only, while hasMore is total > page × 10.
					// For example, with total 15, page 2 gives 15 > 20, which is false, so loading
					// stops.
					loadMore.loadMoreFinish(model.getList().isEmpty(),response.getJSONObject("data").getIntValue("total")> (page * 10));
					adapter.notifyDataSetChanged();
				}
			}
		};
		baseRetrofitHttpClient.post("v1/job/getjobpublishpage",map,true);
	}

	@Override
	public void onRefresh() {
		page = 1;
		initData();
		// The spinner is hidden as soon as the request is sent, not when data returns.
		swipeRefreshLayout.setRefreshing(false);
	}
	@Override
	public void onLoadMore(LoadMoreContainer loadMoreContainer) {
		// The page advances before the request, so the response is appended rather than replacing
		// the list.
		page +=1;
		initData();
		System.out.println("加载更多");
	}

}
