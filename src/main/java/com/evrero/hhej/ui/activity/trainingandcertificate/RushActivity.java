/*
 * Lists certificate entries fetched page by page from getCertificateList and opens
 * CertificateActivity with the tapped entry. initDate is the single fetch path for the first load,
 * refresh and load-more; it sends the stored timeLine cursor and parses the returned JSON array
 * into RushBean objects. The flag field decides how a response is merged: true appends to the
 * current rows and false replaces them. Each response sets flag from its end value for the next
 * call. onRefresh resets flag and the cursor before fetching so the list is rebuilt.
 */
package com.evrero.hhej.ui.activity.trainingandcertificate;

import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;
import com.evrero.hhej.entity.RushBean;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.ui.adapter.RushAdapter;
import com.evrero.hhej.view.loadmore.LoadMoreContainer;
import com.evrero.hhej.view.loadmore.LoadMoreHandler;
import com.evrero.hhej.view.loadmore.LoadMoreListViewContainer;
import com.evrero.hhej.utils.ToastUtils;
import com.evrero.hhej.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 集中培训证书
 */
public class RushActivity extends BaseLoadingAppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreHandler {

	/**
	 * Activity-side copy of the rows, used to tell the footer whether the list is empty.
	 */
	private List<RushBean> data = new ArrayList<>();

	/**
	 * Last end value received; only "1" makes the next fetch append.
	 */
	private String end = "0";
	/**
	 * True when the next response should be appended rather than replace the list.
	 */
	private boolean flag = false;
	/**
	 * Paging cursor; null for the first load, then taken from each response.
	 */
	private  String timeLine = null;

	private ListView lv_rush_info;
	private RushAdapter adapter;

	private SwipeRefreshLayout swipeRefreshLayout;
	private LoadMoreListViewContainer loadMore;


	@Override
	protected int getLayoutId() {
		return R.layout.fragment_rush;
	}

	@Override
	protected void created(Bundle savedInstanceState) {
		super.created(savedInstanceState);

		lv_rush_info = UIHelper.find(rootView,R.id.lv_rush_info);
		swipeRefreshLayout = UIHelper.find(this, R.id.swipeRefreshLayout);
		UIHelper.setSwipeRefreshStyles(swipeRefreshLayout, this);

		loadMore = UIHelper.find(this, R.id.loadMore);
		// This activity, which implements LoadMoreHandler, is passed along with the refresh
		// layout, so onLoadMore is the load-more entry point.
		UIHelper.setLoadMoreView(loadMore, swipeRefreshLayout, this);

		adapter = new RushAdapter(this, data);
		lv_rush_info.setAdapter(adapter);

		initDate();


		findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishActivity();
			}
		});

		lv_rush_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				RushBean item = adapter.getItem(position);
				startActivity(new Intent(RushActivity.this,CertificateActivity.class).putExtra("datas",item));

			}
		});
	}



	private void initDate(){
		// Every fetch shows the dialog, and both success and error dismiss it.
		showProgressDialog();
		new BaseHttpRequest.getCertificateList().post(timeLine, new BaseHttpCallback.getCertificateListCallback() {

			@Override
			protected void success(JSONArray jsonArray, String time, String ends) {
				dismissProgressDialog();
				ArrayList<RushBean> datas = new ArrayList<RushBean>();
				// The cursor and end are taken from every response, even when the array is null.
				timeLine = time;
				end = ends;

				// A null array leaves the rows untouched, but flag and the footer are still
				// updated below.
				if (jsonArray != null) {

					for (int i=0; i<jsonArray.size();i++){
						RushBean model = new RushBean(jsonArray.getJSONObject(i));
						datas.add(model);
					}

					// flag still holds the previous response's decision: true appends this page,
					// and false replaces the list, for example after a refresh.
					if (flag) {
						data.addAll(datas);
						adapter.addDatas(datas);
					} else {
						data = new ArrayList<RushBean>();
						data.addAll(datas);
						adapter.updateDatas(datas);
						lv_rush_info.setAdapter(adapter);
					}
				}

				// Any end other than "1" switches to replace mode, so the next fetch rebuilds the
				// list.
				if (end.equals("1")) {
					flag = true;
				} else {
					flag = false;
				}
				// The footer gets whether the full list is empty and the new flag as its second
				// argument.
				loadMore.loadMoreFinish(data.isEmpty(), flag);
			}

			@Override
			protected void error(String errorMange) {
				ToastUtils.toast(errorMange);
				dismissProgressDialog();
			}
		});
	}

	@Override
	public void onLoadMore(LoadMoreContainer container) {
		showProgressDialog();
		initDate();
	}

	@Override
	public void onRefresh() {

		// Unlike the first load, which sends null, a refresh sends "0" as the cursor and forces
		// replace mode.
		timeLine = "0";
		flag = false;
		initDate();
		// The spinner is stopped as soon as the request starts, not when it finishes; the progress
		// dialog covers the wait.
		swipeRefreshLayout.setRefreshing(false);
	}
}
